/*
 * Shows a list of patrol tasks inside a paged container. Each time the page becomes visible, it
 * reads the locally stored user, requests page 1 of up to 10 tasks for that user's id and
 * property, and fills rv_two with the records. Loading starts from setUserVisibleHint for later
 * visibility changes, and from onActivityCreated when the page is already visible as its view is
 * built. Tapping a row opens the detail screen with that record's patrolDetailsId.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.CruiserMainTwoDetailActivity;
import com.valvavan.zhms.shyz.adapter.CruiserMainTwoAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.CruiserMainTwoObj;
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
public class CruiserMainTwoFragment extends BaseFragment implements View.OnClickListener {
    private UserLocalObj userLocalObj;
    /**
     * Menu entries passed in by the second constructor; the no-arg constructor leaves it as an
     * empty list.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();
    @ViewInject(R.id.rv_two)
    private RecyclerView rv_two;

    public CruiserMainTwoFragment() {
    }

    public CruiserMainTwoFragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1) {
        this.menuChildList1 = menuChildList1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the layout named in @ContentView and fills @ViewInject fields such as
        // rv_two, so rv_two is usable only after this returns.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is true only once the view is attached, so this skips the early hint that
        // arrives before onCreateView, when rv_two is still null; onActivityCreated loads in that
        // case. Tasks are re-fetched each time the page becomes visible.
        if (isVisibleToUser && isVisible()) {
            // The user is read again on every visible hint, so the request uses whoever is stored
            // now; if none is stored, no request is sent.
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                //获取任务
                patrolDetailsLoadAllForApp();
            }
        }
        // The super call records the hint that onActivityCreated later reads through
        // getUserVisibleHint.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // Covers the page that was already visible before its view existed: the hint came while
        // isVisible() was false, so setUserVisibleHint skipped loading.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                patrolDetailsLoadAllForApp();
            }
        }
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 获取巡更任务列表
     */
    private void patrolDetailsLoadAllForApp() {
        // userId and propertyId are held as strings and parsed to int here, so they must hold
        // decimal integers or parseInt throws NumberFormatException.
        HttpUtil.patrolDetailsLoadAllForApp(1, 10, Integer.parseInt(userLocalObj.getUserId()),
                "4", Integer.parseInt(userLocalObj.getPropertyId()), -1, -1, "", "", "", "", new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("patrolDetailsLoad02", result);
                        // Only a "code" of "200" fills the list; any other code leaves the list as
                        // it was and shows no message.
                        if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                            CruiserMainTwoObj obj = JSONParser.JSON2Object(result, CruiserMainTwoObj.class);
                            List<CruiserMainTwoObj.ObjectBean.RecordsBean> records = obj.getObject().getRecords();
                            // A new adapter and layout manager are installed on every successful
                            // load, so each visibility refresh rebuilds the list from this
                            // response alone.
                            CruiserMainTwoAdapter adapter = new CruiserMainTwoAdapter(R.layout.cruisermain_view_item);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
                            rv_two.setLayoutManager(layoutManager);
                            rv_two.setAdapter(adapter);
                            adapter.setNewData(records);
                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    Intent intent = new Intent(mActivity, CruiserMainTwoDetailActivity.class);
                                    // position indexes the records list captured from this
                                    // response, the same list handed to the adapter, so row and
                                    // record line up.
                                    intent.putExtra("patrolDetailsId",
                                            records.get(position).getPatrolDetailsId());
                                    startActivity(intent);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Reached when the request itself fails; the list keeps whatever it showed
                        // before.
                        showToast("加载失败，请重试");
                    }
                });
    }
}
