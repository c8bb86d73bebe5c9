/*
 * Groups units under named rows: each RowsBean has a name and a list of ObjectBean entries, each
 * pairing an int id and a unitName with an int countFloor. Reaching a unit means
 * getRows().get(i).getObject().get(j), guarding both lists against null.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class MyHouseAddresObj {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String name;
        /**
         * Although it is named object, this field is typed as a List, so one row can hold many
         * entries or none.
         */
        private List<ObjectBean> object;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ObjectBean> getObject() {
            return object;
        }

        public void setObject(List<ObjectBean> object) {
            this.object = object;
        }

        public static class ObjectBean {

            private int id;
            private String unitName;
            /**
             * countFloor is an int with no range check and defaults to 0 when unset.
             */
            private int countFloor;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUnitName() {
                return unitName;
            }

            public void setUnitName(String unitName) {
                this.unitName = unitName;
            }

            public int getCountFloor() {
                return countFloor;
            }

            public void setCountFloor(int countFloor) {
                this.countFloor = countFloor;
            }
        }
    }
}
