/*
 * Models a paged response: the outer holder wraps one ObjectBean, which carries a page count and a
 * list of RecordsBean entries. Each RecordsBean is a flat record of text and integer fields. It
 * implements MultiItemEntity so that a multi-type list adapter can ask it for its view type. That
 * type comes from myItemType, which callers set with setMyItemType after filling the record; until
 * then getItemType returns 0.
 */
package com.valvavan.zhms.shyz.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class CardObj {

    /**
     * Null until setObject is called, so getObject().getRecords() needs a non-null object first.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * A primitive, so it reads 0 when never set, the same as an explicit zero.
         */
        private int pages;
        /**
         * The same list reference is stored and returned, so changes made through the getter's
         * list alter this bean's records.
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

        public static class RecordsBean implements MultiItemEntity {

            private int detailsId;
            /**
             * cood and code are separate fields with their own accessors; setting one never
             * changes the other.
             */
            private String cood;
            private String code;
            private String title;
            private String content;
            private String createDate;
            /**
             * status, messageType, userType and urgentTypeCount are ints that read 0 when unset.
             */
            private int status;
            private int messageType;
            private int userType;
            private int urgentTypeCount;
            private String executor;
            /**
             * Held as a String here, while the RecordsBean in CruiserMainOneObj holds
             * operateUserId as an int, so values can't be copied between the two without
             * conversion.
             */
            private String operateUserId;
            /**
             * Has a setter but no matching getter; its value is read only through getItemType.
             */
            private int myItemType;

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

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getMessageType() {
                return messageType;
            }

            public void setMessageType(int messageType) {
                this.messageType = messageType;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public int getUrgentTypeCount() {
                return urgentTypeCount;
            }

            public void setUrgentTypeCount(int urgentTypeCount) {
                this.urgentTypeCount = urgentTypeCount;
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

            public void setMyItemType(int myItemType) {
                this.myItemType = myItemType;
            }

            /**
             * Returns myItemType unchanged, so a record that never had setMyItemType called
             * reports type 0 to the adapter.
             */
            @Override
            public int getItemType() {
                return myItemType;
            }
        }
    }
}
