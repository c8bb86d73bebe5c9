/*
 * Binds score rows in one of two modes fixed at construction. Ranking mode shows a rank derived
 * from the row position, an avatar and the department. The other mode shows completed and
 * not-submitted counts with the department. Both modes show the real name and the total score.
 */
package com.valvavan.zhms.shyz.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.GradeObj;

public class GradeAdapter extends BaseQuickAdapter<GradeObj.RowsBean, BaseViewHolder> {

    private boolean isPaiming = false;

    public GradeAdapter(int layoutResId, boolean isPaiming) {
        super(layoutResId);
        this.isPaiming = isPaiming;
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeObj.RowsBean item) {
        if (isPaiming) {
            // The rank is the layout position plus 4, so the first row shows "4".
            helper.setText(R.id.manger_item_paiming, "" + (helper.getLayoutPosition() + 4));
            if (item.getHead() != null && !TextUtils.isEmpty(item.getHead())) {
                // Only the first comma-separated URL is loaded; tx_mr is shown when loading fails
                // or head is empty.
                String headerUrl = item.getHead().split(",")[0];
                Glide.with(mContext).load(headerUrl).error(R.mipmap.tx_mr).into(((ImageView) helper.getView(R.id.manger_item_icon)));
            } else {
                Glide.with(mContext).load(R.mipmap.tx_mr).into(((ImageView) helper.getView(R.id.manger_item_icon)));
            }
            TextView tvBumen = helper.getView(R.id.item_bumen);
            // An empty department name hides the label.
            tvBumen.setVisibility(TextUtils.isEmpty(item.getDepartmentName()) ? View.GONE : View.VISIBLE);
            tvBumen.setText(item.getDepartmentName());
        } else {
            helper.setText(R.id.manger_item_wancheng, "" + item.getCompletionCount());
            helper.setText(R.id.manger_item_weitijiao, "" + item.getNotSumbitCount());
            TextView tvBumen = helper.getView(R.id.item_bumen);
            tvBumen.setVisibility(TextUtils.isEmpty(item.getDepartmentName()) ? View.GONE : View.VISIBLE);
            tvBumen.setText(item.getDepartmentName());
        }

        helper.setText(R.id.manger_item_name, item.getRealName());
        helper.setText(R.id.manger_item_fenshu, "" + item.getTotalScore());

    }
}
