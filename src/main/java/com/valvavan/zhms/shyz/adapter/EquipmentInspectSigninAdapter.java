/*
 * Binds order rows by showing each order's code and a status label chosen from its numeric status.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentInspectSininObj;

public class EquipmentInspectSigninAdapter extends BaseQuickAdapter<EquipmentInspectSininObj.ObjectBean.OrderInFoBean, BaseViewHolder> {
    public EquipmentInspectSigninAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentInspectSininObj.ObjectBean.OrderInFoBean item) {
        helper.setText(R.id.tv_code,item.getCode());
        TextView textView=helper.getView(R.id.tv_status);
        // Status codes 1 through 9 each map to one fixed label, checked in ascending order.
        if (item.getStatus()==1){
            textView.setText("待处理");
        }else if (item.getStatus()==2){
            textView.setText("待接单");
        }else if (item.getStatus()==3){
            textView.setText("处理中");
        }else if (item.getStatus()==4){
            textView.setText("待审核");
        }else if (item.getStatus()==5){
            textView.setText("驳回");
        }else if (item.getStatus()==6){
            textView.setText("已完成");
        }else if (item.getStatus()==7){
            textView.setText("已评价");
        }else if (item.getStatus()==8){
            textView.setText("无效");
        }else if (item.getStatus()==9){
            textView.setText("已搁置");
        }else {
            // Any unlisted status clears the text, so a recycled row does not keep the label of
            // the order it showed before.
            textView.setText("");
        }

    }
}
