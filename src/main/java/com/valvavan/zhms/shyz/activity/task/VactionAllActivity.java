/*
 * Hosts two vacation-order fragments in a ViewPager under a pair of tab buttons and keeps the tab
 * highlight in step with the shown page. initData builds the fragment list and then sets up the
 * pager. initEvent runs afterwards and makes each tab jump to its page. Every page change, whether
 * by swipe or by a tab tap, goes through TabOnPageChangeListener, which stores currentIndex and
 * calls update to swap the tab backgrounds and selected states.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.FragmentIndexAdapter03;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.fragment.VactionOneFragment;
import com.valvavan.zhms.shyz.fragment.VactionTwoFragment;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_vaction_all)
public class VactionAllActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_all)
    private FrameLayout fl_back_all;

    @ViewInject(R.id.tv_victory_all)
    private TextView tv_victory_all;


    @ViewInject(R.id.vp_vaction_all)
    private ViewPager vp_vaction_all;

    @ViewInject(R.id.tv_vaction_one)
    private TextView tv_vaction_one;

    @ViewInject(R.id.tv_vaction_two)
    private TextView tv_vaction_two;


    private FragmentIndexAdapter03 mFragmentIndexAdapter;
    private ArrayList<Fragment> fragments;
    /**
     * Index of the shown page, 0 or 1; set by the page listener and used as the first page when
     * the pager is set up.
     */
    private int currentIndex = 0;
    private String[] titles;

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    //为导航加载adapter
    private void initIndexFragmentAdapter() {
        // Setup is skipped entirely if the pager is null or the fragment list is null or empty, so
        // initData must fill fragments before calling this.
        if (vp_vaction_all != null && fragments != null && fragments.size() > 0) {
            mFragmentIndexAdapter = new FragmentIndexAdapter03(getSupportFragmentManager(), fragments);
            vp_vaction_all.setAdapter(mFragmentIndexAdapter);
            //默认加载第一个
            tv_vaction_one.setSelected(true);
            vp_vaction_all.setCurrentItem(currentIndex);
            //设置ViewPager一次性加载的数量，可防止点击切换时重复创建fragment
            vp_vaction_all.setOffscreenPageLimit(2);
            vp_vaction_all.addOnPageChangeListener(new TabOnPageChangeListener());
            //父控件背景随子控件更新
            update(currentIndex);
        }
    }

    //父控件背景随子控件更新
    private void update(int index) {
        // Any index other than 0 or 1 leaves both tabs unchanged.
        switch (index) {
            case 0:
                tv_vaction_one.setBackgroundResource(R.drawable.bt_white_two);
                tv_vaction_two.setBackgroundResource(R.drawable.bt_white_fow);
                tv_vaction_one.setSelected(true);
                tv_vaction_two.setSelected(false);
                break;
            case 1:
                tv_vaction_one.setBackgroundResource(R.drawable.bt_white_fow);
                tv_vaction_two.setBackgroundResource(R.drawable.bt_white_two);
                tv_vaction_one.setSelected(false);
                tv_vaction_two.setSelected(true);
                break;
        }
    }

    //给导航设置点击事件
    private void initEvent() {
        tv_vaction_one.setOnClickListener(new TabOnelickListener(0));
        tv_vaction_two.setOnClickListener(new TabOnelickListener(1));
    }

    private void initData() {
        fragments = new ArrayList<>();
        fragments.add(new VactionOneFragment());
        fragments.add(new VactionTwoFragment());
        titles = getResources().getStringArray(R.array.news_titles);
        initIndexFragmentAdapter();
        fl_back_all.setOnClickListener(this);
        tv_victory_all.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_all:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_victory_all:
                startAty(VactionTwoActivity.class);
                break;
        }
    }

    //导航监听
    private class TabOnelickListener implements View.OnClickListener {
        private int index = 0;

        public TabOnelickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // false switches without the slide animation; the pager still reports the new page to
            // TabOnPageChangeListener, which then updates the tabs.
            vp_vaction_all.setCurrentItem(index, false);
        }
    }

    //为Viewpager添加监听事件
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {
            // Only 0 and 1 are stored in currentIndex; update is still called with the raw index.
            switch (index) {
                case 0:
                    currentIndex = 0;
                    break;
                case 1:
                    currentIndex = 1;
                    break;
            }
            //父控件背景随子控件更新
            update(index);
        }
    }
}
