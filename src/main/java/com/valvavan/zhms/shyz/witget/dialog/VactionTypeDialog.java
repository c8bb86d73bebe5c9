package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

/**
 * Dialog shell that sets itself up as a bottom sheet; the list found in onCreate is not filled
 * here.
 */
public class VactionTypeDialog extends Dialog implements View.OnClickListener {
    private OnDialogClickListener dialogClickListener;
    private RecyclerView rv_vaction;

    public VactionTypeDialog(Context context) {
        super(context);
    }

    public VactionTypeDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public VactionTypeDialog(Context context, int themeResId, String typeCode) {
        super(context, themeResId);
    }

    public VactionTypeDialog setDialogClickListener(OnDialogClickListener dialogClickListener) {
        this.dialogClickListener = dialogClickListener;
        return this;
    }

    public interface OnDialogClickListener {
        void onClick(boolean isConfim, String content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_vaction_type);
        this.setCanceledOnTouchOutside(true);
        setCancelable(true);
        rv_vaction=findViewById(R.id.rv_vaction);
        initView();
    }

    /**
     * Turns the window into a full-width sheet anchored to the bottom edge, whose height follows
     * its content.
     */
    private void initView() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM | Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // Clearing the decor view padding lets the content reach both screen edges instead of
        // sitting inside the theme's default inset.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel id is handled; clicks from any other view fall through and do nothing.
        switch (v.getId()) {
            case R.id.task_dialog_cancel:
                dismiss();
                break;
        }
    }
}
