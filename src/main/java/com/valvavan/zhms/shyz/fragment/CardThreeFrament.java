/*
 * Shows the current user's work messages as a paged card list and, on a tap, opens the screen or
 * dialog chosen by message type, status and the user's role on the record. onActivityCreated sets
 * up pull-to-refresh and the RecyclerView, then fetches the workbench permission tree and files
 * the entries of its first menu node by module code into the menuChildList fields, which taps pass
 * on to detail screens. Pages come from loadMessageListByOrder, driven by the shared page, pages
 * and filter fields. Every reload sets page to 1 first, load-more adds one, and a reply is applied
 * only while page still matches its request.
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
import com.valvavan.zhms.shyz.activity.task.CruiserMainTwoDetailActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentJiedanDetailActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentMaintainDetailActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentRWLBMaintainAllDetailActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentTaskServiceDetailActivity;
import com.valvavan.zhms.shyz.activity.task.MatterComplaintsDetailsActivity;
import com.valvavan.zhms.shyz.activity.task.PingfenActivity;
import com.valvavan.zhms.shyz.activity.task.RentAndSaleNewDetailActivity;
import com.valvavan.zhms.shyz.activity.task.RentCWNewActivity;
import com.valvavan.zhms.shyz.activity.task.RentSPNewActivity;
import com.valvavan.zhms.shyz.activity.task.TaskFinishOrderActivity;
import com.valvavan.zhms.shyz.activity.task.XunjianPaidanDetail02Activity;
import com.valvavan.zhms.shyz.activity.task.XunjianPaidanDetailActivity;
import com.valvavan.zhms.shyz.activity.task.XunluoPaidanDetail02Activity;
import com.valvavan.zhms.shyz.activity.task.XunluoPaidanDetailActivity;
import com.valvavan.zhms.shyz.adapter.CardAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.CardObj;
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

/**
 * 卡片
 */
@ContentView(R.layout.fragment_card_one)
public class CardThreeFrament extends BaseFragment {

    /**
     * Registered as the fragment's swipe-refresh view in initRefresh, and set visible after every
     * applied list reply, including an empty one.
     */
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    /**
     * Created in initRv, which onActivityCreated runs before it reads the user. No list request
     * can be sent before that, so the reply handlers use the adapter without a null check.
     */
    private CardAdapter cardAdapter;
    /**
     * Holds the card list. initRv gives it a vertical LinearLayoutManager and the adapter, and
     * binds load-more to it.
     */
    @ViewInject(R.id.rv_task_all)
    private RecyclerView rv_task_all;
    /**
     * Local user, read from ConstantParser in onActivityCreated and again in every onResume. While
     * it is null, both request methods return at once, so neither permissions nor pages are
     * loaded.
     */
    private UserLocalObj userLocalObj;
    /**
     * 1-based page of the current list request. Reloads set it to 1, load-more raises it before
     * sending, and a failed load-more lowers it again. So after a failed request for page 3, the
     * next load-more asks for page 3 once more.
     */
    int page = 1;
    /**
     * Page size sent with every list request; nothing in this class changes it.
     */
    int limit = 10;
    /**
     * Total page count from the last applied reply, -1 until one arrives. While it is -1,
     * load-more keeps asking for further pages, and only an empty page ends it.
     */
    int pages = -1;

    /**
     * Sort order sent with every request. It starts as desc and is replaced only through
     * coordinateChilder.
     */
    private String sort = "desc";
    /**
     * Search text, empty by default and set by coordinateChilder. Pull-to-refresh passes it on
     * unchanged.
     */
    private String serchStr = "";
    /**
     * Stored filter: -1 for message type and empty strings for status and the date range, until
     * SaiXuan sets them. Resume, visibility, load-more, SaiXuan and coordinateChilder send these
     * stored values.
     */
    int messageType = -1;
    String status = "";
    String selectCreateDateFrom = "";
    String selectCreateDateTo = "";
    /**
     * Records of the most recent applied page. initRv hands the adapter whatever this holds at
     * that moment. Later pages reach the adapter through setNewData or addData.
     */
    private List<CardObj.ObjectBean.RecordsBean> records;

