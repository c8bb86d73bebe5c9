/*
 * Drives the device scan from end to end. The task tab's scan button asks for the camera
 * permission with request code 10, and granting it opens ZxingActivity. ZxingActivity starts an
 * image capture, which the test answers with a bitmap drawn from a QR symbol. The decoded code
 * travels as the QR_CODE extra into EquipmentDetailActivity, and its records button opens
 * MaintenanceRecordActivity, which holds a service fragment and a maintenance fragment. The second
 * test covers a refused permission and a picture that holds no symbol. taskTab signs in user 101
 * before each flow.
 */
package com.valvavan.zhms.shyz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.valvavan.zhms.shyz.activity.EquipmentDetailActivity;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.activity.MaintenanceRecordActivity;
import com.valvavan.zhms.shyz.fragment.MaintainOrderFragment;
import com.valvavan.zhms.shyz.fragment.ServiceOrderFragment;
import com.valvavan.zhms.shyz.zxing.ZxingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The task tab's scan button, a camera picture of a device's code, its details and records. */
public class ScanDeviceTest extends JobTest {

    /**
     * Signs in user 101, opens the workbench and switches the TabHost to index 1. It then waits up
     * to 3000 ms for the scan icon, because the tab's content may appear only after the switch.
     */
    private MainActivity taskTab() {
        signIn(101);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabHost) main.findViewById(R.id.tabhost)).setCurrentTab(1);
        assertTrue(idleUntil(() -> main.findViewById(R.id.iv_task_zxing) != null, 3000));
        return main;
    }

    /** The camera's picture: white with the code's QR symbol, or blank. */
    private static Intent picture(String code) throws Exception {
        // The bitmap is the same 240 by 240 size as the symbol, so each pixel x,y maps one to one
        // onto a matrix cell.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        // A null code gives an empty square matrix, which draws as an all-white picture with
        // nothing to decode.
        BitMatrix symbol = code == null ? new BitMatrix(240) : new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 240, 240);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // Set cells are drawn black on white, the dark-on-light form a QR reader expects.
                bitmap.setPixel(x, y, symbol.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // The bitmap goes under the "data" extra, the key an image-capture result uses for its
        // thumbnail.
        return new Intent().putExtra("data", bitmap);
    }

    /** Takes the picture the scanner asked the camera for. */
    private static void shoot(ZxingActivity scanner, Intent picture) {
        // Takes the capture the scanner started for a result and checks that it is an image
        // capture. It then answers that same intent with RESULT_OK and the picture, so the
        // scanner's result handler sees its own request.
        ShadowActivity.IntentForResult camera = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(scanner).receiveResult(camera.intent, Activity.RESULT_OK, picture);
    }

    private static RecyclerView records(Fragment tab) {
        // Both record fragments use the list id rv_order, so the lookup goes through the given
        // fragment's view and not through the activity.
        return tab.getView().findViewById(R.id.rv_order);
    }

    @Test
    public void aDeviceCodeOpensTheDeviceAndItsRecords() throws Exception {
        MainActivity main = taskTab();
        main.findViewById(R.id.iv_task_zxing).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // The test replays this request code in onRequestPermissionsResult, so the two must agree.
        assertEquals(10, asked.requestCode);
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The shadow application grants the permission first, so any permission check after the
        // callback agrees with the granted result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(10, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ZxingActivity scanner = open(nextStarted(3000));

        shoot(scanner, picture("EQ0001"));
        Intent toDevice = nextStarted(3000);
        assertEquals(EquipmentDetailActivity.class.getName(), toDevice.getComponent().getClassName());
        assertEquals("EQ0001", toDevice.getStringExtra("QR_CODE"));
        EquipmentDetailActivity device = open(toDevice);
        TextView name = device.findViewById(R.id.tv_eq_name);
        // The device name comes from a server request, so the test polls for up to 5000 ms before
        // it reads the brand.
        assertTrue(idleUntil(() -> "1号楼1号电梯".equals(name.getText().toString()), 5000));
        assertEquals("三菱", ((TextView) device.findViewById(R.id.tv_eq_brand)).getText().toString());

        device.findViewById(R.id.iv_new_project).performClick();
        MaintenanceRecordActivity history = open(nextStarted(3000));
        Fragment service = null;
        Fragment maintain = null;
        // The two fragments are found by type, so the test does not depend on their order in the
        // fragment manager.
        for (Fragment tab : history.getSupportFragmentManager().getFragments()) {
            service = tab instanceof ServiceOrderFragment ? tab : service;
            maintain = tab instanceof MaintainOrderFragment ? tab : maintain;
        }
        RecyclerView serviceList = records(service);
        assertTrue(idleUntil(() -> serviceList.getChildCount() > 0, 5000));
        // The device has exactly one service record, and that record shows its text in the first
        // row.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) serviceList.getAdapter()).getData().size());
        assertTrue(texts(serviceList.getChildAt(0)).contains("月度保养，更换润滑油"));
        // This button switches the screen to the maintenance tab, whose list then fills with one
        // record.
        history.findViewById(R.id.tv_reservation_over).performClick();
        RecyclerView maintainList = records(maintain);
        assertTrue(idleUntil(() -> maintainList.getChildCount() > 0, 5000));
        assertEquals(1, ((BaseQuickAdapter<?, ?>) maintainList.getAdapter()).getData().size());
        assertTrue(texts(maintainList.getChildAt(0)).contains("更换门机皮带"));
    }

    @Test
    public void aPictureWithoutACodeOrARefusedCameraShowsTheMessage() throws Exception {
        MainActivity main = taskTab();
        // The denial callback alone, with no tap on the button, must show the camera-permission
        // toast.
        main.onRequestPermissionsResult(10, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请打开相机权限", lastToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.findViewById(R.id.iv_task_zxing).performClick();
        Intent toScanner = nextStarted(3000);
        // The scanner's intent carries a "content" extra naming where a decoded code leads.
        assertEquals("跳转设备详情", toScanner.getStringExtra("content"));
        ZxingActivity scanner = open(toScanner);
        shoot(scanner, picture(null));
        assertEquals("未识别到二维码", lastToast());
        // After a picture it cannot read, the scanner stays open for another try.
        assertFalse(scanner.isFinishing());
        // No device lookup by code goes to the server when decoding fails.
        assertNull(server.lastRequest("/work/equipment-maintenance/loadOneByCode"));
    }
}
