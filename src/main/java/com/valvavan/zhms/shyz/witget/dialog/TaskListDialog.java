/*
 * Shows a bottom-sheet filter for a task list and reports the chosen category, statuses and date
 * range to a listener on confirm. Category buttons are single-select and store a code in
 * selectCood, while the status buttons toggle boolean flags independently. Two CustomDatePicker
 * instances edit the start and end dates, and their callbacks keep the display text and the
 * createDateFrom/createDateTo strings in step. The confirm button turns the flags into a
 * comma-joined status string and the category code into an index, then calls
 * TVLoadingListener.onItemClick.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.utils.DateFormatUtils;
import com.valvavan.zhms.shyz.utils.DateUtil;
import com.valvavan.zhms.shyz.view.CustomDatePicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for the category, status and reset buttons in onClick; the date, cancel and
 * confirm buttons get their own anonymous listeners in initEvent.
 */
public class TaskListDialog extends Dialog implements View.OnClickListener {
    /**
     * Nothing is reported while this is null: the confirm button then only dismisses the dialog.
     */
    private TVLoadingListener tvLoadingListener;
    /**
     * Set to true only after a start date is picked, and reset never clears it. It gates the
     * end-date picker, which does not exist until initDatePicker02 runs from the start picker's
     * callback.
     */
    private boolean isChecked = false;
    private TextView
            tv_nonovice,
            tv_screen_date01,
            tv_screen_date02,
            tv_checked,
            tv_baoshitoushu,
            tv_kanfangyuyue,
            tv_shebeiweifu,
            tv_chaobiao,
            tv_daichuli,
            chongzhi,
            tv_chulizhong,
            tv_diahecha,
            tv_yiwanchen,tv_rcrw,tv_ygyl,tv_kfyy,tv_xl;

    /**
     * The first four flags are flipped by the status buttons and cleared by reset; on confirm each
     * true flag adds its status code to the joined status string.
     */
    private boolean Daichuli = false,
            Chulizhong = false,
            Daihecha = false,
            Yiwanchen = false,
            Yonghuyipingjia = false,
            Yonghuyiquxiao = false,
            Biaojiyiwuxiao = false;

    private LinearLayout renwu_layout;

    /**
     * selectCood holds one category code, or "" after a reset, and is mapped to an index on
     * confirm. The two date strings are the exact values passed to the listener.
     */
    private String selectCood = "", status = "", createDateFrom = "", createDateTo = "";
    /**
     * mDatePicker is built in onCreate; mDatePicker02 stays null until the first start date is
     * chosen.
     */
    private CustomDatePicker mDatePicker, mDatePicker02;
    private Context context;
    private String typeCode;
    /**
     * typeCode stays null here, so the category row stays visible.
     */
    public TaskListDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Use this constructor. typeCode is set only here. A non-empty typeCode hides the category
     * row.
     */
    public TaskListDialog(Context context, int themeResId,String typeCode) {
        super(context, themeResId);
        this.context = context;
        this.typeCode = typeCode;
    }

