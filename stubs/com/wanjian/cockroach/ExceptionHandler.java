/*
 * Stand-in for Cockroach (com.wanjian.cockroach), which no registry serves in this API: written
 * from this project's callers. The app's callbacks for uncaught exceptions.
 */
package com.wanjian.cockroach;

public abstract class ExceptionHandler {

    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    protected abstract void onBandageExceptionHappened(Throwable throwable);

    protected abstract void onEnterSafeMode();
}
