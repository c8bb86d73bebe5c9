/*
 * Shows the details of one order whose id arrives as the mealOrderDetailsId intent extra, and lets
 * the user pick a time to send with that order's id to AssignedRepairOrderActivity. init wires the
 * clicks, starts the detail request, reads the local user and builds the time picker. The request
 * runs asynchronously, so object stays null and the views keep their layout text until onSuccess
 * fills them. Tapping tv_paidianle copies the loaded order id and opens the picker, and confirming
 * a time starts the next screen. A non-null "switch" extra reveals the completion-time row.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_spiritual_concern_detail01)
public class SpiritualConcernMainOneDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Order loaded by loadDateForAppDetails. It stays null until a response with code 200 arrives,
     * and the tv_paidianle click does nothing while it is null.
     */
    private SpiritualReassignmentObj.ObjectBean object;
    @ViewInject(R.id.fl_back_spiritual_inspection)
    private FrameLayout fl_back_spiritual_inspection;
    @ViewInject(R.id.tv_code)
    private TextView tv_code;
    @ViewInject(R.id.tv_doortime)
    private TextView tv_doortime;
    @ViewInject(R.id.iv_sex)
    private ImageView iv_sex;
    @ViewInject(R.id.tv_name_age)
    private TextView tv_name_age;
    @ViewInject(R.id.tv_phone)
    private TextView tv_phone;
    @ViewInject(R.id.tv_address)
    private TextView tv_address;
    @ViewInject(R.id.tv_taocanshuoming)
    private TextView tv_taocanshuoming;
    @ViewInject(R.id.tv_executorname)
    private TextView tv_executorname;
    @ViewInject(R.id.tv_remarks)
    private TextView tv_remarks;
    @ViewInject(R.id.tv_wanchen_time)
    private TextView tv_wanchen_time;
    @ViewInject(R.id.tv_paidianle)
    private TextView tv_paidianle;
    @ViewInject(R.id.rl_wanchenshijian)
    private RelativeLayout rl_wanchenshijian;

    @ViewInject(R.id.v_wanchen)
    private View v_wanchen;
    private UserLocalObj userLocalObj;
    private TimePickerView pvTime;
    /**
     * Order id captured from object when the picker is opened, and read later by the picker's
     * select callback.
     */
    private int mealOrderDetailsId;
    @Override
    protected void init() {
        initData();
        loadDateForAppDetails();
        userLocalObj = ConstantParser.getUserLocalObj();
        // Built once here so pvTime exists before any tap on tv_paidianle; that click still checks
        // it for null.
        initTimePicker();
    }

    private void loadDateForAppDetails() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // A missing extra sends -1 as the id. Both callbacks close the loading dialog shown just
        // above.
        HttpUtil.loadDateForAppDetails(getIntent().getIntExtra("mealOrderDetailsId",-1), new HttpCallBack() {
            @Override
            public void onSuccess(String datas) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("loadDateForAppDetails",datas);
                String code = JSONParser.getStringFromJsonString("code", datas);
                // Any other code, or a failure, leaves object null and the views at their layout
                // defaults.
                if ("200".equals(code)) {
                    SpiritualReassignmentObj spiritualReassignmentObj = JSONParser.JSON2Object(datas, SpiritualReassignmentObj.class);
                    object = spiritualReassignmentObj.getObject();
                    tv_code.setText("单号："+object.getCode());
                    tv_doortime.setText(object.getDoorTime());
                    tv_name_age.setText(object.getMealName()+"   "+object.getAge()+"岁");
                    // Sex 0 selects the tb_b image; any other value selects tb_g.
                    if(object.getSex()==0){
                        iv_sex.setBackgroundResource(R.mipmap.tb_b);
                    }else{
                        iv_sex.setBackgroundResource(R.mipmap.tb_g);
                    }
                    tv_phone.setText(object.getPhone());
                    tv_address.setText(object.getAdress());
                    tv_executorname.setText(object.getExecutorName());
                    tv_remarks.setText(object.getRemark());
                    tv_wanchen_time.setText(object.getCompleteDate());
                }
            }

            @Override
            public void onFailure(String msg) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void initData() {
        tv_taocanshuoming.setOnClickListener(this);
        fl_back_spiritual_inspection.setOnClickListener(this);
        tv_paidianle.setOnClickListener(this);
       String caozuozhuangtai= getIntent().getStringExtra("switch");
        // Only the presence of the extra matters, not its value; without it the completion row and
        // its divider keep their layout visibility.
        if(caozuozhuangtai!=null){
            v_wanchen.setVisibility(View.VISIBLE);
            rl_wanchenshijian.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
    switch (v.getId()){
        case R.id.tv_taocanshuoming:
            BottomOpenDoorDialog bottomOpenDoorDialog = new BottomOpenDoorDialog(this, mActivity, R.style.Dialog_Msg_two);
            bottomOpenDoorDialog.show();
            break;
        case R.id.fl_back_spiritual_inspection:
            ActivityTaskManeger.getInstance().closeActivity(mActivity);
            break;
        case R.id.tv_paidianle:
            if (object == null) {
                break;
            }
            // Reading the id at tap time ties the picker result to whichever order is loaded when
            // the picker opens.
            mealOrderDetailsId = object.getMealOrderDetailsId();
            if (pvTime != null) {
                pvTime.show(v);
            }
            break;
    }
    }
    /**
     * Builds a dialog-style picker limited to times from now up to a fixed end. It shows year,
     * month, day, hour and minute columns but no seconds, with five visible rows, doubled line
     * spacing and fading outer rows.
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        int mYear = startDate.get(Calendar.YEAR);
        int mMonth = startDate.get(Calendar.MONTH);//月
        int mDay = startDate.get(Calendar.DATE);//日
        int week = startDate.get(Calendar.DAY_OF_WEEK);//天
        int hour = startDate.get(Calendar.HOUR_OF_DAY);//时
        int minute = startDate.get(Calendar.MINUTE);
        int second = startDate.get(Calendar.SECOND);
        // Writes the calendar's current fields back into it, so the lower bound is the moment the
        // screen was initialised, not the moment the picker opens.
        startDate.set(mYear, mMonth, mDay, hour, minute, second);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 2, 28, 12, 50, 59);
        //时间选择器
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Each confirmed selection starts a new AssignedRepairOrderActivity, and this
                // activity is not closed.
                Intent intent = new Intent(mActivity, AssignedRepairOrderActivity.class);
                intent.putExtra("nextTime", getTime(date));
                intent.putExtra("mealOrderDetailsId",mealOrderDetailsId);
                startActivity(intent);
            }
        })
                .setRangDate(startDate, endDate)//设置允许选择的时间范围
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)

                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        // With isDialog(true) the picker has a Dialog; its content container is stretched to full
        // width with zero side margins and anchored at the bottom.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            // The window slides in with picker_view_slide_anim, sits at the bottom, and dims the
            // screen behind it by 0.3.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }
    /**
     * Formats the chosen date as yyyy-MM-dd HH:mm:ss in the device's default time zone; this
     * string becomes the nextTime extra.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
}
