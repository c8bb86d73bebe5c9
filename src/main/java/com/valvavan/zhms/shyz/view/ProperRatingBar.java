/*
 * The constructor adds the five star TextViews once. setRating recolours them by child index, so
 * the order of children is the order of the stars.
 */
package com.valvavan.zhms.shyz.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of five stars; the first rating stars are lit.
 */
public class ProperRatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private static final int COLOR_LIT = Color.parseColor("#FFB400");
    private static final int COLOR_DIM = Color.parseColor("#D8D8D8");

    /**
     * The clamped count of lit stars, 0 to 5.
     */
    private int rating;

    public ProperRatingBar(Context context) {
        this(context, null);
    }

    public ProperRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(16);
            addView(star);
        }
        setRating(0);
    }

    public void setRating(int rating) {
        // Out-of-range ratings are clamped: 7 lights all five stars, and -2 lights none.
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((TextView) getChildAt(i)).setTextColor(i < this.rating ? COLOR_LIT : COLOR_DIM);
        }
    }
}
