/*
 * Exercises the equipment-inspection hub against the seeded server, borrowing list and photo
 * helpers from the other job tests. The tests compare each tab's count with the server's records
 * and check the parameters that the filter dialog sends. They follow one inspection through
 * dispatch and redispatch by user 101 and acceptance by user 102. They sign devices in by handing
 * the scanner a generated QR code, and open a device's inspection info and its repair orders. ids
 * and scan are static so the other job tests can reuse them.
 */
package com.valvavan.zhms.shyz;

import static com.valvavan.zhms.shyz.TaskTabTest.pickDay;
import static com.valvavan.zhms.shyz.WorkOrderTest.attachPhoto;
import static com.valvavan.zhms.shyz.WorkOrderTest.fragment;
import static com.valvavan.zhms.shyz.WorkOrderTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvavan.zhms.shyz.activity.task.EquipmentDetailByCodeActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentInspectSigninActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentInspectionActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentInspectionDetailsLoadRepairOrderActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentInspectionTwoDetailActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentMaintainDetailActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentJiedanDetailActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentPaidan02Activity;
import com.valvavan.zhms.shyz.activity.task.EquipmentPaidanActivity;
import com.valvavan.zhms.shyz.activity.task.XunjianPaidanDetail02Activity;
import com.valvavan.zhms.shyz.activity.task.XunjianPaidanDetailActivity;
import com.valvavan.zhms.shyz.fragment.EquipmentInspection01Fragment;
import com.valvavan.zhms.shyz.fragment.EquipmentInspectionThreeFragment;
import com.valvavan.zhms.shyz.fragment.EquipmentInspectionTwo02Fragment;
import com.valvavan.zhms.shyz.zxing.ZxingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Equipment inspections, from the work_Inspection tile. */
public class InspectionTest extends JobTest {

    /** The user ids of a list of people [{userId, name, status}]. */
    static String ids(JsonElement people) {
        // Collects each person's userId in array order, and List.toString renders them as "[102,
        // 103]", or "[]" for an empty array; gson's getAsJsonArray throws if people is not an
        // array.
        List<Integer> ids = new ArrayList<>();
        for (JsonElement person : people.getAsJsonArray()) {
            ids.add(person.getAsJsonObject().get("userId").getAsInt());
        }
        return ids.toString();
    }

    private View tab0(EquipmentInspectionActivity hub) {
        return fragment(hub, EquipmentInspection01Fragment.class).getView();
    }

    @Test
    public void eachTabShowsItsNameAndTheCountOfItsOwnList() {
        signIn(101);
        EquipmentInspectionActivity hub = open(hub(EquipmentInspectionActivity.class));
        int[] tabs = {R.id.ll_cruiser_one, R.id.ll_cruiser_two, R.id.ll_cruiser_three};
        String[] labels = {"待巡检", "巡检中", "已过期"};
        String[] statuses = {"1,2,3", "4", "6"};
        for (int i = 0; i < 3; i++) {
            // Wrapping the list in commas makes the match whole-number only: status 1 is looked up
            // as ",1," and found in ",1,2,3,", while a status 12 would look for ",12," and not
            // match.
            String own = "," + statuses[i] + ",";
            List<String> shown = List.of(labels[i], String.valueOf(server.records("inspection").stream()
                    .filter(r -> own.contains("," + r.get("status").getAsInt() + ",")).count()));
            View tab = hub.findViewById(tabs[i]);
            tab.performClick(); // a page loads its list, and so its count, once it is shown
            assertTrue(shown + " " + texts(tab), idleUntil(() -> texts(tab).equals(shown), 5000));
        }
        // The fourth tab shows only its label, with no count.
        assertEquals(List.of("全部"), texts(hub.findViewById(R.id.ll_cruiser_fwo)));
    }

    @Test
    public void theFilterAsksForTheMeterReadingStatus() {
        signIn(101);
        EquipmentInspectionActivity hub = open(hub(EquipmentInspectionActivity.class));
        hub.findViewById(R.id.fl_shaixuan).performClick();
        // The filter is a dialog, so its controls are searched under the dialog window's decor
        // view.
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Choosing tv_chaobiao and confirming must put status "5" into some request on the list
        // path.
        filter.findViewById(R.id.tv_chaobiao).performClick();
        filter.findViewById(R.id.tv_checked).performClick();
        // the hub's own first loads, sent to the same path, may come in after the filter's
        assertTrue(idleUntil(() -> server.requests("/equipment/inspectionDetails/loadAllForApp").stream().anyMatch(r -> "5".equals(r.get("status"))), 5000));
    }

