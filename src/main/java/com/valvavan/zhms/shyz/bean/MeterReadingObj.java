/*
 * Wraps a list of RowsBean entries that each pair a name with an int number. The list is kept by
 * reference and may be null.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class MeterReadingObj {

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
         * number is an int, so it cannot hold fractional values.
         */
        private int number;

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
