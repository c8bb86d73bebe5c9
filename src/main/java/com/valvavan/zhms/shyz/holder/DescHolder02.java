/*
 * Keeps a row's date, photo, name, two phone texts, car number and container so an adapter can
 * rebind the row on recycle after looking up each view once.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class DescHolder02 extends RecyclerView.ViewHolder {
    public RelativeLayout rl_addressbookitem;
    public TextView tv_date, tv_visitorname, tv_item_phone, tv_phone, tv_carnum;
    public ImageView iv_photo;

    public DescHolder02(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        rl_addressbookitem = (RelativeLayout) itemView.findViewById(R.id.rl_addressbookitem);
        tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        iv_photo = itemView.findViewById(R.id.iv_photo);
        tv_visitorname = (TextView) itemView.findViewById(R.id.tv_visitorname);
        // tv_item_phone and tv_phone are separate ids, so the layout must declare both; a missing
        // one leaves its field null.
        tv_item_phone = (TextView) itemView.findViewById(R.id.tv_item_phone);
        tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
        tv_carnum = (TextView) itemView.findViewById(R.id.tv_carnum);
    }
}
