/*
 * Stand-in for Banner 1.x (com.youth.banner), which no registry serves in this API: written from
 * this project's callers. Puts one banner image, given as the caller's path object, into a view.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
