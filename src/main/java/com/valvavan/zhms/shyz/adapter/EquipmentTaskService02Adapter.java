/*
 * Binds repair-service records into a RecyclerView list where each record's item type selects its
 * row layout; the constructor maps twelve type codes onto eight layouts. The base adapter calls
 * convert for each row as it is bound. convert fills the common text fields and picks an urgency
 * icon, and for types 1, 2 and 3 it shows or hides action buttons by scanning the menu permission
 * list given at construction. For types 2 and 3 the button also depends on whether the logged-in
 * user's id appears in the record's executor list. The one outward callback, tuidan, fires from a
 * type-1 row once a listener has been set through OnPaidanClicked.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentTaskServiceObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows are chosen by the item type each RecordsBean reports to BaseMultiItemQuickAdapter. Any type
 * bound in convert must first be registered in the constructor, or there is no layout to inflate.
 */
public class EquipmentTaskService02Adapter extends BaseMultiItemQuickAdapter<EquipmentTaskServiceObj.ObjectBean.RecordsBean, com.chad.library.adapter.base.BaseViewHolder> {
    /**
     * Receives the type-1 click through tuidan. It stays null until OnPaidanClicked is called, and
     * every click path checks for null first.
     */
    private onPaidanClick onPaidanClick;
    /**
     * Menu entries whose code and permission fields decide which action buttons appear. The
     * constructor replaces the initial empty list with the caller's list, so convert reads the
     * caller's list as it is when each row binds.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    /*****
     * 初始化adapter,加载不同布局
     */
    public EquipmentTaskService02Adapter(List<EquipmentTaskServiceObj.ObjectBean.RecordsBean> data,List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        // Hands the record list to the base adapter, which then owns it for item counts and
        // positions.
        super(data);
        addItemType(1, R.layout.equipment_task_service_one_item);
        addItemType(2, R.layout.equipment_task_service_two_item);
        addItemType(3, R.layout.equipment_task_main_three_item);
        addItemType(4, R.layout.equipment_task_main_for_item);
        addItemType(5, R.layout.equipment_task_main_five_item);
        addItemType(6, R.layout.equipment_task_main_six_item);
        // Types 7, 11 and 12 share one layout and one binding branch, as do types 8, 9 and 10. A
        // new code that reuses a layout needs both an entry here and a case label in convert.
        addItemType(7, R.layout.equipment_task_main_siven_item);
        addItemType(11, R.layout.equipment_task_main_siven_item);
        addItemType(12, R.layout.equipment_task_main_siven_item);
        addItemType(8, R.layout.equipment_task_main_eght_item);
        addItemType(9, R.layout.equipment_task_main_eght_item);
        addItemType(10, R.layout.equipment_task_main_eght_item);
        this.menuChildList1 =menuChildList;
    }