    /**
     * initView must run first because the other two use the bound views. initDatePicker runs last,
     * but that is fine: the click listeners from initEvent read mDatePicker only when a click
     * happens.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_list_dialog);
        setCanceledOnTouchOutside(false);

        initView();
        initEvent();
        initDatePicker();
    }

    /**
     * Builds a fresh end-date picker whose earliest selectable day is the start date shown at call
     * time and whose latest is now. Because it is rebuilt on every start pick, the end can never
     * be picked before the start.
     */
    private void initDatePicker02() {
        long beginTimestamp = DateFormatUtils.str2Long(tv_screen_date01.getText().toString().trim(), false);
        long currentTime = System.currentTimeMillis();
        mDatePicker02 = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_screen_date02.setText(DateFormatUtils.long2Str(timestamp, false));
                // Appending the end-of-day time makes the whole selected day part of the range.
                createDateTo = DateFormatUtils.long2Str(timestamp, false) + " 23:59:59";
            }
        }, beginTimestamp, currentTime, "结束时间");
        mDatePicker02.setCancelable(false);// 是否可以点击屏幕或物理返回键关闭控件
        mDatePicker02.setCanShowPreciseTime(false);// 不显示时分
        mDatePicker02.setScrollLoop(false);// 不允许循环滚动
        mDatePicker02.setCanShowAnim(false);// 不允许滚动动画
    }

    /**
     * Fills in the default range (start text from DateUtil.getNextDay with an offset of -30, end
     * text today) and builds the start picker, which allows any day from the fixed earliest date
     * up to now.
     */
    private void initDatePicker() {
        // 通过时间戳初始化日期，毫秒级别
        long beginTimestamp = DateFormatUtils.str2Long("1996-09-26", false);
        long currentTime = System.currentTimeMillis();
        tv_screen_date01.setText(DateUtil.getNextDay(System.currentTimeMillis(), -1 * 30));
        tv_screen_date02.setText(DateFormatUtils.long2Str(System.currentTimeMillis(), false));

        // Built from the text that was just displayed, so the query start matches what the user
        // sees.
        createDateFrom = tv_screen_date01.getText() + " 00:00:00";
        createDateTo = DateFormatUtils.long2Str(System.currentTimeMillis(), false) + " 23:59:59";
        final CustomDatePicker customDatePicker = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_screen_date01.setText(DateFormatUtils.long2Str(timestamp, false));
                createDateFrom = DateFormatUtils.long2Str(timestamp, false) + " 00:00:00";
                // If the new start is after the current end, the end is moved up to the start. For
                // example, picking a start later than the shown end makes both fields show the
                // same day, so the range never inverts.
                if (timestamp > DateFormatUtils.str2Long(tv_screen_date02.getText().toString().trim(), false)) {
                    tv_screen_date02.setText(DateFormatUtils.long2Str(timestamp, false));
                    createDateTo = DateFormatUtils.long2Str(timestamp, false) + " 23:59:59";
                }
                // Must come after the end adjustment so the new end picker's lower bound uses the
                // updated start text.
                initDatePicker02();
                isChecked = true;
            }
        }, beginTimestamp, currentTime, "开始时间");
        // 不允许点击屏幕或物理返回键关闭
        customDatePicker.setCancelable(false);
        // 不显示时和分
        customDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        customDatePicker.setScrollLoop(false);
        // 不允许滚动动画
        customDatePicker.setCanShowAnim(false);
        mDatePicker = customDatePicker;
    }

    private void initEvent() {
        tv_screen_date01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current text is passed so the picker opens on the date already shown.
                mDatePicker.show(tv_screen_date01.getText().toString());
            }
        });
        tv_screen_date02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This guard keeps mDatePicker02.show from running while mDatePicker02 is still
                // null.
                if (!isChecked) {
                    Toast.makeText(context, "请先选择开始日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                mDatePicker02.show(tv_screen_date02.getText().toString());
            }
        });
        tv_nonovice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Releases the start picker before closing without reporting anything.
                mDatePicker.onDestroy();
                dismiss();
            }
        });
        tv_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then builds the result; the dialog closes even when no listener
                // is set.
                mDatePicker.onDestroy();

                dismiss();

                List<String> list = new ArrayList<>();

                if (tvLoadingListener != null) {
                    // Each true flag adds its code in a fixed order, so the joined string is
                    // ordered by this sequence and not by tap order.
                    if (Daichuli) list.add("1");
                    if (Chulizhong) list.add("3");
                    if (Daihecha) list.add("4");
                    if (Yiwanchen) list.add("5");
                    if (Yonghuyipingjia) list.add("7");
                    if (Yonghuyiquxiao) list.add("");
                    if (Biaojiyiwuxiao) list.add("8");

                    // 用逗号拼接状态
                    StringBuilder statusParam = new StringBuilder();
                    // Joins the codes with commas and no trailing comma. For example, with
                    // Daichuli and Daihecha on, the list is ["1","4"] and status becomes "1,4";
                    // with no flags on, status is "".
                    for (int i = 0; i < list.size(); i++) {
                        if (statusParam.length() > 0)
                            statusParam.append(",");
                        statusParam.append(list.get(i));
                    }
                    status = statusParam.toString();
                    // Maps the category code to the index sent to the listener. For example,
                    // "SBWX" gives 3. "YYKF" and "KFYY" both give 8, and "" (no category or after
                    // reset) leaves -1.
                    int index = -1;
                    if (selectCood.equals("BSTS")) {
                        index = 7;
                    } else if (selectCood.equals("YYKF")) {
                        index = 8;
                    } else if (selectCood.equals("SBWX")) {
                        index = 3;
                    } else if (selectCood.equals("BXMK")) {
                        index = 1;
                    }  else if (selectCood.equals("RCRW")) {
                    index = 2;
                } else if (selectCood.equals("YGYL")) {
                    index = 5;
                } else if (selectCood.equals("KFYY")) {
                    index = 8;
                } else if (selectCood.equals("XL")) {
                    index = 6;
                }

                    // The dates are the most recent values written by the defaults, the picker
                    // callbacks or reset.
                    tvLoadingListener.onItemClick(index, status, createDateFrom, createDateTo);
                }
            }
        });
        tv_baoshitoushu.setOnClickListener(this);
        tv_kanfangyuyue.setOnClickListener(this);
        tv_shebeiweifu.setOnClickListener(this);
        tv_chaobiao.setOnClickListener(this);
        tv_daichuli.setOnClickListener(this);
        tv_chulizhong.setOnClickListener(this);
        tv_diahecha.setOnClickListener(this);
        tv_yiwanchen.setOnClickListener(this);
        chongzhi.setOnClickListener(this);
        tv_rcrw.setOnClickListener(this);
        tv_ygyl.setOnClickListener(this);
        tv_kfyy.setOnClickListener(this);
        tv_xl.setOnClickListener(this);
    }

    /**
     * The window is set up after super.show, so every display is a full-width sheet at the bottom
     * with no decor padding and the dialog animation.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    /**
     * Binds every view before initEvent attaches listeners to them.
     */
    private void initView() {
        tv_nonovice = findViewById(R.id.tv_nonovice);
        tv_screen_date01 = findViewById(R.id.tv_screen_date01);
        tv_screen_date02 = findViewById(R.id.tv_screen_date02);
        tv_checked = findViewById(R.id.tv_checked);
        tv_baoshitoushu = findViewById(R.id.tv_baoshitoushu);
        tv_kanfangyuyue = findViewById(R.id.tv_kanfangyuyue);
        tv_shebeiweifu = findViewById(R.id.tv_shebeiweifu);
        tv_chaobiao = findViewById(R.id.tv_chaobiao);
        tv_daichuli = findViewById(R.id.tv_daichuli);
        tv_chulizhong = findViewById(R.id.tv_chulizhong);
        tv_diahecha = findViewById(R.id.tv_diahecha);
        tv_yiwanchen = findViewById(R.id.tv_yiwanchen);
        chongzhi = findViewById(R.id.chongzhi);

        renwu_layout = findViewById(R.id.renwu_layout);
        tv_rcrw = findViewById(R.id.tv_rcrw);
        tv_ygyl = findViewById(R.id.tv_ygyl);
        tv_kfyy = findViewById(R.id.tv_kfyy);
        tv_xl = findViewById(R.id.tv_xl);

        renwu_layout.setVisibility(TextUtils.isEmpty(typeCode)?View.VISIBLE:View.GONE);
    }

    /**
     * Must be set before the user confirms, since the confirm handler checks it only at that
     * moment.
     */
    public void setTVLoadingListener(TVLoadingListener tvLoadingListener) {
        this.tvLoadingListener = tvLoadingListener;
    }

    /**
     * Category buttons go through singelClick, so one category at most is highlighted. Status
     * buttons each flip their own flag and highlight, so several can be on together.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing the category with "" unhighlights every category button, and then
            // resectClick restores the dates and statuses.
            case R.id.chongzhi:
                singelClick("");
                resectClick();
                break;
            case R.id.tv_baoshitoushu:
                singelClick("BSTS");
                break;
            case R.id.tv_kanfangyuyue:
                singelClick("YYKF");
                break;
            case R.id.tv_shebeiweifu:
                singelClick("SBWX");
                break;
            case R.id.tv_chaobiao:
                singelClick("BXMK");
                break;

            case R.id.tv_rcrw:
                singelClick("RCRW");
                break;
            case R.id.tv_ygyl:
                singelClick("YGYL");
                break;
            case R.id.tv_kfyy:
                singelClick("KFYY");
                break;
            case R.id.tv_xl:
                singelClick("XL");
                break;

            case R.id.tv_daichuli:
                // Flipping first and then styling from the new value keeps the button's look
                // matching the flag. The three cases below follow the same pattern.
                Daichuli = !Daichuli;
                if (Daichuli) {
                    tv_daichuli.setBackgroundResource(R.drawable.bt_green04);
                    tv_daichuli.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_daichuli.setBackgroundResource(R.drawable.bt_gray03);
                    tv_daichuli.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_chulizhong:
                Chulizhong = !Chulizhong;
                if (Chulizhong) {
                    tv_chulizhong.setBackgroundResource(R.drawable.bt_green04);
                    tv_chulizhong.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_chulizhong.setBackgroundResource(R.drawable.bt_gray03);
                    tv_chulizhong.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_diahecha:
                Daihecha = !Daihecha;
                if (Daihecha) {
                    tv_diahecha.setBackgroundResource(R.drawable.bt_green04);
                    tv_diahecha.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_diahecha.setBackgroundResource(R.drawable.bt_gray03);
                    tv_diahecha.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_yiwanchen:
                Yiwanchen = !Yiwanchen;
                if (Yiwanchen) {
                    tv_yiwanchen.setBackgroundResource(R.drawable.bt_green04);
                    tv_yiwanchen.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_yiwanchen.setBackgroundResource(R.drawable.bt_gray03);
                    tv_yiwanchen.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Recolors all eight category buttons on every call, so only the button whose code equals
     * SelectCode is green. An unknown code or "" leaves them all gray.
     */
    private void singelClick(String SelectCode) {
        selectCood = SelectCode;
        int textColor = context.getResources().getColor(R.color.screen_text);
        int textColor02 = context.getResources().getColor(R.color.loading_bg_green);
        tv_baoshitoushu.setBackgroundResource("BSTS".equals(SelectCode) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_baoshitoushu.setTextColor("BSTS".equals(SelectCode) ? textColor02 : textColor);

        tv_kanfangyuyue.setBackgroundResource("YYKF".equals(SelectCode) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_kanfangyuyue.setTextColor("YYKF".equals(SelectCode) ? textColor02 : textColor);

        tv_shebeiweifu.setBackgroundResource("SBWX".equals(SelectCode) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_shebeiweifu.setTextColor("SBWX".equals(SelectCode) ? textColor02 : textColor);

        tv_chaobiao.setBackgroundResource("BXMK".equals(SelectCode) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_chaobiao.setTextColor("BXMK".equals(SelectCode) ? textColor02 : textColor);

        tv_rcrw.setBackgroundResource("RCRW".equals(SelectCode) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_rcrw.setTextColor("RCRW".equals(SelectCode) ? textColor02 : textColor);

        tv_ygyl.setBackgroundResource("YGYL".equals(SelectCode) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_ygyl.setTextColor("YGYL".equals(SelectCode) ? textColor02 : textColor);

        tv_kfyy.setBackgroundResource("KFYY".equals(SelectCode) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_kfyy.setTextColor("KFYY".equals(SelectCode) ? textColor02 : textColor);

        tv_xl.setBackgroundResource("XL".equals(SelectCode) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_xl.setTextColor("XL".equals(SelectCode) ? textColor02 : textColor);

    }

    /**
     * Restores the default dates and strings in the same way initDatePicker does, then grays out
     * the category and status buttons and clears the flags. isChecked and the existing pickers are
     * not changed, so the end picker keeps the lower bound from the last start pick.
     */
    private void resectClick() {
        tv_screen_date01.setText(DateUtil.getNextDay(System.currentTimeMillis(), -1 * 30));
        tv_screen_date02.setText(DateFormatUtils.long2Str(System.currentTimeMillis(), false));

        createDateFrom = tv_screen_date01.getText() + " 00:00:00";
        createDateTo = DateFormatUtils.long2Str(System.currentTimeMillis(), false) + " 23:59:59";
        int textColor = context.getResources().getColor(R.color.screen_text);
        tv_baoshitoushu.setBackgroundResource(R.drawable.bt_gray03);
        tv_baoshitoushu.setTextColor(textColor);

        tv_kanfangyuyue.setBackgroundResource(R.drawable.bt_gray03);
        tv_kanfangyuyue.setTextColor(textColor);

        tv_shebeiweifu.setBackgroundResource(R.drawable.bt_gray03);
        tv_shebeiweifu.setTextColor(textColor);

        tv_chaobiao.setBackgroundResource(R.drawable.bt_gray03);
        tv_chaobiao.setTextColor(textColor);

        tv_daichuli.setBackgroundResource(R.drawable.bt_gray03);
        tv_chulizhong.setBackgroundResource(R.drawable.bt_gray03);
        tv_diahecha.setBackgroundResource(R.drawable.bt_gray03);
        tv_yiwanchen.setBackgroundResource(R.drawable.bt_gray03);

        tv_daichuli.setTextColor(textColor);
        tv_chulizhong.setTextColor(textColor);
        tv_diahecha.setTextColor(textColor);
        tv_yiwanchen.setTextColor(textColor);

        Daichuli = false;
        Chulizhong = false;
        Daihecha = false;
        Yiwanchen = false;
        Yonghuyipingjia = false;
        Biaojiyiwuxiao = false;

    }

    /**
     * index is the category index from the confirm mapping, or -1. status is the comma-joined status
     * codes. The dates are "date 00:00:00" and "date 23:59:59".
     */
    public interface TVLoadingListener {
        /**
         * Called once per confirm, after the dialog has been dismissed.
         */
        void onItemClick(int index, String status, String createDateFrom, String createDateTo);
    }

}
