/*
 * Renders patrol records as a multi-type list, picking each row's layout from the record's item
 * type and filling it in convert. Rows of types 2, 3, 4, 5 and 6 embed a two-column grid of the
 * record's executors, built with a fresh nested adapter on every bind. For types 2 and 3, the
 * action button's text and visibility come from comparing the logged-in user id from
 * ConstantParser with the record's operator id and executor ids, followed by a lookup of the
 * matching code in the permission list given to the constructor. Type 1 uses that list only to
 * show or hide tv_paidan. Types 4 and 5 show a progress bar and one of two bottom panels.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.CruiserMainOneObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.common.ConstantParser;

import java.util.ArrayList;
import java.util.List;

public class CruiserMain01Adapter extends BaseMultiItemQuickAdapter<CruiserMainOneObj.ObjectBean.RecordsBean, BaseViewHolder> {
    /**
     * Holds the listener stored by OnPaidanClicked and stays null until one is registered.
     */
    private onPaidanClick onPaidanClick;

    /**
     * Holds the permission entries that convert searches by code. The constructor overwrites the
     * empty initial list with its argument, which must be non-null for types 1, 2 and 3 because
     * their loops call size() on it.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    /**
     * Each addItemType call maps a record's item type to a layout. Types 4 and 5 share
     * cruisermain_view_item04 and are bound by the same branch. The permission list is kept by
     * reference, not copied, so changes the caller makes to it show up on the next bind.
     */
    public CruiserMain01Adapter(List<CruiserMainOneObj.ObjectBean.RecordsBean> data, List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> permission) {
        super(data);
        addItemType(1,R.layout.cruiser_one_item);
        addItemType(2,R.layout.cruiser_two_item);
        addItemType(3,R.layout.cruiser_yijiedan_item);
        addItemType(6,R.layout.cruiser_six_item);
        addItemType(4,R.layout.cruisermain_view_item04);
        addItemType(5,R.layout.cruisermain_view_item04);
        menuChildList1 = permission;
    }

    @Override
    protected void convert(BaseViewHolder helper, CruiserMainOneObj.ObjectBean.RecordsBean item) {
        // Every branch ends with break. The only exception is case 4, which has no statements of
        // its own and falls into case 5's binding.
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tv_patrolname,item.getPatrolName());
                helper.setText(R.id.tv_createdate,item.getCreateDate());
                helper.setText(R.id.tv_patroltime,item.getPatrolTime());
                helper.setText(R.id.executorcount,String.valueOf(item.getExecutorCount()));
                helper.setText(R.id.tv_content,item.getContent());
                LinearLayout ll_willoverdue = helper.getView(R.id.ll_willoverdue);
                TextView tv_paidan = helper.getView(R.id.tv_paidan);
                // ll_willoverdue is shown only when willOverdue is exactly 1. A value of 0 or any
                // other number hides it with GONE, so it takes no space in the row.
                if(item.getWillOverdue()==1){
                    ll_willoverdue.setVisibility(View.VISIBLE);
                }else {
                    ll_willoverdue.setVisibility(View.GONE);
                }
                // Every entry coded work_patrol_dispatch sets tv_paidan, so with duplicate entries
                // the last one wins. With no such entry, the button keeps whatever visibility the
                // layout or an earlier bound record left. getCode() must be non-null for every
                // entry, since equals is called on it.
                for(int i =0;i<menuChildList1.size();i++){
                    if(menuChildList1.get(i).getCode().equals("work_patrol_dispatch")){
                        if(menuChildList1.get(i).getPermission()!=0){
                            tv_paidan.setVisibility(View.VISIBLE);
                        }else {
                            tv_paidan.setVisibility(View.GONE);
                        }
                    }
                }
                break;
            case 2:
                helper.setText(R.id.tv_patrolname,item.getPatrolName());
                helper.setText(R.id.tv_patroltime,item.getPatrolTime());
                helper.setText(R.id.tv_createdate,item.getCreateDate());
                helper.setText(R.id.tv_content,item.getContent());
                RecyclerView recyclerView = helper.getView(R.id.rv_zxr);
                List<CruiserMainOneObj.ObjectBean.RecordsBean.ExecutorBean> executor = item.getExecutor();
             // executor must not be null. With an empty list the two-column nested grid is
             // cleared.
             if(executor.size()>0) {
                    // A new nested adapter and GridLayoutManager are created on every bind, so a
                    // recycled row never shows the executors of the record it held before.
                    CruiserGaipaiAdapter cruiserGaipaiAdapter = new CruiserGaipaiAdapter(R.layout.cruiser_gaipai_item);
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                    recyclerView.setAdapter(cruiserGaipaiAdapter);
                    cruiserGaipaiAdapter.setNewData(executor);
                } else {
                    recyclerView.setAdapter(null);
                }
                TextView tv_gaipai = helper.getView(R.id.tv_gaipai);

                // The user id is a String and must parse as a decimal int, because
                // Integer.parseInt below throws NumberFormatException otherwise.
                String userId = ConstantParser.getUserLocalObj().getUserId();
                boolean userReporterUserId = false;
                //判断当前用户id和填报人id是否相等
                if (String.valueOf(item.getOperateUserId()).contains(userId)) {
                    userReporterUserId = true;
                } else {
                    userReporterUserId = false;
                }
                // Here the reporter flag is decided by exact numeric equality. For example,
                // operator id 12 with user id "12" gives true, while operator id 123 with user id
                // "12" gives false.
                if(item.getOperateUserId()==Integer.parseInt(userId)){
                    userReporterUserId = true;
                }else {
                    userReporterUserId = false;
                }
                //判断当前用户是否是执行人
                boolean isExectulor = false;
                // isExectulor becomes true if any executor's userId equals the current user. The
                // loop keeps scanning after a match, which doesn't change the result.
                if (executor.size() > 0) {
                    for (int j = 0; j < executor.size(); j++) {
                        int user = executor.get(j).getUserId();
                        if (Integer.parseInt(userId) == user) {
                            isExectulor = true;
                        }
                    }
                } else {
                    isExectulor = false;
                }
                // Reporter status is checked first, so a user who is both reporter and executor
                // gets 改派 instead of 接受工单. A user in neither role gets INVISIBLE, which keeps the
                // button's space in the layout.
                if (userReporterUserId == true) {//改派
                    // As with tv_paidan, the last entry coded work_patrol_dispatch decides.
                    // Without one, tv_gaipai keeps its previous visibility and text, which may
                    // come from a recycled row.
                    for (int i = 0; i < menuChildList1.size(); i++) {
                        if (menuChildList1.get(i).getCode().equals("work_patrol_dispatch")) {
                            if (menuChildList1.get(i).getPermission() != 0) {
                                tv_gaipai.setVisibility(View.VISIBLE);
                                tv_gaipai.setText("改派");
                            } else {
                                tv_gaipai.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else if (isExectulor == true) {//执行人显示接受工单
                    // Executors are checked against work_patrol_execute, a code separate from the
                    // dispatch one used for reporters.
                    for (int i = 0; i < menuChildList1.size(); i++) {
                        if (menuChildList1.get(i).getCode().equals("work_patrol_execute")) {
                            if (menuChildList1.get(i).getPermission() != 0) {
                                tv_gaipai.setVisibility(View.VISIBLE);
                                tv_gaipai.setText("接受工单");
                            } else {
                                tv_gaipai.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                } else {
                    tv_gaipai.setVisibility(View.INVISIBLE);
                }

                break;
            case 3:
                helper.setText(R.id.tv_patrolname,item.getPatrolName());
                helper.setText(R.id.tv_patroltime,item.getPatrolTime());
                // create_date is the bottom date followed by a fixed suffix. A null date is
                // printed as the text null by string concatenation.
                helper.setText(R.id.create_date,item.getBottomDate() + " 您已接单");
                // String.valueOf turns a null content into the text null instead of passing null
                // to setText.
                helper.setText(R.id.tv_content, String.valueOf(item.getContent()));
                helper.setText(R.id.tv_createdate,item.getCreateDate());
                RecyclerView rv_zxr02 = helper.getView(R.id.rv_zxr02);
                List<CruiserMainOneObj.ObjectBean.RecordsBean.ExecutorBean> executor1 = item.getExecutor();
                if(executor1.size()>0) {
                    // The executor grid works the same way as in type 2 rows: a fresh adapter and
                    // a two-column grid on every bind.
                    CruiserGaipaiAdapter cruiserGaipaiAdapter02 = new CruiserGaipaiAdapter(R.layout.cruiser_gaipai_item);
                    rv_zxr02.setLayoutManager(new GridLayoutManager(mContext, 2));
                    rv_zxr02.setAdapter(cruiserGaipaiAdapter02);
                    cruiserGaipaiAdapter02.setNewData(executor1);
                } else {
                    rv_zxr02.setAdapter(null);
                }
                TextView tv_gaipai03 = helper.getView(R.id.tv_gaipai03);

                // This is the same user-id parsing rule as type 2: a non-numeric id makes
                // Integer.parseInt throw.
                String userId03 = ConstantParser.getUserLocalObj().getUserId();
                boolean userReporterUserId03 = false;

                //判断当前用户id和填报人id是否相等
                if (String.valueOf(item.getOperateUserId()).contains(userId03)) {
                    userReporterUserId03 = true;
                } else {
                    userReporterUserId03 = false;
                }
                // Exact numeric equality with the operator id decides the reporter flag, as in
                // type 2.
                if(item.getOperateUserId()==Integer.parseInt(userId03)){
                    userReporterUserId03 = true;
                }else {
                    userReporterUserId03 = false;
                }
                //判断当前用户是否是执行人
                boolean isExectulor03 = false;
                if (executor1.size() > 0) {
                    for (int j = 0; j < executor1.size(); j++) {
                        int user = executor1.get(j).getUserId();
                        if (Integer.parseInt(userId03) == user) {
                            isExectulor03 = true;
                        }
                    }
                } else {
                    isExectulor03 = false;
                }

                // Type 3 rows check the inspection codes work_Inspection_dispatch and
                // work_Inspection_implement instead of type 2's patrol codes, and the executor
                // label is 接单. The precedence is the same: the reporter is checked before the
                // executor.
                if (userReporterUserId03 == true) {//改派
                    for (int i = 0; i < menuChildList1.size(); i++) {
                        if (menuChildList1.get(i).getCode().equals("work_Inspection_dispatch")) {
                            if (menuChildList1.get(i).getPermission() != 0) {
                                tv_gaipai03.setVisibility(View.VISIBLE);
                                tv_gaipai03.setText("改派");
                            } else {
                                tv_gaipai03.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else if (isExectulor03 == true) {//执行人显示
                    for (int i = 0; i < menuChildList1.size(); i++) {
                        if (menuChildList1.get(i).getCode().equals("work_Inspection_implement")) {
                            if (menuChildList1.get(i).getPermission() != 0) {
                                tv_gaipai03.setVisibility(View.VISIBLE);
                                tv_gaipai03.setText("接单");
                            } else {
                                tv_gaipai03.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                } else {
                    tv_gaipai03.setVisibility(View.INVISIBLE);
                }
                LinearLayout ll_willoverdue2 =helper.getView(R.id.ll_willoverdue);

                // This follows the same overdue rule as type 1: the view is visible only when
                // willOverdue is exactly 1, and is GONE otherwise.
                if(item.getWillOverdue()==1){
                    ll_willoverdue2.setVisibility(View.VISIBLE);
                }else {
                    ll_willoverdue2.setVisibility(View.GONE);
                }

                break;
            case 6:
                // Type 6 shows only the name, dates and the executor grid, with no action button
                // and no permission lookup.
                helper.setText(R.id.tv_patrolname,item.getPatrolName());
                helper.setText(R.id.tv_createdate,item.getCreateDate());
                helper.setText(R.id.tv_patroltime,item.getPatrolTime());
                RecyclerView recyclerView5 = helper.getView(R.id.rv_zxr06);
                List<CruiserMainOneObj.ObjectBean.RecordsBean.ExecutorBean> executor5 = item.getExecutor();
                if(executor5.size()>0) {
                    CruiserGaipaiAdapter cruiserGaipaiAdapter5 = new CruiserGaipaiAdapter(R.layout.cruiser_gaipai_item);
                    recyclerView5.setLayoutManager(new GridLayoutManager(mContext, 2));
                    recyclerView5.setAdapter(cruiserGaipaiAdapter5);
                    cruiserGaipaiAdapter5.setNewData(executor5);
                } else {
                    recyclerView5.setAdapter(null);
                }
                break;
            case 4:
            case 5:
                RecyclerView recyclerView4 = helper.getView(R.id.rv_xlz);
                List<CruiserMainOneObj.ObjectBean.RecordsBean.ExecutorBean> executor4 = item.getExecutor();
                if(executor4.size()>0) {
                    // Types 4 and 5 fill the grid with CruiserBase04Adapter instead of
                    // CruiserGaipaiAdapter, while reusing the same item layout.
                    CruiserBase04Adapter cruiserGaipaiAdapter = new CruiserBase04Adapter(R.layout.cruiser_gaipai_item);
                    recyclerView4.setLayoutManager(new GridLayoutManager(mContext, 2));
                    recyclerView4.setAdapter(cruiserGaipaiAdapter);
                    cruiserGaipaiAdapter.setNewData(executor4);
                } else {
                    recyclerView4.setAdapter(null);
                }
                helper.setText(R.id.tv_patrolname,item.getPatrolName());//巡更点名字
                helper.setText(R.id.tv_patroltime,item.getPatrolTime());//巡更时间
                ProgressBar progressBar04 = helper.getView(R.id.pb_jindu);
                progressBar04.setProgress(1);
                String content = item.getContent();
              // Content must be a decimal number string: null throws NullPointerException and
              // other text throws NumberFormatException. It is treated as a fraction, so "0.5"
              // gives progress 50, and the cast truncates, so "0.359" gives 35.9 and then 35.
              double result = Double.parseDouble(content);
                progressBar04.setProgress((int) (result*100));
                RelativeLayout rl_sbzt = helper.getView(R.id.rl_sbzt);
                RelativeLayout rl_sbyc = helper.getView(R.id.rl_sbyc);
                // bottomStatus 2 shows rl_sbyc and hides rl_sbzt. Status 1 and every other value
                // show rl_sbzt, so unknown statuses fall back to it.
                int bottomStatus = item.getBottomStatus();
                if (bottomStatus==1){
                    rl_sbzt.setVisibility(View.VISIBLE);
                    rl_sbyc.setVisibility(View.GONE);
                }else if (bottomStatus==2){
                    rl_sbzt.setVisibility(View.GONE);
                    rl_sbyc.setVisibility(View.VISIBLE);
                }else {
                    rl_sbzt.setVisibility(View.VISIBLE);
                    rl_sbyc.setVisibility(View.GONE);
                }
                // Both panels get the same text, the bottom date followed directly by the bottom
                // content with no separator, so whichever panel is visible shows it.
                helper.setText(R.id.tv_zc_bottomcontent,item.getBottomDate()+item.getBottomContent());
                helper.setText(R.id.tv_yc_bottomContent,item.getBottomDate()+item.getBottomContent());
                break;



        }

    }

    /**
     * Callback interface whose gaipai and paidan methods each take an item position.
     * OnPaidanClicked stores the implementation in the field.
     */
    public interface onPaidanClick{
    void gaipai(int position);
    void paidan(int position);
}

    /**
     * Replaces any listener stored earlier, and passing null clears it.
     */
    public void OnPaidanClicked( onPaidanClick protocolListener) {
        onPaidanClick = protocolListener;
}

}
