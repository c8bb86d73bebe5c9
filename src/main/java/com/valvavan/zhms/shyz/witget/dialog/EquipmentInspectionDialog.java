/*
 * Presents a bottom-anchored filter sheet where the user picks a creation-date range, toggles
 * several status codes and chooses at most one urgency level, then hands the choices to a
 * TVLoadingListener. onCreate binds the views, wires the click handlers and seeds the default
 * range. The confirm button turns the toggle flags and the urgency key into a comma-joined code
 * string and an int, and reports them with the two date strings. Selection state lives in boolean
 * fields and selectCood, which onClick, singelClick and resectClick update along with each
 * button's styling. The end-date picker is rebuilt from the current start text whenever the start
 * changes, or on a reset after a start was picked.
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

public class EquipmentInspectionDialog extends Dialog implements View.OnClickListener {
    /**
     * mDatePicker chooses the start date and is built once in onCreate. mDatePicker02 chooses the
     * end date and stays null until a start date has been picked, because only initDatePicker02
     * creates it.
     */
    private CustomDatePicker mDatePicker, mDatePicker02;
    /**
     * Set when the first start date is picked and never cleared in this class. The end-date field
     * refuses to open its picker while this is false, so the still-null mDatePicker02 is never
     * shown.
     */
    private boolean isChecked = false;
    /**
     * Recomputed from selectCood on each confirm: 1, 2 or 3, or -1 when no urgency button is
     * chosen.
     */
    int urgentType = -1;
    private Context context;
    //创建状况		1、待处理		3、处理中		4、待核查
    //创建时间
    private TextView tv_nonovice,      //不限
            tv_screen_date01,       //开始时间
            tv_screen_date02,       //结束时间
            tv_checked,          //选中
            tv_baoshitoushu,          //保存投屏
            tv_kanfangyuyue,          //看房预约
            tv_shebeiweifu,          //设备未付
            tv_chaobiao,          //抄表
            tv_daichuli,          //待处理
            tv_chulizhong,          //处理中
            tv_diahecha,          //待核查
            tv_yiwanchen,          //已完成
            chongzhi;          //重置
    /**
     * Holds the task-status controls. It is hidden when the dialog is built with a non-empty
     * typeCode.
     */
    private LinearLayout renwu_layout;
    private TVLoadingListener tvLoadingListener;

    /**
     * Each flag is flipped by a toggle in onClick and adds one status code on confirm:
     * tv_baoshitoushu flips Daichuli ("1"), tv_kanfangyuyue flips Chulizhong ("3"), tv_shebeiweifu
     * flips Daihecha ("4"), tv_chaobiao flips DaiZhengai ("5") and tv_yiwanchen flips Yiwanchen
     * ("6").
     */
    private boolean Daichuli = false;
    private boolean Chulizhong = false;
    private boolean Daihecha = false;
    private boolean YiGeZhi = false;
    private boolean DaiZhengai = false;
    private boolean Yiwanchen = false;
    private boolean Yonghuyipingjia = false;  //用户已评价
    private boolean Yonghuyiquxiao = false;  //用户已取消
    private boolean Biaojiyiwuxiao = false;  //标记已无效
    private boolean YiPingJia = false;
    /**
     * Holds "XWT", "YBWT", "DWT" or "". Only singelClick writes it, so at most one urgency is
     * active at a time.
     */
    private String selectCood = "";//紧急类型
    private String status = "";//任务状态
    /**
     * Both range strings go to the listener unchanged. The fixed time suffixes make the range
     * cover the whole first and last day.
     */
    private String createDateFrom = "";//开始时间
    private String createDateTo = "";//结束时间
    /**
     * Null with the one-argument constructor, which keeps the status area visible.
     */
    private String typeCode;


    public EquipmentInspectionDialog(Context context) {
        super(context);
        this.context = context;
    }

    public EquipmentInspectionDialog(Context context, int themeResId, String typeCode) {
        super(context, themeResId);
        this.context = context;
        this.typeCode = typeCode;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run right after setContentView, because initEvent and initDatePicker use
        // the views it binds. initDatePicker also fills both date fields and range strings, so a
        // confirm without any picking still sends a range.
        setContentView(R.layout.equipment_inspection_dialog);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
        initDatePicker();
    }

    private void initDatePicker02() {


        // The lower bound is parsed from the start text shown now, so the end picker cannot offer
        // a day before the chosen start. The upper bound is the current time.
        long beginTimestamp = DateFormatUtils.str2Long(tv_screen_date01.getText().toString().trim(), false);
        long endTimestamp = System.currentTimeMillis();
        // 通过时间戳初始化日期，毫秒级别
        mDatePicker02 = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_screen_date02.setText(DateFormatUtils.long2Str(timestamp, false));
                // Only the end is updated here, since this picker offers no day earlier than the
                // start.
                createDateTo = DateFormatUtils.long2Str(timestamp, false) + " 23:59:59";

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
     * 获时间
     */
    private void initDatePicker() {


        // The start picker spans a fixed earliest day up to the current time.
        long beginTimestamp = DateFormatUtils.str2Long("1996-09-26", false);
        long endTimestamp = System.currentTimeMillis();
        // Sets the default range: the start text comes from DateUtil.getNextDay with an offset of
        // -30, and the end text is today. The two range strings are then set to match these texts.
        tv_screen_date01.setText(DateUtil.getNextDay(System.currentTimeMillis(), -30));
        tv_screen_date02.setText(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
        createDateFrom = tv_screen_date01.getText() + " 00:00:00";
        createDateTo = DateFormatUtils.long2Str(System.currentTimeMillis(), false) + " 23:59:59";
        // 通过时间戳初始化日期，毫秒级别
        mDatePicker = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {


                tv_screen_date01.setText(DateFormatUtils.long2Str(timestamp, false));
                createDateFrom = DateFormatUtils.long2Str(timestamp, false) + " 00:00:00";
                // A start after the end shown moves the end to the start, so no inverted range is
                // sent.
                if (timestamp > DateFormatUtils.str2Long(tv_screen_date02.getText().toString().trim(), false)) {
                    tv_screen_date02.setText(DateFormatUtils.long2Str(timestamp, false));
                    createDateTo = DateFormatUtils.long2Str(timestamp, false) + " 23:59:59";
                }
                // The end picker is rebuilt after every start pick so that its lower bound follows
                // the new start. Setting isChecked afterwards unlocks the end field.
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
        //获取选择的时间
        tv_screen_date01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mDatePicker.show(tv_screen_date01.getText().toString());
            }
        });

        tv_screen_date02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!isChecked) {
                    Toast.makeText(context, "请先选择开始日期", Toast.LENGTH_SHORT).show();
                    return;
                }
                mDatePicker02.show(tv_screen_date02.getText().toString());
            }
        });
        //点击不限
        tv_nonovice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without calling the listener, so no filter values are reported.
                mDatePicker.onDestroy();
                dismiss();

            }
        });
        //点击选中
        tv_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDatePicker.onDestroy();
                dismiss();

                // When no listener is set, nothing is built or reported, but the dialog still
                // closes.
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
                    if (Yiwanchen) {
                        list.add("6");

                    }
                    if (Yonghuyipingjia) {
                        list.add("7");

                    }
                    if (Yonghuyiquxiao) {
                        list.add("");

                    }
                    if (Biaojiyiwuxiao) {
                        list.add("8");

                    }


                    // A comma goes only between items. For example, flags Daichuli, Daihecha and
                    // Yiwanchen give the list ["1","4","6"] and the status "1,4,6"; with no flags
                    // set, the status is "".
                    StringBuilder result = new StringBuilder();
                    for (int i = 0; i < list.size(); ++i) {
                        if (result.length() > 0) {
                            result.append(",");
                        }
                        result.append(list.get(i));
                    }
                    status = result.toString();

                    // If selectCood is "", urgentType is -1.
                    if (selectCood.equals("XWT")) {
                        urgentType = 1;
                    } else if (selectCood.equals("YBWT")) {
                        urgentType = 2;
                    } else if (selectCood.equals("DWT")) {
                        urgentType = 3;
                    } else {
                        urgentType = -1;
                    }
                    tvLoadingListener.onItemClick(urgentType, status, createDateFrom, createDateTo);
                }

            }
        });
        //保时投屏
        tv_baoshitoushu.setOnClickListener(this);
        //看房预约
        tv_kanfangyuyue.setOnClickListener(this);
        //设备未付
        tv_shebeiweifu.setOnClickListener(this);
        //抄表
        tv_chaobiao.setOnClickListener(this);
        //待处理
        tv_daichuli.setOnClickListener(this);
        //处理中
        tv_chulizhong.setOnClickListener(this);
        //待核查
        tv_diahecha.setOnClickListener(this);
        //已完成
        tv_yiwanchen.setOnClickListener(this);
        //重置
        chongzhi.setOnClickListener(this);

    }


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
     * 初始化控件
     */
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
        renwu_layout = findViewById(R.id.renwu_layout);
        // 任务状态区域只在没有 typeCode 时显示
        if (TextUtils.isEmpty(typeCode)) {
            renwu_layout.setVisibility(View.VISIBLE);
        } else {
            renwu_layout.setVisibility(View.GONE);

        }
    }


    /**
     * A listener must be set before confirm, or the confirm button only closes the dialog.
     */
    public void setTVLoadingListener(TVLoadingListener tvLoadingListener) {
        this.tvLoadingListener = tvLoadingListener;
    }

    @Override
    public void onClick(View v) {
        // Five buttons are independent toggles. The three urgency buttons go through singelClick,
        // which allows only one choice.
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
                // Tapping an urgency that is already chosen keeps it chosen; only a reset clears
                // it.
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
            case R.id.chongzhi:
                // The reset clears the urgency first, then restores the dates, styles and the
                // status flags listed in resectClick.
                singelClick("");
                resectClick();
                break;
            default:
                break;

        }

    }

    /**
     * Stores s as the urgency key, turns the matching button green and greys the other two. Any
     * other value, such as "", greys all three. For example, singelClick("DWT") greens tv_diahecha
     * and leads to urgentType 3 on confirm.
     */
    private void singelClick(String s) {
        selectCood = s;
        int colorText = context.getResources().getColor(R.color.screen_text);
        int colorGreen = context.getResources().getColor(R.color.loading_bg_green);
        tv_daichuli.setBackgroundResource("XWT".equals(s) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_daichuli.setTextColor("XWT".equals(s) ? colorGreen : colorText);

        tv_chulizhong.setBackgroundResource("YBWT".equals(s) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_chulizhong.setTextColor("YBWT".equals(s) ? colorGreen : colorText);

        tv_diahecha.setBackgroundResource("DWT".equals(s) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_diahecha.setTextColor("DWT".equals(s) ? colorGreen : colorText);
    }

    /**
     * Puts the date fields and range strings back to the same defaults initDatePicker sets, greys
     * every filter button, then resets the status flags assigned at its end.
     */
    private void resectClick() {
        tv_screen_date01.setText(DateUtil.getNextDay(System.currentTimeMillis(), -30));
        tv_screen_date02.setText(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
        createDateFrom = tv_screen_date01.getText() + " 00:00:00";
        createDateTo = DateFormatUtils.long2Str(System.currentTimeMillis(), false) + " 23:59:59";
        // The end picker exists only after a start was picked, so it is rebuilt only then, taking
        // the restored start as its lower bound. isChecked stays true, so the end field remains
        // usable after a reset.
        if (isChecked) {
            initDatePicker02();
        }
        int colorText = context.getResources().getColor(R.color.screen_text);
        tv_baoshitoushu.setBackgroundResource(R.drawable.bt_gray03);
        tv_baoshitoushu.setTextColor(colorText);
        tv_kanfangyuyue.setBackgroundResource(R.drawable.bt_gray03);
        tv_kanfangyuyue.setTextColor(colorText);
        tv_shebeiweifu.setBackgroundResource(R.drawable.bt_gray03);
        tv_shebeiweifu.setTextColor(colorText);
        tv_chaobiao.setBackgroundResource(R.drawable.bt_gray03);
        tv_chaobiao.setTextColor(colorText);

        tv_daichuli.setBackgroundResource(R.drawable.bt_gray03);
        tv_chulizhong.setBackgroundResource(R.drawable.bt_gray03);
        tv_diahecha.setBackgroundResource(R.drawable.bt_gray03);
        tv_yiwanchen.setBackgroundResource(R.drawable.bt_gray03);

        tv_daichuli.setTextColor(colorText);
        tv_chulizhong.setTextColor(colorText);
        tv_diahecha.setTextColor(colorText);
        tv_yiwanchen.setTextColor(colorText);


        Daichuli = false;
        Chulizhong = false;
        Daihecha = false;
        Yiwanchen = false;
        Yonghuyipingjia = false;
        Biaojiyiwuxiao = false;
    }

    /**
     * urgentType is 1, 2 or 3 for XWT, YBWT or DWT, otherwise -1.
     * status is a comma-separated code list. start ends in " 00:00:00" and end ends in "
     * 23:59:59".
     */
    public interface TVLoadingListener {
        void onItemClick(int urgentType, String status, String start, String end);
    }
}
