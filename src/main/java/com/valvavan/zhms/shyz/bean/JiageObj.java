/*
 * Wraps a list of name and price pairs in RowsBean entries, with price held as text, so summing
 * prices means parsing each one. The list is stored and returned by reference.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class JiageObj {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String name;
        private String price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
