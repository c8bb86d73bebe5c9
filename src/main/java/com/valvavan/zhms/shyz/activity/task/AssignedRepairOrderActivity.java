/*
 * Lists the employees available at a repair order's visit time and dispatches the order to the one
 * the user picks. init copies the "nextTime" intent extra into both time labels. If a local user
 * is stored, it also requests the employee list for that user's property and time. The response
 * rows are kept in a field and shown in a single-choice list. Pressing the confirm view sends the
 * chosen row's user id, the "mealOrderDetailsId" extra and the same time, and closes the screen
 * when the server answers with code "200".
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.AssignedRepairOrderAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.AssignedRepairOrderObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_assigned_repair_order)
public class AssignedRepairOrderActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_assig)
    private FrameLayout fl_back_assig;
    @ViewInject(R.id.rv_assigned_order)
    private RecyclerView rv_assigned_order;
    @ViewInject(R.id.tv_door_time)
    private TextView tv_door_time;
    @ViewInject(R.id.tv_door_time_detail)
    private TextView tv_door_time_detail;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;
    private AssignedRepairOrderAdapter assignedRepairOrderAdapter;
    /**
     * Holds the rows from the last successful employee response. detailDispatch indexes this list
     * by the adapter's selected position, so the list and the selection must come from the same
     * response.
     */
    private List<AssignedRepairOrderObj.RowsBean> rows;
    private UserLocalObj userLocalObj;
    private StringBuilder builder;

    @Override
    protected void init() {
        fl_back_assig.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        tv_door_time.setText("上门时间："+getIntent().getStringExtra("nextTime"));
        tv_door_time_detail.setText("上门时间："+getIntent().getStringExtra("nextTime"));
        userLocalObj = ConstantParser.getUserLocalObj();
        // With no stored user, no request is made and the adapter stays null, so pressing confirm
        // only shows the selection toast.
        if (userLocalObj != null) {
            employeeTasks();
        }
    }

    private void employeeTasks() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // propertyId must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise.
        HttpUtil.employeeTasks(Integer.parseInt(userLocalObj.getPropertyId()), getIntent().getStringExtra("nextTime"), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("employeeTasks", result);
                // Only a "code" of "200" builds the list. Any other code just closes the dialog
                // and shows no message.
                if ("200".equals(JSONParser.getStringFromJsonString("code",result))) {
                    AssignedRepairOrderObj assignedRepairOrderObj = JSONParser.JSON2Object(result, AssignedRepairOrderObj.class);
                    rows = assignedRepairOrderObj.getRows();
                    // The adapter receives the row count when it is built, and receives the rows
                    // themselves later through setNewData.
                    assignedRepairOrderAdapter = new AssignedRepairOrderAdapter(R.layout.activity_assigned_repair_item,mActivity,rows.size());
                    rv_assigned_order.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_assigned_order.setAdapter(assignedRepairOrderAdapter);
                    // An empty rows list shows the default_nomal layout instead of items.
                    assignedRepairOrderAdapter.setEmptyView(R.layout.default_nomal, rv_assigned_order);
                    assignedRepairOrderAdapter.setNewData(rows);
                    assignedRepairOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Tapping a row records it as the adapter's single selection.
                            // getSingItemPosition later returns that position, or -1 while nothing
                            // is chosen.
                            assignedRepairOrderAdapter.singlesel(position);

                        }
                    });

                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_assig:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_sure:
                // Dispatch needs both a loaded adapter and a selected row, where -1 means no
                // selection. Otherwise a toast asks the user to choose a person.
                if (assignedRepairOrderAdapter != null && assignedRepairOrderAdapter.getSingItemPosition() != -1){
                    detailDispatch(assignedRepairOrderAdapter.getSingItemPosition());
                }else {
                    showToast("请选择人员");
                }
                break;
        }
    }

    private void detailDispatch(int singItemPosition) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // If the "mealOrderDetailsId" extra is missing, -1 is sent instead. The time is the same
        // "nextTime" value used to fetch the employee list.
        HttpUtil.detailDispatch(getIntent().getIntExtra("mealOrderDetailsId", -1), rows.get(singItemPosition).getUserId(), getIntent().getStringExtra("nextTime"), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("detailDispatch", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    // The screen closes only on "200", but the server's "msg" is shown as a toast
                    // for every successful response, whatever its code.
                    ActivityTaskManeger.getInstance().closeActivity(mActivity);
                }
                showToast(JSONParser.getStringFromJsonString("msg",result));
            }

            @Override
            public void onFailure(String error) {
                // A failed dispatch only closes the dialog. The screen stays open and keeps its
                // selection, so the user can press confirm again.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }
}
