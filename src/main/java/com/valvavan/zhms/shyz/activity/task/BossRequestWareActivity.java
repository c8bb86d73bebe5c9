/*
 * Shows the first page of application records for the stored user's property and lets the user
 * reject or approve each one. The list is requested in onResume rather than init, so it is fetched
 * again each time the screen returns to the foreground, for example after the rejection screen
 * closes. Rejecting opens TurnDownActivity with the record id. Approving posts the record id with
 * the current user's id and reloads the list on success. Both requests depend on the user read at
 * resume time.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.BossRequestAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.BossRequestWareObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_boss_request_ware02)
public class BossRequestWareActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_boss)
    private FrameLayout fl_back_boss;
    @ViewInject(R.id.rc_boss)
    private RecyclerView rc_boss;
    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        fl_back_boss.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The stored user is read again on every resume so that requests use the current user. If
        // none is stored, no request is made and the list keeps whatever it showed before.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            applicationRecordHttp();
        }
    }

    private void applicationRecordHttp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Requests page 1 with a page size of 10 and an empty final string argument, so this
        // screen never loads records past the first ten.
        HttpUtil.applicationRecordHttp(1, 10, Integer.parseInt(userLocalObj.getPropertyId()), "", new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("applicationRecordHttp", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    BossRequestWareObj bossRequestWareObj = JSONParser.JSON2Object(result, BossRequestWareObj.class);
                    List<BossRequestWareObj.ObjectBean.RecordsBean> records = bossRequestWareObj.getObject().getRecords();
                    // Each successful load builds a new adapter, so the previous load's data and
                    // listeners are replaced rather than merged.
                    BossRequestAdapter bossRequestAdapter = new BossRequestAdapter(R.layout.boss_request_item, mActivity);
                    rc_boss.setLayoutManager(new LinearLayoutManager(mActivity));
                    rc_boss.setAdapter(bossRequestAdapter);
                    bossRequestAdapter.setEmptyView(R.layout.default_nomal, rc_boss);
                    bossRequestAdapter.setNewData(records);
                    // The adapter reports the tapped item's record id. Rejection is handled on
                    // another screen, while approval is posted directly from here.
                    bossRequestAdapter.onBoHuiClicked(new BossRequestAdapter.boHuiOnclicked() {
                        @Override
                        public void onBohuiClick(int applicationRecordId) {
                            Intent intent = new Intent(mActivity, TurnDownActivity.class);
                            intent.putExtra("applicationRecordId", applicationRecordId);
                            // The rejection screen is started without a result callback, and the
                            // list refreshes through onResume when the user comes back.
                            startActivity(intent);
                        }

                        @Override
                        public void onTongGuoClick(int applicationRecordId) {
                            adoptHttp(applicationRecordId);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });
    }

    private void adoptHttp(int applicationRecordId) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // userId must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise.
        HttpUtil.adoptHttp(applicationRecordId, Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("adoptHttp", result);
                // The message is shown and the list reloaded only on "200". Any other code just
                // closes the dialog without a message.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                    applicationRecordHttp();
                }
            }

            @Override
            public void onFailure(String error) {
                // A failure only closes the dialog. No message is shown and the list is not
                // reloaded.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_back_boss:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }
}
