/*
 * Shows a paged list of records for the locally stored user, with pull-to-refresh and load-more.
 * Every load goes through outGoingRecordHttp, which reads the shared page field. Page 1 replaces
 * the adapter's data and any later page appends to it. Refresh resets page to 1 and load-more
 * advances it before requesting. Each reply is checked against the page it was sent for. No
 * request is sent when no user is stored.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.MyRequestWareAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.MyRequestWareObj;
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

@ContentView(R.layout.activity_my_request_ware02)
public class MyRequestWareActivity extends BaseActivity implements View.OnClickListener {

    private UserLocalObj userLocalObj;
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    @ViewInject(R.id.rc_myrequest)
    private RecyclerView rc_myrequest;
    @ViewInject(R.id.fl_back_myrequest)
    private FrameLayout fl_back_myrequest;
    private MyRequestWareAdapter myRequestWareAdapter;
    /**
     * One-based number of the page most recently asked for. limit is both the page size sent to
     * the server and the threshold used to detect the last page.
     */
    private int page = 1;
    private int limit = 10;

    @Override
    protected void init() {
        initData();//初始化控件
        initRefresh();//初始化刷新
        initRv();//初始化列表
    }

    //初始化刷新
    private void initRefresh() {
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                // Resetting to 1 makes the reply replace the list instead of appending to it.
                page = 1;
                outGoingRecordHttp();
            }
        });
    }

    //初始化RV
    private void initRv() {
        myRequestWareAdapter = new MyRequestWareAdapter(R.layout.my_requestware_item, mActivity);
        rc_myrequest.setLayoutManager(new LinearLayoutManager(mActivity));
        rc_myrequest.setAdapter(myRequestWareAdapter);

        myRequestWareAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is advanced before the request is sent; a failed request rolls it back.
                page++;
                outGoingRecordHttp();
            }
        }, rc_myrequest);
    }

    //列表请求
    private void outGoingRecordHttp() {
        // The loading dialog is shown only after this check, so an early return leaves no dialog
        // open.
        if (userLocalObj == null) {
            return;
        }
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The page this request is for is captured here, because page may change before the
        // callback runs.
        final int requestPage = page;
        HttpUtil.outGoingRecordHttp(page, limit, Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                LoadingDialogUtils.closeLoadingDialog();
                // A reply for a page other than the current one (e.g. a load-more overtaken by a
                // refresh) is dropped.
                if (requestPage != page) {
                    return;
                }
                Log.i("outGoingRecordHttp", responseInfo);
                String code = JSONParser.getStringFromJsonString("code", responseInfo);
                if ("200".equals(code)) {
                    MyRequestWareObj myRequestWareObj = JSONParser.JSON2Object(responseInfo, MyRequestWareObj.class);
                    List<MyRequestWareObj.ObjectBean.RecordsBean> objectBeans = myRequestWareObj.getObject().getRecords();
                    // A null or empty page ends load-more. On page 1 it also replaces the list, so
                    // a user with no records sees an empty list rather than stale rows.
                    if (objectBeans == null || objectBeans.size() == 0) {
                        myRequestWareAdapter.loadMoreEnd();
                        if (page == 1) {
                            myRequestWareAdapter.setNewData(objectBeans);
                        }
                        return;
                    }
                    if (page == 1) {
                        myRequestWareAdapter.setNewData(objectBeans);
                    } else {
                        myRequestWareAdapter.addData(objectBeans);
                    }
                    // A short page marks the end. With limit 10, a reply of 7 rows calls
                    // loadMoreEnd. A reply of exactly 10 calls loadMoreComplete, so the next
                    // load-more may come back empty and end in the branch above.
                    if (objectBeans.size() < limit) {
                        myRequestWareAdapter.loadMoreEnd();
                    } else {
                        myRequestWareAdapter.loadMoreComplete();
                    }
                } else {
                    // A non-"200" code clears the whole list, even while loading a later page.
                    List<MyRequestWareObj.ObjectBean.RecordsBean> objectBeans = new ArrayList<>();
                    myRequestWareAdapter.setNewData(objectBeans);
                }
            }

            @Override
            public void onFailure(String message) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
                // A failure for a page no longer current changes nothing. A failed later page
                // keeps the loaded rows and steps the page back.
                if (requestPage != page) {
                    return;
                }
                if (page > 1) {
                    page--;
                    myRequestWareAdapter.loadMoreFail();
                    return;
                }
                // A failed first page leaves the list empty.
                List<MyRequestWareObj.ObjectBean.RecordsBean> objectBeans = new ArrayList<>();
                myRequestWareAdapter.setNewData(objectBeans);
            }
        });
    }

    private void initData() {
        fl_back_myrequest.setOnClickListener(this);
        // The user is read once here, and every request takes its user id from this object.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            //请求数据
            outGoingRecordHttp();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_myrequest:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }
}
