/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry serves in this API:
 * written from this project's callers. Told the confirmed time and the view the picker was shown
 * for.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
