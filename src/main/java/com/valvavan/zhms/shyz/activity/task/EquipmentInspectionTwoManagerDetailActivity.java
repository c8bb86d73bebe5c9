/*
 * Shows a manager's view of one equipment inspection task. init first wires the click listeners
 * and hides the sign-in row. Then, if a locally stored user exists, it requests the task detail
 * using the user id and the "inspectionDetailsId" and "status" intent extras. A response with code
 * "200" is parsed, kept in object, and used to fill the name, status, time slot, executor names,
 * schedule, progress bar, repair-order count, code and equipment list. The repair-order row reads
 * that stored object, so it does nothing until the request has succeeded.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.EquipmentInspectionTwoListItemAdapter;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.EquipmentInspectionTwoDetailObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.zxing.ZxingActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 *   功能描述：设备巡检管理员任务详情
 */


@ContentView(R.layout.activity_equipment_inspection_two_detail)
public class EquipmentInspectionTwoManagerDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_maintwo)
    private FrameLayout fl_back_maintwo;
    @ViewInject(R.id.tv_patrolname)
    private TextView tv_patrolname;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.tv_timeslot)
    private TextView tv_timeslot;
    @ViewInject(R.id.tv_patroltime)
    private TextView tv_patroltime;
    @ViewInject(R.id.tv_schedule)
    private TextView tv_schedule;
    @ViewInject(R.id.pb_jindu)
    private ProgressBar pb_jindu;
    @ViewInject(R.id.tv_onsignincount)
    private TextView tv_onsignincount;
    @ViewInject(R.id.tv_code)
    private TextView tv_code;
    @ViewInject(R.id.rl_qiandao)
    private RelativeLayout rl_qiandao;
    @ViewInject(R.id.tv_qiandao)
    private TextView tv_qiandao;
    @ViewInject(R.id.rv_xunluo)
    private RecyclerView rv_xunluo;
    @ViewInject(R.id.rl_wxd)
    private RelativeLayout rl_wxd;
    /**
     * Set only by a successful detail response. It stays null after a failure or a non-200 code,
     * and onClick checks for that before opening repair orders.
     */
    private EquipmentInspectionTwoDetailObj.ObjectBean object;
    /**
     * Read once in init; when it is null no detail request is sent and the views keep their layout
     * defaults.
     */
    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        // Runs before the user check, so the back button works and the sign-in row is hidden even
        // when no request is sent.
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {

            inspectionDetailsLoadDateForApp();
        }
    }

    /**
     * Shows a loading dialog and sends the user id with the two intent extras, each defaulting to
     * -1 when absent. The dialog is closed on both success and failure. Integer.parseInt throws
     * NumberFormatException if the stored user id is not numeric.
     */
    private void inspectionDetailsLoadDateForApp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.inspectionDetailsLoadDateForApp(Integer.parseInt(userLocalObj.getUserId()), getIntent().getIntExtra("inspectionDetailsId", -1), getIntent().getIntExtra("status", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("eqptemntdetailsmanager", result);
                // Only a "code" of "200" fills the screen; any other code leaves the views
                // unchanged and shows no message.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    EquipmentInspectionTwoDetailObj equipmentInspectionTwoDetailObj = JSONParser.JSON2Object(result, EquipmentInspectionTwoDetailObj.class);
                    object = equipmentInspectionTwoDetailObj.getObject();
                    tv_patrolname.setText(object.getInspectionName());
                    // A status other than 4 or 5 leaves tv_status with whatever text the layout
                    // gave it.
                    if (object.getStatus() == 4) {//（巡检中：4，巡检完成：5）
                        tv_status.setText("巡检中");
                    } else if (object.getStatus() == 5) {
                        tv_status.setText("巡检完成");
                    }
                    tv_timeslot.setText(object.getTimeSlot());
                    List<EquipmentInspectionTwoDetailObj.ObjectBean.ExecutorBean> executor = object.getExecutor();
                    // Joins executor names with commas and no trailing separator, e.g. names A, B,
                    // C give "A,B,C"; an empty list gives an empty string.
                    StringBuilder sb = new StringBuilder();
                    if (executor.size() > 0) {
                        for (int i = 0; i < executor.size(); i++) {
                            if (i == executor.size() - 1) {
                                sb.append(executor.get(i).getName());
                            } else {
                                sb.append(executor.get(i).getName() + ",");
                            }
                        }
                    }
                    tv_patroltime.setText(sb.toString());
                    tv_schedule.setText(object.getSchedule());
                    pb_jindu.setMax(100);
                    // An empty schedule string means no progress. Otherwise the value is read as a
                    // fraction and scaled to the max of 100, e.g. "0.35" gives 35. The int cast
                    // truncates, so "0.999" gives 99.
                    if (object.getInspectionSchedule().equals("")) {
                        pb_jindu.setProgress(0);
                    } else {
                        int schedule = (int) (100 * Double.parseDouble(object.getInspectionSchedule()));
                        pb_jindu.setProgress(schedule);
                    }

                    // The same count decides in onClick whether the repair-order row opens a list
                    // or shows a toast.
                    tv_onsignincount.setText(String.valueOf(object.getIsRepairOrderCount()));
                    tv_code.setText(object.getCode());

                    List<EquipmentInspectionTwoDetailObj.ObjectBean.EquipmentInFoBean> equipmentInFo = object.getEquipmentInFo();
                    // The adapter receives the item layout and the number of equipment entries in
                    // addition to the data set below.
                    EquipmentInspectionTwoListItemAdapter equipmentInspectionDetailListItemAdapter = new EquipmentInspectionTwoListItemAdapter(R.layout.equipment_inspection_detail_list_item, equipmentInFo.size());

                    // A one-column grid lays the equipment entries out as a single vertical list.
                    rv_xunluo.setLayoutManager(new GridLayoutManager(mActivity, 1));
                    rv_xunluo.setAdapter(equipmentInspectionDetailListItemAdapter);
                    equipmentInspectionDetailListItemAdapter.setNewData(equipmentInFo);
                }


            }

            @Override
            public void onFailure(String result) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void initData() {
        fl_back_maintwo.setOnClickListener(this);
        tv_qiandao.setOnClickListener(this);
        rl_wxd.setOnClickListener(this);
        rl_qiandao.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_maintwo:
                finish();
                break;
            // On API 23 and above without camera permission, it only requests the permission with
            // EXTERNAL_STORAGE_REQ_CAMERA_CODE and stays here. Otherwise it opens the scanner with
            // the same inspectionDetailsId extra and finishes this activity, so going back from
            // the scanner does not return to this screen.
            case R.id.tv_qiandao:
                // 跳转扫一扫
                Intent intentScan = new Intent(mActivity, ZxingActivity.class);
                intentScan.putExtra("content", "设备巡检签到");
                intentScan.putExtra("inspectionDetailsId", getIntent().getIntExtra("inspectionDetailsId", -1));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    //校验是否已具有相机权限
                    if (ContextCompat.checkSelfPermission(mActivity,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(mActivity,
                                new String[]{Manifest.permission.CAMERA},
                                EXTERNAL_STORAGE_REQ_CAMERA_CODE);
                    } else {
                        startActivity(intentScan);
                        finish();
                    }
                } else {
                    startActivity(intentScan);
                    finish();
                }
                break;
            // Uses the id from the loaded response rather than the intent extra. A count of 0 only
            // shows a toast, and a missing object does nothing.
            case R.id.rl_wxd:
                if (object == null) {
                    break;
                }
                if (object.getIsRepairOrderCount() == 0) {
                    showToast("暂无维修单");
                } else {
                    Intent intent = new Intent(mActivity, EquipmentInspectionDetailsLoadRepairOrderActivity.class);
                    intent.putExtra("inspectionDetailsId", object.getInspectionDetailsId());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Request code passed with the camera permission request in onClick; it is 10.
     */
    public static final int EXTERNAL_STORAGE_REQ_CAMERA_CODE = 10;
}
