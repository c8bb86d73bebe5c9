/*
 * Holds a list of rows, each a per-user score entry with an id, a real name, a head string, a
 * department name, a total score and two counts. All members are plain fields with getters and
 * setters. getRows returns the stored list itself and is null until setRows runs.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class GradeObj {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * An unset userId reads 0, which looks the same as a stored zero.
         */
        private int userId;
        private String realName;
        private String head;
        private String departmentName;
        /**
         * The total score is kept as text, so sorting or adding scores needs parsing first; a
         * string sort puts "10" before "9".
         */
        private String totalScore;
        /**
         * completionCount and notSumbitCount are separate ints that read 0 when never set, and
         * nothing here relates them to each other or to totalScore.
         */
        private int completionCount;
        private int notSumbitCount;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public int getCompletionCount() {
            return completionCount;
        }

        public void setCompletionCount(int completionCount) {
            this.completionCount = completionCount;
        }

        public int getNotSumbitCount() {
            return notSumbitCount;
        }

        public void setNotSumbitCount(int notSumbitCount) {
            this.notSumbitCount = notSumbitCount;
        }
    }
}
