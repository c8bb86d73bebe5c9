/*
 * Wraps a list of rows, each holding an int id, a name and an int number.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class RepairTypeObj {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private int id;
        private String name;
        /**
         * A plain int with no range check here. It reads 0 when never set, so a zero cannot be
         * told apart from a missing value.
         */
        private int number;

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

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
