/*
 * Requests the records for one building id through HttpUtil, then fills a unit-name label and a
 * RecyclerView from the parsed BaozhiqiObj, switching between a list panel and an empty
 * placeholder. The id comes from the constructor and travels through the saved-instance Bundle
 * under "buildingId". It is restored in onActivityCreated before any request made there. Loading
 * starts from three places: a visible hint once the view is shown, onActivityCreated when the hint
 * was already set, and every onResume. The fragment also builds a bottom-anchored date-time picker
 * dialog that formats the chosen moment and passes it, with patrolDetailsId, to
 * CruiserPaidanActivity.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.CruiserPaidanActivity;
import com.valvavan.zhms.shyz.adapter.ZhibaoAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.BaozhiqiObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_baozhiqi)
public class BaozhiqiFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Stays 0 when the no-argument constructor is used; a saved Bundle then supplies the value in
     * onActivityCreated.
     */
    private int buildingId = 0;
    @ViewInject(R.id.rv_cruisermainone)
    private RecyclerView rv_cruisermainone;
    @ViewInject(R.id.tv_unitname)
    private TextView tv_unitname;
    @ViewInject(R.id.ll_empty)
    private LinearLayout ll_empty;
    @ViewInject(R.id.rl_have_message)
    private RelativeLayout rl_have_message;

    private TimePickerView pvTime;
    private int patrolDetailsId;
    private UserLocalObj userLocalObj;

    /**
     * Android re-creates fragments through the no-argument constructor, which is why buildingId is
     * also written to the Bundle.
     */
    public BaozhiqiFragment() {
    }

    /**
     * buildingId is the only source of the request key. It is set at construction and kept
     * across a re-creation.
     */
    public BaozhiqiFragment(int buildingId) {
        this.buildingId = buildingId;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in onActivityCreated, or a re-created fragment would
        // request building 0.
        outState.putInt("buildingId", buildingId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the fragment is added and its view attached, so an early hint
        // does nothing here and onActivityCreated performs the load instead. The user object is
        // only checked for null; the request itself uses just buildingId.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                loadByBuildingId();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume without the hint or user check, so the list is refreshed each time
        // the fragment returns to the foreground. It can follow a load already started in
        // onActivityCreated.
        loadByBuildingId();
    }

    private void loadByBuildingId() {
        // buildingId is sent as a decimal string, so 0 becomes "0".
        HttpUtil.loadByBuildingId(String.valueOf(buildingId), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("loadByBuildingId", result);
                // The code field is compared as a string; "200".equals gives false rather than
                // throwing when the field is missing, and any other code leaves the previous list
                // and label on screen.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    BaozhiqiObj baozhiqiObj = JSONParser.JSON2Object(result, BaozhiqiObj.class);
                    List<BaozhiqiObj.ObjectBean.WarrantyDetailedsBean> warrantyDetaileds = baozhiqiObj.getObject().getWarrantyDetaileds();
                    tv_unitname.setText(baozhiqiObj.getObject().getUnitName());
                    // A new adapter and layout manager are attached on every successful response,
                    // replacing whatever list was shown before.
                    ZhibaoAdapter zhibaoAdapter = new ZhibaoAdapter(R.layout.zhi_bao_item);
                    rv_cruisermainone.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_cruisermainone.setAdapter(zhibaoAdapter);
                    zhibaoAdapter.setNewData(warrantyDetaileds);
                    // An empty record list hides the list panel and shows ll_empty; one or more
                    // records do the opposite.
                    if (warrantyDetaileds.size() > 0) {
                        rl_have_message.setVisibility(View.VISIBLE);
                        ll_empty.setVisibility(View.GONE);
                    } else {
                        rl_have_message.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(String result) {
                showToast("加载失败，请重试");
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // Restoring before the load below makes the first request use the saved id rather than
            // the default of 0.
            buildingId = savedInstanceState.getInt("buildingId", buildingId);
        }
        initData();
        initEvent();
        // Covers a hint set before the view existed, when setUserVisibleHint skipped the load
        // because isVisible() was false.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                loadByBuildingId();
            }
        }
        initTimePicker();
    }

    private void initEvent() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    private void initData() {
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();//时间选择器开始时间
        // Reading the current fields and setting them back leaves startDate at the present moment,
        // so the picker's range begins now.
        int intYear = startDate.get(Calendar.YEAR);
        int intMonth = startDate.get(Calendar.MONTH);
        int intDay = startDate.get(Calendar.DAY_OF_MONTH);
        int intDay1 = startDate.get(Calendar.DATE);
        int intDay2 = startDate.get(Calendar.DAY_OF_WEEK);
        int intHour = startDate.get(Calendar.HOUR_OF_DAY);
        int intMinute = startDate.get(Calendar.MINUTE);
        int intSecond = startDate.get(Calendar.SECOND);
        startDate.set(intYear, intMonth, intDay1, intHour, intMinute, intSecond);
        Calendar endDate = Calendar.getInstance();//时间选择器结束时间
        // Calendar months are zero-based, so this month argument counts January as 0.
        endDate.set(2069, 2, 28, 12, 50, 59);

        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Each confirmed selection opens CruiserPaidanActivity with the formatted time as
                // "nextTime" and patrolDetailsId as "mealOrderDetailsId".
                Intent intent = new Intent(mActivity, CruiserPaidanActivity.class);
                intent.putExtra("nextTime", getTime(date));
                intent.putExtra("mealOrderDetailsId", patrolDetailsId);
                startActivity(intent);
            }
        }).
                setRangDate(startDate, endDate)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {//监听选中项变化事件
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
        // The dialog and its window are null-checked before styling; the container is stretched to
        // full width with zero side margins and anchored to the bottom.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                window.setDimAmount(0.3f);//设置灰度
            }
        }
    }

    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // HH is the 24-hour field, so 3 pm is written as 15; the pattern uses the device's default
        // locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

}
