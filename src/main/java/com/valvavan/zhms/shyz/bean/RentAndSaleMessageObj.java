/*
 * Holds one ObjectBean that gathers a single apartment detail record with three lists: facility
 * type strings, pay standards and further apartment detail entries. Prices, areas and room counts
 * are all text, so any numeric use needs parsing by the caller. Readers reach every part through
 * getObject(), and each of the four parts may be null on its own when it was not set. The two
 * apartment detail beans share five fields but are separate types, so code written for one does
 * not accept the other.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class RentAndSaleMessageObj {

    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        /**
         * A single record rather than a list, unlike the three fields that follow.
         */
        private ApartmentDetailsBean apartmentDetails;
        /**
         * Plain strings, with no bean per entry.
         */
        private List<String> roomSupportingFacilitiesType;
        /**
         * Each entry pairs a name with a price and a unit, all kept as text.
         */
        private List<PayStandardsBean> payStandards;
        /**
         * Entries keep the order of the list given to the setter.
         */
        private List<ApartmentDetailsListBean> apartmentDetailsList;

        public ApartmentDetailsBean getApartmentDetails() {
            return apartmentDetails;
        }

        public void setApartmentDetails(ApartmentDetailsBean apartmentDetails) {
            this.apartmentDetails = apartmentDetails;
        }

        public List<String> getRoomSupportingFacilitiesType() {
            return roomSupportingFacilitiesType;
        }

        public void setRoomSupportingFacilitiesType(List<String> roomSupportingFacilitiesType) {
            this.roomSupportingFacilitiesType = roomSupportingFacilitiesType;
        }

        public List<PayStandardsBean> getPayStandards() {
            return payStandards;
        }

        public void setPayStandards(List<PayStandardsBean> payStandards) {
            this.payStandards = payStandards;
        }

        public List<ApartmentDetailsListBean> getApartmentDetailsList() {
            return apartmentDetailsList;
        }

        public void setApartmentDetailsList(List<ApartmentDetailsListBean> apartmentDetailsList) {
            this.apartmentDetailsList = apartmentDetailsList;
        }

        /**
         * Carries address, which ApartmentDetailsListBean lacks; that type instead carries id and
         * propertyId, which this one lacks.
         */
        public static class ApartmentDetailsBean {

            private String roomType;
            /**
             * Text kept as given, with no numeric check.
             */
            private String price;
            private String area;
            private String multiBedroom;
            private String address;
            /**
             * One string for photos; splitting it into several, if needed, is left to the reader.
             */
            private String photos;

            public String getRoomType() {
                return roomType;
            }

            public void setRoomType(String roomType) {
                this.roomType = roomType;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getMultiBedroom() {
                return multiBedroom;
            }

            public void setMultiBedroom(String multiBedroom) {
                this.multiBedroom = multiBedroom;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPhotos() {
                return photos;
            }

            public void setPhotos(String photos) {
                this.photos = photos;
            }
        }

        public static class ApartmentDetailsListBean {

            private int id;
            /**
             * An int here, though MyIssueObj keeps propertyId as a String, so values from the two
             * beans must be converted before comparing.
             */
            private int propertyId;
            private String roomType;
            private String price;
            private String area;
            private String multiBedroom;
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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getMultiBedroom() {
                return multiBedroom;
            }

            public void setMultiBedroom(String multiBedroom) {
                this.multiBedroom = multiBedroom;
            }

            public String getPhotos() {
                return photos;
            }

            public void setPhotos(String photos) {
                this.photos = photos;
            }
        }

        public static class PayStandardsBean {

            private String name;
            private String price;
            /**
             * Stored apart from price; this class does not join the two.
             */
            private String unit;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }
        }
    }
}
