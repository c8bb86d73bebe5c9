package com.valvavan.zhms.shyz.witget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The pull-to-refresh layout of the lists. BaseActivity and BaseFragment set it up and call
 * OnRefresh.refresh() when the user pulls.
 */
public class BaseSwipeRefreshLayout extends SwipeRefreshLayout {

    public BaseSwipeRefreshLayout(Context context) {
        super(context);
    }

    public BaseSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRefresh {
        void refresh();
    }
}
