/*
 * Serves ViewPager pages straight from a caller-supplied list of fragments.
 */
package com.valvavan.zhms.shyz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager pages from a fixed list of fragments.
 */
public class FragmentIndexAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so getCount and getItem always read the caller's current list.
     */
    private final List<Fragment> fragments;

    public FragmentIndexAdapter(FragmentManager fm, List<Fragment> fragments) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older lifecycle: off-screen pages get
        // setUserVisibleHint calls instead of being held at STARTED.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
