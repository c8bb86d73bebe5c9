/*
 * Looks up a header row's title text, open icon and title container once, so an adapter can set
 * them whenever the header is rebound.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class HeaderHolder extends RecyclerView.ViewHolder {
    public TextView titleView ;
    public ImageView openView;
    public LinearLayout ll_title;
    public HeaderHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        // Uses tv_title, whereas the address and map headers read tv_map_title.
        titleView = itemView.findViewById(R.id.tv_title);
        openView = itemView.findViewById(R.id.tv_open);
        ll_title = itemView.findViewById(R.id.ll_title);
    }

}
