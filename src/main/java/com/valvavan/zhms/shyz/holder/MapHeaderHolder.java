/*
 * Holds a group header's building name, title, total-count text, open icon and title container so
 * an adapter can fill the header each time it is rebound.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class MapHeaderHolder extends RecyclerView.ViewHolder {
    public TextView titleView, tv_totalcount, tv_buildingname;
    public ImageView openView;
    public LinearLayout ll_title;

    public MapHeaderHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    /**
     * None of these lookups depends on another, so their order does not matter. A missing id
     * leaves only its own field null.
     */
    private void initView() {
        tv_buildingname = itemView.findViewById(R.id.tv_buildingname);
        titleView = itemView.findViewById(R.id.tv_map_title);
        openView = itemView.findViewById(R.id.tv_open);
        ll_title = itemView.findViewById(R.id.ll_title);
        tv_totalcount = itemView.findViewById(R.id.tv_totalcount);
    }

}
