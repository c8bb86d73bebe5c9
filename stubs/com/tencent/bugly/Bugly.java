/*
 * Stand-in for Bugly (com.tencent.bugly), a crash-report service that can't be reached here:
 * written from this project's callers. Sends nothing.
 */
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
