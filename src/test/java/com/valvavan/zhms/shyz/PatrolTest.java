/*
 * Exercises the patrol screens end to end against the test server, reading back its records after
 * each action. User 101 dispatches a patrol to two staff, and user 103 then accepts it. User 103
 * also signs in at patrol points by scanning their codes, first as normal and then as abnormal
 * with a remark. Other tests open a patrol's result from another tab, and disable, enable, delete
 * and create patrol plans with time slots and points. Each test signs in itself, and plans() and
 * patrolBeingDone() open the hub afresh on each call.
 */
package com.valvavan.zhms.shyz;

import static com.valvavan.zhms.shyz.WorkOrderTest.attachPhoto;
import static com.valvavan.zhms.shyz.WorkOrderTest.fragment;
import static com.valvavan.zhms.shyz.WorkOrderTest.row;
import static com.valvavan.zhms.shyz.InspectionTest.ids;
import static com.valvavan.zhms.shyz.InspectionTest.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.activity.task.CruiserActivity;
import com.valvavan.zhms.shyz.activity.task.CruiserMainActivity;
import com.valvavan.zhms.shyz.activity.task.CruiserMainTwoDetailActivity;
import com.valvavan.zhms.shyz.activity.task.CruiserMainTwoDetailZxzActivity;
import com.valvavan.zhms.shyz.activity.task.CruiserNotSignInActivity;
import com.valvavan.zhms.shyz.activity.task.CruiserYichangActivity;
import com.valvavan.zhms.shyz.activity.task.MakeNewOrderActivity;
import com.valvavan.zhms.shyz.activity.task.NoSignInSportActivity;
import com.valvavan.zhms.shyz.activity.task.XunLuoDianActivity;
import com.valvavan.zhms.shyz.activity.task.XunluoPaidanActivity;
import com.valvavan.zhms.shyz.activity.task.XunluoPaidanDetail02Activity;
import com.valvavan.zhms.shyz.activity.task.XunluoPaidanDetailActivity;
import com.valvavan.zhms.shyz.fragment.CruiserMainFwoFragment;
import com.valvavan.zhms.shyz.fragment.CruiserMainOneFragment;
import com.valvavan.zhms.shyz.fragment.CruiserMainTwo02Fragment;
import com.valvavan.zhms.shyz.fragment.WeekThreeFragment;
import com.valvavan.zhms.shyz.zxing.ZxingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalTime;

/** Patrols, from the work_patrol tile, and patrol plans, from the patrol hub's header. */
public class PatrolTest extends JobTest {

    /**
     * True when one of the texts under that view equals the text exactly, since contains on a list
     * compares whole elements. A longer text that merely holds it does not count.
     */
    private static boolean shows(Activity activity, int id, String text) {
        return texts(activity.findViewById(id)).contains(text);
    }

