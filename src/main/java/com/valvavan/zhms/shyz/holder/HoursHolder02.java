/*
 * Keeps a single text view and its container for a one-line row so an adapter can rebind it
 * without searching the view tree.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class HoursHolder02 extends RecyclerView.ViewHolder {
    public RelativeLayout rl_addressbookitem;
    public TextView tv_item;

    public HoursHolder02(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        // findViewById returns null for a missing id, so a layout lacking tv_item leaves that
        // field null.
        rl_addressbookitem = (RelativeLayout) itemView.findViewById(R.id.rl_addressbookitem);
        tv_item = (TextView) itemView.findViewById(R.id.tv_item);
    }
}
