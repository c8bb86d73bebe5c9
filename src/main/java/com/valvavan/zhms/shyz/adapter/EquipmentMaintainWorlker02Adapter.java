/*
 * Binds maintenance records to a list with four item types. Types 1 and 5 share one layout that
 * has two action views; types 2 and 3 show text only. The two action views send the row's layout
 * position to the onPaidanClick listener, through paidan and gaipai respectively. A tap while no
 * listener is registered through OnPaidanClicked does nothing.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentMaintain01Obj;

import java.util.List;

public class EquipmentMaintainWorlker02Adapter extends BaseMultiItemQuickAdapter<EquipmentMaintain01Obj.ObjectBean.RecordsBean, BaseViewHolder> {

    private EquipmentMaintainWorlker02Adapter.onPaidanClick onPaidanClick;

    public EquipmentMaintainWorlker02Adapter(List<EquipmentMaintain01Obj.ObjectBean.RecordsBean> data) {
        super(data);
        addItemType(1, R.layout.equipment_main_one_item);
        addItemType(2, R.layout.equipment_maintain_two_item);
        addItemType(3, R.layout.equipment_main_work_three_item);
        // Type 5 reuses type 1's layout, and convert binds both in the same case, so the two look
        // and act alike.
        addItemType(5, R.layout.equipment_main_one_item);
    }

    @Override
    protected void convert(final BaseViewHolder helper, EquipmentMaintain01Obj.ObjectBean.RecordsBean item) {
        switch(helper.getItemViewType()){
            case 1:
            case 5:
                // Types 1 and 5 fill no creation date, while type 3 does.
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setText(R.id.tv_starttime,item.getCode());
                helper.setText(R.id.tv_content,item.getSRemark());
                helper.setText(R.id.tv_executorcount,item.getRepairRemark());

                final TextView tv_paidan = helper.getView(R.id.tv_paidan);
                // Both listeners are replaced on each bind and read the layout position at tap
                // time, so a recycled or moved row reports its current index.
                tv_paidan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPaidanClick != null) {
                            onPaidanClick.paidan(helper.getLayoutPosition());
                        }
                    }
                });

                // This second action view reports through gaipai rather than paidan.
                final TextView tv_biaojiwuxiao = helper.getView(R.id.tv_biaojiwuxiao);
                tv_biaojiwuxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPaidanClick != null) {
                            onPaidanClick.gaipai(helper.getLayoutPosition());
                        }
                    }
                });
                break;
            // Type 2 puts the title into tv_inspectionname, where the other types use tv_title.
            case 2:
                helper.setText(R.id.tv_inspectionname,item.getTitle());
                helper.setText(R.id.tv_starttime,item.getCode());
                helper.setText(R.id.tv_content,item.getSRemark());
                helper.setText(R.id.tv_executorcount,item.getRepairRemark());
                break;
            case 3:
                helper.setText(R.id.tv_createdate,item.getCreateDate());
                helper.setText(R.id.tv_title,item.getTitle());
                helper.setText(R.id.tv_starttime,item.getCode());
                helper.setText(R.id.tv_content,item.getSRemark());
                helper.setText(R.id.tv_executorcount,item.getRepairRemark());
                break;
        }
    }

    public void OnPaidanClicked(EquipmentMaintainWorlker02Adapter.onPaidanClick onPaidanClick){
        this.onPaidanClick = onPaidanClick;
    }

    /**
     * Both methods receive the index of the tapped row, and the host looks the record up by it.
     */
    public interface onPaidanClick {
        void paidan(int i);
        void gaipai(int i);
    }
}
