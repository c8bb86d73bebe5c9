/*
 * Shows one repair task's details and lets the user act on it according to the TASK_STATUS passed
 * in the intent. Status 1 offers dispatch, which needs an urgency level and suggested work hours
 * first. Status 2 offers acceptance. init sets up the bottom bar and click handlers and then
 * starts an asynchronous detail request. That request fills the list, the header and the fields
 * taskDetailsObj and repairer, which later clicks read. Urgency, work-hour unit and the loaded
 * details are kept in fields, so onClick only sees what earlier callbacks have stored.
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
import com.valvavan.zhms.shyz.adapter.EquipmentTaskServiceDetailAdapter;
import com.valvavan.zhms.shyz.base.BaseActivity;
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
public class CardEquipmentTaskServiceDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.task_details_recyclerview)
    private RecyclerView task_details_recyclerview;
    @ViewInject(R.id.tool_title)
    private TextView tool_title;
    @ViewInject(R.id.right_icon)
    private ImageView right_icon;
    @ViewInject(R.id.tool_right)
    private LinearLayout tool_right;
    @ViewInject(R.id.task_details_bottom_layout)
    private LinearLayout task_details_bottom_layout;
    @ViewInject(R.id.task_details_bottom_tape)
    private TextView task_details_bottom_tape;
    @ViewInject(R.id.task_details_bottom_wuxiao)
    private TextView task_details_bottom_wuxiao;
    @ViewInject(R.id.task_details_bottom_next)
    private TextView task_details_bottom_next;
    @ViewInject(R.id.task_details_jinji_layout)
    private LinearLayout task_details_jinji_layout;
    @ViewInject(R.id.task_details_jinji)
    private TextView task_details_jinji;
    @ViewInject(R.id.task_details_title)
    private TextView task_details_title;
    @ViewInject(R.id.task_details_date)
    private TextView task_details_date;
    @ViewInject(R.id.tv_repairtime)
    private TextView tv_repairtime;

    /**
     * Holds the work-hour unit picker only; the urgency picker in taskNewBaoxiuType uses its own
     * local dialog.
     */
    private TaskSelectDialog taskSelectDialog;
    @ViewInject(R.id.iv_order_housed)
    private ImageView iv_order_housed;
    @ViewInject(R.id.iv_toushu)
    private ImageView iv_toushu;
    /**
     * -1 means no urgency has been chosen yet, and the dispatch branch refuses to continue while
     * it stays -1; a pick replaces it with the matching row's number.
     */
    private int urgentType = -1;
    /**
     * Keeps the whole dictionary row whose name matched the urgency title the user picked.
     */
    private RepairTypeObj.RowsBean selectUrgentType;
    @ViewInject(R.id.iv_house_repair)
    private ImageView iv_house_repair;

    /**
     * Stays null until the first successful detail response; the accept and repair-price clicks
     * return early while it is null.
     */
    private TaskDetailsObj taskDetailsObj;
    @ViewInject(R.id.rl_make_order)
    private RelativeLayout rl_make_order;
    @ViewInject(R.id.rl_below_show)
    private RelativeLayout rl_below_show;
    @ViewInject(R.id.ll_repairtime)
    private RelativeLayout ll_repairtime;

    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.et_time)
    private EditText et_time;
    /**
     * Unit text appended to the typed hours when dispatching; the unit dialog replaces it with the
     * chosen name.
     */
    private String danwei = "分钟";
    /**
     * Repairer id from the loaded details, passed to the complaint dialog; it stays at the int
     * default 0 until details arrive.
     */
    private int repairer;

    /**
     * Order matters: the bottom bar is configured from the status before any data loads, and
     * details arrive later through a callback.
     */
    @Override
    protected void init() {
        initPermission();
        initData();
        getTaskDetails();
        initEvent();
    }

    /**
     * The text set on the next button here is what onClick compares against, so both places must
     * use identical strings.
     */
    private void initPermission() {
        List menuChildList = (List) getIntent().getSerializableExtra("menuChildList");
        // A missing extra yields -1, which matches neither branch, so the button texts are left as
        // the layout defines them.
        int TASK_STATUS = getIntent().getIntExtra("TASK_STATUS", -1);
        if (TASK_STATUS == 1) {
            //待派单
            task_details_bottom_next.setVisibility(View.VISIBLE);
            task_details_bottom_tape.setText("是否进行派遣？");
            task_details_bottom_next.setText("派单");
            task_details_bottom_wuxiao.setVisibility(View.VISIBLE);
        } else if (TASK_STATUS == 2) {
            task_details_bottom_next.setVisibility(View.VISIBLE);
            task_details_bottom_tape.setText("是否进行检修？");
            task_details_bottom_next.setText("接受");
            task_details_bottom_wuxiao.setVisibility(View.VISIBLE);
        }


        // The urgency and work-hour sections stay for dispatch (status 1), which asks for both.
        // The create-order sections are hidden for every status.
        if (TASK_STATUS != 1) {
            task_details_jinji_layout.setVisibility(View.GONE);
            ll_repairtime.setVisibility(View.GONE);
        }
        rl_make_order.setVisibility(View.GONE);
        rl_below_show.setVisibility(View.GONE);
    }

    /**
     * Sends the user id, task id, task code, status and a literal 0; the user id string must parse
     * as an integer or Integer.valueOf throws before any request is made.
     */
    private void getTaskDetails() {
        HttpUtil.getTaskDetails(Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), getIntent().getIntExtra("TASK_ID", -1), getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_STATUS", -1), 0, new HttpCallBack() {
            @Override
            public void onSuccess(String str) {
                Log.i("getTaskDetails", str);
                // Only a response whose code field is the string "200" is applied; anything else,
                // like onFailure, leaves the screen unchanged.
                if ("200".equals(JSONParser.getStringFromJsonString("code", str))) {
                    taskDetailsObj = JSONParser.JSON2Object(str, TaskDetailsObj.class);
                    task_details_recyclerview.setLayoutManager(new LinearLayoutManager(CardEquipmentTaskServiceDetailActivity.this.mActivity));
                    // Only the first inner list of the result is shown, and its size is also
                    // handed to the adapter's constructor.
                    List<TaskDetailsObj.ObjectBean.ResultBean> result = taskDetailsObj.getObject().getResult().get(0);
                    EquipmentTaskServiceDetailAdapter adapter = new EquipmentTaskServiceDetailAdapter(R.layout.item_sbwx_detail, CardEquipmentTaskServiceDetailActivity.this.mActivity, result.size());
                    task_details_recyclerview.setLayoutManager(new LinearLayoutManager(CardEquipmentTaskServiceDetailActivity.this.mActivity));
                    task_details_recyclerview.setAdapter(adapter);
                    adapter.setNewData(result);

                    task_details_title.setText("订单号：" + taskDetailsObj.getObject().getCode());
                    task_details_date.setText(taskDetailsObj.getObject().getDate());
                    repairer = taskDetailsObj.getObject().getRepairer();
                    // Each successful load builds a new adapter and listener, so these handlers
                    // always act on the latest data.
                    adapter.setSubClickListener(new EquipmentTaskServiceDetailAdapter.OnItemSubClickListener() {
                        @Override
                        public void onItemSubClick(String phone) {
                            PropertyPhoneDialog dialog = new PropertyPhoneDialog(mActivity, R.style.Dialog_Msg_two, phone);
                            dialog.show();
                        }

                        @Override
                        public void onEquipmentType() {
                            // Every callback of this dialog, and of the occupy dialog it can open,
                            // calls getTaskDetails again so the screen reflects any change they
                            // made.
                            TaskServiceDialog dialog = new TaskServiceDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getIntExtra("TASK_ID", -1));
                            dialog.show();
                            dialog.setTVLoadingListener(new TaskServiceDialog.TVLoadingListener() {
                                @Override
                                public void onContent(String str) {
                                    getTaskDetails();
                                }

                                @Override
                                public void onPublicNotice() {
                                    getTaskDetails();
                                }

                                @Override
                                public void onShowDialog(MaintenanceOccupyDialog dialog) {
                                    dialog.show();
                                    dialog.setTVLoadingListener(new MaintenanceOccupyDialog.TVLoadingListener() {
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
                    // Each icon is shown only when its flag equals exactly 1; any other value
                    // hides it.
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
                }
            }

            @Override
            public void onFailure(String str) {

            }
        });
    }

    /**
     * Registers this activity as the click handler for every tappable view; the right toolbar icon
     * is also given its image here.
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

        tool_title.setText("报修详情");
        right_icon.setBackgroundResource(R.mipmap.top_);
        tool_right.setOnClickListener(this);
    }

    private void initEvent() {

    }

    /**
     * Chooses the action by the id of the clicked view.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_order_housed:
                TaskServiceOrderServiceDialog taskServiceOrderServiceDialog = new TaskServiceOrderServiceDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1));
                taskServiceOrderServiceDialog.show();
                break;
            case R.id.iv_toushu:
                TaskServiceToushuHousDialog taskServiceToushuHousDialog = new TaskServiceToushuHousDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1), repairer);
                taskServiceToushuHousDialog.show();
                break;
            case R.id.rl_make_order:
                showToast("创建设备维修工单");
                break;
            case R.id.task_details_jinji_layout:
                taskNewBaoxiuType();
                break;
            case R.id.task_details_bottom_next:
                // Picks the branch by the button's current text, which initPermission set from the
                // status.
                if (task_details_bottom_next.getText().equals("派单")) {
                    // Hours are checked before urgency, so a blank hours field shows the hours
                    // prompt even when urgency is also missing.
                    if (et_time.getText().toString().trim().equals("")) {
                        showToast("请输入建议工时");
                        return;
                    }
                    if (urgentType == -1) {
                        showToast("请选择紧急程度");
                        return;
                    }
                    Intent intent = new Intent(this.mActivity, TaskNewDetailPaidanActivity.class);
                    intent.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                    intent.putExtra("urgentType", urgentType);
                    // The dispatch screen always receives the fixed code "SBWX", not the TASK_COOD
                    // extra this screen was opened with.
                    intent.putExtra("TASK_COOD", "SBWX");
                    // For example, hours "3" with the unit "小时" are sent as "3小时"; surrounding
                    // spaces are trimmed first.
                    intent.putExtra("repairTime", et_time.getText().toString().trim() + danwei);
                    startActivity(intent);
                } else if (task_details_bottom_next.getText().equals("接受")) {
                    if (taskDetailsObj == null) {
                        break;
                    }
                    // Repair type 1 takes the "1" path, which asks for a reply before finishing;
                    // every other value takes the "2" path.
                    if (taskDetailsObj.getObject().getRepairType() == 1) {
                        repairServiceOrderRepair("1");
                    } else {
                        repairServiceOrderRepair("2");
                    }
                }
                break;
            case R.id.task_details_bottom_wuxiao:
                // Sends a status-change request with the fixed value 8, and closes the screen if
                // the server answers with code "200".
                repairServiceModify();
                break;
            case R.id.tool_back:
                finish();
                break;
            case R.id.tool_right:
                Intent intent = new Intent(this.mActivity, InspectionStandardActivity.class);
                intent.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                intent.putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD"));
                startActivity(intent);
                break;
            case R.id.iv_house_repair:
                if (taskDetailsObj == null) {
                    break;
                }
                Intent intent2 = new Intent(this.mActivity, TaskHelpActivity.class);
                intent2.putExtra("title", "维修报价表");
                // Passes the task's building id to the help screen, so this branch needs the
                // details to have loaded.
                intent2.putExtra("buildingId", taskDetailsObj.getObject().getBuildingId());
                startActivity(intent2);
                break;
            case R.id.tv_repairtime:
                // Builds the three unit choices in a fixed order, minutes, hours and days, each
                // time the label is tapped.
                List<RepairTypeObj.RowsBean> rowsBeans = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    RepairTypeObj.RowsBean rowsBean = new RepairTypeObj.RowsBean();
                    if (i == 0) {
                        rowsBean.setName("分钟");
                    } else if (i == 1) {
                        rowsBean.setName("小时");
                    } else {
                        rowsBean.setName("天");
                    }
                    rowsBeans.add(rowsBean);
                }
                taskSelectDialog = new TaskSelectDialog(this, R.style.Dialog_Msg_two);
                taskSelectDialog.setTitle("选择工时单位");
                taskSelectDialog.setRepairTypeList(rowsBeans);
                taskSelectDialog.setSelectTitle(tv_repairtime.getText().toString());
                taskSelectDialog.show();
                taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isSelect, String title) {
                        // The chosen title becomes both the unit appended at dispatch and the
                        // label's text, so the two stay in step.
                        danwei = title;
                        tv_repairtime.setText(title);
                    }
                });
                break;
        }
    }

    /**
     * Accepts the order on the server. On code "200", type "1" opens a reply dialog whose text
     * goes to addReplyContent, and any other type shows a toast and closes. Other codes show the
     * server's msg field.
     */
    private void repairServiceOrderRepair(final String repairType) {
        HttpUtil.repairServiceOrderRepair(getIntent().getIntExtra("TASK_ID", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String str) {
                Log.i("getTaskDetails", str);
                if ("200".equals(JSONParser.getStringFromJsonString("code", str))) {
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
                        showToast("接单成功");
                        finish();
                    }
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", str));
                }
            }

            @Override
            public void onFailure(String str) {
                showToast("接单失败");
            }
        });
    }

    /**
     * Posts the reply text for this task and closes the screen on code "200"; otherwise it shows
     * the server's msg.
     */
    private void addReplyContent(String repairReason) {
        HttpUtil.addReplyContent(getIntent().getIntExtra("TASK_ID", -1), repairReason, new HttpCallBack() {
            @Override
            public void onSuccess(String str) {
                Log.i("repairServiceModify", str);
                if ("200".equals(JSONParser.getStringFromJsonString("code", str))) {
                    showToast("操作成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", str));
                }
            }

            @Override
            public void onFailure(String str) {

            }
        });
    }

    private void repairServiceModify() {
        HttpUtil.repairServiceModify(getIntent().getIntExtra("TASK_ID", -1), 8, new HttpCallBack() {
            @Override
            public void onSuccess(String str) {
                Log.i("repairServiceModify", str);
                if ("200".equals(JSONParser.getStringFromJsonString("code", str))) {
                    showToast("操作成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", str));
                }
            }

            @Override
            public void onFailure(String str) {

            }
        });
    }

    /**
     * Fetches the urgency dictionary with the key "JJCDLX" on every tap and shows its rows in a
     * picker titled with the current label.
     */
    private void taskNewBaoxiuType() {
        HttpUtil.taskNewBaoxiuType("JJCDLX", new HttpCallBack() {
            @Override
            public void onSuccess(String str) {
                Log.i("taskNewBaoxiuType", str);
                if ("200".equals(JSONParser.getStringFromJsonString("code", str))) {
                    RepairTypeObj repairTypeObj = JSONParser.JSON2Object(str, RepairTypeObj.class);

                    TaskSelectDialog taskSelectDialog = new TaskSelectDialog(CardEquipmentTaskServiceDetailActivity.this.mActivity, R.style.Dialog_Msg_two);
                    taskSelectDialog.setTitle("选择紧急程度");
                    taskSelectDialog.setRepairTypeList(repairTypeObj.getRows());
                    taskSelectDialog.setSelectTitle(task_details_jinji.getText().toString());
                    taskSelectDialog.show();
                    taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(boolean isSelect, String title) {
                            task_details_jinji.setText(title);
                            // Maps the picked title back to its row by name. If no row matches,
                            // urgentType keeps its old value. If several rows share a name, the
                            // last one wins.
                            for (RepairTypeObj.RowsBean rowsBean : repairTypeObj.getRows()) {
                                if (rowsBean.getName().equals(title)) {
                                    selectUrgentType = rowsBean;//用户选中的字典保存
                                    urgentType = rowsBean.getNumber();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String str) {
                // A failed dictionary request only shows a retry toast; the earlier urgency choice
                // is kept.
                showToast("加载失败，请重试");
            }
        });
    }

}
