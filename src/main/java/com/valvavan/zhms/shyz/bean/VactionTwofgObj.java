/*
 * Holds a list of leave records under object.records, with the same fields and behaviour as
 * VactionOneObj's records: id, code, applicant, department, type, time, reason, status and
 * myItemType. The two record classes share no base type, so a list of one cannot be passed where
 * the other is expected even though their contents match. Records are Serializable, with only int
 * and String fields, and their getItemType() returns myItemType for a multi-item adapter.
 */
package com.valvavan.zhms.shyz.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class VactionTwofgObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * Null when never set. The list is kept by reference, not copied.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * getItemType() returns myItemType, which the caller sets from status (1 to 4).
         */
        public static class RecordsBean implements Serializable, MultiItemEntity {

            private int vacationId;
            private String code;
            private String userName;
            private String departmentName;
            private String vacationTypeName;
            private String vacationTime;
            private String reason;
            /**
             * Kept as received. Changing it does not change getItemType() until myItemType is set
             * as well.
             */
            private int status;
            /**
             * Defaults to 0 and is written by Java serialization like every other field, so a
             * serialized copy keeps its mapped type.
             */
            private int myItemType;

            public int getVacationId() {
                return vacationId;
            }

            public void setVacationId(int vacationId) {
                this.vacationId = vacationId;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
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

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getMyItemType() {
                return myItemType;
            }

            public void setMyItemType(int myItemType) {
                this.myItemType = myItemType;
            }

            @Override
            public int getItemType() {
                // Returns whatever was last set, with no check that it is one of the status values
                // 1 to 4.
                return myItemType;
            }
        }
    }
}
