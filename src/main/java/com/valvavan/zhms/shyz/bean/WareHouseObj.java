/*
 * Holds a paged list of stock items read from a server reply. The object carries the page count
 * and the records, and each record describes one item: its code, name, model, parameter, unit,
 * quantity, a threshold flag, warehousing text, supplier contact and remark. Only the record type
 * is Serializable, so a single item can be put into an Intent extra or a Bundle, while the wrapper
 * and ObjectBean cannot. When Gson maps the reply, field names must equal the JSON keys.
 */
package com.valvavan.zhms.shyz.bean;

import java.io.Serializable;
import java.util.List;

public class WareHouseObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * Page count from the reply, 0 when absent.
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

        /**
         * Every field is an int or a String, so serializing a record needs nothing else to be
         * Serializable.
         */
        public static class RecordsBean implements Serializable {

            private int id;
            private String code;
            private String name;
            private String model;
            private String parameter;
            private String unit;
            /**
             * The quantity is held as an int, so a JSON number with a fraction cannot be stored
             * here.
             */
            private int number;
            /**
             * Kept as an int rather than a boolean, so the reply must send a number for it; it is
             * 0 when absent.
             */
            private int isThreshold;
            private String warehousing;
            private String supplierName;
            /**
             * Plain text; no format is checked here.
             */
            private String supplierPhone;
            private String remark;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getModel() {
                return model;
            }

            public void setModel(String model) {
                this.model = model;
            }

            public String getParameter() {
                return parameter;
            }

            public void setParameter(String parameter) {
                this.parameter = parameter;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public int getIsThreshold() {
                return isThreshold;
            }

            public void setIsThreshold(int isThreshold) {
                this.isThreshold = isThreshold;
            }

            public String getWarehousing() {
                return warehousing;
            }

            public void setWarehousing(String warehousing) {
                this.warehousing = warehousing;
            }

            public String getSupplierName() {
                return supplierName;
            }

            public void setSupplierName(String supplierName) {
                this.supplierName = supplierName;
            }

            public String getSupplierPhone() {
                return supplierPhone;
            }

            public void setSupplierPhone(String supplierPhone) {
                this.supplierPhone = supplierPhone;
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
