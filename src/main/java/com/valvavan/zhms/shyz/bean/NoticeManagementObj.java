/*
 * Wraps a list of flat records under one ObjectBean. Each record carries an int id, text for its
 * title, unlabelled content, photo address, type name, creation date and status, and two int
 * fields, top and type. Callers reach a record through getObject().getRecords(), and either step
 * may yield null if it was never set. Getters and setters only store and return values.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class NoticeManagementObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * Primitive, so it reads 0 until set.
             */
            private int id;
            private String title;
            private String noLabelContent;
            private String photoAddress;
            /**
             * A string kept apart from the int type field below; this class does not tie the two
             * together.
             */
            private String announcementType;
            private String createDate;
            /**
             * A String here, whereas MyIssueObj and MyRequestWareObj keep status as an int.
             * Compare this one as text, not as a number.
             */
            private String status;
            /**
             * An int that defaults to 0; the setter enforces no range.
             */
            private int top;
            private int type;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNoLabelContent() {
                return noLabelContent;
            }

            public void setNoLabelContent(String noLabelContent) {
                this.noLabelContent = noLabelContent;
            }

            public String getPhotoAddress() {
                return photoAddress;
            }

            public void setPhotoAddress(String photoAddress) {
                this.photoAddress = photoAddress;
            }

            public String getAnnouncementType() {
                return announcementType;
            }

            public void setAnnouncementType(String announcementType) {
                this.announcementType = announcementType;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public int getTop() {
                return top;
            }

            public void setTop(int top) {
                this.top = top;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
