/*
 * Adds nothing to WeekFiveFragment; the duration string goes straight to its constructor.
 */
package com.valvavan.zhms.shyz.fragment;

/**
 * 星期六的巡逻时间段，与其余各天相同
 */
public class WeekSixFragment extends WeekFiveFragment {

    public WeekSixFragment() {
    }

    public WeekSixFragment(String duration) {
        super(duration);
    }
}
