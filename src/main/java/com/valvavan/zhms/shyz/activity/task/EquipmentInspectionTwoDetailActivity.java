/*
 * Shows the details of one equipment inspection task, including status, executors, progress,
 * equipment list, a sign-in entry and a repair-order entry. On init, clicks are wired and sign-in
 * is hidden when the "status" extra is 6. If a local user exists, the details are requested with
 * the user id, the "inspectionDetailsId" extra and the status. On success the views are filled and
 * the loaded object is stored. Only after that does initPermission run, because it reads that
 * object's executors to decide whether sign-in is shown. Sign-in opens the scanner after a camera
 * permission check. The repair-order row opens the repair order list only when the count is above
 * zero.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.EquipmentInspectionTwoListItemAdapter;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.EquipmentInspectionTwoDetailObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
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

//设备巡检详情界面
@ContentView(R.layout.activity_equipment_inspection_two_detail)
public class EquipmentInspectionTwoDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_maintwo)
    private FrameLayout fl_back_maintwo;
    @ViewInject(R.id.tv_qiandao)
    private TextView tv_qiandao;
    @ViewInject(R.id.tv_patrolname)
    private TextView tv_patrolname;
    @ViewInject(R.id.tv_schedule)
    private TextView tv_schedule;
    @ViewInject(R.id.pb_jindu)
    private ProgressBar pb_jindu;
    @ViewInject(R.id.tv_code)
    private TextView tv_code;
    @ViewInject(R.id.rv_xunluo)
    private RecyclerView rv_xunluo;
    @ViewInject(R.id.tv_onsignincount)
    private TextView tv_onsignincount;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.tv_timeslot)
    private TextView tv_timeslot;
    @ViewInject(R.id.tv_patroltime)
    private TextView tv_patroltime;
    @ViewInject(R.id.rl_qiandao)
    private RelativeLayout rl_qiandao;
    @ViewInject(R.id.rl_wxd)
    private RelativeLayout rl_wxd;

    /**
     * Stays null until the detail request succeeds; the repair-order click checks for this.
     */
    private EquipmentInspectionTwoDetailObj.ObjectBean object;
    private UserLocalObj userLocalObj;
    /**
     * Request code sent with the camera permission request from the sign-in click.
     */
    public static final int EXTERNAL_STORAGE_REQ_CAMERA_CODE = 10;

    @Override
    protected void init() {
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            inspectionDetailsLoadDateForApp();
        }
    }

    /**
     * Changes sign-in visibility only when the "status" extra is 4, a "work_Inspection_implement"
     * entry exists and the "IsComplete" extra is present. Sign-in is shown only if that entry's
     * permission is nonzero, IsComplete is not 1 and the current user is among the executors;
     * otherwise it is hidden. In every other case the visibility set earlier stays.
     */
    private void initPermission() {
        List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList = (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean>) getIntent().getSerializableExtra("menuChildList");
        if (getIntent().getIntExtra("status", -1) == 4) {
            for (int j = 0; j < menuChildList.size(); j++) {
                if (menuChildList.get(j).getCode().equals("work_Inspection_implement")) {
                    int IsComplete = getIntent().getIntExtra("IsComplete", -1);
                    if (-1 != IsComplete) {
                        // Builds the executor ids with a comma after each one, e.g. "12,345,".
                        StringBuilder builder = new StringBuilder();
                        if (object.getExecutor().size() > 0) {
                            for (int i = 0; i < object.getExecutor().size(); i++) {
                                builder.append(object.getExecutor().get(i).getUserId() + ",");
                            }
                        }
                        // With the leading comma added the list reads ",12,345,". User "34" looks
                        // for ",34," and is not found, while user "345" looks for ",345," and is
                        // found.
                        String userIdLocal = ConstantParser.getUserLocalObj().getUserId();
                        // match whole ids in the comma separated list
                        boolean isIn = ("," + builder.toString()).contains("," + userIdLocal + ",");
                        if (menuChildList.get(j).getPermission() != 0&&IsComplete!=1&&isIn) {
                            rl_qiandao.setVisibility(View.VISIBLE);
                        } else {
                            rl_qiandao.setVisibility(View.GONE);
                        }
                    }

                }
            }
        }
    }

    /**
     * The user id must parse as an int, or parseInt throws before the request is sent; missing
     * extras default to -1.
     */
    private void inspectionDetailsLoadDateForApp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.inspectionDetailsLoadDateForApp(Integer.parseInt(userLocalObj.getUserId()), getIntent().getIntExtra("inspectionDetailsId", -1), getIntent().getIntExtra("status", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("eqptemntdetailsLoad", responseInfo);
                if ("200".equals(JSONParser.getStringFromJsonString("code", responseInfo))) {
                    EquipmentInspectionTwoDetailObj detailObj = JSONParser.JSON2Object(responseInfo, EquipmentInspectionTwoDetailObj.class);
                    object = detailObj.getObject();
                    tv_patrolname.setText(object.getInspectionName());
                    // A willOverdue of 1 overrides the status text and turns it orange. Statuses 1
                    // to 6 map to fixed labels, and any other value leaves the text as it was.
                    // Only the "即将过期" and "已过期" cases set a color; the others keep the layout's
                    // color.
                    if (object.getWillOverdue() == 1) {
                        tv_status.setText("即将过期");
                        tv_status.setTextColor(Color.parseColor("#F36617"));
                    } else {
                        if (object.getStatus() == 1) {
                            tv_status.setText("待派单");
                        } else if (object.getStatus() == 2) {
                            tv_status.setText("待接单");
                        } else if (object.getStatus() == 3) {
                            tv_status.setText("待巡");
                        } else if (object.getStatus() == 4) {
                            tv_status.setText("巡检中");
                        } else if (object.getStatus() == 5) {
                            tv_status.setText("巡检完成");
                        } else if (object.getStatus() == 6) {
                            tv_status.setText("已过期");
                            tv_status.setTextColor(Color.parseColor("#3E3E3E"));
                        }
                    }
                    tv_timeslot.setText(object.getTimeSlot());
                    List<EquipmentInspectionTwoDetailObj.ObjectBean.ExecutorBean> executor = object.getExecutor();
                    // Names are joined with commas and no trailing comma, e.g. A, B, C give
                    // "A,B,C"; no executors give an empty string.
                    StringBuilder builder = new StringBuilder();
                    if (executor.size() > 0) {
                        for (int i = 0; i < executor.size(); i++) {
                            if (i == (executor.size() - 1)) {
                                builder.append(executor.get(i).getName());
                            } else {
                                builder.append(executor.get(i).getName() + ",");
                            }
                        }
                    }
                    tv_patroltime.setText(builder.toString());
                    tv_schedule.setText(object.getSchedule());
                    pb_jindu.setMax(100);
                    // The schedule is a fraction in a string. An empty string gives 0, and "0.456"
                    // gives 45 because the cast truncates 45.6.
                    if (object.getInspectionSchedule().equals("")) {
                        pb_jindu.setProgress(0);
                    } else {
                        pb_jindu.setProgress((int) (Double.parseDouble(object.getInspectionSchedule()) * 100));
                    }
                    // The same count decides what the repair-order row does when tapped.
                    tv_onsignincount.setText(String.valueOf(object.getIsRepairOrderCount()));
                    tv_code.setText(object.getCode());
                    List<EquipmentInspectionTwoDetailObj.ObjectBean.EquipmentInFoBean> result = object.getEquipmentInFo();

                    // A grid with span 1 shows the equipment as a single column.
                    EquipmentInspectionTwoListItemAdapter adapter = new EquipmentInspectionTwoListItemAdapter(R.layout.equipment_inspection_detail_list_item, result.size());
                    rv_xunluo.setLayoutManager(new GridLayoutManager(EquipmentInspectionTwoDetailActivity.this.mActivity, 1));
                    rv_xunluo.setAdapter(adapter);
                    adapter.setNewData(result);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            List<EquipmentInspectionTwoDetailObj.ObjectBean.EquipmentInFoBean> data = adapter.getData();
                            Intent intent = new Intent(EquipmentInspectionTwoDetailActivity.this.mActivity, EquipmentInspectSigninActivity.class);
                            // Passes the id from the loaded object along with the tapped
                            // equipment's id, name, code and address.
                            intent.putExtra("inspectionDetailsId", object.getInspectionDetailsId());
                            intent.putExtra("equipmentId", data.get(position).getEquipmentId());
                            intent.putExtra("name", data.get(position).getName());
                            intent.putExtra("tv_code_equipment", data.get(position).getCode());
                            intent.putExtra("tv_address_equipment", data.get(position).getAddress());
                            startActivity(intent);
                        }
                    });
                    // Must come after object is assigned, since initPermission reads its
                    // executors.
                    initPermission();
                } else {
                    // On a non-"200" code the server's msg is shown, object stays null and sign-in
                    // visibility is not recalculated.
                    showToast(JSONParser.getStringFromJsonString("msg", responseInfo));
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast("获取详情失败");
            }
        });
    }

    private void initData() {
        fl_back_maintwo.setOnClickListener(this);
        tv_qiandao.setOnClickListener(this);
        rl_wxd.setOnClickListener(this);
        // Hides sign-in right away for status 6, which the detail labels show as "已过期", before any
        // data loads.
        if (getIntent().getIntExtra("status", -1) == 6) {
            rl_qiandao.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_maintwo:
                finish();
                break;
            case R.id.tv_qiandao:
                // The scanner intent carries the sign-in label and the inspection id from this
                // screen's extras.
                Intent intent = new Intent(mActivity, ZxingActivity.class);
                intent.putExtra("content", "设备巡检签到");
                intent.putExtra("inspectionDetailsId", getIntent().getIntExtra("inspectionDetailsId", -1));
                // On Android 6.0 and above, if the camera is not granted, the tap only requests
                // permission and the scanner does not open; the user must tap again. Whenever the
                // scanner does open, this screen is finished.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, EXTERNAL_STORAGE_REQ_CAMERA_CODE);
                    } else {
                        startActivity(intent);
                        finish();
                    }
                } else {
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.rl_wxd:
                // Ignores taps before the details have loaded or after a failed load.
                if (object == null) {
                    break;
                }
                // A count of 0 only shows a toast. Otherwise the repair order list opens with this
                // inspection's id, which that screen reads as "inspectionDetailsId".
                if (object.getIsRepairOrderCount() == 0) {
                    showToast("暂无维修单");
                } else {
                    Intent intentnew = new Intent(mActivity, EquipmentInspectionDetailsLoadRepairOrderActivity.class);
                    intentnew.putExtra("inspectionDetailsId", object.getInspectionDetailsId());
                    startActivity(intentnew);
                }
                break;
        }

    }

}
