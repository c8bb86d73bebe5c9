/*
 * Caches a detail row's text fields, two content containers, a divider and two nested
 * RecyclerViews. An adapter can then fill the row, including its child lists, after one lookup
 * pass.
 */
package com.valvavan.zhms.shyz.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;

public class FunDetailHolder extends RecyclerView.ViewHolder {
    public TextView tv_name, tv_content, task_details_item_content, task_details_item_phone, tv_content02, task_new_baoxiu_tv, tv_task_new_baoxiu_details, tv_overrule;
    public LinearLayout ll_content, ll_bx_man;
    /**
     * Both fields are nested lists. Each needs its own layout manager and adapter, set by binding
     * code, before it shows any items.
     */
    public RecyclerView rv_photos, rl_dailiao;
    public View v_line;
    public ImageView iv_popup;

    public FunDetailHolder(@NonNull View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
        rv_photos = (RecyclerView) itemView.findViewById(R.id.rv_photos);
        // v_line is kept as a plain View, so any view type under that id is accepted without a
        // ClassCastException.
        v_line = itemView.findViewById(R.id.v_line);
        tv_content02 = (TextView) itemView.findViewById(R.id.tv_content02);
        task_new_baoxiu_tv = (TextView) itemView.findViewById(R.id.task_new_baoxiu_tv);
        tv_overrule = (TextView) itemView.findViewById(R.id.tv_overrule);
        ll_bx_man = (LinearLayout) itemView.findViewById(R.id.ll_bx_man);
        task_details_item_content = (TextView) itemView.findViewById(R.id.task_details_item_content);
        task_details_item_phone = (TextView) itemView.findViewById(R.id.task_details_item_phone);
        // rl_dailiao is cast to RecyclerView despite its prefix, so the layout must hold a
        // RecyclerView under that id.
        rl_dailiao = (RecyclerView) itemView.findViewById(R.id.rl_dailiao);
    }

}
