/*
 * Gives EasyPhotos one shared loader object, which draws each photo URI into its ImageView through
 * Glide.
 */
package com.valvavan.zhms.shyz.utils;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The image loader given to EasyPhotos: shows its photos with Glide.
 */
public class GlideEngine implements ImageEngine {

    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * This method is synchronized so that two threads calling it at once cannot each create an
     * instance. The constructor is private, so this is the only way to get one.
     */
    public static synchronized GlideEngine getInstance() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }
}
