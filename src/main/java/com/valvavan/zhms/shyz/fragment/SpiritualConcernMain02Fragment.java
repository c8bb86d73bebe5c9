/*
 * Loads the current user's meal order detail rows with the same request as
 * SpiritualConcernMain01Fragment and shows them through SpiritualConcernMainwork01Adapter.
 * mealOrderDetails runs from setUserVisibleHint, onActivityCreated and onResume whenever
 * ConstantParser returns a user, and each successful response replaces the adapter. Both the row's
 * jieDan button and a tap on the row open SpiritualJiedanRmentActivity with that row's
 * mealOrderDetailsId.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.SpiritualJiedanRmentActivity;
import com.valvavan.zhms.shyz.adapter.SpiritualConcernMainwork01Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.SpiritualConcernMain01fmObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_spiritual_concern_main_one)
public class SpiritualConcernMain02Fragment extends BaseFragment implements View.OnClickListener {


    /**
     * Uses the same layout and RecyclerView id as SpiritualConcernMain01Fragment; only the adapter
     * and its actions differ.
     */
    @ViewInject(R.id.rc_spritual_concernmain_one)
    private RecyclerView rc_spritual_concernmain_one;
    /**
     * Refreshed from ConstantParser before each load, so the request always uses the user logged
     * in at that moment.
     */
    private UserLocalObj userLocalObj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
///注意这里不能单纯的用isVisibleToUser==true来判断，虽然isVisibleToUser是true，但是界面不一定是可见的。
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                mealOrderDetails();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    ///所有的Fragment都会执行到onActivityCreated,所以在onActivityCreated方法中不做联网请求，需要判断getUserVisibleHint的返回值
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initEvent();
        // onResume also loads, so the first display can send two requests; the last response to
        // arrive sets the adapter.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                mealOrderDetails();

            }
        }
    }

    @Override
    public void onResume() {
        // Reloading on every resume refreshes the list after returning from
        // SpiritualJiedanRmentActivity.
        super.onResume();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            mealOrderDetails();

        }
    }

    private void mealOrderDetails() {
        // Same arguments as SpiritualConcernMain01Fragment, including "1,2"; parseInt throws if
        // the stored user id is not a decimal int.
        HttpUtil.mealOrderDetails(1, 10, Integer.parseInt(userLocalObj.getUserId()), "1,2", "desc", new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                Log.i("mealOrderDetails01", t);
                // Any code other than "200" leaves the current rows as they are; onFailure shows a
                // toast.
                if ("200".equals(JSONParser.getStringFromJsonString("code", t))) {
                    // Captured by both listeners, which index it by adapter position.
                    List<SpiritualConcernMain01fmObj.ObjectBean.RecordsBean> records = JSONParser.JSON2Object(t, SpiritualConcernMain01fmObj.class).getObject().getRecords();
                    // A fresh adapter per successful response discards the old one together with
                    // its listeners.
                    SpiritualConcernMainwork01Adapter spiritualConcern01Adapter = new SpiritualConcernMainwork01Adapter(R.layout.fragment_spiritual_concern_mainwork01, mActivity);
                    rc_spritual_concernmain_one.setLayoutManager(new LinearLayoutManager(mActivity));
                    rc_spritual_concernmain_one.setAdapter(spiritualConcern01Adapter);
                    spiritualConcern01Adapter.setNewData(records);
                    spiritualConcern01Adapter.onItemchildClick(new SpiritualConcernMainwork01Adapter.OnItemChildChild() {

                        @Override
                        public void jieDan(int position) {
                            //接单
                            Intent intent = new Intent(mActivity, SpiritualJiedanRmentActivity.class);
                            // Only the row's id is passed; the opened screen gets no time value.
                            intent.putExtra("mealOrderDetailsId", records.get(position).getMealOrderDetailsId());
                            startActivity(intent);
                        }
                    });
                    spiritualConcern01Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            adapter.getData();
                            // The row tap ignores status and behaves exactly like jieDan.
                            Intent intent = new Intent(mActivity, SpiritualJiedanRmentActivity.class);
                            intent.putExtra("mealOrderDetailsId", records.get(position).getMealOrderDetailsId());
                            startActivity(intent);
                        }
                    });
                }

            }

            @Override
            public void onFailure(String msg) {
                // A response whose code is not "200" reaches onSuccess and shows nothing; only
                // request failures land here.
                showToast("加载失败，请重试");
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 10011 is handled, showing the returned "isChangeInfro" text as a
        // toast.
        if (requestCode == 10011) {
            showToast(intent.getStringExtra("isChangeInfro"));
        }

    }

    private void initData() {
    }

    private void initEvent() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


}
