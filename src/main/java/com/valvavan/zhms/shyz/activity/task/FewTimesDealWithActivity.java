/*
 * Collects a written result for one round of handling a task and submits it. The title shows the
 * "count" extra, defaulting to 1, and submit goes ahead only when the trimmed remark is non-empty.
 * The request sends the "TASK_ID" extra (-1 when absent) and the trimmed text; code "200" closes
 * this screen and MatterComplaintsDetails02Activity, and any other code shows the server's "msg".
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
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.yanzhenjie.sofia.Sofia;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_few_times_deal_with)
public class FewTimesDealWithActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_notsignin_yichang)
    private FrameLayout fl_back_notsignin_yichang;
    @ViewInject(R.id.tv_submit)
    private TextView tv_submit;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.et_remark)
    private EditText et_remark;

    @Override
    protected void init() {
        Sofia.with(mActivity).statusBarDarkFont();
        initData();
    }

    private void initData() {
        fl_back_notsignin_yichang.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        int count = getIntent().getIntExtra("count", 1);
        // For example, a count of 3 gives the title "第3次处理".
        tv_title.setText("第" + count + "次处理");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_notsignin_yichang:
                finish();
                break;
            case R.id.tv_submit:
                // Trimming first means a remark of only spaces counts as empty.
                if (et_remark.getText().toString().trim().equals("")) {
                    showToast("请输入本次处理结果");
                } else {
                    workReportComplaintSubmit();
                }
                break;
        }
    }

    /**
     * 提交
     */
    private void workReportComplaintSubmit() {
        // No loading dialog is shown, so the user can tap submit again while a request is still
        // pending.
        HttpUtil.workReportComplaintSubmit(getIntent().getIntExtra("TASK_ID", -1), et_remark.getText().toString().trim(), new HttpCallBack() {
            @Override
            public void onSuccess(final String result) {
                Log.i("getTaskDetails", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    showToast("操作成功");
                    // This screen finishes first, then the details screen is closed through the
                    // task manager, which returns the user past both.
                    finish();
                    ActivityTaskManeger.getInstance().closeActivity(MatterComplaintsDetails02Activity.class);
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                }
            }

            @Override
            public void onFailure(final String ex) {
                Log.i("getTaskDetails", "" + ex);
                // The failure detail goes only to the log; the user sees a fixed message.
                showToast("提交失败，请重试");
            }
        });
    }
}
