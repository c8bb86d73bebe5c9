/*
 * Shows a paged, pull-to-refresh list of review records fetched with
 * HttpUtil.inforeleaseLoadAllForApp, passing 1 as the third argument, and opens a detail screen
 * for tapped rows. The fields page, pages and queryStr drive every request. Refresh, resume,
 * visibility changes and coordinateChilder set page to 1, so the reply replaces the list. The
 * adapter's load-more listener increments page, so the reply is appended. The response callback
 * stores the page's records and the total page count, copies each record's status into its item
 * type, and tells the adapter whether more pages remain; a failed load-more rolls page back so the
 * next scroll retries it.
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
import com.valvavan.zhms.shyz.activity.task.ExaminationApprovalDetailActivity;
import com.valvavan.zhms.shyz.adapter.ExaminationApprovalAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.ExaminationApprovalObj;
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

@ContentView(R.layout.fragment_equipment_maintain_one)
public class ExaminationApproval01Fragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    /**
     * Holds only the most recent page received, not the whole list, which the adapter accumulates
     * through setNewData and addData.
     */
    private List<ExaminationApprovalObj.ObjectBean.RecordsBean> records;

    private UserLocalObj userLocalObj;
    private ExaminationApprovalAdapter examinationApprovalAdapter;
    /**
     * page is the 1-based page the next or pending request asks for, and limit is the page size
     * sent with it. pages is the total from the last reply; -1 means no reply yet, which keeps
     * load-more from treating any page as the last.
     */
    int page = 1;
    int limit = 10;
    int pages = -1;
    /**
     * Starts empty, is not changed in this class, and is handed to the adapter in initRv.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();
    private String queryStr = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inject inflates the @ContentView layout and binds the @ViewInject fields before
        // returning the root view.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Before the view exists, isVisible() is false, so the first load is left to
        // onActivityCreated. page is reset, so the reply replaces the list with the first page.
        if (isVisibleToUser && isVisible()) {
            //界面有更新
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                page = 1;
                inforeleaseLoadAllForApp(queryStr);
            }
        }
        // The base hint is updated only after the load has been started, so getUserVisibleHint
        // still returns the old value during it.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initEvent();
        // When the fragment is shown, this makes the first load that setUserVisibleHint skipped
        // because isVisible() was false; page is still its initial 1.
        if (getUserVisibleHint()) {
            //界面有更新
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                inforeleaseLoadAllForApp(queryStr);
            }
        }
        //刷新事件
        initRefresh();
        //初始化rv
        initRv();
    }

    private void initRefresh() {
        // Registers the pull-down layout and its refresh listener through the BaseFragment
        // helpers.
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;
                // A pull-down also clears any filter set by coordinateChilder, so later load-more
                // and resume requests are unfiltered too.
                queryStr = "";
                inforeleaseLoadAllForApp(queryStr);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 with the current filter each time the fragment resumes, so the reply
        // replaces the list.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            page = 1;
            inforeleaseLoadAllForApp(queryStr);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }


    /*********
     *
     * 审核云服务接口
     * 资讯发布接口
     *
     * *******/
    private void inforeleaseLoadAllForApp(String queryStr) {
        // The anonymous callback runs later, after other calls may have changed the page field, so
        // the page this request asked for is copied into a final local.
        final int requestPage = page;
        // Sends page, the page size of 10 and the filter; the third argument, 1, is the only
        // request value that differs from ExaminationApproval02Fragment.
        HttpUtil.inforeleaseLoadAllForApp(page, limit, 1, queryStr, new HttpCallBack() {
            @Override
            public
            void onSuccess(String result) {
                // A reply for a page other than the current one (e.g. a load-more overtaken by a
                // refresh) is dropped.
                if (requestPage != page) {
                    return;
                }
                Log.i("inforelease", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                // The code is compared as a string. Any other code leaves the list and paging
                // unchanged, and onFailure steps a failed load-more back.
                if ("200".equals(code)) {
                    ExaminationApprovalObj examinationApprovalObj = JSONParser.JSON2Object(result, ExaminationApprovalObj.class);
                    // pages is re-read on every reply, so a change in the server's total is picked
                    // up by the next end-of-list check.
                    records = examinationApprovalObj.getObject().getRecords();
                    pages = examinationApprovalObj.getObject().getPages();
                    if (records != null && records.size() > 0) {
                        for (int i = 0; i < records.size(); i++) {
                            // Each record's item type is set to its status before the records
                            // reach the adapter.
                            int status = records.get(i).getStatus();
                            records.get(i).setMyItemType(status);
                        }
                    }
                    if (records != null && records.size() != 0) {
                        if (page == 1) {
                            // Page 1 (refresh, resume, new filter) replaces all rows; any later
                            // page is appended after the rows already shown.
                            examinationApprovalAdapter.setNewData(records);
                        } else {
                            examinationApprovalAdapter.addData(records);
                        }
                        // Reaching the reported last page stops load-more. For example, with pages
                        // 3, page 3 calls loadMoreEnd, while page 2 calls loadMoreComplete, so the
                        // next scroll asks for page 3.
                        if (pages != -1 && page == pages) {
                            examinationApprovalAdapter.loadMoreEnd();
                        } else {
                            examinationApprovalAdapter.loadMoreComplete();
                        }
                    } else {
                        // A null or empty page ends loading. On the first page it also replaces
                        // the data, so the empty view shows.
                        examinationApprovalAdapter.loadMoreEnd();
                        if (page == 1) {
                            examinationApprovalAdapter.setNewData(records);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                showToast("加载失败，请重试");
                // Only a failed load-more for the still-current page is undone. For example, page
                // goes from 3 back to 2, so the next load-more requests 3 again, and the adapter
                // marks load-more as failed. A failed first page keeps the rows already shown.
                if (requestPage == page && page > 1) {
                    page--;
                    examinationApprovalAdapter.loadMoreFail();
                }
            }
        });

    }

    /******
     * 初始化rv
     ******/
    void initRv() {
        // Builds the adapter with whatever records holds at this moment; loaded pages reach it
        // through setNewData and addData in the callback.
        examinationApprovalAdapter = new ExaminationApprovalAdapter(records, menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(examinationApprovalAdapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that changes to its items do not change its own size.
        rv_equipment.setHasFixedSize(true);
        // This layout is shown while the adapter has no rows, including after an empty first page.
        examinationApprovalAdapter.setEmptyView(R.layout.default_nomal, rv_equipment);
        examinationApprovalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops asking past the last page; while pages is still -1, the request goes
                // ahead.
                if (pages != -1 && page == pages) {
                    examinationApprovalAdapter.loadMoreEnd();
                    return;
                }
                // page is increased before the request so the callback appends this page;
                // onFailure decrements it again if the call fails.
                page++;
                inforeleaseLoadAllForApp(queryStr);
            }
        }, rv_equipment);
        examinationApprovalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's own list, which holds every loaded page, so position indexes
                // rows across pages rather than only the last page kept in records.
                List<ExaminationApprovalObj.ObjectBean.RecordsBean> data = adapter.getData();
                Intent intent = new Intent(mActivity, ExaminationApprovalDetailActivity.class);

                // The review id is sent as a string for every row, whichever branch follows.
                intent.putExtra("informationReviewId", String.valueOf(data.get(position).getInformationReviewId()));
                // Only rows with status 1 open the detail screen, and the type picks the extra
                // flags: type 1 adds none, 2 adds guanggao, 3 adds wenquandiaocha, and 4 adds
                // finished plus zhiyuanzhe. A row with any other status or type does nothing on
                // tap.
                if (data.get(position).getStatus() == 1 && data.get(position).getType() == 1) {
                    startActivity(intent);
                } else if (data.get(position).getStatus() == 1 && data.get(position).getType() == 2) {
                    intent.putExtra("guanggao", "guanggao");
                    startActivity(intent);
                } else if (data.get(position).getStatus() == 1 && data.get(position).getType() == 3) {
                    intent.putExtra("wenquandiaocha", "wenquandiaocha");
                    startActivity(intent);
                } else if (data.get(position).getStatus() == 1 && data.get(position).getType() == 4) {
                    intent.putExtra("finished", "finished");
                    intent.putExtra("zhiyuanzhe", "zhiyuanzhe");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Stores the filter so that load-more and onResume reuse it, and reloads from page 1.
     */
    public void coordinateChilder(String queryStr) {
        this.queryStr = queryStr;
        page = 1;
        inforeleaseLoadAllForApp(queryStr);
    }

    private void initData() {

    }

    private void initEvent() {

    }

}
