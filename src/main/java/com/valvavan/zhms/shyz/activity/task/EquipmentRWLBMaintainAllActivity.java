/*
 * An Android screen that shows one task list over four ViewPager pages, each a fragment built from
 * the same menu children, with tabs, a sort toggle, a search box and a filter dialog. On start it
 * reads the "menuChildList" extra and keeps the children of the entry coded "work_dailytask". When
 * a local user object exists, it builds the four fragments and adapter, then loads per-status
 * counts from the server into three labels. Tab clicks and swipes both go through
 * TabOnPageChangeListener, which records currentIndex and restyles the tabs. Sort and search
 * values go only to the fragment on the current page through coordinateChilder.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.EquipmentMaintainActivity;
import com.valvavan.zhms.shyz.adapter.FragmentIndexAdapter03;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.LoadCountForAppObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.fragment.EquipmentRWLBMaintain01Fragment;
import com.valvavan.zhms.shyz.fragment.EquipmentRWLBMaintainFwoFragment;
import com.valvavan.zhms.shyz.fragment.EquipmentRWLBMaintainThreeFragment;
import com.valvavan.zhms.shyz.fragment.EquipmentRWLBMaintainTwoFragment;
import com.valvavan.zhms.shyz.utils.EditTextUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.EquipmentRWLBDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_equipment_rwlb_all_inspection)
public class EquipmentRWLBMaintainAllActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.ll_cruiser_one)
    private LinearLayout ll_cruiser_one;

    /**
     * The three status labels are filled by loadCountForApp from status1, status2 and statuss3 of
     * the count response.
     */
    @ViewInject(R.id.tv_status1)
    private TextView tv_status1;//任务状态（已下达0）
    @ViewInject(R.id.tv_status2)
    private TextView tv_status2;//任务状态（进行中1）
    @ViewInject(R.id.tv_status3)
    private TextView tv_status3;//任务状态（已完成2）

    @ViewInject(R.id.ll_cruiser_two)
    private LinearLayout ll_cruiser_two;

    @ViewInject(R.id.ll_cruiser_three)
    private LinearLayout ll_cruiser_three;

    @ViewInject(R.id.ll_cruiser_fwo)
    private LinearLayout ll_cruiser_fwo;

    @ViewInject(R.id.vp_cruiser_main)
    private ViewPager vp_cruiser_main; // 巡航内容切换的view
    @ViewInject(R.id.fl_shaixuan)
    private FrameLayout fl_shaixuan;
    @ViewInject(R.id.fl_back_equipment_inspection)
    private FrameLayout fl_back_equipment_inspection;//返回
    @ViewInject(R.id.tv_equipment_inspection)
    private TextView tv_equipment_inspection;//设备保养

    @ViewInject(R.id.home_paixu)
    TextView home_paixu;
    @ViewInject(R.id.search_btn)
    TextView search_btn;
    @ViewInject(R.id.search_btn01)
    TextView search_btn01;

    /**
     * Page index 0 to 3, copied from the pager by TabOnPageChangeListener; coordinateChilder uses
     * it to pick which fragment gets sort and search. Starting at 0 matches the first page shown
     * by initIndexFragmentAdapter.
     */
    private int currentIndex = 0;
    private FragmentIndexAdapter03 mFragmentIndexAdapter;
    private ArrayList<Fragment> fragments;
    private UserLocalObj userLocalObj;
    private EquipmentRWLBMaintain01Fragment equipmentRWLBMaintain01Fragment;//所有任务
    private EquipmentRWLBMaintainTwoFragment equipmentRWLBMaintainTwoFragment;//新任务
    private EquipmentRWLBMaintainThreeFragment equipmentRWLBMaintainThreeFragment;//进行中
    private EquipmentRWLBMaintainFwoFragment equipmentRWLBMaintainFwoFragment;//已完成
    /**
     * Starts empty and is replaced in initPermission; if no entry matches, the fragments get this
     * empty list. initPermission must run before initOrderOrWorker, because the same list is
     * handed to all four fragment constructors.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();
    @ViewInject(R.id.tv_search)
    EditText tv_search;
    @ViewInject(R.id.tv_search_layout)
    RelativeLayout tv_search_layout;
    @ViewInject(R.id.search_cancel)
    ImageView search_cancel;

    /**
     * Defaults to "desc"; becomes "asc" while home_paixu is selected.
     */
    private String sort = "desc";//创建时间asc创建时间desc
    /**
     * The search text last forwarded to a fragment; an empty string means no search.
     * afterTextChanged compares against it so the same text is not forwarded twice.
     */
    private String serchStr = "";
    @ViewInject(R.id.iv_new_project)
    private ImageView iv_new_project;
    @ViewInject(R.id.iv_saixuan_icon)
    private ImageView iv_saixuan_icon;

    /**
     * Order matters: initPermission fills menuChildList1 before initData builds the fragments from
     * it, and counts are requested only when initData found a user object.
     */
    @Override
    protected void init() {
        initPermission();
        initData();
        if (userLocalObj != null) {
            loadCountForApp();
        }
    }

    private void loadCountForApp() {
        // The property id must be a decimal integer string, since Integer.parseInt throws on
        // anything else before the request is sent.
        HttpUtil.loadCountForApp("RWLB", Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId())
                , new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("loadCountForApp", result);
                // Only a "code" of "200" updates the labels; any other code leaves them as they
                // were.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    LoadCountForAppObj.ObjectBean loadCount = JSONParser.JSON2Object(result, LoadCountForAppObj.class).getObject();
                    tv_status1.setText(String.valueOf(loadCount.getStatus1()));
                    tv_status2.setText(String.valueOf(loadCount.getStatus2()));
                    tv_status3.setText(String.valueOf(loadCount.getStatuss3()));
                }
            }

            // Failures are ignored, so the labels keep their previous text.
            @Override
            public void onFailure(String errStr) {

            }
        });
    }

    private void initPermission() {
        // The caller must supply this extra; the loop below calls size() on it without a null
        // check.
        List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList = (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX>) getIntent().getSerializableExtra("menuChildList");
        for (int i = 0; i < menuChildList.size(); i++) {
            // The loop does not break, so if several entries carry "work_dailytask", the last
            // one's children are kept.
            if (menuChildList.get(i).getCode().equals("work_dailytask")) {
                menuChildList1 = menuChildList.get(i).getMenuChildList();
            }
        }

    }

    @ViewInject(R.id.tv_three)
    private TextView tv_three;

    private void initData() {


        fl_back_equipment_inspection.setOnClickListener(this);
        tv_equipment_inspection.setOnClickListener(this);
        fl_shaixuan.setOnClickListener(this);
        home_paixu.setOnClickListener(this);
        search_btn.setOnClickListener(this);
        search_btn01.setOnClickListener(this);
        iv_new_project.setOnClickListener(this);

        // Each tab carries the page index it opens; the click only moves the pager, and restyling
        // comes from the page-change listener.
        ll_cruiser_one.setOnClickListener(new TabOnelickListener(0));
        ll_cruiser_two.setOnClickListener(new TabOnelickListener(1));
        ll_cruiser_three.setOnClickListener(new TabOnelickListener(2));
        ll_cruiser_fwo.setOnClickListener(new TabOnelickListener(3));


        // The list must exist before initOrderOrWorker adds to it; without a user object it stays
        // empty and the pager gets no adapter.
        fragments = new ArrayList<>();

        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            initOrderOrWorker();
        }
        tv_search.addTextChangedListener(textWatcher);
        search_cancel.setOnClickListener(this);
    }

    /**
     * The order of the adds sets the page index, 0 to 3. It must match the tab indexes given in
     * initData and the branches in update and coordinateChilder.
     */
    private void initOrderOrWorker() {
        equipmentRWLBMaintain01Fragment = new EquipmentRWLBMaintain01Fragment(menuChildList1);
        equipmentRWLBMaintainTwoFragment = new EquipmentRWLBMaintainTwoFragment(menuChildList1);
        equipmentRWLBMaintainThreeFragment = new EquipmentRWLBMaintainThreeFragment(menuChildList1);
        equipmentRWLBMaintainFwoFragment = new EquipmentRWLBMaintainFwoFragment(menuChildList1);
        fragments.add(equipmentRWLBMaintain01Fragment);
        fragments.add(equipmentRWLBMaintainTwoFragment);
        fragments.add(equipmentRWLBMaintainThreeFragment);
        fragments.add(equipmentRWLBMaintainFwoFragment);
        initIndexFragmentAdapter();
    }

    private void initIndexFragmentAdapter() {

        // The guard skips setup when the injected pager is missing or no fragments were built.
        if (vp_cruiser_main != null && fragments != null && fragments.size() > 0) {

            mFragmentIndexAdapter = new FragmentIndexAdapter03(super.getSupportFragmentManager(), fragments);

            vp_cruiser_main.setAdapter(mFragmentIndexAdapter);

            ll_cruiser_one.setSelected(true);
            vp_cruiser_main.setCurrentItem(currentIndex);
            // With four pages, a limit of 3 keeps every page's fragment attached once created, so
            // coordinateChilder can reach whichever page is current.
            vp_cruiser_main.setOffscreenPageLimit(3);
            // The listener is added after setCurrentItem, so the first selection does not reach
            // it; update is called directly for the starting page instead.
            vp_cruiser_main.addOnPageChangeListener(new TabOnPageChangeListener());

            update(currentIndex);
        }

    }

    /**
     * Highlights the tab at index i with bt_white_two and the other three with bt_white_fow, and
     * marks only that tab selected. The filter icon uses an_sx_3 on page 3 and an_sx_1 elsewhere.
     * An index outside 0 to 3 changes nothing.
     */
    private void update(int i) {


        switch (i) {
            case 0:

                ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_two);
                ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_fwo.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_one.setSelected(true);
                ll_cruiser_two.setSelected(false);
                ll_cruiser_three.setSelected(false);
                ll_cruiser_fwo.setSelected(false);
                iv_saixuan_icon.setBackgroundResource(R.mipmap.an_sx_1);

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
                iv_saixuan_icon.setBackgroundResource(R.mipmap.an_sx_1);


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
                iv_saixuan_icon.setBackgroundResource(R.mipmap.an_sx_1);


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
                iv_saixuan_icon.setBackgroundResource(R.mipmap.an_sx_3);


                break;


        }
    }

    private class TabOnelickListener implements View.OnClickListener {

        private int index = 0;

        public TabOnelickListener(int i) {
            index = i;
        }


        @Override
        public void onClick(View v) {
            // Jumps without animation. If the page actually changes, onPageSelected then sets
            // currentIndex and calls update; tapping the current tab changes nothing.
            vp_cruiser_main.setCurrentItem(index, false);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.fl_back_equipment_inspection:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_equipment_inspection:
                intent = new Intent(mActivity, EquipmentMaintainActivity.class);
                startActivityForResult(intent, 1001);
                break;
            case R.id.fl_shaixuan://筛选
                // A new dialog is created on each tap of the filter button.
                EquipmentRWLBDialog equipmentRWLBDialog = new EquipmentRWLBDialog(mActivity, R.style.Dialog_Msg_two, "");
                equipmentRWLBDialog.show();
                equipmentRWLBDialog.setTVLoadingListener(new EquipmentRWLBDialog.TVLoadingListener() {
                    @Override
                    public void onItemClick(int positon, String timeEnd, String timeStart, String isusetype) {

                        // The filter always targets page 3. The tabs are styled for it right away,
                        // and setCurrentItem(3) moves there, which also sets currentIndex to 3
                        // through the listener if the page changes. Only the page-3 fragment
                        // receives the filter values.
                        ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_fow);
                        ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_fow);
                        ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_fow);
                        ll_cruiser_fwo.setBackgroundResource(R.drawable.bt_white_two);
                        ll_cruiser_one.setSelected(false);
                        ll_cruiser_two.setSelected(false);
                        ll_cruiser_three.setSelected(false);
                        ll_cruiser_fwo.setSelected(true);
                        vp_cruiser_main.setCurrentItem(3);

                        equipmentRWLBMaintainFwoFragment.SaiXuan(positon, timeEnd, timeStart, isusetype);
                    }
                });
                break;
            case R.id.home_paixu://排序
                // Toggles the button and derives sort from its new state; from the initial
                // unselected state, one tap gives "asc" and a second tap gives "desc".
                home_paixu.setSelected(!home_paixu.isSelected());
                sort = home_paixu.isSelected() ? "asc" : "desc";
                coordinateChilder();
                break;
            case R.id.search_btn://搜索展开
                changeSearchEditTextUI(true);
                break;
            case R.id.search_btn01://搜索text收缩
                // Collapsing clears the text, which runs the watcher and forwards an empty search;
                // the explicit reset and coordinateChilder below forward it again.
                changeSearchEditTextUI(false);
                serchStr = "";
                coordinateChilder();
                break;
            case R.id.search_cancel://清空搜索内容
                // setText("") runs afterTextChanged, which hides the cancel icon and forwards an
                // empty search to the current page.
                tv_search.setText("");
                serchStr = "";
                break;
            case R.id.iv_new_project://创建任务
                // The new task screen receives its title through the "mTitle" extra.
                intent = new Intent(mActivity, TaskNewActivity.class);
                intent.putExtra("mTitle", "创建任务");
                startActivity(intent);
                ActivityTaskManeger.getInstance().closeActivity();
                break;
        }
    }

    /**
     * 修改搜索输入框的UI
     */
    private void changeSearchEditTextUI(boolean show) {
        // Expanding swaps search_btn for the input row and the collapse button, then passes the
        // input to EditTextUtil.open.
        if (show) {//展开
            search_btn.setVisibility(View.GONE);
            tv_search_layout.setVisibility(View.VISIBLE);
            search_btn01.setVisibility(View.VISIBLE);
            EditTextUtil.open(mActivity, tv_search);
        } else {//隐藏
            tv_search.setText("");
            search_btn01.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the input row's space in the layout while it is
            // hidden.
            tv_search_layout.setVisibility(View.INVISIBLE);
            search_btn.setVisibility(View.VISIBLE);
            EditTextUtil.close(mActivity, tv_search);
        }
    }

    /**
     * 关联页面的排序和搜索时调用
     */
    private void coordinateChilder() {
        // Only the fragment on the current page is told about a sort or search change; the other
        // pages are not called. An index outside 0 to 3 calls nothing.
        if (currentIndex == 0) {
            equipmentRWLBMaintain01Fragment.coordinateChilder(sort, serchStr);
        } else if (currentIndex == 1) {
            equipmentRWLBMaintainTwoFragment.coordinateChilder(sort, serchStr);
        } else if (currentIndex == 2) {
            equipmentRWLBMaintainThreeFragment.coordinateChilder(sort, serchStr);
        } else if (currentIndex == 3) {
            equipmentRWLBMaintainFwoFragment.coordinateChilder(sort, serchStr);
        }
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text always hides the cancel icon and forwards an empty search, even if
            // serchStr was already empty.
            if (TextUtils.isEmpty(s.toString())) {
                search_cancel.setVisibility(View.GONE);
                serchStr = "";
                coordinateChilder();
            } else {
                // Non-empty text is forwarded only when it differs from serchStr; typing "ab"
                // after "a" forwards "ab", while setting the same text again forwards nothing.
                if (!serchStr.equals(s.toString())) {
                    search_cancel.setVisibility(View.VISIBLE);
                    serchStr = s.toString();
                    coordinateChilder();
                }
            }
        }
    };


    /**
     * Keeps currentIndex and the tab styles in step with the pager, whether the page changed by
     * swipe, tab click or the filter dialog.
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageSelected(int position) {

            // Positions 0 to 3 are copied into currentIndex; update is called with the position in
            // every case and ignores any other value.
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
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }
}
