/*
 * A single flat holder with four fields and plain accessors; nothing here links the fields
 * together.
 */
package com.valvavan.zhms.shyz.bean;

/**
 * One requested material: the chosen quantity and the stock it may not exceed.
 */
public class RequestGetMakeObj {

    private int id;
    private String name;
    /**
     * The setter accepts any int, including negatives or values above maxNumber, so keeping number
     * at or below maxNumber falls to the caller.
     */
    private int number;
    private int maxNumber;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getMaxNumber() {
        return maxNumber;
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
    }
}
