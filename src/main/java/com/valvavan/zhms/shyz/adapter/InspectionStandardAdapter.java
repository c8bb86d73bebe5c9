/*
 * Lists inspection standard rows, each showing the row's remark and its score as text, in a layout
 * chosen by the caller.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.InspectionStandardObj;

public class InspectionStandardAdapter extends BaseQuickAdapter<InspectionStandardObj.RowsBean, BaseViewHolder> {

    private Context context;
    private int size ;
    private TextView task_new_baoxiu_tv;

    public InspectionStandardAdapter(@LayoutRes int layoutResId, Context context) {
        super(layoutResId);
        this.context=context;
    }

    @Override
    protected void convert(final BaseViewHolder holder, InspectionStandardObj.RowsBean item) {



        holder.setText(R.id.tv_remark,item.getRemark());
        // The score goes through String.valueOf because an int given directly to setText would be
        // taken as a string resource id.
        holder.setText(R.id.tv_score,String.valueOf(item.getScore()));


    }


}
