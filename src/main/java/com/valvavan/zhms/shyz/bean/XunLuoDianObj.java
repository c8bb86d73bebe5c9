/*
 * Holds a list of records read from a server reply, each with an id, a name and a code. Unlike the
 * paged beans in this package, the object carries no page count. The record type is Serializable,
 * so a single record can be put into an Intent extra.
 */
package com.valvavan.zhms.shyz.bean;

import java.io.Serializable;
import java.util.List;

public class XunLuoDianObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public static class RecordsBean implements Serializable {

            private int id;
            private String name;
            /**
             * Kept as text, so leading zeros or letters survive.
             */
            private String code;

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
        }
    }
}
