/*
 * Lists repair workers, showing each one's name and time next to a checkbox used to pick one for a
 * reassigned order. Checked state per row position is kept in map, which the constructor fills
 * from the row count it is given. A checkbox tap calls singlesel to make that row the only one
 * checked. Callers read the choice with getSingItemPosition or getAllCheckPosition.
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

/*
* 给维修工改派订单
* */
public class AssignedRepairOrderAdapter extends BaseQuickAdapter<AssignedRepairOrderObj.RowsBean, BaseViewHolder> {
    private Context mContext;

    /**
     * Row position to checked state; it holds one entry per row, all false at the start, and is
     * created only when the count is positive.
     */
    private HashMap<Integer, Boolean> map;

    /**
     * Row count given to the constructor; both lookup methods loop over 0 to this value.
     */
    private int listes;


    private OnItemChildChild onItemChildChild;

    private TextView tv_lianxi_phone;

    private TextView tv_paidan;

    public AssignedRepairOrderAdapter(int layoutResId, Context mContext, int lists) {
        super(layoutResId);
        this.mContext = mContext;

        if (lists > 0) {
            map = new HashMap<>();
            for (int i = 0; i < lists; i++) {
                map.put(i, false);
            }
        }
        this.listes = lists;


    }


    @Override
    protected void convert(BaseViewHolder helper, AssignedRepairOrderObj.RowsBean item) {

        helper.setText(R.id.tv_name,item.getUserName());
        helper.setText(R.id.tv_time,item.getTime());

        //选择相应的单选框按钮
        CheckBox cb_choose1 = helper.getView(R.id.cb_choose1);
        // The checkbox state comes from map on every bind, so reused rows show the right state.
        cb_choose1.setChecked(map.get(helper.getLayoutPosition()));

        cb_choose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singlesel(helper.getLayoutPosition());
            }
        });

    }

    public void onItemchildClick(OnItemChildChild onItemChildChild) {
        this.onItemChildChild = onItemChildChild;

    }

   public interface OnItemChildChild {

       //联系业主
       void checkLianXiYeZhu(int position);

       //派单
       void checkPaidan(int position);
   }

    /*切换指定位置的选中状态
    * */
    public void AllLesel(int position) {
        // Flips one row without clearing the others, so several rows can end up checked.
        map.put(position, !map.get(position));
        notifyDataSetChanged();
    }

    /*返回所有被选中的list
     * */
    public List getAllCheckPosition() {
        // For example, with map {0: false, 1: true, 2: true} this returns [1, 2].
        List mPositionList = new ArrayList();
        for (int i = 0; i < listes; i++) {
            if (map.get(i)) {
                mPositionList.add(i);
            }
        }
        return mPositionList;
    }


   /*
   * 实现单选的方法
   * */

    public void singlesel(int pos) {
        int index = 0;
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            // The row at pos is flipped and every other row is cleared, so tapping a row that is
            // already checked leaves no row selected.
            if (index == pos) {
                map.put(pos, !map.get(pos));
            } else {
                entry.setValue(false);
            }
            index++;
        }
        notifyDataSetChanged();
    }


    /*
     * 获取单选列表的position
     * */
    public int getSingItemPosition() {
        // Returns the first checked row, e.g. 1 for map {0: false, 1: true}, or -1 when none is
        // checked.
        for (int i = 0; i < listes; i++) {
            if (map.get(i)) {
                return i;
            } else {
                Log.i("cy100", "Test.....");
            }

        }
        return -1;


    }
}
