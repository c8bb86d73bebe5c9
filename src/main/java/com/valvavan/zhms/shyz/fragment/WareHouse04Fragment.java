/*
 * Shows a paged list of warehouse records for the stored user's property, with search,
 * pull-to-refresh, load-more, and approve or reject actions on each row. All loads go through
 * loadByQuery, which requests the current page with queryStr and either replaces the list (page 1)
 * or appends to it. The adapter is created on the first successful reply. Refresh, onResume,
 * visibility, approval and coordinateChilder all reset page to 1 before loading, and load-more
 * raises page. The fields page, pages and queryStr are shared by all these paths and by the reply
 * handling.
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
import com.valvavan.zhms.shyz.activity.task.TurnDownActivity;
import com.valvavan.zhms.shyz.adapter.BossRequestAdapter;
import com.valvavan.zhms.shyz.adapter.WareHouse04Adapter;
import com.valvavan.zhms.shyz.adapter.WareHouseCheckBoxAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.WareHouse04FragmentObj;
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
import org.xutils.x;

/**
 * xUtils inflates this layout in onCreateView and binds rv_warehouse and pull_down_layout from it.
 */
@ContentView(R.layout.fragment_warehouse06)
public class WareHouse04Fragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.rv_warehouse)
    private RecyclerView rv_warehouse;

    private WareHouse04Adapter wareHouse04Adapter;

    /**
     * Holds only the most recent page from the server, not the whole list; initRv gives it to the
     * adapter constructor.
     */
    private List<WareHouse04FragmentObj.ObjectBean.RecordsBean> records;

    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;

    /**
     * page is 1-based, limit is the page size sent with each request, and pages is the total page
     * count from the last reply, or -1 until a reply arrives.
     */
    int page = 1;
    int limit = 10;
    int pages=-1;

    /**
     * Passed to the adapter. With the no-argument constructor it stays an empty list.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuPermission = new ArrayList<>();

    public WareHouse04Fragment() {
    }

    public WareHouse04Fragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuPermission) {
        this.menuPermission = menuPermission;
    }
    private WareHouseCheckBoxAdapter wareHouseAdapter;
/**
 * The current search string. coordinateChilder sets it, and refresh and onResume clear it.
 */
