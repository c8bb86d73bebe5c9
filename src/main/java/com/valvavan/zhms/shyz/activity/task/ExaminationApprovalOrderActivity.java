/*
 * Lets the user pick one person from a server-provided list and submit that person as the next
 * approver of a review record. init shows the "nextTime" extra and, when a stored user exists,
 * loads the candidates; a successful load fills the rows field and a new
 * ExaminationRepairOrderAdapter. The confirm button reads the adapter's selected position, and the
 * submit request uses that index into rows together with the "informationReviewId" extra. On code
 * "200" the submit closes this screen and then ExaminationApprovalDetailActivity.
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
import com.valvavan.zhms.shyz.adapter.ExaminationRepairOrderAdapter;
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

/**
 * 选择下一审批人员
 */
@ContentView(R.layout.activity_examination_approval_order)
public class ExaminationApprovalOrderActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_assig)
    private FrameLayout fl_back_assig;
    @ViewInject(R.id.rv_assigned_order)
    private RecyclerView rv_assigned_order;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;
    @ViewInject(R.id.tv_door_time)
    private TextView tv_door_time;
    @ViewInject(R.id.tv_door_time_detail)
    private TextView tv_door_time_detail;
    private StringBuilder builder;
    /**
     * Stays null until the first load with code "200", which is why onClick checks it before
     * asking for a selection.
     */
    private ExaminationRepairOrderAdapter assignedRepairOrderAdapter;
    private UserLocalObj userLocalObj;
    /**
     * Rows from the last successful load. inforeleaseAddNextApprovedUser indexes this list with the adapter's
     * selected position, so both must refer to the same list.
     */
    private List<AssignedRepairOrderObj.RowsBean> rows;

    @Override
    protected void init() {
        fl_back_assig.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        // Both text views get the same "nextTime" text; a missing extra shows as "上门时间：null"
        // through string concatenation.
        tv_door_time.setText("上门时间：" + getIntent().getStringExtra("nextTime"));
        tv_door_time_detail.setText("上门时间：" + getIntent().getStringExtra("nextTime"));
        userLocalObj = ConstantParser.getUserLocalObj();
        // Without a stored user nothing is requested and the adapter stays null, so confirm can
        // only show "请选择人员".
        if (userLocalObj != null) {
            inforeleaseEmployeeTasks();
        }
    }

    /**
     * Loads the candidate approvers for the user's property, filtered by the "type" extra (-1 when
     * absent). The list is built only when the response code is "200"; any other code just closes
     * the loading dialog, and a failure also shows a message.
     */
    private void inforeleaseEmployeeTasks() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The stored property id must be a decimal integer string, since Integer.parseInt throws
        // on anything else.
        HttpUtil.inforeleaseEmployeeTasks(Integer.parseInt(userLocalObj.getPropertyId()), getIntent().getIntExtra("type", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("employeeTasks", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    AssignedRepairOrderObj assignedRepairOrderObj = JSONParser.JSON2Object(result, AssignedRepairOrderObj.class);
                    rows = assignedRepairOrderObj.getRows();
                    // Each successful load builds a fresh adapter and layout manager, so any
                    // earlier selection is dropped; the row count is passed to the adapter's
                    // constructor as well as the rows themselves.
                    assignedRepairOrderAdapter = new ExaminationRepairOrderAdapter(R.layout.activity_examination_approval_item, mActivity, rows.size());
                    rv_assigned_order.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_assigned_order.setAdapter(assignedRepairOrderAdapter);
                    assignedRepairOrderAdapter.setNewData(rows);
                    assignedRepairOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The tapped position goes to singlesel; onClick later reads it back
                            // through getSingItemPosition.
                            assignedRepairOrderAdapter.singlesel(position);
                        }
                    });
                }
            }

            @Override
            public void onFailure(String ex) {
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
                // A position of -1 means nothing is chosen, for example right after a load and
                // before any tap.
                if (assignedRepairOrderAdapter != null && assignedRepairOrderAdapter.getSingItemPosition() != -1) {
                    inforeleaseAddNextApprovedUser(assignedRepairOrderAdapter.getSingItemPosition());
                } else {
                    showToast("请选择人员");
                }
                break;
        }
    }

    private void inforeleaseAddNextApprovedUser(int singItemPosition) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The selected row's userId is sent; "informationReviewId" arrives as a string extra and
        // must parse as an int.
        HttpUtil.inforeleaseAddNextApprovedUser(rows.get(singItemPosition).getUserId(), Integer.parseInt(getIntent().getStringExtra("informationReviewId")), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("detailDispatch", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    // This screen closes first, then the detail screen it was opened from, so the
                    // user lands two screens back.
                    ActivityTaskManeger.getInstance().closeActivity(mActivity);
                    ActivityTaskManeger.getInstance().closeActivity(ExaminationApprovalDetailActivity.class);
                }
                // Runs whatever the code is, so a rejected submit still shows the server's "msg"
                // while the screen stays open.
                showToast(JSONParser.getStringFromJsonString("msg", result));
            }

            @Override
            public void onFailure(String ex) {
                // A failed request only closes the dialog and shows no message.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }
}
