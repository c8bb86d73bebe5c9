/*
 * Shows the patrol task list as four ViewPager pages, each a fragment built from the "work_patrol"
 * menu children passed in the launching intent. init runs in a fixed order: initPermission fills
 * menuChildList1 before initData builds the fragments from it, then initEvent wires the tab rows,
 * then loadCountForApp fills the three status counters. Tab clicks and swipes both go through the
 * ViewPager, whose page listener records currentIndex and repaints the tab row through update.
 * Sort order and search text live in activity fields and are pushed by coordinateChilder only to
 * the fragment matching currentIndex, while the filter dialog always jumps to the fourth page.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.valvavan.zhms.shyz.adapter.FragmentIndexAdapter03;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.LoadCount;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.fragment.CruiserMainFwoFragment;
import com.valvavan.zhms.shyz.fragment.CruiserMainOneFragment;
import com.valvavan.zhms.shyz.fragment.CruiserMainThreeFragment;
import com.valvavan.zhms.shyz.fragment.CruiserMainTwo02Fragment;
import com.valvavan.zhms.shyz.utils.EditTextUtil;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.ScreenDialog02;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 巡逻任务列表
 */
@ContentView(R.layout.activity_cruiser_main)
public class CruiserMainActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_cruisermain)
    private FrameLayout fl_back_cruisermain;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_victory_cruisermain)
    private TextView tv_victory_cruisermain;
    @ViewInject(R.id.ll_cruiser_one)
    private LinearLayout ll_cruiser_one;
    @ViewInject(R.id.ll_cruiser_two)
    private LinearLayout ll_cruiser_two;
    @ViewInject(R.id.ll_cruiser_three)
    private LinearLayout ll_cruiser_three;
    @ViewInject(R.id.ll_cruiser_fwo)
    private LinearLayout ll_cruiser_fwo;
    @ViewInject(R.id.fl_shaixuan)
    private FrameLayout fl_shaixuan;
    @ViewInject(R.id.tv_status1)
    private TextView tv_status1;
    @ViewInject(R.id.tv_status2)
    private TextView tv_status2;
    @ViewInject(R.id.tv_status3)
    private TextView tv_status3;
    @ViewInject(R.id.vp_cruiser_main)
    private ViewPager vp_cruiser_main;

    @ViewInject(R.id.iv_saixuan_icon)
    private ImageView iv_saixuan_icon;


    /**
     * The four pages are also kept as fields so coordinateChilder and the filter dialog can call
     * them directly; they are the same objects added to the fragments list.
     */
    private CruiserMainOneFragment cruiserMainOneFragment;
    private CruiserMainTwo02Fragment cruiserMainTwo02Fragment;
    private CruiserMainThreeFragment cruiserMainThreeFragment;
    private CruiserMainFwoFragment cruiserMainFwoFragment;
    private FragmentIndexAdapter03 mFragmentIndexAdapter;
    private UserLocalObj userLocalObj;
    private ArrayList<Fragment> fragments;
    /**
     * Page index 0 to 3, set by onPageSelected; it decides which fragment receives sort and search
     * changes.
     */
    private int currentIndex = 0;
    /**
     * Starts true and is flipped on each tap of the title.
     */
    private boolean isOrderOrWorker = true;

    /**
     * Starts empty, so the fragments get an empty list when no intent entry has code
     * "work_patrol"; if several entries match, the last one wins.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();
    @Override
    protected void init() {
        // initPermission must run before initData, because orderOrWorkerChange passes
        // menuChildList1 to the fragment constructors.
        initPermission();
        initData();
        initEvent();
        loadCountForApp();
    }

    private void loadCountForApp() {
        UserLocalObj localObj = ConstantParser.getUserLocalObj();
        if (localObj == null) {
            return;
        }
        HttpUtil.patrolDetailsLoadCount(localObj.getUserId(),localObj.getPropertyId(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.printJson("TAG", "", result);
                LoadCount loadcount = JSONParser.JSON2Object(result, LoadCount.class);
                tv_status1.setText(String.valueOf(loadcount.getObject().getTodoCount()));
                tv_status2.setText(String.valueOf(loadcount.getObject().getTodoingCount()));
                tv_status3.setText(String.valueOf(loadcount.getObject().getCompleteCount()));

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    private void initPermission() {
        // Reads the serialized "menuChildList" extra and casts it unchecked to the menu child list
        // type.
        List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> permissionList = (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX>) getIntent().getSerializableExtra("menuChildList");
        for (int i = 0; i < permissionList.size(); i++) {
            if (permissionList.get(i).getCode().equals("work_patrol")) {
                menuChildList1 = permissionList.get(i).getMenuChildList();

            }
        }
    }

    private void initData() {
        fl_back_cruisermain.setOnClickListener(this);
        tv_victory_cruisermain.setOnClickListener(this);
        fl_shaixuan.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        home_paixu.setOnClickListener(this);
        search_cancel.setOnClickListener(this);
        search_btn01.setOnClickListener(this);
        search_btn.setOnClickListener(this);
        // The list is created empty here; without a local user orderOrWorkerChange is skipped, so
        // it stays empty and no adapter is set.
        fragments = new ArrayList<>();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            orderOrWorkerChange();
        }
        tv_search.addTextChangedListener(textWatcher);
    }

    /**
     * 切換展示巡邏任务
     */
    private void orderOrWorkerChange() {
        // All four fragments receive the same menuChildList1 reference.
        cruiserMainOneFragment = new CruiserMainOneFragment(menuChildList1);
        cruiserMainTwo02Fragment = new CruiserMainTwo02Fragment(menuChildList1);
        cruiserMainThreeFragment = new CruiserMainThreeFragment(menuChildList1);
        cruiserMainFwoFragment = new CruiserMainFwoFragment(menuChildList1);
        tv_victory_cruisermain.setVisibility(View.VISIBLE);


        // Adding order fixes the page index: 0 is One, 1 is Two02, 2 is Three, 3 is Fwo, matching
        // the tab indexes in initEvent and the cases in update and coordinateChilder.
        fragments.add(cruiserMainOneFragment);
        fragments.add(cruiserMainTwo02Fragment);
        fragments.add(cruiserMainThreeFragment);
        fragments.add(cruiserMainFwoFragment);

        initIndexFragmentAdapter();
    }

    private void initEvent() {
        // Each tab row gets its own listener holding the page index it selects.
        ll_cruiser_one.setOnClickListener(new TabOnelickListener(0));
        ll_cruiser_two.setOnClickListener(new TabOnelickListener(1));
        ll_cruiser_three.setOnClickListener(new TabOnelickListener(2));
        ll_cruiser_fwo.setOnClickListener(new TabOnelickListener(3));
    }


    //滑动頁面切换监听
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Positions 0 to 3 are copied into currentIndex; any other position leaves it
            // unchanged.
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
            // update also receives the raw position, and a position outside 0 to 3 matches no case
            // and repaints nothing.
            update(position);

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }


    }

    //顶部点击监听
    private class TabOnelickListener implements View.OnClickListener {


        private int index = 0;

        public TabOnelickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Jumps without animation; if the page changes, the pager's onPageSelected then
            // updates currentIndex and the tab row.
            vp_cruiser_main.setCurrentItem(index, false);
        }

    }

    private void initIndexFragmentAdapter() {
        // Skips setup when the pager is missing or no fragments were built.
        if (null == vp_cruiser_main || null == fragments || fragments.size() <= 0) {
            return;
        }
        mFragmentIndexAdapter = new FragmentIndexAdapter03(getSupportFragmentManager(), fragments);
        vp_cruiser_main.setAdapter(mFragmentIndexAdapter);
        ll_cruiser_one.setSelected(true);
        // currentIndex is still 0 here, so the first page is shown.
        vp_cruiser_main.setCurrentItem(currentIndex);
        // A limit of 3 pages on each side keeps all four pages attached alongside the visible one.
        vp_cruiser_main.setOffscreenPageLimit(3);
        // The page listener is added after setCurrentItem, so the initial selection does not reach
        // it; update(currentIndex) below paints the tabs instead.
        vp_cruiser_main.addOnPageChangeListener(new TabOnPageChangeListener());
        update(currentIndex);
    }

    //点击头部添加背景选中
    private void update(int i) {
        // The chosen tab gets bt_white_two and the selected state, the other three get
        // bt_white_fow and are deselected; the filter icon is an_sx_3 on page 3 and an_sx_1 on the
        // rest.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_cruisermain:
                // Closes through ActivityTaskManeger using mActivity rather than calling finish
                // directly.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_title:
                isOrderOrWorker = !isOrderOrWorker;
                break;
            case R.id.tv_victory_cruisermain:
                startAty(CruiserActivity.class);
                break;
            case R.id.fl_shaixuan:
                // The dialog is shown first and its listener attached afterwards; its third
                // argument is an empty string.
                ScreenDialog02 cruiserMainDialog = new ScreenDialog02(mActivity, R.style.Dialog_Msg_two, "");
                cruiserMainDialog.show();
                cruiserMainDialog.setTVLoadingListener(new ScreenDialog02.TVLoadingListener() {
                    @Override
                    public void onItemClick(int backlogType, int taskType, String deviceName, String checkPlan, String checkPlanType) {
                        // If the page changes, onPageSelected sets currentIndex to 3; update(3)
                        // still runs so the tabs repaint even when page 3 was already showing.
                        vp_cruiser_main.setCurrentItem(3); //跳转到第4页
                        update(3); //并且刷新上面的四个布局
                        // The five filter values go only to the fourth fragment.
                        cruiserMainFwoFragment.SaiXuan(backlogType, taskType, deviceName, checkPlan, checkPlanType);
                    }
                });
                break;
            case R.id.home_paixu:
                // Each tap toggles the selected state: the first tap selects it and sorts "asc",
                // the second deselects it and goes back to "desc", then the current page reloads.
                home_paixu.setSelected(!home_paixu.isSelected());
                if (home_paixu.isSelected()) {
                    sort = "asc";
                } else {
                    sort = "desc";
                }
                coordinateChilder();
                break;
            case R.id.search_cancel: // 小 X
                // Clearing the box fires the text watcher, which hides this icon and refreshes the
                // current page with an empty search.
                tv_search.setText("");
                serchStr = "";
                break;
            case R.id.search_btn01: // 取消
                // Closing the search also clears the box; the current page is then refreshed with
                // sort and an empty search.
                changeSearchEditTextUI(false);
                serchStr = "";
                coordinateChilder();
                break;
            case R.id.search_btn:// 搜索的放大镜icon
                changeSearchEditTextUI(true);
                break;
        }
    }

    /**
     * Defaults to "desc", matching home_paixu starting unselected.
     */
    private String sort = "desc";
    /**
     * Last search text sent to the fragments; the watcher compares new text against it.
     */
    private String serchStr = "";
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Empty text hides the clear icon, resets the stored search and refreshes the current
            // page.
            if (TextUtils.isEmpty(editable.toString())) {
                search_cancel.setVisibility(View.GONE);
                serchStr = "";
                coordinateChilder();
            } else {
                // Non-empty text only triggers a refresh when it differs from serchStr; for
                // example typing "ab" after "a" stores "ab" and refreshes once, while a repeat
                // event with "ab" does nothing.
                if (!serchStr.equals(editable.toString())) {
                    search_cancel.setVisibility(View.VISIBLE);
                    serchStr = editable.toString();
                    coordinateChilder();
                }
            }
        }
    };

    @ViewInject(R.id.tv_search)
    EditText tv_search;
    @ViewInject(R.id.search_btn)
    TextView search_btn;
    @ViewInject(R.id.tv_search_layout)
    RelativeLayout tv_search_layout;
    @ViewInject(R.id.search_btn01)
    TextView search_btn01;
    @ViewInject(R.id.search_cancel)
    ImageView search_cancel;
    @ViewInject(R.id.home_paixu)
    TextView home_paixu;


    /**
     * true hides the magnifier, shows the input row and the cancel button and opens the keyboard
     * through EditTextUtil; false clears the text, hides the input row as INVISIBLE so it keeps
     * its space, shows the magnifier again and closes the keyboard.
     */
    private void changeSearchEditTextUI(boolean openSerch) {
        if (openSerch) {
            search_btn.setVisibility(View.GONE);
            tv_search_layout.setVisibility(View.VISIBLE);
            search_btn01.setVisibility(View.VISIBLE);
            EditTextUtil.open(mActivity, tv_search);
        } else {
            tv_search.setText("");
            search_btn01.setVisibility(View.GONE);
            tv_search_layout.setVisibility(View.INVISIBLE);
            search_btn.setVisibility(View.VISIBLE);
            EditTextUtil.close(mActivity, tv_search);
        }
    }

    /**
     * Sends the current sort and search text only to the fragment whose index equals currentIndex.
     */
    private void coordinateChilder() {
        if (currentIndex == 0) {
            cruiserMainOneFragment.coordinateChilder(sort, serchStr);
        } else if (currentIndex == 1) {
            cruiserMainTwo02Fragment.coordinateChilder(sort, serchStr);
        } else if (currentIndex == 2) {
            cruiserMainThreeFragment.coordinateChilder(sort, serchStr);
        } else if (currentIndex == 3) {
            cruiserMainFwoFragment.coordinateChilder(sort, serchStr);
        }
    }
}
