/*
 * Holds one item's details under a single object field: type, top, status, title, createDate and
 * content. There is no logic; the getters and setters store and return values unchanged.
 */
package com.valvavan.zhms.shyz.bean;

public class TaskPreviewObj {

    /**
     * Null until setObject is called, so a call such as getObject().getTitle() needs a null check
     * first.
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
         * type and top are ints, so a value never set reads 0, while the String fields read null.
         */
        private int type;
        private int top;
        private String status;
        private String title;
        private String createDate;
        private String content;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
