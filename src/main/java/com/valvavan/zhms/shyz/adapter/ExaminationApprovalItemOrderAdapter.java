/*
 * Draws the reviewer timeline of an approval detail: each row shows name, user name and date
 * between two connector lines, with a dot coloured by status.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.ExaminationApprovalDetailObj;

public class ExaminationApprovalItemOrderAdapter extends BaseQuickAdapter<ExaminationApprovalDetailObj.ObjectBean.ReviewUsersBean, BaseViewHolder> {

    /**
     * Total row count given by the caller; it is used only to find the last row.
     */
    private int allSize;

    public ExaminationApprovalItemOrderAdapter(int layoutResId, int allSize) {
        super(layoutResId);
        this.allSize = allSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExaminationApprovalDetailObj.ObjectBean.ReviewUsersBean item) {
        View v_line_start = helper.getView(R.id.v_line_start);
        View v_line_end = helper.getView(R.id.v_line_end);
        // The first row hides its upper line and row allSize - 1 hides its lower line; for
        // example, with allSize 3 row 2 hides v_line_end.
        if (helper.getLayoutPosition() == 0) {
            v_line_start.setVisibility(View.INVISIBLE);
        } else {
            v_line_start.setVisibility(View.VISIBLE);
        }
        if (helper.getLayoutPosition() == allSize - 1) {
            v_line_end.setVisibility(View.INVISIBLE);
        } else {
            v_line_end.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_username, item.getUserName());
        helper.setText(R.id.tv_time, item.getDate());
        final View v_clicler = helper.getView(R.id.v_clicler);

        // Status 1 uses bt_green16 and 2 uses bt_green07; 0 and any other value fall back to
        // bt_gray08.
        if (item.getStatus() == 1) {
            v_clicler.setBackgroundResource(R.drawable.bt_green16);
        } else if (item.getStatus() == 2) {
            v_clicler.setBackgroundResource(R.drawable.bt_green07);
        } else if (item.getStatus() == 0) {
            v_clicler.setBackgroundResource(R.drawable.bt_gray08);
        } else {
            v_clicler.setBackgroundResource(R.drawable.bt_gray08);
        }


    }


}
