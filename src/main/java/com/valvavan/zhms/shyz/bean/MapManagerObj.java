/*
 * Groups located entries by building: each RowsBean holds a building's details and a result list
 * of ResultBean entries. Reaching one entry means getRows().get(i).getResult().get(j), where
 * either list may be null. All values are stored exactly as set.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class MapManagerObj {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String buildingName;
        private String remark;
        /**
         * totalCount is stored on its own and is never compared with result.size(), so the two can
         * differ; for example, totalCount 5 beside a three-entry result list is kept as given.
         */
        private int totalCount;
        private List<ResultBean> result;

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        public static class ResultBean {

            private int id;
            private String address;
            /**
             * cood is kept as one opaque String, and nothing here parses it.
             */
            private String cood;
            /**
             * ResultBean has its own remark, separate from the remark on the enclosing RowsBean.
             */
            private String remark;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCood() {
                return cood;
            }

            public void setCood(String cood) {
                this.cood = cood;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
