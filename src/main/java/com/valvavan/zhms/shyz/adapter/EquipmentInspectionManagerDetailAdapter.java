/*
 * Binds one executor in the manager's inspection view to a row with the executor's name and a
 * progress bar driven by the schedule fraction.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentInspectionTwoManagerObj;

public class EquipmentInspectionManagerDetailAdapter extends BaseQuickAdapter<EquipmentInspectionTwoManagerObj.ObjectBean.RecordsBean.ExecutorBean, BaseViewHolder> {

    public EquipmentInspectionManagerDetailAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder holder, EquipmentInspectionTwoManagerObj.ObjectBean.RecordsBean.ExecutorBean item) {
        holder.setText(R.id.tv_name, item.getName());
        ProgressBar pb_jindu = holder.getView(R.id.pb_jindu);
        pb_jindu.setMax(100);
        // The schedule must not be null. Empty means no progress. Otherwise the value times 100 is
        // cut to an int, so "0.5" gives 50, and a result above 100 is clamped by ProgressBar to
        // the max set above.
        if (item.getSchedule().equals("")) {
            pb_jindu.setProgress(0);
        } else {
            double schedule = Double.parseDouble(item.getSchedule());
            int i = (int) (schedule * 100);
            pb_jindu.setProgress(i);
        }
    }
}
