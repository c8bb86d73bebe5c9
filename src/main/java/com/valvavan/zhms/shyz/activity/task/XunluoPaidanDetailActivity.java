/*
 * Shows the details of one patrol order and lets a user who holds the dispatch permission go on to
 * dispatch or reassign it. init starts a permission request, and only a successful response runs
 * initData (bottom bar and button text) and then loadDateForApp, which fetches the order and fills
 * the header and spot list. The "gaipai" intent extra switches the button between dispatch and
 * reassign. onClick reads the button's text to choose the extras it sends to XunluoPaidanActivity,
 * then closes this screen.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.XunLuoDeTailAdapter;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.XunluoPaidanDetailObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_xunluo_paidan_detail)
public class XunluoPaidanDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Read once in init; its job, property and user ids feed both requests, and the property and
     * user ids go through Integer.parseInt, so non-numeric values throw before any request is
     * sent.
     */
    private UserLocalObj userLocalObj;

    /**
     * Becomes true only when the permission response lists a "work_patrol_dispatch" child under
     * "work_patrol" with a nonzero permission; initData uses it to show or hide the bottom bar.
     */
    private boolean work_patrol_dispatch = false;

    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList;

    @ViewInject(R.id.fl_back_xunluo_paidan_detail)
    private FrameLayout fl_back_xunluo_paidan_detail;

    /**
     * Stays null until the detail request succeeds, so onClick ignores button taps made before
     * then.
     */
    private XunluoPaidanDetailObj.ObjectBean object;

    @ViewInject(R.id.tv_patrolname)
    private TextView tv_patrolname;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.tv_code)
    private TextView tv_code;
    @ViewInject(R.id.tv_patroltime)
    private TextView tv_patroltime;
    @ViewInject(R.id.tv_executorcount)
    private TextView tv_executorcount;
    @ViewInject(R.id.rv_xunluo_detail)
    private RecyclerView rv_xunluo_detail;
    @ViewInject(R.id.rl_bottom)
    private RelativeLayout rl_bottom;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;

    @Override
    protected void init() {
        fl_back_xunluo_paidan_detail.setOnClickListener(this);
        userLocalObj = ConstantParser.getUserLocalObj();
        workFragmentHttp();
        // Sets the reassign label early; initData sets the label again after the permission
        // response, so both places must agree.
        if (getIntent().getStringExtra("gaipai") != null) {
            tv_sure.setText("改派");
        }
    }

    private void workFragmentHttp() {
        // Each request opens its own loading dialog, and both callbacks close it whether the
        // request succeeds or fails.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.loadGongzuotai02(2, userLocalObj.getJobId(), Integer.parseInt(userLocalObj.getPropertyId()), new HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("loadGongzuotai02", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                // Any code other than "200" leaves the flag false and skips both initData and the
                // detail load, so the screen keeps its layout defaults.
                if ("200".equals(code)) {
                    GongZuoTaiObj02 gongZuoTaiObj = JSONParser.JSON2Object(result, GongZuoTaiObj02.class);
                    // Only the first menu node is searched, and get(0) throws if the response has
                    // no nodes.
                    List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildListBeanX = gongZuoTaiObj.getObject().getMenuNodes().get(0).getMenuChildList();
                    for (int i = 0; i < menuChildListBeanX.size(); i++) {
                        // Two-level search: for example, a "work_patrol" entry whose children
                        // include "work_patrol_dispatch" with permission 1 sets the flag, while
                        // permission 0 leaves it false.
                        if (menuChildListBeanX.get(i).getCode().equals("work_patrol")) {
                            for (int j = 0; j < menuChildListBeanX.get(i).getMenuChildList().size(); j++) {
                                if (menuChildListBeanX.get(i).getMenuChildList().get(j).getCode().equals("work_patrol_dispatch") && menuChildListBeanX.get(i).getMenuChildList().get(j).getPermission() != 0) {
                                    XunluoPaidanDetailActivity.this.work_patrol_dispatch = true;
                                }
                            }
                        }
                    }
                    // Runs after the loop so the bottom bar reflects the final flag value.
                    initData();
                    if (userLocalObj != null) {
                        loadDateForApp();
                    }
                }

            }

            @Override
            public void onFailure(String ex) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });

    }

    private void loadDateForApp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Loads the order given by the "id" extra, put as a number or as its text.
        HttpUtil.loadDateForApp(Integer.parseInt(userLocalObj.getUserId()), Integer.parseInt(String.valueOf(getIntent().getExtras().get("id"))), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("loadDateForApp", result);

                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    XunluoPaidanDetailObj xunluoPaidanDetailObj = JSONParser.JSON2Object(result, XunluoPaidanDetailObj.class);
                    object = xunluoPaidanDetailObj.getObject();
                    tv_patrolname.setText(object.getPatrolName());

                    // The "1" overdue flag takes priority over status, so an order with status 3
                    // and willOverdue "1" shows the soon-overdue label in orange; a status outside
                    // 1 to 6 keeps the layout's text.
                    if (object.getWillOverdue().equals("1")) {
                        tv_status.setText("即将过期");
                        tv_status.setTextColor(Color.parseColor("#F36617"));
                    } else if (object.getStatus() == 1) {
                        tv_status.setText("待派单");
                    } else if (object.getStatus() == 2) {
                        tv_status.setText("待接单");
                    } else if (object.getStatus() == 3) {
                        tv_status.setText("待巡");
                    } else if (object.getStatus() == 4) {
                        tv_status.setText("巡检中");
                    } else if (object.getStatus() == 5) {
                        tv_status.setText("巡检完成");
                    } else if (object.getStatus() == 6) {
                        tv_status.setText("已过期");
                        tv_status.setTextColor(Color.parseColor("#3E3E3E"));
                    }

                    tv_code.setText(object.getCode());
                    tv_patroltime.setText(object.getPatrolTime());
                    tv_executorcount.setText(String.valueOf(object.getExecutorCount()));


                    // Each spot of the order becomes one row in the list below the header.
                    List<XunluoPaidanDetailObj.ObjectBean.SpotDetailsInOrdersBean> lists = xunluoPaidanDetailObj.getObject().getSpotDetailsInOrders();

                    // The adapter is given the row layout and the spot count before the data
                    // itself is set.
                    XunLuoDeTailAdapter xunLuoDeTailAdapter = new XunLuoDeTailAdapter(R.layout.xunluo_detail_item, lists.size());
                    rv_xunluo_detail.setAdapter(xunLuoDeTailAdapter);

                    rv_xunluo_detail.setLayoutManager(new LinearLayoutManager(mActivity));

                    xunLuoDeTailAdapter.setNewData(lists);

                }

            }

            @Override
            public void onFailure(String ex) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void initData() {
        // The bottom bar holds the dispatch or reassign button, so users without the permission
        // never see it.
        if (work_patrol_dispatch == true) {
            rl_bottom.setVisibility(View.VISIBLE);
        } else {
            rl_bottom.setVisibility(View.GONE);
        }

        // The same listener handles both the back button and this button, told apart by view id in
        // onClick.
        tv_sure.setOnClickListener(this);
        if (getIntent().getStringExtra("gaipai") != null) {
            tv_sure.setText("改派");
        } else {
            tv_sure.setText("派单");
        }


    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.fl_back_xunluo_paidan_detail:
                finish();
                break;
            case R.id.tv_sure:
                if (this.object == null) {
                    break;
                }
                intent = new Intent(mActivity, XunluoPaidanActivity.class);
                // The next screen receives the order's patrolDetailsId under "id".
                intent.putExtra("id", this.object.getPatrolDetailsId());
                // The button text set in initData decides the mode; dispatch sends the full
                // executor count.
                if (tv_sure.getText().equals("派单")) {
                    intent.putExtra("executorCount", this.object.getExecutorCount());
                } else if (tv_sure.getText().equals("改派")) {
                    // Reassign counts executors whose status is 1 and sends only the remaining
                    // slots, e.g. executorCount 3 with statuses [1, 2, 1] gives count 2 and passes
                    // 1.
                    List<XunluoPaidanDetailObj.ObjectBean.ExecutorBean> lists = this.object.getExecutor();
                    int count = 0;
                    if (lists.size() > 0) {
                        for (int i = 0; i < lists.size(); i++) {
                            if (lists.get(i).getStatus() == 1) {
                                count = count + 1;
                            }
                        }
                    }
                    intent.putExtra("executorCount", this.object.getExecutorCount() - count);

                    Bundle bundle = new Bundle();
                    // The executor list is cast to Serializable and sent under "lists" so the next
                    // screen can see the current executors.
                    bundle.putSerializable("lists", (Serializable) lists);
                    intent.putExtras(bundle);

                }
                startActivity(intent);
                // Finishing means going back from the dispatch screen skips this detail screen.
                finish();
                break;
        }
    }
}
