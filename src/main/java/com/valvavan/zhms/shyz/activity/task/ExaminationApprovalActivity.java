/*
 * Hosts a two-page approval screen: a ViewPager holds two list fragments, two tab layouts switch
 * between the pages, and a search box sends its text to the fragment that is showing. init calls
 * initData before it attaches the search watcher, so the fragment fields are set before any text
 * can arrive. If no local user is found, the fragments are never created and searches do nothing.
 * currentIndex is the state the parts share: the page-change listener writes it, and the search
 * forwarding reads it to pick a fragment.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.FragmentIndexAdapter03;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.fragment.ExaminationApproval01Fragment;
import com.valvavan.zhms.shyz.fragment.ExaminationApproval02Fragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * MD审批
 */
@ContentView(R.layout.activity_examination_approval)
public class ExaminationApprovalActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 作用: 返回
     */
    @ViewInject(R.id.fl_back_equipment_task)
    private FrameLayout fl_back_equipment_task;

    /**
     * 作用: 第一个标签页
     */
    @ViewInject(R.id.ll_cruiser_one)
    private LinearLayout ll_cruiser_one;


    /**
     * 作用: 第二个标签页
     */
    @ViewInject(R.id.ll_cruiser_two)
    private LinearLayout ll_cruiser_two;

    /**
     * 作用: 切换Fragment
     */
    @ViewInject(R.id.vp_repairstask_main)
    private ViewPager vp_repairstask_main;


    /**
     * 作用: FragmentIndexAdapter03
     */
    private FragmentIndexAdapter03 mFragmentIndexAdapter;

    /**
     * 作用: FragmentList
     */
    private ArrayList<Fragment> fragments;

    /**
     * 作用: 用户信息
     */
    private UserLocalObj userLocalObj;


    /**
     * 作用: 当前页
     */
    private int currentIndex = 0;

    /**
     * 作用: 搜索框
     */
    @ViewInject(R.id.tv_search)
    private EditText tv_search;

    /**
     * These are kept as fields so search text can reach the same fragment instances the adapter
     * shows. They stay null when no local user is found, which the null checks in
     * coordinateChilder allow for.
     */
    private ExaminationApproval01Fragment examinationApproval01Fragment;
    private ExaminationApproval02Fragment examinationApproval02Fragment;
    /**
     * 作用: 工作台选择
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();
    /**
     * 描述: 搜索关键字
     */
    private String serchStr = "";

    @Override
    protected void init() {
        initPermission();
        initData();
        tv_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box always refreshes with an empty keyword. Non-empty text
                // refreshes only when it differs from the stored keyword, so the same text
                // arriving twice, such as "abc" then "abc", triggers one refresh.
                if (TextUtils.isEmpty(s.toString())) {
                    serchStr = "";
                    coordinateChilder();

                } else {
                    if (!serchStr.equals(s.toString())) {
                        serchStr = s.toString();
                        coordinateChilder();

                    }
                }
            }
        });
    }

    /**
     * 描述: 按搜索关键字刷新当前页
     */
    private void coordinateChilder() {
        // Only the visible page gets the keyword, and the other fragment is not told. A
        // currentIndex of 2 or 3 matches neither branch.
        if (currentIndex == 0 && examinationApproval01Fragment != null) {
            examinationApproval01Fragment.coordinateChilder(serchStr);

        } else if (currentIndex == 1 && examinationApproval02Fragment != null) {
            examinationApproval02Fragment.coordinateChilder(serchStr);

        }
    }

    /**
     * 描述: 初始化数据
     */
    private void initData() {
        fl_back_equipment_task.setOnClickListener(this);

        ll_cruiser_one.setOnClickListener(new TabOnelickListener(0));
        ll_cruiser_two.setOnClickListener(new TabOnelickListener(1));

        fragments = new ArrayList<Fragment>();
        // Fragments are built only when a local user exists. Otherwise the list stays empty,
        // initIndexFragmentAdapter is never reached, and the pager has no adapter.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            initOrderOrWorker();

        }

    }


    private void initOrderOrWorker() {
        examinationApproval01Fragment = new ExaminationApproval01Fragment();
        examinationApproval02Fragment = new ExaminationApproval02Fragment();

        // List order fixes the page positions: position 0 is the first fragment and 1 is the
        // second. This matches the tab listeners built with 0 and 1 and the currentIndex checks.
        fragments.add(examinationApproval01Fragment);
        fragments.add(examinationApproval02Fragment);


        initIndexFragmentAdapter();
    }

    /**
     * 描述: 初始化FragmentAdapter
     */
    private void initIndexFragmentAdapter() {

        // The guard skips all adapter setup when the pager or the fragment list is missing or
        // empty.
        if (vp_repairstask_main != null && fragments != null && fragments.size() > 0) {
            mFragmentIndexAdapter = new FragmentIndexAdapter03(getSupportFragmentManager(),
                    fragments);
            vp_repairstask_main.setAdapter(mFragmentIndexAdapter);

            ll_cruiser_one.setSelected(true);
            vp_repairstask_main.setCurrentItem(currentIndex);
            // With a limit of 1 and only two pages, both fragments stay created while either one
            // is shown.
            vp_repairstask_main.setOffscreenPageLimit(1);
            vp_repairstask_main.addOnPageChangeListener(new TabOnPageChangeListener());
            // The page-change listener is added after setCurrentItem, so the starting tab style is
            // applied here by calling update directly.
            update(currentIndex);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_equipment_task://返回
                finish();
                break;
        }
    }


    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * Copies the selected page into currentIndex so later searches go to the visible fragment,
         * then restyles the tabs. Indexes above 3 leave currentIndex unchanged.
         */
        @Override
        public void onPageSelected(int index) {
            switch (index) {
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
                default:
                    break;
            }
            update(index);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }


    // 更新标签选中状态
    private void update(int index) {
        // Swaps backgrounds and selected state so exactly one of the two tabs looks active.
        // Indexes 2 and 3 change nothing.
        switch (index) {

            case 0:
                ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_two);
                ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_one.setSelected(true);
                ll_cruiser_two.setSelected(false);
                break;

            case 1:
                ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_two);
                ll_cruiser_one.setSelected(false);
                ll_cruiser_two.setSelected(true);
                break;
            case 2:

                break;
            case 3:

                break;

            default:
                break;
        }
    }

    private class TabOnelickListener implements View.OnClickListener {

        private int index = 0;

        public TabOnelickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Passing false jumps without animation. The page-change listener then updates
            // currentIndex and the tab styles, so this handler does neither.
            vp_repairstask_main.setCurrentItem(index, false);
        }
    }

    private void initPermission() {

    }


}
