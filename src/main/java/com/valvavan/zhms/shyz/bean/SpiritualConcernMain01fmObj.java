/*
 * Holds a list of meal order detail records under two levels: getObject() returns an ObjectBean
 * whose getRecords() yields RecordsBean entries. Each entry carries an int id and status alongside
 * mealName, oldManName, address, doorTime and phone as Strings, stored exactly as given.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class SpiritualConcernMain01fmObj {

    /**
     * Null on a new instance, so code walking to the records must check it first.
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
         * Stored by reference. The list may be null or empty, and a caller's later edits to the
         * passed list show through getRecords.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * An int id, so an entry whose id was never set reads 0.
             */
            private int mealOrderDetailsId;
            private String mealName;
            private String oldManName;
            private String address;
            private String doorTime;
            private String phone;
            /**
             * A bare int with no named values in this class; an unset status reads 0.
             */
            private int status;

            public int getMealOrderDetailsId() {
                return mealOrderDetailsId;
            }

            public void setMealOrderDetailsId(int mealOrderDetailsId) {
                this.mealOrderDetailsId = mealOrderDetailsId;
            }

            public String getMealName() {
                return mealName;
            }

            public void setMealName(String mealName) {
                this.mealName = mealName;
            }

            public String getOldManName() {
                return oldManName;
            }

            public void setOldManName(String oldManName) {
                this.oldManName = oldManName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getDoorTime() {
                return doorTime;
            }

            public void setDoorTime(String doorTime) {
                this.doorTime = doorTime;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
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
