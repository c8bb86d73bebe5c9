/*
 * Binds the reviewer rows of a leave review detail list, choosing the layout by item type. Type 2
 * shows the name, user name and date in tv_date01. Type 3 uses vaction_two_detail_chehui_item and
 * shows the same fields with the date in tv_date02, plus the rejection reason.
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.VactionAgreeDetailbohuiObj;

import java.util.List;

public class VactionchehuiDetailAdapter extends BaseMultiItemQuickAdapter<VactionAgreeDetailbohuiObj.ObjectBean.ReviewUsersBean, BaseViewHolder> {


    public VactionchehuiDetailAdapter(List<VactionAgreeDetailbohuiObj.ObjectBean.ReviewUsersBean> data) {
        super(data);
        addItemType(2, R.layout.vaction_one_detail_item);
        addItemType(3, R.layout.vaction_two_detail_chehui_item);


    }

    @Override
    protected void convert(BaseViewHolder helper, VactionAgreeDetailbohuiObj.ObjectBean.ReviewUsersBean item) {
        // The view type comes from each bean's item type. Types other than 2 and 3 fall through
        // the switch and bind nothing.
        switch (helper.getItemViewType()) {
            case 2:
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_username, item.getUserName());
                helper.setText(R.id.tv_date01, item.getDate());
                break;
            case 3:
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_username, item.getUserName());
                helper.setText(R.id.tv_date02, item.getDate());
                // Puts the same fixed Chinese label as the type 2 sibling adapter in front of the
                // bean's rejection text.
                helper.setText(R.id.tv_rejection, "驳回原因：" + item.getRejection());
                break;


        }


    }
}
