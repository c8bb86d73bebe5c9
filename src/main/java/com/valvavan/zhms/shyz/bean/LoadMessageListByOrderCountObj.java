/*
 * Holds two int counters inside one ObjectBean behind getObject(). Both default to 0, but the
 * wrapper's object is null until set, so callers must check it before reading a count.
 */
package com.valvavan.zhms.shyz.bean;

public class LoadMessageListByOrderCountObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private int todoCount;
        private int todoingCount;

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
    }
}
