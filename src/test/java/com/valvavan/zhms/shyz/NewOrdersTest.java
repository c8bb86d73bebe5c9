/*
 * Robolectric tests fill in and submit the forms that create repair orders, daily tasks, equipment
 * repair orders and ledger devices. They then check the records the server stored and what the
 * list and detail screens show. Forms come from TaskAddActivity's tiles through fromTaskAdd or are
 * built directly. Helpers tap views by their text and hand activity results back through
 * Robolectric shadows to drive pickers, the album, the dispatch screen, the device ledger and the
 * QR scanner. User 101's forms show "派单" and go on to dispatch, which stores status 2. User 104's
 * forms show "提交" and submit directly with status 1. Photos are written from PNG into a per-test
 * temporary folder.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.valvavan.zhms.shyz.activity.EquipmentMaintainActivity;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.activity.MyHouseActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentMaintainAllActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentRWLBMaintainAllActivity;
import com.valvavan.zhms.shyz.activity.task.MapTaskActivity;
import com.valvavan.zhms.shyz.activity.task.RePairsServiceTaskActivity;
import com.valvavan.zhms.shyz.activity.task.TaskAddActivity;
import com.valvavan.zhms.shyz.activity.task.TaskAddWeihuActivity;
import com.valvavan.zhms.shyz.activity.task.TaskNewActivity;
import com.valvavan.zhms.shyz.zxing.ZxingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

/** Report a repair, create a daily task, raise an equipment repair order, the equipment ledger. */
public class NewOrdersTest extends JobTest {
    /** A 1x1 PNG: what the album hands back. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * JUnit gives each test a fresh folder and deletes it afterwards, so photo files from one test
     * never reach another.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void reportARepairForAnOwnerAndDispatchIt() throws Exception {
        signIn(101);
        TaskNewActivity form = fromTaskAdd("新建报修");
        TextView ok = form.findViewById(R.id.task_new_ok);
        // The button label turns to "派单" once the form knows that user 101 may dispatch; filling
        // in before that could hit the wrong submit path.
        assertTrue(idleUntil(() -> "派单".contentEquals(ok.getText()), 5000));
        ((CheckBox) form.findViewById(R.id.checkbox_on_off)).setChecked(true);
        ((EditText) form.findViewById(R.id.new_baoxiu_phone)).setText("13900000011");
        RecyclerView houses = form.findViewById(R.id.house_recyclerview);
        // The owner's houses appear after the phone is entered; tapping one also fills the owner's
        // name, checked below.
        assertTrue(idleUntil(() -> withText(houses, "1号楼 1单元101号") != null, 5000));
        tap(houses, "1号楼 1单元101号");
        assertEquals("陈国强", ((EditText) form.findViewById(R.id.new_baoxiu_name)).getText().toString());
        choose(form.findViewById(R.id.task_new_jinji), "紧急");
        choose(form.findViewById(R.id.task_new_baoxiu_tv), "水电维修");
        ((EditText) form.findViewById(R.id.task_new_input_ev)).setText("厨房水管漏水");
        addPhoto(form, form.findViewById(R.id.rl_add_images));
        ((EditText) form.findViewById(R.id.et_time)).setText("2");
        // The number 2 from et_time joins the chosen unit, giving repairTime "2小时".
        choose(form.findViewById(R.id.ll_repairtime), "小时");
        ok.performClick();

        dispatchTo(nextStarted(3000), "李强");
        assertEquals(MainActivity.class.getName(), nextStarted(10000).getComponent().getClassName());
        assertEquals("派单成功", lastToast());
        JsonObject order = server.records("repair").get(0);
        assertEquals("厨房水管漏水", order.get("sRemark").getAsString());
        // A dispatched order is stored with status 2, where a direct submit below stores 1.
        assertEquals("2", order.get("status").getAsString());
        assertEquals("李强", order.get("executorName").getAsString());
        assertEquals("1", order.get("houseId").getAsString());
        // This house-bound order carries repairHomeType 1, where the public one below carries
        // repairPublicType 1.
        assertEquals("1", order.get("repairHomeType").getAsString());
        // 紧急 is stored as urgentType 2, and 特急 as 3 in the next test.
        assertEquals("2", order.get("urgentType").getAsString());
        assertEquals("2小时", order.get("repairTime").getAsString());
        assertTrue(order.get("photos").getAsString().startsWith("upload/"));
        List<String> shown = shownFromHub(RePairsServiceTaskActivity.class, "厨房水管漏水");
        // The detail title is BX followed by nine digits, and the following rows show category,
        // owner and phone, house and urgency.
        assertTrue(shown.get(0), shown.get(0).matches("订单号：BX\\d{9}"));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("水电维修", "陈国强 13900000011", "1号楼1单元101", "紧急")));
    }

    @Test
    public void createADailyTaskAndDispatchIt() throws Exception {
        signIn(101);
        TaskNewActivity form = fromTaskAdd("创建任务");
        TextView ok = form.findViewById(R.id.task_new_ok_renwu);
        assertTrue(idleUntil(() -> "派单".contentEquals(ok.getText()), 5000));
        choose(form.findViewById(R.id.task_new_renwu_tv), "绿化养护");
        choose(form.findViewById(R.id.task_new_jinji_renwu), "特急");
        ((EditText) form.findViewById(R.id.task_new_input_ev_renwu)).setText("修剪中心花园灌木");
        addPhoto(form, form.findViewById(R.id.rl_add_images_renwu));
        ((EditText) form.findViewById(R.id.et_time02)).setText("3");
        choose(form.findViewById(R.id.ll_repairtime_rcrw), "天");
        ok.performClick();

        dispatchTo(nextStarted(3000), "张伟");
        assertEquals(MainActivity.class.getName(), nextStarted(10000).getComponent().getClassName());
        assertEquals("新建成功", lastToast());
        JsonObject task = server.records("task").get(0);
        assertEquals("修剪中心花园灌木", task.get("sRemark").getAsString());
        // 绿化养护 is stored as categoryId 2, and 消防巡查 as 3 further down.
        assertEquals("2", task.get("categoryId").getAsString());
        assertEquals("3", task.get("urgentType").getAsString());
        assertEquals("2", task.get("status").getAsString());
        assertEquals("张伟", task.get("executorName").getAsString());
        // The day unit gives "3天" from the typed 3.
        assertEquals("3天", task.get("repairTime").getAsString());
        assertTrue(task.get("photos").getAsString().startsWith("upload/"));
        List<String> shown = shownFromHub(EquipmentRWLBMaintainAllActivity.class, "修剪中心花园灌木");
        assertTrue(shown.get(0), shown.get(0).matches("订单号：RW\\d{9}"));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("绿化养护", "张伟 13800000001", "特急")));
    }

    @Test
    public void withoutTheDispatchRightTheFormsSubmitDirectly() throws Exception {
        signIn(104);
        TaskNewActivity repair = fromTaskAdd("新建报修");
        TextView submit = repair.findViewById(R.id.task_new_ok);
        assertTrue(idleUntil(() -> "提交".contentEquals(submit.getText()), 5000));
        // Without the dispatch right, the form hides the repair-time row altogether, so no time is
        // entered below.
        assertEquals(View.GONE, repair.findViewById(R.id.ll_repairtime).getVisibility());
        choose(repair.findViewById(R.id.task_new_jinji), "普通");
        choose(repair.findViewById(R.id.task_new_baoxiu_tv), "公共照明");
        ((EditText) repair.findViewById(R.id.task_new_input_ev)).setText("3号楼大堂灯闪烁");
        addPhoto(repair, repair.findViewById(R.id.rl_add_images));
        submit.performClick();
        // The toast is waited for, since a direct submit returns to no screen the test could wait
        // on.
        assertTrue(idleUntil(() -> "新建成功".equals(lastToast()), 5000));
        JsonObject order = server.records("repair").get(0);
        assertEquals("3号楼大堂灯闪烁", order.get("sRemark").getAsString());
        assertEquals("1", order.get("status").getAsString());
        assertEquals("1", order.get("repairPublicType").getAsString());
        assertEquals("104", order.get("userId").getAsString());

        TaskNewActivity task = fromTaskAdd("创建任务");
        TextView submitTask = task.findViewById(R.id.task_new_ok_renwu);
        assertTrue(idleUntil(() -> "提交".contentEquals(submitTask.getText()), 5000));
        choose(task.findViewById(R.id.task_new_renwu_tv), "消防巡查");
        choose(task.findViewById(R.id.task_new_jinji_renwu), "紧急");
        ((EditText) task.findViewById(R.id.task_new_input_ev_renwu)).setText("检查地库灭火器");
        addPhoto(task, task.findViewById(R.id.rl_add_images_renwu));
        submitTask.performClick();
        // The task store is polled for 12 records; the new task is then read at index 0.
        assertTrue(idleUntil(() -> server.records("task").size() == 12, 5000));
        JsonObject daily = server.records("task").get(0);
        assertEquals("检查地库灭火器", daily.get("sRemark").getAsString());
        assertEquals("3", daily.get("categoryId").getAsString());
        assertEquals("1", daily.get("status").getAsString());

        TaskAddWeihuActivity weihu = fromTaskAdd("设备维修");
        TextView submitWeihu = weihu.findViewById(R.id.task_new_shebei_ok);
        assertTrue(idleUntil(() -> "提交".contentEquals(submitWeihu.getText()), 5000));
        pickDevice(weihu, "配电柜", "2号楼配电柜");
        ((EditText) weihu.findViewById(R.id.task_new_shebei_input_ev)).setText("配电柜跳闸");
        addPhoto(weihu, weihu.findViewById(R.id.task_new_weihu_add_images));
        submitWeihu.performClick();
        // The equipment form finishes itself after a direct submit instead of starting
        // MainActivity.
        assertTrue(idleUntil(weihu::isFinishing, 5000));
        JsonObject maintain = server.records("maintain").get(0);
        // 2号楼配电柜 is stored as equipmentMaintenanceId 3; the pump in the next test is 2 and the
        // elevator is 1.
        assertEquals("3", maintain.get("equipmentMaintenanceId").getAsString());
        assertEquals("配电柜跳闸", maintain.get("sRemark").getAsString());
        assertEquals("1", maintain.get("status").getAsString());
        assertTrue(maintain.get("photos").getAsString().startsWith("upload/"));
        // the task map: the public repair and the task name no building, so no "null栋" section
        RecyclerView map = open(hub(MapTaskActivity.class)).findViewById(R.id.rv_map);
        // The house-bound repair from above gives a "1号楼栋" section, which proves the map has
        // loaded before the absence check runs.
        assertTrue(idleUntil(() -> withText(map, "1号楼栋") != null, 5000));
        assertNull(texts(map).toString(), withText(map, "null栋"));
    }

    @Test
    public void raiseAnEquipmentRepairByScanningTheDeviceAndDispatchIt() throws Exception {
        signIn(101);
        // The camera permission is granted up front, so the scan button starts ZxingActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        TaskAddWeihuActivity form = fromTaskAdd("设备维修");
        TextView ok = form.findViewById(R.id.task_new_shebei_ok);
        assertTrue(idleUntil(() -> "派单".contentEquals(ok.getText()), 5000));
        form.findViewById(R.id.tool_right).performClick();
        Intent toScan = nextStarted(3000);
        ZxingActivity scan = open(toScan);
        // ZxingActivity started its own capture; the test answers it with a QR bitmap under
        // "data", and the scanner decodes it and finishes.
        shadowOf(scan).receiveResult(nextStarted(3000), Activity.RESULT_OK, new Intent().putExtra("data", qrCode("EQ0002")));
        assertTrue(scan.isFinishing());
        // Robolectric does not route a finished activity's result back to its caller, so the
        // scanner's code and Intent are handed to the form by hand.
        shadowOf(form).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        TextView name = form.findViewById(R.id.task_new_shebei_name);
        // The scanned code EQ0002 resolves to 生活水泵, and the code view keeps EQ0002.
        assertTrue(idleUntil(() -> "生活水泵".contentEquals(name.getText()), 5000));
        assertEquals("EQ0002", ((TextView) form.findViewById(R.id.task_new_shebei_code)).getText().toString());
        choose(form.findViewById(R.id.task_new_shebei_jinji_layout), "紧急");
        ((EditText) form.findViewById(R.id.et_time)).setText("45");
        ((EditText) form.findViewById(R.id.task_new_shebei_input_ev)).setText("水泵异响，需检修轴承");
        addPhoto(form, form.findViewById(R.id.task_new_weihu_add_images));
        ok.performClick();

        dispatchTo(nextStarted(5000), "李强");
        assertEquals(MainActivity.class.getName(), nextStarted(10000).getComponent().getClassName());
        assertEquals("操作成功", lastToast());
        JsonObject order = server.records("maintain").get(0);
        assertEquals("2", order.get("equipmentMaintenanceId").getAsString());
        assertEquals("水泵异响，需检修轴承", order.get("sRemark").getAsString());
        assertEquals("2", order.get("status").getAsString());
        assertEquals("李强", order.get("executorName").getAsString());
        // No unit is picked in this form, and the typed 45 is stored as "45分钟".
        assertEquals("45分钟", order.get("repairTime").getAsString());
        assertTrue(order.get("photos").getAsString().startsWith("upload/"));
        List<String> shown = shownFromHub(EquipmentMaintainAllActivity.class, "水泵异响，需检修轴承");
        assertTrue(shown.get(0), shown.get(0).matches("订单号：WX\\d{9}"));
        // The detail lists the device, its place 地下泵房, the submitter with phone, and the urgency.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("生活水泵", "地下泵房", "张伟 13800000001", "紧急")));
    }

    /**
     * Opens the equipment repair form for repair 13, as "创建设备维修工单" of
     * EquipmentTaskServiceDetailActivity starts it, waits for its button to read label and for the
     * order's photo, fills it in for the elevator and taps the button.
     */
    private TaskAddWeihuActivity submitEquipmentRepairOfRepair13(String label) {
        // TASK_ID 13 and the "wuxiao" extra make the form start from repair 13 instead of empty.
        TaskAddWeihuActivity form = open(new Intent(RuntimeEnvironment.getApplication(), TaskAddWeihuActivity.class)
                .putExtra("TASK_ID", 13).putExtra("wuxiao", "wuxiao"));
        TextView ok = form.findViewById(R.id.task_new_shebei_ok);
        GridView photos = form.findViewById(R.id.task_new_weihu_add_images);
        // Both the button label and a photo grid count of 2 must hold; no photo is added here, so
        // the stored photo comes only from repair 13.
        assertTrue(idleUntil(() -> label.contentEquals(ok.getText()) && photos.getAdapter().getCount() == 2, 5000));
        pickDevice(form, "电梯", "1号楼1号电梯");
        choose(form.findViewById(R.id.task_new_shebei_jinji_layout), "特急");
        ((EditText) form.findViewById(R.id.et_time)).setText("90");
        ((EditText) form.findViewById(R.id.task_new_shebei_input_ev)).setText("曳引机异响");
        ok.performClick();
        return form;
    }