    @Test
    public void patrolIsCountedDispatchedAndAccepted() {
        signIn(101);
        CruiserMainActivity hub = open(hub(CruiserMainActivity.class));
        // The tile counts load from the server, so the test waits for the third one before reading
        // the first two once.
        assertTrue(idleUntil(() -> shows(hub, R.id.tv_status3, "1"), 5000));
        assertTrue(shows(hub, R.id.tv_status1, "3") && shows(hub, R.id.tv_status2, "2"));
        // Opens the patrol scheduled for 2024-06-10 07:00:00 from the first tab; its detail must
        // show code XL202406001 before the dispatch step.
        row(fragment(hub, CruiserMainOneFragment.class).getView(), R.id.rv_cruisermainone, "2024-06-10 07:00:00").performClick();
        XunluoPaidanDetailActivity detail = open(nextStarted(3000));
        assertTrue(idleUntil(() -> shows(detail, R.id.tv_code, "XL202406001"), 5000));
        detail.findViewById(R.id.tv_sure).performClick();
        XunluoPaidanActivity staff = open(nextStarted(3000));
        // Each tap on a staff row marks that person, and both are picked before tv_sure submits
        // the dispatch.
        row(staff.getWindow().getDecorView(), R.id.rv_xunluodian_order, "李强").performClick();
        row(staff.getWindow().getDecorView(), R.id.rv_xunluodian_order, "王芳").performClick();
        staff.findViewById(R.id.tv_sure).performClick();
        // The picker closes once the dispatch is answered. After that, the patrol holds status 2
        // and executors 102 and 103.
        assertTrue(idleUntil(staff::isFinishing, 5000));
        JsonObject patrol = server.find("patrol", 1);
        assertEquals(2, patrol.get("status").getAsInt());
        assertEquals("[102, 103]", ids(patrol.get("executor")));

        // User 103 is one of the two executors, and the same row now opens the accept screen
        // instead of the dispatch detail.
        signIn(103);
        CruiserMainActivity mine = open(hub(CruiserMainActivity.class));
        row(fragment(mine, CruiserMainOneFragment.class).getView(), R.id.rv_cruisermainone, "2024-06-10 07:00:00").performClick();
        XunluoPaidanDetail02Activity accept = open(nextStarted(3000));
        assertTrue(idleUntil(() -> shows(accept, R.id.tv_code, "XL202406001"), 5000));
        accept.findViewById(R.id.tv_sure).performClick();
        // Accepting sends the app back to MainActivity. The server then holds status 4 and the
        // accepting user's id, stored as a string.
        Intent toMain = nextStarted(5000);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(4, server.find("patrol", 1).get("status").getAsInt());
        assertEquals("103", server.find("patrol", 1).get("acceptUserId").getAsString());
    }

    /** Opens the patrol being done (status 4) from the hub's second tab. */
    private CruiserMainTwoDetailZxzActivity patrolBeingDone() {
        // A new hub is opened on each call, so the method can be used again after an earlier
        // sign-in screen has finished.
        CruiserMainActivity hub = open(hub(CruiserMainActivity.class));
        hub.findViewById(R.id.ll_cruiser_two).performClick();
        row(fragment(hub, CruiserMainTwo02Fragment.class).getView(), R.id.rv_yuangong, "2024-06-13 07:00:00").performClick();
        CruiserMainTwoDetailZxzActivity patrol = open(nextStarted(3000));
        assertTrue(idleUntil(() -> shows(patrol, R.id.tv_code, "XL202406004"), 5000));
        return patrol;
    }

    /** Signs in at a point of that patrol: "签到", then the camera picture of the point's code. */
    private CruiserNotSignInActivity scanPoint(String code) throws Exception {
        // 签到 opens the scanner. The screen for the scanned point follows the scan and is given a
        // 5000 wait rather than 3000.
        patrolBeingDone().findViewById(R.id.tv_qiandao).performClick();
        ZxingActivity zxing = open(nextStarted(3000));
        scan(zxing, code);
        return open(nextStarted(5000));
    }

