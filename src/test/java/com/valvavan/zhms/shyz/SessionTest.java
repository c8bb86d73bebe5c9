/*
 * Covers the life of a session. The launcher checks the stored token with the server.
 * LoadingActivity checks the account and password before it asks the server, and it stores a
 * UserLocalObj when the log-in succeeds. ForgetPasswordActivity checks the code and returns result
 * code 2 with the account to the log-in screen. Two routes end an expired session: MainActivity's
 * requests after a log-in elsewhere, and a 401 through HttpUtil. ConstantParser.getUserLocalObj is
 * read to see whether the user is still stored.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.valvavan.zhms.shyz.activity.ForgetPasswordActivity;
import com.valvavan.zhms.shyz.activity.LaunchActivity;
import com.valvavan.zhms.shyz.activity.LoadingActivity;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Launch, log-in, the forgotten password and the forced re-login. */
public class SessionTest extends JobTest {

    @Test
    public void launchOpensTheWorkbenchOnlyForATokenTheServerAccepts() {
        signIn(101);
        // With a good stored user, the launcher goes to the workbench and sends the phone to
        // /user/app.
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
        assertEquals(PHONE, server.lastRequest("/user/app").get("phone"));

        UserLocalObj local = signIn(101);
        // A replaced token is one the server rejects. The launcher must then go to log-in and
        // clear the stored user.
        local.setToken("expired");
        local.save();
        assertEquals(LoadingActivity.class.getName(), launch().getComponent().getClassName());
        assertNull(ConstantParser.getUserLocalObj());
    }

    @Test
    public void logInRefusesABlankAccountAndAWrongPasswordThenStoresTheUser() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // An account of only spaces is refused on the device: a toast appears and no log-in
        // request is sent.
        logIn(loading, "   ", PASSWORD);
        assertEquals("账号输入有误", lastToast());
        assertNull(server.lastRequest("/manager/checkLoginByApp"));

        // Resetting makes the wait below see a toast from this attempt, not the one left from the
        // blank account.
        ShadowToast.reset();
        logIn(loading, "13800000002", "654321");
        // A wrong password gets the same toast text as a bad account, but only after the server
        // replies, hence the longer wait.
        assertTrue(idleUntil(() -> "账号输入有误".equals(lastToast()), 10000));
        assertNull(ConstantParser.getUserLocalObj());

        logIn(loading, "13800000002", PASSWORD);
        assertEquals(MainActivity.class.getName(), nextStarted(10000).getComponent().getClassName());
        UserLocalObj local = ConstantParser.getUserLocalObj();
        JsonObject user = server.find("users", 102);
        // The stored fields copy server user 102: the user id and property id as text, the job id
        // as a number, and the token exactly.
        assertEquals("102", local.getUserId());
        assertEquals("1", local.getPropertyId());
        assertEquals(user.get("token").getAsString(), local.getToken());
        assertEquals(2, local.getJobId());
        assertEquals("13800000002", local.getPhone());

