/*
 * Loads the staff task list for the current user's property and for the "nextTime" value passed in
 * the launching intent, then shows the rows in a vertical list whose rows the user can tap to
 * select. init reads the cached user and sends the request only when one exists. The list's layout
 * manager, adapter and item-click listener are all set up inside the success callback, so the list
 * stays empty until a reply with code "200" arrives. The back button closes this screen through
 * the shared ActivityTaskManeger.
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
import com.valvavan.zhms.shyz.adapter.CruiserOrderAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.CruiserMainOneDetailObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_cruiser_paidan_order)
public class CruiserPaidanActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_cruiser)
    private FrameLayout fl_back_cruiser;
    @ViewInject(R.id.rv_cruiser_order)
    private RecyclerView rv_cruiser_order;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;
    @ViewInject(R.id.tv_door_time_detail)
    private TextView tv_door_time_detail;
    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        // getUserLocalObj can return null; then no request is sent, but initData still wires the
        // buttons.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            patrolDepartmentStaff();
        }

        initData();
    }

    private void initData() {
        fl_back_cruiser.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

    }

    private void patrolDepartmentStaff() {
        // This loading dialog is closed in both callbacks, so it never outlives the request.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Integer.parseInt on the property id throws NumberFormatException for a non-numeric id
        // before any request goes out.
        HttpUtil.employeeTasks(Integer.parseInt(userLocalObj.getPropertyId()), getIntent().getStringExtra("nextTime"), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("employeeTasks", result);
                // A reply whose "code" field is not the string "200" only closes the dialog, with
                // no message and an empty list.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    CruiserMainOneDetailObj obj = JSONParser.JSON2Object(result, CruiserMainOneDetailObj.class);
                    List<CruiserMainOneDetailObj.RowsBean> rows = obj.getRows();
                    CruiserOrderAdapter cruiserOrderAdapter = new CruiserOrderAdapter(R.layout.activity_assigned_repair_item, mActivity, rows.size());
                    rv_cruiser_order.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_cruiser_order.setAdapter(cruiserOrderAdapter);
                    cruiserOrderAdapter.setNewData(rows);
                    cruiserOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // After each tap the adapter is handed the position, and the label is
                            // rebuilt from the size of getAllCheckPosition, so it always shows the
                            // adapter's current count rather than a local counter.
                            cruiserOrderAdapter.AllLesel(position);
                            List<Integer> allCheckPosition = cruiserOrderAdapter.getAllCheckPosition();
                            tv_door_time_detail.setText("已选择： " + allCheckPosition.size());
                        }
                    });
                }
            }

            @Override
            public void onFailure(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                // A failed request only shows a retry hint; nothing is retried automatically.
                showToast("加载失败，请重试");
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fl_back_cruiser) {
            ActivityTaskManeger.getInstance().closeActivity(mActivity);
        }
    }
}
