/*
 * Binds each show-info record to a row by putting its name and content into two text views, with
 * no other state or listeners.
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.RentAndSaleNewDetailObj;

public class ShowInfoAdapter extends BaseQuickAdapter<RentAndSaleNewDetailObj.ObjectBean.ShowInFoBean, BaseViewHolder> {


    public ShowInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, RentAndSaleNewDetailObj.ObjectBean.ShowInFoBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_content, item.getContent());
    }

}
