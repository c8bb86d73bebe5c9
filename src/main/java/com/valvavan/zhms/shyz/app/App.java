/*
 * Application class that, on process start, initializes LitePal storage, xUtils, JPush push (debug
 * mode on), Bugly reporting and a Cockroach exception handler. It publishes itself and its context
 * through static fields. The static getters return null until onCreate has run.
 */
package com.valvavan.zhms.shyz.app;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.tencent.bugly.Bugly;
import com.wanjian.cockroach.Cockroach;
import com.wanjian.cockroach.ExceptionHandler;

import org.litepal.LitePal;
import org.litepal.LitePalApplication;
import org.xutils.x;

public class App extends LitePalApplication {
    public static App app;
    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
        // The statics are assigned after super.onCreate and LitePal setup, so code run during
        // those calls cannot read them yet.
        app = this;
        mContext = this;
        x.Ext.init(this);
        x.Ext.setDebug(true);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // The three handler callbacks only log; they do not restart the app or finish any
        // activity.
        Cockroach.install(mContext, new ExceptionHandler() {

            @Override
            protected void onUncaughtExceptionHappened(Thread thread, Throwable throwable) {
                Log.e("samplecommunityapp", "MainThread: = " + Looper.getMainLooper().getThread()+"  curThread: = " + Thread.currentThread(), throwable);
            }

            @Override
            protected void onBandageExceptionHappened(Throwable throwable) {
                throwable.printStackTrace();
                Log.e("samplecommunityapp", "onBandageExceptionHappened: Cockroach Worked");
            }

            @Override
            protected void onEnterSafeMode() {
                Log.e("samplecommunityapp", "onEnterSafeMode: ");
            }



        });

    }

    public static App getInstance() {
        return app;
    }

    public static Context getContext() {
        return mContext;
    }
}
