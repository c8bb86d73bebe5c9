/*
 * Shows an accordion-style sectioned list: each section has a header with remark, building name,
 * total count and an arrow, followed by that section's result rows. A SparseBooleanArray keyed by
 * section index holds each section's open flag, and a closed section reports zero rows, so only
 * its header shows. Tapping a header flips that section, closes any other open one and redraws.
 * Tapping a row calls the optional listener and then opens the equipment detail screen with that
 * row's id and coordinate.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.EquipmentSBWXDetailActivity;
import com.valvavan.zhms.shyz.bean.MapManagerObj;
import com.valvavan.zhms.shyz.holder.MapDescHolder;
import com.valvavan.zhms.shyz.holder.MapHeaderHolder;
import com.valvavan.zhms.shyz.utils.HotelUtils;

import java.util.List;

public class MapTaskAdapter extends SectionedRecyclerViewAdapter<MapHeaderHolder, MapDescHolder, RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    public List<MapManagerObj.RowsBean> allTagList;
    private OnItemClickListener onItemClickListener;
    /**
     * Open flag per section index; SparseBooleanArray.get returns false for an index that was
     * never put.
     */
    private SparseBooleanArray mBooleanMap;

    public MapTaskAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mBooleanMap = new SparseBooleanArray();
    }

    /**
     * Resets the flags so section 0 starts open and sections 1 to size-1 start closed; with three
     * sections the flags become {0:true, 1:false, 2:false}. The list must not be null, since its
     * size is read.
     */
    public void setData(List<MapManagerObj.RowsBean> allTagList) {
        this.allTagList = allTagList;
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
        // The row count follows the open flag: a closed section with 4 results gives 0 and an open
        // one gives 4. The result list is read before the final emptiness check, so it must not be
        // null.
        int count = allTagList.get(section).getResult().size();
        if (count >= 1) {
            if (!mBooleanMap.get(section)) {
                count = 0;
            } else {
                count = allTagList.get(section).getResult().size();
            }
        }
        // For section 0 this repeats the open case above and yields the same count.
        if (section == 0 && mBooleanMap.get(section)) {
            count = allTagList.get(section).getResult().size();
        }

        return HotelUtils.isEmpty(allTagList.get(section).getResult()) ? 0 : count;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected MapHeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.map_hotel_title_item, parent, false);
        return new MapHeaderHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected MapDescHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.map_hotel_desc_item, parent, false);
        return new MapDescHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(MapHeaderHolder holder, final int section) {
        // The tapped section's flag is flipped first, then every other open section is closed.
        // With section 0 open and section 2 tapped, 2 opens and 0 closes; tapping an already open
        // section closes it and leaves all closed.
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isOpen = mBooleanMap.get(section);
                mBooleanMap.put(section, !isOpen);
                // The loop uses i both as a position and as a key, which matches because setData
                // keys sections 0 to n-1.
                for (int i = 0; i < mBooleanMap.size(); i++) {
                    if (section != i) {//之所以需要判断不是点击的组，是因为如果是点击的组，因为上面已经取过反，已经和原来的值不同了
                        if (mBooleanMap.get(i)) {//判断其他的组是否为开启状态，如果是，关闭
                            mBooleanMap.put(i, !mBooleanMap.get(i));
                            Log.i("hellose", mBooleanMap.size() + "i:" + i);
                        }
                    }
                }
                // A full refresh is needed because the row counts of up to two sections change at
                // once.
                notifyDataSetChanged();
            }
        });
        holder.titleView.setText(allTagList.get(section).getRemark());
        holder.tv_buildingname.setText(allTagList.get(section).getBuildingName() + "栋");
        holder.tv_totalcount.setText(String.valueOf(allTagList.get(section).getTotalCount()));
        // The arrow points up for an open section and down for a closed one.
        holder.openView.setBackgroundResource(mBooleanMap.get(section) ? R.mipmap.arrow_up02 : R.mipmap.arrow_down02);
    }


    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(MapDescHolder holder, final int section, final int position) {
        holder.tv_remark.setText(allTagList.get(section).getResult().get(position).getRemark());
        holder.tv_address.setText(allTagList.get(section).getResult().get(position).getAddress());

        // The listener, if set, runs first. The detail activity is then started whether a listener
        // is set or not, with the row's id under "id" and its coordinate under "cood".
        holder.rl_mapaddressbookitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(section, position);
                }
                Intent intent = new Intent(mContext, EquipmentSBWXDetailActivity.class);
                intent.putExtra("id", allTagList.get(section).getResult().get(position).getId());
                intent.putExtra("cood", allTagList.get(section).getResult().get(position).getCood());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Optional; when left unset, row taps only start the detail screen.
     */
    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int section, int position);
    }
}
