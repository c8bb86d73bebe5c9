/*
 * Models a paged response like the one in CruiserMainOneObj: one ObjectBean holds pages and a list
 * of RecordsBean entries. Each entry has a String patrolDetailsId, text fields, a bottom
 * status/date/content group and an executor list of ExecutorBean userId/name/status triples.
 * Unlike that class, RecordsBean here does not implement MultiItemEntity and has no myItemType, so
 * it carries no adapter view type. In place of the counters and the willOverdue flag, it has an
 * isComplete int.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class CruiserMainTwoObj {

    /**
     * Null until setObject is called.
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
         * Reads 0 when never set.
         */
        private int pages;
        /**
         * The list reference itself is stored and returned, so edits made through getRecords
         * change this bean.
         */
        private List<RecordsBean> records;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Implements no interface, so it can't be passed where a MultiItemEntity is expected.
         */
        public static class RecordsBean {

            /**
             * A String id, as in CruiserMainOneObj.
             */
            private String patrolDetailsId;
            private String patrolName;
            private String patrolTime;
            private String createDate;
            private String content;
            /**
             * An int, not a boolean, so any value is stored as given, and 0 is also what an unset
             * field reads.
             */
            private int isComplete;
            private int bottomStatus;
            private String bottomDate;
            private String bottomContent;
            /**
             * Null until setExecutor runs, and returned by reference.
             */
            private List<ExecutorBean> executor;

            public String getPatrolDetailsId() {
                return patrolDetailsId;
            }

            public void setPatrolDetailsId(String patrolDetailsId) {
                this.patrolDetailsId = patrolDetailsId;
            }

            public String getPatrolName() {
                return patrolName;
            }

            public void setPatrolName(String patrolName) {
                this.patrolName = patrolName;
            }

            public String getPatrolTime() {
                return patrolTime;
            }

            public void setPatrolTime(String patrolTime) {
                this.patrolTime = patrolTime;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getIsComplete() {
                return isComplete;
            }

            public void setIsComplete(int isComplete) {
                this.isComplete = isComplete;
            }

            public int getBottomStatus() {
                return bottomStatus;
            }

            public void setBottomStatus(int bottomStatus) {
                this.bottomStatus = bottomStatus;
            }

            public String getBottomDate() {
                return bottomDate;
            }

            public void setBottomDate(String bottomDate) {
                this.bottomDate = bottomDate;
            }

            public String getBottomContent() {
                return bottomContent;
            }

            public void setBottomContent(String bottomContent) {
                this.bottomContent = bottomContent;
            }

            public List<ExecutorBean> getExecutor() {
                return executor;
            }

            public void setExecutor(List<ExecutorBean> executor) {
                this.executor = executor;
            }

            /**
             * Matches the ExecutorBean in CruiserMainOneObj field for field, but it is a distinct
             * type, so instances are not interchangeable.
             */
            public static class ExecutorBean {

                private int userId;
                private String name;
                /**
                 * Reads 0 when never set.
                 */
                private int status;

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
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
}
