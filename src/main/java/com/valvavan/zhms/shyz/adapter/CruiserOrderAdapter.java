/*
 * Lists workers with their name and time and a checkbox on each row. Selection lives in a HashMap
 * from row position to Boolean, filled with false for positions 0 to size - 1. A checkbox click
 * toggles its entry through AllLesel and refreshes the whole list. getAllCheckPosition and
 * getSingItemPosition read the selection back, and singlesel offers single-choice toggling.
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
import com.valvavan.zhms.shyz.bean.CruiserMainOneDetailObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡逻已派已改派的Adapter
 */
public class CruiserOrderAdapter extends BaseQuickAdapter<CruiserMainOneDetailObj.RowsBean, BaseViewHolder> {

    private OnItemChildChild onItemChildChild;
    private TextView tv_paidan;
    private TextView tv_lianxi_phone;
    private Context mContext;
    //创建一个Map集合
    private HashMap<Integer, Boolean> map;
    private int listes;

    public CruiserOrderAdapter(int layoutResId,Context context,int size) {
        super(layoutResId);
        this.mContext = context;
        // With a size of 0 or less the map stays null, so convert and every selection method need
        // a positive size before use.
        if(size > 0){
            map = new HashMap<>();//创建集合
            //给每一个空间都初始化为false
            for (int i = 0; i < size; i++) {
                map.put(i, false);
            }
        }
        this.listes = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, CruiserMainOneDetailObj.RowsBean item) {
        //工人姓名
        helper.setText(R.id.tv_name,item.getUserName());
        helper.setText(R.id.tv_time,item.getTime());

        //这里多选的是Item中的控件，所以一定要在他设置所有的Item中的控件
        CheckBox checkBox = helper.getView(R.id.cb_choose1);
        // Every bound position must be below the constructor's size, because a missing key yields
        // null and unboxing it throws.
        checkBox.setChecked(map.get(helper.getLayoutPosition()));

        // The handler toggles the entry for the layout position read at click time. The checkbox
        // state then comes back from the map when notifyDataSetChanged rebinds the rows.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //根据当前位置的值取反
                AllLesel(helper.getLayoutPosition());
            }
        });
    }

    /**
     * Stores the listener for the dispatch and contact callbacks and replaces any earlier one.
     */
    public void onItemchildClick(OnItemChildChild listener){
        this.onItemChildChild = listener;
    }

    /**
     * 联系业主和派单的回调
     */
    public interface OnItemChildChild{
       void checkPaidan(int position);
       void checkLianXiYeZhu(int position);
    }

    //所有的多选，点击的时候进行回调
    public void AllLesel(int position){
        //根据当前的位置取反
        map.put(position,!map.get(position));
        //一点取反那么就全局刷新
        notifyDataSetChanged();
    }

    //返回一个List，用来收集点击的位置，不然后面反馈那个点中了，那个没中。
    public List getAllCheckPosition(){
        //创建集合，用来收集，点击的项
        List<Integer> checkList = new ArrayList<Integer>();
        //遍历我们的multiChoiceMap
        for (int i = 0; i < listes; i++) {
            // Positions come out in ascending order, for example size 4 with rows 1 and 3 checked
            // returns [1, 3].
            if(map.get(i)){
                checkList.add(i);
            }
        }
        //返回收集集合
        return checkList;
    }

    //单选 和我们多选思维一样，我们也是假设所有的都是处于非选中状态，仅仅把我们点击的对应的那个Item给选中了而已
    public void singlesel(int position) {
        // index counts entries as they are visited, and the entry whose count equals position is
        // toggled.
        int index = 0;
        for(Map.Entry<Integer, Boolean> entry : map.entrySet()){
            if(index == position){
                map.put(position, !map.get(position));
            }else {//其他的全部是写为false
                // Every other entry is cleared, so at most one stays checked, and calling again on
                // the checked row unchecks it.
                entry.setValue(false);//每个值设置成false
            }
            index++;
        }
        // A full refresh is needed because up to two rows change: the newly toggled one and the
        // one that was cleared.
        notifyDataSetChanged();
    }

    /**
     * Returns the lowest checked position, or -1 when none is checked, and logs once for each
     * unchecked position scanned before that.
     */
    public int getSingItemPosition() {
        for (int i = 0; i < listes; i++) {
            if(map.get(i)){
                return i;
            }else{
                Log.i("cy100","Test.....");
            }
        }
        //没有选中的项
        return -1;
    }
}
