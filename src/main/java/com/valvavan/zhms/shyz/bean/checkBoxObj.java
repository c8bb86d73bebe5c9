/*
 * Holds a key position and a value position as two ints; the fields have no access modifier, so
 * same-package code can read or write them directly.
 */
package com.valvavan.zhms.shyz.bean;

public class checkBoxObj {
    int keyPosition;
    int valuePosition;

    public int getKeyPosition() {
        return keyPosition;
    }

    public void setKeyPosition(int keyPosition) {
        this.keyPosition = keyPosition;
    }

    public int getValuePosition() {
        return valuePosition;
    }

    public void setValuePosition(int valuePosition) {
        this.valuePosition = valuePosition;
    }
}
