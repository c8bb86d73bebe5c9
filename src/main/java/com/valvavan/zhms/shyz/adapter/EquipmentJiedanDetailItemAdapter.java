/*
 * Binds the executors of an EquipmentJiedanDetailObj record, one per row. The name goes into
 * tv_name, and the icon background is tb_qr when status is 0 and wqr for any other value. This
 * matches EquipmentJiedanAdapter and is the reverse of EquipmentJiedanAdapter02 and 03.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentJiedanDetailObj;

public class EquipmentJiedanDetailItemAdapter extends BaseQuickAdapter<EquipmentJiedanDetailObj.ObjectBean.ExecutorBean, BaseViewHolder> {
    public EquipmentJiedanDetailItemAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentJiedanDetailObj.ObjectBean.ExecutorBean item) {
        helper.setText(R.id.tv_name,item.getName());
        ImageView icon = helper.getView(R.id.iv_icon);

        if (item.getStatus() == 0){
            icon.setBackgroundResource(R.mipmap.tb_qr);
        }else {
            icon.setBackgroundResource(R.mipmap.wqr);
        }
    }
}
