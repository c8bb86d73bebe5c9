/*
 * Shows warehouse records as reorderable rows, each with a name, a tappable icon and an edit field
 * prefilled with the row's 1-based position. Tapping the icon reports the row's position through
 * onHeadIconClick, and typing a positive number into the field reports onChangePosition with the
 * row's current 0-based layout position and the typed number. A MyTextWatcher is stored as a view
 * tag on the edit field, so each rebind detaches the watcher left from the view's previous row
 * before resetting the text.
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
import com.valvavan.zhms.shyz.bean.WareHouseObj;

public class ShelveAdapter extends BaseQuickAdapter<WareHouseObj.ObjectBean.RecordsBean, BaseViewHolder> {
    private EditText et_content;
    private int position;

    public ShelveAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, WareHouseObj.ObjectBean.RecordsBean item) {
        helper.setText(R.id.tv_xunluo_name, item.getName());


        RelativeLayout icon_head = helper.getView(R.id.iv_icon_head);

        icon_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onHeadIconClick != null) {
                    // getLayoutPosition is read at tap time, not bind time, so the reported
                    // position follows any moves since the row was bound.
                    onHeadIconClick.onHeadIconClick(helper.getLayoutPosition());
                }
            }
        });
        // Both fields are overwritten on every bind, so they hold the most recently bound row.
        // MyTextWatcher reads its own row's position when the text changes.
        et_content = helper.getView(R.id.et_content_xunluo);
        // The old watcher must be removed before setText below, since setText fires
        // afterTextChanged and would otherwise report a move for the previous row on this recycled
        // view.
        Object oldWatcher = et_content.getTag(R.id.et_content_xunluo);
        if (oldWatcher instanceof TextWatcher) {
            et_content.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The row at layout position 2 shows "3": the field is 1-based while positions passed to
        // the listener are 0-based.
        helper.setText(R.id.et_content_xunluo, String.valueOf(helper.getLayoutPosition() + 1));
        position = helper.getLayoutPosition();

        // The text was just set to a number, so on a normal bind this check passes and a fresh
        // watcher is attached and tagged.
        if (!et_content.getText().toString().trim().equals("")) {
            MyTextWatcher watcher = new MyTextWatcher(et_content);
            watcher.holder = helper;
            et_content.addTextChangedListener(watcher);
            et_content.setTag(R.id.et_content_xunluo, watcher);
        }

    }

    public void makeOnHeadIcon(onHeadIconClick onHeadIconClick) {
        this.onHeadIconClick = onHeadIconClick;
    }

    public interface onHeadIconClick {
        public void onHeadIconClick(int position);

        public void onChangePosition(int curPosition, int newPosition);
    }

    private onHeadIconClick onHeadIconClick;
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

    private class MyTextWatcher implements TextWatcher {

        private EditText myEdittext;
        /**
         * Set in convert right after construction and before the watcher is attached, so it is in
         * place before any text change reaches it.
         */
        private BaseViewHolder holder;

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
            // Empty text is skipped before parsing. Only values above zero are reported, so typing
            // "4" calls onChangePosition(rowPosition, 4). A listener must be set through
            // makeOnHeadIcon before the user edits.
            if (!myEdittext.getText().toString().trim().equals("")) {
                try {
                    if (Integer.parseInt(myEdittext.getText().toString().trim()) > 0) {
                        onHeadIconClick.onChangePosition(holder.getLayoutPosition(), Integer.parseInt(myEdittext.getText().toString().trim()));
                    }
                } catch (NumberFormatException e) {
                    // Text that does not fit an int is not reported.
                }
            }
        }
    }
}