    @Test
    public void aStartPickedAfterTheEndMovesTheEndToIt() throws Exception {
        signIn(101);
        EquipmentInspectionActivity hub = open(hub(EquipmentInspectionActivity.class));
        hub.findViewById(R.id.fl_shaixuan).performClick();
        View filter = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The start date is picked as day 1, the end as day 10, then the start again as day 20,
        // later than the end; the sent range shows both ends moved to day 20.
        for (int[] date : new int[][] {{R.id.tv_screen_date01, 1}, {R.id.tv_screen_date02, 10}, {R.id.tv_screen_date01, 20}}) {
            filter.findViewById(date[0]).performClick();
            pickDay(2024, 6, date[1]);
        }
        filter.findViewById(R.id.tv_checked).performClick();
        // only the filtered page sends a patrol time range
        String path = "/equipment/inspectionDetails/loadAllForApp";
        assertTrue(idleUntil(() -> server.requests(path).stream().anyMatch(r -> r.containsKey("patrolTimeFrom")), 5000));
        // Only the filtered page's request carries patrolTimeFrom, so the first such request is
        // the filter's.
        Map<String, String> sent = server.requests(path).stream().filter(r -> r.containsKey("patrolTimeFrom")).findFirst().get();
        // A single picked day is sent as a whole day, from 00:00:00 to 23:59:59.
        assertEquals("2024-06-20 00:00:00 - 2024-06-20 23:59:59", sent.get("patrolTimeFrom") + " - " + sent.get("patrolTimeTo"));
    }

    @Test
    public void inspectionIsDispatchedRedispatchedAndAccepted() {
        signIn(101);
        EquipmentInspectionActivity hub = open(hub(EquipmentInspectionActivity.class));
        // The first row opens the dispatch detail; its status text arrives from the server, hence
        // the wait.
        row(tab0(hub), R.id.rv_equipment, "2024-06-10 08:00").performClick();
        XunjianPaidanDetail02Activity detail = open(nextStarted(3000));
        assertTrue(idleUntil(() -> texts(detail.findViewById(R.id.tv_status)).contains("待派单"), 5000));
        detail.findViewById(R.id.tv_sure).performClick();
        EquipmentPaidan02Activity staff = open(nextStarted(3000));
        // Two staff are picked in this order, and the server stores them as executors 102 and 103
        // in the same order.
        row(staff.getWindow().getDecorView(), R.id.rv_xunluodian_order, "李强").performClick();
        row(staff.getWindow().getDecorView(), R.id.rv_xunluodian_order, "王芳").performClick();
        staff.findViewById(R.id.tv_sure).performClick();
        assertTrue(idleUntil(staff::isFinishing, 5000));
        JsonObject inspection = server.find("inspection", 1);
        // Dispatching moves record 1 to status 2.
        assertEquals(2, inspection.get("status").getAsInt());
        assertEquals("[102, 103]", ids(inspection.get("executor")));

        // An inspection that already has executors opens a different detail, whose button reads
        // 改派; picking one person replaces the executors with only that one.
        row(tab0(hub), R.id.rv_equipment, "2024-06-11 08:00").performClick();
        XunjianPaidanDetailActivity redispatch = open(nextStarted(3000));
        assertEquals("改派", texts(redispatch.findViewById(R.id.tv_sure)).get(0));
        assertTrue(idleUntil(() -> texts(redispatch.findViewById(R.id.tv_code)).contains("XJ202406002"), 5000));
        redispatch.findViewById(R.id.tv_sure).performClick();
        EquipmentPaidanActivity restaff = open(nextStarted(3000));
        row(restaff.getWindow().getDecorView(), R.id.rv_xunluodian_order, "王芳").performClick();
        restaff.findViewById(R.id.tv_sure).performClick();
        assertTrue(idleUntil(restaff::isFinishing, 5000));
        assertEquals("[103]", ids(server.find("inspection", 2).get("executor")));

        // Signed in as 102, one of the executors chosen above, the same row now opens the accept
        // screen, and accepting moves record 1 to status 4.
        signIn(102);
        hub = open(hub(EquipmentInspectionActivity.class));
        row(tab0(hub), R.id.rv_equipment, "2024-06-10 08:00").performClick();
        EquipmentJiedanDetailActivity accept = open(nextStarted(3000));
        assertTrue(idleUntil(() -> texts(accept.findViewById(R.id.tv_code)).contains("XJ202406001"), 5000));
        accept.findViewById(R.id.tv_paidan).performClick();
        assertTrue(idleUntil(accept::isFinishing, 5000));
        assertEquals("接单成功", lastToast());
        assertEquals(4, server.find("inspection", 1).get("status").getAsInt());
    }

