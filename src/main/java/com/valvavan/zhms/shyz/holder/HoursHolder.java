/*
 * Caches a row's photo, its name, number, phone, car-number and cause texts, and its container.
 * They are found once in the constructor so an adapter can rebind the row whenever it is recycled.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class HoursHolder  extends RecyclerView.ViewHolder {
    public RelativeLayout rl_addressbookitem;
    public TextView tv_visitorname, tv_number,tv_phone,tv_carnum,tv_visitingcausename;
    public ImageView iv_photo;

    public HoursHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        // Each cast uses the field's type, so every id must name a view of that type (or a
        // subclass) in the inflated layout; otherwise ClassCastException is thrown here.
        rl_addressbookitem = (RelativeLayout) itemView.findViewById(R.id.rl_addressbookitem);
        iv_photo = itemView.findViewById(R.id.iv_photo);
        tv_visitorname = (TextView) itemView.findViewById(R.id.tv_visitorname);
        tv_number = (TextView) itemView.findViewById(R.id.tv_number);
        tv_phone = (TextView) itemView.findViewById(R.id.tv_phone);
        tv_carnum = (TextView) itemView.findViewById(R.id.tv_carnum);
        tv_visitingcausename = (TextView) itemView.findViewById(R.id.tv_visitingcausename);
    }
}
