/*
 * Shows departments as collapsible sections: each header shows a department name and an arrow, and
 * the rows beneath come from that department's employee list. mBooleanMap stores the open state
 * per section index, and a closed section reports zero rows. setData opens the first section and
 * closes the rest. Tapping a header toggles that section and closes every other one, so at most
 * one section is open after a tap. Sections have no footers.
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
import com.valvavan.zhms.shyz.bean.AddressNewObj;
import com.valvavan.zhms.shyz.holder.AddressDescHolder;
import com.valvavan.zhms.shyz.holder.AddressHeaderHolder;
import com.valvavan.zhms.shyz.utils.HotelUtils;

import java.util.List;

public class ChildDeptListAdapter extends SectionedRecyclerViewAdapter<AddressHeaderHolder, AddressDescHolder, RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    private SparseBooleanArray mBooleanMap;//保存RecyclerView当前的状态（打开或关闭）
    public List<AddressNewObj.ObjectBean.ChildDeptListBean> allTagList;
    private OnItemClickListener onItemClickListener;

    public ChildDeptListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mBooleanMap = new SparseBooleanArray();
    }

    /**
     * Example: three departments give {0:true, 1:false, 2:false}. This leaves only the first
     * section expanded before the full refresh.
     */
    public void setData(List<AddressNewObj.ObjectBean.ChildDeptListBean> allTagList) {
        this.allTagList = allTagList;
        mBooleanMap.put(0, true);
        for (int i = 1; i < allTagList.size(); i++) {
            mBooleanMap.put(i, false);
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        // When HotelUtils.isEmpty reports the list empty, there are no sections, so nothing else
        // is queried.
        return HotelUtils.isEmpty(allTagList) ? 0 : allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // Example: a closed section with 4 employees returns 0, and the open section 0 with 4
        // employees returns 4.
        int itemCount = allTagList.get(section).getEmployeeList().size();
        if (itemCount >= 1 && !mBooleanMap.get(section)) {//当前状态为关闭时让其不显示数据
            itemCount = 0;
        }

        // The open first section returns its full size directly, skipping the checks below.
        if (section == 0 && mBooleanMap.get(section)) {
            return allTagList.get(section).getEmployeeList().size();
        }
        if (HotelUtils.isEmpty(allTagList.get(section).getEmployeeList())) {
            itemCount = 0;
        }
        return itemCount;
    }

    @Override
    protected AddressHeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        return new AddressHeaderHolder(mInflater.inflate(R.layout.address_child_title_item, parent, false));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected AddressDescHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new AddressDescHolder(mInflater.inflate(R.layout.address_child_deptlist_item, parent, false));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(AddressHeaderHolder holder, final int section) {
        // The listener is recreated at each bind and captures this header's section index.
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // SparseBooleanArray.get returns false for a key it does not hold, so an unknown
                // section counts as closed.
                boolean isOpen = mBooleanMap.get(section);
                mBooleanMap.put(section, !isOpen);
                // Keys were stored as 0 to n-1 in setData, so loop index i here matches section i.
                // Example: section 0 is open and section 2 is tapped. Section 2 becomes open and
                // section 0 is closed. Tapping the open section instead closes it and leaves no
                // section open.
                for (int i = 0; i < mBooleanMap.size(); i++) {
                    if (section != i && mBooleanMap.get(i)) {
                        mBooleanMap.put(i, !mBooleanMap.get(i));
                        Log.i("hellose", mBooleanMap.size() + "i:" + i);
                    }
                }
                // A full refresh is needed because section row counts change, which shifts every
                // later position.
                notifyDataSetChanged();
            }
        });
        holder.titleView.setText(allTagList.get(section).getName());
        // The arrow points up for an open section and down for a closed one.
        holder.openView.setBackgroundResource(mBooleanMap.get(section) ? R.mipmap.arrow_up02 : R.mipmap.arrow_down02);
    }

    /**
     * Stores the listener for item taps.
     */
    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected void onBindItemViewHolder(AddressDescHolder holder, final int section, int position) {
    }

    public interface OnItemClickListener {
        /**
         * Receives the section index and the row's position within that section.
         */
        public void onItemClick(int section, int position);
    }
}