    /** Hands the camera picture of a QR code to the scanner, as the camera app would. */
    static void scan(Activity zxing, String code) throws WriterException {
        // The scanner is expected to have started the camera with ACTION_IMAGE_CAPTURE; the reply
        // imitates a camera app's answer to that request.
        Intent camera = nextStarted(3000);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A 200 by 200 QR matrix is copied pixel by pixel, with set modules black and the rest
        // white, into a bitmap the scanner can decode.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The picture goes back in the "data" extra with RESULT_OK, the extra in which that camera
        // action returns a picture when no output location is given.
        shadowOf(zxing).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", picture));
    }

    @Test
    public void deviceIsSignedInByScanningItsCode() throws Exception {
        signIn(102);
        // The camera permission is granted before the scan is started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        EquipmentInspectionActivity hub = open(hub(EquipmentInspectionActivity.class));
        hub.findViewById(R.id.ll_cruiser_two).performClick();
        row(fragment(hub, EquipmentInspectionTwo02Fragment.class).getView(), R.id.rv_two, "2024-06-13 08:00").performClick();
        EquipmentInspectionTwoDetailActivity detail = open(nextStarted(3000));
        View signIn = detail.findViewById(R.id.rl_qiandao);
        // The sign-in block appears only once the detail has loaded, so the test waits for it
        // before tapping.
        assertTrue(idleUntil(signIn::isShown, 5000));
        detail.findViewById(R.id.tv_qiandao).performClick();
        Intent toScan = nextStarted(3000);
        // The scanner is told what it scans for through the "content" extra.
        assertEquals("设备巡检签到", toScan.getStringExtra("content"));
        ZxingActivity zxing = open(toScan);
        scan(zxing, "EQ0002");

        // A wait of 5000 ms is tripled by idleUntil to 15 s, leaving room for decoding and the
        // device lookup.
        EquipmentDetailByCodeActivity device = open(nextStarted(5000));
        assertEquals("生活水泵", texts(device.findViewById(R.id.tv_name_equipment)).get(0));
        // Submitting without a photo is refused on the screen: the toast shows and no sign-in
        // request is recorded.
        device.findViewById(R.id.tv_eq_submit).performClick();
        assertEquals("请上传图片", lastToast());
        assertNull(server.lastRequest("/equipment/inspectionDetails/signIn"));
        attachPhoto(device, R.id.add_images_spiritual);
        device.findViewById(R.id.tv_eq_submit).performClick();
        assertTrue(idleUntil(device::isFinishing, 5000));
        // The first sign-in record ties the scanned code to inspection detail 4 and user 102; its
        // photo path starts with "upload/", and its check list carries the check's text.
        JsonObject signed = server.records("inspectSignIn").get(0);
        assertEquals("EQ0002", signed.get("code").getAsString());
        assertEquals(4, signed.get("inspectionDetailsId").getAsInt());
        assertEquals(102, signed.get("userId").getAsInt());
        assertTrue(signed.get("photos").getAsString().startsWith("upload/"));
        assertTrue(signed.get("inspectionSituationDetailsiLsit").getAsString().contains("运行声音正常"));
        // The inspection detail is still open under the device screen, so its device row opens the
        // sign-in info for that device.
        row(detail.getWindow().getDecorView(), R.id.rv_xunluo, "生活水泵").performClick();
        EquipmentInspectSigninActivity info = open(nextStarted(3000));
        assertTrue(idleUntil(() -> texts(info.getWindow().getDecorView())
                .containsAll(Arrays.asList("已生成设备维修单 0", "执行人: 李强", "1, 运行声音正常")), 5000));

        // the elevator next, its second check abnormal: the reopened inspection shows both devices
        detail.findViewById(R.id.tv_qiandao).performClick();
        // The started intent opens a new scanner, which is handed the elevator's code.
        scan(open(nextStarted(3000)), "EQ0001");
        EquipmentDetailByCodeActivity elevator = open(nextStarted(5000));
        // The row for the elevator's second check is found by its text; tv_normorl flips it to
        // abnormal and et_yicang takes the remark.
        View check = row(elevator.getWindow().getDecorView(), R.id.rv_sbxj, "2,外观无破损");
        check.findViewById(R.id.tv_normorl).performClick();
        ((EditText) check.findViewById(R.id.et_yicang)).setText("轿厢门板划痕");
        attachPhoto(elevator, R.id.add_images_spiritual);
        elevator.findViewById(R.id.tv_eq_submit).performClick();
        assertTrue(idleUntil(elevator::isFinishing, 5000));
        // The hub's row is opened again to get a fresh detail that shows both sign-ins.
        row(fragment(hub, EquipmentInspectionTwo02Fragment.class).getView(), R.id.rv_two, "2024-06-13 08:00").performClick();
        EquipmentInspectionTwoDetailActivity reopened = open(nextStarted(3000));
        View rows = reopened.getWindow().getDecorView();
        // With both devices signed in, the schedule reads 2/2 and the progress bar is full at 100.
        assertTrue(idleUntil(() -> texts(reopened.findViewById(R.id.tv_schedule)).contains("2/2"), 5000));
        assertTrue(texts(row(rows, R.id.rv_xunluo, "1号楼1号电梯")).contains("异常"));
        assertTrue(texts(row(rows, R.id.rv_xunluo, "生活水泵")).contains("正常"));
        assertEquals(100, ((ProgressBar) reopened.findViewById(R.id.pb_jindu)).getProgress());
    }

