/*
 * Shows an address book grouped by department as collapsible sections: each header shows the
 * department name and an up or down arrow, and each item shows a person's name, masked phone, job
 * name and avatar. Expanded state per section index lives in mBooleanMap. setData expands the
 * first section and collapses the rest, and tapping a header flips that section and redraws the
 * list. Item taps go to the listener given through setOnItemClick.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.AddressObj;
import com.valvavan.zhms.shyz.holder.DescHolder00;
import com.valvavan.zhms.shyz.holder.HeaderHolder;
import com.valvavan.zhms.shyz.utils.HotelUtils;
import com.valvavan.zhms.shyz.utils.StringUtils;

import java.util.List;

/**
 * 数据适配器
 */

public class AddressBookAdapter extends SectionedRecyclerViewAdapter<HeaderHolder, DescHolder00, RecyclerView.ViewHolder> {
    /**
     * Null until setData is called; getSectionCount treats null or empty as zero sections.
     */
    public List<AddressObj.RowsBean> allTagList ;

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Maps section index to expanded state; SparseBooleanArray.get returns false for keys never
     * put.
     */
    private SparseBooleanArray mBooleanMap;

    public AddressBookAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mBooleanMap = new SparseBooleanArray();

    }

    public void setData(List<AddressObj.RowsBean> allTagList) {
        this.allTagList = allTagList;
        // Only the first department starts open, so the list opens with one expanded group.
        mBooleanMap.put(0, true);
        for(int i=1;i<allTagList.size();i++){
            mBooleanMap.put(i,false);
        }
        notifyDataSetChanged();
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected int getSectionCount() {
        return HotelUtils.isEmpty(allTagList) ? 0 : allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {

        // Collapsed sections report zero items, e.g. a department with 5 people gives 0 rows when
        // collapsed and 5 when expanded.
        int itemCount = HotelUtils.isEmpty(allTagList.get(section).getDate()) ? 0 : allTagList.get(section).getDate().size();
        if (itemCount >= 1) {
            if (!mBooleanMap.get(section)) {
                itemCount = 0;
            }
            if (section == 0 && mBooleanMap.get(section)) {
                itemCount = allTagList.get(section).getDate().size();
            }
        }
        return HotelUtils.isEmpty(allTagList.get(section).getDate()) ? 0 : itemCount;

    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.hotel_title_item, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    protected DescHolder00 onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.hotel_desc_item, parent, false);
        return new DescHolder00(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, final int section) {
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips this section and rebuilds the whole list, so headers and item counts
                // update together.
                boolean isExpand = mBooleanMap.get(section);
                mBooleanMap.put(section, !isExpand);
                notifyDataSetChanged();

            }
        });

        holder.titleView.setText(allTagList.get(section).getDepartmentName());
        holder.openView.setBackgroundResource((mBooleanMap.get(section)) ? R.mipmap.arrow_up02 : R.mipmap.arrow_down02);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(DescHolder00 holder, final int section, final int position) {
        holder.tv_desc.setText(allTagList.get(section).getDate().get(position).getRealName());
        // The phone number passes through StringUtils.hindPhoneNum before display.
        holder.tv_latlon.setText(StringUtils.hindPhoneNum(allTagList.get(section).getDate().get(position).getPhone()));

        // An empty job name hides the view; the else branch sets it visible again because holders
        // are reused across rows.
        if (allTagList.get(section).getDate().get(position).getJobName().equals("")) {
            holder.tv_job_name.setVisibility(View.GONE);
        } else {
            holder.tv_job_name.setText(allTagList.get(section).getDate().get(position).getJobName());
            holder.tv_job_name.setVisibility(View.VISIBLE);
        }

        // Glide shows the default avatar when the head image fails to load.
        Glide.with(mContext).load(allTagList.get(section).getDate().get(position).getHead()).error(R.mipmap.tx_mr).into(holder.iv_head);
        holder.rl_addressbookitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the section index and the position within that section,
                // not the flat adapter position.
                onItemClickListener.onItemClick(section, position);
            }
        });

    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int groupIndex,int childIndex);
    }



}