        // A new log-in screen starts with no account: the last screen's valid account doesn't carry over.
        ShadowToast.reset();
        // A fresh log-in screen with only the password typed must refuse the empty account.
        LoadingActivity again = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_common_passworld)).setText(PASSWORD);
        again.findViewById(R.id.tv_fast_loading).performClick();
        assertEquals("账号输入有误", lastToast());
        // A refused attempt leaves the previously stored user in place.
        assertEquals("102", ConstantParser.getUserLocalObj().getUserId());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeSentToThePhone() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        withText(loading.getWindow().getDecorView(), "忘记密码").performClick();
        // The request intent is kept so the reset screen's result can be replayed into the log-in
        // screen later.
        Intent request = nextStarted(3000);
        ForgetPasswordActivity forget = open(request);
        EditText code = forget.findViewById(R.id.et_forget_password);
        ((EditText) forget.findViewById(R.id.et_common_account)).setText(PHONE);
        ((EditText) forget.findViewById(R.id.et_forget_passworld_number)).setText("654321");
        // Resetting with an empty code is refused on the device, and no modify request is sent.
        forget.findViewById(R.id.tv_reset_passworld).performClick();
        assertEquals("验证码不能为空", lastToast());
        assertNull(server.lastRequest("/manager/modifyPassWord"));

        View send = forget.findViewById(R.id.tv_send_yzm);
        send.performClick();
        // The send button turning unclickable is the signal that the code request was handled.
        assertTrue(idleUntil(() -> !send.isClickable(), 10000));
        String sent = server.records("checkCode").get(0).get("checkCode").getAsString();
        // The wrong code is whichever of 111111 and 222222 differs from the code the server
        // recorded, so it is sure to mismatch.
        code.setText(sent.equals("111111") ? "222222" : "111111");
        forget.findViewById(R.id.tv_reset_passworld).performClick();
        assertTrue(idleUntil(() -> "验证码错误".equals(lastToast()), 10000));
        // A wrong code leaves the stored password unchanged.
        assertEquals(PASSWORD, server.find("users", 101).get("password").getAsString());

        code.setText(sent);
        forget.findViewById(R.id.tv_reset_passworld).performClick();
        assertTrue(idleUntil(forget::isFinishing, 10000));
        assertEquals("654321", server.find("users", 101).get("password").getAsString());
        ShadowActivity result = shadowOf(forget);
        // Result code 2 and its intent are replayed into the log-in screen, which then fills the
        // account field with the phone.
        assertEquals(2, result.getResultCode());
        shadowOf(loading).receiveResult(request, 2, result.getResultIntent());
        assertEquals(PHONE, ((EditText) loading.findViewById(R.id.et_common_account)).getText().toString());
        ((EditText) loading.findViewById(R.id.et_common_passworld)).setText("654321");
        loading.findViewById(R.id.tv_fast_loading).performClick();
        // The new password now logs in and opens the workbench.
        assertEquals(MainActivity.class.getName(), nextStarted(10000).getComponent().getClassName());
    }

    @Test
    public void anExpiredSessionEndsAtTheLogInScreen() throws Exception {
        // 406: the account logged in elsewhere; send posts "重新登录" and MainActivity acts on it.
        signIn(101);
        // This direct log-in gives the server a newer log-in for the same account, so the token
        // stored on the device no longer matches.
        logInElsewhere(PHONE, PASSWORD);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(LoadingActivity.class.getName(), nextStarted(10000).getComponent().getClassName());
        assertEquals("登录过期，或在别处登录", lastToast());
        assertNull(ConstantParser.getUserLocalObj());
        // The first workbench is ended before the second case begins.
        main.destroy();

        // 401 through send02: it opens LoadingActivity itself.
        UserLocalObj local = signIn(101);
        local.setToken("expired");
        local.save();
        // A snapshot of complaint 1, taken so the test can show the rejected modify call changed
        // nothing.
        String complaint = server.find("complaint", 1).toString();
        // Both callbacks are empty because the test watches only the activity start and the server
        // record.
        HttpUtil.workReportComplaintModifyCanse(1, 3, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFailure(String result) {
            }
        });
        assertEquals(LoadingActivity.class.getName(), nextStarted(10000).getComponent().getClassName());
        assertEquals(complaint, server.find("complaint", 1).toString());
    }

    /**
     * Builds the launcher, taps its root view and returns whatever it starts within 10000 ms.
     */
    private static Intent launch() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        launch.findViewById(R.id.cl_launch).performClick();
        return nextStarted(10000);
    }

    private static void logIn(LoadingActivity loading, String account, String password) {
        ((EditText) loading.findViewById(R.id.et_common_account)).setText(account);
        ((EditText) loading.findViewById(R.id.et_common_passworld)).setText(password);
        loading.findViewById(R.id.tv_fast_loading).performClick();
    }

    /** A log-in of the same account from another device, straight to the server. */
    private void logInElsewhere(String phone, String password) throws Exception {
        // A POST with a JSON body goes to the test server's log-in path, bypassing the app's HTTP
        // code; the assertion requires a 200 reply.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.root() + "/manager/checkLoginByApp").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            // The body is built by string joining, so phone and password must not contain quotes.
            out.write(("{\"userName\":\"" + phone + "\",\"password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, connection.getResponseCode());
    }
}
