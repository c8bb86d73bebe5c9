/*
 * Same row binding as AddressEmployeeAdapter, but for employees listed under a child department,
 * using that nested bean type; Glide shows the default avatar if the head image fails.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.AddressNewObj;

public class AddressEmployeeAdapter02 extends BaseQuickAdapter<AddressNewObj.ObjectBean.ChildDeptListBean.EmployeeListBeanX, BaseViewHolder> {

    public AddressEmployeeAdapter02(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressNewObj.ObjectBean.ChildDeptListBean.EmployeeListBeanX item) {
        ImageView iv_head = helper.getView(R.id.mine_icon);
        Glide.with(mContext).load(item.getHead()).error(R.mipmap.tx_mr).into(iv_head);

        helper.setText(R.id.tv_realname,item.getRealName());
        helper.setText(R.id.tv_phone,item.getPhone());

    }
}
