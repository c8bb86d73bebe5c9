/*
 * Binds warehouse records to rows showing a name and a checkbox, and keeps each row's checked
 * state in a map keyed by row position instead of in the views. The constructor fills keys 0 to
 * listes-1 with false, and creates the map only when listes is above zero, so the count passed in
 * must match the data. convert reads the map for each checkbox, and a click flips that row's
 * entry. All, neverall, singlesel and AllLesel rewrite the map and redraw every row, and
 * getSingItemPosition and getAllCheckPosition read it back by index.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.WareHouseObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WareHouseCheckBox02Adapter extends BaseQuickAdapter<WareHouseObj.ObjectBean.RecordsBean, BaseViewHolder> {
    private int listes;//列表总条数
    /**
     * Maps row position to its checked flag; only positions below listes have an entry.
     */
    private HashMap<Integer, Boolean> map;
    private boolean isShowOrHid = false;

    public WareHouseCheckBox02Adapter(int layoutResId, int listes) {
        super(layoutResId);
        if (listes > 0) {//这里是示范动态添加
            map = new HashMap<Integer, Boolean>();
            for (int i = 0; i < listes; i++) {
                map.put(i, false);
            }
        }
        this.listes = listes;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final WareHouseObj.ObjectBean.RecordsBean item) {
        helper.setText(R.id.tv_cailiao_name, item.getName());
        CheckBox cb_choose = helper.getView(R.id.cb_choose1);
        // Set from the map on every bind because a recycled checkbox still shows the state of the
        // row it last held.
        cb_choose.setChecked(map.get(helper.getLayoutPosition()));
        cb_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the checkbox is clicked, not when it is bound, so it
                // stays correct after rows move.
                AllLesel(helper.getLayoutPosition());
            }
        });

    }

    public void makeShowOrHide(boolean isShowOrHide) {//设置是否显示全选，单选
        isShowOrHid = isShowOrHide;
        notifyDataSetChanged();//记得刷新


    }

    /**
     * Select-all toggle: if any entry is false, every entry becomes true; otherwise every entry
     * becomes false. For example, {0:true, 1:false} gives all true, while {0:true, 1:true} gives
     * all false.
     */
    public void All() {
        //迭代键值对
        Set<Map.Entry<Integer, Boolean>> entrySet = map.entrySet();
        Iterator<Map.Entry<Integer, Boolean>> iterator = entrySet.iterator();
        boolean temp = false;

        while (iterator.hasNext()) {
            Map.Entry<Integer, Boolean> entry = iterator.next();
            if (!entry.getValue()) {
                temp = true;
                break;
            }
        }
        for (Map.Entry<Integer, Boolean> entry : entrySet) {
            entry.setValue(temp);
        }
        notifyDataSetChanged();//记得刷新
    }

    /**
     * Inverts every entry, so {0:true, 1:false} becomes {0:false, 1:true}.
     */
    public void neverall(){
        //迭代键值对
        Set<Map.Entry<Integer, Boolean>> entrySet = map.entrySet();
       for (Map.Entry<Integer, Boolean> entry : entrySet){
            entry.setValue(!entry.getValue());
        }
        notifyDataSetChanged();//记得刷新
    }

    /**
     * Flips the entry at position and clears every other one. Replacing the value of an existing
     * key is not a structural change, so the put inside the loop does not stop the iteration. The
     * counter i follows the map's iteration order, while the put uses position as a key.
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
     * Flips one entry and leaves the others as they are, so several rows can be checked at once.
     */
    public void AllLesel(int position) {//全选的时候传过来下标
        map.put(position, !map.get(position));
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
        }
        return -1;
    }

    /**
     * Adds the indices in ascending order, as Integer values, to an untyped list.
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
}
