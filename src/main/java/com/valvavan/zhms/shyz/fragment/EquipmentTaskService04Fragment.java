/*
 * Shows a paged list of task records fetched from the server and opens a screen chosen by each
 * row's status when a row is tapped. Lifecycle hooks, pull-down refresh, load-more and the two
 * public filter setters all go through equipmentMaintain. It sends the current page number with
 * the stored filter fields, and its callback replaces the adapter data for page 1 or appends later
 * pages. The page, pages and filter fields are shared by all these paths. The adapter is created
 * only by the first successful reply, and the host activity must implement FragmentFwoListener or
 * onAttach throws.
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
import com.valvavan.zhms.shyz.activity.task.EquipmentTaskServiceDetailActivity;
import com.valvavan.zhms.shyz.activity.task.GezhiTaskFinishOrderActivity;
import com.valvavan.zhms.shyz.activity.task.PingfenActivity;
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
public class EquipmentTaskService04Fragment extends BaseFragment implements View.OnClickListener {


    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    /**
     * Stays null until the first successful reply. The null check in onSuccess is what triggers
     * initRv, so code that runs earlier must not use it.
     */
    private EquipmentTaskServiceAdapter equipmentTaskServiceAdapter;
    /**
     * Holds only the most recently received page. Each item's item type is set from its status
     * before the page reaches the adapter.
     */
    private List<EquipmentTaskServiceObj.ObjectBean.RecordsBean> records;
    private UserLocalObj userLocalObj;

    /**
     * page is 1-based and is sent with every request. pages stays -1 until a reply reports the
     * total page count, and -1 turns off the end check. Example: with pages = 3, loading page 3
     * makes page == pages, so load-more ends and later load-more requests return early.
     */
    int page = 1;
    int limit = 10;
    int pages = -1;
    @ViewInject(R.id.nomal_layout)
    private LinearLayout nomal_layout;
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    /**
     * Passed to the adapter and serialized into every screen opened from a row. With the
     * no-argument constructor it stays empty, so initData leaves isCuiban false.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    /**
     * Set by initData from a menu permission. It is read only in the status-3 branch for users who
     * are not executors.
     */
    private boolean isCuiban = false;
    /**
     * These filter fields are sent with every request. urgentType starts at -1, the status and
     * date filters start empty, and sort starts as "desc".
     */
    int urgentType = -1;
    String selectStatus = "";
    String selectCreateDateFrom = "";
    String selectCreateDateTo = "";
    private String sort = "desc";
    private String serchStr = "";


    /**
     * The framework recreates fragments through this public no-argument constructor. The menu list
     * is then the empty default.
     */
    public EquipmentTaskService04Fragment() {
    }

    /**
     * Keeps the caller's list object itself rather than a copy.
     */
    public EquipmentTaskService04Fragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1) {
        this.menuChildList1 = menuChildList1;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, fills the @ViewInject fields and returns the root view.
        return x.view().inject(this, inflater, container);
    }

    /**
     * Loads only when the page becomes visible to the user and the fragment is already shown.
     * onActivityCreated covers the case where the hint was set before the views existed. page is
     * reset, so the reply replaces the list with the first page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                page = 1;
                equipmentMaintain(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);

            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initData runs before any request so that isCuiban is settled before rows can be tapped.
        initData();

        initEvent();
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                // onResume follows and also requests page 1. Each reply that is still current
                // replaces the list.
                equipmentMaintain(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);

            }
        }


        // The refresh listener is registered after the first request has been sent.
        initRefresh();
    }

    /**
     * Called on the first successful response only. It builds the adapter around that response's
     * records and registers the load-more and click listeners once.
     */
    void initRv() {


        // The adapter starts with the records list object from the first reply. Later setNewData
        // and addData calls change its contents.
        equipmentTaskServiceAdapter = new EquipmentTaskServiceAdapter(records, menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(equipmentTaskServiceAdapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);
        // The adapter shows this layout inside the RecyclerView whenever its data is empty.
        equipmentTaskServiceAdapter.setEmptyView(R.layout.default_nomal, rv_equipment);


        equipmentTaskServiceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

            @Override
            public void onLoadMoreRequested() {

                // The check runs before the increment. Example: with pages = 2 and page = 1, page
                // becomes 2 and is requested. With page already 2, load-more ends instead.
                if (pages != -1 && page == pages) {

                    equipmentTaskServiceAdapter.loadMoreEnd();

                    return;
                }


                // The increment happens before the call, so equipmentMaintain captures the new
                // value as requestPage, and onFailure can roll it back.
                page++;


                equipmentMaintain(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);


            }
        }, rv_equipment);


        equipmentTaskServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // the adapter holds every loaded page, the records field only the last one
                List<EquipmentTaskServiceObj.ObjectBean.RecordsBean> records = adapter.getData();
                int mid = records.get(position).getId();
                String mcood = records.get(position).getCood();
                int mtask_status = records.get(position).getStatus();
                String mdepartmentId = records.get(position).getDepartmentId();
                EquipmentTaskServiceObj.ObjectBean.RecordsBean dataBean = records.get(position);
                // True when the current user's id is found in the row's executor value by
                // StringUtils.containsId. Statuses 3 and 5 branch on it.
                boolean contains = StringUtils.containsId(records.get(position).getExecutor(), ConstantParser.getUserLocalObj().getUserId());
                // This detail-screen intent is started only for statuses 1 and 2. Every other
                // status builds its own intent.
                final Intent intent = new Intent(mActivity, EquipmentTaskServiceDetailActivity.class);
                intent.putExtra("TASK_ID", mid);
                intent.putExtra("TASK_COOD", mcood);
                intent.putExtra("TASK_STATUS", mtask_status);
                Bundle bundle = new Bundle();
                bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                intent.putExtras(bundle);
                // Routing by status: 1 and 2 open the detail screen, and 3 opens a dialog for
                // executors or the finish screen otherwise. Status 4 adds the heicha and bohui
                // flags, and 5, 6, 8 and the default case open the finish screen with just_look.
                // Status 7 opens PingfenActivity and status 9 opens GezhiTaskFinishOrderActivity.
                switch (dataBean.getStatus()) {

                    case 1:
                        startActivity(intent);
                        break;
                    case 2:
                        // Only status 2 passes the executor check on to the detail screen, under
                        // the key "contains".
                        intent.putExtra("contains", StringUtils.containsId(records.get(position).getExecutor(), ConstantParser.getUserLocalObj().getUserId()));
                        startActivity(intent);
                        break;
                    case 3:
                        if (contains) {
                            // The dialog gets the row's id, cood, status, department id and the
                            // menu list. The task type is set before show.
                            ShelveNewDialog shelveNewDialog = new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, mid, mcood, mtask_status, mdepartmentId, menuChildList1);
                            shelveNewDialog.setTaskType(records.get(position).getSType());
                            shelveNewDialog.show();
                        } else {
                            // A non-executor with the permission gets the "cuiban" flag. Without
                            // it the same screen opens with "just_look".
                            if (isCuiban) {
                                final Intent intent5 = new Intent(mActivity, TaskFinishOrderActivity.class);
                                intent5.putExtra("TASK_ID", mid);
                                intent5.putExtra("TASK_COOD", mcood);
                                intent5.putExtra("TASK_STATUS", mtask_status);
                                intent5.putExtra("DEPARTMENT_ID", mdepartmentId);
                                ////////////////////////加一个字段用作催办
                                intent5.putExtra("cuiban", "true");
                                Bundle bundle1 = new Bundle();
                                bundle1.putSerializable("menuChildList", (Serializable) menuChildList1);
                                intent5.putExtras(bundle1);

                                startActivity(intent5);
                            } else {
                                final Intent intent1 = new Intent(mActivity, TaskFinishOrderActivity.class);
                                intent1.putExtra("TASK_ID", mid);
                                intent1.putExtra("TASK_COOD", mcood);
                                intent1.putExtra("TASK_STATUS", mtask_status);
                                intent1.putExtra("DEPARTMENT_ID", mdepartmentId);
                                intent1.putExtra("just_look", "true");
                                Bundle bundle1 = new Bundle();
                                bundle1.putSerializable("menuChildList", (Serializable) menuChildList1);
                                intent1.putExtras(bundle1);
                                startActivity(intent1);
                            }
                        }
                        break;


                    case 4:
                        final Intent intent4 = new Intent(mActivity, TaskFinishOrderActivity.class);
                        intent4.putExtra("TASK_ID", mid);
                        intent4.putExtra("TASK_COOD", mcood);
                        intent4.putExtra("TASK_STATUS", mtask_status);
                        intent4.putExtra("DEPARTMENT_ID", mdepartmentId);
                        intent4.putExtra("heicha", "true");
                        Bundle bundle4 = new Bundle();
                        bundle4.putSerializable("menuChildList", (Serializable) menuChildList1);
                        intent4.putExtras(bundle4);
                        // Added after putExtras, this still lands in the same extras set, so the
                        // order of these two calls does not matter.
                        intent4.putExtra("bohui", "true");

                        startActivity(intent4);

                        break;
                    case 5:
                        if (contains) {
                            //进入结单页面
                            final Intent intent5 = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent5.putExtra("TASK_ID", mid);
                            intent5.putExtra("TASK_COOD", mcood);
                            intent5.putExtra("TASK_STATUS", mtask_status);
                            intent5.putExtra("DEPARTMENT_ID", mdepartmentId);
                            intent5.putExtra("just_look", "true");

                            Bundle bundle5 = new Bundle();
                            bundle5.putSerializable("menuChildList", (Serializable) menuChildList1);
                            intent5.putExtras(bundle5);
                            startActivity(intent5);
                        } else {
                            final Intent intent51 = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent51.putExtra("TASK_ID", mid);
                            intent51.putExtra("TASK_COOD", mcood);
                            intent51.putExtra("TASK_STATUS", mtask_status);
                            intent51.putExtra("DEPARTMENT_ID", mdepartmentId);
                            intent51.putExtra("just_look", "true");

                            Bundle bundle5 = new Bundle();
                            bundle5.putSerializable("menuChildList", (Serializable) menuChildList1);
                            intent51.putExtras(bundle5);
                            startActivity(intent51);
                        }
                        break;
                    case 6:
                        final Intent intent6 = new Intent(mActivity, TaskFinishOrderActivity.class);
                        intent6.putExtra("TASK_ID", mid);
                        intent6.putExtra("TASK_COOD", mcood);
                        intent6.putExtra("TASK_STATUS", mtask_status);
                        intent6.putExtra("DEPARTMENT_ID", mdepartmentId);
                        // Status 6 sends both the "pingfeng" and "just_look" flags.
                        intent6.putExtra("pingfeng", "true");
                        intent6.putExtra("just_look", "true");
                        Bundle bundle6 = new Bundle();
                        bundle6.putSerializable("menuChildList", (Serializable) menuChildList1);
                        intent6.putExtras(bundle6);
                        startActivity(intent6);
                        break;
                    case 7:
                        //进入评分页面
                        final Intent intent7 = new Intent(mActivity, PingfenActivity.class);
                        // The rating screen gets the row id as repairServiceId plus the row's
                        // userType. None of the TASK_ keys are sent.
                        intent7.putExtra("repairServiceId", mid);
                        intent7.putExtra("userType", dataBean.getUserType());
                        Bundle bundle7 = new Bundle();
                        bundle7.putSerializable("menuChildList", (Serializable) menuChildList1);
                        intent7.putExtras(bundle7);
                        startActivity(intent7);
                        break;
                    case 8:
                        //进入结单页面
                        final Intent intent8 = new Intent(mActivity, TaskFinishOrderActivity.class);
                        intent8.putExtra("TASK_ID", mid);
                        intent8.putExtra("TASK_COOD", mcood);
                        intent8.putExtra("TASK_STATUS", mtask_status);
                        intent8.putExtra("DEPARTMENT_ID", mdepartmentId);
                        intent8.putExtra("just_look", "true");

                        Bundle bundle8 = new Bundle();
                        bundle8.putSerializable("menuChildList", (Serializable) menuChildList1);
                        intent8.putExtras(bundle8);
                        startActivity(intent8);
                        break;
                    case 9:
                        //格值完成界面
                        final Intent intent9 = new Intent(mActivity, GezhiTaskFinishOrderActivity.class);
                        intent9.putExtra("TASK_ID", mid);
                        intent9.putExtra("TASK_COOD", mcood);
                        intent9.putExtra("TASK_STATUS", mtask_status);
                        intent9.putExtra("DEPARTMENT_ID", mdepartmentId);
                        intent9.putExtra("gezhi", "true");

                        Bundle bundle9 = new Bundle();
                        bundle9.putSerializable("menuChildList", (Serializable) menuChildList1);
                        intent9.putExtras(bundle9);
                        startActivity(intent9);
                        break;

                    // Any status not listed, such as 0 or a negative value, opens the finish
                    // screen with just_look.
                    default:
                        //进入结单页面
                        final Intent intent11 = new Intent(mActivity, TaskFinishOrderActivity.class);
                        intent11.putExtra("TASK_ID", mid);
                        intent11.putExtra("TASK_COOD", mcood);
                        intent11.putExtra("TASK_STATUS", mtask_status);
                        intent11.putExtra("DEPARTMENT_ID", mdepartmentId);
                        intent11.putExtra("just_look", "true");
                        Bundle bundle11 = new Bundle();
                        bundle11.putSerializable("menuChildList", (Serializable) menuChildList1);
                        intent11.putExtras(bundle11);
                        startActivity(intent11);
                        break;
                }

            }
        });


    }

    private void initRefresh() {

        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {// 上啦下刷的监听

            @Override
            public void refresh() {

                // Pull-down clears the status and date filters but keeps urgentType, sort and
                // serchStr. Example: after SaiXuan(2, "3", "a", "b"), a refresh requests
                // urgentType 2 with an empty status and empty dates.
                page = 1;
                selectStatus = "";
                selectCreateDateFrom = "";
                selectCreateDateTo = "";
                equipmentMaintain(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);

            }
        });

    }

    /**
     * Reloads from page 1 on every resume with the stored filters, so the list reflects changes
     * made on the screens opened from it.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The user is read again on each resume. When it is null, no request is sent and the list
        // keeps its rows.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            page = 1;
            equipmentMaintain(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);


        }

    }

    private void initData() {

        // The loop does not stop at a match. If the code appears more than once, the last entry
        // decides. Every entry's getCode() must be non-null, or equals throws.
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

    private void initEvent() {

    }

    @Override
    public void onClick(View v) {
        v.getId();

    }


    /**
     * Both ids are parsed with Integer.parseInt, so a non-numeric user or property id throws
     * NumberFormatException before any request is sent.
     */
    private void equipmentMaintain(int urgentType, String selectStatus, String selectCreateDateFrom, String selectCreateDateTo, String sort, String serchStr) {

        // page is shared and can be reset by refresh, resume or a filter change while this request
        // is in flight. Both callbacks compare against this snapshot.
        final int requestPage = page;
        // The method's parameters shadow the fields of the same names, and every caller passes
        // those fields. The arguments are the user id, page, limit, sort, status, a fixed "BXMK"
        // value, three empty strings, the property id, urgentType, the two dates and the search
        // text.
        HttpUtil.equipmentMaintain(Integer.parseInt(userLocalObj.getUserId()), page, limit, sort, selectStatus, "BXMK", "", "", "", Integer.parseInt(userLocalObj.getPropertyId()), urgentType, selectCreateDateFrom, selectCreateDateTo, serchStr, new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.i("equipmentMaintain", json);
                // A reply for a page other than the current one (e.g. a load-more overtaken by a
                // refresh) is dropped.
                if (requestPage != page) {
                    return;
                }

                // Only a "200" code is handled. Any other code changes nothing: visibility, the
                // adapter and page are all left as they are.
                String code = JSONParser.getStringFromJsonString("code", json);
                if ("200".equals(code)) {
                    EquipmentTaskServiceObj equipmentTaskServiceObj = JSONParser.JSON2Object(json, EquipmentTaskServiceObj.class);
                    // getObject() is dereferenced directly, so a 200 reply without an object
                    // throws here.
                    records = equipmentTaskServiceObj.getObject().getRecords();
                    pages = equipmentTaskServiceObj.getObject().getPages();
                    // The adapter is built here on the first successful reply, using the records
                    // just assigned.
                    if (equipmentTaskServiceAdapter == null) {
                        initRv();
                    }

                    if (records != null && records.size() > 0) {
                        for (int i = 0; i < records.size(); i++) {
                            // Copies each record's status into its item type field.
                            int staues = records.get(i).getStatus();
                            records.get(i).setMyItemType(staues);
                        }
                    }

                    // An empty first page shows nomal_layout and hides the list. An empty later
                    // page leaves the rows already shown.
                    if (records != null && records.size() > 0) {
                        nomal_layout.setVisibility(View.GONE);
                        pull_down_layout.setVisibility(View.VISIBLE);
                    } else if (page == 1) {
                        nomal_layout.setVisibility(View.VISIBLE);
                        pull_down_layout.setVisibility(View.GONE);
                    }

                    // An empty or null page ends load-more. On the first page it also clears the
                    // adapter, and the empty layout was already shown above.
                    if (records == null || records.size() == 0) {

                        equipmentTaskServiceAdapter.loadMoreEnd();
                        if (page == 1) {
                            // Passing the empty or null page clears the rows, so a filter that
                            // matches nothing does not leave old rows in place.
                            equipmentTaskServiceAdapter.setNewData(records);
                        }

                        return;
                    }
                    if (page == 1) {

                        equipmentTaskServiceAdapter.setNewData(records);
                    } else {

                        equipmentTaskServiceAdapter.addData(records);
                    }

                    // Example: a first reply with pages = 1 ends load-more at once. With pages = 4
                    // and page = 2, load-more stays open.
                    if (pages != -1 && page == pages) {

                        equipmentTaskServiceAdapter.loadMoreEnd();
                    } else {
                        equipmentTaskServiceAdapter.loadMoreComplete();
                    }


                    // The host is told after each applied non-empty page. Empty pages return
                    // earlier and do not notify it.
                    if (mFragmentListener != null) {
                        mFragmentListener.onFragmentFwo();
                    }
                }
            }

            @Override
            public void onFailure(String code) {
                // On failure the empty layout is shown and the list visibility is left as it is.
                // A failed load-more that is still current rolls the page counter back and tells
                // the adapter.
                nomal_layout.setVisibility(View.VISIBLE);
                // Example: load-more raises page to 3 and the request fails, so page goes back to
                // 2 and the next load-more asks for page 3 again. If a refresh reset page to 1 in
                // the meantime, requestPage 3 no longer matches and nothing is rolled back.
                if (requestPage == page && page > 1) {
                    page--;
                    equipmentTaskServiceAdapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * The host activity implements this interface. onFragmentFwo is called after each page of rows
     * is applied.
     */
    public interface FragmentFwoListener {
        void onFragmentFwo();
    }

    private FragmentFwoListener mFragmentListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment can only be attached to a context that implements FragmentFwoListener. Any
        // other host gets IllegalArgumentException.
        if (context instanceof FragmentFwoListener) {
            //获取fragmentListener赋值
            mFragmentListener = (FragmentFwoListener) context;
        } else {
            throw new IllegalArgumentException("Activity must implements FragmentListener");
        }
    }


    /**
     * Stores the filters so that later refresh, resume and load-more requests reuse them, then
     * reloads from page 1.
     */
    public void SaiXuan(int urgentType, String selectStatus, String selectCreateDateFrom, String selectCreateDateTo) {
        // sort and serchStr are left unchanged here, and the new filters last until a pull-down
        // refresh clears the status and date values.
        this.urgentType = urgentType;
        this.selectStatus = selectStatus;
        this.selectCreateDateFrom = selectCreateDateFrom;
        this.selectCreateDateTo = selectCreateDateTo;
        page = 1;
        equipmentMaintain(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);
    }

    /**
     * sort and serchStr are stored for later reloads, and the list reloads from page 1.
     */
    public void coordinateChilder(String sort, String serchStr) {
        // The urgentType, status and date filters are kept, so the search combines with any filter
        // set through SaiXuan.
        this.sort = sort;
        this.serchStr = serchStr;
        page = 1;
        equipmentMaintain(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);

    }

}
