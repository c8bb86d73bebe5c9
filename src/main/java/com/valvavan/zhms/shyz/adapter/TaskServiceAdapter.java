/*
 * Shows a list of sections, one per TaskServiceObj, each with a header row and its child rows,
 * where at most one section is open at a time. setData stores the list and resets mBooleanMap so
 * only section 0 is open. getItemCountForSection then reports the full row count for an open
 * section and zero for a closed one. Tapping a header flips that section's flag, closes any other
 * open section and redraws the whole list. Tapping a child row hands its name, section and number
 * to the OnItemClickListener set through setOnItemClick.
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
import com.valvavan.zhms.shyz.holder.TaskChildHolder;
import com.valvavan.zhms.shyz.holder.TaskServiceHeaderHolder;
import com.valvavan.zhms.shyz.utils.HotelUtils;

import java.util.List;

public class TaskServiceAdapter extends SectionedRecyclerViewAdapter<TaskServiceHeaderHolder, TaskChildHolder,
        RecyclerView.ViewHolder> {
    /**
     * Section data in display order; the list index is the section index every callback receives.
     */
    public List<TaskServiceObj> allTagList;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Open flag per section index. A key that is not present reads as false from
     * SparseBooleanArray, so such a section counts as closed.
     */
    private SparseBooleanArray mBooleanMap;
    private OnItemClickListener onItemClickListener;

    public TaskServiceAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mBooleanMap = new SparseBooleanArray();
    }

    /**
     * allList must be non-null, because its size is read here. For three sections the map becomes
     * {0:true, 1:false, 2:false}. An empty list still stores key 0, but getSectionCount returns 0
     * when HotelUtils.isEmpty reports the list empty.
     */
    public void setData(List<TaskServiceObj> allList) {
        this.allTagList = allList;
        // only the first section starts expanded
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
        // A closed section with rows reports 0 children, so only its header is laid out; an open
        // one reports all its rows. Example: a section with 4 rows gives 4 when open and 0 when
        // closed.
        int count = allTagList.get(section).getRows().size();
        if (count >= 1 && !mBooleanMap.get(section)) {
            count = 0;
        }

        if (section == 0 && mBooleanMap.get(section)) {
            count = allTagList.get(section).getRows().size();
        }

        // Rows that HotelUtils.isEmpty reports as empty give 0 whatever the flag says.
        return HotelUtils.isEmpty(allTagList.get(section).getRows()) ? 0 : count;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected TaskServiceHeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.task_service_title_item, parent, false);
        return new TaskServiceHeaderHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected TaskChildHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.task_detail_child_item, parent, false);
        return new TaskChildHolder(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(final TaskServiceHeaderHolder holder, final int section) {
        // The listener captures section at bind time and is replaced on each bind, so it acts on
        // the section this holder currently shows.
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggle this section and collapse any other open one
                boolean current = mBooleanMap.get(section);
                mBooleanMap.put(section, !current);
                // setData stores keys 0 to n-1, so the array index i equals the section key here.
                // Example with {0:true, 1:false, 2:false}: tapping header 2 sets 2 to true, then
                // this loop flips 0 to false, giving {false, false, true}. Tapping header 2 again
                // closes it and leaves every section closed.
                for (int i = 0; i < mBooleanMap.size(); i++) {
                    if (section != i && mBooleanMap.get(i)) {
                        mBooleanMap.put(i, !mBooleanMap.get(i));
                        Log.i("hellose", mBooleanMap.size() + "i:" + i);
                    }
                }
                // A full refresh is needed because the child counts and header arrows of up to two
                // sections change at once.
                notifyDataSetChanged();
            }
        });

        holder.tv_buildingname.setText(allTagList.get(section).getHeadName());
        // The count shows the section's total rows even while the section is closed.
        holder.tv_totalcount.setText(String.valueOf(allTagList.get(section).getRows().size()));
        // The arrow follows the open flag: arrow_up02 when open, arrow_down02 when closed.
        holder.openView.setBackgroundResource(mBooleanMap.get(section) ? R.mipmap.arrow_up02 : R.mipmap.arrow_down02);

    }

    @Override
    protected void onBindItemViewHolder(TaskChildHolder holder, final int section, final int position) {
        holder.tv_context.setText(allTagList.get(section).getRows().get(position).getName());
        // section and position are captured at bind time, and the row's name and number are read
        // from allTagList when it is tapped. A tap with no listener set does nothing.
        holder.rl_mapaddressbookitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(allTagList.get(section).getRows().get(position).getName(),
                            section,
                            allTagList.get(section).getRows().get(position).getNumber());
                }
            }
        });
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
    }


    public void setOnItemClick(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {
        /**
         * item被点击了
         */
        void onItemClick(String name, int section, int number);
    }

}
