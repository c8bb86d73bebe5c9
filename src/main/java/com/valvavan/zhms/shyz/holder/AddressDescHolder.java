/*
 * Caches one list row's remark text, address text and container so an adapter can bind and recycle
 * the row; the constructor runs every lookup once.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class AddressDescHolder extends RecyclerView.ViewHolder {
    public RelativeLayout rl_mapaddressbookitem;
    public TextView tv_remark, tv_address;
    public AddressDescHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Reads itemView, which the superclass constructor assigns, so it can only run after
     * super(itemView).
     */
    private void initView() {
        tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
        tv_address = (TextView) itemView.findViewById(R.id.tv_address);
        rl_mapaddressbookitem = (RelativeLayout) itemView.findViewById(R.id.rl_mapaddressbookitem);
    }
}
