/*
 * Shows the first page of the signed-in user's inspection records and lets a row be accepted or
 * opened. Each successful load builds a new EquipmentInspectione02Adapter over that reply's
 * records and sets up its item-click and accept callbacks. The accept callback posts
 * inspectionDetailsReceipt for the row's record and, on code "200", reloads the list. Loads run on
 * visibility, in onActivityCreated and on each resume.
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
import com.valvavan.zhms.shyz.activity.task.EquipmentJiedanDetailActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentInspectione02Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.EquipmentInspectionOne02Obj;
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

@ContentView(R.layout.fragment_equipment_main_one)
public class EquipmentInspection02Fragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.rv_cruisermainoneequpenment)
    private RecyclerView rv_cruisermainoneequpenment;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false before the view exists, so an early hint is handled by the check in
        // onActivityCreated.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                inspectionDetailsLoadAllforapp();
            }

        }

        super.setUserVisibleHint(isVisibleToUser);
    }
    private UserLocalObj userLocalObj;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
        initEvent();
        // Loads at once when the fragment is already the visible page at creation.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                inspectionDetailsLoadAllforapp();
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, only if a local user is cached.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            inspectionDetailsLoadAllforapp();
        }
    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
    private void initEvent() {
    }
    private void inspectionDetailsLoadAllforapp() {
        // Always asks for page 1 with size 10; nothing here asks for further pages.
        HttpUtil.inspectionDetailsLoadAllforapp(1, 10, Integer.parseInt(userLocalObj.getUserId()), "1", Integer.parseInt(userLocalObj.getPropertyId()), -1, "", "", new HttpCallBack() {
            @Override
            public void onSuccess(final String response) {
                Log.i("inspectionDetails02",response);
                if ("200".equals(JSONParser.getStringFromJsonString("code", response))) {
                    EquipmentInspectionOne02Obj equipmentInspectionOne02Obj = JSONParser.JSON2Object(response, EquipmentInspectionOne02Obj.class);
                    // Both listeners capture this local list, so their positions index the records
                    // of the load that built the adapter.
                    List<EquipmentInspectionOne02Obj.ObjectBean.RecordsBean> records = equipmentInspectionOne02Obj.getObject().getRecords();
                    if(records.size()>0){
                        for (int i = 0; i <records.size() ; i++) {
                            int status = records.get(i).getStatus();
                            records.get(i).setMyItemType(status);
                        }
                    }
                    // Each success replaces the previous adapter, its listeners and its layout
                    // manager.
                    EquipmentInspectione02Adapter equipmentInspectione02Adapter = new EquipmentInspectione02Adapter(records);
                    rv_cruisermainoneequpenment.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_cruisermainoneequpenment.setAdapter(equipmentInspectione02Adapter);
                    rv_cruisermainoneequpenment.setItemAnimator(new DefaultItemAnimator());
                    rv_cruisermainoneequpenment.setHasFixedSize(true);
                    equipmentInspectione02Adapter.OnJiedanClicked(new EquipmentInspectione02Adapter.OnJieDanLicked() {
                        @Override
                        public void JieShouGongdan(int i) {
                            // i is the adapter position of the row being accepted; it selects the
                            // record whose id is sent.
                            inspectionDetailsReceipt(records.get(i).getInspectionDetailsId());
                        }
                    });

                    equipmentInspectione02Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            List data = adapter.getData();
                            Intent intent = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
                            intent.putExtra("inspectionDetailsId",records.get(position).getInspectionDetailsId());
                            intent.putExtra("status",records.get(position).getStatus());
                            startActivity(intent);
                        }
                    });


                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });

    }
    //接单
    private void inspectionDetailsReceipt(int id) {
        // The loading dialog is shown before the request and closed in both callbacks.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.inspectionDetailsReceipt(id, Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("DetailsReceipt", response);
                // Only code "200" shows the toast and reloads; any other code just closes the
                // dialog.
                if ("200".equals(JSONParser.getStringFromJsonString("code", response))) {
                    showToast("接单成功");
                    inspectionDetailsLoadAllforapp();
                }

            }

            @Override
            public void onFailure(String msg) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });

    }
}
