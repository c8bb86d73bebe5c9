/*
 * Lays out housing numbers by floor: each RowsBean names a floor and holds a list of HouseNumsBean
 * entries, each pairing an int id with a housingNum string. A lookup walks
 * getRows().get(i).getHouseNums().get(j), and either list may be null.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class HouseObj {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * floor is a String, so floors compare as text: for example "10" sorts before "9".
         */
        private String floor;
        private List<HouseNumsBean> houseNums;

        public String getFloor() {
            return floor;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public List<HouseNumsBean> getHouseNums() {
            return houseNums;
        }

        public void setHouseNums(List<HouseNumsBean> houseNums) {
            this.houseNums = houseNums;
        }

        public static class HouseNumsBean {

            private int id;
            private String housingNum;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getHousingNum() {
                return housingNum;
            }

            public void setHousingNum(String housingNum) {
                this.housingNum = housingNum;
            }
        }
    }
}
