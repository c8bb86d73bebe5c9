/*
 * Shows a paged, pull-to-refresh list of task records from HttpUtil.equipmentMaintain and opens
 * EquipmentTaskServiceDetailActivity for a tapped row. Every load goes through equipmentMaintain,
 * which sends the shared page, limit, sort and search values. On a "200" reply it replaces the
 * adapter rows for page 1 or appends them for later pages. Lifecycle callbacks, pull-to-refresh
 * and coordinateChilder reset page to 1 before loading, while the adapter's load-more callback
 * advances page until it equals the page count from the latest reply. The hosting activity must
 * implement FragmentOneListener, which is notified after each non-empty page.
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
import com.valvavan.zhms.shyz.activity.task.EquipmentTaskServiceDetailActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentTaskService02Adapter;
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
 * 检修列表
 */
@ContentView(R.layout.fragment_equipment_maintain_one)
public class EquipmentTaskService01Fragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;

    @ViewInject(R.id.nomal_layout)
    private LinearLayout nomal_layout;

    private EquipmentTaskService02Adapter equipmentTaskService02Adapter;
    private UserLocalObj userLocalObj;

    /**
     * Page to request next, counted from 1; limit is the page size sent with every request.
     */
    int page = 1;
    int limit = 10;
    /**
     * Total page count from the latest successful reply; -1 means no reply has arrived yet, so
     * load-more keeps requesting.
     */
    int pages = -1;
    /**
     * Holds only the rows of the most recent reply, not the accumulated list.
     */
    private List<EquipmentTaskServiceObj.ObjectBean.RecordsBean> records;
    /**
     * Passed unchanged to the adapter and to the detail activity; stays an empty list when the
     * no-argument constructor is used.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean>();

    private FragmentOneListener mFragmentListener;
    /**
     * Last sort and search values from coordinateChilder, reused by refreshes, lifecycle reloads
     * and load-more.
     */
    private String sort = "desc";
    private String serchStr = "";

    public EquipmentTaskService01Fragment() {
    }

    public EquipmentTaskService01Fragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1) {
        // Replaces the default empty list with the caller's list, which the fragment keeps a
        // reference to.
        this.menuChildList1 = menuChildList1;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the layout named in @ContentView and binds the @ViewInject fields before
        // they are used in onActivityCreated.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads are started from here, from onActivityCreated and from onResume. A fragment that
        // becomes visible can therefore request the same page more than once. page is reset, so
        // the reply replaces the list with the first page.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (null != userLocalObj) {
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

        // Loads only while the visibility hint is set; a null user from ConstantParser skips the
        // request, because equipmentMaintain reads both ids from userLocalObj.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (null != userLocalObj) {
                equipmentMaintain(sort, serchStr);
            }
        }
        // The refresh listener and the adapter are set up after the first request is sent, so the
        // reply is handled asynchronously once they exist.
        initRefresh();
        initRv();
    }

    void initRv() {
        equipmentTaskService02Adapter = new EquipmentTaskService02Adapter(records, menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(equipmentTaskService02Adapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);
        // The adapter shows default_nomal when it holds no rows, in addition to the nomal_layout
        // switching done in the reply handler.
        equipmentTaskService02Adapter.setEmptyView(R.layout.default_nomal, rv_equipment);
        equipmentTaskService02Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops paging once the last known page is loaded. Example: with pages 3 and page
                // 2, page becomes 3 and is requested; the next call sees page 3 and calls
                // loadMoreEnd.
                if (pages != -1 && page == pages) {
                    equipmentTaskService02Adapter.loadMoreEnd();
                } else {
                    page++;

                    equipmentMaintain(sort, serchStr);
                }

            }
        }, rv_equipment);

        equipmentTaskService02Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // the adapter holds every loaded page, records only the last one
                EquipmentTaskServiceObj.ObjectBean.RecordsBean recordsBean = (EquipmentTaskServiceObj.ObjectBean.RecordsBean) adapter.getItem(position);

                Intent intent = new Intent(mActivity, EquipmentTaskServiceDetailActivity.class);
                intent.putExtra("TASK_ID", recordsBean.getId());
                intent.putExtra("TASK_COOD", recordsBean.getCood());

                intent.putExtra("TASK_STATUS", recordsBean.getStatus()); //状态

                Bundle bundle = new Bundle();
                bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                intent.putExtras(bundle);
                // Only status 1 and status 2 rows open the detail screen; a row with any other
                // status ignores the tap.
                if (recordsBean.getStatus() == 1) {
                    startActivity(intent);
                } else if (recordsBean.getStatus() == 2) {
                    // The flag records whether the current user's id is one of the comma-separated
                    // ids in the executor text.
                    intent.putExtra("contains", StringUtils.containsId(recordsBean.getExecutor(), ConstantParser.getUserLocalObj().getUserId()));
                    startActivity(intent);
                }

            }
        });
    }

    private void initRefresh() {
        // Pull-to-refresh starts a reload from page 1 with the stored sort and search text.
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;

                equipmentMaintain(sort, serchStr);

            }
        });
    }

    private void initData() {

    }

    private void initEvent() {
    }

    @Override
    public void onResume() {

        super.onResume();
        // Reloads from page 1 on every resume, for example when returning from the detail
        // activity, so the list is rebuilt from the first page.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (null != userLocalObj) {
            page = 1;
            equipmentMaintain(sort, serchStr);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();


    }

    private void equipmentMaintain(String sort, String serchStr1) {
        // Both the user id and the property id must be decimal integer strings, or
        // Integer.parseInt throws NumberFormatException before any request is sent.
        int userId = Integer.parseInt(userLocalObj.getUserId());
        HttpUtil.equipmentMaintain(userId, page, limit, sort, "1,2",
                "BXMK", "", "", "", Integer.parseInt(userLocalObj.getPropertyId()), -1, "", "",
                serchStr1, new HttpCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        String tag = "taskservice";
                        Log.i(tag, data);
                        // Only a reply whose code field is "200" changes the list; any other code
                        // leaves the rows, the placeholder and the load-more state as they are.
                        if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                            EquipmentTaskServiceObj equipmentTaskServiceObj = JSONParser.JSON2Object(data, EquipmentTaskServiceObj.class);
                            records = equipmentTaskServiceObj.getObject().getRecords();
                            pages = equipmentTaskServiceObj.getObject().getPages();
                            if (records.size() > 0) {
                                // Copies each record's status into its item type before the rows
                                // reach the adapter.
                                for (int i = 0; i < records.size(); i++) {
                                    int status = records.get(i).getStatus();
                                    records.get(i).setMyItemType(status);
                                }
                            }
                            // An empty first page shows nomal_layout and hides the list. An empty
                            // later page leaves the rows already shown.
                            if (records.size() > 0) {
                                nomal_layout.setVisibility(View.GONE);
                                pull_down_layout.setVisibility(View.VISIBLE);
                            } else if (page == 1) {
                                nomal_layout.setVisibility(View.VISIBLE);
                                pull_down_layout.setVisibility(View.GONE);
                            }
                            if (records != null && records.size() != 0) {
                                if (page == 1) {
                                    // Page 1 replaces all rows, so a refresh or search does not
                                    // append to stale results; later pages are appended.
                                    equipmentTaskService02Adapter.setNewData(records);
                                } else {
                                    equipmentTaskService02Adapter.addData(records);
                                }
                                // A reply for the last page ends paging. Example: a first reply
                                // with pages 1 calls loadMoreEnd at once, so scrolling sends no
                                // further request.
                                if (pages != -1 && page == pages) {
                                    //数据全部加载完毕
                                    equipmentTaskService02Adapter.loadMoreEnd();
                                } else {
                                    //成功获取更多数据
                                    equipmentTaskService02Adapter.loadMoreComplete();
                                }

                                // The host activity is told about each page that returned rows.
                                if (mFragmentListener != null) {
                                    mFragmentListener.onFragmentOne();
                                }
                            } else {
                                //某种原因没取到数据
                                equipmentTaskService02Adapter.loadMoreEnd();
                                // An empty page 1 still clears the adapter, so rows from an
                                // earlier search are not left showing.
                                if (page == 1) {
                                    equipmentTaskService02Adapter.setNewData(records);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String info) {
                        // A failure shows the placeholder. The list keeps its current rows; a
                        // failed load-more rolls page back and tells the adapter.
                        nomal_layout.setVisibility(View.VISIBLE);
                        // Rolls back the increment made by the load-more listener. Example: if
                        // page 3 fails, page returns to 2, so the next load-more requests page 3
                        // again. A failed page-1 load leaves page at 1.
                        if (page > 1) {
                            page--;
                            equipmentTaskService02Adapter.loadMoreFail();
                        }
                    }
                });

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentOneListener; any other context throws
        // IllegalArgumentException when the fragment is attached.
        if (!(context instanceof FragmentOneListener)) {
            throw new IllegalArgumentException("Activity must implements FragmentListener");
        }
        mFragmentListener = (FragmentOneListener) context;
    }


    /**
     * The given sort and search text are stored for later refreshes and load-more calls, and the
     * list reloads from page 1.
     */
    public void coordinateChilder(String sort, String serchStr1) {
        this.sort = sort;
        this.serchStr = serchStr1;
        page = 1;
        equipmentMaintain(sort, serchStr1);
    }

    /**
     * Callback the host activity implements; it is invoked after a page with rows has been added
     * to the list.
     */
    public interface FragmentOneListener {
        public void onFragmentOne();
    }


}
