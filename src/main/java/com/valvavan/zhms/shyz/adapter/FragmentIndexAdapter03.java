package com.valvavan.zhms.shyz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * ViewPager pages from a fixed list of fragments, as FragmentIndexAdapter.
 */
public class FragmentIndexAdapter03 extends FragmentIndexAdapter {

    public FragmentIndexAdapter03(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
