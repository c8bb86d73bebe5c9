/*
 * Runs a two-step phone-number change screen: the user first confirms a code sent to the stored
 * phone, then enters a new number with its own code and submits. The current step is not kept in a
 * field but read from the right-hand toolbar label, "下一步" for step one and "提交" for step two, so
 * onClick, setEnable, the timer and the back handlers all branch on that text.
 * HttpUtil.senphoneMessage requests codes, and codeIsOk checks both steps through
 * HttpUtil.changeUserPhone, whose success callback either switches steps or saves the new phone.
 * One shared CountDownTimer and the countTimr counter drive the resend countdown for whichever
 * step is showing.
 */
package com.valvavan.zhms.shyz.activity.myself;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.PhoneObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.EditTextUtil;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.PropertyPhoneDialog;
import com.valvavan.zhms.shyz.witget.dialog.TipePhoneDailog;
import com.yanzhenjie.sofia.Sofia;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_personal_change_phon)
public class PersonalChangePhonActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = PersonalChangePhonActivity.class.getSimpleName();
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    TextView tool_title;
    @ViewInject(R.id.tool_title_next)
    TextView tool_title_next;
    @ViewInject(R.id.change_phone_bottom)
    LinearLayout change_phone_bottom;
    @ViewInject(R.id.ev_personal_phone_code)
    EditText ev_personal_phone_code;
    @ViewInject(R.id.tv_personal_phone_code)
    TextView tv_personal_phone_code;
    @ViewInject(R.id.personal_phone_code_container)
    LinearLayout personal_phone_code_container;
    @ViewInject(R.id.personal_phone_code)
    EditText personal_phone_code;
    @ViewInject(R.id.personal_phone_code_bt)
    TextView personal_phone_code_bt;
    @ViewInject(R.id.personal_phone_code_container_two)
    LinearLayout personal_phone_code_container_two;
    @ViewInject(R.id.personal_phone_code_text)
    EditText personal_phone_code_text;
    @ViewInject(R.id.change_phone_rootview)
    RelativeLayout change_phone_rootview;
    @ViewInject(R.id.wuye)
    TextView wuye;

    /**
     * Seconds shown in the resend label. Each timer tick prints it and then decrements it, and
     * setEnable resets it to 60, so a fresh countdown reads 60S, 59S and so on.
     */
    private int countTimr = 60;
    /**
     * Cached in init; codeIsOk uses it for the user id and to store the new phone after step two
     * succeeds.
     */
    private UserLocalObj userLocalObj;
    private CountDownTimer countDownTimer;

    @Override
    protected void init() {
        Sofia.with(mActivity).statusBarDarkFont();
        tool_title.setText("修改手机号");
        tool_title_next.setText("下一步");
        tool_back.setOnClickListener(this);
        tool_title_next.setOnClickListener(this);
        tv_personal_phone_code.setOnClickListener(this);
        personal_phone_code_bt.setOnClickListener(this);
        wuye.setOnClickListener(this);
        userLocalObj = ConstantParser.getUserLocalObj();

        // One 60-second timer ticking each second serves both steps. setEnable(false) starts it,
        // and setEnable(true) or onFinish stops it.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick checks the toolbar label, so it updates the resend button of whichever
                // step is showing at that moment.
                if (tool_title.getText().equals("修改手机号") && tool_title_next.getText().equals("下一步")) {
                    tv_personal_phone_code.setText(countTimr-- + "S 后重新获取");
                } else if (tool_title.getText().equals("修改手机号") && tool_title_next.getText().equals("提交")) {
                    personal_phone_code_bt.setText(countTimr-- + "S 后重新获取");
                }
            }

            @Override
            public void onFinish() {
                setEnable(true);
            }
        };

        EditTextUtil.hideSoftInput(this,change_phone_rootview);
    }

    /**
     * Switches the current step's resend button. With false it disables the button, marks it
     * selected and starts the countdown. With true it re-enables it, restores "获取验证码" and cancels
     * the countdown. Both branches first reset countTimr to 60, and in step one both also clear
     * the code field. The null checks matter once onDestroy has cleared the timer.
     */
    private void setEnable(boolean isEnable) {
        countTimr = 60;
        if (isEnable) {
            if (tool_title.getText().equals("修改手机号") && tool_title_next.getText().equals("下一步")) {
                tv_personal_phone_code.setText("获取验证码");
                tv_personal_phone_code.setEnabled(true);
                tv_personal_phone_code.setSelected(false);
                ev_personal_phone_code.setText("");
            } else if (tool_title.getText().equals("修改手机号") && tool_title_next.getText().equals("提交")) {
                personal_phone_code_bt.setText("获取验证码");
                personal_phone_code_bt.setEnabled(true);
                personal_phone_code_bt.setSelected(false);
            }
            if (countDownTimer!=null) {
                countDownTimer.cancel();
            }
        } else {
            if (tool_title.getText().equals("修改手机号") && tool_title_next.getText().equals("下一步")) {
                tv_personal_phone_code.setText("获取验证码");
                tv_personal_phone_code.setEnabled(false);
                tv_personal_phone_code.setSelected(true);
                ev_personal_phone_code.setText("");
            } else if (tool_title.getText().equals("修改手机号") && tool_title_next.getText().equals("提交")) {
                personal_phone_code_bt.setText("获取验证码");
                personal_phone_code_bt.setEnabled(false);
                personal_phone_code_bt.setSelected(true);
            }
            if (countDownTimer!=null) {
                countDownTimer.start();
            }
        }

    }

    @Override
    public void onClick(View view) {
        // In step two, toolbar back returns to step one, restoring its layout and resetting the
        // countdown. In step one it closes the screen through ActivityTaskManeger.
        if (view.getId() == R.id.tool_back) {
            if (tool_title.getText().equals("修改手机号") && tool_title_next.getText().equals("提交")) {
                setEnable(true);
                tool_title_next.setText("下一步");
                change_phone_bottom.setVisibility(View.VISIBLE);
                personal_phone_code_container.setVisibility(View.VISIBLE);
                personal_phone_code_container_two.setVisibility(View.GONE);
                ev_personal_phone_code.setText("");
            } else {
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
            }
        } else if (view.getId() == R.id.tool_title_next) {
            // Step one sends an empty phone with the code from the current number, and step two
            // sends the new number with its code. An empty field stops here with a toast and sends
            // no request.
            if (tool_title_next.getText().toString().equals("下一步")) {
                if (TextUtils.isEmpty(ev_personal_phone_code.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                //更新修改手机号
                codeIsOk("", ev_personal_phone_code.getText().toString());
            } else {
                if (TextUtils.isEmpty(personal_phone_code_text.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(personal_phone_code.getText().toString())) {
                    showToast("请输入验证码");
                    return;
                }
                codeIsOk(personal_phone_code_text.getText().toString(), personal_phone_code.getText().toString());
            }
        } else if (view.getId() == R.id.tv_personal_phone_code) {
            // Requests a code for the locally stored phone. Only a successful reply disables the
            // button and starts the countdown, and the server's msg text is shown as a toast.
            LoadingDialogUtils.createLoadingDialog(mActivity).show();
            UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                HttpUtil.senphoneMessage(userLocalObj.getPhone(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("修改手机号 验证码 = ", result);
                        setEnable(false);
                        showToast(JSONParser.getStringFromJsonString("msg", result));
                    }

                    @Override
                    public void onFailure(String msg) {
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
            }

        } else if (view.getId() == R.id.personal_phone_code_bt) {
            // Step two requests a code for the new-phone field's text as typed, and the reply is
            // handled the same way as in step one.
            HttpUtil.senphoneMessage(personal_phone_code_text.getText().toString(), new HttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    LoadingDialogUtils.closeLoadingDialog();
                    Log.i("修改手机号 修改时 验证码 = ", result);
                    setEnable(false);
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                }

                @Override
                public void onFailure(String msg) {
                    LoadingDialogUtils.closeLoadingDialog();
                }
            });
        } else if (view.getId() == R.id.wuye) {
            loadPropertyPhone();
        }
    }

    /**
     * 检查验证码是否正确
     */
    private void codeIsOk(String phone, String code) {

        // Both steps call the same endpoint; the phone argument is empty in step one.
        // Integer.valueOf parses the stored user id and throws NumberFormatException if it is not
        // a decimal integer.
        HttpUtil.changeUserPhone(Integer.valueOf(userLocalObj.getUserId()), phone, code, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Success depends on the response's "code" field being the string "200", not on
                // onSuccess being called. Any other value shows the server's msg instead.
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    // The first setEnable(true) runs while the label still reads "下一步", so it
                    // resets the step-one button and stops the timer. The second runs after the
                    // label becomes "提交", so it resets the step-two button. Without either call,
                    // that step's button would keep its disabled countdown state.
                    if (tool_title_next.getText().toString().equals("下一步")) {
                        setEnable(true);
                        tool_title_next.setText("提交");
                        change_phone_bottom.setVisibility(View.GONE);
                        personal_phone_code_container.setVisibility(View.GONE);
                        personal_phone_code_container_two.setVisibility(View.VISIBLE);
                        personal_phone_code_text.setText("");
                        personal_phone_code.setText("");
                        setEnable(true);
                    } else {
                        showToast("修改成功");
                        // The new number reaches the local user record only here. It comes from
                        // the phone argument captured when codeIsOk was called, and the record is
                        // saved before the screen closes.
                        userLocalObj.setPhone(phone);
                        userLocalObj.save();
                        ActivityTaskManeger.getInstance().closeActivity(mActivity);
                    }
                } else {
                    String msg = JSONParser.getStringFromJsonString("msg", result);
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(String msg) {
                // A transport failure shows a generic toast and leaves the current step unchanged.
                showToast("修改失败");
            }
        });
    }

    /**
     * Fetches the phone list for the stored property id, parses it into PhoneObj and lists its
     * rows in a dialog. Choosing a row opens a PropertyPhoneDialog for that row's number.
     */
    private void loadPropertyPhone() {
        HttpUtil.propertyPhone(Integer.valueOf(ConstantParser.getUserLocalObj().getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.d(TAG, "onSuccess: 物业电话 "+result);
                PhoneObj obj = JSONParser.JSON2Object(result, PhoneObj.class);
                TipePhoneDailog dailog = new TipePhoneDailog(PersonalChangePhonActivity.this, R.style.Dialog_Msg_two, obj.getRows(), new TipePhoneDailog.OnTipeCloseListener() {
                    @Override
                    public void onClick(PhoneObj.RowsBean bean) {
                        new PropertyPhoneDialog(PersonalChangePhonActivity.this, R.style.Dialog_Msg_two,bean.getPhone()).show();
                    }
                });
                dailog.setTitle("物业电话");
                dailog.show();
            }

            @Override
            public void onFailure(String msg) {
                showToast("加载失败，请重试");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would write to the views, and nulling the field
        // makes later setEnable calls skip the timer.
        if (countDownTimer!=null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Hardware back mirrors the toolbar back button. In step two it returns to step one and
        // consumes the event by returning true. Otherwise it closes the screen and falls through
        // to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (tool_title.getText().equals("修改手机号") && tool_title_next.getText().equals("提交")) {
                setEnable(true);
                tool_title_next.setText("下一步");
                change_phone_bottom.setVisibility(View.VISIBLE);
                personal_phone_code_container.setVisibility(View.VISIBLE);
                personal_phone_code_container_two.setVisibility(View.GONE);
                ev_personal_phone_code.setText("");
                return true;
            } else {
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
            }
        }

        return super.onKeyUp(keyCode, event);
    }
}
