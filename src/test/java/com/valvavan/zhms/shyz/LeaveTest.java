/*
 * Drives the leave screens under Robolectric as signed-in users and checks both the widgets and
 * what the test server stored or received. Each test signs in, opens the leave hub, and moves to
 * detail, reject, apply or approver screens by tapping views and opening the intent that each tap
 * starts. Wherever an answer arrives asynchronously, the test waits for it with idleUntil and a
 * timeout. Statuses and request parameters are read back through server.find, server.records and
 * server.lastRequest, so they are checked where they were saved or sent, not only on screen.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.valvavan.zhms.shyz.activity.task.ExamineDetailActivity;
import com.valvavan.zhms.shyz.activity.task.TurnDownActivity;
import com.valvavan.zhms.shyz.activity.task.VactionAgreeDetailActivity;
import com.valvavan.zhms.shyz.activity.task.VactionAllActivity;
import com.valvavan.zhms.shyz.activity.task.VactionBohuiDetailActivity;
import com.valvavan.zhms.shyz.activity.task.VactionMyDetailActivity;
import com.valvavan.zhms.shyz.activity.task.VactionTwoActivity;
import com.valvavan.zhms.shyz.activity.task.VactionTwoSPRActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Leave requests — approve, reject with a reason, details by status, withdraw, apply. */
public class LeaveTest extends OfficeJobTest {

