/*
 * Builds and submits a new patrol plan from a form with a name, duration, head count, advance and
 * error minutes, patrol order and a day-or-week time split. In day mode, slots chosen with the
 * bottom time picker go into lists and are shown by makeNewOrderAdapter. In week mode, seven
 * fragments in a ViewPager receive the duration text, and a row of tabs follows the current page.
 * Patrol points come back from XunLuoDianActivity as flist, where they can be removed or moved. On
 * submit, the slots and points become two JSON strings that are sent with the form values through
 * HttpUtil.patrolplan, and the screen closes when the reply code is "200". init must run first,
 * because it creates lists, the slot adapter and pvTime and reads userLocalObj, which submit
 * needs.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.FragmentIndexAdapter03;
import com.valvavan.zhms.shyz.adapter.MakeNewOrderAdapter;
import com.valvavan.zhms.shyz.adapter.XunLuoDianDetailAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.MakeNewOrderXunLuoObj;
import com.valvavan.zhms.shyz.bean.MakeNewOrderXunLuoSubObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.XunLuoDianDetailObj;
import com.valvavan.zhms.shyz.bean.XunLuoDianObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.fragment.WeekFiveFragment;
import com.valvavan.zhms.shyz.fragment.WeekFowFragment;
import com.valvavan.zhms.shyz.fragment.WeekOneFragment;
import com.valvavan.zhms.shyz.fragment.WeekSevenFragment;
import com.valvavan.zhms.shyz.fragment.WeekSixFragment;
import com.valvavan.zhms.shyz.fragment.WeekThreeFragment;
import com.valvavan.zhms.shyz.fragment.WeekTwoFragment;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.Time;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_make_new_order)
public class MakeNewOrderActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_cruisernew)
    private FrameLayout fl_back_cruisernew;
    @ViewInject(R.id.rl_submit)
    private RelativeLayout rl_submit;
    @ViewInject(R.id.ll_man)
    private LinearLayout ll_man;
    @ViewInject(R.id.ll_fal_man)
    private LinearLayout ll_fal_man;
    @ViewInject(R.id.rl_tianjia)
    private RelativeLayout rl_tianjia;
    @ViewInject(R.id.rl_tianjia_xunluodian)
    private RelativeLayout rl_tianjia_xunluodian;
    @ViewInject(R.id.rv_start_end_time)
    private RecyclerView rv_start_end_time;
    @ViewInject(R.id.rv_xunluo_dian)
    private RecyclerView rv_xunluo_dian;
    @ViewInject(R.id.ll_day_or_week)
    private LinearLayout ll_day_or_week;
    @ViewInject(R.id.rl_xuhao)
    private RelativeLayout rl_xuhao;
    @ViewInject(R.id.ll_sunxu_one)
    private LinearLayout ll_sunxu_one;
    @ViewInject(R.id.ll_sunxu_two)
    private LinearLayout ll_sunxu_two;
    @ViewInject(R.id.cb_day)
    private CheckBox cb_day;
    @ViewInject(R.id.cb_week)
    private CheckBox cb_week;

    // 时间分割方式 true就是按天 false就是按周
    private boolean isOnOrTwo = true;

    @ViewInject(R.id.hv_order)
    private HorizontalScrollView hv_order;
    @ViewInject(R.id.vp_cruiser_main)
    private ViewPager vp_cruiser_main;

    @ViewInject(R.id.v_new_order)
    private View v_new_order;
    @ViewInject(R.id.et_advancemin)
    private EditText et_advancemin;
    @ViewInject(R.id.et_errormin)
    private EditText et_errormin;
    @ViewInject(R.id.et_xunluoshichang)
    private EditText et_xunluoshichang;

    @ViewInject(R.id.et_usercount)
    private EditText et_usercount;
    @ViewInject(R.id.et_name)
    private EditText et_name;
    @ViewInject(R.id.tv_week_one)
    private TextView tv_week_one;
    @ViewInject(R.id.tv_week_two)
    private TextView tv_week_two;
    @ViewInject(R.id.tv_week_three)
    private TextView tv_week_three;
    @ViewInject(R.id.tv_week_fwo)
    private TextView tv_week_fwo;
    @ViewInject(R.id.tv_week_five)
    private TextView tv_week_five;
    @ViewInject(R.id.tv_week_six)
    private TextView tv_week_six;
    @ViewInject(R.id.tv_week_seven)
    private TextView tv_week_seven;
    @ViewInject(R.id.cb_sunxu_yes)                  //顺序
    private CheckBox cb_sunxu_yes;
    @ViewInject(R.id.cb_sunxu_no)                   //逆序
    private CheckBox cb_sunxu_no;

    /**
     * Holds the seven week-day fragments, rebuilt on each call to initPagerAdapter; a page index
     * from 0 to 6 matches both the tab and the TabOnelickListener index.
     */
    private List<Fragment> fragments;
    // 这是关于顺序和逆序的判断  默认是顺序
    private boolean isSunXunOrNo = true;
    /**
     * Holds the time slots for day mode. The same list instance is given to makeNewOrderAdapter,
     * so removals and edits made here appear after notifyDataSetChanged, and submit reads the
     * slots in display order.
     */
    private List<MakeNewOrderXunLuoObj> lists;
    /**
     * Holds the last slot code handed out. Only makeStartAndEndTime raises it and only initEvent
     * sets it back to 0, so codes stay unique for the life of the screen even after removals.
     */
    private int codeCounter = 0;
    private MakeNewOrderAdapter makeNewOrderAdapter;
    // -1 表示新增时间段，否则为正在修改的时间段下标
    private int status = -1;
    /**
     * 控制视图联动
     */
    private FragmentIndexAdapter03 mFragmentIndexAdapter;
    /**
     * 当前选中的页卡的索引
     */
    private int currentIndex = 0;
    /**
     * 巡逻顺序 1：顺序 2：逆序
     */
    private int isOrder = 1;
    /**
     * 时间分割类型 1:按天 2：按周
     */
    private int timeIntervalType = 1;
    /**
     * 存放巡逻点的数组
     */
    private List<XunLuoDianObj.ObjectBean.RecordsBean> flist;
    /**
     * 选择时间的时间的工具
     */
    private TimePickerView pvTime;
    /**
     * 当前用户的信息
     */
    private UserLocalObj userLocalObj;

    /**
     * Listeners are wired before the slot adapter and the picker are built, and userLocalObj is
     * read last; when userLocalObj is null, the submit button passes validation but sends nothing.
     */
    @Override
    protected void init() {
        initData();
        initEvent();
        initTimePicker();
        userLocalObj = ConstantParser.getUserLocalObj();

    }

    /**
     * 初始化页卡内容区
     */
    private void initPagerAdapter() {
        // Each tab carries a fixed page index, so a tap jumps the pager, and onPageSelected then
        // recolors the tabs.
        tv_week_one.setOnClickListener(new TabOnelickListener(0));
        tv_week_two.setOnClickListener(new TabOnelickListener(1));
        tv_week_three.setOnClickListener(new TabOnelickListener(2));
        tv_week_fwo.setOnClickListener(new TabOnelickListener(3));
        tv_week_five.setOnClickListener(new TabOnelickListener(4));
        tv_week_six.setOnClickListener(new TabOnelickListener(5));
        tv_week_seven.setOnClickListener(new TabOnelickListener(6));

        fragments = new ArrayList<>();
        // Every fragment gets the duration text as it reads at this moment; later edits to
        // et_xunluoshichang reach the fragments only after this method runs again.
        WeekOneFragment weekOneFragment = new WeekOneFragment(et_xunluoshichang.getText().toString().trim());
        WeekTwoFragment weekTwoFragment = new WeekTwoFragment(et_xunluoshichang.getText().toString().trim());
        WeekThreeFragment weekThreeFragment = new WeekThreeFragment(et_xunluoshichang.getText().toString().trim());
        WeekFowFragment weekFowFragment = new WeekFowFragment(et_xunluoshichang.getText().toString().trim());
        WeekFiveFragment weekFiveFragment = new WeekFiveFragment(et_xunluoshichang.getText().toString().trim());
        WeekSixFragment weekSixFragment = new WeekSixFragment(et_xunluoshichang.getText().toString().trim());
        WeekSevenFragment weekSevenFragment = new WeekSevenFragment(et_xunluoshichang.getText().toString().trim());
        fragments.add(weekOneFragment);
        fragments.add(weekTwoFragment);
        fragments.add(weekThreeFragment);
        fragments.add(weekFowFragment);
        fragments.add(weekFiveFragment);
        fragments.add(weekSixFragment);
        fragments.add(weekSevenFragment);
        initIndexFragmentAdapter();
    }

    /**
     * lists must exist before initAdapter runs, because that instance is handed to the adapter;
     * resetting codeCounter here makes the first slot code "1".
     */
    private void initEvent() {
        lists = new ArrayList<>();
        codeCounter = 0;
        initAdapter();
    }

    private void initAdapter() {
        // Slot rows use item_time_order, and the row callbacks below remove a slot or reopen the
        // picker for that slot.
        makeNewOrderAdapter = new MakeNewOrderAdapter(R.layout.item_time_order, 3);
        rv_start_end_time.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_start_end_time.setAdapter(makeNewOrderAdapter);
        makeNewOrderAdapter.setNewData(lists);
        makeNewOrderAdapter.makeOnHeadIcon(new MakeNewOrderAdapter.onHeadIconClick() {
            @Override
            public void onHeadIconClick(int position) {
                // Codes of the remaining slots are not renumbered. For example, with slots 1, 2
                // and 3, removing the first leaves 2 and 3, and the next slot added gets code 4.
                lists.remove(position);
                // A full refresh follows the removal, so the positions held by the rows match the
                // shortened list on the next tap.
                makeNewOrderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTimeClick(int position) {
                // status is set to the tapped position, so the next time confirmed in the picker
                // overwrites that slot instead of appending a new one.
                if (pvTime != null) {
                    pvTime.show(rl_tianjia);
                    status = position;
                }

            }
        });
    }

    /**
     * The four check boxes write the two mode flags directly, so a tap on a box and a tap on its
     * row stay in step. setChecked in setCheckBoxSelected and setSunXunCheckBoxSelected fires
     * these listeners again only when a box really changes, and each time it writes the value the
     * flag already holds.
     */
    private void initData() {
        fl_back_cruisernew.setOnClickListener(this);
        rl_submit.setOnClickListener(this);
        ll_man.setOnClickListener(this);
        ll_sunxu_two.setOnClickListener(this);
        ll_sunxu_one.setOnClickListener(this);

        ll_fal_man.setOnClickListener(this);
        rl_tianjia.setOnClickListener(this);
        rl_tianjia_xunluodian.setOnClickListener(this);
        // A checked day box means day mode and an unchecked one means week mode; cb_week below
        // writes the opposite, so either box alone decides isOnOrTwo.
        cb_day.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isOnOrTwo = true;
                } else {
                    isOnOrTwo = false;
                }
            }
        });
        cb_week.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isOnOrTwo = false;
                } else {
                    isOnOrTwo = true;
                }
            }
        });
        // A checked cb_sunxu_yes means forward order, and cb_sunxu_no writes the opposite; submit
        // turns the flag into isOrder 1 or 2.
        cb_sunxu_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isSunXunOrNo = true;
                } else {
                    isSunXunOrNo = false;
                }

            }
        });
        cb_sunxu_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    isSunXunOrNo = false;
                }else{
                    isSunXunOrNo = true;
                }
            }
        });
    }

    /**
     * 初始化viewPager适配器
     */
    private void initIndexFragmentAdapter() {
        // Runs only after initPagerAdapter has filled fragments, and it puts a fresh adapter in
        // place of any earlier one each time the week row is tapped.
        if (vp_cruiser_main != null && fragments != null && fragments.size() > 0) {
            mFragmentIndexAdapter = new FragmentIndexAdapter03(getSupportFragmentManager(), fragments);
            // 绑定视图
            vp_cruiser_main.setAdapter(mFragmentIndexAdapter);
            // 第一个页卡出入页卡的那个页卡索引默认位0
            tv_week_one.setSelected(true);
            // currentIndex keeps the last page seen, so a rebuild returns to it, and the update
            // call below repaints the tabs to match, clearing the tv_week_one highlight set above
            // when the index is not 0.
            vp_cruiser_main.setCurrentItem(currentIndex);
            // 做预加载7个fragment
            vp_cruiser_main.setOffscreenPageLimit(7);

            // With only seven pages, the limit of 7 above keeps every fragment alive; this
            // listener keeps currentIndex and the tab colors in step with swipes as well as taps.
            vp_cruiser_main.addOnPageChangeListener(new TabOnPageChangeListener());

            update(currentIndex);

        }
    }

    /**
     * 设置tab选中状态
     *
     * @param index 下标
     */
    private void update(int index) {
        // Exactly one tab gets the green background and the selected state, and the rest get gray
        // and unselected; an index outside 0 to 6 leaves the tabs as they were.
        switch (index) {
            case 0:

                tv_week_one.setBackgroundResource(R.drawable.bt_green06);
                tv_week_two.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_three.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_fwo.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_five.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_six.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_seven.setBackgroundResource(R.drawable.bt_gray06);

                tv_week_one.setSelected(true);
                tv_week_two.setSelected(false);
                tv_week_three.setSelected(false);
                tv_week_fwo.setSelected(false);
                tv_week_five.setSelected(false);
                tv_week_six.setSelected(false);
                tv_week_seven.setSelected(false);

                break;

            case 1:
                tv_week_one.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_two.setBackgroundResource(R.drawable.bt_green06);
                tv_week_three.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_fwo.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_five.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_six.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_seven.setBackgroundResource(R.drawable.bt_gray06);

                tv_week_one.setSelected(false);
                tv_week_two.setSelected(true);
                tv_week_three.setSelected(false);
                tv_week_fwo.setSelected(false);
                tv_week_five.setSelected(false);
                tv_week_six.setSelected(false);
                tv_week_seven.setSelected(false);
                break;
            case 2:
                tv_week_one.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_two.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_three.setBackgroundResource(R.drawable.bt_green06);
                tv_week_fwo.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_five.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_six.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_seven.setBackgroundResource(R.drawable.bt_gray06);

                tv_week_one.setSelected(false);
                tv_week_two.setSelected(false);
                tv_week_three.setSelected(true);
                tv_week_fwo.setSelected(false);
                tv_week_five.setSelected(false);
                tv_week_six.setSelected(false);
                tv_week_seven.setSelected(false);
                break;
            case 3:
                tv_week_one.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_two.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_three.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_fwo.setBackgroundResource(R.drawable.bt_green06);
                tv_week_five.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_six.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_seven.setBackgroundResource(R.drawable.bt_gray06);

                tv_week_one.setSelected(false);
                tv_week_two.setSelected(false);
                tv_week_three.setSelected(false);
                tv_week_fwo.setSelected(true);
                tv_week_five.setSelected(false);
                tv_week_six.setSelected(false);
                tv_week_seven.setSelected(false);
                break;
            case 4:
                tv_week_one.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_two.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_three.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_fwo.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_five.setBackgroundResource(R.drawable.bt_green06);
                tv_week_six.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_seven.setBackgroundResource(R.drawable.bt_gray06);

                tv_week_one.setSelected(false);
                tv_week_two.setSelected(false);
                tv_week_three.setSelected(false);
                tv_week_fwo.setSelected(false);
                tv_week_five.setSelected(true);
                tv_week_six.setSelected(false);
                tv_week_seven.setSelected(false);
                break;
            case 5:
                tv_week_one.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_two.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_three.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_fwo.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_five.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_six.setBackgroundResource(R.drawable.bt_green06);
                tv_week_seven.setBackgroundResource(R.drawable.bt_gray06);

                tv_week_one.setSelected(false);
                tv_week_two.setSelected(false);
                tv_week_three.setSelected(false);
                tv_week_fwo.setSelected(false);
                tv_week_five.setSelected(false);
                tv_week_six.setSelected(true);
                tv_week_seven.setSelected(false);
                break;
            case 6:
                tv_week_one.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_two.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_three.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_fwo.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_five.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_six.setBackgroundResource(R.drawable.bt_gray06);
                tv_week_seven.setBackgroundResource(R.drawable.bt_green06);

                tv_week_one.setSelected(false);
                tv_week_two.setSelected(false);
                tv_week_three.setSelected(false);
                tv_week_fwo.setSelected(false);
                tv_week_five.setSelected(false);
                tv_week_six.setSelected(false);
                tv_week_seven.setSelected(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_cruisernew:
                // Closes the screen through the shared task manager without sending anything.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.ll_man:
                // Both mode rows need the duration first, because the week fragments and the slot
                // end times are built from it.
                if (et_xunluoshichang.getText().toString().trim().equals("")) {
                    showToast("请先填写巡逻时长");
                    return;
                }
                // A tap on this row flips the mode either way, and the check boxes and visible
                // sections then follow the new value.
                if (isOnOrTwo) {
                    isOnOrTwo = false;
                } else {
                    isOnOrTwo = true;
                }
                setCheckBoxSelected();
                break;
            case R.id.ll_sunxu_one:
                // Both order rows flip isSunXunOrNo either way; for example, from the default
                // forward order, a tap on either row turns on reverse order.
                if (isSunXunOrNo){
                    isSunXunOrNo = false;
                }else{
                    isSunXunOrNo = true;
                }
                setSunXunCheckBoxSelected();
                break;
            case R.id.ll_sunxu_two:
                if (!isSunXunOrNo){
                    isSunXunOrNo = true;
                }else{
                    isSunXunOrNo = false;
                }
                setSunXunCheckBoxSelected();
                break;
            case R.id.ll_fal_man:
                // Performs the same flip as the row above, but this row also rebuilds the seven
                // week fragments with the current duration, even when the flip lands back on day
                // mode.
                if (et_xunluoshichang.getText().toString().trim().equals("")) {
                    showToast("请先填写巡逻时长");
                    return;
                }
                if (!isOnOrTwo) {
                    isOnOrTwo = true;
                } else {
                    isOnOrTwo = false;
                }
                setCheckBoxSelected();
                initPagerAdapter();
                break;
            // Fields are checked in form order, and the first empty one stops the submit with a
            // toast. Only emptiness is tested here, so text that is not a number still reaches
            // patrolplan.
            case R.id.rl_submit:        //提交
                // 请求网络
                if (et_name.getText().toString().trim().equals("")) {
                    showToast("请输入巡逻名称");
                    return;
                }
                if (et_xunluoshichang.getText().toString().trim().equals("")) {
                    showToast("请输入巡逻时长");
                    return;
                }
                if (et_usercount.getText().toString().trim().equals("")) {
                    showToast("请输入巡逻人数");
                    return;
                }
                if (et_advancemin.getText().toString().trim().equals("")) {
                    showToast("请输入提前时长");
                    return;
                }
                if (et_errormin.getText().toString().trim().equals("")) {
                    showToast("请输入误差时长");
                    return;
                }
                // The two booleans become the numeric codes the request takes: order 1 or 2, and
                // interval type 1 for day or 2 for week.
                if (userLocalObj != null) {
                    if (isSunXunOrNo) {
                        isOrder = 1;
                    } else {
                        isOrder = 2;
                    }
                    if (isOnOrTwo) {
                        timeIntervalType = 1;
                    } else {
                        timeIntervalType = 2;
                    }
                    Gson gson = new Gson();
                    // 进行遍历
                    List<MakeNewOrderXunLuoSubObj> fList = new ArrayList<>();
                    if (lists.size() > 0){
                        for (int i = 0 ;i<lists.size();i++){
                            // Each slot is copied into MakeNewOrderXunLuoSubObj by a Gson round
                            // trip, so only fields whose JSON names match carry over.
                            MakeNewOrderXunLuoSubObj obj = JSONParser.JSON2Object(gson.toJson(lists.get(i)), MakeNewOrderXunLuoSubObj.class);
                            fList.add(obj);
                        }
                    }


                    // With no slots, this is an empty JSON array, and the plan is still sent.
                    String strSubList = gson.toJson(fList);
                    List<XunLuoDianDetailObj> flist1 = new ArrayList<>();
                    if (flist != null && flist.size()>0){
                        for (int i = 0 ;i<flist.size();i++){
                            // Each point is sent with its id, a fixed interval of 5 and a 1-based
                            // position from its current place in flist; for example, after the
                            // first of three points is moved to the end, it is sent with inOrder
                            // 3.
                            XunLuoDianDetailObj obj = new XunLuoDianDetailObj();
                            obj.setPatrolSpotId(flist.get(i).getId());
                            obj.setIntervalTime(5);
                            obj.setInOrder(i+1);
                            flist1.add(obj);
                        }
                    }
                    String str = gson.toJson(flist1);

                    // The points JSON goes first and the slots JSON second, matching the parameter
                    // order of patrolplan.
                    patrolplan(str, strSubList);
                }
                break;
            case R.id.rl_tianjia_xunluodian:
                // 去巡逻点添加的页面
                Intent intent = new Intent(mActivity, XunLuoDianActivity.class);
                // onActivityResult matches request code 2020, together with result code 2, to pick
                // up the chosen points.
                startActivityForResult(intent, 2020);
                break;
            case R.id.rl_tianjia:
                if (et_xunluoshichang.getText().toString().trim().equals("")) {
                    showToast("请先填写巡逻时长");
                    return;
                }
                // 这里显示时间选择器
                if (pvTime != null) {
                    // A status of -1 makes the confirmed time append a new slot instead of editing
                    // one.
                    status = -1;
                    pvTime.show(rl_tianjia);
                }
                break;
            default:
                break;

        }
    }

    /**
     * Shows a loading dialog and posts the plan; the form values are read again here, so they are
     * the ones that passed validation in onClick.
     */
    private void patrolplan(String str, String strSubList) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The property id, user id, error minutes, advance minutes and head count must be integer
        // text, because Integer.parseInt throws NumberFormatException otherwise.
        HttpUtil.patrolplan(Integer.parseInt(userLocalObj.getPropertyId()),
                et_name.getText().toString().trim(),
                et_xunluoshichang.getText().toString().trim(),
                isOrder, timeIntervalType,
                Integer.parseInt(et_errormin.getText().toString().trim()),
                Integer.parseInt(userLocalObj.getUserId()),
                Integer.parseInt(et_advancemin.getText().toString().trim()),
                Integer.parseInt(et_usercount.getText().toString().trim()),
                1, str, strSubList,"",
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // The dialog is closed first on both outcomes, so it never stays over the
                        // form.
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("patrolplan", result);
                        // Success is judged by the reply's code field as text, not by the HTTP
                        // status. The msg field is shown either way, and only a code of "200"
                        // closes the screen.
                        if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                            showToast(JSONParser.getStringFromJsonString("msg", result));
                            MakeNewOrderActivity.this.finish();
                        } else {
                            showToast(JSONParser.getStringFromJsonString("msg", result));
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // A failure only closes the dialog; no toast is shown and the form stays
                        // as filled, so the user can submit again.
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to request 2020 with result code 2 is used; the returned list replaces any
        // earlier selection and gets a new adapter.
        if (requestCode == 2020 && resultCode == 2) {
            this.flist = (List<XunLuoDianObj.ObjectBean.RecordsBean>) data.getSerializableExtra("flist");
            initXunLuoDianAdapter(flist);
        }
    }

    /**
     * The parameter is the same list object as the field, so removals and moves made here are what
     * submit sends.
     */
    private void initXunLuoDianAdapter(List<XunLuoDianObj.ObjectBean.RecordsBean> flist) {
        XunLuoDianDetailAdapter xunLuoDianDetailAdapter = new XunLuoDianDetailAdapter(R.layout.item_xunluodian_detail);
        rv_xunluo_dian.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_xunluo_dian.setAdapter(xunLuoDianDetailAdapter);
        xunLuoDianDetailAdapter.setNewData(flist);
        xunLuoDianDetailAdapter.makeOnHeadIcon(new XunLuoDianDetailAdapter.onHeadIconClick() {
            @Override
            public void onHeadIconClick(int position) {
                // Removing a point here also removes it from the field flist, which shifts the
                // inOrder numbers of the points after it.
                flist.remove(position);
                xunLuoDianDetailAdapter.notifyDataSetChanged();
            }

            @Override
            public void onChangePosition(int fromPosition, int targetPosition) {
                showToast("位置和交换位置：" + fromPosition + "----" + targetPosition);
                // 执行交换
                if (fromPosition != (targetPosition - 1)) {
                    // When the target minus one is at or past the end, the point moves to the last
                    // place. With four points, moving from 1 to target 6 gives 5 >= 4; size is
                    // taken as 3 before the removal, so after the removal add(3, ...) appends the
                    // point.
                    if ((targetPosition - 1) >= flist.size()) {
                        // 目标超出末尾时 移到最后一个位置
                        XunLuoDianObj.ObjectBean.RecordsBean temporary = flist.get(fromPosition);
                        int size = flist.size() - 1;
                        flist.remove(fromPosition);
                        flist.add(size, temporary);
                        xunLuoDianDetailAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        });
    }

    /**
     * 制作页面的时间
     *
     * @param startTime 开始时间
     * @param endTime   结束时间
     */
    private void makeStartAndEndTime(String startTime, String endTime) {
        // A status of -1 appends a new slot whose code is one more than the last code handed out
        // (after two adds, "3"). Any other status overwrites the start and end of the slot at that
        // index, which must still be inside lists.
        if (status == -1) {
            MakeNewOrderXunLuoObj obj = new MakeNewOrderXunLuoObj();
            obj.setCode(String.valueOf(++codeCounter));
            obj.setStartTime(startTime);
            obj.setEndTime(endTime);
            lists.add(obj);
        } else {
            MakeNewOrderXunLuoObj makeNewOrderXunLuoObj = lists.get(status);
            makeNewOrderXunLuoObj.setStartTime(startTime);
            makeNewOrderXunLuoObj.setEndTime(endTime);

        }
        // One refresh covers both the append and the in-place edit.
        makeNewOrderAdapter.notifyDataSetChanged();

    }

    /**
     * Day mode shows the slot list, its add button and rl_xuhao and hides ll_day_or_week; week
     * mode does the reverse. The slots already in lists are kept either way and are still sent on
     * submit.
     */
    private void setCheckBoxSelected() {
        // 切换页面的状态
        if (isOnOrTwo) {
            cb_day.setChecked(true);
            cb_week.setChecked(false);
            ll_day_or_week.setVisibility(View.GONE);
            rl_xuhao.setVisibility(View.VISIBLE);
            rv_start_end_time.setVisibility(View.VISIBLE);
            rl_tianjia.setVisibility(View.VISIBLE);

        } else {
            cb_day.setChecked(false);
            cb_week.setChecked(true);
            ll_day_or_week.setVisibility(View.VISIBLE);
            rl_xuhao.setVisibility(View.GONE);
            rv_start_end_time.setVisibility(View.GONE);
            rl_tianjia.setVisibility(View.GONE);
        }

    }

    /**
     * Copies isSunXunOrNo onto the two order boxes so that exactly one of them is checked.
     */
    private void setSunXunCheckBoxSelected() {
        if (isSunXunOrNo) {
            cb_sunxu_yes.setChecked(true);
            cb_sunxu_no.setChecked(false);
        } else {
            cb_sunxu_yes.setChecked(false);
            cb_sunxu_no.setChecked(true);
        }
    }

    /**
     * pagerView点击事件
     */
    private class TabOnelickListener implements View.OnClickListener {
        /**
         * Holds the page index fixed when the listener is built, 0 for tv_week_one up to 6 for
         * tv_week_seven.
         */
        private int index = 0;

        public TabOnelickListener(int i) {
            index = i;
        }

        /**
         * Jumps without the scroll animation; onPageSelected then stores the index and recolors
         * the tabs.
         */
        @Override
        public void onClick(View v) {
            // 点击的时候
            vp_cruiser_main.setCurrentItem(index, false);

        }
    }

    /**
     * 页卡切换监听
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Stores the page for a later rebuild of the pager; only 0 to 6 are stored, but update
            // is called with any index.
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
                case 4:
                    currentIndex = 4;
                    break;
                case 5:
                    currentIndex = 5;
                    break;
                case 6:
                    currentIndex = 6;
                    break;
                default:
                    break;
            }
            update(arg0);
        }
    }

    /**
     * 初始化开始结束选择器
     */
    private void initTimePicker() {
        //当前时间
        Calendar selectedDate = Calendar.getInstance();
        //开始时间
        Calendar startDate = Calendar.getInstance();
        // setType below enables only the fourth and fifth columns, hour and minute in this
        // library's order, because onTimeSelect reads only HH and mm from the chosen date.
        startDate.set(selectedDate.get(Calendar.YEAR),
                selectedDate.get(Calendar.DATE),
                selectedDate.get(Calendar.DATE),
                selectedDate.get(Calendar.HOUR_OF_DAY),
                selectedDate.get(Calendar.MINUTE),
                selectedDate.get(Calendar.SECOND));
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 2, 28, 12, 50, 59);
        //时间选择器
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The start is the chosen time as "HH:mm". The end comes from a Time built from
                // the chosen hour and minute strings and passed through addMin with the patrol
                // duration, which must be integer text or parseInt throws.
                Time startT = new Time(getTimeHour(date), getTimeMinute(date));
                startT.addMin(Integer.parseInt(et_xunluoshichang.getText().toString().trim()));
                makeStartAndEndTime(getStartTime(date), startT.makDisPlay());

            }
        })
                .setRangDate(startDate, endDate)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    // Turning the wheels only logs; nothing is stored until the user confirms.
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{false,
                        false, false,
                        true,
                        true, false}).isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    // Cancel only logs, so no slot is added or changed.
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        //以下内容为对话框模式的设置
        Dialog mDialog = pvTime.getDialog();
        // These settings apply only when a dialog exists, which isDialog(true) above asks for: the
        // container spans the full width at the bottom, and the window slides in over a light 0.3
        // dim.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }


    }

    /**
     * Formats the full date and time in the device's default time zone.
     */
    @SuppressLint("SimpleDateFormat")
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Returns two-digit 24-hour text, so a time of 8:05 pm gives "20"; together with getTimeMinute
     * ("05") it feeds the Time that yields a slot's end.
     */
    private String getTimeHour(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("HH");
        return format.format(date);
    }

    private String getTimeMinute(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("mm");
        return format.format(date);
    }

    /**
     * Returns the slot start as shown in the list, so "20:05" for the same time.
     */
    @SuppressLint("SimpleDateFormat")
    private String getStartTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }

}
