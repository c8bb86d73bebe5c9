/*
 * Shows inspection approval records in a multi-type list. The constructor maps type codes 1 to 9
 * to layouts, and the library picks each row's layout from the record's item type. convert fills
 * the same five text fields for types 1, 2 and 3. The menu list passed in is kept in
 * menuChildList1, and callers register an onPaidanClick callback through OnPaidanClicked.
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.ExaminationApprovalObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 : 点巡检 审批界面的适配器
 */
public class ExaminationApprovalAdapter extends BaseMultiItemQuickAdapter<ExaminationApprovalObj.ObjectBean.RecordsBean, BaseViewHolder> {
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    private onPaidanClick onPaidanClick;

    public ExaminationApprovalAdapter(List<ExaminationApprovalObj.ObjectBean.RecordsBean> data, List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        super(data);
        addItemType(1, R.layout.examination_approval_item_one);
        addItemType(2, R.layout.examination_approval_item_two);
        addItemType(3, R.layout.examination_approval_item_three);
        addItemType(4, R.layout.equipment_task_main_for_item);
        addItemType(5, R.layout.equipment_task_main_five_item);
        // Types 5 through 9 all share equipment_task_main_five_item.
        addItemType(6, R.layout.equipment_task_main_five_item);
        addItemType(7, R.layout.equipment_task_main_five_item);
        addItemType(8, R.layout.equipment_task_main_five_item);
        addItemType(9, R.layout.equipment_task_main_five_item);
        menuChildList1 = menuChildList;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExaminationApprovalObj.ObjectBean.RecordsBean item) {

        switch (helper.getItemViewType()) {
            case 1:
            // Types 1 to 3 share this binding, so each of their layouts must contain all five view
            // ids set here.
            case 2:
            case 3:
                helper.setText(R.id.tv_create_date, item.getCreateDate());
                helper.setText(R.id.tv_type_name, item.getTypeName());
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_title, item.getTitle());
                // The count gets "个小区" appended, so 3 is shown as "3个小区".
                helper.setText(R.id.tv_property_nums, item.getPropertyNums() + "个小区");
                break;

        }
    }

    /**
     * Both methods receive the adapter position of the row involved.
     */
    public interface onPaidanClick {
        void paidan(int postion);

        void gaipai(int postion);
    }

    public void OnPaidanClicked(ExaminationApprovalAdapter.onPaidanClick onPaidanClicked) {
        this.onPaidanClick = onPaidanClicked;
    }


}
