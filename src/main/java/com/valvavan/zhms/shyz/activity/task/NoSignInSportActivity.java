/*
 * Loads the patrol points still to be signed in for the patrolDetailsId intent extra. It shows
 * them in a list under a count line. A single request runs at start, and there is no refresh or
 * paging.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.NoSignInSportAdapter;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.NoSignInSportObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_nosigsport)
public class NoSignInSportActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tv_nosigninsport)
    private TextView tv_nosigninsport;
    @ViewInject(R.id.fl_back_nosigninsport)
    private FrameLayout fl_back_nosigninsport;
    @ViewInject(R.id.rv_nosigninsport)
    private RecyclerView rv_nosigninsport;
    @Override
    protected void init() {
        initData();//初始化数据
        signinDetailsNoSignInSport();//请求列表
    }

    private void initData() {
        fl_back_nosigninsport.setOnClickListener(this);
    }

    private void signinDetailsNoSignInSport() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // A missing patrolDetailsId extra is sent as -1. The second argument is always an empty
        // string.
        HttpUtil.signinDetailsNoSignInSport(getIntent().getIntExtra("patrolDetailsId",-1), "", new HttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("NoSignInSport", responseInfo);
                String code = JSONParser.getStringFromJsonString("code", responseInfo);
                // Only code "200" fills the screen. Other codes just close the dialog, with no
                // toast, so the list stays empty and the counter keeps its layout text.
                if ("200".equals(code)) {
                    NoSignInSportObj noSignInSportObj = JSONParser.JSON2Object(responseInfo, NoSignInSportObj.class);
                    List<NoSignInSportObj.RowsBean> rowsBeans = noSignInSportObj.getRows();
                    // A new adapter and layout manager are attached on each successful response
                    // rather than once at start.
                    NoSignInSportAdapter noSignInSportAdapter = new NoSignInSportAdapter(R.layout.nosign_insport_item);
                    rv_nosigninsport.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_nosigninsport.setAdapter(noSignInSportAdapter);
                    noSignInSportAdapter.setNewData(rowsBeans);
                    // The count comes from the returned rows. For example, three rows give
                    // "还剩3个巡逻点".
                    tv_nosigninsport.setText("还剩"+rowsBeans.size()+"个巡逻点");
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure the dialog is closed and a toast is shown; the list and counter keep
                // their layout defaults.
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_nosigninsport:
                finish();
                break;
        }
    }
}
