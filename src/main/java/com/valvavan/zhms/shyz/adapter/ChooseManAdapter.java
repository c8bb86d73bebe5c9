/*
 * Shows a list of people with a checkbox on each row, keeping the checked state in a map keyed by
 * position 0 to listes-1. The constructor creates the map only when listes is positive, and
 * convert reads it by layout position, so listes must match the number of rows. makeDuoOrDanChoose
 * picks the mode: true routes taps to singlesel and false to AllLesel. All, neverAll,
 * getSingItemPosition and getAllCheckPosition read or rewrite the same map.
 */
package com.valvavan.zhms.shyz.adapter;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.ChooseManObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChooseManAdapter extends BaseQuickAdapter<ChooseManObj.RowsBean, BaseViewHolder> {

    private HashMap<Integer, Boolean> map;
    /**
     * false, the default, lets each tap toggle its own row independently.
     */
    private boolean isDuoOrDanChoose = false;
    private int listes;

    public ChooseManAdapter(@LayoutRes int layoutResId, int listes) {
        super(layoutResId);
        if (listes > 0) {
            map = new HashMap<>();
            for (int i = 0; i < listes; i++) {
                map.put(i, false);
            }
        }
        this.listes = listes;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseManObj.RowsBean item) {
        helper.setText(R.id.tv_cailiao_name, item.getWorkCode());
        helper.setText(R.id.tv_name, item.getUserName());
        CheckBox checkBox = helper.getView(R.id.cb_choose1);
        // The checkbox is reset from the map on every bind, so recycled rows show the state of
        // their current position.
        checkBox.setChecked(map.get(helper.getLayoutPosition()));
        // A tap toggles this position (clearing the others in single-choice mode) and redraws the list.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDuoOrDanChoose) {
                    singlesel(helper.getLayoutPosition());
                } else {
                    AllLesel(helper.getLayoutPosition());
                }
            }
        });
    }

    public void makeDuoOrDanChoose(boolean isDuoOrDanChoose) {
        this.isDuoOrDanChoose = isDuoOrDanChoose;
    }

    /**
     * Flips one position and redraws the list so the checkbox matches the map.
     */
    public void AllLesel(int position) {
        map.put(position, !map.get(position));
        notifyDataSetChanged();
    }

    public void singlesel(int position) {

        // The counter i walks the entries. The entry reached at step position is toggled and every
        // other entry is cleared. Tapping the checked row unchecks it and leaves nothing checked.
        int i = 0;
        for (Map.Entry<Integer, Boolean> integerBooleanEntry : map.entrySet()) {
            if (i == position) {
                map.put(position, !map.get(position));
            } else {
                integerBooleanEntry.setValue(false);
            }
            i++;
        }
        notifyDataSetChanged();
    }

    /**
     * Checks every position if at least one is unchecked. Example: {true, false} becomes {true,
     * true}. If all are already checked, nothing changes and no refresh is made.
     */
    public void All() {
        Set<Map.Entry<Integer, Boolean>> entrySet = map.entrySet();
        boolean needSelectAll = false;
        for (Map.Entry<Integer, Boolean> me : entrySet) {
            Boolean value = me.getValue();
            if (!value) { // 如果存在未选中项
                needSelectAll = true; // 那么就需要全部选中
                break; // 无需考虑其它值，跳出循环
            }
        }
        if (needSelectAll) {
            for (Map.Entry<Integer, Boolean> me : entrySet) {
                me.setValue(true);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * Inverts each position, so {true, false, true} becomes {false, true, false}.
     */
    public void neverAll() {
        Set<Map.Entry<Integer, Boolean>> entrySet = map.entrySet();
        for (Map.Entry<Integer, Boolean> me : entrySet) {
            Boolean value = me.getValue();
            me.setValue(!value);
        }
        notifyDataSetChanged();
    }

    /**
     * 获取单选框目前被选中的位置
     */
    public int getSingItemPosition() {

        // Scans ascending and returns the first checked position, or -1 when none is checked.
        for (int i = 0; i < listes; i++) {
            if (map.get(i)) {
                return i;
            }
            Log.i("cy100", "Test.....");
        }
        return -1;
    }

    /**
     * Returns the checked positions as Integer values in ascending order. Example: {false, true,
     * true} gives [1, 2].
     */
    public List getAllCheckPosition() {
        List list = new ArrayList();
        for (int i = 0; i < listes; i++) {
            if (map.get(i)) {
                list.add(i);
            }
        }
        return list;
    }

}
