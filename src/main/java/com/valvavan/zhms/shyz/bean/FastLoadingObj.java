/*
 * Holds one object of session-style values: user id, property id, token, character type,
 * department id and job id. Each is a plain field with a getter and setter, and nothing here
 * checks or converts them.
 */
package com.valvavan.zhms.shyz.bean;

public class FastLoadingObj {

    /**
     * Null until setObject runs, so reading any value through getObject() on a fresh wrapper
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
         * userId, propertyId and departmentId are held as text while jobId and characterType are
         * ints, so comparisons must use the matching type.
         */
        private String userId;
        private String propertyId;
        /**
         * Stored and returned exactly as set, with no trimming or checks.
         */
        private String token;
        /**
         * characterType and jobId read 0 when never set.
         */
        private int characterType;
        private String departmentId;
        private int jobId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(String propertyId) {
            this.propertyId = propertyId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getCharacterType() {
            return characterType;
        }

        public void setCharacterType(int characterType) {
            this.characterType = characterType;
        }

        public String getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(String departmentId) {
            this.departmentId = departmentId;
        }

        public int getJobId() {
            return jobId;
        }

        public void setJobId(int jobId) {
            this.jobId = jobId;
        }
    }
}
