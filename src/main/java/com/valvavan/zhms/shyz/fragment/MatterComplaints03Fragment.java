/*
 * Shows a paged list of records fetched for the logged-in user through HttpUtil.equipmentMaintain,
 * with pull-to-refresh, load-more and a detail screen per item. Loads start from onActivityCreated
 * when already visible, from setUserVisibleHint, from onResume, from pull-to-refresh and from the
 * adapter's load-more callback, and all of them share the page and pages counters. Every path
 * except load-more sets page to 1, so its reply replaces the list; load-more increments page and
 * its reply is appended. After each successful reply the total count goes to the host activity,
 * which onAttach requires to implement FragmentThreeListener.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Context;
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
import com.valvavan.zhms.shyz.activity.task.MatterComplaintsDetails02Activity;
import com.valvavan.zhms.shyz.adapter.MatterComplaintsAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.EquipmentTaskServiceObj;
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

@ContentView(R.layout.fragment_equipment_maintain_one)
public class MatterComplaints03Fragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set from the host context in onAttach; it receives the reply's total after every successful
     * load.
     */
    private FragmentThreeListener mFragmentListener;//数量监听
    private UserLocalObj userLocalObj;
    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;  //巡检列表
    private EquipmentTaskServiceObj equipmentTaskServiceObj; //列表实体类
    private MatterComplaintsAdapter matterComplaintsAdapter;
    /**
     * page is 1-based and shared by every load path, so a refresh during paging resets it.
     */
    int page = 1;    //默认页
    int limit = 10;   //每页的个数
    /**
     * -1 means no reply has arrived yet, so both load-more checks keep paging until a real page
     * count is known.
     */
    int pages = -1;  //总页数
    /**
     * Replaced on each successful reply with that reply's page of records only.
     */
    private List<EquipmentTaskServiceObj.ObjectBean.RecordsBean> records; //巡检任务列表实体类包含列表
    /**
     * Passed to the adapter and, as a Serializable extra, to the detail screen; it stays empty
     * when the no-argument constructor is used.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;

    public MatterComplaints03Fragment() {
    }

    public MatterComplaints03Fragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        // The caller's list is stored as is, so later changes the caller makes to it are visible
        // here.
        this.menuChildList1 = menuChildList;
    }

    /**
     * The host activity implements this to receive the record total.
     */
    public interface FragmentThreeListener {
        public void onFragmentThree(Object obj);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    /**
     * 设置用户能否看到当前Fragment界面
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() keeps this from firing before the view is injected, because the pager can
        // set the hint before onCreateView. page is reset, so the reply replaces the list with the
        // first page.
        if (isVisibleToUser && isVisible()) {
            // A null user skips the request, leaving the list as it was.
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                page = 1;
                equipmentMaintain();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initEvent();
        // Covers a fragment that is already visible when created, since the isVisible() check in
        // setUserVisibleHint skips calls made before the view exists.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                equipmentMaintain();
            }
        }
        initRefresh();
    }

    //下拉刷新
    private void initRefresh() {
        // Hands the layout to BaseFragment, which drives the callback below.
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                // Resetting page makes the reply replace the list instead of appending to it.
                page = 1;
                equipmentMaintain();
            }
        });
    }

    private void initData() {
    }

    private void initEvent() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the detail screen shows the current state.
        // Together with the visibility paths, one appearance can trigger more than one request.
        // page is reset, so the reply replaces the list with the first page.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            page = 1;
            equipmentMaintain();
        }
    }

    @Override
    public void onClick(View view) {
        // No view ids are handled, so every click falls through.
        switch (view.getId()) {
            default:
                break;
        }
    }

    /**
     * 获取巡检任务列表
     */
    private void equipmentMaintain() {
        //用户ID   页码   每页数  排序
        HttpUtil.equipmentMaintain(Integer.parseInt(userLocalObj.getUserId()), page, limit, "desc", "7,8", "BSTS", "", "", "", Integer.parseInt(userLocalObj.getPropertyId()), -1, "", "", "", new HttpCallBack() {
            // The user and property ids are parsed from the stored user with Integer.parseInt, so
            // a non-numeric id throws before any request; the remaining arguments are the shared
            // page, limit, descending order and fixed filter values.
            @Override
            public void onSuccess(String s) {
                Log.i("taskservice", s);
                String successOrError = JSONParser.getStringFromJsonString("code", s);//得到最外层的code
                // Only code "200" is processed; any other code shows nothing and leaves the
                // load-more state unchanged.
                if ("200".equals(successOrError)) {
                    equipmentTaskServiceObj = JSONParser.JSON2Object(s, EquipmentTaskServiceObj.class);
                    //巡检任务列表
                    records = equipmentTaskServiceObj.getObject().getRecords();
                    // Total page count from the reply, used below and in the load-more listener to
                    // detect the last page.
                    pages = equipmentTaskServiceObj.getObject().getPages();
                    // The adapter and all listeners are installed on the first successful load
                    // and reused afterwards.
                    if (matterComplaintsAdapter == null) {
                        // initRv runs only once the first reply has filled records, so the adapter
                        // starts with that page.
                        initRv();
                    }
                    // Sends the overall record total from the reply, not the size of this page.
                    mFragmentListener.onFragmentThree(equipmentTaskServiceObj.getObject().getTotal());
                    if(records != null && records.size()>0){
                        for (int i = 0; i < records.size(); i++) {
                            int status = records.get(i).getStatus();
                            // Each record's item type is set to its own status.
                            records.get(i).setMyItemType(status);
                        }
                    }

                    if (null == records || records.size() == 0) {
                        // An empty page ends load-more; on page 1 the list is also cleared so the
                        // empty view set in initRv shows.
                        matterComplaintsAdapter.loadMoreEnd();
                        if (page == 1) {
                            matterComplaintsAdapter.setNewData(records);
                        }
                    } else {
                        if (page == 1) {
                            matterComplaintsAdapter.setNewData(records);
                        } else {
                            matterComplaintsAdapter.addData(records);
                        }
                        // With pages = 3, page 2 completes normally and page 3 ends load-more;
                        // pages = -1 never ends it here.
                        if (pages == -1 || page != pages) {
                            matterComplaintsAdapter.loadMoreComplete();
                        } else {
                            matterComplaintsAdapter.loadMoreEnd();
                        }
                    }
                }
            }

            @Override
            public void onFailure(String s) {
                // A failed later page is rolled back so the next load-more asks for the same page
                // again, e.g. page 3 fails, page becomes 2, and the next scroll requests 3. On
                // page 1 only the toast appears.
                if (page > 1) {
                    page--;
                    matterComplaintsAdapter.loadMoreFail();
                }
                showToast("加载失败，请重试");
            }
        });
    }

    void initRv() {
        // Built with the records of the first successful reply.
        matterComplaintsAdapter = new MatterComplaintsAdapter(records, menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(matterComplaintsAdapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);
        // Shown whenever the adapter holds no data, including after an empty first page.
        matterComplaintsAdapter.setEmptyView(R.layout.default_nomal, rv_equipment);
        matterComplaintsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops paging at the last known page without sending a request.
                if (pages != -1 && page == pages) {
                    matterComplaintsAdapter.loadMoreEnd();
                } else {
                    // Incremented before the request; onFailure undoes it if the request fails.
                    page++;
                     /* 获取巡检任务列表 */
                    equipmentMaintain();
                }
            }
        }, rv_equipment);
        matterComplaintsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The click position indexes the adapter's data, which holds every loaded page.
                EquipmentTaskServiceObj.ObjectBean.RecordsBean recordsBean = (EquipmentTaskServiceObj.ObjectBean.RecordsBean) adapter.getData().get(position);
                // The detail screen gets the id, code and status of the tapped record plus the
                // menu list.
                Intent intent = new Intent(mActivity, MatterComplaintsDetails02Activity.class);
                intent.putExtra("TASK_ID", recordsBean.getId());
                intent.putExtra("TASK_COOD", recordsBean.getCood());
                intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("menuChildList", (Serializable) menuChildList1);
                intent.putExtras(bundle1);
                // Only statuses 3, 4, 7 and 8 open the detail screen; a tap on any other status
                // does nothing.
                if (recordsBean.getStatus() == 3) {
                    startActivity(intent);
                } else if (recordsBean.getStatus() == 4) {
                    startActivity(intent);
                } else if (recordsBean.getStatus() == 7) {
                    startActivity(intent);
                } else if (recordsBean.getStatus() == 8) {
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentThreeListener, otherwise attaching throws and the
        // fragment never starts.
        if (!(context instanceof FragmentThreeListener)) {
            throw new IllegalArgumentException("Activity must implements FragmentListener");
        }
        mFragmentListener = (FragmentThreeListener) context;
    }
}
