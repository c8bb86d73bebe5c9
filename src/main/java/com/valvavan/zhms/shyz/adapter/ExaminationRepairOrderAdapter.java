/*
 * Lists assigned repair orders with a checkbox per row and keeps the checked state in a map from
 * row position to Boolean, filled in the constructor. A checkbox tap calls singlesel, which
 * toggles that row and clears the others; AllLesel toggles one row and leaves the rest.
 * getAllCheckPosition and getSingItemPosition read the map back, each walking positions 0 to
 * listes - 1.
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
import com.valvavan.zhms.shyz.bean.AssignedRepairOrderObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExaminationRepairOrderAdapter extends BaseQuickAdapter<AssignedRepairOrderObj.RowsBean, BaseViewHolder> {
    private TextView tv_paidan;

    private HashMap<Integer, Boolean> map;

    private int listes;

    private Context mContext;

    private TextView tv_lianxi_phone;

    private OnItemChildChild onItemChildChild;

    public ExaminationRepairOrderAdapter(int layoutResId, Context mContext, int listes) {
        super(layoutResId);

        this.mContext = mContext;
        // The map is only created when listes is positive, and every other method reads it.
        if (listes>0){
            map = new HashMap<>();
            for (int i = 0; i < listes; i++) {
                map.put(i,false);
            }
        }
        this.listes = listes;
    }

    @Override
    protected void convert(final BaseViewHolder helper, AssignedRepairOrderObj.RowsBean item) {

        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(R.id.tv_time, item.getTime());
        helper.setText(R.id.tv_workcode, item.getWorkCode());

        CheckBox cb_choose1 = helper.getView(R.id.cb_choose1);
        // setChecked unboxes the stored value, so each bound position needs an entry in the map.
        cb_choose1.setChecked(map.get(helper.getLayoutPosition()));
        cb_choose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind time, so it
                // follows the row if it moves.
                singlesel(helper.getLayoutPosition());
            }
        });
    }

    public void onItemchildClick(OnItemChildChild onItemChildChild) {
        this.onItemChildChild = onItemChildChild;

    }

    public interface OnItemChildChild {
        void checkLianXiYeZhu(int position);
        void checkPaidan(int position);
    }

    /**
     * Example: with {0:true, 1:false}, AllLesel(1) gives {0:true, 1:true}.
     */
    public void AllLesel(int position) {
        map.put(position, !map.get(position));

        //刷新之后ViewHolder会自动绑定数据
        notifyDataSetChanged();
    }


    //得到选中的位置集合
    public List getAllCheckPosition() {
        List list = new ArrayList();
        // 遍历map集合
        for (int i = 0; i < listes; i++) {
            if (map.get(i)) {
                list.add(i);
            }
        }
        return list;
    }

    /**
     * Example: with {0:true, 1:false}, singlesel(1) gives {0:false, 1:true}; calling it again
     * gives all false.
     */
    public void singlesel(int position) {
        int i = 0;
        //重新赋值
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {

            if (i == position) {
                map.put(position, !map.get(position));
            } else {
                //其他都设置成false
                entry.setValue(false);
            }
            i++;
        }


        notifyDataSetChanged();
    }

    /**
     * Returns the lowest checked position, or -1 when none is checked.
     */
    public int getSingItemPosition() {
        // 遍历map集合,循环次数据越多耗时越大，建议与点击事件绑定获取唯一的bean
        for (int i = 0; i < listes; i++) {
            if (map.get(i)) {
                return i;
            }
            Log.i("cy100", "Test.....");
        }
        return -1;
    }

}
