/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves in this API:
 * written from this project's callers. Settings of one pick, started for a request code.
 */
package com.huantansheng.easyphotos.Builder;

import android.app.Activity;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

public class AlbumBuilder {

    private final Activity activity;
    private final boolean camera;
    private int count = 1;

    public AlbumBuilder(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /** The most photos the album returns. */
    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** Photos are handed over as private copies, so no FileProvider is used. */
    public AlbumBuilder setFileProviderAuthority(String fileProviderAuthority) {
        return this;
    }

    public void start(int requestCode) {
        EasyPhotosActivity.start(activity, camera, count, requestCode);
    }
}
