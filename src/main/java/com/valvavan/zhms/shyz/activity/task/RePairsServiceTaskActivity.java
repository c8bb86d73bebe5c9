/*
 * Shows the repair-service task lists as four fragments in a ViewPager, with four tab bars, a
 * search box, a sort toggle, a filter dialog and three status counters loaded from the server. On
 * start it reads the menu permissions from the intent, builds the fragments around the matched
 * child menu list, wires the pager and then loads the counters. The fields currentIndex, sort and
 * serchStr are shared state: coordinateChilder sends the current sort and search text to whichever
 * fragment currentIndex names. Each fragment callback reloads the counters.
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
import com.valvavan.zhms.shyz.adapter.FragmentIndexAdapter03;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.LoadCountForAppObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.fragment.EquipmentTaskService01Fragment;
import com.valvavan.zhms.shyz.fragment.EquipmentTaskService02Fragment;
import com.valvavan.zhms.shyz.fragment.EquipmentTaskService03Fragment;
import com.valvavan.zhms.shyz.fragment.EquipmentTaskService04Fragment;
import com.valvavan.zhms.shyz.utils.EditTextUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.RePairsServiceTaskDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_re_pairs_service_task)
public class RePairsServiceTaskActivity extends BaseActivity implements View.OnClickListener, EquipmentTaskService01Fragment.FragmentOneListener, EquipmentTaskService02Fragment.FragmentTwoListener, EquipmentTaskService03Fragment.FragmentThreeListener, EquipmentTaskService04Fragment.FragmentFwoListener {

    @ViewInject(R.id.fl_back_equipment_task)
    private FrameLayout fl_back_equipment_task;
    private FragmentIndexAdapter03 mFragmentIndexAdapter;
    private ArrayList<Fragment> fragments;
    @ViewInject(R.id.vp_repairstask_main)
    private ViewPager vp_repairstask_main;
    private EquipmentTaskService01Fragment equipmentTaskService01Fragment;
    private EquipmentTaskService02Fragment equipmentTaskService02Fragment;
    private EquipmentTaskService03Fragment equipmentTaskService03Fragment;
    private EquipmentTaskService04Fragment equipmentTaskService04Fragment;
    private UserLocalObj userLocalObj;
    @ViewInject(R.id.ll_cruiser_one)
    private LinearLayout ll_cruiser_one;
    @ViewInject(R.id.ll_cruiser_two)
    private LinearLayout ll_cruiser_two;
    @ViewInject(R.id.ll_cruiser_three)
    private LinearLayout ll_cruiser_three;
    @ViewInject(R.id.ll_cruiser_fwo)
    private LinearLayout ll_cruiser_fwo;

    @ViewInject(R.id.search_cancel)
    ImageView search_cancel;
    @ViewInject(R.id.tv_search)
    EditText tv_search;
    @ViewInject(R.id.home_paixu)
    TextView home_paixu;
    @ViewInject(R.id.iv_new_project)
    private ImageView iv_new_project;
    @ViewInject(R.id.fl_shaixuan)
    private FrameLayout fl_shaixuan;
    @ViewInject(R.id.iv_saixuan_icon)
    private ImageView iv_saixuan_icon;
    @ViewInject(R.id.search_btn01)
    TextView search_btn01;
    @ViewInject(R.id.search_btn)
    TextView search_btn;
    @ViewInject(R.id.tv_status1)
    private TextView tv_status1;
    @ViewInject(R.id.tv_status2)
    private TextView tv_status2;
    @ViewInject(R.id.tv_status3)
    private TextView tv_status3;
    /**
     * Starts at 0 and is changed only in onPageSelected, so tab clicks, swipes and the filter
     * dialog all update it through the pager.
     */
    private int currentIndex = 0;                   //当前tab下标
    /**
     * Starts as an empty list and is replaced by initPermission when a matching menu entry exists.
     * All four fragments are built with this list, so initPermission has to run before initData.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();
    @ViewInject(R.id.tv_search_layout)            //搜索布局
            RelativeLayout tv_search_layout;

    @Override
    protected void init() {
        // The order matters: permissions fill menuChildList1 before initData builds the fragments
        // with it, and the counters are requested last.
        initPermission();
        initData();
        loadCountForApp();
    }

    private void loadCountForApp() {
        // Requests the three status counts for module code "BXMK" and the user's property id,
        // parsed as an int. A non-200 code or a failure leaves the counter texts as they were.
        HttpUtil.loadCountForApp("BXMK", Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("loadCountForApp", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    // The third counter comes from getStatuss3, read under that name from the
                    // parsed object.
                    LoadCountForAppObj.ObjectBean object = JSONParser.JSON2Object(result, LoadCountForAppObj.class).getObject();
                    tv_status1.setText(String.valueOf(object.getStatus1()));
                    tv_status2.setText(String.valueOf(object.getStatus2()));
                    tv_status3.setText(String.valueOf(object.getStatuss3()));

                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    private void initPermission() {
        List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList = (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX>) getIntent().getSerializableExtra("menuChildList");
        // Scans every top-level menu entry and keeps the child list of the one whose code is
        // "work_repairservice". If several entries match, the last one wins; if none match, the
        // empty default list stays.
        for (int i = 0; i < menuChildList.size(); i++) {
            String code = menuChildList.get(i).getCode();
            if (code.equals("work_repairservice")) {
                menuChildList1 = menuChildList.get(i).getMenuChildList();
            }
        }
    }

    private void initData() {
        iv_new_project.setOnClickListener(this);
        fl_back_equipment_task.setOnClickListener(this);
        home_paixu.setOnClickListener(this);

        // Each tab index is the ViewPager position of its fragment, from 0 to 3.
        ll_cruiser_one.setOnClickListener(new TabOnelickListener(0));
        ll_cruiser_two.setOnClickListener(new TabOnelickListener(1));
        ll_cruiser_three.setOnClickListener(new TabOnelickListener(2));
        ll_cruiser_fwo.setOnClickListener(new TabOnelickListener(3));
        fragments = new ArrayList<>();
        userLocalObj = ConstantParser.getUserLocalObj();
        // The fragments, adapter and pager are set up only when a local user object exists.
        if (userLocalObj != null) {
            initOrderOrWorker();
        }
        fl_shaixuan.setOnClickListener(this);
        tv_search.addTextChangedListener(textWatcher);
        search_cancel.setOnClickListener(this);
        search_btn01.setOnClickListener(this);
        search_btn.setOnClickListener(this);
    }

    private void initOrderOrWorker() {
        equipmentTaskService01Fragment = new EquipmentTaskService01Fragment(menuChildList1);
        equipmentTaskService02Fragment = new EquipmentTaskService02Fragment(menuChildList1);
        equipmentTaskService03Fragment = new EquipmentTaskService03Fragment(menuChildList1);
        equipmentTaskService04Fragment = new EquipmentTaskService04Fragment(menuChildList1);
        fragments.add(equipmentTaskService01Fragment);
        fragments.add(equipmentTaskService02Fragment);
        fragments.add(equipmentTaskService03Fragment);
        fragments.add(equipmentTaskService04Fragment);
        initIndexFragmentAdapter();
    }

    private void initIndexFragmentAdapter() {
        // Wires the pager only when the view was injected and at least one fragment was built.
        if (vp_repairstask_main != null && fragments != null && fragments.size() > 0) {
            mFragmentIndexAdapter = new FragmentIndexAdapter03(getSupportFragmentManager(), fragments);
            vp_repairstask_main.setAdapter(mFragmentIndexAdapter);
            ll_cruiser_one.setSelected(true);
            vp_repairstask_main.setCurrentItem(currentIndex);
            // A limit of 3 keeps up to three pages on each side alive, so all four fragments stay
            // attached and coordinateChilder can reach any of them.
            vp_repairstask_main.setOffscreenPageLimit(3);
            vp_repairstask_main.addOnPageChangeListener(new TabOnPageChangeListener());
            // update is called directly so the first tab's styling is applied without waiting for
            // a page-change callback.
            update(currentIndex);
        }

    }

    // 切换tab并修改title的状态
    private void update(int currentIndex) {
        //因为每个item对应的就是fragment的下标
        switch (currentIndex) {
            // The selected tab gets bt_white_two and the other three get bt_white_fow. Indexes
            // outside 0 to 3 change nothing.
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
                // Only the fourth tab shows the an_sx_3 filter icon; tabs 0 to 2 use an_sx_1.
                iv_saixuan_icon.setBackgroundResource(R.mipmap.an_sx_3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_equipment_task:  //返回键
                finish();
                break;
            case R.id.iv_new_project:       //添加
                Intent intent = new Intent(mActivity, TaskNewActivity.class);
                intent.putExtra("mTitle", "新建报修");
                intent.putExtra("nextTitle", "");
                startActivity(intent);
                break;
            case R.id.fl_shaixuan:
                // The dialog reports the urgency type, status and creation date range the user
                // picked.
                RePairsServiceTaskDialog tvLoadingDialog = new RePairsServiceTaskDialog(mActivity, R.style.Dialog_Msg_two, "");
                tvLoadingDialog.show();
                tvLoadingDialog.setTVLoadingListener(new RePairsServiceTaskDialog.TVLoadingListener() {
                    @Override
                    public void onItemClick(int urgentType, String selectStatus, String createDateFrom, String createDateTo) {
                        // A filter result always goes to the fourth fragment: the tab styling is
                        // set by hand and the pager moves to page 3. That move also fires
                        // onPageSelected, which sets currentIndex to 3.
                        ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_fow);
                        ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_fow);
                        ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_fow);
                        ll_cruiser_fwo.setBackgroundResource(R.drawable.bt_white_two);
                        ll_cruiser_one.setSelected(false);
                        ll_cruiser_two.setSelected(false);
                        ll_cruiser_three.setSelected(false);
                        ll_cruiser_fwo.setSelected(true);
                        vp_repairstask_main.setCurrentItem(3);
                        equipmentTaskService04Fragment.SaiXuan(urgentType,selectStatus,createDateFrom,createDateTo);

                    }
                });
                break;
            case R.id.home_paixu: //排序
                // Toggles the selected state and maps it to the sort order. For example, the first
                // tap turns selected from false to true, giving "asc"; the next tap gives "desc"
                // again.
                home_paixu.setSelected(!home_paixu.isSelected());
                sort = home_paixu.isSelected() ? "asc" : "desc";
                coordinateChilder();
                break;
            case R.id.search_cancel:
                // Setting empty text runs the watcher, which hides the cancel icon and reloads the
                // current fragment; serchStr is then cleared again here.
                tv_search.setText("");
                serchStr = "";
                break;

            case R.id.search_btn:
                // Only changes the views; no reload happens until text is typed.
                changeSearchEditTextUI(true);
                break;
            case R.id.search_btn01:
                // Clearing the text inside changeSearchEditTextUI already runs the watcher when
                // the box held text. The explicit call below makes sure the list reloads even when
                // the box was already empty.
                changeSearchEditTextUI(false);
                serchStr = "";
                coordinateChilder();

                break;
        }
    }


    /**
     * Sent to the fragments as the sort order, "asc" or "desc", starting at "desc".
     */
    private String sort = "desc";
    /**
     * The last search text sent to a fragment. The watcher compares new text against it to skip
     * repeated reloads.
     */
    private String serchStr = "";
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Empty text always resets the search and reloads. Non-empty text reloads only when it
            // differs from serchStr. For example, typing "a" and then "ab" gives two reloads,
            // while setting "ab" again gives none.
            if (TextUtils.isEmpty(s.toString())) {
                search_cancel.setVisibility(View.GONE);
                serchStr = ""; //初始化 内容
                coordinateChilder();
            } else {
                if (!serchStr.equals(s.toString())) {
                    search_cancel.setVisibility(View.VISIBLE);
                    serchStr = s.toString();
                    coordinateChilder();
                }
            }


        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * All four fragment callbacks just reload the status counters.
     */
    @Override
    public void onFragmentOne() {
        loadCountForApp();
    }

    @Override
    public void onFragmentTwo() {
        loadCountForApp();
    }

    @Override
    public void onFragmentThree() {
        loadCountForApp();
    }

    @Override
    public void onFragmentFwo() {
        loadCountForApp();
    }

    /**
     * Binds a tab to its pager index. Its click moves the pager without animation, and
     * onPageSelected then applies the styling.
     */
    private class TabOnelickListener implements View.OnClickListener {
        private int index = 0;

        public TabOnelickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            vp_repairstask_main.setCurrentItem(index, false);
        }
    }

    //切换按钮
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {


        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Positions 0 to 3 are copied into currentIndex; any other position leaves it
            // unchanged, and update ignores it as well.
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

    /**
     * true shows the search layout and the close button and opens the keyboard on the input. false
     * clears the text, hides the layout with INVISIBLE so it keeps its space, restores the search
     * button and closes the keyboard.
     */
    private void changeSearchEditTextUI(boolean isSearch) {
        if (isSearch) {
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
     * Forwards the shared sort and search text only to the fragment on the current tab. The other
     * tabs keep their previous query until they are current when this is next called.
     */
    private void coordinateChilder() {

        if (currentIndex == 0) {
            equipmentTaskService01Fragment.coordinateChilder(sort, serchStr);
        } else if (currentIndex == 1) {
            equipmentTaskService02Fragment.coordinateChilder(sort, serchStr);
        } else if (currentIndex == 2) {
            equipmentTaskService03Fragment.coordinateChilder(sort, serchStr);
        } else if (currentIndex == 3) {
            equipmentTaskService04Fragment.coordinateChilder(sort, serchStr);
        }
    }
}
