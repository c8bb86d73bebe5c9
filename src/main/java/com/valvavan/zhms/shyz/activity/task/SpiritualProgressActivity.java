/*
 * Lets the user attach up to three photos to a task, taken with the camera or picked from the
 * album through EasyPhotos, and shows them in a grid where each photo can be deleted or opened
 * full screen. The path list is the single list the grid adapter is redrawn from, and the files
 * list mirrors it for the preview screen. Tapping the last grid cell opens a bottom menu, the
 * chosen photos come back in onActivityResult and are appended to both lists, and delete clicks
 * remove from path and rebuild files. The finish button closes this screen together with the
 * waiting-list and concern screens.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.ShowPicActivity;
import com.valvavan.zhms.shyz.activity.SpiritualConcernActivity;
import com.valvavan.zhms.shyz.activity.WaitingListActivity;
import com.valvavan.zhms.shyz.adapter.MerchantPhotoAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.utils.GlideEngine;
import com.valvavan.zhms.shyz.witget.dialog.BottomMenuDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_spiritual_progress)
public class SpiritualProgressActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.add_images_spiritual)
    private GridView add_images_spiritual;
    @ViewInject(R.id.fl_back_finish)
    private FrameLayout fl_back_finish;
    @ViewInject(R.id.tv_access_finish)
    private TextView tv_access_finish;
    /**
     * Local paths of the attached photos in the order they were added; its size is checked against
     * three before any new pick is allowed.
     */
    private ArrayList<String> path = new ArrayList<>();
    private MerchantPhotoAdapter merchantPhotoAdapter;
    private BottomMenuDialog bottomMenuDialog;
    /**
     * Free slots left when the add cell is tapped, used as the album's selection limit.
     */
    private int selectCount;
    /**
     * File objects for the preview screen, built from path; it stays null until the first result
     * arrives or a photo is deleted.
     */
    private ArrayList<File> files;


    @Override
    protected void init() {
        // Click listeners are wired before the adapter is created and attached to the grid.
        initData();
        initEvent();
    }

    private void initEvent() {
        merchantPhotoAdapter = new MerchantPhotoAdapter(this);
        //删除图片
        merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Positions at or past the number of stored paths are ignored, so only an index
                // that exists in path is removed.
                if (position < path.size()) {
                    path.remove(position);
                    // Rebuilt from path rather than removing one entry, so each index in files
                    // matches the same index in path and in the grid.
                    files = new ArrayList<>();
                    for (int i = 0; i < path.size(); i++) {
                        File file = new File(path.get(i));
                        files.add(file);
                    }
                    merchantPhotoAdapter.updateUi(path);
                }
            }
        });
        add_images_spiritual.setAdapter(merchantPhotoAdapter);
        add_images_spiritual.setOnItemClickListener(onItemClickListener);
    }

    private void initData() {
        fl_back_finish.setOnClickListener(this);
        tv_access_finish.setOnClickListener(this);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The last child of the grid is handled as the add cell; every other position opens
            // the preview.
            if (position == parent.getChildCount() - 1) {
                if (path.size() == 3) {
                    showToast("最多上传三张图片");
                } else {
                    // For example, with two photos already attached selectCount is 1, so the album
                    // allows one more pick.
                    selectCount = 3 - path.size();
                    bottomMenuDialog = new BottomMenuDialog.Builder(mActivity)
                            .addMenu("拍摄新照片", new View.OnClickListener() {//拍摄
                                @Override
                                public void onClick(View v) {
                                    // Request code 101 is the camera and 102 the album;
                                    // onActivityResult accepts only these two codes.
                                    EasyPhotos.createCamera(mActivity)
                                            .setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider")
                                            .start(101);
                                    bottomMenuDialog.dismiss();
                                }
                            }).addMenu("从照片库选择", new View.OnClickListener() {//相册
                                @Override
                                public void onClick(View v) {
                                    EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance())
                                            .setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider")
                                            .setCount(selectCount)
                                            .start(102);
                                    bottomMenuDialog.dismiss();
                                }
                            })
                            .create();
                    bottomMenuDialog.show();
                }
            } else {
                Intent intent = new Intent(mActivity, ShowPicActivity.class);
                // The preview gets the whole files list plus the tapped index, so the grid
                // position has to line up with the index in files.
                intent.putExtra("IMG_LIST", files);
                intent.putExtra("IMG_INDEX", position);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_finish:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            // Finishing closes this screen and the two earlier screens in the flow, so the user
            // does not land back on them.
            case R.id.tv_access_finish:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                ActivityTaskManeger.getInstance().closeActivity(WaitingListActivity.class);
                ActivityTaskManeger.getInstance().closeActivity(SpiritualConcernActivity.class);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the two photo request codes are read; the photo list is
        // taken from the intent under the EasyPhotos result key.
        if (RESULT_OK == resultCode && (requestCode == 101 || requestCode == 102)) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (files == null) {
                files = new ArrayList<>();
            }
            // New photos are appended, not swapped in, so one stored photo plus two new ones gives
            // three entries in both lists.
            for (Photo obj : resultPhotos) {
                path.add(obj.path);
                File file = new File(obj.path);
                files.add(file);
            }
            merchantPhotoAdapter.updateUi(path);
        }
    }
}
