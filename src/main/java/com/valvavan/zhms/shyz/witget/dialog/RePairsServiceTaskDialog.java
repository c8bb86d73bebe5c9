/*
 * Bottom filter dialog that collects a date range, a set of toggled status chips and at most one
 * urgency chip, then passes them to a TVLoadingListener when confirm is tapped. onCreate runs
 * initView first, because initEvent and initDatePicker both use the views it looks up. The
 * end-date picker is only built after a start date has been picked, which is why the end field
 * refuses to open until isChecked is set. Each multi-select chip flips its own boolean and
 * restyles itself in onClick, while the three urgency chips share selectCood through singelClick.
 * Confirm turns the booleans into a comma-joined code string and selectCood into an int.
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
 * Serves as the shared click listener for every chip and the reset button; cancel, confirm and the
 * two date fields use their own anonymous listeners instead.
 */
public class RePairsServiceTaskDialog extends Dialog implements View.OnClickListener {
    /**
     * Assigned only by the three-argument constructor; the chip handlers, resectClick, singelClick
     * and both date pickers read it, so those paths rely on that constructor.
     */
    private Context context;
    private TextView tv_nonovice, tv_screen_date01, tv_screen_date02, tv_checked;
    private TextView tv_baoshitoushu, tv_kanfangyuyue, tv_shebeiweifu, tv_chaobiao;
    private TextView tv_daichuli, tv_chulizhong, tv_diahecha, tv_yiwanchen;
    private TextView chongzhi;
    private LinearLayout renwu_layout;

    private TextView tv_rcrw, tv_ygyl, tv_kfyy, tv_xl;

    /**
     * mDatePicker is built once from onCreate; mDatePicker02 stays null until a start date is
     * picked and is rebuilt after every start pick.
     */
    private CustomDatePicker mDatePicker, mDatePicker02;

    /**
     * Becomes true after the first start-date pick and gates the end field, whose picker does not
     * exist before then; resectClick does not clear it.
     */
    private boolean isChecked = false;


    private TVLoadingListener tvLoadingListener;
    /**
     * Starts at -1. Confirm sets it from selectCood, so -1 is sent while none of XWT, YBWT or DWT
     * is picked.
     */
    int urgentType = -1;
    /**
     * Flipped by tv_baoshitoushu and sent as code 1; Chulizhong is flipped by tv_kanfangyuyue and
     * sent as 3, Daihecha by tv_shebeiweifu as 4.
     */
    private boolean Daichuli = false;
    private boolean Chulizhong = false;
    private boolean Daihecha = false;
    /**
     * Flipped by tv_rcrw and sent as code 9.
     */
    private boolean YiGeZhi = false;
    /**
     * Flipped by tv_chaobiao and sent as code 5.
     */
    private boolean DaiZhengai = false;
    /**
     * Yiwanchen (tv_yiwanchen) and YuanGongYongLiao (tv_ygyl) both map to code 6.
     */
    private boolean Yiwanchen = false;
    private boolean YuanGongYongLiao = false;

    private boolean Yonghuyipingjia = false;
    private boolean Yonghuyiquxiao = false;
    /**
     * Flipped by tv_xl and sent as code 8.
     */
    private boolean Biaojiyiwuxiao = false;

    /**
     * Flipped by tv_kfyy and sent as code 7.
     */
    private boolean YiPingJia = false;

    /**
     * Holds "XWT", "YBWT", "DWT" or empty; only singelClick writes it, so the three urgency chips
     * behave as a single choice.
     */
    private String selectCood = "";

    private String status = "";
    /**
     * Both bounds are kept as date text plus a time suffix, 00:00:00 for the start and 23:59:59
     * for the end, so picking the same day for both still spans that whole day.
     */
    private String createDateFrom = "";
    private String createDateTo = "";
    private String typeCode;

    public RePairsServiceTaskDialog(Context context) {
        super(context);
    }

    public RePairsServiceTaskDialog(Context context, int themeResId, String typeCode) {
        super(context, themeResId);
        this.context = context;
        this.typeCode = typeCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initView, since the dialog's findViewById searches this
        // content.
        setContentView(R.layout.task_repairs_service_dialog);
        setCanceledOnTouchOutside(false);
        initView();
        // Only registers listeners; the mDatePicker they call is created by the next line, and a
        // click cannot use it before the handler runs.
        initEvent();
        // Also fills in the default range, so confirm sends valid dates even if no picker is ever
        // touched.
        initDatePicker();

    }


