/*
 * Shows visitor records in collapsible sections. Each header shows its group's getDate(), and each
 * row shows a visitor's date, name, phone, car number, visiting cause and photo. setData must come
 * first: it stores the list and leaves only section 0 open in mBooleanMap. Tapping a header flips
 * that section's open flag and redraws the list, which changes the count getItemCountForSection
 * reports. Tapping a row passes its section and row index to an optional OnItemClickListener.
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
import com.valvavan.zhms.shyz.bean.VisitingObj;
import com.valvavan.zhms.shyz.holder.DescHolder01;
import com.valvavan.zhms.shyz.holder.HeaderHolder;
import com.valvavan.zhms.shyz.utils.HotelUtils;

import java.util.List;

public class VisitingAdapter extends SectionedRecyclerViewAdapter<HeaderHolder, DescHolder01, RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Open flag per section index. An index never put reads as false, so that section counts as
     * collapsed.
     */
    private SparseBooleanArray mBooleanMap;
    private OnItemClickListener onItemClickListener;
    public List<VisitingObj.RowsBean> allTagList;


    public VisitingAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mBooleanMap = new SparseBooleanArray();
    }

    public void setData(List<VisitingObj.RowsBean> allTagList) {
        this.allTagList = allTagList;
        // Each setData resets the open state, so the list reopens with only section 0 expanded.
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
        // A section whose object list HotelUtils.isEmpty reports as empty has no rows, whatever
        // its open flag.
        if (HotelUtils.isEmpty(allTagList.get(section).getObject())) {
            return 0;
        }
        int count = allTagList.get(section).getObject().size();
        // The row count follows the open flag. A section with 3 visitors returns 3 when open and 0
        // when closed. For section 0 the second check gives the same 3 when it is open.
        if (count >= 1 && !mBooleanMap.get(section)) {
            count = 0;
        }
        if (section == 0 && mBooleanMap.get(section)) {
            count = allTagList.get(section).getObject().size();
        }
        return HotelUtils.isEmpty(allTagList.get(section).getObject()) ? 0 : count;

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
    protected DescHolder01 onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new DescHolder01(mInflater.inflate(R.layout.hotel_desc_item03, parent, false));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, final int section) {

        // The listener captures this section. It flips the open flag and redraws everything, so
        // the rows appear or vanish and the arrow below switches icon.
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean tag = mBooleanMap.get(section);
                mBooleanMap.put(section, !tag);
                notifyDataSetChanged();
            }
        });
        holder.titleView.setText(allTagList.get(section).getDate());
        holder.openView.setBackgroundResource(mBooleanMap.get(section) ? R.mipmap.arrow_up02 : R.mipmap.arrow_down02);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }


    @Override
    protected void onBindItemViewHolder(DescHolder01 holder, final int section, final int position) {

        holder.tv_date.setText(allTagList.get(section).getObject().get(position).getDate());
        holder.tv_visitorname.setText(allTagList.get(section).getObject().get(position).getVisitorName());
        holder.tv_phone.setText(allTagList.get(section).getObject().get(position).getPhone());
        holder.tv_carnum.setText(allTagList.get(section).getObject().get(position).getCarNum());
        holder.tv_visitingcausename.setText(allTagList.get(section).getObject().get(position).getVisitingCauseName());
        // With a photo URL, Glide loads it and falls back to tx_mr on error. Without one, clear
        // cancels any load still pending on this recycled view, so it cannot later replace the
        // default image.
        if (!TextUtils.isEmpty(allTagList.get(section).getObject().get(position).getPhoto())) {
            Glide.with(mContext).load(allTagList.get(section).getObject().get(position).getPhoto()).error(R.mipmap.tx_mr).into(holder.iv_photo);
        } else {
            Glide.with(mContext).clear(holder.iv_photo);
            holder.iv_photo.setImageResource(R.mipmap.tx_mr);
        }
        holder.rl_addressbookitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps are ignored until setOnItemClick supplies a listener.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(section, position);

                }
            }
        });
    }

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int section, int position);
    }
}
