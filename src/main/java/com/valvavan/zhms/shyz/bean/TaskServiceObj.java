/*
 * Pairs a heading string with a list of RepairTypeObj.RowsBean rows; getRows returns the stored
 * list reference itself, so changes a caller makes to it show through.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class TaskServiceObj {
    private String headName;
    private List<RepairTypeObj.RowsBean> rows;

    public String getHeadName() {
        return headName;
    }

    public void setHeadName(String headName) {
        this.headName = headName;
    }

    public List<RepairTypeObj.RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RepairTypeObj.RowsBean> rows) {
        this.rows = rows;
    }
}
