/*
 * Shows one unpaged list of up to 100 equipment repair tasks (page 1, filters "3" and "SBWX") for
 * the stored user's property. Tapping a row opens ShelveActivity. The adapter offers two row
 * actions: paidan opens TaskAssignActivity, and gaipai sends status 8 and reloads the list on
 * success. The list loads when the fragment becomes visible after its view is attached, and in
 * onActivityCreated when it is already the visible page. Each successful reply builds a new
 * adapter and new listeners, so the row indices the listeners receive refer to that reply's
 * records.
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
import com.valvavan.zhms.shyz.activity.task.ShelveActivity;
import com.valvavan.zhms.shyz.activity.task.TaskAssignActivity;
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
public class EquipmentMaintainTwo02Fragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    private UserLocalObj userLocalObj;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }



    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible is true only once the view is attached, so the injected RecyclerView exists
        // before the reply uses it.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                equipmentMaintain();

            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // Covers a fragment that is already the visible page when its view is created.
        // setUserVisibleHint skips loading in that case, because the view was not yet visible
        // then.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                equipmentMaintain();
            }
        }

    }


    private void initData() {


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

        }

    }

    private void equipmentMaintain() {
        // Always asks for page 1 with limit 100, so rows beyond the first 100 are never fetched.
        HttpUtil.equipmentMaintain(Integer.parseInt(userLocalObj.getUserId()), 1, 100, "desc", "3", "SBWX", "", "", "", Integer.parseInt(userLocalObj.getPropertyId()), -1, "", "", "", new HttpCallBack() {
            @Override
            public void onSuccess(String postResult) {
                Log.i("equipmentMaintain02" , postResult) ;
                // Only a "200" code is handled, and any other reply leaves the current adapter in
                // place.
                if ("200".equals(JSONParser.getStringFromJsonString("code", postResult))) {
                    EquipmentMaintain01Obj equipmentMaintain01Obj = JSONParser.JSON2Object(postResult, EquipmentMaintain01Obj.class);
                    List<EquipmentMaintain01Obj.ObjectBean.RecordsBean> records = equipmentMaintain01Obj.getObject().getRecords();
                    if (records.size() > 0) {
                        for (int i = 0; i < records.size(); i++) {
                            int myItemType = records.get(i).getStatus();
                            records.get(i).setMyItemType(myItemType);
                        }
                    }

                    // A new adapter and layout manager are set on each reply, replacing the
                    // previous list entirely.
                    EquipmentMaintainWorlker02Adapter equipmentMaintainWorlker02Adapter = new EquipmentMaintainWorlker02Adapter(records);
                    rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_equipment.setAdapter(equipmentMaintainWorlker02Adapter);
                    rv_equipment.setItemAnimator(new DefaultItemAnimator());
                    rv_equipment.setHasFixedSize(true);

                    equipmentMaintainWorlker02Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                            // records is this reply's list captured by the listener. TASK_OVERRULE
                            // and TASK_ISMASTER are always sent as 0.
                            EquipmentMaintain01Obj.ObjectBean.RecordsBean recordsBean = records.get(i);
                            Intent intent = new Intent(mActivity, ShelveActivity.class);

                            intent.putExtra("TASK_ID", recordsBean.getId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("TASK_OVERRULE", 0);
                            intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                            intent.putExtra("TASK_ISMASTER", 0);
                            startActivity(intent);
                        }
                    });
                    equipmentMaintainWorlker02Adapter.OnPaidanClicked(new EquipmentMaintainWorlker02Adapter.onPaidanClick() {
                        @Override
                        public void paidan(int i) {
                            // Passes the department and task id of the row at position i.
                            Intent intent = new Intent(getActivity(), TaskAssignActivity.class);
                            intent.putExtra("DEPARTMENT_ID", records.get(i).getDepartmentId());
                            intent.putExtra("TASK_ID",  records.get(i).getId());
                            startActivity(intent);
                        }

                        @Override
                        public void gaipai(int i) {
                            int id=  records.get(i).getId();
                            // Sends the row's code, the current user's id parsed as an integer,
                            // the task id and status 8. A "200" reply shows a toast and reloads,
                            // which rebuilds the adapter.
                            HttpUtil.taskChangeStatu(records.get(i).getCood(), Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()),id, 8, new HttpCallBack() {
                                @Override
                                public void onSuccess(String postResult) {
                                    if ("200".equals(JSONParser.getStringFromJsonString("code", postResult))) {
                                        showToast("已标记无效");
                                        equipmentMaintain();
                                    }
                                }

                                @Override
                                public void onFailure(String errorMsg) {
                                    showToast("操作失败");
                                }
                            });

                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failed load only shows a toast, so the list already shown stays as it was.
                showToast("加载失败，请重试");
            }
        });
    }

}
