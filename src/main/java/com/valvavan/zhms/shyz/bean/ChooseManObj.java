/*
 * Wraps a list of RowsBean entries, each pairing an int userId with userName and workCode strings.
 * The list is stored and returned by reference and is null until setRows runs.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class ChooseManObj {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * A primitive int, so an entry with no userId set reads 0.
         */
        private int userId;
        private String userName;
        private String workCode;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getWorkCode() {
            return workCode;
        }

        public void setWorkCode(String workCode) {
            this.workCode = workCode;
        }
    }
}
