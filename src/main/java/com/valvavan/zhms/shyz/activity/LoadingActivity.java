/*
 * Login screen. The account field's watcher tracks whether an account has been entered and
 * recolors the login button. The button's click checks that flag and a password of 6 to 8
 * characters. commonLoadingHttp then deletes the local user rows, posts the credentials and, on a
 * "200" reply, saves the returned user fields, sets the push alias to the account and opens
 * MainActivity. A repeated click on the denglu image records the domain mode, rlHiddenOrShow
 * toggles password masking, and the forgot-password screen can send back an account to prefill.
 */
package com.valvavan.zhms.shyz.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.FastLoadingObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.OnMultiClickListener;
import com.valvavan.zhms.shyz.utils.SharedpreferencesUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.yanzhenjie.sofia.Sofia;

import org.litepal.LitePal;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_loading)
public class LoadingActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = LoadingActivity.class.getSimpleName();

    @ViewInject(R.id.et_common_passworld)
    private EditText et_common_passworld;

    @ViewInject(R.id.et_common_account)
    private EditText et_common_account;

    @ViewInject(R.id.tv_fast_loading)
    private TextView tv_fast_loading;


    @ViewInject(R.id.yanjin)
    ImageView yanjin;

    /**
     * Parsed reply of the last successful login; only the success callback writes it.
     */
    private FastLoadingObj fastLoadingObj;

    /**
     * "1" while the account field has non-blank text, "0" otherwise. Only the account watcher sets
     * it, and login is refused unless it is "1". Each instance of this activity starts with "0".
     */
    private String nextStop = "0";


    /**
     * Whether the password is currently shown as plain text; rlHiddenOrShow flips it together with
     * the field's transformation and the eye icon.
     */
    private boolean isPasswordShown = false;

    @ViewInject(R.id.denglu)
    ImageView denglu;

    /**
     * Fires only after the click pattern set in init with setContinuous(5, 1000L) on the denglu
     * image. It stores ConstantParser.isOnline() under "isOnline" and toasts the online or the
     * local domain message for that value; isOnline() is called once for each, so both reflect its
     * value at that moment.
     */
    private OnMultiClickListener onMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            SharedpreferencesUtil.getInstance(mActivity).putBoolean("isOnLine", ConstantParser.isOnline());
            showToast(ConstantParser.isOnline() ? "切换为线上域名":"切换为本地域名");

        }
    };

    @Override
    protected void init() {
        Sofia.with(mActivity).statusBarDarkFont();
        initEvent();
        onMultiClickListener.setContinuous(5, 1000L);
        denglu.setOnClickListener(onMultiClickListener);
    }

    private void initEvent() {
        tv_fast_loading.setOnClickListener(this);
        et_common_account.addTextChangedListener(textWatcher);
        et_common_passworld.addTextChangedListener(textWatcherTwo);
    }

    /**
     * Hides the soft keyboard, then toggles the field. If the password is shown, it masks it with
     * PasswordTransformationMethod and sets hidden_bg. Otherwise it reveals the text with
     * HideReturnsTransformationMethod and sets srk_eye2.
     */
    public void rlHiddenOrShow(View view) {
        hideKeyboard(view);
        if (isPasswordShown) {
            et_common_passworld.setTransformationMethod(PasswordTransformationMethod.getInstance());
            isPasswordShown = false;
            yanjin.setBackgroundResource(R.mipmap.hidden_bg);

        } else {
            et_common_passworld.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            isPasswordShown = true;
            yanjin.setBackgroundResource(R.mipmap.srk_eye2);

        }

    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard(View view) {
        // The window token comes from the passed view, so the keyboard is hidden for the window
        // holding that view; a null service skips the call.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * @description 点击事件
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_fast_loading:
                // Login proceeds only if the account watcher has set nextStop to "1" and the
                // password holds 6 to 8 characters. For example, "12345" (5) gets the length toast
                // and "1234567" (7) calls commonLoadingHttp. An empty account gets the account
                // toast whatever the password.
                if (nextStop.equals("1")) {
                    if (!TextUtils.isEmpty(et_common_passworld.getText().toString()) && et_common_passworld.getText().toString().length() >= 6 && et_common_passworld.getText().toString().length() <= 8) {
                        commonLoadingHttp();
                    } else {
                        showToast("请输入6-8密码");
                    }
                } else {
                    showToast("账号输入有误");
                }
                break;
        }
    }


    /**
     * @description 登录接口
     */

    private void commonLoadingHttp() {

        // Every stored UserLocalObj row is deleted before the request, so a failed or rejected
        // login leaves no saved user.
        LitePal.deleteAll(UserLocalObj.class);

        // Both callbacks close this dialog before doing anything else.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.commonLoadingHttp(et_common_account.getText().toString().trim(), et_common_passworld.getText().toString().trim(), new HttpCallBack() {
            @Override
            public void onSuccess(String content) {
                LoadingDialogUtils.closeLoadingDialog();

                LogUtil.printJson(TAG, "登陆", content);
                // Only a top-level "code" of "200" counts as success; any other code, including a
                // missing one, shows the account error toast.
                String code = JSONParser.getStringFromJsonString("code", content);
                if ("200".equals(code)) {
                    fastLoadingObj = JSONParser.JSON2Object(content, FastLoadingObj.class);

                    // If ConstantParser.getUserLocalObj() returns a row it is updated, otherwise a
                    // new row is built. Both branches copy the same server fields, store the typed
                    // account as the phone, reset photo and name to empty and clear the sign-out
                    // flag.
                    UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
                    if (userLocalObj == null) {
                        UserLocalObj localObj = new UserLocalObj();
                        localObj.setUserId(fastLoadingObj.getObject().getUserId());
                        localObj.setPropertyId(fastLoadingObj.getObject().getPropertyId());
                        localObj.setToken(fastLoadingObj.getObject().getToken());
                        localObj.setCharacterType(fastLoadingObj.getObject().getCharacterType());

                        localObj.setDepartmentId(fastLoadingObj.getObject().getDepartmentId());
                        localObj.setPhone(et_common_account.getText().toString());
                        localObj.setPhoto("");
                        localObj.setName("");
                        localObj.setSignout(false);

                        localObj.setJobId(fastLoadingObj.getObject().getJobId());
                        localObj.save();
                    } else {
                        userLocalObj.setUserId(fastLoadingObj.getObject().getUserId());
                        userLocalObj.setPropertyId(fastLoadingObj.getObject().getPropertyId());
                        userLocalObj.setToken(fastLoadingObj.getObject().getToken());
                        userLocalObj.setCharacterType(fastLoadingObj.getObject().getCharacterType());
                        userLocalObj.setDepartmentId(fastLoadingObj.getObject().getDepartmentId());
                        userLocalObj.setPhone(et_common_account.getText().toString());
                        userLocalObj.setPhoto("");
                        userLocalObj.setName("");
                        userLocalObj.setSignout(false);
                        userLocalObj.setJobId(fastLoadingObj.getObject().getJobId());
                        userLocalObj.save();
                    }
                    // The push alias is the account text as typed, untrimmed, sent with sequence
                    // 1.
                    JPushInterface.setAlias(mActivity, 1, et_common_account.getText().toString());

                    // MainActivity is started first; then every activity tracked by
                    // ActivityTaskManeger is closed.
                    startAty(MainActivity.class);
                    ActivityTaskManeger.getInstance().closeAllActivity();
                } else {
                    showToast("账号输入有误");
                }
            }

            @Override
            public void onFailure(String message) {
                LoadingDialogUtils.closeLoadingDialog();

                showToast("网络错误");
            }
        });
    }


    /**
     * Request code 1 pairs with the check in onActivityResult.
     */
    public void tvForgetPassword(View view) {
        startActivityForResult(new Intent(this, ForgetPasswordActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 2 fills the account from the "RESULT" extra. setText fires
        // the account watcher, so nextStop and the button color follow the new text.
        if (requestCode == 1 && resultCode == 2) {
            et_common_account.setText(data.getStringExtra("RESULT"));
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        //输入文本之后调用此方法
        @Override
        public void afterTextChanged(Editable s) {

            //设置新的光标所在位置
            et_common_account.setSelection(s.toString().length());

        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            // Reads the field rather than s and trims it, so "   " counts as empty: nextStop
            // becomes "0" and the button turns gray. Any other text gives "1" and the green
            // button.
            if (et_common_account.getText().toString().trim().equals("")) {
                nextStop = "0";
                tv_fast_loading.setBackgroundResource(R.drawable.bt_gray);
            } else {
                nextStop = "1";
                tv_fast_loading.setBackgroundResource(R.drawable.load_bg_green);

            }
        }
    };

    private TextWatcher textWatcherTwo = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        }

        //输入文本之后调用此方法
        @Override
        public void afterTextChanged(Editable s) {

            //设置新的光标所在位置
            et_common_passworld.setSelection(s.toString().length());
        }

        @Override
        public void onTextChanged(CharSequence s, int i, int i1, int i2) {


        }
    };


}
