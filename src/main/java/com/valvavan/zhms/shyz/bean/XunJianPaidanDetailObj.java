/*
 * Holds the detail of one inspection assignment read from a server reply. It carries the id, name,
 * code, time and time slot, status, an overdue flag, the department, an executor count, the
 * equipment to inspect with name and address, and the executors with their own status. The nested
 * ObjectBean is the payload itself, not a page of records. Only ExecutorBean is Serializable, so a
 * single executor can travel in an Intent extra while the detail as a whole cannot.
 */
package com.valvavan.zhms.shyz.bean;

import java.io.Serializable;
import java.util.List;

public class XunJianPaidanDetailObj {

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
        private String inspectionTime;
        private String timeSlot;
        private int status;
        /**
         * An int, not a boolean, so the reply must send a number; it is 0 when absent.
         */
        private int willOverdue;
        private int departmentId;
        /**
         * Kept apart from the executor list; setExecutor does not update it, so the two can
         * differ.
         */
        private int executorCount;
        /**
         * The Java name keeps the capitalisation of the JSON key equipmentInFo. Gson matches keys
         * exactly, so changing the spelling here would leave the list null.
         */
        private List<EquipmentInFoBean> equipmentInFo;
        /**
         * Null, not empty, when the reply has no executor key.
         */
        private List<ExecutorBean> executor;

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

        public String getInspectionTime() {
            return inspectionTime;
        }

        public void setInspectionTime(String inspectionTime) {
            this.inspectionTime = inspectionTime;
        }

        public String getTimeSlot() {
            return timeSlot;
        }

        public void setTimeSlot(String timeSlot) {
            this.timeSlot = timeSlot;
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

        public int getDepartmentId() {
            return departmentId;
        }

        public void setDepartmentId(int departmentId) {
            this.departmentId = departmentId;
        }

        public int getExecutorCount() {
            return executorCount;
        }

        public void setExecutorCount(int executorCount) {
            this.executorCount = executorCount;
        }

        public List<EquipmentInFoBean> getEquipmentInFo() {
            return equipmentInFo;
        }

        public void setEquipmentInFo(List<EquipmentInFoBean> equipmentInFo) {
            this.equipmentInFo = equipmentInFo;
        }

        public List<ExecutorBean> getExecutor() {
            return executor;
        }

        public void setExecutor(List<ExecutorBean> executor) {
            this.executor = executor;
        }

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

        /**
         * Both fields are ints, so serializing an executor needs nothing else.
         */
        public static class ExecutorBean implements Serializable {

            private int userId;
            /**
             * The executor's own status, held apart from the assignment's status field above.
             */
            private int status;

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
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
