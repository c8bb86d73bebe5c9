/*
 * Shows a paged list of equipment-maintenance tasks in status 3 or 5 for the stored user and
 * property, and routes taps on a row to a finish screen or a handling dialog. Visibility, resume,
 * pull-to-refresh and coordinateChilder all reset page to 1 and call equipmentMaintain; load-more
 * advances page and calls it again. The first successful reply builds the adapter through initRv,
 * and later replies replace its rows on page 1 or append them on later pages. page, pages, sort
 * and serchStr are shared fields that every load path reads and changes. The adapter's reminder
 * callback sends a reminder request for the tapped row.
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
import com.valvavan.zhms.shyz.activity.task.TaskFinishOrderActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentMaintainTwo02Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.EquipmentMaintainTwo02Obj;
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
public class EquipmentMaintainTwoFragment extends BaseFragment implements View.OnClickListener {


    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;

    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;

    /**
     * Holds only the rows of the most recent reply, while the adapter keeps every page loaded so
     * far. The field is null until the first successful reply, and initRv hands the adapter that
     * first page.
     */
    private List<EquipmentMaintainTwo02Obj.ObjectBean.RecordsBean> records;

    private EquipmentMaintainTwo02Adapter equipmentMaintainTwo02Adapter;
    private UserLocalObj userLocalObj;
    /**
     * Passed to the adapter. It stays an empty list when the no-argument constructor is used, and
     * Android uses that constructor when it recreates a fragment.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    public EquipmentMaintainTwoFragment() {
    }

    public EquipmentMaintainTwoFragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1) {
        this.menuChildList1 = menuChildList1;
    }

    /**
     * page is the 1-based page to request and counts up with load-more. pages is the total page
     * count from the last reply, and -1 means no reply has come yet, so load-more never stops
     * early.
     */
    int page = 1;
    int limit = 10;
    int pages = -1;
    /**
     * Kept so refresh and load-more repeat the last sort and search that coordinateChilder set.
     */
    private String sort = "desc";
    private String serchStr = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After this call pull_down_layout and rv_equipment are set, before onActivityCreated uses
        // them.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false before the view is attached, so a hint sent before creation loads
        // nothing and onResume does the first load.
        if (isVisibleToUser && this.isVisible()) {
            // 加载数据
            userLocalObj = ConstantParser.getUserLocalObj();
            // The request reads the user and property ids from this object, so nothing loads
            // without it. page is reset, so the reply replaces the list with the first page.
            if (userLocalObj != null) {
                page = 1;
                equipmentMaintain(sort, serchStr);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        // Needs pull_down_layout, which onCreateView injected earlier.
        initRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            // Reloads from page 1 on every resume, so returning from the finish screen or the
            // dialog shows current statuses. This can run alongside the visibility-hint load.
            page = 1;
            equipmentMaintain(sort, serchStr);
        }
    }


    private void initData() {

    }

    /**
     * Runs once, from the first successful reply, because equipmentMaintain checks whether the
     * adapter is null.
     */
    void initRv() {
        equipmentMaintainTwo02Adapter = new EquipmentMaintainTwo02Adapter(records, menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(equipmentMaintainTwo02Adapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);
        // Shown whenever the adapter holds no rows, including after a first page that comes back
        // empty.
        equipmentMaintainTwo02Adapter.setEmptyView(R.layout.default_nomal, rv_equipment);
        equipmentMaintainTwo02Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Stops paging once the last known page is loaded. With pages=3 and page=3 it ends
                // the footer without a request, and with page=2 it requests page 3.
                if (pages != -1) {
                    if (page == pages) {
                        equipmentMaintainTwo02Adapter.loadMoreEnd();
                        return;
                    }
                }
                page = page + 1;
                equipmentMaintain(sort, serchStr);
            }
        }, rv_equipment);
        equipmentMaintainTwo02Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Indexes the adapter's rows, which hold every page loaded so far.
                List<EquipmentMaintainTwo02Obj.ObjectBean.RecordsBean> records = adapter.getData();
                EquipmentMaintainTwo02Obj.ObjectBean.RecordsBean recordsBean = records.get(position);

                String executor = records.get(position).getExecutor();  //派单，执行人

                String uId = ConstantParser.getUserLocalObj().getUserId();

                // The executor text may hold several comma-separated ids; each is compared whole.
                boolean contains = StringUtils.containsId(executor, uId);
                // The numeric operator id is turned into text so it can be compared with the text
                // user id, so 42 matches "42".
                boolean operateUser = String.valueOf(recordsBean.getOperateUserId()).equals(uId);


                // Status 3 rows go to the finish screen when the user is the operator but not an
                // executor. Executors get the dialog, and anyone else gets the finish screen with
                // the extra "gezhi" flag. Status 5 rows open the dialog for executors and the
                // finish screen with "gezhi" for everyone else. Rows with any other status do
                // nothing.
                if (records.get(position).getStatus() == 3 && operateUser && !contains) {
                    Intent intent7 = new Intent(mActivity, TaskFinishOrderActivity.class);
                    intent7.putExtra("TASK_ID", recordsBean.getId());
                    intent7.putExtra("TASK_COOD", recordsBean.getCood());
                    intent7.putExtra("TASK_STATUS", recordsBean.getStatus());
                    intent7.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                    intent7.putExtra("cuiban", "true");
                    intent7.putExtra("maintain", "maintain");
                    startActivity(intent7);
                } else {
                    if (contains && recordsBean.getStatus() == 3) {
                        //派单  处理
                        ShelveNewDialog mShelveNewDialog = new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, recordsBean.getId(), recordsBean.getCood(), recordsBean.getStatus(), recordsBean.getDepartmentId(), "sbwx");
                        mShelveNewDialog.show();

                    } else if (recordsBean.getStatus() == 3 && !contains && !operateUser) {
                        Intent intent7 = new Intent(mActivity, TaskFinishOrderActivity.class);
                        intent7.putExtra("TASK_ID", recordsBean.getId());
                        intent7.putExtra("TASK_COOD", recordsBean.getCood());
                        intent7.putExtra("TASK_STATUS", recordsBean.getStatus());
                        intent7.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                        intent7.putExtra("cuiban", "true");
                        intent7.putExtra("maintain", "maintain");
                        intent7.putExtra("gezhi", "gezhi");
                        startActivity(intent7);
                    } else if (contains && recordsBean.getStatus() == 5) {
                        //派单  处理
                        ShelveNewDialog mShelveNewDialog = new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, recordsBean.getId(), recordsBean.getCood(), recordsBean.getStatus(), recordsBean.getDepartmentId(), "sbwx");
                        mShelveNewDialog.show();
                    } else if (recordsBean.getStatus() == 5) {
                        Intent intent7 = new Intent(mActivity, TaskFinishOrderActivity.class);
                        intent7.putExtra("TASK_ID", recordsBean.getId());
                        intent7.putExtra("TASK_COOD", recordsBean.getCood());
                        intent7.putExtra("TASK_STATUS", recordsBean.getStatus());
                        intent7.putExtra("DEPARTMENT_ID", recordsBean.getDepartmentId());
                        intent7.putExtra("cuiban", "true");
                        intent7.putExtra("maintain", "maintain");
                        intent7.putExtra("gezhi", "gezhi");
                        startActivity(intent7);
                    }
                }
            }
        });
        // The adapter passes the position of the row whose reminder button was tapped.
        equipmentMaintainTwo02Adapter.OnPaidanClicked(new EquipmentMaintainTwo02Adapter.onPaidanClick() {
            @Override
            public void cuiban(int position) {
                ManagerReminder(position);
            }
        });
    }


    private void initRefresh() {
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                // Resetting page makes the reply replace the rows instead of appending to them.
                page = 1;
                equipmentMaintain(sort, serchStr);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void equipmentMaintain(String sort, String serchStr) {

        // Filters on statuses "3,5" and type "SBWX". userLocalObj must already be set, and its
        // user and property ids have to be numeric text, or Integer.parseInt throws before any
        // request is sent.
        HttpUtil.equipmentMaintain(Integer.parseInt(userLocalObj.getUserId()), page, limit, sort, "3,5", "SBWX", "", "", "", Integer.parseInt(userLocalObj.getPropertyId()), -1, "", "", serchStr, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("equipmentMaintain02", data);
                String code = JSONParser.getStringFromJsonString("code", data);
                // Any other code leaves the list and the page as they are and shows no message.
                if ("200".equals(code)) {
                    EquipmentMaintainTwo02Obj equipmentMaintainTwo02Obj = JSONParser.JSON2Object(data, EquipmentMaintainTwo02Obj.class);
                    records = equipmentMaintainTwo02Obj.getObject().getRecords();
                    // Replaced on every reply, so the load-more stop check always uses the latest
                    // total.
                    pages = equipmentMaintainTwo02Obj.getObject().getPages();
                    if (records.size() > 0) {
                        // Each row's item type copies its status, so the adapter can choose a row
                        // layout per status.
                        for (int i = 0; i < records.size(); i++) {
                            int status = records.get(i).getStatus();
                            records.get(i).setMyItemType(status);
                        }
                    }
                    // The adapter and its listeners are installed on the first successful response
                    // and reused afterwards.
                    if (equipmentMaintainTwo02Adapter == null) {
                        initRv();
                    }

                    // The layout stays visible for an empty page too, so the rows already shown
                    // and pull-to-refresh remain reachable.
                    if (records.size() > 0) {
                        pull_down_layout.setVisibility(View.VISIBLE);
                    } else {
                        pull_down_layout.setVisibility(View.VISIBLE);
                    }

                    if (records != null && records.size() != 0) {

                        // Page 1 replaces the adapter rows, which clears results from an earlier
                        // sort or search, and later pages append.
                        if (page == 1) {
                            equipmentMaintainTwo02Adapter.setNewData(records);
                        } else {
                            equipmentMaintainTwo02Adapter.addData(records);
                        }

                        // With pages=2, a reply for page 2 shows the end footer. A reply for page
                        // 1 marks the load as complete, so scrolling can ask for page 2.
                        if (pages != -1 && page == pages) {
                            equipmentMaintainTwo02Adapter.loadMoreEnd();
                        } else {
                            equipmentMaintainTwo02Adapter.loadMoreComplete();
                        }
                    } else {
                        // An empty page ends paging. On page 1 it also clears the rows, which
                        // brings up the empty view.
                        equipmentMaintainTwo02Adapter.loadMoreEnd();
                        if (page == 1) {
                            equipmentMaintainTwo02Adapter.setNewData(records);
                        }
                    }

                }
            }

            @Override
            public void onFailure(String error) {
                // Steps page back so the next load-more asks for the same page again. For example,
                // a failed page 3 sets page to 2, and the next scroll requests 3. A failure on
                // page 1 keeps page at 1 and only shows the toast.
                if (page > 1) {
                    page--;
                    equipmentMaintainTwo02Adapter.loadMoreFail();
                }
                showToast("加载失败，请重试");
            }
        });
    }

    //催办
    private void ManagerReminder(int position) {
        // The loading dialog is closed in both the success and failure callbacks, so it never
        // stays on screen after a reply. position indexes the adapter's rows.
        List<EquipmentMaintainTwo02Obj.ObjectBean.RecordsBean> records = equipmentMaintainTwo02Adapter.getData();
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The row's cood and id identify the task the reminder is for.
        HttpUtil.ManagerReminder(records.get(position).getCood(), records.get(position).getId(), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("ManagerReminder", data);
                String code = JSONParser.getStringFromJsonString("code", data);
                if ("200".equals(code)) {
                    showToast("催办成功");
                } else {
                    // On a non-200 code the server's msg field is shown to the user.
                    showToast(JSONParser.getStringFromJsonString("msg", data));
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast("催办失败");
            }
        });
    }

    /**
     * Stores sort and search for later refresh and load-more requests, then reloads from page 1.
     */
    public void coordinateChilder(String sort, String serchStr) {
        // Stored before the request so later refresh and load-more calls reuse the new sort and
        // search.
        this.sort = sort;
        this.serchStr = serchStr;
        page = 1;
        equipmentMaintain(sort, serchStr);
    }

}
