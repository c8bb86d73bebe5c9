/*
 * Minimal MultiItemEntity whose item type is whatever the constructor received; a
 * BaseMultiItemQuickAdapter uses that type to pick the row layout.
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TestLayoutBean implements MultiItemEntity {
    /**
     * Four type codes, 2 through 5, for callers to pass to the constructor.
     */
    public final static int ITEMONE = 2;
    public final static int ITEMTWO = 3;
    public final static int ITEMTHREE = 4;
    public final static int ITEMFWO = 5;

    private int fieldType;

    public TestLayoutBean(int fieldType) {
        this.fieldType = fieldType;
    }

    @Override
    public int getItemType() {
        return this.fieldType;
    }
}
