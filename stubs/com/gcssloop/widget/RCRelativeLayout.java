/*
 * Stand-in for RCLayout (com.gcssloop.widget), which no registry serves in this API: written from
 * this project's callers. A plain RelativeLayout in the place of the rounded-corner one.
 */
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {

    public RCRelativeLayout(Context context) {
        super(context);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
