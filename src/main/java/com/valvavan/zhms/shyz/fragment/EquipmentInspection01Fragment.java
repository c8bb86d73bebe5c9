/*
 * Shows the signed-in user's inspection records as a paged list, with pull-to-refresh and
 * load-more, and opens one of three detail screens for a tapped row. Each load calls
 * HttpUtil.inspectionDetailsLoadAllforapp with the current page. The success callback keeps page,
 * pages, records and equipmentInspectioOneObj, which the load-more and item-click listeners read
 * later. Loads start when the fragment becomes visible, in onActivityCreated, on refresh and on
 * each resume. The host activity must implement FragmentOneListener, which is told the total
 * record count after each successful load.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.EquipmentJiedanDetailActivity;
import com.valvavan.zhms.shyz.activity.task.XunjianPaidanDetail02Activity;
import com.valvavan.zhms.shyz.activity.task.XunjianPaidanDetailActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentInspection01Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.EquipmentInspectioOneObj;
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

@ContentView(R.layout.fragment_equipment_inspection_one)
public class EquipmentInspection01Fragment  extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.rv_equipment)

    private RecyclerView rv_equipment;
    /**
     * Holds only the most recent page from the server; the full list on screen lives in the
     * adapter.
     */
    private List<EquipmentInspectioOneObj.ObjectBean.RecordsBean> records;
    /**
     * The last parsed response; its records are swapped for the adapter's whole list and it is
     * passed as the "obj" extra.
     */
    private EquipmentInspectioOneObj equipmentInspectioOneObj;
    private EquipmentInspection01Adapter equipmentInspection01Adapter;
    /**
     * page is the 1-based page last asked for, limit is the page size, and pages is the server's
     * page count, which stays -1 until the first success so the end-of-data check is skipped
     * before then.
     */
    int page = 1;
    int limit = 10;
    int pages = -1;
    @ViewInject(R.id.nomal_layout)
    LinearLayout nomal_layout;
    /**
     * Set in onAttach; the success callback calls it without a null check, so attach must run
     * first.
     */
    private FragmentOneListener mFragmentListener;
    public interface FragmentOneListener {
        void onFragmentOne(Object object);
    }
    /**
     * Stays an empty list when the no-argument constructor is used.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();
    public EquipmentInspection01Fragment() {
    }

    /**
     * The menu list is handed straight to the adapter when initRv builds it.
     */
    public EquipmentInspection01Fragment( List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1) {
        this.menuChildList1 = menuChildList1;
    }

    @ViewInject(R.id.pull_down_layout)
    BaseSwipeRefreshLayout pull_down_layout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // page is reset, so the reply replaces the list with the first page.
        if (isVisibleToUser && isVisible()) {
            // isVisible() is false before the view exists, so a hint that arrives earlier loads
            // nothing here and the getUserVisibleHint check in onActivityCreated covers it.
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                page = 1;
                inspectionDetailsLoadAllforapp();
            }

        }

        super.setUserVisibleHint(isVisibleToUser);
    }
    private UserLocalObj userLocalObj;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
        initEvent();
        // Loads at once when the fragment is already the visible page at creation.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                inspectionDetailsLoadAllforapp();
            }

        }
        initRefresh();


    }

    /**
     * Runs on the first successful response only, so the adapter and its listeners are built once.
     */
    void initRv() {
        equipmentInspection01Adapter = new  EquipmentInspection01Adapter(records,menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(equipmentInspection01Adapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);
        // Example: with pages = 3 and page = 3, loading ends; with page = 2, page becomes 3 before
        // the request so the reply is appended. Passing rv_equipment ties load-more to this list's
        // scrolling.
        equipmentInspection01Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (pages != -1 && page == pages) {
                    // 数据全部加载完毕
                    equipmentInspection01Adapter.loadMoreEnd();
                } else {

                    page++;

                    inspectionDetailsLoadAllforapp();
                }
            }
        },rv_equipment);
        equipmentInspection01Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Uses the adapter's list so that position indexes the rows from all loaded pages,
                // not just the last page.
                List data = adapter.getData();
                final List<EquipmentInspectioOneObj.ObjectBean.RecordsBean> records = data;

                // The user id is stored as a string and parsed, so it can be compared with the
                // numeric operator and executor ids.
                String s = ConstantParser.getUserLocalObj().getUserId();
                boolean isOperator = false;
                if (((EquipmentInspectioOneObj.ObjectBean.RecordsBean) data.get(position)).getOperateUserId() == Integer.parseInt(s)) {
                    isOperator = true;
                }

                // isExecutor turns true if any executor entry has the user's id; an empty executor
                // list leaves it false.
                boolean isExecutor = false;
                List<EquipmentInspectioOneObj.ObjectBean.RecordsBean.ExecutorBean> executor = ((EquipmentInspectioOneObj.ObjectBean.RecordsBean) data.get(position)).getExecutor();
                if (executor.size() > 0) {
                    for (int k = 0; k < executor.size(); k++) {
                        int userId = executor.get(k).getUserId();
                        if (Integer.parseInt(s) == userId) {
                            isExecutor = true;
                        }
                    }
                }


                // Status 1 opens XunjianPaidanDetail02Activity for anyone; statuses other than 1,
                // 2 and 3 open nothing.
                if (((EquipmentInspectioOneObj.ObjectBean.RecordsBean) data.get(position)).getStatus() == 1) {
                    Intent intent = new Intent(mActivity, XunjianPaidanDetail02Activity.class);
                    intent.putExtra("inspectionDetailsId", records.get(position).getInspectionDetailsId());
                    intent.putExtra("status", records.get(position).getStatus());
                    intent.putExtra("position", position);
                    intent.putExtra("obj", equipmentInspectioOneObj);
                    startActivity(intent);
                } else if (((EquipmentInspectioOneObj.ObjectBean.RecordsBean) data.get(position)).getStatus() == 2) {
                    // For status 2 the operator check runs first, so a user who is both operator
                    // and executor gets the "gaipai" screen; an executor gets the detail screen
                    // without "just_look"; anyone else gets it with "just_look".
                    if (isOperator == true) {
                        Intent intent = new Intent(mActivity, XunjianPaidanDetailActivity.class);
                        intent.putExtra("inspectionDetailsId", records.get(position).getInspectionDetailsId());
                        intent.putExtra("status", records.get(position).getStatus());
                        intent.putExtra("position", position);
                        intent.putExtra("obj", equipmentInspectioOneObj);
                        intent.putExtra("gaipai", "gaipai");
                        startActivity(intent);
                    } else if (isExecutor == true) {
                        Intent intent = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
                        intent.putExtra("inspectionDetailsId", records.get(position).getInspectionDetailsId());
                        intent.putExtra("status", records.get(position).getStatus());

                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
                        intent.putExtra("inspectionDetailsId", records.get(position).getInspectionDetailsId());
                        intent.putExtra("status", records.get(position).getStatus());
                        intent.putExtra("just_look", "just_look");
                        startActivity(intent);
                    }


                } else if (((EquipmentInspectioOneObj.ObjectBean.RecordsBean) data.get(position)).getStatus() == 3) {
                    // For status 3 the "gaipai" screen needs the user to be both operator and
                    // executor; every other user opens the detail screen with "just_look", and the
                    // last two branches pass the same extras.
                    if (isOperator == true && isExecutor == true) {
                        Intent intent = new Intent(mActivity, XunjianPaidanDetailActivity.class);
                        intent.putExtra("inspectionDetailsId", records.get(position).getInspectionDetailsId());
                        intent.putExtra("status", records.get(position).getStatus());
                        intent.putExtra("position", position);
                        intent.putExtra("obj", equipmentInspectioOneObj);
                        intent.putExtra("gaipai", "gaipai");
                        startActivity(intent);

                    } else if (isExecutor == true) {
                        Intent intent = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
                        intent.putExtra("inspectionDetailsId", records.get(position).getInspectionDetailsId());
                        intent.putExtra("status", records.get(position).getStatus());
                        intent.putExtra("just_look", "just_look");
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
                        intent.putExtra("inspectionDetailsId", records.get(position).getInspectionDetailsId());
                        intent.putExtra("status", records.get(position).getStatus());
                        intent.putExtra("just_look", "just_look");
                        startActivity(intent);
                    }


                }
            }
        });
    }
    private void initRefresh() {
        // Binds the refresh gesture through BaseFragment; a refresh resets page to 1 so the reply
        // replaces the list.
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;
                inspectionDetailsLoadAllforapp();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume once userLocalObj has been set by the visibility or
        // onActivityCreated path, so the reply replaces the list.
        if (userLocalObj != null) {
            // Unlike the visibility path, this does not re-read the cached user.
            page = 1;
            inspectionDetailsLoadAllforapp();
        }
    }

    private void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
    private void initEvent() {
    }
    private void inspectionDetailsLoadAllforapp() {
        // Sends the current page and limit with the user id and property id parsed from strings;
        // the other arguments are the same on every call.
        HttpUtil.inspectionDetailsLoadAllforapp(page, limit, Integer.parseInt(userLocalObj.getUserId()), "1", Integer.parseInt(userLocalObj.getPropertyId()), -1, "", "", new HttpCallBack() {
            @Override
            public void onSuccess(final String response) {
                Log.i("inspectionDetails",response);
                // Only code "200" is handled; any other code leaves the list and the load-more
                // state as they were.
                if ("200".equals(JSONParser.getStringFromJsonString("code", response))) {
                    equipmentInspectioOneObj = JSONParser.JSON2Object(response, EquipmentInspectioOneObj.class);
                    records = equipmentInspectioOneObj.getObject().getRecords();
                    // pages is refreshed from every reply, so the end check follows the latest
                    // count from the server.
                    pages = equipmentInspectioOneObj.getObject().getPages();
                    // The adapter and its listeners are installed on the first successful
                    // response and reused afterwards.
                    if (equipmentInspection01Adapter == null) {
                        initRv();
                    }
                    // Reports the server's total record count, not the size of this page.
                    mFragmentListener.onFragmentOne(equipmentInspectioOneObj.getObject().getTotal());
                    if(records.size()>0){
                        // Copies each record's status into its item type so the adapter's row type
                        // follows the status.
                        for (int i = 0; i <records.size() ; i++) {
                            int status = records.get(i).getStatus();
                            records.get(i).setMyItemType(status);
                        }
                    }
                    // An empty first page swaps the list for the placeholder layout; an empty later
                    // page keeps the rows already shown.
                    if(records.size()>0){
                        nomal_layout.setVisibility(View.GONE);
                        pull_down_layout.setVisibility(View.VISIBLE);
                    } else if (page == 1) {
                        nomal_layout.setVisibility(View.VISIBLE);
                        pull_down_layout.setVisibility(View.GONE);
                    }

                    if (records == null || records.size() == 0) {
                        // An empty page ends load-more; on page 1 it also clears any rows shown
                        // before.
                        equipmentInspection01Adapter.loadMoreEnd();
                        if (page == 1) {
                            equipmentInspection01Adapter.setNewData(records);
                        }
                    } else {
                        // Page 1 replaces the rows; later pages append, so 10 shown plus a page-2
                        // reply of 10 gives 20.
                        if(page == 1){
                            equipmentInspection01Adapter.setNewData(records);
                        }else{
                            equipmentInspection01Adapter.addData(records);
                        }

                        if (pages != -1 && page == pages) {
                            // 数据全部加载完毕
                            equipmentInspection01Adapter.loadMoreEnd();
                        } else {
                            // loadMoreComplete lets the next scroll to the bottom ask for page +
                            // 1.
                            equipmentInspection01Adapter.loadMoreComplete();
                        }
                    }
                    // The response sent to the detail screens holds every row shown, so the
                    // tapped position indexes the same row there.
                    equipmentInspectioOneObj.getObject().setRecords(equipmentInspection01Adapter.getData());

                }
            }
            @Override
            public void onFailure(String msg) {
                // On failure the placeholder is shown and a failed load-more steps page back. The
                // list's visibility is left as it was.
                nomal_layout.setVisibility(View.VISIBLE);
                // Example: if the request for page 3 fails, page goes back to 2, so the retry asks
                // for page 3 again; a failed page-1 load leaves page at 1.
                if (page > 1) {
                    page--;
                    equipmentInspection01Adapter.loadMoreFail();
                }
            }
        });

    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to an activity that does not implement FragmentOneListener throws
        // IllegalArgumentException.
        if (context instanceof FragmentOneListener) {
            mFragmentListener = (FragmentOneListener) context;
        }else{
            throw new IllegalArgumentException("Activity must implements FragmentListener");
        }

    }

}
