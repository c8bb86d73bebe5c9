/*
 * Binds a list of service task records to RecyclerView rows, choosing one of eight row layouts by
 * each record's item type. Each branch fills the shared text fields, an urgency badge and any
 * extras for that type. The menu permission list given at construction decides which action
 * buttons type 1, 2 and 3 rows show. For types 2 and 3 that is combined with whether the signed-in
 * user's id appears in the record's executor text. Rows of types 7, 11 and 12 also build a nested
 * horizontal star list, and a listener can be stored through OnPaidanClicked.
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
 * The multi-item base adapter takes each row's view type from the number the record reports as its
 * item type, so records must report one of the types registered in the constructor to get a layout
 * and a binding branch.
 */
public class EquipmentTaskServiceAdapter extends BaseMultiItemQuickAdapter<EquipmentTaskServiceObj.ObjectBean.RecordsBean, BaseViewHolder> {

    /**
     * Holds the callback set through OnPaidanClicked; it stays null until that method is called.
     */
    private onPaidanClick onPaidanClick;
    /**
     * Menu entries carry a code and a permission number; the initializer is replaced by the
     * constructor argument, so the caller's list itself is read on every bind.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean>  menuChildList1 = new ArrayList<>();

    public EquipmentTaskServiceAdapter(List<EquipmentTaskServiceObj.ObjectBean.RecordsBean> data, List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1) {
        // Hands the record list to the base adapter, which uses it as the adapter's data.
        super(data);
        // Each addItemType call maps an item type number to a layout; convert later switches on
        // that same number through getItemViewType.
        addItemType(1,R.layout.equipment_task_service_one_item);
        addItemType(2,R.layout.equipment_task_service_two_item);
        addItemType(3,R.layout.equipment_task_main_three_item);
        addItemType(4,R.layout.equipment_task_main_for_item);
        addItemType(5,R.layout.equipment_task_main_five_item);
        addItemType(6,R.layout.equipment_task_main_six_item);
        addItemType(7,R.layout.equipment_task_main_siven_item);
        // Types 11 and 12 reuse the type 7 layout and share its binding branch in convert.
        addItemType(11,R.layout.equipment_task_main_siven_item);
        addItemType(12,R.layout.equipment_task_main_siven_item);
        // Types 8, 9 and 10 likewise share one layout and one binding branch.
        addItemType(8,R.layout.equipment_task_main_eght_item);
        addItemType(9,R.layout.equipment_task_main_eght_item);
        addItemType(10,R.layout.equipment_task_main_eght_item);
        this.menuChildList1 = menuChildList1;
    }

    /**
     * Runs each time a holder is bound to a record. Holders are recycled, so any view whose text
     * or visibility a branch leaves untouched keeps what the layout or the previously bound record
     * set.
     */
    @Override
    protected void convert(BaseViewHolder helper, EquipmentTaskServiceObj.ObjectBean.RecordsBean item) {
        // The holder's view type equals the record's item type, so this picks the branch that
        // matches the inflated layout; a type with no case here gets no fields filled.
        switch (helper.getItemViewType()){
            // Type 1 rows carry two permission-gated buttons and no bottom text.
            case 1:
                helper.setText(R.id.tv_createdate,item.getCreateDate());
                helper.setText(R.id.tv_title,item.getSType());
                helper.setText(R.id.tv_name,item.getName());
                helper.setText(R.id.tv_phone,item.getPhone());
                helper.setText(R.id.tv_address_info,item.getAddressInfo());
                helper.setText(R.id.tv_sremark,item.getSRemark());
                // Both buttons are only shown or hidden by the permission loop below; no click
                // handling is attached in this method.
                TextView tv_paidan = helper.getView(R.id.tv_paidan);
                TextView tv_biaojiwuxiao = helper.getView(R.id.tv_biaojiwuxiao);
                ImageView iv_urgentype = helper.getView(R.id.iv_urgentype);
                // urgency badge; unknown values hide it
                if (!String.valueOf(item.getUrgentType()).equals("")){
                    // Visibility is set back to visible first, so a recycled badge hidden for an
                    // earlier unknown value reappears when a known value arrives.
                    iv_urgentype.setVisibility(View.VISIBLE);
                    // The value is converted to text and parsed as an int for each comparison, so
                    // its text must be a decimal integer; for example "2" selects bq_jj, while "4"
                    // reaches the else and hides the badge.
                    if (Integer.parseInt(item.getUrgentType().toString())== 1){
                        iv_urgentype.setBackgroundResource(R.mipmap.bq_pt);
                    }else if (Integer.parseInt(item.getUrgentType().toString())== 2){
                        iv_urgentype.setBackgroundResource(R.mipmap.bq_jj);
                    }else if (Integer.parseInt(item.getUrgentType().toString())== 3){
                        iv_urgentype.setBackgroundResource(R.mipmap.bq_tj);
                    }else {
                        iv_urgentype.setVisibility(View.GONE);
                    }
                }

                // Every entry is scanned without stopping at a match, so a duplicated code lets
                // the last entry decide; with no matching code or an empty list, the button keeps
                // its current visibility.
                for (int i = 0; i < menuChildList1.size(); i++) {
                    // Codes are matched by exact, case-sensitive string equality.
                    if (menuChildList1.get(i).getCode().equals("work_repairservice_dispatch")){
                        if (menuChildList1.get(i).getPermission() != 0){
                            tv_paidan.setVisibility(View.VISIBLE);
                        }else {
                            tv_paidan.setVisibility(View.GONE);
                        }
                    }
                    // This check is separate from the dispatch check, so each entry can set at
                    // most one of the two buttons.
                    if (menuChildList1.get(i).getCode().equals("work_repairservice_Invalidtag")){
                        if (menuChildList1.get(i).getPermission() != 0){
                            tv_biaojiwuxiao.setVisibility(View.VISIBLE);
                        }else {
                            tv_biaojiwuxiao.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // Type 2 rows have a single accept button, gated by permission and by executor
            // membership.
            case 2:
                helper.setText(R.id.tv_createdate,item.getCreateDate());
                helper.setText(R.id.tv_title,item.getSType());
                helper.setText(R.id.tv_name,item.getName());
                helper.setText(R.id.tv_phone,item.getPhone());
                helper.setText(R.id.tv_address_info,item.getAddressInfo());
                helper.setText(R.id.tv_sremark,item.getSRemark());
                TextView tv_jiedan = helper.getView(R.id.tv_jiedan);
                String executor = item.getExecutor();
                // The user id is read from the locally stored user object at bind time, so a
                // change of user shows only once rows are rebound.
                String userId = ConstantParser.getUserLocalObj().getUserId();
                ImageView iv_urgentype02 = helper.getView(R.id.iv_urgentype);
                if (!String.valueOf(item.getUrgentType()).equals("")){
                    iv_urgentype02.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.getUrgentType().toString())== 1){
                        iv_urgentype02.setBackgroundResource(R.mipmap.bq_pt);
                    }else if (Integer.parseInt(item.getUrgentType().toString())== 2){
                        iv_urgentype02.setBackgroundResource(R.mipmap.bq_jj);
                    }else if (Integer.parseInt(item.getUrgentType().toString())== 3){
                        iv_urgentype02.setBackgroundResource(R.mipmap.bq_tj);
                    }else {
                        iv_urgentype02.setVisibility(View.GONE);
                    }
                }
                // This tests the executor text as a comma-separated list of ids. For example,
                // executor "101,205" with userId "205" gives true. The accept button then needs both a non-zero
                // permission and this match. executor must be non-null here.
                boolean b = StringUtils.containsId(executor, userId);
                for (int i = 0; i < menuChildList1.size(); i++) {
                    if (menuChildList1.get(i).getCode().equals("work_repairservice_implement")){
                        // For example, permission 1 with the user listed shows the button, while
                        // permission 1 without the user, or permission 0, hides it.
                        if (menuChildList1.get(i).getPermission() != 0 && b == true){
                            tv_jiedan.setVisibility(View.VISIBLE);
                        }else {
                            tv_jiedan.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // Type 3 adds bottom text, a daily submission label and a reminder button.
            case 3:
                helper.setText(R.id.tv_createdate,item.getCreateDate());
                helper.setText(R.id.tv_title,item.getSType());
                helper.setText(R.id.tv_name,item.getName());
                helper.setText(R.id.tv_phone,item.getPhone());
                helper.setText(R.id.tv_address_info,item.getAddressInfo());
                helper.setText(R.id.tv_sremark,item.getSRemark());
                helper.setText(R.id.tv_bottom,item.getBottom());
                TextView tv_not_submit = helper.getView(R.id.tv_not_submit);
                // When isSubmit is 1 the label text is set but the view is hidden, so only the
                // "not submitted today" text for other values ever shows.
                if (item.getIsSubmit() == 1){
                    helper.setText(R.id.tv_not_submit,"今日已提交");
                    tv_not_submit.setVisibility(View.GONE);
                }else {
                    tv_not_submit.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_not_submit,"今日未提交");
                }
                // This layout's badge uses the id iv_urgentype02, unlike the types 1 and 2
                // layouts.
                ImageView iv_urgentype03 = helper.getView(R.id.iv_urgentype02);
                if (!String.valueOf(item.getUrgentType()).equals("")){
                    iv_urgentype03.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.getUrgentType().toString())== 1){
                        iv_urgentype03.setBackgroundResource(R.mipmap.bq_pt);
                    }else if (Integer.parseInt(item.getUrgentType().toString())== 2){
                        iv_urgentype03.setBackgroundResource(R.mipmap.bq_jj);
                    }else if (Integer.parseInt(item.getUrgentType().toString())== 3){
                        iv_urgentype03.setBackgroundResource(R.mipmap.bq_tj);
                    }else {
                        iv_urgentype03.setVisibility(View.GONE);
                    }
                }

                TextView tv_cuiban = helper.getView(R.id.tv_cuiban);
                // This is the same executor test as type 2, but here the result gates the reminder
                // button the other way round.
                boolean b1 = StringUtils.containsId(item.getExecutor(), ConstantParser.getUserLocalObj().getUserId());
                for (int i = 0; i < menuChildList1.size(); i++) {
                    if (menuChildList1.get(i).getCode().equals("work_repairservice_reminder")){
                        // The button shows only for a non-zero permission when the user is not an
                        // executor; with executor "101,205" and permission 1, user "300" sees it
                        // and user "205" does not.
                        if (menuChildList1.get(i).getPermission() != 0 && b1 != true){
                            tv_cuiban.setVisibility(View.VISIBLE);
                        }else {
                            tv_cuiban.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            // Type 4 shows the rejection count button only when the count is non-zero.
            case 4:
                helper.setText(R.id.tv_createdate,item.getCreateDate());
                helper.setText(R.id.tv_title,item.getSType());
                helper.setText(R.id.tv_name,item.getName());
                helper.setText(R.id.tv_phone,item.getPhone());
                helper.setText(R.id.tv_address_info,item.getAddressInfo());
                helper.setText(R.id.tv_sremark,item.getSRemark());
                helper.setText(R.id.tv_bottom,item.getBottom());
                TextView tv_overrule = helper.getView(R.id.tv_overrule);
                // For example, an overrule of 2 yields the label "驳回×2", and 0 hides the view.
                if (item.getOverrule() != 0){
                    tv_overrule.setVisibility(View.VISIBLE);
                    tv_overrule.setText("驳回×"+item.getOverrule());
                }else {
                    tv_overrule.setVisibility(View.GONE);
                }

                ImageView iv_urgentype04 = helper.getView(R.id.iv_urgentype04);
                if (!String.valueOf(item.getUrgentType()).equals("")){
                    iv_urgentype04.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.getUrgentType().toString())== 1){
                        iv_urgentype04.setBackgroundResource(R.mipmap.bq_pt);
                    }else if (Integer.parseInt(item.getUrgentType().toString())== 2){
                        iv_urgentype04.setBackgroundResource(R.mipmap.bq_jj);
                    }else if (Integer.parseInt(item.getUrgentType().toString())== 3){
                        iv_urgentype04.setBackgroundResource(R.mipmap.bq_tj);
                    }else {
                        iv_urgentype04.setVisibility(View.GONE);
                    }
                }
                break;
            // Type 5 writes the rejection label without the zero check used by type 4.
            case 5:
                helper.setText(R.id.tv_createdate,item.getCreateDate());
                helper.setText(R.id.tv_title,item.getSType());
                helper.setText(R.id.tv_name,item.getName());
                helper.setText(R.id.tv_phone,item.getPhone());
                helper.setText(R.id.tv_address_info,item.getAddressInfo());
                helper.setText(R.id.tv_sremark,item.getSRemark());
                helper.setText(R.id.tv_bottom,item.getBottom());
                ImageView iv_urgentype05 = helper.getView(R.id.iv_urgentype05);
                if (!String.valueOf(item.getUrgentType()).equals("")){
                    iv_urgentype05.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.getUrgentType().toString())== 1){
                        iv_urgentype05.setBackgroundResource(R.mipmap.bq_pt);
                    }else if (Integer.parseInt(item.getUrgentType().toString())== 2){
                        iv_urgentype05.setBackgroundResource(R.mipmap.bq_jj);
                    }else if (Integer.parseInt(item.getUrgentType().toString())== 3){
                        iv_urgentype05.setBackgroundResource(R.mipmap.bq_tj);
                    }else {
                        iv_urgentype05.setVisibility(View.GONE);
                    }
                }
                // The label is written whatever the count, including "驳回×0", and its visibility is
                // left as the layout or the previous bind set it.
                helper.setText(R.id.tv_overrule,"驳回×"+item.getOverrule());

                break;
            // Type 6 binds only the shared fields, bottom text and badge.
            case 6:
                helper.setText(R.id.tv_createdate,item.getCreateDate());
                helper.setText(R.id.tv_title,item.getSType());
                helper.setText(R.id.tv_name,item.getName());
                helper.setText(R.id.tv_phone,item.getPhone());
                helper.setText(R.id.tv_address_info,item.getAddressInfo());
                helper.setText(R.id.tv_sremark,item.getSRemark());
                helper.setText(R.id.tv_bottom,item.getBottom());
                ImageView iv_urgentype06 = helper.getView(R.id.iv_urgentype06);
                if (!String.valueOf(item.getUrgentType()).equals("")){
                    iv_urgentype06.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.getUrgentType().toString())== 1){
                        iv_urgentype06.setBackgroundResource(R.mipmap.bq_pt);
                    }else if (Integer.parseInt(item.getUrgentType().toString())== 2){
                        iv_urgentype06.setBackgroundResource(R.mipmap.bq_jj);
                    }else if (Integer.parseInt(item.getUrgentType().toString())== 3){
                        iv_urgentype06.setBackgroundResource(R.mipmap.bq_tj);
                    }else {
                        iv_urgentype06.setVisibility(View.GONE);
                    }
                }
                break;
            // These three types fall through to one branch because they share a layout.
            case 7:
            case 11:
            case 12:
                helper.setText(R.id.tv_createdate,item.getCreateDate());
                helper.setText(R.id.tv_title,item.getSType());
                helper.setText(R.id.tv_name,item.getName());
                helper.setText(R.id.tv_phone,item.getPhone());
                helper.setText(R.id.tv_address_info,item.getAddressInfo());
                helper.setText(R.id.tv_sremark,item.getSRemark());
                helper.setText(R.id.tv_bottom,item.getBottom());
                ImageView iv_urgentype07 = helper.getView(R.id.iv_urgentype07);
                if (!String.valueOf(item.getUrgentType()).equals("")){
                    iv_urgentype07.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.getUrgentType().toString())== 1){
                        iv_urgentype07.setBackgroundResource(R.mipmap.bq_pt);
                    }else if (Integer.parseInt(item.getUrgentType().toString())== 2){
                        iv_urgentype07.setBackgroundResource(R.mipmap.bq_jj);
                    }else if (Integer.parseInt(item.getUrgentType().toString())== 3){
                        iv_urgentype07.setBackgroundResource(R.mipmap.bq_tj);
                    }else {
                        iv_urgentype07.setVisibility(View.GONE);
                    }
                }
                // As in type 5, the label is always written and its visibility is not changed.
                helper.setText(R.id.tv_overrule,"驳回×"+item.getOverrule());
                RecyclerView rv_pingjia07 = helper.getView(R.id.rv_pingjia);

                // A new star adapter and layout manager are created on every bind, given the
                // context and the record's star level, so a reused holder's nested list is
                // replaced each time.
                EquipmentStarAdapter equipmentStarAdapter = new EquipmentStarAdapter(mContext,item.getEvaluationStarLevel());
                LinearLayoutManager linearLayoutManager07 = new LinearLayoutManager(mContext);
                // Horizontal orientation places the nested star items in a single row.
                linearLayoutManager07.setOrientation(RecyclerView.HORIZONTAL);
                rv_pingjia07.setLayoutManager(linearLayoutManager07);
                rv_pingjia07.setAdapter(equipmentStarAdapter);
                break;
            case 8:
            case 9:
            case 10:
                helper.setText(R.id.tv_createdate,item.getCreateDate());
                helper.setText(R.id.tv_title,item.getSType());
                // These types bind only the date, type, remark and bottom text; the remark goes to
                // tv_remark instead of the tv_sremark used by the other layouts.
                helper.setText(R.id.tv_remark,item.getSRemark());
                helper.setText(R.id.tv_bottom,item.getBottom());
                ImageView iv_urgentype08 = helper.getView(R.id.iv_urgentype08);
                if (!String.valueOf(item.getUrgentType()).equals("")){
                    iv_urgentype08.setVisibility(View.VISIBLE);
                    if (Integer.parseInt(item.getUrgentType().toString())== 1){
                        iv_urgentype08.setBackgroundResource(R.mipmap.bq_pt);
                    }else if (Integer.parseInt(item.getUrgentType().toString())== 2){
                        iv_urgentype08.setBackgroundResource(R.mipmap.bq_jj);
                    }else if (Integer.parseInt(item.getUrgentType().toString())== 3){
                        iv_urgentype08.setBackgroundResource(R.mipmap.bq_tj);
                    }else {
                        iv_urgentype08.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }


    /**
     * Callback contract with two actions, each receiving the adapter position of the row it
     * concerns.
     */
    public interface onPaidanClick{
        void paidan(int position);
        void gaipai(int position);
    }
    /**
     * Stores the listener in the field, replacing any earlier one; passing null clears it.
     */
    public void OnPaidanClicked(onPaidanClick onPaidanClick){
        this.onPaidanClick = onPaidanClick;
    }
}
