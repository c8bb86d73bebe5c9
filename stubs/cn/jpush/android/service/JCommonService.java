/*
 * Stand-in for JPush (cn.jpush.android), which no registry serves in this API: written from this
 * project's callers. The push SDK's service; with no push service here it does nothing and cannot
 * be bound.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
