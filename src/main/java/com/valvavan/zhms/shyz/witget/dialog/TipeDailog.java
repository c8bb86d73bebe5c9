/*
 * A confirm/cancel prompt whose texts are set through chained setters before it is shown. onCreate
 * inflates dailog_tipe, and initView copies each non-empty text onto its view; any text left unset
 * keeps the layout's own text. The content view is made visible only when content is non-empty.
 * Either button reports the choice to OnTipeCloseListener and then dismisses the dialog.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;

public class TipeDailog extends Dialog implements View.OnClickListener {
    public interface OnTipeCloseListener {
        void onClick(TipeDailog dialog, boolean confirm);
    }


    private OnTipeCloseListener onTipeCloseListener;
    private TextView titleTxt;
    private TextView submitTxt;
    private TextView cancelTxt;
    private TextView contentTxt;

    private String title;
    /**
     * Defaults to an empty string, so without setContent the content view keeps the visibility
     * given in the layout.
     */
    private String content = "";
    private String submitString;
    private String cancelString;


    /**
     * Returns this so the setters can be chained; the listener can also be passed to the themed
     * constructor.
     */
    public TipeDailog setOnTipeCloseListener(OnTipeCloseListener onTipeCloseListener) {
        this.onTipeCloseListener = onTipeCloseListener;
        return this;
    }

    public TipeDailog(Context context) {
        super(context);
    }

    public TipeDailog(Context context, int themeResId, OnTipeCloseListener onTipeCloseListener) {
        super(context, themeResId);
        this.onTipeCloseListener = onTipeCloseListener;
    }

    public TipeDailog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Overloads Dialog.setTitle. A String argument picks this version, which only stores the text
     * for the tipe_title view and returns this. Like the other setters, it has an effect only if
     * called before onCreate, that is, before the first show.
     */
    public TipeDailog setTitle(String title) {
        this.title = title;
        return this;
    }

    public TipeDailog setContent(String content) {
        this.content = content;
        return this;
    }

    public TipeDailog setSubmitString(String submitString) {
        this.submitString = submitString;
        return this;
    }

    public TipeDailog setCancelString(String cancelString) {
        this.cancelString = cancelString;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_tipe);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // initView runs after setContentView because it looks up views in that layout.
        initView();
    }

    private void initView() {
        titleTxt = findViewById(R.id.tipe_title);
        submitTxt = findViewById(R.id.tipe_ok);
        submitTxt.setOnClickListener(this);
        cancelTxt = findViewById(R.id.cancel);
        cancelTxt.setOnClickListener(this);

        if (!TextUtils.isEmpty(title) && titleTxt != null) titleTxt.setText(title);
        if (!TextUtils.isEmpty(submitString) && submitTxt != null)
            submitTxt.setText(submitString);
        if (!TextUtils.isEmpty(cancelString) && cancelTxt != null)
            cancelTxt.setText(cancelString);

        contentTxt = findViewById(R.id.tipe_content);
        if (!TextUtils.isEmpty(content) && contentTxt != null) {
            contentTxt.setText(content);
            contentTxt.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The listener gets false for cancel and true for confirm, before the dialog is dismissed.
        // Closing with back or an outside touch does not go through this handler, so the listener
        // is not told.
        if (id == R.id.cancel) {
            if (onTipeCloseListener != null)
                onTipeCloseListener.onClick(this, false);
            dismiss();
        } else if (id == R.id.tipe_ok) {
            if (onTipeCloseListener != null)
                onTipeCloseListener.onClick(this, true);
            dismiss();
        }
    }

    /**
     * Returns the stored content, or the empty string if none was set.
     */
    public String getContent() {
        return content;
    }
}
