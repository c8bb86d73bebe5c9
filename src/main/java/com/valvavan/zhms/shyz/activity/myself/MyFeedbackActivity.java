/*
 * Collects a feedback text and up to three photos, then submits them. Photos come back from the
 * EasyPhotos camera or album in onActivityResult and are stored twice, in the same order: as paths
 * in path, which the grid adapter shows, and as File objects in files, which are uploaded and
 * passed to the preview screen. Tapping the grid's last cell opens the add menu, and tapping any
 * other cell opens the preview. The toolbar action and the bottom button both run httpRequest. It
 * checks the text, posts the property id, user id, text and files, and leaves for the main screen
 * when the server answers with code 200.
 */
package com.valvavan.zhms.shyz.activity.myself;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.activity.ShowPicActivity;
import com.valvavan.zhms.shyz.adapter.MerchantPhotoAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.GlideEngine;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.BottomMenuDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.yanzhenjie.sofia.Sofia;

import java.io.File;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_feedback)
public class MyFeedbackActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = MyFeedbackActivity.class
            .getSimpleName();
    @ViewInject(R.id.add_image_fankui)
    GridView add_image_fankui;
    @ViewInject(R.id.et_content)
    EditText et_content;
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    TextView tool_title;
    @ViewInject(R.id.tool_title_next)
    TextView tool_title_next;
    @ViewInject(R.id.ok_fankui)
    TextView ok_fankui;
    private MerchantPhotoAdapter merchantPhotoAdapter;
    private BottomMenuDialog bottomMenuDialog;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Local paths of the chosen photos, in grid order. The adapter is refreshed from this list,
     * and its size enforces the three-photo cap.
     */
    private ArrayList<String> path = new ArrayList<String>();
    /**
     * How many more photos the album picker may return. It is fixed each time the add menu opens.
     */
    private int selectCount;
    /**
     * Upload list kept index-aligned with path. It stays null until a photo is returned or
     * deleted, and that value is what the upload and the preview receive.
     */
    private ArrayList<File> files;

    @Override
    public void onClick(View v) {
        // The toolbar's next action and the bottom button submit in exactly the same way.
        if (v.getId() == R.id.tool_back) {
            ActivityTaskManeger.getInstance().closeActivity();
        } else if (v.getId() == R.id.tool_title_next) {
            httpRequest();
        } else if (v.getId() == R.id.ok_fankui) {
            httpRequest();
        }
    }

    @Override
    protected void init() {
        Sofia.with(mActivity).statusBarDarkFont();
        tool_title.setText("意见反馈");
        tool_title_next.setText("提交");
        tool_back.setOnClickListener(this);
        tool_title_next.setOnClickListener(this);
        ok_fankui.setOnClickListener(this);
        merchantPhotoAdapter = new MerchantPhotoAdapter(this);

        // Deletion keeps the two lists aligned: path drops the entry, then files is rebuilt in
        // full from what remains, so index i in both still refers to the same photo.
        merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
            @Override
            public void onDeleteClick(int pos) {
                // Positions at or beyond the end of path, such as the add cell, are ignored.
                if (pos < path.size()) {
                    path.remove(pos);
                    // rebuild the upload list from the remaining paths
                    files = new ArrayList<>();
                    for (int i = 0; i < path.size(); i++) {
                        File file = new File(path.get(i));
                        files.add(file);
                    }
                    merchantPhotoAdapter.updateUi(path);
                }
            }
        });

        add_image_fankui.setAdapter(merchantPhotoAdapter);
        add_image_fankui.setOnItemClickListener(this);
    }

    private void httpRequest() {
        // Only the text is required and photos are optional. Whitespace-only text passes, because
        // the check looks at length alone.
        if (TextUtils.isEmpty(et_content.getText().toString())) {
            showToast("请输入内容");
            return;
        }
        // A non-numeric id makes Integer.valueOf throw before any request is sent.
        HttpUtil.fankui(Integer.valueOf(ConstantParser.getUserLocalObj().getPropertyId()), Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), et_content.getText().toString(), files, new HttpCallBack() {
            @Override
            public void onSuccess(String str) {
                LogUtil.printJson(TAG, "意见反馈", str);
                // Success means the response's code field equals the string "200". Any other code
                // keeps the user on this form with no message, and onFailure only logs.
                if ("200".equals(JSONParser.getStringFromJsonString("code", str))) {
                    startAty(MainActivity.class);
                    ActivityTaskManeger.getInstance()
                            .closeAllActivity();
                }
            }

            @Override
            public void onFailure(String msg) {
                LogUtil.printJson(TAG, "", null);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the last cell is the "add picture" button
        if (position == parent.getChildCount() - 1) {
            // With three photos already chosen, the menu is not shown at all.
            if (path.size() == 3) {
                showToast("最多上传三张图片");
                return;
            }
            // Example: with one photo already chosen, the album may return at most 3 - 1 = 2 more.
            // The camera returns a single shot, and it is only offered while fewer than three
            // photos are chosen.
            selectCount = 3 - path.size();
            bottomMenuDialog = new BottomMenuDialog.Builder(mActivity).addMenu("拍摄新照片", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request code 101 marks a camera shot and 102 an album pick, and
                    // onActivityResult handles both the same way. The authority must match a
                    // FileProvider declared for the app, or the camera cannot be given an output
                    // Uri.
                    EasyPhotos.createCamera(mActivity)
                            .setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider")
                            .start(101);
                    bottomMenuDialog.dismiss();
                }
            }).addMenu("从照片库选择", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider")
                            .setCount(selectCount)
                            .start(102);
                    bottomMenuDialog.dismiss();
                }
            }).create();
            bottomMenuDialog.show();
        } else {
            // Other cells open the viewer at the tapped index. Because files mirrors path, that
            // index points to the same photo the grid shows.
            Intent it = new Intent(mActivity, ShowPicActivity.class);
            it.putExtra("IMG_LIST", files);
            it.putExtra("IMG_INDEX", position);
            startActivity(it);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are skipped, so data is only read when photos
        // were returned.
        if (Activity.RESULT_OK == resultCode && (requestCode == 101 || requestCode == 102)) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (files == null) {
                files = new ArrayList<>();
            }
            // Each returned photo is appended to both lists in the same order, then the grid
            // redraws from path.
            for (Photo photo : resultPhotos) {
                path.add(photo.path);
                File file = new File(photo.path);
                files.add(file);
            }
            merchantPhotoAdapter.updateUi(path);
        }
    }
}
