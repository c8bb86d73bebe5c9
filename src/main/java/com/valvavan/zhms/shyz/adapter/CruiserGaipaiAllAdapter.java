/*
 * Binds one executor entry of a CruiserAllObj record into a row: tv_name gets the name and iv_icon
 * gets a background chosen from the status.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.CruiserAllObj;

public class CruiserGaipaiAllAdapter extends BaseQuickAdapter<CruiserAllObj.ObjectBean.RecordsBean.ExecutorBean, BaseViewHolder> {
    public CruiserGaipaiAllAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CruiserAllObj.ObjectBean.RecordsBean.ExecutorBean item) {
        helper.setText(R.id.tv_name,item.getName());
        ImageView imageView =helper.getView(R.id.iv_icon);
        // Status 0 selects the tb_qr mipmap, and any other value falls back to the bt_gray13
        // drawable instead of a mipmap.
        if(item.getStatus()==0){
            imageView.setBackgroundResource(R.mipmap.tb_qr);
        }else {
            imageView.setBackgroundResource(R.drawable.bt_gray13);
        }
    }
}
