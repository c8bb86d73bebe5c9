/*
 * Holds a row's description and job-name texts, head image, container and a check box so an
 * adapter can bind the row, including its check state, after one lookup pass.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class DescHolder03 extends RecyclerView.ViewHolder {
    public TextView tv_desc, tv_job_name;
    public ImageView iv_head;
    public RelativeLayout rl_addressbookitem;
    /**
     * A recycled holder keeps whatever checked state it last showed, so binding code has to set
     * cb_choose1 on every bind.
     */
    public CheckBox cb_choose1;

    public DescHolder03(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        tv_job_name = (TextView) itemView.findViewById(R.id.tv_job_name);
        iv_head = itemView.findViewById(R.id.iv_head);
        rl_addressbookitem = (RelativeLayout) itemView.findViewById(R.id.rl_addressbookitem);
        cb_choose1 = (CheckBox) itemView.findViewById(R.id.cb_choose1);
    }
}
