/*
 * Holds the views of one list row: seven text fields, a photo and the container. They are found
 * once in the constructor so an adapter can set them each time the row is recycled and rebound.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class DescHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rl_addressbookitem;
    /**
     * Binding code reads and writes these public fields directly. Each one stays null if its id is
     * absent from the inflated layout.
     */
    public TextView tv_date, tv_visitorname, tv_phone, tv_carnum, tv_latlon, tv_visitingcausename, tv_minute;
    public ImageView iv_photo;

    public DescHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        rl_addressbookitem = (RelativeLayout) itemView.findViewById(R.id.rl_addressbookitem);
        tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        // Even without an explicit cast, the generic findViewById still casts to the field type,
        // so a view of another type under this id throws ClassCastException here.
        tv_minute = itemView.findViewById(R.id.tv_minute);
        iv_photo = itemView.findViewById(R.id.iv_photo);
        tv_visitorname = (TextView) itemView.findViewById(R.id.tv_visitorname);
        tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
        tv_carnum = (TextView) itemView.findViewById(R.id.tv_carnum);
        tv_latlon = (TextView) itemView.findViewById(R.id.tv_latlon);
        tv_visitingcausename = (TextView) itemView.findViewById(R.id.tv_visitingcausename);
    }
}