    @Test
    public void pointsAreSignedInByScanningTheirCodes() throws Exception {
        signIn(103);
        // The camera permission is granted before the scanner opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CruiserNotSignInActivity point = scanPoint("PS001");
        assertTrue(shows(point, R.id.tv_name, "1号楼大堂"));
        // Without a photo, a normal sign-in is refused with a toast and no sign-in request reaches
        // the server.
        point.findViewById(R.id.tv_zhengchang).performClick();
        assertEquals("请上传图片", lastToast());
        assertNull(server.lastRequest("/patrol/patrolDetails/signIn"));
        attachPhoto(point, R.id.add_images_spiritual);
        point.findViewById(R.id.tv_zhengchang).performClick();
        assertTrue(idleUntil(point::isFinishing, 5000));
        // Index 0 of the stored sign-ins is read again after the second scan, and by then it holds
        // PS002's record.
        JsonObject signed = server.records("patrolSignIn").get(0);
        assertEquals("PS001", signed.get("code").getAsString());
        assertEquals(4, signed.get("patrolDetailsId").getAsInt());
        // situationStatus 1 comes from the normal button tv_zhengchang; the abnormal path below
        // gives 2.
        assertEquals(1, signed.get("situationStatus").getAsInt());
        // With PS001 signed, the unsigned list must report one point left and still list PS002.
        patrolBeingDone().findViewById(R.id.rl_nosign_cruiser).performClick();
        NoSignInSportActivity unsigned = open(nextStarted(3000));
        assertTrue(idleUntil(() -> shows(unsigned, R.id.tv_nosigninsport, "还剩1个巡逻点"), 5000));
        row(unsigned.getWindow().getDecorView(), R.id.rv_nosigninsport, "二维码编号：PS002");

        CruiserNotSignInActivity abnormal = scanPoint("PS002");
        attachPhoto(abnormal, R.id.add_images_spiritual);
        // An abnormal sign-in first asks for a remark. Submitting it leads to MainActivity and
        // stores status 2 with that remark.
        abnormal.findViewById(R.id.tv_yichang).performClick();
        CruiserYichangActivity report = open(nextStarted(5000));
        ((EditText) report.findViewById(R.id.et_remark)).setText("入口栏杆损坏");
        report.findViewById(R.id.tv_yichang_submit).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted(5000).getComponent().getClassName());
        signed = server.records("patrolSignIn").get(0);
        assertEquals("PS002", signed.get("code").getAsString());
        assertEquals(2, signed.get("situationStatus").getAsInt());
        assertEquals("入口栏杆损坏", signed.get("remark").getAsString());
    }

    @Test
    public void patrolResultShows() {
        signIn(101);
        CruiserMainActivity hub = open(hub(CruiserMainActivity.class));
        hub.findViewById(R.id.ll_cruiser_fwo).performClick();
        // The row is matched on its date, name and state texts. The detail must then show code
        // XL202406005 and list the point 地下车库入口.
        row(fragment(hub, CruiserMainFwoFragment.class).getView(), R.id.rv_two, "2024-06-14张伟 巡逻中").performClick();
        CruiserMainTwoDetailActivity result = open(nextStarted(3000));
        assertTrue(idleUntil(() -> shows(result, R.id.tv_code, "XL202406005"), 5000));
        row(result.getWindow().getDecorView(), R.id.rv_xunluo, "地下车库入口");
    }

    /** The patrol plans, from the patrol hub's header. */
    private ActivityController<CruiserActivity> plans() {
        signIn(101);
        CruiserMainActivity hub = open(hub(CruiserMainActivity.class));
        hub.findViewById(R.id.tv_victory_cruisermain).performClick();
        // The controller is returned rather than the activity, so a test can pause and resume it
        // to reload the plan list.
        return Robolectric.buildActivity(CruiserActivity.class, nextStarted(3000)).setup();
    }

    /** Taps a row's button and confirms the dialog it shows. */
    private static void confirm(View list, String plan, int buttonId) {
        // Waits until the row's button is shown before tapping it; tv_property_confirm then
        // confirms the dialog the tap opens.
        assertTrue(idleUntil(() -> row(list, R.id.rv_xljh, plan).findViewById(buttonId).isShown(), 3000));
        row(list, R.id.rv_xljh, plan).findViewById(buttonId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_property_confirm).performClick();
    }

    @Test
    public void plansAreDisabledEnabledAndDeleted() {
        CruiserActivity plans = plans().get();
        View list = plans.getWindow().getDecorView();
        // Plan 1 ends with status 2 after 停用 and plan 2 with status 1 after 启用. After 删除, plan 1
        // is gone from the server, so find returns null.
        confirm(list, "夜间巡逻", R.id.tv_tingyong);
        assertTrue(idleUntil(() -> server.find("patrolPlan", 1).get("status").getAsInt() == 2, 5000));
        confirm(list, "白天巡逻", R.id.tv_qiyong);
        assertTrue(idleUntil(() -> server.find("patrolPlan", 2).get("status").getAsInt() == 1, 5000));
        confirm(list, "夜间巡逻", R.id.tv_shanchu);
        assertTrue(idleUntil(() -> server.find("patrolPlan", 1) == null, 5000));
    }

    /** Adds a time slot through the picker ("确定" on the time shown) and checks its end. */
    private static void addSlot(View add, View slots, String minutes) {
        // The picker's own time is accepted, so the start is whatever it shows and only the end is
        // checked. For example, a start of 08:15 with minutes "30" must show an end of 08:45,
        // since LocalTime prints hours and minutes when seconds are zero.
        add.performClick();
        WorkOrderTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        View slot = row(slots, slots.getId(), "1");
        LocalTime start = LocalTime.parse(((TextView) slot.findViewById(R.id.tv_start_time)).getText());
        assertEquals(start.plusMinutes(Integer.parseInt(minutes)).toString(), ((TextView) slot.findViewById(R.id.tv_end_time)).getText().toString());
    }

    @Test
    public void planIsCreatedWithSlotsAndPoints() {
        ActivityController<CruiserActivity> plans = plans();
        plans.get().findViewById(R.id.tv_victory_cruiser).performClick();
        MakeNewOrderActivity form = open(nextStarted(3000));
        // An empty form is refused at the name with a toast, and no add request is sent.
        form.findViewById(R.id.rl_submit).performClick();
        assertEquals("请输入巡逻名称", lastToast());
        assertNull(server.lastRequest("/patrol/patrolPlan/add"));

        ((EditText) form.findViewById(R.id.et_name)).setText("消防通道巡逻");
        ((EditText) form.findViewById(R.id.et_xunluoshichang)).setText("30");
        ((EditText) form.findViewById(R.id.et_usercount)).setText("2");
        ((EditText) form.findViewById(R.id.et_advancemin)).setText("10");
        // With every field but the error minutes filled, the form stops at that field with its own
        // toast.
        form.findViewById(R.id.rl_submit).performClick();
        assertEquals("请输入误差时长", lastToast());
        ((EditText) form.findViewById(R.id.et_errormin)).setText("5");
        // ll_fal_man shows the per-weekday slots and tv_week_three opens Wednesday's fragment,
        // where one slot is added. ll_man then shows the common slot list, which gets a slot of
        // its own.
        form.findViewById(R.id.ll_fal_man).performClick();
        form.findViewById(R.id.tv_week_three).performClick();
        WeekThreeFragment wednesday = fragment(form, WeekThreeFragment.class);
        addSlot(wednesday.getView().findViewById(R.id.tv_one_add), wednesday.getView().findViewById(R.id.rv_week_one), "30");
        form.findViewById(R.id.ll_man).performClick();
        addSlot(form.findViewById(R.id.rl_tianjia), form.findViewById(R.id.rv_start_end_time), "30");

        form.findViewById(R.id.rl_tianjia_xunluodian).performClick();
        // The point picker's result is handed back by hand, with code 2 and the picker's own
        // result intent, after which the form must list 中心花园.
        Intent toPoints = nextStarted(3000);
        XunLuoDianActivity points = open(toPoints);
        row(points.getWindow().getDecorView(), R.id.rv_xunluodian_order, "中心花园").performClick();
        points.findViewById(R.id.tv_sure).performClick();
        shadowOf(form).receiveResult(toPoints, 2, shadowOf(points).getResultIntent());
        row(form.getWindow().getDecorView(), R.id.rv_xunluo_dian, "中心花园");

        form.findViewById(R.id.rl_submit).performClick();
        assertTrue(idleUntil(form::isFinishing, 5000));
        JsonObject plan = server.records("patrolPlan").get(0);
        assertEquals("消防通道巡逻", plan.get("name").getAsString());
        // patrolTime is stored as the string "30", while user count and advance minutes are
        // numbers. The slot and point lists are stored as JSON text and are checked by substring.
        assertEquals("30", plan.get("patrolTime").getAsString());
        assertEquals(2, plan.get("userCounts").getAsInt());
        assertEquals(10, plan.get("advanceMin").getAsInt());
        assertEquals(1, plan.get("timeIntervalType").getAsInt());
        assertTrue(plan.get("patrolSpotDetailList").getAsString().contains("\"patrolSpotId\":3"));
        assertTrue(plan.get("patrolTimeIntervalList").getAsString().contains("startTime"));
        // Pausing and resuming the plans screen makes it show the newly created plan.
        plans.pause().resume();
        row(plans.get().getWindow().getDecorView(), R.id.rv_xljh, "消防通道巡逻");
    }
}
