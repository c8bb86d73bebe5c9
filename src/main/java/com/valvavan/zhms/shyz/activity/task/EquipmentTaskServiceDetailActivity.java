/*
 * Shows one repair-service task and lets the user dispatch it, accept it or mark it invalid,
 * depending on the task status and menu permissions passed in the launching Intent. init runs
 * initPermission to choose the bottom buttons and their labels, then initData to wire clicks, then
 * getTaskDetails to fetch the task and fill the list and header. Dialogs opened from the list call
 * getTaskDetails again to refresh. onClick picks its action from the bottom button's label, so the
 * labels set in initPermission drive behaviour. The fields danwei and urgentType carry the picker
 * choices into the dispatch click, and the Intent extras are read again each time they are needed.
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

@ContentView(R.layout.activity_equipment_task_service_detail)
public class EquipmentTaskServiceDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.task_details_recyclerview)
    private RecyclerView task_details_recyclerview;
    /**
     * Rebuilt on every successful details load, so its sub-click listener is attached again after
     * each refresh.
     */
    private EquipmentTaskServiceAllExpentAdapter equipmentTaskServiceAllExpentAdapter;
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    private TextView tool_title;
    @ViewInject(R.id.tool_right)
    private LinearLayout tool_right;
    @ViewInject(R.id.right_icon)
    private ImageView right_icon;
    @ViewInject(R.id.task_details_bottom_next)
    private TextView task_details_bottom_next;
    @ViewInject(R.id.task_details_bottom_tape)
    private TextView task_details_bottom_tape;
    /**
     * Replaced by a new dialog each time the work-hours unit label is tapped.
     */
    private TaskSelectDialog taskSelectDialog;
    private RepairTypeObj.RowsBean selectUrgentType;
    @ViewInject(R.id.task_details_title)
    private TextView task_details_title;
    @ViewInject(R.id.task_details_date)
    private TextView task_details_date;
    @ViewInject(R.id.task_details_jinji)
    private TextView task_details_jinji;
    @ViewInject(R.id.task_details_bottom_wuxiao)
    private TextView task_details_bottom_wuxiao;
    @ViewInject(R.id.rl_make_order)
    private RelativeLayout rl_make_order;
    @ViewInject(R.id.iv_order_housed)
    private ImageView iv_order_housed;
    @ViewInject(R.id.iv_toushu)
    private ImageView iv_toushu;
    @ViewInject(R.id.iv_house_repair)
    private ImageView iv_house_repair;
    /**
     * Repairer id from the last successful details load; it stays 0 until a load succeeds and is
     * passed to the complaint dialog.
     */
    private int repairer;
    @ViewInject(R.id.et_time)
    private EditText et_time;
    @ViewInject(R.id.tv_repairtime)
    private TextView tv_repairtime;
    /**
     * Unit appended to the typed work hours when dispatching; for example "30" with the default
     * gives "30分钟". The unit picker overwrites it.
     */
    private String danwei = "分钟";
    /**
     * Stays null until the first response with code 200; the accept and house-repair clicks check
     * for that.
     */
    private TaskDetailsObj taskDetailsObj;
    @ViewInject(R.id.task_details_jinji_layout)
    private LinearLayout task_details_jinji_layout;
    @ViewInject(R.id.rl_below_show)
    private RelativeLayout rl_below_show;
    @ViewInject(R.id.ll_repairtime)
    private RelativeLayout ll_repairtime;
    @ViewInject(R.id.task_details_bottom_layout)
    private LinearLayout task_details_bottom_layout;
    /**
     * -1 means no urgency has been chosen, and dispatch refuses while it is -1; otherwise it holds
     * the chosen row's number.
     */
    private int urgentType = -1;

    /**
     * initPermission must run before the user can click, because it sets the label on
     * task_details_bottom_next that onClick compares against.
     */
    @Override
    protected void init() {
        initPermission();
        initData();
        getTaskDetails();
        initEvent();
    }

    /**
     * Reads menuChildList, which must be present when TASK_STATUS is 1 or 2 because the loops call
     * size() on it; any other status leaves the layout's default visibility.
     */
    private void initPermission() {
        List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList = (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean>) getIntent().getSerializableExtra("menuChildList");
        int taskStatus = getIntent().getIntExtra("TASK_STATUS", -1);
        // For status 1, a nonzero permission on the dispatch code shows the next button labelled
        // 派单, which onClick treats as dispatch.
        if (taskStatus == 1) {//待派单
        for (int i = 0; i < menuChildList.size(); i++) {
            if (menuChildList.get(i).getCode().equals("work_repairservice_dispatch")) {
                if (menuChildList.get(i).getPermission() != 0) {
                    task_details_bottom_next.setVisibility(View.VISIBLE);
                    task_details_bottom_tape.setText("是否进行派遣？");
                    task_details_bottom_next.setText("派单");
                } else {
                    task_details_bottom_next.setVisibility(View.GONE);
                }
            }
            // The invalid-mark button's visibility follows its own permission entry, independent
            // of the dispatch entry.
            if (menuChildList.get(i).getCode().equals("work_repairservice_Invalidtag")) {
                if (menuChildList.get(i).getPermission() != 0) {
                    task_details_bottom_wuxiao.setVisibility(View.VISIBLE);
                } else {
                    task_details_bottom_wuxiao.setVisibility(View.GONE);
                }

            }

        }
    } else if (taskStatus == 2){//待受理
            // For status 2, accepting needs both a nonzero permission and the caller's contains
            // flag; if either is missing, the whole bottom bar layout is hidden, not only the
            // button.
            boolean contains = getIntent().getBooleanExtra("contains", false);
        for (int i = 0; i < menuChildList.size(); i++) {
            if (menuChildList.get(i).getCode().equals("work_repairservice_implement")) {
                if (menuChildList.get(i).getPermission() != 0 && contains) {
                    task_details_bottom_next.setVisibility(View.VISIBLE);
                    task_details_bottom_tape.setText("是否进行检修？");
                    task_details_bottom_next.setText("接受");
                } else {
                    task_details_bottom_layout.setVisibility(View.GONE);
                }
            }
            if (menuChildList.get(i).getCode().equals("work_repairservice_Invalidtag")) {
                if (menuChildList.get(i).getPermission() != 0) {
                    task_details_bottom_wuxiao.setVisibility(View.VISIBLE);
                } else {
                    task_details_bottom_wuxiao.setVisibility(View.GONE);
                }

            }
        }

        // Hides the urgency, work-hours, make-order and lower sections for status 2.
        task_details_jinji_layout.setVisibility(View.GONE);
        ll_repairtime.setVisibility(View.GONE);
        rl_make_order.setVisibility(View.GONE);
        rl_below_show.setVisibility(View.GONE);
    }
    }

    /**
     * Sends the current user id parsed as an int, so a non-numeric id throws
     * NumberFormatException, along with TASK_ID (default -1), TASK_COOD, TASK_STATUS and 0. Dialog
     * callbacks call it again to reload.
     */
    private void getTaskDetails() {
        int taskId = getIntent().getIntExtra("TASK_ID", -1);
        HttpUtil.getTaskDetails(Integer.parseInt(ConstantParser.getUserLocalObj().getUserId()), taskId, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_STATUS", -1), 0, new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.i("getTaskDetails", json);
                // Only response code "200" updates the screen. Other codes and failures leave the
                // screen as it was; onFailure shows a message.
                if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                    taskDetailsObj = JSONParser.JSON2Object(json, TaskDetailsObj.class);
                    task_details_recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
                    List<List<TaskDetailsObj.ObjectBean.ResultBean>> result = taskDetailsObj.getObject().getResult();
                    equipmentTaskServiceAllExpentAdapter = new EquipmentTaskServiceAllExpentAdapter(mActivity);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    task_details_recyclerview.setLayoutManager(linearLayoutManager);
                    task_details_recyclerview.setAdapter(equipmentTaskServiceAllExpentAdapter);
                    equipmentTaskServiceAllExpentAdapter.setData(result);
                    task_details_title.setText("订单号：" + taskDetailsObj.getObject().getCode());
                    task_details_date.setText(taskDetailsObj.getObject().getDate());
                    // Kept for the complaint dialog opened from iv_toushu.
                    repairer = taskDetailsObj.getObject().getRepairer();
                    // A phone tap opens a call dialog for that number. The equipment-type tap
                    // opens TaskServiceDialog for TASK_ID, and each of that dialog's outcomes
                    // reloads the details.
                    equipmentTaskServiceAllExpentAdapter.setSubClickListener(new EquipmentTaskServiceAllExpentAdapter.OnItemSubClickListener() {
                        @Override
                        public void onItemSubClick(String phone) {

                            PropertyPhoneDialog propertyPhoneDialog = new PropertyPhoneDialog(mActivity, R.style.Dialog_Msg_two, phone);
                            propertyPhoneDialog.show();

                        }

                        @Override
                        public void onEquipmentType() {

                            TaskServiceDialog taskServiceDialog = new TaskServiceDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getIntExtra("TASK_ID", -1));
                            taskServiceDialog.show();
                            taskServiceDialog.setTVLoadingListener(new TaskServiceDialog.TVLoadingListener() {
                                @Override
                                public void onContent(String taskType) {
                                    equipmentTaskServiceAllExpentAdapter.setTaskType(taskType);
                                    getTaskDetails();
                                }

                                @Override
                                public void onPublicNotice() {
                                    getTaskDetails();
                                }

                                @Override
                                public void onShowDialog(MaintenanceOccupyDialog maintenanceOccupyDialog) {
                                    // The occupy dialog comes from TaskServiceDialog; confirming
                                    // it reloads the details.
                                    maintenanceOccupyDialog.show();
                                    maintenanceOccupyDialog.setTVLoadingListener(new MaintenanceOccupyDialog.TVLoadingListener() {
                                        @Override
                                        public void onContent() {
                                            getTaskDetails();
                                        }
                                    });
                                }
                            });
                        }
                    });
                    TaskDetailsObj.ObjectBean object = taskDetailsObj.getObject();
                    // Follow-up and complaint icons show only when their flag equals 1. The
                    // house-repair icon hides only for buildingId 0, and tapping it passes that id
                    // on.
                    if (object.getIsFollowUp() == 1) {
                        iv_order_housed.setVisibility(View.VISIBLE);
                    } else {
                        iv_order_housed.setVisibility(View.GONE);
                    }
                    if (object.getIsComplaint() == 1) {
                        iv_toushu.setVisibility(View.VISIBLE);
                    } else {
                        iv_toushu.setVisibility(View.GONE);
                    }
                    if (object.getBuildingId() == 0) {
                        iv_house_repair.setVisibility(View.GONE);
                    } else {
                        iv_house_repair.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String e) {
                showToast("获取详情失败");
            }
        });
    }

    private void initData() {
        // Every clickable view routes to onClick here. The right icon is hidden, but tool_right
        // still receives the listener.
        tool_back.setOnClickListener(this);
        task_details_jinji_layout.setOnClickListener(this);
        tv_repairtime.setOnClickListener(this);
        rl_make_order.setOnClickListener(this);
        task_details_bottom_wuxiao.setOnClickListener(this);
        task_details_bottom_next.setOnClickListener(this);
        iv_order_housed.setOnClickListener(this);
        iv_toushu.setOnClickListener(this);
        iv_house_repair.setOnClickListener(this);
        tool_title.setText("报修详情");
        right_icon.setBackgroundResource(R.mipmap.top_);
        tool_right.setOnClickListener(this);
        right_icon.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_back:
                finish();
                break;
            case R.id.task_details_bottom_wuxiao:
                repairServiceModify();
                break;
            case R.id.task_details_bottom_next:
                // The label decides the action: 派单 dispatches and 接受 accepts. Any other label does
                // nothing.
                if (task_details_bottom_next.getText().equals("派单")) {
                    // Dispatch needs nonblank work hours and a chosen urgency. For example, typing
                    // " 2 " with unit 小时 sends repairTime "2小时". TASK_COOD is sent as the fixed
                    // "BXMK", not the incoming code.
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
                    intent.putExtra("TASK_COOD", "BXMK");
                    intent.putExtra("repairTime", et_time.getText().toString().trim() + danwei);
                    startActivity(intent);
                } else if (task_details_bottom_next.getText().equals("接受")) {
                    // Acceptance waits for loaded details because the repair type picks the path.
                    // For type 1, a reply is collected and saved through addReplyContent before
                    // accepting; other types accept directly.
                    if (taskDetailsObj == null) {
                        showToast("获取详情失败");
                        return;
                    }
                    if (taskDetailsObj.getObject().getRepairType() == 1) {
                        RepairRequestReplyDialog requestReplyDialog = new RepairRequestReplyDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1));
                        requestReplyDialog.show();
                        requestReplyDialog.setTVLoadingListener(new RepairRequestReplyDialog.TVLoadingListener() {
                            @Override
                            public void onContent(String replenyContent) {
                                addReplyContent(replenyContent);
                            }
                        });
                    } else {
                        repairServiceOrderRepair("2");
                    }
                }
                break;

            case R.id.iv_order_housed:
                // Opens the follow-up dialog using the code and id taken from the Intent.
                TaskServiceOrderServiceDialog taskServiceOrderServiceDialog = new TaskServiceOrderServiceDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1));
                taskServiceOrderServiceDialog.show();
                break;
            case R.id.iv_toushu:
                // repairer is still 0 if the details have not loaded yet.
                TaskServiceToushuHousDialog taskServiceToushuHousDialog = new TaskServiceToushuHousDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1), repairer);
                taskServiceToushuHousDialog.show();
                break;
            case R.id.iv_house_repair:
                // A tap before the details load is ignored, since the building id comes from them.
                if (taskDetailsObj == null) {
                    break;
                }
                Intent intent1 = new Intent(mActivity, TaskHelpActivity.class);
                intent1.putExtra("title", "维修报价表");
                intent1.putExtra("buildingId", taskDetailsObj.getObject().getBuildingId());
                startActivity(intent1);
                break;
            case R.id.rl_make_order:
                // Opens the maintenance-add screen for this task, with the marker extra "wuxiao".
                Intent intent = new Intent(mActivity, TaskAddWeihuActivity.class);
                intent.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                intent.putExtra("wuxiao", "wuxiao");
                startActivity(intent);
                break;
            case R.id.tool_right:
                Intent intent2 = new Intent(mActivity, InspectionStandardActivity.class);
                intent2.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                intent2.putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD"));
                startActivity(intent2);
                break;
            case R.id.task_details_jinji_layout:
                // Fetches the urgency list from the server on every tap before showing the picker.
                taskNewBaoxiuType();
                break;
            case R.id.tv_repairtime:
                // Builds the three fixed unit rows: minutes, hours and days.
                List<RepairTypeObj.RowsBean> danweiList = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    RepairTypeObj.RowsBean rowsBean = new RepairTypeObj.RowsBean();
                    if (i == 0) {
                        rowsBean.setName("分钟");
                    } else if (i == 1) {
                        rowsBean.setName("小时");
                    } else {
                        rowsBean.setName("天");
                    }
                    danweiList.add(rowsBean);
                }
                taskSelectDialog = new TaskSelectDialog(this, R.style.Dialog_Msg_two);
                taskSelectDialog.setTitle("选择工时单位");
                taskSelectDialog.setRepairTypeList(danweiList);
                taskSelectDialog.setSelectTitle(tv_repairtime.getText().toString());
                taskSelectDialog.show();
                taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isButtonConfirm, String title) {
                        danwei = title;
                        tv_repairtime.setText(title);
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Accepts the task. On code 200 it shows a toast and closes the screen; otherwise it shows the
     * server's msg. A network failure shows a toast.
     */
    private void repairServiceOrderRepair(String repairType) {
        // Only TASK_ID goes into the request.
        HttpUtil.repairServiceOrderRepair(getIntent().getIntExtra("TASK_ID", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.i("getTaskDetails", json);
                if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                    showToast("接单成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", json));
                }
            }

            @Override
            public void onFailure(String e) {
                showToast("接单失败");
            }
        });
    }

    /**
     * Saves the reply text for TASK_ID. On code 200 it proceeds to accept, so acceptance happens
     * only after the reply is stored. A non-200 code shows the server's msg, and a network failure
     * shows nothing.
     */
    private void addReplyContent(String replenyContent) {
        HttpUtil.addReplyContent(getIntent().getIntExtra("TASK_ID", -1), replenyContent, new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.i("repairServiceModify", json);
                if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                    repairServiceOrderRepair("1");
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", json));
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    /**
     * Sends the fixed value 8 with TASK_ID. On code 200 it shows a toast and closes the screen;
     * otherwise it shows the server's msg. A network failure shows nothing.
     */
    private void repairServiceModify() {
        HttpUtil.repairServiceModify(getIntent().getIntExtra("TASK_ID", -1), 8, new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.i("repairServiceModify", json);
                if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                    showToast("操作成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", json));
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    /**
     * 获取报修紧急程度类型并弹出选择框
     */
    private void taskNewBaoxiuType() {
        // Requests the dictionary entries for key "JJCDLX". The picker shows only on code 200, and
        // a network failure shows a retry toast.
        HttpUtil.taskNewBaoxiuType("JJCDLX", new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.i("taskNewBaoxiuType", json);
                if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                    RepairTypeObj repairTypeObj = JSONParser.JSON2Object(json, RepairTypeObj.class);
                    TaskSelectDialog taskSelectDialog = new TaskSelectDialog(mActivity, R.style.Dialog_Msg_two);
                    taskSelectDialog.setTitle("选择紧急程度");
                    taskSelectDialog.setRepairTypeList(repairTypeObj.getRows());
                    // Preselects the urgency label currently on screen.
                    taskSelectDialog.setSelectTitle(task_details_jinji.getText().toString());
                    taskSelectDialog.show();
                    taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(boolean isButtonConfirm, String title) {

                            task_details_jinji.setText(title);
                            // Matches the chosen title against row names to get its number. With
                            // duplicate names the last match wins, and if nothing matches,
                            // urgentType keeps its previous value.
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
            public void onFailure(String e) {
                showToast("加载失败，请重试");
            }
        });
    }

    private void initEvent() {
    }
}