    /**
     * 设置数据
     */
    @Override
    protected void convert(final BaseViewHolder helper, final EquipmentTaskServiceObj.ObjectBean.RecordsBean item) {
        // Each case rebinds a recycled view holder, so any view whose visibility is set
        // conditionally must be set on both branches. Otherwise a row could show the state left by
        // a record bound to that holder before.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_phone, item.getPhone());
                helper.setText(R.id.tv_address_info, item.getAddressInfo());
                helper.setText(R.id.tv_sremark, item.getSRemark());
                TextView  tv_paidan= helper.getView(R.id.tv_paidan);
                TextView  tv_biaojiwuxiao= helper.getView(R.id.tv_biaojiwuxiao);
                ImageView iv_urgentype = helper.getView(R.id.iv_urgentype);
                // An empty urgency value skips the icon block. Otherwise the value is parsed as an
                // integer: 1, 2 and 3 each select their own icon, and any other number hides the
                // image. For example, "2" gives bq_jj and "4" gives GONE. A non-numeric value
                // makes parseInt throw NumberFormatException. The same pattern repeats in every
                // case below.
                if (!String.valueOf(item.getUrgentType()).equals("")) {
                    iv_urgentype.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.getUrgentType().toString()) == 1) {
                        iv_urgentype.setBackgroundResource(R.mipmap.bq_pt);
                    } else if (Integer.parseInt(item.getUrgentType().toString()) == 2) {
                        iv_urgentype.setBackgroundResource(R.mipmap.bq_jj);
                    } else if (Integer.parseInt(item.getUrgentType().toString()) == 3) {
                        iv_urgentype.setBackgroundResource(R.mipmap.bq_tj);
                    }else { iv_urgentype.setVisibility(View.GONE);}
                }

                // Every menu entry is scanned, not just the first match. If two entries share a
                // code, the last one decides visibility. If no entry has the code, the button
                // keeps the visibility it already had.
                for (int i = 0; i < menuChildList1.size(); i++) {
                    if (menuChildList1.get(i).getCode().equals("work_repairservice_dispatch")) {
                        // A permission of zero hides the button. Any other value, negative
                        // included, shows it.
                        if (menuChildList1.get(i).getPermission() != 0) {
                            tv_paidan.setVisibility(View.VISIBLE);
                        } else {
                            tv_paidan.setVisibility(View.GONE);
                        }
                    }
                    if (menuChildList1.get(i).getCode().equals("work_repairservice_Invalidtag")) {
                        if (menuChildList1.get(i).getPermission() != 0) {
                            tv_biaojiwuxiao.setVisibility(View.VISIBLE);
                        } else {
                            tv_biaojiwuxiao.setVisibility(View.GONE);
                        }
                    }
                }
                TextView tv_repaircount = helper.getView(R.id.tv_repaircount);
                // A repair count of zero hides the label. A count of 3 is shown as "第3次报修".
                if(item.getRepairCount()!=0){
                    tv_repaircount.setVisibility(View.VISIBLE);
                    tv_repaircount.setText("第"+item.getRepairCount()+"次报修");
                }else {
                    tv_repaircount.setVisibility(View.GONE);
                }
                // A new listener is attached on every bind, replacing the one from the record this
                // holder showed before. The closure captures the current item, so the id sent is
                // always the bound record's.
                tv_biaojiwuxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPaidanClick != null) {
                            // getLayoutPosition is read at click time, not bind time, so the
                            // position reflects the row's place when it is tapped.
                            onPaidanClick.tuidan(helper.getLayoutPosition(),item.getId());
                        }
                    }
                });
                break;
            case 2:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_phone, item.getPhone());
                helper.setText(R.id.tv_address_info, item.getAddressInfo());
                helper.setText(R.id.tv_sremark, item.getSRemark());
                TextView  tv_jiedan= helper.getView(R.id.tv_jiedan);

                // The executor string and the local user id decide below whether this user may act
                // on the record.
                String executor = item.getExecutor();
                // Reads the logged-in user from ConstantParser on every type-2 bind. The value is
                // not cached in the adapter.
                String userId = ConstantParser.getUserLocalObj().getUserId();
                ImageView iv_urgentype1 = helper.getView(R.id.iv_urgentype);

                if (!String.valueOf(item.getUrgentType()).equals("")) {
                    iv_urgentype1.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.getUrgentType().toString()) == 1) {
                        iv_urgentype1.setBackgroundResource(R.mipmap.bq_pt);
                    } else if (Integer.parseInt(item.getUrgentType().toString()) == 2) {
                        iv_urgentype1.setBackgroundResource(R.mipmap.bq_jj);
                    } else if (Integer.parseInt(item.getUrgentType().toString()) == 3) {
                        iv_urgentype1.setBackgroundResource(R.mipmap.bq_tj);
                    }else { iv_urgentype1.setVisibility(View.GONE);}
                }
                // The executor text is split on commas, so a user id "12" does not match an
                // executor "112,5".
                boolean contains = StringUtils.containsId(executor, userId);
                for (int i = 0; i < menuChildList1.size(); i++) {
                    if (menuChildList1.get(i).getCode().equals("work_repairservice_implement")) {
                        // The button needs both a nonzero permission and the user's presence among
                        // the executors. If either fails, it is hidden.
                        if (menuChildList1.get(i).getPermission() != 0&&contains) {
                            tv_jiedan.setVisibility(View.VISIBLE);
                        } else {
                            tv_jiedan.setVisibility(View.GONE);
                        }
                    }
                }
                TextView tv_repaircount1 = helper.getView(R.id.tv_repaircount);
                if(item.getRepairCount()!=0){
                    tv_repaircount1.setVisibility(View.VISIBLE);
                    tv_repaircount1.setText("第"+item.getRepairCount()+"次报修");
                }else {
                    tv_repaircount1.setVisibility(View.GONE);
                }
                break;
            case 3:

                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_phone, item.getPhone());
                helper.setText(R.id.tv_address_info,  item.getAddressInfo());
                helper.setText(R.id.tv_sremark, item.getSRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());
                TextView tv_not_submit= helper.getView(R.id.tv_not_submit);
                // An isSubmit of exactly 1 hides the status label, so its text is set but not
                // seen. Any other value, 0 or otherwise, shows the label with the not-submitted
                // text.
                if(item.getIsSubmit()==1){
                    helper.setText(R.id.tv_not_submit, "今日已提交");
                    tv_not_submit.setVisibility(View.GONE);
                }else {
                    tv_not_submit.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_not_submit, "今日未提交");
                }

                ImageView iv_urgentype02 = helper.getView(R.id.iv_urgentype02);
                if (!String.valueOf(item.getUrgentType()).equals("")) {
                    iv_urgentype02.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.getUrgentType().toString()) == 1) {
                        iv_urgentype02.setBackgroundResource(R.mipmap.bq_pt);
                    } else if (Integer.parseInt(item.getUrgentType().toString()) == 2) {
                        iv_urgentype02.setBackgroundResource(R.mipmap.bq_jj);
                    } else if (Integer.parseInt(item.getUrgentType().toString()) == 3) {
                        iv_urgentype02.setBackgroundResource(R.mipmap.bq_tj);
                    }else { iv_urgentype02.setVisibility(View.GONE);}
                }
                TextView  tv_cuiban= helper.getView(R.id.tv_cuiban);
                // The same whole-id test as in type 2, with the same null behaviour.
                boolean contains1 = StringUtils.containsId(item.getExecutor(), ConstantParser.getUserLocalObj().getUserId());
                for (int i = 0; i < menuChildList1.size(); i++) {
                    if (menuChildList1.get(i).getCode().equals("work_repairservice_reminder")) {
                        // The reminder button is shown only when the user has the permission and
                        // is not one of the record's executors, the reverse of the executor test
                        // in type 2.
                        if (menuChildList1.get(i).getPermission() != 0 && !contains1) {
                            tv_cuiban.setVisibility(View.VISIBLE);
                        } else {
                            tv_cuiban.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 4:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_phone, item.getPhone());
                helper.setText(R.id.tv_address_info,  item.getAddressInfo());
                helper.setText(R.id.tv_sremark, item.getSRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());
                TextView tv_overrule = helper.getView(R.id.tv_overrule);
                // An overrule count of zero hides the label. A count of 2 shows "驳回×2".
                if(item.getOverrule()!=0){
                    tv_overrule.setVisibility(View.VISIBLE);
                    tv_overrule.setText("驳回×"+item.getOverrule());
                }else {
                    tv_overrule.setVisibility(View.GONE);
                }
                ImageView iv_urgentype04 = helper.getView(R.id.iv_urgentype04);
                if (!String.valueOf(item.getUrgentType()).equals("")) {
                    iv_urgentype04.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.getUrgentType().toString()) == 1) {
                        iv_urgentype04.setBackgroundResource(R.mipmap.bq_pt);
                    } else if (Integer.parseInt(item.getUrgentType().toString()) == 2) {
                        iv_urgentype04.setBackgroundResource(R.mipmap.bq_jj);
                    } else if (Integer.parseInt(item.getUrgentType().toString()) == 3) {
                        iv_urgentype04.setBackgroundResource(R.mipmap.bq_tj);
                    }else {iv_urgentype04.setVisibility(View.GONE);}
                }
                break;
            case 5:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_phone, item.getPhone());
                helper.setText(R.id.tv_address_info,  item.getAddressInfo());
                helper.setText(R.id.tv_sremark, item.getSRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());
                ImageView iv_urgentype05 = helper.getView(R.id.iv_urgentype05);
                if (!String.valueOf(item.getUrgentType()).equals("")) {
                    iv_urgentype05.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.getUrgentType().toString()) == 1) {
                        iv_urgentype05.setBackgroundResource(R.mipmap.bq_pt);
                    } else if (Integer.parseInt(item.getUrgentType().toString()) == 2) {
                        iv_urgentype05.setBackgroundResource(R.mipmap.bq_jj);
                    } else if (Integer.parseInt(item.getUrgentType().toString()) == 3) {
                        iv_urgentype05.setBackgroundResource(R.mipmap.bq_tj);
                    }else { iv_urgentype05.setVisibility(View.GONE);}
                }
                // Here the overrule text is written with no zero check and no visibility change,
                // so a count of 0 renders as "驳回×0". Types 7, 11, 12 and 8, 9, 10 do the same.
                helper.setText(R.id.tv_overrule,"驳回×"+item.getOverrule());
                break;
            // Type 6 binds only the common fields and the urgency icon, with no count, overrule or
            // button logic.
            case 6:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_phone, item.getPhone());
                helper.setText(R.id.tv_address_info,  item.getAddressInfo());
                helper.setText(R.id.tv_sremark, item.getSRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());
                ImageView iv_urgentype06 = helper.getView(R.id.iv_urgentype06);
                if (!String.valueOf(item.getUrgentType()).equals("")) {
                    iv_urgentype06.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.getUrgentType().toString()) == 1) {
                        iv_urgentype06.setBackgroundResource(R.mipmap.bq_pt);
                    } else if (Integer.parseInt(item.getUrgentType().toString()) == 2) {
                        iv_urgentype06.setBackgroundResource(R.mipmap.bq_jj);
                    } else if (Integer.parseInt(item.getUrgentType().toString()) == 3) {
                        iv_urgentype06.setBackgroundResource(R.mipmap.bq_tj);
                    }else { iv_urgentype06.setVisibility(View.GONE);}
                }
                break;
            case 7:
            case 11:
            case 12:
                // This branch serves three type codes that share one layout, so the view ids used
                // here must exist in that layout.
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_phone, item.getPhone());
                helper.setText(R.id.tv_address_info, item.getAddressInfo());
                helper.setText(R.id.tv_sremark, item.getSRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());
                ImageView iv_urgentype07 = helper.getView(R.id.iv_urgentype07);
                if (!String.valueOf(item.getUrgentType()).equals("")) {
                    iv_urgentype07.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.getUrgentType().toString()) == 1) {
                        iv_urgentype07.setBackgroundResource(R.mipmap.bq_pt);
                    } else if (Integer.parseInt(item.getUrgentType().toString()) == 2) {
                        iv_urgentype07.setBackgroundResource(R.mipmap.bq_jj);
                    } else if (Integer.parseInt(item.getUrgentType().toString()) == 3) {
                        iv_urgentype07.setBackgroundResource(R.mipmap.bq_tj);
                    }else { iv_urgentype07.setVisibility(View.GONE);}
                }
                helper.setText(R.id.tv_overrule,"驳回×"+item.getOverrule());
                // A new star adapter and a horizontal LinearLayoutManager are built on every bind,
                // replacing whatever this holder's nested list held before. The star list always
                // matches the current record's evaluation level.
                RecyclerView rv_pingjia =helper.getView(R.id.rv_pingjia);
                EquipmentStarAdapter starAdapter = new EquipmentStarAdapter(mContext, item.getEvaluationStarLevel());
                LinearLayoutManager starLayoutManager = new LinearLayoutManager(mContext);
                starLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_pingjia.setLayoutManager(starLayoutManager);
                rv_pingjia.setAdapter(starAdapter);
                break;
            case 8:
            case 9:
            case 10:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getSType());
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_phone, item.getPhone());
                helper.setText(R.id.tv_address_info, item.getAddressInfo());
                helper.setText(R.id.tv_sremark, item.getSRemark());
                helper.setText(R.id.tv_bottom, item.getBottom());
                // In the layout shared by types 8, 9 and 10, the urgency image is looked up by the
                // id iv_urgentype07, so that id has to exist in that layout.
                ImageView iv_urgentype08 = helper.getView(R.id.iv_urgentype07);
                if (!String.valueOf(item.getUrgentType()).equals("")) {
                    iv_urgentype08.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.getUrgentType().toString()) == 1) {
                        iv_urgentype08.setBackgroundResource(R.mipmap.bq_pt);
                    } else if (Integer.parseInt(item.getUrgentType().toString()) == 2) {
                        iv_urgentype08.setBackgroundResource(R.mipmap.bq_jj);
                    } else if (Integer.parseInt(item.getUrgentType().toString()) == 3) {
                        iv_urgentype08.setBackgroundResource(R.mipmap.bq_tj);
                    }else { iv_urgentype08.setVisibility(View.GONE);}
                }
                helper.setText(R.id.tv_overrule,"驳回×"+item.getOverrule());
                // The same zero-hides rule as in types 1 and 2 applies to the repair count here.
                TextView tv_repaircount2 = helper.getView(R.id.tv_repaircount);
                if(item.getRepairCount()!=0){
                    tv_repaircount2.setVisibility(View.VISIBLE);
                    tv_repaircount2.setText("第"+item.getRepairCount()+"次报修");
                }else {
                    tv_repaircount2.setVisibility(View.GONE);
                }
                break;
            // Item types that no case names leave the holder's views exactly as inflated or last
            // bound.
            default:
                break;
        }
    }

    /**
     * Stores a single listener. A later call replaces the earlier one, and passing null turns the
     * type-1 click into a no-op.
     */
    public void OnPaidanClicked(onPaidanClick listener) {
        this.onPaidanClick = listener;
    }

    /**
     * Callback for the type-1 row action. It receives the adapter layout position at click time
     * and the record's id.
     */
    public interface onPaidanClick {
        void tuidan(int position,int id);
    }
}
