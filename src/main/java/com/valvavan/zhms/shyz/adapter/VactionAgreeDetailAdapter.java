/*
 * Shows the reviewers of a leave request with one of three layouts, chosen by each item's type as
 * registered in the constructor. Types 1 and 2 fill name, user name and a date, writing the date
 * into different views. Type 3 fills the name and puts the user name into a separate view, with no
 * date.
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.VactionAgreeDetailObj;

import java.util.List;

public class VactionAgreeDetailAdapter extends BaseMultiItemQuickAdapter<VactionAgreeDetailObj.ObjectBean.ReviewUsersBean, BaseViewHolder> {

    public VactionAgreeDetailAdapter(List<VactionAgreeDetailObj.ObjectBean.ReviewUsersBean> data) {
        super(data);
        addItemType(1, R.layout.vaction_one_detail_item);
        addItemType(2, R.layout.vaction_two_detail_item);
        addItemType(3, R.layout.vaction_three_detail_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VactionAgreeDetailObj.ObjectBean.ReviewUsersBean item) {

        // The view type is the item type that chose the layout in the constructor, so each case
        // writes to the views registered for the same number; for example, type 2 puts the date in
        // tv_date02 of vaction_two_detail_item.
        int i = helper.getItemViewType();
        switch (i) {
            case 1:
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_username, item.getUserName());
                helper.setText(R.id.tv_date01, item.getDate());
                break;
            case 2:
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_username, item.getUserName());
                helper.setText(R.id.tv_date02, item.getDate());
                break;
            case 3:
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_username_caosong, item.getUserName());
                break;
        }
    }
}
