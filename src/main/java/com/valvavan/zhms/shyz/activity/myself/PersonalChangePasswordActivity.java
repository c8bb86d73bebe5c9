/*
 * Lets the signed-in user set a new password using an SMS code sent to their bound phone. init
 * sets up the toolbar and click handlers, builds a 60-second countdown for the code button and
 * loads the local user from ConstantParser. Tapping the code button checks that the number is
 * filled in, well formed and equal to the stored phone. It then disables the button, requests the
 * code and starts the countdown, and onFinish re-enables the button. Submitting checks the phone,
 * the code and a password of at least six characters before changePasswordHttp sends them with the
 * user id.
 */
package com.valvavan.zhms.shyz.activity.myself;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.LoadingActivity;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.EditTextUtil;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.StringUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.yanzhenjie.sofia.Sofia;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 修改密码界面
 */
@ContentView(R.layout.activity_personal_change_password)
public class PersonalChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = PersonalChangePasswordActivity.class.getSimpleName();

    //手机号，验证码，密码
    @ViewInject(R.id.personal_phone_code_text)
    EditText personal_phone_code_text;
    @ViewInject(R.id.personal_phone_code)
    EditText personal_phone_code;
    @ViewInject(R.id.personal_mima_code)
    EditText personal_mima_code;
    @ViewInject(R.id.personal_mima_root_view)
    LinearLayout personal_mima_root_view;
    @ViewInject(R.id.personal_phone_code_bt)
    TextView personal_phone_code_bt;
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    TextView tool_title;
    @ViewInject(R.id.tool_title_next)
    TextView tool_title_next;
    /**
     * Local user record read in init. Its phone gates the code request and its id goes with the
     * change request.
     */
    private UserLocalObj userInfro;
    private CountDownTimer countDownTimer;
    /**
     * Seconds shown on the code button. It is lowered on each tick and reset to 60 in onFinish, so
     * the next countdown starts from 60 again.
     */
    private int countTimr = 60;

    @Override
    protected void init() {
        Sofia.with(mActivity).statusBarDarkFont();
        tool_title.setText("修改密码");
        tool_title_next.setText("提交");
        tool_back.setOnClickListener(this);
        tool_title_next.setOnClickListener(this);
        personal_phone_code_bt.setOnClickListener(this);
        //初始化时间显示,每隔1秒减1
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Post-decrement shows the current value and then lowers it, so the first tick
                // shows 60.
                personal_phone_code_bt.setText(countTimr-- + "S 后重新获取");
            }

            @Override
            public void onFinish() {
                //倒计时完成时的操作
                countTimr = 60;
                personal_phone_code_bt.setText("获取验证码");
                // Re-enabling and unselecting undo the state set when the code was requested.
                personal_phone_code_bt.setEnabled(true);
                personal_phone_code_bt.setSelected(false);
            }
        };

        //初始化点击空白处
        EditTextUtil.hideSoftInput(this, personal_mima_root_view);
        userInfro = ConstantParser.getUserLocalObj();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tool_back) {
            ActivityTaskManeger.getInstance().closeActivity();
        } else if (v.getId() == R.id.tool_title_next) {
            // Checks run in the order phone, code, password. The first failure shows its toast and
            // returns, so each tap shows at most one message.
            if (TextUtils.isEmpty(personal_phone_code_text.getText())) {
                showToast("请输入手机号");
                return;
            }
            if (TextUtils.isEmpty(personal_phone_code.getText())) {
                showToast("请输入验证码");
                return;
            }
            // An empty password and a short one share this check but get different messages; e.g.
            // a five-character entry shows the "at least 6" message.
            if (TextUtils.isEmpty(personal_mima_code.getText()) || personal_mima_code.getText().length() < 6) {
                showToast(TextUtils.isEmpty(personal_mima_code.getText()) ? "请输入密码" : "请设置至少6位数");
                return;
            }
            changePasswordHttp();
        } else if (v.getId() == R.id.personal_phone_code_bt) {
            //获取验证码
            if (TextUtils.isEmpty(personal_phone_code_text.getText().toString())) {
                showToast("请输入手机号");
                return;
            }
            if (!StringUtils.isMobileNO(personal_phone_code_text.getText().toString())) {
                showToast("请输入正确的手机号");
                return;
            }
            // The typed number must equal the phone in the stored user record, so a code can only
            // be requested for the bound number.
            if (!userInfro.getPhone().equals(personal_phone_code_text.getText().toString())) {
                showToast("请输入当前绑定的手机号");
                return;
            }
            // Disabling the button blocks repeat taps until the countdown's onFinish enables it
            // again.
            personal_phone_code_bt.setText("获取验证码");
            personal_phone_code_bt.setEnabled(false);
            personal_phone_code_bt.setSelected(true);
            HttpUtil.senphoneMessage(personal_phone_code_text.getText().toString(), new HttpCallBack() {
                @Override
                public void onSuccess(String response) {
                    LoadingDialogUtils.closeLoadingDialog();
                    Log.i("honeMessage", response);
                    // For a reply other than "200", the server's msg text is shown as the toast.
                    if (JSONParser.getStringFromJsonString("code", response).equals("200")) {
                        showToast("验证码发送成功");
                    } else {
                        showToast(JSONParser.getStringFromJsonString("msg", response));
                    }
                }

                @Override
                public void onFailure(String response) {
                    LoadingDialogUtils.closeLoadingDialog();
                }
            });
            // The countdown starts as soon as the request is issued, whether or not the send later
            // succeeds.
            countDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating the button after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 修改密码
     */
    private void changePasswordHttp() {
        // The loading dialog opens before the request, and each callback below closes it.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        if (null != userInfro) {
            // Sends the user id together with the phone, code and new password exactly as entered.
            HttpUtil.changePasswordHttp(Integer.valueOf(userInfro.getUserId()), personal_phone_code_text.getText().toString(), personal_phone_code.getText().toString(), personal_mima_code.getText().toString(), new HttpCallBack() {
                @Override
                public void onSuccess(String response) {
                    LoadingDialogUtils.closeLoadingDialog();
                    LogUtil.printJson(TAG, "修改密码", response);
                    String code = JSONParser.getStringFromJsonString("code", response);
                    if ("200".equals(code)) {
                        // On success, every open activity is closed and LoadingActivity is
                        // started, so the app resumes from that screen.
                        ActivityTaskManeger.getInstance().closeAllActivity();
                        startAty(LoadingActivity.class);
                    } else {
                        showToast(JSONParser.getStringFromJsonString("msg", response));
                    }
                }

                @Override
                public void onFailure(String response) {
                    LogUtil.printJson(TAG, "", null);
                    LoadingDialogUtils.closeLoadingDialog();
                    // Any failure gets the same generic toast, and the entered values stay in
                    // place for another try.
                    showToast("修改密码失败");
                }
            });
        }
    }





}
