/*
 * Shows one equipment-maintenance task and lets the user dispatch it, accept it or mark it
 * invalid, depending on the task status and menu permissions passed in the Intent. init runs
 * initPermission, which sets the bottom-bar texts and visibility, then initData, which wires
 * clicks and applies the richang extra, then getTaskDetails, which fills the header and the list.
 * The text of the next button, set during the permission step, later picks the branch in onClick.
 * taskDetailsObj, repairer, urgentType and danwei are filled by network responses and selection
 * dialogs, then read when the user dispatches, accepts or opens the complaint dialog.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.EquipmentTaskServiceAllExpentAdapter;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.RepairTypeObj;
import com.valvavan.zhms.shyz.bean.TaskDetailsObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.MaintenanceOccupyDialog;
import com.valvavan.zhms.shyz.witget.dialog.PropertyPhoneDialog;
import com.valvavan.zhms.shyz.witget.dialog.RepairRequestReplyDialog;
import com.valvavan.zhms.shyz.witget.dialog.TaskSelectDialog;
import com.valvavan.zhms.shyz.witget.dialog.TaskServiceDialog;
import com.valvavan.zhms.shyz.witget.dialog.TaskServiceOrderServiceDialog;
import com.valvavan.zhms.shyz.witget.dialog.TaskServiceToushuHousDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 设备维保---工作台任务列表
 */
