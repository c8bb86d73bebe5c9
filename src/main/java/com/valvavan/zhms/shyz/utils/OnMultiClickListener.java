package com.valvavan.zhms.shyz.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that acts only after a run of taps: onMultiClick fires once count taps have
 * come within the time window that began with the first tap of the run. By default every single
 * tap fires.
 */
public abstract class OnMultiClickListener implements View.OnClickListener {

    private int count = 1;
    private long windowMillis = 1000L;
    private int taps;
    private long firstTapTime;

    public abstract void onMultiClick(View v);

    public void setContinuous(int count, long windowMillis) {
        this.count = count;
        this.windowMillis = windowMillis;
        taps = 0;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        if (taps == 0 || now - firstTapTime > windowMillis) {
            taps = 1;
            firstTapTime = now;
        } else {
            taps++;
        }
        if (taps >= count) {
            taps = 0;
            onMultiClick(v);
        }
    }
}
