/*
 * Binds a notice record into a list row: a pinned tag, the title, an HTML body, the first attached
 * photo, a label block chosen by type and a status badge. The body is wrapped in a minimal HTML
 * document and turned into styled text. The badge colour depends on whether the status reads "撤回"
 * (withdrawn).
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.NoticeManagementObj;
import com.valvavan.zhms.shyz.utils.DrawableUtils;

public class NoticeManagementAdapter extends BaseQuickAdapter<NoticeManagementObj.ObjectBean.RecordsBean, BaseViewHolder> {
    public NoticeManagementAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeManagementObj.ObjectBean.RecordsBean item) {
        TextView tv_top = helper.getView(R.id.tv_top);
        // The pinned tag shows only when getTop() is 2; any other value hides it.
        tv_top.setVisibility((item.getTop() == 2 ? View.VISIBLE : View.GONE));
        helper.setText(R.id.tv_title, item.getTitle());
        // Both branches parse the same wrapped markup. API 24 and above go through HtmlCompat in
        // legacy mode, and older versions use the single-argument Html.fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            helper.setText(R.id.tv_html, HtmlCompat.fromHtml("<!DOCTYPE html><html><head><meta charset=\\\"UTF-8\\\"><title></title></head><body>" + item.getNoLabelContent() + "</body></html>", HtmlCompat.FROM_HTML_MODE_LEGACY));
        } else {
            helper.setText(R.id.tv_html, Html.fromHtml("<!DOCTYPE html><html><head><meta charset=\\\"UTF-8\\\"><title></title></head><body>" + item.getNoLabelContent() + "</body></html>"));
        }
        if (!TextUtils.isEmpty(item.getPhotoAddress())) {
            // Only the first address of the comma-separated photo list is shown; for example
            // "a.jpg,b.jpg" loads a.jpg. setGone with true makes the layout visible, and with
            // false hides it.
            String s = item.getPhotoAddress().split(",")[0];
            helper.setGone(R.id.tv_photos_layout, true);
            ImageView tv_photos = helper.getView(R.id.tv_photos);
            Glide.with(mContext).load(s).error(R.mipmap.ic_normal).into(tv_photos);
        } else {
            helper.setGone(R.id.tv_photos_layout, false);
        }
        // Type 2 uses the hd_sub_layout block and every other type uses gg_sub_layout, each with
        // its own type and date text views.
        if (item.getType() == 2) {
            helper.setGone(R.id.gg_sub_layout, false);
            helper.setGone(R.id.hd_sub_layout, true);
            helper.setText(R.id.type_hd, item.getAnnouncementType());
            helper.setText(R.id.tv_internal_hd, item.getCreateDate());
        } else {
            helper.setGone(R.id.gg_sub_layout, true);
            helper.setGone(R.id.hd_sub_layout, false);
            helper.setText(R.id.type, item.getAnnouncementType());
            helper.setText(R.id.tv_internal, item.getCreateDate());
        }
        LinearLayout state_tap = helper.getView(R.id.state_tap);
        // The badge is tinted #a7a5a5 for "撤回" and #1BB49A for any other status. The withdrawn
        // label is padded with spaces, while other statuses are shown as they come.
        state_tap.setBackground(DrawableUtils.tintDrawable(state_tap.getBackground(), ColorStateList.valueOf(Color.parseColor(item.getStatus().equals("撤回") ? "#a7a5a5" : "#1BB49A"))));
        helper.setText(R.id.tv_create_date,item.getStatus().equals("撤回")?" 撤回 ": item.getStatus());

    }
}
