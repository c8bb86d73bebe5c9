/*
 * Shows a paged list of task records for the current user, with pull-to-refresh and load-more.
 * Tapping a row opens a task screen, a dialog or nothing, depending on the record, and a row
 * button sends a reminder request. Loads start from setUserVisibleHint, onResume, pull-to-refresh
 * or coordinateChilder, and each of these resets page to 1; only load-more advances it. The fields
 * page, pages, sort and serchStr carry paging and query state between the request method, its
 * callback and the listeners. The adapter and all its listeners are created on the first
 * successful reply, so load-more and clicks exist only after that.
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

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_equipment_maintain_one)
public class EquipmentRWLBMaintainThreeFragment extends BaseFragment {
    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    /**
     * Null until the first successful reply; its null check decides whether initRv runs, and it
     * owns the rows on screen.
     */
    private EquipmentRWLBMaintain02Adapter equipmentRWLBMaintain02Adapter;
    private UserLocalObj userLocalObj;
    /**
     * The 1-based page last requested; load-more increments it, and a failed load-more decrements
     * it again.
     */
    int page = 1;
    /**
     * The page size sent with every request.
     */
    int limit = 10;
    /**
     * The total page count from the last successful reply; while it is -1, the load-more checks
     * treat more pages as available.
     */
    int pages = -1;
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    /**
     * The latest page exactly as the server returned it; initRv hands it to the adapter as initial
     * data, and every successful reply replaces it.
     */
    private List<EquipmentRWLBMaintainTwoObj.ObjectBean.RecordsBean> records;
    @ViewInject(R.id.nomal_layout)
    private LinearLayout nomal_layout;
    /**
     * The menu entries given to the adapter; the list stays empty unless the one-argument
     * constructor supplied one.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();


    /**
     * Current sort and search, used by resume, load-more and refresh. Refresh sets them back to
     * the defaults, and coordinateChilder replaces them.
     */
    private String sort = "desc";
    private String serchStr ="";

    public EquipmentRWLBMaintainThreeFragment() {
    }

    /**
     * Keeps the caller's list reference as it is; initRv later passes it to the adapter.
     */
    public EquipmentRWLBMaintainThreeFragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        this.menuChildList1=menuChildList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // xUtils inflates the @ContentView layout and injects the annotated fields before the view
        // is returned.
        return x.view().inject(this, inflater, container);

    }
    /**
     * Loads only when the fragment becomes visible while already shown. This is also the only
     * place userLocalObj is set. page is reset, so the reply replaces the list with the first page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if(isVisibleToUser){
            // 相当于Fragment的onResume
            if(isVisible()){
                userLocalObj = ConstantParser.getUserLocalObj();
                if(userLocalObj!=null){
                    page = 1;
                    equipmentMaintain(sort, serchStr);
                }


            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the views were injected in onCreateView, so initRefresh can pass the injected
        // pull_down_layout to the base class; initData has an empty body.
        initData();
        initRefresh();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Does nothing until setUserVisibleHint has fetched userLocalObj, so the first resume
        // before that loads nothing. page is reset, so the reply replaces the list.
        if(userLocalObj!=null){
            page = 1;
            equipmentMaintain(sort, serchStr);
        }

    }

    /**
     * Requests page number page of size limit with the given sort and search text. userLocalObj
     * must already be set, because its user and property ids are read and parsed as ints, and a
     * non-numeric id throws NumberFormatException. The remaining arguments are fixed filter values
     * and are passed as they stand.
     */
    private void equipmentMaintain(String sortUD, String serchStr) {
        HttpUtil.equipmentMaintain(Integer.parseInt(userLocalObj.getUserId()), page, limit, sortUD, "4", "RWLB", "", "", "", Integer.parseInt(userLocalObj.getPropertyId()), -1, "", "", serchStr, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("equipmentMaintain02", result);

                // The reply is processed only when its code field is "200"; any other code leaves
                // the list, the layouts and the load-more state unchanged.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    EquipmentRWLBMaintainTwoObj object = JSONParser.JSON2Object(result, EquipmentRWLBMaintainTwoObj.class);
                    records = object.getObject().getRecords();
                    pages = object.getObject().getPages();
                    if (records.size() > 0) {
                        // Each record's status is copied into its item type, so the type of each
                        // row follows its status.
                        for (int i = 0; i < records.size(); i++) {
                            int status = records.get(i).getStatus();
                            records.get(i).setMyItemType(status);
                        }
                    }
                    // The adapter and its listeners are installed on the first successful
                    // response and reused afterwards.
                    if (equipmentRWLBMaintain02Adapter == null) {
                        initRv();
                    }
                    // An empty first page swaps the list for the placeholder layout; an empty later
                    // page keeps the rows already shown.
                    if (records.size()>0){
                        nomal_layout.setVisibility(View.GONE);
                        pull_down_layout.setVisibility(View.VISIBLE);
                    } else if (page == 1) {
                        nomal_layout.setVisibility(View.VISIBLE);
                        pull_down_layout.setVisibility(View.GONE);
                    }
                    // An empty page ends load-more. On page 1 the adapter is also given the empty
                    // list, which clears old rows and brings up the empty view set in initRv.
                    if (records == null || records.size() == 0) {

                        equipmentRWLBMaintain02Adapter.loadMoreEnd();
                        if (page == 1) {
                            equipmentRWLBMaintain02Adapter.setNewData(records);
                        }
                        return;
                    }else {

                        //往加载的更多数据后面缀加数据
                        if (page == 1) {
                            equipmentRWLBMaintain02Adapter.setNewData(records);
                        } else {
                            equipmentRWLBMaintain02Adapter.addData(records);
                        }
                        //判断是否还有下一页数据
                        if (pages != -1 && page == pages) {
                            equipmentRWLBMaintain02Adapter.loadMoreEnd();
                        } else {
                            equipmentRWLBMaintain02Adapter.loadMoreComplete();

                        }
                    }

                }
            }

            // On failure, the placeholder is made visible and a failed load-more is marked failed
            // so the same page can be requested again. The list's visibility is not changed.
            @Override
            public void onFailure(String msg) {
                nomal_layout.setVisibility(View.VISIBLE);
                if (page > 1) {
                    page--;
                    equipmentRWLBMaintain02Adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Builds the adapter from the current records and menu list, attaches it to rv_equipment, and
     * installs the load-more, item-click and reminder listeners. It is called once, from the first
     * successful reply.
     */
    void initRv() {
        equipmentRWLBMaintain02Adapter = new EquipmentRWLBMaintain02Adapter(records,menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(equipmentRWLBMaintain02Adapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);
        // The default_nomal layout is shown inside the list whenever the adapter holds no rows.
        equipmentRWLBMaintain02Adapter.setEmptyView(R.layout.default_nomal, rv_equipment);
        equipmentRWLBMaintain02Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page unless the last known page was reached. While pages is
                // -1, it always asks; for example, with pages 2 and page 2, load-more is ended and
                // no request is sent.
                if (pages == -1 || page != pages) {
                    page++;
                    equipmentMaintain(sort, serchStr);
                } else {
                    equipmentRWLBMaintain02Adapter.loadMoreEnd();
                }
            }
        }, rv_equipment);

        equipmentRWLBMaintain02Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Rows are read from the adapter, so position indexes everything currently
                // displayed and not only the last page held in records.
                List<EquipmentRWLBMaintainTwoObj.ObjectBean.RecordsBean> records = adapter.getData();
                EquipmentRWLBMaintainTwoObj.ObjectBean.RecordsBean recordsBean = records.get(position);


                String executor = records.get(position).getExecutor();
                // The user id is read again at click time, and it is compared as a string against
                // executor and operateUserId.
                String userId = ConstantParser.getUserLocalObj().getUserId();
                // executor may hold several comma-separated ids; each is compared whole, and
                // operateUserId is compared exactly.
                boolean contains1 = StringUtils.containsId(executor, userId);
                boolean isOperator = String.valueOf(recordsBean.getOperateUserId()).equals(userId);

                // The three status-3 branches cover every combination. If the user is the operator
                // and not among the executors, the task screen opens with the rcrw extra. If the
                // user is among the executors, the dialog opens, whether or not they are the
                // operator. If the user is neither, the task screen opens with the gezhi extra as
                // well.
                if (records.get(position).getStatus() == 3 && isOperator && !contains1) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("cuiban", "true");
                    intent.putExtra("maintain", "maintain");
                    intent.putExtra("rcrw", "rcrw");
                    startActivity(intent);
                }
                else if (contains1
                        && recordsBean.getStatus() == 3) {
                    new ShelveNewDialog(mActivity, mActivity,
                            R.style.Dialog_Msg_two,
                            recordsBean.getId(),
                            recordsBean.getCood(),
                            recordsBean.getStatus(),
                            recordsBean.getDepartmentId(), "日常任务").show();
                } else if (recordsBean.getStatus() == 3
                        && !contains1 && !isOperator) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("cuiban", "true");
                    intent.putExtra("maintain", "maintain");
                    intent.putExtra("gezhi","gezhi");
                    intent.putExtra("rcrw","rcrw");
                    startActivity(intent);
                } else if (recordsBean.getStatus() == 4) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("heicha", "true");
                    intent.putExtra("maintain", "maintain");
                    intent.putExtra("rcrw","rcrw");
                    if (recordsBean.getOverrule()>0) {
                        intent.putExtra("bohui", "true");
                    }else{
                        intent.putExtra("bohui", "false");
                    }

                    startActivity(intent);
                } else if (recordsBean.getStatus() == 5) {
                    Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent.putExtra("TASK_ID", recordsBean.getId());
                    intent.putExtra("TASK_COOD", recordsBean.getCood());
                    intent.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent.putExtra("cuiban", "true");
                    intent.putExtra("maintain", "maintain");
                    intent.putExtra("gezhi","gezhi");
                    intent.putExtra("rcrw","rcrw");
                    startActivity(intent);
                }
            }
        });
        // The adapter reports the position of the button that was pressed, and ManagerReminder
        // looks that row up in the adapter's data.
        equipmentRWLBMaintain02Adapter.OnPaidanClicked(new EquipmentRWLBMaintain02Adapter.onPaidanClick(){
            @Override
            public void cuiban(int position) {
                ManagerReminder(position);
            }
        });
    }

    private void initData() {

    }

    private void initRefresh() {
        // The layout is handed to BaseFragment, which calls the refresh listener set below on each
        // pull.
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;
                sort = "desc";
                serchStr = "";
                equipmentMaintain(sort, serchStr);
            }
        });
    }

    /**
     * Sends a reminder for the row using its cood and id, and shows a loading dialog that either
     * callback closes. A "200" code shows a success toast, any other code shows the server's msg,
     * and a failure closes the dialog silently.
     */
    private void ManagerReminder(int position) {
        List<EquipmentRWLBMaintainTwoObj.ObjectBean.RecordsBean> records = equipmentRWLBMaintain02Adapter.getData();
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.ManagerReminder(records.get(position).getCood(), records.get(position).getId(),  new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("ManagerReminder", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    showToast("催办成功");

                }else{
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                }

            }

            @Override
            public void onFailure(String msg) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    /**
     * Both values are stored for later loads, and the list reloads from page 1.
     */
    public void coordinateChilder(String sort, String serchStr){
        this.sort = sort;
        this.serchStr = serchStr;
        page = 1;

        // userLocalObj must already be set by setUserVisibleHint, because the request reads its
        // ids.
        equipmentMaintain(sort, serchStr);
    }




}
