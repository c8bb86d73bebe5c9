/*
 * Binds one regulatory record per list row: a pinned tag, the title, HTML body text, the first
 * photo when there is one, and the creation date. BaseQuickAdapter calls convert for each visible
 * row, and every view's state is set on each call so reused rows show nothing from their previous
 * record.
 */
package com.valvavan.zhms.shyz.adapter;

import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.RegulatoryReformObj;

public class RegulatoryReformAdapter extends BaseQuickAdapter<RegulatoryReformObj.ObjectBean.RecordsBean, BaseViewHolder> {

    public RegulatoryReformAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegulatoryReformObj.ObjectBean.RecordsBean item) {
        TextView tvTop = helper.getView(R.id.tv_top);
        // The pinned tag shows only when getTop() is exactly 2; any other value hides it.
        tvTop.setVisibility(item.getTop() == 2 ? View.VISIBLE : View.GONE);//是否置顶
        helper.setText(R.id.tv_title, item.getTitle());
        // The body is wrapped in a minimal HTML page and rendered as styled text, using HtmlCompat
        // on API 24 and above and the one-argument Html.fromHtml below that.
        if (Build.VERSION.SDK_INT >= 24) {
            helper.setText(R.id.tv_html, HtmlCompat.fromHtml("<!DOCTYPE html><html><head><meta charset=\\\"UTF-8\\\"><title></title></head><body>" + item.getNoLabelContent() + "</body></html>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            helper.setText(R.id.tv_html, Html.fromHtml("<!DOCTYPE html><html><head><meta charset=\\\"UTF-8\\\"><title></title></head><body>" + item.getNoLabelContent() + "</body></html>"));
        }

        // Photo addresses arrive as one comma-separated string. Only the first is loaded:
        // "a.jpg,b.jpg" shows a.jpg, and ic_normal appears if the load fails.
        if (!TextUtils.isEmpty(item.getPhotoAddress())) {
            helper.setGone(R.id.tv_photos_layout, true);
            String[] show_picture = item.getPhotoAddress().split(",");
            Glide.with(mContext).load(show_picture[0])
                    .error(R.mipmap.ic_normal)
                    .into((ImageView) helper.getView(R.id.tv_photos));
        } else {
            helper.setGone(R.id.tv_photos_layout, false);
        }
        helper.setText(R.id.tv_internal, item.getCreateDate());
    }
}
