/*
 * Offers a choice in one of two modes, chosen by the type string. In SINHLE_TYPE, the default,
 * each section is one header showing an entry of repairTypeList, or of contentList when
 * repairTypeList is empty, and has no child rows. A click on such a header marks that entry as the
 * only selected one and reports its index and text. In DOUBLE_TYPE there are two fixed headers,
 * 公共报修 and 居家维修, and the open one lists every contentList string as a child row. mBooleanMap holds
 * the selected or open flag for each section. init rebuilds it from the mode, selectTitle and the
 * lists, and each setter calls init before notifyDataSetChanged so the flags match the data drawn.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.RepairTypeObj;

import java.util.ArrayList;
import java.util.List;

public class TaskSelectAdapter extends SectionedRecyclerViewAdapter<TaskSelectAdapter.TaskSelectViewHolder,

        TaskSelectAdapter.TaskSelectViewItem, RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;

    private Context mContext;
    private OnItemClickListener onItemClickListener;


    private SparseBooleanArray mBooleanMap;
    /**
     * These are compared with equals against the type given to the constructor. A value matching
     * neither leaves init writing no flags, while getSectionCount still counts list entries.
     */
    private final String SINHLE_TYPE = "SINHLE_TYPE";
    private final String DOUBLE_TYPE = "DOUBLE_TYPE";
    private String ADAPTER_TYPE = SINHLE_TYPE;
    private String[] contentList = new String[]{};

    /**
     * Name of the entry to show as selected; init compares it with each entry's name.
     */
    private String selectTitle = "";
    /**
     * When this list is non-empty it supplies the single-mode entries in place of contentList.
     */
    List<RepairTypeObj.RowsBean> repairTypeList = new ArrayList<>();
    public TaskSelectAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mBooleanMap = new SparseBooleanArray();
        init();
    }

    public TaskSelectAdapter(Context context, String type, String title) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        ADAPTER_TYPE = type;
        selectTitle = title;
        mBooleanMap = new SparseBooleanArray();
        init();
    }
    public TaskSelectAdapter(Context context, String[] content_list) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        contentList = content_list;
        mBooleanMap = new SparseBooleanArray();
        init();

    }

    public String getSelectTitle() {
        return selectTitle;
    }

    public void setSelectTitle(String selectTitle) {
        this.selectTitle = selectTitle;
        init();
        notifyDataSetChanged();
    }

    public String[] getContentList() {
        return contentList;
    }

    public void setContentList(String[] content_list) {
        this.contentList = content_list;
        init();
        notifyDataSetChanged();
    }

    public List<RepairTypeObj.RowsBean> getRepairTypeList() {
        return repairTypeList;
    }

    public void setRepairTypeList(List<RepairTypeObj.RowsBean> repairTypeList) {
        this.repairTypeList = repairTypeList;
        init();
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void init() {
        if (ADAPTER_TYPE.equals(DOUBLE_TYPE)) {
            // Double mode always opens the first header and closes the second, whatever
            // selectTitle holds.
            mBooleanMap.put(0, true);
            mBooleanMap.put(1, false);
        } else if (ADAPTER_TYPE.equals(SINHLE_TYPE)) {
            // With entries A, B, C and selectTitle "B", the flags become {0:false, 1:true,
            // 2:false}; a title that matches nothing leaves them all false.
            if(repairTypeList.size() > 0){
                for (int i = 0; i < repairTypeList.size(); i++) {
                    if (selectTitle.equals(repairTypeList.get(i).getName())) {
                        mBooleanMap.put(i, true);
                    } else {
                        mBooleanMap.put(i, false);
                    }
                }
            }else {
                for (int i = 0; i < contentList.length; i++) {
                    if (selectTitle.equals(contentList[i])) {
                        mBooleanMap.put(i, true);
                    } else {
                        mBooleanMap.put(i, false);
                    }
                }
            }
        }

    }

    @Override
    protected int getSectionCount() {
        return ADAPTER_TYPE.equals(DOUBLE_TYPE) ? 2 : repairTypeList.size() > 0 ? repairTypeList.size() : contentList.length;
    }

    @Override
    protected int getItemCountForSection(final int section) {
        // Only an open double-mode header has children, one per contentList string; single-mode
        // sections have none.
        return ADAPTER_TYPE.equals(DOUBLE_TYPE) ? (mBooleanMap.get(section) ? contentList.length : 0) : 0;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected TaskSelectViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // Single mode reuses the item layout for its headers, because those headers are the
        // selectable rows.
        View view = mInflater.inflate(ADAPTER_TYPE.equals(DOUBLE_TYPE) ? R.layout.dailog_task_select_head : R.layout.dailog_task_select_item, parent, false);
        return new TaskSelectViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }


    @Override
    protected TaskSelectViewItem onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.dailog_task_select_item, parent, false);
        return new TaskSelectViewItem(view);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(final TaskSelectViewHolder holder, final int section) {
        if (ADAPTER_TYPE.equals(DOUBLE_TYPE)) {
            if (section == 0) {
                holder.title.setText("公共报修");
            } else if (section == 1) {
                holder.title.setText("居家维修");
            }
            holder.title.setSelected(mBooleanMap.get(section));
            holder.line.setVisibility(View.GONE);
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both flags are cleared before the toggle, so the clicked header always ends
                    // up open and the other closed; clicking the open header keeps it open.
                    for (int i = 0; i < 2; i++) {
                        mBooleanMap.put(i, false);
                    }
                    mBooleanMap.put(section, !mBooleanMap.get(section));
                    notifyDataSetChanged();

                }
            });
        } else {
            // Uses the same source as getSectionCount, so the section index stays within the list
            // being drawn.
            String title = repairTypeList.size() > 0 ? repairTypeList.get(section).getName() : contentList[section];
            holder.title.setText(title);
            holder.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clear every shown entry, whether it comes from repairTypeList or contentList
                    for (int i = 0; i < getSectionCount(); i++) {
                            mBooleanMap.put(i, false);
                    }
                    mBooleanMap.put(section, true);
                    notifyDataSetChanged();
                    // The listener receives the section index and the text currently shown on the
                    // header.
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(section, holder.title.getText().toString());
                }
            });
            holder.title.setSelected(mBooleanMap.get(section));
        }

    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }


    @Override
    protected void onBindItemViewHolder(final TaskSelectViewItem holder, int section, final int position) {
        // Child text comes only from contentList, indexed by the row's position within the open
        // section.
        holder.content.setText(contentList[position]);
        // The divider is hidden under the last child row.
        holder.line.setVisibility(position == contentList.length - 1 ? View.GONE : View.VISIBLE);
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Child clicks report the row position and its text through the same callback that
                // single-mode headers use.
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position, holder.content.getText().toString());
            }
        });
    }

    class TaskSelectViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        FrameLayout line;

        public TaskSelectViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            line = itemView.findViewById(R.id.line);

        }
    }

    class TaskSelectViewItem extends RecyclerView.ViewHolder {
        TextView content;
        FrameLayout line;

        public TaskSelectViewItem(View itemView) {
            super(itemView);
            // The child holder reads the title id into content.
            content = itemView.findViewById(R.id.title);
            line = itemView.findViewById(R.id.line);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String name);

        void onHeaderItemClick(int position);
    }


}
