/*
 * Lets a user pick one or more staff members and dispatch a task to them. init loads the staff
 * list with an empty filter once a local user exists. The reply builds a TaskNewPaidanAdapter
 * whose item clicks toggle a row and update the "已选" count. Confirm turns the adapter's checked
 * positions into a comma-joined string of user ids and sends it with the "TASK_ID", "urgentType"
 * and "repairTime" extras. On a "200" reply the screen finishes and closes
 * EquipmentMaintainDetailActivity through ActivityTaskManeger.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.TaskNewPaidanAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.TaskNewPaidanObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能：设备维修派单
 */
@ContentView(R.layout.activity_equipment_maintain_paidan)
public class EquipmentMaintainPaidanActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_task)
    private FrameLayout fl_back_task;
    @ViewInject(R.id.rv_xunluodian_order)
    private RecyclerView rv_xunluodian_order;
    @ViewInject(R.id.tv_door_time_detail)
    private TextView tv_door_time_detail;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;
    /**
     * Rows from the latest staff reply. Checked positions index into this list, so it must be the
     * same list the adapter was given.
     */
    private List<TaskNewPaidanObj.RowsBean> rows;

    private UserLocalObj userLocalObj;
    /**
     * The staff list adapter. It stays null until the staff list reply arrives.
     */
    private TaskNewPaidanAdapter taskNewPaidanAdapter;
    /**
     * Stays empty until the first item click copies the adapter's check list into it. Confirm
     * falls back to this field only while no adapter exists, so before the staff reply arrives
     * confirm shows the "请选择要派单的人" toast.
     */
    private List allCheckPosition = new ArrayList<>();
    /**
     * The rows at the checked positions, rebuilt in check order on every confirm.
     */
    private List<TaskNewPaidanObj.RowsBean> lists;

    @Override
    protected void init() {
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            // The filter argument becomes the third parameter of newEmployeeTasks; here it is an
            // empty string.
            loadDepartmentStaff("");
        }
    }

    private void initData() {
        fl_back_task.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_task:
                finish();
                break;
            case R.id.tv_sure:
                // Reading from the adapter directly picks up its current checks, whether or not a
                // click has copied them into the field.
                List allCheckPosition = taskNewPaidanAdapter != null ? taskNewPaidanAdapter.getAllCheckPosition() : this.allCheckPosition;
                if (allCheckPosition.size() > 0) {
                    lists = new ArrayList<>();
                    StringBuilder sb = new StringBuilder();
                    // The elements are raw Objects cast to int, so the adapter's list must hold
                    // Integer values that are valid indexes into rows. For checked positions [0,
                    // 2] with user ids 5 and 9, the string becomes "5,9,", keeping the trailing
                    // comma.
                    for (int i = 0; i < allCheckPosition.size(); i++) {
                        int position = (int) allCheckPosition.get(i);
                        rows.get(position).getUserName();
                        sb.append(rows.get(position).getUserId() + ",");
                        TaskNewPaidanObj.RowsBean rowsBean = this.rows.get((int) allCheckPosition.get(i));
                        lists.add(rowsBean);
                    }
                    dispatch(sb.toString());
                } else {
                    showToast("请选择要派单的人");
                }
                break;
        }
    }

    private void dispatch(String userId) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // A missing "TASK_ID" or "urgentType" extra is sent as -1, and a missing "repairTime" as
        // null.
        HttpUtil.workMaintainDetailsDispatch(getIntent().getIntExtra("TASK_ID", -1), userId,getIntent().getIntExtra("urgentType", -1),getIntent().getStringExtra("repairTime") ,new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    showToast("派单成功");
                    finish();
                    // On success this screen finishes and also asks the task manager to close
                    // EquipmentMaintainDetailActivity. A non-200 code only closes the dialog and
                    // shows no message.
                    ActivityTaskManeger.getInstance().closeActivity(EquipmentMaintainDetailActivity.class);
                }
            }

            @Override
            public void onFailure(String failureMsg) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }


    private void loadDepartmentStaff(String s) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The property id must parse as an integer, and "BXMK" is passed unchanged.
        HttpUtil.newEmployeeTasks(Integer.parseInt(userLocalObj.getPropertyId()), "BXMK", s, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("newEmployeeTasks", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    TaskNewPaidanObj equipmentPaidanObj = JSONParser.JSON2Object(result, TaskNewPaidanObj.class);
                    rows = equipmentPaidanObj.getRows();
                    // The "executorCount" extra, or -1 when it is absent, goes to the adapter. The
                    // click handler in this activity puts no limit of its own on how many rows can
                    // be checked.
                    taskNewPaidanAdapter = new TaskNewPaidanAdapter(R.layout.activity_tasknew_paidan_item, mActivity, rows.size(), getIntent().getIntExtra("executorCount", -1));
                    rv_xunluodian_order.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_xunluodian_order.setAdapter(taskNewPaidanAdapter);
                    taskNewPaidanAdapter.setNewData(rows);
                    taskNewPaidanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            taskNewPaidanAdapter.AllLesel(position);
                            // The field is replaced with the adapter's list after every toggle, so
                            // the label always shows its current size.
                            allCheckPosition = taskNewPaidanAdapter.getAllCheckPosition();
                            tv_door_time_detail.setText("已选：" + allCheckPosition.size());
                        }
                    });
                }
            }

            @Override
            public void onFailure(String failureMsg) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });

    }



}
