/*
 * Holds a response made of a msg string, a code string and one ObjectBean describing a single
 * repair order, with fields named for the reporter's remark and photos, assignment, shelving,
 * repair, review and evaluation. ObjectBean only stores and returns values: no method validates,
 * parses or converts anything, and getters hand back exactly what the setters received. Unlike the
 * patrol beans, neither class here implements Serializable, so Java object serialization of an
 * instance throws NotSerializableException.
 */
package com.valvavan.zhms.shyz.bean;

/**
 * The nested ObjectBean carries the data; callers must null-check getObject before reading through
 * it, since object stays null until setObject is called.
 */
public class loadForRepairRemarkObj {

    private String msg;
    /**
     * code is a String, so checking it against an expected value must use equals, and it is null
     * if never set.
     */
    private String code;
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
     * Static, so instances are created without any outer object; only id, propertyId, repairType,
     * repairPublicType, houseId, repairOrderStatus, userId and userType are ints, and every other
     * field is a String.
     */
    public static class ObjectBean {

        /**
         * Int fields read 0 when never set, so 0 cannot be told apart from a missing value, while
         * unset String fields read null.
         */
        private int id;
        private int propertyId;
        private String code;
        private String invalidDate;
        /**
         * repairType is an int while repairHomeType is a String and repairTypeName holds separate
         * text; nothing here keeps the number and the name consistent.
         */
        private int repairType;
        private int repairPublicType;
        private String repairHomeType;
        /**
         * urgentType and urgentTypeName are independent Strings; setting one leaves the other
         * unchanged.
         */
        private String urgentType;
        private String urgentTypeName;
        private String reply;
        private String isWarrantyOrder;
        /**
         * houseId is an int and houseingId a String; the two are separate fields with no link kept
         * between them.
         */
        private int houseId;
        private String houseingId;
        /**
         * No range is enforced for repairOrderStatus, so any value, including a negative one, is
         * stored as given.
         */
        private int repairOrderStatus;
        private int userId;
        /**
         * Keeping userPhone as a String preserves leading zeros or a plus sign that a number type
         * would drop; for example 0123 stays 0123 rather than becoming 123.
         */
        private String userPhone;
        private int userType;
        private String userRemark;
        /**
         * userPhotos is one String; the class does no splitting or URL handling, so any structure
         * inside it is left to callers.
         */
        private String userPhotos;
        /**
         * createDate and the other date fields are plain Strings with no format check, so sorting
         * them as text only orders them correctly if every value uses the same fixed-width layout.
         */
        private String createDate;
        /**
         * operateUserId is a String, unlike the int userId, so comparing them needs a conversion,
         * and Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String operateUserId;
        private String repairTime;
        private String workingHours;
        private String operateDate;
        /**
         * selectUserIds, like taskScoreIds, systemScoreIds and overruleUserIds, is a single String
         * despite the plural name; no method here splits it into separate ids.
         */
        private String selectUserIds;
        private String repairUserId;
        private String shelveType;
        private String shelveRemark;
        private String shelveDate;
        private String repairUserRemark;
        private String repairUserPhotos;
        /**
         * repairMoney is a String rather than a number, so arithmetic needs parsing first, for
         * example new BigDecimal("12.50"); an empty string throws NumberFormatException there.
         */
        private String repairMoney;
        private String repairOrderDate;
        private String repairCompleteDate;
        private String reviewUserId;
        private String reviewDate;
        private String overruleRemark;
        private String taskScoreIds;
        private String systemScoreIds;
        private String evaluationUserId;
        /**
         * evaluationStarLevel and totalScore are Strings, so comparing two scores as text ranks
         * "9" above "10"; parse them before comparing.
         */
        private String evaluationStarLevel;
        private String totalScore;
        private String evaluationRemark;
        private String evaluationPhotos;
        private String evaluationDate;
        /**
         * files is a single String with no structure imposed by this class.
         */
        private String files;
        private String overruleUserIds;
        /**
         * reviewUser, repairUserName, houseName, repairName and repairTypeName are kept alongside
         * id fields such as reviewUserId and repairUserId; setting an id never changes the
         * matching name field.
         */
        private String reviewUser;
        private String repairUserName;
        private String houseName;
        private String repairName;
        private String repairTypeName;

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

