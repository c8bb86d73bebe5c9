/*
 * Binds patrol point records to rows with name, code and a checkbox, and tracks checked state in a
 * map from row position to flag. The constructor fills positions 0 to listest-1 with false,
 * creating the map only when listest is above zero. A checkbox click flips its row through
 * AllLesel, which allows several checked rows, while singlesel flips the given row and clears the
 * others. getAllCheckPosition and getSingItemPosition read the map back by index, up to listes.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.XunLuoDianObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XunLuoDianAdapter extends BaseQuickAdapter<XunLuoDianObj.ObjectBean.RecordsBean, BaseViewHolder> {
    private Context mContext;
    private int listes;
    /**
     * Only positions below listes have an entry.
     */
    private HashMap<Integer, Boolean> map;
    private OnItemChildChild onItemChildChild;
    private TextView tv_lianxi_phone;
    private  TextView tv_paidan;
    public XunLuoDianAdapter(int layoutResId, Context context , int listest) {
        super(layoutResId);
        this.mContext=context;
        if (listest > 0) {//这里是示范动态添加
            map = new HashMap<Integer, Boolean>();
            for (int i = 0; i < listest; i++) {
                map.put(i, false);
            }
        }
        listes = listest;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final XunLuoDianObj.ObjectBean.RecordsBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_code, item.getCode());
        CheckBox cb_choose = helper.getView(R.id.cb_choose1);
        // Restored from the map on every bind because recycled checkboxes keep their old state.
        cb_choose.setChecked(map.get(helper.getLayoutPosition()));
        cb_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, not at bind time.
                AllLesel(helper.getLayoutPosition());
            }
        });
    }
    /**
     * Replaces any listener set earlier.
     */
    public void onItemchildClick(OnItemChildChild onItemChild) {
        onItemChildChild=onItemChild;

    }
    public void AllLesel(int position) {//全选的时候传过来下标
        map.put(position, !map.get(position));
        notifyDataSetChanged();//记得刷新
    }
    /**
     * Returns the checked indices in ascending order.
     */
    public List getAllCheckPosition() {//返回被选中的全部下标的list,外面会用
        List arr = new ArrayList();
        for (int i = 0; i < listes; i++) {
            if (map.get(i)) {
                arr.add(i);
            }
        }
        return arr;
    }
    /**
     * A put on an existing key is not a structural change, so the loop keeps iterating while the
     * row at position is flipped and every other entry is cleared.
     */
    public void singlesel(int position) {//单选的时候传过来下标
        int i = 0;
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            if (i == position) {
                map.put(position, !map.get(position));
            } else {
                entry.setValue(false);
            }
            i++;
        }
        notifyDataSetChanged();//记得刷新
    }
    /**
     * Returns the lowest checked index, or -1 when none is checked.
     */
    public int getSingItemPosition() {
        for (int i = 0; i < listes; i++) {//如果当前下标被选中了，返回true,外面会用到
            if (map.get(i)) {
                return i;
            }
            // Logs once for each unchecked index scanned before the first checked one.
            Log.i("cy100", "Test.....");
        }
        return -1;
    }
    /**
     * Both callbacks receive a row position.
     */
    public interface  OnItemChildChild{
        public void checkLianXiYeZhu(int position);
        public void checkPaidan(int position);
    }



}