    @Test
    public void devicesInspectionInfoAndRepairOrdersShow() {
        signIn(101);
        EquipmentInspectionActivity hub = open(hub(EquipmentInspectionActivity.class));
        // The third tab holds expired inspections, whose devices still open their info.
        hub.findViewById(R.id.ll_cruiser_three).performClick();
        row(fragment(hub, EquipmentInspectionThreeFragment.class).getView(), R.id.rv_guoqi, "2024-06-15 08:00").performClick();
        EquipmentInspectionTwoDetailActivity detail = open(nextStarted(3000));
        row(detail.getWindow().getDecorView(), R.id.rv_xunluo, "1号楼1号电梯").performClick();
        // A controller is kept so the info screen can be recreated later in the test.
        ActivityController<EquipmentInspectSigninActivity> infoScreen =
                Robolectric.buildActivity(EquipmentInspectSigninActivity.class, nextStarted(3000)).setup();
        EquipmentInspectSigninActivity info = infoScreen.get();
        // This device has one repair order, and tapping it opens the accept detail for that order.
        assertTrue(idleUntil(() -> texts(info.getWindow().getDecorView()).contains("已生成设备维修单 1"), 5000));
        row(info.getWindow().getDecorView(), R.id.rv_sbxj, "WX20240605").performClick();
        assertEquals(EquipmentJiedanDetailActivity.class.getName(), nextStarted(3000).getComponent().getClassName());
        // turned, the screen is made again and still shows who inspected
        infoScreen.recreate();
        // After recreate, infoScreen.get() returns the new instance, so the old info reference
        // would no longer be the screen shown.
        assertTrue(idleUntil(() -> texts(infoScreen.get().getWindow().getDecorView()).stream().anyMatch(text -> text.startsWith("执行人: ")), 5000));

        hub.findViewById(R.id.ll_cruiser_two).performClick();
        row(fragment(hub, EquipmentInspectionTwo02Fragment.class).getView(), R.id.rv_two, "2024-06-13 08:00").performClick();
        EquipmentInspectionTwoDetailActivity current = open(nextStarted(3000));
        assertTrue(idleUntil(() -> texts(current.findViewById(R.id.tv_code)).contains("XJ202406004"), 5000));
        // rl_wxd opens the list of repair orders raised by this inspection.
        current.findViewById(R.id.rl_wxd).performClick();
        EquipmentInspectionDetailsLoadRepairOrderActivity orders = open(nextStarted(3000));
        row(orders.getWindow().getDecorView(), R.id.rv_equipment_order, "维修单号：WX202406005").performClick();
        Intent toOrder = nextStarted(3000);
        assertEquals(EquipmentMaintainDetailActivity.class.getName(), toOrder.getComponent().getClassName());
        // The order's id 5 goes on as TASK_ID; the default of -1 means a missing extra fails the
        // check.
        assertEquals(5, toOrder.getIntExtra("TASK_ID", -1));
    }
}
