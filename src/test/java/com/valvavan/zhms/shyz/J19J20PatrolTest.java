package com.valvavan.zhms.shyz;

import static com.valvavan.zhms.shyz.J16J17WorkOrderTest.attachPhoto;
import static com.valvavan.zhms.shyz.J16J17WorkOrderTest.fragment;
import static com.valvavan.zhms.shyz.J16J17WorkOrderTest.hub;
import static com.valvavan.zhms.shyz.J16J17WorkOrderTest.row;
import static com.valvavan.zhms.shyz.J18InspectionTest.ids;
import static com.valvavan.zhms.shyz.J18InspectionTest.scan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.activity.task.CruiserMainActivity;
import com.valvavan.zhms.shyz.activity.task.CruiserMainTwoDetailActivity;
import com.valvavan.zhms.shyz.activity.task.CruiserMainTwoDetailZxzActivity;
import com.valvavan.zhms.shyz.activity.task.CruiserNotSignInActivity;
import com.valvavan.zhms.shyz.activity.task.CruiserYichangActivity;
import com.valvavan.zhms.shyz.activity.task.NoSignInSportActivity;
import com.valvavan.zhms.shyz.activity.task.XunluoPaidanActivity;
import com.valvavan.zhms.shyz.activity.task.XunluoPaidanDetail02Activity;
import com.valvavan.zhms.shyz.activity.task.XunluoPaidanDetailActivity;
import com.valvavan.zhms.shyz.fragment.CruiserMainFwoFragment;
import com.valvavan.zhms.shyz.fragment.CruiserMainOneFragment;
import com.valvavan.zhms.shyz.fragment.CruiserMainTwo02Fragment;
import com.valvavan.zhms.shyz.zxing.ZxingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J19 patrols, from the work_patrol tile, and J20 patrol plans, from the patrol hub's header. */
public class J19J20PatrolTest extends JobTest {

    private static boolean shows(android.app.Activity activity, int id, String text) {
        return texts(activity.findViewById(id)).contains(text);
    }

    @Test
    public void patrolIsCountedDispatchedAndAccepted() {
        signIn(101);
        CruiserMainActivity hub = open(hub(CruiserMainActivity.class));
        assertTrue(idleUntil(() -> shows(hub, R.id.tv_status3, "1"), 5000));
        assertTrue(shows(hub, R.id.tv_status1, "3") && shows(hub, R.id.tv_status2, "2"));
        row(fragment(hub, CruiserMainOneFragment.class).getView(), R.id.rv_cruisermainone, "2024-06-10 07:00:00").performClick();
        XunluoPaidanDetailActivity detail = open(nextStarted(3000));
        assertTrue(idleUntil(() -> shows(detail, R.id.tv_code, "XL202406001"), 5000));
        detail.findViewById(R.id.tv_sure).performClick();
        XunluoPaidanActivity staff = open(nextStarted(3000));
        row(staff.getWindow().getDecorView(), R.id.rv_xunluodian_order, "李强").performClick();
        row(staff.getWindow().getDecorView(), R.id.rv_xunluodian_order, "王芳").performClick();
        staff.findViewById(R.id.tv_sure).performClick();
        assertTrue(idleUntil(staff::isFinishing, 5000));
        JsonObject patrol = server.find("patrol", 1);
        assertEquals(2, patrol.get("status").getAsInt());
        assertEquals("[102, 103]", ids(patrol.get("executor")));

        signIn(103);
        CruiserMainActivity mine = open(hub(CruiserMainActivity.class));
        row(fragment(mine, CruiserMainOneFragment.class).getView(), R.id.rv_cruisermainone, "2024-06-10 07:00:00").performClick();
        XunluoPaidanDetail02Activity accept = open(nextStarted(3000));
        assertTrue(idleUntil(() -> shows(accept, R.id.tv_code, "XL202406001"), 5000));
        accept.findViewById(R.id.tv_sure).performClick();
        Intent toMain = nextStarted(5000);
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(4, server.find("patrol", 1).get("status").getAsInt());
        assertEquals("103", server.find("patrol", 1).get("acceptUserId").getAsString());
    }

    /** Opens the patrol being done (status 4) from the hub's second tab. */
    private CruiserMainTwoDetailZxzActivity patrolBeingDone() {
        CruiserMainActivity hub = open(hub(CruiserMainActivity.class));
        hub.findViewById(R.id.ll_cruiser_two).performClick();
        row(fragment(hub, CruiserMainTwo02Fragment.class).getView(), R.id.rv_yuangong, "2024-06-13 07:00:00").performClick();
        CruiserMainTwoDetailZxzActivity patrol = open(nextStarted(3000));
        assertTrue(idleUntil(() -> shows(patrol, R.id.tv_code, "XL202406004"), 5000));
        return patrol;
    }

    /** Signs in at a point of that patrol: "签到", then the camera picture of the point's code. */
    private CruiserNotSignInActivity scanPoint(String code) throws Exception {
        patrolBeingDone().findViewById(R.id.tv_qiandao).performClick();
        ZxingActivity zxing = open(nextStarted(3000));
        scan(zxing, code);
        return open(nextStarted(5000));
    }

    @Test
    public void pointsAreSignedInByScanningTheirCodes() throws Exception {
        signIn(103);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CruiserNotSignInActivity point = scanPoint("PS001");
        assertTrue(shows(point, R.id.tv_name, "1号楼大堂"));
        point.findViewById(R.id.tv_zhengchang).performClick();
        assertEquals("请上传图片", lastToast());
        assertNull(server.lastRequest("/patrol/patrolDetails/signIn"));
        attachPhoto(point, R.id.add_images_spiritual);
        point.findViewById(R.id.tv_zhengchang).performClick();
        assertTrue(idleUntil(point::isFinishing, 5000));
        JsonObject signed = server.records("patrolSignIn").get(0);
        assertEquals("PS001", signed.get("code").getAsString());
        assertEquals(4, signed.get("patrolDetailsId").getAsInt());
        assertEquals(1, signed.get("situationStatus").getAsInt());
        patrolBeingDone().findViewById(R.id.rl_nosign_cruiser).performClick();
        NoSignInSportActivity unsigned = open(nextStarted(3000));
        assertTrue(idleUntil(() -> shows(unsigned, R.id.tv_nosigninsport, "还剩1个巡逻点"), 5000));
        row(unsigned.getWindow().getDecorView(), R.id.rv_nosigninsport, "二维码编号：PS002");

        CruiserNotSignInActivity abnormal = scanPoint("PS002");
        attachPhoto(abnormal, R.id.add_images_spiritual);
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
        row(fragment(hub, CruiserMainFwoFragment.class).getView(), R.id.rv_two, "2024-06-14张伟 巡逻中").performClick();
        CruiserMainTwoDetailActivity result = open(nextStarted(3000));
        assertTrue(idleUntil(() -> shows(result, R.id.tv_code, "XL202406005"), 5000));
        row(result.getWindow().getDecorView(), R.id.rv_xunluo, "地下车库入口");
    }
}
