/*
 * Lists floors as sections, each header showing getFloor with "层" appended, and each floor's house
 * numbers as items. mBooleanMap holds one open or closed flag per section. setData opens section 0
 * only, a header tap flips that one section's flag without affecting others, and
 * getItemCountForSection reports 0 items for a closed section. A tap on a house number reaches
 * OnItemClickListener as a section and position pair.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.HouseObj;
import com.valvavan.zhms.shyz.holder.HeaderHolder02;
import com.valvavan.zhms.shyz.holder.HoursHolder02;
import com.valvavan.zhms.shyz.utils.HotelUtils;

import java.util.List;

public class HouschooseNumberAdapter extends SectionedRecyclerViewAdapter<HeaderHolder02, HoursHolder02, RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The floor rows set by setData. getFloor names a section, and getHouseNums holds its items.
     */
    public List<HouseObj.RowsBean> allTagList;
    /**
     * Expanded state of each section, keyed by section index.
     **/
    private SparseBooleanArray mBooleanMap;

    public HouschooseNumberAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mBooleanMap = new SparseBooleanArray();
    }

    /**
     * Flags are written for indexes 0 to size-1. For example, 3 floors give {0:true, 1:false,
     * 2:false}, and then every row is rebuilt.
     */
    public void setData(List<HouseObj.RowsBean> allTagList) {
        this.allTagList = allTagList;
        // Only the first section starts expanded
        mBooleanMap.put(0, true);
        for (int i = 1; i < allTagList.size(); i++) {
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
        // Collapsed sections show no items
        int size = allTagList.get(section).getHouseNums().size();
        // A missing flag reads as false. For example, a closed floor with 6 house numbers counts 0
        // items.
        if (size >= 1 && !mBooleanMap.get(section)) {
            size = 0;
        }
        // For an open section 0, the full size is set again, the value it already holds.
        if (section == 0 && mBooleanMap.get(section)) {
            size = allTagList.get(section).getHouseNums().size();
        }
        // A house-number list that HotelUtils.isEmpty reports empty gives 0 items, whatever the
        // flag says.
        size = HotelUtils.isEmpty(allTagList.get(section).getHouseNums()) ? 0 : size;
        return size;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected HeaderHolder02 onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view;
            view = mInflater.inflate(R.layout.hotel_title_item02, parent, false);
            return new HeaderHolder02(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected HoursHolder02 onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view;
            view = mInflater.inflate(R.layout.hotel_desc_item05, parent, false);
            return new HoursHolder02(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder02 holder, final int section) {
        // The listener is reattached on each bind to capture this section. The full refresh after
        // the flip updates both the counts and the arrow.
        holder.ll_title.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle the expanded state of this section
                boolean isExpand = mBooleanMap.get(section);
                mBooleanMap.put(section, !isExpand);
                notifyDataSetChanged();
            }
        });
        holder.titleView.setText(allTagList.get(section).getFloor()+"层");
        // The header shows the floor with "层" appended, and the arrow points up when the section
        // is open.
        holder.openView.setBackgroundResource(mBooleanMap.get(section) ? R.mipmap.arrow_up02 : R.mipmap.arrow_down02);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(HoursHolder02 holder, final int section, final int position) {

        HouseObj.RowsBean.HouseNumsBean child = allTagList.get(section).getHouseNums().get(position);

        // The item shows the house number from getHousingNum.
        holder.tv_item.setText(child.getHousingNum());
        // Reports the floor's section index and the house number's index within it. Without a
        // listener, the tap is ignored.
        holder.rl_addressbookitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(section,position);
                }
            }
        });
    }

    private OnItemClickListener onItemClickListener;
    public interface OnItemClickListener {
        public void onItemClick(int group, int position);
    }
    /**
     * The listener is optional and is checked for null on every tap.
     */
    public void setOnItemClick(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

}
