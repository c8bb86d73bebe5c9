/*
 * Lets a user choose staff for an inspection detail and dispatch it to them. init wires the clicks
 * and loads the staff list once a local user exists. It also reloads the list with the typed name
 * after every edit of the search box. Each successful reply builds a new EquipmentPaidanAdapter03,
 * given the executor list from the "lists" extra when present. Its item click blocks executors
 * whose status is 1 and caps the selection at the "executorCount" extra. Confirm joins the checked
 * rows' user ids into a comma string and posts it with the "inspectionDetailsId" extra. A "200"
 * reply finishes the screen; any other code toasts the server's "msg".
 */
package com.valvavan.zhms.shyz.activity.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.EquipmentPaidanAdapter03;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.EquipmentPaidanObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.XunJianPaidanDetailObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_equipment_paidan)
public class EquipmentPaidan02Activity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_xunluo_paidan)
    private FrameLayout fl_back_xunluo_paidan;
    @ViewInject(R.id.rv_xunluodian_order)
    private RecyclerView rv_xunluodian_order;
    @ViewInject(R.id.tv_door_time_detail)
    private TextView tv_door_time_detail;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;
    @ViewInject(R.id.tv_search)
    private EditText tv_search;
    /**
     * Rows from the latest staff reply. They are replaced on every search, and checked positions
     * index into them.
     */
    private List<EquipmentPaidanObj.RowsBean> rows;

    private UserLocalObj userLocalObj;
    private EquipmentPaidanAdapter03 equipmentPaidanAdapter;
    /**
     * Copy of the adapter's checked positions, refreshed after each reply and each accepted click.
     * The click handler compares its size with the limit.
     */
    private List allCheckPosition = new ArrayList<>();
    /**
     * Name filter sent with the staff request. It starts empty, so the first load runs without a
     * typed name.
     */
    private String userName = "";
    private List<EquipmentPaidanObj.RowsBean> lists;
    private StringBuilder sb;

    @Override
    protected void init() {
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            loadDepartmentStaff();
        }
        tv_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change fires a new request and shows a new loading dialog; there is
                // no delay between keystrokes.
                userName = s.toString();
                loadDepartmentStaff();
            }
        });
    }


    private void loadDepartmentStaff() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The list request uses the "id" and "timeSlot" extras, while dispatch uses
        // "inspectionDetailsId", so the caller must supply all three. A missing int extra is sent
        // as -1, and the property id must parse as an integer.
        HttpUtil.detailemployeeTasks(getIntent().getIntExtra("id", -1),
                getIntent().getStringExtra("timeSlot"),
                Integer.parseInt(userLocalObj.getPropertyId()),
                userName, new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("detailemployeeTasks", result);
                        if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                            EquipmentPaidanObj equipmentPaidanObj = JSONParser.JSON2Object(result, EquipmentPaidanObj.class);
                            rows = equipmentPaidanObj.getRows();
                            // The extra must be a Serializable list of ExecutorBean. When it is
                            // absent, the adapter is built without it and no row is refused as
                            // already accepted.
                            List<XunJianPaidanDetailObj.ObjectBean.ExecutorBean> executor = (List<XunJianPaidanDetailObj.ObjectBean.ExecutorBean>) getIntent().getSerializableExtra("lists");
                            if (executor != null) {
                                equipmentPaidanAdapter = new EquipmentPaidanAdapter03(R.layout.activity_xunjian_paidan_item, mActivity, rows.size(), getIntent().getIntExtra("executorCount", -1), executor);
                            } else {
                                equipmentPaidanAdapter = new EquipmentPaidanAdapter03(R.layout.activity_xunjian_paidan_item, mActivity, rows.size(), getIntent().getIntExtra("executorCount", -1));
                            }
                            rv_xunluodian_order.setLayoutManager(new LinearLayoutManager(mActivity));
                            rv_xunluodian_order.setAdapter(equipmentPaidanAdapter);
                            equipmentPaidanAdapter.setNewData(rows);
                            // The label is set right after loading, so it shows whatever checks
                            // the new adapter reports. This activity passes no earlier selection
                            // to the rebuilt adapter.
                            allCheckPosition = equipmentPaidanAdapter.getAllCheckPosition();
                            tv_door_time_detail.setText("已选：" + allCheckPosition.size());

                            equipmentPaidanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    List data = adapter.getData();
                                    if (executor != null) {
                                        for (int i = 0; i < executor.size(); i++) {
                                            // A row is refused with the "此人已接单" toast when its
                                            // user id matches an executor with status 1. This
                                            // check runs before the limit check, and executors
                                            // with any other status can still be toggled.
                                            if (((EquipmentPaidanObj.RowsBean) data.get(position)).getUserId() == executor.get(i).getUserId() && executor.get(i).getStatus() == 1) {
                                                showToast("此人已接单");
                                                return;
                                            }
                                        }
                                    }

                                    // At the limit, only an already-checked row may be toggled,
                                    // which unchecks it. For example, with executorCount 2 and two
                                    // rows checked, tapping a third row shows the "最多选择" toast,
                                    // while tapping a checked row drops the count to 1.
                                    if (allCheckPosition.size() >= getIntent().getIntExtra("executorCount", -1)) {
                                        if (equipmentPaidanAdapter.getCurrentChecked(position)) {
                                            equipmentPaidanAdapter.AllLesel(position);
                                            allCheckPosition = equipmentPaidanAdapter.getAllCheckPosition();
                                            tv_door_time_detail.setText("已选：" + allCheckPosition.size());
                                        } else {
                                            showToast("最多选择：" + getIntent().getIntExtra("executorCount", -1) + "人");
                                        }
                                    } else {
                                        equipmentPaidanAdapter.AllLesel(position);
                                        allCheckPosition = equipmentPaidanAdapter.getAllCheckPosition();
                                        tv_door_time_detail.setText("已选：" + allCheckPosition.size());
                                    }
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


    /**
     * Scratch state for initPhotos; each call overwrites these fields.
     */
    private String photos;
    private String photo1;
    private String photo2;
    private String photo3;
    private String photo4;
    private List<String> list;
    private int first;

    /**
     * Splits on at most the first two commas, giving one to three entries. For "a,b,c,d", first is
     * 1, photo1 is "a" and photo2 is "b,c,d". Then photo3 is "b" and photo4 is "c,d", so the list
     * is ["a", "b", "c,d"]. A string without a comma yields a one-element list. A null argument
     * throws NullPointerException at indexOf.
     */
    private List<String> initPhotos(String photos) {
        list = new ArrayList<>();
        this.photos = photos;
        first = this.photos.indexOf(",");
        if (first >= 0) {
            photo1 = this.photos.substring(0, first);
            list.add(photo1);
            photo2 = this.photos.substring(first + 1, this.photos.length());
            int i = photo2.indexOf(",");
            if (i >= 0) {
                photo3 = photo2.substring(0, i);
                list.add(photo3);
                photo4 = photo2.substring(i + 1, photo2.length());
                list.add(photo4);
            } else {
                list.add(photo2);
            }
        } else {
            list.add(this.photos);
        }

        return list;
    }

    private void initData() {
        fl_back_xunluo_paidan.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_xunluo_paidan:
                // Back closes this activity through ActivityTaskManeger, while a successful
                // dispatch calls finish() directly.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_sure:
                // There is no adapter until the first successful reply, so confirm does nothing
                // before then.
                if (equipmentPaidanAdapter == null) {
                    break;
                }
                // This local list hides the field and reads the adapter's current checks. With no
                // checked rows, confirm does nothing and shows no message.
                List allCheckPosition = equipmentPaidanAdapter.getAllCheckPosition();
                if (allCheckPosition.size() > 0) {
                    lists = new ArrayList<>();
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < allCheckPosition.size(); i++) {
                        int position = (int) allCheckPosition.get(i);
                        rows.get(position).getUserName();
                        // For checked positions [1, 3] with user ids 7 and 12, the string is
                        // "7,12,", trailing comma included. It is shown as a toast and then sent
                        // unchanged.
                        sb.append(rows.get(position).getUserId() + ",");
                        EquipmentPaidanObj.RowsBean rowsBean = this.rows.get((int) allCheckPosition.get(i));
                        lists.add(rowsBean);
                    }
                    showToast(sb.toString());
                    dispatch(sb.toString());
                }
                break;
        }
    }

    private void dispatch(String userId) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.inspectionDetailsDispatch(getIntent().getIntExtra("inspectionDetailsId", -1),
                userId, new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("inspectionDetail", result);
                        if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                            showToast("派单成功");
                            finish();
                        } else {
                            // Non-200 replies show the server's "msg", and a network failure shows
                            // "派单失败".
                            showToast(JSONParser.getStringFromJsonString("msg", result));
                        }
                    }

                    @Override
                    public void onFailure(String failureMsg) {
                        LoadingDialogUtils.closeLoadingDialog();
                        showToast("派单失败");
                    }
                });
    }

}
