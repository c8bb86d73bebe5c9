/*
 * Holds a list of leave records under object.records, each with a vacationId, applicant,
 * department, type name, time and reason. Unlike the records in VactionOneObj, these carry no
 * code, status or item type and implement no interface. They are therefore not Serializable and
 * cannot serve as multi-item adapter entities.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class VactionOrderListObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * Null when never set; held and returned by the same reference.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            /**
             * Defaults to 0 when never set, which cannot be told apart from an id of 0.
             */
            private int vacationId;
            private String userName;
            private String departmentName;
            private String vacationTypeName;
            /**
             * Stays the text given; nothing here parses it into a time value.
             */
            private String vacationTime;
            private String reason;

            public int getVacationId() {
                return vacationId;
            }

            public void setVacationId(int vacationId) {
                this.vacationId = vacationId;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getDepartmentName() {
                return departmentName;
            }

            public void setDepartmentName(String departmentName) {
                this.departmentName = departmentName;
            }

            public String getVacationTypeName() {
                return vacationTypeName;
            }

            public void setVacationTypeName(String vacationTypeName) {
                this.vacationTypeName = vacationTypeName;
            }

            public String getVacationTime() {
                return vacationTime;
            }

            public void setVacationTime(String vacationTime) {
                this.vacationTime = vacationTime;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }
        }
    }
}
