/*
 * Shows the logged-in user's to-do message cards as a paged list in a RecyclerView, with pull-down
 * refresh and load-more, and opens a detail screen or dialog when a card is tapped. On activity
 * creation it also fetches a menu permission tree and keeps each top-level child's sub-list in its
 * own field, and item clicks later hand these lists to the screens they open. List requests come
 * from onResume, setUserVisibleHint, refresh, load-more and coordinateChilder, and all of them
 * share page, pages, sort and serchStr. Both reply paths compare the page a request was sent for
 * with the current page before they touch it. Clicks are routed by message type and status, and by
 * whether the user is an executor or the operator.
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

@ContentView(R.layout.fragment_card_one)
public class CardOneFrament extends BaseFragment {
    /**
     * Handed to the base class by setSwipeRefreshLayout in initRefresh, which gives the pull-down
     * gesture its refresh callback.
     */
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    /**
     * Gets its layout manager, adapter, animator and empty view in initRv.
     */
    @ViewInject(R.id.rv_task_all)
    private RecyclerView rv_task_all;

    /**
     * Re-read from ConstantParser on visibility, activity creation, resume and coordinateChilder.
     * While it is null, workFragmentHttp and loadMessageListByOrder return without sending
     * anything.
     */
    private UserLocalObj userLocalObj;
    /**
     * Created in initRv, which runs before any request is sent. Every list reply writes into it
     * through setNewData, addData or one of the loadMore calls.
     */
    private CardAdapter cardAdapter;
    /**
     * The parsed permission reply. Only the first entry of its menu node list is ever read.
     */
    private GongZuoTaiObj02 gongZuoTaiObj;
    /**
     * Page number for the next request. It is 1-based, and pull-down refresh, resume and
     * coordinateChilder reset it to 1.
     */
    int page = 1;
    /**
     * Page size sent with every list request. With 10, page 3 asks for records 21 to 30 of the
     * server's ordering.
     */
    int limit = 10;
    /**
     * Total page count from the last successful list reply, and -1 before any reply. -1 lets
     * load-more keep requesting. With pages 3 and page 3, load-more ends instead.
     */
    int pages = -1;
    /**
     * Holds only the records of the most recent successful page, not the accumulated list, which
     * lives in the adapter. It is still null when initRv passes it to CardAdapter.
     */
    private List<CardObj.ObjectBean.RecordsBean> records;
    /**
     * First-level children of the first menu node, and null until a permission reply arrives. The
     * refresh callback uses that null to retry the permission request.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList;
    /**
     * Filled from the child whose code is work_repairservice. It goes to detail screens and
     * dialogs for message type 1, and stays null if that child is absent or no reply has come.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList01;
    /**
     * Filled from the work_dailytask child and handed to the detail screens for message type 2,
     * statuses 1 and 2.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList2;
    /**
     * Filled from the work_maintenance child and used for message type 3, both for the detail
     * screens and the status 3 dialog.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList3;
    /**
     * Filled from the child whose code is work_depository.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList4;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList5;
    /**
     * Filled from the work_patrol child and passed to XunluoPaidanDetailActivity for message type
     * 6.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList6;
    /**
     * Filled from the child whose code is work_Meterreading.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList7;
    /**
     * Filled from the child whose code is work_system.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList8;
    /**
     * Filled from the child whose code is work_list.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList9;
    /**
     * Filled from the child whose code is work_notice.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList10;
    /**
     * Filled from the child whose code is work_visitor.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList11;
    /**
     * Filled from the work_complaint child and passed to MatterComplaintsDetailsActivity for
     * message type 7.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList12;
    /**
     * Filled from the child whose code is work_appointment.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList13;
    /**
     * Starts as an empty list and is passed to CardAdapter as its second argument in initRv.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    /**
     * Current sort and search text used by resume, visibility, refresh and load-more requests.
     * They start as the defaults and coordinateChilder replaces them.
     */
    private String sort = "desc";
    private String serchStr = "";

    /**
     * Android recreates fragments through a public no-argument constructor, for example after a
     * configuration change.
     */
    public CardOneFrament() {
    }

    public CardOneFrament(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList) {
        this.menuChildList1 = this.menuChildList1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        // isVisible() is false until the fragment is added and its view is shown. A hint that
        // arrives before then sends no request, and onResume covers the first load instead.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                // Resetting to page 1 makes the reply replace the list rather than append to it.
                page = 1;
                loadMessageListByOrder(sort, serchStr);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Refresh and adapter setup come before any request. Every reply callback writes into
        // cardAdapter, and onResume, which follows this method, loads data straight away.
        initRefresh();
        initRv();
        // The user is read again here, because onActivityCreated can run before any visibility
        // hint has set the field.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            // Menu permissions are fetched on activity creation, and again on pull-down refresh if
            // no reply has arrived. Until then, the menuChildList fields are null and isCuiban is false.
            workFragmentHttp();
        }
    }

    /**
     * Requests the menu tree for the current job and property. On success it sorts the children
     * into fields by code and then sets isCuiban. On failure nothing changes, the fields stay
     * null, and the next pull-down refresh tries again.
     */
    private void workFragmentHttp() {
        if (userLocalObj == null) {
            return;
        }

        // Integer.parseInt throws NumberFormatException if the stored property id is not numeric,
        // and then no request is sent.
        HttpUtil.loadGongzuotai02(2, userLocalObj.getJobId(), Integer.parseInt(userLocalObj.getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("权限", data);
                gongZuoTaiObj = JSONParser.JSON2Object(data, GongZuoTaiObj02.class);
                // get(0) throws if the reply has no menu nodes. Only the first node's children are
                // examined, and their own children become the per-code lists.
                menuChildList = gongZuoTaiObj.getObject().getMenuNodes().get(0).getMenuChildList();
                // An empty child list leaves every per-code field unset and skips initData, so
                // isCuiban keeps its previous value.
                if (menuChildList.size() > 0) {
                    for (int i = 0; i < menuChildList.size(); i++) {
                        // Codes are compared exactly, and a null code throws. If two children
                        // share a code, the later one overwrites the earlier. A code matching none
                        // of the branches is ignored.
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
                    // Runs after all the children are sorted, and scans the same first-level list
                    // for the reminder permission.
                    initData();
                }
            }

            // A failed permission request leaves everything as it was. menuChildList stays null,
            // so the next refresh repeats the request.
            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * Must run before any list request, because every reply writes into cardAdapter. The adapter
     * starts with the still-null records field and the empty menuChildList1.
     */
    void initRv() {
        //工作台adapter
        cardAdapter = new CardAdapter(records, menuChildList1);
        rv_task_all.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_task_all.setAdapter(cardAdapter);
        rv_task_all.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // relayout of itself when items change.
        rv_task_all.setHasFixedSize(true);
        //空布局
        cardAdapter.setEmptyView(R.layout.default_nomal, rv_task_all);
        //加载更多数据
        cardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // Asks for the next page while more pages may exist. page is raised before the
            // request, and the failure callback lowers it again if that request is still current.
            @Override
            public void onLoadMoreRequested() {
                // Examples: before any reply, pages is -1, so page 1 becomes 2 and is requested.
                // With pages 4 and page 2, page 3 is requested. With pages 4 and page 4,
                // loadMoreEnd stops further calls.
                if (pages == -1 || page != pages) {
                    page++;
                    loadMessageListByOrder(sort, serchStr);
                } else {
                    //调用这个方法，表示已经加载完毕，不会再调用加载更多，并且可以提示没有更多数据
                    cardAdapter.loadMoreEnd();
                }
            }
        }, rv_task_all);

        //事件监听，点击事件
        cardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // The record comes from the adapter's data at the tapped position. The code first
            // works out whether the user is an executor and whether the user is the operator, then
            // switches on message type. Types without a case, such as 5, do nothing, and neither
            // does any status a case does not test.
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //获取adapter，getData()返回的就是数据
                List<CardObj.ObjectBean.RecordsBean> data = adapter.getData();
                CardObj.ObjectBean.RecordsBean recordsBean = data.get(position);
                String executor = recordsBean.getExecutor();
                // Each comma-separated entry of the executor string is compared with the user id.
                // A null executor throws here, before any type is checked.
                boolean contains = StringUtils.containsId(executor, ConstantParser.getUserLocalObj().getUserId());

                // The record's details id. Types 1, 2, 3 and 7 pass it as TASK_ID, and the type 1
                // reminder branch also passes it as DEPARTMENT_ID.
                int repairServiceId = recordsBean.getDetailsId();
                String userId = ConstantParser.getUserLocalObj().getUserId();
                String operateUserId = data.get(position).getOperateUserId();
                // An empty operator id gives false. Otherwise both ids are parsed and compared as
                // numbers, so "15" against "15" gives true. This runs before the switch, so a
                // non-numeric operator or user id throws for every message type. Only case 4 reads
                // the result.
                boolean isOperateUser = (operateUserId.equals("")) ? false : (Integer.parseInt(operateUserId) == Integer.parseInt(userId)) ? true : false;

                switch (recordsBean.getMessageType()) {
                    // The branches are tested in order and the first match wins. Status 3: an
                    // executor gets the dialog, and a non-executor gets the reminder screen only
                    // while isCuiban is true, otherwise nothing opens. Status 5: a non-executor
                    // gets a read-only finish screen, and an executor gets the dialog.
                    case 1:
                        if (recordsBean.getStatus() == 1) {
                            Intent intent = new Intent(mActivity, EquipmentTaskServiceDetailActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("menuChildList", (Serializable) menuChildList01);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 2) {
                            Intent intent = new Intent(mActivity, EquipmentTaskServiceDetailActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("menuChildList", (Serializable) menuChildList01);
                            intent.putExtras(bundle);
                            // Computes the same value as contains above, and passes it so the
                            // detail screen can tell an executor from a viewer.
                            intent.putExtra("contains", StringUtils.containsId(recordsBean.getExecutor(), ConstantParser.getUserLocalObj().getUserId()));
                            startActivity(intent);
                        } else if (contains && recordsBean.getStatus() == 3) {
                            // Passes menuChildList01, which is still null if the permission reply
                            // has not arrived or had no work_repairservice child.
                            ShelveNewDialog dialog = new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, repairServiceId, recordsBean.getCood(), recordsBean.getStatus(), "", menuChildList01);//设备任务工单
                            dialog.show();
                        } else if (!contains && recordsBean.getStatus() == 5) {
                            // The just_look flag marks this as a view for someone who is not an
                            // executor.
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("just_look", "true");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 5 && contains) {
                            ShelveNewDialog dialog = new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, repairServiceId, recordsBean.getCood(), recordsBean.getStatus(), "", menuChildList01);//设备任务工单
                            dialog.show();
                        } else if (!contains && recordsBean.getStatus() == 3 && isCuiban) {//催办
                            // isCuiban comes from the reminder permission found by initData, and
                            // stays false until a permission reply sets it.
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", repairServiceId);
                            intent.putExtra("cuiban", "true");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 4) {//驳回
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("heicha", "true");
                            intent.putExtra("bohui", "true");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 6) {//评分
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("pingfeng", "true");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 7) {//评价
                            // Passes the record's own user type. Case 2's status 7 branch passes a
                            // fixed 1 instead.
                            Intent intent = new Intent(mActivity, PingfenActivity.class);
                            intent.putExtra("repairServiceId", repairServiceId);
                            intent.putExtra("userType", recordsBean.getUserType());
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 8) {//表计无效
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("biaojiwuxiao", "true");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 9) {//搁置
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("gezhi", "true");
                            startActivity(intent);
                        }
                        break;
                    // The statuses are checked in two separate chains, 1 and 2 first and then 3
                    // onward. A record has one status, so at most one screen opens. Status 3 has
                    // three outcomes: the operator who is not an executor gets a reminder screen,
                    // an executor gets the dialog, and anyone else gets the reminder screen with
                    // an extra gezhi flag.
                    case 2:
                        // Exact match of the current user id with the operator id. It decides,
                        // together with contains, which status 3 view opens.
                        String operateUserId1 = String.valueOf(recordsBean.getOperateUserId());
                        // A plain string comparison, unlike the numeric isOperateUser above, so
                        // "007" and "7" do not match here.
                        boolean isOperateUser1 = operateUserId1.equals(userId);
                        if (recordsBean.getStatus() == 1) {
                            Intent intent = new Intent(mActivity, EquipmentRWLBMaintainAllDetailActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("menuChildList", (Serializable) menuChildList2);
                            intent.putExtras(bundle);
                            intent.putExtra("richang", "richang");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 2) {
                            Intent intent = new Intent(mActivity, EquipmentRWLBMaintainAllDetailActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("menuChildList", (Serializable) menuChildList2);
                            intent.putExtras(bundle);
                            boolean contains2 = StringUtils.containsId(recordsBean.getExecutor(), ConstantParser.getUserLocalObj().getUserId());
                            intent.putExtra("richang", "richang");
                            intent.putExtra("contains", contains2);
                            startActivity(intent);
                        }
                        // Begins a second if-chain. It only matches statuses 3 to 8, so it never
                        // fires for records that a branch above has just opened.
                        if (recordsBean.getStatus() == 3 && isOperateUser1 && !contains) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("cuiban", "true");
                            intent.putExtra("maintain", "maintain");
                            startActivity(intent);
                        } else if (contains && recordsBean.getStatus() == 3) {
                            // This dialog gets a fixed text label where the other types pass a
                            // menu list.
                            ShelveNewDialog dialog = new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, repairServiceId, recordsBean.getCood(), recordsBean.getStatus(), "", "日常任务");//日常任务工单
                            dialog.show();
                        } else if (recordsBean.getStatus() == 3 && !contains && !isOperateUser1) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("cuiban", "true");
                            intent.putExtra("maintain", "maintain");
                            intent.putExtra("gezhi", "gezhi");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 4) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("heicha", "true");
                            intent.putExtra("maintain", "maintain");
                            intent.putExtra("bohui", "true");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 5) {
                            // Status 5 opens the same screen with the same flags as the status 3
                            // case for someone who is neither executor nor operator.
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("cuiban", "true");
                            intent.putExtra("maintain", "maintain");
                            intent.putExtra("gezhi", "gezhi");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 6) {//评分
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("pingfeng", "true");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 7) {//评价
                            Intent intent = new Intent(mActivity, PingfenActivity.class);
                            intent.putExtra("repairServiceId", repairServiceId);
                            // The user type is fixed at 1 here rather than taken from the record.
                            intent.putExtra("userType", 1);
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 8) {//表计无效
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("biaojiwuxiao", "true");
                            startActivity(intent);
                        }
                        break;
                    // Same shape as case 2, but it uses EquipmentMaintainDetailActivity with an
                    // equipment extra and menuChildList3, and the status 3 dialog gets
                    // menuChildList3. Statuses above 4 open nothing.
                    case 3:
                        String operateUserId2 = String.valueOf(recordsBean.getOperateUserId());
                        boolean isOperateUser2 = operateUserId2.equals(userId);
                        if (recordsBean.getStatus() == 1) {
                            Intent intent = new Intent(mActivity, EquipmentMaintainDetailActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("menuChildList", (Serializable) menuChildList3);
                            intent.putExtras(bundle);
                            intent.putExtra("equipment", "equipment");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 2) {
                            Intent intent = new Intent(mActivity, EquipmentMaintainDetailActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("menuChildList", (Serializable) menuChildList3);
                            intent.putExtras(bundle);
                            intent.putExtra("equipment", "equipment");
                            intent.putExtra("contains", StringUtils.containsId(recordsBean.getExecutor(), ConstantParser.getUserLocalObj().getUserId()));
                            startActivity(intent);
                        }

                        if (recordsBean.getStatus() == 3 && isOperateUser2 && !contains) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("cuiban", "true");
                            intent.putExtra("maintain", "maintain");
                            startActivity(intent);
                        } else if (contains && recordsBean.getStatus() == 3) {
                            ShelveNewDialog dialog = new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, repairServiceId, recordsBean.getCood(), recordsBean.getStatus(), "", menuChildList3);//设备任务工单
                            dialog.show();
                        } else if (recordsBean.getStatus() == 3 && !contains && !isOperateUser2) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("cuiban", "true");
                            intent.putExtra("maintain", "maintain");
                            intent.putExtra("gezhi", "gezhi");
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 4) {
                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                            intent.putExtra("TASK_ID", repairServiceId);
                            intent.putExtra("TASK_COOD", recordsBean.getCood());
                            intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                            intent.putExtra("DEPARTMENT_ID", "");
                            intent.putExtra("heicha", "true");
                            intent.putExtra("maintain", "maintain");
                            intent.putExtra("bohui", "true");
                            startActivity(intent);
                        }
                        break;
                    // data.get(position) is the same object as recordsBean. Status 1 opens
                    // XunjianPaidanDetail02Activity. Statuses 2 and 3 choose between the editable
                    // XunjianPaidanDetailActivity and EquipmentJiedanDetailActivity by operator
                    // and executor checks. Any other status does nothing.
                    case 4:
                        if (data.get(position).getStatus() == 1) {
                            Intent intent2 = new Intent(mActivity, XunjianPaidanDetail02Activity.class);
                            intent2.putExtra("inspectionDetailsId", recordsBean.getDetailsId());
                            intent2.putExtra("status", recordsBean.getStatus());
                            intent2.putExtra("position", position);
                            intent2.putExtra("obj", "");
                            startActivity(intent2);
                        } else if (data.get(position).getStatus() == 2) {//已接单
                            // Here the operator alone gets the editable screen. An executor gets
                            // EquipmentJiedanDetailActivity without just_look, and anyone else
                            // gets it with just_look.
                            if (isOperateUser) {//待办
                                Intent intent2 = new Intent(mActivity, XunjianPaidanDetailActivity.class);
                                intent2.putExtra("inspectionDetailsId", recordsBean.getDetailsId());
                                intent2.putExtra("status", recordsBean.getStatus());
                                intent2.putExtra("position", position);
                                intent2.putExtra("obj", "");
                                startActivity(intent2);
                            } else if (contains) {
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
                        } else if (data.get(position).getStatus() == 3) {
                            // At status 3 the editable screen needs the user to be both operator
                            // and executor. Every other user gets the read-only just_look screen,
                            // whichever branch they reach.
                            if (isOperateUser && contains) {
                                Intent intent2 = new Intent(mActivity, XunjianPaidanDetailActivity.class);
                                intent2.putExtra("inspectionDetailsId", recordsBean.getDetailsId());
                                intent2.putExtra("status", recordsBean.getStatus());
                                intent2.putExtra("position", position);
                                intent2.putExtra("obj", "");
                                startActivity(intent2);
                            } else if (contains) {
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
                        break;
                    // Patrol records. Status 1 always opens XunluoPaidanDetailActivity with
                    // menuChildList6. Status 2 opens it only for executors and shows
                    // XunluoPaidanDetail02Activity to anyone else. Status 3 opens Detail02, status
                    // 4 opens CruiserMainTwoDetailActivity, and status 6 opens Detail02 with the
                    // guoqi flag. Status 5 and others do nothing.
                    case 6:

                        if (data.get(position).getStatus() == 1) {
                            Intent intent2 = new Intent(mActivity, XunluoPaidanDetailActivity.class);//待接单巡逻工单
                            intent2.putExtra("id", recordsBean.getDetailsId());
                            // executorCount is sent as an empty string from both branches that
                            // open this screen.
                            intent2.putExtra("executorCount", "");
                            Bundle bundle2 = new Bundle();
                            bundle2.putSerializable("menuChildList", (Serializable) menuChildList6);
                            intent2.putExtras(bundle2);
                            startActivity(intent2);
                        } else if (data.get(position).getStatus() == 2) {//已接单
                            if (contains) {
                                Intent intent2 = new Intent(mActivity, XunluoPaidanDetailActivity.class);
                                intent2.putExtra("id", recordsBean.getDetailsId());
                                intent2.putExtra("executorCount", "");
                                Bundle bundle2 = new Bundle();
                                bundle2.putSerializable("menuChildList", (Serializable) menuChildList6);
                                intent2.putExtras(bundle2);
                                startActivity(intent2);
                            } else {
                                Intent intent2 = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                                intent2.putExtra("id", data.get(position).getDetailsId());
                                intent2.putExtra("status", data.get(position).getStatus());
                                startActivity(intent2);
                            }
                        } else if (data.get(position).getStatus() == 3) {
                            Intent intent2 = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                            intent2.putExtra("id", recordsBean.getDetailsId());
                            intent2.putExtra("status", data.get(position).getStatus());
                            startActivity(intent2);
                        } else if (data.get(position).getStatus() == 4) {//已完成巡逻
                            // This screen takes the id under the key patrolDetailsId instead of
                            // id.
                            Intent intent = new Intent(mActivity, CruiserMainTwoDetailActivity.class);
                            intent.putExtra("patrolDetailsId", recordsBean.getDetailsId());
                            startActivity(intent);
                        } else if (data.get(position).getStatus() == 6) {//已过期
                            Intent intent = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                            intent.putExtra("id", recordsBean.getDetailsId());
                            intent.putExtra("status", data.get(position).getStatus());
                            intent.putExtra("guoqi", "guoqi");
                            startActivity(intent);
                        }
                        break;
                    case 7:
                        // Declared directly in the switch block, so its scope runs to the end of
                        // the switch. That is why case 8 has to use the name intent2. The intent
                        // is built for every status, but only statuses 1 and 2 start it.
                        Intent intent = new Intent(mActivity, MatterComplaintsDetailsActivity.class);
                        intent.putExtra("TASK_ID", repairServiceId);
                        intent.putExtra("TASK_COOD", recordsBean.getCood());
                        intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                        Bundle bundle2 = new Bundle();
                        bundle2.putSerializable("menuChildList", (Serializable) menuChildList12);
                        intent.putExtras(bundle2);
                        if (recordsBean.getStatus() == 1) {
                            startActivity(intent);
                        } else if (recordsBean.getStatus() == 2) {
                            // Recomputes the same executor check as contains, from the same
                            // executor string.
                            intent.putExtra("contains", StringUtils.containsId(executor, ConstantParser.getUserLocalObj().getUserId()));
                            startActivity(intent);
                        }
                        break;
                    // Routes by the record's user type, 1, 2 or 3, to one of three detail screens,
                    // and passes the type and the details id. The status is not looked at, and
                    // other user types do nothing.
                    case 8:
                        if (recordsBean.getUserType() == 1) {
                            Intent intent2 = new Intent(mActivity, RentAndSaleNewDetailActivity.class);
                            intent2.putExtra("type", recordsBean.getUserType());
                            intent2.putExtra("detailsId", recordsBean.getDetailsId());
                            startActivity(intent2);
                        } else if (recordsBean.getUserType() == 2) {
                            Intent intent2 = new Intent(mActivity, RentCWNewActivity.class);
                            intent2.putExtra("type", recordsBean.getUserType());
                            intent2.putExtra("detailsId", recordsBean.getDetailsId());
                            startActivity(intent2);
                        } else if (recordsBean.getUserType() == 3) {
                            Intent intent2 = new Intent(mActivity, RentSPNewActivity.class);
                            intent2.putExtra("type", recordsBean.getUserType());
                            intent2.putExtra("detailsId", recordsBean.getDetailsId());
                            startActivity(intent2);
                        }
                        break;
                }
            }
        });
    }

    /**
     * Set by initData from the work_repairservice_reminder permission. It stays false until a
     * permission reply sets it, and is read only by the type 1, status 3 branch for non-executors.
     */
    private boolean isCuiban = false;

    /**
     * Checks only the first-level children. A matching child with a nonzero permission sets true,
     * and a zero permission sets false. If the code appears more than once, the last one wins. If
     * it is absent, the previous value stays.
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


    //下拉刷新
    private void initRefresh() {
        // setSwipeRefreshLayout and setOnRefreshListener are inherited base-class helpers. The
        // view has to be registered before the listener can fire.
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                // Page 1 makes the reply replace the list. Any load-more reply still in flight
                // then fails the page check and is dropped.
                page = 1;
                // The permission retry and the list request run side by side, and neither reply
                // waits for the other.
                if (menuChildList == null) {
                    workFragmentHttp();
                }
                loadMessageListByOrder(sort, serchStr);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment resumes, such as after returning from a detail screen.
        // page is reset here, so the reply replaces the list with the first page.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            page = 1;
            loadMessageListByOrder(sort, serchStr);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    //*******获取待办消息******************************************
    private void loadMessageListByOrder(String sort, String serchStr) {
        // The method parameters shadow the fields, and every caller passes the fields. With no
        // user, nothing is sent and the load-more state is left as it is.
        if (userLocalObj == null) {
            return;
        }
        // Captured so the callbacks can tell whether page has moved since the request went out.
        // Example: load-more sends page 3, then a refresh sets page to 1, so the late page-3 reply
        // sees 3 != 1. Two page-1 requests, such as from resume and visibility, both pass, and the
        // later reply's setNewData wins.
        final int requestPage = page;
        // The user id and property id are parsed as integers, so non-numeric values throw before
        // any request is sent. The other arguments are fixed: "1,2", -1 and two empty strings.
        HttpUtil.loadMessageListByOrder(page, limit, Integer.parseInt(userLocalObj.getUserId()), "1,2", Integer.parseInt(userLocalObj.getPropertyId()), sort, -1, "", "", serchStr, new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                // A reply for a page other than the current one (e.g. a load-more overtaken by a
                // refresh) is dropped.
                if (requestPage != page) {
                    return;
                }
                Log.i("loadMessageListByOrder", json);
                // The code is read as a string, so a reply without a code yields no match and is
                // ignored.
                String code = JSONParser.getStringFromJsonString("code", json);
                // Replies with any other code change neither the list nor the load-more state.
                if ("200".equals(code)) {
                    CardObj cardObj = JSONParser.JSON2Object(json, CardObj.class);
                    // Overwrites the field with just this page's records. The adapter keeps the
                    // accumulated list.
                    records = cardObj.getObject().getRecords();
                    // Updated before the load-more decision below, so that decision uses this
                    // reply's total.
                    pages = cardObj.getObject().getPages();
                    if (records != null && records.size() > 0) {
                        // Copies each record's messageType into its item type before the records
                        // reach the adapter.
                        for (int i = 0; i < records.size(); i++) {
                            int messageType = records.get(i).getMessageType();
                            records.get(i).setMyItemType(messageType);
                        }
                    }
                    if (records != null && records.size() != 0) {
                        // Page 1 replaces the list and later pages append to it. Example: the
                        // reply to page 2 adds its 10 records after the first 10.
                        if (page == 1) {
                            cardAdapter.setNewData(records);
                        } else {
                            cardAdapter.addData(records);
                        }
                        // 如果数据不为空，先判断是否有下一页，然后再调用loadMoreComplete
                        if (pages == -1 || page != pages) {
                            // Example: with pages 5 and page 2, loadMoreComplete keeps load-more
                            // active. With pages 2 and page 2, loadMoreEnd is called instead.
                            cardAdapter.loadMoreComplete();
                        } else {
                            cardAdapter.loadMoreEnd();
                        }
                    } else {
                        // An empty or null page ends load-more. On the first page it also
                        // replaces the shown list.
                        cardAdapter.loadMoreEnd();
                        if (page == 1) {
                            // Clears the list on an empty first page, which lets the empty view
                            // set up in initRv appear.
                            cardAdapter.setNewData(records);
                        }
                    }
                }
            }

            // Shows a toast, then steps page back only if this request is still current and past
            // page 1. Example: load-more raised page to 3 and failed, so page returns to 2 and the
            // next load-more asks for 3 again. A failed page 1 leaves page at 1.
            @Override
            public void onFailure(String msg) {
                showToast("加载失败，请重试");
                if (requestPage == page && page > 1) {
                    page--;
                }
                // Called on every failure, including refresh and resume requests, not just
                // load-more.
                cardAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Reloads with a caller-supplied sort and search text. They are kept for later requests, and
     * page is reset, so the reply replaces the list.
     */
    public void coordinateChilder(String sort, String serchStr) {
        this.sort = sort;
        this.serchStr = serchStr;
        // sort and serchStr are stored even when no user is found, so later requests use them once
        // a user exists.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            page = 1;
            loadMessageListByOrder(sort, serchStr);
        }
    }

}
