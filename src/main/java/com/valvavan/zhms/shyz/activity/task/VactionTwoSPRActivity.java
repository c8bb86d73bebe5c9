/*
 * Lets the user pick review users from a list and returns their ids to the calling screen. On
 * start it wires the click handlers and the list adapter, then requests the address list for the
 * logged-in user's property with an empty name filter and hands the returned rows to the adapter.
 * On confirm it maps each checked adapter position back into those rows to collect the chosen
 * entries. It joins their ids into one string and returns it with RESULT_OK. The `rows` field
 * links the two steps: the fetch callback fills it and the confirm handler indexes into it.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.VactionSPRAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.AddressObj;
import com.valvavan.zhms.shyz.bean.checkBoxObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @Description: 请选择审核人
 */
@ContentView(R.layout.activity_vaction_spr)
public class VactionTwoSPRActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_vaction_spr)
    private FrameLayout fl_back_vaction_spr;

    private VactionSPRAdapter mAdapter;

    /**
     * Set only by a successful fetch; the confirm handler resolves checked positions against it,
     * so it must be the same list the adapter was given.
     */
    private List<AddressObj.RowsBean> rows;
    @ViewInject(R.id.tv_make_sure)
    private TextView tv_make_sure;
    @ViewInject(R.id.recyclerView_spr)
    private RecyclerView recyclerView_spr;


    /**
     * Passed as the name filter to the address request; nothing here reassigns it, so every
     * request uses the empty string.
     */
    private String name = "";
    /**
     * Recreated on every confirm click, so ids from an earlier click never carry over.
     */
    private StringBuilder builder;

    @Override
    protected void init() {
        // initData must run first because the fetch callback calls mAdapter.setData, which needs
        // the adapter created there.
        initData();
        vactionSPR();

    }

    private void vactionSPR() {
        // The loading dialog is closed in both the success and the failure callback.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The property id is stored as a string and converted to an int for the request.
        HttpUtil.getAddressList(Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId()),name, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("address",result);
                AddressObj obj = JSONParser.JSON2Object(result, AddressObj.class);
                // Replaces the whole row list with the parsed response, so checked positions refer
                // to the latest data.
                rows = obj.getRows();
                mAdapter.setData(rows);
            }

            @Override
            public void onFailure(String result) {
                LogUtil.showError();
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });
    }

    private void initData() {
        fl_back_vaction_spr.setOnClickListener(this);
        tv_make_sure.setOnClickListener(this);

        mAdapter = new VactionSPRAdapter(mActivity);

        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView_spr.setLayoutManager(manager);
        recyclerView_spr.setAdapter(mAdapter);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_vaction_spr:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_make_sure:
                builder = new StringBuilder();

                List<AddressObj.RowsBean.DateBean> list = new ArrayList<>();

                // Each entry carries a key position, which indexes into rows, and a value
                // position, which indexes into that row's getDate() list.
                List<checkBoxObj> allCheckPosition = mAdapter.getAllCheckPosition();
                list.clear();
                for (int i = 0; i < allCheckPosition.size(); i++) {
                    checkBoxObj obj = allCheckPosition.get(i);
                    // For example, key 1 and value 0 pick rows.get(1).getDate().get(0).
                    list.add(rows.get(obj.getKeyPosition()).getDate().get(obj.getValuePosition()));

                }
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        // Every id is followed by a comma, so ids 5 and 9 give "5,9,".
                        builder.append(list.get(i).getId() + ",");
                    }

                    Intent intent = new Intent();
                    intent.putExtra("reviewUserIds", builder.toString());
                    // The caller reads the ids from the "reviewUserIds"
                    // extra.
                    setResult(RESULT_OK, intent);
                    // The result is set before closing, so the caller receives it when this screen
                    // finishes.
                    ActivityTaskManeger.getInstance().closeActivity(mActivity);
                } else {
                    // With nothing checked the screen stays open and only a toast is shown.
                    showToast("请选择审核人");
                }


                break;
        }
    }
}
