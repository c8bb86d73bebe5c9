/*
 * Shows the current user's repair tasks as a paged, pull-to-refresh list, and opens a dialog or a
 * detail screen when a row is tapped. Every load goes through equipmentMaintain, which requests
 * one page using the page, limit, sort and serchStr fields. Its callback replaces the list for
 * page 1 and appends later pages. Page 1 is reloaded on resume, when the fragment becomes visible,
 * on pull-to-refresh and from coordinateChilder, while the adapter's load-more callback asks for
 * further pages until page reaches pages. The hosting activity must implement
 * FragmentThreeListener, which is called after every reply handed to onSuccess.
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
import com.valvavan.zhms.shyz.activity.task.TaskFinishOrderActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentTaskServiceAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.EquipmentTaskServiceObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.StringUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.BaseSwipeRefreshLayout;
import com.valvavan.zhms.shyz.witget.dialog.ShelveNewDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_equipment_maintain_one)
public class EquipmentTaskService03Fragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;

    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    /**
     * Null until a first reply succeeds, so load-more, item clicks and the adapter's empty view
     * exist only after that point.
     */
    private EquipmentTaskServiceAdapter equipmentTaskServiceAdapter;


    /**
     * Read again from ConstantParser before each lifecycle load. equipmentMaintain uses it without
     * a null check, so it must already be set when refresh, load-more or coordinateChilder start a
     * load.
     */
    private UserLocalObj userLocalObj;
    /**
     * 数据集合
     */
    private List<EquipmentTaskServiceObj.ObjectBean.RecordsBean> records;
    /**
     * 分页加载
     */
    int page = 1;
    /**
     * Page size sent with every request.
     */
    int limit = 10;
    /**
     * Total page count from the last reply, or -1 before any reply; it is compared with page to
     * decide when load-more ends.
     */
    int pages = -1;

    /**
     * Set in onAttach; it is never null after attach, since onAttach throws otherwise.
     */
    private FragmentThreeListener mFragmentListener;
    @ViewInject(R.id.nomal_layout)
    private LinearLayout nomal_layout;


    /**
     * Implemented by the host activity. onFragmentThree runs after each reply passed to onSuccess,
     * including replies whose code is not 200.
     */
    public interface FragmentThreeListener {
        /**
         * Fragment 数据交互
         */
        public void onFragmentThree();
    }

    /**
     * Menu entries handed to the adapter, the dialog and TaskFinishOrderActivity, and scanned by
     * initData for the reminder permission.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();
    /**
     * Lets a user who is not an executor open a status-3 task with the cuiban extra.
     */
    private boolean isCuiban = false;


    /**
     * Used when the system recreates the fragment; the menu list then stays empty, so isCuiban
     * stays false.
     */
    public EquipmentTaskService03Fragment() {
    }

    /**
     * Keeps a reference to the caller's list. The click handler casts it to Serializable, so it
     * must implement that interface.
     */
    public EquipmentTaskService03Fragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        menuChildList1 = menuChildList;
    }

    /**
     * 绑定布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // x.view().inject inflates the layout from @ContentView and fills the @ViewInject fields.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() keeps this from loading before the view exists. When the fragment is visible
        // from the start, the first load comes from onActivityCreated instead. page is reset, so
        // the reply replaces the list with the first page.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                page = 1;
                equipmentMaintain(sort, serchStr);
            }

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 初始化设置
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData sets isCuiban here, before any page can arrive and before any row can be
        // clicked.
        initData();
        initEvent();

        // page still holds its initial 1 here, so no reset is needed before this first load.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                equipmentMaintain(sort, serchStr);
            }
        }
        // The refresh listener is registered only after the first request has started.
        initRefresh();


    }


    /**
     * 初始化算rv
     */
    void initRv() {
        // The adapter is built over the first reply's records; later pages reach it only through
        // setNewData and addData.
        equipmentTaskServiceAdapter = new EquipmentTaskServiceAdapter(records, menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(equipmentTaskServiceAdapter);
        //默认动画
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);

        // This view is shown by the adapter when its data is empty, apart from the nomal_layout
        // that the reply callback toggles.
        equipmentTaskServiceAdapter.setEmptyView(R.layout.default_nomal, rv_equipment);
        equipmentTaskServiceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When pages is -1, no count is known yet, so the next page is requested anyway.
                // Example: with pages 3 and page 2, page becomes 3 and is requested; at page 3
                // loadMoreEnd stops further requests.
                if (pages == -1 || page != pages) {
                    // page is raised before the request; onFailure lowers it again if the load
                    // fails.
                    page += 1;
                    equipmentMaintain(sort, serchStr);
                } else {
                    equipmentTaskServiceAdapter.loadMoreEnd();
                }
            }
        }, rv_equipment);
        equipmentTaskServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // the adapter holds every loaded page, the records field only the last one
                List<EquipmentTaskServiceObj.ObjectBean.RecordsBean> records = adapter.getData();
                EquipmentTaskServiceObj.ObjectBean.RecordsBean recordsBean = records.get(position);
                // This is an exact match of the user id against each comma-separated id in the
                // executor string.
                boolean b = StringUtils.containsId(records.get(position).getExecutor(), ConstantParser.getUserLocalObj().getUserId());
                // The branches are checked in order. An executor gets the ShelveNewDialog for any
                // status but 4. A non-executor opens the detail screen view-only for status 5, or
                // for status 3 when isCuiban is set. Status 4 opens it for everyone. Any other
                // case, such as a non-executor on a status-1 task, does nothing.
                if (b && recordsBean.getStatus() != 4) {
                    ShelveNewDialog shelveNewDialog = new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two,recordsBean.getId(), recordsBean.getCood(), recordsBean.getStatus(), recordsBean.getDepartmentId(), menuChildList1);
                    shelveNewDialog.show();
                } else if (!b && recordsBean.getStatus() == 5) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    Bundle bundle = new Bundle();
                    // The cast needs menuChildList1 to implement Serializable; the whole list goes
                    // to the detail screen.
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    // The flag is passed as the string "true", not as a boolean.
                    intent.putExtra("just_look", "true");
                    startActivity(intent);

                } else if (!b && records.get(position).getStatus() == 3 && isCuiban) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("cuiban", "true");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else if (recordsBean.getStatus() == 4) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("heicha", "true");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);

                    // bohui is "true" when overrule is positive, and "false" for zero or a
                    // negative value.
                    if (recordsBean.getOverrule() > 0) {//驳回
                        intent.putExtra("bohui", "true");
                    } else {
                        intent.putExtra("bohui", "false");
                    }
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * 刷新数据
     */
    private void initRefresh() {
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                // Pull-to-refresh reloads from page 1, so the reply replaces the list instead of
                // appending to it.
                page = 1;
                equipmentMaintain(sort, serchStr);
            }
        });
    }

    /**
     * 当前页面重新出现的时候时候执行
     */
    @Override
    public void onResume() {
        super.onResume();
        // This also runs right after creation, so on creation page 1 can be requested both here
        // and in onActivityCreated.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            page = 1;
            equipmentMaintain(sort, serchStr);
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Each entry with this code overwrites isCuiban, so if the code appears more than once the
        // last entry wins. Without such an entry, isCuiban keeps its false.
        for (int i = 0; i < menuChildList1.size(); i++) {
            if (menuChildList1.get(i).getCode().equals("work_repairservice_reminder")) {
                if (menuChildList1.get(i).getPermission() != 0) {
                    isCuiban = true;
                } else {
                    isCuiban = false;
                }
            }
        }
    }


    /**
     * 初始化事件
     */
    private void initEvent() {
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {


        }
    }


    /**
     * 分页查询当前登录人的报修任务
     *
     * @param sort 排序方式
     * @param s    搜索关键字
     */
    private void equipmentMaintain(String sort, String s) {
        // Integer.parseInt throws NumberFormatException if the stored user or property id is not a
        // decimal integer. page and limit come from fields, while callers pass sort and s, either
        // as the stored fields or as new values.
        HttpUtil.equipmentMaintain(
                Integer.parseInt(userLocalObj.getUserId()),
                page,
                limit,
                sort,
                "4",
                "BXMK",
                "",
                "",
                "",
                Integer.parseInt(userLocalObj.getPropertyId()),
                -1,
                "",
                "",
                s,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        Log.i("equipmentMaintain", data);
                        // Only a reply whose code field is "200" updates the list. Any other code
                        // leaves it untouched but still reaches the listener call below.
                        if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {

                            EquipmentTaskServiceObj equipmentTaskServiceObj = JSONParser.JSON2Object(data, EquipmentTaskServiceObj.class);
                            // records now holds this page alone.
                            records = equipmentTaskServiceObj.getObject().getRecords();
                            pages = equipmentTaskServiceObj.getObject().getPages();
                            if (records.size() > 0) {
                                // Each row's item type is copied from its status.
                                for (int i = 0; i < records.size(); i++) {
                                    int status = records.get(i).getStatus();
                                    records.get(i).setMyItemType(status);
                                }
                            }
                            // The adapter and its listeners are installed on the first successful
                            // response and reused afterwards.
                            if (equipmentTaskServiceAdapter == null) {
                                initRv();
                            }
                            // An empty first page shows nomal_layout and hides the list. An empty
                            // later page leaves the rows already shown.
                            if (records.size() > 0) {
                                nomal_layout.setVisibility(View.GONE);
                                pull_down_layout.setVisibility(View.VISIBLE);
                            } else if (page == 1) {
                                nomal_layout.setVisibility(View.VISIBLE);
                                pull_down_layout.setVisibility(View.GONE);
                            }
                            // For an empty page, load-more ends, and only on page 1 is the adapter
                            // cleared with setNewData.
                            if (records == null || records.size() == 0) {
                                equipmentTaskServiceAdapter.loadMoreEnd();
                                if (page == 1) {
                                    equipmentTaskServiceAdapter.setNewData(records);
                                }
                            } else {
                                // Page 1 replaces the adapter data; later pages are appended.
                                if (page == 1) {
                                    equipmentTaskServiceAdapter.setNewData(records);

                                } else {
                                    equipmentTaskServiceAdapter.addData(records);

                                }
                                // Example: the reply for page 2 of 2 calls loadMoreEnd, while page
                                // 1 of 2 calls loadMoreComplete so that scrolling can request page
                                // 2.
                                if (pages != -1 && page == pages) {//判断是否是最后一页
                                    equipmentTaskServiceAdapter.loadMoreEnd();
                                } else {
                                    equipmentTaskServiceAdapter.loadMoreComplete();
                                }
                            }
                        }
                        if (mFragmentListener != null) {
                            mFragmentListener.onFragmentThree();
                        }

                    }

                    @Override
                    public void onFailure(String msg) {
                        // On failure the empty layout is shown and the list is left as it was. A
                        // failed load-more rolls the page counter back and tells the adapter.
                        nomal_layout.setVisibility(View.VISIBLE);
                        // Example: a failed request for page 3 sets page back to 2, so the next
                        // load-more asks for page 3 again. A failed page-1 load leaves page at 1.
                        if (page > 1) {
                            page--;
                            equipmentTaskServiceAdapter.loadMoreFail();
                        }

                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that doesn't implement FragmentThreeListener makes attaching throw
        // IllegalArgumentException.
        if (context instanceof FragmentThreeListener) {
            mFragmentListener = (FragmentThreeListener) context;
        } else {
            throw new IllegalArgumentException("Activity must implements FragmentListener");
        }
    }


    /**
     * These defaults are used by every load until coordinateChilder replaces them; refresh, resume
     * and load-more all reuse these fields.
     */
    private String sort = "desc";
    private String serchStr = "";


    /**
     * The arguments are stored in the sort and serchStr fields for later refreshes and load-more,
     * and the list reloads from page 1.
     */
    public void coordinateChilder(String sort, String s) {
        this.sort = sort;
        this.serchStr = s;
        page = 1;
        equipmentMaintain(sort, s);
    }
}
