/*
 * Lets the user choose staff from a list loaded from the server and dispatch an equipment
 * inspection task to them. init wires the back and confirm buttons and, when a local user exists,
 * requests the staff rows. A successful load builds the adapter and joins the current executors of
 * the intent's record into a comma-separated id string; item clicks check that string and refuse
 * to select those executors. Confirm does nothing until the adapter exists, then posts the
 * selected rows' user ids and finishes the screen on a 200 code.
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
import com.valvavan.zhms.shyz.adapter.EquipmentPaidanAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.EquipmentInspectioOneObj;
import com.valvavan.zhms.shyz.bean.EquipmentPaidanObj;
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
 * 设备派单
 */

@ContentView(R.layout.activity_equipment_paidan)
public class EquipmentPaidanActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_xunluo_paidan)
    private FrameLayout fl_back_xunluo_paidan;
    @ViewInject(R.id.tv_door_time_detail)
    private TextView tv_door_time_detail;
    @ViewInject(R.id.rv_xunluodian_order)
    private RecyclerView rv_xunluodian_order;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;

    private UserLocalObj userLocalObj;
    /**
     * Sent unchanged as the name argument of the staff request; nothing here assigns it again.
     */
    private String userName = "";
    /**
     * Staff rows from the latest successful load; positions reported by the adapter index into
     * this list.
     */
    private List<EquipmentPaidanObj.RowsBean> rows;
    private EquipmentPaidanAdapter equipmentPaidanAdapter;
    /**
     * Comma-joined user ids of the record's current executors, rebuilt on each successful load and
     * read by every item click.
     */
    private StringBuilder sb;
    /**
     * Scratch state for initExecutorIds, overwritten on each call.
     */
    private List<String> list;
    private String executorIds;
    private String firstExecutorId;
    private String secondExecutorId;
    private String remainingExecutorIds;
    private String restExecutorIds;
    private int commaIndex;
    private List<EquipmentPaidanObj.RowsBean> lists;

    @Override
    protected void init() {
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            loadDepartmentStaff();
        }
    }

    private void loadDepartmentStaff() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Missing intent ints default to -1, and parseInt throws if the property id is not a
        // decimal integer.
        HttpUtil.detailemployeeTasks(getIntent().getIntExtra("id", -1), getIntent().getStringExtra("timeSlot"), Integer.parseInt(userLocalObj.getPropertyId()), userName, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("detailemployeeTasks", data);
                // Any other code only closes the dialog, so no adapter is built and confirm stays
                // inert.
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    EquipmentPaidanObj equipmentPaidanObj = JSONParser.JSON2Object(data, EquipmentPaidanObj.class);
                    EquipmentInspectioOneObj people = (EquipmentInspectioOneObj) getIntent().getSerializableExtra("obj");
                    sb = new StringBuilder();
                    // Reads the executors of the record at the intent's position; executors with
                    // user ids 5 and 7 give "5,7", and an empty executor list leaves the string
                    // "".
                    if (people.getObject().getRecords().get(getIntent().getIntExtra("position", -1)).getExecutor().size() > 0) {
                        for (int i = 0; i < people.getObject().getRecords().get(getIntent().getIntExtra("position", -1)).getExecutor().size(); i++) {
                            if (i == people.getObject().getRecords().get(getIntent().getIntExtra("position", -1)).getExecutor().size() - 1) {
                                sb.append(people.getObject().getRecords().get(getIntent().getIntExtra("position", -1)).getExecutor().get(i).getUserId());
                            } else {
                                sb.append(people.getObject().getRecords().get(getIntent().getIntExtra("position", -1)).getExecutor().get(i).getUserId() + ",");
                            }
                        }
                    }

                    rows = equipmentPaidanObj.getRows();
                    // The adapter receives the row count and the executor id string alongside the
                    // layout.
                    equipmentPaidanAdapter = new EquipmentPaidanAdapter(R.layout.activity_xunjian_paidan_item, mActivity, rows.size(),sb.toString());
                    rv_xunluodian_order.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_xunluodian_order.setAdapter(equipmentPaidanAdapter);
                    equipmentPaidanAdapter.setNewData(rows);
                    equipmentPaidanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The executor string is split again on every click, not cached.
                            List<String> executorIdList = initExecutorIds(sb.toString());
                            boolean isYour = false;
                            if (executorIdList.size() > 0) {
                                for (int i = 0; i < executorIdList.size(); i++) {
                                    // no current executors yields a single empty id
                                    if (executorIdList.get(i).isEmpty()) {
                                        continue;
                                    }
                                    // A non-numeric id makes parseInt throw; a match flags the
                                    // clicked row as a current executor.
                                    if (rows.get(position).getUserId() == Integer.parseInt(executorIdList.get(i))) {
                                        isYour = true;
                                    }
                                }
                            }
                            if (isYour) {
                                showToast("不能改派他");
                            } else {
                                // Hands the position to the adapter's selection, then shows the
                                // count of positions that getAllCheckPosition reports.
                                equipmentPaidanAdapter.AllLesel(position);

                                List<Integer> lists = equipmentPaidanAdapter.getAllCheckPosition();
                                tv_door_time_detail.setText("已选：" + lists.size());
                            }
                        }
                    });

                }
            }

            @Override
            public void onFailure(String data) {
                // A failed request closes the loading dialog and shows a message.
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });
    }

    /**
     * Splits at the first comma, then the next, then splits the rest; "5,7,9,11" gives first "5",
     * remaining "7,9,11", second "7", rest "9,11", so the list is [5, 7, 9, 11]. Input without a
     * comma, including "", yields a one-element list holding the whole string.
     */
    private List<String> initExecutorIds(String executorIds) {
        list = new ArrayList<>();
        this.executorIds = executorIds;
        commaIndex = this.executorIds.indexOf(",");
        if (commaIndex >= 0) {
            firstExecutorId = this.executorIds.substring(0, commaIndex);
            list.add(firstExecutorId);
            remainingExecutorIds = this.executorIds.substring(commaIndex + 1, this.executorIds.length());
            int nextCommaIndex = remainingExecutorIds.indexOf(",");
            if (nextCommaIndex >= 0) {
                secondExecutorId = remainingExecutorIds.substring(0, nextCommaIndex);
                list.add(secondExecutorId);
                restExecutorIds = remainingExecutorIds.substring(nextCommaIndex + 1, remainingExecutorIds.length());
                for (String restId : restExecutorIds.split(",")) {
                    list.add(restId);
                }
            } else {
                // Exactly two ids: the text after the only comma is the second one.
                list.add(remainingExecutorIds);
            }
        } else {
            list.add(this.executorIds);
        }
        return list;
    }

    /**
     * Only registers the two click listeners; init calls this before any network work.
     */
    private void initData() {
        fl_back_xunluo_paidan.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_xunluo_paidan:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_sure:
                // The adapter exists only after a successful staff load, so confirm is ignored
                // before then.
                if (equipmentPaidanAdapter == null) {
                    break;
                }
                List<Integer> list = equipmentPaidanAdapter.getAllCheckPosition();
                // With nothing selected, no request is sent.
                if (list.size() > 0) {
                    lists = new ArrayList<>();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        int position = list.get(i);
                        rows.get(position).getUserName();
                        // Each id is followed by a comma, so selected user ids 3 and 8 produce
                        // "3,8," with a trailing comma.
                        sb.append(rows.get(position).getUserId() + ",");
                        EquipmentPaidanObj.RowsBean row = rows.get(position);
                        lists.add(row);
                    }
                    dispatch(sb.toString());
                }
                break;
        }
    }

    private void dispatch(String id) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The inspection detail id comes from the intent and defaults to -1 when absent.
        HttpUtil.inspectionDetailsDispatch(getIntent().getIntExtra("inspectionDetailsId", -1), id, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("inspectionDetail", data);
                // Success toasts and closes the screen; any other code shows the server's msg
                // field and keeps the screen open.
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    showToast("派单成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", data));
                }
            }

            @Override
            public void onFailure(String data) {
                // A failed request only closes the dialog and shows no message.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }
}
