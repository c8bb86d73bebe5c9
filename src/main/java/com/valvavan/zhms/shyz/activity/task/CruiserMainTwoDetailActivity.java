/*
 * Shows the details of one patrol order with its list of patrol spots. init wires the back button
 * and the unsigned-spots row, then, only when a local user exists, requests the order by user id
 * and the "patrolDetailsId" extra while a loading dialog is shown. A response with code "200"
 * fills the header labels and the RecyclerView and keeps the ObjectBean in object. Tapping the
 * unsigned row reads that field to either show a toast or open NoSignInSportActivity.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.CruiserMainTwoDetailAdapter;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.CruiserTwoDetailObj;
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
 * 巡逻单详情
 */
@ContentView(R.layout.activity_cruiser_twodetail)
public class CruiserMainTwoDetailActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.fl_back_maintwo)
    private FrameLayout fl_back_maintwo;
    @ViewInject(R.id.rv_xunluo)
    private RecyclerView rv_xunluo;
    @ViewInject(R.id.tv_onsignincount)
    private TextView tv_onsignincount;
    @ViewInject(R.id.rl_nosign_cruiser)
    private RelativeLayout rl_nosign_cruiser;
    @ViewInject(R.id.tv_patrolname)
    private TextView tv_patrolname;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.tv_code)
    private TextView tv_code;
    @ViewInject(R.id.tv_patroltime)
    private TextView tv_patroltime;
    @ViewInject(R.id.tv_patrolsituation)
    private TextView tv_patrolsituation;
    private UserLocalObj userLocalObj;
    @Override
    protected void init() {
        initData();
        // Listeners are wired before the user check, so the buttons respond even when no user is
        // stored, but object then stays null.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            patroldetailsLoadDateFortwodetailApp();
        }

    }

    /**
     * Null until a response with code "200" arrives; onClick checks it before use.
     */
    private CruiserTwoDetailObj.ObjectBean object;
    /**
     * The user id must be a numeric string, because it is parsed to int. patrolDetailsId is put
     * as a number or as its text.
     */
    private void patroldetailsLoadDateFortwodetailApp() {
        // The dialog is shown before the request, and both the success and failure callbacks close
        // it.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.loadDateForApp(Integer.parseInt(userLocalObj.getUserId()), Integer.parseInt(String.valueOf(getIntent().getExtras().get("patrolDetailsId"))), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("patroldetailsLoad", result);
                // Only code "200" is parsed; any other code closes the dialog and leaves the
                // labels and list empty.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    CruiserTwoDetailObj twodetail = JSONParser.JSON2Object(result, CruiserTwoDetailObj.class);
                    object = twodetail.getObject();
                    tv_patrolname.setText(object.getPatrolName());
                    // Status 4 shows "巡逻中" and 5 shows "巡逻完成"; any other value leaves tv_status
                    // with its layout text.
                    if (object.getStatus() == 4) {
                        tv_status.setText("巡逻中");
                    } else if (object.getStatus() == 5) {
                        tv_status.setText("巡逻完成");
                    }
                    tv_code.setText(object.getCode());
                    tv_patroltime.setText(object.getPatrolTime());
                    tv_patrolsituation.setText(object.getPatrolSituation());
                    tv_onsignincount.setText(String.valueOf(object.getNoSignInCount()));
                    List<CruiserTwoDetailObj.ObjectBean.SpotDetailsInOrdersBean> SpotDetailsInOrders = object.getSpotDetailsInOrders();
                    // The adapter receives the spot count as well as the row layout and, below,
                    // the list itself.
                    CruiserMainTwoDetailAdapter adapter = new CruiserMainTwoDetailAdapter(R.layout.cruisermain_view_detail_item, SpotDetailsInOrders.size(), mActivity);
                    // The layout manager and a new adapter are set each time a successful response
                    // is handled.
                    rv_xunluo.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_xunluo.setAdapter(adapter);
                    adapter.setNewData(SpotDetailsInOrders);
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void initData() {
        fl_back_maintwo.setOnClickListener(this);
        rl_nosign_cruiser.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_maintwo:
                finish();
                break;
            case R.id.rl_nosign_cruiser:
                // Taps before the details have loaded do nothing.
                if (object == null) {
                    break;
                }
                // A count of 0 shows a toast and opens nothing; any other count starts
                // NoSignInSportActivity.
                if (object.getNoSignInCount()==0) {
                    showToast("暂无未签到巡逻点");
                } else {
                    Intent intent = new Intent(mActivity, NoSignInSportActivity.class);
                    // Passes the id from the loaded details rather than the original intent extra.
                    intent.putExtra("patrolDetailsId", object.getPatrolDetailsId());
                    startActivity(intent);
                }
                break;
        }
    }
}
