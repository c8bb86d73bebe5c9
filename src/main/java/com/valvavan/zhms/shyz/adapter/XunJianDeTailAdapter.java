/*
 * Binds equipment entries to rows showing name and address, and hides the divider on the last row
 * using the count given at construction.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.XunJianPaidanDetailObj;

public class XunJianDeTailAdapter extends BaseQuickAdapter<XunJianPaidanDetailObj.ObjectBean.EquipmentInFoBean, BaseViewHolder> {
    /**
     * Must equal the number of bound items, because it alone decides which row is last.
     */
    private int size;

    public XunJianDeTailAdapter(int layoutResId, int size) {
        super(layoutResId);
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, XunJianPaidanDetailObj.ObjectBean.EquipmentInFoBean item) {

        helper.setText(R.id.tv_spotname, item.getName());
        helper.setText(R.id.tv_timeslot, item.getAddress());
        // 最后一项隐藏分隔线
        View tv_line = helper.getView(R.id.v_line);
        // With size 3, the row at position 2 gives 2 + 1 == 3 and hides its line. Other rows set
        // the line visible again because views are recycled.
        if (size == helper.getLayoutPosition() + 1) {
            tv_line.setVisibility(View.GONE);
        } else {
            tv_line.setVisibility(View.VISIBLE);
        }

    }

}
