/*
 * Collects a rejection reason and sends it to one of two reject requests, chosen by the launching
 * intent. A "vacationId" extra other than -1 routes the reason to the vacation-order rejection.
 * Otherwise the general rejection is sent, keyed by the "applicationRecordId" extra. Both requests
 * pass the stored user's id parsed as an integer and the trimmed reason. On server code "200" both
 * show the server's message and close this screen.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_turn_down)
public class TurnDownActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_turn)
    private FrameLayout fl_back_turn;

    @ViewInject(R.id.tv_turn_down)
    private TextView tv_turn_down;

    @ViewInject(R.id.tv_vaction_turn_down)
    private TextView tv_vaction_turn_down;

    @ViewInject(R.id.et_bohui)
    private EditText et_bohui;


    /**
     * Assigned only in initData, so every submit uses the user read when the screen opened; when
     * it is null the submit button does nothing.
     */
    private UserLocalObj userLocalObj;
    @Override
    protected void init() {
        initData();
    }

    //项目个性化应用-移动端APP，设备模块的接口：驳回
    private void rejectHttp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // applicationRecordId falls back to -1 when the extra is missing, and that -1 is sent as
        // is.
        HttpUtil.rejectHtt(getIntent().getIntExtra("applicationRecordId",-1),Integer.parseInt(userLocalObj.getUserId()),et_bohui.getText().toString().trim(),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("rejectHtt",result);
                        // Only code "200" shows the message and closes; any other code just
                        // dismisses the dialog with no message, leaving the reason in place for
                        // another try.
                        if("200".equals(JSONParser.getStringFromJsonString("code",result))){
                            showToast(JSONParser.getStringFromJsonString("msg",result));
                            ActivityTaskManeger.getInstance().closeActivity(mActivity);
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }

    private void initData() {
        fl_back_turn.setOnClickListener(this);
        tv_turn_down.setOnClickListener(this);
        tv_vaction_turn_down.setOnClickListener(this);
        userLocalObj = ConstantParser.getUserLocalObj();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_turn:
            // The cancel button shares the back button's action.
            case R.id.tv_turn_down:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_vaction_turn_down:
                if(null != userLocalObj) {
                    if(et_bohui.getText().toString().trim().equals(""))
                        showToast("请输入驳回理由");
                    else{
                        // -1 is the "no vacation order" value: for example vacationId 12 goes to
                        // vacationRejectHttp, while a missing extra, read as -1, goes to
                        // rejectHttp.
                        if(getIntent().getIntExtra("vacationId",-1) !=-1)
                            vacationRejectHttp();
                        else
                            rejectHttp();
                    }
                }

                break;
        }
    }

    //项目个性化应用-移动端APP，设备模块的接口：假期工单驳回
    private void vacationRejectHttp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Same request shape as rejectHttp but keyed by the vacation id, which the click handler
        // has already checked is not -1.
        HttpUtil.vacationRejectHttp(getIntent().getIntExtra("vacationId",-1),Integer.parseInt(userLocalObj.getUserId()),et_bohui.getText().toString().trim(),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("vacationRejectHttp",result);
                        if("200".equals(JSONParser.getStringFromJsonString("code",result))){
                            showToast(JSONParser.getStringFromJsonString("msg",result));
                            ActivityTaskManeger.getInstance().closeActivity(mActivity);
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }
}
