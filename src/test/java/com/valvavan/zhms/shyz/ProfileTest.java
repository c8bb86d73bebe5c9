/*
 * Covers the mine tab and the profile screens as user 101 against the test server. The tests cover
 * profile fields, avatar and portrait uploads picked from the album, and a phone change confirmed
 * first with a code for the old number and then for the new one. They also cover a password change
 * followed by a fresh log-in, logging out, and the on-duty toggle. mineTab() builds the workbench
 * into the workbench field, which closeWorkbench() destroys after each test. sentCode() reads
 * check codes from the server's records, and pickFromAlbum() relays the album picker's results by
 * hand.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.valvavan.zhms.shyz.activity.LaunchActivity;
import com.valvavan.zhms.shyz.activity.LoadingActivity;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.activity.myself.PersonalChangePasswordActivity;
import com.valvavan.zhms.shyz.activity.myself.PersonalChangePhonActivity;
import com.valvavan.zhms.shyz.activity.myself.PersonalDetailsActivity;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.fragment.MineFragment;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

/** Profile and account, and the on-duty status, from the mine tab. */
public class ProfileTest extends JobTest {

    @Test
    public void profileShowsTheUserAndTakesANewAvatarFromTheAlbum() throws Exception {
        signIn(101);
        mineTab().getView().findViewById(R.id.mine_icon).performClick();
        PersonalDetailsActivity details = open(nextStarted(3000));
        TextView name = details.findViewById(R.id.personal_name);
        // The profile loads from the server. Once the name shows, the job number, department, post
        // and phone are read in one go.
        assertTrue(idleUntil(() -> "张伟".equals(name.getText().toString()), 10000));
        assertEquals(Arrays.asList("GC001", "工程部", "物业经理", PHONE), Arrays.asList(
                text(details, R.id.personal_gonghao), text(details, R.id.personal_bumen),
                text(details, R.id.personal_gangwei), text(details, R.id.personal_phone_tv)));

        pickFromAlbum(details, R.id.personal_icon);
        // The new avatar counts as saved once the user's head path on the server starts with
        // upload/. The toast may come slightly later, so it is waited for and then asserted on its
        // own.
        assertTrue(idleUntil(() -> server.find("users", 101).get("head").getAsString().startsWith("upload/"), 10000));
        idleUntil(() -> "修改成功".equals(lastToast()), 3000);
        assertEquals("修改成功", lastToast());
    }

    @Test
    public void savedPortraitPhotosCloseOnlyTheProfile() throws Exception {
        signIn(101);
        MineFragment mine = mineTab();
        mine.getView().findViewById(R.id.mine_icon).performClick();
        PersonalDetailsActivity details = open(nextStarted(3000));
        // Saving the portrait closes the profile alone; the workbench under it stays open on tab
        // 2, the mine tab.
        pickFromAlbum(details, R.id.personal_renxaing);
        assertEquals("已上传成功", text(details, R.id.personal_renxaing));
        details.findViewById(R.id.tool_title_next).performClick();
        assertTrue(idleUntil(() -> "修改成功".equals(lastToast()), 10000));
        assertTrue(details.isFinishing());
        assertFalse(workbench.get().isFinishing());
        assertEquals(2, ((TabHost) workbench.get().findViewById(R.id.tabhost)).getCurrentTab());
    }

