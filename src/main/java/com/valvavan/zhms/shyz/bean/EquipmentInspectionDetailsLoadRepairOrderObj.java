/*
 * Holds a list of repair-order rows, each with an order id, two separate string fields named cood
 * and code, an equipment name and an int status. The classes are plain mutable holders with no
 * validation and are not Serializable, so rows is null until setRows runs and each row's int
 * fields read 0 until set.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class EquipmentInspectionDetailsLoadRepairOrderObj {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private int orderId;
        /**
         * cood and code are distinct fields with their own accessors; nothing copies or derives
         * one from the other.
         */
        private String cood;
        private String code;
        private String equipmentName;
        private int status;

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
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

        public String getEquipmentName() {
            return equipmentName;
        }

        public void setEquipmentName(String equipmentName) {
            this.equipmentName = equipmentName;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
