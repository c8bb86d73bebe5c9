/*
 * Shows the repair price list for the stored user's property in a RecyclerView and builds a
 * date-and-time picker dialog that slides up from the bottom. The list loads when the fragment is
 * visible to the user. That happens either in onActivityCreated, if the visibility hint came
 * before the view existed, or in setUserVisibleHint, if it came after. The user comes from
 * ConstantParser each time, and no request is sent while it is null. Picking a time opens
 * CruiserPaidanActivity with the formatted time and patrolDetailsId as extras.
 */
package com.valvavan.zhms.shyz.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.CruiserPaidanActivity;
import com.valvavan.zhms.shyz.adapter.TaskJiageAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.JiageObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_cruiser_main_one)
public class WXBJFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.rv_cruisermainone)
    private RecyclerView rv_cruisermainone;

    private TaskJiageAdapter taskJiageAdapter;

    private TimePickerView pvTime;
    /**
     * Sent as the "mealOrderDetailsId" extra when a time is picked.
     */
    private int patrolDetailsId;

    /**
     * Re-read from ConstantParser before each load, because the stored user can change between
     * showings.
     */
    private UserLocalObj userLocalObj;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After this returns, rv_cruisermainone is bound, so it can be used from onActivityCreated
        // on.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is attached, so a hint that arrives earlier does
        // nothing here; onActivityCreated handles that case with getUserVisibleHint().
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                jiageHrrp();
            }

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void jiageHrrp() {
        // propertyId is stored as text and parsed here; a non-numeric value throws
        // NumberFormatException before any request is sent.
        HttpUtil.loadAllJiageList(Integer.parseInt(userLocalObj.getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.printJson(SimpleClickListener.TAG, "维修报价表", result);

                // Only a "200" code counts as success; any other code leaves the current list as
                // it is, with no message.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))){
                    JiageObj jiageObj = JSONParser.JSON2Object(result, JiageObj.class);
                    // Each successful reply builds a new adapter and layout manager, which replace
                    // the ones from any earlier load.
                    taskJiageAdapter = new TaskJiageAdapter(R.layout.activity_task_score_item01);
                    rv_cruisermainone.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_cruisermainone.setAdapter(taskJiageAdapter);
                    // The parsed rows become the adapter's whole data set.
                    taskJiageAdapter.setNewData(jiageObj.getRows());
                }
            }

            @Override
            public void onFailure(String result) {
                // On failure the previous list stays on screen and a toast is shown.
                LogUtil.showError();
                showToast("加载失败，请重试");
            }
        });
    }



    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initData();

        initEvent();

        // This covers the first page of a pager, whose visibility hint is already true before the
        // view exists.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                jiageHrrp();
            }
        }
        // The picker is only built here; it is created once per activity creation and holds
        // mActivity as its context.
        initTimePicker();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            default:
                break;
        }
    }

    private void initEvent() {

    }

    private void initData() {

    }


    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // Two separate instances are used, so that setting startDate does not change selectedDate.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
         int year = selectedDate.get(Calendar.YEAR);
         int month = selectedDate.get(Calendar.MONTH);
         int day = selectedDate.get(Calendar.DAY_OF_MONTH);
         int day_of_week = selectedDate.get(Calendar.DAY_OF_WEEK);
         int hour = selectedDate.get(Calendar.HOUR_OF_DAY);
         int minit = selectedDate.get(Calendar.MINUTE);
         int second = selectedDate.get(Calendar.SECOND);
        // Copying the current fields to the second makes the earliest selectable time "now", so
        // past times cannot be picked.
        startDate.set(year,month,day,hour,minit,second);
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so 2 here means March.
        endDate.set(2069, 2, 28, 12, 50, 59);

        //时间选择器
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // getTime turns the chosen Date into the "nextTime" text extra before the activity
                // starts.
                Intent intent = new Intent(mActivity, CruiserPaidanActivity.class);
                    intent.putExtra("nextTime",getTime(date));
                    intent.putExtra("mealOrderDetailsId",patrolDetailsId);
                    startActivity(intent);

            }
        })
                .setRangDate(startDate,endDate)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})//分别对应年月日时分秒
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5) //若设置偶数，会被系统+1变为奇数，如设置6，则最终显示7条
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();


        // The dialog container is stretched to full width with no side margins and pinned to the
        // bottom, so the picker fills the lower edge.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            // The window can be null, so the animation, gravity and dim level are set only when it
            // exists.
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // A dim amount of 0.3 darkens what lies behind the dialog lightly; 0 would not
                // darken it and 1 would make it fully dark.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // The HH pattern uses a 24-hour clock, so 2:05 pm becomes "14:05:00" in the time part; the
        // device's default time zone applies.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

}
