/*
 * Binds one executor per row: the name goes into tv_name, and the icon background is tb_qr when
 * status is 0 and wqr for any other status. Both branches set the background, so a recycled holder
 * never keeps an earlier row's icon.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentInspectionOne02Obj;

public class EquipmentJiedanAdapter extends BaseQuickAdapter<EquipmentInspectionOne02Obj.ObjectBean.RecordsBean.ExecutorBean, BaseViewHolder> {


    public EquipmentJiedanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentInspectionOne02Obj.ObjectBean.RecordsBean.ExecutorBean item) {
        helper.setText(R.id.tv_name,item.getName());

        ImageView icon = helper.getView(R.id.iv_icon);
        if (item.getStatus() == 0){
            icon.setBackgroundResource(R.mipmap.tb_qr);
        }else {
            icon.setBackgroundResource(R.mipmap.wqr);
        }
    }
}
