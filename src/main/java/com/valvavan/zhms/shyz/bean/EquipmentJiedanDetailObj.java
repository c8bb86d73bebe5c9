/*
 * Holds the detail of one inspection in a single ObjectBean. The bean carries a name, code, time
 * slot, schedule string, status, an overdue flag, a list of executors with name and status, and a
 * list of equipment entries with name and address. The wrapper, the bean and both nested types are
 * plain mutable holders with no validation and are not Serializable, so ints read 0 and references
 * read null until set.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class EquipmentJiedanDetailObj {

    /**
     * Null until setObject is called; every detail field is reached through it.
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
        private String schedule;
        private int status;
        /**
         * An int read as given; an unset bean and a supplied 0 look the same.
         */
        private int willOverdue;
        /**
         * This list and equipmentInFo stay null, not empty, when unset, so iteration needs a null
         * check.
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
         * Each executor holds only a name and a status; no user id is carried.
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

        /**
         * Equipment entries carry only a name and an address, with no id or code, so entries can
         * be told apart only by those two strings.
         */
        public static class EquipmentInFoBean {

            private String name;
            private String address;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
