/*
 * Binds patrol point records to rows with name, code, a clickable head icon, and a number field
 * prefilled with the row's 1-based position. Icon clicks and edits both go to one onHeadIconClick
 * listener set through makeOnHeadIcon. A click reports the row position, and an edit reports the
 * row position together with the new positive number. Each field carries its own MyTextWatcher in
 * its tag, so a rebind can detach the old watcher before writing new text.
 */
package com.valvavan.zhms.shyz.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.XunLuoDianObj;

public class XunLuoDianDetailAdapter extends BaseQuickAdapter<XunLuoDianObj.ObjectBean.RecordsBean, BaseViewHolder> {
    /**
     * Overwritten on every bind, so it holds the field of the most recently bound row.
     */
    private EditText et_content;
    /**
     * Likewise holds the position of the most recently bound row.
     */
    private int position;

    public XunLuoDianDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, XunLuoDianObj.ObjectBean.RecordsBean item) {
        final XunLuoDianObj.ObjectBean.RecordsBean item01 = item;
        helper.setText(R.id.tv_xunluo_name, item01.getName());
        helper.setText(R.id.tv_xunluo_code, item01.getCode());
        RelativeLayout iv_icon_head = helper.getView(R.id.iv_icon_head);
        iv_icon_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Icon clicks are dropped when no listener has been set.
                if (onHeadIconClick != null) {
                    onHeadIconClick.onHeadIconClick(helper.getLayoutPosition());
                }
            }
        });
        et_content = helper.getView(R.id.et_content_xunluo);
        // The old watcher is removed first, so the setText below does not report a change for the
        // row this view showed before.
        if (et_content.getTag() instanceof MyTextWatcher) {
            et_content.removeTextChangedListener((MyTextWatcher) et_content.getTag());
        }
        // The row at position 0 shows "1", and position 4 shows "5".
        helper.setText(R.id.et_content_xunluo, helper.getLayoutPosition()+1 + "");
        position = helper.getLayoutPosition();
        // The text just set is never empty, so every bind attaches a fresh watcher.
        if (!et_content.getText().toString().trim().equals("")) {
            MyTextWatcher watcher = new MyTextWatcher(et_content);
            // The holder is kept so the position is read when the text changes, not when the row
            // was bound.
            watcher.myHolder = helper;
            et_content.setTag(watcher);
            et_content.addTextChangedListener(watcher);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


        }

        @Override
        public void afterTextChanged(Editable editable) {

            if (Integer.parseInt(et_content.getText().toString().trim()) > 0) {
                onHeadIconClick.onChangePosition(position, Integer.parseInt(et_content.getText().toString().trim()));
            }
        }
    };

    /**
     * Watches one field and reports its row position together with the new number.
     */
    private class MyTextWatcher implements TextWatcher {
        private EditText myEdittext;
        private BaseViewHolder myHolder;

        public MyTextWatcher(EditText myEdittext) {
            this.myEdittext = myEdittext;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Empty text, numbers at or below zero, and text that does not parse as an int are not
            // reported; "3" reports (row, 3). The listener is called without a null check, so
            // makeOnHeadIcon must be called before the field is edited.
            if (!myEdittext.getText().toString().trim().equals("")) {
                try {
                    int number = Integer.parseInt(myEdittext.getText().toString().trim());
                    if (number > 0) {
                        onHeadIconClick.onChangePosition(myHolder.getLayoutPosition(), number);
                    }
                } catch (NumberFormatException e) {
                    // Text that does not fit an int is not reported.
                }
            }
        }
    }

    ;

    /**
     * One listener serves both icon clicks and number changes.
     */
    public void makeOnHeadIcon(final onHeadIconClick onHeadIconClick) {
        this.onHeadIconClick = onHeadIconClick;
    }

    ;

    private onHeadIconClick onHeadIconClick;

    /**
     * position is the row's layout position, and number is the positive value parsed from the
     * field.
     */
    public interface onHeadIconClick {
        void onHeadIconClick(int position);

        void onChangePosition(int position, int number);
    }


}
