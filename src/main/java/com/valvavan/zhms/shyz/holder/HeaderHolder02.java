/*
 * Holds the same header views as HeaderHolder, looked up once per holder for an adapter to bind.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class HeaderHolder02 extends RecyclerView.ViewHolder {
    public TextView titleView ;
    public ImageView openView;
    /**
     * Typed RelativeLayout here, so the layout used with this holder must put a RelativeLayout
     * under ll_title or construction throws ClassCastException.
     */
    public RelativeLayout ll_title;
    public HeaderHolder02(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        titleView = itemView.findViewById(R.id.tv_title);
        openView = itemView.findViewById(R.id.tv_open);
        ll_title = itemView.findViewById(R.id.ll_title);
    }

}
