/*
 * Shows a paged, pull-to-refresh list of work cards for the login user and opens a detail screen,
 * dialog or rating screen when a card is tapped. onActivityCreated builds the refresh layout and
 * the adapter first, then requests the user's menu permissions. That reply fills per-code menu
 * lists and the isCuiban flag, which later taps pass on to detail screens. The list itself is
 * loaded by loadMessageListByOrder from onResume, visibility changes, refresh, load-more and
 * coordinateChilder, all sharing the page, pages, sort and serchStr fields. Each request remembers
 * the page it asked for, so only replies for the current page reach the adapter, and a failed
 * load-more steps page back so it can be retried.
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
 * xutils binds the ContentView layout and the ViewInject fields when onCreateView calls
 * x.view().inject, so rv_task_all and pull_down_layout are null before that call.
 */
@ContentView(R.layout.fragment_card_one)
public class CardTwoFrament extends BaseFragment {


    @ViewInject(R.id.rv_task_all)
    private RecyclerView rv_task_all;


    /**
     * Current login user, read in onActivityCreated and again in each onResume. Both network
     * methods return at once while it is null.
     */
    private UserLocalObj userLocalObj;

    /**
     * Adapter for the card list, created once in initRv. Every later successful reply either
     * replaces or appends its data.
     */
    private CardAdapter cardAdapter;

    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;

    /**
     * Paging state shared by every load: page is the page being requested, starting at 1, and
     * limit is the page size sent with each request. pages is the total page count from the last
     * reply, with -1 meaning no reply has arrived yet. Example: with pages = 3, load-more on page
     * 3 ends instead of requesting page 4.
     */
    int page = 1, limit = 10, pages = -1;
    /**
     * Holds only the records of the latest reply; the adapter keeps the accumulated rows.
     */
    private List<CardObj.ObjectBean.RecordsBean> records;

    /**
     * Empty list handed to the adapter in initRv; nothing in this class adds to it.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    /**
     * menuChildList holds the children of the first menu node in the permission reply, and
     * initData scans it again.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList, menuChildList02;
    /**
     * Child menu lists picked out of menuChildList by code in workFragmentHttp, for example
     * menuChildList01 for work_repairservice and menuChildList2 for work_dailytask. Each stays
     * null until a reply contains that code. The tap handler forwards 01, 2, 3, 6 and 12 to detail
     * screens.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList01, menuChildList2, menuChildList3, menuChildList4,
            menuChildList5, menuChildList6, menuChildList7, menuChildList8, menuChildList9, menuChildList10, menuChildList11, menuChildList12, menuChildList13;
    /**
     * Set by initData from the permission of the work_repairservice_reminder node. In message type
     * 1 it decides whether a status-3 card the user is not an executor of opens with the cuiban
     * extra or falls through to the just_look view.
     */
    private boolean isCuiban = false;

    private GongZuoTaiObj02 gongZuoTaiObj;

    /**
     * Public no-argument constructor, which the fragment framework uses when it recreates the
     * fragment.
     */
    public CardTwoFrament() {
    }

    public CardTwoFrament(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList01) {
        this.menuChildList02=menuChildList02;
    }

