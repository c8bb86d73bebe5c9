/*
 * Shows each goods entry of a WareHouse04FragmentObj record as its name and an "x"-prefixed count,
 * for example "x5". It binds the same tv_request_name02 and tv_request_number02 ids as
 * BossRequestAdapter02, so the same row layout can serve both.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.WareHouse04FragmentObj;

public class BossRequestAdapter03 extends BaseQuickAdapter<WareHouse04FragmentObj.ObjectBean.RecordsBean.GoodsDtosBean, BaseViewHolder> {

    private Context mContext;

    public BossRequestAdapter03(@LayoutRes int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WareHouse04FragmentObj.ObjectBean.RecordsBean.GoodsDtosBean item) {
        helper.setText(R.id.tv_request_name02, item.getGoodName());
        helper.setText(R.id.tv_request_number02, "x" + item.getCount());
    }
}
