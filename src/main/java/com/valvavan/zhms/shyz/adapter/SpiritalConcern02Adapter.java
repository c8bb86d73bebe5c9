/*
 * ListView adapter for spiritual-care meal records, one row per record showing the meal name,
 * address, remaining count and next care time. A tap reads the row index from the view tag,
 * records that row as selected by storing its address, redraws the list and then forwards the
 * index to an optional listener of RentLocalAdapter's OnItemClickListener type.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.SpiritualMealRecordLoadServiceObj;

import java.util.List;

public class SpiritalConcern02Adapter extends BaseAdapter {
    private Context context;
    private List<SpiritualMealRecordLoadServiceObj.ObjectBean.RecordsBean> list;
    private RentLocalAdapter.OnItemClickListener mOnItemClickListener;
    private View.OnClickListener onClickListener;
    private int selectedPos = -1;
    private String selectedText = "";

    public SpiritalConcern02Adapter(Context context, List<SpiritualMealRecordLoadServiceObj.ObjectBean.RecordsBean> list) {
        this.context = context;
        this.list = list;
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPos = (Integer) v.getTag();
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        };
    }

    public void setSelectedPosition(int pos) {
        // An index at or past the end is ignored, so the previous selection and its address stay
        // in place.
        if (list != null && pos < list.size()) {
            selectedPos = pos;
            selectedText = list.get(pos).getAddress();
            notifyDataSetChanged();
        }

    }

    public void setSelectedPositionNoNotify(int pos, List<SpiritualMealRecordLoadServiceObj.ObjectBean.RecordsBean> list) {

        // The list is swapped and selectedPos set without a redraw, so the caller must call
        // notifyDataSetChanged; selectedText changes only when pos is inside the new list.
        selectedPos = pos;
        this.list = list;
        if (list != null && pos < list.size()) {
            selectedText = list.get(pos).getAddress();
        }

    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.list.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // Each call inflates a new row rather than reusing convertView; for a record with
        // totalCount 10 and completedCount 3 the remaining line reads 剩余次数: 7.
        convertView = View.inflate(context, R.layout.spiritual_seccount_item, null);
        TextView item_name = (TextView) convertView.findViewById(R.id.tv_meal_name);
        TextView address = (TextView) convertView.findViewById(R.id.tv_address);
        TextView remaining_count = (TextView) convertView.findViewById(R.id.tv_comple_total);
        TextView next_time = (TextView) convertView.findViewById(R.id.tv_nexttime);

        item_name.setText(list.get(i).getMealName());
        address.setText(list.get(i).getAddress());
        // The remaining count is the total minus the completed count.
        remaining_count.setText("剩余次数: " + (list.get(i).getTotalCount() - list.get(i).getCompletedCount()));
        next_time.setText("下次关怀时间: " + list.get(i).getNextTime());

        // The row index stored here is what the shared click listener casts back to Integer to
        // find the tapped record.
        convertView.setTag(i);
        convertView.setOnClickListener(this.onClickListener);
        return convertView;
    }

    public void setOnItemClickListener(RentLocalAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }
}
