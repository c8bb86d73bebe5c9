/*
 * Shows a paged, pull-to-refresh list of patrol records fetched through
 * HttpUtil.patrolDetailsLoadAllForApp with the fixed argument "6", and opens a detail screen
 * chosen by each record's status. Loads start from three places: the tab becoming visible, a
 * pull-down refresh, and coordinateChilder with a new sort and search. Each of these resets page
 * to 1, while the adapter's load-more listener advances it. All of them share page, pages, sort
 * and serchStr, and every reply goes through one callback, which builds the adapter on the first
 * success and then replaces or appends rows depending on page.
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

@ContentView(R.layout.fragment_cruiser_main_one)
public class CruiserMainThreeFragment extends BaseFragment {
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    private CruiserMain01Adapter cruiserMain01Adapter;
    private List<CruiserMainOneObj.ObjectBean.RecordsBean> records;
    @ViewInject(R.id.rv_cruisermainone)
    private RecyclerView rv_cruisermainone;
    private UserLocalObj userLocalObj;
    /**
     * page is the 1-based page sent with the next request; load-more raises it and a failed
     * load-more lowers it again.
     */
    int page = 1;
    int limit = 10;
    /**
     * Total page count from the last successful reply; it stays -1 until the first one arrives.
     */
    int pages = -1;
    /**
     * Passed to the adapter when it is built; the no-argument constructor leaves it as this empty
     * list.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();
    private String sort = "desc";
    private String serchStr = "";

    public CruiserMainThreeFragment() {
    }

    public CruiserMainThreeFragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        this.menuChildList1 = menuChildList;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The returned view is the @ContentView layout, with the annotated fields bound to its
        // children.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only when the tab becomes visible to the user and the view is already shown. A
        // hint that arrives before the view exists triggers no request. page is reset, so the
        // reply replaces the list with the first page.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) { //请求详细信息
                page = 1;
                patrolDetailsLoadAllForApp(sort, serchStr);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefresh();
    }
    private void initRefresh() {
        // The refresh callback resets page before loading, so a pull-down always replaces the rows
        // with page 1.
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;
                patrolDetailsLoadAllForApp(sort, serchStr);
            }
        });
    }



    /**
     * Reads userLocalObj from ConstantParser when no visible hint has set it yet, and sends nothing
     * while it is still missing. The user and property ids must be numeric text, or parsing throws.
     */
    private void patrolDetailsLoadAllForApp(String sort, String serchStr) {
        if (userLocalObj == null) {
            userLocalObj = ConstantParser.getUserLocalObj();
        }
        if (userLocalObj == null) {
            return;
        }
        // Every request sends the current page, limit (10 rows) and the stored sort and search
        // text, so load-more keeps the filter last given to coordinateChilder.
        HttpUtil.patrolDetailsLoadAllForApp(page, limit, Integer.parseInt(userLocalObj.getUserId()), "6", Integer.parseInt(userLocalObj.getPropertyId()), -1, -1, "", "", sort, serchStr, new HttpCallBack() {
            @Override
            public void onFailure(String ex) {
                showToast("加载失败，请重试");
                // A failed first page only shows the toast. A failed later page undoes the
                // increment made by load-more, so the retry asks for the same page: a load-more
                // from page 2 sets page to 3, and a failure sets it back to 2.
                if (page > 1) {
                    page--;
                    cruiserMain01Adapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.i("patrolDetailsLoad", response);
                String code = JSONParser.getStringFromJsonString("code", response);
                // A reply whose code is not "200" leaves the rows, page and pages unchanged.
                if ("200".equals(code)) {
                    CruiserMainOneObj ruiserMainOneObj = JSONParser.JSON2Object(response, CruiserMainOneObj.class);
                    records = ruiserMainOneObj.getObject().getRecords();
                    pages = ruiserMainOneObj.getObject().getPages();
                    if (records.size() > 0) {
                        // Each record's item type is set to its status, so a status-3 record gets
                        // item type 3.
                        for (int i = 0; i < records.size(); i++) {
                            int status = records.get(i).getStatus();
                            records.get(i).setMyItemType(status);
                        }
                    }
                    // The adapter and its listeners are installed on the first successful reply
                    // and reused afterwards.
                    if (cruiserMain01Adapter == null) {
                        initRv();
                    }
                    // The layout stays visible for an empty page too, so the rows already shown
                    // and pull-to-refresh remain reachable.
                    if (records.size() > 0) {
                        pull_down_layout.setVisibility(View.VISIBLE);
                    } else {
                        pull_down_layout.setVisibility(View.VISIBLE);
                    }
                    // An empty page ends load-more. On page 1 it also replaces the rows with the
                    // empty list; on later pages the rows already shown stay.
                    if (records == null || records.size() == 0) {
                        cruiserMain01Adapter.loadMoreEnd();
                        if (page == 1) {
                            cruiserMain01Adapter.setNewData(records);
                        }
                    } else {
                        if (page == 1) {
                            cruiserMain01Adapter.setNewData(records);
                        } else {
                            cruiserMain01Adapter.addData(records);
                        }
                        // Load-more stays open until page equals pages: with pages = 3, a reply
                        // for page 2 calls loadMoreComplete and a reply for page 3 calls
                        // loadMoreEnd.
                        if (pages == -1 || page != pages) {
                            cruiserMain01Adapter.loadMoreComplete();
                        } else {
                            cruiserMain01Adapter.loadMoreEnd();
                        }
                    }

                }
            }
        });
    }

    /**
     * Called once, from the first successful reply, with records already holding that reply's
     * rows. The load-more and item-click listeners set here read the shared page and pages fields.
     */
    void initRv(){

        cruiserMain01Adapter = new CruiserMain01Adapter(records, menuChildList1);
        rv_cruisermainone.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_cruisermainone.setAdapter(cruiserMain01Adapter);
        rv_cruisermainone.setItemAnimator(new DefaultItemAnimator());
        rv_cruisermainone.setHasFixedSize(true);
        cruiserMain01Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The listener fetches the next page unless the last known page was already
                // loaded; with pages = 4 and page = 2, page becomes 3 and a request is sent.
                if (pages == -1 || page != pages) {
                    page++;
                    patrolDetailsLoadAllForApp(sort,serchStr);
                } else {
                    cruiserMain01Adapter.loadMoreEnd();
                }

            }
        }, rv_cruisermainone);
        cruiserMain01Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CruiserMainOneObj.ObjectBean.RecordsBean> data = adapter.getData();
                // This local list shadows the records field and holds the adapter's full data, so
                // positions in appended pages resolve to the right row.
                final List<CruiserMainOneObj.ObjectBean.RecordsBean> records = data;
                // Status 1 opens the first detail screen with the id and executor count. Statuses
                // 3 and 6 open the second screen with the status, and 6 also adds the "guoqi"
                // extra. Any other status opens nothing.
                if (data.get(position).getStatus() == 1) {
                    Intent intent = new Intent(mActivity, XunluoPaidanDetailActivity.class);
                    String id = records.get(position).getPatrolDetailsId();
                    intent.putExtra("id", id);
                    int executorCount = records.get(position).getExecutorCount();
                    intent.putExtra("executorCount", executorCount);
                    startActivity(intent);
                } else if (data.get(position).getStatus() == 2) {
                    // The user is read again from ConstantParser rather than from userLocalObj;
                    // the operator id is turned into text so that it can be compared with this
                    // string id.
                    String yuangongId = ConstantParser.getUserLocalObj().getUserId();
                    String operateUserId = String.valueOf(records.get(position).getOperateUserId());
                    // For status 2, the first detail screen opens only when the operator id text
                    // equals the current user id; otherwise the second one opens.
                    if (operateUserId.equals(yuangongId)) {
                        Intent intent = new Intent(mActivity, XunluoPaidanDetailActivity.class);
                        String id = records.get(position).getPatrolDetailsId();
                        intent.putExtra("id", id);
                        int executorCount = records.get(position).getExecutorCount();
                        intent.putExtra("executorCount", executorCount);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                        String patrolDetailsId = records.get(position).getPatrolDetailsId();
                        intent.putExtra("id", patrolDetailsId);
                        int status = data.get(position).getStatus();
                        intent.putExtra("status", status);
                        startActivity(intent);

                    }
                } else if (data.get(position).getStatus() == 3) {
                    Intent intent = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                    String patrolDetailsId = records.get(position).getPatrolDetailsId();
                    intent.putExtra("id", patrolDetailsId);
                    int status = data.get(position).getStatus();
                    intent.putExtra("status", status);
                    startActivity(intent);
                } else if (data.get(position).getStatus() == 6) {
                    Intent intent = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                    String patrolDetailsId = records.get(position).getPatrolDetailsId();
                    intent.putExtra("id", patrolDetailsId);
                    int status = data.get(position).getStatus();
                    intent.putExtra("status", status);
                    intent.putExtra("guoqi", "guoqi");
                    startActivity(intent);

                }


            }
        });
    }

    /**
     * The given sort and search are stored for later refresh and load-more requests, and the list
     * reloads from page 1.
     */
    public  void coordinateChilder(String sort,String serchStr){
        this.sort = sort;
        this.serchStr = serchStr;
        // Resetting page makes the reply replace the list instead of appending to it.
        page = 1;
        patrolDetailsLoadAllForApp(sort,serchStr);
    }

}
