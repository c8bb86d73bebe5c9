/*
 * Shows each goods entry of a boss request record as its name and a quantity. It is used as the
 * nested list inside each BossRequestAdapter row.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.BossRequestWareObj;

public class BossRequestAdapter02 extends BaseQuickAdapter<BossRequestWareObj.ObjectBean.RecordsBean.GoodsDtosBean, BaseViewHolder> {

    private Context mContext;

    public BossRequestAdapter02(@LayoutRes int layoutResId,Context context) {
        super(layoutResId);
        this.mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BossRequestWareObj.ObjectBean.RecordsBean.GoodsDtosBean item) {
        helper.setText(R.id.tv_request_name02, item.getGoodName());
        // The count is prefixed with "x", so a count of 3 displays as "x3".
        helper.setText(R.id.tv_request_number02, "x"+item.getCount());
    }
}