    /**
     * Reads a view's text as a String. A missing id gives a NullPointerException, and a view that
     * is not a TextView gives a ClassCastException, so the test fails at this line.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void approveOneRejectAnotherAndSeeBothDetails() {
        // User 101 is the approver here: the later apply test names 101 as the reviewer, and its
        // request then shows up in rc_vaction_one.
        signIn(101);
        VactionAllActivity hub = open(hub(VactionAllActivity.class));
        row(hub.findViewById(R.id.rc_vaction_one), "李强 | ", "年假").performClick();
        ExamineDetailActivity request = open(nextStarted(3000));
        // The reason is filled in only when the detail request answers, so approving before it
        // arrives would act on a record that is not yet loaded.
        assertTrue(idleUntil(() -> "家中有事".equals(text(request, R.id.tv_reason)), 5000));
        request.findViewById(R.id.tv_tongyithree_detale).performClick();
        assertTrue(idleUntil(request::isFinishing, 5000));
        // Record 1 is checked on the server, where approval sets status to 2; rejection below sets
        // 3.
        assertEquals(2, server.find("vacation", 1).get("status").getAsInt());

        row(hub.findViewById(R.id.rc_vaction_one), "王芳 | ").performClick();
        open(nextStarted(3000)).findViewById(R.id.tv_bohuithree_detail).performClick();
        TurnDownActivity turnDown = open(nextStarted(3000));
        turnDown.findViewById(R.id.tv_vaction_turn_down).performClick();
        // An empty reason is stopped on the device: a toast appears and no /vacation/reject call
        // is made, as the next assertion shows.
        assertEquals("请输入驳回理由", lastToast());
        assertNull(server.lastRequest("/vacation/reject"));
        ((EditText) turnDown.findViewById(R.id.et_bohui)).setText("人手不足");
        turnDown.findViewById(R.id.tv_vaction_turn_down).performClick();
        assertTrue(idleUntil(turnDown::isFinishing, 5000));
        assertEquals(3, server.find("vacation", 2).get("status").getAsInt());

        // Reopened, the list leads each request to the detail of its new status.
        hub = open(hub(VactionAllActivity.class));
        // The rows now also carry a department after the separator, so the test matches on the
        // longer prefix to reach the same request.
        row(hub.findViewById(R.id.rc_vaction_one), "李强 | 工程部", "年假").performClick();
        VactionAgreeDetailActivity agreed = open(nextStarted(3000));
        // The approval date is taken from the first reviewUsers entry of record 1. The startsWith
        // check only confirms that it begins like a year from 2000 to 2099.
        String approvedAt = server.find("vacation", 1).getAsJsonArray("reviewUsers").get(0).getAsJsonObject().get("date").getAsString();
        assertTrue(approvedAt.startsWith("20"));
        // The approved detail's reviewer list must show the approver next to that same stored
        // date.
        row(agreed.findViewById(R.id.rc_vaction), "张伟", approvedAt);
        row(hub.findViewById(R.id.rc_vaction_one), "王芳 | 秩序部").performClick();
        VactionBohuiDetailActivity rejected = open(nextStarted(3000));
        row(rejected.findViewById(R.id.rc_vaction), "驳回原因：人手不足");
        // The rejected detail shows the reason the requester gave, apart from the rejection reason
        // listed above it.
        assertEquals("感冒发烧", text(rejected, R.id.tv_reason));
    }

    @Test
    public void requestsToApproveAreShownByTheMonthPicked() {
        signIn(101);
        VactionAllActivity hub = open(hub(VactionAllActivity.class));
        RecyclerView toMe = hub.findViewById(R.id.rc_vaction_one);
        row(toMe, "李强 | ");
        // May is picked first and June second. Through the ternary, the count waited for is 0 for
        // month 5 and 4 for month 6.
        for (int month : new int[]{5, 6}) {
            hub.findViewById(R.id.payment_date).performClick();
            // The hub's month picker is the application's latest popup window, so it must be read
            // after the tap that opens it.
            View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((NumberPicker) picker.findViewById(R.id.np_time_pick_year)).setValue(2024);
            ((NumberPicker) picker.findViewById(R.id.np_time_pick_month)).setValue(month);
            picker.findViewById(R.id.tv_time_pick_confirm).performClick();
            assertTrue(idleUntil(() -> toMe.getAdapter().getItemCount() == (month == 5 ? 0 : 4), 5000));
        }
        // The label pads the month as "2024-06". The query in the next test sends it unpadded, as
        // "2024-6-01 00:00:00".
        assertEquals("2024-06", text(hub, R.id.payment_date));
    }

    @Test
    public void myRequestsAreAskedForByTheMonthPicked() {
        signIn(101);
        VactionAllActivity hub = open(hub(VactionAllActivity.class));
        // Switches the hub to the user's own requests; that list is rc_vaction_one02 in the tests
        // below.
        hub.findViewById(R.id.tv_vaction_two).performClick();
        hub.findViewById(R.id.payment_date_two).performClick();
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((NumberPicker) picker.findViewById(R.id.np_time_pick_year)).setValue(2024);
        ((NumberPicker) picker.findViewById(R.id.np_time_pick_month)).setValue(6);
        picker.findViewById(R.id.tv_time_pick_confirm).performClick();
        // A month pick filters by sending createDate as the first of the month at midnight.
        assertTrue(idleUntil(() -> "2024-6-01 00:00:00".equals(server.lastRequest("/vacation/loadByQuery").get("createDate")), 5000));
    }

    @Test
    public void applyForLeaveThenItShowsAmongMineAndTheApprovers() {
        // User 102 applies, and user 101 reviews afterwards.
        signIn(102);
        VactionAllActivity hub = open(hub(VactionAllActivity.class));
        hub.findViewById(R.id.tv_victory_all).performClick();
        VactionTwoActivity apply = open(nextStarted(3000));
        // Submitting with no leave type shows a toast and sends no /vacation/add request.
        apply.findViewById(R.id.tv_vaction_two_submit).performClick();
        assertEquals("请选择请假类型", lastToast());
        assertNull(server.lastRequest("/vacation/add"));

        apply.findViewById(R.id.tv_vaction_two_type).performClick();
        tapInDialog("病假");
        assertEquals("病假", text(apply, R.id.tv_vaction_two_type));
        // Start and end use the dialogs' default values, which are accepted with the confirm
        // button.
        apply.findViewById(R.id.tv_vaction_two_start).performClick();
        tapInDialog("确定");
        apply.findViewById(R.id.tv_vaction_two_end).performClick();
        tapInDialog("确定");
        ((EditText) apply.findViewById(R.id.et_vaction_two_time)).setText("2");
        ((EditText) apply.findViewById(R.id.et_vaction_two_reason)).setText("回老家");

        apply.findViewById(R.id.tv_vaction_two_spr).performClick();
        // The approver screen is started for a result. Robolectric does not deliver that result by
        // itself, so receiveResult below hands the approver screen's result code and intent back
        // to the apply screen.
        ShadowActivity.IntentForResult forResult = shadowOf(apply).getNextStartedActivityForResult();
        VactionTwoSPRActivity approvers = open(forResult.intent);
        row(approvers.findViewById(R.id.recyclerView_spr), "张伟").findViewById(R.id.rl_addressbookitem).performClick();
        approvers.findViewById(R.id.tv_make_sure).performClick();
        shadowOf(apply).receiveResult(forResult.intent, shadowOf(approvers).getResultCode(), shadowOf(approvers).getResultIntent());
        apply.findViewById(R.id.tv_vaction_two_submit).performClick();
        assertTrue(idleUntil(apply::isFinishing, 5000));
        assertEquals("提交成功", lastToast());

        // The new request is expected at index 0 of the vacation records.
        JsonObject added = server.records("vacation").get(0);
        assertEquals("102", added.get("userId").getAsString());
        // Reviewer ids are stored as a list in which every id ends with a comma, so one reviewer
        // becomes "101,".
        assertEquals("101,", added.get("reviewUserIds").getAsString());
        assertEquals("病假", added.get("vacationTypeName").getAsString());
        // A new request starts at status 1, compared with 2 after approval and 3 after rejection
        // in the first test.
        assertEquals(1, added.get("status").getAsInt());
        hub.findViewById(R.id.tv_vaction_two).performClick();
        row(hub.findViewById(R.id.rc_vaction_one02), "病假");

        // Signing in as the reviewer and reopening the hub shows the new request among those
        // waiting for this user.
        signIn(101);
        VactionAllActivity approver = open(hub(VactionAllActivity.class));
        row(approver.findViewById(R.id.rc_vaction_one), "李强", "病假");
    }

    @Test
    public void withdrawMyRequestAfterConfirming() {
        signIn(101);
        VactionAllActivity hub = open(hub(VactionAllActivity.class));
        hub.findViewById(R.id.tv_vaction_two).performClick();
        row(hub.findViewById(R.id.rc_vaction_one02), "年假").performClick();
        VactionMyDetailActivity mine = open(nextStarted(3000));
        assertTrue(idleUntil(() -> "外出旅游".equals(text(mine, R.id.tv_reason)), 5000));
        // The withdrawal detail lists the reviewer of the request before the withdraw control is
        // tapped.
        row(mine.findViewById(R.id.rc_vaction_chehui), "李强");
        mine.findViewById(R.id.ll_cehuishengqing).performClick();
        tapInDialog("确定");
        assertTrue(idleUntil(mine::isFinishing, 5000));
        // A withdrawal goes through /vacation/modify, and the id is sent as the string "5".
        assertEquals("5", server.lastRequest("/vacation/modify").get("id"));
    }
}
