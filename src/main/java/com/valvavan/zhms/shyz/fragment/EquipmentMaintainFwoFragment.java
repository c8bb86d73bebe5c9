/*
 * Shows a paged, pull-to-refresh list of equipment-repair tasks for the logged-in user, and opens
 * a screen or dialog chosen by a row's status when it is tapped. Every load goes through
 * equipmentMaintain, which sends the page, the page size, the stored filter, sort and search
 * fields, the fixed type "SBWX" and the user and property ids to HttpUtil.equipmentMaintain.
 * Reloads set page to 1 so the reply replaces the adapter data. Load-more increments page and
 * appends, and a failed load steps page back. The refresh and load-more listeners, the lifecycle
 * callbacks and the public SaiXuan and coordinateChilder share page, pages and the filter fields.
 * The reply callback writes into the adapter that initRv creates.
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
import com.valvavan.zhms.shyz.activity.task.EquipmentMaintainDetailActivity;
import com.valvavan.zhms.shyz.activity.task.PingfenActivity;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_equipment_maintain_one)
public class EquipmentMaintainFwoFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Injected by xUtils from R.id.pull_down_layout during onCreateView; it is null until then.
     */
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;

    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;//设备维修rv
    /**
     * Re-read from ConstantParser before lifecycle-driven loads; equipmentMaintain parses its
     * userId and propertyId with Integer.parseInt.
     */
    private UserLocalObj userLocalObj;
    private EquipmentMaintainTwo02Adapter equipmentMaintainTwo02Adapter;
    /**
     * Null when initRv builds the adapter; each successful reply replaces it with that page's
     * records.
     */
    private List<EquipmentMaintainTwo02Obj.ObjectBean.RecordsBean> records;
    /**
     * Handed to the adapter, serialized into detail intents and passed to ShelveNewDialog; it
     * stays an empty list when the no-argument constructor is used.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    public EquipmentMaintainFwoFragment() {
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list are seen
     * here.
     */
    public EquipmentMaintainFwoFragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1) {

        this.menuChildList1 = menuChildList1;
    }

    /**
     * 1-based number of the page to request next; reloads reset it to 1.
     */
    int page = 1;
    int limit = 10;
    /**
     * Total page count from the last successful reply; -1 before any reply, which lets load-more
     * keep requesting.
     */
    int pages = -1;

    /**
     * Filter values sent with every request. SaiXuan sets all four; pull-to-refresh clears the
     * status and dates but keeps urgentType.
     */
    int urgentType = -1;
    String selectStatus = "";
    String selectCreateDateFrom = "";
    String selectCreateDateTo = "";
    /**
     * Sort order and search text sent with every request; only coordinateChilder changes them.
     */
    private String sort = "desc";
    private String serchStr = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    /**
     * 判断视图可见还是不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only when the tab turns visible and the fragment is already shown, and only with a
        // logged-in user, since the request needs its ids. page is reset, so the reply replaces
        // the list with the first page.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                page = 1;
                equipmentMaintain(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 宿主Activity创建完成后调用
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both attach listeners to injected views, which exist only after onCreateView has run.
        initRefresh();
        initRv();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, so the reply replaces the list.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            page = 1;
            equipmentMaintain(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);
        }
    }

    void initRv() {
        // records is still null here, so the adapter starts with no rows until the first reply
        // calls setNewData.
        equipmentMaintainTwo02Adapter = new EquipmentMaintainTwo02Adapter(records, menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(equipmentMaintainTwo02Adapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);
        // The default_nomal layout is shown whenever the adapter data is empty.
        equipmentMaintainTwo02Adapter.setEmptyView(R.layout.default_nomal, rv_equipment);
        equipmentMaintainTwo02Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example with pages = 3: requests for pages 2 and 3 go out; once page equals 3,
                // the next trigger calls loadMoreEnd instead of requesting.
                if (pages == -1 || page != pages) {
                    page++;
                    equipmentMaintain(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);
                } else {
                    equipmentMaintainTwo02Adapter.loadMoreEnd();
                }
            }
        }, rv_equipment);

        equipmentMaintainTwo02Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The row is taken from the adapter's current data, which holds all loaded pages,
                // so i indexes across pages.
                EquipmentMaintainTwo02Obj.ObjectBean.RecordsBean recordsBean = (EquipmentMaintainTwo02Obj.ObjectBean.RecordsBean) adapter.getData().get(i);
                String executor = recordsBean.getExecutor();
                // ConstantParser.getUserLocalObj() is not null-checked here.
                String useId = ConstantParser.getUserLocalObj().getUserId();
                // True when the user id is one of the comma-separated executor ids.
                boolean contains = StringUtils.containsId(executor, useId);//执行人中有用户
                Intent intent;
                // Compares the operator id as text, so operator 42 matches user id "42".
                boolean isOperator = String.valueOf(recordsBean.getOperateUserId()).equals(useId);//发布人有用户
                // Statuses 1 and 2 open the detail screen. This chain is separate from the next
                // one, but statuses 1 and 2 match none of its branches, so each tap opens at most
                // one screen; other status values open nothing.
                if (recordsBean.getStatus() == 1) {
                    intent = new Intent(mActivity, EquipmentMaintainDetailActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    intent.putExtra("equipment", "equipment");
                    startActivity(intent);
                } else if (recordsBean.getStatus() == 2) {
                    intent = new Intent(mActivity, EquipmentMaintainDetailActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    intent.putExtra("equipment", "equipment");
                    // Only status 2 tells the detail screen whether the user is among the
                    // executors.
                    boolean contains2 = StringUtils.containsId(recordsBean.getExecutor(), ConstantParser.getUserLocalObj().getUserId());//执行人中有用户
                    intent.putExtra("contains", contains2);
                    startActivity(intent);
                }

                // For status 3, a user who is both operator and executor fails this test and gets
                // the dialog in the next branch.
                if (recordsBean.getStatus() == 3 && isOperator && !contains) {//未完成与发起人是一个人并且执行人中没有用户时
                    intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("cuiban", "true");
                    intent.putExtra("maintain", "maintain");
                    startActivity(intent);
                } else if (contains && recordsBean.getStatus() == 3) {//如果执行人中有用户,并且是未完成
                    // This dialog variant also receives menuChildList1; the status 5 dialog below
                    // is built without it.
                    new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two,
                            recordsBean.getId(),
                            recordsBean.getCood(),
                            recordsBean.getStatus(),
                            recordsBean.getDepartmentId(),
                            "sbwx", menuChildList1).show();
                } else if (recordsBean.getStatus() == 3 && !contains && !isOperator) {//如果状态是未完成，并且执行人中不包含用户，并且发布人不包含用户
                    // Same target as the operator case above, plus the extra "gezhi", for a user
                    // who is neither operator nor executor.
                    intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("cuiban", "true");
                    intent.putExtra("maintain", "maintain");
                    intent.putExtra("gezhi", "gezhi");
                    startActivity(intent);
                } else if (recordsBean.getStatus() == 4) {//如果状态是已完成
                    //执行人跟发布人都可看到详情
                    intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("heicha", "true");
                    intent.putExtra("maintain", "maintain");
                    intent.putExtra("bohui", "true");

                    startActivity(intent);
                } else if (contains && recordsBean.getStatus() == 5) {
                    //完成入口
                    new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two,
                            recordsBean.getId(),
                            recordsBean.getCood(),
                            recordsBean.getStatus(),
                            recordsBean.getDepartmentId(),
                            "sbwx").show();
                } else if (recordsBean.getStatus() == 5) {
                    intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("cuiban", "true");
                    intent.putExtra("maintain", "maintain");
                    intent.putExtra("gezhi", "gezhi");
                    startActivity(intent);
                } else if (recordsBean.getStatus() == 6) {
                    //已退回
                    intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("pingfeng", "true");
                    startActivity(intent);
                } else if (recordsBean.getStatus() == 7) {
                    //待评分
                    intent = new Intent(mActivity, PingfenActivity.class);
                    intent.putExtra("repairServiceId", recordsBean.getId());
                    intent.putExtra("userType", 1);
                    intent.putExtra("rcrw", "rcrw");
                    startActivity(intent);
                } else if (recordsBean.getStatus() == 8) {
                    //已标记无效
                    intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("biaojiwuxiao", "true");
                    startActivity(intent);
                } else if (recordsBean.getStatus() == 9) {
                    //隔置
                    intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("gezhi", "true");
                    startActivity(intent);
                }
            }
        });


    }


    private void initRefresh() {
        // Refresh resets to page 1 and clears the status and date filters. urgentType, sort and
        // serchStr are kept, so the refreshed list still uses them.
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;
                selectStatus = "";
                selectCreateDateFrom = "";
                selectCreateDateTo = "";
                equipmentMaintain(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    /**
     * 列表请求
     */
    private void equipmentMaintain(int urgentType, String selectStatus, String selectCreateDateFrom, String selectCreateDateTo, String sort, String serchStr) {
        // userLocalObj must be set before this runs; lifecycle callers set it first.
        // Integer.parseInt throws NumberFormatException if either id is not numeric. The page and
        // limit fields are read at call time, not passed as parameters.
        HttpUtil.equipmentMaintain(Integer.parseInt(userLocalObj.getUserId()), page, limit, sort, selectStatus, "SBWX", "", "", "", Integer.parseInt(userLocalObj.getPropertyId()),
                urgentType, selectCreateDateFrom, selectCreateDateTo, serchStr, new HttpCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        Log.i("equipmentMaintain02", data);
                        String code = JSONParser.getStringFromJsonString("code", data);
                        // Only reply code "200" changes the list; other codes are handled like
                        // failures.
                        if ("200".equals(code)) {
                            // The reply's object.records list becomes this page's rows, and
                            // object.pages updates the total used by the load-more checks.
                            EquipmentMaintainTwo02Obj equipmentMaintainTwoObj = JSONParser.JSON2Object(data, EquipmentMaintainTwo02Obj.class);
                            records = equipmentMaintainTwoObj.getObject().getRecords();
                            pages = equipmentMaintainTwoObj.getObject().getPages();

                            // Copies each record's status into its item type, so the status and
                            // the item type stay the same for every row.
                            if (records.size() > 0) {
                                for (int i = 0; i < records.size(); i++) {
                                    int status = records.get(i).getStatus();
                                    records.get(i).setMyItemType(status);
                                }
                            }


                            // The list container stays visible for an empty reply too, so the rows
                            // already shown and pull-to-refresh remain reachable.
                            if (records.size() > 0) {
                                pull_down_layout.setVisibility(View.VISIBLE);
                            } else {
                                pull_down_layout.setVisibility(View.VISIBLE);
                            }

                            // An empty reply ends load-more. On the first page it also replaces
                            // the adapter data with the empty list; later pages keep earlier rows.
                            if (records == null || records.size() == 0) {
                                equipmentMaintainTwo02Adapter.loadMoreEnd();
                                if (page == 1) {
                                    equipmentMaintainTwo02Adapter.setNewData(records);
                                }
                                return;
                            }

                            // Page 1 replaces the adapter data; later pages append to the rows
                            // already shown.
                            if (page == 1) {
                                equipmentMaintainTwo02Adapter.setNewData(records);
                            } else {
                                equipmentMaintainTwo02Adapter.addData(records);
                            }
                            // After page 2 of 2 arrives, page equals pages, so load-more ends;
                            // after page 1 of 2 it completes and stays armed.
                            if (pages == -1 || page != pages) {
                                equipmentMaintainTwo02Adapter.loadMoreComplete();
                            } else {
                                equipmentMaintainTwo02Adapter.loadMoreEnd();
                            }
                        } else {
                            // A reply with any code other than "200" is handled like a network
                            // failure.
                            loadFailed();
                        }
                    }

                    @Override
                    public void onFailure(String error_msg) {
                        loadFailed();
                    }
                });
    }

    /**
     * Steps back from a page that failed to load so load-more asks for it again, and tells the
     * user.
     */
    private void loadFailed() {
        // Example: if page 3 fails, page returns to 2, so the next load-more asks for 3 again. On
        // page 1 the toast is the only effect.
        if (page > 1) {
            page--;
            equipmentMaintainTwo02Adapter.loadMoreFail();
        }
        showToast("加载失败，请重试");
    }


    /**
     * Stores the filters and reloads from page 1, so the reply replaces the list.
     */
    public void SaiXuan(int urgentType, String selectStatus, String selectCreateDateFrom, String selectCreateDateTo) {
        // Stores the filters so later load-more and lifecycle reloads reuse them.
        this.urgentType = urgentType;
        this.selectStatus = selectStatus;
        this.selectCreateDateFrom = selectCreateDateFrom;
        this.selectCreateDateTo = selectCreateDateTo;
        page = 1;
        equipmentMaintain(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);
    }

    /**
     * Stores sort and serchStr for later reloads, then reloads from page 1.
     */
    public void coordinateChilder(String sort, String serchStr) {
        // Both values stay in effect for refresh, load-more and later filter changes until the
        // next call here.
        this.sort = sort;
        this.serchStr = serchStr;
        page = 1;
        equipmentMaintain(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);
    }

}
