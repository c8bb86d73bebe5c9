/*
 * Binds inspection records for a manager's view, with layouts registered for item types 1, 2, 3, 4
 * and 6. The menu permission list is kept from the constructor, and an accept callback can be
 * stored through OnJiedanClicked. Type 4 rows show a joined date-and-content summary and a colored
 * bottom status. They also list the executors in a one-column grid whose rows are
 * EquipmentInspectionManagerDetailAdapter progress bars, each filled from the executor's schedule
 * fraction.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentInspectionTwoManagerObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;

import java.util.ArrayList;
import java.util.List;

public class EquipmentInspectioneManager02Adapter extends BaseMultiItemQuickAdapter<EquipmentInspectionTwoManagerObj.ObjectBean.RecordsBean, BaseViewHolder> {

    /**
     * Accept-callback slot; stays null until OnJiedanClicked is called.
     */
    private OnJieDanLicked onPaidanClick;
    /**
     * Permission entries; the constructor swaps this empty list for the caller's list, kept by
     * reference.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    public void OnJiedanClicked(OnJieDanLicked onPaidanClick) {
        this.onPaidanClick = onPaidanClick;
    }

    /**
     * 构造方法
     */
    public EquipmentInspectioneManager02Adapter(List<EquipmentInspectionTwoManagerObj.ObjectBean.RecordsBean> data, List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList11) {
        super(data);

        // These layouts differ from the ones used by EquipmentInspection01Adapter for types 2, 4
        // and 6, including a manager-specific layout for type 4.
        addItemType(1, R.layout.equipment_one_item);
        addItemType(2, R.layout.equipment_one_item02);
        addItemType(3, R.layout.equipment_one_item03);
        addItemType(4, R.layout.equipment_one_manager_item04);
        addItemType(6, R.layout.equipment_one_item06);
        this.menuChildList1 = menuChildList11;
    }


    @Override
    protected void convert(BaseViewHolder holder, EquipmentInspectionTwoManagerObj.ObjectBean.RecordsBean item) {
        switch (holder.getItemViewType()) {
            case 2:

                break;
            case 3:

                break;
            case 4:
                LinearLayout ll_head = holder.getView(R.id.ll_head);
                TextView tv_head_detail = holder.getView(R.id.tv_head_detail);
                // Date and content are joined with no separator, so "A" and "B" give "AB". If
                // either getter returns null, string concatenation writes the word null into the
                // text.
                tv_head_detail.setText(item.getBottomDate() + item.getBottomContent());


                TextView tv_bottomstatus = holder.getView(R.id.tv_bottomstatus);//状态
                View v_bottom = holder.getView(R.id.v_bottom);//状态
                // Only statuses 1 and 2 are styled. Any other value clears the text and puts back
                // the layout's own dot.
                if (item.getBottomStatus() == 1) {
                    tv_bottomstatus.setText("正常");
                    tv_bottomstatus.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                    v_bottom.setBackgroundResource(R.drawable.bt_green07);
                } else if (item.getBottomStatus() == 2) {
                    tv_bottomstatus.setText("异常");
                    tv_bottomstatus.setTextColor(mContext.getResources().getColor(R.color.no_normart));
                    v_bottom.setBackgroundResource(R.drawable.bt_green09);
                } else {
                    tv_bottomstatus.setText("");
                    v_bottom.setBackgroundResource(R.drawable.bt_red);
                }

                holder.setText(R.id.tv_patrolname, item.getInspectionName());
                holder.setText(R.id.tv_starttime, item.getStartTime());
                // In this layout the content view shows the executor count rather than the
                // record's content text.
                holder.setText(R.id.tv_content, String.valueOf(item.getExecutorCount()));
                RecyclerView rv_zxr = holder.getView(R.id.rv_zxr);
                List<EquipmentInspectionTwoManagerObj.ObjectBean.RecordsBean.ExecutorBean> executor = item.getExecutor();
                if (executor.size() > 0) {
                    // Each executor gets its own progress row, and with one column the executors
                    // stack vertically. A fresh adapter is built per bind, and an empty list
                    // removes the adapter so no rows from the previous record remain.
                    EquipmentInspectionManagerDetailAdapter equipReportAdapter01 = new EquipmentInspectionManagerDetailAdapter(R.layout.equipment_inspection_detail_item);
                    rv_zxr.setLayoutManager(new GridLayoutManager(mContext, 1));
                    rv_zxr.setAdapter(equipReportAdapter01);
                    equipReportAdapter01.setNewData(executor);
                } else {
                    rv_zxr.setAdapter(null);
                }
                break;

        }
    }

    /**
     * Callback for accepting a work order; pos is the row position passed by whoever invokes it.
     */
    public interface OnJieDanLicked {
        void JieShouGongdan(int pos);
    }
}
