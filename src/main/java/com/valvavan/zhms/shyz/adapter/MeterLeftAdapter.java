/*
 * Shows a list of housing numbers, highlights one selected entry and reports taps. Each row's
 * click tag holds its position, and the shared click listener turns that tag into a new selection
 * through setSelectedPosition before calling the optional OnItemClickListener. The selection is
 * stored both as an index and as that row's housing number text. Rows are highlighted by comparing
 * their text, not their index.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.HouseNumBuFobj;

import java.util.List;

public class MeterLeftAdapter extends BaseAdapter {
    private Context mContext;
    private List<HouseNumBuFobj.RowsBean> mData;
    private OnItemClickListener mOnItemClickListener;
    /**
     * -1 means nothing has been picked yet. It is replaced only by a tap or by one of the two
     * setters.
     */
    private int selectedPos = -1;
    /**
     * A row is highlighted when its housing number equals this text, so rows that share a number
     * are highlighted together.
     */
    private String selectedText = "";// 初始化时没有选中项
    private View.OnClickListener onClickListener;

    public MeterLeftAdapter(Context context, List<HouseNumBuFobj.RowsBean> data) {
        mContext = context;
        mData = data;
        onClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag is the Integer position set in getView, so this cast recovers the tapped
                // row's position.
                selectedPos = (int) v.getTag();
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(v,selectedPos);
                }
            }
        };

    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps the data list and the selection without notifyDataSetChanged, so the list shows the
     * change only on its next redraw. selectedText is left as it was when the position is not
     * below the new list's size.
     */
    public void setSelectedPositionNoNotify(int selectedPosition, List<HouseNumBuFobj.RowsBean> data) {
        selectedPos = selectedPosition;
        mData = data;
        if (mData != null && selectedPosition < mData.size()) {
            selectedText = mData.get(selectedPos).getHousingNum();
        }

    }

    /**
     * A position at or above the list size is ignored. The old selection stays and no redraw
     * happens.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (mData != null && selectedPosition < mData.size()) {
            selectedPos = selectedPosition;
            selectedText = mData.get(selectedPos).getHousingNum();
            notifyDataSetChanged();
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = View.inflate(mContext, R.layout.adapter_levellistview, null);
        TextView continentText = (TextView) view.findViewById(R.id.continent_text);
        TextView tv_leve_left = (TextView) view.findViewById(R.id.tv_leve_left);
        RelativeLayout rl_background= view.findViewById(R.id.rl_background);
          String text = mData.get(position).getHousingNum();
          continentText.setText(text);
          // The selected row gets green text, a visible side marker and a white background. Every
          // other row gets plain colors. Both branches set all three properties because each row
          // view is styled only here.
          if (selectedText != null && selectedText.equals(text)) {
              continentText.setTextColor(mContext.getResources().getColor(R.color.loading_bg_green));
              tv_leve_left.setVisibility(View.VISIBLE);
              rl_background.setBackgroundResource(R.color.white);
          } else {
              continentText.setTextColor(mContext.getResources().getColor(R.color.screen_text));
              tv_leve_left.setVisibility(View.GONE);
              rl_background.setBackgroundResource(R.color.equip_bg);
          }

        // Storing the position as the tag is what lets the single shared onClickListener know
        // which row was tapped.
        view.setTag(position);
        view.setOnClickListener(onClickListener);
        return view;
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
