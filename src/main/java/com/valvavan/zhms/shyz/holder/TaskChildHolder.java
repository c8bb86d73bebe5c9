/*
 * Keeps a row's text and container so an adapter can bind the row after a single lookup pass in
 * the constructor.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class TaskChildHolder extends RecyclerView.ViewHolder {
    public LinearLayout rl_mapaddressbookitem;
    public TextView tv_context ;
    public TaskChildHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        rl_mapaddressbookitem = (LinearLayout) itemView.findViewById(R.id.rl_mapaddressbookitem);
        // The field tv_context reads the id tv_context_task, so the layout must declare that id or
        // the field stays null.
        tv_context = (TextView) itemView.findViewById(R.id.tv_context_task);
    }
}
