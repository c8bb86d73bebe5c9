/*
 * Binds an employee's evaluated orders: code with a "单号：" prefix, date, remark, a star rating and
 * the first photo.
 */
package com.valvavan.zhms.shyz.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.GradeYuanGongObj;
import com.valvavan.zhms.shyz.view.ProperRatingBar;
import com.gcssloop.widget.RCRelativeLayout;

public class GradeYuangongAdapter extends BaseQuickAdapter<GradeYuanGongObj.RowsBean, BaseViewHolder> {


    public GradeYuangongAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, GradeYuanGongObj.RowsBean item) {

        helper.setText(R.id.grade_item_ddh, "单号：" + item.getCode());
        helper.setText(R.id.grade_item_time, item.getDate());
        helper.setText(R.id.grade_item_content, item.getRemark());
        // The rating bar is made visible here. A level of zero or less hides it.
        if (item.getEvaluationStarLevel() > 0) {
            ProperRatingBar ratingBar = helper.getView(R.id.ratingBar);
            ratingBar.setVisibility(View.VISIBLE);
            // The cast drops any fractional part; for example, 3.7 is shown as 3 stars.
            ratingBar.setRating((int) item.getEvaluationStarLevel());
        } else {
            helper.getView(R.id.ratingBar).setVisibility(View.GONE);
        }
        RCRelativeLayout icon_layout = helper.getView(R.id.grade_item_icon_layout);
        // Photos are comma-separated and only the first is loaded, with ic_normal on failure; an
        // empty value hides the whole icon frame.
        if (!TextUtils.isEmpty(item.getPhotos())) {
            icon_layout.setVisibility(View.VISIBLE);
            String s = item.getPhotos().split(",")[0];
            Glide.with(mContext).load(s).error(R.mipmap.ic_normal).into(((ImageView) helper.getView(R.id.grade_item_icon)));
        } else {
            icon_layout.setVisibility(View.GONE);
        }
    }
}
