/*
 * Builds an editable list of patrol time slots. A slot starts at an hour and minute chosen in a
 * bottom-sheet time picker, and it ends that many duration minutes later, as worked out by Time.
 * status carries the intent from the control that opened the picker to the pick callback: -1 from
 * the add button appends a slot, and a row index from a time tap overwrites that row. The
 * adapter's head icon callback removes rows. duration comes from the constructor and is kept
 * across recreation through the saved instance state.
 */
package com.valvavan.zhms.shyz.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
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
import com.valvavan.zhms.shyz.adapter.MakeNewOrderAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.MakeNewOrderXunLuoObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.utils.Time;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_week_five)
public class WeekFiveFragment extends BaseFragment  implements View.OnClickListener {

    @ViewInject(R.id.rv_week_one)
    private RecyclerView rv_week_one;
    @ViewInject(R.id.tv_one_add)
    private TextView tv_one_add;
    private UserLocalObj userLocalObj;
    private MakeNewOrderAdapter makeNewOrderAdapter;
    /**
     * The same list object is given to the adapter, so changing it and calling
     * notifyDataSetChanged updates the screen.
     */
    private List<MakeNewOrderXunLuoObj> lists;
    private TimePickerView pvTime;
    /**
     * Patrol length in minutes, as text. "" blocks the add button, and any value must parse as an
     * int when a time is picked.
     */
    private String duration;
    /**
     * -1 means the next pick appends a slot; any other value is the index of the row to overwrite.
     */
    private int status = -1;
    /**
     * The last code handed out; removals do not lower it. Example: add three slots (codes 1, 2,
     * 3), remove one, and the next add gets "4".
     */
    private int codeCounter = 0;

    public WeekFiveFragment() {

    }

    public WeekFiveFragment(String duration) {

        // Kept as given; onActivityCreated restores it from saved state only when it is null.
        this.duration = duration;

    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        return x.view().inject(this, inflater, container);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if (isVisibleToUser) {
            if (this.isVisible()) {
                userLocalObj = ConstantParser.getUserLocalObj();
            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Restores duration only when the constructor gave none; a bundle without the key yields
        // "".
        if (duration == null && savedInstanceState != null) {
            duration = savedInstanceState.getString("duration", "");
        }
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
        }
        // initTimePicker runs here, before any tap can reach onClick or a row, so pvTime is ready
        // when one does.
        initData();
        initTimePicker();
        initEvent();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("duration", duration);
    }

    private void initEvent() {
        lists = new ArrayList<>();
        codeCounter = 0;
        initAdapter();

    }
    private void initAdapter() {
        makeNewOrderAdapter =   new MakeNewOrderAdapter(R.layout.item_time_order,3);
        rv_week_one.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_week_one.setAdapter(makeNewOrderAdapter);
        makeNewOrderAdapter.setNewData(lists);

        makeNewOrderAdapter.makeOnHeadIcon(new MakeNewOrderAdapter.onHeadIconClick() {
            @Override
            public void onHeadIconClick(int position) {
                // Later rows shift up one index. Their codes stay as they were, so numbering can
                // have gaps.
                lists.remove(position);
                makeNewOrderAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTimeClick(int position) {
                if (pvTime != null) {
                    // status is set right after show; the pick callback that reads it runs later,
                    // when the user confirms.
                    pvTime.show(rv_week_one);
                    status = position;
                }
            }
        });

    }

    private void initData() {
        tv_one_add.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_one_add) {
            // equals is called on duration, so it must be non-null here; with the no-arg
            // constructor and no saved state it stays null.
            if (duration.equals("")) {
                showToast("请先填写巡逻时长");
            }else {
                if (pvTime != null) {
                    // Resetting to -1 makes the pick append, even if a row's time was tapped
                    // before.
                    status = -1;
                    pvTime.show(rv_week_one);
                }
            }

        }
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();

        //系统当前时间
        Calendar startDate = Calendar.getInstance();

        //当前年月日时分秒
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);
        int hours = startDate.get(Calendar.HOUR_OF_DAY);
        int minutes = startDate.get(Calendar.MINUTE);
        int  seconds = startDate.get(Calendar.SECOND);

        // Sets startDate to its own current fields, so the picker's range begins now.
        startDate.set(year, month, day, hours, minutes, seconds);
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so the month argument counts from 0.
        endDate.set(2069, 2, 28, 12, 50, 59);

        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Built from the two-digit hour and minute strings. After addMin(duration), its
                // display string is stored as the slot's end time.
                Time time =  new Time(getTimeHour(date),getTimeMinute(date));
                // duration must parse as an int here, or parseInt throws.
                time.addMin(Integer.parseInt(duration));
                String endTime = time.makDisPlay();
                // The start is "HH:mm" of the picked date; for 09:05 it is "09:05".
                makeStartAndEndTime(getStartTime(date),endTime);

            }
        })
                .setRangDate(startDate,endDate)
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{false, false, false, true, true, false})
                .isDialog(true)//是否显示为对话框样式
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


        Dialog mDialog = pvTime.getDialog();
        // Only a picker built as a dialog gets these settings: full-width content pinned to the
        // bottom, a slide animation and a 0.3 dim.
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
                dialogWindow.setDimAmount(0.3f);
            }
        }


    }
    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
    private String getTimeHour(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // 24-hour and zero-padded, using the default time zone; 21:07 gives "21".
        SimpleDateFormat format = new SimpleDateFormat("HH");
        return format.format(date);
    }
    /**
     * Minute, zero-padded. For 09:05 this gives "05".
     */
    private String getTimeMinute(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("mm");
        return format.format(date);
    }
    private String getStartTime(Date date) {//可根据需要自行截取数据显示

        // Same zone and 24-hour clock as the hour and minute parts; 9:05 in the evening gives
        // "21:05".
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(date);
    }


    /**
     * When appending, the code is one more than the last code handed out, so after two adds the
     * new one gets "3". When editing,
     * the slot at status is overwritten. status is not reset after an edit; only the add button
     * resets it.
     */
    private void makeStartAndEndTime(String s, String endTime) {




        if (status == -1) {
            MakeNewOrderXunLuoObj makeNewOrderXunLuoObj = new MakeNewOrderXunLuoObj();
            makeNewOrderXunLuoObj.setCode(String.valueOf(++codeCounter));
            makeNewOrderXunLuoObj.setStartTime(s);
            makeNewOrderXunLuoObj.setEndTime(endTime);
            lists.add(makeNewOrderXunLuoObj);
        }else {
            // status must be a valid index into lists; it comes from the adapter position passed
            // to onTimeClick.
            MakeNewOrderXunLuoObj makeNewOrderXunLuoObj = lists.get(status);
            makeNewOrderXunLuoObj.setStartTime(s);
            makeNewOrderXunLuoObj.setEndTime(endTime);
        }
        // Redraws the whole list, whether a slot was appended or edited.
        makeNewOrderAdapter.notifyDataSetChanged();

    }


}
