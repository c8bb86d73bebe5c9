/*
 * Holds a list of records, each with a name, phone and address as Strings, two levels down at
 * getObject().getRecords(). Both the ObjectBean and the list are null until set.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class MingdanObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * records keeps its entries in the order given and allows duplicates.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean {

            private String name;
            /**
             * phone is kept as a String, so leading zeros and symbols survive, and no format check
             * is done.
             */
            private String phone;
            private String address;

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }
    }
}
