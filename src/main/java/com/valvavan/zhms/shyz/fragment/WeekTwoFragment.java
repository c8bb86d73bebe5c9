/*
 * Adds nothing to WeekFiveFragment; the duration string goes straight to its constructor.
 */
package com.valvavan.zhms.shyz.fragment;

/**
 * 星期二的巡逻时间段，与其余各天相同
 */
public class WeekTwoFragment extends WeekFiveFragment {

    public WeekTwoFragment() {
    }

    public WeekTwoFragment(String duration) {
        super(duration);
    }
}
