/*
 * Wraps a list of records under one ObjectBean, where each record holds an int isCollect and one
 * nested ApartmentInfoBean of text fields. Only RecordsBean and ApartmentInfoBean implement
 * Serializable, so a single record can go through Java serialization but the outer RentAndSaleObj
 * and its ObjectBean cannot. Callers read getObject().getRecords() and then each record's
 * getApartmentInfo(), any of which may return null.
 */
package com.valvavan.zhms.shyz.bean;

import java.io.Serializable;
import java.util.List;

public class RentAndSaleObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Serializing a record also writes its apartmentInfo, which works because
         * ApartmentInfoBean is Serializable too.
         */
        public static class RecordsBean implements Serializable {

            /**
             * An int rather than a boolean, defaulting to 0 when not set.
             */
            private int isCollect;
            private ApartmentInfoBean apartmentInfo;

            public int getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
            }

            public ApartmentInfoBean getApartmentInfo() {
                return apartmentInfo;
            }

            public void setApartmentInfo(ApartmentInfoBean apartmentInfo) {
                this.apartmentInfo = apartmentInfo;
            }

            public static class ApartmentInfoBean implements Serializable {

                private String name;
                /**
                 * Holds the interval as text exactly as given; no bounds are split out or checked.
                 */
                private String priceInterval;
                private String areaInterval;
                private String layoutCount;
                private String content;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPriceInterval() {
                    return priceInterval;
                }

                public void setPriceInterval(String priceInterval) {
                    this.priceInterval = priceInterval;
                }

                public String getAreaInterval() {
                    return areaInterval;
                }

                public void setAreaInterval(String areaInterval) {
                    this.areaInterval = areaInterval;
                }

                public String getLayoutCount() {
                    return layoutCount;
                }

                public void setLayoutCount(String layoutCount) {
                    this.layoutCount = layoutCount;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }
            }
        }
    }
}
