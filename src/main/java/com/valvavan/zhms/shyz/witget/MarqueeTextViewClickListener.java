/*
 * A View.OnClickListener type that the marquee sets on every line.
 */
package com.valvavan.zhms.shyz.witget;

import android.view.View;

public interface MarqueeTextViewClickListener extends View.OnClickListener {
    @Override
    void onClick(View v);
}
