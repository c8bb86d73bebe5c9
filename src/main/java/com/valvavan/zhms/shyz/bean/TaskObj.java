/*
 * Holds a list of task records reached through getObject().getRecords(), where each RecordsBean is
 * a flat set of twenty fields with plain accessors. The fields id, status, userType, deviceStatus
 * and overrule are ints and evaluationStarLevel is a double. The rest, including price and
 * departmentId, are Strings. Nothing in the class checks, converts or relates the fields to each
 * other.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class TaskObj {

    /**
     * Null on a new instance, so getObject().getRecords() throws a NullPointerException until
     * setObject is called.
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
         * Stored by reference, so a list passed to setRecords and later changed shows those
         * changes through getRecords.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private int id;
            /**
             * cood and code are two separate String fields with separate accessors; neither is
             * derived from the other.
             */
            private String cood;
            private String code;
            private String name;
            private String title;
            private String content;
            private String phone;
            /**
             * A String here, so totals need parsing. "12.5" and "7.5" give 20.0 after
             * Double.parseDouble, while string concatenation gives "12.57.5".
             */
            private String price;
            private int status;
            private int userType;
            /**
             * A String, although id and userType are ints, so an absent value is null, not 0.
             */
            private String departmentId;
            private int deviceStatus;
            /**
             * An int; an unset value reads 0, the same as an explicit 0.
             */
            private int overrule;
            private String urgentTypeName;
            /**
             * A double, so a value like 4.5 keeps its fraction; an unset level reads 0.0.
             */
            private double evaluationStarLevel;
            /**
             * createDate and sDate are separate Strings with no format enforced; nothing here
             * orders or compares them.
             */
            private String createDate;
            /**
             * A String stored and returned unchanged, null when unset.
             */
            private String bottom;
            /**
             * The three s-prefixed fields are accessed as getsDate, setsDate, getsRemark,
             * setsRemark, getsType and setsType, with the lowercase s kept right after get or set.
             */
            private String sDate;
            private String sRemark;
            private String sType;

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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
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

            public String getDepartmentId() {
                return departmentId;
            }

            public void setDepartmentId(String departmentId) {
                this.departmentId = departmentId;
            }

            public int getDeviceStatus() {
                return deviceStatus;
            }

            public void setDeviceStatus(int deviceStatus) {
                this.deviceStatus = deviceStatus;
            }

            public int getOverrule() {
                return overrule;
            }

            public void setOverrule(int overrule) {
                this.overrule = overrule;
            }

            public String getUrgentTypeName() {
                return urgentTypeName;
            }

            public void setUrgentTypeName(String urgentTypeName) {
                this.urgentTypeName = urgentTypeName;
            }

            public double getEvaluationStarLevel() {
                return evaluationStarLevel;
            }

            public void setEvaluationStarLevel(double evaluationStarLevel) {
                this.evaluationStarLevel = evaluationStarLevel;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getBottom() {
                return bottom;
            }

            public void setBottom(String bottom) {
                this.bottom = bottom;
            }

            public String getsDate() {
                return sDate;
            }

            public void setsDate(String sDate) {
                this.sDate = sDate;
            }

            public String getsRemark() {
                return sRemark;
            }

            public void setsRemark(String sRemark) {
                this.sRemark = sRemark;
            }

            public String getsType() {
                return sType;
            }

            public void setsType(String sType) {
                this.sType = sType;
            }
        }
    }
}
