/*
 * Base for fragments. It logs each lifecycle step under the tag cy1000 and keeps the host activity
 * from onAttach for its helpers. It offers the same reused Toast and Intent helpers and the same
 * swipe-refresh styling and forwarding as BaseActivity. startAty and showToast depend on
 * mActivity, so they only work after the fragment has been attached.
 */
package com.valvavan.zhms.shyz.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvavan.zhms.shyz.witget.BaseSwipeRefreshLayout;

public class BaseFragment extends Fragment {
    protected FragmentActivity mActivity;
    public Intent startAtyIntent;
    Toast toast;
    boolean isRefresh;
    BaseSwipeRefreshLayout.OnRefresh refresh;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mActivity is set here and nowhere else, so it keeps the last host activity even after
        // onDetach.
        mActivity = getActivity();
        Log.i("cy1000", "onAttach");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("cy1000", "onCreate");
    }
    @Override
    public void onStart() {
        super.onStart();
        Log.i("cy1000", "onStart");
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.i("cy1000", "onResume");
    }
    @Override
    public void onPause() {
        super.onPause();
        Log.i("cy1000", "onPause");
    }
    @Override
    public void onStop() {
        super.onStop();
        Log.i("cy1000", "onStop");
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("cy1000", "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("cy1000", "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.i("cy1000", "onDetach");
    }
    /**
     * The Intent is created once and reused, so extras from an earlier start carry over; the host
     * activity performs the launch.
     */
    protected void startAty(Class activty) {
        if (startAtyIntent == null) {
            startAtyIntent = new Intent();
        }
        startAtyIntent.setClass(mActivity, activty);
        mActivity.startActivity(startAtyIntent);
    }
    public void showToast(String content){
        if (toast==null){
            // Uses the host activity as context, unlike BaseActivity, which uses the application
            // context.
            toast = Toast.makeText(mActivity, content, Toast.LENGTH_SHORT);
        }else {
            toast.setText(content);
        }
        toast.show();
    }
    /**
     * Ignores null, so an earlier callback cannot be cleared this way; without one, a pull gesture
     * has no callback to call.
     */
    protected void setOnRefreshListener(BaseSwipeRefreshLayout.OnRefresh onRefreshListener){
        if (onRefreshListener!=null){
            refresh = onRefreshListener;
        }
    }
    /**
     * Black progress arrow on a white circle, started by a 300-pixel pull, at the default size.
     */
    protected void setSwipeRefreshLayout(BaseSwipeRefreshLayout swipeRefreshLayout){
        swipeRefreshLayout.setColorSchemeColors(Color.BLACK,Color.BLACK,
                Color.BLACK,Color.BLACK);//设置进度条颜色
        swipeRefreshLayout.setDistanceToTriggerSync(300);//设置触发刷新的下拉距离
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);//设置  圆的背景色
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);//设置圆内进度条的大小
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The indicator is cleared first, and then the callback runs synchronously. The
                // flag is reset afterwards, so only re-entrant calls made during refresh() are
                // ignored.
                if (!isRefresh){
                    isRefresh = true;
                    swipeRefreshLayout.setRefreshing(false);
                    refresh.refresh();
                    isRefresh = false;
                }
            }
        });
    }

}
