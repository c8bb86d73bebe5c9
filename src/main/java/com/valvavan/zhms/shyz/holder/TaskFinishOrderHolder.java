/*
 * Holds a group header's building name, total-count text, open icon and title container so an
 * adapter can rebind the header without searching the view tree again.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class TaskFinishOrderHolder extends RecyclerView.ViewHolder {
    public TextView tv_buildingname,titleView ,tv_totalcount;
    public ImageView openView;
    public LinearLayout ll_title;
    public TaskFinishOrderHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    /**
     * Each lookup returns null when the inflated layout lacks the id, which leaves that public
     * field null for binding code.
     */
    private void initView() {
        tv_buildingname = itemView.findViewById(R.id.tv_buildingname);
        openView = itemView.findViewById(R.id.tv_open);
        ll_title = itemView.findViewById(R.id.ll_title);
        tv_totalcount = itemView.findViewById(R.id.tv_totalcount);
    }

}
