/*
 * Holds one meal order detail with its record link, reached through getObject(), which is null
 * until set. The ObjectBean keeps ids, age and sex as ints and every other field, including
 * doorTime and completeDate, as Strings, all stored and returned unchanged.
 */
package com.valvavan.zhms.shyz.bean;

public class SpiritualReassignmentObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * Two separate ints, mealOrderDetailsId and mealRecordId. Nothing here ties one to the
         * other, and both read 0 when unset.
         */
        private int mealOrderDetailsId;
        private int mealRecordId;
        private String code;
        private String doorTime;
        private String mealName;
        private int age;
        /**
         * A bare int with no named codes in this class. An unset value reads 0, which callers
         * cannot tell from an explicit 0.
         */
        private int sex;
        private String phone;
        /**
         * The field and its accessors are spelled adress, so getAdress and setAdress are the names
         * to call.
         */
        private String adress;
        private String executorName;
        private String remark;
        /**
         * A String with no format check, kept apart from doorTime; it stays null until
         * setCompleteDate is called.
         */
        private String completeDate;

        public int getMealOrderDetailsId() {
            return mealOrderDetailsId;
        }

        public void setMealOrderDetailsId(int mealOrderDetailsId) {
            this.mealOrderDetailsId = mealOrderDetailsId;
        }

        public int getMealRecordId() {
            return mealRecordId;
        }

        public void setMealRecordId(int mealRecordId) {
            this.mealRecordId = mealRecordId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDoorTime() {
            return doorTime;
        }

        public void setDoorTime(String doorTime) {
            this.doorTime = doorTime;
        }

        public String getMealName() {
            return mealName;
        }

        public void setMealName(String mealName) {
            this.mealName = mealName;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAdress() {
            return adress;
        }

        public void setAdress(String adress) {
            this.adress = adress;
        }

        public String getExecutorName() {
            return executorName;
        }

        public void setExecutorName(String executorName) {
            this.executorName = executorName;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getCompleteDate() {
            return completeDate;
        }

        public void setCompleteDate(String completeDate) {
            this.completeDate = completeDate;
        }
    }
}
