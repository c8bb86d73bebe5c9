/*
 * Drives a single-choice list whose rows show a name, with the chosen row highlighted. The
 * selection is stored both as a position and as the row's name text, and getView highlights by
 * comparing names. A click reads the row position from the view tag, moves the selection and
 * redraws, then tells the optional OnItemClickListener. setSelectedPositionNoNotify swaps the list
 * and selection without redrawing, so the caller refreshes the list itself.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.RentLoacalDialogObj;

import java.util.List;

public class RentLocalAdapter extends BaseAdapter {

    private Context mContext;
    private List<RentLoacalDialogObj.RowsBean> mData;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Starts at -1, meaning nothing is chosen.
     */
    private int selectedPos = -1;// 选中的位置
    /**
     * The highlight follows this name, not selectedPos. Two rows with the same name are both
     * highlighted.
     */
    private String selectedText = "";
    private View.OnClickListener onClickListener;

    public RentLocalAdapter(Context mContext, List<RentLoacalDialogObj.RowsBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
        // One listener is shared by every row. It relies on getView storing the row position as an
        // Integer tag.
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
     * Replaces the data and stores the position even when it is out of range. In that case
     * selectedText keeps its old value. Nothing is redrawn.
     */
    public void setSelectedPositionNoNotify(int position, List<RentLoacalDialogObj.RowsBean> list) {
        selectedPos = position;
        mData = list;
        if ((mData != null) && (position < mData.size())) {
            selectedText = mData.get(position).getName();
        }
    }
    /**
     * Positions at or beyond the list size are ignored: nothing changes and nothing redraws.
     */
    public void setSelectedPosition(int position) {
        if ((mData != null) && (position < mData.size())) {
            selectedPos = position;
            selectedText = mData.get(position).getName();
            notifyDataSetChanged();
        }
    }

    /**
     * Each call inflates a new row and does not reuse convertView, so every row is built from
     * scratch.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = View.inflate(mContext,R.layout.adapter_levellistview,null);
        TextView tvName = itemView.findViewById(R.id.continent_text);
        TextView tv_item = itemView.findViewById(R.id.tv_leve_left);
        RelativeLayout rl_bk = itemView.findViewById(R.id.rl_background);
        String str = mData.get(position).getName();
        tvName.setText(str);
        // A match shows the marker view, green text and a white background. Any other row gets
        // black text, a hidden marker and the equip_bg background.
        if ((selectedText != null) && (selectedText.equals(str))) {
            tvName.setTextColor(mContext.getResources().getColor(R.color.loading_bg_green));
            tv_item.setVisibility(View.VISIBLE);
            rl_bk.setBackgroundResource(R.color.white);
        } else {
            tvName.setTextColor(Color.BLACK);
            tv_item.setVisibility(View.GONE);
            rl_bk.setBackgroundResource(R.color.equip_bg);
        }
        itemView.setTag(position);
        itemView.setOnClickListener(onClickListener);
        return itemView;
    }
    public void setOnItemClickListener(OnItemClickListener listener)
    {
        mOnItemClickListener = listener;
    }
    /**
     * item的点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
