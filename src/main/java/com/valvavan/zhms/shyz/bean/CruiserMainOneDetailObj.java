/*
 * Wraps a list of RowsBean entries, each a userName with a time string. The list is null until
 * setRows runs and is shared by reference with callers.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class CruiserMainOneDetailObj {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String userName;
        /**
         * Kept as raw text; nothing here parses it.
         */
        private String time;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
