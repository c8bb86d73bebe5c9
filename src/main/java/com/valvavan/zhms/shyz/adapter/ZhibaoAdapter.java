/*
 * Fills each row of a warranty list with the warranty content text and its end date, using the row
 * layout passed to the constructor.
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.BaozhiqiObj;

public class ZhibaoAdapter extends BaseQuickAdapter<BaozhiqiObj.ObjectBean.WarrantyDetailedsBean, BaseViewHolder> {


    public ZhibaoAdapter(int layoutResId ) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaozhiqiObj.ObjectBean.WarrantyDetailedsBean item) {
        // setText returns the holder, so both fields are set in one chain, and the end date is
        // shown exactly as the item supplies it.
        helper.setText(R.id.tv_content,item.getWarrantyContent())
                .setText(R.id.tv_enddate,item.getEndDate());
    }
}
