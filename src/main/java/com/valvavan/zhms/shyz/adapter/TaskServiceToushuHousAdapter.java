/*
 * Single-layout list adapter for TaskServiceToushuHousObj rows; the caller passes the layout id,
 * and each row shows its creation date and complaint remark.
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.TaskServiceToushuHousObj;

public class TaskServiceToushuHousAdapter extends BaseQuickAdapter<TaskServiceToushuHousObj.RowsBean, BaseViewHolder> {
    public TaskServiceToushuHousAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskServiceToushuHousObj.RowsBean item) {
        // Uses the same two view ids as TaskServiceOrderAdapter, so a layout that has
        // tv_createdate and tv_complaintremark works with either adapter.
        helper.setText(R.id.tv_createdate, item.getCreateDate());
        helper.setText(R.id.tv_complaintremark, item.getComplaintRemark());
    }

}
