/*
 * Binds one executor per row, with the name in tv_name. Status 0 gives the icon background wqr and
 * any other status gives tb_qr. This is the reverse of the mapping in EquipmentJiedanAdapter, so
 * the same status value shows different icons in the two adapters.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentInspectioOneObj;

public class EquipmentJiedanAdapter02 extends BaseQuickAdapter<EquipmentInspectioOneObj.ObjectBean.RecordsBean.ExecutorBean, BaseViewHolder> {

    public EquipmentJiedanAdapter02(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentInspectioOneObj.ObjectBean.RecordsBean.ExecutorBean item) {
        helper.setText(R.id.tv_name, item.getName());
        ImageView icon = helper.getView(R.id.iv_icon);

        if (item.getStatus() == 0) {
            icon.setBackgroundResource(R.mipmap.wqr);
        } else {
            icon.setBackgroundResource(R.mipmap.tb_qr);
        }
    }
}