private String queryStr="";
private UserLocalObj userLocalObj;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Every showing reloads page 1 with the current search string, so the reply replaces the
        // list.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj!=null){
                page = 1;
                loadByQuery(queryStr);
            }

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading here can overlap with onResume, which runs next and also requests page 1 with a
        // cleared query.
        initData();
        if (getUserVisibleHint()){
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj!=null){
                loadByQuery(queryStr);
            }

        }
        initRefresh();
    }

    void initRv() {
        // Built from the records of the first successful reply, so records is already set when
        // this runs.
        wareHouse04Adapter = new WareHouse04Adapter(records, menuPermission);
        rv_warehouse.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_warehouse.setAdapter(wareHouse04Adapter);
        rv_warehouse.setItemAnimator(new DefaultItemAnimator());
        rv_warehouse.setHasFixedSize(true);

        // When the adapter holds no data, the default_nomal layout is shown inside the list.
        wareHouse04Adapter.setEmptyView(R.layout.default_nomal, rv_warehouse);

        wareHouse04Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {


                // pages == -1 means the total is unknown, so another page is asked for. With pages
                // = 3, a scroll at page 2 requests page 3, and a scroll at page 3 ends load-more.
                if (pages==-1||page!=pages){
                    page++;
                    loadByQuery(queryStr);
                }else {
                    wareHouse04Adapter.loadMoreEnd();

                }

            }
        }, rv_warehouse);
        wareHouse04Adapter.setOnItemClickListener(new  BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // Reject opens TurnDownActivity with the record id as "applicationRecordId", and approve
        // sends adoptHttp with that id.
        wareHouse04Adapter.onBoHuiClicked(new BossRequestAdapter.boHuiOnclicked() {
            @Override
            public void onBohuiClick(int id) {

                Intent intent = new Intent(mActivity, TurnDownActivity.class);
                intent.putExtra("applicationRecordId", id);
                startActivity(intent);
            }

            @Override
            public void onTongGuoClick(int id) {
                adoptHttp(id);
            }
        });

    }


    private void initRefresh() {
        // setSwipeRefreshLayout and setOnRefreshListener come from BaseFragment; the listener
        // below runs on each pull-down.
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                // A pull-down drops any search and reloads the first page.
                page = 1;
                queryStr="";
                loadByQuery(queryStr);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen clears the search, so the list shown is always the unfiltered
        // first page.
        page=1;
        queryStr="";
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj!=null){
            loadByQuery(queryStr);
        }
    }

    private void loadByQuery(String str) {

        // The propertyId is parsed as an int for each request; a value that is not numeric throws
        // before the call.
        HttpUtil.wareHouseLoadAllInApp(page, limit, Integer.parseInt(userLocalObj.getPropertyId()), str, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("wareHouseLoadAllInApp",result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    WareHouse04FragmentObj wareHouse02Obj = JSONParser.JSON2Object(result, WareHouse04FragmentObj.class);
                    records = wareHouse02Obj.getObject().getRecords();
                    // pages is overwritten by every reply, so the end-of-list check below uses the
                    // newest total.
                    pages = wareHouse02Obj.getObject().getPages();
                    if (records.size() > 0) {
                        // Each record's status is copied into its item type, which the adapter
                        // reads for that row.
                        for (int i = 0; i < records.size(); i++) {
                            int type = records.get(i).getStatus();
                            records.get(i).setMyItemType(type);
                        }
                    }
                    // The adapter and its load-more and click listeners are installed on the
                    // first successful reply and reused afterwards.
                    if (wareHouse04Adapter == null) {
                        initRv();
                    }

                    // An empty page ends load-more, so no further pages are requested. On the
                    // first page it also replaces the shown data.
                    if (records == null || records.size() == 0) {
                        wareHouse04Adapter.loadMoreEnd();
                        if (page == 1) {
                            wareHouse04Adapter.setNewData(records);
                        }
                        return;
                    }

                    // With page 1 the reply replaces the list, and with a higher page it is
                    // appended. For example, page 2 adds rows 11 to 20 when limit is 10.
                    if (page == 1) {
                        wareHouse04Adapter.setNewData(records);
                    } else {
                       wareHouse04Adapter.addData(records);
                    }

                    // With pages = 2 and page = 2, load-more stops; otherwise it is re-armed for
                    // the next scroll.
                    if (pages!=-1&&page==pages){
                        wareHouse04Adapter.loadMoreEnd();
                    } else {
                        wareHouse04Adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                // A failed later page rolls page back, so the next load-more asks for the same
                // page again. A failed first page only shows a toast.
                if (page > 1) {
                    page--;
                    wareHouse04Adapter.loadMoreFail();
                }
                showToast("加载失败，请重试");
            }
        });

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            default:
                break;
        }
    }


    private void initData() {

    }

  private void adoptHttp(int  applicationId) {

      LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // userId is parsed as an int, alongside the record id being approved.
        HttpUtil.adoptHttp(applicationId, Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("adoptHttp",result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    // The server's "msg" text is shown as a toast.
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                    // After approval the list reloads from page 1 with the current search string.
                    page = 1;
                    loadByQuery(queryStr);
                }
            }

            @Override
            public void onFailure(String result) {
                // On failure the loading dialog closes, and no message is shown.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }


    /**
     * Called with a search string from outside. page is reset here, so the search reply replaces
     * the list.
     */
    public void coordinateChilder(String str){
        // Resetting page to 1 makes the search reply replace the list, and later load-more
        // requests keep this query.
        queryStr=str;
        page = 1;
        loadByQuery(queryStr);

    }


}
