/*
 * Holds the views of one row (date, photo, name, phone, car number, coordinates, cause text and
 * container) so an adapter can bind a recycled row without searching its tree again.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class DescHolder01 extends RecyclerView.ViewHolder {
    public RelativeLayout rl_addressbookitem;
    /**
     * Same text fields as DescHolder minus tv_minute, so a layout for this holder need not contain
     * that id.
     */
    public TextView tv_date, tv_visitorname, tv_phone, tv_carnum,tv_latlon,tv_visitingcausename;
    public ImageView iv_photo;
    public DescHolder01(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        // The explicit cast requires the view under rl_addressbookitem to be a RelativeLayout; any
        // other type throws ClassCastException while the holder is built.
        rl_addressbookitem = (RelativeLayout) itemView.findViewById(R.id.rl_addressbookitem);
        tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        iv_photo = itemView.findViewById(R.id.iv_photo);
        tv_visitorname = (TextView) itemView.findViewById(R.id.tv_visitorname);
        tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
        tv_carnum = (TextView) itemView.findViewById(R.id.tv_carnum);
        tv_latlon = (TextView) itemView.findViewById(R.id.tv_latlon);
        tv_visitingcausename = (TextView) itemView.findViewById(R.id.tv_visitingcausename);
    }
}
