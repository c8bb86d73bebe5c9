/*
 * Lists the situations of an equipment inspection, numbered by position. Status 1 shows the
 * notified marker, and status 2 shows the not-notified marker with the remark.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentInspectSininObj;

/**
 * 设备检查上传的时候的列表
 */
public class EquipmentCardListAdapter extends BaseQuickAdapter<EquipmentInspectSininObj.ObjectBean.OtherInFoBean.SituationListBean, BaseViewHolder> {

    private Context context;

    public EquipmentCardListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentInspectSininObj.ObjectBean.OtherInFoBean.SituationListBean item) {
        // Addition runs before concatenation, so the row at position 0 reads "1, " followed by its
        // content.
        helper.setText(R.id.tv_content,helper.getLayoutPosition()+1+", "+item.getContent());
        TextView textVie = helper.getView(R.id.tv_situation_notifar);
        TextView textVie1 = helper.getView(R.id.tv_situation_nonotifar);
        TextView textVie2 = helper.getView(R.id.tv_remark);
        // Statuses other than 1 or 2 set no visibility, so such a row keeps its layout default or
        // a recycled row's state.
        if(item.getSituationStatus() == 1){
            textVie.setVisibility(View.VISIBLE);
            textVie1.setVisibility(View.GONE);
            textVie2.setVisibility(View.GONE);

        }else if(item.getSituationStatus() == 2){
            textVie.setVisibility(View.GONE);
            textVie1.setVisibility(View.VISIBLE);
            textVie2.setVisibility(View.VISIBLE);
            textVie2.setText(item.getRemark());
        }
    }
}
