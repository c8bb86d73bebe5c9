/*
 * Binds score details in two modes, chosen for each item by getIsSystem. A non-empty value gives a
 * read-only row: when the item is selected a check icon shows and the score is coloured, otherwise
 * both are hidden. An empty value gives a toggleable row whose icon follows isSelect. Clicking it
 * flips isSelect only when getMasterId is above zero, then redraws the list and calls the
 * registered listener.
 */
package com.valvavan.zhms.shyz.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.TaskScoreObj;

public class TaskScoreAdapter extends BaseQuickAdapter<TaskScoreObj.ObjectBean.DetailsBean, BaseViewHolder> {
    private String type;
    private TaskScoreAdapter.OnItemClickListener listener;

    public TaskScoreAdapter.OnItemClickListener getListener() {
        return listener;
    }

    public void setListener(TaskScoreAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    public TaskScoreAdapter(int layoutResId, String type) {
        super(layoutResId);
        this.type = type;
    }

    public TaskScoreAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, final TaskScoreObj.ObjectBean.DetailsBean item) {
        helper.setText(R.id.pingfen_list_title, item.getName());
        helper.setText(R.id.pingfen_list_fenshu, "+" + item.getScore() + "分");
        // Reset to visible on every bind because a recycled row may have had its score hidden by
        // the branch below.
        helper.setVisible(R.id.pingfen_list_fenshu, true);
        TextView viewById = helper.getView(R.id.item_xitong);
        if (!TextUtils.isEmpty(item.getIsSystem())) {
            ImageView selectImg = helper.getView(R.id.pingfen_select_icon);

            if (item.isSelect()) {
                selectImg.setVisibility(View.VISIBLE);
                // "系统" picks gou1 and grey text; any other non-empty value picks gou2 and green
                // text.
                selectImg.setImageResource("系统".equals(item.getIsSystem()) ? R.mipmap.gou1 : R.mipmap.gou2);
                helper.setTextColor(R.id.pingfen_list_fenshu, Color.parseColor("系统".equals(item.getIsSystem()) ? "#696e77" : "#1BB49A"));
            } else {
                selectImg.setVisibility(View.GONE);
                helper.setVisible(R.id.pingfen_list_fenshu, false);
            }
            // The item_xitong label appears only for "系统" rows in this branch.
            viewById.setVisibility("系统".equals(item.getIsSystem()) ? View.VISIBLE : View.GONE);

        } else {
            ImageView viewById1 = helper.getView(R.id.pingfen_list_icon);
            viewById1.setSelected(item.isSelect());
            LinearLayout pingfenIcon = helper.getView(R.id.pingfen_list_item);
            helper.addOnClickListener(R.id.pingfen_list_item);
            pingfenIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with a masterId of zero or less ignore clicks and show the item_xitong
                    // label instead.
                    if(item.getMasterId() > 0){
                        // The selection flag is stored on the item itself, so it survives
                        // rebinding and recycling.
                        item.setSelect(!item.isSelect());
                        notifyDataSetChanged();
                        if (listener !=null){
                            listener.onItemClick();
                        }
                    }
                }
            });
            viewById.setVisibility(item.getMasterId() > 0 ? View.GONE : View.VISIBLE);
        }
    }



    public interface OnItemClickListener {
        void onItemClick();
    }
}
