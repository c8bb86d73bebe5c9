/*
 * Lists child departments, putting each department's name into tv_name of the row layout passed to
 * the constructor.
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.AddressNewObj;

public class AddressChildDeptListAdapter extends BaseQuickAdapter<AddressNewObj.ObjectBean.ChildDeptListBean, BaseViewHolder> {

    public AddressChildDeptListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressNewObj.ObjectBean.ChildDeptListBean item) {
        helper.setText(R.id.tv_name,item.getName());

    }
}
