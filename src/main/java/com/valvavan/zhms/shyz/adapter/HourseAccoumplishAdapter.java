/*
 * Shows dated rows as a sectioned RecyclerView list. Each item shows a record's completion date,
 * first photo, client name and phone, getPositionInFo and price. mBooleanMap keeps one open or
 * closed flag per section index. setData opens only section 0, a header tap flips that section's
 * flag and rebinds everything, and getItemCountForSection returns 0 for a closed section. The only
 * item action is a row tap, which is forwarded to OnItemClickListener with the section and
 * position.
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
import com.valvavan.zhms.shyz.bean.HourseProceedNewObj;
import com.valvavan.zhms.shyz.holder.DescHolder02;
import com.valvavan.zhms.shyz.holder.HeaderHolder;
import com.valvavan.zhms.shyz.utils.HotelUtils;

import java.util.ArrayList;
import java.util.List;

public class HourseAccoumplishAdapter extends SectionedRecyclerViewAdapter<HeaderHolder, DescHolder02, RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The section rows set by setData. Each row's getDate is a header, and its getObject list
     * holds the items.
     */
    public List<HourseProceedNewObj.RowsBean> allTagList;
    /**
     * Expanded state of each section, keyed by section index.
     **/
    private SparseBooleanArray mBooleanMap;

    public HourseAccoumplishAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mBooleanMap = new SparseBooleanArray();
    }

    /**
     * Every index from 0 to size-1 gets a flag, so old state at those indexes is lost. For
     * example, 2 rows give {0:true, 1:false}.
     */
    public void setData(List<HourseProceedNewObj.RowsBean> allTagList) {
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
        // With a list that HotelUtils.isEmpty reports empty, there are zero sections and no
        // binding takes place.
        return HotelUtils.isEmpty(allTagList) ? 0 : allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Collapsed sections show no items
        int size = allTagList.get(section).getObject().size();
        // A section index with no stored flag reads as false, which means closed. For example, 3
        // objects in a closed section count as 0.
        if (size >= 1 && !mBooleanMap.get(section)) {
            size = 0;
        }
        // For an open section 0, this sets the full size again, the same value it already has.
        if (section == 0 && mBooleanMap.get(section)) {
            size = allTagList.get(section).getObject().size();
        }
        // An object list that HotelUtils.isEmpty reports empty counts as 0, even when the section
        // is open.
        size = HotelUtils.isEmpty(allTagList.get(section).getObject()) ? 0 : size;
        return size;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected HeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = mInflater.inflate(R.layout.hotel_title_item, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected DescHolder02 onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Every item uses hotel_desc_item06 wrapped in DescHolder02, whatever the viewType.
        view = mInflater.inflate(R.layout.hotel_desc_item06, parent, false);
        return new DescHolder02(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, final int section) {
        // The listener is rebound on each bind so that it holds the current section. The full
        // refresh after the flip updates the counts and the arrow together.
        holder.ll_title.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle the expanded state of this section
                boolean isExpand = mBooleanMap.get(section);
                mBooleanMap.put(section, !isExpand);
                notifyDataSetChanged();
            }
        });
        holder.titleView.setText(allTagList.get(section).getDate());
        // The up arrow marks an open section and the down arrow a closed one.
        holder.openView.setBackgroundResource(mBooleanMap.get(section) ? R.mipmap.arrow_up02 : R.mipmap.arrow_down02);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(DescHolder02 holder, final int section, final int position) {
        // Every field reads the record again through section and position, so the values come from
        // allTagList as it stands at bind time.
        holder.tv_date.setText(allTagList.get(section).getObject().get(position).getCompleteDate());
        // Only the first photo is loaded. With no photos, the image view is cleared.
        List<String>list1=initPhotos(allTagList.get(section).getObject().get(position));
        if(list1!=null&&list1.size()>0){
            Glide.with(mContext).load(list1.get(0)).into(holder.iv_photo);

        }else{
            // Clearing cancels any request still loading into this recycled view, so a previous
            // row's photo does not arrive in it later.
            Glide.with(mContext).clear(holder.iv_photo);
        }
        holder.tv_visitorname.setText(allTagList.get(section).getObject().get(position).getClientName());
        holder.tv_item_phone.setText(allTagList.get(section).getObject().get(position).getClientPhone());
        holder.tv_phone.setText(allTagList.get(section).getObject().get(position).getPositionInFo());
        holder.tv_carnum.setText(allTagList.get(section).getObject().get(position).getPrice());
        // The section and the index within the section are reported. Without a listener, the tap
        // is ignored.
        holder.rl_addressbookitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(section,position);
                }
            }
        });
    }

    /**
     * These are scratch fields written only by initPhotos. The list is created again on every
     * call, so each bind gets its own list.
     */
    private List<String> list;
    private String photos;
    private int first;
    private String new2;
    private String new3;
    private String new4;
    private String new1;
    // Splits the comma-separated photo string into at most three entries
    private List<String>initPhotos(HourseProceedNewObj.RowsBean.ObjectBean child1){
        list=new ArrayList();
        photos=child1.getPhotos();
        if (TextUtils.isEmpty(photos)) {
            return list;
        }
        first = photos.indexOf(",");
        if(first>=0) {
            new1=photos.substring(0,first);
            list.add(new1);
            new2 = photos.substring(first+1,photos.length());
            int second=new2.indexOf(",");
            if(second>=0) {
                new3 = new2.substring(0, second);
                list.add(new3);
                new4 = new2.substring(second+1, new2.length());
                list.add(new4);
            }else{
                list.add(new2);
            }
        }else{
            list.add(photos);
        }
        return list;
    }
    private OnItemClickListener onItemClickListener;
    /**
     * onItemClick receives the section index as group and the position inside that section.
     */
    public interface OnItemClickListener {
        public void onItemClick(int group, int position);
    }
    /**
     * The listener is optional, and the row tap checks it for null.
     */
    public void setOnItemClick(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }


}
