/*
 * Lists buildings as sections, each header showing the name with "栋" appended, and each building's
 * units as items, for picking a unit. buildId drives both the open state and the highlight.
 * setData opens each section that holds a unit whose id equals buildId, and onBindItemViewHolder
 * marks that unit as selected. Header taps work as an accordion: the tapped section flips and
 * every other open section closes, so at most one stays open. Unit taps go to OnItemClickListener
 * as a section and position pair.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.util.Log;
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

public class HouschooseAdapter extends SectionedRecyclerViewAdapter<HeaderHolder02, HoursHolder02, RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The building rows. getName fills the header, and getObject lists the units, whose ids are
     * compared with buildId.
     */
    public List<MyHouseAddresObj.RowsBean> allTagList;
    /**
     * Expanded state of each section, keyed by section index.
     **/
    private SparseBooleanArray mBooleanMap;

    public HouschooseAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mBooleanMap = new SparseBooleanArray();
    }

    /**
     * This reads buildId, so setBuildId must be called first for the matching section to open. The
     * loop writes every section, so a section reads as expanded only if it holds a row whose id
     * equals buildId. With the default buildId of 0,
     * only a row with id 0 opens a section.
     */
    public void setData(List<MyHouseAddresObj.RowsBean> allTagList) {
        this.allTagList = allTagList;
        // Expand the section that contains the selected building
        for (int i = 0; i < allTagList.size(); i++) {
            // b turns true only when the inner loop reaches a unit with a matching id. A section
            // whose unit list HotelUtils.isEmpty reports empty keeps false. For example, with
            // buildId 12 and section 1 holding ids [10, 12, 15], only section 1 opens.
            boolean b=false;
            for(int j=0;!HotelUtils.isEmpty(allTagList.get(i).getObject())&&j<allTagList.get(i).getObject().size();j++) {
                MyHouseAddresObj.RowsBean.ObjectBean cyrb = allTagList.get(i).getObject().get(j);
                if (cyrb.getId() != buildId) {
                    continue;
                }
                if (cyrb.getId() == buildId) {
                    b = true;
                }
                break;
            }
            // Each index is written, so a section opened earlier closes again if it no longer
            // holds buildId.
            mBooleanMap.put(i, b);
        }
        notifyDataSetChanged();
    }
    /**
     * This is the id of the chosen unit, compared with each unit's getId.
     */
    private int buildId=0;
    /**
     * No refresh is triggered here, so the open state and highlight change only at the next
     * setData or rebind.
     */
    public void setBuildId(int buildId) {
        this.buildId = buildId;
    }
    @Override
    protected int getSectionCount() {
        return HotelUtils.isEmpty(allTagList) ? 0 : allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // This returns before any size call, so an object list that HotelUtils.isEmpty reports
        // empty never reaches getObject().size().
        if (HotelUtils.isEmpty(allTagList.get(section).getObject())) {
            return 0;
        }
        // Collapsed sections show no items
        int size = allTagList.get(section).getObject().size();
        if (size >= 1 && !mBooleanMap.get(section)) {
            size = 0;
        }
        // For an open section 0, the full size is assigned again, which equals the value set
        // above.
        if (section == 0 && mBooleanMap.get(section)) {
            size = allTagList.get(section).getObject().size();
        }
        size = HotelUtils.isEmpty(allTagList.get(section).getObject()) ? 0 : size;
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
        holder.ll_title.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle the expanded state of this section
                boolean isExpand = mBooleanMap.get(section);
                mBooleanMap.put(section, !isExpand);
                // Collapse every other expanded section
                for (int i = 0; i < mBooleanMap.size(); i++) {
                    if(section!=i){
                        if (mBooleanMap.get(i)) {
                            mBooleanMap.put(i, !mBooleanMap.get(i));
                            Log.i("hellose", mBooleanMap.size()+"i:"+i);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        });
        // The header shows the building name followed by "栋".
        holder.titleView.setText(allTagList.get(section).getName()+"栋");
        // Any compound drawables set on the title view by its layout are removed.
        holder.titleView.setCompoundDrawables(null,null,null,null);
        holder.openView.setBackgroundResource(mBooleanMap.get(section) ? R.mipmap.arrow_up02 : R.mipmap.arrow_down02);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(HoursHolder02 holder, final int section, final int position) {

        MyHouseAddresObj.RowsBean.ObjectBean child = allTagList.get(section).getObject().get(position);

        holder.tv_item.setText(child.getUnitName());
        // The selected state is set on every bind, so a recycled holder never keeps the highlight
        // from its previous unit.
        holder.tv_item.setSelected(buildId==child.getId());
        holder.rl_addressbookitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the section and the index within it. Nothing happens without a listener.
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
    public void setOnItemClick(OnItemClickListener mOnItemClickListener) {
        this.onItemClickListener = mOnItemClickListener;
    }

}
