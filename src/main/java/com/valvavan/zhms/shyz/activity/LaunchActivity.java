/*
 * Splash screen that picks the next screen either after a one-second delay or at once on a tap.
 * The handler's message 1 and the tap both call goToMainActivity, and mRouting makes sure only the
 * first call does anything. With no stored user, or a user marked signed out, it goes to
 * LoadingActivity. Otherwise the stored phone's token is checked with the server: "200" leads to
 * MainActivity, while any other code or a failed request deletes all stored UserLocalObj rows and
 * goes to LoadingActivity.
 */
package com.valvavan.zhms.shyz.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.yanzhenjie.sofia.Sofia;

import org.litepal.LitePal;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_launch)
public class LaunchActivity extends BaseActivity {

    private static final String TAG = LaunchActivity.class.getSimpleName();

    @ViewInject(R.id.cl_launch)
    private RelativeLayout cl_launch;

    /**
     * Set on the first routing call and never cleared, so a tap racing the delayed message cannot
     * start two screens.
     */
    private boolean mRouting;

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1, the one posted in init, triggers routing.
            if (msg.what == 1) {
                goToMainActivity();
            }
        }
    };

    /**
     * 跳转到对应的主界面
     */
    private void goToMainActivity() {
        if (mRouting) {
            return;
        }
        mRouting = true;
        UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj == null) {
            startAty(LoadingActivity.class);
            ActivityTaskManeger.getInstance().closeActivity(mActivity);
        } else {//如果没有退出登录，则直接进入主界面
            if (userLocalObj.isSignout()) {
                startAty(LoadingActivity.class);
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
            } else {
                checkToken();
            }
        }
    }

    private void checkToken(){
        // The stored user is read again here; this is reached only after goToMainActivity found it
        // non-null and not signed out.
        HttpUtil.checkToken(ConstantParser.getUserLocalObj().getPhone(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.printJson(TAG,"验证token",result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    startAty(MainActivity.class);
                    ActivityTaskManeger.getInstance().closeActivity(mActivity);
                }else {
                    // Clearing the stored user means the next launch finds none and goes straight
                    // to LoadingActivity without a token check.
                    LitePal.deleteAll(UserLocalObj.class);//清空本地用户数据
                    startAty(LoadingActivity.class);
                    ActivityTaskManeger.getInstance().closeActivity(mActivity);
                }

            }

            @Override
            public void onFailure(String result) {
                LitePal.deleteAll(UserLocalObj.class);//清空本地用户数据
                startAty(LoadingActivity.class);
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
            }
        });
    }

    @Override
    protected void init() {
        Sofia.with(mActivity).statusBarDarkFont();
        initEvent();
        // Routes after 1000 ms unless a tap gets there first.
        mHandler.sendEmptyMessageDelayed(1, 1000);
    }

    private void initEvent() {
        cl_launch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the pending delayed message before routing immediately.
                mHandler.removeCallbacksAndMessages(null);
                goToMainActivity();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending messages so the delayed routing cannot fire after the screen is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        ActivityTaskManeger.getInstance().closeActivity(mActivity);
    }
}
