/*
 * Shows a collapsible list of people grouped by department, with a checkbox on each person's row,
 * and tracks which sections are open and which rows are checked. setData must run before the list
 * renders. It stores the list, opens section 0 and closes the rest in mBooleanMap, and builds map,
 * which holds a checked flag for every row of every section, all false at first. Tapping a header
 * flips that section's open flag, and tapping a row or its checkbox flips that row's checked flag;
 * either tap redraws the whole list. getAllCheckPosition reads map to report the checked rows as
 * section/row pairs.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.AddressObj;
import com.valvavan.zhms.shyz.bean.checkBoxObj;
import com.valvavan.zhms.shyz.holder.DescHolder03;
import com.valvavan.zhms.shyz.holder.HeaderHolder;
import com.valvavan.zhms.shyz.utils.HotelUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VactionSPRAdapter extends SectionedRecyclerViewAdapter<HeaderHolder, DescHolder03, RecyclerView.ViewHolder> {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Open flag per section index. SparseBooleanArray.get returns false for an index that was
     * never put, so such a section counts as collapsed.
     */
    private SparseBooleanArray mBooleanMap;
    private OnItemClickListener onItemClickListener;
    public List<AddressObj.RowsBean> allTagList;
    /**
     * Checked state per row. The outer key is the section index and the inner key is the row index
     * within that section's getDate() list. Only setData fills it.
     */
    private HashMap<Integer, HashMap<Integer, Boolean>> map;


    public VactionSPRAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        mBooleanMap = new SparseBooleanArray();
    }

    public void setData(List<AddressObj.RowsBean> allTagList) {
        this.allTagList = allTagList;
        // Each setData resets the open state, so section 0 ends up open and every later section
        // closed, whatever the user had opened before.
        mBooleanMap.put(0, true);
        for (int i = 1; i < allTagList.size(); i++) {
            mBooleanMap.put(i, false);
        }
        map = new HashMap<Integer, HashMap<Integer, Boolean>>();
        for (int i = 0; i < allTagList.size(); i++) {
            HashMap<Integer, Boolean> item = new HashMap<Integer, Boolean>();
            map.put(i, item);
        }

        // By the end of these loops every row of every section is false, so a fresh setData clears
        // any earlier checks.
        for (Map.Entry<Integer, HashMap<Integer, Boolean>> entry : map.entrySet()) {
            for (int i = 0; i < allTagList.size(); i++) {
                HashMap<Integer, Boolean> hashMap = map.get(i);
                for (int j = 0; j < allTagList.get(i).getDate().size(); j++) {
                    hashMap.put(j, false);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        return HotelUtils.isEmpty(allTagList) ? 0 : allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        // The row count follows the open flag. A section with 4 people returns 4 when open and 0
        // when closed. For section 0 the second check gives the same 4 when it is open. An empty
        // getDate() list returns 0.
        int count = allTagList.get(section).getDate().size();
        if (count >= 1 && !mBooleanMap.get(section)) {
            count = 0;
        }
        if (section == 0 && mBooleanMap.get(section)) {
            count = allTagList.get(section).getDate().size();
        }
        return HotelUtils.isEmpty(allTagList.get(section).getDate()) ? 0 : count;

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
    protected DescHolder03 onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new DescHolder03(mInflater.inflate(R.layout.hotel_desc_check_item, parent, false));
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderHolder holder, final int section) {

        // The listener is rebuilt on every bind and captures this section. It flips the open flag
        // and redraws everything, so getItemCountForSection shows or hides the rows and the arrow
        // below switches icon.
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean tag = mBooleanMap.get(section);
                mBooleanMap.put(section, !tag);
                notifyDataSetChanged();
            }
        });
        holder.titleView.setText(allTagList.get(section).getDepartmentName());
        holder.openView.setBackgroundResource(mBooleanMap.get(section) ? R.mipmap.arrow_up02 : R.mipmap.arrow_down02);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(DescHolder03 holder, final int section, final int position) {
        holder.tv_desc.setText(allTagList.get(section).getDate().get(position).getRealName());
        // The checkbox takes its state from map, not from the recycled view. The entry must exist,
        // because unboxing a missing Boolean throws.
        holder.cb_choose1.setChecked(map.get(section).get(position));
        // The checkbox and the whole row both call AllLesel, so tapping either one flips the same
        // flag.
        holder.cb_choose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllLesel(section,position);
            }

        });
        // Both branches set the visibility, because a recycled view may still be hidden from an
        // earlier person with an empty job name.
        if (allTagList.get(section).getDate().get(position).getJobName().equals("")) {
            holder.tv_job_name.setVisibility(View.GONE);
        }else {
            holder.tv_job_name.setText(allTagList.get(section).getDate().get(position).getJobName());
            holder.tv_job_name.setVisibility(View.VISIBLE);
        }

        // Loads the avatar with Glide and shows tx_mr if the load fails.
        Glide.with(mContext).load(allTagList.get(section).getDate().get(position).getHead()).error(R.mipmap.tx_mr).into(holder.iv_head);
        holder.rl_addressbookitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllLesel(section,position);
            }
        });
    }

    /**
     * Walks the sections in order and the rows within each section, adding one checkBoxObj per
     * checked row with keyPosition as the section and valuePosition as the row. For example,
     * checks on rows 0 and 2 of section 1 give (1,0) then (1,2). If nothing is checked, the list
     * is empty.
     */
    public List getAllCheckPosition() {
        List<checkBoxObj> list = new ArrayList<>();
        HashMap<Integer, HashMap<Integer, Boolean>> ids = new HashMap<Integer, HashMap<Integer, Boolean>>();
        list.clear();
        for (int i = 0; i < allTagList.size(); i++) {
            HashMap<Integer, Boolean> hashMap = map.get(i);
            for (int j = 0; j < allTagList.get(i).getDate().size(); j++) {
                if (hashMap.get(j)) {
                    checkBoxObj boxObj = new checkBoxObj();
                    boxObj.setKeyPosition(i);
                    boxObj.setValuePosition(j);
                    list.add(boxObj);
                }
            }
        }
        return list;
    }
    /**
     * Inverts one row's flag and redraws the whole list so its checkbox rebinds from map.
     */
    private void AllLesel(int section, int child) {
        HashMap<Integer, Boolean> hashMap = map.get(section);
        boolean b = hashMap.get(child);
        hashMap.put(child, !b);
        notifyDataSetChanged();
    }
    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int section, int position);
    }
}
