/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves in this API:
 * written from this project's callers. Opens the system's photo picker or camera; the chosen
 * photos come back to onActivityResult as a Photo list under RESULT_PHOTOS.
 */
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.Builder.AlbumBuilder;
import com.huantansheng.easyphotos.engine.ImageEngine;

public class EasyPhotos {

    /** The result extra holding the ArrayList of Photo. */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    /** The system picker has its own camera entry, so isShowCamera and the engine are not needed. */
    public static AlbumBuilder createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity, false);
    }

    public static AlbumBuilder createCamera(Activity activity) {
        return new AlbumBuilder(activity, true);
    }
}
