/*
 * Shows a paged list of maintenance records in rv_order with pull-to-refresh and load-more. The
 * request sends page, limit, an Integer taken from the "str" argument and the value 2; each
 * response sets pages and records, creates the adapter on the first response, and then either
 * replaces the list on page 1 or appends later pages. Pull-to-refresh and becoming the visible
 * page reset page to 1, load-more advances it, and a failed later page moves it back so the same
 * page can be retried.
 */
package com.valvavan.zhms.shyz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.ServiceOrderAdapter;
import com.valvavan.zhms.shyz.adapter.VisitingAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.ServiceOrderObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.BaseSwipeRefreshLayout;
import com.valvavan.zhms.shyz.witget.dialog.PhoneListDialog;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_visiting)
public class MaintainOrderFragment extends BaseFragment {

    @ViewInject(R.id.rv_order)
    private RecyclerView rv_order;
    private VisitingAdapter mAdapter;

    private static final String TAG = MaintainOrderFragment.class.getSimpleName();

    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    private ServiceOrderObj serviceOrderObj;
    private List<ServiceOrderObj.ObjectBean.RecordsBean> records;
    private ServiceOrderAdapter adapter;
    /**
     * Current page, 1-based; every reload from the top sets it back to 1 before requesting.
     */
    int page = 1;
    int limit = 10;
    /**
     * Total page count from the last response; -1 means no response has arrived yet, so load-more
     * never treats the list as finished.
     */
    int pages = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loads at creation only if this is the visible page; initRefresh runs later in
        // onActivityCreated once the views are injected.
        if (getUserVisibleHint()) {
            maintenanceLoadRecord();
        }
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefresh();
    }

    /**
     * Fragment方法的调用时机
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (isVisible()) {
                // Reselecting the page reloads from the first page so the list is replaced, not
                // appended to.
                page = 1;
                maintenanceLoadRecord();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initRefresh() {
        // Hands the injected layout to the base fragment's refresh handling; the listener below
        // resets paging and reloads.
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;
                maintenanceLoadRecord();
            }
        });
    }


    private void maintenanceLoadRecord( ) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // getArguments must hold an Integer under "str"; a missing key or another type fails at
        // this cast before any request.
        HttpUtil.maintenanceLoadRecord(page, limit, (Integer) getArguments().get("str"), 2,new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                LoadingDialogUtils.closeLoadingDialog();
                LogUtil.printJson(TAG, "维修记录", json);
                serviceOrderObj = JSONParser.JSON2Object(json, ServiceOrderObj.class);
                pages = serviceOrderObj.getObject().getPages();
                records = serviceOrderObj.getObject().getRecords();
                // The adapter is created once, on the first response, and initRv already fills it
                // with the records just assigned.
                if (adapter == null) {
                    initRv();
                }

                if (records != null && records.size() != 0) {

                    if (page == 1) {
                        adapter.setNewData(records);
                    } else {
                        adapter.addData(records);
                    }
                    // More pages remain while page differs from pages: with pages 3, pages 1 and 2
                    // call loadMoreComplete and page 3 calls loadMoreEnd.
                    if (pages == -1 || page != pages) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }
                } else {
                    // An empty page ends loading; on page 1 it also clears the list so the empty
                    // view appears.
                    adapter.loadMoreEnd();
                    if (page == 1) {
                        adapter.setNewData(records);
                    }
                }
            }

            @Override
            public void onFailure(String json) {
                LoadingDialogUtils.closeLoadingDialog();
                // A failed later page undoes the increment made in onLoadMoreRequested, so the
                // next load-more requests the same page; a failed first page leaves the list as it
                // was.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });
    }

    void initRv() {
        adapter = new ServiceOrderAdapter(R.layout.service_order_item);
        adapter.setNewData(records);
        rv_order.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_order.setAdapter(adapter);
        // The empty view is shown whenever the adapter has no data, such as an empty first page.
        adapter.setEmptyView(R.layout.default_nomal, rv_order);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops once the last known page is loaded; otherwise advances page and requests
                // it, with the result appended in onSuccess.
                if (pages != -1 && page == pages) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    maintenanceLoadRecord();
                }
            }
        }, rv_order);
        adapter.onMakePhoneClicked(new ServiceOrderAdapter.onPhoneClicked() {
            @Override
            public void onPhoneClicked(String phone) {
                // Each phone tap opens a new dialog listing the number or numbers given by the
                // adapter.
                new PhoneListDialog(mActivity, R.style.Dialog_Msg_two, phone).show();

            }
        });
    }
}
