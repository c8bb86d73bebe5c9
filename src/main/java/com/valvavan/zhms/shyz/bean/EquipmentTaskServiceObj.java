/*
 * Holds one page of equipment service task records as parsed data. A wrapper holds one object, and
 * that object carries a total count, a page count and a list of records. Most record members are
 * plain fields whose getters and setters only assign and return. The star level is the one
 * exception: it is stored as a double but read and written through ints. Each record is also a
 * multi-type list item for BaseRecyclerViewAdapterHelper, and getItemType reports the number last
 * given to setMyItemType.
 */
package com.valvavan.zhms.shyz.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

public class EquipmentTaskServiceObj {

    /**
     * Null until setObject runs, so reaching into getRecords() on a fresh wrapper throws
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
         * total and pages are stored separately, and nothing here derives one from the other or
         * from the size of records; both read 0 when unset.
         */
        private int total;
        private int pages;
        /**
         * The getter returns the stored list itself, not a copy, and it is null until setRecords
         * runs.
         */
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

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
         * Several records can share one item type, and the type comes only from getItemType.
         */
        public static class RecordsBean implements MultiItemEntity {

            private int id;
            private String cood;
            private String sType;
            private String name;
            private String phone;
            private String addressInfo;
            private String createDate;
            private String sRemark;
            private String bottom;
            private String bottomDate;
            private String bottomContent;
            private String departmentId;
            private String executor;
            /**
             * status, userType, isSubmit, overrule and repairCount read 0 when never set, so a
             * stored 0 cannot be told from a missing value.
             */
            private int status;
            private int userType;
            /**
             * urgentType is held as text, so any check on it has to compare strings, not numbers.
             */
            private String urgentType;
            private int isSubmit;
            private int overrule;
            private int repairCount;
            /** The rating screens send the star level as a decimal ("2.5"); the star row shows whole stars. */
            private double evaluationStarLevel;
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddressInfo() {
                return addressInfo;
            }

            public void setAddressInfo(String addressInfo) {
                this.addressInfo = addressInfo;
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

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }

            public String getUrgentType() {
                return urgentType;
            }

            public void setUrgentType(String urgentType) {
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

            public int getRepairCount() {
                return repairCount;
            }

            public void setRepairCount(int repairCount) {
                this.repairCount = repairCount;
            }

            /**
             * The cast drops the fraction, rounding toward zero: a stored 2.5 reads as 2, 2.9 also
             * reads as 2, and 0.7 reads as 0. Readers therefore never see half stars.
             */
            public int getEvaluationStarLevel() {
                return (int) evaluationStarLevel;
            }

            public void setEvaluationStarLevel(int evaluationStarLevel) {
                // The int widens to a double with no loss, so a value set here is always whole;
                // only a value written straight into the field can carry a fraction.
                this.evaluationStarLevel = evaluationStarLevel;
            }

            public void setMyItemType(int myItemType) {
                // Nothing else sets the item type, so a record keeps type 0 until this is called.
                this.myItemType = myItemType;
            }

            @Override
            public int getItemType() {
                // Returns the value last given to setMyItemType, or 0 if none was.
                return myItemType;
            }
        }
    }
}
