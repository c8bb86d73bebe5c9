/*
 * Holds three int counts under getObject(), which is null until set; each count reads 0 when
 * absent.
 */
package com.valvavan.zhms.shyz.bean;

public class TaskCountObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private int status1;
        private int status2;
        /**
         * The third field and its accessors are spelled statuss3, so getStatuss3 and setStatuss3
         * are the names to use, unlike status1 and status2.
         */
        private int statuss3;

        public int getStatus1() {
            return status1;
        }

        public void setStatus1(int status1) {
            this.status1 = status1;
        }

        public int getStatus2() {
            return status2;
        }

        public void setStatus2(int status2) {
            this.status2 = status2;
        }

        public int getStatuss3() {
            return statuss3;
        }

        public void setStatuss3(int statuss3) {
            this.statuss3 = statuss3;
        }
    }
}