    @Test
    public void aRepairOrderTurnedIntoAnEquipmentRepairIsMarkedInvalid() {
        signIn(101);
        TaskAddWeihuActivity form = submitEquipmentRepairOfRepair13("派单");
        // Picking 1号楼1号电梯 fills the device code EQ0001.
        assertEquals("EQ0001", ((TextView) form.findViewById(R.id.task_new_shebei_code)).getText().toString());

        dispatchTo(nextStarted(5000), "李强");
        assertEquals(MainActivity.class.getName(), nextStarted(10000).getComponent().getClassName());
        JsonObject order = server.records("maintain").get(0);
        assertEquals("1", order.get("equipmentMaintenanceId").getAsString());
        // The maintain record keeps repair 13's upload/lift.jpg as its photo.
        assertEquals("upload/lift.jpg", order.get("photos").getAsString());
        // After the conversion, repair 13 itself is stored with status 8, which the test name
        // calls invalid.
        assertEquals("8", server.find("repair", 13).get("status").getAsString());
    }

    @Test
    public void withoutTheDispatchRightTheEquipmentRepairKeepsTheRepairOrdersPhotos() {
        signIn(104);
        TaskAddWeihuActivity form = submitEquipmentRepairOfRepair13("提交");
        // Without dispatch, the form finishes itself; the wait allows up to 10000.
        assertTrue(idleUntil(form::isFinishing, 10000));
        assertEquals("upload/lift.jpg", server.records("maintain").get(0).get("photos").getAsString());
    }

