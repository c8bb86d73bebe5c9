/*
 * Loads one meal order detail by the id passed in the intent, fills the order number, visit time,
 * name, age, sex icon, phone, address and executor views, and offers two reassign actions. The
 * detail object arrives asynchronously through HttpUtil, and the reassign button and
 * detailDispatch both read it, so they depend on a successful load first. detailDispatch posts the
 * order detail id, record id and visit time, and closes the screen when the server answers with
 * code 200.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.SpiritualReassignmentObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.BottomOpenDoorDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_spiritual_reassigment)
public class SpiritualReassignmentActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_spiritual_inspection)
    private FrameLayout fl_back_spiritual_inspection;
    @ViewInject(R.id.tv_code)
    private TextView tv_code;
    @ViewInject(R.id.tv_doortime)
    private TextView tv_doortime;
    @ViewInject(R.id.tv_gaipai)
    private TextView tv_gaipai;
    @ViewInject(R.id.tv_gaipai_taocan)
    private TextView tv_gaipai_taocan;
    @ViewInject(R.id.tv_name_age)
    private TextView tv_name_age;
    @ViewInject(R.id.tv_address)
    private TextView tv_address;
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;
    @ViewInject(R.id.iv_sex)
    private ImageView iv_sex;
    @ViewInject(R.id.tv_executorname)
    private TextView tv_executorname;


    /**
     * Set only after a load that returns code 200; it stays null before that or after any other
     * code, which the reassign button checks.
     */
    private SpiritualReassignmentObj.ObjectBean object;
    private UserLocalObj userLocalObj;


    @Override
    protected void init() {
        initData();
        // The request runs asynchronously, so userLocalObj is already read by the time the
        // callback fills the views.
        loadDateForAppDetails();
        userLocalObj = ConstantParser.getUserLocalObj();
    }

    private void loadDateForAppDetails() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // If the intent carries no "mealOrderDetailsId", -1 is sent to the server as the id.
        HttpUtil.loadDateForAppDetails(getIntent().getIntExtra("mealOrderDetailsId", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("loadDateForAppDetails", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                // The code is compared as a string; any value other than "200" leaves the views
                // empty and shows no message.
                if ("200".equals(code)) {
                    SpiritualReassignmentObj spiritualReassignmentObj = JSONParser.JSON2Object(result, SpiritualReassignmentObj.class);
                    object = spiritualReassignmentObj.getObject();
                    tv_code.setText("单号：" + object.getCode());
                    tv_doortime.setText(object.getDoorTime());
                    tv_name_age.setText(object.getMealName() + "   " + object.getAge() + "岁");
                    // Sex 0 selects one icon and every other value the second icon.
                    if (object.getSex() == 0) {
                        iv_sex.setBackgroundResource(R.mipmap.tb_b);
                    } else {
                        iv_sex.setBackgroundResource(R.mipmap.tb_g);
                    }
                    tv_phone.setText(object.getPhone());
                    tv_address.setText(object.getAdress());
                    tv_executorname.setText(object.getExecutorName());
                }
            }

            @Override
            public void onFailure(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast(result);
            }
        });

    }

    /**
     * Reads three fields from object, so it needs a loaded detail before it runs.
     */
    private void detailDispatch() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.detailDispatch(object.getMealOrderDetailsId(), object.getMealRecordId(), object.getDoorTime(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("detailDispatch", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                // The screen closes only on code 200, but the server's "msg" text is shown for
                // every code.
                if ("200".equals(code)) {
                    ActivityTaskManeger.getInstance().closeActivity(mActivity);
                }
                showToast(JSONParser.getStringFromJsonString("msg", result));
            }

            @Override
            public void onFailure(String result) {
                // Unlike the detail load, a failed dispatch only closes the loading dialog and
                // shows no message.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void initData() {
        fl_back_spiritual_inspection.setOnClickListener(this);
        tv_gaipai.setOnClickListener(this);
        tv_gaipai_taocan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_spiritual_inspection://关闭当前页面
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_gaipai://改派
                // Ignores taps until the detail has loaded, since the next screen needs its visit
                // time and id.
                if (object == null) {
                    break;
                }
                Intent intent = new Intent(mActivity, AssignedRepairOrderActivity.class);
                intent.putExtra("nextTime", object.getDoorTime());
                intent.putExtra("mealOrderDetailsId", object.getMealOrderDetailsId());
                startActivity(intent);
                break;
            case R.id.tv_gaipai_taocan://改派套餐
                // The dialog receives this activity as its click listener and as its context.
                new BottomOpenDoorDialog(this, mActivity, R.style.Dialog_Msg_two).show();
                break;

        }
    }

}
