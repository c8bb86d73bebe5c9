/*
 * Shows a list of named options where at most one can be checked. A flag map keyed by row
 * position, built in the constructor for the expected row count, holds the check state. convert
 * colours each row from that map. singlesel toggles one row and clears the rest, and
 * getSingItemPosition reports the first checked row. The map covers only keys 0 to size-1, so the
 * bound list must have no more rows than size.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.RepairRequestReplyObj;

import java.util.HashMap;
import java.util.Map;

public class RepairRequestReplyAdapter extends BaseQuickAdapter<RepairRequestReplyObj.RowsBean, BaseViewHolder> {

    HashMap<Integer, Integer> mapsDetail;
    HashMap<Integer, Boolean> checkedMap;
    private Context context;
    private int size;

    public RepairRequestReplyAdapter(int layoutResId, Context context, int size) {
        super(layoutResId);
        this.context = context;
        this.size = size;
        // Keys 0 to size-1 all start unchecked. When size is 0 or negative the map stays null.
        if (size > 0) {
            checkedMap = new HashMap<>();
            for (int j = 0; j < size; j++) {
                checkedMap.put(j, false);
            }
        }
    }

    private TextView task_new_baoxiu_tv;

    @Override
    protected void convert(BaseViewHolder helper, RepairRequestReplyObj.RowsBean item) {
        helper.setText(R.id.tv_name, item.getName());
        RelativeLayout rl_fun_detail = helper.getView(R.id.rl_fun_detail);
        TextView checkitems = helper.getView(R.id.tv_name);
        // The lookup uses the layout position, so flags follow the row index and not the item.
        if (checkedMap.get(helper.getLayoutPosition())) {
            rl_fun_detail.setSelected(true);
            checkitems.setTextColor(mContext.getResources().getColor(R.color.label_selected));
        } else {
            rl_fun_detail.setSelected(false);
            checkitems.setTextColor(mContext.getResources().getColor(R.color.label_normal));
        }
        mapsDetail = new HashMap<>();
    }

    /**
     * Walks the map with a counter. The entry matching position is flipped and all others are set
     * false: tapping the checked row clears it, and tapping another row moves the check there.
     */
    public void singlesel(int position) {
        int j = 0;
        for (Map.Entry<Integer, Boolean> entry : checkedMap.entrySet()) {
            if (j == position) {
                checkedMap.put(position, !checkedMap.get(position));
            } else {
                entry.setValue(false);
            }
            j++;
        }
        notifyDataSetChanged();
    }

    /**
     * Scans keys in ascending order and returns the first checked one. It returns -1 when none is
     * checked.
     */
    public int getSingItemPosition() {
        for (int j = 0; j < size; j++) {
            if (checkedMap.get(j)) {
                return j;
            }
        }
        return -1;
    }
}
