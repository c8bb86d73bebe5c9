/*
 * Shows one order's details, fetched by the id in the intent extra "mealOrderDetailsId", and lets
 * the user mark that order complete. init first wires the click listeners and may reveal the
 * completion-time row, then starts the detail request, then reads the stored user. The user is
 * read only when the complete button is pressed, so it is already set before any click can reach
 * orderComplete. The detail reply fills the text views and the sex icon. Pressing complete posts
 * the id, the remarks on screen and the user's id, and closes the screen on a 200 reply.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_spiritual_concern_detailwork)
public class SpiritualConcernMainTwo02DetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_spiritual_inspection)
    private FrameLayout fl_back_spiritual_inspection;
    @ViewInject(R.id.tv_wanchen)
    private TextView tv_wanchen;//完成
    @ViewInject(R.id.tv_code)
    private TextView tv_code;//单号
    @ViewInject(R.id.tv_doortime)
    private TextView tv_doortime;//时间
    @ViewInject(R.id.tv_name_age)
    private TextView tv_name_age;
    @ViewInject(R.id.iv_sex)
    private ImageView iv_sex;//性别
    @ViewInject(R.id.tv_address)
    private TextView tv_address;//地址
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;//电话
    @ViewInject(R.id.tv_executorname)
    private TextView tv_executorname;//执行人
    @ViewInject(R.id.tv_remarks)
    private TextView tv_remarks;//备注
    @ViewInject(R.id.v_wanchen)
    private View v_wanchen;
    @ViewInject(R.id.tv_wanchen_time)
    private TextView tv_wanchen_time;
    @ViewInject(R.id.rl_wanchenshijian)
    private RelativeLayout rl_wanchenshijian;

    /**
     * Parsed record from the last successful detail reply; it stays null until one arrives and is
     * only written in this class.
     */
    private SpiritualReassignmentObj.ObjectBean object;
    /**
     * Stored user record; orderComplete takes its user id from here.
     */
    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        initData();
        loadDateForAppDetails();
        // Assigned after the request is started; the detail callback does not read it, only
        // orderComplete does.
        userLocalObj = ConstantParser.getUserLocalObj();
    }

    //获取详情
    private void loadDateForAppDetails() {

        // Both onSuccess and onFailure close the dialog, so every finished request dismisses it.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // If the intent has no such extra, -1 is sent as the id.
        HttpUtil.loadDateForAppDetails(getIntent().getIntExtra("mealOrderDetailsId", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {

                LoadingDialogUtils.closeLoadingDialog();
                Log.i("loadDateForAppDetails", responseInfo);
                String code = JSONParser.getStringFromJsonString("code", responseInfo);
                // The code is compared as a string. Any other value, or no code at all, leaves the
                // views as the layout set them and shows no message.
                if ("200".equals(code)) {
                    SpiritualReassignmentObj spiritualReassignmentObj = JSONParser.JSON2Object(responseInfo, SpiritualReassignmentObj.class);
                    object = spiritualReassignmentObj.getObject();
                    tv_code.setText("单号：" + object.getCode());
                    tv_doortime.setText(object.getDoorTime());//时间

                    // Joins the name, three spaces, the age and 岁; an age of 80 ends the text with
                    // "   80岁".
                    tv_name_age.setText(object.getMealName() + "   " + object.getAge() + "岁");
                    // A sex of 0 picks tb_b; any other value, such as 1 or 2, picks tb_g.
                    if (object.getSex() == 0) {
                        iv_sex.setBackgroundResource(R.mipmap.tb_b);
                    } else {
                        iv_sex.setBackgroundResource(R.mipmap.tb_g);
                    }
                    tv_phone.setText(object.getPhone());
                    tv_address.setText(object.getAdress());//地址
                    tv_executorname.setText(object.getExecutorName());
                    tv_remarks.setText(object.getRemark());
                    // Filled whether or not initData made the completion row visible.
                    tv_wanchen_time.setText(object.getCompleteDate());//完成时间
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void initData() {
        fl_back_spiritual_inspection.setOnClickListener(this);
        tv_wanchen.setOnClickListener(this);
        // Only the extra's presence is tested, so any non-null value, even an empty string, shows
        // the divider and the completion-time row. Without the extra, their visibility stays as
        // the layout defines it.
        if (getIntent().getStringExtra("switch") != null) {
            v_wanchen.setVisibility(View.VISIBLE);
            rl_wanchenshijian.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View views) {
        // Ids not listed here fall through and do nothing.
        switch (views.getId()) {
            case R.id.fl_back_spiritual_inspection://返回
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_wanchen://完成
                orderComplete();
                break;
        }
    }

    //订单完成
    private void orderComplete() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Sends the same id as the detail request, the trimmed text now in tv_remarks, an empty
        // string and the user id. The user id must parse as an int, or Integer.parseInt throws
        // NumberFormatException.
        HttpUtil.orderComplete(getIntent().getIntExtra("mealOrderDetailsId", -1), tv_remarks.getText().toString().trim(), "", Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("orderComplete", responseInfo);
                String code = JSONParser.getStringFromJsonString("code", responseInfo);
                // Only a 200 reply shows the server's msg and closes the screen. Any other reply
                // just closes the dialog and leaves the user here, where pressing complete sends
                // the request again.
                if ("200".equals(code)) {
                    showToast(JSONParser.getStringFromJsonString("msg", responseInfo));
                    ActivityTaskManeger.getInstance().closeActivity(mActivity);
                }
            }

            @Override
            public void onFailure(String error) {
                // The error text is dropped, so a network failure only dismisses the dialog.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }
}
