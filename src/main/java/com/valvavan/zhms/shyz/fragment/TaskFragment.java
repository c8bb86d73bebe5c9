package com.valvavan.zhms.shyz.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.AppointmentApartmentActivity;
import com.valvavan.zhms.shyz.activity.EquipmentDetailActivity;
import com.valvavan.zhms.shyz.activity.MessageActivity;
import com.valvavan.zhms.shyz.activity.task.PingfenActivity;
import com.valvavan.zhms.shyz.activity.task.TaskAddActivity;
import com.valvavan.zhms.shyz.activity.task.TaskAssignActivity;
import com.valvavan.zhms.shyz.activity.task.TaskDetailsActivity;
import com.valvavan.zhms.shyz.activity.task.TaskReplyActivity;
import com.valvavan.zhms.shyz.adapter.FragmentIndexAdapter03;
import com.valvavan.zhms.shyz.adapter.TaskAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.LoadMessageListByOrderCountObj;
import com.valvavan.zhms.shyz.bean.PersonInfroObj;
import com.valvavan.zhms.shyz.bean.TaskCountObj;
import com.valvavan.zhms.shyz.bean.TaskObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.DateUtil;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.BadgeView;
import com.valvavan.zhms.shyz.witget.BaseSwipeRefreshLayout;
import com.valvavan.zhms.shyz.witget.dialog.PropertyPhoneDialog;
import com.valvavan.zhms.shyz.witget.dialog.TaskListDialog;
import com.valvavan.zhms.shyz.zxing.ZxingActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 任务页面
 */
