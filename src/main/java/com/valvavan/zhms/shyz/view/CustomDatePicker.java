/*
 * Wraps a Dialog of NumberPicker wheels around one Calendar, selected, which holds the current
 * choice. show parses the starting text into selected, hides wheels according to the mode, and
 * calls updateWheels. Every wheel change comes back through onValueChange, which rebuilds selected
 * from all five wheels and calls updateWheels again. updateWheels clamps selected between begin
 * and end, then narrows each wheel so only the boundary year, month, day and hour are cut short.
 * The mode and animation setters take effect at the next show.
 */
package com.valvavan.zhms.shyz.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A bottom dialog with year, month and day wheels, and hour and minute wheels when the precise
 * time is shown. Only dates between the begin and end timestamps can be chosen. "确定" hands the
 * chosen time to the callback and closes; "取消" only closes.
 */
public class CustomDatePicker implements View.OnClickListener, NumberPicker.OnValueChangeListener {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    /**
     * The callback may be null; confirm then only closes the dialog.
     */
    private final Callback callback;
    private final Calendar begin = Calendar.getInstance();
    private final Calendar end = Calendar.getInstance();
    private final Calendar selected = Calendar.getInstance();
    private final Dialog dialog;
    private final NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;
    private boolean canShowPreciseTime = true;
    private boolean monthOnly;
    private boolean canShowAnim = true;

    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp, String title) {
        this.callback = callback;
        begin.setTimeInMillis(beginTimestamp);
        end.setTimeInMillis(endTimestamp);
        // Until show runs, the choice is the end of the range. show replaces it with the parsed
        // text.
        selected.setTimeInMillis(endTimestamp);

        dialog = new Dialog(context, R.style.Dialog_Msg_two);
        View content = LayoutInflater.from(context).inflate(R.layout.dialog_custom_date_picker, null);
        dialog.setContentView(content);
        ((TextView) content.findViewById(R.id.tv_date_picker_title)).setText(title);
        content.findViewById(R.id.tv_date_picker_cancel).setOnClickListener(this);
        content.findViewById(R.id.tv_date_picker_confirm).setOnClickListener(this);
        yearPicker = initPicker(content, R.id.np_date_picker_year);
        monthPicker = initPicker(content, R.id.np_date_picker_month);
        dayPicker = initPicker(content, R.id.np_date_picker_day);
        hourPicker = initPicker(content, R.id.np_date_picker_hour);
        // Listeners are attached here, but the wheels get no ranges until show calls updateWheels.
        minutePicker = initPicker(content, R.id.np_date_picker_minute);
    }

    private NumberPicker initPicker(View content, int id) {
        NumberPicker picker = (NumberPicker) content.findViewById(id);
        // Blocking focus to the wheel's inner text field keeps the keyboard away, so values can
        // only be scrolled.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        return picker;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    /**
     * Shows the hour and minute wheels too (the default) or only the date.
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.canShowPreciseTime = canShowPreciseTime;
    }

    /**
     * Picks a month: only the year and month wheels show.
     */
    public void setShowPreciseType() {
        // Nothing on this instance turns month-only mode off again.
        monthOnly = true;
    }

    /**
     * Whether a wheel comes round from its last value to its first.
     */
    public void setScrollLoop(boolean canLoop) {
        // This applies to all five wheels, including hidden ones.
        for (NumberPicker picker : new NumberPicker[]{yearPicker, monthPicker, dayPicker, hourPicker, minutePicker}) {
            picker.setWrapSelectorWheel(canLoop);
        }
    }

    /**
     * Whether the dialog slides in and out.
     */
    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /**
     * Opens at the given date ("yyyy-MM-dd", "yyyy-MM-dd HH:mm" or "yyyy-MM"); text that does not
     * parse opens at the end of the range.
     */
    public void show(String dateText) {
        // The parsed time may lie outside the range; updateWheels pulls it back in.
        selected.setTimeInMillis(parse(dateText));
        boolean showDay = !monthOnly;
        // The time wheels show only when the day wheel does, so month-only mode hides them
        // whatever canShowPreciseTime says.
        boolean showTime = showDay && canShowPreciseTime;
        dayPicker.setVisibility(showDay ? View.VISIBLE : View.GONE);
        hourPicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        minutePicker.setVisibility(showTime ? View.VISIBLE : View.GONE);
        // This must run before dialog.show, so the wheels have ranges and values when they appear.
        updateWheels();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // Passing 0 turns the window animation off.
            window.setWindowAnimations(canShowAnim ? R.style.Animation_Bottom_Rising : 0);
        }
        dialog.show();
    }

    /**
     * Closes the dialog without calling the callback, so it is not left open after its screen
     * ends.
     */
    public void onDestroy() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private long parse(String text) {
        if (text != null) {
            // parse accepts text that only starts with a pattern, so the longest pattern is tried
            // first. Otherwise, text with a time would match "yyyy-MM-dd" and lose its hour and
            // minute. Date-only text fails the first pattern and matches the second.
            for (String pattern : new String[]{"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"}) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                    // With lenient mode off, out-of-range fields such as month 13 fail instead of
                    // rolling into the next year.
                    format.setLenient(false);
                    return format.parse(text.trim()).getTime();
                } catch (ParseException e) {
                    // Try the next pattern.
                }
            }
        }
        // Null text, or text matching no pattern, opens at the end of the range.
        return end.getTimeInMillis();
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int year = yearPicker.getValue();
        // The month wheel shows 1 to 12, while Calendar months count from 0.
        int month = monthPicker.getValue() - 1;
        // The day is set to 1 before the year and month change, so the change cannot roll over.
        // Without it, moving from the 31st to a 30-day month would land in the month after.
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(Calendar.YEAR, year);
        selected.set(Calendar.MONTH, month);
        // The old day is then capped at the new month's length. For example, 31 becomes 30, and 29
        // in February of a non-leap year becomes 28.
        selected.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
        selected.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        selected.set(Calendar.MINUTE, minutePicker.getValue());
        updateWheels();
    }

    /**
     * Keeps the choice inside the range and gives each wheel the values the range allows around
     * the choice.
     */
    private void updateWheels() {
        // The wheels have no seconds, so the choice is kept to whole minutes, except when it is
        // clamped to begin or end.
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        if (selected.before(begin)) {
            selected.setTimeInMillis(begin.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
        // Each flag is true only when selected shares that unit and every larger one with the
        // bound. The flag decides whether the next smaller wheel starts or stops at the bound's
        // value instead of its natural limit.
        boolean beginYear = selected.get(Calendar.YEAR) == begin.get(Calendar.YEAR);
        boolean endYear = selected.get(Calendar.YEAR) == end.get(Calendar.YEAR);
        boolean beginMonth = beginYear && selected.get(Calendar.MONTH) == begin.get(Calendar.MONTH);
        boolean endMonth = endYear && selected.get(Calendar.MONTH) == end.get(Calendar.MONTH);
        boolean beginDay = beginMonth && selected.get(Calendar.DAY_OF_MONTH) == begin.get(Calendar.DAY_OF_MONTH);
        boolean endDay = endMonth && selected.get(Calendar.DAY_OF_MONTH) == end.get(Calendar.DAY_OF_MONTH);
        boolean beginHour = beginDay && selected.get(Calendar.HOUR_OF_DAY) == begin.get(Calendar.HOUR_OF_DAY);
        boolean endHour = endDay && selected.get(Calendar.HOUR_OF_DAY) == end.get(Calendar.HOUR_OF_DAY);

        // For example, if begin is the 20th at 10:15 and selected is in the same month, the day
        // wheel runs from 20. At day 20 the hour wheel runs from 10 to 23, and at hour 10 the
        // minute wheel runs from 15 to 59.
        setRange(yearPicker, begin.get(Calendar.YEAR), end.get(Calendar.YEAR), selected.get(Calendar.YEAR));
        setRange(monthPicker, beginYear ? begin.get(Calendar.MONTH) + 1 : 1,
                endYear ? end.get(Calendar.MONTH) + 1 : 12, selected.get(Calendar.MONTH) + 1);
        // Outside the end month, the day wheel stops at the selected month's own length.
        setRange(dayPicker, beginMonth ? begin.get(Calendar.DAY_OF_MONTH) : 1,
                endMonth ? end.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH),
                selected.get(Calendar.DAY_OF_MONTH));
        setRange(hourPicker, beginDay ? begin.get(Calendar.HOUR_OF_DAY) : 0,
                endDay ? end.get(Calendar.HOUR_OF_DAY) : 23, selected.get(Calendar.HOUR_OF_DAY));
        setRange(minutePicker, beginHour ? begin.get(Calendar.MINUTE) : 0,
                endHour ? end.get(Calendar.MINUTE) : 59, selected.get(Calendar.MINUTE));
    }

    /**
     * The min goes to 0 before the max is set, so the old min never sits above the new max. Moving
     * from 20–31 to 1–15 would otherwise pass through min 20 with max 15.
     */
    private static void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(value);
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button reports the time, and both buttons close the dialog.
        if (v.getId() == R.id.tv_date_picker_confirm && callback != null) {
            callback.onTimeSelected(selected.getTimeInMillis());
        }
        dialog.dismiss();
    }
}
