/*
 * Shows one payment standard per row as its name, price and unit, each copied from the item as
 * given.
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.RentAndSaleMessageObj;

public class ResourceAndSaleAdapter extends BaseQuickAdapter<RentAndSaleMessageObj.ObjectBean.PayStandardsBean, BaseViewHolder> {


    public ResourceAndSaleAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RentAndSaleMessageObj.ObjectBean.PayStandardsBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The price is set as given, so the item's price getter must return text that setText
        // accepts.
        helper.setText(R.id.tv_moneynume, item.getPrice());
        helper.setText(R.id.tv_unit, item.getUnit());
    }
}
