/*
 * Binds each score detail into a row with its name and its score shown with a plus sign and the 分
 * suffix, so a score of 5 shows as "+5分".
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.TaskScoreObj;

public class TaskHelpAdapter extends BaseQuickAdapter<TaskScoreObj.ObjectBean.DetailsBean, BaseViewHolder> {
    public TaskHelpAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskScoreObj.ObjectBean.DetailsBean item) {
        helper.setText(R.id.pingfen_list_title, item.getName());
        helper.setText(R.id.pingfen_list_fenshu, "+" + item.getScore() + "分");
    }

}
