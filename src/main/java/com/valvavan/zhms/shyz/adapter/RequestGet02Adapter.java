/*
 * Lists items with an editable quantity field and reports valid quantities through
 * onTextChangeListener. Each bind creates a TextWatcher tied to that row's position. The watcher
 * is attached only while the field has focus, so text set by code during binding does not reach
 * the listener. Values are clamped: above the row's maximum becomes the maximum, and zero or below
 * becomes 1. Each case shows a toast. Only values between 1 and the maximum are passed on, and the
 * data list itself is never updated.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.RequestGetMakeObj;

import java.util.List;

public class RequestGet02Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<RequestGetMakeObj> requestGetMakeObjs;

    public RequestGet02Adapter(Context context, List<RequestGetMakeObj> requestGetMakeObjs) {
        this.context = context;
        this.requestGetMakeObjs = requestGetMakeObjs;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the layout's root layout params are not applied.
        View v = LayoutInflater.from(context).inflate(R.layout.request_get_item, null);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        // The previous bind's watcher must come off before setText, or the recycled row would
        // report this row's text as an edit to its old position.
        myViewHolder.et_content.removeTextChangedListener(myViewHolder.textWatcher);
        myViewHolder.et_content.setText(String.valueOf(requestGetMakeObjs.get(position).getNumber()));
        final TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Acts only on focused, non-blank input, so text set by code while unfocused is
                // ignored.
                if (myViewHolder.et_content.hasFocus() && !myViewHolder.et_content.getText().toString().trim().equals("")) {
                    int value;
                    try {
                        // Text that is not an integer, such as a value beyond int range, is
                        // silently ignored.
                        value = Integer.parseInt(myViewHolder.et_content.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Example: with a maximum of 5, typing 8 rewrites the field to "5". That
                    // setText runs afterTextChanged again with 5, which falls in range and is
                    // reported.
                    if (value > requestGetMakeObjs.get(position).getMaxNumber()) {
                        myViewHolder.et_content.setText(String.valueOf(requestGetMakeObjs.get(position).getMaxNumber()));
                        Toast.makeText(context, "最多不能超过库存量", Toast.LENGTH_SHORT).show();
                    } else if (value <= 0) {
                        myViewHolder.et_content.setText(String.valueOf(1));
                        Toast.makeText(context, "數量輸入有誤", Toast.LENGTH_SHORT).show();
                    } else {
                        // setOnTextChangeListener must have been called before the user edits,
                        // since mTextListener is used without a null check.
                        mTextListener.onTextChanged(position, myViewHolder.et_content.getText().toString().trim());
                    }
                }
            }
        };
        // Stored so the next bind of this holder can detach it.
        myViewHolder.textWatcher = textWatcher;
        //判断是否获取到焦点
        myViewHolder.et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    myViewHolder.et_content.addTextChangedListener(textWatcher);
                } else {
                    myViewHolder.et_content.removeTextChangedListener(textWatcher);
                }
            }
        });
        // Sets the text a second time. No watcher is attached yet unless the field already has
        // focus.
        myViewHolder.setData(position);
        // A field that already has focus gets no new focus event, so its watcher is attached here.
        if (myViewHolder.et_content.hasFocus()) {
            myViewHolder.et_content.addTextChangedListener(textWatcher);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_get_name;
        private EditText et_content;
        private TextWatcher textWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_get_name = itemView.findViewById(R.id.tv_get_name);
            et_content = itemView.findViewById(R.id.et_content);
        }

        public void setData(int position) {
            tv_get_name.setText(requestGetMakeObjs.get(position).getName());
            et_content.setText(String.valueOf(requestGetMakeObjs.get(position).getNumber()));
        }
    }

    @Override
    public int getItemCount() {
        return requestGetMakeObjs.size();
    }

    private onTextChangeListener mTextListener;


    public void setOnTextChangeListener(onTextChangeListener mTextListener) {
        this.mTextListener = mTextListener;
    }

    public interface onTextChangeListener {
        void onTextChanged(int position, String count);
    }
}
