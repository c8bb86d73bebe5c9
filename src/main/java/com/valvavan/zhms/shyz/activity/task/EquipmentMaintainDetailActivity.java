/*
 * Shows one maintenance or repair task, picked by the TASK_ID, TASK_COOD and TASK_STATUS Intent
 * extras, and lets the user dispatch it, accept it or mark it invalid. The init method first sets
 * the bottom action bar from the caller's menu permissions and the task status. It then wires the
 * click listeners and title, and starts an asynchronous fetch that fills the list, the header and
 * the follow-up and complaint icons. Clicks read shared fields that earlier steps fill in:
 * taskDetailsObj and repairer from the fetch, urgentType from the urgency picker, and danwei from
 * the unit picker. The dispatch path refuses to continue until hours and urgency are both set.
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
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.RepairTypeObj;
import com.valvavan.zhms.shyz.bean.TaskDetailsObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.MaintenanceOccupyDialog;
import com.valvavan.zhms.shyz.witget.dialog.PropertyPhoneDialog;
import com.valvavan.zhms.shyz.witget.dialog.TaskSelectDialog;
import com.valvavan.zhms.shyz.witget.dialog.TaskServiceDialog;
import com.valvavan.zhms.shyz.witget.dialog.TaskServiceOrderServiceDialog;
import com.valvavan.zhms.shyz.witget.dialog.TaskServiceToushuHousDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_equipment_maintain_detail)
public class EquipmentMaintainDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_right)
    private LinearLayout tool_right;
    @ViewInject(R.id.tool_title)
    private TextView tool_title;
    @ViewInject(R.id.right_icon)
    private ImageView right_icon;
    //紧迫程度
    @ViewInject(R.id.task_details_jinji)
    private TextView task_details_jinji;

    @ViewInject(R.id.task_details_recyclerview)
    private RecyclerView task_details_recyclerview;
    @ViewInject(R.id.task_details_title)
    private TextView task_details_title;
    @ViewInject(R.id.task_details_date)
    private TextView task_details_date;
    //紧迫程度
    @ViewInject(R.id.task_details_jinji_layout)
    private LinearLayout task_details_jinji_layout;
    //无效标记
    @ViewInject(R.id.task_details_bottom_wuxiao)
    private TextView task_details_bottom_wuxiao;
    //下一步
    @ViewInject(R.id.task_details_bottom_next)
    private TextView task_details_bottom_next;
    @ViewInject(R.id.task_details_bottom_tape)
    private TextView task_details_bottom_tape;
    @ViewInject(R.id.task_details_bottom_layout)
    private LinearLayout task_details_bottom_layout;
    @ViewInject(R.id.tv_repairtime)
    private TextView tv_repairtime;
    @ViewInject(R.id.rl_make_order)//制定工单性质
    private RelativeLayout rl_make_order;//制定工单性质
    @ViewInject(R.id.rl_below_show)//下面界面
    private RelativeLayout rl_below_show;//下面界面
    private TaskSelectDialog taskSelectDialog;
    /**
     * Unit text appended to the entered hours when dispatching. It starts as minutes, which
     * matches the first option of the unit picker, and is replaced by whatever unit that picker
     * returns.
     */
    private String danwei = "分钟";
    @ViewInject(R.id.et_time)
    private EditText et_time;
    @ViewInject(R.id.ll_repairtime)
    private RelativeLayout ll_repairtime;
    @ViewInject(R.id.iv_house_repair)
    private ImageView iv_house_repair;
    @ViewInject(R.id.iv_order_housed)
    private ImageView iv_order_housed;
    @ViewInject(R.id.iv_toushu)
    private ImageView iv_toushu;
    /**
     * Copied from the loaded task details and passed to the complaint dialog. It stays 0 until a
     * details fetch succeeds.
     */
    private int repairer;

    /**
     * Button visibility is settled before listeners and title are set. getTaskDetails only starts
     * a request, so its results arrive after initEvent has returned.
     */
    @Override
    protected void init() {
        initPermission();
        initData();
        getTaskDetails();
        initEvent();
    }

    /**
     * Only statuses 1 and 2 change anything here; any other status, including the -1 default,
     * keeps the layout's own visibility. Within a status, menu entries whose code is not one of
     * the two checked codes are ignored, and a checked code that is absent leaves its button at
     * the layout default.
     */
    private void initPermission(){
        List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList= (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean>) getIntent().getSerializableExtra("menuChildList");
        int taskStatus = getIntent().getIntExtra("TASK_STATUS", -1);
        if (taskStatus == 1) {
            for (int i = 0; i < menuChildList.size(); i++) {
                if (menuChildList.get(i).getCode().equals("work_maintenance_dispatch")) {
                    if(menuChildList.get(i).getPermission()!=0){
                        task_details_bottom_next.setVisibility(View.VISIBLE);
                        // The button text is more than a label: onClick picks the dispatch or
                        // accept path by comparing this text, so both places must use the same
                        // strings.
                        task_details_bottom_tape.setText("是否进行派遣？");
                        task_details_bottom_next.setText("派单");
                    }else {
                        task_details_bottom_next.setVisibility(View.GONE);
                    }
                }
                if (menuChildList.get(i).getCode().equals("work_repairservice_Invalidtag")){
                    if(menuChildList.get(i).getPermission()!=0){
                        task_details_bottom_wuxiao.setVisibility(View.VISIBLE);
                    }else {
                        task_details_bottom_wuxiao.setVisibility(View.GONE);
                    }
                }
            }
        }else if(taskStatus == 2){
            // Defaults to false when the extra is missing, which hides the bottom bar below even
            // if the implement permission is granted.
            boolean contains = getIntent().getBooleanExtra("contains", false);
            for (int i = 0; i < menuChildList.size(); i++) {
                if (menuChildList.get(i).getCode().equals("work_maintenance_implement")) {
                    if(menuChildList.get(i).getPermission()!=0&&contains){
                        task_details_bottom_next.setVisibility(View.VISIBLE);
                        task_details_bottom_tape.setText("是否进行检修？");
                        task_details_bottom_next.setText("接受");
                    }else {
                        // In status 2, lacking the permission or the contains flag hides the whole
                        // bottom bar, not just the next button.
                        task_details_bottom_layout.setVisibility(View.GONE);
                    }
                }
                if (menuChildList.get(i).getCode().equals("work_maintenance_Invalidtag")){
                    if(menuChildList.get(i).getPermission()!=0){
                        task_details_bottom_wuxiao.setVisibility(View.VISIBLE);
                    }else {
                        task_details_bottom_wuxiao.setVisibility(View.GONE);
                    }
                }
            }
            // In status 2 the next button, if shown, reads 接受, and the accept path uses none of
            // these urgency, hours or order inputs, so their rows are hidden.
            task_details_jinji_layout.setVisibility(View.GONE);
            ll_repairtime.setVisibility(View.GONE);
            rl_make_order.setVisibility(View.GONE);
            rl_below_show.setVisibility(View.GONE);
        }
    }
    /**
     * Null until the first successful details fetch. The quote-table and inspection-standard
     * clicks do nothing while it is null.
     */
    private TaskDetailsObj taskDetailsObj;

    /**
     * The user id is parsed from the locally stored user, and the task id, code and status come
     * from the Intent. Only a response whose code field is "200" changes the screen; other codes
     * and network failures leave it as it was. The dialogs below call this method again to
     * refresh, and each call builds a fresh adapter.
     */
    private void getTaskDetails() {
        HttpUtil.getTaskDetails(Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), getIntent().getIntExtra("TASK_ID", -1), getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_STATUS", -1),0, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("getTaskDetails", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    taskDetailsObj = JSONParser.JSON2Object(result, TaskDetailsObj.class);
                    task_details_recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
                    // Only the first group of the result list is shown, and its size is also
                    // handed to the adapter's constructor.
                    List<TaskDetailsObj.ObjectBean.ResultBean> result1 = taskDetailsObj.getObject().getResult().get(0);
                    EquipmentTaskServiceDetailAdapter equipmentTaskServiceDetailAdapter = new EquipmentTaskServiceDetailAdapter(R.layout.item_sbwx_detail, mActivity,result1.size());
                    task_details_recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
                    task_details_recyclerview.setAdapter(equipmentTaskServiceDetailAdapter);
                    equipmentTaskServiceDetailAdapter.setNewData(result1);
                    task_details_title.setText("订单号：" + taskDetailsObj.getObject().getCode());
                    task_details_date.setText(taskDetailsObj.getObject().getDate());
                    repairer = taskDetailsObj.getObject().getRepairer();
                    // Phone taps open a call dialog. The equipment-type action opens
                    // TaskServiceDialog, and each of its callbacks, including the occupy dialog it
                    // may pass back, reloads the details so the list reflects the change.
                    equipmentTaskServiceDetailAdapter.setSubClickListener(new EquipmentTaskServiceDetailAdapter.OnItemSubClickListener() {
                        @Override
                        public void onItemSubClick(String phone) {
                            new PropertyPhoneDialog(mActivity, R.style.Dialog_Msg_two, phone).show();
                        }

                        @Override
                        public void onEquipmentType() {
                            TaskServiceDialog taskServiceDialog = new TaskServiceDialog(mActivity, R.style.Dialog_Msg_two,getIntent().getIntExtra("TASK_ID", -1));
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

                                @Override
                                public void onShowDialog(MaintenanceOccupyDialog maintenanceOccupyDialog) {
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
                    TaskDetailsObj.ObjectBean objectget = taskDetailsObj.getObject();
                    // Only the value 1 shows each icon; any other value hides it, so a reload can
                    // hide an icon that an earlier load showed.
                    if (objectget.getIsFollowUp() == 1) {
                        iv_order_housed.setVisibility(View.VISIBLE);
                    } else {
                        iv_order_housed.setVisibility(View.GONE);

                    }
                    if (objectget.getIsComplaint() == 1) {
                        iv_toushu.setVisibility(View.VISIBLE);
                    } else {
                        iv_toushu.setVisibility(View.GONE);

                    }

                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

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
        // Only the presence of the extra matters, not its value: any non-null string selects the
        // task title.
        if (getIntent().getStringExtra("equipment")!=null){
            tool_title.setText("任务详情");
        }else {
            tool_title.setText("报修详情");
        }
        right_icon.setBackgroundResource(R.mipmap.top_);
        tool_right.setOnClickListener(this);
       // Presence of the sbwx extra hides the order-nature row, regardless of task status.
       if(getIntent().getStringExtra("sbwx")!=null){
           rl_make_order.setVisibility(View.GONE);
       }
    }

    private void initEvent() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the quote table for the loaded task's building, so it needs the details loaded
            // first.
            case R.id.iv_house_repair:
                if (taskDetailsObj == null) {
                    break;
                }
                Intent intent2 = new Intent(mActivity, TaskHelpActivity.class);
                intent2.putExtra("title", "维修报价表");
                intent2.putExtra("buildingId", taskDetailsObj.getObject().getBuildingId());
                startActivity(intent2);
                break;
            case R.id.tool_back:
                finish();
                break;
            // Forwards the Intent's task id and code together with the loaded task code and
            // category to the inspection standard screen.
            case R.id.tool_right:
                if (taskDetailsObj == null) {
                    break;
                }
                Intent intent1 = new Intent(mActivity, InspectionStandardActivity.class);
                intent1.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                intent1.putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD"));
                intent1.putExtra("code", taskDetailsObj.getObject().getTaskCood());
                intent1.putExtra("categoryId", taskDetailsObj.getObject().getCategoryId());
                startActivity(intent1);
                break;
            //紧迫程度
            case R.id.task_details_jinji_layout://紧迫程度
                taskNewBaoxiuType();

                break;
            //报事进度
            case R.id.iv_order_housed:
                TaskServiceOrderServiceDialog taskServiceZhipaiDialog = new TaskServiceOrderServiceDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1));
                taskServiceZhipaiDialog.show();
                break;
            //投诉客户
            case R.id.iv_toushu:
                TaskServiceToushuHousDialog taskServiceToushuHousDialog = new TaskServiceToushuHousDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1), repairer);
                taskServiceToushuHousDialog.show();
                break;
            //无效标记
            case R.id.task_details_bottom_wuxiao:
                if(getIntent().getStringExtra("equipementmaintain")!=null) {
                    workMaintainrepairServiceModify();
                }else {
                    repairServiceModify();
                }
                break;
            // The three unit options are rebuilt on every tap, and the current label is passed in
            // as the preselected title.
            case R.id.tv_repairtime:
                List<RepairTypeObj.RowsBean> types = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    RepairTypeObj.RowsBean bean = new RepairTypeObj.RowsBean();
                    if (i == 0) {
                        bean.setName("分钟");
                    } else if (i == 1) {
                        bean.setName("小时");
                    } else {
                        bean.setName("天");
                    }
                    types.add(bean);
                }
                taskSelectDialog = new TaskSelectDialog(this, R.style.Dialog_Msg_two);
                taskSelectDialog.setTitle("选择工时单位");
                taskSelectDialog.setRepairTypeList(types);
                taskSelectDialog.setSelectTitle(tv_repairtime.getText().toString());
                taskSelectDialog.show();
                taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(boolean confirm, String title) {
                        danwei = title;
                        tv_repairtime.setText(title);
                    }
                });
                break;
            case R.id.task_details_bottom_next://下一步
                // Relies on the text set in initPermission. If neither text was set, neither
                // branch runs and the click does nothing.
                if (task_details_bottom_next.getText().equals("派单")) {
                    // Whitespace-only input counts as empty because it is trimmed before the
                    // check.
                    if (et_time.getText().toString().trim().equals("")) {
                        showToast("请输入建议工时");
                        return;
                    }
                    // Stays -1 until an urgency is picked through taskNewBaoxiuType, so dispatch
                    // is blocked until then.
                    if (urgentType==-1) {
                        showToast("请选择紧急程度");
                        return;
                    }
                    Intent intent = new Intent(mActivity, EquipmentMaintainPaidanActivity.class);
                    intent.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                    intent.putExtra("urgentType", urgentType);
                    // The trimmed hours and the unit are joined with no separator. For example, 30
                    // with the unit 小时 is sent as "30小时".
                    intent.putExtra("repairTime", et_time.getText().toString().trim()+danwei);
                    startActivity(intent);//派单
                } else if (task_details_bottom_next.getText().equals("接受")) {
                    taskAccept();
                }
                break;
        }
    }
    private void workMaintainrepairServiceModify() {
        HttpUtil.workMaintainrepairServiceModify(getIntent().getIntExtra("TASK_ID", -1), 8, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("repairServiceModify", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    showToast("操作成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }
    /**
     * Accepts the task for the current user, whose id is parsed with parseInt. On a "200" code the
     * screen closes; any other code shows the server's msg text, and a network failure shows a
     * fixed toast.
     */
    private void taskAccept() {
        HttpUtil.taskAccept(getIntent().getStringExtra("TASK_COOD"), Integer.parseInt(ConstantParser.getUserLocalObj().getUserId()), getIntent().getIntExtra("TASK_ID", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("taskaccept", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                }
            }

            @Override
            public void onFailure(String e) {
                showToast("接单失败");
            }
        });
    }

    /**
     * Sends the reply text for the current task. A "200" code shows success and closes the screen;
     * any other code shows the server's msg, and a network failure is silent.
     */
    private void addReplyContent(String replyContent) {
        HttpUtil.addReplyContent(getIntent().getIntExtra("TASK_ID", -1), replyContent, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("repairServiceModify", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    showToast("操作成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    /**
     * Same flow as workMaintainrepairServiceModify but on the repair-service endpoint. A network
     * failure shows nothing and keeps the screen open.
     */
    private void repairServiceModify() {
        HttpUtil.repairServiceModify(getIntent().getIntExtra("TASK_ID", -1), 8, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("repairServiceModify", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    showToast("操作成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                }
            }

            @Override
            public void onFailure(String e) {

            }
        });
    }

    /**
     * -1 means no urgency chosen yet. It and selectUrgentType are set together only when a picked
     * title matches a row's name.
     */
    private int urgentType = -1;
    private RepairTypeObj.RowsBean selectUrgentType;

    /**
     * Fetches the urgency options for the JJCDLX dictionary each time the row is tapped, then
     * shows them in a picker with the current label preselected. A failed request shows a retry
     * toast and leaves the previous choice in place.
     */
    private void taskNewBaoxiuType() {
        HttpUtil.taskNewBaoxiuType("JJCDLX", new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("taskNewBaoxiuType", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    RepairTypeObj repairTypeObj = JSONParser.JSON2Object(result, RepairTypeObj.class);
                    TaskSelectDialog taskSelectDialog = new TaskSelectDialog(mActivity, R.style.Dialog_Msg_two);
                    taskSelectDialog.setTitle("选择紧急程度");
                    taskSelectDialog.setRepairTypeList(repairTypeObj.getRows());
                    taskSelectDialog.setSelectTitle(task_details_jinji.getText().toString());
                    taskSelectDialog.show();
                    taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(boolean confirm, String title) {
                            // The label is updated before matching, so a title that matches no row
                            // changes the text but keeps the old urgentType. If two rows share the
                            // title, the last one in the list wins.
                            task_details_jinji.setText(title);
                            for (RepairTypeObj.RowsBean bean : repairTypeObj.getRows()) {
                                if (bean.getName().equals(title)) {
                                    selectUrgentType = bean;
                                    urgentType = bean.getNumber();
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


}
