/*
 * Shows one patrol order and lets the current user accept it. init first sets up the bottom bar
 * from the intent's status, guoqi and just_look extras. Then, if a local user exists,
 * loadDateForApp fetches the order for that user and the "id" extra, and fills the header fields
 * and the spot list. Pressing confirm sends patrolDetailsReceipt with the same id and user. On
 * code 200 every activity held by ActivityTaskManeger is closed and MainActivity is started.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.adapter.XunLuoDeTailAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.XunluoPaidanDetailObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_xunluo_paidan_detail02)
public class XunluoPaidanDetail02Activity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_xunluo_paidan_detail)
    private FrameLayout fl_back_xunluo_paidan_detail;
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
    @ViewInject(R.id.tv_patrolsituation)
    private TextView tv_patrolsituation;
    @ViewInject(R.id.rv_xunluo_detail)
    private RecyclerView rv_xunluo_detail;

    /**
     * Order from the latest successful detail reply; it stays null until then.
     */
    private  XunluoPaidanDetailObj.ObjectBean object;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;
    @ViewInject(R.id.tv_door_time_detail)
    private TextView tv_door_time_detail;
    private UserLocalObj userLocalObj;
    @ViewInject(R.id.rl_botton)
    private RelativeLayout rl_botton;

    @Override
    protected void init() {
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        // Both requests parse the local user's id, so nothing is loaded without a local user
        // object.
        if (userLocalObj!=null){
            loadDateForApp();
        }
    }

    private void loadDateForApp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // userId must be a numeric string or parseInt throws; the order id is the "id" extra, put
        // as a number or as its text.
        HttpUtil.loadDateForApp(Integer.parseInt(userLocalObj.getUserId()),Integer.parseInt(String.valueOf(getIntent().getExtras().get("id"))),new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("loadDateForApp",result);
                // Other codes leave the layout's default texts and an empty list.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))){
                    XunluoPaidanDetailObj xunluoPaidanDetailObj = JSONParser.JSON2Object(result, XunluoPaidanDetailObj.class);
                    object = xunluoPaidanDetailObj.getObject();
                    tv_patrolname.setText(object.getPatrolName());
                    // A willOverdue of "1" takes priority over the status code, and getWillOverdue
                    // must not return null here. Only this label and status 6 set a colour; the
                    // other labels keep the layout's colour.
                    if (object.getWillOverdue().equals("1")){
                        tv_status.setText("即将过期");
                        tv_status.setTextColor(Color.parseColor("#F36617"));
                    }else{if (object.getStatus()==1){
                        tv_status.setText("待派单");
                    } else if (object.getStatus()==2) {
                        tv_status.setText("待接单");
                    } else if (object.getStatus()==3) {
                        tv_status.setText("待巡");
                    } else if (object.getStatus()==4) {
                        tv_status.setText("巡检中");
                    } else if (object.getStatus()==5) {
                        tv_status.setText("巡检完成");
                    } else if (object.getStatus()==6) {
                        tv_status.setText("已过期");
                        tv_status.setTextColor(Color.parseColor("#3E3E3E"));
                    }
                   }
                    tv_code.setText(object.getCode());
                    tv_patroltime.setText(object.getPatrolTime());
                    // Passed through String.valueOf because setText with an int would be read as a
                    // resource id.
                    tv_executorcount.setText(String.valueOf(object.getExecutorCount()));
                    tv_patrolsituation.setText(object.getPatrolSituation());

                    List<XunluoPaidanDetailObj.ObjectBean.SpotDetailsInOrdersBean> spotDetailsInOrders =
                            xunluoPaidanDetailObj.getObject().getSpotDetailsInOrders();
                    // The adapter gets the spot count at construction and the list itself through
                    // setNewData.
                    XunLuoDeTailAdapter xunLuoDeTailAdapter = new XunLuoDeTailAdapter(R.layout.xunluo_detail_item,spotDetailsInOrders.size());
                    rv_xunluo_detail.setAdapter(xunLuoDeTailAdapter);
                    rv_xunluo_detail.setLayoutManager(new LinearLayoutManager(mActivity));
                    xunLuoDeTailAdapter.setNewData(spotDetailsInOrders);
                }
            }

            @Override
            public void onFailure(String result) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void initData() {
        fl_back_xunluo_paidan_detail.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        // Status 3 means this user has already accepted, so the button is hidden and the label
        // says so. Any other value, including a missing extra (-1), offers acceptance.
        if (getIntent().getIntExtra("status",-1)==3){
            tv_sure.setVisibility(View.GONE);
            tv_door_time_detail.setText("您已接单");
        }else{
            tv_sure.setVisibility(View.VISIBLE);
            tv_door_time_detail.setText("是否接受巡逻任务？");
        }
        // Either extra, if present with any value, hides the whole bottom bar regardless of the
        // status branch above.
        if (getIntent().getStringExtra("guoqi")!=null||getIntent().getStringExtra("just_look")!=null){
            rl_botton.setVisibility(View.GONE);
        }else {
            rl_botton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_back_xunluo_paidan_detail:
                finish();
                break;
            case R.id.tv_sure:
                // The id is read from the extras as text again, so an Integer or a String "id"
                // extra works here as it does in the detail request.
                patrolDetailsReceipt(Integer.parseInt(String.valueOf(getIntent().getExtras().get("id"))));

                break;
        }
    }

    private void patrolDetailsReceipt(int id) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The user id must parse as an int, or this throws before the request is sent.
        HttpUtil.patrolDetailsReceipt(id,Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("patrolDetailsLoadwork01",result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))){
                    showToast("操作成功");
                    // Closes every activity the manager tracks, then starts MainActivity.
                    ActivityTaskManeger.getInstance().closeAllActivity();

                    startAty(MainActivity.class);
                }else{
                    showToast(JSONParser.getStringFromJsonString("msg",result));
                }
            }

            @Override
            public void onFailure(String result) {
                // A failure closes the dialog silently; the bottom bar stays so the user can press
                // again.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }
}
