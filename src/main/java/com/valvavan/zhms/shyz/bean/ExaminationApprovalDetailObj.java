/*
 * Holds the detail of one information review as parsed data: a wrapper holds one object with the
 * review's text fields, counts and flags, plus two lists. One list holds property names and the
 * other holds reviewer entries, each with a name, a user name, a date and a status. Every member
 * is a plain field with a getter and setter, and nothing here checks, converts or orders values.
 * The getters return stored references directly, so lists handed out are the same lists held here.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class ExaminationApprovalDetailObj {

    /**
     * Null until setObject runs, so reading any detail through getObject() on a fresh wrapper
     * throws NullPointerException.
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
         * An int that reads 0 when never set, so 0 cannot be told apart from a missing id.
         */
        private int informationReviewId;
        private String typeName;
        private String name;
        private String phone;
        private String createDate;
        private String title;
        private String content;
        /**
         * level, residentTime, activityTime, conditions and deadline are all kept as text, and
         * nothing here parses them into numbers or dates.
         */
        private String level;
        private String residentTime;
        private String activityTime;
        private String conditions;
        /**
         * An unset demandPersons reads 0, which looks the same as a stored zero.
         */
        private int demandPersons;
        private String deadline;
        /**
         * popUpNotification and top are kept as strings while importantNews is an int, so checks
         * on the first two compare text and the third compares numbers.
         */
        private String popUpNotification;
        private String top;
        private int importantNews;
        /**
         * status and tagging are ints that default to 0 when absent.
         */
        private int status;
        private int tagging;
        /**
         * The getter returns this list itself, not a copy; it is null until set and may also be
         * empty.
         */
        private List<PropertysBean> propertys;
        /**
         * The getter returns this same list without copying it, and nothing here sorts its
         * entries.
         */
        private List<ReviewUsersBean> reviewUsers;

        public int getInformationReviewId() {
            return informationReviewId;
        }

        public void setInformationReviewId(int informationReviewId) {
            this.informationReviewId = informationReviewId;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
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

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getResidentTime() {
            return residentTime;
        }

        public void setResidentTime(String residentTime) {
            this.residentTime = residentTime;
        }

        public String getActivityTime() {
            return activityTime;
        }

        public void setActivityTime(String activityTime) {
            this.activityTime = activityTime;
        }

        public String getConditions() {
            return conditions;
        }

        public void setConditions(String conditions) {
            this.conditions = conditions;
        }

        public int getDemandPersons() {
            return demandPersons;
        }

        public void setDemandPersons(int demandPersons) {
            this.demandPersons = demandPersons;
        }

        public String getDeadline() {
            return deadline;
        }

        public void setDeadline(String deadline) {
            this.deadline = deadline;
        }

        public String getPopUpNotification() {
            return popUpNotification;
        }

        public void setPopUpNotification(String popUpNotification) {
            this.popUpNotification = popUpNotification;
        }

        public String getTop() {
            return top;
        }

        public void setTop(String top) {
            this.top = top;
        }

        public int getImportantNews() {
            return importantNews;
        }

        public void setImportantNews(int importantNews) {
            this.importantNews = importantNews;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTagging() {
            return tagging;
        }

        public void setTagging(int tagging) {
            this.tagging = tagging;
        }

        public List<PropertysBean> getPropertys() {
            return propertys;
        }

        public void setPropertys(List<PropertysBean> propertys) {
            this.propertys = propertys;
        }

        public List<ReviewUsersBean> getReviewUsers() {
            return reviewUsers;
        }

        public void setReviewUsers(List<ReviewUsersBean> reviewUsers) {
            this.reviewUsers = reviewUsers;
        }

        /**
         * Carries one property name, null until set.
         */
        public static class PropertysBean {

            private String propertyName;

            public String getPropertyName() {
                return propertyName;
            }

            public void setPropertyName(String propertyName) {
                this.propertyName = propertyName;
            }
        }

        public static class ReviewUsersBean {

            /**
             * name and userName are separate fields, and setting one leaves the other untouched.
             */
            private String name;
            private String userName;
            private String date;
            /**
             * This status belongs to one reviewer entry and is separate from the review's own
             * status above; it reads 0 when unset.
             */
            private int status;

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
        }
    }
}
