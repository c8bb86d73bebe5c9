/*
 * Equipment maintenance task screen with four tab pages in a ViewPager, each backed by a fragment
 * built from the "work_maintenance" submenu passed in the launching Intent. init runs
 * initPermission before initData, because the fragments are constructed from menuChildList1 and so
 * the submenu must be picked first. Page changes update currentIndex, and coordinateChilder uses
 * it to send the shared sort order and search text to the visible fragment only. Status counts are
 * fetched from the server into three labels. The filter dialog switches to the fourth page and
 * passes its criteria to that page's fragment.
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
import com.valvavan.zhms.shyz.fragment.EquipmentMaintain01Fragment;
import com.valvavan.zhms.shyz.fragment.EquipmentMaintainFwoFragment;
import com.valvavan.zhms.shyz.fragment.EquipmentMaintainThreeFragment;
import com.valvavan.zhms.shyz.fragment.EquipmentMaintainTwoFragment;
import com.valvavan.zhms.shyz.utils.EditTextUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.RePairsServiceTaskDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_equipment_all_inspection)
public class EquipmentMaintainAllActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_equipment_inspection)
    private FrameLayout fl_back_equipment_inspection;
    @ViewInject(R.id.tv_equipment_inspection)
    private TextView tv_equipment_inspection;
    @ViewInject(R.id.ll_cruiser_one)
    private LinearLayout ll_cruiser_one;

    @ViewInject(R.id.ll_cruiser_two)
    private LinearLayout ll_cruiser_two;

    @ViewInject(R.id.ll_cruiser_three)
    private LinearLayout ll_cruiser_three;

    @ViewInject(R.id.ll_cruiser_fwo)
    private LinearLayout ll_cruiser_fwo;

    @ViewInject(R.id.vp_cruiser_main)
    private ViewPager vp_cruiser_main;
    /**
     * Created in initIndexFragmentAdapter, and only when the pager exists and the fragment list is
     * non-empty.
     */
    private FragmentIndexAdapter03 mFragmentIndexAdapter;
    /**
     * Index of the visible page, from 0 to 3. It starts at 0, changes only in onPageSelected, and
     * decides which fragment coordinateChilder calls.
     */
    private int currentIndex = 0;
    @ViewInject(R.id.iv_new_project)
    private ImageView iv_new_project;

    /**
     * Set in initData from ConstantParser. When it is null no fragments are built, the pager gets
     * no adapter and the counts are not loaded.
     */
    private UserLocalObj userLocalObj;
    /**
     * Order matters: position 0 to 3 here is the page index and matches the tab index used by the
     * click listeners and by update.
     */
    private ArrayList<Fragment> fragments;
    private EquipmentMaintain01Fragment equipmentMaintain01Fragment;
    private EquipmentMaintainTwoFragment equipmentMaintainTwoFragment;
    private EquipmentMaintainThreeFragment equipmentMaintainThreeFragment;
    private EquipmentMaintainFwoFragment equipmentMaintainFwoFragment;

    @ViewInject(R.id.home_paixu)
    TextView home_paixu;

    @ViewInject(R.id.search_cancel)
    ImageView search_cancel;
    @ViewInject(R.id.search_btn)
    TextView search_btn;
    @ViewInject(R.id.tv_search_layout)
    RelativeLayout tv_search_layout;
    @ViewInject(R.id.tv_search)
    EditText tv_search;
    @ViewInject(R.id.search_btn01)
    TextView search_btn01;
    @ViewInject(R.id.iv_saixuan_icon)
    private ImageView iv_saixuan_icon;
    @ViewInject(R.id.fl_shaixuan)
    private FrameLayout fl_shaixuan;
    @ViewInject(R.id.tv_status1)
    private TextView tv_status1;
    @ViewInject(R.id.tv_status2)
    private TextView tv_status2;
    @ViewInject(R.id.tv_status3)
    private TextView tv_status3;

    @ViewInject(R.id.tv_three)
    private TextView tv_three;

    /**
     * initPermission must come first so menuChildList1 holds the submenu before initData builds
     * the fragments from it. The count request needs userLocalObj, which initData assigns.
     */
    @Override
    protected void init() {
        initPermission();
        initData();
        if (userLocalObj != null) {
            loadCountForApp();
        }
    }

    /**
     * 按类型加载各状态的数量
     */
    private void loadCountForApp() {
        // Asks for counts of type "SBWX" for the user's property. The property id is read with
        // Integer.parseInt, so it has to be a decimal integer string.
        HttpUtil.loadCountForApp("SBWX", Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("loadCountForApp", result);
                // 解析json数据
                String code = JSONParser.getStringFromJsonString("code", result);
                // Only a "200" code updates the labels. Any other code, and onFailure, leave the
                // last shown values in place.
                if ("200".equals(code)) {
                    LoadCountForAppObj loadCountForAppObj = JSONParser.JSON2Object(result, LoadCountForAppObj.class);
                    LoadCountForAppObj.ObjectBean object = loadCountForAppObj.getObject();
                    tv_status1.setText(String.valueOf(object.getStatus1()));
                    tv_status2.setText(String.valueOf(object.getStatus2()));
                    tv_status3.setText(String.valueOf(object.getStatuss3()));
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    /**
     * Starts as an empty list, so the fragments still get a non-null list when no menu entry
     * matches "work_maintenance".
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean>();

    private void initPermission() {
        // Reads the serializable extra "menuChildList" placed in the Intent by the launching
        // screen and casts it to the submenu bean list.
        List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList = (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX>) getIntent().getSerializableExtra("menuChildList");
        for (int i = 0; i < menuChildList.size(); i++) {
            // The loop does not break, so if several entries carry the code "work_maintenance",
            // the last one is the one kept.
            if (menuChildList.get(i).getCode().equals("work_maintenance")) {
                menuChildList1 = menuChildList.get(i).getMenuChildList();
            }
        }
    }

    private void initData() {
        fl_back_equipment_inspection.setOnClickListener(this);
        tv_equipment_inspection.setOnClickListener(this);
        iv_new_project.setOnClickListener(this);
        home_paixu.setOnClickListener(this);
        search_cancel.setOnClickListener(this);
        search_btn.setOnClickListener(this);

        ll_cruiser_one.setOnClickListener(new EquipmentMaintainAllActivity.TabOnelickListener(0));
        ll_cruiser_two.setOnClickListener(new EquipmentMaintainAllActivity.TabOnelickListener(1));
        ll_cruiser_three.setOnClickListener(new EquipmentMaintainAllActivity.TabOnelickListener(2));
        ll_cruiser_fwo.setOnClickListener(new EquipmentMaintainAllActivity.TabOnelickListener(3));

        // The list is created even without a user, which leaves it empty so
        // initIndexFragmentAdapter skips setting up the pager.
        fragments = new ArrayList<>();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            initOrderOrWorker();
        }
        fl_shaixuan.setOnClickListener(this);
        search_btn01.setOnClickListener(this);
        tv_search.addTextChangedListener(textWatcher);
    }

    private void initOrderOrWorker() {
        // Clearing first means a rebuild leaves exactly four fragments, one per tab, instead of
        // appending to older ones.
        fragments.clear();
        // All four fragments get the same submenu list reference.
        equipmentMaintain01Fragment = new EquipmentMaintain01Fragment(menuChildList1);
        equipmentMaintainTwoFragment = new EquipmentMaintainTwoFragment(menuChildList1);
        equipmentMaintainThreeFragment = new EquipmentMaintainThreeFragment(menuChildList1);
        equipmentMaintainFwoFragment = new EquipmentMaintainFwoFragment(menuChildList1);
        fragments.add(equipmentMaintain01Fragment);
        fragments.add(equipmentMaintainTwoFragment);
        fragments.add(equipmentMaintainThreeFragment);
        fragments.add(equipmentMaintainFwoFragment);
        tv_three.setText("待核查");
        initIndexFragmentAdapter();
    }

    private void initIndexFragmentAdapter() {
        // Guards against an unbound pager or an empty fragment list. In that case the tabs stay
        // clickable but there are no pages.
        if (vp_cruiser_main != null && fragments != null && fragments.size() > 0) {
            mFragmentIndexAdapter = new FragmentIndexAdapter03(getSupportFragmentManager(), fragments);
            vp_cruiser_main.setAdapter(mFragmentIndexAdapter);
            ll_cruiser_one.setSelected(true);
            // currentIndex is 0 on the first build, so the first tab's page is shown.
            vp_cruiser_main.setCurrentItem(currentIndex);
            // A limit of 3 on each side of four pages keeps every page's fragment alive, so
            // switching tabs does not rebuild them.
            vp_cruiser_main.setOffscreenPageLimit(3);
            vp_cruiser_main.addOnPageChangeListener(new EquipmentMaintainAllActivity.TabOnPageChangeListener());
            // The listener is added after setCurrentItem, so the first tab is styled by calling
            // update directly rather than by a page-selected event.
            update(currentIndex);
        }
    }

    /**
     * Gives tab j the bt_white_two background and the selected state, and gives the other three
     * bt_white_fow. The filter icon is an_sx_3 only on page 3 and an_sx_1 otherwise. A value
     * outside 0 to 3 changes nothing.
     */
    private void update(int j) {
        switch (j) {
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

    /**
     * Listener for one tab header that holds the page index it opens.
     */
    private class TabOnelickListener implements View.OnClickListener {

        private int index = 0;

        public TabOnelickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Jumps to the page with no smooth scroll. When the page changes, onPageSelected
            // updates currentIndex and the tab styling.
            vp_cruiser_main.setCurrentItem(index, false);
        }

    }

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Copies positions 0 to 3 into currentIndex. Any other position leaves currentIndex
            // unchanged, although update is still called with it.
            switch (arg0) {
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
            update(arg0);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_equipment_inspection:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_equipment_inspection:
                // Opens the equipment maintenance screen with request code 1001.
                startActivityForResult(new Intent(mActivity, EquipmentMaintainActivity.class), 1001);
                break;
            case R.id.iv_new_project:
                startAty(TaskAddWeihuActivity.class);
                break;
            case R.id.home_paixu:
                // Each tap flips the selected state. The first tap selects it, giving "asc", and
                // the next gives "desc" again. The visible fragment is then refreshed with the new
                // order.
                home_paixu.setSelected(!home_paixu.isSelected());
                sort = home_paixu.isSelected() ? "asc" : "desc";
                coordinateChilder();
                break;
            case R.id.search_cancel:
                // Setting empty text also fires afterTextChanged, which hides the cancel icon,
                // clears serchStr and refreshes the current fragment. The next line clears
                // serchStr again.
                tv_search.setText("");
                serchStr="";
                break;
            case R.id.search_btn:
                changeSearchEditTextUI(true);
                break;
            case R.id.fl_shaixuan:
                // Opens the filter dialog with an empty last argument. Its selection is handled in
                // the listener registered after show.
                RePairsServiceTaskDialog rePairsServiceTaskDialog = new RePairsServiceTaskDialog(mActivity, R.style.Dialog_Msg_two, "");
                rePairsServiceTaskDialog.show();
                rePairsServiceTaskDialog.setTVLoadingListener(new RePairsServiceTaskDialog.TVLoadingListener() {
                    @Override
                    public void onItemClick(int position, String dates, String endTime, String startTime) {
                        // Styles the fourth tab as selected straight away. The filter icon is left
                        // as it is unless the page change below fires update(3).
                        ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_fow);
                        ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_fow);
                        ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_fow);
                        ll_cruiser_fwo.setBackgroundResource(R.drawable.bt_white_two);
                        ll_cruiser_one.setSelected(false);
                        ll_cruiser_two.setSelected(false);
                        ll_cruiser_three.setSelected(false);
                        ll_cruiser_fwo.setSelected(true);
                        // Moves to page 3 whichever tab was active. If that is a change,
                        // onPageSelected sets currentIndex to 3.
                        vp_cruiser_main.setCurrentItem(3);
                        // The dialog's position, dates, end time and start time are passed
                        // unchanged to the fourth fragment's filter method.
                        equipmentMaintainFwoFragment.SaiXuan(position, dates, endTime, startTime);
                    }
                });
                break;
            case R.id.search_btn01:
                // Closing the search clears the box, which through the text watcher already resets
                // serchStr and refreshes. The next two lines repeat that reset and refresh.
                changeSearchEditTextUI(false);
                serchStr = "";
                coordinateChilder();
                break;

        }
    }

    /**
     * true shows the search field and its close button, hides the search button and calls
     * EditTextUtil.open on the field. false clears the text, restores the button, makes the field
     * layout INVISIBLE so it keeps its space, and calls EditTextUtil.close.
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
     * Current sort order sent to the fragments. It starts as "desc" and is flipped by the
     * home_paixu toggle.
     */
    private String sort = "desc";
    /**
     * Last search text sent to the fragments. An empty string means no search filter.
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
            // Empty text always triggers a refresh with no search term, even when serchStr was
            // already empty.
            if (TextUtils.isEmpty(editable.toString())) {
                search_cancel.setVisibility(View.GONE);
                serchStr = "";
                coordinateChilder();
            } else {
                // Non-empty text refreshes only when it differs from the last term sent. For
                // example, setting the same "pump" twice queries only once.
                if (!serchStr.equals(editable.toString())) {
                    search_cancel.setVisibility(View.VISIBLE);
                    serchStr = editable.toString();
                    coordinateChilder();
                }
            }
        }
    };

    /**
     * Only the fragment for currentIndex receives the sort and search values. The other pages keep
     * whatever they were last given until they are current and something calls this again.
     */
    private void coordinateChilder() {
        if (currentIndex == 0) {
            equipmentMaintain01Fragment.coordinateChilder(sort, serchStr);
        } else if (currentIndex == 1) {
            equipmentMaintainTwoFragment.coordinateChilder(sort, serchStr);
        } else if (currentIndex == 2) {
            equipmentMaintainThreeFragment.coordinateChilder(sort, serchStr);
        } else if (currentIndex == 3) {
            equipmentMaintainFwoFragment.coordinateChilder(sort, serchStr);
        }
    }
}