    /**
     * Parsed workbench permission reply. Only its first menu node is read.
     */
    private GongZuoTaiObj02 gongZuoTaiObj;
    /**
     * Children of that first menu node. workFragmentHttp files their sub-lists by code, and
     * initData scans the same entries for the reminder permission.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList;
    /**
     * Sub-list of the entry coded work_repairservice. Repair-service cards (message type 1) pass
     * it to the detail screen and to ShelveNewDialog.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList01;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList02;
    /**
     * menuChildList2 to menuChildList13 each hold the sub-list of the entry with one module code.
     * Daily-task, maintenance, patrol and complaint cards use lists 2, 3, 6 and 12. A list whose
     * code is missing from the reply, or whose request failed, stays null and goes into the bundle
     * as null.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList2;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList3;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList4;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList5;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList6;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList7;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList8;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList9;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList10;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList11;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList12;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList13;

    /**
     * Public no-argument constructor, which Android needs to recreate the fragment after a
     * configuration change or a process restart.
     */
    public CardThreeFrament() {
    }

    public CardThreeFrament(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> list) {
        menuChildList1 = menuChildList1;
    }

    /**
     * Starts empty and is given to CardAdapter in initRv; nothing in this class adds to it.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();
    /**
     * Mirrors the permission of the work_repairservice_reminder entry. It is false until the
     * permission reply has been handled. Until then, a tap on a status 3 repair card the user does
     * not execute opens nothing.
     */
    private boolean isCuiban = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    /**
     * Called when the fragment's visibility in a pager changes. isVisible() is false before the
     * view is attached, so an early call loads nothing. Otherwise, becoming visible reloads page 1
     * with the stored filter before super records the new hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible()) {
            page = 1;
            loadMessageListByOrder(messageType, status, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Sets up refresh and the list before the user check, so cardAdapter exists before any request
     * can return. With no local user the permission request is skipped and isCuiban stays false.
     * The list itself is loaded by onResume.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefresh();
        initRv();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj == null) {
            return;
        } else {
            workFragmentHttp();
        }
    }


    /**
     * 请求工作台数据
     */
    private void workFragmentHttp() {
        // The guard is needed because the request reads the job id and property id of the user.
        if (userLocalObj == null) {
            return;
        }
        // Requests the permission tree. The property id must be a decimal integer string, because
        // it goes through Integer.parseInt before the request is made.
        HttpUtil.loadGongzuotai02(2, userLocalObj.getJobId(), Integer.parseInt(userLocalObj.getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("权限", result);
                // The reply is parsed straight into GongZuoTaiObj02. It must carry at least one
                // menu node, since get(0) below reads the first one.
                gongZuoTaiObj = JSONParser.JSON2Object(result, GongZuoTaiObj02.class);

                // Only the first menu node is used; entries under other nodes are not filed.
                menuChildList = gongZuoTaiObj.getObject().getMenuNodes().get(0).getMenuChildList();

                // With no children, initData is not called, so isCuiban keeps its earlier value.
                if (menuChildList.size() > 0) {
                    // Each entry is compared with the module codes exactly and case-sensitively
                    // (work_Inspection has a capital I). If a code appears twice, the sub-list of
                    // the later entry wins. Entries with no listed code are skipped.
                    for (int i = 0; i < menuChildList.size(); i++) {
                        if (menuChildList.get(i).getCode().equals("work_repairservice")) {
                            menuChildList01 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_dailytask")) {
                            menuChildList2 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_maintenance")) {
                            menuChildList3 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_depository")) {
                            menuChildList4 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_Inspection")) {
                            menuChildList5 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_patrol")) {
                            menuChildList6 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_Meterreading")) {
                            menuChildList7 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_system")) {
                            menuChildList8 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_list")) {
                            menuChildList9 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_notice")) {
                            menuChildList10 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_visitor")) {
                            menuChildList11 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_complaint")) {
                            menuChildList12 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_appointment")) {
                            menuChildList13 = menuChildList.get(i).getMenuChildList();
                        }
                    }
                    // initData runs after the filing loop, over the same entries.
                    initData();
                }
            }

            // A failed permission request changes nothing. The lists keep their previous values,
            // which are null on first use, and isCuiban stays as it was.
            @Override
            public void onFailure(String result) {

            }
        });
    }

    /**
     * Scans the entries of the first menu node for the code work_repairservice_reminder. Any
     * non-zero permission sets isCuiban and zero clears it. With several such entries the last one
     * decides, and when none is present isCuiban keeps its previous value.
     */
    private void initData() {
        for (int i = 0; i < menuChildList.size(); i++) {
            if (menuChildList.get(i).getCode().equals("work_repairservice_reminder")) {
                if (menuChildList.get(i).getPermission() != 0)
                    isCuiban = true;
                else
                    isCuiban = false;
            }

        }
    }

    /**
     * Builds the adapter and wires load-more and item clicks. It must run before any list request
     * returns, which onActivityCreated ensures by calling it before the user is read.
     */
    void initRv() {
        cardAdapter = new CardAdapter(records, menuChildList1);
        rv_task_all.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_task_all.setAdapter(cardAdapter);
        rv_task_all.setItemAnimator(new DefaultItemAnimator());
        rv_task_all.setHasFixedSize(true);
        // When the adapter has no data, it shows the default_nomal layout inside the RecyclerView.
        cardAdapter.setEmptyView(R.layout.default_nomal, rv_task_all);
        // Load-more stops once the last known page is reached: with pages = 3 and page = 3, it
        // calls loadMoreEnd and sends nothing. Otherwise page is raised before the request, so the
        // reply handler's requestPage and the failure rollback both refer to the new page.
        cardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (pages != -1) {
                    if (page == pages) {
                        cardAdapter.loadMoreEnd();
                        return;
                    }
                }
                page++;
                loadMessageListByOrder(messageType, status, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);
            }
        }, rv_task_all);

        // Routes a tap by the record's message type and status. It uses two role tests on the
        // current user: b for being one of the executors, and an operator test against
        // operateUserId.
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List data = adapter.getData();
                // The record comes from the adapter's data at the tapped position, which covers
                // every page loaded so far.
                CardObj.ObjectBean.RecordsBean recordsBean = (CardObj.ObjectBean.RecordsBean) data.get(position);

                String executor = recordsBean.getExecutor();
                // The user is read fresh here rather than taken from the field.
                UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
                String userId = userLocalObj.getUserId();
                // b is true when the current user id is one of the comma-separated entries of the
                // executor text, and every branch below that says "mine" relies on it.
                boolean b = StringUtils.containsId(executor, userId);
                boolean b01;
                // b01 is the operator test used for inspection cards. It compares the ids as
                // integers, so "07" and "7" match, and an empty operate user id counts as no
                // match. Otherwise both ids must be decimal integer strings, since they go through
                // Integer.parseInt.
                if (((CardObj.ObjectBean.RecordsBean) data.get(position)).getOperateUserId().equals(""))
                    b01 = false;
                else
                    b01= Integer.parseInt(((CardObj.ObjectBean.RecordsBean) data.get(position)).getOperateUserId()) == Integer.parseInt(userId);

                // Message types without a case here, such as 5, open nothing.
                switch (recordsBean.getMessageType()) {
                    //报修服务
                    case 1:
                        // Statuses 1 and 2 open the detail screen. The second chain below tests
                        // only statuses 3 to 9, so a tap opens at most one screen.
                        if (recordsBean.getStatus() == 1) {
                            Intent intent = new Intent(mActivity, EquipmentTaskServiceDetailActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            Bundle bundle = new Bundle();
                            // menuChildList01 holds the repair-service permissions from the
                            // permission reply, which Gson reads as an ArrayList, so the
                            // Serializable cast holds. The list is passed under the key
                            // "menuChildList", which the detail screens read.
                            bundle.putSerializable("menuChildList", (Serializable) menuChildList01);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 2) {
                            Intent intent = new Intent(mActivity, EquipmentTaskServiceDetailActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("menuChildList", (Serializable) menuChildList01);
                            intent.putExtras(bundle);
                            // This contains flag is computed the same way as b.
                            boolean contains = StringUtils.containsId(recordsBean.getExecutor(), userId);
                            intent.putExtra("contains", contains);
                            startActivity(intent);

                        }
                        // The branch order decides statuses 3 and 5. At status 3 an executor gets
                        // ShelveNewDialog; a non-executor gets TaskFinishOrderActivity with cuiban
                        // only when isCuiban is true, and otherwise nothing opens. At status 5 a
                        // non-executor gets TaskFinishOrderActivity with just_look and an executor
                        // gets the dialog. Statuses 4 and 6 to 9 open whatever b is.
                        if (b && recordsBean.getStatus() == 3) {

                            // The dialog gets the repair permission list and an empty string as
                            // its last text argument.
                            ShelveNewDialog shelveDialog = new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, recordsBean.getDetailsId(), recordsBean.getCood(), recordsBean.getStatus(), "", menuChildList01);
                            shelveDialog.show();
                        } else if (!b && recordsBean.getStatus() == 5) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("just_look", "true");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 5 && b) {
                            ShelveNewDialog shelveDialog = new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, recordsBean.getDetailsId(), recordsBean.getCood(), recordsBean.getStatus(), "", menuChildList01);
                            shelveDialog.show();
                        } else if (!b && recordsBean.getStatus() == 3 && isCuiban) {
                            // DEPARTMENT_ID carries the details id here. The other
                            // TaskFinishOrderActivity launches for this message type pass an empty
                            // string.
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", recordsBean.getDetailsId());
                            intent.putExtra("cuiban", "true");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 4) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("heicha", "true");
                            intent.putExtra("bohui", "true");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 6) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("pingfeng", "true");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 7) {
                            // Status 7 opens PingfenActivity with the record's own userType.
                            Intent intent = new Intent(mActivity, PingfenActivity.class);
                            intent.putExtra("repairServiceId", recordsBean.getDetailsId());
                            intent.putExtra("userType", recordsBean.getUserType());
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 8) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("biaojiwuxiao", "true");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 9) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("gezhi", "true");
                            startActivity(intent);
                        }
                        break;
                    //日常任务
                    case 2:

                        // isOperator is an exact test against the operate user id. An executor who
                        // is also the operator still takes the b branch below.
                        boolean isOperator = String.valueOf(recordsBean.getOperateUserId()).equals(userId);
                        // As for repair service, statuses 1 and 2 open the detail screen and the
                        // later chain handles statuses 3 to 8, so at most one screen opens. Both
                        // launches add the richang extra, and status 2 also passes the executor
                        // flag.
                        if (recordsBean.getStatus() == 1) {
                            Intent intent = new Intent(mActivity, EquipmentRWLBMaintainAllDetailActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("menuChildList", (Serializable) menuChildList2);
                            intent.putExtras(bundle);
                            intent.putExtra("richang", "richang");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 2) {
                            Intent intent2 = new Intent(mActivity, EquipmentRWLBMaintainAllDetailActivity.class);
                            intent2.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent2.putExtra("TASK_COOD", recordsBean.getCood());
                            intent2.putExtra("TASK_STATUS", recordsBean.getStatus());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("menuChildList", (Serializable) menuChildList2);
                            intent2.putExtras(bundle);
                            boolean contains1 = StringUtils.containsId(recordsBean.getExecutor(), userId);
                            intent2.putExtra("richang", "richang");
                            intent2.putExtra("contains", contains1);
                            startActivity(intent2);
                        }

                        // For status 3 the three branches cover every combination of isOperator and
                        // b. They are: operator but not executor, executor, and neither. Keep them
                        // in this order, because the executor test must win over the operator
                        // test.
                        if (recordsBean.getStatus() == 3 && isOperator && !b) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("cuiban", "true");
                            intent.putExtra("maintain", "maintain");
                            startActivity(intent);
                        } else if (b && recordsBean.getStatus() == 3) {
                            // Unlike the other task types, the dialog here gets the label string
                            // 日常任务 in place of a permission list.
                            ShelveNewDialog shelveDialog = new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, recordsBean.getDetailsId(), recordsBean.getCood(), recordsBean.getStatus(), "", "日常任务");
                            shelveDialog.show();
                        } else if (recordsBean.getStatus() == 3 && !b && !isOperator) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("cuiban", "true");
                            intent.putExtra("maintain", "maintain");
                            intent.putExtra("gezhi", "gezhi");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 4) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("heicha", "true");
                            intent.putExtra("maintain", "maintain");
                            intent.putExtra("bohui", "true");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 5) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("cuiban", "true");
                            intent.putExtra("maintain", "maintain");
                            intent.putExtra("gezhi", "gezhi");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 6) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("pingfeng", "true");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 7) {
                            // userType is fixed at 1 here, while repair cards pass the record's
                            // userType.
                            Intent intent = new Intent(mActivity, PingfenActivity.class);
                            intent.putExtra("repairServiceId", recordsBean.getDetailsId());
                            intent.putExtra("userType", 1);
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 8) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("biaojiwuxiao", "true");
                            startActivity(intent);
                        }

                        break;
                    //设备维保
                    case 3:
                        // b1 compares the operate user id with the user id as strings, so "07" and
                        // "7" do not match here, although b01 treats them as equal.
                        boolean b1 = String.valueOf(recordsBean.getOperateUserId()).equals(userId);

                        // Statuses 1 and 2 open EquipmentMaintainDetailActivity with the
                        // maintenance permission list and the equipment extra; status 2 also
                        // passes the executor flag.
                        if (recordsBean.getStatus() == 1) {
                            Intent intent = new Intent(mActivity, EquipmentMaintainDetailActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("menuChildList", (Serializable) menuChildList3);
                            intent.putExtras(bundle);
                            intent.putExtra("equipment", "equipment");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 2) {
                            Intent intent1 = new Intent(mActivity, EquipmentMaintainDetailActivity.class);
                            intent1.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent1.putExtra("TASK_COOD", recordsBean.getCood());
                            intent1.putExtra("TASK_STATUS", recordsBean.getStatus());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("menuChildList", (Serializable) menuChildList3);
                            intent1.putExtras(bundle);
                            intent1.putExtra("equipment", "equipment");
                            boolean contains1 = StringUtils.containsId(recordsBean.getExecutor(), userId);
                            intent1.putExtra("contains", contains1);
                            startActivity(intent1);
                        }


                        // This has the same three-way split for status 3 as daily tasks, with b1
                        // in place of isOperator. Statuses above 4 open nothing for this type.
                        if (recordsBean.getStatus() == 3 && b1 && !b) {
                            Intent intent1 = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent1.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent1.putExtra("TASK_COOD", recordsBean.getCood());
                            intent1.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent1.putExtra("DEPARTMENT_ID", "");
                            intent1.putExtra("cuiban", "true");
                            intent1.putExtra("maintain", "maintain");
                            startActivity(intent1);
                        } else if (b && recordsBean.getStatus() == 3) {
                            // The dialog gets menuChildList3, the maintenance permissions.
                            ShelveNewDialog shelveDialog = new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, recordsBean.getDetailsId(), recordsBean.getCood(), recordsBean.getStatus(), "", menuChildList3);
                            shelveDialog.show();
                        } else if (recordsBean.getStatus() == 3 && !b && !b1) {
                            Intent intent1 = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent1.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent1.putExtra("TASK_COOD", recordsBean.getCood());
                            intent1.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent1.putExtra("DEPARTMENT_ID", "");
                            intent1.putExtra("cuiban", "true");
                            intent1.putExtra("maintain", "maintain");
                            intent1.putExtra("gezhi", "gezhi");
                            startActivity(intent1);
                        } else if (recordsBean.getStatus() == 4) {
                            Intent intent1 = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent1.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent1.putExtra("TASK_COOD", recordsBean.getCood());
                            intent1.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent1.putExtra("DEPARTMENT_ID", "");
                            intent1.putExtra("heicha", "true");
                            intent1.putExtra("maintain", "maintain");
                            intent1.putExtra("bohui", "true");
                            startActivity(intent1);
                        }
                        break;
                    //巡检
                    case 4:
                        // Inspection cards use b01 and b. Status 1 opens
                        // XunjianPaidanDetail02Activity with the list position and an empty obj.
                        // Statuses other than 1 to 3 open nothing.
                        if (((CardObj.ObjectBean.RecordsBean) data.get(position)).getStatus() == 1) {
                            Intent intent = new Intent(mActivity, XunjianPaidanDetail02Activity.class);
                            intent.putExtra("inspectionDetailsId", recordsBean.getDetailsId());
                            intent.putExtra("status", recordsBean.getStatus());
                            intent.putExtra("position", position);
                            intent.putExtra("obj", "");

                            startActivity(intent);
                        } else if (((CardObj.ObjectBean.RecordsBean) data.get(position)).getStatus() == 2) {
                            // At status 2 the operator gets XunjianPaidanDetailActivity. Otherwise
                            // an executor gets EquipmentJiedanDetailActivity without just_look,
                            // and anyone else gets it with just_look.
                            if (b01) {
                                Intent intent = new Intent(mActivity, XunjianPaidanDetailActivity.class);
                                intent.putExtra("inspectionDetailsId", recordsBean.getDetailsId());
                                intent.putExtra("status", recordsBean.getStatus());
                                intent.putExtra("position", position);
                                intent.putExtra("obj", "");
                                startActivity(intent);
                            }else {
                                if (b){
                                    Intent intent3 = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
                                    intent3.putExtra("inspectionDetailsId", recordsBean.getDetailsId());
                                    intent3.putExtra("status", recordsBean.getStatus());
                                    startActivity(intent3);
                                }else {
                                Intent intent2 = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
                                intent2.putExtra("inspectionDetailsId", recordsBean.getDetailsId());
                                intent2.putExtra("status", recordsBean.getStatus());
                                intent2.putExtra("just_look", "just_look");
                                startActivity(intent2);
                                }
                            }

                        } else if (((CardObj.ObjectBean.RecordsBean) data.get(position)).getStatus() == 3) {
                            // Status 3 needs both tests to open XunjianPaidanDetailActivity. Every
                            // other user gets EquipmentJiedanDetailActivity with just_look,
                            // whether or not b holds.
                            if (b01 && b) {
                                Intent intent = new Intent(mActivity, XunjianPaidanDetailActivity.class);
                                intent.putExtra("inspectionDetailsId", recordsBean.getDetailsId());
                                intent.putExtra("status", recordsBean.getStatus());
                                intent.putExtra("position", position);
                                intent.putExtra("obj", "");
                                startActivity(intent);
                            } else {
                                if (b) {
                                    Intent intent = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
                                    intent.putExtra("inspectionDetailsId", recordsBean.getDetailsId());
                                    intent.putExtra("status", recordsBean.getStatus());
                                    intent.putExtra("just_look", "just_look");
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
                                    intent.putExtra("inspectionDetailsId", recordsBean.getDetailsId());
                                    intent.putExtra("status", recordsBean.getStatus());
                                    intent.putExtra("just_look", "just_look");
                                    startActivity(intent);
                                }
                            }
                        }
                        break;
                    //巡逻
                    case 6:
                        // For patrol cards, status 1 opens XunluoPaidanDetailActivity with the
                        // patrol permission list and an empty executorCount. Status 2 does the
                        // same for an executor.
                        if (((CardObj.ObjectBean.RecordsBean) data.get(position)).getStatus() == 1) {
                            Intent intent = new Intent(mActivity, XunluoPaidanDetailActivity.class);
                            intent.putExtra("id", recordsBean.getDetailsId());
                            intent.putExtra("executorCount", "");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("menuChildList", (Serializable) menuChildList6);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (((CardObj.ObjectBean.RecordsBean) data.get(position)).getStatus() == 2) {
                            if (b) {
                                Intent intent = new Intent(mActivity, XunluoPaidanDetailActivity.class);
                                intent.putExtra("id", recordsBean.getDetailsId());
                                intent.putExtra("executorCount", "");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("menuChildList", (Serializable) menuChildList6);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            } else {
                                // A non-executor at status 2 gets XunluoPaidanDetail02Activity
                                // with the status instead.
                                Intent intent = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                                intent.putExtra("id", ((CardObj.ObjectBean.RecordsBean) data.get(position)).getDetailsId());
                                intent.putExtra("status", ((CardObj.ObjectBean.RecordsBean) data.get(position)).getStatus());
                                startActivity(intent);
                            }
                        } else if (((CardObj.ObjectBean.RecordsBean) data.get(position)).getStatus() == 3) {
                            Intent intent = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                            intent.putExtra("id", recordsBean.getDetailsId());
                            intent.putExtra("status", ((CardObj.ObjectBean.RecordsBean) data.get(position)).getStatus());
                            startActivity(intent);
                        } else if (((CardObj.ObjectBean.RecordsBean) data.get(position)).getStatus() == 4) {
                            // Status 4 opens CruiserMainTwoDetailActivity under the key
                            // patrolDetailsId. Status 5 and unlisted statuses open nothing.
                            Intent intent = new Intent(mActivity, CruiserMainTwoDetailActivity.class);
                            intent.putExtra("patrolDetailsId", recordsBean.getDetailsId());
                            startActivity(intent);
                        } else if (((CardObj.ObjectBean.RecordsBean) data.get(position)).getStatus() == 6) {
                            // Status 6 reuses XunluoPaidanDetail02Activity and adds the guoqi
                            // extra.
                            Intent intent = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                            intent.putExtra("id", recordsBean.getDetailsId());
                            intent.putExtra("status", ((CardObj.ObjectBean.RecordsBean) data.get(position)).getStatus());
                            intent.putExtra("guoqi", "guoqi");
                            startActivity(intent);
                        }
                        break;
                    //事项投诉
                    case 7:
                        // The complaint intent is built for every status but started only for
                        // statuses 1 and 2. Status 2 adds the executor flag, computed from the
                        // same executor text as b.
                        Intent intent = new Intent(mActivity, MatterComplaintsDetailsActivity.class);
                        intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                        intent.putExtra("TASK_COOD", recordsBean.getCood());
                        intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("menuChildList", (Serializable) menuChildList12);
                        intent.putExtras(bundle);
                        if (recordsBean.getStatus() == 1) {
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 2) {
                            boolean contains1 = StringUtils.containsId(executor, userId);
                            intent.putExtra("contains", contains1);
                            startActivity(intent);
                        }
                        break;
                    // Chooses the screen by the record's userType (1, 2 or 3) and passes that
                    // value on as type. Any other userType opens nothing.
                    case 8:
                        if (recordsBean.getUserType() == 1) {

                            Intent intent1 = new Intent(mActivity, RentAndSaleNewDetailActivity.class);
                            intent1.putExtra("type", recordsBean.getUserType());
                            intent1.putExtra("detailsId", recordsBean.getDetailsId());
                            startActivity(intent1);

                        } else if (recordsBean.getUserType() == 2) {
                            Intent intent1 = new Intent(mActivity, RentCWNewActivity.class);
                            intent1.putExtra("type", recordsBean.getUserType());
                            intent1.putExtra("detailsId", recordsBean.getDetailsId());
                            startActivity(intent1);

                        } else if (recordsBean.getUserType() == 3) {
                            Intent intent1 = new Intent(mActivity, RentSPNewActivity.class);
                            intent1.putExtra("type", recordsBean.getUserType());
                            intent1.putExtra("detailsId", recordsBean.getDetailsId());
                            startActivity(intent1);
                        }
                        break;
                }
            }
        });

    }

    /**
     * Registers pull_down_layout with the base fragment and reloads page 1 on a pull.
     */
    private void initRefresh() {
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;
                // A pull sends message type -1 and an empty status and date range, but keeps sort
                // and search. The stored filter fields are not changed, so resume and visibility
                // reloads still send them.
                loadMessageListByOrder(-1, "", "", "", sort, serchStr);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The local user is re-read on every resume, so a login made elsewhere is picked up. The
        // list is reloaded from page 1 with the stored filter.
        userLocalObj = ConstantParser.getUserLocalObj();
        // Without a local user the list is not requested and keeps its current contents.
        if (userLocalObj == null) {
            return;
        }
        page = 1;
        loadMessageListByOrder(messageType, status, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The parameters shadow the filter fields, which lets pull-to-refresh send values other than
     * the stored ones; the page sent is the page field in every case. The user id and property id
     * must be decimal integer strings, as they go through Integer.parseInt.
     */
    private void loadMessageListByOrder(int messageType, String status, String selectCreateDateFrom, String selectCreateDateTo, String sort, String serchStr) {
        if (userLocalObj == null) {
            return;
        }
        // requestPage fixes the page this request is for. Example: load-more sends page 3, then a
        // refresh sets page to 1. The page 3 reply finds 3 != 1 and is dropped, and a page 3
        // failure skips its rollback.
        final int requestPage = page;
        HttpUtil.loadMessageListByOrder(page, limit, Integer.parseInt(userLocalObj.getUserId()), status, Integer.parseInt(userLocalObj.getPropertyId()), sort, messageType, selectCreateDateFrom, selectCreateDateTo, serchStr, new HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                // A reply for a page other than the current one (e.g. a load-more overtaken by a
                // refresh) is dropped.
                if (requestPage != page) {
                    return;
                }
                Log.i("loadMessageListByOrder", result);
                // Only code "200" is applied. Any other code leaves the adapter, records and pages
                // unchanged.
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    CardObj cardObj = JSONParser.JSON2Object(result, CardObj.class);
                    // records and pages are overwritten by every applied reply, including an empty
                    // one.
                    records = cardObj.getObject().getRecords();
                    pages = cardObj.getObject().getPages();

                    if (records.size() > 0) {
                        // The item type of each record is set to its message type before the
                        // records reach the adapter.
                        for (int i = 0; i < records.size(); i++) {
                            int messageType1 = records.get(i).getMessageType();
                            records.get(i).setMyItemType(messageType1);
                        }
                    }
                    // The layout stays visible for an empty page too, so the empty view and
                    // pull-to-refresh remain reachable.
                    if (records.size() > 0) {
                        pull_down_layout.setVisibility(View.VISIBLE);
                    } else {
                        pull_down_layout.setVisibility(View.VISIBLE);
                    }

                    // Page 1 replaces the adapter data and later pages append. Example with pages
                    // = 3: the page 2 reply calls loadMoreComplete and the page 3 reply calls
                    // loadMoreEnd.
                    if (records != null && records.size() != 0) {
                        if (page == 1) {
                            cardAdapter.setNewData(records);
                        } else {
                            cardAdapter.addData(records);
                        }
                        if (pages != -1) {
                            if (page == pages) {
                                cardAdapter.loadMoreEnd();
                            } else {
                                cardAdapter.loadMoreComplete();
                            }
                        } else {
                            cardAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty page ends load-more. On the first page it also replaces the
                        // adapter data with that empty list.
                        cardAdapter.loadMoreEnd();
                        if (page == 1) {
                            cardAdapter.setNewData(records);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                // The toast shows for every failure, including failures of requests that are no
                // longer current.
                showToast("加载失败，请重试");
                // Only the current load-more is rolled back: a failed page 3 sets page to 2 and
                // marks load-more failed, so the next attempt asks for page 3 again. A failed page
                // 1 leaves the list and page as they were.
                if (requestPage == page && page > 1) {
                    page--;
                    cardAdapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * Stores a new type, status and date-range filter and reloads from page 1 with it, while sort
     * and search stay as they are. Later resume, visibility and load-more requests reuse the
     * stored values.
     */
    public void SaiXuan(int messageType, String status, String selectCreateDateFrom, String selectCreateDateTo) {
        this.messageType = messageType;
        this.status = status;
        this.selectCreateDateFrom = selectCreateDateFrom;
        this.selectCreateDateTo = selectCreateDateTo;
        // page is set before the call because loadMessageListByOrder sends the page field and
        // records it as requestPage. A reply still pending for a later page is then dropped.
        page = 1;
        loadMessageListByOrder(messageType, status, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);

    }

    /**
     * Sort and search are stored for later loads, and the list reloads from page 1.
     */
    public void coordinateChilder(String sort, String serchStr) {
        this.sort = sort;
        this.serchStr = serchStr;
        // As in SaiXuan, resetting page first restarts the list at page 1 and makes any reply
        // still pending for a later page be dropped.
        page = 1;
        loadMessageListByOrder(messageType, status, selectCreateDateFrom, selectCreateDateTo, sort, serchStr);

    }

}