    @Test
    public void browseTheLedgerAndAddADevice() throws Exception {
        signIn(101);
        EquipmentMaintainActivity ledger = Robolectric.buildActivity(EquipmentMaintainActivity.class).setup().get();
        ListView categories = ledger.findViewById(R.id.lv_city);
        ListView devices = ledger.findViewById(R.id.lv_street);
        // The default category shows the elevator first; waiting for it keeps the category tap
        // from racing the first load.
        assertTrue(idleUntil(() -> withText(devices, "1号楼1号电梯") != null, 5000));
        tap(categories, "水泵");
        // The elevator must disappear once 水泵 is tapped, which proves the list was filtered and
        // not merely extended.
        assertTrue(idleUntil(() -> withText(devices, "生活水泵") != null && withText(devices, "1号楼1号电梯") == null, 5000));
        tap(devices, "生活水泵");
        Activity detail = open(nextStarted(3000));
        TextView name = detail.findViewById(R.id.tv_eq_name);
        assertTrue(idleUntil(() -> "生活水泵".contentEquals(name.getText()), 5000));

        // The ledger's "+" opens TaskNewActivity in its new-device mode.
        ledger.findViewById(R.id.iv_new_project).performClick();
        TaskNewActivity form = open(nextStarted(3000));
        ((EditText) form.findViewById(R.id.shebei_name)).setText("变频供水泵");
        choose(form.findViewById(R.id.shebei_leixing), "水泵");
        choose(form.findViewById(R.id.shebei_importat), "关键");
        form.findViewById(R.id.shebei_house).performClick();
        Intent toHouse = nextStarted(3000);
        MyHouseActivity house = open(toHouse);
        RecyclerView places = house.findViewById(R.id.rv_house);
        assertTrue(idleUntil(() -> withText(places, "一期栋") != null, 5000));
        // The house picker is drilled down through the estate, the building, a floor row and the
        // room; each level loads before the next tap.
        tap(places, "一期栋");
        tap(places, "1号楼");
        assertTrue(idleUntil(() -> withText(places, "01层") != null, 5000));
        // The floor is tapped through tapRow, which climbs to the list's direct child, instead of
        // through tap, which looks for a click listener.
        tapRow(places, "01层");
        assertTrue(idleUntil(() -> withText(places, "101") != null, 5000));
        tap(places, "101");
        house.findViewById(R.id.ok).performClick();
        // The picker's result is handed back by hand, and the form shows it as "1号楼1层101".
        shadowOf(form).receiveResult(toHouse, Activity.RESULT_OK, shadowOf(house).getResultIntent());
        assertEquals("1号楼1层101", ((TextView) form.findViewById(R.id.shebei_house)).getText().toString());
        // fields and values are parallel arrays, so each index pairs an EditText id with its text.
        int[] fields = {R.id.shebei_bianhao, R.id.shebei_pingpai, R.id.shebei_xinghao, R.id.shebei_changshang,
                R.id.shebei_chandi, R.id.shebei_gongyingshang, R.id.shebei_danwei, R.id.shebei_fuzeren, R.id.shebei_phone};
        String[] values = {"SN0005", "格兰富", "CR10", "格兰富水泵", "丹麦", "格兰富水泵(上海)有限公司", "格兰富售后", "李强", "13800000002"};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
        // Each date dialog is confirmed with its preset value.
        choose(form.findViewById(R.id.shebei_baoxiu_start), "确定");
        choose(form.findViewById(R.id.shebei_baoxiu_time), "确定");
        choose(form.findViewById(R.id.shebei_date_start), "确定");
        choose(form.findViewById(R.id.shebei_date_end), "确定");
        addPhoto(form, form.findViewById(R.id.rl_add_images_shebei));
        form.findViewById(R.id.tool_title_next).performClick();

        assertTrue(idleUntil(form::isFinishing, 5000));
        assertEquals("操作成功", lastToast());
        JsonObject device = server.records("equipment").get(0);
        assertEquals("变频供水泵", device.get("name").getAsString());
        // The stored code is EQ0005, not the SN0005 typed into shebei_bianhao.
        assertEquals("EQ0005", device.get("code").getAsString());
        assertEquals("2", device.get("categoryId").getAsString());
        assertEquals("3", device.get("importantLevel").getAsString());
        assertEquals("1", device.get("housingId").getAsString());
        assertEquals("1", device.get("warrantyDuration").getAsString());
        // Tapping the category again reloads its devices, so the new one appears in the ledger.
        tap(categories, "水泵");
        assertTrue(idleUntil(() -> withText(devices, "变频供水泵") != null, 5000));
    }