    /** Taps a photo row, then 从照片库选择, and hands back a picture from the album. */
    private void pickFromAlbum(PersonalDetailsActivity details, int row) throws Exception {
        details.findViewById(row).performClick();
        // The bottom menu's second entry must read 从照片库选择 before it is tapped.
        ViewGroup menu = ShadowDialog.getLatestDialog().findViewById(R.id.ll_bottom_menu);
        assertEquals("从照片库选择", ((TextView) menu.getChildAt(1)).getText().toString());
        menu.getChildAt(1).performClick();
        Intent album = nextStarted(3000);
        EasyPhotosActivity easyPhotos = open(album);
        // The album screen starts a content picker. The test answers it with the PNG from
        // picture(), then passes the album's result code and intent on to the profile.
        Intent pick = nextStarted(3000);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(easyPhotos).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));
        shadowOf(details).receiveResult(album, shadowOf(easyPhotos).getResultCode(), shadowOf(easyPhotos).getResultIntent());
    }

    @Test
    public void changePhoneChecksACodeForTheOldPhoneThenForTheNewOne() {
        signIn(101);
        // The profile is opened directly without the workbench, so mineTab() is not used and
        // workbench stays null.
        PersonalDetailsActivity details = open(new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivity.class));
        details.findViewById(R.id.personal_phone).performClick();
        PersonalChangePhonActivity change = open(nextStarted(3000));
        TextView next = change.findViewById(R.id.tool_title_next);
        ((EditText) change.findViewById(R.id.ev_personal_phone_code)).setText(sentCode(change, R.id.tv_personal_phone_code, PHONE));
        // The first code is checked for the old phone. The button turning into 提交 marks the second
        // step, and the stored phone is still unchanged at that point.
        next.performClick();
        assertTrue(idleUntil(() -> "提交".equals(next.getText().toString()), 10000));
        assertEquals(PHONE, server.find("users", 101).get("phone").getAsString());

        ((EditText) change.findViewById(R.id.personal_phone_code_text)).setText("13900000009");
        ((EditText) change.findViewById(R.id.personal_phone_code)).setText(sentCode(change, R.id.personal_phone_code_bt, "13900000009"));
        // The second code belongs to the new number; once the screen closes, both the server and
        // the locally kept user hold it.
        next.performClick();
        assertTrue(idleUntil(change::isFinishing, 10000));
        assertEquals("修改成功", lastToast());
        assertEquals("13900000009", server.find("users", 101).get("phone").getAsString());
        assertEquals("13900000009", ConstantParser.getUserLocalObj().getPhone());
    }

    @Test
    public void changedPasswordLogsInAgain() {
        signIn(101);
        PersonalDetailsActivity details = open(new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivity.class));
        details.findViewById(R.id.personal_mima).performClick();
        PersonalChangePasswordActivity change = open(nextStarted(3000));
        ((EditText) change.findViewById(R.id.personal_phone_code_text)).setText(PHONE);
        ((EditText) change.findViewById(R.id.personal_phone_code)).setText(sentCode(change, R.id.personal_phone_code_bt, PHONE));
        ((EditText) change.findViewById(R.id.personal_mima_code)).setText("abcdef");
        // Saving the password opens the log-in screen, and by then the server holds the new
        // password.
        change.findViewById(R.id.tool_title_next).performClick();
        LoadingActivity loading = open(nextStarted(10000));
        assertEquals("abcdef", server.find("users", 101).get("password").getAsString());

        ((EditText) loading.findViewById(R.id.et_common_account)).setText(PHONE);
        ((EditText) loading.findViewById(R.id.et_common_passworld)).setText("abcdef");
        // Logging in with the new password must reach MainActivity.
        loading.findViewById(R.id.tv_fast_loading).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(10000).getComponent().getClassName());
    }

    @Test
    public void logoutSignsOutAndTheNextLaunchAsksForALogIn() {
        signIn(101);
        PersonalDetailsActivity details = open(new Intent(RuntimeEnvironment.getApplication(), PersonalDetailsActivity.class));
        details.findViewById(R.id.sign_out).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否退出？", ((TextView) dialog.findViewById(R.id.tipe_title)).getText().toString());
        // Confirming the 是否退出？ dialog opens the log-in screen and marks the locally kept user as
        // signed out.
        dialog.findViewById(R.id.tipe_ok).performClick();
        assertEquals(LoadingActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
        assertTrue(ConstantParser.getUserLocalObj().isSignout());

        // With that flag set, tapping a new launch screen goes to log-in and no /user/app request
        // is recorded.
        Robolectric.buildActivity(LaunchActivity.class).setup().get().findViewById(R.id.cl_launch).performClick();
        assertEquals(LoadingActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
        assertNull(server.lastRequest("/user/app"));
    }

    @Test
    public void onDutyToggleSendsTheWorkStatus() {
        signIn(101);
        TextView status = mineTab().getView().findViewById(R.id.work_statu_tv);
        // The status starts visible and unselected. Each tap flips the selection once the server
        // answers, storing workStatus "2" when turning on and "1" when turning off.
        assertEquals(View.VISIBLE, status.getVisibility());
        assertFalse(status.isSelected());

        status.performClick();
        assertTrue(idleUntil(() -> status.isSelected(), 10000));
        assertEquals("2", server.find("users", 101).get("workStatus").getAsString());
        status.performClick();
        assertTrue(idleUntil(() -> !status.isSelected(), 10000));
        assertEquals("1", server.find("users", 101).get("workStatus").getAsString());

        // two changes in flight at once: each caller hears its own reply
        int[] replies = new int[2];
        // Two requests are sent without waiting between them, and each callback counts into its
        // own slot. [1, 1] means every reply reached its own caller exactly once, while [2, 0]
        // would mean one caller heard both.
        for (int i = 0; i < 2; i++) {
            int caller = i;
            HttpUtil.personalInfroChange(101, String.valueOf(i + 1), new HttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    replies[caller]++;
                }

                @Override
                public void onFailure(String error) {
                }
            });
        }
        assertTrue(idleUntil(() -> replies[0] + replies[1] == 2, 5000));
        assertEquals("[1, 1]", Arrays.toString(replies));
    }

    /**
     * Set only by mineTab(), so tests that open the profile directly leave it null.
     */
    private ActivityController<MainActivity> workbench;

    @After
    public void closeWorkbench() {
        // Ends the workbench's lifecycle after each test that built one; the null check covers
        // tests that never did.
        if (workbench != null) {
            workbench.destroy();
        }
    }

    /** The mine tab of the workbench, once it shows the user. */
    private MineFragment mineTab() {
        workbench = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = workbench.get();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(2);
        main.getSupportFragmentManager().executePendingTransactions();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("我的");
        TextView name = mine.getView().findViewById(R.id.mine_name);
        // The tab counts as ready only once the user's name has loaded.
        assertTrue(idleUntil(() -> "张伟".equals(name.getText().toString()), 10000));
        return mine;
    }

    /** Taps the button that sends a check code and, once the app has the answer, gives the code sent to the phone. */
    private String sentCode(Activity activity, int button, String phone) {
        // The toast count is taken before the tap, so only a toast shown after it counts.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(button).performClick();
        String[] code = new String[1];
        assertTrue(idleUntil(() -> {
            // Every stored code for this phone is scanned and the last matching record in the list
            // wins. The wait also needs a new toast, showing the app has handled the reply before
            // the code is typed.
            for (JsonObject sent : server.records("checkCode")) {
                if (phone.equals(sent.get("phone").getAsString())) {
                    code[0] = sent.get("checkCode").getAsString();
                }
            }
            return code[0] != null && ShadowToast.shownToastCount() > toasts;
        }, 10000));
        return code[0];
    }

    private File picture() throws Exception {
        // Writes an 8 by 8 PNG into the app's cache under one fixed name, replacing the file on
        // each call.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        try (OutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String text(Activity activity, int id) {
        // Assumes the view is a TextView; any other view type fails with a ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
