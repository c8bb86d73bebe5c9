/*
 * Shows one vacation order's detail and the list of its reviewers. init wires the two buttons and
 * reads the stored user. Only when that user exists does it request the order by the "id" extra
 * (-1 if missing), with the user's id parsed as an integer. On server code "200" the response
 * fills the name, code, type, date, time and reason fields. Each reviewer's status is then copied
 * into its item type before the list is bound to a VactionAgreeDetailAdapter.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.VactionAgreeDetailAdapter;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.VactionAgreeDetailObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_vaction_agree_detail)
public class VactionAgreeDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_agree)
    private FrameLayout fl_back_agree;

    @ViewInject(R.id.tv_victory_agree)
    private TextView tv_victory_agree;

    @ViewInject(R.id.rc_vaction)
    private RecyclerView rc_vaction;

    @ViewInject(R.id.tv_code)
    private TextView tv_code;//假期工单号

    @ViewInject(R.id.tv_username)
    private TextView tv_username;

    @ViewInject(R.id.tv_vacationdate)
    private TextView tv_vacationdate;

    @ViewInject(R.id.tv_vacationtime)
    private TextView tv_vacationtime;

    @ViewInject(R.id.tv_vacationtypename)
    private TextView tv_vacationtypename;

    @ViewInject(R.id.tv_reason)
    private TextView tv_reason;

    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (null != userLocalObj){
                vacationLoadOneDetailForApp();
        }
    }

    //项目个性化应用-移动端APP，设备模块的接口：查看假期工单
    private void vacationLoadOneDetailForApp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.vacationLoadOneDetailForApp(getIntent().getIntExtra("id",-1),Integer.parseInt(userLocalObj.getUserId()),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("LoadOneDetail",result);
                        // Any code other than "200", and any transport failure, only dismisses the
                        // dialog; the fields keep their layout text and no message appears.
                        if("200".equals(JSONParser.getStringFromJsonString("code",result))){
                            VactionAgreeDetailObj detailObj = JSONParser.JSON2Object(result, VactionAgreeDetailObj.class);
                            VactionAgreeDetailObj.ObjectBean objectBean = detailObj.getObject();
                            tv_username.setText(objectBean.getUserName());
                            tv_code.setText(objectBean.getCode());
                            tv_vacationtypename.setText(objectBean.getVacationTypeName());
                            tv_vacationdate.setText(objectBean.getVacationDate());
                            tv_vacationtime.setText(objectBean.getVacationTime());
                            tv_reason.setText(objectBean.getReason());
                            // The reviewer list must be non-null, since size() is called on it
                            // without a check.
                            List<VactionAgreeDetailObj.ObjectBean.ReviewUsersBean> mList = objectBean.getReviewUsers();
                            if (mList.size() > 0) {
                                for (int i = 0; i < mList.size(); i++) {
                                    int status = mList.get(i).getStatus();
                                    // The adapter receives each reviewer's status as that item's
                                    // type, so a reviewer with status 2 gets item type 2; how each
                                    // type is drawn is left to the adapter.
                                    mList.get(i).setMyItemType(status);
                                }
                            }
                            VactionAgreeDetailAdapter mAdapter = new VactionAgreeDetailAdapter(mList);
                            // A new layout manager and adapter are created on every successful
                            // load; setHasFixedSize tells RecyclerView that changes to its content
                            // do not resize the view itself.
                            rc_vaction.setLayoutManager(new LinearLayoutManager(mActivity));
                            rc_vaction.setAdapter(mAdapter);
                            rc_vaction.setItemAnimator(new DefaultItemAnimator());
                            rc_vaction.setHasFixedSize(true);
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }

    private void initData() {
        fl_back_agree.setOnClickListener(this);
        tv_victory_agree.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_agree:
                // Closes with finish() directly, whereas the other task screens go through
                // ActivityTaskManeger.
                finish();
                break;
            case R.id.tv_victory_agree:
                startAty(VactionOrderActivity.class);
                break;
        }
    }
}