    /**
     * Inflates the layout and binds the ViewInject fields through xutils; the returned view
     * becomes the fragment's root.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    /**
     * Reloads page 1 each time the fragment becomes the visible page of its host. The isVisible()
     * check keeps calls made while the fragment is not shown from starting a load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible()) {
            page = 1;
            loadMessageListByOrder(sort, serchStr);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * The order matters: the refresh listener and the adapter are set up before any request,
     * because both reply handlers write into cardAdapter. The permission request runs only here.
     * If no user is stored yet, the menu lists and isCuiban stay unset even after a later onResume
     * finds one.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initRefresh();
        initRv();

        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            workFragmentHttp();

        }

    }

    //代办标签权限接口
    private void workFragmentHttp() {
        if (userLocalObj == null) {
            return;
        }

        // Requests the menu permissions with the first argument 2, the user's job id and the
        // property id parsed to int. The menu lists come only from a successful reply.
        HttpUtil.loadGongzuotai02(2, userLocalObj.getJobId(), Integer.parseInt(userLocalObj.getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("权限", result);
                gongZuoTaiObj = JSONParser.JSON2Object(result, GongZuoTaiObj02.class);

                // Only the first menu node is read. Its children are matched by exact,
                // case-sensitive code text (work_Inspection and work_Meterreading keep their
                // capitals). A code that appears twice leaves the later child's list in the field.
                menuChildList = gongZuoTaiObj.getObject().getMenuNodes().get(0).getMenuChildList();
                // With no children, nothing is assigned and initData is skipped, so isCuiban keeps
                // its earlier value.
                if (menuChildList.size() > 0) {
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

                    // initData runs after the loop, so it sees the same menuChildList that the
                    // per-code lists were taken from.
                    initData();
                }


            }

            // A failed permission request changes nothing. Taps then pass whatever lists are
            // already held, which are null if no reply has ever arrived.
            @Override
            public void onFailure(String errMsg) {


            }
        });
    }

    /**
     * Builds the list view once: adapter, layout manager, empty view, load-more and tap handling.
     * Load-more requests the next page unless the last reply said the current page is the last
     * one.
     */
    void initRv() {
        // records is still null here because it is only set by the first response. menuChildList1
        // is the list created at its declaration.
        cardAdapter = new CardAdapter(records,menuChildList1);

        rv_task_all.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_task_all.setAdapter(cardAdapter);
        rv_task_all.setItemAnimator(new DefaultItemAnimator());
        rv_task_all.setHasFixedSize(true);

        // The default_nomal layout is shown while the adapter holds no rows, for example after a
        // first page with zero records.
        cardAdapter.setEmptyView(R.layout.default_nomal, rv_task_all);
        cardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pages == -1 means no page count is known yet, so a further page is always tried.
                // Example: pages = 4 and page = 2 moves to page 3 and sends a new request, while
                // page = 4 ends load-more.
                if (pages != -1 && page == pages) {
                    cardAdapter.loadMoreEnd();

                } else {
                    page++;
                    loadMessageListByOrder(sort, serchStr);


                }
            }
        }, rv_task_all);

        // Chooses a target screen from the card's messageType and then its status, using two tests
        // of the login user: containsFlag (listed among the executors) and OpenUser (is the
        // operate user). A messageType without a case here, such as 5, opens nothing. In cases 2,
        // 3, 4, 6, 7 and 8, a status or user type not listed there also opens nothing.
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<CardObj.ObjectBean.RecordsBean> data = adapter.getData();
                CardObj.ObjectBean.RecordsBean recordsBean = data.get(position);
                // The user is read from ConstantParser at tap time rather than from the
                // userLocalObj field.
                String loginUserId = ConstantParser.getUserLocalObj().getUserId();
                // Each comma-separated entry of the executor text is compared with the login id,
                // so "2" does not match "3,12,40".
                boolean containsFlag = StringUtils.containsId(recordsBean.getExecutor(), loginUserId);
                // OpenUser compares the two ids as integers, so an operate user id of "007"
                // matches a login id of "7". An empty operate user id counts as no match.
                boolean OpenUser = false;
                if (data.get(position).getOperateUserId().equals("")) {
                    OpenUser = false;

                } else {
                    if (Integer.parseInt(data.get(position).getOperateUserId()) == Integer.parseInt(loginUserId)) {
                        OpenUser = true;

                    } else {
                        OpenUser = false;

                    }

                }

                // Message type 1 tests status in order, so earlier tests win. Statuses 1 and 2
                // open the service detail, executors of status 3 or 5 get ShelveNewDialog, and
                // other users get TaskFinishOrderActivity with a marker extra. Example: status 3,
                // not an executor and isCuiban false passes every test up to the last else and
                // opens the just_look view.
                switch (recordsBean.getMessageType()) {
                    case 1:
                        if (recordsBean.getStatus() == 1) {
                            Intent intent = new Intent(mActivity, EquipmentTaskServiceDetailActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            // menuChildList01 is forwarded under the key menuChildList. It is null
                            // if the permission reply has not arrived or lacked
                            // work_repairservice.
                            Bundle bundle = new Bundle();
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
                            // The flag tells the detail screen whether the login user appears in
                            // the executor text, using the same test as containsFlag.
                            intent.putExtra("contains", StringUtils.containsId(recordsBean.getExecutor(), loginUserId));
                            startActivity(intent);

                        } else if ((containsFlag && recordsBean.getStatus() == 3)) {

                            // Executors of a status-3 card get the dialog instead of a screen. It
                            // receives the card's ids and status, an empty text and
                            // menuChildList01.
                            new ShelveNewDialog( mActivity,mActivity, R.style.Dialog_Msg_two, recordsBean.getDetailsId(), recordsBean.getCood(), recordsBean.getStatus(), "", menuChildList01).show();


                        } else if (!containsFlag && recordsBean.getStatus() == 5) {

                            // Status 5 splits on executor membership: non-executors get the
                            // finish-order screen with just_look, and executors get the same
                            // dialog as status 3.
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("just_look", "true");
                            startActivity(intent);

                        } else if (recordsBean.getStatus() == 5 && containsFlag) {

                            new ShelveNewDialog( mActivity,mActivity, R.style.Dialog_Msg_two, recordsBean.getDetailsId(), recordsBean.getCood(), recordsBean.getStatus(), "", menuChildList01).show();

                        } else if (!containsFlag && recordsBean.getStatus() == 3 && isCuiban) {

                            // Reached only for status 3 when the user is not an executor and
                            // isCuiban is true. DEPARTMENT_ID carries the details id here, where
                            // the other branches send an empty string.
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", recordsBean.getDetailsId());
                            intent.putExtra("cuiban", "true");
                            startActivity(intent);


                        } else if (recordsBean.getStatus() == 4) {

                            // Statuses 4, 6, 8 and 9 each open the finish-order screen with their
                            // own marker extras (heicha and bohui, pingfeng, biaojiwuxiao, gezhi),
                            // all with the value "true".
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
                            // Status 7 opens the rating screen keyed by the details id and the
                            // card's own userType.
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
                        } else {
                            // Catch-all for message type 1, so every status of this type opens a
                            // screen or the dialog.
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("just_look", "true");

                            startActivity(intent);
                        }
                        break;
                    // Message type 2 uses menuChildList2 and the richang extra for statuses 1 and
                    // 2.
                    case 2:

                        // OpenUser02 compares the operate user id text with the login id, not the
                        // numeric comparison that OpenUser uses.
                        boolean OpenUser02 = String.valueOf(recordsBean.getOperateUserId()).equals(loginUserId);

                        // Statuses 1 and 2 are handled here. The separate if chain below tests
                        // only statuses 3 to 8, so exactly one screen opens for each card.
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
                            Intent intent = new Intent(mActivity, EquipmentRWLBMaintainAllDetailActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("menuChildList", (Serializable) menuChildList2);
                            intent.putExtras(bundle);
                            boolean contains = StringUtils.containsId(recordsBean.getExecutor(), loginUserId);
                            intent.putExtra("richang", "richang");
                            intent.putExtra("contains", contains);
                            startActivity(intent);

                        }
                        // For status 3 the three branches cover every combination. A non-executor
                        // operate user gets cuiban and maintain, any executor gets
                        // ShelveNewDialog, and a user who is neither also gets gezhi. Example:
                        // operate user id "12", login id "12" and executor text "3,40" take the
                        // first branch.
                        if (recordsBean.getStatus() == 3 && OpenUser02 && !containsFlag) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("cuiban", "true");
                            intent.putExtra("maintain", "maintain");
                            startActivity(intent);

                        } else if (containsFlag && recordsBean.getStatus() == 3) {
                            // This dialog call passes a fixed label text as its last argument,
                            // where the other message types pass a menu list.
                            new ShelveNewDialog( mActivity,mActivity, R.style.Dialog_Msg_two, recordsBean.getDetailsId(), recordsBean.getCood(), recordsBean.getStatus(), "", "日常任务").show();

                        } else if (recordsBean.getStatus() == 3 && !containsFlag && !OpenUser02) {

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
                            // Status 5 opens the same screen with the same extras as the status-3
                            // branch for a user who is neither, whatever the user's role.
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
                            Intent intent = new Intent(mActivity, PingfenActivity.class);
                            intent.putExtra("repairServiceId", recordsBean.getDetailsId());
                            // Unlike message type 1, the rating screen is given the fixed userType
                            // 1 here.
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

                    // Message type 3 follows type 2 for statuses 1 to 4, using menuChildList3 and
                    // the equipment extra. OpenUser03 is again a text comparison, and statuses
                    // above 4 open nothing.
                    case 3:


                        boolean OpenUser03 = String.valueOf(recordsBean.getOperateUserId()).equals(loginUserId);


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
                            Intent intent = new Intent(mActivity, EquipmentMaintainDetailActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("menuChildList", (Serializable) menuChildList3);
                            intent.putExtras(bundle);
                            intent.putExtra("equipment", "equipment");
                            intent.putExtra("contains", StringUtils.containsId(recordsBean.getExecutor(), loginUserId));
                            startActivity(intent);

                        }
                        if (recordsBean.getStatus() == 3 && OpenUser03 && !containsFlag) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", recordsBean.getDetailsId());
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("cuiban", "true");
                            intent.putExtra("maintain", "maintain");
                            startActivity(intent);
                        } else if ((containsFlag && recordsBean.getStatus() == 3)) {

                            // Unlike type 2, this dialog receives the menu list menuChildList3.
                            new ShelveNewDialog( mActivity,mActivity, R.style.Dialog_Msg_two, recordsBean.getDetailsId(), recordsBean.getCood(), recordsBean.getStatus(), "", menuChildList3).show();


                        } else if (recordsBean.getStatus() == 3 && !containsFlag && !OpenUser03) {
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

                        }

                        break;

                    // Message type 6 opens XunluoPaidanDetailActivity with menuChildList6 for
                    // status 1, and for status 2 when the user is an executor. It opens the 02
                    // detail with the status for other status-2 users and for statuses 3 and 6,
                    // and CruiserMainTwoDetailActivity for status 4. Status 5 opens nothing.
                    case 6:
                        if (data.get(position).getStatus() == 1) {

                            Intent intent = new Intent(mActivity, XunluoPaidanDetailActivity.class);
                            intent.putExtra("id", recordsBean.getDetailsId());
                            intent.putExtra("executorCount", "");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("menuChildList", (Serializable) menuChildList6);
                            intent.putExtras(bundle);
                            startActivity(intent);

                        } else if (data.get(position).getStatus() == 2) {

                            if (containsFlag) {
                                Intent intent = new Intent(mActivity, XunluoPaidanDetailActivity.class);
                                intent.putExtra("id", recordsBean.getDetailsId());
                                intent.putExtra("executorCount", "");
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("menuChildList", (Serializable) menuChildList6);
                                intent.putExtras(bundle);
                                startActivity(intent);

                            } else {
                                Intent intent = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                                intent.putExtra("id", data.get(position).getDetailsId());
                                intent.putExtra("status", data.get(position).getStatus());
                                startActivity(intent);

                            }


                        } else if (data.get(position).getStatus() == 3) {

                            Intent intent = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                            intent.putExtra("id", recordsBean.getDetailsId());
                            intent.putExtra("status", data.get(position).getStatus());
                            startActivity(intent);
                        } else if (data.get(position).getStatus() == 4) {

                            Intent intent = new Intent(mActivity, CruiserMainTwoDetailActivity.class);
                            intent.putExtra("patrolDetailsId", recordsBean.getDetailsId());
                            startActivity(intent);

                        } else if (data.get(position).getStatus() == 6) {

                            Intent intent = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                            intent.putExtra("id", recordsBean.getDetailsId());
                            intent.putExtra("status", data.get(position).getStatus());
                            // Status 6 adds the guoqi marker to the 02 detail screen.
                            intent.putExtra("guoqi", "guoqi");
                            startActivity(intent);
                        }
                        break;

                    // Message type 4 uses OpenUser, the integer id comparison, rather than the
                    // text comparison used by types 2 and 3. Statuses other than 1 to 3 open
                    // nothing.
                    case 4:

                        // Status 1 goes to the 02 detail screen whatever the user's role, passing
                        // the list position and an empty obj.
                        if (data.get(position).getStatus() == 1) {

                            Intent intent = new Intent(mActivity, XunjianPaidanDetail02Activity.class);
                            intent.putExtra("inspectionDetailsId", recordsBean.getDetailsId());
                            intent.putExtra("status", recordsBean.getStatus());
                            intent.putExtra("position", position);
                            intent.putExtra("obj", "");
                            startActivity(intent);

                        } else if (data.get(position).getStatus() == 2) {
                            // For status 2 the operate user gets XunjianPaidanDetailActivity.
                            // Others get EquipmentJiedanDetailActivity, with just_look added only
                            // when they are not an executor.
                            if (OpenUser) {

                                Intent intent = new Intent(mActivity, XunjianPaidanDetailActivity.class);
                                intent.putExtra("inspectionDetailsId", recordsBean.getDetailsId());
                                intent.putExtra("status", recordsBean.getStatus());
                                intent.putExtra("position", position);
                                intent.putExtra("obj", "");
                                startActivity(intent);


                            } else {
                                if (containsFlag) {
                                    Intent intent = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
                                    intent.putExtra("inspectionDetailsId", recordsBean.getDetailsId());
                                    intent.putExtra("status", recordsBean.getStatus());
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
                                    intent.putExtra("inspectionDetailsId", recordsBean.getDetailsId());
                                    intent.putExtra("status", recordsBean.getStatus());
                                    intent.putExtra("just_look", "just_look");
                                    startActivity(intent);
                                }

                            }
                        } else if (data.get(position).getStatus() == 3) {


                            // Status 3 needs both tests to reach XunjianPaidanDetailActivity.
                            // Every other user gets EquipmentJiedanDetailActivity with just_look,
                            // since both inner branches send the same extras.
                            if (OpenUser && containsFlag) {
                                Intent intent = new Intent(mActivity, XunjianPaidanDetailActivity.class);
                                intent.putExtra("inspectionDetailsId", recordsBean.getDetailsId());
                                intent.putExtra("status", recordsBean.getStatus());
                                intent.putExtra("position", position);
                                intent.putExtra("obj", "");
                                startActivity(intent);

                            } else {
                                if (containsFlag) {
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
                    // Message type 7 builds one intent carrying menuChildList12 and starts it only
                    // for status 1 or 2. Status 2 also tells the screen whether the user is an
                    // executor; other statuses open nothing.
                    case 7:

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

                            intent.putExtra("contains", StringUtils.containsId(recordsBean.getExecutor(), loginUserId));
                            startActivity(intent);

                        }


                        break;
                    // Message type 8 picks the screen by the card's userType (1, 2 or 3) and
                    // passes the type along. Any other userType opens nothing.
                    case 8:


                        int userType = recordsBean.getUserType();

                        if (userType == 1) {
                            Intent intent2 = new Intent(mActivity, RentAndSaleNewDetailActivity.class);
                            intent2.putExtra("type", userType);
                            intent2.putExtra("detailsId", recordsBean.getDetailsId());
                            startActivity(intent2);

                        } else if (userType == 2) {
                            Intent intent2 = new Intent(mActivity, RentCWNewActivity.class);
                            intent2.putExtra("type", userType);
                            intent2.putExtra("detailsId", recordsBean.getDetailsId());
                            startActivity(intent2);
                        } else if (userType == 3) {
                            Intent intent2 = new Intent(mActivity, RentSPNewActivity.class);
                            intent2.putExtra("type", userType);
                            intent2.putExtra("detailsId", recordsBean.getDetailsId());
                            startActivity(intent2);
                        }


                        break;
                }

            }
        });


    }

    /**
     * Sets isCuiban from the work_repairservice_reminder child: any non-zero permission turns it
     * on, and zero turns it off. If the code is absent, the flag keeps its previous value. If the
     * code appears more than once, the last entry decides.
     */
    private void initData() {

        for (int i = 0; i < menuChildList.size(); i++) {
            if (menuChildList.get(i).getCode().equals("work_repairservice_reminder")) {
                if (menuChildList.get(i).getPermission() != 0) {
                    isCuiban = true;

                } else {
                    isCuiban = false;

                }
            }
        }

    }

    /**
     * Undoes the page step of a failed load-more, so the next scroll asks for the same page again.
     * Example: page goes from 2 to 3, the request fails, page returns to 2 and the adapter shows
     * its load-more failure state; the next request asks for 3 again. Nothing is undone for page
     * 1, or when a newer request has already changed page.
     */
    private void loadFailed(int requestPage) {
        if (requestPage != page || page <= 1) {
            return;
        }
        page--;
        cardAdapter.loadMoreFail();
    }

    /**
     * Pull-to-refresh restarts at page 1 with the stored sort and search code, so the reply
     * replaces the list rather than appending to it.
     */
    private void initRefresh() {
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;
                loadMessageListByOrder(sort,  serchStr);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();


        // The user is re-read on every resume and the list reloaded from page 1, which replaces
        // the list.
        userLocalObj = ConstantParser.getUserLocalObj();
        // Loading here does not re-request the menu permissions; only onActivityCreated does that.
        if (userLocalObj != null) {
            page = 1;
            loadMessageListByOrder(sort, serchStr);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Order and search code used by every reload; only coordinateChilder changes them. The
     * defaults are "desc" and an empty search text.
     */
    private String sort = "desc";
    private String serchStr = "";

    /**
     * Fetches one page of cards for the current page value and feeds it to the adapter. Both
     * parameters are sent as given. Refresh, load-more and resume pass the stored fields, and
     * coordinateChilder stores its values before calling, so every caller sends the same pair.
     */
    private void loadMessageListByOrder(String sort,  String serchCood) {
        if (userLocalObj == null) {
            return;
        }

        // requestPage pins the page this request was made for, because refresh or load-more may
        // change page before the reply arrives.
        final int requestPage = page;
        // Sends page, limit, the user id and property id parsed to int, the text "3,4" built from
        // the two numbers, the sort, the fixed values -1, "" and "", and the search code.
        HttpUtil.loadMessageListByOrder(page, limit, Integer.parseInt(userLocalObj.getUserId()), 3 + "," + 4, Integer.parseInt(userLocalObj.getPropertyId()), sort, -1, "", "", serchCood, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("loadMessageListByOrder", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                // A response for a page other than the current one is dropped. A response whose
                // "code" is not the text "200" marks the load as failed.
                if (requestPage != page) {
                    return;
                }
                if (!"200".equals(code)) {
                    loadFailed(requestPage);
                    return;
                }

                // The page count is refreshed on every accepted reply, so load-more always
                // compares against the latest total.
                CardObj cardObj = JSONParser.JSON2Object(result, CardObj.class);
                records = cardObj.getObject().getRecords();
                pages = cardObj.getObject().getPages();

                // Copies each record's messageType into its item type, so a row's item type equals
                // the value the tap handler switches on.
                if (records.size() > 0) {
                    for (int i = 0; i < records.size(); i++) {
                        int messageType = records.get(i).getMessageType();
                        records.get(i).setMyItemType(messageType);
                    }

                }

                // The layout stays visible for an empty page too, so the empty view and
                // pull-to-refresh remain reachable.
                if (records.size() > 0) {
                    pull_down_layout.setVisibility(View.VISIBLE);
                } else {
                    pull_down_layout.setVisibility(View.VISIBLE);
                }

                // An empty page ends load-more. On the first page it also sets the empty list as
                // the adapter data.
                if (records == null || records.size() == 0) {
                    cardAdapter.loadMoreEnd();
                    if (page == 1) {
                        cardAdapter.setNewData(records);
                    }
                } else {
                    // Page 1 replaces the adapter contents, and later pages are appended. Example:
                    // a refresh after reading three pages drops the old rows and shows only the
                    // new first page.
                    if (page == 1) {
                        cardAdapter.setNewData(records);
                    } else {
                        cardAdapter.addData(records);
                    }
                    // After rows are added, load-more is closed when this page is the last one
                    // reported, and otherwise reopened for the next page. Example: pages = 2 and
                    // page = 2 ends it.
                    if (pages != -1 && page == pages) {
                        cardAdapter.loadMoreEnd();
                    } else {
                        cardAdapter.loadMoreComplete();
                    }
                }
            }

            // A network failure shows a toast and, for load-more pages, rolls page back through
            // loadFailed.
            @Override
            public void onFailure(String errMsg) {
                showToast("加载失败，请重试");
                loadFailed(requestPage);
            }
        });

    }

    /**
     * Reloads from page 1 with the given order and search code and stores them, so later
     * refreshes and load-more use the same order and search.
     */
    public void coordinateChilder(String sort, String serchCood) {
        this.sort = sort;
        this.serchStr = serchCood;
        // Resetting page makes the reply replace the list, and replies still pending for older
        // pages are then dropped by the page check.
        page = 1;
        loadMessageListByOrder(sort, serchCood);
    }


}
