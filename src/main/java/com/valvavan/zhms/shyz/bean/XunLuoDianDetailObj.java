/*
 * Holds three int values for one patrol spot: its id, an interval time and an order position, each
 * reading 0 until set.
 */
package com.valvavan.zhms.shyz.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding,
 * removing or retyping a field changes it.
 */
public class XunLuoDianDetailObj implements Serializable {
    private int patrolSpotId;
    private int intervalTime;
    private int inOrder;

    public int getPatrolSpotId() {
        return patrolSpotId;
    }

    public void setPatrolSpotId(int patrolSpotId) {
        this.patrolSpotId = patrolSpotId;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public int getInOrder() {
        return inOrder;
    }

    public void setInOrder(int inOrder) {
        this.inOrder = inOrder;
    }
}
