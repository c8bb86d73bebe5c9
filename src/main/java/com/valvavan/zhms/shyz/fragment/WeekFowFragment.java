/*
 * Adds nothing to WeekFiveFragment; the duration string goes straight to its constructor.
 */
package com.valvavan.zhms.shyz.fragment;

/**
 * 星期四的巡逻时间段，与其余各天相同
 */
public class WeekFowFragment extends WeekFiveFragment {

    public WeekFowFragment() {
    }

    public WeekFowFragment(String duration) {
        super(duration);
    }
}
