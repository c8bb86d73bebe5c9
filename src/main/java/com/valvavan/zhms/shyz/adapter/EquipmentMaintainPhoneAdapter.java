/*
 * Loads each record's getPhotos() value into iv_equipment with Glide, using the Context passed to
 * the constructor, and shows ic_normal when the load fails. Each bind starts a new load into the
 * holder's ImageView, and Glide replaces the request left by the recycled row.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentPotosObj;

public class EquipmentMaintainPhoneAdapter extends BaseQuickAdapter<EquipmentPotosObj,BaseViewHolder> {
    private Context context;

    public EquipmentMaintainPhoneAdapter(int layoutResId, Context context1) {
        super(layoutResId);
        context = context1;
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentPotosObj item) {
        ImageView imageView = helper.getView(R.id.iv_equipment);
        Glide.with(context)
                .load(item.getPhotos())
                .error(R.mipmap.ic_normal)
                .into(imageView);
    }
}
