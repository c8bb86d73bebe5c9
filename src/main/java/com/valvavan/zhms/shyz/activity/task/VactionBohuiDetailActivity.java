/*
 * Loads one vacation request and its list of reviewers, then shows them on this screen. init
 * attaches the click listeners first. It sends a request only when a stored user exists. The
 * request uses the intent's "id" and the user's id. On a "200" reply the callback fills the text
 * fields, loads the photo with Glide and builds the reviewer RecyclerView, so until then the views
 * keep their layout text. The back frame finishes the screen, and the other button opens
 * VactionOrderActivity.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.VactionbohuiDetailAdapter;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.VactionAgreeDetailbohuiObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_vaction_bohui_detail)
public class VactionBohuiDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_agree)
    private FrameLayout fl_back_agree;
    @ViewInject(R.id.tv_victory_agree)
    private TextView tv_victory_agree;
    /**
     * Read in init. Its user id is parsed to an int for the detail request, and when it is null no
     * request is sent.
     */
    private UserLocalObj userLocalObj;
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
    @ViewInject(R.id.iv_photos)
    private ImageView iv_photos;
    @ViewInject(R.id.rc_vaction)
    private RecyclerView rc_vaction;


    @Override
    protected void init() {
        // Listeners are attached before the user check, so back and the order button work even
        // when no detail is loaded.
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if(userLocalObj!=null){
            vacationLoadOneDetailForApp();
        }
    }

    //驳回审批详情信息
    private void vacationLoadOneDetailForApp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // getIntExtra falls back to -1 when the caller put no "id", and that -1 is sent unchanged.
        HttpUtil.vacationLoadOneDetailForApp(getIntent().getIntExtra("id",-1), Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                // The dialog is closed first so it does not stay up when the code is not "200". In
                // that case nothing else on screen changes.
                LoadingDialogUtils.closeLoadingDialog();
               Log.i("LoadOneDetailbohui",json);
               String code= JSONParser.getStringFromJsonString("code",json);
               if ("200".equals(code)){
                   // The whole reply is parsed into VactionAgreeDetailbohuiObj, but only its
                   // object part is used below.
                   VactionAgreeDetailbohuiObj vactionAgreeDetailbohuiObj=JSONParser.JSON2Object(json,VactionAgreeDetailbohuiObj.class);
                   VactionAgreeDetailbohuiObj.ObjectBean object=vactionAgreeDetailbohuiObj.getObject();
                   tv_username.setText(object.getUserName());
                   tv_code.setText(object.getCode());
                   tv_vacationtypename.setText(object.getVacationTypeName());
                   tv_vacationdate.setText(object.getVacationDate());
                   tv_vacationtime.setText(object.getVacationTime());
                   tv_reason.setText(object.getReason());
                   // Glide loads the photos value into iv_photos. If that load fails it shows
                   // R.mipmap.ic_normal instead.
                   Glide.with(mActivity)
                           .load(object.getPhotos())
                           .error(R.mipmap.ic_normal)
                           .into(iv_photos);
                   List<VactionAgreeDetailbohuiObj.ObjectBean.ReviewUsersBean> reviewUsersBeans=object.getReviewUsers();
                   // Each reviewer's status is copied into its item type, so a reviewer with
                   // status 2 gets item type 2 before the list reaches the adapter. An empty list
                   // just gives no rows.
                   if (reviewUsersBeans.size()>0){
                       for (int i = 0; i <reviewUsersBeans.size() ; i++) {
                          int status= reviewUsersBeans.get(i).getStatus();
                          reviewUsersBeans.get(i).setMyItemType(status);
                       }
                   }
                   // A new adapter, layout manager and animator are set on every successful load,
                   // replacing any earlier ones.
                   VactionbohuiDetailAdapter vactionbohuiDetailAdapter=new VactionbohuiDetailAdapter(reviewUsersBeans);
                   rc_vaction.setLayoutManager(new LinearLayoutManager(mActivity));
                   rc_vaction.setAdapter(vactionbohuiDetailAdapter);
                   rc_vaction.setItemAnimator(new DefaultItemAnimator());
                   // Tells the RecyclerView that its own size does not change with the adapter
                   // contents.
                   rc_vaction.setHasFixedSize(true);

               }
            }

            @Override
            public void onFailure(String error) {
                // Failure only dismisses the loading dialog. No message is shown and the fields
                // keep their layout text.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });

    }

    private void initData() {
        fl_back_agree.setOnClickListener(this);
        tv_victory_agree.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_agree:
                finish();
                break;
            case R.id.tv_victory_agree:
                // Opens the vacation order list through the base class startAty helper.
                startAty(VactionOrderActivity.class);
                break;
        }
    }
}