@ContentView(R.layout.activity_equipment_task_service_detail)
public class EquipmentRWLBMaintainAllDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    private TextView tool_title;
    @ViewInject(R.id.task_details_title)
    private TextView task_details_title;
    @ViewInject(R.id.task_details_date)
    private TextView task_details_date;
    @ViewInject(R.id.task_details_jinji)
    private TextView task_details_jinji;
    @ViewInject(R.id.task_details_jinji_layout)
    private LinearLayout task_details_jinji_layout;
    @ViewInject(R.id.right_icon)
    private ImageView right_icon;
    @ViewInject(R.id.tv_repairtime)
    private TextView tv_repairtime;
    /**
     * Free-text amount of suggested work time; when dispatching it is trimmed, must not be empty,
     * and has danwei appended.
     */
    @ViewInject(R.id.et_time)
    private EditText et_time;
    @ViewInject(R.id.task_details_recyclerview)
    private RecyclerView task_details_recyclerview;
    @ViewInject(R.id.task_details_bottom_layout)
    private LinearLayout task_details_bottom_layout;
    @ViewInject(R.id.task_details_bottom_wuxiao)
    private TextView task_details_bottom_wuxiao;
    @ViewInject(R.id.task_details_bottom_tape)
    private TextView task_details_bottom_tape;
    @ViewInject(R.id.task_details_bottom_next)
    private TextView task_details_bottom_next;
    @ViewInject(R.id.tool_right)
    private LinearLayout tool_right;
    /**
     * Stays null until the first details response with code 200; the accept branch refetches
     * instead of continuing while it is null.
     */
    private TaskDetailsObj taskDetailsObj;//任务详情
    /**
     * Only the work-time-unit dialog is kept here; the urgency dialog in taskNewBaoxiuType uses
     * its own local variable.
     */
    private TaskSelectDialog taskSelectDialog;//选择类型dialog
    @ViewInject(R.id.iv_order_housed)
    private ImageView iv_order_housed;
    @ViewInject(R.id.iv_toushu)
    private ImageView iv_toushu;
    @ViewInject(R.id.iv_house_repair)
    private ImageView iv_house_repair;
    @ViewInject(R.id.rl_make_order)
    private RelativeLayout rl_make_order;
    @ViewInject(R.id.ll_repairtime)
    private RelativeLayout ll_repairtime;
    @ViewInject(R.id.rl_below_show) //派单隐藏中的
    private RelativeLayout rl_below_show;
    /**
     * Repairer from the task details, passed to the complaint dialog; it is 0, the int default,
     * until details have loaded.
     */
    private int repairer;
    /**
     * Last urgency row whose name matched the title picked in the urgency dialog.
     */
    private RepairTypeObj.RowsBean selectUrgentType;
    /**
     * Unit text appended to et_time when dispatching, e.g. input "30" with the default unit gives
     * "30分钟"; replaced by whatever the unit dialog returns.
     */
    private String danwei = "分钟";//预计用时类型分类
    /**
     * -1 means no urgency chosen yet, and dispatch is refused while it stays -1; otherwise it
     * holds the number of the chosen row.
     */
    private int urgentType = -1;//紧急程度类型

    /**
     * initData runs after initPermission, so for rl_make_order and rl_below_show the richang-based
     * visibility set in initData is what remains.
     */
    @Override
    protected void init() {
        initPermission();
        initData();
        getTaskDetails();
        initEvent();
    }

    /**
     * Reads the menu permission list and TASK_STATUS from the Intent; status 1 prepares
     * dispatching and status 2 prepares accepting, while any other status leaves the bottom bar as
     * the layout defines it. For status 1 or 2 the menuChildList extra is expected to be present,
     * since its size is read directly.
     */
    private void initPermission() {
        List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList = (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean>) getIntent().getSerializableExtra("menuChildList");
        // A missing extra defaults to -1, which matches neither branch.
        int TASK_STATUS = getIntent().getIntExtra("TASK_STATUS", -1);
        if (TASK_STATUS == 1) {
            // Every entry is checked, so if a code appears more than once the last matching entry
            // decides the visibility; a permission of 0 means not granted.
            for (int i = 0; i < menuChildList.size(); i++) {
                if (menuChildList.get(i).getCode().equals("work_dailytask_dispatch")) {
                    if (menuChildList.get(i).getPermission() != 0) {
                        task_details_bottom_next.setVisibility(View.VISIBLE);
                        // The next button's text set here is compared in onClick, so "派单" must
                        // stay identical in both places.
                        task_details_bottom_tape.setText("是否进行派遣？");
                        task_details_bottom_next.setText("派单");
                    } else {
                        //TODO 不满足权限
                        task_details_bottom_next.setVisibility(View.GONE);
                    }
                }
                if (menuChildList.get(i).getCode().equals("work_dailytask_invalid")) {
                    if (menuChildList.get(i).getPermission() != 0) {
                        //TODO 满足权限
                        task_details_bottom_wuxiao.setVisibility(View.VISIBLE);
                    } else {
                        //TODO 不满足权限
                        task_details_bottom_wuxiao.setVisibility(View.GONE);
                    }
                }
            }
        } else if (TASK_STATUS == 2) {

            // Accepting needs both the menu permission and the contains flag from the Intent; the
            // flag defaults to false when absent.
            boolean contains = getIntent().getBooleanExtra("contains", false);
            for (int i = 0; i < menuChildList.size(); i++) {
                if (menuChildList.get(i).getCode().equals("work_dailytask_ordertaking")) {
                    if (menuChildList.get(i).getPermission() != 0 && contains) {
                        task_details_bottom_next.setVisibility(View.VISIBLE);
                        task_details_bottom_tape.setText("是否进行检修？");
                        task_details_bottom_next.setText("接受");
                    } else {
                        //TODO 不满足权限
                        task_details_bottom_layout.setVisibility(View.GONE);
                    }
                }
                if (menuChildList.get(i).getCode().equals("work_dailytask_invalid")) {
                    if (menuChildList.get(i).getPermission() != 0) {
                        //TODO 满足权限
                        task_details_bottom_wuxiao.setVisibility(View.VISIBLE);
                    } else {
                        //TODO 不满足权限
                        task_details_bottom_wuxiao.setVisibility(View.GONE);
                    }
                }
            }
            // In status 2 the urgency, work-time and order sections are hidden, because only the
            // dispatch branch reads them.
            task_details_jinji_layout.setVisibility(View.GONE);
            ll_repairtime.setVisibility(View.GONE);
            rl_make_order.setVisibility(View.GONE);
            rl_below_show.setVisibility(View.GONE);

        }
    }

    /**
     * Requests the task details with the user id, TASK_ID, TASK_COOD, TASK_STATUS and 0, and on
     * code 200 rebuilds the list adapter, header, repairer and icons. Dialog callbacks call it
     * again to refresh, and each call creates a fresh adapter and listener. Integer.valueOf throws
     * if the stored user id is not numeric.
     */
    private void getTaskDetails() {
        HttpUtil.getTaskDetails(Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), getIntent().getIntExtra("TASK_ID", -1), getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_STATUS", -1), 0, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("getTaskDetails", data);
                String code = JSONParser.getStringFromJsonString("code", data);
                // Any other code, or a missing one, leaves the screen and taskDetailsObj
                // unchanged; network failures are ignored as well.
                if ("200".equals(code)) {
                    taskDetailsObj = JSONParser.JSON2Object(data, TaskDetailsObj.class);
                    task_details_recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
                    // The result is a list of row groups, handed to the adapter as a whole.
                    List<List<TaskDetailsObj.ObjectBean.ResultBean>> result = taskDetailsObj.getObject().getResult();
                    EquipmentTaskServiceAllExpentAdapter taskServiceAllAllExpentAdapter = new EquipmentTaskServiceAllExpentAdapter(mActivity);
                    LinearLayoutManager layoutManager2 = new LinearLayoutManager(mActivity);
                    task_details_recyclerview.setLayoutManager(layoutManager2);
                    task_details_recyclerview.setAdapter(taskServiceAllAllExpentAdapter);
                    taskServiceAllAllExpentAdapter.setData(result);
                    task_details_title.setText("订单号：" + taskDetailsObj.getObject().getCode());
                    task_details_date.setText(taskDetailsObj.getObject().getDate());
                    // Kept for the complaint dialog opened from iv_toushu.
                    repairer = taskDetailsObj.getObject().getRepairer();
                    // Item taps either open a dialog to call the given phone number, or open the
                    // maintenance dialog for this TASK_ID whose callbacks reload the details.
                    taskServiceAllAllExpentAdapter.setSubClickListener(new EquipmentTaskServiceAllExpentAdapter.OnItemSubClickListener() {
                        @Override
                        public void onItemSubClick(String number) {
                            //TODO 拨打物业电话
                            new PropertyPhoneDialog(mActivity, R.style.Dialog_Msg_two, number).show();
                        }

                        @Override
                        public void onEquipmentType() {
                            //TODO 设备维保详情
                            TaskServiceDialog taskServiceDialog = new TaskServiceDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getIntExtra("TASK_ID", -1));
                            taskServiceDialog.show();
                            taskServiceDialog.setTVLoadingListener(new TaskServiceDialog.TVLoadingListener() {
                                @Override
                                public void onContent(String content) {
                                    getTaskDetails();
                                }

                                @Override
                                public void onPublicNotice() {
                                    getTaskDetails();
                                }

                                // The maintenance dialog hands over an occupy dialog; this
                                // activity shows it and reloads the details once it reports
                                // content.
                                @Override
                                public void onShowDialog(MaintenanceOccupyDialog maintenanceDialog) {
                                    maintenanceDialog.show();
                                    maintenanceDialog.setTVLoadingListener(new MaintenanceOccupyDialog.TVLoadingListener() {
                                        @Override
                                        public void onContent() {
                                            getTaskDetails();
                                        }
                                    });
                                }
                            });
                        }
                    });
                    //是否派发工单
                    TaskDetailsObj.ObjectBean object = taskDetailsObj.getObject();
                    // Only the value 1 shows the work-order icon; any other value hides it, and
                    // the complaint icon below follows the same rule.
                    if (object.getIsFollowUp() == 1) {
                        iv_order_housed.setVisibility(View.VISIBLE);
                    } else {
                        iv_order_housed.setVisibility(View.GONE);
                    }
                    //是否投诉
                    if (object.getIsComplaint() == 1) {
                        iv_toushu.setVisibility(View.VISIBLE);
                    } else {
                        iv_toushu.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    /**
     * Registers this activity as click listener for every clickable view and sets the toolbar. Any
     * non-null richang extra hides the order and lower sections, and the repair-quote icon is
     * always hidden.
     */
    private void initData() {
        tool_back.setOnClickListener(this);
        task_details_jinji_layout.setOnClickListener(this);
        tv_repairtime.setOnClickListener(this);

        rl_make_order.setOnClickListener(this);
        task_details_bottom_wuxiao.setOnClickListener(this);
        task_details_bottom_next.setOnClickListener(this);
        iv_order_housed.setOnClickListener(this);
        iv_toushu.setOnClickListener(this);
        iv_house_repair.setOnClickListener(this);
        tool_title.setText("任务详情");
        right_icon.setBackgroundResource(R.mipmap.top_);
        tool_right.setOnClickListener(this);
        if (getIntent().getStringExtra("richang") != null) {
            //TODO 隐藏
            rl_make_order.setVisibility(View.GONE);
            rl_below_show.setVisibility(View.GONE);
        } else {
            rl_make_order.setVisibility(View.VISIBLE);
            rl_below_show.setVisibility(View.VISIBLE);
        }
        iv_house_repair.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_back:
                finish();
                break;
            // Opens the inspection-standard screen with the same TASK_ID and TASK_COOD this screen
            // received.
            case R.id.tool_right://检修规范

                Intent intentopen = new Intent(mActivity, InspectionStandardActivity.class);
                intentopen.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                intentopen.putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD"));
                startActivity(intentopen);
                break;
            case R.id.task_details_jinji_layout://紧急程度
                taskNewBaoxiuType();
                break;
            case R.id.iv_house_repair: //维修单

                Intent intent1 = new Intent(mActivity, TaskHelpActivity.class);
                intent1.putExtra("title", "维修报价表");
                // Reads the building id from taskDetailsObj, so it needs the details to have
                // loaded.
                intent1.putExtra("buildingId", taskDetailsObj.getObject().getBuildingId());//楼栋id
                startActivity(intent1);
                break;
            case R.id.iv_order_housed: //工单
                new TaskServiceOrderServiceDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1)).show();
                break;
            case R.id.iv_toushu: //投诉
                // Passes repairer, which is still 0 if the details have not loaded yet.
                new TaskServiceToushuHousDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1), repairer).show();
                break;
            case R.id.rl_make_order://创建设备维修工单--自定义弹窗
                showToast("创建设备维修工单");
                break;
            // The branch follows the button text set in initPermission; any other text does
            // nothing.
            case R.id.task_details_bottom_next:
                if (task_details_bottom_next.getText().equals("派单")) {
                    // Work time is checked before urgency, so with both missing only the work-time
                    // message appears.
                    if (et_time.getText().toString().trim().equals("")) {
                        showToast("请输入建议工时");
                        return;
                    }
                    if (urgentType == -1) {
                        showToast("请选择紧急程度");
                        return;
                    }

                    Intent intent = new Intent(mActivity, TaskNewDetailPaidanActivity.class);
                    intent.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                    intent.putExtra("urgentType", urgentType);
                    // TASK_COOD is always sent as "RWLB", not the value this screen received.
                    intent.putExtra("TASK_COOD", "RWLB");
                    // E.g. input " 2 " with unit "小时" is sent as "2小时".
                    intent.putExtra("repairTime", et_time.getText().toString().trim() + danwei);
                    if (getIntent().getStringExtra("richang") != null) {
                        intent.putExtra("richang", "richang");
                    }

                    startActivity(intent);
                } else if (task_details_bottom_next.getText().equals("接受")) {
                    if (getIntent().getStringExtra("richang") != null) {
                        workTaskManagerOrderTask();
                    } else {
                        // Without details it only starts a reload and returns, so the user has to
                        // tap accept again.
                        if (taskDetailsObj == null) {
                            getTaskDetails();
                            return;
                        }
                        // Repair type 1 leads to the request dialog path "1"; every other value
                        // takes the task directly with "2".
                        if (taskDetailsObj.getObject().getRepairType() == 1) {
                            //维修请示
                            repairServiceOrderRepair("1");
                        } else {
                            //直接接单
                            repairServiceOrderRepair("2");
                        }

                    }
                }
                break;
            case R.id.task_details_bottom_wuxiao:
                workDetailsModify();
                break;
            case R.id.tv_repairtime: //预计用时
                // Builds the three unit rows (minutes, hours, days) anew on each tap; only their
                // names are set.
                List<RepairTypeObj.RowsBean> repairTypeList = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    RepairTypeObj.RowsBean rowsBean = new RepairTypeObj.RowsBean();
                    if (i == 0) {
                        rowsBean.setName("分钟");
                    } else if (i == 1) {
                        rowsBean.setName("小时");
                    } else {
                        rowsBean.setName("天");
                    }
                    repairTypeList.add(rowsBean);
                }
                taskSelectDialog = new TaskSelectDialog(this, R.style.Dialog_Msg_two);
                taskSelectDialog.setTitle("选择工时单位");
                taskSelectDialog.setRepairTypeList(repairTypeList);
                // Passes the current label so the dialog can mark the unit already chosen.
                taskSelectDialog.setSelectTitle(tv_repairtime.getText().toString());
                taskSelectDialog.show();
                taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isTimeClick, String tvTime) {
                        // The chosen text becomes both the label and the unit appended on
                        // dispatch.
                        danwei = tvTime;
                        tv_repairtime.setText(tvTime);
                    }
                });
                break;
            default:
                break;
        }
    }

    //工作台 任务接单
    private void workDetailsDispatch() {
        HttpUtil.workTaskManagerOrderTask(getIntent().getIntExtra("TASK_ID", -1), Integer.parseInt(ConstantParser.getUserLocalObj().getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("getTaskDetails", data);
                String code = JSONParser.getStringFromJsonString("code", data);
                if ("200".equals(code)) {
                    showToast("接单成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", data));
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    //工作台 任务接单
    private void workTaskManagerOrderTask() {
        // Sends TASK_ID and the user id; Integer.parseInt throws if the stored user id is not
        // numeric, and on code 200 the activity closes.
        HttpUtil.workTaskManagerOrderTask(getIntent().getIntExtra("TASK_ID", -1), Integer.parseInt(ConstantParser.getUserLocalObj().getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("getTaskDetails", data);
                String code = JSONParser.getStringFromJsonString("code", data);
                if ("200".equals(code)) {
                    showToast("接单成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", data));
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast("接单失败");
            }
        });
    }

    //接单；repairType 为 "1" 时需填写维修请示
    private void repairServiceOrderRepair(String repairType) {
        HttpUtil.repairServiceOrderRepair(getIntent().getIntExtra("TASK_ID", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("getTaskDetails", data);
                String code = JSONParser.getStringFromJsonString("code", data);
                if ("200".equals(code)) {
                    //TODO 填写返修请示
                    if (repairType.equals("1")) {
                        RepairRequestReplyDialog repairRequestReplyDialog = new RepairRequestReplyDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1));
                        repairRequestReplyDialog.show();
                        repairRequestReplyDialog.setTVLoadingListener(new RepairRequestReplyDialog.TVLoadingListener() {
                            @Override
                            public void onContent(String content) {
                                addReplyContent(content);
                            }
                        });
                    } else {
                        //直接接单
                        showToast("接单成功");
                        finish();
                    }
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", data));
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast("接单失败");
            }
        });
    }

    //保存 头部维修内容
    private void addReplyContent(String content) {
        HttpUtil.addReplyContent(getIntent().getIntExtra("TASK_ID", -1), content, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("repairServiceModify", data);
                String code = JSONParser.getStringFromJsonString("code", data);
                if ("200".equals(code)) {
                    showToast("操作成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", data));
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }

    //工作台 无效
    private void workDetailsModify() {
        // Sends TASK_ID with the fixed value 8; on code 200 the activity closes, and other codes
        // show the server msg.
        HttpUtil.workDetailsModify(getIntent().getIntExtra("TASK_ID", -1), 8, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("repairServiceModify", data);
                String code = JSONParser.getStringFromJsonString("code", data);
                if ("200".equals(code)) {
                    showToast("操作成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", data));
                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    //新建保修--紧急程度
    private void taskNewBaoxiuType() {
        // Loads the urgency options by the key "JJCDLX" and opens a selection dialog over the
        // returned rows.
        HttpUtil.taskNewBaoxiuType("JJCDLX", new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("taskNewBaoxiuType", data);
                String code = JSONParser.getStringFromJsonString("code", data);
                if ("200".equals(code)) {
                    RepairTypeObj repairTypeObj = JSONParser.JSON2Object(data, RepairTypeObj.class);
                    // This local dialog shadows the taskSelectDialog field, which stays with the
                    // unit dialog.
                    TaskSelectDialog taskSelectDialog = new TaskSelectDialog(EquipmentRWLBMaintainAllDetailActivity.this.mActivity, R.style.Dialog_Msg_two);
                    taskSelectDialog.setTitle("选择紧急程度");
                    taskSelectDialog.setRepairTypeList(repairTypeObj.getRows());
                    taskSelectDialog.setSelectTitle(EquipmentRWLBMaintainAllDetailActivity.this.task_details_jinji.getText().toString());
                    taskSelectDialog.show();
                    taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(boolean isSelect, String title) {
                            // The label changes even if no row matches the title, in which case
                            // urgentType keeps its previous value; if several rows share the name,
                            // the last one wins.
                            EquipmentRWLBMaintainAllDetailActivity.this.task_details_jinji.setText(title);
                            //根据名称 获取选中的对象
                            for (RepairTypeObj.RowsBean rowsBean : repairTypeObj.getRows()) {
                                if (rowsBean.getName().equals(title)) {
                                    selectUrgentType = rowsBean;
                                    urgentType = rowsBean.getNumber();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast("加载失败，请重试");
            }
        });
    }

    /**
     * Empty; it is called last in init.
     */
    private void initEvent() {

    }
}
