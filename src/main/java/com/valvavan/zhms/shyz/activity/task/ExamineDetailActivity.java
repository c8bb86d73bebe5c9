/*
 * Shows one leave request passed in as a serializable "items" extra of type
 * VactionOneObj.ObjectBean.RecordsBean and lets the reviewer reject it, approve it or open
 * VactionOrderActivity. initData fills the text views from that record and reads the stored user
 * that approval needs. Reject hands the request's vacationId to TurnDownActivity; approve sends
 * the vacationId with the current user's id and closes the screen on code "200". The layout, the
 * bean type and the failure toast set it apart from ExamineDetail02Activity, which otherwise
 * behaves the same.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.VactionOneObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 请假审核详情
 */
@ContentView(R.layout.activity_examine_detail)
public class ExamineDetailActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.fl_back_examine)
    private FrameLayout fl_back_examine;
    @ViewInject(R.id.tv_victory_examine)
    private TextView tv_victory_examine;
    @ViewInject(R.id.tv_examine_name_department)
    private TextView tv_examine_name_department;
    @ViewInject(R.id.tv_code)
    private TextView tv_code;
    @ViewInject(R.id.tv_vaction_type)
    private TextView tv_vaction_type;
    @ViewInject(R.id.tv_vacation_time)
    private TextView tv_vacation_time;
    @ViewInject(R.id.tv_reason)
    private TextView tv_reason;
    @ViewInject(R.id.tv_bohuithree_detail)
    private TextView tv_bohuithree_detail;
    @ViewInject(R.id.tv_tongyithree_detale)
    private TextView tv_tongyithree_detale;
    private VactionOneObj.ObjectBean.RecordsBean items;
    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        fl_back_examine.setOnClickListener(this);
        tv_bohuithree_detail.setOnClickListener(this);
        tv_tongyithree_detale.setOnClickListener(this);
        tv_victory_examine.setOnClickListener(this);
        // The caller must put the record under "items"; the field reads below and both actions use
        // it.
        items = (VactionOneObj.ObjectBean.RecordsBean) getIntent().getSerializableExtra("items");
        // Displayed as "name | department", for example "李四 | 保洁部".
        tv_examine_name_department.setText(items.getUserName() + " | " + items.getDepartmentName());
        tv_code.setText(items.getCode());
        tv_vaction_type.setText(items.getVacationTypeName());
        tv_vacation_time.setText(items.getVacationTime());
        tv_reason.setText(items.getReason());
        // Stays null when no user is stored, and approval is then skipped without a message.
        userLocalObj = ConstantParser.getUserLocalObj();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_examine:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_bohuithree_detail:
                Intent intent = new Intent(mActivity, TurnDownActivity.class);
                // The reject screen gets only the vacationId and opens on top of this one, which
                // stays open.
                intent.putExtra("vacationId", items.getVacationId());
                startActivity(intent);
                break;
            case R.id.tv_tongyithree_detale:
                // Shown on every tap, before any request and whether or not one is sent.
                showToast("通过" + items.getVacationTypeName());
                if (userLocalObj != null) {
                    adoptHttp();
                }
                break;
            case R.id.tv_victory_examine:
                startAty(VactionOrderActivity.class);
                break;
        }
    }

    /**
     * 通过
     */
    private void adoptHttp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The stored user id is converted with Integer.parseInt, so it must be a decimal integer
        // string.
        HttpUtil.adoptShenHeiHttp(items.getVacationId(), Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("adoptShenHeiHttp", result);
                // The screen closes only on code "200"; any other code or a failed request
                // leaves it open with a failure message.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                    ActivityTaskManeger.getInstance().closeActivity(mActivity);
                }
            }

            @Override
            public void onFailure(String ex) {
                LoadingDialogUtils.closeLoadingDialog();
                // Only a failed request reaches this toast.
                showToast("审核失败");
            }
        });
    }
}
