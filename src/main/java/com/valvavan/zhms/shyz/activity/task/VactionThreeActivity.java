/*
 * A vacation review step screen with a month picker and two action buttons. initEvent shows the
 * current day in payment_date and builds a TimePickView bound to it with the "yy-mm" pattern.
 * Tapping the date opens the picker, and confirming stores a formatted time in selectTime and
 * shows the picker's text. The reject and approve buttons only show a toast, and no request is
 * sent.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.utils.GetTimeUtil;
import com.valvavan.zhms.shyz.witget.wheelview.TimePickView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_vaction_three)
public class VactionThreeActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_vactionthree)
    private FrameLayout fl_back_vactionthree;
    @ViewInject(R.id.payment_date)
    private TextView payment_date;
    @ViewInject(R.id.tv_bohuithree)
    private TextView tv_bohuithree;
    @ViewInject(R.id.tv_tongyithree)
    private TextView tv_tongyithree;
    /**
     * Empty until the picker is first confirmed.
     */
    private String selectTime = "";
    private TimePickView timePickView;

    @Override
    protected void init() {
        initData();
        // initEvent runs after initData, but timePickView is only used on a click, so it exists by
        // the time the date is tapped.
        initEvent();
    }

    private void initEvent() {
        payment_date.setText(GetTimeUtil.getCurrentDayStr());
        timePickView = new TimePickView(this, payment_date, "yy-mm", new TimePickView.OnTimePickViewSlideListener() {
            // On confirm, selectTime is set to the first of the picked month at midnight. The
            // month is not zero-padded, so month 3 gives "-3-01 00:00:00".
            @Override
            public void onClickOK(final int year, final int month, final int day, String timerStr) {
                //下面是专有时间格式
                selectTime = year + "-" + month + "-" + "01" + " " + "00:00:00";
                // The visible text comes from the picker's timerStr, not from selectTime.
                payment_date.setText(timerStr);
            }

            @Override
            public void onItemSlideed(int mSelect, int mSelect2, int mSelect3, String format) {

            }
        });
    }

    private void initData() {
        fl_back_vactionthree.setOnClickListener(this);
        payment_date.setOnClickListener(this);
        tv_bohuithree.setOnClickListener(this);
        tv_tongyithree.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_vactionthree:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.payment_date:
                // Shows the picker built in initEvent.
                timePickView.showPop();
                break;
            case R.id.tv_bohuithree:
                // Reject and approve only show a toast; no server call is made.
                showToast("驳回");
                break;
            case R.id.tv_tongyithree:
                showToast("通过");
                break;
        }
    }
}
