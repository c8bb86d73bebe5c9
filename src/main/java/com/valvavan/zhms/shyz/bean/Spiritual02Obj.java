/*
 * Holds a single name String with a plain get and set.
 */
package com.valvavan.zhms.shyz.bean;

public class Spiritual02Obj {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
