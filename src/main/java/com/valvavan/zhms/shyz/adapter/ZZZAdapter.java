/*
 * Declares a list adapter for MyBeanObj items; convert binds nothing, so each row shows only its
 * layout's static content.
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.bean.MyBeanObj;

public class ZZZAdapter extends BaseQuickAdapter<MyBeanObj,BaseViewHolder> {
    public ZZZAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, MyBeanObj item) {

    }
}
