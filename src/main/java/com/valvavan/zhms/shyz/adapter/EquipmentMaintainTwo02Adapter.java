/*
 * Binds maintenance task records to nine item types, choosing the layout and the fields by each
 * record's type. Every type fills the date and title, and most fill code, remark and a bottom
 * line. Types 2 and 3 also set which action views are visible. They combine the current user id
 * from ConstantParser with entries of the menu list given to the constructor, matched by code
 * string. Type 3 sends taps on its reminder view to the onPaidanClick callback, which must be set
 * through OnPaidanClicked first. Type 4 also picks an urgency badge and a rejection count label.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentMaintainTwo02Obj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class EquipmentMaintainTwo02Adapter extends BaseMultiItemQuickAdapter<EquipmentMaintainTwo02Obj.ObjectBean.RecordsBean, BaseViewHolder> {

    private EquipmentMaintainTwo02Adapter.onPaidanClick onPaidanClick;
    /**
     * Permission menu entries, replaced by the constructor argument. convert scans the list on
     * each bind of types 2 and 3. If no entry matches, those views keep whatever visibility the
     * layout or a recycled row last gave them.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList = new ArrayList<>();

    public EquipmentMaintainTwo02Adapter(List<EquipmentMaintainTwo02Obj.ObjectBean.RecordsBean> data,List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        super(data);
        addItemType(1, R.layout.equipment_main_one_item);
        addItemType(2, R.layout.equipment_maintain_two_item);
        addItemType(3, R.layout.equiment_main_three_item02);
        addItemType(4, R.layout.equipment__maintain_for_item);
        addItemType(5, R.layout.equipment_main_three_bohui_item02);
        addItemType(6, R.layout.equipment_maintain_six_item);
        addItemType(7, R.layout.equipment_task_maintain_siven_item);
        addItemType(8, R.layout.equipment_task_maintain_eght_item);
        // Types 8 and 9 share one layout and are bound identically below.
        addItemType(9, R.layout.equipment_task_maintain_eght_item);
        this.menuChildList = menuChildList;
    }

    @Override
    protected void convert(final BaseViewHolder helper, EquipmentMaintainTwo02Obj.ObjectBean.RecordsBean item) {
        switch (helper.getItemViewType()) {
            // Types 1 to 5 put the repair remark into the tv_executorcount field.
            case 1:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_starttime, item.getCode());
                helper.setText(R.id.tv_content, item.getSRemark());
                helper.setText(R.id.tv_executorcount, item.getRepairRemark());
                TextView tv_paidan = helper.getView(R.id.tv_paidan);
                TextView tv_biaojiwuxiao = helper.getView(R.id.tv_biaojiwuxiao);
                break;
            case 2:

                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_inspectionname, item.getTitle());
                helper.setText(R.id.tv_starttime, item.getCode());
                helper.setText(R.id.tv_content, item.getSRemark());
                helper.setText(R.id.tv_executorcount, item.getRepairRemark());
                // The user counts as an executor when their id is one of the comma-separated ids
                // in the executor text.
                LinearLayout ll_just_look = helper.getView(R.id.ll_just_look);//设置只能看不能提交
                TextView tv_jiedan = helper.getView(R.id.tv_jiedan);

                //设置权限
                boolean isExecutor = StringUtils.containsId(item.getExecutor(), ConstantParser.getUserLocalObj().getUserId());
                //判断权限
                for (int i = 0; i < menuChildList.size(); i++) {
                    if (menuChildList.get(i).getCode().equals("work_maintenance_implement")) {
                        //判断是否有权限
                        if (menuChildList.get(i).getPermission() != 0 && isExecutor) {
                            ll_just_look.setVisibility(View.GONE);
                            tv_jiedan.setVisibility(View.VISIBLE);
                        } else {
                            ll_just_look.setVisibility(View.VISIBLE);
                            tv_jiedan.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 3:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_starttime, item.getCode());
                helper.setText(R.id.tv_content, item.getSRemark());
                helper.setText(R.id.tv_executorcount, item.getRepairRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());
                TextView tv_not_submit = helper.getView(R.id.tv_not_submit);

                //判断今日是否已提交
                if (item.getIsSubmit() == 1) {
                    helper.setText(R.id.tv_not_submit, "今日已提交");
                    tv_not_submit.setVisibility(View.GONE);
                } else {
                    tv_not_submit.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_not_submit, "今日未提交");
                }

                //设置催办
                TextView tv_cuiban = helper.getView(R.id.tv_cuiban);
                //设置权限
                String userId = ConstantParser.getUserLocalObj().getUserId();
                // The operator id is compared as text and must equal the current user id
                // exactly.
                boolean operateUserId2 = String.valueOf(item.getOperateUserId()).equals(userId);
                // Uses the same comma-separated id check as type 2, but here it is used to exclude
                // executors.
                boolean executer2 = StringUtils.containsId(item.getExecutor(), userId);
                //判断权限
                for (int i = 0; i < menuChildList.size(); i++) {
                    if (menuChildList.get(i).getCode().equals("work_maintenance_reminder")) {
                        //判断是否有权限
                        if (menuChildList.get(i).getPermission() != 0 && operateUserId2 && !executer2) {
                            tv_cuiban.setVisibility(View.VISIBLE);
                        } else {
                            tv_cuiban.setVisibility(View.GONE);
                        }

                    }
                }
                // Set on every bind whatever the visibility, replacing the earlier listener, so a
                // recycled view reports its current row.
                tv_cuiban.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPaidanClick.cuiban(helper.getLayoutPosition());
                    }
                });

                break;
            case 4:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_starttime, item.getCode());
                helper.setText(R.id.tv_content, item.getSRemark());
                helper.setText(R.id.tv_executorcount, item.getRepairRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());
                ImageView iv_urgentype04 = helper.getView(R.id.iv_urgentype04);
                // Urgency types 1, 2 and 3 each pick a badge, and any other value sets no
                // background here.
                if (item.getUrgentType() == 1) {
                    iv_urgentype04.setBackgroundResource(R.mipmap.bq_pt);
                } else if (item.getUrgentType() == 2) {
                    iv_urgentype04.setBackgroundResource(R.mipmap.bq_jj);
                } else if (item.getUrgentType() == 3) {
                    iv_urgentype04.setBackgroundResource(R.mipmap.bq_tj);
                }

                TextView overrule = helper.getView(R.id.tv_overrule);
                // A positive count shows the label, so 2 gives "驳回×2". Zero or a negative count
                // hides it.
                if (item.getOverrule() > 0) {
                    overrule.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_overrule, "驳回×" + item.getOverrule());
                } else {
                    overrule.setVisibility(View.GONE);
                }
                break;
            case 5:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_starttime, item.getCode());
                helper.setText(R.id.tv_content, item.getSRemark());

                helper.setText(R.id.tv_executorcount, item.getRepairRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());
                // Type 5 always writes the count, even 0, and never changes this view's
                // visibility.
                helper.setText(R.id.tv_overrule, "驳回×" + item.getOverrule());
                break;
            case 6:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_bottom, item.getBottom());
                // Types 6 to 9 show the remark in tv_remark instead of tv_content, and fill no
                // code or executor field.
                helper.setText(R.id.tv_remark, item.getSRemark());
                break;
            case 7:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_bottom, item.getBottom());
                helper.setText(R.id.tv_remark, item.getSRemark());

                break;
            case 8:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_bottom, item.getBottom());
                helper.setText(R.id.tv_remark, item.getSRemark());
                break;
            case 9:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_bottom, item.getBottom());
                helper.setText(R.id.tv_remark, item.getSRemark());

                break;
        }
    }

    public void OnPaidanClicked(EquipmentMaintainTwo02Adapter.onPaidanClick onPaidanClick) {
        this.onPaidanClick = onPaidanClick;
    }

    /**
     * cuiban receives the layout position, read at tap time, of the row whose tv_cuiban was
     * tapped.
     */
    public interface onPaidanClick {
        void cuiban(int i);
    }
}
