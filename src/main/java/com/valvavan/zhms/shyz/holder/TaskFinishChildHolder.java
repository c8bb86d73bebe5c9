/*
 * Caches a row's text and container, looked up once when the holder is built, for an adapter to
 * bind on each reuse.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class TaskFinishChildHolder extends RecyclerView.ViewHolder {
    public LinearLayout rl_mapaddressbookitem;
    public TextView tv_context ;
    public TaskFinishChildHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        // Cast to LinearLayout, so rl_mapaddressbookitem must be a LinearLayout in this layout,
        // unlike the RelativeLayout the map holders expect.
        rl_mapaddressbookitem = (LinearLayout) itemView.findViewById(R.id.rl_mapaddressbookitem);
        tv_context = (TextView) itemView.findViewById(R.id.tv_context_task);
    }
}
