/*
 * Shows a two-page ViewPager holding BaozhiqiFragment and WXBJFragment, with ll_task_one and
 * ll_task_two as its tab headers. init builds the fragment list and pager adapter first and then
 * attaches the tab click listeners. A tab click jumps the pager without animation, and the
 * page-change listener records currentIndex and calls update to swap the tab backgrounds and
 * selected states, so a swipe and a tap end in the same look. The class also holds two request
 * helpers: initEvevt fills scoreList with system scores followed by category scores, and jiageHrrp
 * loads the repair price list into taskJiageAdapter.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.FragmentIndexAdapter03;
import com.valvavan.zhms.shyz.adapter.TaskHelpAdapter;
import com.valvavan.zhms.shyz.adapter.TaskJiageAdapter;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.JiageObj;
import com.valvavan.zhms.shyz.bean.TaskScoreObj;
import com.valvavan.zhms.shyz.bean.TaskScroceXItongObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.fragment.BaozhiqiFragment;
import com.valvavan.zhms.shyz.fragment.WXBJFragment;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.yanzhenjie.sofia.Sofia;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_task_help02)
public class TaskHelpActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG =TaskHelpActivity.class.getSimpleName();
    @ViewInject(R.id.ll_task_one)
    private LinearLayout ll_task_one;
    @ViewInject(R.id.ll_task_two)
    private LinearLayout ll_task_two;
    @ViewInject(R.id.vp_cruiser_main)
    private ViewPager vp_cruiser_main;
    @ViewInject(R.id.fl_back_task)
    private FrameLayout fl_back_task;

    /**
     * List order fixes the page index: 0 is BaozhiqiFragment and 1 is WXBJFragment.
     * TabOnelickListener indices and the cases in update rely on that order.
     */
    private ArrayList<Fragment> fragments;
    private FragmentIndexAdapter03 mFragmentIndexAdapter;
    private TaskHelpAdapter taskHelpAdapter;
    private TaskJiageAdapter taskJiageAdapter;
    /**
     * taskID, categoryId and pingfenCood are the parameters initEvevt sends; they start as 0, 0
     * and empty.
     */
    private int taskID = 0;
    private String taskCood = "";
    private int categoryId = 0;
    private String pingfenCood = "";
    /**
     * Index of the page shown; starting at 0 puts the first tab in front.
     */
    private int currentIndex = 0;
    /**
     * Reused across requests: it is cleared in the first callback and then appended to, so system
     * scores always come before category scores.
     */
    private List<TaskScoreObj.ObjectBean.DetailsBean> scoreList = new ArrayList<>();

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_task://返回
                finish();
                break;
        }
    }

    @Override
    protected void init() {

        Sofia.with(mActivity).statusBarDarkFont();
        fl_back_task.setOnClickListener(this);

        // Must exist before initFragment adds pages to it.
        fragments = new ArrayList<>();

        initFragment();

        initEvent();


    }

    private void initEvent() {
        ll_task_one.setOnClickListener(new TabOnelickListener(0));
        ll_task_two.setOnClickListener(new TabOnelickListener(1));
    }

    private void initFragment() {
        // Falls back to -1 when the intent has no buildingId; the value goes to the
        // BaozhiqiFragment constructor.
        int getBuildingId = getIntent().getIntExtra("buildingId",-1);
        fragments.add(new BaozhiqiFragment(getBuildingId));
        fragments.add(new WXBJFragment());
        initIndexFragmentAdapter();
    }

    private void initIndexFragmentAdapter() {
        // The adapter is set only when the pager was injected and at least one page exists;
        // otherwise neither tab gets highlighted.
        if (vp_cruiser_main != null && fragments != null && fragments.size() > 0) {
            mFragmentIndexAdapter = new FragmentIndexAdapter03(getSupportFragmentManager(), fragments);
            vp_cruiser_main.setAdapter(mFragmentIndexAdapter);
            ll_task_one.setSelected(true);
            vp_cruiser_main.setCurrentItem(currentIndex);
            // A limit of 1 keeps the neighbouring page alive, so with two pages both fragments
            // stay in memory while switching.
            vp_cruiser_main.setOffscreenPageLimit(1);
            // The listener is added after setCurrentItem, so that first call never reaches
            // onPageSelected; update(currentIndex) below styles the first tab directly.
            vp_cruiser_main.addOnPageChangeListener(new TabOnPageChangeListener());

            update(currentIndex);
        }
    }

    private void initEvevt() {
        // The property id is parsed with Integer.valueOf, so a non-numeric id throws before any
        // request is sent.
        HttpUtil.taskGetPingfenXitongList(Integer.valueOf(ConstantParser.getUserLocalObj().getPropertyId()),
                taskID, pingfenCood, new HttpCallBack() {
                    @Override
                    public void onSuccess(String Json01) {
                        //组装系统评分
                        TaskScroceXItongObj taskScroceXItongObj02 = JSONParser.JSON2Object(Json01, TaskScroceXItongObj.class);
                        scoreList.clear();
                        // Each system row becomes a DetailsBean with its remark as the name, and
                        // rows whose status is 1 start out selected.
                        for (TaskScroceXItongObj.RowsBean rowsBean : taskScroceXItongObj02.getRows()) {
                            TaskScoreObj.ObjectBean.DetailsBean detailsBean = new TaskScoreObj.ObjectBean.DetailsBean();
                            detailsBean.setScore(rowsBean.getScore());
                            detailsBean.setStatus(rowsBean.getStatus());
                            detailsBean.setName(rowsBean.getRemark());
                            detailsBean.setSelect(rowsBean.getStatus()==1);
                            scoreList.add(detailsBean);
                        }

                        // Nested inside the first reply so that category scores append after
                        // system scores; if this call fails, the system scores alone are shown,
                        // and if the first call fails, nothing is shown.
                        HttpUtil.taskGetPingfenList(categoryId, Integer.valueOf(ConstantParser.getUserLocalObj().getPropertyId()),
                                pingfenCood, new HttpCallBack() {
                                    @Override
                                    public void onSuccess(String Json02) {
                                        TaskScoreObj taskScoreObj = JSONParser.JSON2Object(Json02, TaskScoreObj.class);
                                        for (TaskScoreObj.ObjectBean.DetailsBean detailsBean : taskScoreObj.getObject().getDetails()) {
                                            scoreList.add(detailsBean);
                                        }
                                        taskHelpAdapter.setNewData(scoreList);
                                    }

                                    @Override
                                    public void onFailure(String errMsg) {
                                        taskHelpAdapter.setNewData(scoreList);
                                    }
                                });

                    }

                    @Override
                    public void onFailure(String errMsg) {

                    }
                });

    }


    //维修报价表
    private void jiageHrrp() {
        HttpUtil.loadAllJiageList(Integer.valueOf(ConstantParser.getUserLocalObj().getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.printJson(TAG,"维修报价表",result);
                // Only a "200" reply is parsed and handed to the adapter; any other code is
                // ignored.
                String statusCode = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(statusCode)) {
                    JiageObj jiageObj = JSONParser.JSON2Object(result, JiageObj.class);
                    taskJiageAdapter.setNewData(jiageObj.getRows());
                }
            }

            @Override
            public void onFailure(String errMsg) {
                LogUtil.showError();
            }
        });
    }

    /**
     * Position 0 or 1 gives bt_white_two to the active tab and bt_white_fow to the other; any
     * other position changes nothing.
     */
    private void update(int position) {
        switch (position) {
            case 0:
                ll_task_one.setBackgroundResource(R.drawable.bt_white_two);
                ll_task_two.setBackgroundResource(R.drawable.bt_white_fow);
                ll_task_one.setSelected(true);
                ll_task_two.setSelected(false);
                break;
            case 1:
                ll_task_one.setBackgroundResource(R.drawable.bt_white_fow);
                ll_task_two.setBackgroundResource(R.drawable.bt_white_two);
                ll_task_one.setSelected(false);
                ll_task_two.setSelected(true);
                break;
        }
    }
    private class TabOnelickListener implements View.OnClickListener {
        private int index = 0;
        public TabOnelickListener(int i) {
            index = i;
        }
        @Override
        public void onClick(View view) {
            // Passing false disables the smooth scroll; onPageSelected still fires when the page
            // changes, so the tab styling follows.
            vp_cruiser_main.setCurrentItem(index, false);
        }
    }
    /**
     * ViewPager切换监听
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            // Only 0 and 1 are stored; for any other position currentIndex keeps its old value,
            // but update still runs.
            switch (position) {
                case 0:
                    currentIndex = 0;
                    break;
                case 1:
                    currentIndex = 1;
                    break;
            }

            update(position);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }
}
