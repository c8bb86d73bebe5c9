/*
 * Binds VactionTwofgObj leave records with the same four layouts and view ids as
 * VactionOne02Adapter, with the item type picking the layout. Type 1 splits the user name,
 * suffixed with " | ", and the department into two views. Types 2, 3 and 4 join them as "name |
 * department" in one view, and each type also shows the leave type name.
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.VactionTwofgObj;

import java.util.List;

public class VactionOne03Adapter extends BaseMultiItemQuickAdapter<VactionTwofgObj.ObjectBean.RecordsBean, BaseViewHolder> {

    public VactionOne03Adapter(List<VactionTwofgObj.ObjectBean.RecordsBean> data) {
        super(data);
        addItemType(1, R.layout.vaction_one_item);
        addItemType(2, R.layout.vaction_two_item);
        addItemType(3, R.layout.vaction_three_item);
        addItemType(4, R.layout.vaction_fow_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VactionTwofgObj.ObjectBean.RecordsBean item) {
        // The view type is the item type mapped in the constructor; for example, type 4 fills
        // tv_name_department04 and tv_vaction_type_04 of vaction_fow_item. A type outside 1 to 4
        // matches no case, and nothing is written.
        int itemViewType = helper.getItemViewType();
        switch (itemViewType) {
            case 1:
                helper.setText(R.id.vaction_item_name01, item.getUserName() + " | ");
                helper.setText(R.id.tv_bumen01, item.getDepartmentName());
                helper.setText(R.id.tv_vaction_type01, item.getVacationTypeName());
                break;
            case 2:

                helper.setText(R.id.tv_name_department02, item.getUserName() + " | " + item.getDepartmentName());
                helper.setText(R.id.tv_type02, item.getVacationTypeName());

                break;
            case 3:
                helper.setText(R.id.tv_name_department03, item.getUserName() + " | " + item.getDepartmentName());
                helper.setText(R.id.tv_vaction_type03, item.getVacationTypeName());
                break;
            case 4:
                helper.setText(R.id.tv_name_department04, item.getUserName() + " | " + item.getDepartmentName());
                helper.setText(R.id.tv_vaction_type_04, item.getVacationTypeName());
                break;
        }
    }
}
