/*
 * Looks up a row's description, job-name and coordinate texts, head image and container once, so
 * an adapter can bind the row repeatedly.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class DescHolder00 extends RecyclerView.ViewHolder {
    public TextView tv_desc, tv_job_name,tv_latlon;
    public ImageView iv_head;
    public RelativeLayout rl_addressbookitem;

    public DescHolder00(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
        tv_job_name = (TextView) itemView.findViewById(R.id.tv_job_name);
        // The layout inflated for this holder must declare tv_latlon and iv_head; otherwise these
        // fields stay null and calls on them throw NullPointerException.
        tv_latlon = itemView.findViewById(R.id.tv_latlon);
        iv_head = itemView.findViewById(R.id.iv_head);
        rl_addressbookitem = (RelativeLayout) itemView.findViewById(R.id.rl_addressbookitem);
    }
}
