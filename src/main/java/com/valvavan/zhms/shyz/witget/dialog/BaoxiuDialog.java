/*
 * Bottom dialog for picking a duration: two tabs switch between years (1, 3, 5) and months (3, 6,
 * 12), and a picker wheel lists the numbers of the current unit. The chosen number is kept in
 * time, which is set both by a tab tap, resetting it to the unit's first option, and by the
 * wheel's onSelect. onCreate wires the views and then opens on the year tab by clicking it in
 * code. OK hands the unit and the number to BaoxiuDialogListener.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.view.PickerView;

import java.util.Arrays;

public class BaoxiuDialog extends Dialog implements  View.OnClickListener, PickerView.OnSelectListener {

    TextView tv_nian, tv_yue, tv_ok, tv_cancel; //选中年/月
    private BaoxiuDialogListener baoxiuDialogListener;
    private PickerView mTimePicker;

    /**
     * Holds 0 until a tab is clicked; the simulated year click during onCreate sets it to 1.
     */
    private int time;  //选择的时间：1，3，5，12等
    private String timeUnit = "年";  //选择的时间单位


    private String[] mYearUnits = {"1", "3", "5"};
    private String[] mMonthUnits = {"3","6", "12"};



    public BaoxiuDialog(Context context) {
        super(context);
    }

    /**
     * The one-argument constructor leaves the listener null; it can also be set later with the
     * setter.
     */
    public BaoxiuDialog(Context mContext, int themeResId,BaoxiuDialogListener baoxiuDialogListener) {
        super(mContext, themeResId);
        this.baoxiuDialogListener=baoxiuDialogListener;
    }
    public void setBaoxiuDialogListener(BaoxiuDialogListener baoxiuDialogListener) {
        this.baoxiuDialogListener=baoxiuDialogListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_nian) {
            tv_nian.setBackgroundResource(R.drawable.bt_green03);
            tv_nian.setTextColor(Color.parseColor("#ffffff"));
            tv_yue.setBackgroundResource(R.drawable.bt_gray04);
            tv_yue.setTextColor(Color.parseColor("#696e77"));
            timeUnit = "年";
            //如果选择的是年，则设置
            mTimePicker.setDataList(Arrays.asList(mYearUnits));
            // Switching units resets the wheel and time to the first entry, so an earlier pick
            // such as 5 years does not become 5 months.
            mTimePicker.setSelected(0);


            time = Integer.valueOf(mYearUnits[0]);
        } else if (v.getId() == R.id.tv_yue) {
            tv_yue.setBackgroundResource(R.drawable.bt_green03);
            tv_yue.setTextColor(Color.parseColor("#ffffff"));
            tv_nian.setBackgroundResource(R.drawable.bt_gray04);
            tv_nian.setTextColor(Color.parseColor("#696e77"));
            timeUnit = "月";
            //如果选择的是月，则设置
            mTimePicker.setDataList(Arrays.asList(mMonthUnits));
            mTimePicker.setSelected(0);
            time = Integer.valueOf(mMonthUnits[0]);

        } else if (v.getId() == R.id.tv_ok) {
            // Without a listener, OK neither reports nor closes the dialog.
            if (baoxiuDialogListener != null) {
                baoxiuDialogListener.onItemClick(timeUnit, time);
                dismiss();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.baoxiu_tiame_dialog);
        tv_nian = (TextView) findViewById(R.id.tv_nian);
        tv_yue = (TextView) findViewById(R.id.tv_yue);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);


        tv_nian.setOnClickListener(this);
        tv_yue.setOnClickListener(this);
        tv_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        // 点击周围空白处 true表示点击dialog周围dialog消失
        setCanceledOnTouchOutside(true);
        initTimePickerView();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置dialog在布局底部
        params.gravity = Gravity.BOTTOM;
        //清除上下左右的距离，从底部弹出时能占满宽度
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mTimePicker != null) {
            // Dialog.onStop runs when the dialog is dismissed, so the picker is released each time
            // the dialog closes.
            mTimePicker.onDestroy();
        }
    }

    private void initTimePickerView() {
        mTimePicker = (PickerView) findViewById(R.id.dpv_time);

        mTimePicker.setOnSelectListener(this);

        mTimePicker.setDataList(Arrays.asList(mYearUnits));
        mTimePicker.setCanScrollLoop(false);
        mTimePicker.setCanShowAnim(false);
        mTimePicker.setCanScroll(true);
        mTimePicker.setSelected(0);

        // performClick runs onClick at once with tv_nian, so this must come after the tab views
        // are found and their listeners are set in onCreate.
        tv_nian.performClick();
    }

    @Override
    public void onSelect(View view, String selected) {
        // Events without a view or text are ignored. Text that is not a number throws inside the
        // try and leaves time unchanged.
        if (view == null || TextUtils.isEmpty(selected)) {
            return;
        }
        try {
            time = Integer.parseInt(selected);
        } catch (Throwable e) {

        }
    }

    public interface BaoxiuDialogListener {
        /**
         * timeUnit is 年 or 月 and time is one of the wheel's numbers, for example ("月", 6).
         */
        void onItemClick(String timeUnit, int time);
    }
}
