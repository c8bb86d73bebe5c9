/*
 * Shows the rectification records for the user's property as a paged list, with pull-to-refresh
 * and load-more; tapping a record opens the detail screen with its content. page holds the last
 * requested page: a refresh resets it to 1, a load-more increments it, and a failed later page
 * steps it back. Each request captures its page number so that a reply for a page that is no
 * longer current is ignored. Pages hold 10 records, and a shorter page ends load-more.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.RegulatoryReformAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.RegulatoryReformObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.BaseSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 整改
 */
@ContentView(R.layout.activity_regulatory_reform)
public class RegulatoryReformActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_regulatory)
    private FrameLayout fl_back_regulatory;
    @ViewInject(R.id.rv_regulatory)
    private RecyclerView rv_regulatory;
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    private RegulatoryReformAdapter adapter;
    /**
     * One-based page number, sent with limit 10 on each request.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Holds only the most recently received page, not the whole list shown.
     */
    private List<RegulatoryReformObj.ObjectBean.RecordsBean> records;
    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        initData();
        // The first request is sent here, before initRv creates the adapter; the adapter is
        // touched only from the reply, or when no user exists, which this check excludes.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            propertyLoadAllByQuery();
        }
        initRefresh();
        initRv();
    }

    private void initRefresh() {
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                // Resetting to 1 also makes any load-more reply still pending fail the requestPage
                // check, so it is ignored.
                page = 1;
                propertyLoadAllByQuery();
            }
        });
    }

    private void initRv() {
        adapter = new RegulatoryReformAdapter(R.layout.regulatorywork_notice_item_view);
        rv_regulatory.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_regulatory.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; onFailure steps it back if this page
                // fails.
                page++;
                propertyLoadAllByQuery();
            }
        }, rv_regulatory);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<RegulatoryReformObj.ObjectBean.RecordsBean> data = adapter.getData();
                Intent intent = new Intent(mActivity, RegulatoryReformDetailActivity.class);
                // Only the record's content text is passed to the detail screen.
                intent.putExtra("content", data.get(position).getContent());
                startActivityForResult(intent, 1012);
            }
        });
    }

    private void propertyLoadAllByQuery() {
        if (userLocalObj == null) {
            adapter.loadMoreEnd();
            return;
        }
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // For example, a load-more sends page 3 and a refresh then sets page to 1; the reply for
        // page 3 sees 3 != 1 and returns.
        final int requestPage = page;
        HttpUtil.propertyLoadAllByQuery(page, limit, Integer.parseInt(userLocalObj.getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // A reply for a page other than the current one (e.g. a load-more overtaken by a
                // refresh) is dropped.
                if (requestPage != page) {
                    return;
                }
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("propertyLoadAllByQuery", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    RegulatoryReformObj regulatoryReformObj = JSONParser.JSON2Object(result, RegulatoryReformObj.class);
                    records = regulatoryReformObj.getObject().getRecords();
                    // An empty or missing page ends load-more; on page 1 it also replaces the list
                    // with that empty result.
                    if (records == null || records.size() == 0) {
                        adapter.loadMoreEnd();
                        if (page == 1) {
                            adapter.setNewData(records);
                        }
                        return;
                    }
                    if (page == 1) {
                        adapter.setNewData(records);
                    } else {
                        adapter.addData(records);
                    }
                    // Fewer than 10 records, such as 7, marks the end. Exactly 10 lets load-more
                    // run again, and that next page may come back empty.
                    if (records.size() < limit) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    // A non-200 code on the first page empties the list. On a later page
                    // onFailure has already stepped the page back, so the reply was dropped above.
                    List<RegulatoryReformObj.ObjectBean.RecordsBean> data = new ArrayList<>();
                    adapter.setNewData(data);
                }

            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
                // A failure shows a toast and leaves the list alone when its page is no longer
                // current. A failed first page empties the list; a failed later page keeps the
                // loaded records and steps the page back.
                if (requestPage != page) {
                    return;
                }
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                    return;
                }
                List<RegulatoryReformObj.ObjectBean.RecordsBean> data = new ArrayList<>();
                adapter.setNewData(data);
            }
        });
    }

    private void initData() {
        fl_back_regulatory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_regulatory:  //返回键
                // Closes this screen through the shared activity manager instead of calling finish
                // directly.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }
}
