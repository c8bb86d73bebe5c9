/*
 * Wraps a list of rows, each holding only a name and a code string. The list and its entries are
 * stored and returned exactly as given, with no copy or check.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class NoSignInSportObj {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String name;
        private String code;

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
