/*
 * Holds one shop listing reached through two wrapper levels, getObject() then getShopInfo(), with
 * the listing's descriptive fields in ShopInfoBean. The accessors only store and return values, so
 * no field is checked, converted or defaulted beyond Java's own defaults. The fields price, area,
 * faceWidth, depth and layerHeight are kept as Strings, while shopType and totalLayer are ints.
 */
package com.valvavan.zhms.shyz.bean;

import java.util.List;

public class RentSPObj {

    /**
     * Null until setObject is called, so getObject().getShopInfo() throws a NullPointerException
     * on a fresh instance.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private ShopInfoBean shopInfo;

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public void setShopInfo(ShopInfoBean shopInfo) {
            this.shopInfo = shopInfo;
        }

        public static class ShopInfoBean {

            private String title;
            /**
             * An int with no fixed set of allowed values in this class; an unset type reads 0.
             */
            private int shopType;
            private String shopNature;
            private String currentStatus;
            private String supplyAndDemand;
            private String address;
            private String streetFront;
            private String area;
            /**
             * Kept as a String, so any arithmetic needs parsing first. Comparisons are textual:
             * "900" sorts after "1200".
             */
            private String price;
            private String faceWidth;
            private String depth;
            private String layerHeight;
            /**
             * An int, unlike depth and layerHeight, so it defaults to 0 rather than null when
             * absent.
             */
            private int totalLayer;
            /**
             * A single String rather than a list, unlike the facilities field below; this class
             * does not split it.
             */
            private String photos;
            /**
             * The list is stored by reference, so a caller that later changes the passed list also
             * changes what getBusinessSupportingFacilities returns.
             */
            private List<String> businessSupportingFacilities;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getShopType() {
                return shopType;
            }

            public void setShopType(int shopType) {
                this.shopType = shopType;
            }

            public String getShopNature() {
                return shopNature;
            }

            public void setShopNature(String shopNature) {
                this.shopNature = shopNature;
            }

            public String getCurrentStatus() {
                return currentStatus;
            }

            public void setCurrentStatus(String currentStatus) {
                this.currentStatus = currentStatus;
            }

            public String getSupplyAndDemand() {
                return supplyAndDemand;
            }

            public void setSupplyAndDemand(String supplyAndDemand) {
                this.supplyAndDemand = supplyAndDemand;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getStreetFront() {
                return streetFront;
            }

            public void setStreetFront(String streetFront) {
                this.streetFront = streetFront;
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

            public String getFaceWidth() {
                return faceWidth;
            }

            public void setFaceWidth(String faceWidth) {
                this.faceWidth = faceWidth;
            }

            public String getDepth() {
                return depth;
            }

            public void setDepth(String depth) {
                this.depth = depth;
            }

            public String getLayerHeight() {
                return layerHeight;
            }

            public void setLayerHeight(String layerHeight) {
                this.layerHeight = layerHeight;
            }

            public int getTotalLayer() {
                return totalLayer;
            }

            public void setTotalLayer(int totalLayer) {
                this.totalLayer = totalLayer;
            }

            public String getPhotos() {
                return photos;
            }

            public void setPhotos(String photos) {
                this.photos = photos;
            }

            /**
             * Returns the stored list itself, possibly null; modifying it edits this object's
             * state directly.
             */
            public List<String> getBusinessSupportingFacilities() {
                return businessSupportingFacilities;
            }

            public void setBusinessSupportingFacilities(List<String> businessSupportingFacilities) {
                this.businessSupportingFacilities = businessSupportingFacilities;
            }
        }
    }
}
