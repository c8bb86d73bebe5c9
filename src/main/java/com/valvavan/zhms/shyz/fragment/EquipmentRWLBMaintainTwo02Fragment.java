/*
 * Shows one unpaged list of up to 100 task records for the current user, where each row can open
 * task details, open task assignment, or send a status change. A load runs from setUserVisibleHint
 * when the fragment is already visible, or from onActivityCreated when the visible hint arrived
 * first, and both read userLocalObj first. Each successful reply builds a new adapter and attaches
 * it with click listeners that capture that reply's records. A successful status change reloads
 * the whole list.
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
import com.valvavan.zhms.shyz.activity.task.TaskAssignActivity;
import com.valvavan.zhms.shyz.activity.task.TaskDetailsActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentMaintainWorlker02Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.EquipmentMaintain01Obj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_equipment_maintain_one)
public class EquipmentRWLBMaintainTwo02Fragment extends BaseFragment implements View.OnClickListener {
    /**
     * Injected by xUtils in onCreateView; each successful load gives it a new adapter and layout
     * manager.
     */
    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    /**
     * Set by whichever entry point runs a load; equipmentMaintain reads its ids.
     */
    private UserLocalObj userLocalObj;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout and injects rv_equipment before the view is
        // returned.
        return x.view().inject(this, inflater, container);

    }
    /**
     * Loads when the fragment becomes visible while already shown; onActivityCreated loads when
     * the hint came first. There is no onResume reload.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser){
            // 相当于Fragment的onResume
            if(isVisible()){
                userLocalObj = ConstantParser.getUserLocalObj();
                if(userLocalObj!=null){
                    equipmentMaintain();
                }


            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // Covers a visible hint that was set before the view was shown; setUserVisibleHint skips
        // the load then, because isVisible() returns false.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                equipmentMaintain();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    /**
     * Always requests page 1 with 100 rows, sort "desc" and an empty search, so records beyond the
     * first 100 are never shown. The user and property ids are parsed as ints, and a non-numeric
     * id throws NumberFormatException.
     */
    private void equipmentMaintain() {
        HttpUtil.equipmentMaintain(Integer.parseInt(userLocalObj.getUserId()), 1, 100, "desc", "3", "RWLB", "", "", "", Integer.parseInt(userLocalObj.getPropertyId()), -1, "", "", "", new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("equipmentMaintain02", result);

                // Only a "200" code builds the list; any other code leaves the previous adapter in
                // place.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    EquipmentMaintain01Obj object = JSONParser.JSON2Object(result, EquipmentMaintain01Obj.class);
                    List<EquipmentMaintain01Obj.ObjectBean.RecordsBean> records = object.getObject().getRecords();
                    if (records.size() > 0) {
                        for (int i = 0; i < records.size(); i++) {
                            int status = records.get(i).getStatus();
                            records.get(i).setMyItemType(status);
                        }
                    }
                    // A fresh adapter replaces the previous one on every successful reply, so the
                    // rows and their listeners always match the latest records.
                    EquipmentMaintainWorlker02Adapter equipmentMaintainWorlker02Adapter = new EquipmentMaintainWorlker02Adapter(records);
                    rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_equipment.setAdapter(equipmentMaintainWorlker02Adapter);
                    rv_equipment.setItemAnimator(new DefaultItemAnimator());
                    rv_equipment.setHasFixedSize(true);

                    equipmentMaintainWorlker02Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // records is the list captured from this reply, the same list the
                            // adapter was built with, so position maps directly to it.
                            EquipmentMaintain01Obj.ObjectBean.RecordsBean recordsBean = records.get(position);

                            Intent intent = new Intent(getActivity(), TaskDetailsActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            // This screen always sends 0 for TASK_OVERRULE and TASK_ISMASTER,
                            // whatever the record holds.
                            intent.putExtra("TASK_OVERRULE", 0);
                            intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                            intent.putExtra("TASK_ISMASTER", 0);
                            startActivity(intent);
                        }


                    });

                    equipmentMaintainWorlker02Adapter.OnPaidanClicked(new EquipmentMaintainWorlker02Adapter.onPaidanClick(){
                        @Override
                        public void paidan(int position) {
                            // Opens the assignment screen with only the row's department and task
                            // id.
                            Intent intent = new Intent(getActivity(), TaskAssignActivity.class);
                            intent.putExtra("DEPARTMENT_ID", records.get(position).getDepartmentId());
                            intent.putExtra("TASK_ID", records.get(position).getId());
                            startActivity(intent);
                        }

                        @Override
                        public void gaipai(int position) {
                            // Sends status 8 for the row together with the current user's id. A
                            // "200" reply shows a toast and reloads; any other code does nothing,
                            // and a failure shows a toast.
                            int id = records.get(position).getId();

                            HttpUtil.taskChangeStatu(records.get(position).getCood(),
                                    Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()),
                                    id,8,
                                    new HttpCallBack() {
                                        @Override
                                        public void onSuccess(String result) {
                                            if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {

                                                showToast("已标记无效");
                                                // The reload builds a new adapter, so the changed
                                                // record shows with its new status.
                                                equipmentMaintain();
                                            }
                                        }

                                        @Override
                                        public void onFailure(String msg) {
                                            showToast("操作失败");

                                        }
                                    });
                        }
                    });
                }
            }

            // On failure, the current list stays as it was and a toast is shown.
            @Override
            public void onFailure(String msg) {
                showToast("加载失败，请重试");
            }
        });
    }

    private void initData() {

    }

}
