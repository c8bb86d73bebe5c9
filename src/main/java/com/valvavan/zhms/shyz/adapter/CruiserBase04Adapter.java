/*
 * Shows each executor's name with an icon chosen by status: 0 uses tb_qr and any other value uses
 * wqr. CruiserBaseAdapter, bound to a different record type, uses the opposite mapping.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.CruiserMainOneObj;

public class CruiserBase04Adapter extends BaseQuickAdapter<CruiserMainOneObj.ObjectBean.RecordsBean.ExecutorBean,BaseViewHolder> {
    public CruiserBase04Adapter(int layoutResId){
        super(layoutResId);

    }
    @Override
    protected void convert(BaseViewHolder helper, CruiserMainOneObj.ObjectBean.RecordsBean.ExecutorBean item) {
        helper.setText(R.id.tv_name,item.getName());
        ImageView iv_icon=helper.getView(R.id.iv_icon);
        if (item.getStatus() == 0){
            iv_icon.setBackgroundResource(R.mipmap.tb_qr);
        }else {
            iv_icon.setBackgroundResource(R.mipmap.wqr);
        }
    }
}