    @Test
    public void addADeviceWithATypedAddress() throws Exception {
        signIn(101);
        EquipmentMaintainActivity ledger = Robolectric.buildActivity(EquipmentMaintainActivity.class).setup().get();
        ledger.findViewById(R.id.iv_new_project).performClick();
        TaskNewActivity form = open(nextStarted(3000));
        ((EditText) form.findViewById(R.id.shebei_name)).setText("消防稳压泵");
        choose(form.findViewById(R.id.shebei_leixing), "水泵");
        choose(form.findViewById(R.id.shebei_importat), "关键");
        // shoudong switches to a typed address; the house picker is hidden and the typed place is
        // stored as address with no housingId.
        form.findViewById(R.id.shoudong).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.shebei_house).getVisibility());
        EditText address = form.findViewById(R.id.shebei_suozaidi);
        assertTrue(address.isShown());
        address.setText("地下一层消防泵房");
        // The same text goes into all eight fields, since this test checks only the address.
        for (int id : new int[]{R.id.shebei_bianhao, R.id.shebei_pingpai, R.id.shebei_xinghao, R.id.shebei_changshang,
                R.id.shebei_chandi, R.id.shebei_gongyingshang, R.id.shebei_danwei, R.id.shebei_fuzeren}) {
            ((EditText) form.findViewById(id)).setText("SN0006");
        }
        ((EditText) form.findViewById(R.id.shebei_phone)).setText("13800000002");
        for (int id : new int[]{R.id.shebei_baoxiu_start, R.id.shebei_baoxiu_time, R.id.shebei_date_start, R.id.shebei_date_end}) {
            choose(form.findViewById(id), "确定");
        }
        addPhoto(form, form.findViewById(R.id.rl_add_images_shebei));
        form.findViewById(R.id.tool_title_next).performClick();

        assertTrue(idleUntil(form::isFinishing, 5000));
        JsonObject device = server.records("equipment").get(0);
        assertEquals("消防稳压泵", device.get("name").getAsString());
        assertEquals("地下一层消防泵房", device.get("address").getAsString());
        assertNull(device.get("housingId"));
        tap(ledger.findViewById(R.id.lv_city), "水泵");
        assertTrue(idleUntil(() -> withText(ledger.findViewById(R.id.lv_street), "消防稳压泵") != null, 5000));
    }

    @Test
    public void aMissingFieldShowsTheAppsMessageAndNothingIsSent() {
        signIn(101);
        TaskNewActivity repair = fromTaskAdd("新建报修");
        // The condition never holds, so this call only waits out its 500 limit while the form
        // loads.
        idleUntil(() -> false, 500);
        repair.findViewById(R.id.task_new_ok).performClick();
        // Each form is submitted empty and names its first missing field: urgency for a repair,
        // type for a task, photo for an equipment repair, and name for a device.
        assertEquals("请选择紧急程度", lastToast());
        TaskNewActivity task = fromTaskAdd("创建任务");
        task.findViewById(R.id.task_new_ok_renwu).performClick();
        assertEquals("请选择任务类型", lastToast());
        TaskAddWeihuActivity weihu = fromTaskAdd("设备维修");
        weihu.findViewById(R.id.task_new_shebei_ok).performClick();
        assertEquals("请上传照片", lastToast());
        // The device form is built directly, with the title and button extras that the ledger's
        // "+" path would supply.
        TaskNewActivity device = open(new Intent(RuntimeEnvironment.getApplication(), TaskNewActivity.class)
                .putExtra("mTitle", "新增设备").putExtra("nextTitle", "提交"));
        device.findViewById(R.id.tool_title_next).performClick();
        assertEquals("请填写设备名称", lastToast());
        // The second pause gives any stray request time to arrive before the four endpoints are
        // checked as untouched.
        idleUntil(() -> false, 500);
        assertNull(server.lastRequest("/work/repair-service/add"));
        assertNull(server.lastRequest("/work/task-manager/add"));
        assertNull(server.lastRequest("/download/updatePictures"));
        assertNull(server.lastRequest("/work/equipment-maintenance/add"));
    }

    /** A new order's detail opened from its row on the first tab of its module's hub: its number, then its rows' texts. */
    private static List<String> shownFromHub(Class<? extends Activity> hubType, String text) {
        // The hub's first tab lists the new order; its row is tapped through RepairOrderTest's
        // helpers.
        RepairOrderTest.tapRow(RepairOrderTest.tab(open(hub(hubType)), 0), text);
        Activity detail = open(nextStarted(3000));
        List<String> shown = RepairOrderTest.detail(detail);
        // The title goes in at index 0, ahead of the detail rows, so callers check the order
        // number with shown.get(0).
        shown.add(0, RepairOrderTest.text(detail, R.id.task_details_title));
        return shown;
    }

    /** Opens the form that a tile of TaskAddActivity (the "+" of the task tab) starts. */
    private <T extends Activity> T fromTaskAdd(String tile) {
        TaskAddActivity add = Robolectric.buildActivity(TaskAddActivity.class).setup().get();
        GridView tiles = add.findViewById(R.id.gv_viewnew);
        // The grid is given time to lay out its three tiles; then every tile whose texts contain
        // the label is clicked.
        idleUntil(() -> tiles.getChildCount() == 3, 3000);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (texts(tiles.getChildAt(i)).contains(tile)) {
                tiles.performItemClick(tiles.getChildAt(i), i, i);
            }
        }
        return open(nextStarted(3000));
    }

    /** Picks a staff member on TaskNewPaidanActivity and confirms. */
    private void dispatchTo(Intent toPaidan, String staff) {
        Activity paidan = open(toPaidan);
        RecyclerView people = paidan.findViewById(R.id.rv_xunluodian_order);
        // The staff list loads asynchronously, so the named person must appear before the tap.
        assertTrue(idleUntil(() -> withText(people, staff) != null, 5000));
        tap(people, staff);
        paidan.findViewById(R.id.tv_sure).performClick();
    }

    /** Adds a photo through the grid's add cell and the album. */
    private void addPhoto(Activity activity, GridView grid) throws Exception {
        // The grid is waited on until it has a child; its last child is the cell that opens the
        // source dialog.
        idleUntil(() -> grid.getChildCount() > 0, 3000);
        int last = grid.getChildCount() - 1;
        grid.performItemClick(grid.getChildAt(last), last, last);
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从照片库选择");
        Intent album = nextStarted(3000);
        // nanoTime keeps names unique when one test adds several photos, since
        // TemporaryFolder.newFile fails on a name that already exists.
        File file = temp.newFile("photo" + System.nanoTime() + ".png");
        Files.write(file.toPath(), PNG);
        ArrayList<Photo> photos = new ArrayList<>();
        // The file's byte length is passed as the photo's size.
        photos.add(new Photo(file.getName(), Uri.fromFile(file), file.getPath(), 0, 1, 1, PNG.length, 0, "image/png"));
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        // Waiting for one more child than before confirms the grid took the returned photo.
        idleUntil(() -> grid.getChildCount() > last + 1, 3000);
    }

    /** Picks a device on EquipmentMaintainActivity, which the form opens for its result. */
    private void pickDevice(Activity form, String category, String device) {
        form.findViewById(R.id.task_new_shebei_name_layout).performClick();
        Intent toLedger = nextStarted(3000);
        Activity ledger = open(toLedger);
        ListView devices = ledger.findViewById(R.id.lv_street);
        // The default list must load before the category tap, or the tap could be undone by that
        // first load arriving late.
        assertTrue(idleUntil(() -> withText(devices, "1号楼1号电梯") != null, 5000));
        tap(ledger.findViewById(R.id.lv_city), category);
        assertTrue(idleUntil(() -> withText(devices, device) != null, 5000));
        tap(devices, device);
        // The ledger finishes itself once a device is tapped; its result is then handed to the
        // form by hand.
        assertTrue(idleUntil(ledger::isFinishing, 5000));
        shadowOf(form).receiveResult(toLedger, Activity.RESULT_OK, shadowOf(ledger).getResultIntent());
    }

    /** The camera's picture of a QR code. */
    private static Bitmap qrCode(String text) throws WriterException {
        // A 120 by 120 matrix is drawn pixel by pixel, a set module as black and the rest as
        // white, so the scanner gets a plain bitmap to decode.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 120, 120);
        Bitmap bitmap = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** Taps the row of a list that shows the text. */
    private static void tapRow(ViewGroup list, String text) {
        // withText can return a view nested inside a row, so the loop climbs until the parent is
        // the list, and the list's direct child is clicked.
        View view = withText(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Taps a picker's opener, then the row of the dialog it shows. */
    private static void choose(View opener, String row) {
        opener.performClick();
        // The text is passed as the failure message, so a missing row names itself; the wait needs
        // both a dialog and the row inside it.
        assertTrue(row, idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row) != null, 5000));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), row);
    }

    /** Taps the view showing the text (the nearest one that takes clicks). */
    private static void tap(View root, String text) {
        // The failure message names the text when no view shows it.
        View view = withText(root, text);
        assertNotNull(text, view);
        // The view that shows the text often has no listener of its own, so the loop climbs to the
        // nearest ancestor that takes clicks.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // The short pause lets the click's posted work run before the caller's next step.
        idleUntil(() -> false, 50);
    }
}
