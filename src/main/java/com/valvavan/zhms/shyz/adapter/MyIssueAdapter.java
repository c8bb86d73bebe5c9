/*
 * Renders a user's submitted issue records. Each row shows name, date and remark, an icon picked
 * from the record's category code, and a status badge picked from its numeric status.
 * BaseQuickAdapter calls convert for each bound row, and the status if-chain decides which of two
 * badge views, tv_type or visitStatus_layout, is visible. The static tintDrawable helper is
 * separate from this binding path.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.MyIssueObj;

public class MyIssueAdapter extends BaseQuickAdapter<MyIssueObj.RowsBean, BaseViewHolder> {

    public MyIssueAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyIssueObj.RowsBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_createdate, item.getCreateDate());
        helper.setText(R.id.tv_remark, item.getRemark());
        // Only the three listed codes load an icon into iv_head. Any other code leaves the image
        // untouched in this method.
        if (item.getCood().equals("BXMK")) {
            Glide.with(mContext).load(R.mipmap.tb_06).into((ImageView) helper.getView(R.id.iv_head));
        } else if (item.getCood().equals("RWLB")) {
            Glide.with(mContext).load(R.mipmap.tb_16).into((ImageView) helper.getView(R.id.iv_head));
        } else if (item.getCood().equals("SBWX")) {
            Glide.with(mContext).load(R.mipmap.tb_19).into((ImageView) helper.getView(R.id.iv_head));
        }
        // Only statuses 1 and 3 show tv_type. Statuses 4, 5 and 8 show visitStatus_layout,
        // and 5 and 8 also change its background image. Every other status
        // hides visitStatus_layout.
        if (item.getStatus() == 1) {
            //待派单
            helper.setText(R.id.tv_type, "待派单");
            // Statuses 1 and 3 are the only ones whose written label is also shown.
            helper.getView(R.id.tv_type).setVisibility(View.VISIBLE);
            helper.getView(R.id.visitStatus_layout).setVisibility(View.GONE);
        } else if (item.getStatus() == 2) {
            //待接单
            helper.setText(R.id.tv_type, "待接单");
            // Status 2 writes its label into tv_type but hides the view. Statuses 6 and 7 follow
            // the same pattern.
            helper.getView(R.id.tv_type).setVisibility(View.GONE);
            helper.getView(R.id.visitStatus_layout).setVisibility(View.GONE);
        } else if (item.getStatus() == 3) {
            //处理中
            helper.setText(R.id.tv_type, "处理中");
            helper.getView(R.id.tv_type).setVisibility(View.VISIBLE);
            helper.getView(R.id.visitStatus_layout).setVisibility(View.GONE);
        } else if (item.getStatus() == 4) {
            //待核查
            helper.setText(R.id.visitStatus, "待核查");
            // Status 4 is the only case that writes text into visitStatus. Statuses 5 and 8
            // instead replace the layout's background image and set no text.
            helper.getView(R.id.tv_type).setVisibility(View.GONE);
            helper.getView(R.id.visitStatus_layout).setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 5) {
            //驳回
            helper.getView(R.id.visitStatus_layout).setBackgroundResource(R.mipmap.bj_bh);
            helper.getView(R.id.tv_type).setVisibility(View.GONE);
            helper.getView(R.id.visitStatus_layout).setVisibility(View.VISIBLE);
        } else if (item.getStatus() == 6) {
            //待评价
            helper.setText(R.id.tv_type, "待评价");
            helper.getView(R.id.tv_type).setVisibility(View.GONE);
            helper.getView(R.id.visitStatus_layout).setVisibility(View.GONE);
        } else if (item.getStatus() == 7) {
            //已完成
            helper.setText(R.id.tv_type, "已完成");
            helper.getView(R.id.tv_type).setVisibility(View.GONE);
            helper.getView(R.id.visitStatus_layout).setVisibility(View.GONE);
        } else if (item.getStatus() == 8) {
            //已撤回
            helper.getView(R.id.visitStatus_layout).setBackgroundResource(R.mipmap.bj_ych);
            helper.getView(R.id.tv_type).setVisibility(View.GONE);
            helper.getView(R.id.visitStatus_layout).setVisibility(View.VISIBLE);
        } else {
            // Any status outside 1 to 8 hides both badge views, so the row shows no status.
            helper.getView(R.id.visitStatus_layout).setVisibility(View.GONE);
            helper.getView(R.id.tv_type).setVisibility(View.GONE);
        }


    }

    /**
     * Wraps the drawable through DrawableCompat and applies the color state list as its tint. The
     * tint is set on the returned wrapper, so callers must use the return value rather than the
     * drawable they passed in.
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrappedDrawable, colors);
        return wrappedDrawable;
    }


}
