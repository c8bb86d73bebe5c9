/*
 * Shows a paged, pull-to-refresh list of the current user's complaint tasks for their property,
 * requested with type "BSTS" and status filter "1,2". Every load goes through equipmentMaintain:
 * the caller sets page first, and the callback builds the adapter on the first good reply. It then
 * either replaces or appends the records and, using pages, tells the adapter whether more can be
 * loaded. The fields page, pages and records are shared by the request, the load-more listener and
 * the callback. The host activity must implement FragmentOneListener and gets the total count from
 * each good reply, and tapping a row opens the details screen.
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
import com.valvavan.zhms.shyz.activity.task.MatterComplaintsDetailsActivity;
import com.valvavan.zhms.shyz.adapter.MatterComplaintsAdapter;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Lists complaint tasks with status 1 or 2.
 */
@ContentView(R.layout.fragment_equipment_maintain_one)
public class MatterComplaints01Fragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set in onAttach, which throws for a host that does not implement the interface, so it is
     * non-null from attach on.
     */
    private FragmentOneListener mFragmentListener;
    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    /**
     * Null until the first reply with code "200". Only then does initRv create it and install the
     * load-more listener, so load-more (page > 1) can only happen once it exists.
     */
    private MatterComplaintsAdapter matterComplaintsAdapter;
    private EquipmentTaskServiceObj equipmentTaskServiceObj;//设备任务
    /**
     * Records of the latest reply, replaced on each success; initRv also hands them to the adapter
     * as its first data.
     */
    private List<EquipmentTaskServiceObj.ObjectBean.RecordsBean> records;
    private UserLocalObj userLocalObj;
    /**
     * Requested page, 1-based. Pull-to-refresh, resume and visibility reset it to 1, and
     * load-more increments it.
     */
    int page = 1;

    /**
     * Page size sent with every request.
     */
    int limit = 10;
    /**
     * Page count from the latest reply; -1 means no reply yet, in which case load-more always asks
     * for the next page.
     */
    int pages = -1;
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    /**
     * Handed to the adapter and, as a Serializable extra, to the details screen; stays an empty
     * list when the no-argument constructor is used.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    public MatterComplaints01Fragment() {
    }

    /**
     * Stores the given list reference as is.
     */
    public MatterComplaints01Fragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1) {
        this.menuChildList1 = menuChildList1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout and fills the @ViewInject fields here, so
        // rv_equipment and pull_down_layout are set before onActivityCreated uses them.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is attached, so the hint alone does not load;
        // onActivityCreated covers a fragment that is already visible when created. page is reset,
        // so the reply replaces the list with the first page.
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

        // page is not reset here, so it uses the current value, 1 on a fresh instance. When the
        // hint is already set, onResume follows and sends a second page-1 request; both replies
        // replace the list.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                equipmentMaintain();
            }
        }
        // Registers the layout with the base fragment; a pull restarts from page 1, so its reply
        // replaces the list.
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
        // Reloads on every resume, for example after returning from the details screen. page is
        // reset, so the reply replaces the list with the first page.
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
     * Implemented by the host activity; receives the reply's total as an Object on every "200"
     * reply, including empty ones.
     */
    public interface FragmentOneListener {
        void onFragmentOne(Object total);
    }

    private void equipmentMaintain() {
        // userId and propertyId are parsed with Integer.parseInt, which throws
        // NumberFormatException if either is not numeric text. Results are sorted "desc" and
        // filtered to statuses 1 and 2.
        HttpUtil.equipmentMaintain(
                Integer.parseInt(userLocalObj.getUserId()),
                page,
                limit,
                "desc",
                "1,2",
                "BSTS", "", "", "",
                Integer.parseInt(userLocalObj.getPropertyId()),
                -1,
                "","",
                "",
                new HttpCallBack() {

                    @Override
                    public void onSuccess(final String json) {
                        Log.i("taskservice", json);
                        // Only code "200" is handled; any other code changes nothing and shows no
                        // toast.
                        String code = JSONParser.getStringFromJsonString("code", json);
                        if ("200".equals(code)) {
                            equipmentTaskServiceObj = JSONParser.JSON2Object(json, EquipmentTaskServiceObj.class);
                            records = equipmentTaskServiceObj.getObject().getRecords();
                            pages = equipmentTaskServiceObj.getObject().getPages();
                            if (records != null && records.size() > 0) {
                                // Copies each status into the record's item type, so a record with
                                // status 2 gets item type 2 in the adapter.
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
                            // Called before the adapter's data changes, so the count is reported
                            // even when the page is empty.
                            mFragmentListener.onFragmentOne(equipmentTaskServiceObj.getObject().getTotal());

                            if (records != null && records.size() != 0) {
                                if (page == 1) {
                                    matterComplaintsAdapter.setNewData(records);
                                } else {
                                    matterComplaintsAdapter.addData(records);
                                }
                                // With pages = 3, the reply for page 3 calls loadMoreEnd and stops
                                // paging. The reply for page 2 calls loadMoreComplete, which lets
                                // the next scroll to the bottom request page 3.
                                if (pages != -1 && page == pages) {
                                    matterComplaintsAdapter.loadMoreEnd();
                                } else {
                                    matterComplaintsAdapter.loadMoreComplete();
                                }
                            } else {
                                // An empty or null page ends paging. On the first page it also
                                // clears the list, which shows the empty view set in initRv.
                                matterComplaintsAdapter.loadMoreEnd();
                                if (page == 1) {
                                    // records may be null or empty here, leaving the adapter with
                                    // no rows.
                                    matterComplaintsAdapter.setNewData(records);
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // A failed load-more steps page back, so the retry asks for the same page
                        // again. For example, page 3 fails, page returns to 2, and the next
                        // load-more raises it to 3 again. A failed page-1 load only shows the
                        // toast, because the adapter may still be null.
                        if (page > 1) {
                            page--;
                            matterComplaintsAdapter.loadMoreFail();
                        }
                        showToast("加载失败，请重试");
                    }
                });
    }

    void initRv() {
        // Built with the first reply's records; the callback then calls setNewData with the same
        // list right after.
        matterComplaintsAdapter = new MatterComplaintsAdapter(records, menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(matterComplaintsAdapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);

        matterComplaintsAdapter.setEmptyView(R.layout.default_nomal, rv_equipment);

        matterComplaintsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Checked before incrementing, so page never goes past a known page count.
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
                Intent intent = new Intent(mActivity, MatterComplaintsDetailsActivity.class);
                intent.putExtra("TASK_ID", rBean.getId());
                intent.putExtra("TASK_COOD", rBean.getCood());
                intent.putExtra("TASK_STATUS", rBean.getStatus());
                Bundle bundle = new Bundle();
                bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                intent.putExtras(bundle);
                // Only statuses 1 and 2 open the details screen; a row with any other status does
                // nothing when tapped.
                if (rBean.getStatus() == 1) {
                    startActivity(intent);
                } else if (rBean.getStatus() == 2) {
                    // For status 2, "contains" tells the details screen whether the current user
                    // id is one of the comma-separated ids in the executor string.
                    intent.putExtra("contains", StringUtils.containsId(rBean.getExecutor(), ConstantParser.getUserLocalObj().getUserId()));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast at attach, so the callback never has to check mFragmentListener for null.
        if (!(context instanceof FragmentOneListener)) {
            throw new IllegalArgumentException("Activity must implements FragmentListener");
        }
        mFragmentListener = (FragmentOneListener) context;
    }

    private void initData() {
    }

    private void initEvent() {
    }

}
