/*
 * Binds task records into eight row layouts for a RecyclerView, with each record's item type
 * choosing one of the layouts registered in the constructor. Which action buttons a row shows
 * depends on the permission entries passed in at construction, matched by code, together with the
 * signed-in user's id from ConstantParser. In type 3 rows, a tap on tv_cuiban reports the row
 * position through the onPaidanClick callback, which has to be registered with OnPaidanClicked
 * before such a tap.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentRWLBMaintainTwoObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Multi-type adapter whose convert method fills the shared text fields for every type, then
 * applies type-specific badges, counters and permission-gated buttons.
 */
public class EquipmentRWLBMaintain02Adapter extends BaseMultiItemQuickAdapter<EquipmentRWLBMaintainTwoObj.ObjectBean.RecordsBean, BaseViewHolder> {
    /**
     * Callback for the tv_cuiban tap; it stays null until OnPaidanClicked is called.
     */
    private onPaidanClick onPaidanClick;
    /**
     * Permission entries that every bind of types 1, 2 and 3 scans; the constructor replaces this
     * empty default with the caller's list, so the list passed in must not be null.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();
    public EquipmentRWLBMaintain02Adapter(List<EquipmentRWLBMaintainTwoObj.ObjectBean.RecordsBean> data, List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1) {
        super(data);
        // Type numbers 1 to 8 must be the same values the records report as their item type, or a
        // record will not get the layout expected below.
        addItemType(1, R.layout.rwlb_main_one_item);
        addItemType(2, R.layout.rwlb_maintain_two_item);
        addItemType(3, R.layout.rwlb_main_three_item);
        addItemType(4, R.layout.rwlb_for_item);
        addItemType(5, R.layout.rwlb_main_three_bohui_item);
        addItemType(6, R.layout.rwlb_task_main_six_item);
        addItemType(7, R.layout.rwlb_task_main_siven_item);
        addItemType(8, R.layout.rwlb_task_main_eght_item);
        this.menuChildList1 = menuChildList1;
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentRWLBMaintainTwoObj.ObjectBean.RecordsBean item) {
        // The view type is the item type of the record at this position, so each case below only
        // touches view ids present in that type's layout.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_remark, item.getSRemark());
                TextView tv_paidan = helper.getView(R.id.tv_paidan);
                TextView tv_biaojiwuxiao = helper.getView(R.id.tv_biaojiwuxiao);
                ImageView iv_urgentype=helper.getView(R.id.iv_urgentype);
                // UrgentType 1, 2 and 3 each set their own badge background; any other value
                // leaves the badge background as it was before this bind.
                if (item.getUrgentType()==1){
                    iv_urgentype.setBackgroundResource(R.mipmap.bq_pt);
                }else if (item.getUrgentType()==2){
                    iv_urgentype.setBackgroundResource(R.mipmap.bq_jj);
                }else if (item.getUrgentType()==3){
                    iv_urgentype.setBackgroundResource(R.mipmap.bq_tj);
                }
                // For each entry whose code matches, a non-zero permission shows the button and
                // zero hides it; if no entry matches, visibility is not changed, and if several
                // match, the last one wins.
                for (int i = 0; i < menuChildList1.size(); i++) {
                    if (menuChildList1.get(i).getCode().equals("work_dailytask_dispatch")) {
                        if (menuChildList1.get(i).getPermission() != 0) {
                            tv_paidan.setVisibility(View.VISIBLE);

                        } else {
                            tv_paidan.setVisibility(View.GONE);
                        }
                    }
                    if (menuChildList1.get(i).getCode().equals("work_dailytask_invalid")) {
                        if (menuChildList1.get(i).getPermission() != 0) {
                            tv_biaojiwuxiao.setVisibility(View.VISIBLE);

                        } else {
                            tv_biaojiwuxiao.setVisibility(View.GONE);
                        }
                    }
                }


                break;
            case 2:
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_remark, item.getSRemark());
                //解析字段,判断是否为接单人
                String executor = item.getExecutor();
                // The user id is read again on every bind instead of once for the adapter.
                String userId = ConstantParser.getUserLocalObj().getUserId();
                ImageView iv_urgentype2=helper.getView(R.id.iv_urgentype);
                if (item.getUrgentType()==1){
                    iv_urgentype2.setBackgroundResource(R.mipmap.bq_pt);
                }else if (item.getUrgentType()==2){
                    iv_urgentype2.setBackgroundResource(R.mipmap.bq_jj);
                }else if (item.getUrgentType()==3){
                    iv_urgentype2.setBackgroundResource(R.mipmap.bq_tj);
                }
                TextView tv_jiedan = helper.getView(R.id.tv_jiedan);
                LinearLayout ll_head = helper.getView(R.id.ll_head);
                // True when the current user's id occurs as a whole id inside the executor string.
                boolean contains = StringUtils.containsId(executor, userId);
                for (int i = 0; i < menuChildList1.size(); i++) {
                    if (menuChildList1.get(i).getCode().equals("work_dailytask_ordertaking")) {
                        // The accept button replaces the header only when the user has the
                        // permission and is listed in executor; for example, with permission 1 and
                        // the user not listed, tv_jiedan is hidden and ll_head is shown.
                        if (menuChildList1.get(i).getPermission() != 0 && contains == true) {
                            tv_jiedan.setVisibility(View.VISIBLE);
                            ll_head.setVisibility(View.GONE);
                        } else {
                            tv_jiedan.setVisibility(View.GONE);
                            ll_head.setVisibility(View.VISIBLE);
                        }
                    }
                }

                break;
            case 3:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_remark, item.getSRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());
                TextView tv_cuiban = helper.getView(R.id.tv_cuiban);
                TextView tv_not_submit = helper.getView(R.id.tv_not_submit);
                //1已提交,其他未提交
                if (item.getIsSubmit() == 1) {
                    helper.setText(R.id.tv_not_submit, "今日已提交");
                    // With isSubmit equal to 1 the label text is set but the label itself is
                    // hidden, so only the not-submitted state is visible in the row.
                    tv_not_submit.setVisibility(View.GONE);

                } else {
                    tv_not_submit.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_not_submit, "今日未提交");

                }
                String userId1 = ConstantParser.getUserLocalObj().getUserId();
                // operateUserId is turned into text so it can be compared with the user's id.
                String UerId = String.valueOf(item.getOperateUserId());
                // True only when the record's operating user is the signed-in user.
                boolean b = UerId.equals(userId1);
                boolean contains1 = StringUtils.containsId(item.getExecutor(), userId1);
                for (int i = 0; i < menuChildList1.size(); i++) {
                    if (menuChildList1.get(i).getCode().equals("work_dailytask_ordertaking")) {
                        // The button needs all three conditions; for example, operateUserId 42
                        // gives "42", which matches user "42", but if "42" is also in executor the
                        // button stays hidden.
                        if (menuChildList1.get(i).getPermission() != 0 && b == true && contains1 == false) {
                            tv_cuiban.setVisibility(View.VISIBLE);
                        } else {
                            tv_cuiban.setVisibility(View.GONE);
                        }
                    }
                }
                // A new listener is set on each bind, and it reads the layout position at tap
                // time, so the callback gets the row's current position even after the list has
                // changed.
                tv_cuiban.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPaidanClick.cuiban(helper.getLayoutPosition());
                    }
                });


                break;
            case 4:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_remark, item.getSRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());
                ImageView  iv_urgentype04=helper.getView(R.id.iv_urgentype04);
                if (item.getUrgentType()==1){
                    iv_urgentype04.setBackgroundResource(R.mipmap.bq_pt);
                }else if (item.getUrgentType()==2){
                    iv_urgentype04.setBackgroundResource(R.mipmap.bq_jj);
                }else if (item.getUrgentType()==3){
                    iv_urgentype04.setBackgroundResource(R.mipmap.bq_tj);
                }
                TextView tv_overrule = helper.getView(R.id.tv_overrule);
                // An overrule count of 2 shows the label as "驳回×2"; a count of 0 or less hides the
                // label.
                if (item.getOverrule() > 0) {
                    tv_overrule.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_overrule, "驳回×" + item.getOverrule());
                } else {
                    tv_overrule.setVisibility(View.GONE);
                }
                break;
            case 5:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_remark, item.getSRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());
                // Unlike type 4, this type always shows the counter, even when the count is 0.
                helper.setText(R.id.tv_overrule, "驳回×" + item.getOverrule());
                break;
            // Types 6 and 7 fill only the date, title and bottom text.
            case 6:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_bottom, item.getBottom());
                break;
            case 7:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_bottom, item.getBottom());

                break;
            case 8:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_remark, item.getSRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());
                ImageView  iv_urgentype08=helper.getView(R.id.iv_urgentype08);
                break;
        }
    }

    /**
     * Stores the callback used by type 3 rows and replaces any callback registered earlier.
     */
    public void OnPaidanClicked(onPaidanClick onPaidanClick) {
        this.onPaidanClick = onPaidanClick;
    }

    /**
     * Implemented by the host screen; cuiban gets the adapter position of the row whose tv_cuiban
     * was tapped.
     */
    public interface onPaidanClick {
        void cuiban(int position);
    }
}
