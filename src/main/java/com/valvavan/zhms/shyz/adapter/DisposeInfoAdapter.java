/*
 * Shows each dispose-info label of a rent-and-sale detail as a single name text in the row layout
 * given to the constructor, which must contain tv_name.
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.RentAndSaleNewDetailObj;

/**
 * 租售互通详情标签列表
 */
public class DisposeInfoAdapter extends BaseQuickAdapter<RentAndSaleNewDetailObj.ObjectBean.DisposeInFoBean, BaseViewHolder> {

    public DisposeInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RentAndSaleNewDetailObj.ObjectBean.DisposeInFoBean item) {
        helper.setText(R.id.tv_name,item.getName());
    }
}
