package com.valvavan.zhms.shyz.view;

import android.widget.PopupWindow;

/**
 * A PopupWindow; ComplaintsReplyActivity only declares fields of it and its LayoutGravity.
 */
public class CommonPopupWindow extends PopupWindow {

    public static class LayoutGravity {
    }
}
