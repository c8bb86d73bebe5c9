/*
 * Holds a single ObjectBean of grade tallies behind one object field. getObject() returns null
 * until setObject is called, so callers must check it before reading any count.
 */
package com.valvavan.zhms.shyz.bean;

public class GradeTotalObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * All five int counters default to 0 when unset, so a zero here cannot be told apart from
         * a value that was never supplied.
         */
        private int total;
        private int totalCount;
        private int completeCount;
        private int timely;
        private int isReject;
        /**
         * totalScore is a String, not a number, so any arithmetic on it needs parsing by the
         * caller, and it stays null if unset.
         */
        private String totalScore;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getCompleteCount() {
            return completeCount;
        }

        public void setCompleteCount(int completeCount) {
            this.completeCount = completeCount;
        }

        public int getTimely() {
            return timely;
        }

        public void setTimely(int timely) {
            this.timely = timely;
        }

        public int getIsReject() {
            return isReject;
        }

        public void setIsReject(int isReject) {
            this.isReject = isReject;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }
    }
}
