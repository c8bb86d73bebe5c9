/*
 * Caches a header's building name, total count, open icon and title container. They are looked up
 * once in the constructor so an adapter can fill them on every rebind.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class TaskServiceHeaderHolder extends RecyclerView.ViewHolder {
    public TextView titleView, tv_totalcount, tv_buildingname;
    public ImageView openView;
    public LinearLayout ll_title;

    public TaskServiceHeaderHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    /**
     * The generic findViewById infers each field's type, so a view of another type under these ids
     * throws ClassCastException during construction.
     */
    private void initView() {
        tv_buildingname = itemView.findViewById(R.id.tv_buildingname);
        openView = itemView.findViewById(R.id.tv_open);
        ll_title = itemView.findViewById(R.id.ll_title);
        tv_totalcount = itemView.findViewById(R.id.tv_totalcount);
    }
}
