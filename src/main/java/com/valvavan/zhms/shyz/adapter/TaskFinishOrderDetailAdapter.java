/*
 * Shows groups as collapsible sections: each header gives the group's head name and row count, and
 * the group's rows appear only while it is expanded. mBooleanMap holds the expanded flag for each
 * section index. setData resets it so only the first group starts open, and a header click
 * rewrites it so at most the clicked group stays open. Each change calls notifyDataSetChanged so
 * the sectioned base adapter asks getItemCountForSection again. A click on a row hands that row's
 * name to the registered OnItemClickListener.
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
import com.valvavan.zhms.shyz.bean.TaskServiceObj;
import com.valvavan.zhms.shyz.holder.TaskFinishChildHolder;
import com.valvavan.zhms.shyz.holder.TaskFinishOrderHolder;
import com.valvavan.zhms.shyz.utils.HotelUtils;

import java.util.List;

public class TaskFinishOrderDetailAdapter

        extends SectionedRecyclerViewAdapter<TaskFinishOrderHolder, TaskFinishChildHolder,

        RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;

    private Context mContext;

    /**
     * Expanded flag keyed by section index; a key never written reads as false, so that section is
     * collapsed.
     */
    private SparseBooleanArray mBooleanMap;

    private OnItemClickListener onItemClickListener;

    public List<TaskServiceObj> allTagList;



    public TaskFinishOrderDetailAdapter(Context context) {

        mContext = context;

        mInflater = LayoutInflater.from(mContext);

        mBooleanMap = new SparseBooleanArray();


    }

    public void setData(List<TaskServiceObj> AllTagList) {

        allTagList = AllTagList;

        // Only the first group opens: with three groups the map becomes {0:true, 1:false,
        // 2:false}.
        mBooleanMap.put(0, true);

        for (int i = 1; i < AllTagList.size(); i++) {

            mBooleanMap.put(i, false);

        }

        notifyDataSetChanged();

    }

    @Override

    protected int getSectionCount() {

        // Zero sections when HotelUtils.isEmpty reports the list empty, so no other callback
        // indexes into it.
        return HotelUtils.isEmpty(allTagList) ? 0 : allTagList.size();

    }

    @Override

    protected int getItemCountForSection(final int section) {

        // Gives the full row count when the section is expanded and zero when it is collapsed: a
        // group with 3 rows gives 0 while closed and 3 while open.
        int rowsCount = allTagList.get(section).getRows().size();

        if (!mBooleanMap.get(section) && rowsCount >= 1) {

            rowsCount = 0;

        }

        if (section == 0 && mBooleanMap.get(section)) {

            rowsCount = allTagList.get(section).getRows().size();

        }

        // A rows list that HotelUtils.isEmpty treats as empty gives no child items.
        rowsCount = HotelUtils.isEmpty(allTagList.get(section).getRows()) ? 0 : rowsCount;

        return rowsCount;

    }


    @Override

    protected TaskFinishOrderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.task_finish_order_title_item, parent, false);

        return new TaskFinishOrderHolder(view);

    }

    @Override

    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {

        return null;

    }

    @Override

    protected TaskFinishChildHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.task_detail_child_item, parent, false);

        return new TaskFinishChildHolder(view);

    }

    @Override

    protected boolean hasFooterInSection(int section) {

        return false;

    }

    @Override

    protected void onBindSectionHeaderViewHolder(TaskFinishOrderHolder holder, final int section) {
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the clicked group, then closes every other open one: {0:true, 1:false}
                // becomes {0:false, 1:true} after a click on section 1, and a second click on 1
                // leaves all closed. The loop uses indexes 0..size-1 as keys, which matches the
                // contiguous keys written by setData.
                boolean booleans = mBooleanMap.get(section);
                mBooleanMap.put(section, !booleans);
                for (int i = 0; i < mBooleanMap.size(); i++) {
                    if (section != i) {
                        if (mBooleanMap.get(i)) {
                            mBooleanMap.put(i, !mBooleanMap.get(i));
                            Log.i("hellose", mBooleanMap.size() + "i:" + i);
                        }
                    }
                }
                notifyDataSetChanged();
            }
        });
        holder.tv_buildingname.setText(allTagList.get(section).getHeadName());
        // The count is the group's total rows, whether the group is expanded or not.
        holder.tv_totalcount.setText(String.valueOf(allTagList.get(section).getRows().size()));
        if (mBooleanMap.get(section)) {
            holder.openView.setBackgroundResource(R.mipmap.arrow_up02);
        } else {
            holder.openView.setBackgroundResource(R.mipmap.arrow_down02);
        }
    }


    @Override

    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {


    }


    @Override

    protected void onBindItemViewHolder(TaskFinishChildHolder holder, final int section, int position) {

        // position is the row index within this section, so it indexes the group's rows directly.
        holder.tv_context.setText(allTagList.get(section).getRows().get(position).getName());

        holder.rl_mapaddressbookitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row clicks do nothing until setOnItemClick registers a listener.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(allTagList.get(section).getRows().get(position).getName());
                }
            }
        });
    }

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String name);
    }

}
