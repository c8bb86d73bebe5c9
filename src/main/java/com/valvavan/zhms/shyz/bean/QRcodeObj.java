/*
 * Holds one ObjectBean with an int id and text name, code and address. The outer class only wraps
 * it, so getObject() is null until set.
 */
package com.valvavan.zhms.shyz.bean;

public class QRcodeObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * Primitive, so it reads 0 when no id was ever set.
         */
        private int id;
        private String name;
        private String code;
        private String address;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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
    }
}
