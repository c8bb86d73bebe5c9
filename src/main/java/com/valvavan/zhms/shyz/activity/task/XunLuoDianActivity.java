/*
 * Shows the patrol spots of the logged-in user's property and lets the user tick several of them,
 * then hands the ticked records back to the calling screen. init wires the two click targets,
 * reads the stored user and, only if one exists, requests the spot list. A "200" reply builds the
 * adapter, keeps the parsed records and makes each item tap update the selected-count label. The
 * confirm button maps the adapter's checked positions back onto those records, returns them as a
 * Serializable "flist" list with result code 2, and finishes.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.XunLuoDianAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.XunLuoDianObj;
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

/**
 * 巡逻点
 */
@ContentView(R.layout.activity_xunluodian)
public class XunLuoDianActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_xunluo)
    private FrameLayout fl_back_xunluo;
    @ViewInject(R.id.rv_xunluodian_order)
    private RecyclerView rv_xunluodian_order;
    @ViewInject(R.id.tv_door_time_detail)
    private TextView tv_door_time_detail;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;
    private UserLocalObj userLocalObj;
    private XunLuoDianAdapter xunLuoDianAdapter;
    /**
     * Records from the last successful load; the adapter's checked positions are indexes into this
     * list, so it must stay the same list that was given to setNewData.
     */
    private List<XunLuoDianObj.ObjectBean.RecordsBean> records;
    /**
     * Rebuilt from scratch on every confirm that has at least one checked position, so earlier
     * selections never leak into the result.
     */
    private List<XunLuoDianObj.ObjectBean.RecordsBean> lists;
    /**
     * Assigned the record at each checked position during confirm, so after the loop it holds the
     * last one.
     */
    private XunLuoDianObj.ObjectBean.RecordsBean recordsBean;

    @Override
    protected void init() {
        // Listeners are wired before the user check, so back and confirm still respond when no
        // user is stored and nothing is loaded.
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            // With no stored user no request is made, xunLuoDianAdapter stays null and the confirm
            // handler returns early.
            patrolSpot();
        }
    }

    //点位列表
    private void patrolSpot() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Requests page 1 with a size of 10, so at most the first page of spots is shown; the
        // property id is parsed with Integer.parseInt and a non-numeric value throws
        // NumberFormatException here.
        HttpUtil.patrolSpot(1, 10, Integer.parseInt(userLocalObj.getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("patrolSpot", s);
                String stringFromJsonString = JSONParser.getStringFromJsonString("code", s);
                // Only code "200" fills the list. Any other code, or onFailure (which shows a
                // toast), leaves the RecyclerView without an adapter.
                if ("200".equals(stringFromJsonString)) {
                    XunLuoDianObj xunLuoDianObj = JSONParser.JSON2Object(s, XunLuoDianObj.class);
                    records = xunLuoDianObj.getObject().getRecords();
                    // The adapter is built per successful load with the record count, the item
                    // layout and the activity, replacing any earlier adapter.
                    xunLuoDianAdapter = new XunLuoDianAdapter(R.layout.activity_xunluodian_item, mActivity, records.size());
                    rv_xunluodian_order.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_xunluodian_order.setAdapter(xunLuoDianAdapter);
                    xunLuoDianAdapter.setNewData(records);
                    xunLuoDianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Hands the tapped position to the adapter, then reads its checked
                            // positions back so the label shows their count, e.g. three ticked
                            // spots give "已选：3".
                            xunLuoDianAdapter.AllLesel(position);
                            List<Integer> allCheckPosition = xunLuoDianAdapter.getAllCheckPosition();
                            tv_door_time_detail.setText("已选：" + allCheckPosition.size());
                        }
                    });
                }
            }

            @Override
            public void onFailure(String s) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });
    }

    private void initData() {
        fl_back_xunluo.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_xunluo:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_sure:
                // The adapter is null until a "200" reply arrives, so a confirm before loading
                // completes, or after a failed load, does nothing.
                if (xunLuoDianAdapter == null) {
                    break;
                }
                List<Integer> allCheckPosition = xunLuoDianAdapter.getAllCheckPosition();
                // With no checked position the screen stays open and no result is set.
                if (allCheckPosition.size() > 0) {
                    lists = new ArrayList<>();
                    int position;
                    StringBuilder builder = new StringBuilder();
                    // Records are collected in the order getAllCheckPosition returns them; for
                    // checked positions [2, 0] lists becomes [records[2], records[0]].
                    for (int i = 0; i < allCheckPosition.size(); i++) {
                        position = allCheckPosition.get(i);
                        XunLuoDianObj.ObjectBean.RecordsBean recordsBean = records.get(position);
                        builder.append(recordsBean.getName() + ",");
                        this.recordsBean = records.get(position);
                        lists.add(recordsBean);
                    }
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The ArrayList is put as Serializable under "flist", so the receiver has to
                    // read it back with that key and cast.
                    bundle.putSerializable("flist", (Serializable) lists);
                    intent.putExtras(bundle);
                    // Result code 2 plus the bundle is what the caller receives when the screen
                    // finishes.
                    setResult(2, intent);
                    finish();
                }
                break;
        }
    }
}
