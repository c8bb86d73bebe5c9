/*
 * Shows the warehouse records for the user's property as a paged list and lets the user pick
 * records to request. loadByQuery fetches the page held in page, using the search key in queryStr.
 * A successful reply replaces or extends records, stores the page count in pages and rebuilds the
 * adapter through initRv. Load more, pull-to-refresh and coordinateChilder all work by setting
 * page and calling loadByQuery. The text of tv_get_one acts as the mode: with "申请" an item tap
 * opens a WareHouseDialog, and with "下一步" taps go to the adapter and the apply bar sends the
 * checked records to RequestGetActivity.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.RequestGetActivity;
import com.valvavan.zhms.shyz.adapter.WareHouseCheckBoxAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.WareHouseObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.BaseSwipeRefreshLayout;
import com.valvavan.zhms.shyz.witget.dialog.WareHouseDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_warehouse05)
public class WareHouse05Fragment extends BaseFragment  implements View.OnClickListener {

    @ViewInject(R.id.rv_warehouse)
    private RecyclerView rv_warehouse;
    /**
     * Read from ConstantParser before a load; loadByQuery needs it non-null to get the property
     * id.
     */
    private UserLocalObj userLocalObj;

    private WareHouseCheckBoxAdapter wareHouseAdapter  ;
    /**
     * 1-based page last requested. Load more raises it, refresh and search set it back to 1, and a
     * failed later page lowers it again.
     */
    int page = 1;
    int limit = 10;
    /**
     * Page count from the last successful reply, -1 until then; load more treats -1 as "more may
     * exist".
     */
    int pages = -1;
    /**
     * Cleared by the first visible hint, so setUserVisibleHint loads only once; onActivityCreated
     * does not touch it.
     */
    private boolean isFirst = true;

    @ViewInject(R.id.rl_support)
    private RelativeLayout rl_support;
    @ViewInject(R.id.tv_get_one)
    private TextView tv_get_one;
    /**
     * The default empty list gives initPermission no match, so the apply bar keeps the visibility
     * set by the layout.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuPermission = new ArrayList<>();
    /**
     * Null until the first successful reply, then every page loaded since page 1; initRv, item
     * taps and onClick all index into it.
     */
    private List<WareHouseObj.ObjectBean.RecordsBean> records;
    /**
     * Search key sent with each request; "" means no search.
     */
    private String queryStr ="";

    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;

    public WareHouse05Fragment() {
    }

    /**
     * The caller's list is kept by reference and read later by initPermission and WareHouseDialog.
     */
    public WareHouse05Fragment( List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuPermission){
        this.menuPermission = menuPermission;
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        // xUtils inflates the layout named in @ContentView and fills the @ViewInject fields, so
        // those views are null before this returns.
        return x.view().inject(this, inflater, container);
    }


    /**
     * Loads page 1 only the first time the fragment becomes visible with its view shown. This also
     * sets the "申请" label that onClick and the item listener compare against.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && this.isVisible()) {
            if (isFirst) {
                tv_get_one.setText("申请");
                isFirst = false;
                userLocalObj = ConstantParser.getUserLocalObj();
                if (userLocalObj != null) {
                    page = 1;
                    loadByQuery(queryStr);
                }
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fragment already visible at creation loads at once here, because setUserVisibleHint
        // may have run before the view existed.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                loadByQuery(queryStr);
            }
        }
        // None of these three steps needs data, so they run whether or not a load was started
        // above.
        initData();
        initPermission();





        initRefresh();



    }

    /**
     * Runs after every successful reply, so each reply gets a new adapter with new listeners. The
     * count passed is the size of records at that moment.
     */
    void initRv() {
        wareHouseAdapter =  new WareHouseCheckBoxAdapter(R.layout.ware_hous_item_view_checkbox,records.size());

        rv_warehouse.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_warehouse.setAdapter(wareHouseAdapter);
        wareHouseAdapter.setNewData(records);

        wareHouseAdapter.setEmptyView(R.layout.default_nomal, rv_warehouse);

     //加载更多
        wareHouseAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Example: with pages=3, page=2 asks for page 3, while page=3 calls loadMoreEnd
                // and sends nothing. pages=-1 always requests.
                if (pages == -1 || page != pages) {
                    page++;
                    loadByQuery(queryStr);
                } else {
                    wareHouseAdapter.loadMoreEnd();
                }

            }
        }, rv_warehouse);


        wareHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the records field, which holds every page loaded since page 1,
                // as the adapter does.
                WareHouseObj.ObjectBean.RecordsBean recordsBean = records.get(position);
                // While the label reads "申请", a tap opens the record's dialog. After onClick has
                // switched the label to "下一步", a tap goes to AllLesel instead.
                if (tv_get_one.getText().toString().trim().equals("申请")) {
                    new WareHouseDialog(mActivity,R.style.Dialog_Msg_two, recordsBean,menuPermission).show();
                }else {
                    wareHouseAdapter.AllLesel(position);
                }



            }
        });



    }
    private void initRefresh() {
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                // Refresh also clears queryStr, so it drops any search and shows the unfiltered
                // first page.
                page = 1;
                queryStr ="";
                loadByQuery(queryStr);

            }
        });
    }
    private void initPermission() {

        // Every entry is checked, so if several carry the code the last one decides. With no
        // match, the visibility stays as it is.
        for (int i = 0; i < menuPermission.size(); i++) {
            if (menuPermission.get(i).getCode().equals("work_depository_apply")) {
                if (menuPermission.get(i).getPermission() != 0) {
                    rl_support.setVisibility(View.VISIBLE);
                } else {
                    rl_support.setVisibility(View.GONE);
                }
            }
        }



    }
    private void initData() {
        rl_support.setOnClickListener(this);

    }

    /**
     * The request asks for the current page of 100 rows. A later page is added to the rows
     * already loaded, and each reply shows them all. The property id must parse as an int, or
     * Integer.parseInt throws.
     */
    private void loadByQuery(String stirng){

        // The callback reads the page field when the reply arrives, not the value it had when the
        // request was sent.
        HttpUtil.loadByQuery(page,100,1,Integer.parseInt(userLocalObj.getPropertyId()),stirng
                , new HttpCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        Log.i("loadByQuery", data);
                        String code = JSONParser.getStringFromJsonString("code", data);

                        // Only code "200" updates the list. Other codes leave the screen as it
                        // was.
                        if ("200".equals(code)) {
                            WareHouseObj wareHouseObj = JSONParser.JSON2Object(data, WareHouseObj.class);
                            // For page 1 the reply's list replaces records. A later page is
                            // appended to the list object from earlier replies.
                            if (page == 1) {
                                records = wareHouseObj.getObject().getRecords();
                            } else {
                                records.addAll(wareHouseObj.getObject().getRecords());
                            }
                            // Refreshed on every reply, so the end check below and in the
                            // load-more listener use the server's latest count.
                            pages = wareHouseObj.getObject().getPages();
                            // An empty result hides the apply bar; otherwise the permission shows
                            // it again.
                            if(records.size()<=0){
                                rl_support.setVisibility(View.GONE);
                            } else {
                                initPermission();
                            }
                            // The new adapter from initRv already has records; setNewData below
                            // passes the same list to it again before the load-more state is set.
                            initRv();


                            if (records != null && records.size() != 0) {

                                wareHouseAdapter.setNewData(records);
                                // Example: with pages=2, a reply for page 2 calls loadMoreEnd and
                                // the list stops asking. A reply for page 1 calls
                                // loadMoreComplete, so the next scroll to the end asks for page 2.
                                if (pages != -1 && page == pages) {
                                    wareHouseAdapter.loadMoreEnd();
                                } else {
                                    wareHouseAdapter.loadMoreComplete();
                                }
                            } else {
                                wareHouseAdapter.loadMoreEnd();
                                wareHouseAdapter.setNewData(records);

                            }

                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Only a later page came from load more, so its increment is undone and a
                        // retry asks for the same page. A page 1 failure may come before any
                        // adapter exists, so only the toast runs.
                        if (page > 1) {
                            page--;
                            wareHouseAdapter.loadMoreFail();
                        }
                        showToast("加载失败，请重试");
                    }
                });
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rl_support) {
            // The adapter exists only after the first successful reply; before that, a tap on the
            // bar does nothing.
            if (wareHouseAdapter == null) {
                return;
            }

            // The first tap calls makeShowOrHide(true) and changes the label. That change also
            // switches what item taps do.
            if (tv_get_one.getText().toString().trim().equals("申请")) {
                wareHouseAdapter.makeShowOrHide(true);
                tv_get_one.setText("下一步");
            } else if (tv_get_one.getText().toString().trim().equals("下一步")) {

                // The positions index records, which holds the same rows the adapter shows.
                List<Integer> allCheckPosition = wareHouseAdapter.getAllCheckPosition();
                List<WareHouseObj.ObjectBean.RecordsBean> goods = new ArrayList<>();
                if (allCheckPosition.size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i1 = 0; i1 < allCheckPosition.size(); i1++) {
                        int position = allCheckPosition.get(i1);
                        WareHouseObj.ObjectBean.RecordsBean bean = records.get(position);
                        goods.add(bean);
                        stringBuilder.append(position+",");
                    }

                    Intent intent = new Intent(mActivity, RequestGetActivity.class);
                    // The chosen records go under the key "gods". The label stays "下一步" after the
                    // activity starts.
                    intent.putExtra("gods", (Serializable) goods);
                    startActivity(intent);

                }else {
                    showToast("请先选择要领取的物品");
                }

            }
        }
    }

    /**
     * Sets the search key and reloads. page is reset here, so the results replace the list.
     */
    public void coordinateChilder(String key) {
        this.queryStr = key;
        page = 1;
        loadByQuery(queryStr);
    }
}
