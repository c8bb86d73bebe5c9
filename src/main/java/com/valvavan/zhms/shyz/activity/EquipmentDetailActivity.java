/*
 * Shows one piece of equipment's details, fetched from the server either by a numeric id or by a
 * scanned QR string, and can also serve as the step where a task is accepted. init reads the task
 * extras and, when the title extra is "接单", sets up the bottom task bar; otherwise it hides the
 * bar. It then calls equipmentDetailHttp. Both request paths parse the reply into eo, copy its
 * fields into the text views and pass the photo string to initAdapter for the grid. eo is later
 * read by the new-record button, and the accept button posts taskCood, taskID and the stored
 * user's id to the server.
 */
package com.valvavan.zhms.shyz.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.GridAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.EquipmentDetailObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_equipment_detail)
public class EquipmentDetailActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = EquipmentDetailActivity.class.getSimpleName();
    @ViewInject(R.id.tool_back)
    private LinearLayout tool_back;
    @ViewInject(R.id.tv_eq_name)
    private TextView tv_eq_name;//设备名称
    @ViewInject(R.id.tv_type)
    private TextView tv_type;//重要程度
    @ViewInject(R.id.tv_check_time)
    private TextView tv_check_time;//检修时间
    @ViewInject(R.id.tv_eq_codenumber)
    private TextView tv_eq_codenumber;//设备代码
    @ViewInject(R.id.tv_eq_type)
    private TextView tv_eq_type;//设备类别
    @ViewInject(R.id.tv_eq_location)
    private TextView tv_eq_location;//归属地址
    @ViewInject(R.id.tv_manufacturing_number)
    private TextView tv_manufacturing_number;//制造序号
    @ViewInject(R.id.tv_eq_supplier)
    private TextView tv_eq_supplier;//供应商
    @ViewInject(R.id.tv_eq_brand)
    private TextView tv_eq_brand;//设备品牌
    @ViewInject(R.id.tv_eq_typedetail)
    private TextView tv_eq_typedetail;//设备型号
    @ViewInject(R.id.tv_eq_factory)
    private TextView tv_eq_factory;//制造厂家
    @ViewInject(R.id.tv_eq_manufacture)
    private TextView tv_eq_manufacture;//厂家制造日期
    @ViewInject(R.id.tv_eq_manufacturelocal)
    private TextView tv_eq_manufacturelocal;//设备制造地址
    @ViewInject(R.id.tv_eq_guarantee)
    private TextView tv_eq_guarantee;//保修时长
    @ViewInject(R.id.tv_guarantee_endtime)
    private TextView tv_guarantee_endtime;//保修截至时间
    @ViewInject(R.id.add_image)
    private GridView add_image;//照片
    @ViewInject(R.id.tv_start_usingtime)
    private TextView tv_start_usingtime;//启用日期
    @ViewInject(R.id.tv_recorded_date)
    private TextView tv_recorded_date;//记入日期
    @ViewInject(R.id.tv_entering_man)
    private TextView tv_entering_man;//录入人
    @ViewInject(R.id.tv_repairs)
    private TextView tv_repairs;//维修点
    @ViewInject(R.id.tv_repairs_number)
    private TextView tv_repairs_number;//维修电话
    @ViewInject(R.id.tv_messege)
    private TextView tv_messege;//备注信息
    @ViewInject(R.id.tv_functionary)
    private TextView tv_functionary;//责任人

    @ViewInject(R.id.iv_new_project)
    private TextView iv_new_project;  //新建按钮
    @ViewInject(R.id.rl_add_equipment)
    private RelativeLayout rl_add_equipment;
    @ViewInject(R.id.edit_image)
    ImageView edit_image;  //编辑
    /**
     * list holds at most three photo entries for the grid; photos, first and new1 to new4 keep the
     * intermediate pieces from splitting the photo string in initAdapter.
     */
    private List<String> list;
    /**
     * Parsed detail reply, null until a request succeeds; onClick checks it before opening the
     * maintenance record screen.
     */
    private EquipmentDetailObj eo;
    private String photos;
    private int first;
    private String new1, new2, new3, new4;

    @ViewInject(R.id.task_bottom_layout)
    LinearLayout task_bottom_layout;
    @ViewInject(R.id.task_bottom_tape)
    private TextView task_bottom_tape;
    @ViewInject(R.id.task_bottom_next)
    private TextView task_bottom_next;
    private int taskID = 0;
    private String taskCood = "";
    /**
     * Expected to be 1 to 8 when the title extra is "接单", because the bottom bar texts are read at
     * index status - 1.
     */
    private int status = 0;
    /**
     * When non-empty, the details are fetched by this QR string instead of by the id extra.
     */
    private String qrString;//二维码标签

    protected void init() {

        tool_back.setOnClickListener(this);
        iv_new_project.setOnClickListener(this);
        rl_add_equipment.setOnClickListener(this);

        // The task extras are read up front so that both the bottom bar setup and the later accept
        // request can use them.
        taskID = getIntent().getIntExtra("TASK_ID", 0);
        taskCood = getIntent().getStringExtra("TASK_COOD");
        status = getIntent().getIntExtra("TASK_STATUS", 0);
        qrString = getIntent().getStringExtra("QR_CODE");


        // The three arrays are indexed by status - 1, so status 1 maps to the empty first entry
        // and status 8 to the last; tv_work is the prompt when the character type is 1, tv the
        // prompt for any other type, and tv_next the button text.
        String[] tv = new String[]{
                "",
                "该任务待接单，去接单？",
                "任务是否已完成?",
                "工单已提交审核？",
                "工单被驳回!",
                "工单已完成，马上评分",
                "工单已完成",
                "该工单已标记为无效"
        };
        String[] tv_next = new String[]{
                "",
                "去接单",
                "完成",
                "",
                "",
                "",
                "",
                ""
        };
        String[] tv_work = new String[]{
                "",
                "该任务已派单,等待接单。",
                "该任务正在进行中...",
                "工单已完成待审核？",
                "工单被驳回!",
                "工单已完成，马上评分",
                "工单已完成",
                "该工单已标记为无效"
        };

        String title = getIntent().getStringExtra("title");
        if ("接单".equals(title)) {
            // For example, status 2 shows "该任务待接单，去接单？" when the character type is not 1, and
            // "该任务已派单,等待接单。" when it is 1.
            task_bottom_tape.setText(ConstantParser.getUserLocalObj().getCharacterType() == 1 ? tv_work[status - 1] : tv[status - 1]);
            task_bottom_next.setText(tv_next[status - 1]);
            task_bottom_next.setOnClickListener(this);
            int currentStatus = Integer.valueOf("2");
            // The button is visible only when status is 2 and the character type is not 1, so
            // whenever it shows, its text is "去接单".
            task_bottom_next.setVisibility(status != currentStatus || ConstantParser.getUserLocalObj().getCharacterType() == 1 ? View.GONE : View.VISIBLE);
            edit_image.setVisibility(View.GONE);
        } else {
            // Outside the accept flow the whole task bar is hidden, and the edit icon is hidden in
            // both branches.
            task_bottom_layout.setVisibility(View.GONE);
            edit_image.setVisibility(View.GONE);
        }
        equipmentDetailHttp();
    }

    private void equipmentDetailHttp() {
        // An empty or null QR string means the screen was opened by equipment id, read from the id
        // extra with -1 as the fallback; only this path shows a loading dialog, which it closes on
        // both success and failure.
        if (TextUtils.isEmpty(qrString)) {
            LoadingDialogUtils.createLoadingDialog(mActivity).show();
            HttpUtil.equipmentDetailHttp(getIntent().getIntExtra("id", -1), new HttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    LoadingDialogUtils.closeLoadingDialog();
                    LogUtil.printJson(TAG, "设备详情", result);
                    eo = JSONParser.JSON2Object(result, EquipmentDetailObj.class);
                    tv_eq_name.setText(eo.getObject().getName());
                    // String.valueOf turns a null date into the text "null", so both the empty
                    // check and the "null" comparison are needed; for example, a null last
                    // maintain date gives "上次检修时间：无".
                    String checkTimeTv = !TextUtils.isEmpty(String.valueOf(eo.getObject().getLastMaintainDate())) && !"null".equals(String.valueOf(eo.getObject().getLastMaintainDate())) ?
                            "上次检修时间：" + eo.getObject().getLastMaintainDate() :
                            "上次检修时间：无";
                    tv_check_time.setText(checkTimeTv);
                    tv_type.setText(eo.getObject().getImportantLevelRemark());
                    tv_eq_codenumber.setText(eo.getObject().getCode());
                    tv_eq_type.setText(eo.getObject().getCategoryName());
                    tv_eq_location.setText(String.valueOf(eo.getObject().getAddress()));
                    tv_eq_supplier.setText(eo.getObject().getSupplierName());
                    tv_eq_brand.setText(eo.getObject().getEquipmentBrand());
                    tv_eq_typedetail.setText(eo.getObject().getEquipmentModel());
                    tv_eq_factory.setText(eo.getObject().getEquipmentManufacturer());
                    tv_eq_manufacture.setText(eo.getObject().getBuildDate());
                    tv_eq_manufacturelocal.setText(eo.getObject().getEquipmentBuildAddress());
                    tv_eq_guarantee.setText(eo.getObject().getWarrantyDuration() + eo.getObject().getTimeUnit());
                    tv_guarantee_endtime.setText(eo.getObject().getWarrantyDeadline());
                    tv_manufacturing_number.setText(eo.getObject().getSerialNumber());
                    tv_messege.setText(eo.getObject().getRemark());
                    tv_start_usingtime.setText(eo.getObject().getActivationDate());
                    tv_recorded_date.setText(eo.getObject().getAccountEntryDate());
                    tv_repairs.setText(eo.getObject().getRepairPlace());
                    tv_repairs_number.setText(eo.getObject().getRepairPhone());
                    tv_entering_man.setText(eo.getObject().getInternalUserName());
                    tv_functionary.setText(eo.getObject().getResponsible());
                    //调用适配器
                    initAdapter();
                }

                @Override
                public void onFailure(String errorInfo) {
                    LoadingDialogUtils.closeLoadingDialog();
                }
            });
        } else {
            // QR path: no loading dialog is shown, a failure only triggers the shared error
            // display, and on success the fields are filled exactly as on the id path.
            HttpUtil.shebeiDetails(qrString, new HttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.printJson(TAG, "二维码获取设备详情", result);
                    eo = JSONParser.JSON2Object(result, EquipmentDetailObj.class);
                    tv_eq_name.setText(eo.getObject().getName());
                    String checkTimeTv = !TextUtils.isEmpty(String.valueOf(eo.getObject().getLastMaintainDate())) && !"null".equals(String.valueOf(eo.getObject().getLastMaintainDate())) ?
                            "上次检修时间：" + eo.getObject().getLastMaintainDate() :
                            "上次检修时间：无";
                    tv_check_time.setText(checkTimeTv);
                    tv_type.setText(eo.getObject().getImportantLevelRemark());
                    tv_eq_codenumber.setText(eo.getObject().getCode());
                    tv_eq_type.setText(eo.getObject().getCategoryName());
                    tv_eq_location.setText(String.valueOf(eo.getObject().getAddress()));
                    tv_eq_supplier.setText(eo.getObject().getSupplierName());
                    tv_eq_brand.setText(eo.getObject().getEquipmentBrand());
                    tv_eq_typedetail.setText(eo.getObject().getEquipmentModel());
                    tv_eq_factory.setText(eo.getObject().getEquipmentManufacturer());
                    tv_eq_manufacture.setText(eo.getObject().getBuildDate());
                    tv_eq_manufacturelocal.setText(eo.getObject().getEquipmentBuildAddress());
                    tv_eq_guarantee.setText(eo.getObject().getWarrantyDuration() + eo.getObject().getTimeUnit());
                    tv_guarantee_endtime.setText(eo.getObject().getWarrantyDeadline());
                    tv_manufacturing_number.setText(eo.getObject().getSerialNumber());
                    tv_messege.setText(eo.getObject().getRemark());
                    tv_start_usingtime.setText(eo.getObject().getActivationDate());
                    tv_recorded_date.setText(eo.getObject().getAccountEntryDate());
                    tv_repairs.setText(eo.getObject().getRepairPlace());
                    tv_repairs_number.setText(eo.getObject().getRepairPhone());
                    tv_entering_man.setText(eo.getObject().getInternalUserName());
                    tv_functionary.setText(eo.getObject().getResponsible());
                    //调用适配器
                    initAdapter();
                }

                @Override
                public void onFailure(String result) {
                    LogUtil.showError();
                }
            });

        }
    }

    /**
     * Splits the comma-separated photo string into at most three grid entries: the text before the
     * first comma, the text between the first and second commas, and everything after the second
     * comma as one entry. For example, "a,b,c,d" gives "a", "b" and "c,d", "a,b" gives "a" and
     * "b", and a string with no comma becomes a single entry.
     */
    private void initAdapter() {
        list = new ArrayList<String>();
        photos = eo.getObject().getPhotos();
        first = photos.indexOf(",");
        if (first >= 0) {
            new1 = photos.substring(0, first);
            list.add(new1);
            new2 = photos.substring(first + 1, photos.length());
            int two = new2.indexOf(",");
            if (two >= 0) {
                new3 = new2.substring(0, two);
                list.add(new3);
                new4 = new2.substring(two + 1, new2.length());
                list.add(new4);
            } else {
                list.add(new2);
            }
        } else {
            list.add(photos);
        }
        // new1 to new4 are fields, so pieces that this call did not assign still hold whatever
        // they had before when logged.
        Log.i("NEWSCY", "new1==" + new1 + "\nnew2==" + new2 + "\nnew3==" + new3 + "\nnew4 == " + new4);
        GridAdapter adapter = new GridAdapter(mActivity, list);
        add_image.setAdapter(adapter);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_back:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.iv_new_project:
                // Guards against taps that come before a detail request has succeeded, since eo is
                // only set in the success callbacks.
                if (eo != null && eo.getObject() != null) {
                    Intent intent = new Intent(mActivity, MaintenanceRecordActivity.class);
                    intent.putExtra("equipmentMaintenanceId", eo.getObject().getId());
                    intent.putExtra("name", eo.getObject().getName());
                    startActivity(intent);
                }
                break;
            case R.id.task_bottom_next:
                // The action is chosen by the button's current text, which init took from tv_next.
                if ("去接单".equals(task_bottom_next.getText().toString())) {
                    //“去接单”逻辑
                    HttpUtil.taskAccept(taskCood, Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), taskID, new HttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            LogUtil.printJson(TAG, "去接单", result);
                            // Success is judged by the reply's code field being the string "200",
                            // and any other code shows the reply's msg field as a toast. On
                            // success the app starts MainActivity and asks the task manager to
                            // close all the activities it tracks.
                            if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                                showToast("操作成功");
                                startAty(MainActivity.class);
                                ActivityTaskManeger.getInstance().closeAllActivity();
                            } else {
                                showToast(JSONParser.getStringFromJsonString("msg", result));
                            }

                        }

                        @Override
                        public void onFailure(String result) {
                            LogUtil.showError();
                        }
                    });

                } else if ("完成".equals(task_bottom_next.getText().toString())) {
                }
                break;
            default:
                break;
        }
    }
}
