/*
 * Binds one executor entry of an EquipmentInspectioOneObj record into a row by writing the name
 * into tv_name and choosing the iv_icon background from the status.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentInspectioOneObj;

public class CruiserGaipaiAdapter06 extends BaseQuickAdapter<EquipmentInspectioOneObj.ObjectBean.RecordsBean.ExecutorBean, BaseViewHolder> {
    public CruiserGaipaiAdapter06(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentInspectioOneObj.ObjectBean.RecordsBean.ExecutorBean item) {
        helper.setText(R.id.tv_name,item.getName());
        ImageView imageView =helper.getView(R.id.iv_icon);
        // Status 0 selects wqr, and every other value selects tb_qr, which is the same mapping
        // CruiserGaipaiAdapter uses.
        if(item.getStatus()==0){
            imageView.setBackgroundResource(R.mipmap.wqr);
        }else {
            imageView.setBackgroundResource(R.mipmap.tb_qr);
        }
    }
}
