/*
 * Stand-in for Sofia (com.yanzhenjie.sofia), which no registry serves in this API: written from
 * this project's callers. Sets a window's status bar: content drawn beneath it, its colour, dark
 * icons.
 */
package com.yanzhenjie.sofia;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class Bar {

    private final Window window;

    Bar(Window window) {
        this.window = window;
    }

    /** Lets the content reach under the status bar. */
    public Bar invasionStatusBar() {
        addSystemUiFlags(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        return this;
    }

    public Bar statusBarBackground(int color) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        return this;
    }

    /** Dark status bar icons, for a light background. */
    public Bar statusBarDarkFont() {
        addSystemUiFlags(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return this;
    }

    private void addSystemUiFlags(int flags) {
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | flags);
    }
}
