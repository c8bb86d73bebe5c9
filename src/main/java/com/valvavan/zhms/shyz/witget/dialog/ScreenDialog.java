/*
 * A filter dialog that sits at the bottom of the screen. It collects one type code, a set of
 * status codes and a start and end day. When the confirm view is tapped, it hands them to a
 * registered listener. onCreate inflates the layout, binds the views, wires the listeners and then
 * builds the start-date picker, which also fills in the default range; the end-date picker is only
 * built after a start date is picked. Type options act as a single choice held in selectCood,
 * status options as independent boolean toggles, and both sets are painted green or gray to match
 * that state.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
 * Handles clicks on the type and status option views itself; the date views, the cancel view and
 * the confirm view use their own anonymous listeners.
 */
public class ScreenDialog extends Dialog implements View.OnClickListener {

    /**
     * Only the three-argument constructor sets this; resource lookups, toasts and both date
     * pickers use it.
     */
    private Context context;

    private TextView tv_nonovice;
    private TextView tv_screen_date01;
    private TextView tv_screen_date02;
    private TextView tv_checked;
    private TextView tv_baoshitoushu;
    private TextView tv_kanfangyuyue;
    private TextView tv_shebeiweifu;
    private TextView tv_chaobiao;
    private TextView tv_qita;
    private TextView tv_daichuli;
    private TextView tv_chulizhong;
    private TextView tv_diahecha;
    private TextView tv_yiwanchen;
    private TextView tv_yonghuyipingjia;
    private TextView tv_yonghuyiquxiao;
    private TextView tv_biaojiyiwuxiao;
    private TextView chongzhi;

    private CustomDatePicker mDatePicker;
    private CustomDatePicker mDatePicker02;
    /**
     * Becomes true once a start date has been picked, which is also when mDatePicker02 is first
     * created; until then the end-date view refuses to open.
     */
    private boolean isChecked = false;

    /**
     * One flag per status option, flipped by onClick and turned into a status code when the filter
     * is confirmed.
     */
    private boolean Daichuli = false;
    private boolean Chulizhong = false;
    private boolean Daihecha = false;
    private boolean Yiwanchen = false;
    private boolean Yonghuyipingjia = false;
    private boolean Yonghuyiquxiao = false;
    private boolean Biaojiyiwuxiao = false;



    /**
     * Code of the single selected type option; it is "" at first, after a reset and when tv_qita
     * is picked.
     */
    private String selectCood = "";
    private String status = "";
    /**
     * Bounds sent to the listener: a day text plus " 00:00:00" for the start and " 23:59:59" for
     * the end, so both chosen days are covered in full.
     */
    private String createDateFrom = "";
    private String createDateTo = "";
    /**
     * When this is null or empty, renwu_layout is shown; any other value hides it.
     */
    private String typeCode;

    private LinearLayout renwu_layout;

    public ScreenDialog(Context context) {
        super(context);
    }

    /**
     * This constructor sets context, which the rest of the class reads; typecode decides whether
     * renwu_layout is visible.
     */
    public ScreenDialog(Context context, int themeResId,String typecode) {
        super(context, themeResId);
        this.context = context;
        this.typeCode=typecode;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: initView must bind the views before initEvent attaches listeners to
        // them, and initDatePicker reads and writes tv_screen_date01 and tv_screen_date02.
        setContentView(R.layout.screen_dialog);
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
        initDatePicker();
    }

