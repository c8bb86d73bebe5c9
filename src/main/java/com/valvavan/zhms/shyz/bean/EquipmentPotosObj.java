/*
 * Carries a single photos string, null until set, with a plain getter and setter.
 */
package com.valvavan.zhms.shyz.bean;

public class EquipmentPotosObj {

    private String photos;

    public String getPhotos() {
        return photos;
    }

    public void setPhotos(String photos) {
        this.photos = photos;
    }
}