        public String getInvalidDate() {
            return invalidDate;
        }

        public void setInvalidDate(String invalidDate) {
            this.invalidDate = invalidDate;
        }

        public int getRepairType() {
            return repairType;
        }

        public void setRepairType(int repairType) {
            this.repairType = repairType;
        }

        public int getRepairPublicType() {
            return repairPublicType;
        }

        public void setRepairPublicType(int repairPublicType) {
            this.repairPublicType = repairPublicType;
        }

        public String getRepairHomeType() {
            return repairHomeType;
        }

        public void setRepairHomeType(String repairHomeType) {
            this.repairHomeType = repairHomeType;
        }

        public String getUrgentType() {
            return urgentType;
        }

        public void setUrgentType(String urgentType) {
            this.urgentType = urgentType;
        }

        public String getReply() {
            return reply;
        }

        public void setReply(String reply) {
            this.reply = reply;
        }

        /**
         * isWarrantyOrder is a String, not a boolean, so it is returned exactly as set, and the
         * class gives no meaning to any particular text.
         */
        public String getIsWarrantyOrder() {
            return isWarrantyOrder;
        }

        public void setIsWarrantyOrder(String isWarrantyOrder) {
            this.isWarrantyOrder = isWarrantyOrder;
        }

        public int getHouseId() {
            return houseId;
        }

        public void setHouseId(int houseId) {
            this.houseId = houseId;
        }

        public String getHouseingId() {
            return houseingId;
        }

        public void setHouseingId(String houseingId) {
            this.houseingId = houseingId;
        }

        public int getRepairOrderStatus() {
            return repairOrderStatus;
        }

