/*
 * Holds one page of records, each describing a request by one user: department, reason, creation
 * date, a numeric status and the goods asked for with their counts.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class BossRequestWareObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * Null until set; there is no initializer, so callers must check before iterating.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * int, so it reads 0 when never set.
             */
            private int id;
            private String userName;
            private String departmentName;
            private String reason;
            /**
             * Kept as received text, with no parsing here.
             */
            private String createDate;
            /**
             * A raw number. Nothing in this class maps it to a name or limits its range.
             */
            private int status;
            /**
             * Each record carries its own goods list, which may be null when it was never set.
             */
            private List<GoodsDtosBean> goodsDtos;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<GoodsDtosBean> getGoodsDtos() {
                return goodsDtos;
            }

            public void setGoodsDtos(List<GoodsDtosBean> goodsDtos) {
                this.goodsDtos = goodsDtos;
            }

            public static class GoodsDtosBean {

                private String goodName;
                /**
                 * int, so a line with no count set reads 0.
                 */
                private int count;

                public String getGoodName() {
                    return goodName;
                }

                public void setGoodName(String goodName) {
                    this.goodName = goodName;
                }

                public int getCount() {
                    return count;
                }

                public void setCount(int count) {
                    this.count = count;
                }
            }
        }
    }
}
