/*
 * Shows a paged list of "RWLB" task records for the logged-in user, fetched with
 * HttpUtil.equipmentMaintain and drawn by EquipmentRWLBMaintain02Adapter. Loads come from
 * onResume, setUserVisibleHint, pull-to-refresh, the filter methods SaiXuan and coordinateChilder,
 * and the adapter's load-more callback. Every one of them goes through equipmentMaintain, which
 * reads the shared page counter and the stored filter fields. The first successful reply builds
 * the adapter; later replies either replace the rows (page 1) or append them. Tapping a row opens
 * a screen or a dialog chosen by the record's status and by whether the current user is an
 * executor or the operator, and the row's reminder button calls ManagerReminder.
 */
package com.valvavan.zhms.shyz.fragment;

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
import com.valvavan.zhms.shyz.activity.task.EquipmentRWLBMaintainAllDetailActivity;
import com.valvavan.zhms.shyz.activity.task.PingfenActivity;
import com.valvavan.zhms.shyz.activity.task.TaskFinishOrderActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentRWLBMaintain02Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.EquipmentRWLBMaintainTwoObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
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
public class EquipmentRWLBMaintainFwoFragment  extends BaseFragment {

    /**
     * Pull-to-refresh container, registered in initRefresh and made visible after every successful
     * reply.
     */
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    @ViewInject(R.id.nomal_layout)
    private LinearLayout nomal_layout;

    /**
     * Holds only the page from the latest reply, not every row shown. The click and reminder
     * handlers therefore read adapter.getData() instead.
     */
    private List<EquipmentRWLBMaintainTwoObj.ObjectBean.RecordsBean> records;
    /**
     * Null until the first successful reply; equipmentMaintain uses that null check to decide
     * whether initRv runs.
     */
    private EquipmentRWLBMaintain02Adapter equipmentRWLBMaintain02Adapter ;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    private UserLocalObj userLocalObj;
    /**
     * Starts as an empty list, so the no-argument constructor still hands a non-null list to the
     * adapter and to the detail screen.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1=new ArrayList<>();

    /**
     * With this constructor menuChildList1 stays the empty list set at its declaration.
     */
    public EquipmentRWLBMaintainFwoFragment() {
    }

