/*
 * Holds a paged list of maintenance records. The bean carries a page count and the record list.
 * Each record carries ids, the cood and code strings, a title, name, creation date, remark, type
 * and department strings, an executor string, a status and an urgency int. Records implement the
 * adapter library's MultiItemEntity, so a multi-type list adapter chooses a layout from the value
 * stored with setMyItemType. All classes are plain mutable holders with no validation and are not
 * Serializable, so ints read 0 and references read null until their setters run.
 */
package com.valvavan.zhms.shyz.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class EquipmentMaintain01Obj {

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
         * Only a page count is carried, with no total, and nothing checks it against
         * records.size().
         */
        private int pages;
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

            /**
             * id and equipmentMaintenanceId are separate ints; neither is derived from the other.
             */
            private int id;
            private int equipmentMaintenanceId;
            /**
             * cood and code are distinct string fields with their own accessors; nothing copies
             * one into the other.
             */
            private String cood;
            private String code;
            private String title;
            private String name;
            private String createDate;
            /**
             * Accessed through getSRemark and setSRemark, with the s upper-cased in the method
             * names; sType follows the same pattern.
             */
            private String sRemark;
            private String sType;
            private String repairRemark;
            /**
             * Held as a String, unlike the int ids above, so any numeric comparison needs a parse
             * by the caller.
             */
            private String departmentId;
            /**
             * A single String here, not a list of executor beans.
             */
            private String executor;
            private int status;
            /**
             * An int kept as given, with no range enforced; 0 is also the value before
             * setUrgentType runs.
             */
            private int urgentType;
            /**
             * View-type key that stays 0 until setMyItemType is called, so records all share one
             * layout unless the caller assigns types first.
             */
            private int myItemType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getEquipmentMaintenanceId() {
                return equipmentMaintenanceId;
            }

            public void setEquipmentMaintenanceId(int equipmentMaintenanceId) {
                this.equipmentMaintenanceId = equipmentMaintenanceId;
            }

            public String getCood() {
                return cood;
            }

            public void setCood(String cood) {
                this.cood = cood;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public String getSType() {
                return sType;
            }

            public void setSType(String sType) {
                this.sType = sType;
            }

            public String getRepairRemark() {
                return repairRemark;
            }

            public void setRepairRemark(String repairRemark) {
                this.repairRemark = repairRemark;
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

            public void setMyItemType(int myItemType) {
                this.myItemType = myItemType;
            }

            /**
             * Returns the stored myItemType unchanged; this is the only way that field is read.
             */
            @Override
            public int getItemType() {
                return myItemType;
            }
        }
    }
}
