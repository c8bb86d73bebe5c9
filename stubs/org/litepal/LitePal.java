/*
 * Stand-in for LitePal (org.litepal), which no registry serves in this API: written from this
 * project's callers. Entry points of a small store on Android's SQLite: one table per
 * LitePalSupport class (see crud.LitePalStore).
 */
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalStore;

public class LitePal {

    public static void initialize(Context context) {
        LitePalApplication.sContext = context;
    }

    /** The first stored row of the class as a new instance, or null when there is none. */
    public static <T> T findFirst(Class<T> modelClass) {
        return LitePalStore.findFirst(modelClass);
    }

    /**
     * Deletes the class's rows, all of them or those matching conditions[0], a where clause whose
     * ? are filled from the remaining conditions. Returns how many were deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalStore.deleteAll(modelClass, conditions);
    }
}
