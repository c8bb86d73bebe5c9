/*
 * Shows one review item, fetched by the "informationReviewId" intent extra, and lets the user act
 * on it with two buttons. init wires the click listeners and starts the asynchronous detail
 * request; its success callback fills object, renders the shared fields, then uses whichever of
 * the "guanggao", "wenquandiaocha" or "zhiyuanzhe" extras is present to choose which rows stay
 * visible and which type value applies. onClick reads object and type, so the buttons only act
 * after that callback has run. The tv_tongguo path either opens ExaminationApprovalOrderActivity
 * or shows a dialog whose "finished" choice posts the approval through inforeleaseAdopt.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.ExaminationApprovalItemAdapter;
import com.valvavan.zhms.shyz.adapter.ExaminationApprovalItemOrderAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.ExaminationApprovalDetailObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.WebViewClientUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.ExaminationApprovalShelveNewDialog;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_examination_approval_detail)
public class ExaminationApprovalDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.iv_show_img)
    private ImageView iv_show_img;
    /**
     * Loaded detail, null until the detail request returns code "200"; onClick checks it, and
     * every button action except back reads from it.
     */
    private ExaminationApprovalDetailObj.ObjectBean object;
    @ViewInject(R.id.fl_back_equipment_task)
    private FrameLayout fl_back_equipment_task;
    @ViewInject(R.id.tv_typename)
    private TextView tv_typename;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;
    @ViewInject(R.id.tv_createdate)
    private TextView tv_createdate;
    @ViewInject(R.id.rv_propertys)
    private RecyclerView rv_propertys;
    @ViewInject(R.id.wv_content)
    private WebView wv_content;
    @ViewInject(R.id.rv_reviewusers)
    private RecyclerView rv_reviewusers;
    @ViewInject(R.id.rl_guanggao_details)
    private RelativeLayout rl_guanggao_details;
    @ViewInject(R.id.rl_top)
    private RelativeLayout rl_top;
    @ViewInject(R.id.tv_bohui)
    private TextView tv_bohui;
    @ViewInject(R.id.tv_tongguo)
    private TextView tv_tongguo;
    @ViewInject(R.id.rl_popupnotification)
    private RelativeLayout rl_popupnotification;
    @ViewInject(R.id.tv_popupnotification)
    private TextView tv_popupnotification;
    @ViewInject(R.id.tv_top)
    private TextView tv_top;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.rl_guanggao_stoptime)
    private RelativeLayout rl_guanggao_stoptime;
    @ViewInject(R.id.tv_residenttime)
    private TextView tv_residenttime;
    @ViewInject(R.id.rl_guanggao_level)
    private RelativeLayout rl_guanggao_level;
    @ViewInject(R.id.tv_level)
    private TextView tv_level;
    @ViewInject(R.id.rl_gonggao_level)
    private RelativeLayout rl_gonggao_level;
    @ViewInject(R.id.tv_level02)
    private TextView tv_level02;
    @ViewInject(R.id.rl_demand_persons)
    private RelativeLayout rl_demand_persons;
    @ViewInject(R.id.tv_demand_persons)
    private TextView tv_demand_persons;
    @ViewInject(R.id.rl_conditions)
    private RelativeLayout rl_conditions;
    @ViewInject(R.id.tv_conditions)
    private TextView tv_conditions;
    @ViewInject(R.id.rl_activity_time)
    private RelativeLayout rl_activity_time;
    @ViewInject(R.id.tv_activity_time)
    private TextView tv_activity_time;
    @ViewInject(R.id.rl_botton)
    private RelativeLayout rl_botton;
    @ViewInject(R.id.rl_jiezhi)
    private RelativeLayout rl_jiezhi;
    @ViewInject(R.id.tv_jiezhi)
    private TextView tv_jiezhi;

    /**
     * These six views have no content of their own here; the load callback hides them in groups,
     * and that is the only place their visibility changes.
     */
    @ViewInject(R.id.v_gonggao_01)
    private View v_gonggao_01;
    @ViewInject(R.id.v_gonggao_02)
    private View v_gonggao_02;
    @ViewInject(R.id.v_gonggao_03)
    private View v_gonggao_03;
    @ViewInject(R.id.v_guanggao_01)
    private View v_guanggao_01;
    @ViewInject(R.id.v_guanggao_02)
    private View v_guanggao_02;
    @ViewInject(R.id.v_guanggao_03)
    private View v_guanggao_03;

    /**
     * Stays -1 until the detail request succeeds, then becomes 1 to 4 depending on the branch
     * taken. It is sent as the "type" extra to the order screen; the buttons do nothing before
     * loading finishes.
     */
    int type=-1;
    /**
     * Listeners are attached before the request starts, but the request is asynchronous, so a
     * click can arrive before object is set; onClick's null check covers that window.
     */
    @Override
    protected void init() {
        initData();
        inforeleaseLoadDateForApp();
    }

    /**
     * Only the presence of the "finished" extra matters, not its value. The "zhiyuanzhe" branch of
     * the load callback later hides rl_botton anyway, whatever this step chose.
     */
    private void initData() {
        fl_back_equipment_task.setOnClickListener(this);
        tv_bohui.setOnClickListener(this);
        tv_tongguo.setOnClickListener(this);
        if(getIntent().getStringExtra("finished")!=null){
            rl_botton.setVisibility(View.GONE);
        }else{
            rl_botton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Before loading succeeds, or after it fails, tv_bohui and tv_tongguo are ignored so none
        // of the cases below can dereference a null object; back still closes the screen.
        if (object == null && v.getId() != R.id.fl_back_equipment_task) {
            return;
        }
        switch (v.getId()){
            case R.id.fl_back_equipment_task:
                finish();
                break;
            case R.id.tv_bohui:
                // The reject screen gets the id taken from the loaded object, while the order
                // screen below reuses the id from this activity's own intent.
                Intent bohuiintent = new Intent(mActivity, ExaminationApprovalBohuiActivity.class);
                bohuiintent.putExtra("informationReviewId",object.getInformationReviewId());
                startActivity(bohuiintent);
                break;
            case R.id.tv_tongguo:
                // Tagging 1 goes straight to the order screen, tagging 2 asks first through the
                // dialog, and any other value makes the button do nothing.
                if(object.getTagging()==1){
                    Intent intent = new Intent(mActivity, ExaminationApprovalOrderActivity.class);
                    // type is 1 to 4 here because object is non-null only after the load callback
                    // has run one of its four branches.
                    intent.putExtra("type",type);
                    intent.putExtra("informationReviewId",getIntent().getStringExtra("informationReviewId"));
                    startActivity(intent);

                }else if(object.getTagging()==2){
                    ExaminationApprovalShelveNewDialog examinationApprovalShelveNewDialog = new ExaminationApprovalShelveNewDialog(mActivity,mActivity,R.style.Dialog_Msg_two);
                    examinationApprovalShelveNewDialog.show();
                    // The listener is attached after show(); both choices are acted on only when
                    // the user taps them, so the order does not matter here.
                    examinationApprovalShelveNewDialog.onClickedItem(new ExaminationApprovalShelveNewDialog.OnDailogClickListener() {
                        @Override
                        public void finished() {
                            // Approves directly without choosing a next reviewer; on success this
                            // screen is closed.
                            inforeleaseAdopt();
                        }

                        @Override
                        public void chooseNextMan() {
                            Intent intent = new Intent(mActivity, ExaminationApprovalOrderActivity.class);
                            intent.putExtra("type",type);
                            intent.putExtra("informationReviewId",getIntent().getStringExtra("informationReviewId"));
                            startActivity(intent);
                        }
                    });
                }

                break;
        }

    }
    /**
     * Approves the item. The loading dialog is closed in both callbacks. On code "200" the
     * server's msg is shown and this screen closes; any other code or a failed request shows a
     * message and leaves the screen open.
     */
    private void inforeleaseAdopt() {

        // The dialog is shown before the request and closed first in each callback, so it cannot
        // stay up after a response or a failure.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.inforeleaseAdopt(object.getInformationReviewId(), new HttpCallBack() {
            @Override
            public void onSuccess(String results) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("inforeleaseAdopt",results);
                String code = JSONParser.getStringFromJsonString("code", results);

                // The constant is on the left, so a missing "code" (null) simply fails the test
                // instead of throwing.
                if ("200".equals(code)) {
                    showToast(JSONParser.getStringFromJsonString("msg", results));
                    // Closed through ActivityTaskManeger instead of finish(); with a non-"200"
                    // code nothing happens at all and the screen stays open.
                    ActivityTaskManeger.getInstance().closeActivity(mActivity);
                }
            }

            @Override
            public void onFailure(String results) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast("操作失败，请重试");
            }
        });
    }

    /**
     * Fetches and renders the detail. A failed request shows a message, the layout keeps its
     * inflated defaults and object stays null.
     */
    private void inforeleaseLoadDateForApp() {
        // The id comes from the intent each time, so the same extra drives this load, the order
        // screen and the dialog path.
        HttpUtil.inforeleaseLoadDateForApp(getIntent().getStringExtra("informationReviewId"), new HttpCallBack() {
            @Override
            public void onSuccess(String results) {
                Log.i("inforeleaseLoad",results);
                String code = JSONParser.getStringFromJsonString("code", results);

                // A non-"200" code is silently ignored: no toast, object stays null and the
                // buttons remain inert.
                if ("200".equals(code)) {
                    ExaminationApprovalDetailObj informationReviewDetailObj = JSONParser.JSON2Object(results, ExaminationApprovalDetailObj.class);
                    object = informationReviewDetailObj.getObject();
                    tv_typename.setText(object.getTypeName());
                    // Status 1, 2 and 3 map to three fixed labels; any other value leaves whatever
                    // text the layout inflated.
                    if(object.getStatus()==1){
                        tv_status.setText("审核中");
                    }else if(object.getStatus()==2){
                        tv_status.setText("审核通过");
                    }else if(object.getStatus()==3){
                        tv_status.setText("驳回");
                    }

                    tv_name.setText(object.getName());
                    tv_phone.setText(object.getPhone());
                    tv_createdate.setText(object.getCreateDate());

                    List<ExaminationApprovalDetailObj.ObjectBean.PropertysBean> propertys = object.getPropertys();
                    // Properties are laid out as a horizontal strip; setNewData hands the parsed
                    // list to the adapter as is.
                    ExaminationApprovalItemAdapter adapter = new ExaminationApprovalItemAdapter(R.layout.examination_approval_item);
                    LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                    manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    rv_propertys.setLayoutManager(manager);
                    rv_propertys.setAdapter(adapter);
                    adapter.setNewData(propertys);

                    // JavaScript is off, images load automatically, and zoom is on together with
                    // the built-in controls, which need zoom support enabled to work.
                    wv_content.getSettings().setJavaScriptEnabled(false);
                    wv_content.getSettings().setLoadsImagesAutomatically(true);
                    wv_content.setWebViewClient(new WebViewClientUtils());
                    wv_content.getSettings().setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
                    wv_content.getSettings().setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
                    // HTML content goes to the WebView, anything else is treated as an image URL
                    if(object.getContent()!=null){
                        // A body such as "<p>Notice</p>" contains "</p>" and is rendered as HTML;
                        // a body without it, such as a bare image address, hides the WebView and
                        // is loaded into iv_show_img instead. A null body skips both.
                        if(object.getContent().contains("</p>")){
                                wv_content.loadDataWithBaseURL(null, object.getContent(),"text/html", "UTF-8", null);

                        }else{
                            iv_show_img.setVisibility(View.VISIBLE);
                            wv_content.setVisibility(View.GONE);
                            // Glide.with(mActivity) ties the image request to this activity's
                            // lifecycle, so it is dropped if the screen closes first.
                            Glide.with(mActivity).load(object.getContent()).into(iv_show_img);
                        }
                    }
                    // The extras are checked in order and only their presence counts; if an intent
                    // carried both "guanggao" and "zhiyuanzhe", only the "guanggao" branch would
                    // run.
                    if(getIntent().getStringExtra("guanggao")!=null){
                        tv_title.setText(object.getTitle());
                        tv_residenttime.setText(object.getResidentTime());
                        tv_level02.setText(object.getLevel());

                        v_gonggao_01.setVisibility(View.GONE);
                        v_gonggao_02.setVisibility(View.GONE);
                        v_gonggao_03.setVisibility(View.GONE);
                        v_guanggao_03.setVisibility(View.GONE);

                        rl_gonggao_level.setVisibility(View.GONE);
                        rl_popupnotification.setVisibility(View.GONE);
                        rl_top.setVisibility(View.GONE);

                        // Type 2 is what the order screen receives for this kind of item.
                        type=2;
                    }else if(getIntent().getStringExtra("wenquandiaocha")!=null){
                        v_gonggao_01.setVisibility(View.GONE);
                        v_gonggao_02.setVisibility(View.GONE);
                        v_gonggao_03.setVisibility(View.GONE);
                        v_guanggao_03.setVisibility(View.GONE);

                        rl_gonggao_level.setVisibility(View.GONE);
                        rl_popupnotification.setVisibility(View.GONE);
                        rl_top.setVisibility(View.GONE);

                        rl_guanggao_details.setVisibility(View.GONE);
                        rl_guanggao_stoptime.setVisibility(View.GONE);
                        rl_guanggao_level.setVisibility(View.GONE);
                        v_guanggao_01.setVisibility(View.GONE);
                        v_guanggao_02.setVisibility(View.GONE);
                        v_guanggao_03.setVisibility(View.GONE);
                        type=3;
                    }else if(getIntent().getStringExtra("zhiyuanzhe")!=null){
                        rl_demand_persons.setVisibility(View.VISIBLE);
                        rl_conditions.setVisibility(View.VISIBLE);
                        rl_activity_time.setVisibility(View.VISIBLE);
                        tv_activity_time.setText(object.getActivityTime());
                        tv_conditions.setText(object.getConditions());
                        // The count is turned into text with String.valueOf before being set.
                        tv_demand_persons.setText(String.valueOf(object.getDemandPersons()));
                        rl_guanggao_details.setVisibility(View.GONE);
                        v_guanggao_01.setVisibility(View.GONE);
                        rl_gonggao_level.setVisibility(View.GONE);
                        rl_popupnotification.setVisibility(View.GONE);
                        rl_top.setVisibility(View.GONE);

                        rl_guanggao_stoptime.setVisibility(View.GONE);
                        rl_guanggao_level.setVisibility(View.GONE);

                        v_guanggao_02.setVisibility(View.GONE);
                        v_gonggao_01.setVisibility(View.GONE);
                        v_gonggao_02.setVisibility(View.GONE);
                        v_gonggao_03.setVisibility(View.GONE);

                        // Only importantNews 1 brings back the level and popup rows, with a fixed
                        // label, plus the deadline row; any other value leaves them hidden as just
                        // set.
                        if(object.getImportantNews()==1){
                            rl_gonggao_level.setVisibility(View.VISIBLE);
                            rl_popupnotification.setVisibility(View.VISIBLE);
                            tv_level.setText("紧急通知");
                            rl_jiezhi.setVisibility(View.VISIBLE);
                            tv_jiezhi.setText(object.getDeadline());
                        }
                        type=4;
                        rl_botton.setVisibility(View.GONE);
                    }else{
                        // Fallback branch: the body is loaded as HTML here unconditionally, so
                        // HTML content is loaded a second time and non-HTML content is also sent
                        // to the WebView even though it was hidden above.
                        wv_content.loadDataWithBaseURL(null, object.getContent(),"text/html", "UTF-8", null);
                        rl_guanggao_details.setVisibility(View.GONE);
                        rl_guanggao_stoptime.setVisibility(View.GONE);
                        rl_guanggao_level.setVisibility(View.GONE);
                        v_guanggao_01.setVisibility(View.GONE);
                        v_guanggao_02.setVisibility(View.GONE);
                        v_guanggao_03.setVisibility(View.GONE);
                        rl_gonggao_level.setVisibility(View.GONE);
                        rl_popupnotification.setVisibility(View.GONE);
                        // tv_level first gets the server level, but importantNews 1 overwrites it
                        // with a fixed label and re-shows the two rows hidden just above.
                        tv_level.setText(object.getLevel());
                        tv_popupnotification.setText(object.getPopUpNotification());
                        tv_top.setText(object.getTop());
                        if(object.getImportantNews()==1){
                            rl_gonggao_level.setVisibility(View.VISIBLE);
                            rl_popupnotification.setVisibility(View.VISIBLE);
                            tv_level.setText("紧急通知");
                        }
                        type=1;
                    }
                    List<ExaminationApprovalDetailObj.ObjectBean.ReviewUsersBean> reviewUsers = object.getReviewUsers();
                    // The adapter is given the list's size at construction as well as the list
                    // itself through setNewData, so both come from the same response.
                    ExaminationApprovalItemOrderAdapter shenheAdapter = new ExaminationApprovalItemOrderAdapter(R.layout.examination_approval_item02,reviewUsers.size());
                    rv_reviewusers.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_reviewusers.setAdapter(shenheAdapter);
                    shenheAdapter.setNewData(reviewUsers);
                }
            }

            @Override
            public void onFailure(String results) {
                // On failure only a toast is shown; object stays null, type stays -1 and the
                // layout keeps its inflated defaults.
                showToast("加载失败，请重试");
            }
        });
    }

}
