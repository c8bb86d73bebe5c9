/*
 * Binds order-notification messages to list rows, each showing an icon chosen by message type, the
 * title, the content and the creation date. Types 1 to 8 each map to an icon, with 3 and 7 sharing
 * tb_05, and any other type falls back to tb_03. Icons are loaded through Glide using the base
 * adapter's mContext.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.MessageObj;

/*
消息—订单通知
* */
public class MessageOrderAdapter extends BaseQuickAdapter<MessageObj.RowsBean, BaseViewHolder> {


    public MessageOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageObj.RowsBean item) {
        // The type is checked in order from 1 to 8, so type 5 loads tb_14, while type 0 or 9
        // reaches the final default branch.
        if (item.getMessageType() == 1) {
            Glide.with(mContext).load(R.mipmap.tb_06).into((ImageView) helper.getView(R.id.iv_order_head));
        } else if (item.getMessageType() == 2) {
            Glide.with(mContext).load(R.mipmap.tb_09).into((ImageView) helper.getView(R.id.iv_order_head));
        } else if (item.getMessageType() == 3) {
            Glide.with(mContext).load(R.mipmap.tb_05).into((ImageView) helper.getView(R.id.iv_order_head));
        } else if (item.getMessageType() == 4) {
            Glide.with(mContext).load(R.mipmap.tb_07).into((ImageView) helper.getView(R.id.iv_order_head));
        } else if (item.getMessageType() == 5) {
            Glide.with(mContext).load(R.mipmap.tb_14).into((ImageView) helper.getView(R.id.iv_order_head));
        } else if (item.getMessageType() == 6) {
            Glide.with(mContext).load(R.mipmap.tb_11).into((ImageView) helper.getView(R.id.iv_order_head));
        } else if (item.getMessageType() == 7) {
            Glide.with(mContext).load(R.mipmap.tb_05).into((ImageView) helper.getView(R.id.iv_order_head));
        } else if (item.getMessageType() == 8) {
            Glide.with(mContext).load(R.mipmap.tb_08).into((ImageView) helper.getView(R.id.iv_order_head));
        } else {
            Glide.with(mContext).load(R.mipmap.tb_03).into((ImageView) helper.getView(R.id.iv_order_head));
        }
        // The three text fields are set the same way for every message type; only the icon depends
        // on the type.
        helper.
                setText(R.id.tv_repairs_notice, item.getTitle());
        helper.setText(R.id.tv_repairs_order, item.getContent());
        helper.setText(R.id.tv_order_time, item.getCreateDate());
    }
}
