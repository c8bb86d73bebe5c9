/*
 * Renders task records in one of two layouts chosen by each record's item type, and both layouts
 * show the title, creation date, remark and an urgency badge. The permission list passed at
 * construction decides which action views appear. On type 1 rows, the work_dailytask_dispatch and
 * work_dailytask_invalid entries control tv_paidan and tv_biaojiwuxiao. On type 2 rows, tv_jiedan
 * appears only when work_dailytask_ordertaking is permitted and the logged-in user's id is found
 * in the record's executor string. A callback with paidan and gaipai can be registered through
 * OnPaidanClicked.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.ImageView;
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

public class EquipmentRWLBMaintain01Adapter extends BaseMultiItemQuickAdapter<EquipmentMaintain01Obj.ObjectBean.RecordsBean,BaseViewHolder> {
    /**
     * Permission entries that convert matches by code; the list starts empty and is replaced by
     * the constructor argument.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1=new  ArrayList<>();
    public EquipmentRWLBMaintain01Adapter(List<EquipmentMaintain01Obj.ObjectBean.RecordsBean> data, List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        super(data);
        // Types 1 and 2 are the only ones registered, and convert has no branch for any other
        // type.
        addItemType(1,R.layout.rwlb_main_one_item);
        addItemType(2,R.layout.rwlb_maintain_two_item);
        this.menuChildList1=menuChildList;
    }

    @Override
    protected void convert( BaseViewHolder helper,  EquipmentMaintain01Obj.ObjectBean.RecordsBean item) {
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tv_title,item.getSType());
                helper.setText(R.id.tv_createdate,item.getCreateDate());
                helper.setText(R.id.tv_remark,item.getSRemark());
                TextView tv_paidan=helper.getView(R.id.tv_paidan);
                TextView tv_biaojiwuxiao=helper.getView(R.id.tv_biaojiwuxiao);

                ImageView iv_urgentype = helper.getView(R.id.iv_urgentype);
                // Urgency values 1, 2 and 3 pick three badge images; any other value leaves the
                // badge background unchanged.
                if (item.getUrgentType() == 1) {  //普通
                    iv_urgentype.setBackgroundResource(R.mipmap.bq_pt);
                } else if (item.getUrgentType() == 2) {    //紧急
                    iv_urgentype.setBackgroundResource(R.mipmap.bq_jj);
                } else if (item.getUrgentType() == 3) {
                    iv_urgentype.setBackgroundResource(R.mipmap.bq_tj);    //特急
                }

                // Every entry is checked against both codes. A code missing from the list leaves
                // its view's visibility as the layout set it, and a code listed twice takes the
                // permission of its last entry.
                for (int i = 0; i < menuChildList1.size(); i++) {
                        if(menuChildList1.get(i).getCode().equals("work_dailytask_dispatch")){
                            if(menuChildList1.get(i).getPermission()!=0){
                                tv_paidan.setVisibility(View.VISIBLE);
                            }else {
                                tv_paidan.setVisibility(View.GONE);
                            }
                        }
                        if(menuChildList1.get(i).getCode().equals("work_dailytask_invalid")){
                            if(menuChildList1.get(i).getPermission()!=0){
                                tv_biaojiwuxiao.setVisibility(View.VISIBLE);
                            }else {
                                tv_biaojiwuxiao.setVisibility(View.GONE);
                            }
                        }
                }
                break;
            case 2:
                helper.setText(R.id.tv_title,item.getSType());
                helper.setText(R.id.tv_createdate,item.getCreateDate());
                helper.setText(R.id.tv_remark,item.getSRemark());
                String executor = item.getExecutor();
                // Id of the logged-in user, compared against the record's executor string.
                String userId = ConstantParser.getUserLocalObj().getUserId();

                ImageView iv_urgentype2 = helper.getView(R.id.iv_urgentype);
                if (item.getUrgentType() == 1) {  //普通
                    iv_urgentype2.setBackgroundResource(R.mipmap.bq_pt);
                } else if (item.getUrgentType() == 2) {    //紧急
                    iv_urgentype2.setBackgroundResource(R.mipmap.bq_jj);
                } else if (item.getUrgentType() == 3) {
                    iv_urgentype2.setBackgroundResource(R.mipmap.bq_tj);    //特急
                }

                TextView tv_jiedan=helper.getView(R.id.tv_jiedan);
                LinearLayout ll_head=helper.getView(R.id.ll_head);
                // flag is true when userId appears as a whole id inside the executor string.
                boolean flag = StringUtils.containsId(executor, userId);
                // tv_jiedan shows and ll_head hides only when the ordertaking entry has a non-zero
                // permission and flag is true. For example, permission 1 with the user absent from
                // executor shows ll_head instead; without that entry neither view changes.
                for (int i = 0; i < menuChildList1.size(); i++) {

                    if(menuChildList1.get(i).getCode().equals("work_dailytask_ordertaking")){
                        if(menuChildList1.get(i).getPermission()!=0&&flag){
                            tv_jiedan.setVisibility(View.VISIBLE);
                            ll_head.setVisibility(View.GONE);
                        }else {
                            tv_jiedan.setVisibility(View.GONE);
                            ll_head.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Stays null until OnPaidanClicked sets it.
     */
    private onPaidanClick onPaidanClick;

    public void OnPaidanClicked(EquipmentRWLBMaintain01Adapter.onPaidanClick onPaidanClick){
        this.onPaidanClick = onPaidanClick;
    }

    /**
     * Each method receives the adapter position of the row it concerns.
     */
    public interface onPaidanClick {
        void paidan(int position);
        void gaipai(int position);
    }
}
