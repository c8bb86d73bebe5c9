package com.valvavan.zhms.shyz.bean;

/**
 * Reply whose object is plain text.
 */
public class VactionTwoObj {

    private String object;

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
