/*
 * Two-page screen for service and maintenance orders of one equipment maintenance id. initData
 * builds both fragments with the same arguments and puts them in a ViewPager. update(index) keeps
 * the two tab labels' selected state in step with the page. Tapping a label calls update and jumps
 * the pager without animation, while swiping reaches update through TabOnPageChangeListener.
 */
package com.valvavan.zhms.shyz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.FragmentIndexAdapter;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.fragment.MaintainOrderFragment;
import com.valvavan.zhms.shyz.fragment.ServiceOrderFragment;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @description 保养记录
 */
@ContentView(R.layout.activity_maintenance_record)
public class MaintenanceRecordActivity extends BaseActivity implements View.OnClickListener{

    //viewpager
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;

    //fragment
    private ArrayList<Fragment> fragments;

    /**
     * Page 0 of the pager.
     */
    private ServiceOrderFragment serviceOrderFragment ;

    /**
     * Page 1 of the pager.
     */
    private MaintainOrderFragment maintainOrderFragment;

    @ViewInject(R.id.tv_reservation_conduct)
    private TextView tv_reservation_conduct;

    //已完成
    @ViewInject(R.id.tv_reservation_over)
    private TextView tv_reservation_over;

    @ViewInject(R.id.tool_back)
    private LinearLayout tool_back;

    @ViewInject(R.id.tool_title)
    private TextView tool_title;

    private FragmentIndexAdapter fragmentIndexAdapter;


    @Override
    protected void init() {
        tv_reservation_conduct.setOnClickListener(this);
        tv_reservation_over.setOnClickListener(this);
        // update(0) runs before the pager is set up, so the first label is highlighted from the
        // start.
        update(0);
        initData();
    }
    private void initData() {
        serviceOrderFragment = new ServiceOrderFragment();
        maintainOrderFragment = new MaintainOrderFragment();

        Bundle bundle = new Bundle();
        // One Bundle is shared by both fragments. "str" carries the "equipmentMaintenanceId"
        // extra, or -1 if it is absent.
        bundle.putInt("str",getIntent().getIntExtra("equipmentMaintenanceId",-1));
        serviceOrderFragment.setArguments(bundle);
        maintainOrderFragment.setArguments(bundle);

        tool_back.setOnClickListener(this);
        fragments = new ArrayList<Fragment>();
        fragments.add(serviceOrderFragment);
        fragments.add(maintainOrderFragment);
        fragmentIndexAdapter = new FragmentIndexAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentIndexAdapter);
        // With two pages, a limit of 1 keeps the neighbouring page, so both fragments stay created
        // while switching.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setCurrentItem(0);
        viewPager.addOnPageChangeListener(new TabOnPageChangeListener());
        String name = getIntent().getStringExtra("name");
        // Without a "name" extra, the title keeps the layout's text.
        if (name!=null)
        {
            tool_title.setText(name);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tool_back:
                finish();
                break;
            case R.id.tv_reservation_conduct:
                // update is called here as well as through onPageSelected; running it twice only
                // sets the same selected states.
                update(0);
                viewPager.setCurrentItem(0,false);
                break;
            case R.id.tv_reservation_over:
                update(1);
                viewPager.setCurrentItem(1,false);
                break;

        }
    }


    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Swipes land here, keeping the labels in step with the visible page.
         */
        public void onPageSelected(int arg0) {
            update(arg0);

        }

        public void onPageScrollStateChanged(int arg0) {

        }

    }

    private void update(int index) {
        // Indices other than 0 and 1 leave both labels unchanged.
        switch (index) {


            case 0:
                tv_reservation_conduct.setSelected(true);
                tv_reservation_over.setSelected(false);
                break;

            case 1:
                tv_reservation_conduct.setSelected(false);
                tv_reservation_over.setSelected(true);

                break;



        }
    }

    /**
     * Jumps the pager to the index fixed at construction, without animation. It does not call
     * update, so highlighting relies on onPageSelected.
     */
    private class TabOnClickListener implements View.OnClickListener {
        private int index = 0;

        //记录对应的页面索引
        public TabOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(index,false);
        }
    }



}
