/*
 * Shows one equipment inspection task to an assignee and lets them accept it. init sets the click
 * listeners and the bottom bar's visibility from the "just_look" extra. If a stored user exists,
 * it then requests the task detail with the user id and the "inspectionDetailsId" and "status"
 * extras. A "200" response is stored in object and fills the name, status, overdue marker,
 * schedule, code, time slot, a three-column executor grid and the equipment list. The accept
 * button sends a receipt for the stored object's id and closes the screen when the server answers
 * "200"; before the detail has loaded it does nothing.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.EquipmentJiedanDetailItemAdapter;
import com.valvavan.zhms.shyz.adapter.EquipmentJiedanDetailItemSeconedAdapter;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.EquipmentJiedanDetailObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 *   功能描述：设备接单详情
 */

@ContentView(R.layout.activity_equipment_task_detail)
public class EquipmentJiedanDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_equipdetail)
    private FrameLayout fl_back_equipdetail;
    @ViewInject(R.id.tv_paidan)
    private TextView tv_paidan;
    @ViewInject(R.id.tv_inspectionname)
    private TextView tv_inspectionname;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.tv_willoverdue)
    private TextView tv_willoverdue;
    @ViewInject(R.id.tv_schedule)
    private TextView tv_schedule;
    @ViewInject(R.id.tv_code)
    private TextView tv_code;
    @ViewInject(R.id.tv_timeslot)
    private TextView tv_timeslot;
    @ViewInject(R.id.rv_zxr)
    private RecyclerView rv_zxr;
    @ViewInject(R.id.rv_view)
    private RecyclerView rv_view;
    @ViewInject(R.id.rl_bottom)
    private RelativeLayout rl_bottom;
    /**
     * Read once in init; when it is null no detail is requested, so object stays null and
     * accepting is impossible.
     */
    private UserLocalObj userLocalObj;
    /**
     * Set only by a successful detail response; onClick checks it before sending a receipt.
     */
    private EquipmentJiedanDetailObj.ObjectBean object;

    @Override
    protected void init() {
        // Runs before the user check, so the back button works and the bottom bar visibility is
        // set even without a stored user.
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {

            loadDateForApp();
        }
    }

    /**
     * Calls the same detail endpoint as the manager screen, with absent intent extras sent as -1.
     * Integer.parseInt throws if the stored user id is not numeric.
     */
    private void loadDateForApp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.inspectionDetailsLoadDateForApp(Integer.parseInt(userLocalObj.getUserId()),
                getIntent().getIntExtra("inspectionDetailsId", -1),
                getIntent().getIntExtra("status", -1), new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("DetailsReceiptDetails", result);
                        if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                            EquipmentJiedanDetailObj equipmentJiedanDetailObj = JSONParser.JSON2Object(result, EquipmentJiedanDetailObj.class);
                            object = equipmentJiedanDetailObj.getObject();


                            tv_inspectionname.setText(object.getInspectionName());
                            // A status other than 3 or 4 leaves tv_status with its layout text.
                            if (object.getStatus() == 3) {//（3：待巡检 4：巡检中 ）
                                tv_status.setText("待巡检");
                            } else if (object.getStatus() == 4) {
                                tv_status.setText("巡检中");
                            }
                            // A willOverdue of 1 hides the marker; any other value, including 0,
                            // shows it.
                            if (object.getWillOverdue() == 1) {
                                tv_willoverdue.setVisibility(View.GONE);
                            } else {
                                tv_willoverdue.setVisibility(View.VISIBLE);
                            }
                            tv_schedule.setText(object.getSchedule());
                            tv_code.setText(object.getCode());
                            tv_timeslot.setText(object.getTimeSlot());

                            List<EquipmentJiedanDetailObj.ObjectBean.ExecutorBean> executor = object.getExecutor();
                            // With no executors the grid gets no adapter and stays empty.
                            if (executor.size() > 0) {
                                EquipmentJiedanDetailItemAdapter cruiserGaipaiAdapter = new EquipmentJiedanDetailItemAdapter(R.layout.cruiser_gaipai_item);
                                rv_zxr.setLayoutManager(new GridLayoutManager(mActivity, 3));
                                rv_zxr.setAdapter(cruiserGaipaiAdapter);
                                cruiserGaipaiAdapter.setNewData(executor);
                            }

                            List<EquipmentJiedanDetailObj.ObjectBean.EquipmentInFoBean> equipmentInFo = object.getEquipmentInFo();
                            // The adapter receives the item layout and the entry count alongside
                            // the data set below.
                            EquipmentJiedanDetailItemSeconedAdapter xunluoDetailItemAdapter = new EquipmentJiedanDetailItemSeconedAdapter(R.layout.xunluo_detail_item, equipmentInFo.size());
                            rv_view.setAdapter(xunluoDetailItemAdapter);
                            rv_view.setLayoutManager(new LinearLayoutManager(mActivity));
                            xunluoDetailItemAdapter.setNewData(equipmentInFo);
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }

    /**
     * Any non-null "just_look" string extra hides rl_bottom, whatever its value; when the extra is
     * absent, the bar is shown.
     */
    private void initData() {
        fl_back_equipdetail.setOnClickListener(this);
        tv_paidan.setOnClickListener(this);
        if (getIntent().getStringExtra("just_look") != null) {
            rl_bottom.setVisibility(View.GONE);
        } else {
            rl_bottom.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_equipdetail:
                finish();
                break;
            // The id comes from the loaded response, so taps before the detail arrives, or after
            // it failed, are ignored.
            case R.id.tv_paidan:
                if (object != null) {
                    inspectionDetailsReceipt(object.getInspectionDetailsId());
                }
                break;
        }
    }

    /**
     * Sends the task id with the current user id. userLocalObj is non-null here, because object
     * can only be set by the request that init sends once a user exists. A "200" response shows a
     * toast and finishes the screen. Any other code shows the server's "msg" and stays open so the
     * user can retry. A network failure only closes the dialog, with no message.
     */
    private void inspectionDetailsReceipt(int inspectionDetailsId) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.inspectionDetailsReceipt(inspectionDetailsId, Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("DetailsReceipt", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    showToast("接单成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                }

            }

            @Override
            public void onFailure(String result) {
                LoadingDialogUtils.closeLoadingDialog();

            }
        });
    }
}
