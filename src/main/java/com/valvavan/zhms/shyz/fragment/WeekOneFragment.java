/*
 * Adds nothing to WeekFiveFragment; the duration string goes straight to its constructor.
 */
package com.valvavan.zhms.shyz.fragment;

/**
 * 星期一的巡逻时间段，与其余各天相同
 */
public class WeekOneFragment extends WeekFiveFragment {

    public WeekOneFragment() {
    }

    public WeekOneFragment(String duration) {
        super(duration);
    }
}
