/*
 * Confirmation dialog that shows a phone number with cancel and confirm buttons. Cancel only
 * dismisses. Confirm first calls TVLoadingListener.onItemClick, if a listener is set, and then
 * dismisses. The number can come from the constructor or from setPhone_number, before or after the
 * dialog is created.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;

public class MakeSureDialog extends Dialog {
    private Context context;
    private String phoneNumber;
    private TextView phone_number;
    private TextView tv_property_cancel, tv_property_confirm;
    private TVLoadingListener tvLoadingListener;

    public MakeSureDialog(Context context) {
        super(context);
    }

    /**
     * The number given here is stored and only shown once onCreate runs initView.
     */
    public MakeSureDialog(Context context, int themeResId, String phoneNumber) {
        super(context, themeResId);
        this.context = context;
        this.phoneNumber = phoneNumber;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.make_sure_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        initEvent();
    }

    private void initEvent() {
        tv_property_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_property_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener, confirm behaves like cancel and just dismisses.
                if (tvLoadingListener != null) {
                    tvLoadingListener.onItemClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Called after super.show() so the window exists: full width, wrapped height, centered, zero
     * padding.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }

    private void initView() {
        phone_number = findViewById(R.id.phone_number);
        tv_property_cancel = findViewById(R.id.tv_property_cancel);
        tv_property_confirm = findViewById(R.id.tv_property_confirm);
        // Shows whatever number was stored before the view existed.
        phone_number.setText(phoneNumber);
    }

    /**
     * Before onCreate the TextView is still null, so the number is only stored and initView
     * displays it later.
     */
    public void setPhone_number(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        if (phone_number != null) {
            phone_number.setText(phoneNumber);
        }
    }

    public void setTVLoadingListener(TVLoadingListener TVLoadingListener) {
        this.tvLoadingListener = TVLoadingListener;
    }

    public interface TVLoadingListener {
        void onItemClick();
    }
}