@ContentView(R.layout.task_fragment)
public class TaskFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = TaskFragment.class.getSimpleName();
    private static final int REQUEST_CODE = 10010;

    private int select_item = 1;
    private String sort = "desc";
    private String status = "1,2";

    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    @ViewInject(R.id.tv_search_layout)
    RelativeLayout tv_search_layout;//搜索框

    @ViewInject(R.id.task_recyclerview)
    RecyclerView task_recyclerview;

    @ViewInject(R.id.ll_item01)
    private LinearLayout ll_item01;
    @ViewInject(R.id.ll_item02)
    private LinearLayout ll_item02;
    @ViewInject(R.id.ll_item03)
    private LinearLayout ll_item03;
    @ViewInject(R.id.ll_item04)
    private LinearLayout ll_item04;
    @ViewInject(R.id.vp_cruiser_main)
    private ViewPager vp_cruiser_main;//3个子碎片

    @ViewInject(R.id.name)
    TextView name;
    @ViewInject(R.id.ll_item01_tv)
    TextView ll_item01_tv;//待处理数量
    @ViewInject(R.id.ll_item02_tv)
    TextView ll_item02_tv;//进行中数量
    @ViewInject(R.id.icon)
    ImageView icon;
    @ViewInject(R.id.iv_message_notifice)
    private ImageView iv_message_notifice;
    @ViewInject(R.id.iv_task_zxing)
    private ImageView iv_task_zxing;
    @ViewInject(R.id.v_new)
    private View v_new;
    @ViewInject(R.id.home_paixu)
    TextView home_paixu;//排序
    @ViewInject(R.id.search_btn)
    TextView search_btn;//搜索按钮
    @ViewInject(R.id.search_btn01)
    TextView search_btn01;//取消搜索按钮
    @ViewInject(R.id.tv_search)
    EditText tv_search;//搜索内容
    @ViewInject(R.id.search_cancel)
    ImageView search_cancel;//删除搜索内容

    @ViewInject(R.id.iv_screen)
    private TextView iv_screen;//筛选

    private String createDateFrom;
    private String createDateTo;
    int userId = ConstantParser.getUserLocalObj() != null ? Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()): -1;

    public static final int EXTERNAL_STORAGE_REQ_CAMERA_CODE = 10;//拍照权限请求码
    private FragmentIndexAdapter03 fragmentIndexAdapter;
    private LoadMessageListByOrderCountObj loadMessageListByOrderCountObj;//任务数量 model
    private UserLocalObj userLocalObj1;

    private GongZuoTaiObj02 gongZuoTaiObj;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList;//工作台权限
    private List<Fragment> fragments;
    private CardOneFrament cardOneFrament;
    private CardTwoFrament cardTwoFrament;
    private CardThreeFrament cardThreeFrament;

    private int currentIndex = 0;//fargment当前下标
    private String serchStr;//搜索内容
    private String cood;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj!=null){
            workFragmentHttp();//调用接口 查看权限
        }

        initData();//页面数据
        initMessageData();//未读消息
        initViewPager();//fragment加载数据
        userLocalObj1 = ConstantParser.getUserLocalObj();
        if (userLocalObj1 != null){
            loadMessageListByOrderCount();//调用接口 获取工单数量
        }

        onTaskStart();
    }

    private void onTaskStart() {
        changeSearchEditTextUI(false);

        cood = "";
        serchStr = "";

        createDateFrom = "";
        createDateTo = "";

        initEvent();//个人信息
        initRefresh();//下拉刷新的方法
        initRv();
    }

    private void loadMessageListByOrderCount() {//工单数量
        HttpUtil.loadMessageListByOrderCount(Integer.parseInt(userLocalObj1.getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String obj) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("消息数量", obj);

                if ("200".equals(JSONParser.getStringFromJsonString("code", obj))) {
                    loadMessageListByOrderCountObj = JSONParser.JSON2Object(obj, LoadMessageListByOrderCountObj.class);
                    LoadMessageListByOrderCountObj.ObjectBean object = loadMessageListByOrderCountObj.getObject();

                    //待处理数量
                    ll_item01_tv.setText(String.valueOf(object.getTodoCount()));
                    //进行中数量
                    ll_item02_tv.setText(String.valueOf(object.getTodoingCount()));
                }
            }

            @Override
            public void onFailure(String obj) {
            }
        });

    }
    /**
     * 3个子碎片
     */
    private void initViewPager() {
        fragments = new ArrayList<>();
        cardOneFrament = new CardOneFrament(menuChildList);
        cardTwoFrament = new CardTwoFrament(menuChildList);
        cardThreeFrament = new CardThreeFrament(menuChildList);

        fragments.add(cardOneFrament);
        fragments.add(cardTwoFrament);
        fragments.add(cardThreeFrament);
        initIndexFragmentAdapter();
    }

    /**
     * 去查看fragment的idx
     */
    private void initIndexFragmentAdapter() {
        ll_item01.setOnClickListener(new TabOnelickListener(0));
        ll_item02.setOnClickListener(new TabOnelickListener(1));
        ll_item04.setOnClickListener(new TabOnelickListener(2));

        fragmentIndexAdapter = new FragmentIndexAdapter03(getChildFragmentManager(), fragments);
        vp_cruiser_main.setAdapter(fragmentIndexAdapter);
        ll_item01.setSelected(true);
        vp_cruiser_main.setCurrentItem(currentIndex);//设置显示的pager
        vp_cruiser_main.setOffscreenPageLimit(3);
        vp_cruiser_main.addOnPageChangeListener(new TabOnPageChangeListener());

        update02(currentIndex);
    }

    private class TabOnelickListener implements View.OnClickListener {
        private int index = 0;

        public TabOnelickListener(int i) {
            index = i;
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
            }
            update02(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * 刷新 下标
     *
     * @param position 下标
     */
    private void update02(int position) {
        page = 1;
        switch (position) {
            case 0:
                ll_item01.setSelected(true);
                ll_item02.setSelected(false);
                ll_item03.setSelected(false);
                ll_item04.setSelected(false);
                if (1 == ConstantParser.getUserLocalObj().getCharacterType()) {
                    status = "1,2";
                } else {
                    status = "2";
                }

                listHttp();
                break;
            case 1:
                ll_item01.setSelected(false);
                ll_item02.setSelected(true);
                ll_item03.setSelected(false);
                ll_item04.setSelected(false);
                status = "3";

                listHttp();
                break;
            case 2:
                ll_item01.setSelected(false);
                ll_item02.setSelected(false);
                ll_item03.setSelected(false);
                ll_item04.setSelected(true);

                status = "";
                listHttp();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe
    public void receive(String msg) {
        if (msg.equals("cy")) {
            listHttp();
        }
    }

    private void initMessageData() {
        badgeView = new BadgeView(mActivity, iv_message_notifice);
        badgeView.setBadgeBackgroundColor(Color.RED);
        badgeView.setBadgeMargin(0);
        badgeView.setBadgeMargin(0, 12);
        badgeView.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        badgeView.setGravity(Gravity.CENTER_VERTICAL);
    }

    private void initRefresh() {
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;
                listHttp();
            }
        });
    }

    private void initRv() {
        taskAdapter = new TaskAdapter();
        task_recyclerview.setAdapter(taskAdapter);
        task_recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        taskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                listHttp();
            }
        }, task_recyclerview);
        taskAdapter.setEmptyView(R.layout.default_nomal, task_recyclerview);

        itemClick();
    }

    private void initData() {
        ll_item01.setOnClickListener(TaskFragment.this);
        ll_item02.setOnClickListener(TaskFragment.this);
        ll_item03.setOnClickListener(TaskFragment.this);
        ll_item04.setOnClickListener(TaskFragment.this);
        v_new.setOnClickListener(TaskFragment.this);
        iv_task_zxing.setOnClickListener(TaskFragment.this);
        iv_message_notifice.setOnClickListener(TaskFragment.this);

        if (1 == ConstantParser.getUserLocalObj().getCharacterType()) {
            status = "1,2";
        } else {
            status = "2";
        }

        home_paixu.setOnClickListener(this);//排序
        iv_screen.setOnClickListener(this);
        search_btn.setOnClickListener(this);//搜索
        search_btn01.setOnClickListener(this);//取消搜索
        search_cancel.setOnClickListener(this);//清空
        tv_search.addTextChangedListener(textWatcher);
    }

    private void changeSearchEditTextUI(boolean bool) {
    }

    /**
     * 搜索内容
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                search_cancel.setVisibility(View.GONE);
                serchStr = "";
                coordinateChilder();
            } else {
                if (!serchStr.equals(s.toString())) {
                    search_cancel.setVisibility(View.VISIBLE);
                    serchStr = s.toString();
                    coordinateChilder();
                }
            }
        }
    };

    private void coordinateChilder() {
        if (currentIndex == 0) {
            cardOneFrament.coordinateChilder(sort, serchStr);
        } else if (currentIndex == 1) {
            cardTwoFrament.coordinateChilder(sort, serchStr);
        } else if (currentIndex == 2) {
            cardThreeFrament.coordinateChilder(sort, serchStr);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_item01:
                select_item = 1;
                update(select_item);
                break;
            case R.id.ll_item02:
                select_item = 2;
                update(select_item);
                break;
            case R.id.ll_item03:
                select_item = 3;
                update(select_item);
                break;
            case R.id.ll_item04:
                select_item = 4;
                update(select_item);
                break;
            case R.id.v_new://添加工单
                Intent intent = new Intent(getContext(), TaskAddActivity.class);
                startActivity(intent);
                mActivity.overridePendingTransition(R.anim.animator_dialog_in, R.anim.animator_dialog_out);
                break;
            case R.id.iv_task_zxing://扫描二维码
                Intent intent1 = new Intent(mActivity, ZxingActivity.class);
                intent1.putExtra("content", "跳转设备详情");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //检测是否有相机权限
                    if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        //申请相机权限
                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, EXTERNAL_STORAGE_REQ_CAMERA_CODE);
                    } else {
                        startActivity(intent1);
                    }
                } else {
                    startActivityForResult(intent1, 1011);
                }

                break;
            case R.id.iv_message_notifice://消息details
                startActivityForResult(new Intent(mActivity, MessageActivity.class), 200);
                break;
            case R.id.home_paixu://排序
                home_paixu.setSelected(!home_paixu.isSelected());
                sort = home_paixu.isSelected() ? "asc" : "desc";
                coordinateChilder();
                break;
            case R.id.iv_screen://筛选
                TaskListDialog listDialog = new TaskListDialog(mActivity, R.style.Dialog_Msg_two, "");
                listDialog.show();
                listDialog.setTVLoadingListener(new TaskListDialog.TVLoadingListener() {
                    @Override
                    public void onItemClick(int messageType, String selectStatus, String startTime, String endTime) {
                        cardThreeFrament.SaiXuan(messageType, selectStatus, startTime, endTime);
                        vp_cruiser_main.setCurrentItem(2);
                        update(3);
                    }
                });


                break;
            case R.id.search_btn:
                changeSearchEditTextUI(true);
                break;
            case R.id.search_btn01://取消搜索
                changeSearchEditTextUI(false);
                serchStr = "";
                coordinateChilder();
                break;
            case R.id.search_cancel://删除搜索内容
                tv_search.setText("");
                serchStr = "";
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 200) {
            if (requestCode == 200) {//返回消息
                messageNumber();
            }
        }
    }

    private void itemClick() {
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskObj.ObjectBean.RecordsBean recordsBean = taskAdapter.getData().get(position);

                //调用接口 最新工单
                HttpUtil.getTaskDetails(Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), recordsBean.getId(), recordsBean.getCood(), recordsBean.getStatus(), 0, new HttpCallBack() {
                    @Override
                    public void onSuccess(String obj) {
                        LogUtil.printJson(TAG,"点击首页卡片",obj);
                        if ("200".equals(JSONParser.getStringFromJsonString("code", obj))) {
                            // 跳转设备详情页面
                            if (("SBWX".equals(recordsBean.getCood()) && recordsBean.getStatus()== Integer.valueOf("2")&&recordsBean.getDeviceStatus()==2)){
                                Intent intent = new Intent(mActivity, EquipmentDetailActivity.class);
                                intent.putExtra("id", recordsBean.getId());
                                intent.putExtra("title","接单");
                                intent.putExtra("TASK_ID",recordsBean.getId());
                                intent.putExtra("TASK_COOD",recordsBean.getCood());
                                intent.putExtra("TASK_STATUS",recordsBean.getStatus());
                                startActivity(intent);

                            }else if ("YYKF".equals(recordsBean.getCood())) {
                                startAty(AppointmentApartmentActivity.class);

                            }else if ("BXMK".equals(recordsBean.getCood())
                                    && recordsBean.getStatus() == Integer.valueOf("7")){
                                Intent intent = new Intent(getActivity(), PingfenActivity.class);
                                intent.putExtra("repairServiceId", recordsBean.getId());
                                intent.putExtra("userType", recordsBean.getUserType());
                                intent.putExtra("TASK_ISMASTER", 0);
                                startActivityForResult(intent,REQUEST_CODE);

                            }else{
                                Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
                                intent.putExtra("TASK_ID",recordsBean.getId());
                                intent.putExtra("TASK_COOD",recordsBean.getCood());
                                intent.putExtra("TASK_STATUS",recordsBean.getStatus());
                                intent.putExtra("TASK_OVERRULE",recordsBean.getOverrule());
                                intent.putExtra("DEPARTMENT_ID",recordsBean.getDepartmentId());
                                intent.putExtra("TASK_ISMASTER", 0);
                                startActivityForResult(intent,REQUEST_CODE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String obj) {
                    }
                });

            }
        });

        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TaskObj.ObjectBean.RecordsBean recordsBean = taskAdapter.getData().get(position);
                //调用接口 最新工单
                HttpUtil.getTaskDetails(Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), recordsBean.getId(), recordsBean.getCood(), recordsBean.getStatus(), 0, new HttpCallBack() {
                    @Override
                    public void onSuccess(String obj) {
                        LogUtil.printJson(TAG,"点击首页卡片",obj);
                        if ("200".equals(JSONParser.getStringFromJsonString("code", obj))) {
                            if (view.getId() == R.id.next) {
                                TextView text = (TextView) view;
                                if (text.getText().equals("分派工单")) {
                                    //分派工单
                                    String departmentId = recordsBean.getDepartmentId();
                                    Intent intent = new Intent(getActivity(), TaskAssignActivity.class);
                                    intent.putExtra("DEPARTMENT_ID", departmentId);
                                    intent.putExtra("TASK_ID", recordsBean.getId());
                                    startActivityForResult(intent,REQUEST_CODE);
                                } else if (text.getText().equals("回复")) {
                                    Intent intent = new Intent(getActivity(), TaskReplyActivity.class);
                                    intent.putExtra("TASK_ID", recordsBean.getId());
                                    intent.putExtra("Title", "回复");
                                    startActivityForResult(intent,REQUEST_CODE);
                                } else if (text.getText().equals("接受工单")) {
                                    // 跳转设备详情页面
                                    if ("SBWX".equals(recordsBean.getCood()) && recordsBean.getStatus()== Integer.valueOf("1")&&recordsBean.getDeviceStatus()==2){
                                        Intent intent = new Intent(mActivity, EquipmentDetailActivity.class);
                                        intent.putExtra("id", recordsBean.getId());
                                        intent.putExtra("title","接单");
                                        intent.putExtra("TASK_ID",recordsBean.getId());
                                        intent.putExtra("TASK_COOD",recordsBean.getCood());
                                        intent.putExtra("TASK_STATUS",recordsBean.getStatus());
                                        startActivity(intent);

                                    }else{
                                        Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
                                        intent.putExtra("TASK_ID",recordsBean.getId());
                                        intent.putExtra("TASK_COOD",recordsBean.getCood());
                                        intent.putExtra("TASK_STATUS",recordsBean.getStatus());
                                        intent.putExtra("TASK_OVERRULE",recordsBean.getOverrule());
                                        intent.putExtra("DEPARTMENT_ID",recordsBean.getDepartmentId());
                                        startActivityForResult(intent,REQUEST_CODE);
                                    }
                                }
                            }

                            if (view.getId() == R.id.biaojiwuxiao) {
                                int id = recordsBean.getId();
                                String cood = recordsBean.getCood();
                                int userId = Integer.valueOf(ConstantParser.getUserLocalObj().getUserId());
                                //调用接口 工单标记无效
                                HttpUtil.taskChangeStatu(cood, userId, id, 8, new HttpCallBack() {
                                    @Override
                                    public void onSuccess(String obj) {
                                        if ("200".equals(JSONParser.getStringFromJsonString("code", obj))) {
                                            Log.d(TAG, "onSuccess: 标记无效");
                                            showToast("已标记无效");
                                            page = 1;
                                            listHttp();
                                        }
                                    }

                                    @Override
                                    public void onFailure(String obj) {
                                        showToast("操作失败");
                                    }
                                });
                            } else if (view.getId() == R.id.yuyue_phone) {
                                TextView text = (TextView) view;
                                //拨打电话
                                PropertyPhoneDialog dialog = new PropertyPhoneDialog(mActivity, R.style.Dialog_Msg_two, text.getText().toString());
                                dialog.show();
                            } else if (view.getId() == R.id.yuyue_next) {//查看房源
                                startAty(AppointmentApartmentActivity.class);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String obj) {
                    }
                });
            }
        });
    }


    private int limit = 10;
    private int page = 1;
    private TaskAdapter taskAdapter;

    private BadgeView badgeView;
    private int count;

    private void listHttp() {
        final int requestPage = page;
        HttpUtil.getTaskList(userId, page, limit, sort, status, cood, serchStr, createDateFrom, createDateTo, new HttpCallBack() {
            @Override
            public void onSuccess(String obj) {
                LoadingDialogUtils.closeLoadingDialog();
                LogUtil.printJson(TAG, "首页任务列表", obj);
                if (requestPage != page) {
                    return;
                }
                if ("200".equals(JSONParser.getStringFromJsonString("code", obj))) {
                    TaskObj taskObj = JSONParser.JSON2Object(obj, TaskObj.class);
                    TaskObj.ObjectBean object = taskObj.getObject();
                    List<TaskObj.ObjectBean.RecordsBean> records = object.getRecords();
                    if (records == null || records.size() == 0) {
                        taskAdapter.loadMoreEnd();
                        if (page == 1) {//取消刷新中
                            restore(false);
                        }
                        HttpUtil.getTaskListCount(userId, "", new HttpCallBack() {
                            @Override
                            public void onSuccess(String obj) {
                                LogUtil.printJson(TAG, "任务数量", obj);

                                TaskCountObj taskCountObj = JSONParser.JSON2Object(obj, TaskCountObj.class);
                                messageNumber();
                            }

                            @Override
                            public void onFailure(String obj) {
                            }
                        });

                        return;
                    }

                    if (page == 1) {//新刷新
                        taskAdapter.setNewData(records);
                    } else {//如果第二页刷新
                        taskAdapter.addData(records);
                    }

                    if (records.size() < limit) {//数据小于10条
                        taskAdapter.loadMoreEnd();
                    } else {
                        taskAdapter.loadMoreComplete();
                    }

                    //调用接口 任务数量
                    HttpUtil.getTaskListCount(userId, "", new HttpCallBack() {
                        @Override
                        public void onSuccess(String obj) {
                            LogUtil.printJson(TAG, "任务数量", obj);

                            TaskCountObj taskCountObj = JSONParser.JSON2Object(obj, TaskCountObj.class);
                            messageNumber();
                        }

                        @Override
                        public void onFailure(String obj) {
                        }
                    });

                } else {
                    restore(false);
                }
            }

            @Override
            public void onFailure(String obj) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
                if (requestPage == page && page > 1) {
                    page--;
                    taskAdapter.loadMoreFail();
                }
                restore(false);
            }
        });
    }

    /**
     * 首页铃铛数量
     */
    private void messageNumber() {
        HttpUtil.loadUnreadCount(Integer.parseInt(ConstantParser.getUserLocalObj().getUserId()), 2, new HttpCallBack() {
            @Override
            public void onSuccess(String obj) {
                LogUtil.printJson(TAG,"首页铃铛数量",obj);
                if ("200".equals(JSONParser.getStringFromJsonString("code", obj))) {
                    String str = JSONParser.getStringFromJsonString("object", obj);
                    initMessage(str);
                    ll_item03.setVisibility(1 == ConstantParser.getUserLocalObj().getCharacterType() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(String obj) {
            }
        });
    }


    private void initMessage(String str) {
        //设置角标数量
        count = Integer.parseInt(str);
        if (count > 0) {
            if (count < 99) {
                badgeView.setText(String.valueOf(count));
            } else {
                badgeView.setText("99+");
            }
            badgeView.setTextSize(10);
            badgeView.setTextColor(Color.WHITE);
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }

    private void update(int item) {
        if (item < 1 || item > 4) {
            item = 1;
        }
        page = 1;
        cood = "";
        changeSearchEditTextUI(false);

        serchStr = "";

        createDateFrom = "";
        createDateTo = "";

        if (item == 1) {
            ll_item01.setSelected(true);
            ll_item02.setSelected(false);
            ll_item03.setSelected(false);
            ll_item04.setSelected(false);
            if (1 == ConstantParser.getUserLocalObj().getCharacterType()) {
                status = "1,2";
            } else {
                status = "2";
            }
            listHttp();

        } else if (item == 2) {

            ll_item01.setSelected(false);
            ll_item02.setSelected(true);
            ll_item03.setSelected(false);
            ll_item04.setSelected(false);
            status = "3";

            listHttp();
        } else if (item == 3) {
            ll_item01.setSelected(false);
            ll_item02.setSelected(false);
            ll_item03.setSelected(true);
            ll_item04.setSelected(false);
            status = "4";

            listHttp();
        } else if (item == 4) {
            ll_item01.setSelected(false);
            ll_item02.setSelected(false);
            ll_item03.setSelected(false);
            ll_item04.setSelected(true);
            status = "";
            listHttp();
        }
    }

    private void initEvent() {
        UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();

        HttpUtil.personalInfro(userLocalObj.getPhone(), new HttpCallBack() {
            @Override
            public void onSuccess(String obj) {
                LogUtil.printJson(TAG,"首页个人信息",obj);
                if ("200".equals(JSONParser.getStringFromJsonString("code", obj))) {
                    PersonInfroObj personInfroObj = JSONParser.JSON2Object(obj, PersonInfroObj.class);
                    name.setText(DateUtil.getDate() + personInfroObj.getObject().getRealName());

                    userLocalObj.setName(personInfroObj.getObject().getRealName());
                    userLocalObj.setCharacterType(personInfroObj.getObject().getCharacterType());
                    userLocalObj.save();
                    if (!TextUtils.isEmpty(personInfroObj.getObject().getHead())) {
                        String str = personInfroObj.getObject().getHead().split(",")[0];
                        Glide.with(getContext()).load(str).error(R.mipmap.tx_mr).into(icon);
                        userLocalObj.setPhoto(str);
                        userLocalObj.save();
                    }
                    update(select_item);
                } else {
                    restore(false);
                }
            }

            @Override
            public void onFailure(String obj) {
                restore(false);
            }
        });
    }

    private void restore(boolean isOk) {
        if (isOk) {//重新刷新
            update(select_item);
        } else {
            ArrayList<TaskObj.ObjectBean.RecordsBean> list = new ArrayList<>();
            taskAdapter.setNewData(list);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LoadingDialogUtils.closeLoadingDialog();
    }

    private UserLocalObj userLocalObj;

    private void workFragmentHttp() { //权限
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.loadGongzuotai02(2, userLocalObj.getJobId(), Integer.parseInt(userLocalObj.getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String obj) {
                LoadingDialogUtils.closeLoadingDialog();
                LogUtil.printJson(TAG, "工作台权限", obj);
                gongZuoTaiObj = JSONParser.JSON2Object(obj, GongZuoTaiObj02.class);
                menuChildList = gongZuoTaiObj.getObject().getMenuNodes().get(0).getMenuChildList();

                List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> permittedList = new ArrayList<>();
                if (menuChildList.size() > 0){
                    for (int i = 0; i < menuChildList.size(); i++) {
                        if (menuChildList.get(i).getPermission() != 0){//有权限
                            permittedList.add(menuChildList.get(i));
                        }
                    }
                }

            }

            @Override
            public void onFailure(String obj) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }
}
