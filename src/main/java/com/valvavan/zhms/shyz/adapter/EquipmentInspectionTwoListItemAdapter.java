/*
 * Binds the equipment list of one inspection as a vertical timeline. Each row shows name, code and
 * location, a status text with a matching color and icon, and connector lines above and below the
 * icon. The total row count is given once to the constructor and is used to find the last row, so
 * it has to equal the number of items bound or the lower line is hidden on the wrong row.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentInspectionTwoDetailObj;

public class EquipmentInspectionTwoListItemAdapter extends BaseQuickAdapter<EquipmentInspectionTwoDetailObj.ObjectBean.EquipmentInFoBean, BaseViewHolder> {

    /**
     * Expected row count, compared with the layout position to detect the last row.
     */
    private int size;

    /**
     * 构造方法
     */
    public EquipmentInspectionTwoListItemAdapter(int layoutId, int size) {
        super(layoutId);
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder holder, EquipmentInspectionTwoDetailObj.ObjectBean.EquipmentInFoBean item) {
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_code, "设备编码：" + item.getCode());
        holder.setText(R.id.tv_address, "所在位置：" + item.getAddress());
        ImageView iv_head = holder.getView(R.id.iv_head);
        TextView tv_status = holder.getView(R.id.tv_status);
        // Statuses 0, 1 and 2 each set text, color and icon together. Any other value only clears
        // the text, leaving color and icon as the layout or an earlier binding set them.
        int situationStatus = item.getSituationStatus();
        if (situationStatus == 0) {
            tv_status.setText("未巡");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            iv_head.setBackgroundResource(R.mipmap.jindu1);
        } else if (situationStatus == 1) {
            tv_status.setText("正常");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.normart));
            iv_head.setBackgroundResource(R.mipmap.jindu3);
        } else if (situationStatus == 2) {
            tv_status.setText("异常");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.no_normart));
            iv_head.setBackgroundResource(R.mipmap.jindu2);
        } else {
            tv_status.setText("");
        }

        View v_line_start = holder.getView(R.id.v_line_start);
        View v_line_end = holder.getView(R.id.v_line_end);
        // The first row hides its upper connector and the last row hides its lower one, so the
        // line starts and ends at an icon. Example: with size 5, position 4 gives 4 + 1 == 5 and
        // the lower line is hidden.
        if (holder.getLayoutPosition() == 0) {
            v_line_start.setVisibility(View.INVISIBLE);
        } else {
            v_line_start.setVisibility(View.VISIBLE);
        }
        if (size == holder.getLayoutPosition() + 1) {
            v_line_end.setVisibility(View.INVISIBLE);
        } else {
            v_line_end.setVisibility(View.VISIBLE);
        }
    }
}
