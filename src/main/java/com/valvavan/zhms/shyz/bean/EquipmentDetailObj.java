/*
 * Holds a message, a code and one ObjectBean describing a single equipment record of forty-four
 * fields. Data goes in through setters and comes out through getters unchanged, with no
 * validation, parsing or derived values anywhere in the class. Several fields are typed Object and
 * one is List<?>, so their concrete type is known only at run time and readers must check it with
 * instanceof before casting. Unset ints read as 0 and unset references as null.
 * RentStreetObj.RowsBean holds a similar but not identical set of fields, so values moved between
 * the two may need conversion.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

/**
 * 设备详情返回的数据
 */
public class EquipmentDetailObj {

    /**
     * msg and code are plain Strings; comparing the code must use equals, not ==.
     */
    private String msg;
    private String code;
    /**
     * Null until setObject is called, so callers must check it before reading equipment fields.
     */
    private ObjectBean object;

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

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Mutable equipment record; every setter overwrites its field without checks, so values such
     * as negative ids or counts are stored as given.
     */
    public static class ObjectBean {

        /**
         * timeUnit is a String while cycleNum and cycleType beside it are ints; the class does not
         * combine or check them against each other.
         */
        private String timeUnit;
        private int categoryId;
        /**
         * buildingId, houseNum, unitName, floor and housingId are all Object here, so a caller
         * must test the runtime type, e.g. instanceof Number versus instanceof String, before
         * using one.
         */
        private Object buildingId;
        private int cycleNum;
        private int cycleType;
        private String code;
        /**
         * repairsNumber and repairNumber are two separate Object fields with near-identical names;
         * each has its own getter and setter, so setting one leaves the other untouched.
         */
        private Object repairsNumber;
        private String qrCode;
        private String categoryName;
        /**
         * maintenanceUserIds keeps ids in a single String while maintenanceUserList holds a
         * List<?>; nothing here keeps the two in step.
         */
        private String maintenanceUserIds;
        private String importantLevelRemark;
        private Object houseNum;
        private String address;
        /**
         * Through List<?>, elements can be read only as Object and nothing but null can be added,
         * so callers need casts to use entries.
         */
        private List<?> maintenanceUserList;
        private Object files;
        /**
         * activationDate, accountEntryDate, buildDate, nextMaintenanceDate and warrantyDeadline
         * are Strings with no format checked here, while lastMaintainDate and lastMaintenanceDate
         * are Object; any date parsing is up to the caller.
         */
        private String activationDate;
        private String name;
        /**
         * importantLevel is an int and importantLevelRemark a separate String; nothing ties one to
         * the other.
         */
        private int importantLevel;
        private Object lastMaintainDate;
        private String equipmentModel;
        private String accountEntryDate;
        private String buildDate;
        private int id;
        private Object unitName;
        private String repairPlace;
        private String equipmentBuildAddress;
        private Object floor;
        /**
         * warrantyDuration is stored apart from warrantyDeadline and neither is derived from the
         * other, so a caller changing one must update the other if they should agree.
         */
        private int warrantyDuration;
        private Object lastMaintenanceDate;
        private Object housingId;
        private String nextMaintenanceDate;
        /**
         * photos is one String here, whereas RentStreetObj.RowsBean types its field of the same
         * name as Object.
         */
        private String photos;
        private String responsible;
        private String equipmentManufacturer;
        private int propertyId;
        /**
         * internalUserId and internalUserName are set independently; an id of 0 may just mean the
         * field was never set.
         */
        private int internalUserId;
        private String internalUserName;
        private String remark;
        private String supplierName;
        private Object repairNumber;
        private String equipmentBrand;
        private String warrantyDeadline;
        private String serialNumber;
        /**
         * repairPhone is stored as a String with no format check.
         */
        private String repairPhone;

        public String getTimeUnit() {
            return timeUnit;
        }

        public void setTimeUnit(String timeUnit) {
            this.timeUnit = timeUnit;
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

        public int getCycleNum() {
            return cycleNum;
        }

        public void setCycleNum(int cycleNum) {
            this.cycleNum = cycleNum;
        }

        public int getCycleType() {
            return cycleType;
        }

        public void setCycleType(int cycleType) {
            this.cycleType = cycleType;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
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

        public String getMaintenanceUserIds() {
            return maintenanceUserIds;
        }

        public void setMaintenanceUserIds(String maintenanceUserIds) {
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Returns the stored wildcard list itself, not a copy.
         */
        public List<?> getMaintenanceUserList() {
            return maintenanceUserList;
        }

        public void setMaintenanceUserList(List<?> maintenanceUserList) {
            this.maintenanceUserList = maintenanceUserList;
        }

        public Object getFiles() {
            return files;
        }

        /**
         * Accepts any object, including null, replacing whatever was held.
         */
        public void setFiles(Object files) {
            this.files = files;
        }

        public String getActivationDate() {
            return activationDate;
        }

        public void setActivationDate(String activationDate) {
            this.activationDate = activationDate;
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

        /**
         * lastMaintainDate and lastMaintenanceDate are separate Object fields; reading one says
         * nothing about the other.
         */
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

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Object getUnitName() {
            return unitName;
        }

        public void setUnitName(Object unitName) {
            this.unitName = unitName;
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

        public Object getFloor() {
            return floor;
        }

        public void setFloor(Object floor) {
            this.floor = floor;
        }

        public int getWarrantyDuration() {
            return warrantyDuration;
        }

        public void setWarrantyDuration(int warrantyDuration) {
            this.warrantyDuration = warrantyDuration;
        }

        public Object getLastMaintenanceDate() {
            return lastMaintenanceDate;
        }

        public void setLastMaintenanceDate(Object lastMaintenanceDate) {
            this.lastMaintenanceDate = lastMaintenanceDate;
        }

        public Object getHousingId() {
            return housingId;
        }

        public void setHousingId(Object housingId) {
            this.housingId = housingId;
        }

        public String getNextMaintenanceDate() {
            return nextMaintenanceDate;
        }

        public void setNextMaintenanceDate(String nextMaintenanceDate) {
            this.nextMaintenanceDate = nextMaintenanceDate;
        }

        public String getPhotos() {
            return photos;
        }

        public void setPhotos(String photos) {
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

        public int getPropertyId() {
            return propertyId;
        }

        public void setPropertyId(int propertyId) {
            this.propertyId = propertyId;
        }

        public int getInternalUserId() {
            return internalUserId;
        }

        public void setInternalUserId(int internalUserId) {
            this.internalUserId = internalUserId;
        }

        public String getInternalUserName() {
            return internalUserName;
        }

        public void setInternalUserName(String internalUserName) {
            this.internalUserName = internalUserName;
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

        /**
         * Like every setter here it returns void, so calls cannot be chained.
         */
        public void setRepairPhone(String repairPhone) {
            this.repairPhone = repairPhone;
        }
    }



}
