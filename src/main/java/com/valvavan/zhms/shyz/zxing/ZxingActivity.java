/*
 * init opens the camera at once, and again when the scan button is pressed. onActivityResult hands
 * the returned bitmap to decode, which runs the ZXing QR reader over its pixels. A found code goes
 * to onCode, which chooses by the caller's "content" extra. It either opens the equipment detail
 * screen, looks the code up as a patrol spot or as equipment for an inspection sign-in, or returns
 * it as the QR_CODE result. The two sign-in lookups show a loading dialog and use callbacks from
 * signInCallBack, which close it and open the sign-in screen on success.
 */
package com.valvavan.zhms.shyz.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.EquipmentDetailActivity;
import com.valvavan.zhms.shyz.activity.task.CruiserNotSignInActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentDetailByCodeActivity;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.EquipmentDetailByCodeObj;
import com.valvavan.zhms.shyz.bean.PatrolspotByCodeObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

import java.io.Serializable;

/**
 * 扫一扫：拍照识别二维码，按调用方的 content 跳转或返回 QR_CODE
 */
@ContentView(R.layout.activity_zxing)
public class ZxingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code matched in onActivityResult to recognise the camera's reply.
     */
    private static final int REQUEST_CAMERA = 1;

    @ViewInject(R.id.fl_back_zxing)
    private FrameLayout fl_back_zxing;
    @ViewInject(R.id.tv_zxing_scan)
    private View tv_zxing_scan;

    @Override
    protected void init() {
        fl_back_zxing.setOnClickListener(this);
        tv_zxing_scan.setOnClickListener(this);
        openCamera();
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_zxing:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_zxing_scan:
                openCamera();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture just returns, leaving the screen and its scan button for another
        // try.
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Without EXTRA_OUTPUT the camera app returns only a small bitmap in the "data" extra, and
        // that small image is what gets decoded.
        String code = decode((Bitmap) data.getParcelableExtra("data"));
        if (code == null) {
            showToast("未识别到二维码");
            return;
        }
        onCode(code);
    }

    /**
     * 从图片中识别二维码，没有二维码时返回 null
     */
    static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, read row by row. RGBLuminanceSource turns them into grey levels,
        // and HybridBinarizer turns those into black and white for the reader.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(binaryBitmap).getText();
        } catch (NotFoundException e) {
            return null;
        } catch (ReaderException e) {
            return null;
        }
    }

    private void onCode(final String code) {
        // "content" decides what happens to the code; an unknown or absent value sends the code
        // back to the caller.
        String content = getIntent().getStringExtra("content");
        // Used only by the two sign-in branches, whose ids are stored as text and parsed here.
        UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
        if ("跳转设备详情".equals(content)) {
            Intent intent = new Intent(mActivity, EquipmentDetailActivity.class);
            intent.putExtra("QR_CODE", code);
            startActivity(intent);
            // finish runs after starting the next screen, so going back skips the scanner.
            finish();
        } else if ("签到".equals(content)) {
            LoadingDialogUtils.createLoadingDialog(mActivity).show();
            HttpUtil.patrolspotLoadOneByCode(Integer.parseInt(userLocalObj.getPropertyId()), code,
                    signInCallBack(CruiserNotSignInActivity.class, PatrolspotByCodeObj.class, "patrolDetailsId"));
        } else if ("设备巡检签到".equals(content)) {
            LoadingDialogUtils.createLoadingDialog(mActivity).show();
            // The inspection id comes from this activity's intent and is -1 when absent.
            HttpUtil.verificationEquipment(Integer.parseInt(userLocalObj.getUserId()), code, getIntent().getIntExtra("inspectionDetailsId", -1),
                    signInCallBack(EquipmentDetailByCodeActivity.class, EquipmentDetailByCodeObj.class, "inspectionDetailsId"));
        } else {
            Intent intent = new Intent();
            intent.putExtra("QR_CODE", code);
            // The caller reads the code from the QR_CODE extra of the result.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 签到：扫到的点位或设备交给签到页面（"obj"），并带上任务详情 id
     */
    private HttpCallBack signInCallBack(final Class<?> screen, final Class<? extends Serializable> bean, final String idExtra) {
        return new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                // The reply is JSON text whose "code" field is compared as a string. Anything but
                // "200" shows the reply's "msg" and stays on the scanner.
                if (!"200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                    return;
                }
                Intent intent = new Intent(mActivity, screen);
                // The whole reply is parsed into the given bean class, which travels as the
                // Serializable "obj" extra.
                intent.putExtra("obj", JSONParser.JSON2Object(result, bean));
                // Forwards the task detail id this activity received under the same name, or -1
                // when it is missing.
                intent.putExtra(idExtra, getIntent().getIntExtra(idExtra, -1));
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(String result) {
                // A failed request only closes the loading dialog; no message is shown.
                LoadingDialogUtils.closeLoadingDialog();
            }
        };
    }
}
