/*
 * Lets the user reset a password with a phone number, an SMS code and a new password. A text
 * watcher on the phone field keeps the nextStop flag and the reset button's background in step
 * with whether the number is valid. tvForgetCheckCode checks the number again and requests a code.
 * A successful reply starts a 60-second countdown that keeps the send button disabled. The reset
 * tap needs a valid phone and two non-empty fields, then posts all three values. A "200" reply
 * returns the phone number to the caller with result code 2 and finishes.
 */
package com.valvavan.zhms.shyz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.StringUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_forget_password)
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.rl_back)
    private RelativeLayout rl_back;
    @ViewInject(R.id.et_common_account)//手机号
    private EditText et_common_account;
    @ViewInject(R.id.et_forget_password)//验证码
    private EditText et_forget_password;
    @ViewInject(R.id.tv_reset_passworld)
    private TextView tv_reset_passworld;
    @ViewInject(R.id.tv_send_yzm)//获取验证码
    private TextView tv_send_yzm;
    @ViewInject(R.id.et_forget_passworld_number) // 新密码
    private EditText et_forget_passworld_number;

    /**
     * String flag, "1" when the phone field holds a valid number and "0" otherwise; only the
     * watcher writes it and onClick reads it.
     */
    private String nextStop = "0";
    @Override
    protected void init() {
        rl_back.setOnClickListener(this);
        tv_reset_passworld.setOnClickListener(this);
        // Only the phone field is watched; the code and new-password fields are checked only when
        // reset is tapped.
        et_common_account.addTextChangedListener(textWatcher);

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimming makes whitespace-only input count as empty, which gets the bt_gray
            // background rather than the bt_gray02 used for non-empty invalid input.
            if (et_common_account.getText().toString().trim().equals("")) {
                nextStop = "0";
                tv_reset_passworld.setBackgroundResource(R.drawable.bt_gray);
            } else if (et_common_account.getText().toString().length() == 11 && StringUtils.isMobileNO(et_common_account.getText().toString())) {
                nextStop = "1";
                tv_reset_passworld.setBackgroundResource(R.drawable.load_bg_green02);
                // The keyboard is hidden as soon as the number becomes valid.
                hideKeyboard(tv_reset_passworld);
            } else {
                nextStop = "0";
                tv_reset_passworld.setBackgroundResource(R.drawable.bt_gray02);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Runs 60000 ms, ticking every 1000 ms; integer division shows whole seconds, e.g. 59999 ms
     * left displays "59s".
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_send_yzm.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tv_send_yzm.setText("重新发送");
            // Makes the send button clickable again once the countdown ends.
            tv_send_yzm.setClickable(true);
        }
    };

    private void hideKeyboard(View v) {
        InputMethodManager immm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (immm != null) {
            immm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 获取验证码
     *
     * @param view
     */
    public void tvForgetCheckCode(View view) {
        // Repeats the watcher's checks but reports each failure with a toast instead of restyling
        // the button.
        if (et_common_account.getText().toString().trim().equals("")) {
            showToast("手机号不能为空");
            return;
        }
        if (et_common_account.getText().toString().length() == 11 && StringUtils.isMobileNO(et_common_account.getText().toString())) {
            //倒计时60秒
            tvCheckCode();
        } else {
            showToast("手机号输入有误");
        }

    }

    /**
     * Does no validation itself; callers must check the number first, as tvForgetCheckCode does.
     */
    public void tvCheckCode() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.senphoneMessage(et_common_account.getText().toString(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("honeMessage", result);
                showToast(JSONParser.getStringFromJsonString("msg", result));
                // The countdown starts and the button is disabled on any successful HTTP reply,
                // whatever code its body carries; the server's msg is shown either way.
                timer.start();
                tv_send_yzm.setClickable(false);
            }

            @Override
            public void onFailure(String result) {
                // Failure only closes the dialog: no toast, no countdown, and the button stays
                // clickable.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_reset_passworld:
                // Checks run in order (phone flag, then new password, then code), and only the
                // first failing one is reported.
                if (nextStop.equals("1")) {
                    if (TextUtils.isEmpty(et_forget_passworld_number.getText().toString())) {
                        showToast("密码不能为空");
                    }else if (TextUtils.isEmpty(et_forget_password.getText().toString())) {
                        showToast("验证码不能为空");
                    } else {
                        forgetPasswordHttp();
                    }
                } else {
                    showToast("手机号不正确");
                }
                break;
            default:
                break;
        }
    }

    private void forgetPasswordHttp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Arguments are passed in the order phone, SMS code, new password.
        HttpUtil.forgetPasswordHttp(et_common_account.getText().toString(), et_forget_password.getText().toString(), et_forget_passworld_number.getText().toString(),new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("forgetPassword", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    Intent it = new Intent();
                    it.putExtra("RESULT", et_common_account.getText().toString().trim());
                    // Result code 2 carries the trimmed phone number under RESULT back to the
                    // starting screen.
                    setResult(2, it);
                    finish();
                }
                // The server's msg is toasted for both success and error codes.
                showToast(JSONParser.getStringFromJsonString("msg", result));
            }

            @Override
            public void onFailure(String result) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //计时器，销毁
        timer.cancel();
    }
}
