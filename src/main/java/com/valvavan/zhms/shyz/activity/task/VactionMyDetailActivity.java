/*
 * Shows one vacation request with its reviewers and lets the user withdraw it. init attaches the
 * click listeners. When a stored user exists, it loads the detail for the intent's "id" and fills
 * the text fields and a RecyclerView backed by VactionchehuiDetailAdapter. Tapping the withdraw
 * row opens a MakeSureDialog. Only that dialog's confirm callback calls vacationModify, which
 * sends the intent's "id" and "status" and closes the screen on a "200" reply. The two other views
 * close the screen or open VactionOrderActivity.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.VactionchehuiDetailAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.VactionAgreeDetailbohuiObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.MakeSureDialog;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_vaction_my_detail)
public class VactionMyDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_examine02)
    private FrameLayout fl_back_examine02;
    @ViewInject(R.id.tv_victory_examinemy)
    private TextView tv_victory_examinemy;
    @ViewInject(R.id.ll_cehuishengqing)
    private LinearLayout ll_cehuishengqing;
    @ViewInject(R.id.tv_username)
    private TextView tv_username;
    @ViewInject(R.id.tv_code)
    private TextView tv_code;
    @ViewInject(R.id.tv_vacationtypename)
    private TextView tv_vacationtypename;
    @ViewInject(R.id.tv_vacationdate)
    private TextView tv_vacationdate;
    @ViewInject(R.id.tv_vacationtime)
    private TextView tv_vacationtime;
    @ViewInject(R.id.tv_reason)
    private TextView tv_reason;
    @ViewInject(R.id.rc_vaction_chehui)
    private RecyclerView rc_vaction_chehui;

    private UserLocalObj userLocalObj;
    /**
     * Replaced by a fresh dialog each time the withdraw row is tapped.
     */
    private MakeSureDialog makeSureDialog;
    @Override
    protected void init() {
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        // Without a stored user nothing is loaded, because the request needs the user id parsed to
        // an int.
        if(userLocalObj!=null){
            vacationLoadOneDetailForApp();
        }
    }

    //撤回
    private void vacationModify() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Both extras fall back to -1 when absent, and those values are sent unchanged.
        HttpUtil.vacationModify(getIntent().getIntExtra("id",-1),getIntent().getIntExtra("status",-1), new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("vacationModify",json);
                String code=JSONParser.getStringFromJsonString("code",json);
                // Only a "200" code shows the server's msg as a toast and finishes the screen. Any
                // other code leaves it open with no message.
                if("200".equals(code)){
                    showToast(JSONParser.getStringFromJsonString("msg",json));
                    finish();
                }
            }

            @Override
            public void onFailure(String error) {
                // Failure only dismisses the loading dialog, and the screen stays as it was.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    //撤回驳回详情显示
    private void vacationLoadOneDetailForApp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Same detail request as the rejection detail screen: the intent "id" (default -1) and the
        // parsed user id.
        HttpUtil.vacationLoadOneDetailForApp(getIntent().getIntExtra("id",-1), Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("LoadOneDetailchehui",json);
               String code= JSONParser.getStringFromJsonString("code",json);
                if ("200".equals(code)){
                    VactionAgreeDetailbohuiObj vactionAgreeDetailbohuiObj=JSONParser.JSON2Object(json,VactionAgreeDetailbohuiObj.class);
                    VactionAgreeDetailbohuiObj.ObjectBean object= vactionAgreeDetailbohuiObj.getObject();
                    tv_username.setText(object.getUserName());
                    tv_code.setText(object.getCode());
                    tv_vacationtypename.setText(object.getVacationTypeName());
                    tv_vacationdate.setText(object.getVacationDate());
                    tv_vacationtime.setText(object.getVacationTime());
                    tv_reason.setText(object.getReason());
                    List<VactionAgreeDetailbohuiObj.ObjectBean.ReviewUsersBean> reviewUsersBeans=object.getReviewUsers();
                    // Reviewer status becomes the item type one to one, so status 1 gives item
                    // type 1, before the list is handed to the adapter.
                    if (reviewUsersBeans.size()>0){
                        for (int i = 0; i <reviewUsersBeans.size() ; i++) {
                           int status= reviewUsersBeans.get(i).getStatus();
                            reviewUsersBeans.get(i).setMyItemType(status);
                        }
                    }
                    // The adapter, layout manager and animator are set anew on each successful
                    // load.
                    VactionchehuiDetailAdapter vactionchehuiDetailAdapter=new VactionchehuiDetailAdapter(reviewUsersBeans);
                    rc_vaction_chehui.setLayoutManager(new LinearLayoutManager(mActivity));
                    rc_vaction_chehui.setAdapter(vactionchehuiDetailAdapter);
                    rc_vaction_chehui.setItemAnimator(new DefaultItemAnimator());
                    // Marks the RecyclerView's own size as independent of its contents.
                    rc_vaction_chehui.setHasFixedSize(true);


                }
            }

            @Override
            public void onFailure(String error) {
                // A failed load only closes the dialog, leaving the fields at their layout text.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void initData() {
        fl_back_examine02.setOnClickListener(this);
        // The withdraw row needs its listener, or the confirmation dialog can never be opened.
        ll_cehuishengqing.setOnClickListener(this);
        tv_victory_examinemy.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_examine02:
                // Closes this screen through ActivityTaskManeger rather than calling finish()
                // directly.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.ll_cehuishengqing:
                // Asks the user to confirm cancelling the application, with the
                // R.style.Dialog_Msg_two style.
                makeSureDialog = new MakeSureDialog(mActivity, R.style.Dialog_Msg_two, "确认撤销申请？");
                makeSureDialog.show();
                // The listener is set after show(). The withdraw request is sent only from the
                // confirm callback, never straight from the row tap.
                makeSureDialog.setTVLoadingListener(new MakeSureDialog.TVLoadingListener() {
                    @Override
                    public void onItemClick() {
                        vacationModify();
                    }
                });
                break;
            case R.id.tv_victory_examinemy:
                // Opens the vacation order list through the base class startAty helper.
                startAty(VactionOrderActivity.class);
                break;

        }
    }
}
