/*
 * Wraps one integer list, rows, which is stored and returned by reference and is null until
 * setRows runs.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class BuildingLoadPropertyObj {

    private List<Integer> rows;

    public List<Integer> getRows() {
        return rows;
    }

    public void setRows(List<Integer> rows) {
        this.rows = rows;
    }
}
