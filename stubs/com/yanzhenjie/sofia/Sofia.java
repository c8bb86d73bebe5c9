/*
 * Stand-in for Sofia (com.yanzhenjie.sofia), which no registry serves in this API: written from
 * this project's callers. Gives the status bar settings of an activity's window.
 */
package com.yanzhenjie.sofia;

import android.app.Activity;

public class Sofia {

    public static Bar with(Activity activity) {
        return new Bar(activity.getWindow());
    }
}
