/*
 * Wraps a list of message records in RowsBean entries, each mixing int codes for type, status and
 * user type with String text and id fields. The list and its entries are stored and returned by
 * reference and may be null until set. Nothing here filters or sorts them.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class MessageObj {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private int detailsId;
        /**
         * cood is an opaque String kept apart from the int detailsId, and nothing here ties the
         * two together.
         */
        private String cood;
        private String title;
        private String content;
        /**
         * createDate is text, so ordering messages by it needs parsing unless all values share one
         * fixed format.
         */
        private String createDate;
        /**
         * messageType, status and userType are unchecked ints that default to 0, so an unset value
         * reads the same as a real 0.
         */
        private int messageType;
        private int status;
        private String executor;
        /**
         * operateUserId and propertyId are Strings, unlike detailsId, so comparing them with int
         * ids needs a conversion first.
         */
        private String operateUserId;
        private String propertyId;
        private int userType;

        public int getDetailsId() {
            return detailsId;
        }

        public void setDetailsId(int detailsId) {
            this.detailsId = detailsId;
        }

        public String getCood() {
            return cood;
        }

        public void setCood(String cood) {
            this.cood = cood;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public int getMessageType() {
            return messageType;
        }

        public void setMessageType(int messageType) {
            this.messageType = messageType;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getExecutor() {
            return executor;
        }

        public void setExecutor(String executor) {
            this.executor = executor;
        }

        public String getOperateUserId() {
            return operateUserId;
        }

        public void setOperateUserId(String operateUserId) {
            this.operateUserId = operateUserId;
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
