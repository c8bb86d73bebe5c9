/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves in this API:
 * written from this project's callers. Told the time each time a wheel turns.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
