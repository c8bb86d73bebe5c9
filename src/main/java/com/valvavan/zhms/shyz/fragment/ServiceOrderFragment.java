/*
 * Loads a paged list of service-order records over HTTP and shows it in a RecyclerView with
 * pull-to-refresh and load-more. A request starts when the fragment becomes visible, on
 * pull-to-refresh, or when the adapter asks for more rows. Each of these first resets or advances
 * the shared page counter and then calls serviceOrderHttp. The reply sets pages and records: page
 * 1 replaces the adapter data, later pages are appended, and load-more stops once page reaches
 * pages. The request filter comes from the "str" argument, which must hold an Integer.
 */
package com.valvavan.zhms.shyz.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.NoVisitingAdapter;
import com.valvavan.zhms.shyz.adapter.ServiceOrderAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.ServiceOrderObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.BaseSwipeRefreshLayout;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_novisiting)
public class ServiceOrderFragment extends BaseFragment {
    private static final String TAG = ServiceOrderFragment.class.getSimpleName();
    @ViewInject(R.id.rv_order)
    private RecyclerView rv_order;

    /**
     * page is the 1-based page to request next; limit is the page size sent with every request.
     */
    int page = 1;
    int limit = 10;
    /**
     * -1 means the total page count is unknown because no reply has arrived yet.
     */
    int pages = -1;

    private NoVisitingAdapter mAdapter;
    private List<ServiceOrderObj.ObjectBean.RecordsBean> records;
    private ServiceOrderAdapter adapter;

    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // setUserVisibleHint only loads once isVisible() is true, so a hint that was already true
        // before the view existed is handled here instead.
        if (getUserVisibleHint()) {
            serviceOrderHttp();
        }
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // isVisible() is false before the view is attached, so an early hint does not load;
            // onCreateView covers that case. page is reset, so the reply replaces the list.
            if (isVisible()) {
                page = 1;
                serviceOrderHttp();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initRefresh();
    }

    private void initRefresh() {

        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {

                // Restarting at page 1 makes the reply replace the list instead of appending to
                // it.
                page = 1;
                serviceOrderHttp();
            }
        });
    }


    private void serviceOrderHttp() {
        // The dialog is closed in both onSuccess and onFailure, so each request ends with the
        // dialog closed.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // getArguments() must be non-null, and the "str" value is cast to Integer, so a value of
        // another type throws ClassCastException.
        HttpUtil.serviceOrderHttp(page, limit, (Integer) getArguments().get("str"), 1, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();

                Log.d("serviceOrderHttp", result);
                Log.d("serviceOrderCY100", String.valueOf(getArguments().get("str")));
                LogUtil.printJson(TAG, "检维修记录", result);

                ServiceOrderObj responseObj = JSONParser.JSON2Object(result, ServiceOrderObj.class);
                ServiceOrderObj.ObjectBean object = responseObj.getObject();
                // pages is the total page count reported by the server, and records holds only the
                // rows of the requested page.
                pages = object.getPages();
                records = object.getRecords();


                // Build the adapter only once so later pages are appended to it
                if (adapter == null) {
                    initRv();
                }


                if (records != null && records.size() != 0) {

                    if (page == 1) {
                        adapter.setNewData(records);
                    } else {
                        adapter.addData(records);
                    }

                    // For example, with pages = 3, a reply for page 3 calls loadMoreEnd so no
                    // further requests are made, while a reply for page 2 calls loadMoreComplete
                    // so the next scroll asks for page 3.
                    if (pages != -1) {
                        if (page == pages) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }

                    } else {
                        adapter.loadMoreComplete();
                    }


                } else {
                    // An empty or null page stops load-more. On the first page it also replaces
                    // the list.
                    adapter.loadMoreEnd();
                    if (page == 1) {
                        adapter.setNewData(records);
                    }
                }

            }

            @Override
            public void onFailure(String ex) {
                LoadingDialogUtils.closeLoadingDialog();
                // onLoadMoreRequested has already advanced page, so a failed later page is stepped
                // back. For example, a failed page 3 sets page to 2 so a retry requests 3 again. A
                // failure on page 1 leaves the list unchanged.
                if (page > 1) {
                    page--;
                    adapter.loadMoreFail();
                }
            }
        });

    }

    /**
     * Builds the adapter once, seeds it with the first reply's records, attaches it to rv_order,
     * and registers the load-more listener that drives later pages.
     */
    void initRv() {
        adapter = new ServiceOrderAdapter(R.layout.service_order_item);
        adapter.setNewData(records);

        rv_order.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_order.setAdapter(adapter);
        // The empty-state layout appears whenever the adapter holds no rows, including after a
        // first page that came back empty.
        adapter.setEmptyView(R.layout.default_nomal, rv_order);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // If the last known page has already loaded, load-more ends without a request.
                // While pages is still -1, the next page is always requested.
                if (pages != -1) {
                    if (page == pages) {
                        adapter.loadMoreEnd();
                    } else {
                        page += 1;
                        serviceOrderHttp();
                    }

                } else {
                    page += 1;
                    serviceOrderHttp();
                }
            }
        }, rv_order);
    }
}
