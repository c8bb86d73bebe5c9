/*
 * Wraps a list of records two levels deep: the root holds one ObjectBean, which holds the records
 * list. Readers go through getObject().getRecords() and must handle a null at either step. Each
 * record holds a creation date, a goodInFo string, an int status and a rejection string, with no
 * logic beyond get and set.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class MyRequestWareObj {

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

        public static class RecordsBean {

            /**
             * Stored as text and never parsed here.
             */
            private String createDate;
            private String goodInFo;
            /**
             * An int that defaults to 0 when never set.
             */
            private int status;
            private String rejection;

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getGoodInFo() {
                return goodInFo;
            }

            public void setGoodInFo(String goodInFo) {
                this.goodInFo = goodInFo;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getRejection() {
                return rejection;
            }

            public void setRejection(String rejection) {
                this.rejection = rejection;
            }
        }
    }
}
