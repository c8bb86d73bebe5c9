/*
 * Backs a single-choice list of streets. Each row shows the name, the last maintenance date, the
 * responsible party, the importance remark and a select icon. The selection is kept as a name in
 * selectedText, and getView marks every row whose name equals it. A click takes the position from
 * the row tag, updates the selection and redraws, then calls the optional listener. The two
 * NoNotify setters replace the data without redrawing, so the caller must refresh the list.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.RentStreetObj;

import java.util.List;

/**
 * @desc: 租赁信息的街道适配器
 */

public class RentLocalStreetAdapter extends BaseAdapter {

    private Context mContext;
    private List<RentStreetObj.RowsBean> mData;
    private OnItemClickListener mOnItemClickListener;
    /**
     * -1 means no row has been chosen by position. getView ignores this value.
     */
    private int selectedPos = -1;// 选中的位置
    private String selectedText = "";
    private View.OnClickListener onClickListener;

    public RentLocalStreetAdapter(Context mContext, List<RentStreetObj.RowsBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectedPos = (int) v.getTag();
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        };
    }

    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    public Object getItem(int position) {
        return mData.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Stores the position even when it is out of range. selectedText changes only when the
     * position exists in the new list.
     */
    public void setSelectedPositionNoNotify(int position, List<RentStreetObj.RowsBean> list) {
        selectedPos = position;
        mData = list;
        if ((mData != null) && (position < mData.size())) {
            selectedText = mData.get(position).getName();
        }
    }

    /**
     * Selects by name alone, which lets a caller restore a choice before knowing its position.
     * selectedPos is left unchanged. A null value marks no row.
     */
    public void setSelectedItemNoNotify(String value, List<RentStreetObj.RowsBean> list) {
        mData = list;
        selectedText = value;
    }

    /**
     * Stores the position and redraws only when it is below the list size. The icon in getView
     * follows selectedText, which this method sets to the row's name.
     */
    public void setSelectedPosition(int position) {
        if ((mData != null) && (position < mData.size())) {
            selectedPos = position;
            selectedText = mData.get(position).getName();
            notifyDataSetChanged();
        }
    }

    /**
     * A new row is inflated on every call. Because all fields are set each time, no stale state
     * carries over.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = View.inflate(mContext, R.layout.adapter_levellistview_street, null);
        TextView tvName = itemView.findViewById(R.id.continent_text);
        TextView time01 = itemView.findViewById(R.id.tv_time01);
        TextView time02 = itemView.findViewById(R.id.tv_time02);
        TextView type = itemView.findViewById(R.id.tv_type);
        ImageView select_icon = itemView.findViewById(R.id.select_icon);
        String str = mData.get(position).getName();
        tvName.setText(str);
        // The maintenance date is prefixed with its label text. A null date would show as the text
        // "null".
        time01.setText("最近检修：" + mData.get(position).getLastMaintenanceDate());
        time02.setText(mData.get(position).getResponsible());
        type.setText(mData.get(position).getImportantLevelRemark());
        // The icon's selected state drives its look. Rows with the same name as selectedText all
        // appear selected.
        if ((selectedText != null) && (selectedText.equals(str))) {
            select_icon.setSelected(true);
        } else {
            select_icon.setSelected(false);
        }
        // The Integer position tag is what the shared click listener casts back.
        itemView.setTag(position);
        itemView.setOnClickListener(onClickListener);
        return itemView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * item的点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
