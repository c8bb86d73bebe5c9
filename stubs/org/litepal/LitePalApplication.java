/*
 * Stand-in for LitePal (org.litepal), which no registry serves in this API: written from this
 * project's callers. An Application that keeps itself as the context the store opens its
 * database with.
 */
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
