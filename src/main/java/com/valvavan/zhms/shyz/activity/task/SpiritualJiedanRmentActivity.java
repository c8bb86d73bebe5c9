/*
 * Shows one order's details by id and lets the current user take the order with a single button.
 * The detail load fills the order number, time, name and age, the sex icon, phone, address and
 * executor, with no remarks or completion time. Pressing the button while a stored user is present
 * sends the order id and the user's id. Whatever the reply, the server's msg appears as a toast,
 * and a 200 reply also closes the screen.
 */
package com.valvavan.zhms.shyz.activity.task;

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

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_spiritual_jiedan)
public class SpiritualJiedanRmentActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_spiritual_inspection)
    private FrameLayout fl_back_spiritual_inspection;
    @ViewInject(R.id.tv_gaipai_jiedan)
    private TextView tv_gaipai_jiedan;//改派并接单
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

    /**
     * Parsed record from the last successful detail reply; it is null before then.
     */
    private SpiritualReassignmentObj.ObjectBean object;
    /**
     * Stored user, read in init; the button only sends the request when this is non-null.
     */
    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        initData();
        loadDateForAppDetails();
        // Read after the request starts; only the click path uses it.
        userLocalObj = ConstantParser.getUserLocalObj();
    }

    //获取详情
    private void loadDateForAppDetails() {

        // Closed in both onSuccess and onFailure.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Sends -1 as the id when the intent has no "mealOrderDetailsId" extra.
        HttpUtil.loadDateForAppDetails(getIntent().getIntExtra("mealOrderDetailsId", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {

                LoadingDialogUtils.closeLoadingDialog();
                Log.i("loadDateForAppDetails", responseInfo);
                String code = JSONParser.getStringFromJsonString("code", responseInfo);
                // Only the string "200" fills the views; any other code leaves them as laid out.
                if ("200".equals(code)) {
                    SpiritualReassignmentObj spiritualReassignmentObj = JSONParser.JSON2Object(responseInfo, SpiritualReassignmentObj.class);
                    object = spiritualReassignmentObj.getObject();
                    tv_code.setText("单号：" + object.getCode());
                    tv_doortime.setText(object.getDoorTime());//时间

                    tv_name_age.setText(object.getMealName() + "   " + object.getAge() + "岁");
                    // 0 selects tb_b; any other value selects tb_g.
                    if (object.getSex() == 0) {
                        iv_sex.setBackgroundResource(R.mipmap.tb_b);
                    } else {
                        iv_sex.setBackgroundResource(R.mipmap.tb_g);
                    }
                    tv_phone.setText(object.getPhone());
                    tv_address.setText(object.getAdress());//地址
                    tv_executorname.setText(object.getExecutorName());
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    //按单接单
    private void detailDispatchReceipt() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Sends the same order id and the user id, which must parse as an int or Integer.parseInt
        // throws NumberFormatException.
        HttpUtil.detailDispatchReceipt(getIntent().getIntExtra("mealOrderDetailsId", -1), Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("dispatchReceipt", responseInfo);
                String code = JSONParser.getStringFromJsonString("code", responseInfo);
                // A 200 reply requests the close first, and the toast below is still shown
                // afterwards.
                if ("200".equals(code)) {
                    ActivityTaskManeger.getInstance().closeActivity(mActivity);
                }
                // Shown for every reply, so on a non-200 code the server's msg is the only
                // feedback and the screen stays open for another try.
                showToast(JSONParser.getStringFromJsonString("msg", responseInfo));
            }

            @Override
            public void onFailure(String error) {
                // On a network failure the error is dropped and only the dialog closes.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void initData() {
        fl_back_spiritual_inspection.setOnClickListener(this);
        tv_gaipai_jiedan.setOnClickListener(this);
    }

    @Override
    public void onClick(View views) {
        // Ids other than these two are ignored.
        switch (views.getId()) {
            case R.id.fl_back_spiritual_inspection://返回
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_gaipai_jiedan://改派并接单
                // If no stored user was found, pressing the button does nothing: no dialog appears
                // and no request is sent.
                if (userLocalObj != null) {
                    detailDispatchReceipt();
                }
                break;
        }
    }
}
