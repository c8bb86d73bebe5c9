/*
 * Holds one page of equipment task records as parsed data: a wrapper holds one object, and that
 * object holds a page count and a list of records. The record fields are plain, with getters and
 * setters that only assign and return. Each record is also a multi-type list item for
 * BaseRecyclerViewAdapterHelper, and getItemType reports the number last given to setMyItemType.
 */
package com.valvavan.zhms.shyz.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class EquipmentRWLBMaintainTwoObj {

    /**
     * Null until setObject runs, so chaining into getRecords() on a fresh wrapper throws
     * NullPointerException.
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
         * Taken as given, with no check against the number of records; it reads 0 when unset.
         */
        private int pages;
        /**
         * getRecords returns this list itself, not a copy, and it is null until setRecords runs.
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

        public static class RecordsBean implements MultiItemEntity {

            private int id;
            private String cood;
            /**
             * sType is kept as text, so any comparison against it has to be a string comparison.
             */
            private String sType;
            private String createDate;
            private String sRemark;
            private String bottom;
            private String departmentId;
            private String executor;
            /**
             * operateUserId, status, urgentType, isSubmit and overrule read 0 when never set, so a
             * stored 0 looks the same as a missing value.
             */
            private int operateUserId;
            private int status;
            private int urgentType;
            private int isSubmit;
            private int overrule;
            /**
             * Written only by setMyItemType and read only through getItemType; no getMyItemType is
             * declared.
             */
            private int myItemType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCood() {
                return cood;
            }

            public void setCood(String cood) {
                this.cood = cood;
            }

            public String getSType() {
                return sType;
            }

            public void setSType(String sType) {
                this.sType = sType;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getSRemark() {
                return sRemark;
            }

            public void setSRemark(String sRemark) {
                this.sRemark = sRemark;
            }

            public String getBottom() {
                return bottom;
            }

            public void setBottom(String bottom) {
                this.bottom = bottom;
            }

            public String getDepartmentId() {
                return departmentId;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
            }

            public String getExecutor() {
                return executor;
            }

            public void setExecutor(String executor) {
                this.executor = executor;
            }

            public int getOperateUserId() {
                return operateUserId;
            }

            public void setOperateUserId(int operateUserId) {
                this.operateUserId = operateUserId;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getUrgentType() {
                return urgentType;
            }

            public void setUrgentType(int urgentType) {
                this.urgentType = urgentType;
            }

            public int getIsSubmit() {
                return isSubmit;
            }

            public void setIsSubmit(int isSubmit) {
                this.isSubmit = isSubmit;
            }

            public int getOverrule() {
                return overrule;
            }

            public void setOverrule(int overrule) {
                this.overrule = overrule;
            }

            public void setMyItemType(int myItemType) {
                this.myItemType = myItemType;
            }

            @Override
            public int getItemType() {
                // Returns the last value passed to setMyItemType, or 0 if none was, so every
                // untyped record reports the same item type.
                return myItemType;
            }
        }
    }
}
