/*
 * Shows up to 100 records fetched in one request with status filter "2" and type "SBWX", and opens
 * EquipmentMaintainJiedanActivity for a chosen record. equipmentMaintain runs when the fragment
 * becomes the visible page, in onActivityCreated if the hint is already set, and on every
 * onResume. Each code-200 reply builds a new adapter from that reply's records. It attaches both a
 * row-click listener and the adapter's jieshou callback, and the two send the same four extras.
 * inspectionDetailsReceipt posts a receipt for an id under a loading dialog and reloads the list
 * when the server answers with code 200.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.EquipmentMaintainJiedanActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentMaintainTwo01Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.EquipmentMaintain01Obj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_equipment_maintain_one)
public class EquipmentMaintain02Fragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;


    /**
     * Re-read from ConstantParser before each load. Every request takes its user and property ids
     * from here.
     */
    private UserLocalObj userLocalObj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is attached, so an early visible hint loads nothing,
        // and onActivityCreated or onResume covers that case.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                equipmentMaintain();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);

    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initEvent();
        // Loads here only if this is already the visible page. The onResume that follows loads
        // again whatever the hint is.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                equipmentMaintain();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from EquipmentMaintainJiedanActivity shows the
        // list as the server now has it.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            equipmentMaintain();
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();


    }

    /**
     * 设备维修
     */
    private void equipmentMaintain() {
        // Fixed at page 1 with 100 rows, sort "desc" and status filter "2", and no search key.
        // There is no paging, so rows past the first 100 are not shown.
        HttpUtil.equipmentMaintain(Integer.parseInt(userLocalObj.getUserId()), 1, 100, "desc", "2", "SBWX", "", "", "", Integer.parseInt(userLocalObj.getPropertyId()), -1, "", "", "", new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.i("equipmentMaintain", json);
                // On any other code, the current adapter and rows stay in place.
                if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                    EquipmentMaintain01Obj equipmentMaintain01Obj = JSONParser.JSON2Object(json, EquipmentMaintain01Obj.class);
                    List<EquipmentMaintain01Obj.ObjectBean.RecordsBean> records = equipmentMaintain01Obj.getObject().getRecords();
                    //修改多类型item
                    if (records.size() > 0) {
                        // Sets each record's item type to its status, so the multi-type adapter
                        // chooses the row layout from the status.
                        for (int i = 0; i < records.size(); i++) {
                            int status = records.get(i).getStatus();
                            records.get(i).setMyItemType(status);
                        }
                    }
                    // Builds a new adapter per reply. The listeners below capture this reply's
                    // records, so click positions match the rows on screen.
                    EquipmentMaintainTwo01Adapter equipmentMaintainTwo01Adapter = new EquipmentMaintainTwo01Adapter(records);
                    rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_equipment.setAdapter(equipmentMaintainTwo01Adapter);
                    rv_equipment.setItemAnimator(new DefaultItemAnimator());
                    rv_equipment.setHasFixedSize(true);

                    // A row tap and the jieshou callback send identical extras: the maintenance
                    // id, the task id, its code and its status.
                    equipmentMaintainTwo01Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                            Intent intent = new Intent(mActivity, EquipmentMaintainJiedanActivity.class);
                            intent.putExtra("id", records.get(i).getEquipmentMaintenanceId());
                            intent.putExtra("taskID", records.get(i).getId());
                            intent.putExtra("cood", records.get(i).getCood());
                            intent.putExtra("status", records.get(i).getStatus());
                            startActivity(intent);
                        }
                    });

                    // Registers the adapter's own jieshou callback, which reports the position of
                    // the row it came from.
                    equipmentMaintainTwo01Adapter.OnPaidanClicked(new EquipmentMaintainTwo01Adapter.onPaidanClick() {
                        @Override
                        public void jieshou(int position) {
                            Intent intent = new Intent(mActivity, EquipmentMaintainJiedanActivity.class);
                            intent.putExtra("id", records.get(position).getEquipmentMaintenanceId());
                            intent.putExtra("taskID", records.get(position).getId());
                            intent.putExtra("cood", records.get(position).getCood());
                            intent.putExtra("status", records.get(position).getStatus());
                            startActivity(intent);




                        }
                    });
                }
            }


            @Override
            public void onFailure(String error_msg) {
                showToast("加载失败，请重试");
            }
        });
    }

    /**
     * 接单
     */
    private void inspectionDetailsReceipt(int inspectionDetailsIds) {
        // The dialog is closed in both callbacks, so it never stays open after the request ends.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // parseInt throws NumberFormatException on a non-numeric stored user id, before the
        // request is sent and with the dialog already showing.
        HttpUtil.inspectionDetailsReceipt(inspectionDetailsIds, Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("DetailsReceipt", json);
                // Only a code-200 reply shows the toast and refreshes the list. Other codes just
                // close the dialog.
                if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                    showToast("接单成功");
                    equipmentMaintain();

                }
            }

            @Override
            public void onFailure(String error_msg) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void initEvent() {

    }

    private void initData() {

    }


}
