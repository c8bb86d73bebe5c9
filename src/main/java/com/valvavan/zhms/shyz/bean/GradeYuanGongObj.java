/*
 * Wraps a list of rated records in RowsBean entries. getRows hands back the very list given to
 * setRows, not a copy, so changes a caller makes through it show up here too. The list is null
 * until set.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class GradeYuanGongObj {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String code;
        private String date;
        private String remark;
        /**
         * evaluationStarLevel is a double, so fractional levels such as 3.5 are kept as given; it
         * reads 0.0 when never set.
         */
        private double evaluationStarLevel;
        private String photos;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public double getEvaluationStarLevel() {
            return evaluationStarLevel;
        }

        public void setEvaluationStarLevel(double evaluationStarLevel) {
            this.evaluationStarLevel = evaluationStarLevel;
        }

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }
    }
}