    /**
     * Holds the menu list handed to the adapter built in initRv and passed on to the detail
     * screen as a Serializable extra.
     */
    public EquipmentRWLBMaintainFwoFragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1) {
        // Keeps the caller's list reference itself, so later changes the caller makes to that list
        // show up here.
        this.menuChildList1 = menuChildList1;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only when the fragment is both flagged visible and actually shown. onResume loads
        // as well, so a tab switch can request data twice. page is reset, so the reply replaces
        // the list with the first page.
        if (isVisibleToUser&&isVisible()){
            // Re-reads the stored user on each visibility change; a null user skips the load,
            // which equipmentMaintain needs because it parses ids from it.
            userLocalObj = ConstantParser.getUserLocalObj();
            if(userLocalObj!=null){
                page = 1;
                equipmentMaintain(urgentType,selectStatus, selectCreateDateFrom, selectCreateDateTo,sort,serchStr);//请求数据
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();
        // Runs after the views are injected, since it hands pull_down_layout to the base class.
        initRefresh();
    }
    /**
     * Page number of the next or latest request, starting at 1. Load-more raises it, every full
     * reload resets it, and a failed load-more moves it back.
     */
    int page = 1;
    /**
     * Rows requested per page.
     */
    int limit = 10;
    /**
     * Total page count from the latest reply. It is -1 until a reply arrives, and while it is -1
     * the last-page checks never match, so load-more keeps requesting.
     */
    int pages=-1;
    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 with the current filters, replacing any extra pages loaded
        // before.
        userLocalObj = ConstantParser.getUserLocalObj();
        if(userLocalObj!=null){
            page = 1;
            equipmentMaintain(urgentType,selectStatus, selectCreateDateFrom, selectCreateDateTo,sort,serchStr);//请求数据
        }
    }

    /**
     * Runs on the first successful load only, so the adapter and its listeners are built once.
     */
    void initRv() {
        equipmentRWLBMaintain02Adapter = new EquipmentRWLBMaintain02Adapter(records,menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(equipmentRWLBMaintain02Adapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);

        // This layout is shown in place of the list whenever the adapter holds no rows.
        equipmentRWLBMaintain02Adapter.setEmptyView(R.layout.default_nomal,rv_equipment);

        equipmentRWLBMaintain02Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with pages=3, page=3 ends load-more without a request; with page=2 the
                // page becomes 3 and is fetched.
                if (pages != -1 && page == pages ) {//已到最后一页
                    equipmentRWLBMaintain02Adapter.loadMoreEnd();
                } else {
                    page++;
                    equipmentMaintain(urgentType,selectStatus, selectCreateDateFrom, selectCreateDateTo,sort,serchStr);  //请求数据
                }
            }
        }, rv_equipment);



        //点击事件
        equipmentRWLBMaintain02Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's rows, which hold every page loaded so far.
                List<EquipmentRWLBMaintainTwoObj.ObjectBean.RecordsBean> records = adapter.getData();
                EquipmentRWLBMaintainTwoObj.ObjectBean.RecordsBean recordsBean = records.get(position);
                String executor = records.get(position).getExecutor();
                String id = ConstantParser.getUserLocalObj().getUserId();
                // executor may hold several comma-separated ids, each compared whole.
                // operateUserId is compared exactly through its string form.
                boolean contain = StringUtils.containsId(executor, id);
                boolean isOperator = String.valueOf(recordsBean.getOperateUserId()).equals(id);

                // Statuses 1 and 2 open the same detail screen; status 2 also passes whether the
                // user is among the executors.
                if (recordsBean.getStatus()==1){
                    //点击跳转的detail页面
                    Intent intent=new Intent(mActivity, EquipmentRWLBMaintainAllDetailActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS",recordsBean.getStatus());
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("menuChildList",(Serializable)menuChildList1);
                    intent.putExtras(bundle);
                    intent.putExtra("richang","richang");
                    startActivity(intent);
                }else if (recordsBean.getStatus()==2){
                    //点击跳转的detail页面
                    Intent intent=new Intent(mActivity, EquipmentRWLBMaintainAllDetailActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS",recordsBean.getStatus());
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("menuChildList",(Serializable)menuChildList1);
                    intent.putExtras(bundle);
                    //根据是否包含id,进行判断显同意和驳和指派不
                    boolean Contains = StringUtils.containsId(recordsBean.getExecutor(), ConstantParser.getUserLocalObj().getUserId());
                    intent.putExtra("richang","richang");
                    intent.putExtra("contains",Contains);
                    startActivity(intent);
                }

                //根据 获取指派人的id ，和用户的id做对比
                if (records.get(position).getStatus()==3&&isOperator&&!contain){
                    Intent intent=new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS",recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID",recordsBean.getDepartmentId());
                    intent.putExtra("cuiban", "true");
                    intent.putExtra("maintain","maintain");
                    intent.putExtra("rcrw","rcrw");
                    startActivity(intent);
                }else if (contain&&records.get(position).getStatus()==3){ //判断 getExecutor 中是否包含 userID
                    ShelveNewDialog shelveNewDialog = new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, recordsBean.getId(), recordsBean.getCood(), recordsBean.getStatus(),recordsBean.getDepartmentId(),"日常任务");
                    shelveNewDialog.show();
                }else if (recordsBean.getStatus()==3&&!contain&&!isOperator){
                    Intent intent=new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS",recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID",recordsBean.getDepartmentId());
                    intent.putExtra("cuiban", "true");
                    intent.putExtra("maintain","maintain");
                    intent.putExtra("gezhi","gezhi");
                    intent.putExtra("rcrw","rcrw");
                    startActivity(intent);
                }else if (recordsBean.getStatus()==4){
                    Intent intent=new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS",recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID",recordsBean.getDepartmentId());
                    intent.putExtra("heicha", "true");
                    intent.putExtra("maintain","maintain");
                    intent.putExtra("rcrw","rcrw");
                    intent.putExtra("bohui","true");
                    startActivity(intent);
                }else if (recordsBean.getStatus()==5){
                    Intent intent=new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS",recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID",recordsBean.getDepartmentId());
                    intent.putExtra("cuiban", "true");
                    intent.putExtra("maintain","maintain");
                    intent.putExtra("gezhi","gezhi");
                    intent.putExtra("rcrw","rcrw");
                    startActivity(intent);
                }else if (recordsBean.getStatus()==6){
                    Intent intent=new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS",recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID",recordsBean.getDepartmentId());
                    intent.putExtra("pingfeng", "true");
                    intent.putExtra("rcrw","rcrw");
                    startActivity(intent);
                }else if (recordsBean.getStatus()==7){
                    // Status 7 opens the rating screen, passing the task id as repairServiceId and
                    // userType 1.
                    Intent intent=new Intent(mActivity, PingfenActivity.class);
                    intent.putExtra("repairServiceId", recordsBean.getId());
                    intent.putExtra("userType",1);
                    intent.putExtra("rcrw","rcrw");
                    startActivity(intent);
                }else if (recordsBean.getStatus()==8){
                    Intent intent=new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS",recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID",recordsBean.getDepartmentId());
                    intent.putExtra("biaojiwuxiao", "true");
                    intent.putExtra("rcrw","rcrw");
                    startActivity(intent);
                }
            }
        });


        // The adapter reports the row position, which ManagerReminder uses to index its rows.
        equipmentRWLBMaintain02Adapter.OnPaidanClicked(new EquipmentRWLBMaintain02Adapter.onPaidanClick() {
            @Override
            public void cuiban(int i) {
                ManagerReminder(i);
            }

        });
    }

    /**
     * The swipe layout and the listener are handed to BaseFragment helpers, which call refresh()
     * on a pull.
     */
    private void initRefresh() {
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;

                //刷新所有的筛选条件
                urgentType=-1;
                selectStatus="";
                // The chained assignment sets both date bounds to the empty string.
                selectCreateDateFrom= selectCreateDateTo="";
                sort="desc";
                serchStr="";

                equipmentMaintain(urgentType,selectStatus, selectCreateDateFrom, selectCreateDateTo,sort,serchStr);//请求数据
            }
        });

    }
    private void initData() {
    }

    /**
     * Filter state reused by every reload; -1 is the default urgentType, and refresh restores
     * these defaults.
     */
    int urgentType=-1;
   String selectStatus="";
    String selectCreateDateFrom="";
    String selectCreateDateTo="";
    private String sort="desc";
    private String serchStr="";

    //协调接收通信，且展示
    public void coordinateChilder(String sort,String serchStr) {
        this.sort=sort;
        this.serchStr=serchStr;
        page = 1;
        equipmentMaintain(urgentType,selectStatus, selectCreateDateFrom, selectCreateDateTo,sort,serchStr);//请求数据
    }
    /**
     * Stores the filters for later reloads, then reloads from page 1.
     */
    public void SaiXuan(int urgentType,String selectStatus, String selectCreateDateFrom, String selectCreateDateTo) {
        this.urgentType=urgentType;
        this.selectStatus=selectStatus;
        this.selectCreateDateFrom=selectCreateDateFrom;
        this.selectCreateDateTo=selectCreateDateTo;
        page = 1;
        equipmentMaintain(urgentType,selectStatus, selectCreateDateFrom, selectCreateDateTo,sort,serchStr);//请求数据
    }


    /**
     * The parameters shadow the fields of the same names, and every caller passes those fields.
     * page and limit are read straight from the fields. Integer.parseInt throws
     * NumberFormatException if the stored user or property id is not numeric.
     */
    private void equipmentMaintain(int urgentType, String selectStatus, String selectCreateDateFrom, String selectCreateDateTo, String sort, String serchStr) {
        HttpUtil.equipmentMaintain(Integer.parseInt(userLocalObj.getUserId()),
                page,
                limit,
                sort,
                selectStatus,
                "RWLB",
                "",
                "",
                "",
                Integer.parseInt(userLocalObj.getPropertyId()),
                urgentType,//-1全部
                selectCreateDateFrom,
                selectCreateDateTo,
                serchStr,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        Log.i("equipmentMaintain02", result);
                        // Only the string "200" counts as success; any other code leaves the list
                        // unchanged, with no message.
                        String code = JSONParser.getStringFromJsonString("code", result);
                        if ("200".equals(code)) {
                            EquipmentRWLBMaintainTwoObj equipmentRWLBMaintainOneObj = JSONParser.JSON2Object(result, EquipmentRWLBMaintainTwoObj.class);
                            records = equipmentRWLBMaintainOneObj.getObject().getRecords();
                            // The total page count is overwritten on every reply, so a filter
                            // change that shrinks the result also lowers the last-page limit.
                            pages = equipmentRWLBMaintainOneObj.getObject().getPages();
                            if (records.size() > 0) {
                                for (int i = 0; i < records.size(); i++) {
                                    int status = records.get(i).getStatus();
                                    // Copies each record's status into its item type, which the
                                    // adapter reads per row.
                                    records.get(i).setMyItemType(status);

                                }
                            }
                            // The adapter and its listeners are installed on the first successful
                            // response and reused afterwards.
                            if (equipmentRWLBMaintain02Adapter == null) {
                                initRv();
                            }
                            // The layout stays visible for an empty page too, so the rows already
                            // shown and pull-to-refresh remain reachable.
                            if (records.size() > 0) {
                                pull_down_layout.setVisibility(View.VISIBLE);
                            } else {
                                pull_down_layout.setVisibility(View.VISIBLE);
                            }
                            // An empty page stops load-more. On the first page it also clears the
                            // adapter.
                            if (records == null || records.size() == 0) {
                                equipmentRWLBMaintain02Adapter.loadMoreEnd();
                                if (page == 1) {
                                    // On page 1 an empty reply replaces the rows with the empty
                                    // page, so the empty view from initRv appears.
                                    equipmentRWLBMaintain02Adapter.setNewData(records);
                                }
                            } else {
                                // Example: page 1 replaces the rows with 10 records; page 2 then
                                // appends 10 more, for 20 rows.
                                if (page == 1) {
                                    equipmentRWLBMaintain02Adapter.setNewData(records);
                                } else {
                                    equipmentRWLBMaintain02Adapter.addData(records);
                                }
                                // Example: the server reports pages=2; after page 2 arrives,
                                // load-more is ended instead of marked complete.
                                if (pages != -1 && page == pages) {//已到最后一页
                                    equipmentRWLBMaintain02Adapter.loadMoreEnd();
                                } else {
                                    equipmentRWLBMaintain02Adapter.loadMoreComplete();
                                }
                            }
                        }
                    }
                    @Override
                    public void onFailure(String result) {
                        // A failed load-more moves page back so the next scroll asks for the same
                        // page again. Example: page 3 fails, page becomes 2, and the next
                        // load-more asks for 3 again. A failed page-1 load only shows the toast.
                        if (page > 1) {
                            page--;
                            equipmentRWLBMaintain02Adapter.loadMoreFail();
                        }
                        showToast("加载失败，请重试");
                    }
                });
    }

    //催办
    private void ManagerReminder(int position) {
        // The loading dialog is closed in both callbacks, so it never outlives the request.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();//加载中
        // position indexes the adapter's rows, which hold every page loaded so far.
        List<EquipmentRWLBMaintainTwoObj.ObjectBean.RecordsBean> records = equipmentRWLBMaintain02Adapter.getData();
        // The reminder is sent with the row's cood and id; a non-200 reply shows the server's msg
        // text.
        HttpUtil.ManagerReminder(records.get(position).getCood(),
                records.get(position).getId(),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("ManagerReminder", result);
                        String code = JSONParser.getStringFromJsonString("code", result);
                        if ("200".equals(code)) {
                            showToast("催办成功");
                        } else {
                            String msg = JSONParser.getStringFromJsonString("msg", result);
                            showToast(msg);
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }


}
