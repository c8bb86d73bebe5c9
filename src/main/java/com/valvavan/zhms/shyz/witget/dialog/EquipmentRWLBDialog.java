/*
 * Presents a bottom-anchored filter sheet for a task list and reports the chosen filters through
 * TVLoadingListener. Three chips form a single-choice urgency group kept in selectCood, nine more
 * chips toggle independent boolean flags, and two CustomDatePickers edit a created-date range held
 * as strings. onCreate must run initView before initEvent and initDatePicker, because both read
 * the bound views, and initDatePicker also writes the default range. The end-date picker is built
 * only after a start date is picked, so the end field refuses taps until then. Confirming
 * dismisses the sheet, turns the flags into a comma-separated status list and the urgency code
 * into urgentType, and hands both with the date bounds to the listener.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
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

public class EquipmentRWLBDialog extends Dialog implements View.OnClickListener {


    /**
     * Set only by the three-argument constructor; the pickers, the toast and every colour lookup
     * read it.
     */
    private Context context;

    private TextView tv_nonovice, tv_checked;
    private TextView tv_daichuli, tv_chulizhong, tv_diahecha, tv_yiwanchen;
    private TextView tv_screen_date01, tv_screen_date02;
    private TextView tv_baoshitoushu, tv_kanfangyuyue, tv_shebeiweifu, tv_chaobiao;
    private TextView chongzhi, tv_rcrw, tv_ygyl, tv_kfyy, tv_xl;
    /**
     * Becomes true once a start date has been picked; the end-date tap checks it because
     * mDatePicker02 is only created from the start picker's callback.
     */
    private boolean isChecked = false;
    /**
     * Toggle flags for the status chips; on confirm each flag that is set adds one fixed code to
     * the status string, e.g. Daichuli adds "1" and Daihecha adds "4".
     */
    private boolean Daichuli = false;
    private boolean Chulizhong = false;
    private boolean Daihecha = false;
    private boolean YiGeZhi = false;
    private boolean DaiZhengai = false;
    private boolean Yiwanchen = false;
    private boolean YuanGongYongLiao = false;
    private boolean Yonghuyipingjia = false;
    private boolean Yonghuyiquxiao = false;
    private boolean Biaojiyiwuxiao = false;
    private boolean YiPingJia = false;
    private CustomDatePicker mDatePicker, mDatePicker02;
    private TVLoadingListener tvLoadingListener;
    private LinearLayout renwu_layout;
    /**
     * Starts at -1 and is reassigned on confirm only when selectCood equals one of the three
     * urgency codes.
     */
    int urgentType = -1;
    /**
     * Current urgency choice: "XWT", "YBWT", "DWT", or empty after a reset; only singelClick
     * writes it.
     */
    private String selectCood = "";
    /**
     * Comma-joined status codes, rebuilt on every confirm.
     */
    private String status = "";
    /**
     * Date text plus a start-of-day or end-of-day time suffix, so the range covers whole days at
     * both ends.
     */
    private String createDateFrom = "";
    private String createDateTo = "";
    /**
     * When null or empty the renwu_layout section is shown; any non-empty value hides it.
     */
    private String typeCode;

    /**
     * Without a listener, confirm still destroys the start picker and dismisses, but builds and
     * reports nothing.
     */
    public void setTVLoadingListener(TVLoadingListener tvLoadingListener) {
        this.tvLoadingListener = tvLoadingListener;
    }

    public EquipmentRWLBDialog(Context context) {
        super(context);
    }

    /**
     * Only this constructor stores the context and typeCode that the rest of the dialog relies on.
     */
    public EquipmentRWLBDialog(Context context, int themeResId, String typeCode) {
        super(context, themeResId);
        this.context = context;
        this.typeCode = typeCode;
    }

    /**
     * The order matters: views are bound first because initEvent attaches listeners to them and
     * initDatePicker writes the default dates into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_repairs_service_dialog);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
        initDatePicker();
    }

    /**
     * Rebuilt each time a start date is chosen, so its earliest selectable day follows the start
     * field's current text and its latest is now; this keeps the end from being picked before the
     * start.
     */
    private void initDatePicker02() {
        long beginTime = DateFormatUtils.str2Long(tv_screen_date01.getText().toString().trim(), false);
        long endTime = System.currentTimeMillis();

        mDatePicker02 = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_screen_date02.setText(DateFormatUtils.long2Str(timestamp, false));
                // The end bound gets " 23:59:59" so records created on the chosen end day are
                // included.
                createDateTo = DateFormatUtils.long2Str(timestamp, false) + " 23:59:59";
            }
        }, beginTime, endTime, "结束时间");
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
     * Fills in the default range and builds the start picker; the start text comes from
     * DateUtil.getNextDay with an offset of -30 and the end text is today's date.
     */
    private void initDatePicker() {
        //确定起始时间
        long beginTime = DateFormatUtils.str2Long("1996-09-26", false);
        long endTime = System.currentTimeMillis();
        tv_screen_date01.setText(DateUtil.getNextDay(System.currentTimeMillis(), -30));
        tv_screen_date02.setText(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
        // Built from the field's text, so createDateFrom takes whatever date format getNextDay
        // returns.
        createDateFrom = tv_screen_date01.getText() + " 00:00:00";
        createDateTo = DateFormatUtils.long2Str(System.currentTimeMillis(), false) + " 23:59:59";
        mDatePicker = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_screen_date01.setText(DateFormatUtils.long2Str(timestamp, false));
                createDateFrom = DateFormatUtils.long2Str(timestamp, false) + " 00:00:00";
                // If the new start is later than the shown end, the end is moved to the same day;
                // for example, a start two days after the end leaves both fields on that start
                // day, and the range covers that single day.
                if (timestamp > DateFormatUtils.str2Long(tv_screen_date02.getText().toString().trim(), false)) {
                    tv_screen_date02.setText(DateFormatUtils.long2Str(timestamp, false));
                    createDateTo = DateFormatUtils.long2Str(timestamp, false) + " 23:59:59";
                }
                // The end picker must be rebuilt after the start changes so that its lower bound
                // moves with it.
                initDatePicker02();
                isChecked = true;
            }
        }, beginTime, endTime, "开始时间");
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
            public void onClick(View view) {
                // Opens the picker preset to the date already shown in the field.
                mDatePicker.show(tv_screen_date01.getText().toString());
            }
        });
        tv_screen_date02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Before the first start pick mDatePicker02 has not been created, so the tap is
                // refused with a toast instead.
                if (!isChecked) {
                    Toast.makeText(context, "请先选择开始日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                mDatePicker02.show(tv_screen_date02.getText().toString());
            }
        });
        tv_nonovice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDatePicker.onDestroy();
                dismiss();
            }
        });
        tv_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is dismissed before the filters are collected and reported.
                mDatePicker.onDestroy();
                dismiss();
                // Codes are appended in a fixed order, not click order; for example, tapping the
                // chips for Daihecha and then Daichuli still yields "1,4".
                List<String> list = new ArrayList<>();
                if (tvLoadingListener != null) {
                    if (Daichuli) {
                        list.add("1");
                    }
                    if (Chulizhong) {
                        list.add("3");
                    }
                    if (Daihecha) {
                        list.add("4");
                    }
                    if (DaiZhengai) {
                        list.add("5");
                    }
                    // Two flags share code "6", and it is added only once even when both are set.
                    if (Yiwanchen || YuanGongYongLiao) {
                        list.add("6");
                    }
                    if (YiPingJia) {
                        list.add("7");
                    }
                    if (Biaojiyiwuxiao) {
                        list.add("8");
                    }
                    if (YiGeZhi) {
                        list.add("9");
                    }
                    // Joins the codes with commas and no trailing separator; an empty list leaves
                    // status as an empty string.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        if (sb.length() > 0) {
                            sb.append(",");
                        }
                        sb.append(list.get(i));
                    }
                    status = sb.toString();

                    if (selectCood.equals("XWT")) {
                        urgentType = 1;
                    } else if (selectCood.equals("YBWT")) {
                        urgentType = 2;
                    } else if (selectCood.equals("DWT")) {
                        urgentType = 3;
                    }
                    // The date bounds are whatever the defaults, a reset or the pickers last
                    // wrote.
                    tvLoadingListener.onItemClick(urgentType, status, createDateFrom, createDateTo);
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
     * Window attributes are applied after super.show(), once the window exists: full width,
     * content height, anchored to the bottom edge, with the decor view's padding removed so the
     * sheet reaches both screen edges.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
    }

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
        // TextUtils.isEmpty treats null and "" alike, so a dialog built without a typeCode shows
        // the section.
        renwu_layout.setVisibility(TextUtils.isEmpty(typeCode) ? View.VISIBLE : View.GONE);
    }

    /**
     * Chip ids and flag names do not line up: tv_daichuli, tv_chulizhong and tv_diahecha pick
     * urgency codes, while the Daichuli, Chulizhong and Daihecha flags are toggled by
     * tv_baoshitoushu, tv_kanfangyuyue and tv_shebeiweifu.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_daichuli: //待处理
                singelClick("XWT");
                break;
            case R.id.chongzhi:   //重置
                // Clearing the urgency choice first, because resectClick leaves selectCood
                // unchanged.
                singelClick("");
                resectClick();
                break;
            case R.id.tv_chulizhong:  //处理中
                singelClick("YBWT");
                break;
            case R.id.tv_diahecha:    //待核查
                singelClick("DWT");
                break;
            // Each toggle case flips one flag and restyles its own chip: green background and text
            // while the flag is set, grey while it is clear.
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
            case R.id.tv_kanfangyuyue:  //看房预约
                Chulizhong = !Chulizhong;
                if (Chulizhong) {
                    tv_kanfangyuyue.setBackgroundResource(R.drawable.bt_green04);
                    tv_kanfangyuyue.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_kanfangyuyue.setBackgroundResource(R.drawable.bt_gray03);
                    tv_kanfangyuyue.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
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
            case R.id.tv_rcrw:
                YiGeZhi = !YiGeZhi;
                if (YiGeZhi) {
                    tv_rcrw.setBackgroundResource(R.drawable.bt_green04);
                    tv_rcrw.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_rcrw.setBackgroundResource(R.drawable.bt_gray03);
                    tv_rcrw.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_yiwanchen:  //已完成
                Yiwanchen = !Yiwanchen;
                if (Yiwanchen) {
                    tv_yiwanchen.setBackgroundResource(R.drawable.bt_green04);
                    tv_yiwanchen.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_yiwanchen.setBackgroundResource(R.drawable.bt_gray03);
                    tv_yiwanchen.setTextColor(context.getResources().getColor(R.color.screen_text));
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
            case R.id.tv_kfyy:  //看房预约
                YiPingJia = !YiPingJia;
                if (YiPingJia) {
                    tv_kfyy.setBackgroundResource(R.drawable.bt_green04);
                    tv_kfyy.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_kfyy.setBackgroundResource(R.drawable.bt_gray03);
                    tv_kfyy.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_xl:
                Biaojiyiwuxiao = !Biaojiyiwuxiao;
                if (Biaojiyiwuxiao) {
                    tv_xl.setBackgroundResource(R.drawable.bt_green04);
                    tv_xl.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_xl.setBackgroundResource(R.drawable.bt_gray03);
                    tv_xl.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
        }
    }

    /**
     * Stores the code and restyles the three urgency chips so only the matching one is green; an
     * empty code greys all three. Tapping the selected chip again keeps it selected rather than
     * clearing it.
     */
    private void singelClick(String code) {
        selectCood = code;
        int unselected = context.getResources().getColor(R.color.screen_text);
        int checked = context.getResources().getColor(R.color.loading_bg_green);
        tv_daichuli.setBackgroundResource(code.equals("XWT") ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_daichuli.setTextColor(code.equals("XWT") ? checked : unselected);
        tv_chulizhong.setBackgroundResource(code.equals("YBWT") ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_chulizhong.setTextColor(code.equals("YBWT") ? checked : unselected);
        tv_diahecha.setBackgroundResource(code.equals("DWT") ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_diahecha.setTextColor(code.equals("DWT") ? checked : unselected);
    }

    /**
     * Restores the default date range the same way initDatePicker does, greys every chip and
     * clears every flag. It does not rebuild either picker.
     */
    private void resectClick() {
        tv_screen_date01.setText(DateUtil.getNextDay(System.currentTimeMillis(), -30));
        tv_screen_date02.setText(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
        createDateFrom = tv_screen_date01.getText() + " 00:00:00";
        createDateTo = DateFormatUtils.long2Str(System.currentTimeMillis(), false) + " 23:59:59";
        int unselected = context.getResources().getColor(R.color.screen_text);
        tv_baoshitoushu.setBackgroundResource(R.drawable.bt_gray03);
        tv_baoshitoushu.setTextColor(unselected);
        tv_kanfangyuyue.setBackgroundResource(R.drawable.bt_gray03);
        tv_kanfangyuyue.setTextColor(unselected);
        tv_shebeiweifu.setBackgroundResource(R.drawable.bt_gray03);
        tv_shebeiweifu.setTextColor(unselected);
        tv_chaobiao.setBackgroundResource(R.drawable.bt_gray03);
        tv_chaobiao.setTextColor(unselected);
        tv_daichuli.setBackgroundResource(R.drawable.bt_gray03);
        tv_chulizhong.setBackgroundResource(R.drawable.bt_gray03);
        tv_diahecha.setBackgroundResource(R.drawable.bt_gray03);
        tv_yiwanchen.setBackgroundResource(R.drawable.bt_gray03);
        tv_daichuli.setTextColor(unselected);
        tv_chulizhong.setTextColor(unselected);
        tv_diahecha.setTextColor(unselected);
        tv_yiwanchen.setTextColor(unselected);
        tv_rcrw.setBackgroundResource(R.drawable.bt_gray03);
        tv_rcrw.setTextColor(unselected);
        tv_ygyl.setBackgroundResource(R.drawable.bt_gray03);
        tv_ygyl.setTextColor(unselected);
        tv_kfyy.setBackgroundResource(R.drawable.bt_gray03);
        tv_kfyy.setTextColor(unselected);
        tv_xl.setBackgroundResource(R.drawable.bt_gray03);
        tv_xl.setTextColor(unselected);
        Daichuli = false;
        Chulizhong = false;
        Daihecha = false;
        DaiZhengai = false;
        Yiwanchen = false;
        YuanGongYongLiao = false;
        Yonghuyipingjia = false;
        Biaojiyiwuxiao = false;
        YiPingJia = false;
        YiGeZhi = false;
    }

    /**
     * Receives urgentType (-1, 1, 2 or 3), the comma-joined status codes, and the start and end
     * date-time strings.
     */
    public interface TVLoadingListener {
        void onItemClick(int urgentType, String status, String createDateFrom, String createDateTo);
    }
}
