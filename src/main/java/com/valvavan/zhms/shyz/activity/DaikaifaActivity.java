/*
 * Shows two pages in a ViewPager, a WareHouseFragment first and a VacationApplyFragment second,
 * with two tab labels above them. init builds the page list when a stored user exists, installs
 * the adapter and wires both tabs. Tapping a tab jumps the pager to its page. The pager's
 * selection callback then records the index and restyles the tabs through update. currentIndex is
 * the state shared between the setup code and that callback, and the back frame closes the screen
 * through the task manager.
 */
package com.valvavan.zhms.shyz.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.FragmentIndexAdapter03;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.fragment.VacationApplyFragment;
import com.valvavan.zhms.shyz.fragment.WareHouseFragment;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_daikaifa)
public class DaikaifaActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.tv_vaction_one)
    private TextView tv_vaction_one;
    @ViewInject(R.id.tv_vaction_two)
    private TextView tv_vaction_two;
    @ViewInject(R.id.vp_vaction_all)
    private ViewPager vp_vaction_all;
    /**
     * Page list handed to the adapter; its order fixes which tab index maps to which fragment.
     */
    private ArrayList<Fragment> fragments;
    private int currentIndex = 0;//选中的页卡 默认0
    private FragmentIndexAdapter03 mFragmentIndexAdapter;
    @ViewInject(R.id.fl_back_my)
    private FrameLayout fl_back_my;

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        fl_back_my.setOnClickListener(this);
        tv_vaction_one.setOnClickListener(new TabOnelickListener(0));
        tv_vaction_two.setOnClickListener(new TabOnelickListener(1));

        fragments = new ArrayList<Fragment>();
        UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
        // Pages are built only when a stored user exists; otherwise the list stays empty and
        // initIndexFragmentAdapter leaves the pager without an adapter.
        if (userLocalObj != null) {
            userLocalObj.getCharacterType();
            fragments.clear();
            WareHouseFragment wareHosefragment = new WareHouseFragment();
            VacationApplyFragment vacationApplyFragment = new VacationApplyFragment();
            fragments.add(wareHosefragment);
            fragments.add(vacationApplyFragment);
        }
        initIndexFragmentAdapter();
    }

    private void initIndexFragmentAdapter() {
        if (vp_vaction_all != null && fragments != null && fragments.size() > 0) {
            mFragmentIndexAdapter = new FragmentIndexAdapter03(getSupportFragmentManager(), fragments);
            vp_vaction_all.setAdapter(mFragmentIndexAdapter);

            tv_vaction_one.setSelected(true);
            //默认选中第一个页卡
            vp_vaction_all.setCurrentItem(currentIndex);
            // A limit of 1 keeps the neighbouring page alive, and with only two pages that means
            // both fragments stay created while switching between them.
            vp_vaction_all.setOffscreenPageLimit(1);
            vp_vaction_all.addOnPageChangeListener(new TabOnPageChangeListener());
            // The listener is added after setCurrentItem, and selecting the already-current page 0
            // raises no selection event anyway, so update is called directly to paint the initial
            // tab state.
            update(currentIndex);
        }
    }

    /**
     * Gives the tab at selectedPositon the bt_white_two background and the selected state, and the
     * other tab bt_white_fow and the unselected state; positions other than 0 and 1 leave both
     * tabs unchanged.
     */
    private void update(int selectedPositon) {
        switch (selectedPositon) {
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

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int selectedPositon) {
            switch (selectedPositon) {
                case 0: {
                    currentIndex = 0;
                    break;
                }
                case 1: {

                    currentIndex = 1;
                    break;
                }
            }
            update(selectedPositon);
        }
    }

    /**
     * Each tab label carries the fixed page index it switches to, 0 or 1.
     */
    private class TabOnelickListener implements View.OnClickListener {

        private int index = 0;

        public TabOnelickListener(int i) {
            index = i;
        }

        public void onClick(View v) {
            // Passing false jumps without the scroll animation; the tab styling is not changed
            // here but follows from onPageSelected.
            vp_vaction_all.setCurrentItem(index, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_my:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }
}
