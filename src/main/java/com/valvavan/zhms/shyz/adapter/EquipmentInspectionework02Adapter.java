/*
 * Binds inspection work records into one of five row layouts, chosen by view type 1, 2, 3, 4 or 6.
 * Each bind fills the text fields and, for types 2 to 4, a nested grid of executors. Whether an
 * action label shows depends on inputs that each bind reads afresh: the permission entries passed
 * to the constructor, matched by code, and the current user id from ConstantParser, compared with
 * the record's operator id and executor ids. The permission list is held by reference, so the
 * caller's later changes to it show on rows bound afterwards.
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
import com.valvavan.zhms.shyz.bean.EquipmentInspectionTwoWorkObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.common.ConstantParser;

import java.util.ArrayList;
import java.util.List;

public class EquipmentInspectionework02Adapter extends BaseMultiItemQuickAdapter<EquipmentInspectionTwoWorkObj.ObjectBean.RecordsBean, BaseViewHolder> {
    private OnJieDanLicked onPaidanClick;
    /**
     * Replaced by the constructor's list itself, not a copy. Each permission loop scans every
     * entry, so if codes repeat, the last matching entry decides.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();


    /**
     * Registers one layout per view type. The base adapter picks the layout from each record's
     * item type, so a record whose type is not listed here has no layout in this adapter.
     */
    public EquipmentInspectionework02Adapter(List<EquipmentInspectionTwoWorkObj.ObjectBean.RecordsBean> data, List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        super(data);
        addItemType(1, R.layout.equipment_one_item);
        addItemType(2, R.layout.equipment_two_item);
        addItemType(3, R.layout.equipment_one_item03);
        addItemType(4, R.layout.equipment_one_item04);
        addItemType(6, R.layout.equipment_six_item);

        menuChildList1 = menuChildList;
    }

    @Override
    protected void convert(BaseViewHolder helper, final EquipmentInspectionTwoWorkObj.ObjectBean.RecordsBean item) {
        // Holders are recycled, so a view that a branch does not set keeps whatever the previous
        // row put there.
        switch (helper.getItemViewType()) {

            case 1:
                helper.setText(R.id.tv_inspectionname, item.getInspectionName());
                helper.setText(R.id.tv_createdate, String.valueOf(item.getCreateDate()));
                helper.setText(R.id.tv_starttime, item.getStartTime());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_executorcount, String.valueOf(item.getExecutorCount()));
                TextView tv = helper.getView(R.id.tv_paidan);

                // A permission of 0 hides the label with GONE and any other value shows it. If no
                // entry carries the dispatch code, the label keeps the visibility left by the
                // recycled holder.
                for (int i = 0; i < menuChildList1.size(); i++) {
                    if (menuChildList1.get(i).getCode().equals("work_Inspection_dispatch")) {
                        if (menuChildList1.get(i).getPermission() != 0) {
                            tv.setVisibility(View.VISIBLE);
                        } else {
                            tv.setVisibility(View.GONE);
                        }
                    }

                }
                break;
            case 2:
                // Unlike type 1, the create date is passed straight to setText without
                // String.valueOf.
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                // A null name clears the name left by the recycled row.
                if(item.getInspectionName()!=null){
                    helper.setText(R.id.tv_inspectionname, item.getInspectionName());
                } else {
                    helper.setText(R.id.tv_inspectionname, "");
                }
                helper.setText(R.id.tv_starttime, item.getStartTime());
                helper.setText(R.id.tv_content, item.getContent());
                RecyclerView rv = helper.getView(R.id.rv_zxr);
                List<EquipmentInspectionTwoWorkObj.ObjectBean.RecordsBean.ExecutorBean> result = item.getExecutor();
                // An empty executor list removes the adapter, so the nested list shows nothing.
                if (result.size() > 0) {
                    // A new nested adapter is built on every bind, laying the executors out two
                    // per row.
                    EquipmentGaipai02Adapter equipmentZXRAAdapter = new EquipmentGaipai02Adapter(R.layout.cruiser_gaipai_item);
                    rv.setLayoutManager(new GridLayoutManager(mContext, 2));
                    rv.setAdapter(equipmentZXRAAdapter);
                    equipmentZXRAAdapter.setNewData(result);
                } else {
                    rv.setAdapter(null);
                }
                TextView tvGaipai = helper.getView(R.id.tv_gaipai);



                // The id is parsed with Integer.parseInt below, so an id that is not a decimal
                // integer throws NumberFormatException during binding.
                String userId = ConstantParser.getUserLocalObj().getUserId();
                boolean show = String.valueOf(item.getOperateUserId()).contains(String.valueOf(userId));
                boolean isOperator = false;
                boolean isFlag = false;
                // Example: an operator id of 42 and a user id of "42" make isOperator true.
                if (item.getOperateUserId() == Integer.parseInt(String.valueOf(userId))) {
                    isOperator = true;
                } else {
                    isOperator = false;
                }
                // isFlag becomes true if any executor's user id equals the current user. With no
                // executors it stays false.
                if (result.size() > 0) {
                    // set once any executor matches the current user
                    for (int i = 0; i < result.size(); i++) {
                        int executors = result.get(i).getUserId();
                        if (Integer.parseInt(String.valueOf(userId)) == executors) {
                            isFlag = true;
                        }

                    }

                } else {
                    isFlag = false;
                }
                // Operator status is checked before executor status. Example: user 42, operator 7
                // and executors [42, 9] give isOperator false and isFlag true, so the implement
                // permission decides and the label reads "接单". A user who is the operator gets
                // "改派" under the dispatch permission. Anyone else gets INVISIBLE, which, unlike
                // GONE, keeps the label's space in the row.
                if (isOperator == true) {
                    for (int i = 0; i < menuChildList1.size(); i++) {
                        if (menuChildList1.get(i).getCode().equals("work_Inspection_dispatch")) {
                            if (menuChildList1.get(i).getPermission() != 0) {
                                tvGaipai.setVisibility(View.VISIBLE);
                                tvGaipai.setText("改派");
                            } else {
                                tvGaipai.setVisibility(View.INVISIBLE);
                            }

                        }

                    }

                } else if (isFlag == true) {
                    for (int i = 0; i < menuChildList1.size(); i++) {
                        if (menuChildList1.get(i).getCode().equals("work_Inspection_implement")) {
                            if (menuChildList1.get(i).getPermission() != 0) {
                                tvGaipai.setVisibility(View.VISIBLE);
                                tvGaipai.setText("接单");
                            } else {
                                tvGaipai.setVisibility(View.INVISIBLE);
                            }

                        }

                    }
                } else {
                    tvGaipai.setVisibility(View.INVISIBLE);
                }
                break;
            case 3:
                helper.setText(R.id.tv_patrolname, item.getInspectionName());
                helper.setText(R.id.tv_patroltime, item.getStartTime());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_bottomcontent, item.getBottomContent());
                // The executors go into a two-column grid through EquipmentJiedanAdapter03. An
                // empty list detaches the adapter so no stale names show.
                RecyclerView rv_ywc = helper.getView(R.id.rv_ywc);
                List<EquipmentInspectionTwoWorkObj.ObjectBean.RecordsBean.ExecutorBean> result1 = item.getExecutor();
                if (result1.size() > 0) {
                    EquipmentJiedanAdapter03 equipmentJiedanAdapter02 = new EquipmentJiedanAdapter03(R.layout.cruiser_gaipai_item);
                    rv_ywc.setLayoutManager(new GridLayoutManager(mContext, 2));
                    rv_ywc.setAdapter(equipmentJiedanAdapter02);
                    equipmentJiedanAdapter02.setNewData(result1);
                } else {
                    rv_ywc.setAdapter(null);
                }
                TextView tv_gaipai = helper.getView(R.id.tv_gaipai03);
                String UserId = ConstantParser.getUserLocalObj().getUserId();
                boolean show1 = String.valueOf(item.getOperateUserId()).contains(String.valueOf(UserId));
                boolean isOperator03 = false;
                boolean isFlag03 = false;
                // Runs the same operator and executor tests as type 2, with the same
                // NumberFormatException if the id is not numeric.
                if (item.getOperateUserId() == Integer.parseInt(String.valueOf(UserId))) {
                    isOperator03 = true;
                } else {
                    isOperator03 = false;
                }
                if (result1.size() > 0) {
                    // set once any executor matches the current user
                    for (int i = 0; i < result1.size(); i++) {
                        int executors = result1.get(i).getUserId();
                        if (Integer.parseInt(String.valueOf(UserId)) == executors) {
                            isFlag03 = true;
                        }

                    }

                } else {
                    isFlag03 = false;
                }
                // Here the dispatch branch needs the user to be both the operator and an executor,
                // while an executor alone falls to the implement branch. Every branch in this
                // chain sets the label to GONE; only its text differs.
                if (isOperator03 == true && isFlag03 == true) {
                    for (int i = 0; i < menuChildList1.size(); i++) {
                        if (menuChildList1.get(i).getCode().equals("work_Inspection_dispatch")) {
                            if (menuChildList1.get(i).getPermission() != 0) {
                                tv_gaipai.setVisibility(View.GONE);
                                tv_gaipai.setText("改派");
                            } else {
                                tv_gaipai.setVisibility(View.GONE);
                            }

                        }

                    }
                } else if (isFlag03 == true) {
                    for (int i = 0; i < menuChildList1.size(); i++) {
                        if (menuChildList1.get(i).getCode().equals("work_Inspection_implement")) {
                            if (menuChildList1.get(i).getPermission() != 0) {
                                tv_gaipai.setVisibility(View.GONE);
                                tv_gaipai.setText("接单");
                            } else {
                                tv_gaipai.setVisibility(View.GONE);
                            }

                        }

                    }

                } else {
                    tv_gaipai.setVisibility(View.GONE);
                }
                break;
            case 4:
                LinearLayout llHead = helper.getView(R.id.ll_head);
                TextView tvQianDao = helper.getView(R.id.tv_qiandao);
                // An isComplete of 1 shows llHead and hides tvQianDao, and 2 does the reverse. Any
                // other value leaves both as the recycled holder had them. The permission loop
                // below may still change tvQianDao.
                if (item.getIsComplete() == 1) {
                    llHead.setVisibility(View.VISIBLE);
                    tvQianDao.setVisibility(View.GONE);
                } else if (item.getIsComplete() == 2) {
                    llHead.setVisibility(View.GONE);
                    tvQianDao.setVisibility(View.VISIBLE);
                }
                TextView tvDetail = (TextView) helper.getView(R.id.tv_head_detail);
                tvDetail.setText(item.getBottomDate() + item.getBottomContent());

                TextView status = helper.getView(R.id.tv_bottomstatus);
                // A status other than 1 or 2 clears the text.
                if (item.getBottomStatus() == 1) {
                    status.setText("正常");
                } else if (item.getBottomStatus() == 2) {
                    status.setText("异常");
                } else {
                    status.setText("");
                }

                helper.setText(R.id.tv_patrolname, item.getInspectionName());
                helper.setText(R.id.tv_starttime, item.getStartTime());
                helper.setText(R.id.tv_content, String.valueOf(item.getExecutorCount()));
                RecyclerView rv_zxr = helper.getView(R.id.rv_zxr);
                // sb collects each executor id followed by a comma, for example "12,34,". It stays
                // empty when there are no executors.
                StringBuilder sb = new StringBuilder();
                List result2 = item.getExecutor();
                if (result2.size() > 0) {
                    EquipmentInspectionDetailAdapter equipmentZXRAAdapter1 = new EquipmentInspectionDetailAdapter(R.layout.equipment_inspection_detail_item);
                    // The nested list here is one column wide and uses the detail item layout.
                    rv_zxr.setLayoutManager(new GridLayoutManager(mContext, 1));
                    rv_zxr.setAdapter(equipmentZXRAAdapter1);
                    equipmentZXRAAdapter1.setNewData(result2);
                    for (int i = 0; i < result2.size(); i++) {
                        int resultId = ((EquipmentInspectionTwoWorkObj.ObjectBean.RecordsBean.ExecutorBean) result2.get(i)).getUserId();
                        sb.append(resultId + ",");
                    }
                } else {
                    rv_zxr.setAdapter(null);
                }
                // Example: sb "12,34," becomes ",12,34,", which contains ",34," for user "34" but
                // not ",3," for user "3". With no executors the string is just ",", so no user
                // matches.
                String userInformationId = ConstantParser.getUserLocalObj().getUserId();
                // match whole ids in the comma-separated list
                boolean show2 = ("," + sb.toString()).contains("," + userInformationId + ",");
                // tvQianDao shows only when all three hold: a nonzero implement permission,
                // isComplete not equal to 1, and the user among the executors. Without an
                // implement entry, the visibility set by the isComplete check stands.
                for (int i = 0; i < menuChildList1.size(); i++) {
                    if (menuChildList1.get(i).getCode().equals("work_Inspection_implement")) {
                        if (menuChildList1.get(i).getPermission() != 0) {
                            if (item.getIsComplete() != 1 && show2 == true) {
                                tvQianDao.setVisibility(View.VISIBLE);
                            } else {
                                tvQianDao.setVisibility(View.GONE);
                            }
                        } else {
                            tvQianDao.setVisibility(View.GONE);
                        }
                    }
                }


                break;
            case 6:

                // Type 6 fills text fields only, with no executor list and no action labels.
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_inspectionname, item.getInspectionName());
                helper.setText(R.id.tv_starttime, item.getStartTime());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_executorcount, String.valueOf(item.getExecutorCount()));
                break;

        }

    }

    /**
     * Row-action callback keyed by position. OnJiedanClicked stores one instance, replacing any
     * earlier one.
     */
    public interface OnJieDanLicked {
        void JieShouGongdan(int position);
    }

    public void OnJiedanClicked(OnJieDanLicked paidanClick) {
        this.onPaidanClick = paidanClick;
    }
}
