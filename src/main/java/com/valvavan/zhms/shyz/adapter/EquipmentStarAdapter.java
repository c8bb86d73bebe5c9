/*
 * Supplies a fixed number of equipment_star_item rows to a RecyclerView. The count is set once in
 * the constructor and returned by getItemCount. Rows are inflated in onCreateViewHolder, and
 * onBindViewHolder leaves them as inflated.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class EquipmentStarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private int size;
    private onTextChangeListener mTextListener;

    public EquipmentStarAdapter(Context context, int size) {
        this.context = context;
        this.size = size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.equipment_star_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The row count comes only from the constructor argument and does not change afterwards.
        return size;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_get_name;

        private EditText et_content;

        public MyViewHolder(View itemView) {
            super(itemView);


        }

        public void setData(int position) {

        }
    }

    /**
     * Stores the listener and replaces any earlier one; its callback takes a row position and a
     * text value.
     */
    public void setOnTextChangeListener(onTextChangeListener listener) {
        mTextListener = listener;
    }


    public interface onTextChangeListener {
        void onTextChanged(int position, String text);
    }
}
