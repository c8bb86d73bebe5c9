/*
 * Builds a loading dialog that neither Back nor outside taps can cancel, and keeps it in a static
 * field so a later close call needs no reference to it.
 */
package com.valvavan.zhms.shyz.utils;

import android.app.Dialog;
import android.content.Context;

import com.valvavan.zhms.shyz.R;

/**
 * One "loading" dialog at a time. The last one created is the one closeLoadingDialog closes.
 */
public class LoadingDialogUtils {

    private static Dialog loadingDialog;

    public static Dialog createLoadingDialog(Context context) {
        // Closing first dismisses any older dialog, so a second create never strands one on
        // screen. The new dialog is not shown here; the caller must call show.
        closeLoadingDialog();
        Dialog dialog = new Dialog(context, R.style.Dialog_Msg_two);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        loadingDialog = dialog;
        return dialog;
    }

    public static void closeLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // The field is cleared even when the dialog was not showing, so the static field stops
            // holding the finished dialog and its context.
            loadingDialog = null;
        }
    }
}
