/*
 * Shows a paged, pull-to-refresh list of patrol records fetched through
 * HttpUtil.patrolDetailsLoadAllForApp with the fixed argument "4". A tap opens
 * CruiserMainTwoDetailZxzActivity and tells it whether the current user is among the record's
 * executors. Loads come from the tab becoming visible, a pull-down refresh, coordinateChilder and
 * the adapter's load-more listener. These share page, pages, sort and serchStr, and every reply
 * goes through one callback that builds the adapter on the first success, then replaces rows for
 * page 1 and appends them for later pages.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.CruiserMainTwoDetailZxzActivity;
import com.valvavan.zhms.shyz.adapter.CruiserMainTwoyuangongAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.CruiserMainTwoObj;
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
 * xUtils inflates this layout in onCreateView and binds pull_down_layout and rv_yuangong from it.
 */
@ContentView(R.layout.fragment_cruiser_main_two02)
public class CruiserMainTwo02Fragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    private CruiserMainTwoyuangongAdapter cruiserMainTwoAdapter;
    private List<CruiserMainTwoObj.ObjectBean.RecordsBean> records;
    @ViewInject(R.id.rv_yuangong)
    private RecyclerView rv_yuangong;
    private UserLocalObj userLocalObj;
    int page = 1;
    int limit = 10;
    /**
     * Total page count from the last successful reply; it is -1 until one arrives.
     */
    int pages = -1;
    /**
     * Given to the adapter and serialized into each detail intent; the no-argument constructor
     * keeps this empty list.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();
    private String sort = "desc";
    private String serchStr = "";

    public CruiserMainTwo02Fragment() {
    }

    public CruiserMainTwo02Fragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        this.menuChildList1 = menuChildList;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Requests only once the tab is visible to the user and the view is shown. A missing local
        // user skips the load. page is reset, so the reply replaces the list with the first page.
        if (isVisibleToUser && isVisible()) {
            // The stored userLocalObj is also what later refresh and load-more requests take their
            // ids from.
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                page = 1;
                patrolDetailsLoadAllForApp(sort, serchStr);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initRefresh();
    }

    private void initRefresh() {
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                // A refresh always restarts at page 1, so the reply replaces every row.
                page = 1;
                patrolDetailsLoadAllForApp(sort, serchStr);
            }
        });
    }


    private void initData() {
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            default:
                break;
        }
    }

    private void patrolDetailsLoadAllForApp(String sort, String serchStr) {
        // The user and property ids come from the userLocalObj field stored by setUserVisibleHint
        // and must be numeric text for Integer.parseInt. The current page, limit of 10, sort and
        // search text go with every request.
        HttpUtil.patrolDetailsLoadAllForApp(page, limit, Integer.parseInt(userLocalObj.getUserId()), "4", Integer.parseInt(userLocalObj.getPropertyId()), -1, -1, "", "", sort, serchStr, new HttpCallBack() {
            @Override
            public void onFailure(String ex) {
                showToast("加载失败，请重试");
                // Only a failed load-more rolls page back and marks load-more as failed, so the
                // next attempt asks for the same page again; a failed first page shows just the
                // toast.
                if (page > 1) {
                    page--;
                    cruiserMainTwoAdapter.loadMoreFail();
                }
            }

            @Override
            public void onSuccess(String response) {
                Log.i("ygpatrolDetailsLoad02", response);
                String code = JSONParser.getStringFromJsonString("code", response);
                // A reply whose code is not "200" changes neither the rows nor the paging state.
                if ("200".equals(code)) {
                    CruiserMainTwoObj ruiserMainOneObj = JSONParser.JSON2Object(response, CruiserMainTwoObj.class);
                    records = ruiserMainOneObj.getObject().getRecords();
                    pages = ruiserMainOneObj.getObject().getPages();
                    // The adapter and its listeners are installed on the first successful reply and
                    // reused afterwards. The branches below set the records and update load-more.
                    if (cruiserMainTwoAdapter == null) {
                        initRv();
                    }
                    if (records == null || records.size() == 0) {
                        cruiserMainTwoAdapter.loadMoreEnd();
                        if (page == 1) {
                            cruiserMainTwoAdapter.setNewData(records);
                        }
                    } else {
                        if (page == 1) {
                            cruiserMainTwoAdapter.setNewData(records);
                        } else {
                            cruiserMainTwoAdapter.addData(records);
                        }
                        // With pages = 2, the page 1 reply keeps load-more open and the page 2
                        // reply ends it.
                        if (pages == -1 || page != pages) {
                            cruiserMainTwoAdapter.loadMoreComplete();
                        } else {
                            cruiserMainTwoAdapter.loadMoreEnd();
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs on the first successful reply only, so the adapter and its listeners are built once.
     */
    void initRv() {
        // The adapter is built with the row layout and the menu list; records from the first reply
        // are set right after.
        cruiserMainTwoAdapter = new CruiserMainTwoyuangongAdapter(R.layout.cruisermain_view_yuangong_item, menuChildList1);
        rv_yuangong.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_yuangong.setAdapter(cruiserMainTwoAdapter);
        cruiserMainTwoAdapter.setNewData(records);
        // The default_nomal layout appears in the list whenever the adapter holds no rows,
        // including an empty first page.
        cruiserMainTwoAdapter.setEmptyView(R.layout.default_nomal, rv_yuangong);
        cruiserMainTwoAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // The next page is requested only while page differs from pages; otherwise
                // load-more is ended without a request.
                if (pages == -1 || page != pages) {
                    page++;
                    patrolDetailsLoadAllForApp(sort, serchStr);
                } else {
                    cruiserMainTwoAdapter.loadMoreEnd();
                }
            }
        }, rv_yuangong);
        cruiserMainTwoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CruiserMainTwoObj.ObjectBean.RecordsBean> data = adapter.getData();
                CruiserMainTwoObj.ObjectBean.RecordsBean recordsBean = data.get(position);

                String userId = ConstantParser.getUserLocalObj().getUserId();
                List<CruiserMainTwoObj.ObjectBean.RecordsBean.ExecutorBean> executor = recordsBean.getExecutor();
                String flag = "false";
                // flag becomes "true" when the current user's id, parsed as an int, matches any
                // executor's userId. With user "15" and executors 7 and 15 it is "true"; with no
                // executors it stays "false".
                if (executor.size() > 0) {

                    for (int i1 = 0; i1 < executor.size(); i1++) {
                        int userId1 = executor.get(i1).getUserId();
                        if (Integer.parseInt(userId) == userId1) {
                            flag = "true";
                        }
                    }

                }
                String content = recordsBean.getContent();
                Intent intent = new Intent(mActivity, CruiserMainTwoDetailZxzActivity.class);
                String patrolDetailsId = recordsBean.getPatrolDetailsId();
                intent.putExtra("patrolDetailsId", patrolDetailsId);
                Bundle bundle = new Bundle();
                // The menu list goes into the bundle as a Serializable, and the record's id,
                // content and executor flag go in as separate extras.
                bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                intent.putExtras(bundle);
                intent.putExtra("content", content);
                intent.putExtra("executors", flag);
                startActivity(intent);
            }
        });
    }

    /**
     * Stores sort and search for all later requests, then reloads from page 1.
     */
    public void coordinateChilder(String sort, String serchStr) {
        this.sort = sort;
        this.serchStr = serchStr;
        // Resetting page makes the reply replace the list, and the stored sort and search apply to
        // the load-more requests that follow.
        page = 1;
        patrolDetailsLoadAllForApp(sort, serchStr);
    }
}
