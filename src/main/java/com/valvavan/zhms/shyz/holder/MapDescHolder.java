/*
 * Caches a row's remark text, address text and container. The lookups run once when the holder is
 * built, so every later bind reuses them.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class MapDescHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rl_mapaddressbookitem;
    public TextView tv_remark, tv_address;
    public MapDescHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
        tv_address = (TextView) itemView.findViewById(R.id.tv_address);
        // Cast to RelativeLayout, so the inflated layout must hold that type under
        // rl_mapaddressbookitem.
        rl_mapaddressbookitem = (RelativeLayout) itemView.findViewById(R.id.rl_mapaddressbookitem);
    }
}
