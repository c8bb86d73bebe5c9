/*
 * Hosts a four-tab screen: a ViewPager of four fragments plus four tab layouts whose background
 * and selected state follow the current page. init wires the listeners and reads the local user
 * from ConstantParser. Only when a user exists does it fill the fragment list, using one set of
 * four fragments when the character type is 1 and another set otherwise, and then attach the
 * adapter. Tab clicks move the pager; the pager's page-change listener then records currentIndex
 * and repaints the tabs through update, so tabs and pages stay in step whichever one the user
 * touches.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.SpiritualConcernActivity;
import com.valvavan.zhms.shyz.adapter.FragmentIndexAdapter03;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.fragment.SpiritualConcernMain01Fragment;
import com.valvavan.zhms.shyz.fragment.SpiritualConcernMain02Fragment;
import com.valvavan.zhms.shyz.fragment.SpiritualConcernMainFwoFragment;
import com.valvavan.zhms.shyz.fragment.SpiritualConcernMainThree02Fragment;
import com.valvavan.zhms.shyz.fragment.SpiritualConcernMainThreeFragment;
import com.valvavan.zhms.shyz.fragment.SpiritualConcernMainTwo02Fragment;
import com.valvavan.zhms.shyz.fragment.SpiritualConcernMainTwoFragment;
import com.valvavan.zhms.shyz.fragment.SpritualConcernMainFwo02Fragment;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_concern_spiritualmain)
public class SpiritualConcernMainActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_equipment_inspection)
    private FrameLayout fl_back_equipment_inspection;

    @ViewInject(R.id.vp_cruiser_main)
    private ViewPager vp_cruiser_main;

    @ViewInject(R.id.ll_cruiser_one)
    private LinearLayout ll_cruiser_one;

    @ViewInject(R.id.ll_cruiser_two)
    private LinearLayout ll_cruiser_two;

    @ViewInject(R.id.ll_cruiser_three)
    private LinearLayout ll_cruiser_three;

    @ViewInject(R.id.ll_cruiser_fwo)
    private LinearLayout ll_cruiser_fwo;

    @ViewInject(R.id.tv_equipment_inspection)
    private TextView tv_equipment_inspection;

    /**
     * Pages in tab order: indexes 0 to 3 belong to ll_cruiser_one, two, three and fwo, and both
     * update and TabOnelickListener depend on that order.
     */
    private ArrayList<Fragment> fragments;
    private FragmentIndexAdapter03 mFragmentIndexAdapter;

    /**
     * Page shown first, and afterwards the last page reported by the pager; only onPageSelected
     * writes it.
     */
    private int currentIndex = 0;

    private UserLocalObj userLocalObj;
    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        fl_back_equipment_inspection.setOnClickListener(this);
        tv_equipment_inspection.setOnClickListener(this);
        // Each tab listener carries a fixed page index, so a tab's position here must match its
        // fragment's position in initOrderOrWorker.
        ll_cruiser_one.setOnClickListener(new TabOnelickListener(0));
        ll_cruiser_two.setOnClickListener(new TabOnelickListener(1));
        ll_cruiser_three.setOnClickListener(new TabOnelickListener(2));
        ll_cruiser_fwo.setOnClickListener(new TabOnelickListener(3));
        fragments=new ArrayList<Fragment>();
        userLocalObj = ConstantParser.getUserLocalObj();
        // With no locally stored user, nothing is added and no adapter is set, so the pager stays
        // empty and the tabs keep their layout look.
        if(userLocalObj!=null){
            initOrderOrWorker();
        }
    }

    private void initOrderOrWorker() {
            // Type 1 gets the first fragment set; every other value gets the 02 set. clear() keeps
            // a repeated call from growing the list past four pages.
            if(userLocalObj.getCharacterType() == 1){
                fragments.clear();
                fragments.add(new SpiritualConcernMain01Fragment());
                fragments.add(new SpiritualConcernMainTwoFragment());
                fragments.add(new SpiritualConcernMainThreeFragment());
                fragments.add(new SpiritualConcernMainFwoFragment());
            }else{
                fragments.clear();
                fragments.add(new SpiritualConcernMain02Fragment());
                fragments.add(new SpiritualConcernMainTwo02Fragment());
                fragments.add(new SpiritualConcernMainThree02Fragment());
                fragments.add(new SpritualConcernMainFwo02Fragment());
            }
            initIndexFragmentAdapter();
    }

    private void initIndexFragmentAdapter() {
        // Returns early when the pager is missing or the list is empty; once initOrderOrWorker has
        // added four pages the check passes.
        if (vp_cruiser_main == null || fragments == null || fragments.size() <= 0) {
            return;
        }
        mFragmentIndexAdapter = new FragmentIndexAdapter03(getSupportFragmentManager(), fragments);
        vp_cruiser_main.setAdapter(mFragmentIndexAdapter);
        ll_cruiser_one.setSelected(true);
        vp_cruiser_main.setCurrentItem(currentIndex);
        // A limit of 3 keeps up to three pages on each side of the current one, so with four pages
        // every fragment stays alive instead of being rebuilt when swiped away.
        vp_cruiser_main.setOffscreenPageLimit(3);
        // The listener is added after setCurrentItem, so the initial page does not reach
        // onPageSelected; the update call below paints the tabs for that first page instead.
        vp_cruiser_main.addOnPageChangeListener(new TabOnPageChangeListener());
        update(currentIndex);
    }

    /**
     * Paints exactly one tab as active (bt_white_two background and selected) and the other three
     * as inactive (bt_white_fow, not selected). For example, index 2 highlights only
     * ll_cruiser_three. Values outside 0 to 3 change nothing.
     */
    private void update(int currentIndex) {
        switch (currentIndex) {
            case 0:
                ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_two);
                ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_fwo.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_one.setSelected(true);
                ll_cruiser_two.setSelected(false);
                ll_cruiser_three.setSelected(false);
                ll_cruiser_fwo.setSelected(false);
                break;
            case 1:
                ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_two);
                ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_fwo.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_one.setSelected(false);
                ll_cruiser_two.setSelected(true);
                ll_cruiser_three.setSelected(false);
                ll_cruiser_fwo.setSelected(false);
                break;
            case 2:
                ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_two);
                ll_cruiser_fwo.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_one.setSelected(false);
                ll_cruiser_two.setSelected(false);
                ll_cruiser_three.setSelected(true);
                ll_cruiser_fwo.setSelected(false);
                break;
            case 3:
                ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_fwo.setBackgroundResource(R.drawable.bt_white_two);
                ll_cruiser_one.setSelected(false);
                ll_cruiser_two.setSelected(false);
                ll_cruiser_three.setSelected(false);
                ll_cruiser_fwo.setSelected(true);
                break;

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_equipment_inspection:
                // Back closes this screen through ActivityTaskManeger using the base class's
                // mActivity.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_equipment_inspection:
                startAty(SpiritualConcernActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Click handler for one tab. It jumps the pager to its index without animation, and the
     * resulting onPageSelected does the repainting, so this listener never calls update itself.
     */
    private class TabOnelickListener implements View.OnClickListener {
        private int index = 0;

        public TabOnelickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            vp_cruiser_main.setCurrentItem(index, false);
        }
    }
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Copies the position into currentIndex for the four known pages; update is called
            // with the raw position either way.
            switch (position) {
                case 0:
                    currentIndex = 0;
                    break;
                case 1:
                    currentIndex = 1;
                    break;
                case 2:
                    currentIndex = 2;
                    break;
                case 3:
                    currentIndex = 3;
                    break;
            }
            update(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK is ignored and never passed on to the superclass
        // handler.
        if(resultCode == RESULT_OK){
            super.onActivityResult(requestCode, resultCode, data);
        }

    }
}
