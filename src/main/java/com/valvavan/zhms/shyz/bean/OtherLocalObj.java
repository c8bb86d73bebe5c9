package com.valvavan.zhms.shyz.bean;

/**
 * One choice of SingelSelectDialog: its text and whether it is selected.
 */
public class OtherLocalObj {

    private String title;
    private boolean select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
