/*
 * Wraps a list of RowsBean entries, each pairing a remark with an int score. The list is kept by
 * reference and is null until setRows is called.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class InspectionStandardObj {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String remark;
        /**
         * score is an int with no bounds check and defaults to 0.
         */
        private int score;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
