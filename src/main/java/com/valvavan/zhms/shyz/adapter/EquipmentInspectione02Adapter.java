/*
 * Binds work-order inspection records of item types 2 and 3, each with its own layout. Both types
 * fill title, time and content and show the record's executors in a nested two-column grid. Type 2
 * rows also carry an accept button whose click is passed, with the row's position, to the listener
 * registered through OnJiedanClicked. The listener field is read when the click happens, not when
 * the row is bound, so it can be registered before or after the data is shown.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentInspectionOne02Obj;

import java.util.List;

public class EquipmentInspectione02Adapter extends BaseMultiItemQuickAdapter<EquipmentInspectionOne02Obj.ObjectBean.RecordsBean, BaseViewHolder> {

    /**
     * Null until OnJiedanClicked is called; the null check in the click handler makes clicks
     * before that do nothing.
     */
    private OnJieDanLicked onPaidanClick;

    public void OnJiedanClicked(OnJieDanLicked onPaidanClick) {
        this.onPaidanClick = onPaidanClick;
    }

    /**
     * 构造方法
     */
    public EquipmentInspectione02Adapter(List<EquipmentInspectionOne02Obj.ObjectBean.RecordsBean> data) {
        super(data);

        addItemType(2, R.layout.equipment_one_item02);
        addItemType(3, R.layout.equipment_one_item03);

    }


    @Override
    protected void convert(BaseViewHolder helper, EquipmentInspectionOne02Obj.ObjectBean.RecordsBean item) {
        switch (helper.getItemViewType()) {
            case 2:
                helper.setText(R.id.tv_patrolname, item.getInspectionName());
                helper.setText(R.id.tv_patroltime, item.getStartTime());
                helper.setText(R.id.tv_content, item.getContent());
                RecyclerView rv_zxr = helper.getView(R.id.rv_zxr);
                List<EquipmentInspectionOne02Obj.ObjectBean.RecordsBean.ExecutorBean> executor = item.getExecutor();//执行人
                // The list must not be null. When it is empty, the adapter is cleared so a recycled
                // row does not keep the old grid.
                if (executor.size() > 0) {
                    // Both types build the grid with EquipmentJiedanAdapter. A new instance is
                    // created on each bind and handed the executor list through setNewData.
                    EquipmentJiedanAdapter equipmentGaipaiAdapter = new EquipmentJiedanAdapter(R.layout.cruiser_gaipai_item);
                    rv_zxr.setLayoutManager(new GridLayoutManager(mContext, 2));
                    rv_zxr.setAdapter(equipmentGaipaiAdapter);
                    equipmentGaipaiAdapter.setNewData(executor);
                } else {
                    rv_zxr.setAdapter(null);
                }
                TextView tv_jiedan = helper.getView(R.id.tv_jiedan);
                // Each bind replaces the previous listener on this view. The position is read with
                // getLayoutPosition at click time rather than captured from the bind, so it stays
                // correct after rows above are inserted or removed.
                tv_jiedan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPaidanClick != null) {
                            onPaidanClick.JieShouGongdan(helper.getLayoutPosition());
                        }
                    }
                });
                break;
            case 3:
                helper.setText(R.id.tv_patrolname, item.getInspectionName());
                helper.setText(R.id.tv_patroltime, item.getStartTime());
                helper.setText(R.id.tv_content, item.getContent());
                RecyclerView rv_ywc = helper.getView(R.id.rv_ywc);
                List<EquipmentInspectionOne02Obj.ObjectBean.RecordsBean.ExecutorBean> executordata = item.getExecutor();//执行人
                // Type 3 rows get the same executor grid but no accept button.
                if (executordata.size() > 0) {
                    EquipmentJiedanAdapter equipReportAdapter03 = new EquipmentJiedanAdapter(R.layout.cruiser_gaipai_item);
                    rv_ywc.setLayoutManager(new GridLayoutManager(mContext, 2));
                    rv_ywc.setAdapter(equipReportAdapter03);
                    equipReportAdapter03.setNewData(executordata);
                } else {
                    rv_ywc.setAdapter(null);
                }
                break;
        }
    }

    /**
     * Callback for accepting a work order; pos is the clicked row's layout position.
     */
    public interface OnJieDanLicked {
        void JieShouGongdan(int pos);
    }
}
