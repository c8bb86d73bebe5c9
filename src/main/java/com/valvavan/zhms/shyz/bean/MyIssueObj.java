/*
 * Holds a list of rows, each a flat record with an id, several text fields and two int fields.
 * Values go in and out through plain getters and setters with no checks or conversion. The outer
 * class only wraps the list, so callers read getRows() and then each RowsBean in list order.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class MyIssueObj {

    /**
     * Null until setRows is called. The getter returns the same list reference, so changes a
     * caller makes to that list are seen by every later reader.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private int id;
        private String cood;
        private String name;
        /**
         * Kept as text; parsing it into a date is left to whoever reads it.
         */
        private String createDate;
        private String remark;
        /**
         * A primitive int, so a row whose status was never set reads as 0, the same as a row
         * explicitly set to 0.
         */
        private int status;
        private String propertyId;
        private int userType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCood() {
            return cood;
        }

        public void setCood(String cood) {
            this.cood = cood;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(String propertyId) {
            this.propertyId = propertyId;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
