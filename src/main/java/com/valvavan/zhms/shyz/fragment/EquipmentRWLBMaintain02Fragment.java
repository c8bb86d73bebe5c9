/*
 * Shows up to 100 maintenance task records from one fixed request for the stored user. A row tap
 * or the adapter's jieshou callback opens EquipmentMaintainJiedanActivity for that record.
 * Visibility, activity creation and every resume each refetch. Each successful reply builds a new
 * adapter and attaches it to rv_equipment with its layout manager and animator. Both click
 * handlers read from that reply's records list, so positions match the adapter that raised them.
 * inspectionDetailsReceipt posts a receipt for an id and refetches the list when the reply code is
 * "200".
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
public class EquipmentRWLBMaintain02Fragment  extends BaseFragment implements View.OnClickListener {

    /**
     * The only injected view. The reply handler sets it up.
     */
    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    private UserLocalObj userLocalObj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                // Runs only once the view is shown, since isVisible() is false before that.
                // onActivityCreated covers the earlier case.
                equipmentMaintain();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initEvent();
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
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            // Refetches on every resume, such as a return from EquipmentMaintainJiedanActivity, so
            // changes made there appear in the list.
            equipmentMaintain();
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();

    }


    private void initData() {
    }

    private void initEvent() {


    }

    private void equipmentMaintain() {
        // Fixed query: page 1, 100 rows, "desc", "2", "RWLB" and no search, so no rows past the
        // first 100 are loaded. Both ids must parse as integers or parseInt throws.
        HttpUtil.equipmentMaintain(Integer.parseInt(userLocalObj.getUserId()), 1, 100, "desc", "2", "RWLB", "", "", ""
                , Integer.parseInt(userLocalObj.getPropertyId()), -1, "", "", "", new HttpCallBack() {
                    @Override
                    public void onSuccess(String res) {
                        Log.i("equipmentMaintain", res);
                        // A non-200 code keeps the adapter from the previous reply on screen.
                        if ("200".equals(JSONParser.getStringFromJsonString("code", res))) {
                            EquipmentMaintain01Obj equipmentMaintain01Obj = JSONParser.JSON2Object(res, EquipmentMaintain01Obj.class);
                            // Declared final so the click callbacks below can capture it. Each
                            // reply's list belongs to that reply's adapter.
                            final List<EquipmentMaintain01Obj.ObjectBean.RecordsBean> records = equipmentMaintain01Obj.getObject().getRecords();
                            if (records.size() > 0) {
                                for (int i = 0; i < records.size(); i++) {
                                    int status = records.get(i).getStatus();
                                    records.get(i).setMyItemType(status);

                                }
                            }
                            // A new adapter for each reply. setAdapter replaces the previous one
                            // along with its listeners.
                            EquipmentMaintainTwo01Adapter equipmentMaintain01Adapter = new EquipmentMaintainTwo01Adapter(records);
                            rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
                            rv_equipment.setAdapter(equipmentMaintain01Adapter);
                            rv_equipment.setItemAnimator(new DefaultItemAnimator());
                            rv_equipment.setHasFixedSize(true);
                            equipmentMaintain01Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(mActivity, EquipmentMaintainJiedanActivity.class);
                                    // The record's maintenance id goes under "id" and its task id
                                    // under "taskID". These are two different fields of the
                                    // record.
                                    intent.putExtra("id", records.get(position).getEquipmentMaintenanceId());
                                    intent.putExtra("taskID", records.get(position).getId());
                                    intent.putExtra("cood", records.get(position).getCood());
                                    intent.putExtra("status", records.get(position).getStatus());
                                    startActivity(intent);

                                }
                            });
                            // jieshou opens the same screen with the same extras as a row tap.
                            equipmentMaintain01Adapter.OnPaidanClicked(new EquipmentMaintainTwo01Adapter.onPaidanClick() {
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

                    // A failed request leaves whatever list was shown before.
                    @Override
                    public void onFailure(String error) {

                    }
                });

    }

    private void inspectionDetailsReceipt(int id) {
        // The loading dialog is closed in both callbacks, so it is dismissed after any reply.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.inspectionDetailsReceipt(id, Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String res) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("DetailsReceipt", res);
                if ("200".equals(JSONParser.getStringFromJsonString("code", res))) {
                    showToast("接单成功");
                    // The refetch shows the record's new state. A non-200 code closes the dialog
                    // with no message.
                    equipmentMaintain();
                }

            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });

    }


}
