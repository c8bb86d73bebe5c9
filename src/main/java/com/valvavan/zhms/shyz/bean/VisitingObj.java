/*
 * Groups visitor entries by date. rows is a list of dated groups, and each group's object list
 * holds visitor entries with their own date, name, phone, car number, visit cause and photo. All
 * values are strings kept as given. Nothing here checks that an entry's date matches its group's
 * date, and nothing sorts either level.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class VisitingObj {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * The group's date, separate from each entry's own date field.
         */
        private String date;
        /**
         * Null when never set, both here and at the rows level, so code that walks rows and then
         * object needs a null check at each level.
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

            private String date;
            private String visitorName;
            private String phone;
            /**
             * Plain text that stays null when never set.
             */
            private String carNum;
            private String visitingCauseName;
            private String photo;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getVisitorName() {
                return visitorName;
            }

            public void setVisitorName(String visitorName) {
                this.visitorName = visitorName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getCarNum() {
                return carNum;
            }

            public void setCarNum(String carNum) {
                this.carNum = carNum;
            }

            public String getVisitingCauseName() {
                return visitingCauseName;
            }

            public void setVisitingCauseName(String visitingCauseName) {
                this.visitingCauseName = visitingCauseName;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }
        }
    }
}
