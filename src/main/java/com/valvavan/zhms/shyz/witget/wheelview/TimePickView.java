package com.valvavan.zhms.shyz.witget.wheelview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A bottom pop-up with year and month wheels (the "yy-mm" format) for the month shown in a text
 * field. It opens at the month in the field's text, or the current month. The listener hears of
 * every wheel move and of "确定"; month is 1 to 12, day is always 1 and the text is "yyyy-MM".
 */
public class TimePickView implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    private static final int YEARS_BACK = 10;

    public interface OnTimePickViewSlideListener {
        void onItemSlideed(int year, int month, int day, String date);

        void onClickOK(int year, int month, int day, String date);
    }

    private final TextView target;
    private final OnTimePickViewSlideListener listener;
    private final PopupWindow popupWindow;
    private final NumberPicker yearPicker, monthPicker;

    /**
     * format names the wheels; the callers' "yy-mm" (year and month) is the one offered.
     */
    public TimePickView(Context context, TextView target, String format, OnTimePickViewSlideListener listener) {
        this.target = target;
        this.listener = listener;
        View content = LayoutInflater.from(context).inflate(R.layout.pop_time_pick_view, null);
        content.findViewById(R.id.tv_time_pick_cancel).setOnClickListener(this);
        content.findViewById(R.id.tv_time_pick_confirm).setOnClickListener(this);
        yearPicker = (NumberPicker) content.findViewById(R.id.np_time_pick_year);
        monthPicker = (NumberPicker) content.findViewById(R.id.np_time_pick_month);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        yearPicker.setMinValue(thisYear - YEARS_BACK);
        yearPicker.setMaxValue(thisYear + 1);
        yearPicker.setWrapSelectorWheel(false);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        yearPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        monthPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        yearPicker.setOnValueChangedListener(this);
        monthPicker.setOnValueChangedListener(this);
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.PopupWindowAnim);
    }

    public void showPop() {
        Calendar shown = Calendar.getInstance();
        try {
            String text = target.getText().toString().trim();
            shown.setTime(new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(text));
        } catch (ParseException e) {
            // Not a month: open at the current one.
        }
        int year = Math.max(yearPicker.getMinValue(), Math.min(yearPicker.getMaxValue(), shown.get(Calendar.YEAR)));
        yearPicker.setValue(year);
        monthPicker.setValue(shown.get(Calendar.MONTH) + 1);
        popupWindow.showAtLocation(target.getRootView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * The chosen month as text; format "yy-mm" gives "yyyy-MM".
     */
    private String dateText() {
        return String.format(Locale.CHINA, "%04d-%02d", yearPicker.getValue(), monthPicker.getValue());
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        listener.onItemSlideed(yearPicker.getValue(), monthPicker.getValue(), 1, dateText());
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
        if (v.getId() == R.id.tv_time_pick_confirm) {
            listener.onClickOK(yearPicker.getValue(), monthPicker.getValue(), 1, dateText());
        }
    }
}