    /**
     * Rebuilt on every start-date pick, so the end picker's lower bound is the start day now shown
     * and its upper bound is the current time.
     */
    private void initDatePicker02() {
        long beginTimestamp = DateFormatUtils.str2Long(tv_screen_date01.getText().toString().trim(), false);
        long endTimestamp = System.currentTimeMillis();

        mDatePicker02 = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_screen_date02.setText(DateFormatUtils.long2Str(timestamp, false));
                // Only the end day changes here; the start bound is left as it is.
                createDateTo = DateFormatUtils.long2Str(timestamp, false) + " 23:59:59";
            }
        }, beginTimestamp, endTimestamp, "结束时间");
        mDatePicker02.setCancelable(false);
        mDatePicker02.setCanShowPreciseTime(false);
        mDatePicker02.setScrollLoop(false);
        mDatePicker02.setCanShowAnim(false);
    }


    /**
     * Sets the default range and builds the start picker, whose range runs from a fixed early day
     * up to now.
     */
    private void initDatePicker() {
        long beginTimestamp = DateFormatUtils.str2Long("1996-09-26", false);
        // 字符串日期转换为时间戳
        long endTimestamp = System.currentTimeMillis();

        // The default start text is whatever DateUtil.getNextDay returns for the current time with
        // an offset of -30; the default end text is today's day from long2Str.
        tv_screen_date01.setText(DateUtil.getNextDay(System.currentTimeMillis(), -1*30));
        tv_screen_date02.setText(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
        createDateFrom = tv_screen_date01.getText() + " 00:00:00";
        createDateTo = DateFormatUtils.long2Str(System.currentTimeMillis(), false) + " 23:59:59";
        mDatePicker = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_screen_date01.setText(DateFormatUtils.long2Str(timestamp, false));
                createDateFrom = DateFormatUtils.long2Str(timestamp, false) + " 00:00:00";
                // If the picked start lies after the end day shown, the end is moved forward to
                // the same day so the range never runs backwards; both views then show the picked
                // day and both bounds share that day.
                if (timestamp > DateFormatUtils.str2Long(tv_screen_date02.getText().toString().trim(), false)) {
                    tv_screen_date02.setText(DateFormatUtils.long2Str(timestamp, false));
                    createDateTo = DateFormatUtils.long2Str(timestamp, false) + " 23:59:59";
                }
                // Recreates the end picker with the new start as its lower bound before the user
                // can open it.
                initDatePicker02();
                isChecked = true;
            }
        }, beginTimestamp, endTimestamp, "开始时间");
        mDatePicker.setCancelable(false);
        mDatePicker.setCanShowPreciseTime(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(false);

    }


    /**
     * 开启日期工具
     */
    private void initEvent() {

        tv_screen_date01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDatePicker.show(tv_screen_date01.getText().toString());
            }

        });
        tv_screen_date02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mDatePicker02 does not exist until a start date is chosen, so this guard also
                // keeps show from being called on it while it is null.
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
                // Cancel closes the dialog without calling the listener, so the picked values stay
                // only in this dialog's fields.
                mDatePicker.onDestroy();
                ScreenDialog.this.dismiss();
            }
        });

        tv_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dismisses the dialog first and then reports; with no listener set,
                // nothing is built or reported.
                mDatePicker.onDestroy();
                ScreenDialog.this.dismiss();
                List<String> stringList=new ArrayList<>();

                if (tvLoadingListener != null) {
                    // Each set flag adds its fixed code in this order, whatever order the toggles
                    // were clicked in.
                    if (Daichuli){
                        stringList.add("1");
                    }
                    if (Chulizhong){
                        stringList.add("2");
                    }
                    if (Daihecha){
                        stringList.add("4");
                    }
                    if(Yiwanchen){
                        stringList.add("6");

                    }if (Yonghuyipingjia){
                        stringList.add("7");
                    }if (Yonghuyiquxiao){
                        stringList.add("");
                    }if (Biaojiyiwuxiao){
                        stringList.add("8");
                    }
                    // Joins the codes with commas and no trailing separator; for example, Daichuli
                    // and Yiwanchen set gives "1,6", and no flags set gives an empty status.
                    StringBuilder stringBuilder=new StringBuilder();
                    for (int i=0;i<stringList.size();i++){
                        if (stringBuilder.length()>0){
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(stringList.get(i));
                    }
                    status=stringBuilder.toString();
                    tvLoadingListener.onItemClick(selectCood,status, createDateFrom, createDateTo);
                }
            }
        });

        // Type options go through onClick into singelClick, status options toggle their flags, and
        // chongzhi resets everything.
        tv_baoshitoushu.setOnClickListener(this);
        tv_kanfangyuyue.setOnClickListener(this);
        tv_shebeiweifu.setOnClickListener(this);
        tv_chaobiao.setOnClickListener(this);
        tv_qita.setOnClickListener(this);

        tv_daichuli.setOnClickListener(this);
        tv_chulizhong.setOnClickListener(this);
        tv_diahecha.setOnClickListener(this);
        tv_yiwanchen.setOnClickListener(this);
        tv_yonghuyipingjia.setOnClickListener(this);
        tv_yonghuyiquxiao.setOnClickListener(this);
        tv_biaojiyiwuxiao.setOnClickListener(this);
        chongzhi.setOnClickListener(this);
    }


    @Override
    public void show() {
        // The window attributes are applied after super.show(). The dialog stretches to full
        // width, wraps its content height, sits at the bottom centre with the dialogWindowAnim
        // style, and its decor view padding is dropped so it reaches the screen edges.
        super.show();
        //设置窗口的大小及位置
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    /**
     * 初始化控件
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
        tv_qita = findViewById(R.id.tv_qita);

        tv_daichuli = findViewById(R.id.tv_daichuli);
        tv_chulizhong = findViewById(R.id.tv_chulizhong);
        tv_diahecha = findViewById(R.id.tv_diahecha);
        tv_yiwanchen = findViewById(R.id.tv_yiwanchen);
        tv_yonghuyipingjia = findViewById(R.id.tv_yonghuyipingjia);
        tv_yonghuyiquxiao = findViewById(R.id.tv_yonghuyiquxiao);
        tv_biaojiyiwuxiao = findViewById(R.id.tv_biaojiyiwuxiao);
        chongzhi = findViewById(R.id.chongzhi);
        renwu_layout=findViewById(R.id.renwu_layout);
        // TextUtils.isEmpty treats null as empty, so a dialog built without a type code shows this
        // section.
        renwu_layout.setVisibility(TextUtils.isEmpty(typeCode)?View.VISIBLE:View.GONE);

    }


    public interface TVLoadingListener {
        public void onItemClick(String selectCood, String status, String createDateFrom, String createDateTo);
    }

    private TVLoadingListener tvLoadingListener;

    public void setTVLoadingListener(TVLoadingListener tvLoadingListener) {
        this.tvLoadingListener = tvLoadingListener;
    }

    /**
     * Type options are mutually exclusive and stored as one code. Each status option flips its own
     * flag and repaints only its own view, switching between the green selected look and the gray
     * one.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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
            case R.id.tv_qita:
                // tv_qita selects the empty code, the same value selectCood has when nothing is
                // chosen.
                singelClick("");
                break;
            case R.id.tv_daichuli:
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
            case R.id.tv_yonghuyipingjia:
                Yonghuyipingjia = !Yonghuyipingjia;
                if (Yonghuyipingjia) {
                    tv_yonghuyipingjia.setBackgroundResource(R.drawable.bt_green04);
                    tv_yonghuyipingjia.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_yonghuyipingjia.setBackgroundResource(R.drawable.bt_gray03);
                    tv_yonghuyipingjia.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_yonghuyiquxiao:
                Yonghuyiquxiao = !Yonghuyiquxiao;
                if (Yonghuyiquxiao) {
                    tv_yonghuyiquxiao.setBackgroundResource(R.drawable.bt_green04);
                    tv_yonghuyiquxiao.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_yonghuyiquxiao.setBackgroundResource(R.drawable.bt_gray03);
                    tv_yonghuyiquxiao.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_biaojiyiwuxiao:
                Biaojiyiwuxiao = !Biaojiyiwuxiao;
                if (Biaojiyiwuxiao) {
                    tv_biaojiyiwuxiao.setBackgroundResource(R.drawable.bt_green04);
                    tv_biaojiyiwuxiao.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                } else {
                    tv_biaojiyiwuxiao.setBackgroundResource(R.drawable.bt_gray03);
                    tv_biaojiyiwuxiao.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.chongzhi:
                // singelClick("") clears the type code. resectClick then repaints every option
                // gray, tv_qita included, clears all status flags and restores the default date
                // range.
                singelClick("");
                resectClick();
                break;
        }

    }

    /**
     * Stores the code and repaints all five type options, painting green only the one whose
     * literal equals code; an empty code therefore highlights tv_qita.
     */
    private void singelClick(String code) {
        selectCood = code;
        int color01 = context.getResources().getColor(R.color.screen_text);
        int color02 = context.getResources().getColor(R.color.loading_bg_green);
        tv_baoshitoushu.setBackgroundResource("BSTS".equals(code) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_baoshitoushu.setTextColor("BSTS".equals(code) ? color02 : color01);
        tv_kanfangyuyue.setBackgroundResource("YYKF".equals(code) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_kanfangyuyue.setTextColor("YYKF".equals(code) ? color02 : color01);
        tv_shebeiweifu.setBackgroundResource("SBWX".equals(code) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_shebeiweifu.setTextColor("SBWX".equals(code) ? color02 : color01);
        tv_chaobiao.setBackgroundResource("BXMK".equals(code) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_chaobiao.setTextColor("BXMK".equals(code) ? color02 : color01);
        tv_qita.setBackgroundResource("".equals(code) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_qita.setTextColor("".equals(code) ? color02 : color01);
    }

    /**
     * Restores the same default range as initDatePicker but leaves isChecked and both pickers
     * unchanged, so the end picker keeps the bounds set by the last start pick.
     */
    private void resectClick() {
        tv_screen_date01.setText(DateUtil.getNextDay(System.currentTimeMillis(), -1*30));
        tv_screen_date02.setText(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
        createDateFrom = tv_screen_date01.getText() + " 00:00:00";
        createDateTo = DateFormatUtils.long2Str(System.currentTimeMillis(), false) + " 23:59:59";
        int color01 = context.getResources().getColor(R.color.screen_text);
        tv_baoshitoushu.setBackgroundResource(R.drawable.bt_gray03);
        tv_baoshitoushu.setTextColor(color01);
        tv_kanfangyuyue.setBackgroundResource(R.drawable.bt_gray03);
        tv_kanfangyuyue.setTextColor(color01);
        tv_shebeiweifu.setBackgroundResource(R.drawable.bt_gray03);
        tv_shebeiweifu.setTextColor(color01);
        tv_chaobiao.setBackgroundResource(R.drawable.bt_gray03);
        tv_chaobiao.setTextColor(color01);
        tv_qita.setBackgroundResource(R.drawable.bt_gray03);
        tv_qita.setTextColor(color01);

        tv_daichuli.setBackgroundResource(R.drawable.bt_gray03);
        tv_chulizhong.setBackgroundResource(R.drawable.bt_gray03);
        tv_diahecha.setBackgroundResource(R.drawable.bt_gray03);
        tv_yiwanchen.setBackgroundResource(R.drawable.bt_gray03);
        tv_yonghuyipingjia.setBackgroundResource(R.drawable.bt_gray03);
        tv_biaojiyiwuxiao.setBackgroundResource(R.drawable.bt_gray03);
        tv_daichuli.setTextColor(color01);
        tv_chulizhong.setTextColor(color01);
        tv_diahecha.setTextColor(color01);
        tv_yiwanchen.setTextColor(color01);
        tv_yonghuyipingjia.setTextColor(color01);
        tv_biaojiyiwuxiao.setTextColor(color01);
        tv_yonghuyiquxiao.setBackgroundResource(R.drawable.bt_gray03);
        tv_yonghuyiquxiao.setTextColor(color01);

        // The flags are cleared after the repaint, so the next click on any status view turns it
        // back on.
        Daichuli = false;
        Chulizhong = false;
        Daihecha = false;
        Yiwanchen = false;
        Yonghuyipingjia = false;
        Yonghuyiquxiao = false;
        Biaojiyiwuxiao = false;
    }
}
