/*
 * getDrawable returns an empty placeholder at once and starts a Glide load for the source. When
 * the image arrives, the callback sizes it, hands it to the placeholder and sets the TextView's
 * text again so the new size takes effect.
 */
package com.valvavan.zhms.shyz.imageGetter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of an HTML text with Glide. Each image first takes no room; once loaded it is
 * scaled to the width of the TextView and the text is laid out again.
 */
public class MImageGetter implements Html.ImageGetter {

    private final TextView textView;
    private final Context context;

    public MImageGetter(TextView textView, Context context) {
        this.textView = textView;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable urlDrawable = new UrlDrawable();
        Glide.with(context).load(source).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                // The room for the image inside the padding. Before the view is laid out, getWidth
                // is 0, so the image keeps its own size.
                int maxWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                if (maxWidth > 0 && width > maxWidth) {
                    // Scales in proportion, multiplying before dividing to keep integer precision:
                    // a 1200×800 image in 600 pixels becomes 600×400.
                    height = height * maxWidth / width;
                    width = maxWidth;
                }
                resource.setBounds(0, 0, width, height);
                // The span reserves room from the returned placeholder's bounds, which stay empty
                // until this call.
                urlDrawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = resource;
                // Setting the same text again makes the TextView lay out once more and pick up the
                // new bounds.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return urlDrawable;
    }

    /**
     * Stands in for the image until it has loaded.
     */
    private static class UrlDrawable extends android.graphics.drawable.BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
