/*
 * Binds the repair orders tied to an inspection to rows showing the equipment name, the order code
 * after a fixed label, and a text status. The numeric status is mapped to one of nine fixed
 * labels.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentInspectionDetailsLoadRepairOrderObj;

public class EquipmentInspectionTwoDetailsLoadOrderAdapter extends BaseQuickAdapter<EquipmentInspectionDetailsLoadRepairOrderObj.RowsBean, BaseViewHolder> {

    private int size;

    /**
     * 构造方法
     */
    public EquipmentInspectionTwoDetailsLoadOrderAdapter(int layoutId, int size) {
        super(layoutId);
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder holder, EquipmentInspectionDetailsLoadRepairOrderObj.RowsBean item) {
        holder.setText(R.id.tv_name, item.getEquipmentName());
        holder.setText(R.id.tv_code, "维修单号：" + item.getCode());

        TextView tv_status = holder.getView(R.id.tv_status);
        // Codes 1 to 9 each map to exactly one label, from pending through completed, rated,
        // invalid and shelved. Any other value clears the text, so a recycled row does not keep
        // the last record's label. Example: 3 shows the in-progress label, and 10 shows nothing.
        int status = item.getStatus();
        if (status == 1) {
            tv_status.setText("待处理");
        } else if (status == 2) {
            tv_status.setText("待接单");
        } else if (status == 3) {
            tv_status.setText("处理中");
        } else if (status == 4) {
            tv_status.setText("待审核");
        } else if (status == 5) {
            tv_status.setText("驳回");
        } else if (status == 6) {
            tv_status.setText("已完成");
        } else if (status == 7) {
            tv_status.setText("已评价");
        } else if (status == 8) {
            tv_status.setText("无效");
        } else if (status == 9) {
            tv_status.setText("搁置");
        } else {
            tv_status.setText("");
        }
    }
}
