/*
 * Binds each price row into a list item with its name and its price followed by 元, so 12 becomes
 * "12元". The price text is set to grey #696e77 on every bind.
 */
package com.valvavan.zhms.shyz.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.JiageObj;

public class TaskJiageAdapter  extends BaseQuickAdapter<JiageObj.RowsBean, BaseViewHolder> {
    public TaskJiageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, JiageObj.RowsBean item) {
        helper.setText(R.id.pingfen_list_title, item.getName());
        helper.setText(R.id.pingfen_list_fenshu, item.getPrice() + "元");
        helper.setTextColor(R.id.pingfen_list_fenshu, Color.parseColor("#696e77"));
    }
}
