/*
 * Loads the current user's meal order detail rows and shows them in a list whose buttons and row
 * taps open other screens. mealOrderDetails runs from setUserVisibleHint, onActivityCreated and
 * onResume whenever ConstantParser returns a user, and each successful response builds a new
 * adapter and rebinds the RecyclerView. A single time picker, built in onActivityCreated, is
 * shared by all rows. checkPaidan stores the tapped row's mealOrderDetailsId in a field and opens
 * the picker, and the picker's select callback later reads that field to start
 * AssignedRepairOrderActivity with the chosen time.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.AssignedRepairOrderActivity;
import com.valvavan.zhms.shyz.activity.task.SpiritualConcernMainOneDetailActivity;
import com.valvavan.zhms.shyz.activity.task.SpiritualReassignmentActivity;
import com.valvavan.zhms.shyz.adapter.SpiritualConcernMain01Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.SpiritualConcernMain01fmObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.PhoneListDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_spiritual_concern_main_one)
public class SpiritualConcernMain01Fragment extends BaseFragment implements View.OnClickListener {


    @ViewInject(R.id.rc_spritual_concernmain_one)
    private RecyclerView rc_spritual_concernmain_one;
    /**
     * Read again from ConstantParser before every load, so a change of logged-in user takes effect
     * on the next load.
     */
    private UserLocalObj userLocalObj;
    /**
     * Written by checkPaidan and read by the picker's select callback; it stays 0 until a
     * checkPaidan tap sets it, and a later tap overwrites it.
     */
    private int mealOrderDetailsId;
    /**
     * Null until onActivityCreated calls initTimePicker, which is why checkPaidan tests it before
     * showing.
     */
    private TimePickerView pvTime;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    /**
     * super is called last, so getUserVisibleHint inside this method still returns the previous
     * hint; loads that arrive before the view exists are left to onActivityCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
///注意这里不能单纯的用isVisibleToUser==true来判断，虽然isVisibleToUser是true，但是界面不一定是可见的。
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                mealOrderDetails();

            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    ///所有的Fragment都会执行到onActivityCreated,所以在onActivityCreated方法中不做联网请求，需要判断getUserVisibleHint的返回值
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initEvent();
        // onResume also loads, so the first display can send two requests; whichever response
        // arrives last sets the adapter.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                mealOrderDetails();

            }
        }
        // The picker is rebuilt each time the activity is created, replacing any earlier instance
        // held in pvTime.
        initTimePicker();
    }
    /**
     * Builds the bottom-sheet picker whose selectable range runs from now to a fixed end; earlier
     * times cannot be chosen.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        int currentYear = startDate.get(Calendar.YEAR);//当前年份
        int currentMonth = startDate.get(Calendar.MONTH);//月份
        int currentDay = startDate.get(Calendar.DATE);//天
        int dayOfWeek = startDate.get(Calendar.DAY_OF_WEEK);
        // Setting startDate to its own current fields leaves it at the present moment, so the
        // earliest selectable time is when the picker was built.
        startDate.set(currentYear,currentMonth,currentDay,//当前时间，年月日时分秒数字格式
                startDate.get(Calendar.HOUR_OF_DAY),
                startDate.get(Calendar.MINUTE),
                startDate.get(Calendar.SECOND));
        Calendar endDate = Calendar.getInstance();//获取Calendar实例
        // Calendar months are zero-based, so the month argument 2 means the third month of the
        // year.
        endDate.set(2069, 2, 28, 12, 50, 59);//设置结束日期，年月日时分秒数字格式
        //时间选择器
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // The id comes from the field set by the last checkPaidan, not from the date, so
                // the picker must be opened through checkPaidan for the id to match the row.
                Intent intent =new Intent(mActivity, AssignedRepairOrderActivity.class);
                intent.putExtra("nextTime",getTime(date));
                intent.putExtra("mealOrderDetailsId",mealOrderDetailsId);
                startActivity(intent);
            }
        })
                .setRangDate(startDate,endDate)//起始终止年月日设定
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)//是否显示为对话框样式
                .addOnCancelClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // Only in dialog mode does the picker have a Dialog; its container is stretched to full
        // width with no side margins and pinned to the bottom.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // 0.3 dims what is behind the dialog to 30% darkness.
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }
    /**
     * Formats in the device's default time zone with a 24-hour clock, e.g. 2:05 pm becomes
     * "14:05:00" in the time part.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
    /**
     * Reloads every time the fragment resumes, so returning from any screen started here refreshes
     * the list.
     */
    @Override
    public void onResume() {
        super.onResume();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            mealOrderDetails();

        }
    }

    private void mealOrderDetails() {
        // Integer.parseInt throws NumberFormatException when the stored user id is not a decimal
        // int; the other arguments are fixed, so only the user differs between calls.
        HttpUtil.mealOrderDetails(1, 10, Integer.parseInt(userLocalObj.getUserId()), "1,2", "desc", new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                Log.i("mealOrderDetails", t);
                // Only a "code" of "200" updates the list. Any other code leaves the previous
                // rows in place; onFailure shows a toast.
                if ("200".equals(JSONParser.getStringFromJsonString("code", t))) {
                    // This list is captured by every listener below, which index it by adapter
                    // position.
                    List<SpiritualConcernMain01fmObj.ObjectBean.RecordsBean> records = JSONParser.JSON2Object(t, SpiritualConcernMain01fmObj.class).getObject().getRecords();
                    // A new adapter per response drops the previous adapter and its listeners
                    // along with it.
                    SpiritualConcernMain01Adapter spiritualConcern01Adapter = new SpiritualConcernMain01Adapter(R.layout.fragment_spiritual_concern_main01, mActivity);
                    rc_spritual_concernmain_one.setLayoutManager(new LinearLayoutManager(mActivity));
                    rc_spritual_concernmain_one.setAdapter(spiritualConcern01Adapter);
                    spiritualConcern01Adapter.setNewData(records);
                    spiritualConcern01Adapter.onItemchildClick(new SpiritualConcernMain01Adapter.OnItemChildChild() {
                        @Override
                        public void checkLianXiYeZhu(int position) {
                            //点击事件 显示dialog
                            PhoneListDialog phoneListDialog = new PhoneListDialog(mActivity, R.style.Dialog_Msg_two, records.get(position).getPhone());
                            phoneListDialog.show();
                        }

                        @Override
                        public void checkPaidan(int position) {
                            if (pvTime != null){
                                pvTime.show(rc_spritual_concernmain_one);
                            }
                            // show does not block, so the id is stored before the user can confirm
                            // a time and the select callback reads this row's id.
                            mealOrderDetailsId = records.get(position).getMealOrderDetailsId();
                        }

                        @Override
                        public void checkGaipai(int position) {
                            // Unlike checkPaidan, no picker is shown: the row's existing door time
                            // is passed as nextTime.
                            Intent intent = new Intent(mActivity, AssignedRepairOrderActivity.class);
                            intent.putExtra("nextTime", records.get(position).getDoorTime());
                            intent.putExtra("mealOrderDetailsId", records.get(position).getMealOrderDetailsId());
                            startActivity(intent);

                        }
                    });
                    spiritualConcern01Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Status 1 opens the detail screen with id and door time; every other
                            // status opens the reassignment screen with the id only.
                            if (((SpiritualConcernMain01fmObj.ObjectBean.RecordsBean) adapter.getData().get(position)).getStatus() == 1) {
                                Intent intent = new Intent(mActivity, SpiritualConcernMainOneDetailActivity.class);
                                intent.putExtra("mealOrderDetailsId", records.get(position).getMealOrderDetailsId());
                                intent.putExtra("nextTime", records.get(position).getDoorTime());
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(mActivity, SpiritualReassignmentActivity.class);
                                intent.putExtra("mealOrderDetailsId", records.get(position).getMealOrderDetailsId());
                                startActivity(intent);
                            }
                        }
                    });
                }

            }

            @Override
            public void onFailure(String msg) {
                // Shown only for request failures; a response with a code other than "200" shows
                // nothing.
                showToast("加载失败，请重试");
            }
        });

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 10011 is handled, showing the returned "isChangeInfro" text as a
        // toast.
        if (requestCode == 10011) {
            showToast(intent.getStringExtra("isChangeInfro"));
        }

    }

    private void initData() {
    }

    private void initEvent() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


}
