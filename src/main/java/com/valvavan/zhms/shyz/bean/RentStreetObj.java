/*
 * Holds a message, a code and a list of RowsBean entries, each an equipment record close to
 * EquipmentDetailObj.ObjectBean but not the same. RowsBean adds orderStatus and lacks address,
 * internalUserId and internalUserName. Seven fields differ in type between the two: cycleNum,
 * cycleType, maintenanceUserIds, nextMaintenanceDate and photos are Object here, while unitName
 * and lastMaintenanceDate are String here. Values flow in through setters and out through getters
 * unchanged, so any copying between the two records needs casts or conversion done by the caller.
 * Unset ints read as 0 and unset references as null.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class RentStreetObj {

    /**
     * msg and code are plain Strings; tests on the code need equals, not ==.
     */
    private String msg;
    private String code;
    /**
     * Null until setRows is called, so an unset list reads as null rather than empty.
     */
    private List<RowsBean> rows;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns the stored list reference, so callers must null-check before iterating and any edits
     * change this holder's rows.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One row of the list; static, so it can be built without a RentStreetObj.
     */
    public static class RowsBean {

        private String timeUnit;
        private int categoryId;
        private Object buildingId;
        /**
         * cycleNum and cycleType are Object here but int in EquipmentDetailObj.ObjectBean; moving
         * a value across needs a check such as instanceof Number then intValue(), so an Integer 3
         * becomes the int 3.
         */
        private Object cycleNum;
        private Object cycleType;
        private String code;
        private Object repairsNumber;
        private String qrCode;
        private String categoryName;
        /**
         * maintenanceUserIds is Object here but a String on the equipment detail record.
         */
        private Object maintenanceUserIds;
        private String importantLevelRemark;
        private Object houseNum;
        /**
         * unitName is a String here but Object on the equipment detail record.
         */
        private String unitName;
        private Object files;
        private String activationDate;
        private String name;
        private int importantLevel;
        private Object lastMaintainDate;
        private String equipmentModel;
        private String accountEntryDate;
        private String buildDate;
        private int id;
        private String repairPlace;
        private String equipmentBuildAddress;
        private Object floor;
        private int warrantyDuration;
        /**
         * lastMaintenanceDate is a String here, while lastMaintainDate, nextMaintenanceDate and
         * photos around it are Object.
         */
        private String lastMaintenanceDate;
        private Object housingId;
        private Object nextMaintenanceDate;
        private Object photos;
        private String responsible;
        private String equipmentManufacturer;
        private int propertyId;
        private String remark;
        private String supplierName;
        private Object repairNumber;
        private String equipmentBrand;
        private String warrantyDeadline;
        private String serialNumber;
        private String repairPhone;

        /**
         * Same wildcard rule as elsewhere: entries are read as Object and only null can be added
         * through this reference.
         */
        private List<?> maintenanceUserList;
        /**
         * orderStatus exists only on this row type, not on the equipment detail record; as an int
         * it reads 0 when never set.
         */
        private int orderStatus;

        /**
         * id and propertyId are ints, so a row never given them reports 0 rather than null.
         */
        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(int propertyId) {
            this.propertyId = propertyId;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getImportantLevel() {
            return importantLevel;
        }

        public void setImportantLevel(int importantLevel) {
            this.importantLevel = importantLevel;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        public Object getBuildingId() {
            return buildingId;
        }

        public void setBuildingId(Object buildingId) {
            this.buildingId = buildingId;
        }

        public Object getFloor() {
            return floor;
        }

        public void setFloor(Object floor) {
            this.floor = floor;
        }

        public Object getHousingId() {
            return housingId;
        }

        public void setHousingId(Object housingId) {
            this.housingId = housingId;
        }

        public String getTimeUnit() {
            return timeUnit;
        }

        public void setTimeUnit(String timeUnit) {
            this.timeUnit = timeUnit;
        }

        /**
         * Returns an Object; callers must check its runtime type before treating it as a number.
         */
        public Object getCycleNum() {
            return cycleNum;
        }

        public void setCycleNum(Object cycleNum) {
            this.cycleNum = cycleNum;
        }

        public Object getCycleType() {
            return cycleType;
        }

        public void setCycleType(Object cycleType) {
            this.cycleType = cycleType;
        }

        public Object getRepairsNumber() {
            return repairsNumber;
        }

        public void setRepairsNumber(Object repairsNumber) {
            this.repairsNumber = repairsNumber;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public Object getMaintenanceUserIds() {
            return maintenanceUserIds;
        }

        public void setMaintenanceUserIds(Object maintenanceUserIds) {
            this.maintenanceUserIds = maintenanceUserIds;
        }

        public String getImportantLevelRemark() {
            return importantLevelRemark;
        }

        public void setImportantLevelRemark(String importantLevelRemark) {
            this.importantLevelRemark = importantLevelRemark;
        }

        public Object getHouseNum() {
            return houseNum;
        }

        public void setHouseNum(Object houseNum) {
            this.houseNum = houseNum;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public Object getFiles() {
            return files;
        }

        public void setFiles(Object files) {
            this.files = files;
        }

        public String getActivationDate() {
            return activationDate;
        }

        public void setActivationDate(String activationDate) {
            this.activationDate = activationDate;
        }

        public Object getLastMaintainDate() {
            return lastMaintainDate;
        }

        public void setLastMaintainDate(Object lastMaintainDate) {
            this.lastMaintainDate = lastMaintainDate;
        }

        public String getEquipmentModel() {
            return equipmentModel;
        }

        public void setEquipmentModel(String equipmentModel) {
            this.equipmentModel = equipmentModel;
        }

        public String getAccountEntryDate() {
            return accountEntryDate;
        }

        public void setAccountEntryDate(String accountEntryDate) {
            this.accountEntryDate = accountEntryDate;
        }

        public String getBuildDate() {
            return buildDate;
        }

        public void setBuildDate(String buildDate) {
            this.buildDate = buildDate;
        }

        public String getRepairPlace() {
            return repairPlace;
        }

        public void setRepairPlace(String repairPlace) {
            this.repairPlace = repairPlace;
        }

        public String getEquipmentBuildAddress() {
            return equipmentBuildAddress;
        }

        public void setEquipmentBuildAddress(String equipmentBuildAddress) {
            this.equipmentBuildAddress = equipmentBuildAddress;
        }

        public int getWarrantyDuration() {
            return warrantyDuration;
        }

        public void setWarrantyDuration(int warrantyDuration) {
            this.warrantyDuration = warrantyDuration;
        }

        /**
         * Returns a String here, unlike the Object of the same-named getter in
         * EquipmentDetailObj.ObjectBean.
         */
        public String getLastMaintenanceDate() {
            return lastMaintenanceDate;
        }

        public void setLastMaintenanceDate(String lastMaintenanceDate) {
            this.lastMaintenanceDate = lastMaintenanceDate;
        }

        public Object getNextMaintenanceDate() {
            return nextMaintenanceDate;
        }

        public void setNextMaintenanceDate(Object nextMaintenanceDate) {
            this.nextMaintenanceDate = nextMaintenanceDate;
        }

        /**
         * Returns an Object, unlike the String photos of the equipment detail record.
         */
        public Object getPhotos() {
            return photos;
        }

        public void setPhotos(Object photos) {
            this.photos = photos;
        }

        public String getResponsible() {
            return responsible;
        }

        public void setResponsible(String responsible) {
            this.responsible = responsible;
        }

        public String getEquipmentManufacturer() {
            return equipmentManufacturer;
        }

        public void setEquipmentManufacturer(String equipmentManufacturer) {
            this.equipmentManufacturer = equipmentManufacturer;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getSupplierName() {
            return supplierName;
        }

        public void setSupplierName(String supplierName) {
            this.supplierName = supplierName;
        }

        public Object getRepairNumber() {
            return repairNumber;
        }

        public void setRepairNumber(Object repairNumber) {
            this.repairNumber = repairNumber;
        }

        public String getEquipmentBrand() {
            return equipmentBrand;
        }

        public void setEquipmentBrand(String equipmentBrand) {
            this.equipmentBrand = equipmentBrand;
        }

        public String getWarrantyDeadline() {
            return warrantyDeadline;
        }

        public void setWarrantyDeadline(String warrantyDeadline) {
            this.warrantyDeadline = warrantyDeadline;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getRepairPhone() {
            return repairPhone;
        }

        public void setRepairPhone(String repairPhone) {
            this.repairPhone = repairPhone;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<?> getMaintenanceUserList() {
            return maintenanceUserList;
        }

        public void setMaintenanceUserList(List<?> maintenanceUserList) {
            this.maintenanceUserList = maintenanceUserList;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        /**
         * Stores any int as given; no range of allowed status values is checked.
         */
        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
