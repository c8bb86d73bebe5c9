/*
 * Binds each NoSignInSportObj row to a list item by writing its name, and its code prefixed with
 * the fixed label "二维码编号：" (QR code number).
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.NoSignInSportObj;

public class NoSignInSportAdapter extends BaseQuickAdapter<NoSignInSportObj.RowsBean, BaseViewHolder> {

    public NoSignInSportAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoSignInSportObj.RowsBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_code, "二维码编号："+item.getCode());
    }
}
