/*
 * Builds an ACTION_SEND intent in the constructor and opens the system chooser right away, so
 * creating an instance is the whole action and the object keeps no state. One constructor sends
 * the app's label as plain text. The other copies a PNG file into MediaStore's external images
 * collection and sends the resulting content URI. If that copy fails, only a log line is written
 * and no chooser opens.
 */
package com.valvavan.zhms.shyz.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the system share sheet as soon as it is built.
 */
public class ShowShare {

    private static final String TAG = "ShowShare";

    /**
     * Shares the name of the app as text.
     */
    public ShowShare(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Shares the image at imagePath. The image is first copied into the shared picture store, so
     * the receiving app can read it.
     */
    public ShowShare(Activity activity, String imagePath) {
        Uri uri = copyToMediaStore(activity.getContentResolver(), new File(imagePath));
        if (uri == null) {
            // A null URI means the insert or the copy failed, so the constructor returns without
            // sharing.
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // This flag lets the receiving app read the content URI for this share.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "分享"));
    }

    private static Uri copyToMediaStore(ContentResolver resolver, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // insert creates an empty image entry and returns its URI, or returns null when the
        // provider refuses.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        // Both streams are closed when the block ends, including after an exception.
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            byte[] buffer = new byte[8192];
            int read;
            // The file is copied in 8 KB chunks. read returns -1 at end of file, and only the
            // count actually read is written, so the last partial chunk is not padded.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return uri;
        } catch (IOException e) {
            Log.e(TAG, "copyToMediaStore: " + e);
            return null;
        }
    }
}
