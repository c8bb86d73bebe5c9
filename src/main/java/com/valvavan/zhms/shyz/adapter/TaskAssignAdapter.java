/*
 * Shows people grouped into collapsible sections, one section per entry of the data list, each
 * with its own header, and lets the user tick people one by one or all at once. setData replaces
 * the list and marks each section expanded. The section and item counts read that list and the
 * per-section flags in mBooleanMap. Selection is stored on the beans themselves. Header and item
 * clicks flip bean flags, recount the selection across all sections, report the count to the
 * listener and redraw everything, so the header labels follow the new state.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.AddressObj;
import com.gcssloop.widget.RCRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskAssignAdapter extends SectionedRecyclerViewAdapter<TaskAssignAdapter.TaskAssignViewHeader,TaskAssignAdapter.TaskAssignViewItem,RecyclerView.ViewHolder> {
    private static final String TAG = TaskAssignAdapter.class.getSimpleName();
    private Context mContext;
    /**
     * Expanded flag for each section, keyed by section index. SparseBooleanArray returns false for
     * a key that was never put, so any section index not marked by setData counts as collapsed.
     */
    private SparseBooleanArray mBooleanMap = new SparseBooleanArray();
    private List<AddressObj.RowsBean> dataList=new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Number of selected people across all sections. It is rebuilt from scratch on each select-all
     * or item click before being passed to the listener.
     */
    private int selectNumber = 0;

    /**
     * Keeps the given list itself as the backing data and puts true for indices 0 to size-1. A
     * list of three departments therefore opens with sections 0, 1 and 2 expanded.
     */
    public void setData(List<AddressObj.RowsBean> dataList){
        this.dataList=dataList;
        for (int i = 0; i < dataList.size(); i++) {
            mBooleanMap.put(i,true);
        }
        notifyDataSetChanged();
    }

    public List<AddressObj.RowsBean> getDataList(){
        return dataList;
    }

    public TaskAssignAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * Both callbacks receive the whole list and the current selected total. The clicks bound in
     * this adapter report through onHeaderItemClick.
     */
    public interface OnItemClickListener {
        void onHeaderItemClick(int position, List<AddressObj.RowsBean> data, int selectNumber);
        void onItemClick(int position, List<AddressObj.RowsBean> data, int selectNumber);
    }

    private TaskAssignAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(TaskAssignAdapter.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    protected int getSectionCount() {
        return dataList.size();
    }

    /**
     * A collapsed section reports zero items, so only its header row is laid out. An expanded
     * section with five people reports five.
     */
    @Override
    protected int getItemCountForSection(int section) {
        return mBooleanMap.get(section) ? (dataList.get(section).getDate().size()) : 0;
    }

    /**
     * No section declares a footer; the footer holder factory and footer bind below hold no view
     * logic.
     */
    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected TaskAssignViewHeader onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.activity_task_assign_head, parent, false);
        return new TaskAssignViewHeader(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected TaskAssignViewItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.activity_task_assign_item, parent, false);
        return new TaskAssignViewItem(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(final TaskAssignViewHeader holder, final int section) {
        holder.title.setText(dataList.get(section).getDepartmentName());
        // The label is derived from every bean in every section, not just this one, so all headers
        // show the same text.
        holder.select_all.setText(isAllSelected() ? "取消" : "全选");
        holder.assign_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling the flag changes this section's item count, and that shifts the flat
                // positions of every later section, so the whole list is refreshed.
                mBooleanMap.put(section, !mBooleanMap.get(section));
                notifyDataSetChanged();
            }
        });
        holder.select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<AddressObj.RowsBean> rows = dataList;
                // The label is reset at bind from whether every entry is selected. The action
                // always covers every section, including collapsed ones.
                if ("全选".equals(holder.select_all.getText())){
                    holder.select_all.setText("取消");
                    // Select-all counts every person. For example, sections of 3 and 4 people give
                    // selectNumber 7.
                    selectNumber=0;
                    for (int i = 0; i < dataList.size(); i++) {
                        for (int j = 0; j < dataList.get(i).getDate().size(); j++) {
                            rows.get(i).getDate().get(j).setSelect(true);
                            selectNumber++;
                        }
                    }
                }else {
                    holder.select_all.setText("全选");
                    // Clearing leaves nothing selected, so the count stays 0.
                    selectNumber=0;
                    for (int i = 0; i < dataList.size(); i++) {
                        for (AddressObj.RowsBean.DateBean bean:rows.get(i).getDate()){
                            bean.setSelect(false);
                        }
                    }
                }

                if (onItemClickListener != null) {
                    onItemClickListener.onHeaderItemClick(section,dataList,selectNumber);
                }
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Stops at the first unselected person. The total guard makes an empty list, or sections with
     * no people, count as not all selected, so the header then offers select-all.
     */
    private boolean isAllSelected() {
        int total = 0;
        for (AddressObj.RowsBean row : dataList) {
            for (AddressObj.RowsBean.DateBean bean : row.getDate()) {
                total++;
                if (!bean.isSelect()) {
                    return false;
                }
            }
        }
        return total > 0;
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(final TaskAssignViewItem holder, final int section, final int position) {
        final AddressObj.RowsBean.DateBean dateBean = dataList.get(section).getDate().get(position);
        String iconUrl = null;
        // head may hold several comma-separated URLs, and only the first is used. A null head, or
        // one whose first piece is empty, falls back to the default avatar.
        if(dateBean.getHead()!=null) {
            iconUrl = dateBean.getHead().split(",")[0];
        }
        if (!TextUtils.isEmpty(iconUrl))
            Glide.with(mContext).load(iconUrl).error(R.mipmap.tx_mr).into(holder.icon);
        else
            Glide.with(mContext).load(R.mipmap.tx_mr).into(holder.icon);
        holder.name.setText(dateBean.getRealName());
        holder.shangban.setText(dateBean.getWorkStatus());
        // Only the status value "上班" shows the status label and turns the time text green. Any
        // other value hides the label and greys the time.
        holder.shangban.setVisibility("上班".equals(dateBean.getWorkStatus())?View.VISIBLE:View.GONE);
        holder.select_icon.setSelected(dateBean.isSelect());
        holder.time.setTextColor(Color.parseColor("上班".equals(dateBean.getWorkStatus())?"#1BB49A":"#a1a1a1"));
        holder.assign_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean flag is flipped even when no listener is set. The recount below runs
                // only when a listener exists, so otherwise selectNumber keeps its earlier value.
                dateBean.setSelect(!dateBean.isSelect());
                if (onItemClickListener != null) {
                    selectNumber=0;
                    for (int i = 0; i < dataList.size(); i++) {
                        for (int j = 0; j < dataList.get(i).getDate().size(); j++) {
                            if( dataList.get(i).getDate().get(j).isSelect()){
                                selectNumber++;
                            }
                        }
                    }
                    // The position passed is the person's index within its section, not a section
                    // index.
                    onItemClickListener.onHeaderItemClick(position,dataList,selectNumber);
                }
                // Full refresh, so the select-all label in every header is recomputed from the new
                // selection.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Header row: tapping the row toggles its section's collapse, and tapping select_all selects
     * or clears everyone in every section.
     */
    class TaskAssignViewHeader extends RecyclerView.ViewHolder {
        LinearLayout assign_header;
        TextView title;
        TextView select_all;

        public TaskAssignViewHeader(View itemView) {
            super(itemView);
            assign_header = (LinearLayout) itemView.findViewById(R.id.assign_header);
            title = (TextView) itemView.findViewById(R.id.assign_title);
            select_all = (TextView) itemView.findViewById(R.id.assign_select_all);
        }
    }

    /**
     * Row for one person, with its views resolved once by id when the holder is created.
     */
    class TaskAssignViewItem extends RecyclerView.ViewHolder {
        LinearLayout assign_item;
        RCRelativeLayout icon_layout;
        ImageView icon;
        TextView name;
        TextView time;
        TextView shangban;
        ImageView select_icon;
        FrameLayout line;

        public TaskAssignViewItem(View itemView) {
            super(itemView);
            assign_item = (LinearLayout) itemView.findViewById(R.id.assign_item);
            icon_layout = (RCRelativeLayout) itemView.findViewById(R.id.assign_icon_content);
            icon = (ImageView) itemView.findViewById(R.id.assign_icon);
            name = (TextView) itemView.findViewById(R.id.assign_name);
            time = (TextView) itemView.findViewById(R.id.assign_time);
            shangban = (TextView) itemView.findViewById(R.id.assign_shangban);
            select_icon = (ImageView) itemView.findViewById(R.id.assign_select);
            line = (FrameLayout) itemView.findViewById(R.id.assign_line);
        }
    }
}
