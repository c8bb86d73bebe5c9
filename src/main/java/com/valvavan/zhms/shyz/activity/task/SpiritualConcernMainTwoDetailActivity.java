/*
 * Fetches one order's details by the intent extra "mealOrderDetailsId" and shows them, with going
 * back as the only action. init registers the back listener and reveals the completion-time row
 * when a "switch" extra exists. It then starts the detail request and reads the stored user. The
 * reply fills the order number, time, name and age, the sex icon, phone, address, executor,
 * remarks and completion time.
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

@ContentView(R.layout.activity_spiritual_concern_detail)
public class SpiritualConcernMainTwoDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_spiritual_inspection)
    private FrameLayout fl_back_spiritual_inspection;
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
     * Parsed record from the last successful reply; it stays null until one arrives.
     */
    private SpiritualReassignmentObj.ObjectBean object;
    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        initData();
        loadDateForAppDetails();
        userLocalObj = ConstantParser.getUserLocalObj();
    }

    //获取详情
    private void loadDateForAppDetails() {

        // The dialog is shown here and closed in both callbacks, whichever way the request ends.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // If the extra is missing, -1 goes to the server as the id.
        HttpUtil.loadDateForAppDetails(getIntent().getIntExtra("mealOrderDetailsId", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {

                LoadingDialogUtils.closeLoadingDialog();
                Log.i("loadDateForAppDetails", responseInfo);
                String code = JSONParser.getStringFromJsonString("code", responseInfo);
                // Fields are filled only when the string code is "200"; otherwise the screen keeps
                // its layout text and shows nothing to the user.
                if ("200".equals(code)) {
                    SpiritualReassignmentObj spiritualReassignmentObj = JSONParser.JSON2Object(responseInfo, SpiritualReassignmentObj.class);
                    object = spiritualReassignmentObj.getObject();
                    tv_code.setText("单号：" + object.getCode());
                    tv_doortime.setText(object.getDoorTime());//时间

                    // Name, three spaces, age and 岁; an age of 80 ends in "   80岁".
                    tv_name_age.setText(object.getMealName() + "   " + object.getAge() + "岁");
                    // 0 chooses tb_b; every other value chooses tb_g.
                    if (object.getSex() == 0) {
                        iv_sex.setBackgroundResource(R.mipmap.tb_b);
                    } else {
                        iv_sex.setBackgroundResource(R.mipmap.tb_g);
                    }
                    tv_phone.setText(object.getPhone());
                    tv_address.setText(object.getAdress());//地址
                    tv_executorname.setText(object.getExecutorName());
                    tv_remarks.setText(object.getRemark());
                    // Written even if the completion row is still hidden, because visibility is
                    // decided only in initData.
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
        // Any non-null value, including an empty string, reveals the divider and the
        // completion-time row. Without the extra, they keep the visibility the layout gives them.
        if (getIntent().getStringExtra("switch") != null) {
            v_wanchen.setVisibility(View.VISIBLE);
            rl_wanchenshijian.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View views) {
        // Only the back frame has a listener, so this single case covers every click this class
        // receives.
        switch (views.getId()) {
            case R.id.fl_back_spiritual_inspection://返回
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }
}
