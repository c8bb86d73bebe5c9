/*
 * Holds one page of service order records: getObject() leads to an ObjectBean carrying a page
 * count and a list of RecordsBean entries. Each record keeps its dates, remark, user text and
 * phone as Strings, with no parsing or checks.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class ServiceOrderObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * A plain int with no link to records.size(). It reads 0 when unset, and nothing here
         * checks it against the list.
         */
        private int pages;
        /**
         * May be null or empty; the getter returns the same list instance that was set.
         */
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * Both date fields are raw Strings, so ordering records by time needs them parsed into
             * a date type first.
             */
            private String createDate;
            private String date;
            private String remark;
            private String userInFo;
            private String phone;

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getUserInFo() {
                return userInFo;
            }

            public void setUserInFo(String userInFo) {
                this.userInFo = userInFo;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
