/*
 * Wraps a list of records under one ObjectBean, each holding a title, two forms of content, a
 * photo address, a creation date and an int top flag. Readers use getObject().getRecords(), where
 * either call may return null. No method alters or checks the values.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class RegulatoryReformObj {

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

            private String title;
            /**
             * Both content and noLabelContent are stored, and this class does not derive one from
             * the other, so each must be set on its own.
             */
            private String content;
            private String noLabelContent;
            /**
             * A single string, not parsed or loaded here.
             */
            private String photoAddress;
            private String createDate;
            /**
             * An int defaulting to 0 when not set; the setter accepts any value.
             */
            private int top;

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

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public int getTop() {
                return top;
            }

            public void setTop(int top) {
                this.top = top;
            }
        }
    }
}
