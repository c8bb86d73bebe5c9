/*
 * Shows the first 10 patrol detail records for the stored user and property, with selectStatus "1"
 * and no other filter, sort or search. From this list the user can open a record, dispatch it, or
 * accept it. A load runs on visibility, on activity creation and on every onResume, so coming back
 * from another screen refreshes the list. Each successful load builds a new adapter and new
 * listeners over that reply's records. Accepting a record calls patrolDetailsReceipt, which only
 * shows a toast on success and does not reload the list.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.XunluoPaidanActivity;
import com.valvavan.zhms.shyz.activity.task.XunluoPaidanDetail02Activity;
import com.valvavan.zhms.shyz.adapter.CruiserMain01_02Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.CruiserMainOne02Obj;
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

@ContentView(R.layout.fragment_cruiser_main_one02)
public class CruiserMainOne02Fragment extends BaseFragment implements View.OnClickListener {


    @ViewInject(R.id.rv_work_one)
    private RecyclerView rv_work_one;

    private UserLocalObj userLocalObj;
    /**
     * Holds the latest parsed reply and is replaced on each successful load.
     */
    private CruiserMainOne02Obj cruiserMainOne02Obj;

    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1=new ArrayList<>();
    public CruiserMainOne02Fragment() {
    }

    public CruiserMainOne02Fragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        menuChildList1 = menuChildList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only when the page becomes visible while already shown. onActivityCreated covers
        // the case where the hint was set before the view existed.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                patrolDetailsLoadAllForApp();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initEvent();
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                patrolDetailsLoadAllForApp();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void patrolDetailsLoadAllForApp() {
        // Uses fixed arguments: page 1, limit 10, selectStatus "1", -1 for situation and sign-in
        // status, and empty dates, sort and search. There is no paging, so only this first page is
        // ever shown.
        HttpUtil.patrolDetailsLoadAllForApp(1,10,
                Integer.parseInt(userLocalObj.getUserId()),"1",Integer.parseInt(userLocalObj.getPropertyId()),
                -1,-1, "", "",
                "", "", new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("patrolDetailsLoadwork01", result);
                        // Any code other than "200" keeps the previous adapter and rows on screen.
                        if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                            cruiserMainOne02Obj = JSONParser.JSON2Object(result, CruiserMainOne02Obj.class);

                            List<CruiserMainOne02Obj.ObjectBean.RecordsBean> records = cruiserMainOne02Obj.getObject().getRecords();
                            if (records.size()>0){
                                for (int i = 0; i < records.size(); i++) {
                                    int status = records.get(i).getStatus();
                                    records.get(i).setMyItemType(status);
                                }
                            }
                            // A new adapter per reply replaces the whole list instead of updating
                            // the old one.
                            CruiserMain01_02Adapter cruiserMain01_02Adapter=new CruiserMain01_02Adapter(records);
                            rv_work_one.setLayoutManager(new LinearLayoutManager(mActivity));
                            rv_work_one.setAdapter(cruiserMain01_02Adapter);
                            rv_work_one.setItemAnimator(new DefaultItemAnimator());
                            rv_work_one.setHasFixedSize(true);
                            // Status 2 and 3 both open XunluoPaidanDetail02Activity with the id
                            // and status. Any other status does nothing on click.
                            cruiserMain01_02Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    final List<CruiserMainOne02Obj.ObjectBean.RecordsBean> data = adapter.getData();
                                    if (data.get(position).getStatus()==3){
                                        Intent intent=new Intent(mActivity,XunluoPaidanDetail02Activity.class);
                                        intent.putExtra("id",records.get(position).getPatrolDetailsId());
                                        intent.putExtra("status",data.get(position).getStatus());
                                        startActivity(intent);
                                    }else if (data.get(position).getStatus()==2){
                                        Intent intent=new Intent(mActivity,XunluoPaidanDetail02Activity.class);
                                        intent.putExtra("id",records.get(position).getPatrolDetailsId());
                                        intent.putExtra("status",data.get(position).getStatus());
                                        startActivity(intent);
                                    }
                                }
                            });
                            // paidan opens XunluoPaidanActivity for the record's id. jiedan
                            // accepts the record through patrolDetailsReceipt. Both index this
                            // reply's records by the row position.
                            cruiserMain01_02Adapter.OnPaidanClicked(new CruiserMain01_02Adapter.onPaidanClick() {

                                @Override
                                public void paidan(int position) {
                                    Intent intent=new Intent(mActivity, XunluoPaidanActivity.class);
                                    intent.putExtra("id",records.get(position).getPatrolDetailsId());
                                    startActivity(intent);
                                }

                                @Override
                                public void jiedan(int position) {
                                    patrolDetailsReceipt(records.get(position).getPatrolDetailsId());
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast("加载失败，请重试");
                    }
                });
    }
    /**
     * Reloads every time the fragment resumes with a stored user, so a record dispatched on
     * XunluoPaidanActivity shows its new state on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            patrolDetailsLoadAllForApp();
        }
    }



    /**
     * Sends the record id with the parsed user id. A "200" code shows a toast; other codes and
     * failures show nothing. The list is not reloaded here, so the row keeps its old status until
     * the next load.
     */
    private void patrolDetailsReceipt(int id) {
        HttpUtil.patrolDetailsReceipt(id,
                Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("patrolDetailsLoadwork01", result);
                        if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                           showToast("接单成功");
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                    }
                });
    }

    private void initData(){

    }

    private void initEvent(){

    }
}
