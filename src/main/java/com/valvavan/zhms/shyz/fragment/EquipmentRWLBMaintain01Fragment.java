/*
 * Shows a paged, pull-to-refresh list of maintenance task records for the stored user, ten per
 * request, and opens a detail screen when a row is tapped. Visibility changes, activity creation,
 * resume, swipe refresh, load-more and coordinateChilder all lead to equipmentMaintain, which
 * reads the shared fields page, sort and serchStr. Its reply either replaces the adapter data
 * (page 1) or appends to it. The reply also stores the total page count in pages, which decides
 * when load-more ends. recordses follows the rows shown so that a tap can find its record by
 * adapter position.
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
import com.valvavan.zhms.shyz.activity.task.EquipmentRWLBMaintainAllDetailActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentRWLBMaintain01Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.EquipmentMaintain01Obj;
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

@ContentView(R.layout.fragment_equipment_maintain_one)
public class EquipmentRWLBMaintain01Fragment extends BaseFragment implements View.OnClickListener {
    /**
     * 1-based page to request next. Refresh, resume, visibility and coordinateChilder set it back
     * to 1, load-more raises it, and a failed later page lowers it again.
     */
    int page = 1;
    int limit = 10;
    /**
     * Total page count from the last reply. It is -1 until a reply arrives, which lets load-more
     * keep asking.
     */
    int pages = -1;
    @ViewInject(R.id.nomal_layout)
    private LinearLayout nomal_layout;
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    private EquipmentRWLBMaintain01Adapter equipmentRWLBMaintain01Adapter;
    private UserLocalObj userLocalObj;
    /**
     * List from the latest reply only, reassigned by every successful reply.
     */
    private List<EquipmentMaintain01Obj.ObjectBean.RecordsBean> records;
    /**
     * Menu entries given to the adapter and sent to the detail screen as a Serializable extra. The
     * cast there throws unless the list's class is serializable, as ArrayList is.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    /**
     * Leaves menuChildList1 as an empty list.
     */
    public EquipmentRWLBMaintain01Fragment() {
    }

    /**
     * Keeps the caller's list object itself, so later changes to it reach the adapter and the
     * extras.
     */
    public EquipmentRWLBMaintain01Fragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1) {
        this.menuChildList1 = menuChildList1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout and fills the @ViewInject fields, so those views
        // can be used only after this returns.
        return x.view().inject(this, inflater, container);
    }

    /**
     * Loads only when the fragment turns visible after its view is shown. isVisible() is false
     * before that, so the first load then falls to onActivityCreated. page is reset, so the reply
     * replaces the list with the first page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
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
        // First load when this fragment is already the selected page at creation, which
        // setUserVisibleHint skips because isVisible() is still false.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                equipmentMaintain(sort, serchStr);
            }
        }
        initRefresh();
        initRv();

    }

    /**
     * Rows the adapter shows, which item taps index by position.
     */
    private List<EquipmentMaintain01Obj.ObjectBean.RecordsBean> recordses = new ArrayList<>();

    void initRv() {
        // The adapter starts with records as it is now, which stays null until a reply has
        // arrived. Later replies reach it through setNewData and addData.
        equipmentRWLBMaintain01Adapter = new EquipmentRWLBMaintain01Adapter(records, menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(equipmentRWLBMaintain01Adapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);
        equipmentRWLBMaintain01Adapter.setEmptyView(R.layout.default_nomal, rv_equipment);
        equipmentRWLBMaintain01Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page while the total is unknown or not yet reached. For
                // example, pages = 3 and page = 2 requests page 3, and that reply then calls
                // loadMoreEnd.
                if (pages == -1 || page != pages) {
                    page++;
                    equipmentMaintain(sort, serchStr);

                } else {
                    equipmentRWLBMaintain01Adapter.loadMoreEnd();
                }
            }
        }, rv_equipment);
        equipmentRWLBMaintain01Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                EquipmentMaintain01Obj.ObjectBean.RecordsBean recordsBean = recordses.get(position);
                Intent intent = new Intent(mActivity, EquipmentRWLBMaintainAllDetailActivity.class);
                // The task extras and the menu bundle are set before the status check, so every
                // screen opened below gets them.
                intent.putExtra("TASK_ID", recordsBean.getId());
                intent.putExtra("TASK_COOD", recordsBean.getCood());
                intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                Bundle bundle = new Bundle();
                bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                intent.putExtras(bundle);
                // Status 1 and 2 open the detail screen, and status 2 also passes whether the
                // current user's id is one of the comma-separated executor ids. Other statuses do nothing.
                if (recordsBean.getStatus() == 1) {
                    intent.putExtra("richang", "richang");
                    startActivity(intent);
                } else if (recordsBean.getStatus() == 2) {
                    boolean contains = StringUtils.containsId(recordsBean.getExecutor(), ConstantParser.getUserLocalObj().getUserId());
                    intent.putExtra("richang", "richang");
                    intent.putExtra("contains", contains);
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
                // A pull resets page, sort and search to the defaults and fetches page 1, dropping
                // any sort or search set through coordinateChilder.
                page = 1;
                sort = "desc";
                serchStr = "";
                equipmentMaintain(sort, serchStr);
            }
        });
    }

    /**
     * Every resume, including a return from the detail screen, reloads from page 1 with the
     * defaults when a user is stored.
     */
    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        sort = "desc";
        serchStr = "";
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            equipmentMaintain(sort, serchStr);
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();

    }


    private void initData() {
    }

    private void initEvent() {

    }

    /**
     * Current sort and search for later requests. Refresh and resume set them back to the
     * defaults, and coordinateChilder replaces them.
     */
    private String sort = "desc";
    private String serchStr = "";

    /**
     * Sends one request for the current page with limit rows, the given sort and search, and the
     * stored user and property ids. Integer.parseInt throws NumberFormatException on non-numeric
     * ids, so userLocalObj must hold numeric ids before any call.
     */
    private void equipmentMaintain(String sort, String serchStr) {
        HttpUtil.equipmentMaintain(Integer.parseInt(userLocalObj.getUserId()), page, limit, sort, "1,2", "RWLB", "", "", ""
                , Integer.parseInt(userLocalObj.getPropertyId()), -1, "", "", serchStr, new HttpCallBack() {
                    @Override
                    public void onSuccess(String res) {
                        Log.i("equipmentRWLBMaintain", res);
                        // Only a code of "200" is handled. Any other code leaves the list and page
                        // as they were.
                        if ("200".equals(JSONParser.getStringFromJsonString("code", res))) {
                            EquipmentMaintain01Obj equipmentMaintain01Obj = JSONParser.JSON2Object(res, EquipmentMaintain01Obj.class);
                            // Each reply replaces records and pages, whatever page it was for.
                            records = equipmentMaintain01Obj.getObject().getRecords();
                            pages = equipmentMaintain01Obj.getObject().getPages();
                            if (records.size() > 0) {
                                for (int i = 0; i < records.size(); i++) {
                                    int status = records.get(i).getStatus();
                                    // Copies each record's status number into its item type before
                                    // the list reaches the adapter.
                                    records.get(i).setMyItemType(status);
                                }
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

                            // An empty reply ends load-more. On page 1 it also clears the adapter
                            // by giving it the empty list.
                            if (records == null || records.size() == 0) {
                                equipmentRWLBMaintain01Adapter.loadMoreEnd();
                                if (page == 1) {
                                    equipmentRWLBMaintain01Adapter.setNewData(records);
                                }
                            } else {
                                // Page 1 replaces the adapter data and later pages append. After
                                // page 1, recordses is the adapter's own list, so addData alone
                                // keeps it aligned with adapter positions.
                                if (page == 1) {
                                    recordses.clear();
                                    equipmentRWLBMaintain01Adapter.setNewData(records);
                                    recordses = records;
                                } else {
                                    equipmentRWLBMaintain01Adapter.addData(records);
                                }
                                // Ends load-more once the page just loaded is the last, for
                                // example page 3 when pages is 3. Otherwise it re-arms load-more
                                // for the next scroll.
                                if (pages != -1 && page == pages) {
                                    equipmentRWLBMaintain01Adapter.loadMoreEnd();
                                } else {
                                    equipmentRWLBMaintain01Adapter.loadMoreComplete();
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        // A failed later page steps page back, so the next load-more asks for the
                        // same page again. For example, page 3 failing sets page to 2, and the
                        // next request asks for 3. A failed page 1 only shows the toast.
                        if (page > 1) {
                            page--;
                            equipmentRWLBMaintain01Adapter.loadMoreFail();
                        }
                        showToast("加载失败，请重试");
                    }
                });

    }

    /**
     * Stores the given sort and search for later requests, then reloads from page 1.
     */
    public void coordinateChilder(String sort, String query) {
        this.sort = sort;
        this.serchStr = query;
        page = 1;
        equipmentMaintain(sort, query);
    }
}
