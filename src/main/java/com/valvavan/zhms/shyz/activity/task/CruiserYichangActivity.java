/*
 * Submits an abnormal check-in for a patrol point. The user types a remark, and tapping submit
 * reads the patrol-point object, an image url and patrolDetailsId from the launching intent. These
 * are sent with the user id and the fixed value 2. A reply with code "200" finishes this screen,
 * closes every screen tracked by ActivityTaskManeger and starts MainActivity; any other reply
 * shows the server's "msg" text.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.PatrolspotByCodeObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//巡检点异常签到提交
@ContentView(R.layout.activity_cruiser_yichang)
public class CruiserYichangActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_notsignin_yichang)
    private FrameLayout fl_back_notsignin_yichang;
    @ViewInject(R.id.tv_yichang_submit)
    private TextView tv_yichang_submit;
    @ViewInject(R.id.et_remark)
    private EditText et_remark;
    private PatrolspotByCodeObj obj;
    private UserLocalObj userLocalObj;

    @Override
    protected void init() {

        initData();
    }

    private void initData() {
        fl_back_notsignin_yichang.setOnClickListener(this);
        tv_yichang_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_notsignin_yichang:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            // The intent extras and the cached user are read at tap time, not in init; with no
            // cached user nothing is sent and the screen stays as it is.
            case R.id.tv_yichang_submit: {
                obj = (PatrolspotByCodeObj) getIntent().getSerializableExtra("obj");
                String url = getIntent().getStringExtra("url");
                userLocalObj = ConstantParser.getUserLocalObj();
                if (userLocalObj != null) {
                    patroldetailsSignlnYC(url);
                }
            }
            break;
        }
    }

    private void patroldetailsSignlnYC(String url) {
        // parseInt on the user id throws for a non-numeric id, and a missing patrolDetailsId extra
        // is sent as -1. The remark is trimmed, so whitespace alone is sent as an empty string.
        HttpUtil.patroldetailsSignlnYC(Integer.parseInt(userLocalObj.getUserId()),
                obj.getObject().getCode(), 2, getIntent().getIntExtra("patrolDetailsId", -1)
                , url, et_remark.getText().toString().trim()
                , new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                            // MainActivity is started only after closeAllActivity runs, so the new
                            // screen is not among those it closes.
                            finish();
                            ActivityTaskManeger.getInstance().closeAllActivity();
                            startAty(MainActivity.class);
                            showToast("操作成功");
                        } else {
                            showToast(JSONParser.getStringFromJsonString("msg", result));
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        // A failed request closes the dialog without any message, leaving the
                        // remark in place for another try.
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }
}
