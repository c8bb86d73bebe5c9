/*
 * Binds one leave order per row in a single layout: user and department joined with "| ", leave
 * type, leave time and reason, each set as text on its view.
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.VactionOrderListObj;

public class VactionOrderListAdapter extends BaseQuickAdapter<VactionOrderListObj.ObjectBean.RecordsBean, BaseViewHolder> {
    public VactionOrderListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, VactionOrderListObj.ObjectBean.RecordsBean item) {
        // Example: user "A" in department "B" shows "A| B", with no space before the bar.
        helper.setText(R.id.tv_username_department, item.getUserName() + "| " + item.getDepartmentName());
        helper.setText(R.id.tv_vaction_type, item.getVacationTypeName());
        helper.setText(R.id.tv_vaction_time, item.getVacationTime());
        helper.setText(R.id.tv_reason, item.getReason());

    }
}
