/*
 * Shows a paged, pull-to-refresh list of the current user's complaint tasks for their property,
 * requested with type "BSTS" and status filter "3,4". Visibility, resume, pull-to-refresh and
 * load-more all set page and call equipmentMaintain, which sends the request. Its callback creates
 * the adapter on the first good reply, replaces or appends records by page and uses pages to end
 * paging. The host activity must implement FragmentTwoListener and receives the total from each
 * good reply. Tapping a status 3 or 4 row opens the second details screen with the task id, code,
 * status and menu list.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Context;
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
import com.valvavan.zhms.shyz.activity.task.MatterComplaintsDetails02Activity;
import com.valvavan.zhms.shyz.adapter.MatterComplaintsAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.EquipmentTaskServiceObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.BaseSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Lists complaint tasks with status 3 or 4.
 */
@ContentView(R.layout.fragment_equipment_maintain_one)
public class MatterComplaints02Fragment extends BaseFragment implements View.OnClickListener {

    /**
     * Assigned in onAttach, which throws for any host not implementing FragmentTwoListener.
     */
    private FragmentTwoListener mFragmentListener;
    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    /**
     * Null until initRv runs on the first "200" reply; the load-more listener exists only from
     * then on.
     */
    private MatterComplaintsAdapter matterComplaintsAdapter;
    private EquipmentTaskServiceObj equipmentTaskServiceObj;//设备任务
    /**
     * Latest reply's records, reassigned on each success and used as the adapter's first data.
     */
    private List<EquipmentTaskServiceObj.ObjectBean.RecordsBean> records;
    private UserLocalObj userLocalObj;
    /**
     * Requested page, 1-based. Refresh, resume and visibility reset it to 1, and load-more
     * increments it.
     */
    int page = 1;
    /**
     * Rows requested per page.
     */
    int limit = 10;
    /**
     * Total pages from the latest reply; while it is -1 the load-more check never stops paging.
     */
    int pages = -1;
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    /**
     * Passed to the adapter and, as a Serializable extra, to the details screen; empty when the
     * no-argument constructor is used.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    public MatterComplaints02Fragment() {
    }

    public MatterComplaints02Fragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1) {
        this.menuChildList1 = menuChildList1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout and fills both @ViewInject fields before
        // onActivityCreated runs.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false before the view is attached; onActivityCreated handles the first
        // load in that case. page is reset, so the reply replaces the list with the first page.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                page = 1;
                equipmentMaintain();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
        initEvent();

        // Uses page as it stands, 1 on a new instance. A visible fragment also reloads in
        // onResume, so two page-1 requests go out and both replace the list.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                equipmentMaintain();
            }
        }
        // A pull resets page to 1 so the reply replaces rather than appends.
        initRefresh();
    }

    private void initRefresh() {
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;
                equipmentMaintain();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on each resume, so the reply replaces the list.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            page = 1;
            equipmentMaintain();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    /**
     * Implemented by the host activity; called with the reply's total on every "200" reply.
     */
    public interface FragmentTwoListener {
        void onFragmentTwo(Object total);
    }

    private void equipmentMaintain() {
        // Integer.parseInt throws NumberFormatException if the user or property id is not numeric
        // text. The list is sorted "desc" and limited to statuses 3 and 4.
        HttpUtil.equipmentMaintain(
                Integer.parseInt(userLocalObj.getUserId()),
                page,
                limit,
                "desc",
                "3,4",
                "BSTS", "", "", "",
                Integer.parseInt(userLocalObj.getPropertyId()),
                -1,
                "","",
                "",
                new HttpCallBack() {

                    @Override
                    public void onSuccess(final String json) {
                        Log.i("equipmentMaintain", json);
                        // Replies with any code other than "200" are ignored without a message.
                        String code = JSONParser.getStringFromJsonString("code", json);
                        if ("200".equals(code)) {
                            equipmentTaskServiceObj = JSONParser.JSON2Object(json, EquipmentTaskServiceObj.class);
                            records = equipmentTaskServiceObj.getObject().getRecords();
                            pages = equipmentTaskServiceObj.getObject().getPages();
                            if (records != null && records.size() > 0) {
                                // Sets each record's item type to its status, so a status 4 record
                                // gets item type 4.
                                for (int i = 0; i < records.size(); i++) {
                                    int status = records.get(i).getStatus();
                                    records.get(i).setMyItemType(status);
                                }
                            }
                            // The adapter and its listeners are installed on the first successful
                            // response and reused afterwards.
                            if (matterComplaintsAdapter == null) {
                                initRv();
                            }
                            // Reported before the list changes, and also for an empty page.
                            mFragmentListener.onFragmentTwo(equipmentTaskServiceObj.getObject().getTotal());

                            if (records != null && records.size() != 0) {
                                if (page == 1) {
                                    matterComplaintsAdapter.setNewData(records);
                                } else {
                                    matterComplaintsAdapter.addData(records);
                                }
                                // For pages = 2, the page-2 reply ends paging with loadMoreEnd;
                                // the page-1 reply calls loadMoreComplete so page 2 can be
                                // requested.
                                if (pages != -1 && page == pages) {
                                    matterComplaintsAdapter.loadMoreEnd();
                                } else {
                                    matterComplaintsAdapter.loadMoreComplete();
                                }
                            } else {
                                // An empty or null page ends paging. On the first page it also
                                // clears the list and shows the empty view.
                                matterComplaintsAdapter.loadMoreEnd();
                                if (page == 1) {
                                    matterComplaintsAdapter.setNewData(records);
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Undoes the load-more increment so a retry fetches the same page. For
                        // example, page 2 fails, page goes back to 1, and the next load-more
                        // requests 2 again. A page-1 failure only shows the toast.
                        if (page > 1) {
                            page--;
                            matterComplaintsAdapter.loadMoreFail();
                        }
                        showToast("加载失败，请重试");
                    }
                });
    }

    void initRv() {
        // Created with the first page's records, which setNewData then sets again.
        matterComplaintsAdapter = new MatterComplaintsAdapter(records, menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(matterComplaintsAdapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);

        matterComplaintsAdapter.setEmptyView(R.layout.default_nomal, rv_equipment);

        matterComplaintsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When pages is known and already reached, paging ends instead of sending a
                // request.
                if (pages != -1 && page == pages) {
                    matterComplaintsAdapter.loadMoreEnd();
                } else {
                    page++;
                    equipmentMaintain();
                }

            }
        }, rv_equipment);

        matterComplaintsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes into the adapter's data, which holds every loaded page.
                EquipmentTaskServiceObj.ObjectBean.RecordsBean rBean = (EquipmentTaskServiceObj.ObjectBean.RecordsBean) adapter.getData().get(position);
                Intent intent = new Intent(mActivity, MatterComplaintsDetails02Activity.class);
                intent.putExtra("TASK_ID", rBean.getId());
                intent.putExtra("TASK_COOD", rBean.getCood());
                intent.putExtra("TASK_STATUS", rBean.getStatus());
                Bundle bundle = new Bundle();
                bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                intent.putExtras(bundle);
                // Statuses 3 and 4 both open the same screen with the same extras; rows with any
                // other status ignore the tap.
                if (rBean.getStatus() == 3) {
                    startActivity(intent);
                } else if (rBean.getStatus() == 4) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing here keeps mFragmentListener non-null for the callbacks.
        if (!(context instanceof FragmentTwoListener)) {
            throw new IllegalArgumentException("Activity must implements FragmentListener");
        }
        mFragmentListener = (FragmentTwoListener) context;
    }

    private void initData() {
    }

    private void initEvent() {
    }

}
