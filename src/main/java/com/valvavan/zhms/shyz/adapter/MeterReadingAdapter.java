/*
 * Builds an expandable sectioned list with one header per building and that building's unit rows
 * under each open header. The open or closed state of each section is kept in mBooleanMap, keyed
 * by section index. setData opens only the first section. A header tap flips its section's flag
 * and redraws, and getItemCountForSection reports zero rows for closed sections so they collapse.
 * A tap on a unit row passes its section and in-section position to the listener set through
 * setOnItemClick.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.MyHouseAddresObj;
import com.valvavan.zhms.shyz.holder.HeaderHolder02;
import com.valvavan.zhms.shyz.holder.HoursHolder02;
import com.valvavan.zhms.shyz.utils.HotelUtils;

import java.util.List;

public class MeterReadingAdapter extends SectionedRecyclerViewAdapter<HeaderHolder02, HoursHolder02, RecyclerView.ViewHolder> {
    public List<MyHouseAddresObj.RowsBean> allTagList;
    private Context mContext;
    private LayoutInflater mInflater;
    private SparseBooleanArray mBooleanMap;
    private OnItemClickListener onItemClickListener;

    public MeterReadingAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        mBooleanMap = new SparseBooleanArray();
    }

    public interface OnItemClickListener {
        void onItemClick(int section, int position);
    }

    /**
     * Resets every expand flag so that section 0 starts open and the rest start closed. For an
     * empty list the loop does not run, but key 0 is still set to true.
     */
    public void setData(List<MyHouseAddresObj.RowsBean> tagList) {
        allTagList = tagList;
        mBooleanMap.put(0, true);
        for (int i = 1; i < tagList.size(); i++) {
            mBooleanMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return HotelUtils.isEmpty(allTagList) ? 0 : allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // A section whose units list HotelUtils.isEmpty reports as empty contributes no rows, even
        // when it is open.
        if (HotelUtils.isEmpty(allTagList.get(section).getObject())) {
            return 0;
        }
        int count = allTagList.get(section).getObject().size();
        // SparseBooleanArray.get returns false for a key that was never put, so a section missing
        // from the map counts as closed.
        if (count < 1 || !mBooleanMap.get(section)) {
            // If no items, or section is closed, return 0 for section items
            count = 0;
        }
        if (section == 0 && mBooleanMap.get(section)) {
            count = allTagList.get(section).getObject().size();
        }

        if (HotelUtils.isEmpty(allTagList.get(section).getObject())) {
            count = 0;
        }
        return count;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected HeaderHolder02 onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.hotel_title_item02, parent, false);
        return new HeaderHolder02(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        // No section has a footer because hasFooterInSection always returns false, so this factory
        // returns null.
        return null;
    }

    @Override
    protected HoursHolder02 onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.hotel_desc_item05, parent, false);
        return new HoursHolder02(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder02 holder, final int section) {
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final section is captured by the listener, so each header toggles the flag
                // of the section it was bound for. notifyDataSetChanged then asks for the item
                // counts again, which makes that section's rows appear or disappear.
                boolean isOpen = mBooleanMap.get(section);
                mBooleanMap.put(section, !isOpen);
                notifyDataSetChanged();
            }
        });
        // The header title is the building name with "栋" appended. The arrow points up while the
        // section is open and down while it is closed.
        holder.titleView.setText(allTagList.get(section).getName()+"栋");
        holder.openView.setBackgroundResource(mBooleanMap.get(section) ? R.mipmap.arrow_up02 : R.mipmap.arrow_down02);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(HoursHolder02 holder, final int section, final int position) {
        // position is the index within this section's units list, not the adapter position, and
        // the same value is passed to the listener.
        MyHouseAddresObj.RowsBean.ObjectBean item = allTagList.get(section).getObject().get(position);
        holder.tv_item.setText(item.getUnitName());
        holder.rl_addressbookitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(section, position);
                }
            }
        });
    }

    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }


}
