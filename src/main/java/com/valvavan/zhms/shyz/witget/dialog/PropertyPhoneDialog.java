/*
 * Shows a phone number, and on confirm starts the system dialer with "tel:" plus the displayed
 * text and then dismisses. Cancel dismisses without dialing. The number is passed to the
 * constructor or to setPhone_number and is written into the TextView in initView.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;

public class PropertyPhoneDialog extends Dialog {
    private Context context;
    private String phoneNumber;
    private TextView phone_number;
    private TextView tv_property_cancel, tv_property_confirm;
    private TVLoadingListener tvLoadingListener;

    public PropertyPhoneDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The number is kept in a field until initView displays it.
     */
    public PropertyPhoneDialog(Context context, int themeResId, String phoneNumber) {
        super(context, themeResId);
        this.context = context;
        this.phoneNumber = phoneNumber;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.property_phone_dialog);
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
                                                     // ACTION_DIAL only fills in the dialer; no call is
                                                     // placed until the user confirms there.
                                                     Intent intent = new Intent(Intent.ACTION_DIAL);
                                                      // The URI is built from the TextView's current text,
                                                      // so the dialed number is always the one on screen.
                                                      intent.setData(Uri.parse("tel:" + phone_number.getText().toString()));
                                                      // The dialer is started through the constructor's
                                                      // context.
                                                      context.startActivity(intent);
                                                      dismiss();
                                                   }
                                               }
        );
    }

    /**
     * super.show() must come first so the window exists. Then the dialog is full width, content
     * height, centered and unpadded.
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
        // Displays any number stored before the view existed.
        phone_number.setText(phoneNumber);
    }

    /**
     * Before onCreate the view is null, so only the field changes and initView shows it later.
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
        /**
         * Takes a name and an id.
         */
        void onItemClick(String name, int id);
    }
}
