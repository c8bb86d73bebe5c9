/*
 * Keeps a header row's title text, open icon and title container so an adapter can set them on
 * each rebind without searching the view tree again.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class AddressHeaderHolder extends RecyclerView.ViewHolder {
    public TextView titleView ;
    public ImageView openView;
    public LinearLayout ll_title;
    public AddressHeaderHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        // Reads tv_map_title, not tv_title, so the inflated layout must declare that id or
        // titleView stays null.
        titleView = itemView.findViewById(R.id.tv_map_title);
        openView = itemView.findViewById(R.id.tv_open);
        ll_title = itemView.findViewById(R.id.ll_title);
    }

}
