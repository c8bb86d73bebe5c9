/*
 * Holds one String, MyName, read and written through its getter and setter.
 */
package com.valvavan.zhms.shyz.bean;

public class MyBeanObj {

    private String MyName;

    public String getMyName() {
        return MyName;
    }

    public void setMyName(String MyName) {
        this.MyName = MyName;
    }
}
