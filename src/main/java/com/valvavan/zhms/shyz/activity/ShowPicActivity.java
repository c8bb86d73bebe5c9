/*
 * Displays a horizontally swiped, one-page-at-a-time image preview that opens at a chosen index.
 * initData must run before initEvent, because initEvent reads the file list, start index and
 * picker photos that initData takes from the intent. When no picker photos were passed, initEvent
 * turns each passed File into a Photo. It then hands the list to PreviewPhotosAdapter, loaded
 * through GlideEngine, inside a horizontal RecyclerView.
 */
package com.valvavan.zhms.shyz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.utils.GlideEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.adapter.PreviewPhotosAdapter;
import com.huantansheng.easyphotos.utils.uri.UriUtils;

import java.io.File;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_show_pic)
public class ShowPicActivity extends BaseActivity implements View.OnClickListener, PreviewPhotosAdapter.OnClickListener {


    PreviewPhotosAdapter adapter;

    ArrayList<File> mImgList;

    ArrayList<Photo> resultPhotos;

    int mIndex;

    @ViewInject(R.id.rv_photos)
    RecyclerView rvPhotos;
    @ViewInject(R.id.iv_back_bg)
    private ImageView iv_back_bg;


    @Override
    protected void init() {
        initData();
        initEvent();
    }


    PagerSnapHelper snapHelper;

    void initEvent() {

        // Without photos from the picker, build them from the passed file list
        if (resultPhotos == null || resultPhotos.size() <= 0) {
            // Photos are built in the same order as mImgList, so mIndex points to the same image
            // in either source.
            resultPhotos = new ArrayList<>();
            Photo photo;
            for (int i = 0; i < mImgList.size(); i++) {
                // A path starting with "http" is remote and gets a null Uri, so the adapter loads
                // it by path. A local file gets a content Uri from UriUtils. The numeric fields
                // are all set to 0.
                photo = new Photo(mImgList.get(i).getName(), mImgList.get(i).getPath().startsWith("http") ? null : UriUtils.getUri(mActivity, mImgList.get(i)),
                        mImgList.get(i).getPath(), 0, 0, 0, 0, 0, "null");
                resultPhotos.add(photo);
            }
        }

        adapter = new PreviewPhotosAdapter(ShowPicActivity.this, resultPhotos,
                GlideEngine.getInstance(), this);

        rvPhotos.setLayoutManager(new LinearLayoutManager(ShowPicActivity.this,
                RecyclerView.HORIZONTAL, false));
        rvPhotos.setAdapter(adapter);
        // Jumps straight to the start page without animation. For example, IMG_INDEX 2 opens on
        // the third image, and 0 is used when the extra is absent.
        rvPhotos.scrollToPosition(mIndex);
        // PagerSnapHelper settles each fling on a single page, so the horizontal list behaves like
        // a pager.
        snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvPhotos);
    }


    private void initData() {
        iv_back_bg.setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            mImgList = (ArrayList<File>) intent.getSerializableExtra("IMG_LIST");
            mIndex = intent.getIntExtra("IMG_INDEX", 0);
            resultPhotos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
        }

        iv_back_bg.setOnClickListener(view -> {
            finish();
        });

    }


    @Override
    public void onClick(View view) {

    }

    @Override
    public void onPhotoClick() {

    }

    @Override
    public void onPhotoScaleChanged() {

    }
}
