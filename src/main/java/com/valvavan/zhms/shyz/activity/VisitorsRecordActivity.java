/*
 * Displays visitor records on two swipeable pages: NoVisitingFragment at index 0 and
 * VisitingFragment at index 1. The two tab labels are kept in step with the pager in both
 * directions. Tapping a tab jumps the pager to its index, and any page change, whether by tap or
 * swipe, restyles the tabs in TabOnPageChangeListener. The tab indices, the fragment order and the
 * switch cases all have to stay aligned.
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
import com.valvavan.zhms.shyz.fragment.NoVisitingFragment;
import com.valvavan.zhms.shyz.fragment.VisitingFragment;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 访客记录页面
 */
@ContentView(R.layout.activity_visitors_record)
public class VisitorsRecordActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tool_back)
    private LinearLayout tool_back;


    @ViewInject(R.id.tv_reservation_conduct)
    private TextView tv_reservation_conduct;
    @ViewInject(R.id.tv_reservation_over)
    private TextView tv_reservation_over;

    /**
     * viewpager
     */
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments;
    private FragmentIndexAdapter fragmentIndexAdapter;

    @Override
    protected void init() {


        // A new ViewPager already sits on page 0, so setCurrentItem(0) does not fire
        // onPageSelected. The first tab's selected look is therefore applied here by hand, and it
        // must match case 0 of the page listener.
        tv_reservation_conduct.setSelected(true);
        tv_reservation_over.setSelected(false);

        // bt_white_two marks the selected tab and bt_white_fow the unselected one, throughout this
        // file.
        tv_reservation_conduct.setBackgroundResource(R.drawable.bt_white_two);
        tv_reservation_over.setBackgroundResource(R.drawable.bt_white_fow);


        initData();
    }

    private void initData() {
        tool_back.setOnClickListener(this);

        // 初始化各fragment
        fragments = new ArrayList<Fragment>();
        // List order fixes the page index. This fragment is page 0 and maps to
        // tv_reservation_conduct.
        NoVisitingFragment noVisitingFragment = new NoVisitingFragment();
        fragments.add(noVisitingFragment);
        VisitingFragment visitingFragment = new VisitingFragment();
        fragments.add(visitingFragment);


        fragmentIndexAdapter = new FragmentIndexAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentIndexAdapter);
        // With only two pages, a limit of 1 keeps both fragments alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new TabOnPageChangeListener());
        // The indices 0 and 1 must match the fragment order above and the cases in onPageSelected.
        tv_reservation_conduct.setOnClickListener(new TabOnClickListener(0));
        tv_reservation_over.setOnClickListener(new TabOnClickListener(1));

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_back:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }

    /**
     * Each instance is bound to one page index at construction, which lets one class serve both
     * tabs.
     */
    private class TabOnClickListener implements View.OnClickListener {
        private int index = 0;

        public TabOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Switches without the scroll animation. onPageSelected still fires on a page change,
            // so the tab styling follows taps as well as swipes.
            viewPager.setCurrentItem(index, false);

        }

    }

    /**
     * 页面切换时更新标签选中状态
     *
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Only indices 0 and 1 exist; any other value would leave the tab styling unchanged.
            switch (arg0) {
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

}
