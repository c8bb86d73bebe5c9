/*
 * Nests apartment data three levels deep: the outer object field holds an ObjectBean, which holds
 * one ApartmentInfoBean, which holds summary text and a list of DetailsBean entries. Reading a
 * single detail means walking getObject().getApartmentInfo().getDetails().get(i). Every link in
 * that chain is null until its setter runs, so each step needs a null check. No level copies or
 * validates what it stores.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class HourseProceedDetailObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * ObjectBean only holds apartmentInfo and adds no other state.
     */
    public static class ObjectBean {

        private ApartmentInfoBean apartmentInfo;

        public ApartmentInfoBean getApartmentInfo() {
            return apartmentInfo;
        }

        public void setApartmentInfo(ApartmentInfoBean apartmentInfo) {
            this.apartmentInfo = apartmentInfo;
        }

        public static class ApartmentInfoBean {

            private String name;
            /**
             * priceInterval and areaInterval are each stored as one whole String rather than as
             * numbers, so any splitting into bounds is left to whoever reads them.
             */
            private String priceInterval;
            private String areaInterval;
            private String content;
            /**
             * layoutCount is also a String, so treating it as a count means parsing it first, and
             * a null or non-numeric value would make such a parse throw.
             */
            private String layoutCount;
            private String photos;
            /**
             * details may be null or empty. The list is held by reference, so adding to the list
             * returned by getDetails changes this bean.
             */
            private List<DetailsBean> details;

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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getLayoutCount() {
                return layoutCount;
            }

            public void setLayoutCount(String layoutCount) {
                this.layoutCount = layoutCount;
            }

            public String getPhotos() {
                return photos;
            }

            public void setPhotos(String photos) {
                this.photos = photos;
            }

            public List<DetailsBean> getDetails() {
                return details;
            }

            public void setDetails(List<DetailsBean> details) {
                this.details = details;
            }

            public static class DetailsBean {

                /**
                 * id and propertyId default to 0 when unset, and nothing here checks that
                 * propertyId matches any other record.
                 */
                private int id;
                private int propertyId;
                private String roomType;
                private String area;
                /**
                 * area and price are text, unlike the int fields beside them, so any units or
                 * formatting in them pass through untouched.
                 */
                private String price;
                /**
                 * multiBedroom is a plain int with no range check; any value, including a negative
                 * one, is stored as given.
                 */
                private int multiBedroom;
                private String photos;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public int getPropertyId() {
                    return propertyId;
                }

                public void setPropertyId(int propertyId) {
                    this.propertyId = propertyId;
                }

                public String getRoomType() {
                    return roomType;
                }

                public void setRoomType(String roomType) {
                    this.roomType = roomType;
                }

                public String getArea() {
                    return area;
                }

                public void setArea(String area) {
                    this.area = area;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public int getMultiBedroom() {
                    return multiBedroom;
                }

                public void setMultiBedroom(int multiBedroom) {
                    this.multiBedroom = multiBedroom;
                }

                public String getPhotos() {
                    return photos;
                }

                public void setPhotos(String photos) {
                    this.photos = photos;
                }
            }
        }
    }
}
