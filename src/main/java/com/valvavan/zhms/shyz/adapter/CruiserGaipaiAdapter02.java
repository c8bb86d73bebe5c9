/*
 * Binds one executor entry of a CruiserMainOne02Obj record into a row: tv_name gets the name and
 * iv_icon's background comes from the status. CruiserMain01_02Adapter builds one for each nested
 * executor grid in its rows.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.CruiserMainOne02Obj;

public class CruiserGaipaiAdapter02 extends BaseQuickAdapter<CruiserMainOne02Obj.ObjectBean.RecordsBean.ExecutorBean, BaseViewHolder> {
    public CruiserGaipaiAdapter02(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CruiserMainOne02Obj.ObjectBean.RecordsBean.ExecutorBean item) {
        helper.setText(R.id.tv_name,item.getName());
        ImageView imageView =helper.getView(R.id.iv_icon);
        // The mapping is the reverse of CruiserGaipaiAdapter's: status 0 gives tb_qr, and every
        // other value gives wqr.
        if(item.getStatus()==0){
            imageView.setBackgroundResource(R.mipmap.tb_qr);
        }else {
            imageView.setBackgroundResource(R.mipmap.wqr);
        }
    }
}
