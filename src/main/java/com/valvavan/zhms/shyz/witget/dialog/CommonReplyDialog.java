/*
 * Shows a bottom-anchored dialog with five tappable rows. The first row only closes the dialog.
 * Each of the other four calls its own TVLoadingListener method, if a listener is set, and then
 * closes. The window size, gravity, animation and padding are applied in show(), after the window
 * exists.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.valvavan.zhms.shyz.R;

public class CommonReplyDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String phoneNumber;
    private TVLoadingListener tvLoadingListener;
    private RelativeLayout rl_01,rl_02,rl_03,rl_04,rl_05;


    public CommonReplyDialog(Context context) {
        super(context);
    }

    /**
     * The theme resource styles the dialog, and the phone number is kept in a field.
     */
    public CommonReplyDialog(Context context, int themeResId, String phoneNumber) {
        super(context, themeResId);
        this.context = context;
        this.phoneNumber = phoneNumber;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_complaints_reply);
        setCanceledOnTouchOutside(true);
        initView();
        initEvent();
    }

    /**
     * The layout attributes are applied after super.show() and again on every show, so each
     * display is full width, content height, and anchored to the bottom.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // A bottom padding of 50 pixels lifts the content off the screen edge.
        getWindow().getDecorView().setPadding(0, 0, 0, 50);
        getWindow().setAttributes(layoutParams);
    }

    private void initEvent() {
    }

    private void initView() {
        rl_01 = findViewById(R.id.rl_01);
        rl_02 = findViewById(R.id.rl_02);
        rl_03 = findViewById(R.id.rl_03);
        rl_04 = findViewById(R.id.rl_04);
        rl_05 = findViewById(R.id.rl_05);
        rl_01.setOnClickListener(this);
        rl_02.setOnClickListener(this);
        rl_03.setOnClickListener(this);
        rl_04.setOnClickListener(this);
        rl_05.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_01:
                dismiss();
                break;
            // The listener is checked when the row is tapped, and the dialog closes whether or not
            // a listener exists.
            case R.id.rl_02:
                if(tvLoadingListener!=null){
                    tvLoadingListener.onOneClicked();
                }
                dismiss();
                break;
            case R.id.rl_03:
                if(tvLoadingListener!=null){
                    tvLoadingListener.onTwoClicked();
                }
                dismiss();
                break;
            case R.id.rl_04:
                if(tvLoadingListener!=null){
                    tvLoadingListener.onThreeClicked();
                }
                dismiss();
                break;
            case R.id.rl_05:
                if(tvLoadingListener!=null){
                    tvLoadingListener.onForClicked();
                }
                dismiss();
                break;
        }
    }

    public void setPhone_number(String s) {

    }

    /**
     * The four callbacks match rows two to five in order: onOneClicked is row two, and
     * onForClicked is row five.
     */
    public interface TVLoadingListener {
        void onOneClicked();
        void onTwoClicked();
        void onThreeClicked();
        void onForClicked();

    }

    /**
     * The listener can be set or replaced at any time before a tap, since onClick reads the field
     * on each tap.
     */
    public void setTVLoadingListener(TVLoadingListener tvLoadingListener) {
        this.tvLoadingListener = tvLoadingListener;
    }
}
