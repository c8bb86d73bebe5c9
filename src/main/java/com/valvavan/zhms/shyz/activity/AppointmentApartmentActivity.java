/*
 * Shows two reservation tabs, in progress and finished, as ViewPager pages that hold one fragment
 * each. Headers and pager are kept in sync two ways. Clicking a header moves the pager to that
 * header's index, and selecting a page toggles the headers' selected state and swaps their
 * backgrounds. init sets the first header's look directly, since the page listener is added only
 * after page 0 is already current.
 */
package com.valvavan.zhms.shyz.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.FragmentIndexAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.fragment.HourseAccomplishFragment;
import com.valvavan.zhms.shyz.fragment.HourseProceedFragment;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 物业预约
 */
@ContentView(R.layout.activity_appointment_apartment)
public class AppointmentApartmentActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    @ViewInject(R.id.tool_back)
    private LinearLayout tool_back;

    private FragmentIndexAdapter fragmentIndexAdapter;
    private ArrayList<Fragment> fragments;
    @ViewInject(R.id.tv_reservation_conduct)
    private TextView tv_reservation_conduct;
    @ViewInject(R.id.tv_reservation_over)
    private TextView tv_reservation_over;

    @Override
    protected void init() {
        // This matches page 0, which the pager shows first. No page-selected callback runs for
        // that initial state, so the headers are set here by hand.
        tv_reservation_conduct.setSelected(true);
        tv_reservation_over.setSelected(false);
        tv_reservation_conduct.setBackgroundResource(R.drawable.bt_white_two);
        tv_reservation_over.setBackgroundResource(R.drawable.bt_white_fow);
        initData();
    }

    private void initData() {
        tool_back.setOnClickListener(this);
        fragments = new ArrayList<>();
        HourseProceedFragment hourseProceedFragment = new HourseProceedFragment();
        HourseAccomplishFragment hourseAccomplishFragment = new HourseAccomplishFragment();
        // The order of this list fixes the tab indexes: 0 is HourseProceedFragment and 1 is
        // HourseAccomplishFragment, matching the indexes given to TabOnClickListener below.
        fragments.add(hourseProceedFragment);
        fragments.add(hourseAccomplishFragment);
        fragmentIndexAdapter = new FragmentIndexAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentIndexAdapter);
        // A limit of 1 keeps one neighbouring page on each side alive, so with two pages both
        // fragments stay attached.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new TabOnPageChangeListener());
        tv_reservation_conduct.setOnClickListener(new TabOnClickListener(0));
        tv_reservation_over.setOnClickListener(new TabOnClickListener(1));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_back:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        /**
         * The selected header gets bt_white_two and the other gets bt_white_fow. Positions other
         * than 0 and 1 leave the headers unchanged.
         */
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    tv_reservation_conduct.setSelected(true);
                    tv_reservation_over.setSelected(false);
                    tv_reservation_conduct.setBackgroundResource(R.drawable.bt_white_two);
                    tv_reservation_over.setBackgroundResource(R.drawable.bt_white_fow);
                    break;
                case 1:
                    tv_reservation_conduct.setSelected(false);
                    tv_reservation_over.setSelected(true);
                    tv_reservation_conduct.setBackgroundResource(R.drawable.bt_white_fow);
                    tv_reservation_over.setBackgroundResource(R.drawable.bt_white_two);
                    break;
            }
        }
    }

    /**
     * 头标点击监听
     */
    private class TabOnClickListener implements View.OnClickListener {
        /**
         * Holds the page index this header moves to, fixed at construction.
         */
        private int index = 0;

        public TabOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Passing false skips the scroll animation. When the page actually changes,
            // onPageSelected still fires and updates the headers.
            viewPager.setCurrentItem(index, false);
        }

    }
}
