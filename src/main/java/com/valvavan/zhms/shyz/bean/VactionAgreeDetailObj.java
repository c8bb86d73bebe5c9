/*
 * Holds one leave request's details: a code, the applicant userName, type name, date and time
 * texts, a reason and the list of reviewers. Each reviewer implements MultiItemEntity, so a
 * multi-item adapter from the same library can read getItemType() to pick that reviewer's row
 * layout. getItemType() returns myItemType rather than status, so the caller has to map status
 * into myItemType before the list is shown; the classes themselves do no mapping.
 */
package com.valvavan.zhms.shyz.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class VactionAgreeDetailObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String code;
        private String userName;
        private String vacationTypeName;
        /**
         * vacationDate and vacationTime are separate free-text fields; nothing here parses or
         * combines them.
         */
        private String vacationDate;
        private String vacationTime;
        private String reason;
        /**
         * Null when never set. The list is held by reference, so calling setMyItemType on an
         * element changes what the adapter later reads from it.
         */
        private List<ReviewUsersBean> reviewUsers;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getVacationTypeName() {
            return vacationTypeName;
        }

        public void setVacationTypeName(String vacationTypeName) {
            this.vacationTypeName = vacationTypeName;
        }

        public String getVacationDate() {
            return vacationDate;
        }

        public void setVacationDate(String vacationDate) {
            this.vacationDate = vacationDate;
        }

        public String getVacationTime() {
            return vacationTime;
        }

        public void setVacationTime(String vacationTime) {
            this.vacationTime = vacationTime;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public List<ReviewUsersBean> getReviewUsers() {
            return reviewUsers;
        }

        public void setReviewUsers(List<ReviewUsersBean> reviewUsers) {
            this.reviewUsers = reviewUsers;
        }

        /**
         * getItemType() returns myItemType, which the caller sets from status (1, 2 or 3).
         */
        public static class ReviewUsersBean implements MultiItemEntity {

            private String name;
            private String userName;
            private String date;
            /**
             * The reviewer's state as received. It does not feed getItemType() by itself.
             */
            private int status;
            /**
             * Defaults to 0, so a reviewer never passed through setMyItemType reports item type 0
             * to the adapter.
             */
            private int myItemType;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getMyItemType() {
                return myItemType;
            }

            public void setMyItemType(int myItemType) {
                this.myItemType = myItemType;
            }

            @Override
            public int getItemType() {
                return myItemType;
            }
        }
    }
}
