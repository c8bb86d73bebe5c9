/*
 * Wraps a list of rows, each an id, remark, score and int status, with plain getters and setters.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class TaskScroceXItongObj {

    /**
     * Null when never set, so code iterating rows needs a null check. The stored list is returned
     * as is, not copied.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private int id;
        private String remark;
        /**
         * score is a double while id and status are ints; all three read zero when unset.
         */
        private double score;
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
