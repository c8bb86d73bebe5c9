/*
 * Binds each MeanMessageObj PropertysBean into a list row by writing its name to tv_name; no other
 * field of the item is shown.
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.MeanMessageObj;

public class ProperplyListAdapter extends BaseQuickAdapter<MeanMessageObj.ObjectBean.PropertysBean, BaseViewHolder> {
    public ProperplyListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeanMessageObj.ObjectBean.PropertysBean item) {
        helper.setText(R.id.tv_name, item.getName());
    }
}
