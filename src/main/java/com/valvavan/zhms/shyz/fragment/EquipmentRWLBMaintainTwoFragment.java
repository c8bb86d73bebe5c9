/*
 * Shows a paged, pull-to-refresh list of task records for the stored user and property, requested
 * from HttpUtil.equipmentMaintain with status filter "3,5" and type "RWLB". Each load goes through
 * equipmentMaintain, whether it starts from onResume, a visible-tab hint, a pull-down refresh,
 * coordinateChilder or the adapter's load-more callback. Its success callback builds the adapter
 * on the first good reply and then either replaces the rows or appends them. The fields page,
 * pages, sort and serchStr are shared between those entry points and the reply handler. Tapping a
 * row opens TaskFinishOrderActivity or a ShelveNewDialog, chosen by status and by the user's role
 * on the row, and the adapter's reminder callback sends a reminder request for that row.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.TaskFinishOrderActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentRWLBMaintain02Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.EquipmentRWLBMaintainTwoObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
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
public class EquipmentRWLBMaintainTwoFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    /**
     * Stays null until the first reply with code "200", when initRv creates it. Every later load,
     * refresh or tap reuses this instance.
     */
    private EquipmentRWLBMaintain02Adapter equipmentRWLBMaintain02Adapter;
    @ViewInject(R.id.nomal_layout)
    private LinearLayout nomal_layout;
    private UserLocalObj userLocalObj;
    /**
     * Holds only the most recent page from the server. The adapter's own data holds all rows
     * accumulated across pages.
     */
    private List<EquipmentRWLBMaintainTwoObj.ObjectBean.RecordsBean> records;
    /**
     * page is 1-based and is sent with every request. pages stays -1 until a reply reports the
     * total page count. For example, with pages = 3, the reply for page 3 ends load-more.
     */
    int page = 1;
    int limit = 10;
    int pages = -1;
    /**
     * Passed to the adapter, to both dialogs and, as a Serializable extra, to
     * TaskFinishOrderActivity. It starts as an empty ArrayList and is replaced by the list given
     * to the second constructor.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();
    /**
     * sort and serchStr are stored so that load-more, onResume and visible-tab reloads repeat the
     * last query. A pull-down refresh resets them to "desc" and "".
     */
    private String sort = "desc";
    private String serchStr = "";

    /**
     * Android recreates fragments through the no-argument constructor, and in that case
     * menuChildList1 stays the empty list.
     */
    public EquipmentRWLBMaintainTwoFragment() {
    }

    /**
     * The caller's list is stored by reference, not copied.
     */
    public EquipmentRWLBMaintainTwoFragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        this.menuChildList1 = menuChildList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view exists, so a hint delivered before onCreateView does
        // not load; onResume covers that first load, and a visible tab may then load twice. page
        // is reset, so the reply replaces the list with the first page.
        if (isVisibleToUser && isVisible()) {
            // The stored user is read again on each hint. When it is null, no request is made,
            // because equipmentMaintain parses its ids.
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
        // Runs after onCreateView, so pull_down_layout is already bound when initRefresh attaches
        // the refresh listener.
        initData();
        initRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including a return from TaskFinishOrderActivity, so the
        // rows reflect any change made there.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            page = 1;
            equipmentMaintain(sort, serchStr);
        }
    }


    private void initData() {
    }

    void initRv() {
        // Receives the first page of records at construction. The caller then passes the same list
        // to setNewData, so each page-1 reply goes through one code path.
        equipmentRWLBMaintain02Adapter = new EquipmentRWLBMaintain02Adapter(records, menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(equipmentRWLBMaintain02Adapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);
        // The placeholder layout is shown inside the list when the adapter has no rows, for
        // example after setNewData is called with an empty page.
        equipmentRWLBMaintain02Adapter.setEmptyView(R.layout.default_nomal, rv_equipment);
        equipmentRWLBMaintain02Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //当前页等于总页数，就说明到头了
                if (pages != -1 && page == pages) {
                    equipmentRWLBMaintain02Adapter.loadMoreEnd();
                } else {
                    page++;
                    equipmentMaintain(sort, serchStr);
                }
            }
        }, rv_equipment);
        equipmentRWLBMaintain02Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's data rather than the field, so position indexes all rows
                // loaded so far rather than only the last page.
                List<EquipmentRWLBMaintainTwoObj.ObjectBean.RecordsBean> records = adapter.getData();
                EquipmentRWLBMaintainTwoObj.ObjectBean.RecordsBean recordsBean = records.get(position);
                String executor = records.get(position).getExecutor();
                // The user is read from storage again at tap time rather than taken from the
                // userLocalObj field.
                String userId = ConstantParser.getUserLocalObj().getUserId();

                // The executor field may hold several comma-separated ids; each is compared whole.
                boolean isExecutor = StringUtils.containsId(executor, userId);
                // String.valueOf turns the operator id into text so it can be compared with the
                // string user id.
                boolean isOperator = String.valueOf(recordsBean.getOperateUserId()).equals(userId);

                // The order of the branches decides the outcome. With status 3, an operator who is
                // not the executor opens the activity with "rcrw". An executor gets the dialog,
                // even if also the operator. A user who is neither opens the activity with "gezhi"
                // as well. With status 5, an executor gets the dialog and anyone else gets the
                // activity. Other statuses do nothing.
                if (records.get(position).getStatus() == 3 && isOperator && !isExecutor) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("cuiban", "true");
                    intent.putExtra("maintain", "maintain");
                    intent.putExtra("rcrw", "rcrw");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else if (isExecutor && recordsBean.getStatus() == 3) {
                    new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, recordsBean.getId(), recordsBean.getCood(), recordsBean.getStatus(), recordsBean.getDepartmentId(), "日常任务", menuChildList1).show();
                } else if ((recordsBean.getStatus() == 3) && (!isExecutor) && (!isOperator)) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("cuiban", "true");
                    intent.putExtra("maintain", "maintain");
                    intent.putExtra("gezhi", "gezhi");
                    intent.putExtra("rcrw", "rcrw");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (isExecutor && recordsBean.getStatus() == 5) {
                    new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, recordsBean.getId(), recordsBean.getCood(), recordsBean.getStatus(), recordsBean.getDepartmentId(), "日常任务", menuChildList1).show();
                } else if ((recordsBean.getStatus() == 5)) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("cuiban", "true");
                    intent.putExtra("maintain", "maintain");
                    intent.putExtra("gezhi", "gezhi");
                    intent.putExtra("rcrw", "rcrw");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        equipmentRWLBMaintain02Adapter.OnPaidanClicked(new EquipmentRWLBMaintain02Adapter.onPaidanClick() {
            @Override
            public void cuiban(int position) {
                // The adapter reports the tapped row's position, and ManagerReminder looks that
                // row up in the adapter's data.
                ManagerReminder(position);
            }
        });


    }

    private void initRefresh() {
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                // A refresh always reloads page 1 with default sort and no search, which discards
                // any filter set through coordinateChilder.
                page = 1;
                sort = "desc";
                serchStr = "";
                equipmentMaintain(sort, serchStr);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    private void equipmentMaintain(String sort, String serchStr) {
        // userId and propertyId must be numeric strings, because Integer.parseInt throws
        // NumberFormatException otherwise. The "3,5" filter matches the two statuses that the
        // row-click handler acts on. The sort and serchStr arguments shadow the fields of the same
        // name.
        HttpUtil.equipmentMaintain(Integer.parseInt(userLocalObj.getUserId()),
                page,
                limit,
                sort,
                "3,5",
                "RWLB",
                "",
                "",
                "",
                Integer.parseInt(userLocalObj.getPropertyId()),
                -1,
                "",
                "",
                serchStr,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String rspStr) {
                        Log.i("equipmentMaintain02", rspStr);
                        // A reply whose code is not "200" changes nothing: the rows, the
                        // visibility and the load-more state all stay as they were.
                        String code = JSONParser.getStringFromJsonString("code", rspStr);
                        if ("200".equals(code)) {
                            EquipmentRWLBMaintainTwoObj equipmentRWLBMaintainTwoObj = JSONParser.JSON2Object(rspStr, EquipmentRWLBMaintainTwoObj.class);
                            records = equipmentRWLBMaintainTwoObj.getObject().getRecords();
                            pages = equipmentRWLBMaintainTwoObj.getObject().getPages();
                            if (records.size() > 0) {
                                // Copies each record's status into myItemType before the records
                                // reach the adapter.
                                for (int i = 0; i < records.size(); i++) {
                                    int status = records.get(i).getStatus();
                                    records.get(i).setMyItemType(status);
                                }
                            }
                            // The adapter and its listeners are installed on the first successful
                            // response and reused afterwards.
                            if (equipmentRWLBMaintain02Adapter == null) {
                                initRv();
                            }
                            // An empty first page swaps the list for the placeholder layout; an empty later
                            // page keeps the rows already shown.
                            if (records.size() > 0) {
                                nomal_layout.setVisibility(View.GONE);
                                pull_down_layout.setVisibility(View.VISIBLE);
                            } else if (page == 1) {
                                nomal_layout.setVisibility(View.VISIBLE);
                                pull_down_layout.setVisibility(View.GONE);
                            }
                            if (records != null && records.size() != 0) {
                                // page 1 replaces all rows, so a refresh or a new search never
                                // keeps stale rows. Later pages are appended after the existing
                                // ones.
                                if (page == 1) {
                                    equipmentRWLBMaintain02Adapter.setNewData(records);

                                } else {
                                    equipmentRWLBMaintain02Adapter.addData(records);

                                }
                                //当前页等于总页数，就说明到头了
                                if (pages != -1 && page == pages) {
                                    equipmentRWLBMaintain02Adapter.loadMoreEnd();
                                } else {
                                    equipmentRWLBMaintain02Adapter.loadMoreComplete();
                                }
                            } else {
                                //已经没有更多数据了
                                equipmentRWLBMaintain02Adapter.loadMoreEnd();
                                if (page == 1) {
                                    // An empty first page clears any rows still held by the
                                    // adapter, so its empty view appears.
                                    equipmentRWLBMaintain02Adapter.setNewData(records);
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure, the placeholder is shown and a pending load-more is marked
                        // failed. The list is neither hidden nor cleared.
                        nomal_layout.setVisibility(View.VISIBLE);
                        if (page > 1) {
                            // Stepping page back lets the next load-more request the same page
                            // again. For example, if page 3 fails, page returns to 2, and the
                            // retry increments it to 3. This branch is reached only after a
                            // load-more, so the adapter already exists.
                            page--;
                            equipmentRWLBMaintain02Adapter.loadMoreFail();
                        }
                    }
                });
    }

    //催办接口
    private void ManagerReminder(int position) {
        // The loading dialog is closed on both the success path and the failure path. position
        // indexes the adapter's rows, which hold every page loaded so far.
        List<EquipmentRWLBMaintainTwoObj.ObjectBean.RecordsBean> records = equipmentRWLBMaintain02Adapter.getData();
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The row's cood and id identify the task that the reminder is sent for.
        HttpUtil.ManagerReminder(
                records.get(position).getCood(),
                records.get(position).getId(),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String rspStr) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("ManagerReminder", rspStr);
                        String code = JSONParser.getStringFromJsonString("code", rspStr);

                        if ("200".equals(code)) {
                            // A "200" code shows a fixed success toast. Any other code shows the
                            // server's msg field.
                            showToast("催办成功");

                        } else {
                            showToast(JSONParser.getStringFromJsonString("msg", rspStr));
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }

    /**
     * Stores sort and search for later load-more and onResume calls, then reloads from page 1.
     */
    public void coordinateChilder(String sort, String serchStr) {
        this.sort = sort;
        this.serchStr = serchStr;
        // Resetting page before the request makes the reply replace the rows instead of appending
        // them. The stored sort and search stay in effect until a pull-down refresh clears them.
        page = 1;
        equipmentMaintain(sort, serchStr);
    }
}
