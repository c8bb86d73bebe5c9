/*
 * Lists people with work code, name, time and a Glide-loaded avatar, each with a checkbox whose
 * state lives in map, keyed by position, rather than in the rows. The constructor and setNewData
 * fill map with false for each position. AllLesel toggles one entry for multi-select, singlesel
 * clears the other entries for single-select, and getAllCheckPosition or getSingItemPosition read
 * the result back. Each change calls notifyDataSetChanged so convert copies map into the
 * checkboxes.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.TaskNewPaidanObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskNewPaidanAdapter extends BaseQuickAdapter<TaskNewPaidanObj.RowsBean, BaseViewHolder> {


    private OnItemChildChild onItemChildChild;
    /**
     * Checked flag per list position; it is rebuilt as all false whenever a non-empty list is
     * supplied.
     */
    private HashMap<Integer,Boolean> map;
    private int countent;
    /**
     * Position count given to the constructor; getSingItemPosition scans only this many entries.
     */
    private int listes;
    private TextView tv_paidan;
    private TextView tv_lianxi_phone;

    private Context mContext;

    public TaskNewPaidanAdapter(int layoutResId, Context context,int size,int count) {
        super(layoutResId);
        this.mContext = context;
        if (size > 0) {
            map = new HashMap<>();
            for (int i = 0; i < size; i++) {
                map.put(i, false);
            }

        }
        listes = size;
        countent = count;

    }

    @Override
    protected void convert(BaseViewHolder helper, TaskNewPaidanObj.RowsBean item) {
        helper.setText(R.id.tv_workcode, item.getWorkCode());
        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_time, item.getTime());
        ImageView tx = helper.getView(R.id.mine_icon);
        Glide.with(mContext).load(item.getHead()).
                error(R.mipmap.tx_mr).into(tx);

        CheckBox cb_choose1 = helper.getView(R.id.cb_choose1);
        cb_choose1.setChecked(map.get(helper.getLayoutPosition()));

    }

    public void onItemchildClick(OnItemChildChild onItemChildChild1){

            this.onItemChildChild = onItemChildChild1;

    }

    public void AllLesel(int pos){
        // Toggles one position without touching the others, so several rows can be checked at
        // once.
        map.put(pos,!map.get(pos));
        notifyDataSetChanged();

    }

    public boolean getCurrentChecked(int pos){

        return map.get(pos);

    }



    @Override
    public void setNewData(List<TaskNewPaidanObj.RowsBean> data) {
        super.setNewData(data);
        // An empty list leaves the previous flags in place.
        if (data.size() > 0) {
            map = new HashMap<>();
            for (int i = 0; i < data.size(); i++) {
                map.put(i, false);
            }

        }
    }

    public List getAllCheckPosition(){
        List<Integer> list = new ArrayList<>();
        // Checked positions come back in ascending order: flags {0:true, 1:false, 2:true} give [0,
        // 2].
        for (int i = 0; i < getData().size(); i++) {
            if (map.get(i)){
                list.add(i);
            }
        }
        return list;
    }

    public void singlesel(int position) {
        int item = 0;
        // Walks the entries with a counter. At the step whose counter equals position,
        // map[position] is toggled; every other entry visited is set to false.
        for (Map.Entry<Integer, Boolean> integerBooleanEntry : map.entrySet()) {
            if (item == position) {
                map.put(position, !map.get(position));
            }else {
                integerBooleanEntry.setValue(false);
            }
            item++;
        }
        notifyDataSetChanged();
    }

    public int getSingItemPosition(){
        for (int i = 0; i < listes; i++) {
            // Boolean.TRUE.equals treats a missing key as unchecked. Returns the first checked
            // position, or -1 when none is checked.
            if (Boolean.TRUE.equals(map.get(i))){
                return i;
            }
            Log.i("cy100", "Test.....");
        }
        return -1;
    }

    public interface OnItemChildChild {

        void checkPaidan(int position);
        void checkLianXiYeZhu(int position);
    }
}
