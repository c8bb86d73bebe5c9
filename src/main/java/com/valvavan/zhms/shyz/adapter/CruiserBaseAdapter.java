/*
 * Shows each executor's name with an icon chosen by status: 0 uses wqr and any other value uses
 * tb_qr. CruiserBase04Adapter uses the reverse mapping for its own executor type.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.CruiserMainTwoObj;

public class CruiserBaseAdapter extends BaseQuickAdapter<CruiserMainTwoObj.ObjectBean.RecordsBean.ExecutorBean,BaseViewHolder> {
    public CruiserBaseAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CruiserMainTwoObj.ObjectBean.RecordsBean.ExecutorBean item) {
        helper.setText(R.id.tv_name,item.getName());
        ImageView iv_icon=helper.getView(R.id.iv_icon);
        if (item.getStatus() == 0){
            iv_icon.setBackgroundResource(R.mipmap.wqr);
        }else {
            iv_icon.setBackgroundResource(R.mipmap.tb_qr);
        }
    }
}
