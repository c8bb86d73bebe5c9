/*
 * Shows a paged, pull-to-refresh list of equipment maintenance tasks with status 3 or 5 for the
 * logged-in user, and opens either a claim dialog or a detail screen when an item is tapped. Loads
 * come from visibility changes, activity creation, resume, pull-down, load-more and host-supplied
 * sort or search changes. Every load goes through equipmentMaintain, which shares the page, pages,
 * sort and serchStr fields with all of these triggers. The reply either replaces the list (page 1)
 * or appends to it. The adapter and its listeners are built lazily on the first successful reply,
 * and the host activity is told after each non-empty page.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Context;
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
import com.valvavan.zhms.shyz.adapter.EquipmentTaskServiceAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.EquipmentTaskServiceObj;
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

/**
 * 设备运维 待认领fragment
 */
@ContentView(R.layout.fragment_equipment_maintain_one)
public class EquipmentTaskService02Fragment extends BaseFragment implements View.OnClickListener {
    //RecyclerView
    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    /**
     * Stays null until the first successful reply, so load-more and item clicks exist only after
     * that.
     */
    private EquipmentTaskServiceAdapter equipmentTaskServiceAdapter;
    /**
     * Holds only the most recent page from the server; its first value seeds the adapter's
     * constructor.
     */
    private List<EquipmentTaskServiceObj.ObjectBean.RecordsBean> records;
    //列表刷新
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    //正常
    @ViewInject(R.id.nomal_layout)
    private LinearLayout nomal_layout;

    //user
    private UserLocalObj userLocalObj;

    /**
     * Permission menu entries. The list is forwarded unchanged to the adapter, the claim dialogs
     * and the detail screen, and initData scans it for the reminder permission. It stays empty
     * when the no-argument constructor is used.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    //分页
    int page = 1;
    /**
     * Page size sent with every request.
     */
    int limit = 10;
    /**
     * Stays -1 until a reply supplies the real count; while it is -1, load-more keeps requesting
     * further pages.
     */
    int pages = -1;//总页数

    /**
     * Set only by initData from the menu permissions; it decides whether tapping an unassigned
     * status-3 item opens the detail screen with the reminder flag.
     */
    private boolean isCuiban = false;//是否有催办按钮

    //排序
    private String sort = "desc";
    /**
     * Search text reused by every later load; coordinateChilder replaces it.
     */
    private String serchStr = "";

    /**
     * Assigned in onAttach; called after each successful non-empty page.
     */
    private FragmentTwoListener mFragmentListener;

