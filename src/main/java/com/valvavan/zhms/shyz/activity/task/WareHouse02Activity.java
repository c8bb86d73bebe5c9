/*
 * Shows a two-tab screen where a ViewPager hosts two fragments, with a search box shared between
 * them. The Intent extra "menuChildList" is scanned for the entry whose code is "work_depository",
 * and that entry's children are passed to both fragments. init must run initPermission before
 * initData because the fragments are built from that list. Tapping a tab label or swiping changes
 * the page, and the page listener then updates currentIndex and restyles the labels. Each change
 * in the search text is forwarded only to the fragment on the current page.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.FragmentIndexAdapter03;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.fragment.WareHouse04Fragment;
import com.valvavan.zhms.shyz.fragment.WareHouse05Fragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_ware_house02)
public class WareHouse02Activity extends BaseActivity implements View.OnClickListener {
    /**
     * 切换的Data
     */
    private ArrayList<Fragment> fragments;
    @ViewInject(R.id.vp_vaction_all)
    private ViewPager vp_vaction_all;
    private FragmentIndexAdapter03 mFragmentIndexAdapter;
    private WareHouse05Fragment wareHouse05Fragment;
    private WareHouse04Fragment wareHouse04Fragment;
    @ViewInject(R.id.fl_back_cangku)
    private FrameLayout fl_back_cangku;
    private String[] titles;
    /**
     * Changed only by the page change listener; it decides which fragment receives search text.
     */
    private int currentIndex = 0;
    @ViewInject(R.id.tv_vaction_one)
    private TextView tv_vaction_one;
    @ViewInject(R.id.tv_vaction_two)
    private TextView tv_vaction_two;
    @ViewInject(R.id.tv_victory_all)
    private TextView tv_victory_all;
    @ViewInject(R.id.tv_search)
    private EditText tv_search;


    /**
     * Starts as an empty list, so both fragments still get a non-null list when no entry matches.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    /**
     * Holds the last text forwarded to a fragment; it is compared against new text so that
     * identical text is not sent twice.
     */
    private String serchStr="";
    @Override
    protected void init() {
        initPermission();
        initData();
        initEvent();
    }

    private void initPermission() {
        // The extra must be a serializable list of these child beans; the cast is unchecked.
        List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList = (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX>) getIntent().getSerializableExtra("menuChildList");
        for (int i = 0; i < menuChildList.size(); i++) {
            // If several entries share this code, the last one wins.
            if (menuChildList.get(i).getCode().equals("work_depository")) {
                menuChildList1 = menuChildList.get(i).getMenuChildList();
            }
        }
    }

    private void initEvent() {
        tv_vaction_one.setOnClickListener(new TabOnelickListener(0));
        tv_vaction_two.setOnClickListener(new TabOnelickListener(1));
        tv_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cleared text is always forwarded, even when serchStr is already empty, so the
                // fragment can reset its search.
                if (TextUtils.isEmpty(editable.toString())) {
                    serchStr = "";
                    coordinateChilder();
                    return;
                }

                // For example, typing "ab" forwards "ab"; another change that leaves the text "ab"
                // is skipped.
                if (!serchStr.equals(editable.toString())) {
                    serchStr = editable.toString();
                    coordinateChilder();
                }
            }
        });
    }

    private void initData() {
        fragments = new ArrayList<>();
        // The fragments are created only when a local user object exists; otherwise the list stays
        // empty and adapter setup returns early.
        if (ConstantParser.getUserLocalObj() != null) {
            wareHouse05Fragment = new WareHouse05Fragment(menuChildList1);
            wareHouse04Fragment = new WareHouse04Fragment(menuChildList1);
            // Insertion order fixes the page indices: page 0 is wareHouse05Fragment and page 1 is
            // wareHouse04Fragment, which coordinateChilder relies on.
            fragments.add(wareHouse05Fragment);
            fragments.add(wareHouse04Fragment);
        }
        titles = getResources().getStringArray(R.array.news_titles);
        initIndexFragmentAdapter();
        fl_back_cangku.setOnClickListener(this);
        tv_victory_all.setOnClickListener(this);
    }

    private void initIndexFragmentAdapter() {
        // Returns without an adapter if the pager was not injected or there are no fragments.
        if (vp_vaction_all == null) return;
        if (fragments == null || fragments.size() <= 0) return;

        //初始化适配器
        mFragmentIndexAdapter = new FragmentIndexAdapter03(getSupportFragmentManager(), fragments);

        vp_vaction_all.setAdapter(mFragmentIndexAdapter);

        tv_vaction_one.setSelected(true);
        vp_vaction_all.setCurrentItem(currentIndex);
        // With only two pages, a limit of 1 keeps both fragments alive while either one is shown.
        vp_vaction_all.setOffscreenPageLimit(1);

        vp_vaction_all.addOnPageChangeListener(new TabOnPageChangeListener());
        // The listener reacts only to later page changes, so the initial tab styling is applied
        // here.
        update(currentIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_cangku:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_victory_all:
                startAty(MyRequestWareActivity.class);
                break;
        }
    }

    /**
     * Index 0 or 1 swaps the background drawables and the selected state between the two labels;
     * any other index changes nothing.
     */
    private void update(int index) {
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
            default:
                break;
        }
    }

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int index) {
            // Only pages 0 and 1 change currentIndex; other indices leave it unchanged.
            switch (index) {
                case 0:
                    currentIndex = 0;
                    break;
                case 1:
                    currentIndex = 1;
                    break;
                default:
                    break;
            }
            update(index);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Each instance is bound to one page index when it is constructed.
     */
    private class TabOnelickListener implements View.OnClickListener {
        private int index = 0;

        public TabOnelickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Jumps without animation; the page listener still receives onPageSelected, which
            // keeps currentIndex and the label styling in step.
            vp_vaction_all.setCurrentItem(index, false);
        }
    }

    /*
    通过输入框输入内容来协调子页面的搜索功能
     */
    private void coordinateChilder() {

        // Only the visible page's fragment gets the text; switching pages does not resend the
        // current text to the newly shown fragment.
        if(currentIndex==0 && wareHouse05Fragment != null){
            wareHouse05Fragment.coordinateChilder(serchStr);
        }

        if(currentIndex==1 && wareHouse04Fragment != null){
            wareHouse04Fragment.coordinateChilder(serchStr);
        }
    }



}
