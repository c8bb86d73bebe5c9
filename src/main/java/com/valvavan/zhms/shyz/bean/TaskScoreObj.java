/*
 * Holds a score result: a total countScore and a list of details, each with an id, masterId, name,
 * score, int status, isSystem text and a select flag. The classes only store and return values.
 * countScore is its own field and is not computed here from the detail scores, so it can differ
 * from their sum.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class TaskScoreObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * A double, so a total never set reads 0.0.
         */
        private double countScore;
        /**
         * Null, not empty, when never set. The list reference is kept as given, so changes the
         * caller makes to that list show through getDetails.
         */
        private List<DetailsBean> details;

        public double getCountScore() {
            return countScore;
        }

        public void setCountScore(double countScore) {
            this.countScore = countScore;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public static class DetailsBean {

            private int id;
            private int masterId;
            private String name;
            private double score;
            private int status;
            private String isSystem;
            /**
             * A local flag that defaults to false. Nothing here ties it to status or score, so the
             * code that toggles it defines its meaning.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMasterId() {
                return masterId;
            }

            public void setMasterId(int masterId) {
                this.masterId = masterId;
            }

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

            public String getIsSystem() {
                return isSystem;
            }

            public void setIsSystem(String isSystem) {
                this.isSystem = isSystem;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
