/*
 * Binds maintenance records into rows by view type and shows or hides action views from the
 * permission entries passed to the constructor, matched by code. Types 1 and 5 gate tvPaidan on
 * work_maintenance_dispatch and tvBiaojiwuxiao on work_maintenance_Invalidtag. Type 2 chooses
 * between llJustLook and tvJiedan from the work_maintenance_implement permission and from whether
 * StringUtils.containsId finds the current user id, read from ConstantParser, in the record's
 * executor value. Type 3 sets text only.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentMaintain01Obj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds maintenance records by view type. Types 1 and 5 share a layout and are bound by the
 * same branch.
 */
public class EquipmentMaintain01Adapter extends BaseMultiItemQuickAdapter<EquipmentMaintain01Obj.ObjectBean.RecordsBean, BaseViewHolder> {
    private onPaidanClick onPaidanClick;
    /**
     * Replaced by the constructor's list itself, so the caller's later edits show on rows bound
     * afterwards. If codes repeat, the last matching entry decides.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();


    public EquipmentMaintain01Adapter(List<EquipmentMaintain01Obj.ObjectBean.RecordsBean> data, List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        super(data);
        addItemType(1, R.layout.equipment_main_one_item);
        addItemType(2, R.layout.equipment_maintain_two_item);
        addItemType(3, R.layout.equipment_main_three_item);
        addItemType(5, R.layout.equipment_main_one_item);
        menuChildList1 = menuChildList;
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentMaintain01Obj.ObjectBean.RecordsBean item) {
        switch (helper.getItemViewType()) {

            case 1:
            case 5:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getTitle());
                // The starttime and executorcount view ids hold the record's code and its repair
                // remark here, not a time or a count.
                helper.setText(R.id.tv_starttime, item.getCode());
                helper.setText(R.id.tv_content, item.getSRemark());
                helper.setText(R.id.tv_executorcount, item.getRepairRemark());
                TextView tvPaidan = helper.getView(R.id.tv_paidan);
                TextView tvBiaojiwuxiao = helper.getView(R.id.tv_biaojiwuxiao);

                // One pass handles both codes. Each label is changed only by an entry with its own
                // code, so a code missing from the list leaves that label as the recycled holder
                // had it.
                for (int i = 0; i < menuChildList1.size(); i++) {
                    if (menuChildList1.get(i).getCode().equals("work_maintenance_dispatch")) {
                        if (menuChildList1.get(i).getPermission() != 0) {
                            tvPaidan.setVisibility(View.VISIBLE);
                        } else {
                            tvPaidan.setVisibility(View.GONE);
                        }
                    } else if (menuChildList1.get(i).getCode().equals("work_maintenance_Invalidtag")) {
                        if (menuChildList1.get(i).getPermission() != 0) {
                            tvBiaojiwuxiao.setVisibility(View.VISIBLE);
                        } else {
                            tvBiaojiwuxiao.setVisibility(View.GONE);
                        }
                    }

                }

                break;
            case 2:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                // The type 2 layout names its title field tv_inspectionname, while types 1, 3 and
                // 5 use tv_title.
                helper.setText(R.id.tv_inspectionname, item.getTitle());
                helper.setText(R.id.tv_starttime, item.getCode());
                helper.setText(R.id.tv_content, item.getSRemark());
                helper.setText(R.id.tv_executorcount, item.getRepairRemark());
                LinearLayout llJustLook = helper.getView(R.id.ll_just_look);
                TextView tvJiedan = helper.getView(R.id.tv_jiedan);

                String UserId = ConstantParser.getUserLocalObj().getUserId();
                // show is whatever StringUtils.containsId reports for the record's executor value
                // and the user id.
                boolean show = StringUtils.containsId(item.getExecutor(), UserId);
                // With a nonzero implement permission, show picks exactly one of the two views:
                // tvJiedan when the user matches, llJustLook otherwise. A zero permission always
                // shows llJustLook. Without an implement entry, both views keep the recycled
                // holder's visibility.
                for (int i = 0; i < menuChildList1.size(); i++) {
                    if (menuChildList1.get(i).getCode().equals("work_maintenance_implement")) {
                        if (menuChildList1.get(i).getPermission() != 0) {
                            if (show) {
                                llJustLook.setVisibility(View.GONE);
                                tvJiedan.setVisibility(View.VISIBLE);

                            } else {
                                llJustLook.setVisibility(View.VISIBLE);

                                tvJiedan.setVisibility(View.GONE);
                            }
                        } else {
                            llJustLook.setVisibility(View.VISIBLE);
                            tvJiedan.setVisibility(View.GONE);
                        }
                    }
                }

                break;
            case 3:
                // Type 3 sets the same text fields as types 1 and 5 but runs no permission checks,
                // so it has no action views to toggle.
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_starttime, item.getCode());
                helper.setText(R.id.tv_content, item.getSRemark());
                helper.setText(R.id.tv_executorcount, item.getRepairRemark());

                break;

        }
    }

    /**
     * Two row actions keyed by position. OnPaidanClicked stores one listener in onPaidanClick,
     * replacing any earlier one.
     */
    public interface onPaidanClick {
        void paidan(int position);

        void gaipai(int position);
    }

    public void OnPaidanClicked(onPaidanClick paidanClick) {
        this.onPaidanClick = paidanClick;
    }
}