    /**
     * Builds the end-date picker bounded from the shown start date up to the current moment, so an
     * end before the start cannot be chosen. It runs inside the start picker's callback after
     * tv_screen_date01 has been updated, so the lower bound is always the newly picked start.
     */
    private void initDatePicker02() {
        long beginTimestamp = DateFormatUtils.str2Long(tv_screen_date01.getText().toString().trim(), false);
        long endTimestamp = System.currentTimeMillis();
        mDatePicker02 = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp1) {

                tv_screen_date02.setText(DateFormatUtils.long2Str(timestamp1, false));
                // Only the end bound changes here; createDateFrom keeps the value from the last
                // start pick or the default.
                createDateTo = DateFormatUtils.long2Str(timestamp1, false) + " 23:59:59";

            }
        }, beginTimestamp, endTimestamp, "结束时间");
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker02.setCancelable(false);
        // 不显示时和分
        mDatePicker02.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker02.setScrollLoop(false);
        // 不允许滚动动画
        mDatePicker02.setCanShowAnim(false);
    }


    /**
     * Sets the default range (start from getNextDay(now, -30), end today) in both the text fields
     * and the createDate strings, then builds the start picker. The upper bound of the picker is
     * the moment it is built.
     */
    private void initDatePicker() {
        long beginTimestamp = DateFormatUtils.str2Long("1996-09-26", false);// 1996-09-26 00:00:00
        long endTimestamp = System.currentTimeMillis();

        tv_screen_date01.setText(DateUtil.getNextDay(System.currentTimeMillis(), -30));
        tv_screen_date02.setText(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
        // Reads the text back from the view, so createDateFrom always matches what is shown in the
        // start field.
        createDateFrom = tv_screen_date01.getText() + " 00:00:00";
        createDateTo = DateFormatUtils.long2Str(System.currentTimeMillis(), false) + " 23:59:59";
        mDatePicker = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_screen_date01.setText(DateFormatUtils.long2Str(timestamp, false));
                createDateFrom = DateFormatUtils.long2Str(timestamp, false) + " 00:00:00";
                // If the new start falls after the shown end, the end is moved up to the start;
                // for example, picking a start three days past the shown end sets both fields to
                // that same day, so the range never inverts.
                if (DateFormatUtils.str2Long(tv_screen_date02.getText().toString().trim(), false) < timestamp) {
                    tv_screen_date02.setText(DateFormatUtils.long2Str(timestamp, false));
                    createDateTo = DateFormatUtils.long2Str(timestamp, false) + " 23:59:59";
                }
                // Recreated on every start pick so the end picker's lower bound tracks the new
                // start.
                initDatePicker02();
                isChecked = true;
            }
        }, beginTimestamp, endTimestamp, "开始时间");
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 不允许滚动动画
        mDatePicker.setCanShowAnim(false);
    }


    private void initEvent() {

        tv_screen_date01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the picker positioned at the start date currently shown.
                mDatePicker.show(tv_screen_date01.getText().toString());

            }
        });
        tv_screen_date02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until a start date has been picked mDatePicker02 is still null, so the end field
                // only shows a toast instead of opening.
                if (!isChecked) {
                    Toast.makeText(context, "请先选择开始日期", Toast.LENGTH_SHORT).show();
                } else {
                    mDatePicker02.show(tv_screen_date02.getText().toString());
                }
            }
        });

        tv_nonovice.setOnClickListener(new View.OnClickListener() { //取消
            @Override
            public void onClick(View v) {
                // Closes without calling the listener; flags, selectCood and dates keep their
                // values for the next time the dialog is shown.
                mDatePicker.onDestroy();
                dismiss();
            }
        });
        tv_checked.setOnClickListener(new View.OnClickListener() { //确认
            @Override
            public void onClick(View v) {
                // Dismissing first is harmless here because the mapping below only reads fields,
                // which dismiss does not clear.
                mDatePicker.onDestroy();
                dismiss();
                List<String> strings = new ArrayList<>();

                // With no listener set, the mapping is skipped and nothing is sent.
                if (tvLoadingListener != null) {

                    // Codes are appended in a fixed order, whatever order the chips were tapped
                    // in; no flag produces code 2.
                    if (Daichuli) {
                        strings.add("1");
                    }
                    if (Chulizhong) {
                        strings.add("3");
                    }
                    if (Daihecha) {
                        strings.add("4");
                    }
                    if (DaiZhengai) {
                        strings.add("5");
                    }
                    // Two chips share code 6, and it is added once, so with both on the list holds
                    // a single 6.
                    if (Yiwanchen || YuanGongYongLiao) {
                        strings.add("6");
                    }
                    if (YiPingJia) {
                        strings.add("7");
                    }

                    if (Biaojiyiwuxiao) {
                        strings.add("8");
                    }
                    if (YiGeZhi) {
                        strings.add("9");
                    }


                    // Joins with commas and no trailing separator: flags for codes 1, 4 and 8 give
                    // "1,4,8"; with every flag off, status is the empty string.
                    StringBuilder stringBuilder = new StringBuilder();

                    for (int i = 0; i < strings.size(); i++) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(strings.get(i));
                    }
                    status = stringBuilder.toString();

                        // An empty selectCood matches none of these, so urgentType goes back to
                        // -1.
                        if (selectCood.equals("XWT")) {
                            urgentType = 1;
                        } else if (selectCood.equals("YBWT")) {
                            urgentType = 2;
                        } else if (selectCood.equals("DWT")) {
                            urgentType = 3;
                        } else {
                            urgentType = -1;
                        }
                        // The dates sent are the current defaults from initDatePicker or
                        // resectClick unless a picker has changed them since.
                        tvLoadingListener.onItemClick(urgentType, status, createDateFrom, createDateTo);
                }
            }
        });
        // All of these route to this dialog's onClick switch.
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

    @Override
    public void show() {
        // Window attributes are changed after super.show(), once the window and its decor view
        // exist; the dialog spans the full width, wraps its height and sits at the bottom.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // Clearing the decor padding lets the MATCH_PARENT width reach both screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    private void initView() {
        tv_nonovice = (TextView) findViewById(R.id.tv_nonovice);
        tv_screen_date01 = (TextView) findViewById(R.id.tv_screen_date01);
        tv_screen_date02 = (TextView) findViewById(R.id.tv_screen_date02);
        tv_checked = (TextView) findViewById(R.id.tv_checked);
        tv_baoshitoushu = (TextView) findViewById(R.id.tv_baoshitoushu);

        tv_kanfangyuyue = (TextView) findViewById(R.id.tv_kanfangyuyue);
        tv_shebeiweifu = (TextView) findViewById(R.id.tv_shebeiweifu);
        tv_chaobiao = (TextView) findViewById(R.id.tv_chaobiao);
        tv_daichuli = (TextView) findViewById(R.id.tv_daichuli);
        tv_chulizhong = (TextView) findViewById(R.id.tv_chulizhong);
        tv_diahecha = (TextView) findViewById(R.id.tv_diahecha);
        tv_yiwanchen = (TextView) findViewById(R.id.tv_yiwanchen);

        chongzhi = (TextView) findViewById(R.id.chongzhi);
        renwu_layout = (LinearLayout) findViewById(R.id.renwu_layout);

        tv_rcrw = (TextView) findViewById(R.id.tv_rcrw);
        tv_ygyl = (TextView) findViewById(R.id.tv_ygyl);
        tv_kfyy = (TextView) findViewById(R.id.tv_kfyy);
        tv_xl = (TextView) findViewById(R.id.tv_xl);

        // A null or empty typeCode shows renwu_layout; any other value hides it.
        if (TextUtils.isEmpty(typeCode)) {
            renwu_layout.setVisibility(View.VISIBLE);
        } else {
            renwu_layout.setVisibility(View.GONE);
        }
    }


    /**
     * Needs to be set before confirm is tapped; without it confirm only closes the dialog.
     */
    public void setTVLoadingListener(TVLoadingListener tvLoadingListener) {
        this.tvLoadingListener = tvLoadingListener;
    }

    @Override
    public void onClick(View v) {
        // Each multi-select case flips one flag and paints the chip green when on and grey when
        // off. The three urgency cases go through singelClick, which also greys the other two.
        switch (v.getId()) {
            case R.id.tv_baoshitoushu:
                Daichuli = !Daichuli;
                if (Daichuli) {
                    tv_baoshitoushu.setBackgroundResource(R.drawable.bt_green04);
                    tv_baoshitoushu.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_baoshitoushu.setBackgroundResource(R.drawable.bt_gray03);
                    tv_baoshitoushu.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_kanfangyuyue:
                Chulizhong = !Chulizhong;
                if (Chulizhong) {
                    tv_kanfangyuyue.setBackgroundResource(R.drawable.bt_green04);
                    tv_kanfangyuyue.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_kanfangyuyue.setBackgroundResource(R.drawable.bt_gray03);
                    tv_kanfangyuyue.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_shebeiweifu:
                Daihecha = !Daihecha;
                if (Daihecha) {
                    tv_shebeiweifu.setBackgroundResource(R.drawable.bt_green04);
                    tv_shebeiweifu.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_shebeiweifu.setBackgroundResource(R.drawable.bt_gray03);
                    tv_shebeiweifu.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_chaobiao:
                DaiZhengai = !DaiZhengai;
                if (DaiZhengai) {
                    tv_chaobiao.setBackgroundResource(R.drawable.bt_green04);
                    tv_chaobiao.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_chaobiao.setBackgroundResource(R.drawable.bt_gray03);
                    tv_chaobiao.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_daichuli:
                // Tapping the urgency chip that is already selected keeps it selected; only reset
                // clears the choice.
                singelClick("XWT");
                break;
            case R.id.tv_chulizhong:
                singelClick("YBWT");
                break;
            case R.id.tv_diahecha:
                singelClick("DWT");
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
            case R.id.chongzhi: //重置
                // singelClick("") empties selectCood and greys the urgency chips; resectClick then
                // restores the default dates and clears every other flag.
                singelClick("");
                resectClick();
                break;

            case R.id.tv_rcrw: //日常任务
                YiGeZhi = !YiGeZhi;
                if (YiGeZhi) {
                    tv_rcrw.setBackgroundResource(R.drawable.bt_green04);
                    tv_rcrw.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_rcrw.setBackgroundResource(R.drawable.bt_gray03);
                    tv_rcrw.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_ygyl:
                YuanGongYongLiao = !YuanGongYongLiao;
                if (YuanGongYongLiao) {
                    tv_ygyl.setBackgroundResource(R.drawable.bt_green04);
                    tv_ygyl.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_ygyl.setBackgroundResource(R.drawable.bt_gray03);
                    tv_ygyl.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_kfyy: //已评价
                YiPingJia = !YiPingJia;
                if (YiPingJia) {
                    tv_kfyy.setBackgroundResource(R.drawable.bt_green04);
                    tv_kfyy.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_kfyy.setBackgroundResource(R.drawable.bt_gray03);
                    tv_kfyy.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_xl: //标记已无效
                Biaojiyiwuxiao = !Biaojiyiwuxiao;
                if (Biaojiyiwuxiao) {
                    tv_xl.setBackgroundResource(R.drawable.bt_green04);
                    tv_xl.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_xl.setBackgroundResource(R.drawable.bt_gray03);
                    tv_xl.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            default:
                break;
        }
    }


    /**
     * Radio-style selection: all three urgency chips are repainted, green only where the chip's
     * code equals type, so an empty or unknown code leaves all three grey.
     */
    private void singelClick(String type) {
        selectCood = type;

        int textColor = context.getResources().getColor(R.color.screen_text);
        int textBgColor = context.getResources().getColor(R.color.loading_bg_green);

        tv_daichuli.setBackgroundResource(("XWT".equals(type) ? R.drawable.bt_green04 : R.drawable.bt_gray03));
        tv_daichuli.setTextColor("XWT".equals(type) ? textBgColor : textColor);

        tv_chulizhong.setBackgroundResource(("YBWT".equals(type) ? R.drawable.bt_green04 : R.drawable.bt_gray03));
        tv_chulizhong.setTextColor("YBWT".equals(type) ? textBgColor : textColor);

        tv_diahecha.setBackgroundResource(("DWT".equals(type) ? R.drawable.bt_green04 : R.drawable.bt_gray03));
        tv_diahecha.setTextColor("DWT".equals(type) ? textBgColor : textColor);
    }

    /**
     * Puts the range back to the same defaults as initDatePicker, greys every chip and then clears
     * the flags. It leaves selectCood alone, which is why the reset case calls singelClick("")
     * first.
     */
    private void resectClick() {
        // The pickers are not rebuilt, so their bounds stay as they were after earlier picks.
        tv_screen_date01.setText(DateUtil.getNextDay(System.currentTimeMillis(), -30));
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

        tv_rcrw.setBackgroundResource(R.drawable.bt_gray03);
        tv_rcrw.setTextColor(textColor);
        tv_ygyl.setBackgroundResource(R.drawable.bt_gray03);
        tv_ygyl.setTextColor(textColor);
        tv_kfyy.setBackgroundResource(R.drawable.bt_gray03);
        tv_kfyy.setTextColor(textColor);
        tv_xl.setBackgroundResource(R.drawable.bt_gray03);
        tv_xl.setTextColor(textColor);

        // Flags are cleared after the views are repainted; both have to end up off together, or
        // the next tap would flip a flag whose chip already shows the opposite state.
        Daichuli = false;
        Chulizhong = false;
        Daihecha = false;
        DaiZhengai = false;
        Yiwanchen = false;
        YuanGongYongLiao = false;
        YiGeZhi = false;
        YiPingJia = false;
        Yonghuyipingjia = false;
        Biaojiyiwuxiao = false;

    }

    /**
     * urgentType is -1, 1, 2 or 3. status receives the comma-joined status codes and
     * may be empty. Both dates carry their time suffix.
     */
    public interface TVLoadingListener {
        void onItemClick(int urgentType, String status, String createDateFrom, String createDateTo);

    }
}