    public EquipmentTaskService02Fragment() {
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public EquipmentTaskService02Fragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1) {
        this.menuChildList1 = menuChildList1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The annotation-driven inflation also fills the fields marked with view injection, so
        // those fields are usable only after this returns.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() skips loads before the view exists. onActivityCreated covers that first load
        // through getUserVisibleHint(). page is reset, so the reply replaces the list with the
        // first page.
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
        initData();
        initEvent();
        // Covers a fragment that is already visible when created, since the visibility hint may
        // arrive before the view exists.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                equipmentMaintain(sort, serchStr);
            }
        }
        // Pull-to-refresh is wired up after the first request has been sent.
        initRefresh();
    }

    //初始化RecyclerView
    void initRv() {
        equipmentTaskServiceAdapter = new EquipmentTaskServiceAdapter(records, menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(equipmentTaskServiceAdapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);
        // The empty layout appears whenever the adapter data is empty, including after a first
        // page that came back empty.
        equipmentTaskServiceAdapter.setEmptyView(R.layout.default_nomal, rv_equipment);
        //上拉加载
        equipmentTaskServiceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with pages = 3 and page = 3, the footer shows the end; with page = 2,
                // page becomes 3 and that page is requested.
                if (pages != -1 && page == pages) {
                    equipmentTaskServiceAdapter.loadMoreEnd();
                } else {
                    page++;
                    equipmentMaintain(sort, serchStr);
                }
            }
        }, rv_equipment);

        //RecyclerView的点击监听
        equipmentTaskServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // the adapter holds every loaded page, the records field only the last one
                List<EquipmentTaskServiceObj.ObjectBean.RecordsBean> records = adapter.getData();
                EquipmentTaskServiceObj.ObjectBean.RecordsBean recordsBean = records.get(position);
                // res is true when the current user's id is one of the item's comma-separated
                // executor ids. The user object is read again here without a null check.
                boolean res = StringUtils.containsId(records.get(position).getExecutor(), ConstantParser.getUserLocalObj().getUserId());
                //待认领和被打回  点击可以认领
                if (res && recordsBean.getStatus() == 3) {
                    ShelveNewDialog shelveNewDialog = new ShelveNewDialog(mActivity, mActivity,
                            R.style.Dialog_Msg_two, recordsBean.getId(), recordsBean.getCood(), recordsBean.getStatus(), recordsBean.getDepartmentId(), menuChildList1);
                    shelveNewDialog.setTaskType(recordsBean.getSType());
                    shelveNewDialog.show();
                } else if (!res && recordsBean.getStatus() == 5) {
                    //待验收详情  点击去详情
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    // Each branch that opens the detail screen puts the same four extras; only the
                    // last string flag differs.
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("just_look", "true");
                    Bundle bundle = new Bundle();
                    // The cast works only if the runtime list is Serializable, as the default
                    // ArrayList is; any other list type would throw ClassCastException here.
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (recordsBean.getStatus() == 5 && res) {
                    //待验收，业务员
                    ShelveNewDialog shelveNewDialog = new ShelveNewDialog(mActivity, mActivity,
                            R.style.Dialog_Msg_two, recordsBean.getId(), recordsBean.getCood(), recordsBean.getStatus(), recordsBean.getDepartmentId(), menuChildList1);
                    shelveNewDialog.setTaskType(recordsBean.getSType());
                    shelveNewDialog.show();
                } else if (!res && recordsBean.getStatus() == 3 && isCuiban) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    // Marks the detail screen for the reminder action instead of view-only mode.
                    intent.putExtra("cuiban", "true");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    //待验收详情  点击去详情
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("just_look", "true");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
    }

    //刷新
    private void initRefresh() {
        //列表下拉刷新
        setSwipeRefreshLayout(pull_down_layout);
        // The listener is registered through BaseFragment after the layout is handed to it.
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                // Restarting at page 1 makes the reply replace the list instead of appending to
                // it.
                page = 1;
                equipmentMaintain(sort, serchStr);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, in addition to the visibility-driven loads.
        userLocalObj = ConstantParser.getUserLocalObj();
        //判断是否登陆  以及加载数据
        if (userLocalObj != null) {
            page = 1;
            equipmentMaintain(sort, serchStr);
        }
    }

    private void initEvent() {
    }

    /**
     * 初始化一些数据
     */
    private void initData() {

        // If several entries carry the reminder code, the last one decides isCuiban. Each entry's
        // code must be non-null, since equals is called on it.
        for (int i = 0; i < menuChildList1.size(); i++) {
            if (menuChildList1.get(i).getCode().equals("work_repairservice_reminder")) {
                if (menuChildList1.get(i).getPermission() != 0) {
                    isCuiban = true;
                } else {
                    isCuiban = false;
                }
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void equipmentMaintain(String sortType, String searchContent) {
        //待执行-上报退回：3 待验收：5  维修模块：BXMK 分页查询接口用左边
        HttpUtil.equipmentMaintain(Integer.parseInt(userLocalObj.getUserId()), page, limit, sortType, "3,5", "BXMK", "", "", "", Integer.parseInt(userLocalObj.getPropertyId()), -1, "", "", searchContent, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                //解析数据
                Log.i("equipmentMaintain", result);
                // Any code other than "200" leaves the list, the page counter and the load-more
                // footer untouched.
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    EquipmentTaskServiceObj equipmentTaskServiceObj = JSONParser.JSON2Object(result, EquipmentTaskServiceObj.class);

                    records = equipmentTaskServiceObj.getObject().getRecords();
                    // Refreshed on every successful reply, so a changed total on the server takes
                    // effect at the next comparison.
                    pages = equipmentTaskServiceObj.getObject().getPages();

                    /*多条目除了状态，其他一样的处理*/
                    //setItemType
                    if (records != null && records.size() > 0) {
                        for (int i = 0; i < records.size(); i++) {
                            // The item type copies the status, so a status-5 record gets item type
                            // 5; the adapter can then vary rows per status while everything else
                            // is handled alike.
                            int statusItemType = records.get(i).getStatus();
                            records.get(i).setMyItemType(statusItemType);
                        }
                    }

                    // The adapter and its listeners are installed on the first successful load and
                    // reused afterwards.
                    if (equipmentTaskServiceAdapter == null) {
                        // Built after the records are typed, so the first page goes into the
                        // adapter already carrying item types.
                        initRv();
                    }

                    // An empty or null page ends load-more. On the first page it also clears the
                    // list. The host listener is not notified in this case.
                    if (records == null || records.size() == 0) {
                        /**如果没有数据*/
                        //底部提示没有更多数据
                        equipmentTaskServiceAdapter.loadMoreEnd();
                        //如果没有刷新的时候,也要把集合控件中的数据清空
                        if (page == 1) {
                            equipmentTaskServiceAdapter.setNewData(records);
                        }
                    } else {
                        if (page == 1) {
                            // setNewData replaces everything shown. addData appends, so later
                            // pages accumulate in the adapter while the records field keeps only
                            // the newest page.
                            equipmentTaskServiceAdapter.setNewData(records);
                        } else {
                            equipmentTaskServiceAdapter.addData(records);
                        }

                        // Example: pages = 2 and page = 2 ends load-more; page = 1 re-enables it
                        // for the next scroll.
                        if (pages != -1 && page == pages) {
                            //底部提示没有更多数据
                            equipmentTaskServiceAdapter.loadMoreEnd();
                        } else {
                            equipmentTaskServiceAdapter.loadMoreComplete();
                        }

                        if (mFragmentListener != null) {
                            // Only non-empty pages reach this call.
                            mFragmentListener.onFragmentTwo();
                        }
                    }
                }
            }

            // A failure shows a toast, and a failed load-more rolls page back and tells the
            // adapter. The list and refresh indicator are left as they were.
            @Override
            public void onFailure(String ex) {
                showToast("加载失败，请重试");
                // Example: if page 3 fails, page goes back to 2, so the next load-more requests
                // page 3 again. A failed first page keeps page at 1.
                if (page > 1) {
                    page--;
                    equipmentTaskServiceAdapter.loadMoreFail();
                }
            }
        });
    }

    public interface FragmentTwoListener {
        /**
         * Implemented by the host activity and called after each successful non-empty page.
         */
        void onFragmentTwo();
    }

    /**
     * The host activity must implement FragmentTwoListener, otherwise an IllegalArgumentException is thrown.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof FragmentTwoListener)) {
            throw new IllegalArgumentException("Activity must implements FragmentListener");
        }
        // Stores the activity itself as the listener; the check above guarantees the cast
        // succeeds.
        mFragmentListener = (FragmentTwoListener) context;
    }

    //向子Fragment提供方法
    public void coordinateChilder(String sortType, String searchContent) {
        // Stores sort and search for later loads, then reloads from page 1.
        this.sort = sortType;
        this.serchStr = searchContent;
        page = 1;
        // Uses the arguments directly; they are the same values just stored, so later loads keep
        // this sort and search.
        equipmentMaintain(sortType, searchContent);
    }

}
