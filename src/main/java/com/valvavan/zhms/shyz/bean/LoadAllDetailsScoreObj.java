/*
 * Holds a list of named int scores two levels down, reached as getObject().getDetails(). Both the
 * ObjectBean and its list start out null, so callers must check each before iterating.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class LoadAllDetailsScoreObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private List<DetailsBean> details;

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        public static class DetailsBean {

            private String name;
            /**
             * score is an int that defaults to 0, so an unset score reads the same as a real zero
             * and adds nothing to a sum; for example, 3, unset and 5 total 8.
             */
            private int score;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }
        }
    }
}
