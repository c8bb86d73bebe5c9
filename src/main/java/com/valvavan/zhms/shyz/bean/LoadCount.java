/*
 * Carries three int counters inside one ObjectBean, reached through getObject(), which is null
 * until set.
 */
package com.valvavan.zhms.shyz.bean;

public class LoadCount {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * The counters are independent ints with no check that they add up to anything or stay
         * non-negative; each is 0 when never set.
         */
        private int todoCount;
        private int todoingCount;
        private int completeCount;

        public int getTodoCount() {
            return todoCount;
        }

        public void setTodoCount(int todoCount) {
            this.todoCount = todoCount;
        }

        public int getTodoingCount() {
            return todoingCount;
        }

        public void setTodoingCount(int todoingCount) {
            this.todoingCount = todoingCount;
        }

        public int getCompleteCount() {
            return completeCount;
        }

        public void setCompleteCount(int completeCount) {
            this.completeCount = completeCount;
        }
    }
}
