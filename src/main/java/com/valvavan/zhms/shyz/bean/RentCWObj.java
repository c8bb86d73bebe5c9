/*
 * Holds one parking space record inside two wrapper levels. The outer object points to an
 * ObjectBean, which points to a ParkingSpaceInfoBean that carries the space's fields. Every
 * accessor stores or returns a field exactly as given, with no checks. Reading an inner field
 * takes getObject().getParkingSpaceInfo(), and each step yields null when its setter was never
 * called.
 */
package com.valvavan.zhms.shyz.bean;

public class RentCWObj {

    /**
     * Stays null until setObject runs, so callers must check it before reaching the nested info.
     */
    private ObjectBean object;

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    public static class ObjectBean {

        private ParkingSpaceInfoBean parkingSpaceInfo;

        public ParkingSpaceInfoBean getParkingSpaceInfo() {
            return parkingSpaceInfo;
        }

        public void setParkingSpaceInfo(ParkingSpaceInfoBean parkingSpaceInfo) {
            this.parkingSpaceInfo = parkingSpaceInfo;
        }

        /**
         * A static nested class, so it can be created on its own without an ObjectBean instance.
         */
        public static class ParkingSpaceInfoBean {

            private int parkingLotId;
            private String code;
            private String address;
            private String area;
            /**
             * Held as a double, so it reads 0.0 when unset. Decimal prices may carry binary
             * rounding; for example, 0.1 plus 0.2 is not exactly 0.3.
             */
            private double price;
            private String supplyAndDemand;
            private String photo;

            public int getParkingLotId() {
                return parkingLotId;
            }

            public void setParkingLotId(int parkingLotId) {
                this.parkingLotId = parkingLotId;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getSupplyAndDemand() {
                return supplyAndDemand;
            }

            public void setSupplyAndDemand(String supplyAndDemand) {
                this.supplyAndDemand = supplyAndDemand;
            }

            public String getPhoto() {
                return photo;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }
        }
    }
}
