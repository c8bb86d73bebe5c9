/*
 * Groups records by date: each RowsBean pairs a date string with a list of ObjectBean entries, and
 * the outer rows list holds those groups in whatever order setRows received. To visit every
 * record, a caller loops over getRows() and then over each row's getObject() list, guarding both
 * against null. Nothing here sorts or dedupes entries, or checks that an entry belongs under its
 * row's date.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class HourseProceedNewObj {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String date;
        /**
         * Although it is named object, this field is typed as a List, so a row can carry zero, one
         * or many entries.
         */
        private List<ObjectBean> object;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<ObjectBean> getObject() {
            return object;
        }

        public void setObject(List<ObjectBean> object) {
            this.object = object;
        }

        public static class ObjectBean {

            private int id;
            /**
             * detailsId is an int that defaults to 0, and the class does not link it to any other
             * bean.
             */
            private int detailsId;
            /**
             * type is an unchecked int; this class does not fix which values occur or what they
             * mean.
             */
            private int type;
            private String clientName;
            private String clientPhone;
            private String positionInFo;
            /**
             * price and the completeDate below are Strings, so ordering by date or adding up
             * prices needs parsing first.
             */
            private String price;
            private String completeDate;
            private String photos;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getDetailsId() {
                return detailsId;
            }

            public void setDetailsId(int detailsId) {
                this.detailsId = detailsId;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getClientName() {
                return clientName;
            }

            public void setClientName(String clientName) {
                this.clientName = clientName;
            }

            public String getClientPhone() {
                return clientPhone;
            }

            public void setClientPhone(String clientPhone) {
                this.clientPhone = clientPhone;
            }

            public String getPositionInFo() {
                return positionInFo;
            }

            public void setPositionInFo(String positionInFo) {
                this.positionInFo = positionInFo;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getCompleteDate() {
                return completeDate;
            }

            public void setCompleteDate(String completeDate) {
                this.completeDate = completeDate;
            }

            public String getPhotos() {
                return photos;
            }

            public void setPhotos(String photos) {
                this.photos = photos;
            }
        }
    }
}
