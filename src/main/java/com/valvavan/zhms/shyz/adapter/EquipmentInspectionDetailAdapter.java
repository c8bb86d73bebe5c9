/*
 * Binds one executor of an inspection record to a row that shows the name and a progress bar,
 * filled from the executor's schedule string read as a fraction.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentInspectionTwoWorkObj;

public class EquipmentInspectionDetailAdapter extends BaseQuickAdapter<EquipmentInspectionTwoWorkObj.ObjectBean.RecordsBean.ExecutorBean, BaseViewHolder> {

    public EquipmentInspectionDetailAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, EquipmentInspectionTwoWorkObj.ObjectBean.RecordsBean.ExecutorBean item) {
        holder.setText(R.id.tv_name, item.getName());
        ProgressBar pb_jindu = holder.getView(R.id.pb_jindu);
        pb_jindu.setMax(100);
        // An empty schedule shows zero, a null one throws on equals, and a non-numeric one throws
        // NumberFormatException. The fraction is scaled to 0–100 and truncated, so "0.456" gives
        // 45.
        if (item.getSchedule().equals("")) {
            pb_jindu.setProgress(0);
        } else {
            double schedule = Double.parseDouble(item.getSchedule());
            int i = (int) (schedule * 100);
            pb_jindu.setProgress(i);
        }
    }
}
