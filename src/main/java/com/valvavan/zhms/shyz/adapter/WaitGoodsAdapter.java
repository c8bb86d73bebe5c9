/*
 * Binds each goods entry of a task's details to a row of the layout given to the constructor,
 * showing its name and count.
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.TaskDetailsObj;

public class WaitGoodsAdapter extends BaseQuickAdapter<TaskDetailsObj.ObjectBean.GoodsBean, BaseViewHolder> {
    public WaitGoodsAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskDetailsObj.ObjectBean.GoodsBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_count, item.getCount());
    }
}
