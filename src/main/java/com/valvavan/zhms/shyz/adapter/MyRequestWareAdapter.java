/*
 * Lists a user's goods requisition records with creation date, goods text and a status label whose
 * text and color come from the numeric status. Status 3 also shows the rejection reason, and every
 * other status hides that line.
 */
package com.valvavan.zhms.shyz.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.MyRequestWareObj;

public class MyRequestWareAdapter extends BaseQuickAdapter<MyRequestWareObj.ObjectBean.RecordsBean, BaseViewHolder> {
    /**
     * Holds the Activity given to the constructor, which is used to resolve the status text
     * colors.
     */
    private Context mContext;

    public MyRequestWareAdapter(int layoutResId, Activity context) {
        super(layoutResId);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, MyRequestWareObj.ObjectBean.RecordsBean item) {

        helper.setText(R.id.tv_host_time, item.getCreateDate());
        helper.setText(R.id.tv_request_gods_name, item.getGoodInFo());
        TextView tv_states = (TextView) helper.getView(R.id.tv_states);
        TextView tv_bohui_detail = (TextView) helper.getView(R.id.tv_bohui_detail);
        // Statuses 0 to 2 share one color and differ only in their label. Status 3 uses a separate
        // color.
        if (item.getStatus() == 0) {
            tv_states.setText("待审核");
            tv_states.setTextColor(ContextCompat.getColor(mContext, R.color.dai_shenghe));
            tv_bohui_detail.setVisibility(View.GONE);
        } else if (item.getStatus() == 1) {
            tv_states.setText("未出库");
            tv_states.setTextColor(ContextCompat.getColor(mContext, R.color.dai_shenghe));
            tv_bohui_detail.setVisibility(View.GONE);
        } else if (item.getStatus() == 2) {
            tv_states.setText("已出库");
            tv_states.setTextColor(ContextCompat.getColor(mContext, R.color.dai_shenghe));
            tv_bohui_detail.setVisibility(View.GONE);
        } else if (item.getStatus() == 3) {
            tv_states.setText("驳回");
            tv_states.setTextColor(ContextCompat.getColor(mContext, R.color.bo_hui));
            tv_bohui_detail.setVisibility(View.VISIBLE);
            // The reason is prefixed with a fixed label and shown only in the rejected state.
            tv_bohui_detail.setText("驳回理由：" + item.getRejection());

        } else {
            // An unknown status blanks the label but sets no color, so the text keeps whatever
            // color the view already had.
            tv_states.setText("");
            tv_bohui_detail.setVisibility(View.GONE);
        }
    }
}
