/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves in this API:
 * written from this project's callers. A screen without a view of its own between the app and the
 * system: it opens the system's image picker (ACTION_GET_CONTENT) or camera
 * (MediaStore.ACTION_IMAGE_CAPTURE), copies what comes back into files of this app, and returns
 * them as Photo objects under EasyPhotos.RESULT_PHOTOS. It must be declared in the manifest.
 */
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's activity, which shows its own album grid, this stub has no view. A pick
 * goes to the system picker, which may return more images than the count, so only the first count
 * are kept. The camera, given no output Uri, returns only its small thumbnail, which is saved as a
 * JPEG. Each result is copied under cache/photos with a zero duration. If any copy fails, no
 * picker exists, or nothing comes back, the caller gets RESULT_CANCELED instead of a partial list.
 */
public class EasyPhotosActivity extends Activity {

    private static final String EXTRA_CAMERA = "camera";
    private static final String EXTRA_COUNT = "count";
    private static final int REQUEST_SYSTEM = 1;

    public static void start(Activity activity, boolean camera, int count, int requestCode) {
        Intent intent = new Intent(activity, EasyPhotosActivity.class)
                .putExtra(EXTRA_CAMERA, camera)
                .putExtra(EXTRA_COUNT, count);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the system screen is open: its result still comes here.
            return;
        }
        Intent intent;
        if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_COUNT, 1) > 1);
        }
        try {
            startActivityForResult(intent, REQUEST_SYSTEM);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Photo> photos = new ArrayList<>();
        if (requestCode == REQUEST_SYSTEM && resultCode == RESULT_OK && data != null) {
            try {
                if (getIntent().getBooleanExtra(EXTRA_CAMERA, false)) {
                    // Without an output Uri the camera hands back its picture as a Bitmap.
                    Bitmap bitmap = data.getParcelableExtra("data");
                    if (bitmap != null) {
                        File file = newPhotoFile(0);
                        try (OutputStream out = new FileOutputStream(file)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        }
                        photos.add(photo(file, Uri.fromFile(file), "image/jpeg"));
                    }
                } else {
                    List<Uri> uris = pickedUris(data, getIntent().getIntExtra(EXTRA_COUNT, 1));
                    for (int i = 0; i < uris.size(); i++) {
                        File file = newPhotoFile(i);
                        copy(uris.get(i), file);
                        photos.add(photo(file, uris.get(i), getContentResolver().getType(uris.get(i))));
                    }
                }
            } catch (IOException e) {
                photos.clear();
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EasyPhotos.RESULT_PHOTOS, photos));
        }
        finish();
    }

    /** The picked images, at most count of them. */
    private static List<Uri> pickedUris(Intent data, int count) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount() && uris.size() < Math.max(count, 1); i++) {
                uris.add(clipData.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private File newPhotoFile(int index) {
        File dir = new File(getCacheDir(), "photos");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + "_" + index + ".jpg");
    }

    private void copy(Uri uri, File file) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    private static Photo photo(File file, Uri uri, String type) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        return new Photo(file.getName(), uri, file.getPath(), file.lastModified(),
                bounds.outWidth, bounds.outHeight, file.length(), 0, type);
    }
}
