/*
 * Holds a list of inspection records with a total count. Each record carries a start time, an
 * executor count, a status, bottomStatus, bottomDate and bottomContent, and a list of executors,
 * each with a name and a schedule string. Records implement the adapter library's MultiItemEntity,
 * so a multi-type list adapter picks a layout from the value stored through setMyItemType. All
 * classes are plain mutable holders with no validation and are not Serializable, so ints read 0
 * and references read null until set.
 */
package com.valvavan.zhms.shyz.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class EquipmentInspectionTwoManagerObj {

    /**
     * Null until setObject runs, as is the record list inside it.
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
         * total is kept apart from records, and nothing checks it against records.size(); no page
         * count is carried.
         */
        private int total;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean implements MultiItemEntity {

            private int inspectionDetailsId;
            private String inspectionName;
            private String startTime;
            /**
             * Set separately from the executor list; nothing keeps executorCount equal to
             * executor.size(), so a count of 3 may come with a null list.
             */
            private int executorCount;
            private int status;
            /**
             * bottomStatus, bottomDate and bottomContent are three independent fields; setting one
             * leaves the others unchanged.
             */
            private int bottomStatus;
            private String bottomDate;
            private String bottomContent;
            private List<ExecutorBean> executor;
            /**
             * Stays 0 until setMyItemType runs, and getItemType returns it unchanged, so each
             * record needs its type assigned before the adapter uses it.
             */
            private int myItemType;

            public int getInspectionDetailsId() {
                return inspectionDetailsId;
            }

            public void setInspectionDetailsId(int inspectionDetailsId) {
                this.inspectionDetailsId = inspectionDetailsId;
            }

            public String getInspectionName() {
                return inspectionName;
            }

            public void setInspectionName(String inspectionName) {
                this.inspectionName = inspectionName;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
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

            public void setMyItemType(int myItemType) {
                this.myItemType = myItemType;
            }

            /**
             * The only read of myItemType; it returns the stored value with no mapping.
             */
            @Override
            public int getItemType() {
                return myItemType;
            }

            /**
             * Each executor's schedule is a raw string; nothing here parses it or ties it to the
             * record's startTime.
             */
            public static class ExecutorBean {

                private String name;
                private String schedule;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getSchedule() {
                    return schedule;
                }

                public void setSchedule(String schedule) {
                    this.schedule = schedule;
                }
            }
        }
    }
}
