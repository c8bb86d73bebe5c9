/*
 * A RecyclerView that ignores the height limit its parent offers and measures to the full height
 * of its items.
 */
package com.valvavan.zhms.shyz.witget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MaxHeightRecyclerView02 extends RecyclerView {

    public MaxHeightRecyclerView02(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView02(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaxHeightRecyclerView02(Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Shifting by two keeps the size within the bits a MeasureSpec reserves for size, so
        // AT_MOST with it leaves the height effectively unbounded.
        heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
