/*
 * Binds executor rows: the name text, plus an icon background that is wqr when status is 0 and
 * tb_qr for any other status.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentInspectionTwoWorkObj;

public class EquipmentGaipai02Adapter extends BaseQuickAdapter<EquipmentInspectionTwoWorkObj.ObjectBean.RecordsBean.ExecutorBean, BaseViewHolder> {
    public EquipmentGaipai02Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentInspectionTwoWorkObj.ObjectBean.RecordsBean.ExecutorBean item) {
        helper.setText(R.id.tv_name,item.getName());
        ImageView imageView=helper.getView(R.id.iv_icon);
       // Only exactly 0 selects wqr; negative values and every other number fall through to tb_qr.
       if (item.getStatus()==0){
           imageView.setBackgroundResource(R.mipmap.wqr);
       }else {
           imageView.setBackgroundResource(R.mipmap.tb_qr);
       }

    }
}
