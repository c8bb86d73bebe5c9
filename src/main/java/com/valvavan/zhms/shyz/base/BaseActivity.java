/*
 * Base for activities. onCreate locks portrait, registers the activity with ActivityTaskManeger,
 * injects views through xUtils, calls the subclass's init and then lays the status bar
 * transparently over the content. onDestroy removes the activity from the manager again. Helpers
 * reuse one Toast and one Intent, and style a BaseSwipeRefreshLayout whose pull gesture forwards
 * to a callback set with setOnRefreshListener.
 */
package com.valvavan.zhms.shyz.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvavan.zhms.shyz.witget.BaseSwipeRefreshLayout;
import com.yanzhenjie.sofia.Sofia;

import org.xutils.x;

public abstract class BaseActivity extends FragmentActivity {
    public Activity mActivity;
    public Toast toast;
    public Intent startAtyIntent;
    boolean isRefresh;
    BaseSwipeRefreshLayout.OnRefresh refresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        ActivityTaskManeger.getInstance().addActivity(this);
        // Injection runs before init, so annotated views are already bound when the subclass setup
        // starts.
        x.view().inject(this);
        init();
        Sofia.with(mActivity)
                .invasionStatusBar()
                .statusBarBackground(Color.TRANSPARENT); //状态栏背景颜色
    }
    protected abstract void init();
    public void showToast(String content){
        // Reusing one Toast replaces the text of the current message instead of queuing another
        // toast.
        if (toast==null){
            toast = Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT);
        }else {
            toast.setText(content);
        }
        toast.show();
    }
    protected void  startAty(Class aty){
        // The same Intent object is reused, so extras put on startAtyIntent stay on it for later
        // starts.
        if (startAtyIntent == null){
            startAtyIntent = new Intent();
        }
        startAtyIntent.setClass(mActivity,aty);
        mActivity.startActivity(startAtyIntent);


    }
    /**
     * A null argument keeps the previous callback; one must be registered before the user pulls to
     * refresh.
     */
    protected void setOnRefreshListener(BaseSwipeRefreshLayout.OnRefresh onRefreshListener){
        if (onRefreshListener!=null){
            refresh = onRefreshListener;
        }
    }

    protected void setSwipeRefreshLayout(BaseSwipeRefreshLayout swipeRefreshLayout){
        swipeRefreshLayout.setColorSchemeColors(Color.BLACK,Color.BLACK,
                Color.BLACK,Color.BLACK);//设置进度条颜色
        swipeRefreshLayout.setDistanceToTriggerSync(300);//设置触发刷新的下拉距离
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);//设置  圆的背景色
        swipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);//设置圆内进度条的大小
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden before the callback runs. Because refresh() returns before
                // the flag is reset, the guard only skips calls that arrive while refresh() is
                // still executing.
                if (!isRefresh){
                    isRefresh = true;
                    swipeRefreshLayout.setRefreshing(false);
                    refresh.refresh();
                    isRefresh = false;
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityTaskManeger.getInstance().closeActivity(this);
    }
}
