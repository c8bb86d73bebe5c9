/*
 * Holds a single ObjectBean describing one person. It combines an int id, several text fields for
 * name, contact and work details, int counts and status, and a total score kept as text. There is
 * no list here, so callers read exactly one record through getObject(), which is null until set.
 * Every member only stores and returns a value.
 */
package com.valvavan.zhms.shyz.bean;

public class PersonInfroObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private int id;
        private String realName;
        private String phone;
        /**
         * A string that is not fetched or decoded here.
         */
        private String head;
        /**
         * An int defaulting to 0; this class defines no meaning for its values.
         */
        private int characterType;
        private String departmentName;
        private String jobName;
        private String workCode;
        private String propertyCompanyName;
        /**
         * A count kept as an int, while totalScore below is a String, so arithmetic on the score
         * needs parsing first.
         */
        private int totalCount;
        private String totalScore;
        /**
         * Defaults to 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int workStatus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public int getCharacterType() {
            return characterType;
        }

        public void setCharacterType(int characterType) {
            this.characterType = characterType;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getJobName() {
            return jobName;
        }

        public void setJobName(String jobName) {
            this.jobName = jobName;
        }

        public String getWorkCode() {
            return workCode;
        }

        public void setWorkCode(String workCode) {
            this.workCode = workCode;
        }

        public String getPropertyCompanyName() {
            return propertyCompanyName;
        }

        public void setPropertyCompanyName(String propertyCompanyName) {
            this.propertyCompanyName = propertyCompanyName;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public int getWorkStatus() {
            return workStatus;
        }

        public void setWorkStatus(int workStatus) {
            this.workStatus = workStatus;
        }
    }
}
