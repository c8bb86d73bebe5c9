package com.valvavan.zhms.shyz.bean;

/**
 * One row of the popup list in GezhiTaskFinishOrderActivity.
 */
public class PopwindowObj {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
