/*
 * Shows a paged, filterable list of patrol detail records in a pull-to-refresh RecyclerView, and
 * opens a detail screen chosen by each record's status. Loads start from visibility changes,
 * pull-to-refresh, load-more and the two public filter and sort setters. Each of these calls
 * patrolDetailsLoadAllForApp02, which sends the shared page, limit, filter, sort and search fields
 * plus ids parsed from the stored user. The first successful reply builds the adapter and its
 * listeners. Later replies replace the rows on page 1 and append them on other pages. Each request
 * remembers its page, so stale replies and failures are checked against the current page.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.CruiserMainTwoDetailActivity;
import com.valvavan.zhms.shyz.activity.task.XunluoPaidanDetail02Activity;
import com.valvavan.zhms.shyz.activity.task.XunluoPaidanDetailActivity;
import com.valvavan.zhms.shyz.adapter.CruiserMain01Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.CruiserMainOneObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.BaseSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_cruiser_main_fow)
public class CruiserMainFwoFragment extends BaseFragment implements View.OnClickListener {


    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;

    @ViewInject(R.id.rv_two)
    private RecyclerView rv_all;
    private UserLocalObj userLocalObj;
    private CruiserMain01Adapter cruiserMain01Adapter;

    /**
     * The 1-based page of the request in flight or last shown. Load-more increments it, a failed
     * current load-more decrements it, and refresh, SaiXuan and coordinateChilder reset it to 1.
     */
    int page = 1;
    int limit = 10;
    /**
     * The total page count from the last successful reply. It stays -1 until then, so no page
     * counts as the last one before the first reply.
     */
    int pages = -1;

    /**
     * Holds the records of the latest reply. initRv hands this list to the adapter as its initial
     * data, so it must be set before initRv runs.
     */
    private List<CruiserMainOneObj.ObjectBean.RecordsBean> records;
    /**
     * Passed to the adapter when it is built. It stays an empty list when the no-argument
     * constructor is used.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();
    /**
     * These filters use -1 and "" to mean "not set". Refresh restores these defaults, SaiXuan sets
     * them, and load-more reuses whatever is stored.
     */
    int situationStatus = -1;
    int signInStatus = -1;
    String selectStatus = "";
    String selectCreateDateFrom = "";
    String selectCreateDateTo = "";
    /**
     * Only coordinateChilder changes sort and serchStr, so they survive refreshes and filter
     * changes.
     */
    private String sort="desc";
    private String serchStr="";

    public CruiserMainFwoFragment() {
    }

    /**
     * Keeps the caller's list reference as it is, without copying it.
     */
    public CruiserMainFwoFragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        menuChildList1 = menuChildList;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // xUtils inflates the layout named in @ContentView and fills the @ViewInject fields, so
        // pull_down_layout and rv_all are set before onActivityCreated uses them.
        return x.view().inject(this, inflater, container);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads when the page becomes visible while already shown (onActivityCreated loads when
        // the hint came first), and only with a stored user, since the request parses the user
        // and property ids. page is reset, so the reply replaces the list with the first page.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                page = 1;
                patrolDetailsLoadAllForApp02(situationStatus,signInStatus,selectStatus,
                        selectCreateDateFrom,selectCreateDateTo,sort,serchStr);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The refresh listener is installed before the first load. The load runs here only if the
        // page was already marked visible before the view existed.
        initData();
        initRefresh();
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                patrolDetailsLoadAllForApp02(situationStatus,signInStatus,selectStatus,
                        selectCreateDateFrom,selectCreateDateTo,sort,serchStr);
            }
        }
    }

    private void initRefresh() {
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                // Nothing is sent without a stored user. Resetting page to 1 makes the response
                // replace the list instead of appending to it. Sort and search keep their values.
                if (userLocalObj == null) {
                    userLocalObj = ConstantParser.getUserLocalObj();
                }
                if (userLocalObj == null) {
                    return;
                }
                page = 1;
                situationStatus = -1;
                signInStatus = -1;
                selectStatus = "";
                selectCreateDateFrom = "";
                selectCreateDateTo = "";
                patrolDetailsLoadAllForApp02(situationStatus,signInStatus,selectStatus,
                        selectCreateDateFrom,selectCreateDateTo,sort,serchStr);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    private void initData() {

    }


    private void patrolDetailsLoadAllForApp02(int situationStatus, int signInStatus, String selectStatus, String selectCreateDateFrom, String selectCreateDateTo, String sort, String serchStr) {
        // Captures the page this request is for. For example, load-more sends page 3, then a
        // refresh sets page to 1 before the reply arrives; the page-3 reply is then dropped
        // because 3 != 1.
        final int requestPage = page;
        // Callers must have set userLocalObj first. Integer.parseInt throws NumberFormatException
        // if the user or property id is not a decimal integer.
        HttpUtil.patrolDetailsLoadAllForApp(page, limit,
                Integer.parseInt(userLocalObj.getUserId()), selectStatus,
                Integer.parseInt(userLocalObj.getPropertyId()), situationStatus, signInStatus,
                selectCreateDateFrom,
                selectCreateDateTo, sort,
                serchStr, new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("patrolDetailsLoad",result);
                        // A reply for a page other than the current one (e.g. a load-more
                        // overtaken by a refresh) is dropped.
                        if (requestPage != page) {
                            return;
                        }
                        // Only code "200" is handled. Any other code leaves the rows and the
                        // load-more state as they were.
                        if ("200".equals(JSONParser.getStringFromJsonString("code",
                                result))) {
                            CruiserMainOneObj cruiserMainOneObj = JSONParser.JSON2Object(result, CruiserMainOneObj.class);

                            records = cruiserMainOneObj.getObject().getRecords();
                            pages = cruiserMainOneObj.getObject().getPages();
                            // Copies each record's status into its item type, so the adapter's row
                            // type follows the status value.
                            if (records.size() > 0) {
                                for (int i = 0; i < records.size(); i++) {
                                    int status = records.get(i).getStatus();
                                    records.get(i).setMyItemType(status);
                                }
                            }
                            // The adapter and its listeners are installed on the first successful
                            // response and reused afterwards.
                            if (cruiserMain01Adapter == null) {
                                // initRv builds the adapter over this reply's records. The page-1
                                // branch below then sets the same list again through setNewData.
                                initRv();
                            }
                            if (records.size() > 0) {
                                for (int i = 0; i < records.size(); i++) {
                                    int status = records.get(i).getStatus();
                                    records.get(i).setMyItemType(status);
                                }
                            }
                            // The layout stays visible for an empty page too, so the rows already
                            // shown and pull-to-refresh remain reachable.
                            if (records.size() > 0) {
                                pull_down_layout.setVisibility(View.VISIBLE);
                            } else {
                                pull_down_layout.setVisibility(View.VISIBLE);
                            }
                            // Sets the load-more state from pages. With pages = 3, a page-3 reply
                            // ends load-more, while a page-2 reply marks it complete so scrolling
                            // can request page 3.
                            if (null != records && records.size() != 0) {
                                if (page == 1) {
                                    cruiserMain01Adapter.setNewData(records);
                                } else {
                                    cruiserMain01Adapter.addData(records);
                                }
                                if (pages != -1 && page == pages) {
                                    cruiserMain01Adapter.loadMoreEnd();
                                } else {
                                    cruiserMain01Adapter.loadMoreComplete();
                                }
                            } else {
                                // An empty page always ends load-more. On page 1 the empty list
                                // also replaces the old rows, which clears the view after a filter
                                // matches nothing.
                                cruiserMain01Adapter.loadMoreEnd();
                                if (page == 1) {
                                    cruiserMain01Adapter.setNewData(records);
                                }
                            }
                        }
                    }

                    // A failure shows a toast, and a failed load-more that is still current steps
                    // page back to the last page shown.
                    @Override
                    public void onFailure(String msg) {
                        showToast("加载失败，请重试");
                        if (requestPage == page && page > 1) {
                            page--;
                            // Lets the adapter show its failed state. A retry increments page
                            // again, so with page 3 failing, page goes back to 2 and the retry
                            // requests 3 again.
                            cruiserMain01Adapter.loadMoreFail();
                        }
                    }
                });
    }

    void initRv() {
        cruiserMain01Adapter = new CruiserMain01Adapter(records, menuChildList1);
        rv_all.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_all.setAdapter(cruiserMain01Adapter);
        rv_all.setItemAnimator(new DefaultItemAnimator());
        rv_all.setHasFixedSize(true);
        cruiserMain01Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses pages from the last reply. While pages is -1, the next page is always
                // requested.
                if (pages != -1 && page == pages) {
                    cruiserMain01Adapter.loadMoreEnd();
                } else {
                    // page is incremented before the request, so the callback's requestPage
                    // matches the current page when the reply arrives.
                    page++;
                    patrolDetailsLoadAllForApp02(situationStatus,signInStatus,selectStatus,
                            selectCreateDateFrom,selectCreateDateTo,sort,serchStr);
                }
            }
        }, rv_all);
        // Picks the screen by status. Status 1 opens XunluoPaidanDetailActivity with id and
        // executorCount. Status 3 opens XunluoPaidanDetail02Activity with status. Status 4 opens
        // CruiserMainTwoDetailActivity under the key patrolDetailsId. Status 6 opens
        // XunluoPaidanDetail02Activity with the extra "guoqi". Any other status does nothing.
        cruiserMain01Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's own data, so position indexes the rows on screen, including
                // pages that were appended.
                final List<CruiserMainOneObj.ObjectBean.RecordsBean> data = adapter.getData();
                final List<CruiserMainOneObj.ObjectBean.RecordsBean> records = data;
                if (data.get(position).getStatus() == 1) {
                    Intent intent = new Intent(mActivity, XunluoPaidanDetailActivity.class);
                    intent.putExtra("id", records.get(position).getPatrolDetailsId());
                    intent.putExtra("executorCount", records.get(position).getExecutorCount());
                    startActivity(intent);
                } else if (data.get(position).getStatus() == 2) {
                    // Reads the stored user again rather than the field, and assumes it is
                    // non-null.
                    String userId = ConstantParser.getUserLocalObj().getUserId();
                    String operateUserId = String.valueOf(records.get(position).getOperateUserId());
                    // This is an exact test on the string form of the operator id. A match
                    // opens the same screen as status 1; otherwise the second detail screen opens.
                    if (operateUserId.equals(userId)) {
                        Intent intent = new Intent(mActivity, XunluoPaidanDetailActivity.class);
                        intent.putExtra("id", records.get(position).getPatrolDetailsId());
                        intent.putExtra("executorCount", records.get(position).getExecutorCount());
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                        intent.putExtra("id", records.get(position).getPatrolDetailsId());
                        intent.putExtra("status", data.get(position).getStatus());
                        startActivity(intent);
                    }
                } else if (data.get(position).getStatus() == 3) {
                    Intent intent = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                    intent.putExtra("id", records.get(position).getPatrolDetailsId());
                    intent.putExtra("status", data.get(position).getStatus());
                    startActivity(intent);
                } else if (data.get(position).getStatus() == 4) {
                    Intent intent = new Intent(mActivity, CruiserMainTwoDetailActivity.class);
                    intent.putExtra("patrolDetailsId", records.get(position).getPatrolDetailsId());
                    startActivity(intent);
                } else if (data.get(position).getStatus() == 6) {
                    Intent intent = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                    intent.putExtra("id", records.get(position).getPatrolDetailsId());
                    intent.putExtra("status", data.get(position).getStatus());
                    intent.putExtra("guoqi", "guoqi");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Stores the filters so later load-more requests reuse them, then reloads. page is reset to
     * 1 here.
     */
    public void SaiXuan(int situationStatus, int signInStatus, String selectStatus, String selectCreateDateFrom, String selectCreateDateTo) {
        this.situationStatus = situationStatus;
        this.signInStatus = signInStatus;
        this.selectStatus = selectStatus;
        this.selectCreateDateFrom = selectCreateDateFrom;
        this.selectCreateDateTo = selectCreateDateTo;
        page = 1;
        patrolDetailsLoadAllForApp02(situationStatus,signInStatus,selectStatus,
                selectCreateDateFrom,selectCreateDateTo,sort,serchStr);
    }

    /**
     * Stores sort and search text for all later requests, including refreshes, then reloads from
     * page 1 with the current filters.
     */
    public void coordinateChilder(String sort, String serchStr) {
        this.sort=sort;
        this.serchStr=serchStr;
        page = 1;
        // The arguments are the fields just stored, so this call and later load-more requests use
        // the same sort and search.
        patrolDetailsLoadAllForApp02(situationStatus,signInStatus,selectStatus,
                selectCreateDateFrom,selectCreateDateTo,sort,serchStr);
    }

}
