/*
 * Binds patrol spot entries to rows showing the spot name and the time slot for signing in, and
 * hides the divider on the row whose position is size minus one.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.XunluoPaidanDetailObj;

public class XunLuoDeTailAdapter extends BaseQuickAdapter<XunluoPaidanDetailObj.ObjectBean.SpotDetailsInOrdersBean, BaseViewHolder> {
    /**
     * Must match the item count, because it alone marks the last row.
     */
    private int size;

    public XunLuoDeTailAdapter(int layoutResId, int size) {
        super(layoutResId);
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, XunluoPaidanDetailObj.ObjectBean.SpotDetailsInOrdersBean item) {

        helper.setText(R.id.tv_spotname, item.getPatrolSpotName());
        // Joins 需在, the slot and 内签到 into one string.
        helper.setText(R.id.tv_timeslot, "需在" + item.getTimeSlot() + "内签到");
        // 最后一项隐藏分隔线
        View tv_line = helper.getView(R.id.v_line);
        // With size 4, only position 3 hides the line; the other rows reset it to visible for
        // recycled views.
        if (size == helper.getLayoutPosition() + 1) {
            tv_line.setVisibility(View.GONE);
        } else {
            tv_line.setVisibility(View.VISIBLE);
        }

    }

}
