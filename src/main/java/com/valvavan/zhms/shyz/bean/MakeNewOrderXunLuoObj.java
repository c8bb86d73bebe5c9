/*
 * Plain holder with three String fields and matching accessors; no field is parsed or checked.
 */
package com.valvavan.zhms.shyz.bean;

/**
 * One patrol time slot being edited; code numbers the slot from 1.
 */
public class MakeNewOrderXunLuoObj {

    private String code;
    /**
     * startTime and endTime are free Strings, so nothing here ensures that either is well formed
     * or that the end falls after the start.
     */
    private String startTime;
    private String endTime;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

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
