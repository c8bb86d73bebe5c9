/*
 * Adds nothing to WeekFiveFragment; the duration string goes straight to its constructor.
 */
package com.valvavan.zhms.shyz.fragment;

/**
 * 星期日的巡逻时间段，与其余各天相同
 */
public class WeekSevenFragment extends WeekFiveFragment {

    public WeekSevenFragment() {
    }

    public WeekSevenFragment(String duration) {
        super(duration);
    }
}
