/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry serves in
 * this API: written from this project's callers. Tells an adapter each item's view type and the
 * layout registered for that type.
 */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import androidx.annotation.LayoutRes;

import java.util.List;

public abstract class MultiTypeDelegate<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T item);

    public final int getDefItemViewType(List<T> data, int position) {
        return getItemType(data.get(position));
    }

    /** The layout registered for the type, or 0 when none is. */
    public final int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }

    public MultiTypeDelegate<T> registerItemType(int type, @LayoutRes int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }
}
