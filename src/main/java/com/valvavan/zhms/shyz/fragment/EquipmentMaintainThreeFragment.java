/*
 * Shows a paged, pull-to-refresh list of equipment repair tasks for the stored user's property,
 * fetched with the fixed filters "4" and "SBWX", and opens a task screen or a dialog when a row is
 * tapped. Every load goes through equipmentMaintain, which requests the page held in the shared
 * page field, using the stored sort and search text. Callers set page to 1 for a fresh list, and
 * load-more raises it by one. The reply's records replace the adapter contents on page 1 and are
 * appended on later pages, while pages, the server's page count, decides when load-more ends.
 * Loads start when the fragment becomes visible, in onResume, on pull-to-refresh, on load-more and
 * from coordinateChilder.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.TaskFinishOrderActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentMaintainTwo02Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.EquipmentMaintainTwo02Obj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.StringUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.BaseSwipeRefreshLayout;
import com.valvavan.zhms.shyz.witget.dialog.ShelveNewDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_equipment_maintain_one)
public class EquipmentMaintainThreeFragment extends BaseFragment {
    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    private UserLocalObj userLocalObj;
    private EquipmentMaintainTwo02Adapter equipmentMaintainTwo02Adapter;
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    private List<EquipmentMaintainTwo02Obj.ObjectBean.RecordsBean> records;
    /**
     * Passed unchanged to the adapter and to ShelveNewDialog; it stays an empty list when the
     * no-argument constructor is used.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    /**
     * page is the 1-based page last requested, and limit is the page size sent with every request.
     */
    int page =1;
    int limit =10;
    /**
     * Stays -1 until the first successful reply, meaning the page count is unknown, so load-more
     * keeps requesting pages.
     */
    int pages=-1;

    /**
     * Defaults used by every load until coordinateChilder replaces them.
     */
    private String sort = "desc";
    private String serchStr = "";

    public EquipmentMaintainThreeFragment() {
    }

    /**
     * Keeps the menu list given by the caller, so the adapter and dialog receive that list.
     */
    public EquipmentMaintainThreeFragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1) {
        this.menuChildList1 = menuChildList1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only when the tab is shown and the view is already attached, because the response
        // callback works on the injected views. Without a stored user nothing is requested. page
        // is reset, so the reply replaces the list with the first page.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                page = 1;
                equipmentMaintain(sort, serchStr);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from TaskFinishOrderActivity or the dialog shows
        // current data. page is reset, so the reply replaces the list with the first page.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            page = 1;
            equipmentMaintain(sort, serchStr);
        }
    }

    /**
     * Builds a new adapter from the records field, which holds the latest reply, replacing any
     * earlier adapter together with its load-more and click listeners. It is called for page-1
     * replies, or when no adapter exists yet.
     */
    void initRv() {
        equipmentMaintainTwo02Adapter = new EquipmentMaintainTwo02Adapter(records,menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(equipmentMaintainTwo02Adapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);
        equipmentMaintainTwo02Adapter.setEmptyView(R.layout.default_nomal, rv_equipment);

        equipmentMaintainTwo02Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with pages = 3 and page = 2, page becomes 3 and is requested. The next
                // load-more sees page == pages and ends. While pages is still -1, requests
                // continue until an empty reply ends them.
                if (pages==-1 || page!=pages) {
                    page++;
                    equipmentMaintain(sort, serchStr);
                } else {
                    equipmentMaintainTwo02Adapter.loadMoreEnd();
                }
            }
        },rv_equipment);

        equipmentMaintainTwo02Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // i indexes the adapter's rows, which hold every page loaded so far.
                List<EquipmentMaintainTwo02Obj.ObjectBean.RecordsBean> records = adapter.getData();
                EquipmentMaintainTwo02Obj.ObjectBean.RecordsBean recordsBean = records.get(i);
                String excuteToId = records.get(i).getExecutor();
                // The executor text may hold several comma-separated ids, each compared whole; the
                // operator id is compared exactly.
                String user = ConstantParser.getUserLocalObj().getUserId();
                boolean isExecutor = StringUtils.containsId(excuteToId, user);
                boolean isOperator = String.valueOf(recordsBean.getOperateUserId()).equals(user);
                // Only status 3 and status 4 rows react, and other statuses do nothing. For status
                // 3 the role decides the action. An operator who is not an executor opens the
                // finish screen with "cuiban". An executor gets the dialog, even if also the
                // operator. Someone who is neither opens the finish screen with the extra "gezhi".
                if (records.get(i).getStatus() == 3 && isOperator && !isExecutor) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("cuiban", "true");
                    intent.putExtra("maintain", "maintain");
                    startActivity(intent);
                }else if (isExecutor && recordsBean.getStatus() == 3){
                    new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, recordsBean.getId(), recordsBean.getCood(), recordsBean.getStatus(), recordsBean.getDepartmentId(),"sbwx",menuChildList1).show();
                }else if (recordsBean.getStatus() == 3 && !isExecutor && !isOperator){
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("cuiban", "true");
                    intent.putExtra("maintain", "maintain");
                    intent.putExtra("gezhi", "gezhi");
                    startActivity(intent);
                }else if (records.get(i).getStatus() == 4) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("heicha", "true");
                    intent.putExtra("maintain", "maintain");
                    // "bohui" is "true" for any positive overrule count, for example 1, and
                    // "false" for 0.
                    if (recordsBean.getOverrule() > 0){
                        intent.putExtra("bohui", "true");
                    }else {
                        intent.putExtra("bohui", "false");
                    }
                    startActivity(intent);
                }
            }
        });
    }

    private void initRefresh() {
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                // A pull-to-refresh always restarts from page 1, so the reply replaces the list
                // instead of appending to it.
                page = 1;
                equipmentMaintain(sort, serchStr);
            }
        });
    }

    private void equipmentMaintain(String sort, String searchStr) {
        // Reads userLocalObj, which the visibility and resume paths assign, and parses the user id
        // and property id with Integer.parseInt, so both must be numeric text. The current value
        // of page is what gets requested.
        HttpUtil.equipmentMaintain(Integer.parseInt(userLocalObj.getUserId()), page, limit, sort, "4", "SBWX", "", "", "", Integer.parseInt(userLocalObj.getPropertyId()), -1, "", "", searchStr, new HttpCallBack() {
            @Override
            public void onSuccess(String postResult) {
                Log.i("equipmentMaintain02" , postResult) ;
                // Only a "200" code is handled. Any other code leaves the list, page and load-more
                // state as they were.
                if ("200".equals(JSONParser.getStringFromJsonString("code", postResult))) {
                    EquipmentMaintainTwo02Obj equipmentMaintain01Obj = JSONParser.JSON2Object(postResult, EquipmentMaintainTwo02Obj.class);
                    records = equipmentMaintain01Obj.getObject().getRecords();
                    // Overwritten on every successful reply, so the latest count decides when
                    // load-more ends.
                    pages = equipmentMaintain01Obj.getObject().getPages();

                    if (records.size() > 0) {
                        for (int i = 0; i < records.size(); i++) {
                            // Each record's item type is set to its status before the records
                            // reach the adapter.
                            int myItemType = records.get(i).getStatus();
                            records.get(i).setMyItemType(myItemType);
                        }
                    }
                    // later pages are appended to the existing adapter
                    if (page == 1 || equipmentMaintainTwo02Adapter == null) {
                        initRv();
                    }
                    // The layout stays visible for an empty response too, so the rows already
                    // shown and pull-to-refresh remain reachable.
                    if (records.size() > 0) {
                        pull_down_layout.setVisibility(View.VISIBLE);
                    } else {
                        pull_down_layout.setVisibility(View.VISIBLE);
                    }
                    // An empty reply stops further load-more. On page 1 it also clears the list,
                    // so the adapter's empty view shows.
                    if(records==null ||records.size()==0){
                        equipmentMaintainTwo02Adapter.loadMoreEnd();
                        if (page == 1) {
                            equipmentMaintainTwo02Adapter.setNewData(records);
                        }
                    }else{
                        if (page==1) {
                            equipmentMaintainTwo02Adapter.setNewData(records);
                        }else{
                            equipmentMaintainTwo02Adapter.addData(records);
                        }
                        // Reaching the last reported page ends load-more. Otherwise
                        // loadMoreComplete lets the next scroll request page + 1.
                        if (pages!=-1 && page==pages) {
                            equipmentMaintainTwo02Adapter.loadMoreEnd();
                        }else{
                            equipmentMaintainTwo02Adapter.loadMoreComplete();
                        }
                    }

                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failed load-more rolls page back, so a retry asks for the same page. For
                // example, if page 3 fails, page returns to 2 and the next load-more requests 3
                // again. A page-1 failure keeps page at 1.
                if (page > 1) {
                    page--;
                    equipmentMaintainTwo02Adapter.loadMoreFail();
                }
                showToast("加载失败，请重试");
            }
        });
    }

    /**
     * Stores sort and search for later refresh, load-more and onResume requests, then reloads
     * from page 1.
     */
    public void coordinateChilder(String sort, String searchStr) {
        this.sort = sort;
        this.serchStr = searchStr;
        page = 1;
        equipmentMaintain(sort, searchStr);

    }
}
