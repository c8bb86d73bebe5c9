/*
 * Holds a list of meal record summaries under getObject().getRecords(). Each RecordsBean pairs a
 * meal name and address with two counts and a nextTime String.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class SpiritualMealRecordLoadServiceObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private String mealName;
            private String address;
            /**
             * The two counts are independent ints, and nothing here keeps completedCount at or
             * below totalCount. A progress ratio must be computed by the caller: with int division
             * 3 / 10 yields 0, so cast to double to get 0.3, and guard a totalCount of 0.
             */
            private int completedCount;
            private int totalCount;
            /**
             * A raw String; no format is imposed or parsed here.
             */
            private String nextTime;

            public String getMealName() {
                return mealName;
            }

            public void setMealName(String mealName) {
                this.mealName = mealName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getCompletedCount() {
                return completedCount;
            }

            public void setCompletedCount(int completedCount) {
                this.completedCount = completedCount;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }

            public String getNextTime() {
                return nextTime;
            }

            public void setNextTime(String nextTime) {
                this.nextTime = nextTime;
            }
        }
    }
}
