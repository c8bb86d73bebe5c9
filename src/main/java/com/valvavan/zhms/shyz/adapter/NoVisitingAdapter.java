/*
 * Shows NoVisitionObj rows as collapsible sections. Each row becomes a header showing its date,
 * and its getObject() list supplies the visitor entries beneath it. setData stores the list and
 * resets the open and closed flags, with only the first section starting open. Closed sections
 * report zero entries, and tapping a header flips its flag and redraws everything. Taps on an
 * entry go to an optional OnItemClickListener with the section and the index within it.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.NoVisitionObj;
import com.valvavan.zhms.shyz.holder.DescHolder;
import com.valvavan.zhms.shyz.holder.HeaderHolder;
import com.valvavan.zhms.shyz.utils.HotelUtils;

import java.util.List;

public class NoVisitingAdapter extends SectionedRecyclerViewAdapter<HeaderHolder, DescHolder, RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * Maps a section index to whether that section is expanded; SparseBooleanArray.get returns
     * false for keys never set, so a section with no flag counts as collapsed.
     */
    private SparseBooleanArray mBooleanMap;
    private LayoutInflater mInflater;
    private OnItemClickListener onItemClickListener;
    public List<NoVisitionObj.RowsBean> allTagList;

    public NoVisitingAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        this.mBooleanMap = new SparseBooleanArray();
    }

    public void setData(List<NoVisitionObj.RowsBean> allTagList) {
        this.allTagList = allTagList;
        // Flags are reset on every call: section 0 opens and sections 1 to size-1 close, so
        // expansions made on earlier data are discarded.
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
        // Starts from the full entry count and drops it to 0 for a closed section; for example, a
        // section with 4 entries reports 4 when open and 0 when closed.
        int size = allTagList.get(section).getObject().size();
        if (size >= 1 && !mBooleanMap.get(section)) {
            size = 0;
        }

        if (section == 0 && mBooleanMap.get(section)) {
            size = allTagList.get(section).getObject().size();
        }
        // A section whose entry list HotelUtils.isEmpty reports as empty yields 0 whatever its
        // flag.
        return HotelUtils.isEmpty(allTagList.get(section).getObject()) ? 0 : size;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new HeaderHolder(mInflater.inflate(R.layout.hotel_title_item, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected DescHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new DescHolder(mInflater.inflate(R.layout.hotel_desc_item02, parent, false));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, int section) {
        // The listener is set again on every bind and captures this section's index. Flipping the
        // flag changes how many entries the section reports, so notifyDataSetChanged rebuilds
        // every position.
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean open = mBooleanMap.get(section);
                mBooleanMap.put(section, !open);
                notifyDataSetChanged();
            }
        });
        holder.titleView.setText(allTagList.get(section).getDate());
        // The arrow points up for an open section and down for a closed one.
        holder.openView.setBackgroundResource(mBooleanMap.get(section) ? R.mipmap.arrow_up02 : R.mipmap.arrow_down02);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }

    @Override
    protected void onBindItemViewHolder(DescHolder holder, int section, int position) {
        holder.tv_date.setText(allTagList.get(section).getObject().get(position).getDate());
        holder.tv_minute.setText(allTagList.get(section).getObject().get(position).getMinute());
        holder.tv_visitorname.setText(allTagList.get(section).getObject().get(position).getVisitorName());
        holder.tv_phone.setText(allTagList.get(section).getObject().get(position).getPhone());
        holder.tv_carnum.setText(allTagList.get(section).getObject().get(position).getCarNum());
        holder.tv_visitingcausename.setText(allTagList.get(section).getObject().get(position).getVisitingCauseName());
        // An entry without a photo clears any Glide load and the drawable, so a reused holder
        // stops showing the previous visitor's photo.
        if (!TextUtils.isEmpty(allTagList.get(section).getObject().get(position).getPhoto())) {
            Glide.with(mContext).load(allTagList.get(section).getObject().get(position).getPhoto()).into(holder.iv_photo);
        } else {
            Glide.with(mContext).clear(holder.iv_photo);
            holder.iv_photo.setImageDrawable(null);
        }
        holder.rl_addressbookitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // position is the index within the section's getObject() list, not the adapter
                    // position.
                    onItemClickListener.onItemClick(section, position);
                }

            }
        });

    }

    /**
     * Callback for taps on an entry row; nothing is called while no listener is set.
     */
    public interface OnItemClickListener {
        void onItemClick(int section, int position);
    }

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
