/*
 * Single-layout list adapter for TaskServiceOrderObj rows, with the layout id supplied by the
 * caller; each row shows its creation date and content.
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.TaskServiceOrderObj;

public class TaskServiceOrderAdapter extends BaseQuickAdapter<TaskServiceOrderObj.RowsBean, BaseViewHolder> {
    public TaskServiceOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskServiceOrderObj.RowsBean item) {
        // The content goes into tv_complaintremark, the same view id that
        // TaskServiceToushuHousAdapter fills with its complaint remark.
        helper.setText(R.id.tv_createdate, item.getCreateDate());
        helper.setText(R.id.tv_complaintremark, item.getContent());
    }

}
