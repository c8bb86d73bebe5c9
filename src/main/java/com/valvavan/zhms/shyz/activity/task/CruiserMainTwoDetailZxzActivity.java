/*
 * Shows one patrol record to the user who executes it and lets them start the scan-based sign-in.
 * init first wires the click handlers and decides from the intent extras whether the bottom
 * sign-in bar is shown. Then, if a local user is stored, it requests the details and fills the
 * header fields, the list of spots and the sign-in label from the response. The loaded object
 * field is shared with onClick, which only opens the unsigned-spots page once a successful
 * response has filled it. The sign-in button opens the scanner and checks the camera permission
 * first on Android 6.0 and later.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.CruiserMainTwoDetailAdapter;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.CruiserTwoDetailObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.zxing.ZxingActivity;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 执行者
 */
@ContentView(R.layout.activity_cruiser_twodetailzxz)
public class CruiserMainTwoDetailZxzActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_maintwo)
    private FrameLayout fl_back_maintwo;

    @ViewInject(R.id.tv_qiandao)
    private TextView tv_qiandao;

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

    @ViewInject(R.id.tv_onsignincount)
    private TextView tv_onsignincount;

    @ViewInject(R.id.rv_xunluo)
    private RecyclerView rv_xunluo;

    @ViewInject(R.id.rl_nosign_cruiser)
    private RelativeLayout rl_nosign_cruiser;

    @ViewInject(R.id.tv_isorno)
    private TextView tv_isorno;

    @ViewInject(R.id.rl_bottom)
    private RelativeLayout rl_bottom;
    /**
     * Stays null until a details response with code "200" arrives. The unsigned-spots branch of
     * onClick checks it for null, which covers a tap before the load finishes or after a failed
     * one.
     */
    private CruiserTwoDetailObj.ObjectBean object;

    /**
     * Read once in init. Its user id is parsed to an int for the details request.
     */
    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        // Runs before the request, so the click listeners and the bottom bar visibility are set
        // even when no user is stored and no request is made.
        initData();

        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            patroldetailsLoadDateForApp();
        }
    }

    private void patroldetailsLoadDateForApp() {
        // The loading dialog opened here is closed in both callbacks.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The user id string must parse as an int. The patrolDetailsId extra comes as text.
        HttpUtil.loadDateForApp(Integer.parseInt(userLocalObj.getUserId()), Integer.parseInt(getIntent().getStringExtra("patrolDetailsId")),
                new HttpCallBack() {

                    @Override
                    public void onSuccess(String response) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("patroldetailsLoad", response);
                        // The response is parsed only when its "code" field is the string "200".
                        // Any other code shows the response's "msg" as a toast and leaves the
                        // fields unfilled.
                        if ("200".equals(JSONParser.getStringFromJsonString("code", response))) {
                            CruiserTwoDetailObj obj = JSONParser.JSON2Object(response, CruiserTwoDetailObj.class);
                            object = obj.getObject();
                            tv_patrolname.setText(object.getPatrolName());
                            // Only status 4 and status 5 get a label. Any other value leaves
                            // tv_status with the text it already has.
                            if (object.getStatus() == 4) {
                                tv_status.setText("巡逻中");
                            } else if (object.getStatus() == 5) {
                                tv_status.setText("巡逻完成");
                            }
                            tv_code.setText(object.getCode());
                            tv_patroltime.setText(object.getPatrolTime());
                            tv_patrolsituation.setText(object.getPatrolSituation());
                            // The count is turned into a String because TextView.setText(int)
                            // would treat an int as a string resource id.
                            tv_onsignincount.setText(String.valueOf(object.getNoSignInCount()));

                            List<CruiserTwoDetailObj.ObjectBean.SpotDetailsInOrdersBean> spotDetailsInOrders = object.getSpotDetailsInOrders();

                            // The adapter is given the item layout and the number of spots up
                            // front, and receives the list itself through setNewData below.
                            CruiserMainTwoDetailAdapter adapter = new CruiserMainTwoDetailAdapter(R.layout.cruisermain_view_detail_item, spotDetailsInOrders.size(), mActivity);
                            rv_xunluo.setLayoutManager(new LinearLayoutManager(mActivity));
                            rv_xunluo.setAdapter(adapter);
                            adapter.setNewData(spotDetailsInOrders);

                            // An isComplete of 1 hides the sign-in button and shows the signed-in
                            // label. Any other value shows the button, with a prompt asking
                            // whether the patrol spot has been reached.
                            if (object.getIsComplete() == 1) {
                                tv_qiandao.setVisibility(View.GONE);
                                tv_isorno.setText("已签到");
                            } else {
                                tv_qiandao.setVisibility(View.VISIBLE);
                                tv_isorno.setText("已经到达巡逻点？");
                            }
                        } else {
                            showToast(JSONParser.getStringFromJsonString("msg", response));
                        }


                    }

                    @Override
                    public void onFailure(String response) {
                        // A failure only closes the dialog and shows no message.
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });


    }

    private void initData() {
        fl_back_maintwo.setOnClickListener(this);
        tv_qiandao.setOnClickListener(this);
        rl_nosign_cruiser.setOnClickListener(this);

        // The executors extra is compared as the text "true", not as a boolean.
        final String executors = getIntent().getStringExtra("executors");
        //获取权限做判断
        menuChildList = (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean>) getIntent()
                .getSerializableExtra("menuChildList");
        // Only entries whose code is "work_patrol_execute" change the bar. It is hidden when that
        // entry's permission is 0 or executors is not "true", and shown otherwise. If several
        // entries match, the last one decides. If none match, the bar keeps its layout visibility.
        for (int i = 0; i < menuChildList.size(); i++) {
            //code为巡逻详情签到按钮
            if (menuChildList.get(i).getCode().equals("work_patrol_execute")) {
                if ((menuChildList.get(i).getPermission() == 0) || (!executors.equals("true"))) {
                    //没有权限，不显示签到
                    rl_bottom.setVisibility(View.GONE);
                } else {
                    rl_bottom.setVisibility(View.VISIBLE);
                }
            }
        }

        // This check runs after the loop, so a content extra equal to "1.00" hides the bar
        // whatever the loop decided.
        String content = getIntent().getStringExtra("content");
        if (content != null && content.equals("1.00")) {
            rl_bottom.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_maintwo:
                finish();
                break;
            case R.id.tv_qiandao:
                Intent intent = new Intent(mActivity, ZxingActivity.class);
                intent.putExtra("content", "签到");
                // The scanner receives patrolDetailsId as an int, parsed from the same string
                // extra that the details request uses.
                intent.putExtra("patrolDetailsId", Integer.parseInt(getIntent().getStringExtra("patrolDetailsId")));
                // On API 23 and later, when the camera permission is missing, it is requested with
                // EXTERNAL_STORAGE_REQ_CAMERA_CODE and this tap does not open the scanner. A later
                // tap, once the permission is granted, does open it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA},
                                EXTERNAL_STORAGE_REQ_CAMERA_CODE);
                    } else {
                        startActivity(intent);
                        // Finishing after the scanner starts removes this detail page from the
                        // back stack.
                        finish();
                    }
                } else {
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.rl_nosign_cruiser:
                if (object == null) {
                    break;
                }
                // When there are no unsigned spots, a toast is shown instead of opening the list.
                // The list page gets the id from the loaded object, not from the intent extra.
                if (object.getNoSignInCount() == 0) {
                    showToast("暂无未签到巡逻点");
                } else {
                    Intent intents = new Intent(mActivity, NoSignInSportActivity.class);
                    intents.putExtra("patrolDetailsId", object.getPatrolDetailsId());
                    startActivity(intents);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Request code used only for the camera permission request in onClick.
     */
    public static final int EXTERNAL_STORAGE_REQ_CAMERA_CODE = 10;

    /**
     * Filled in initData from the "menuChildList" serializable extra and used only there, to
     * decide whether the sign-in bar is shown.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList;

}
