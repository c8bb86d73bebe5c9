/*
 * Stand-in for JPush (cn.jpush.android), which no registry serves in this API: written from this
 * project's callers. No push service can be reached here: the settings are only kept in memory.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    private static boolean debugMode;
    private static boolean initialized;
    private static String alias;
    private static int aliasSequence;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context appContext) {
        initialized = true;
    }

    public static void setAlias(Context appContext, int sequence, String newAlias) {
        aliasSequence = sequence;
        alias = newAlias;
    }
}
