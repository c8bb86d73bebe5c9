/*
 * Holds one ObjectBean with name, code and address strings and a list of
 * InspectionSituationDetailsListBean entries. Each entry is a content string, an int
 * situationStatus and a remark. The outer class and every nested class implement Serializable, so
 * the whole tree can go through Java serialization, provided the List instance set on it is itself
 * serializable.
 */
package com.valvavan.zhms.shyz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no explicit serialVersionUID, the JVM derives one from the class shape, so adding, removing
 * or retyping fields makes earlier serialized copies fail to deserialize.
 */
public class EquipmentDetailByCodeObj implements Serializable {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean implements Serializable {

        private String name;
        private String code;
        private String address;
        /**
         * Stored and returned by reference and null until set; a null list serializes as null.
         */
        private List<InspectionSituationDetailsListBean> inspectionSituationDetailsList;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<InspectionSituationDetailsListBean> getInspectionSituationDetailsList() {
            return inspectionSituationDetailsList;
        }

        public void setInspectionSituationDetailsList(List<InspectionSituationDetailsListBean> inspectionSituationDetailsList) {
            this.inspectionSituationDetailsList = inspectionSituationDetailsList;
        }

        public static class InspectionSituationDetailsListBean implements Serializable {

            private String content;
            /**
             * Reads 0 when never set.
             */
            private int situationStatus;
            private String remark;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getSituationStatus() {
                return situationStatus;
            }

            public void setSituationStatus(int situationStatus) {
                this.situationStatus = situationStatus;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
    }
}
