/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves in this API:
 * written from this project's callers. The Uri of a local photo file.
 */
package com.huantansheng.easyphotos.utils.uri;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class UriUtils {

    /** A file Uri: the photos are only shown inside this app, so no FileProvider is needed. */
    public static Uri getUri(Context context, File file) {
        return Uri.fromFile(file);
    }
}
