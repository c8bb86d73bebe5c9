/*
 * Holds a list of RecordsBean entries under one ObjectBean, which has no page count, unlike the
 * ObjectBean in CardObj. Each record carries text fields, int counters and flags, and a nested
 * list of ExecutorBean name/status pairs. Records implement MultiItemEntity, and getItemType
 * reports whatever was last passed to setMyItemType, or 0 if nothing was.
 */
package com.valvavan.zhms.shyz.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class CruiserAllObj {

    /**
     * Null until setObject runs, so getObject().getRecords() needs a guard on a fresh instance.
     */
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

        public static class RecordsBean implements MultiItemEntity {

            /**
             * An int here and in CruiserMainOne02Obj, but a String in CruiserMainOneObj and
             * CruiserMainTwoObj, so ids don't move between these beans without conversion.
             */
            private int patrolDetailsId;
            private String patrolName;
            private String patrolTime;
            private String createDate;
            private String content;
            /**
             * Stored on its own and never derived from the executor list's size, so the two can
             * disagree.
             */
            private int executorCount;
            private int status;
            /**
             * An int flag that reads 0 when unset.
             */
            private int willOverdue;
            /**
             * Null until setExecutor runs; the getter returns this same list reference.
             */
            private List<ExecutorBean> executor;
            /**
             * Has no getter of its own; only getItemType returns it.
             */
            private int myItemType;

            public int getPatrolDetailsId() {
                return patrolDetailsId;
            }

            public void setPatrolDetailsId(int patrolDetailsId) {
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

            public int getExecutorCount() {
                return executorCount;
            }

            public void setExecutorCount(int executorCount) {
                this.executorCount = executorCount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getWillOverdue() {
                return willOverdue;
            }

            public void setWillOverdue(int willOverdue) {
                this.willOverdue = willOverdue;
            }

            public List<ExecutorBean> getExecutor() {
                return executor;
            }

            public void setExecutor(List<ExecutorBean> executor) {
                this.executor = executor;
            }

            public void setMyItemType(int myItemType) {
                this.myItemType = myItemType;
            }

            /**
             * Supplies the multi-type adapter's view type directly from myItemType.
             */
            @Override
            public int getItemType() {
                return myItemType;
            }

            /**
             * A name with an int status; status reads 0 when never set.
             */
            public static class ExecutorBean {

                private String name;
                private int status;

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
