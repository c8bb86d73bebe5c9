/*
 * Requests patrol records for the current user id and property id through HttpUtil and tags each
 * record with its status as the item type. It then shows the records in a RecyclerView through
 * CruiserMainAllAdapter. The request runs from setUserVisibleHint once the view is shown, or from
 * onActivityCreated when the hint was already set. In both cases it runs only while ConstantParser
 * returns a user object. Row clicks and the adapter's two action callbacks each start an activity
 * that carries the record's patrolDetailsId under "id".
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
import com.valvavan.zhms.shyz.activity.task.XunluoPaidanDetailActivity;
import com.valvavan.zhms.shyz.adapter.CruiserMainAllAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.CruiserAllObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_cruiser_main_fow)
public class CruiserMainFwo02Fragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bound to the view with id rv_two in fragment_cruiser_main_fow, whatever the field name
     * suggests.
     */
    @ViewInject(R.id.rv_two)
    private RecyclerView rv_all;


    private UserLocalObj userLocalObj;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    /**
     * Loads when a visible hint arrives after the view exists; onActivityCreated loads when the
     * hint arrived before.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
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
        if (getUserVisibleHint()) {
            // The user object must be non-null before the request, because the request reads and
            // parses its ids.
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

    private void initData() {

    }

    private void patrolDetailsLoadAllForApp() {
        // userId and propertyId are held as strings and parsed here; a non-numeric value throws
        // NumberFormatException before any request is sent.
        HttpUtil.patrolDetailsLoadAllForApp(1, 10, Integer.parseInt(userLocalObj.getUserId()), "", Integer.parseInt(userLocalObj.getPropertyId()), -1, -1, "", "", "", "", new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("quanbu", result);
                // A response with any other code leaves the list as it was and shows no message.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    CruiserAllObj allObj = JSONParser.JSON2Object(result, CruiserAllObj.class);
                    List<CruiserAllObj.ObjectBean.RecordsBean> records = allObj.getObject().getRecords();
                    if (records.size() > 0) {
                        // Copies status into myItemType on every record before the adapter is
                        // built, so the adapter has the type from the first bind; for example, a
                        // record with status 2 gets item type 2.
                        for (int i = 0; i < records.size(); i++) {
                            int status = records.get(i).getStatus();
                            records.get(i).setMyItemType(status);
                        }
                    }
                    // Each successful load builds a fresh adapter and layout manager, discarding
                    // the previous list state.
                    CruiserMainAllAdapter cruiserMainAllAdapter = new CruiserMainAllAdapter(records);
                    rv_all.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_all.setAdapter(cruiserMainAllAdapter);
                    rv_all.setItemAnimator(new DefaultItemAnimator());
                    // setHasFixedSize tells RecyclerView that adapter changes do not alter its own
                    // size, so it need not re-measure itself on each change.
                    rv_all.setHasFixedSize(true);
                    cruiserMainAllAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            List<CruiserAllObj.ObjectBean.RecordsBean> data = adapter.getData();
                            // Only statuses 1 and 2 open the detail screen, and both open it the
                            // same way; a row with any other status ignores clicks. The status is
                            // read from the adapter's data, while the id comes from the records
                            // list captured by this callback.
                            if (data.get(position).getStatus() == 1) {
                                Intent intent = new Intent(mActivity, XunluoPaidanDetailActivity.class);
                                intent.putExtra("id", records.get(position).getPatrolDetailsId());
                                startActivity(intent);
                            } else if (data.get(position).getStatus() == 2) {
                                Intent intent = new Intent(mActivity, XunluoPaidanDetailActivity.class);
                                intent.putExtra("id", records.get(position).getPatrolDetailsId());
                                startActivity(intent);
                            }
                        }
                    });
                    // paidan and gaipai both open XunluoPaidanActivity with the same extra, so the
                    // two adapter actions lead to the same screen for a given position.
                    cruiserMainAllAdapter.OnPaidanClicked(new CruiserMainAllAdapter.onPaidanClick() {
                        @Override
                        public void paidan(int position) {
                            Intent intent = new Intent(mActivity, XunluoPaidanActivity.class);
                            intent.putExtra("id", records.get(position).getPatrolDetailsId());
                            startActivity(intent);
                        }

                        @Override
                        public void gaipai(int position) {
                            Intent intent = new Intent(mActivity, XunluoPaidanActivity.class);
                            intent.putExtra("id", records.get(position).getPatrolDetailsId());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String result) {
                showToast("加载失败，请重试");
            }
        });
    }

}
