/*
 * Binds executor rows from the EquipmentInspectioOneObj records: the name text, plus a wqr icon
 * background for status 0 and tb_qr otherwise.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentInspectioOneObj;

public class EquipmentGaipaiAdapter extends BaseQuickAdapter<EquipmentInspectioOneObj.ObjectBean.RecordsBean.ExecutorBean, BaseViewHolder> {
    public EquipmentGaipaiAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentInspectioOneObj.ObjectBean.RecordsBean.ExecutorBean item) {
        helper.setText(R.id.tv_name,item.getName());
        ImageView imageView=helper.getView(R.id.iv_icon);
       // Any status other than 0, negative ones included, shows tb_qr.
       if (item.getStatus()==0){
           imageView.setBackgroundResource(R.mipmap.wqr);
       }else {
           imageView.setBackgroundResource(R.mipmap.tb_qr);
       }

    }
}
