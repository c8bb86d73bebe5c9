/*
 * Stand-in for Cockroach (com.wanjian.cockroach), which no registry serves in this API: written
 * from this project's callers. Tells the ExceptionHandler of every uncaught exception, then passes
 * it on to the default handler that was there before, so a crash still shows.
 */
package com.wanjian.cockroach;

import android.content.Context;

public final class Cockroach {

    private static boolean installed;
    private static ExceptionHandler exceptionHandler;

    private Cockroach() {
    }

    /** Installing again only swaps the ExceptionHandler. */
    public static synchronized void install(Context context, ExceptionHandler handler) {
        exceptionHandler = handler;
        if (installed) {
            return;
        }
        installed = true;
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                exceptionHandler.onUncaughtExceptionHappened(thread, throwable);
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
