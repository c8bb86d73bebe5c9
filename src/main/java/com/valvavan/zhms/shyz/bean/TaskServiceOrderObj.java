/*
 * Wraps a list of rows, each holding a createDate and content as plain strings, with no parsing or
 * checks.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class TaskServiceOrderObj {

    /**
     * Stays null until setRows is called. getRows returns the same list reference it was given.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String createDate;
        private String content;

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
