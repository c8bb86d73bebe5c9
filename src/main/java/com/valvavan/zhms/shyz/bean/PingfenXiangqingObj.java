/*
 * Holds a list of rows, each a detail record with user text fields, a double star level and a
 * totalScoreDetail string. Each row also carries two nested lists, systemScore and
 * taskScoreDetails, whose entries each hold a double score and an int status. Readers go through
 * getRows() and then each row's two lists, and must expect null for any list that was not set.
 * Nothing here adds up the nested scores or checks them against totalScoreDetail or
 * evaluationStarLevel. Any total shown must come from those stored fields or from a sum the caller
 * computes.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class PingfenXiangqingObj {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * Text here, while status in both nested beans is an int, so the two must be compared
         * differently.
         */
        private String status;
        private String remark;
        private String userName;
        private String userRemark;
        private String userPhone;
        /**
         * One string even though the name is plural; splitting it into several items, if needed,
         * is up to the reader.
         */
        private String photos;
        private String date;
        /**
         * A double, so a value such as 4.5 is kept exactly; it defaults to 0.0 when never set.
         */
        private double evaluationStarLevel;
        private String totalScoreDetail;
        /**
         * Entries keep the order of the list passed to the setter.
         */
        private List<SystemScoreBean> systemScore;
        private List<TaskScoreDetailsBean> taskScoreDetails;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserRemark() {
            return userRemark;
        }

        public void setUserRemark(String userRemark) {
            this.userRemark = userRemark;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public double getEvaluationStarLevel() {
            return evaluationStarLevel;
        }

        public void setEvaluationStarLevel(double evaluationStarLevel) {
            this.evaluationStarLevel = evaluationStarLevel;
        }

        public String getTotalScoreDetail() {
            return totalScoreDetail;
        }

        public void setTotalScoreDetail(String totalScoreDetail) {
            this.totalScoreDetail = totalScoreDetail;
        }

        public List<SystemScoreBean> getSystemScore() {
            return systemScore;
        }

        public void setSystemScore(List<SystemScoreBean> systemScore) {
            this.systemScore = systemScore;
        }

        public List<TaskScoreDetailsBean> getTaskScoreDetails() {
            return taskScoreDetails;
        }

        public void setTaskScoreDetails(List<TaskScoreDetailsBean> taskScoreDetails) {
            this.taskScoreDetails = taskScoreDetails;
        }

        /**
         * Same shape as TaskScoreDetailsBean, except that it holds remark where that one holds
         * name.
         */
        public static class SystemScoreBean {

            private String remark;
            /**
             * A double. A caller summing scores, for example 2.5 and 3.0 to get 5.5, does so
             * outside this class.
             */
            private double score;
            private int status;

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

        public static class TaskScoreDetailsBean {

            private String name;
            private double score;
            private int status;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
}
