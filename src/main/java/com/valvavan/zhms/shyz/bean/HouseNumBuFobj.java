/*
 * Wraps a list of RowsBean entries that each carry only a housingNum string. The list and its
 * entries are stored and returned by reference, and may be null.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class HouseNumBuFobj {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String housingNum;

        public String getHousingNum() {
            return housingNum;
        }

        public void setHousingNum(String housingNum) {
            this.housingNum = housingNum;
        }
    }
}
