/*
 * Binds inspection records to list rows whose layout is picked by each record's item type, and
 * decides for each row which action button shows. The record's own fields fill the text views. For
 * types 2, 3 and 6, the record's executor list feeds a nested two-column grid that has its own
 * adapter. Button visibility comes from two inputs read on every bind: the menu permission list
 * passed to the constructor, and the current user's id from ConstantParser. That id is compared
 * with the record's operator id and with its executors' ids.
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
import com.valvavan.zhms.shyz.bean.EquipmentInspectioOneObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.common.ConstantParser;

import java.util.ArrayList;
import java.util.List;

public class EquipmentInspection01Adapter extends BaseMultiItemQuickAdapter<EquipmentInspectioOneObj.ObjectBean.RecordsBean, BaseViewHolder> {

    /**
     * Listener slot filled by OnPaidanClicked; it stays null until a caller registers one.
     */
    private onPaidanClick onPaidanClick;

    public void OnPaidanClicked(onPaidanClick onPaidanClick) {
        this.onPaidanClick = onPaidanClick;
    }

    /**
     * Menu entries with a code and a permission flag, scanned by code in convert to decide button
     * visibility. The constructor replaces this empty list with the caller's list by reference, so
     * later changes the caller makes to that list are seen on the next bind.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    /**
     * 构造方法
     */
    public EquipmentInspection01Adapter(List<EquipmentInspectioOneObj.ObjectBean.RecordsBean> data, List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList11) {
        super(data);
        // Each record's item type selects one of these layouts, and the same numbers are the case
        // labels in convert.
        addItemType(1, R.layout.equipment_one_item);
        addItemType(2, R.layout.equipment_two_item);
        addItemType(3, R.layout.equipment_one_item03);
        addItemType(4, R.layout.equipment_one_item04);
        addItemType(6, R.layout.equipment_six_item);
        this.menuChildList1 = menuChildList11;
    }

    @Override
    protected void convert(BaseViewHolder holder, EquipmentInspectioOneObj.ObjectBean.RecordsBean item) {
        switch (holder.getItemViewType()) {
            case 1:
                holder.setText(R.id.tv_inspectionname, item.getInspectionName());
                holder.setText(R.id.tv_createdate, String.valueOf(item.getCreateDate()));
                holder.setText(R.id.tv_starttime, item.getStartTime());
                holder.setText(R.id.tv_content, item.getContent());
                holder.setText(R.id.tv_executorcount, String.valueOf(item.getExecutorCount()));
                TextView tv_paidan = holder.getView(R.id.tv_paidan);
                // Every entry with code work_Inspection_dispatch is checked, so if there are
                // duplicates the last one decides. If no entry matches, the dispatch button keeps
                // whatever visibility the layout or an earlier binding left on this recycled view.
                for (int i = 0; i < menuChildList1.size(); i++) {
                    if (menuChildList1.get(i).getCode().equals("work_Inspection_dispatch")) {
                        if (menuChildList1.get(i).getPermission() != 0) {
                            tv_paidan.setVisibility(View.VISIBLE);
                        } else {
                            tv_paidan.setVisibility(View.GONE);
                        }
                    }
                }
                LinearLayout ll_willoverdue = holder.getView(R.id.ll_willoverdue);
                // Only the value 1 shows the overdue-warning strip; 0 or any other value hides it.
                if (item.getWillOverdue() == 1) {
                    ll_willoverdue.setVisibility(View.VISIBLE);
                } else {
                    ll_willoverdue.setVisibility(View.GONE);
                }
                break;
            case 2:
                holder.setText(R.id.tv_createdate, item.getCreateDate());
                holder.setText(R.id.tv_inspectionname, item.getInspectionName());
                holder.setText(R.id.tv_starttime, item.getStartTime());
                holder.setText(R.id.tv_content, item.getContent());
                RecyclerView rv_zxr = holder.getView(R.id.rv_zxr);
                List<EquipmentInspectioOneObj.ObjectBean.RecordsBean.ExecutorBean> executor = item.getExecutor();//执行人
                // The executor list must not be null. When it is empty the grid's adapter is
                // cleared.
                if (executor.size() > 0) {
                    // A new inner adapter and layout manager are built on each bind, so a recycled
                    // row never shows the previous record's executors.
                    EquipmentGaipaiAdapter equipmentGaipaiAdapter = new EquipmentGaipaiAdapter(R.layout.cruiser_gaipai_item);
                    rv_zxr.setLayoutManager(new GridLayoutManager(mContext, 2));
                    rv_zxr.setAdapter(equipmentGaipaiAdapter);
                    equipmentGaipaiAdapter.setNewData(executor);
                } else {
                    rv_zxr.setAdapter(null);
                }
                TextView tv_gaipai = holder.getView(R.id.tv_gaipai);
                boolean add = false;
                boolean add2 = false;

                // The stored user id is a string and is parsed with Integer.parseInt for each
                // comparison, so a non-numeric id throws NumberFormatException here. Example: id
                // "12" with operator id 12 sets add, marking the user as the dispatcher.
                String userId = ConstantParser.getUserLocalObj().getUserId();
                boolean contains = String.valueOf(item.getOperateUserId()).contains(userId);
                if (item.getOperateUserId() == Integer.parseInt(userId)) {
                    add = true;
                }
                // add2 is set when at least one executor's id equals the current user's id.
                if (executor.size() > 0) {
                    for (int k = 0; k < executor.size(); k++) {
                        int userId1 = executor.get(k).getUserId();
                        if (Integer.parseInt(userId) == userId1) {
                            add2 = true;
                        }
                    }
                }
                // The dispatcher role wins over the executor role, so a user who is both sees the
                // reassign label and needs the dispatch permission for it. Only a user who is just
                // an executor is checked against the implement permission. INVISIBLE rather than
                // GONE keeps the button's space, so the row does not shift between records.
                if (add) {//如果是派单人
                    for (int i = 0; i < menuChildList1.size(); i++) {
                        if (menuChildList1.get(i).getCode().equals("work_Inspection_dispatch")) {
                            if (menuChildList1.get(i).getPermission() != 0) {
                                tv_gaipai.setVisibility(View.VISIBLE);
                                tv_gaipai.setText("改派");
                            } else {
                                tv_gaipai.setVisibility(View.INVISIBLE);

                            }
                        }
                    }
                } else if (add2) {//不是派单人但是可以执行
                    for (int i = 0; i < menuChildList1.size(); i++) {
                        if (menuChildList1.get(i).getCode().equals("work_Inspection_implement")) {
                            if (menuChildList1.get(i).getPermission() != 0) {
                                tv_gaipai.setVisibility(View.VISIBLE);
                                tv_gaipai.setText("接单");
                            } else {
                                tv_gaipai.setVisibility(View.INVISIBLE);

                            }
                        }
                    }
                } else {//两者都不是
                    tv_gaipai.setVisibility(View.INVISIBLE);
                }

                break;
            case 3:
                holder.setText(R.id.tv_patrolname, item.getInspectionName());
                holder.setText(R.id.tv_patroltime, item.getStartTime());
                holder.setText(R.id.tv_content, item.getContent());
                holder.setText(R.id.tv_bottomcontent, item.getBottomContent());
                RecyclerView rv_ywc = holder.getView(R.id.rv_ywc);
                List<EquipmentInspectioOneObj.ObjectBean.RecordsBean.ExecutorBean> executordata = item.getExecutor();//执行人
                if (executordata.size() > 0) {
                    // Type 3 rows use EquipmentJiedanAdapter02 for the executor grid, again
                    // created fresh on each bind.
                    EquipmentJiedanAdapter02 equipReportAdapter03 = new EquipmentJiedanAdapter02(R.layout.cruiser_gaipai_item);
                    rv_ywc.setLayoutManager(new GridLayoutManager(mContext, 2));
                    rv_ywc.setAdapter(equipReportAdapter03);
                    equipReportAdapter03.setNewData(executordata);
                } else {
                    rv_ywc.setAdapter(null);
                }
                TextView tv_gaipai03 = holder.getView(R.id.tv_gaipai03);
                boolean b03 = false;
                boolean b04 = false;
                String userId03 = ConstantParser.getUserLocalObj().getUserId();
                boolean operateUserId = String.valueOf(item.getOperateUserId()).contains(userId03);
                int operateUserId1 = item.getOperateUserId();
                // b04 marks the current user as the record's operator and b03 as one of its
                // executors, computed the same way as add and add2 in type 2.
                if (operateUserId1 == (Integer.parseInt(userId03))) {
                    b04 = true;
                }
                if (executordata.size() > 0) {
                    for (int k = 0; k < executordata.size(); k++) {
                        int userId1 = executordata.get(k).getUserId();
                        if (Integer.parseInt(userId03) == userId1) {
                            b03 = true;
                        }
                    }
                }
                // Each branch ends with the button set to GONE. The branches differ only in which
                // permission entry they look up and which label they write.
                if (b04 && b03) {//如果是派单人和是执行人
                    for (int i = 0; i < menuChildList1.size(); i++) {
                        if (menuChildList1.get(i).getCode().equals("work_Inspection_dispatch")) {
                            if (menuChildList1.get(i).getPermission() != 0) {
                                tv_gaipai03.setVisibility(View.GONE);
                                tv_gaipai03.setText("改派");
                            } else {
                                tv_gaipai03.setVisibility(View.GONE);
                            }
                        }
                    }
                } else if (b03) {//是执行人
                    for (int i = 0; i < menuChildList1.size(); i++) {
                        if (menuChildList1.get(i).getCode().equals("work_Inspection_implement")) {
                            if (menuChildList1.get(i).getPermission() != 0) {
                                tv_gaipai03.setVisibility(View.GONE);
                                tv_gaipai03.setText("接单");
                            } else {
                                tv_gaipai03.setVisibility(View.GONE);
                            }
                        }
                    }
                } else {//两者都不是
                    tv_gaipai03.setVisibility(View.GONE);
                }
                break;
            case 6:
                holder.setText(R.id.tv_createdate, item.getCreateDate());
                holder.setText(R.id.tv_inspectionname, item.getInspectionName());
                holder.setText(R.id.tv_starttime, item.getStartTime());
                holder.setText(R.id.tv_content, item.getContent());
                RecyclerView rv_zxr06 = holder.getView(R.id.rv_zxr06);
                List<EquipmentInspectioOneObj.ObjectBean.RecordsBean.ExecutorBean> executor06 = item.getExecutor();//执行人
                if (executor06.size() > 0) {
                    // Type 6 rows show only text and the executor grid, built with
                    // CruiserGaipaiAdapter06. No action button is evaluated for this type.
                    CruiserGaipaiAdapter06 cruiserGaipaiAdapter = new CruiserGaipaiAdapter06(R.layout.cruiser_gaipai_item);
                    rv_zxr06.setLayoutManager(new GridLayoutManager(mContext, 2));
                    rv_zxr06.setAdapter(cruiserGaipaiAdapter);
                    cruiserGaipaiAdapter.setNewData(executor06);
                } else {
                    rv_zxr06.setAdapter(null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Row-action callback; both methods receive the row position.
     */
    public interface onPaidanClick {
        void paidan(int pos);

        void gaipai(int pos);
    }
}
