/*
 * Adds nothing to WeekFiveFragment; the duration string goes straight to its constructor.
 */
package com.valvavan.zhms.shyz.fragment;

/**
 * 星期三的巡逻时间段，与其余各天相同
 */
public class WeekThreeFragment extends WeekFiveFragment {

    public WeekThreeFragment() {
    }

    public WeekThreeFragment(String duration) {
        super(duration);
    }
}
