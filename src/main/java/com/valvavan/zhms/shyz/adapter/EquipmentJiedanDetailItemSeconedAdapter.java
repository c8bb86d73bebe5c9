package com.valvavan.zhms.shyz.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentJiedanDetailObj;

public class EquipmentJiedanDetailItemSeconedAdapter extends BaseQuickAdapter<EquipmentJiedanDetailObj.ObjectBean.EquipmentInFoBean, BaseViewHolder> {
    private int size;

    /**
     * size must equal the number of items bound; otherwise the wrong row, or none, loses its
     * divider.
     */
    public EquipmentJiedanDetailItemSeconedAdapter(int layoutResId, int size) {
        super(layoutResId);
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentJiedanDetailObj.ObjectBean.EquipmentInFoBean item) {
        helper.setText(R.id.tv_spotname,item.getName());
        helper.setText(R.id.tv_timeslot,item.getAddress());

        View line= helper.getView(R.id.v_line);
        // Hides the divider on the last row, e.g. size 3 hides it at position 2. Other rows
        // show it again on a recycled holder.
        if(size==helper.getLayoutPosition()+1){
            line.setVisibility(View.GONE);
        }else{
            line.setVisibility(View.VISIBLE);
        }

    }
}
