/*
 * Binds one executor entry of a CruiserMainOneObj record into a list row: tv_name gets the name
 * and the iv_icon background is picked from the entry's status. CruiserMain01Adapter creates a
 * fresh one for each nested executor grid and fills it with setNewData.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.CruiserMainOneObj;

public class CruiserGaipaiAdapter  extends BaseQuickAdapter<CruiserMainOneObj.ObjectBean.RecordsBean.ExecutorBean, BaseViewHolder> {
    public CruiserGaipaiAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CruiserMainOneObj.ObjectBean.RecordsBean.ExecutorBean item) {
        helper.setText(R.id.tv_name,item.getName());
        ImageView imageView =helper.getView(R.id.iv_icon);
        // Status 0 selects wqr, and any other value, negatives included, selects tb_qr.
        if(item.getStatus()==0){
            imageView.setBackgroundResource(R.mipmap.wqr);
        }else {
            imageView.setBackgroundResource(R.mipmap.tb_qr);
        }
    }
}
