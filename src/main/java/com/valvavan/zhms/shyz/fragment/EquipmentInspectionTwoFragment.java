/*
 * Shows a list of inspection work orders for the stored user and reports the server's total count
 * to the host activity. onAttach requires the host to implement FragmentTwoListener.
 * onActivityCreated and setUserVisibleHint each call inspectionDetailsLoadAllforapp when a stored
 * user exists. Its success callback builds a fresh adapter from the returned records plus the menu
 * list given to the constructor, and wires row taps to the detail screen. It then hands the total
 * to the listener. Nothing is kept between loads, so every reply replaces the adapter.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Context;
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
import com.valvavan.zhms.shyz.activity.task.EquipmentInspectionTwoManagerDetailActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentInspectioneManager02Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.EquipmentInspectionTwoManagerObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_cruiser_main_two)
public class EquipmentInspectionTwoFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.rv_two)
    private RecyclerView rv_two;


    private UserLocalObj userLocalObj;
    private FragmentTwoListener mFragmentListener;
    /**
     * Menu entries passed to every adapter this fragment builds. The list stays empty when the
     * no-argument constructor is used.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    public EquipmentInspectionTwoFragment() {
    }

    public EquipmentInspectionTwoFragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        // Keeps the caller's list object itself, so later changes the caller makes to it show up
        // in adapters built afterwards.
        this.menuChildList1 = menuChildList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is attached, so hints that arrive before
        // onCreateView load nothing, and onActivityCreated does the first load.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                inspectionDetailsLoadAllforapp();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userLocalObj = ConstantParser.getUserLocalObj();
        // Loads once the view is injected, whatever the visibility hint is, so a later visible
        // hint issues a second request.
        if (userLocalObj != null) {
            inspectionDetailsLoadAllforapp();
        }
        initData();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();

    }

    /*
        设备工单
    */
    private void inspectionDetailsLoadAllforapp() {
        // Requests page 1 with up to 100 rows in one call, with no paging. Integer.parseInt throws
        // NumberFormatException if the stored user or property id is not a decimal integer.
        HttpUtil.inspectionDetailsLoadAllforapp(1, 100, Integer.parseInt(userLocalObj.getUserId()), "4", Integer.parseInt(userLocalObj.getPropertyId()), -1, "", "", new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.i("oderDetailswork02", json);
                // Any other code leaves the current list and the host's count as they were.
                if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                    EquipmentInspectionTwoManagerObj equipmentInspectionTwoManagerObj = JSONParser.JSON2Object(json, EquipmentInspectionTwoManagerObj.class);
                    List<EquipmentInspectionTwoManagerObj.ObjectBean.RecordsBean> records = equipmentInspectionTwoManagerObj.getObject().getRecords();
                    //修改多类型item
                    if (records.size() > 0) {
                        for (int i = 0; i < records.size(); i++) {
                            int status = records.get(i).getStatus();
                            // Copies each record's status into its item type, so the multi-type
                            // adapter picks each row's layout from the status.
                            records.get(i).setMyItemType(status);
                        }
                    }
                    EquipmentInspectioneManager02Adapter equipmentInspectioneManager02Adapter = new EquipmentInspectioneManager02Adapter(records, menuChildList1);
                    rv_two.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_two.setAdapter(equipmentInspectioneManager02Adapter);
                    rv_two.setItemAnimator(new DefaultItemAnimator());
                    rv_two.setHasFixedSize(true);
                    //详情
                    equipmentInspectioneManager02Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        // The position indexes the same records list this adapter was built with,
                        // so the extras always belong to the tapped row.
                        @Override
                        public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                            Intent intent = new Intent(mActivity, EquipmentInspectionTwoManagerDetailActivity.class);
                            intent.putExtra("inspectionDetailsId", records.get(i).getInspectionDetailsId());
                            intent.putExtra("status", records.get(i).getStatus());
                            startActivity(intent);
                        }
                    });
                    // Runs only after a code-200 reply. mFragmentListener was set in onAttach,
                    // which precedes any load.
                    mFragmentListener.onFragmentTwo(equipmentInspectionTwoManagerObj.getObject().getTotal());

                }
            }

            @Override
            public void onFailure(String error_msg) {

            }
        });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Checking here makes a host without the interface fail at attach time rather than at the
        // first successful load, when onFragmentTwo is called.
        if (!(context instanceof FragmentTwoListener)) {
            throw new IllegalArgumentException("Activity must implements FragmentListener");
        }
        this.mFragmentListener = (FragmentTwoListener) context;
    }
    private void initData() {

    }

    /**
     * Implemented by the host activity. total is the reply's object total, passed on unchanged as
     * an Object.
     */
    public  interface  FragmentTwoListener{
        void onFragmentTwo(Object total);


    }


}
