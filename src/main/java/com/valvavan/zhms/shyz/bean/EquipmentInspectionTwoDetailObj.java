/*
 * Holds the detail of one inspection: identifying fields, time-slot and schedule strings, a count,
 * status flags, the assigned executors and the equipment it covers. The outer wrapper carries a
 * single ObjectBean rather than a list, and that bean owns two independent lists, executor and
 * equipmentInFo, each with its own nested type. Every class is a plain mutable holder with no
 * validation, so ints read 0 and references read null until their setters run. No class here is
 * Serializable or a MultiItemEntity.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class EquipmentInspectionTwoDetailObj {

    /**
     * Null until setObject is called; every field read goes through this bean, so it needs a null
     * check first.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private int inspectionDetailsId;
        private String inspectionName;
        private String code;
        private String timeSlot;
        /**
         * schedule and inspectionSchedule are distinct strings with their own accessors; nothing
         * here derives one from the other or parses either.
         */
        private String schedule;
        private String inspectionSchedule;
        /**
         * An int count read through getIsRepairOrderCount and stored as delivered; a value of 0
         * cannot be told apart from one that was never set.
         */
        private int isRepairOrderCount;
        private int status;
        /**
         * Held as a plain int flag with no range check; 0 is also the default before
         * setWillOverdue runs.
         */
        private int willOverdue;
        /**
         * Both this list and equipmentInFo stay null, not empty, when unset, so loops over either
         * need a null check.
         */
        private List<ExecutorBean> executor;
        private List<EquipmentInFoBean> equipmentInFo;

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

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getTimeSlot() {
            return timeSlot;
        }

        public void setTimeSlot(String timeSlot) {
            this.timeSlot = timeSlot;
        }

        public String getSchedule() {
            return schedule;
        }

        public void setSchedule(String schedule) {
            this.schedule = schedule;
        }

        public String getInspectionSchedule() {
            return inspectionSchedule;
        }

        public void setInspectionSchedule(String inspectionSchedule) {
            this.inspectionSchedule = inspectionSchedule;
        }

        public int getIsRepairOrderCount() {
            return isRepairOrderCount;
        }

        public void setIsRepairOrderCount(int isRepairOrderCount) {
            this.isRepairOrderCount = isRepairOrderCount;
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

        public List<EquipmentInFoBean> getEquipmentInFo() {
            return equipmentInFo;
        }

        public void setEquipmentInFo(List<EquipmentInFoBean> equipmentInFo) {
            this.equipmentInFo = equipmentInFo;
        }

        /**
         * Each executor carries a userId and a name but no per-person status.
         */
        public static class ExecutorBean {

            private int userId;
            private String name;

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
        }

        /**
         * Each equipment entry has its own equipmentId and code, separate from the
         * inspection-level code above, plus an address.
         */
        public static class EquipmentInFoBean {

            private int equipmentId;
            private String name;
            private String code;
            private String address;
            /**
             * situationStatus is an int kept as given, with no range enforced.
             */
            private int situationStatus;

            public int getEquipmentId() {
                return equipmentId;
            }

            public void setEquipmentId(int equipmentId) {
                this.equipmentId = equipmentId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getSituationStatus() {
                return situationStatus;
            }

            public void setSituationStatus(int situationStatus) {
                this.situationStatus = situationStatus;
            }
        }
    }
}
