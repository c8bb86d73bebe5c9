/*
 * Models a paged list: one ObjectBean holds pages and a list of RecordsBean entries. Each entry is
 * an int id and a name, with a setTime string and int patrolTime, patrolSpotCount, userCounts and
 * status. Nothing is derived; every getter returns exactly what its setter stored, and the int
 * fields read 0 until set.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class CruiserObj {

    /**
     * Null until setObject runs.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private int pages;
        /**
         * Stored and returned by reference, and null until setRecords runs.
         */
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

        public static class RecordsBean {

            private int id;
            private String name;
            /**
             * Kept as raw text; nothing here parses it.
             */
            private String setTime;
            /**
             * An int here, while CruiserAllObj, CruiserMainOneObj, CruiserMainOne02Obj and
             * CruiserMainTwoObj hold patrolTime as a String.
             */
            private int patrolTime;
            private int patrolSpotCount;
            /**
             * Not computed from any list; these counts are stored as given.
             */
            private int userCounts;
            private int status;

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

            public String getSetTime() {
                return setTime;
            }

            public void setSetTime(String setTime) {
                this.setTime = setTime;
            }

            public int getPatrolTime() {
                return patrolTime;
            }

            public void setPatrolTime(int patrolTime) {
                this.patrolTime = patrolTime;
            }

            public int getPatrolSpotCount() {
                return patrolSpotCount;
            }

            public void setPatrolSpotCount(int patrolSpotCount) {
                this.patrolSpotCount = patrolSpotCount;
            }

            public int getUserCounts() {
                return userCounts;
            }

            public void setUserCounts(int userCounts) {
                this.userCounts = userCounts;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
