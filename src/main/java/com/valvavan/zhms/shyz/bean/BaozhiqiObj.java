/*
 * Holds a unit name and its list of warranty lines, each line pairing a content text with an end
 * date.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class BaozhiqiObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private String unitName;
        /**
         * Null until set; there is no initializer, so callers must check before iterating.
         */
        private List<WarrantyDetailedsBean> warrantyDetaileds;

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public List<WarrantyDetailedsBean> getWarrantyDetaileds() {
            return warrantyDetaileds;
        }

        public void setWarrantyDetaileds(List<WarrantyDetailedsBean> warrantyDetaileds) {
            this.warrantyDetaileds = warrantyDetaileds;
        }

        public static class WarrantyDetailedsBean {

            private String warrantyContent;
            /**
             * Kept as text exactly as received; no parsing or comparison happens here.
             */
            private String endDate;

            public String getWarrantyContent() {
                return warrantyContent;
            }

            public void setWarrantyContent(String warrantyContent) {
                this.warrantyContent = warrantyContent;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }
        }
    }
}
