/*
 * Shows the repair orders created by one equipment inspection and opens a chosen order's
 * maintenance detail. On init the back button is wired and the local user is read. If a user
 * exists, two requests run in a chain. First the workbench menu is fetched. Then initPermission
 * keeps the child entries of the "work_maintenance" node. Only after that are the repair orders
 * for the "inspectionDetailsId" extra loaded. Because of this order, the menu list is already set
 * before any row can be tapped, and that list is passed along with the tapped order.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.EquipmentInspectionTwoDetailsLoadOrderAdapter;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.EquipmentInspectionDetailsLoadRepairOrderObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//设备巡检详情维修单界面
@ContentView(R.layout.activity_equipment_inspection_detail_order)
public class EquipmentInspectionDetailsLoadRepairOrderActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_detail_order)
    private FrameLayout fl_back_detail_order;
    @ViewInject(R.id.rv_equipment_order)
    private RecyclerView rv_equipment_order;
    @ViewInject(R.id.tv_show)
    private TextView tv_show;
    private UserLocalObj userLocalObj;
    private GongZuoTaiObj02 gongZuoTaiObj;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList;
    /**
     * Starts as an empty list so that, if no "work_maintenance" entry is found, an empty list
     * rather than null is passed to the detail screen.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    @Override
    protected void init() {
        // Wired before any request so the back button works while loading.
        initDate();
        userLocalObj = ConstantParser.getUserLocalObj();
        // With no local user no request is sent and the list stays empty.
        if (userLocalObj != null) {
            workFragmentHttp();
        }
    }

    /**
     * Uses -1 when the "inspectionDetailsId" extra is missing; the loading dialog opened here is
     * closed in both callbacks.
     */
    private void equipmentLoadRepairOrder() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.equipmentLoadRepairOrder(getIntent().getIntExtra("inspectionDetailsId", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("LoadRepairOrder",responseInfo);
                // Any code other than "200" closes the dialog but shows nothing, leaving the list
                // and count text unchanged.
                if ("200".equals(JSONParser.getStringFromJsonString("code", responseInfo))) {
                    EquipmentInspectionDetailsLoadRepairOrderObj EquipmentLoadRepairOrderObj = JSONParser.JSON2Object(responseInfo, EquipmentInspectionDetailsLoadRepairOrderObj.class);
                    List<EquipmentInspectionDetailsLoadRepairOrderObj.RowsBean> equipmentInspectionDetailsLoadRepairOrder = EquipmentLoadRepairOrderObj.getRows();

                    // The count is the number of rows returned, e.g. three rows give
                    // "本次巡检，已生成3个维修单".
                    tv_show.setText("本次巡检，已生成"+equipmentInspectionDetailsLoadRepairOrder.size()+"个维修单");
                    EquipmentInspectionTwoDetailsLoadOrderAdapter adapter = new EquipmentInspectionTwoDetailsLoadOrderAdapter(R.layout.equipment_inspection_detail_list_order_item, equipmentInspectionDetailsLoadRepairOrder.size());
                    // A grid with span 1 lays the orders out as a single column.
                    rv_equipment_order.setLayoutManager(new GridLayoutManager(EquipmentInspectionDetailsLoadRepairOrderActivity.this.mActivity, 1));
                    rv_equipment_order.setAdapter(adapter);
                    adapter.setNewData(equipmentInspectionDetailsLoadRepairOrder);
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Reads the adapter's current data, so position indexes the list given
                            // to setNewData.
                            List<EquipmentInspectionDetailsLoadRepairOrderObj.RowsBean> data = adapter.getData();
                            EquipmentInspectionDetailsLoadRepairOrderObj.RowsBean item = data.get(position);
                            Intent intent = new Intent(mActivity, EquipmentMaintainDetailActivity.class);
                            intent.putExtra("TASK_ID", item.getOrderId());
                            intent.putExtra("TASK_COOD", item.getCood());
                            intent.putExtra("TASK_STATUS", item.getStatus());
                            Bundle bundle = new Bundle();
                            // Passes the maintenance child menu entries picked in initPermission
                            // along with the order's id, code and status.
                            bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                            intent.putExtras(bundle);
                            intent.putExtra("equipment", "equipment");
                            intent.putExtra("equipementmaintain", "equipementmaintain");
                            startActivity(intent);
                        }
                    });

                }

            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
                // On a network failure the user is only told to retry; nothing is reloaded
                // automatically.
                showToast("加载失败，请重试");
            }
        });
    }

    private void initDate() {
        fl_back_detail_order.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_detail_order:
                finish();
                break;

        }
    }

    private void workFragmentHttp() {
        HttpUtil.loadGongzuotai02(2, userLocalObj.getJobId(), Integer.parseInt(userLocalObj.getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                Log.i("workfragmentHttp", responseInfo);
                gongZuoTaiObj = JSONParser.JSON2Object(responseInfo, GongZuoTaiObj02.class);
                // Only the first menu node is read, and its child entries become menuChildList for
                // initPermission.
                menuChildList = gongZuoTaiObj.getObject().getMenuNodes().get(0).getMenuChildList();
                List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildListNo = new ArrayList<>();
                if (menuChildList.size() > 0) {
                    for (int i = 0; i < menuChildList.size(); i++) {
                        if (menuChildList.get(i).getPermission() != 0) {
                            menuChildListNo.add(menuChildList.get(i));
                        }
                    }
                }
                // Reached only on success, so a failed menu request means the repair orders are
                // never requested.
                initPermission();
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    /**
     * Scans every entry; if several have code "work_maintenance" the last one wins, and if none
     * match menuChildList1 keeps its earlier value. The order request starts only after this scan.
     */
    private void initPermission() {
        for (int i = 0; i < menuChildList.size(); i++) {
            if (menuChildList.get(i).getCode().equals("work_maintenance")) {
                menuChildList1 = menuChildList.get(i).getMenuChildList();
            }
        }
        equipmentLoadRepairOrder();
    }

}
