/*
 * Shows dated rows as a sectioned RecyclerView list: each row's date is a section header, and the
 * records in its getObject list are the items. mBooleanMap holds one open or closed flag per
 * section. setData resets the flags, a header tap flips one flag, and getItemCountForSection reads
 * the flag, so a closed section reports no items. Binding an item loads its first photo with Glide
 * and fills the text views. It also wires two taps: a row tap reports the section and position,
 * and a tap on tv_visitingcausename sends HttpUtil.lookRoomOk for the record's id and calls
 * onSubItemClick only when the reply's code is "200". setData must run before layout, because
 * every count and bind method reads allTagList.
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
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.holder.HeaderHolder;
import com.valvavan.zhms.shyz.holder.HoursHolder;
import com.valvavan.zhms.shyz.utils.HotelUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class HoursProceedAdapter extends SectionedRecyclerViewAdapter<HeaderHolder, HoursHolder, RecyclerView.ViewHolder> {

    private static final String TAG=HoursProceedAdapter.class.getSimpleName();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The section rows, replaced wholesale by setData. A row's getDate fills its header, and
     * getObject holds its items in display order.
     */
    public List<HourseProceedNewObj.RowsBean> allTagList;
    /**
     * Expanded state of each section, keyed by section index.
     **/
    private SparseBooleanArray mBooleanMap;

    public HoursProceedAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mBooleanMap = new SparseBooleanArray();
    }

    /**
     * Keys 0 to size-1 are all rewritten, so old flags at those indexes do not carry over. For
     * example, a list of 3 rows gives {0:true, 1:false, 2:false}. notifyDataSetChanged then
     * rebuilds every row with the new counts.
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
        // When HotelUtils.isEmpty reports the list empty, the adapter shows no sections and so
        // binds nothing.
        return HotelUtils.isEmpty(allTagList) ? 0 : allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Collapsed sections show no items
        int size = allTagList.get(section).getObject().size();
        // SparseBooleanArray.get returns false for an index that was never put, so such a section
        // counts as closed. For example, 4 objects with a false flag give 0, and with a true flag
        // give 4.
        if (size >= 1 && !mBooleanMap.get(section)) {
            size = 0;
        }
        // For an open section 0, this reads again the full size, which equals the value already
        // held.
        if (section == 0 && mBooleanMap.get(section)) {
            size = allTagList.get(section).getObject().size();
        }
        // An object list that HotelUtils.isEmpty reports empty yields 0 whatever the flag says.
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
        // viewType is not consulted, so every header uses the same hotel_title_item layout.
        view = mInflater.inflate(R.layout.hotel_title_item, parent, false);
        return new HeaderHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected HoursHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = mInflater.inflate(R.layout.hotel_desc_item04, parent, false);
        return new HoursHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, final int section) {
        // The listener is attached again on every bind, so it captures this bind's section index.
        // notifyDataSetChanged after the flip rebinds all rows, which refreshes both the item
        // counts and the arrow icon.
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
        // The arrow points up when the section is open and down when it is closed, read from the
        // same flag the item count uses.
        holder.openView.setBackgroundResource(mBooleanMap.get(section) ? R.mipmap.arrow_up02 : R.mipmap.arrow_down02);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(HoursHolder holder, final int section, int position) {
        HourseProceedNewObj.RowsBean.ObjectBean child = allTagList.get(section).getObject().get(position);
        HourseProceedNewObj.RowsBean.ObjectBean child1 = allTagList.get(section).getObject().get(position);

        // Only the first photo is shown. An empty photo string gives an empty list, so the image
        // view is cleared instead.
        List<String>list1=initPhotos(child);
        if(list1!=null&&list1.size()>0){
            Glide.with(mContext).load(list1.get(0)).into(holder.iv_photo);

        }else{
            // Clearing cancels any pending Glide load into this recycled view, and the null
            // drawable removes the picture left by the row it showed before.
            Glide.with(mContext).clear(holder.iv_photo);
            holder.iv_photo.setImageDrawable(null);
        }
        // The views are filled from these getters: client name, client phone, getPositionInFo into
        // tv_phone, and getPrice into tv_carnum.
        holder.tv_visitorname.setText(child.getClientName());
        holder.tv_number.setText(child.getClientPhone());
        holder.tv_phone.setText(child.getPositionInFo());
        holder.tv_carnum.setText(child.getPrice());
        // This passes the section index and the index inside that section, not the adapter
        // position. With no listener set, the tap does nothing.
        holder.rl_addressbookitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(section,position);
                }
            }
        });
        holder.tv_visitingcausename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request uses the bound record's id. The callback changes no adapter state,
                // so reloading the list is left to whoever handles onSubItemClick.
                HttpUtil.lookRoomOk(child.getId(), new HttpCallBack() {
                    @Override
                    public void onSuccess(String jsonData) {
                        LogUtil.printJson(TAG, "完成看房预约", jsonData);
                        String code = JSONParser.getStringFromJsonString("code", jsonData);
                        // A code other than "200" produces no callback. A failed request goes to
                        // LogUtil.showError instead.
                        if ("200".equals(code)) {
                            if(onItemClickListener!=null){
                                onItemClickListener.onSubItemClick();
                            }

                        }
                    }

                    @Override
                    public void onFailure(String errorJson) {
                        LogUtil.showError();

                    }
                });
            }
        });
    }

    /**
     * These are scratch fields used only by initPhotos, and each call overwrites them. The
     * returned list is a new ArrayList on every call, so a list a caller already holds is not
     * changed.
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
     * Callbacks to the host. onItemClick receives the section index as group and the item's index
     * within that section. onSubItemClick fires after a lookRoomOk reply with code "200".
     */
    public interface OnItemClickListener {
        public void onItemClick(int group, int position);
        public void onSubItemClick();
    }
    /**
     * The listener is optional, and both tap handlers check it for null before calling.
     */
    public void setOnItemClick(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }


}
