/*
 * Collects a rejection reason and submits it. The submit control first checks that the trimmed
 * text is not empty, then inforeleaseReject sends that text with a review id read from the
 * launching Intent. When the response's code field is "200", the returned message is shown and
 * both this screen and the approval detail screen are closed through the activity task manager.
 * The back and cancel controls just finish this screen.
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
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 驳回理由
 */
@ContentView(R.layout.activity_examination_approval_bohui)
public class ExaminationApprovalBohuiActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 描述: 返回
     */
    @ViewInject(R.id.fl_back_turn)
    private FrameLayout fl_back_turn;

    @ViewInject(R.id.tv_turn_down)
    private TextView tv_turn_down;

    @ViewInject(R.id.tv_vaction_turn_down)
    private TextView tv_vaction_turn_down;

    @ViewInject(R.id.et_bohui)
    private EditText et_bohui;

    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        initData();
    }

    private void initData() {

        fl_back_turn.setOnClickListener(this);
        tv_turn_down.setOnClickListener(this);
        tv_vaction_turn_down.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_turn:
                finish();
                break;
            case R.id.tv_turn_down:
                finish();
                break;
            case R.id.tv_vaction_turn_down:
                // Whitespace-only input counts as empty, shows a prompt, and sends no request.
                if (et_bohui.getText().toString().trim().equals("")) {
                    showToast("请输入驳回理由");
                } else {
                    inforeleaseReject();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 描述:    驳回
     */
    private void inforeleaseReject() {
        // The loading dialog opened here is closed in both callbacks.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // A missing informationReviewId extra is sent as -1. The reason sent is the same trimmed
        // text that onClick checked.
        HttpUtil.inforeleaseReject(getIntent().getIntExtra("informationReviewId", -1)
                , et_bohui.getText().toString().trim(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("vacationRejectHttp", data);
                        // Only a code of "200" closes screens. Any other code just dismisses the
                        // dialog and leaves this screen open with no toast.
                        if ("200".equals(JSONParser.getStringFromJsonString("code",data))) {
                            showToast(JSONParser.getStringFromJsonString("msg",data));
                            ActivityTaskManeger.getInstance().closeActivity(mActivity);
                            // This screen is closed by instance and the detail screen by class, so
                            // both leave together after a successful rejection.
                            ActivityTaskManeger.getInstance().closeActivity(ExaminationApprovalDetailActivity.class);
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // A failure dismisses the loading dialog, shows the error message and
                        // keeps the typed reason on screen.
                        LoadingDialogUtils.closeLoadingDialog();
                        showToast(message);

                    }
                });
    }


}
