package com.valvavan.zhms.shyz.bean;

/**
 * The part of a MakeNewOrderXunLuoObj that is sent to the server: the slot without its code.
 */
public class MakeNewOrderXunLuoSubObj {

    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
