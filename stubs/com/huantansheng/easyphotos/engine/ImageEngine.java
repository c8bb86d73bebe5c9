/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves in this API:
 * written from this project's callers. The image loader the app supplies for showing photos.
 */
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {

    /** Shows the photo at uri (a file, content or http address) in the view. */
    void loadPhoto(Context context, Uri uri, ImageView imageView);
}
