/*
 * Holds one ObjectBean with several text fields, two int fields (rentaType and isCollect) and two
 * lists. The disposeInFo entries carry only a name, while showInFo entries carry a name and
 * content. Callers read getObject() and then its fields or lists, any of which may be null if
 * never set. No method changes or checks any value.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class RentAndSaleNewDetailObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String title;
        /**
         * An int defaulting to 0; no set of allowed values is enforced.
         */
        private int rentaType;
        private String price;
        private String remark;
        private String phone;
        private String photos;
        /**
         * Stored as an int rather than a boolean, so readers must compare it to numbers. It reads
         * 0 when never set.
         */
        private int isCollect;
        /**
         * A list of name-only entries, kept in the order given.
         */
        private List<DisposeInFoBean> disposeInFo;
        private List<ShowInFoBean> showInFo;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getRentaType() {
            return rentaType;
        }

        public void setRentaType(int rentaType) {
            this.rentaType = rentaType;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public List<DisposeInFoBean> getDisposeInFo() {
            return disposeInFo;
        }

        public void setDisposeInFo(List<DisposeInFoBean> disposeInFo) {
            this.disposeInFo = disposeInFo;
        }

        public List<ShowInFoBean> getShowInFo() {
            return showInFo;
        }

        public void setShowInFo(List<ShowInFoBean> showInFo) {
            this.showInFo = showInFo;
        }

        public static class DisposeInFoBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Unlike DisposeInFoBean, each entry pairs its name with content.
         */
        public static class ShowInFoBean {

            private String name;
            private String content;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
