/*
 * Lists popup menu entries, showing each PopwindowObj's name next to an icon picked by exact name
 * match.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.PopwindowObj;

public class PopwindowAdapter extends BaseQuickAdapter<PopwindowObj, BaseViewHolder> {
    public PopwindowAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PopwindowObj item) {
        helper.setText(R.id.tv_cailiao_name, item.getName());
        ImageView imageView = helper.getView(R.id.iv_icon);
        // Only the names "核查标准", "房屋保修", "投诉历史" and "跟进记录" set an icon; any other name leaves the
        // icon view's background as it was, including a background left from the previous item in
        // a reused row.
        if (item.getName().equals("核查标准")) {
            imageView.setBackgroundResource(R.mipmap.ys_bz);
        } else if (item.getName().equals("房屋保修")) {
            imageView.setBackgroundResource(R.mipmap.ys_bx);
        } else if (item.getName().equals("投诉历史")) {
            imageView.setBackgroundResource(R.mipmap.ys_ts);
        } else if (item.getName().equals("跟进记录")) {
            imageView.setBackgroundResource(R.mipmap.ys_gj);
        }

    }
}
