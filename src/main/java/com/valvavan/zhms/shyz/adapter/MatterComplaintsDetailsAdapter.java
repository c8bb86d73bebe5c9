/*
 * Binds a timeline of complaint-handling steps, one row each for date, remark and user info. The
 * line after the last row is hidden. That check uses the row count given to the constructor, so
 * the count must equal the number of items shown, or the line is hidden on the wrong row.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.MatterComplaintsDetailsObj;

public class MatterComplaintsDetailsAdapter extends BaseQuickAdapter<MatterComplaintsDetailsObj.ObjectBean.ResultsBean, BaseViewHolder> {

    private Context context;
    /**
     * Expected row count, fixed at construction; convert compares the layout position against
     * size-1.
     */
    private int size;

    public MatterComplaintsDetailsAdapter(@LayoutRes int layoutResId, Context context, int size) {
        super(layoutResId);
        this.context = context;
        this.size = size;
    }

    @Override
    protected void convert(final BaseViewHolder holder, MatterComplaintsDetailsObj.ObjectBean.ResultsBean item) {
        View viewEnd = holder.getView(R.id.v_line_end);
        // Row size-1 is the last one; with size 3 that is position 2. Its trailing line is hidden.
        // Every other row shows the line again.
        if (holder.getLayoutPosition() == size - 1) {
            viewEnd.setVisibility(View.INVISIBLE);
        } else {
            viewEnd.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.tv_date, item.getDate());
        holder.setText(R.id.tv_remark, item.getRemark());
        holder.setText(R.id.tv_userinfo, item.getUserInFo());
    }


}
