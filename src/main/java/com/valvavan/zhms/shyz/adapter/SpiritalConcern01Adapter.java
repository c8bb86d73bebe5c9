/*
 * ListView adapter for building numbers, each shown as the number followed by 栋, with the selected
 * row highlighted. Selection is kept as selectedText, the chosen building's label, and getView
 * highlights each row whose label equals it. A tap reads the row index from the view tag, selects
 * that row, redraws the list and then forwards the index to an optional listener of
 * RentLocalAdapter's OnItemClickListener type.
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

import java.util.List;

public class SpiritalConcern01Adapter extends BaseAdapter {
    private Context context;
    private List<Integer> list;
    private RentLocalAdapter.OnItemClickListener mOnItemClickListener;
    private View.OnClickListener onClickListener;
    private int selectedPos = -1;
    private String selectedText = "";

    public SpiritalConcern01Adapter(Context context, List<Integer> list) {
        this.context = context;
        this.list = list;
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag was set to the row index in getView, so the cast holds for views built
                // here.
                selectedPos = (Integer) v.getTag();
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        };
    }

    public void setSelectedPosition(int pos) {
        // An index at or past the end is ignored, keeping the old selection; with [3, 5] and pos 1
        // the label becomes "5栋".
        if (list != null && pos < list.size()) {
            selectedPos = pos;
            selectedText = list.get(pos) + "栋";
            notifyDataSetChanged();
        }

    }

    public void setSelectedPositionNoNotify(int pos, List<Integer> list) {

        // Unlike setSelectedPosition this swaps the list without redrawing, so the caller must
        // trigger notifyDataSetChanged; an out-of-range pos still updates selectedPos but leaves
        // selectedText from the earlier selection.
        selectedPos = pos;
        this.list = list;
        if (list != null && pos < list.size()) {
            selectedText = list.get(pos) + "栋";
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
        // A fresh row is inflated on every call and convertView is not reused.
        convertView = View.inflate(context, R.layout.adapter_levellistview, null);
        TextView continentText = (TextView) convertView.findViewById(R.id.continent_text);
        TextView leve_left = (TextView) convertView.findViewById(R.id.tv_leve_left);
        RelativeLayout rl_background = (RelativeLayout) convertView.findViewById(R.id.rl_background);
        String asset = list.get(i) + "栋";
        continentText.setText(asset);

        // Matching is by label, so if the list holds the same number twice, both rows are
        // highlighted.
        if (this.selectedText != null && this.selectedText.equals(asset)) {
            continentText.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
            leve_left.setVisibility(View.VISIBLE);
            rl_background.setBackgroundResource(R.color.white);
        } else {
            continentText.setTextColor(Color.BLACK);
            leve_left.setVisibility(View.GONE);
            rl_background.setBackgroundResource(R.color.equip_bg);
        }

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