        public void setRepairOrderStatus(int repairOrderStatus) {
            this.repairOrderStatus = repairOrderStatus;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getUserRemark() {
            return userRemark;
        }

        public void setUserRemark(String userRemark) {
            this.userRemark = userRemark;
        }

        public String getUserPhotos() {
            return userPhotos;
        }

        public void setUserPhotos(String userPhotos) {
            this.userPhotos = userPhotos;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getOperateUserId() {
            return operateUserId;
        }

        public void setOperateUserId(String operateUserId) {
            this.operateUserId = operateUserId;
        }

        public String getRepairTime() {
            return repairTime;
        }

        public void setRepairTime(String repairTime) {
            this.repairTime = repairTime;
        }

        public String getWorkingHours() {
            return workingHours;
        }

        public void setWorkingHours(String workingHours) {
            this.workingHours = workingHours;
        }

        public String getOperateDate() {
            return operateDate;
        }

        public void setOperateDate(String operateDate) {
            this.operateDate = operateDate;
        }

        public String getSelectUserIds() {
            return selectUserIds;
        }

        public void setSelectUserIds(String selectUserIds) {
            this.selectUserIds = selectUserIds;
        }

        public String getRepairUserId() {
            return repairUserId;
        }

        public void setRepairUserId(String repairUserId) {
            this.repairUserId = repairUserId;
        }

        /**
         * shelveType, shelveRemark and shelveDate are stored separately, and nothing requires them
         * to be set together.
         */
        public String getShelveType() {
            return shelveType;
        }

        public void setShelveType(String shelveType) {
            this.shelveType = shelveType;
        }

        public String getShelveRemark() {
            return shelveRemark;
        }

        public void setShelveRemark(String shelveRemark) {
            this.shelveRemark = shelveRemark;
        }

        public String getShelveDate() {
            return shelveDate;
        }

        public void setShelveDate(String shelveDate) {
            this.shelveDate = shelveDate;
        }

        public String getRepairUserRemark() {
            return repairUserRemark;
        }

        public void setRepairUserRemark(String repairUserRemark) {
            this.repairUserRemark = repairUserRemark;
        }

        public String getRepairUserPhotos() {
            return repairUserPhotos;
        }

        public void setRepairUserPhotos(String repairUserPhotos) {
            this.repairUserPhotos = repairUserPhotos;
        }

        public String getRepairMoney() {
            return repairMoney;
        }

        public void setRepairMoney(String repairMoney) {
            this.repairMoney = repairMoney;
        }

        public String getRepairOrderDate() {
            return repairOrderDate;
        }

        public void setRepairOrderDate(String repairOrderDate) {
            this.repairOrderDate = repairOrderDate;
        }

        public String getRepairCompleteDate() {
            return repairCompleteDate;
        }

        public void setRepairCompleteDate(String repairCompleteDate) {
            this.repairCompleteDate = repairCompleteDate;
        }

        /**
         * reviewUserId, reviewDate and overruleRemark have no checks between them, so a review
         * date may be present without a reviewer id.
         */
        public String getReviewUserId() {
            return reviewUserId;
        }

        public void setReviewUserId(String reviewUserId) {
            this.reviewUserId = reviewUserId;
        }

        public String getReviewDate() {
            return reviewDate;
        }

        public void setReviewDate(String reviewDate) {
            this.reviewDate = reviewDate;
        }

        public String getOverruleRemark() {
            return overruleRemark;
        }

        public void setOverruleRemark(String overruleRemark) {
            this.overruleRemark = overruleRemark;
        }

        public String getTaskScoreIds() {
            return taskScoreIds;
        }

        public void setTaskScoreIds(String taskScoreIds) {
            this.taskScoreIds = taskScoreIds;
        }

        public String getSystemScoreIds() {
            return systemScoreIds;
        }

        public void setSystemScoreIds(String systemScoreIds) {
            this.systemScoreIds = systemScoreIds;
        }

        public String getEvaluationUserId() {
            return evaluationUserId;
        }

        public void setEvaluationUserId(String evaluationUserId) {
            this.evaluationUserId = evaluationUserId;
        }

        public String getEvaluationStarLevel() {
            return evaluationStarLevel;
        }

        public void setEvaluationStarLevel(String evaluationStarLevel) {
            this.evaluationStarLevel = evaluationStarLevel;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public String getEvaluationRemark() {
            return evaluationRemark;
        }

        public void setEvaluationRemark(String evaluationRemark) {
            this.evaluationRemark = evaluationRemark;
        }

        public String getEvaluationPhotos() {
            return evaluationPhotos;
        }

        public void setEvaluationPhotos(String evaluationPhotos) {
            this.evaluationPhotos = evaluationPhotos;
        }

        public String getEvaluationDate() {
            return evaluationDate;
        }

        public void setEvaluationDate(String evaluationDate) {
            this.evaluationDate = evaluationDate;
        }

        public String getFiles() {
            return files;
        }

        public void setFiles(String files) {
            this.files = files;
        }

        public String getOverruleUserIds() {
            return overruleUserIds;
        }

        public void setOverruleUserIds(String overruleUserIds) {
            this.overruleUserIds = overruleUserIds;
        }

        public String getReviewUser() {
            return reviewUser;
        }

        public void setReviewUser(String reviewUser) {
            this.reviewUser = reviewUser;
        }

        public String getRepairUserName() {
            return repairUserName;
        }

        public void setRepairUserName(String repairUserName) {
            this.repairUserName = repairUserName;
        }

        public String getHouseName() {
            return houseName;
        }

        public void setHouseName(String houseName) {
            this.houseName = houseName;
        }

        /**
         * Returns whatever setUrgentTypeName stored, or null; the value is independent of
         * getUrgentType.
         */
        public String getUrgentTypeName() {
            return urgentTypeName;
        }

        public void setUrgentTypeName(String urgentTypeName) {
            this.urgentTypeName = urgentTypeName;
        }

        public String getRepairName() {
            return repairName;
        }

        public void setRepairName(String repairName) {
            this.repairName = repairName;
        }

        /**
         * Returns the stored text as given; it is not derived from the int repairType.
         */
        public String getRepairTypeName() {
            return repairTypeName;
        }

        public void setRepairTypeName(String repairTypeName) {
            this.repairTypeName = repairTypeName;
        }
    }
}
