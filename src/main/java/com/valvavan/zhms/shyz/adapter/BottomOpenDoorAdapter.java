/*
 * Shows each TaoCanDialogObj row's name and content in tv_name and tv_content of the layout given
 * to the constructor. The constructor also records the paiming flag and creates an empty position
 * map, and convert reads neither.
 */
package com.valvavan.zhms.shyz.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.TaoCanDialogObj;

import java.util.HashMap;

public class BottomOpenDoorAdapter extends BaseQuickAdapter<TaoCanDialogObj.RowsBean, BaseViewHolder> {

    private boolean isPaiming = false;
    private HashMap<Integer, Boolean> map;

    public BottomOpenDoorAdapter(@LayoutRes int layoutResId, boolean paiming) {
        super(layoutResId);
        this.isPaiming = paiming;
        map = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, TaoCanDialogObj.RowsBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_content,item.getContent());
    }
}
