/*
 * Shows a paged, pull-to-refresh list of review records fetched with
 * HttpUtil.inforeleaseLoadAllForApp, passing 2 as the third argument, and opens the detail screen
 * with the finished flag for tapped rows. The fields page, pages and queryStr are shared by all
 * requests. Refresh, resume, visibility changes and coordinateChilder set page to 1, so the reply
 * replaces the list. Load-more increments page, so the reply is appended. The adapter is not
 * created until the first successful reply builds it inside the callback, so load-more only
 * becomes possible after that first page arrives.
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
public class ExaminationApproval02Fragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    /**
     * Holds only the most recent page received; the adapter accumulates the full list.
     */
    private List<ExaminationApprovalObj.ObjectBean.RecordsBean> records;

    private UserLocalObj userLocalObj;
    private ExaminationApprovalAdapter examinationApprovalAdapter;
    /**
     * page is the 1-based page to request and limit the page size. pages is the total from the
     * last reply; -1 means none yet, which keeps load-more from treating any page as the last.
     */
    int page = 1;
    int limit = 10;
    int pages = -1;
    /**
     * Starts empty, is not changed in this class, and is passed to the adapter when initRv builds
     * it.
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
        // isVisible() is false before the view exists, so the first load is covered by
        // onActivityCreated. page is reset, so the reply replaces the list with the first page.
        if (isVisibleToUser && isVisible()) {
            //界面有更新
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                page = 1;
                inforeleaseLoadAllForApp(queryStr);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initEvent();
        // When the fragment is shown, this makes the first load, which setUserVisibleHint skipped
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
    }

    private void initRefresh() {
        // Registers the pull-down layout and its refresh listener through the BaseFragment
        // helpers.
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;
                // A pull-down drops the filter from coordinateChilder, so later load-more and
                // resume requests are unfiltered as well.
                queryStr = "";
                inforeleaseLoadAllForApp(queryStr);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 with the current filter whenever the fragment resumes, so the reply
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
        // page is read when the call is made, but the callbacks read the field again when the
        // reply arrives and act on whatever page is current then. The third argument, 2, is the
        // only request value that differs from ExaminationApproval01Fragment.
        HttpUtil.inforeleaseLoadAllForApp(page, limit, 2, queryStr, new HttpCallBack() {
            @Override
            public
            void onSuccess(String result) {
                Log.i("inforelease", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                // Only the string code "200" is handled. Other codes change nothing, and onFailure
                // steps a failed load-more back.
                if ("200".equals(code)) {
                    ExaminationApprovalObj examinationApprovalObj = JSONParser.JSON2Object(result, ExaminationApprovalObj.class);
                    // pages is refreshed on each reply, so the last-page checks follow the
                    // server's latest total.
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
                    // The adapter, its listeners and the empty view are installed on the first
                    // successful response and reused afterwards. It must exist before the data
                    // calls below.
                    if (examinationApprovalAdapter == null) {
                        initRv();
                    }

                    if (records != null && records.size() != 0) {
                        if (page == 1) {
                            // Page 1 replaces every row; later pages are appended after the
                            // existing ones.
                            examinationApprovalAdapter.setNewData(records);
                        } else {
                            examinationApprovalAdapter.addData(records);
                        }
                        // With pages 3, a reply for page 3 calls loadMoreEnd so no further page is
                        // requested, while page 2 calls loadMoreComplete so scrolling asks for
                        // page 3.
                        if (pages != -1 && page == pages) {
                            examinationApprovalAdapter.loadMoreEnd();
                        } else {
                            examinationApprovalAdapter.loadMoreComplete();
                        }
                    } else {
                        // A null or empty page ends loading. On the first page it also replaces
                        // the data, which shows the empty view.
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
                // A failed load-more is undone, e.g. page 3 back to 2, so the next scroll retries
                // page 3, and the adapter marks load-more as failed. A failed first page leaves
                // the current rows in place.
                if (page > 1) {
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
        // Runs only once, from the first successful reply, with that reply's page as initial data;
        // setNewData or loadMoreEnd follows right after it in the callback.
        examinationApprovalAdapter = new ExaminationApprovalAdapter(records, menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(examinationApprovalAdapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        // Tells RecyclerView that item changes do not change its own size.
        rv_equipment.setHasFixedSize(true);
        // This layout is shown whenever the adapter has no rows, such as after an empty first
        // page.
        examinationApprovalAdapter.setEmptyView(R.layout.default_nomal, rv_equipment);
        examinationApprovalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops requests past the last page; while pages is -1, load-more still proceeds.
                if (pages != -1 && page == pages) {
                    examinationApprovalAdapter.loadMoreEnd();
                    return;
                }
                // page is increased before the request, so the reply is appended as this page;
                // onFailure lowers it again on error.
                page++;
                inforeleaseLoadAllForApp(queryStr);
            }
        }, rv_equipment);
        examinationApprovalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the adapter's list, which holds all loaded pages, so position matches the
                // tapped row across pages.
                List<ExaminationApprovalObj.ObjectBean.RecordsBean> data = adapter.getData();
                Intent intent = new Intent(mActivity, ExaminationApprovalDetailActivity.class);
                // The review id goes into the intent as a string for every row, whether or not a
                // branch below starts the activity.
                intent.putExtra("informationReviewId", String.valueOf(data.get(position).getInformationReviewId()));
                // Status is not checked here. Rows of types 1 to 4 all open the detail screen with
                // finished set, plus guanggao, wenquandiaocha or zhiyuanzhe for types 2, 3 and 4.
                // Any other type does nothing on tap.
                if (data.get(position).getType() == 1) {
                    intent.putExtra("finished", "finished");
                    startActivity(intent);
                } else if (data.get(position).getType() == 2) {
                    intent.putExtra("finished", "finished");
                    intent.putExtra("guanggao", "guanggao");
                    startActivity(intent);
                } else if (data.get(position).getType() == 3) {
                    intent.putExtra("finished", "finished");
                    intent.putExtra("wenquandiaocha", "wenquandiaocha");
                    startActivity(intent);
                } else if (data.get(position).getType() == 4) {
                    intent.putExtra("finished", "finished");
                    intent.putExtra("zhiyuanzhe", "zhiyuanzhe");
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Keeps the filter for later load-more and resume reloads, and reloads from page 1.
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
