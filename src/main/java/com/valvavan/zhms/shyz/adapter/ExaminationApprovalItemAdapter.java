/*
 * Binds each property of an approval detail to a row that shows only its property name.
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.ExaminationApprovalDetailObj;

public class ExaminationApprovalItemAdapter extends BaseQuickAdapter<ExaminationApprovalDetailObj.ObjectBean.PropertysBean, BaseViewHolder> {

    /**
     * The caller's layout must contain tv_propertyname.
     */
    public ExaminationApprovalItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExaminationApprovalDetailObj.ObjectBean.PropertysBean item) {

        helper.setText(R.id.tv_propertyname, item.getPropertyName());

    }


}
