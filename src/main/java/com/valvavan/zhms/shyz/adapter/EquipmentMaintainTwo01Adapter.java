/*
 * Binds maintenance records to a list with two row layouts. Both row types fill the same five text
 * fields from the title, creation date, code, remark and name. Only type 2 also wires its
 * tv_jieshou view to the listener, passing that row's layout position. The listener is registered
 * through OnPaidanClicked, and a tap while none is set does nothing.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentMaintain01Obj;

import java.util.List;

public class EquipmentMaintainTwo01Adapter extends BaseMultiItemQuickAdapter<EquipmentMaintain01Obj.ObjectBean.RecordsBean, BaseViewHolder> {

    private onPaidanClick onPaidanClick;

    public EquipmentMaintainTwo01Adapter(List<EquipmentMaintain01Obj.ObjectBean.RecordsBean> data) {
        super(data);
        // Item types 1 and 2 each get their own layout, and convert fills only rows of these two
        // types.
        addItemType(1, R.layout.equipment_main_one_item02);
        addItemType(2, R.layout.equipment_maintain_two_item02);
    }

    @Override
    protected void convert(final BaseViewHolder helper, EquipmentMaintain01Obj.ObjectBean.RecordsBean item) {
        switch(helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tv_inspectionname,item.getTitle());
                helper.setText(R.id.tv_createdate,item.getCreateDate());
                helper.setText(R.id.tv_starttime,item.getCode());
                helper.setText(R.id.tv_content,item.getSRemark());
                helper.setText(R.id.tv_executorcount,item.getName());
                break;
            case 2:
                helper.setText(R.id.tv_inspectionname,item.getTitle());
                helper.setText(R.id.tv_createdate,item.getCreateDate());
                helper.setText(R.id.tv_starttime,item.getCode());
                helper.setText(R.id.tv_content,item.getSRemark());
                helper.setText(R.id.tv_executorcount,item.getName());

                // This listener is replaced on every bind, so a recycled view reports the row it
                // currently shows.
                final TextView tv_jieshou = helper.getView(R.id.tv_jieshou);
                tv_jieshou.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPaidanClick != null) {
                            // getLayoutPosition is read when the tap happens, not when the row was
                            // bound, so the index follows rows that have moved since binding.
                            onPaidanClick.jieshou(helper.getLayoutPosition());
                        }
                    }
                });
                break;
        }

    }

    public void OnPaidanClicked(EquipmentMaintainTwo01Adapter.onPaidanClick onPaidanClick){
        this.onPaidanClick = onPaidanClick;
    }

    /**
     * Implemented by the host screen; jieshou receives the layout position of the row whose
     * tv_jieshou was tapped.
     */
    public interface onPaidanClick {
        void jieshou(int i);
    }
}
