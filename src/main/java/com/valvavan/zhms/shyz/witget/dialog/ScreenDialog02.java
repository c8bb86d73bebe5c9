/*
 * Bottom-anchored filter dialog that collects a date range, a set of toggled status codes and two
 * single-choice groups, and passes them to a TVLoadingListener when the confirm view is tapped.
 * onCreate inflates the layout, finds the views, wires the listeners, then sets a default range
 * running from 30 days back to today and builds the start picker. The end picker is built only
 * after a start date is picked, so the end field refuses taps until isChecked is set. Toggle taps
 * flip boolean fields and restyle views green or gray, and single-choice taps store a code in
 * selectCood or selectCood02. The confirm handler turns that shared state into a comma-joined
 * status string and two ints, and the reset view restores the default range and gray styling.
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
 * Implements OnClickListener so the toggle, choice and reset views all share the single switch in
 * onClick, while the date, cancel and confirm views get their own anonymous listeners.
 */
public class ScreenDialog02 extends Dialog implements View.OnClickListener {

    /**
     * Used for colors, toasts and picker construction, so it must stay valid for the dialog's
     * lifetime.
     */
    private Context context;
    private TextView tv_nonovice;
    /**
     * The text of both date fields is read back by the pickers and by str2Long, so it is the
     * shared source of truth for the current range.
     */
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
    private LinearLayout renwu_layout;
    /**
     * Becomes true only inside the start picker's callback, which is also where mDatePicker02 is
     * first created; the end field's click guard depends on this pairing.
     */
    private boolean isChecked = false;
    /**
     * mDatePicker is built in onCreate. mDatePicker02 stays null until a start date is chosen, and
     * it is rebuilt on every start choice so that its lower bound follows the start.
     */
    private CustomDatePicker mDatePicker, mDatePicker02;
    private TVLoadingListener tvLoadingListener;
    /**
     * Set only by the three-argument constructor; null or empty shows renwu_layout, anything else
     * hides it.
     */
    private String typeCode;
    /**
     * These stay -1 until a choice is confirmed. An empty selection sets them back to -1.
     */
    int situationStatus = -1;
    int signInStatus = -1;
    /**
     * Yiwanchen is flipped by taps on either tv_yiwanchen or tv_chaobiao, and of the flags in this
     * block it is the only one read on confirm, where it adds code 5.
     */
    private boolean Daichuli = false;  //是否点击待处理
    private boolean Chulizhong = false;  //是否点击处理中
    private boolean Daihecha = false;
    private boolean Yiwanchen = false;  //是否点击已完成
    private boolean Yonghuyipingjia = false;
    private boolean Yonghuyiquxiao = false;
    private boolean Biaojiyiwuxiao = false;  //是否点击无效
    /**
     * Holds "", "ZC" or "YC"; selectCood02 holds "", "QDZC" or "QDYC". Confirm maps them to
     * situationStatus and signInStatus.
     */
    private String selectCood = "";
    private String selectCood02 = "";

    /**
     * Rewritten on each confirm that has a listener, with the comma-joined codes that are sent.
     */
    private String status = "";
    /**
     * Both bounds are the shown date text plus a time suffix, " 00:00:00" for the start and "
     * 23:59:59" for the end, so the range covers whole days at both ends.
     */
    private String createDateFrom = "";
    private String createDateTo = "";

    /**
     * Boxed Booleans that start false and are only ever flipped or reset, so unboxing them in the
     * confirm handler does not meet null.
     */
    private Boolean DaiPaiDan = false; //待派单
    private Boolean DaiXun = false; //待巡
    private Boolean XunLuoZhong = false; //巡逻中
    private Boolean YiGuoQi = false; //已过期


    /**
     * Leaves typeCode null, so initView shows renwu_layout.
     */
    public ScreenDialog02(Context context) {
        super(context);
        this.context = context;
    }

    public ScreenDialog02(Context context, int themeResId, String typeCode) {
        super(context, themeResId);
        this.context = context;
        this.typeCode = typeCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initEvent and initDatePicker because both dereference the found
        // views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_dialog02);
        // Outside taps do not dismiss, so the cancel and confirm views are the only exits wired
        // here.
        setCanceledOnTouchOutside(false);
        initView();
        initEvent();
        initDatePicker();
    }

    /**
     * Lower bound is the current start text parsed to millis and upper bound is now, so the end
     * wheel cannot go before the start day or past today. For example, with start showing day D,
     * the picker offers D through today.
     */
    private void initDatePicker02() {
        long beginTimestamp = DateFormatUtils.str2Long(tv_screen_date01.getText().toString().trim(), false);
        long endTimestamp = System.currentTimeMillis();
        mDatePicker02 = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_screen_date02.setText(DateFormatUtils.long2Str(timestamp, false));
                // Keeps the query bound in step with the shown text and closes it at the last
                // second of that day.
                createDateTo = DateFormatUtils.long2Str(timestamp, false)+" 23:59:59";
            }
        }, beginTimestamp, endTimestamp, "结束时间");
        // Same settings as the start picker: not cancelable, date only, no looping, no animation.
        mDatePicker02.setCancelable(false);
        mDatePicker02.setCanShowPreciseTime(false);
        mDatePicker02.setScrollLoop(false);
        mDatePicker02.setCanShowAnim(false);
    }

    private void initDatePicker() {
        // Fixed earliest selectable start; the upper bound is the moment of construction.
        long beginTimestamp = DateFormatUtils.str2Long("1996-09-26", false);
        long endTimestamp = System.currentTimeMillis();
        // Default range: getNextDay with -30 gives the day 30 days before now, and the end is
        // today.
        tv_screen_date01.setText(DateUtil.getNextDay(System.currentTimeMillis(), -30));
        tv_screen_date02.setText(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
        // Built from the shown start text so the query bound matches exactly what the user sees.
        createDateFrom = tv_screen_date01.getText()+" 00:00:00";
        createDateTo = DateFormatUtils.long2Str(System.currentTimeMillis(), false)+" 23:59:59";
        mDatePicker = new CustomDatePicker(context, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                tv_screen_date01.setText(DateFormatUtils.long2Str(timestamp, false));
                createDateFrom = DateFormatUtils.long2Str(timestamp, false)+" 00:00:00";
                // If the new start is later than the current end, the end is pulled up to the same
                // day so the range never inverts. For example, with the end at day E and a start
                // picked at E+2, both fields show E+2 and createDateTo becomes that day at
                // 23:59:59.
                if (timestamp > DateFormatUtils.str2Long(tv_screen_date02.getText().toString().trim(), false)) {
                    tv_screen_date02.setText(DateFormatUtils.long2Str(timestamp, false));
                    createDateTo = DateFormatUtils.long2Str(timestamp, false)+" 23:59:59";
                }
                // Rebuilt after the end may have moved, so the end picker's lower bound is the new
                // start.
                initDatePicker02();
                // Unlocks the end field; it stays true afterwards, even after reset.
                isChecked = true;
            }
        }, beginTimestamp, endTimestamp, "开始时间");
        mDatePicker.setCancelable(false);
        mDatePicker.setCanShowPreciseTime(false);
        mDatePicker.setScrollLoop(false);
        mDatePicker.setCanShowAnim(false);
    }

    private void initEvent() {

        tv_screen_date01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens positioned at the date currently shown.
                mDatePicker.show(tv_screen_date01.getText().toString());
            }
        });

        tv_screen_date02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Required because mDatePicker02 is null until the start callback has run.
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
                // Cancel dismisses without calling the listener, so nothing is reported.
                mDatePicker.onDestroy();
                dismiss();
            }
        });

        tv_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog is dismissed before the result is built. With no listener set,
                // nothing is computed and the status field keeps its previous value.
                mDatePicker.onDestroy();
                dismiss();
                // This local list shadows the status field, which is why the field is assigned
                // through ScreenDialog02.this.
                List<String> status = new ArrayList<>();
                if (tvLoadingListener != null) {

                    // The order of these checks fixes the order of the output, which is always
                    // ascending: with DaiXun and YiGuoQi on the result is "3,6", and with none on
                    // it is "".
                    if(DaiPaiDan){
                        status.add("1");
                    }

                    if(DaiXun){
                        status.add("3");
                    }

                    if(XunLuoZhong){
                        status.add("4");
                    }

                    if(Yiwanchen){
                        status.add("5");
                    }

                    if(YiGuoQi){
                        status.add("6");
                    }

                    // A comma is added only when something already precedes the item, so there is
                    // no leading or trailing comma.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < status.size(); i++) {
                        if (sb.length()>0) {
                            sb.append(",");
                        }
                        sb.append(status.get(i));
                    }

                    ScreenDialog02.this.status = sb.toString();

                    // Maps the single choice to 1 or 2. With "" -1 is sent.
                    if (selectCood.equals("ZC")) {
                        situationStatus = 1;
                    } else if (selectCood.equals("YC")) {
                        situationStatus = 2;
                    } else {
                        situationStatus = -1;
                    }
                    // Same mapping for the second group: QDZC to 1, QDYC to 2, otherwise -1.
                    if (selectCood02.equals("QDZC")) {
                        signInStatus = 1;
                    } else if (selectCood02.equals("QDYC")) {
                        signInStatus = 2;
                    } else {
                        signInStatus = -1;
                    }
                    // The bounds are passed as the text built above, not as millis.
                    tvLoadingListener.onItemClick(situationStatus, signInStatus, ScreenDialog02.this.status,createDateFrom,createDateTo);
                }
            }
        });

        // All thirteen views below route to this class's onClick, where each id has its own case.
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
        // super.show() runs first so the window exists. The layout params are then re-applied on
        // every show: full width, content height, pinned to the bottom.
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
        tv_nonovice = findViewById(R.id.tv_nonovice);
        tv_screen_date01 = findViewById(R.id.tv_screen_date01);
        tv_screen_date02 = findViewById(R.id.tv_screen_date02);
        tv_checked = findViewById(R.id.tv_checked);

        tv_baoshitoushu = findViewById(R.id.tv_baoshitoushu);  //待派单
        tv_kanfangyuyue = findViewById(R.id.tv_kanfangyuyue);  //待巡更
        tv_shebeiweifu = findViewById(R.id.tv_shebeiweifu);  //巡更中
        tv_chaobiao = findViewById(R.id.tv_chaobiao);  //已完成
        tv_qita = findViewById(R.id.tv_qita);  //已过期
        tv_daichuli = findViewById(R.id.tv_daichuli);  //巡更正常
        tv_chulizhong = findViewById(R.id.tv_chulizhong);  //巡更异常
        tv_diahecha = findViewById(R.id.tv_diahecha);
        tv_yiwanchen = findViewById(R.id.tv_yiwanchen);
        tv_yonghuyipingjia = findViewById(R.id.tv_yonghuyipingjia);
        tv_yonghuyiquxiao = findViewById(R.id.tv_yonghuyiquxiao);
        tv_biaojiyiwuxiao = findViewById(R.id.tv_biaojiyiwuxiao);
        chongzhi = findViewById(R.id.chongzhi);
        renwu_layout = findViewById(R.id.renwu_layout);
        // TextUtils.isEmpty treats null and "" alike, so either value shows the layout.
        renwu_layout.setVisibility(TextUtils.isEmpty(typeCode) ? View.VISIBLE : View.GONE);
    }

    /**
     * Optional; without a listener, confirm only dismisses the dialog.
     */
    public void setTVLoadingListener(TVLoadingListener tvLoadingListener) {
        this.tvLoadingListener = tvLoadingListener;
    }

    /**
     * status is a comma-joined code list or ""; situationStatus and signInStatus are 1, 2 or -1;
     * the times carry day-start and day-end suffixes.
     */
    public interface TVLoadingListener {
        void onItemClick(int situationStatus, int signInStatus, String status, String beginTime, String endTime);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_daichuli:
                // Tapping the selected choice again keeps it selected; only the reset path,
                // through singelClick(""), clears this group.
                singelClick("ZC");
                break;
            case R.id.tv_chulizhong:
                singelClick("YC");
                break;
            case R.id.tv_diahecha:
                // Toggle pattern: flip the flag, then paint green when on and gray when off, so
                // the style always matches the flag.
                Daihecha = !Daihecha;
                if(Daihecha){
                    tv_diahecha.setBackgroundResource(R.drawable.bt_green04);
                    tv_diahecha.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                }else{
                    tv_diahecha.setBackgroundResource(R.drawable.bt_gray03);
                    tv_diahecha.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_yiwanchen:
                Yiwanchen = !Yiwanchen;
                if(Yiwanchen){
                    tv_yiwanchen.setBackgroundResource(R.drawable.bt_green04);
                    tv_yiwanchen.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                }else{
                    tv_yiwanchen.setBackgroundResource(R.drawable.bt_gray03);
                    tv_yiwanchen.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_yonghuyipingjia:
                // The second single-choice group works like the first, but through singelClick02.
                singelClick02("QDZC");
                break;
            case R.id.tv_biaojiyiwuxiao:
                singelClick02("QDYC");
                break;
            case R.id.tv_baoshitoushu:
                DaiPaiDan = !DaiPaiDan;
                if(DaiPaiDan){
                    tv_baoshitoushu.setBackgroundResource(R.drawable.bt_green04);
                    tv_baoshitoushu.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                }else{
                    tv_baoshitoushu.setBackgroundResource(R.drawable.bt_gray03);
                    tv_baoshitoushu.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_kanfangyuyue:
                DaiXun = !DaiXun;
                if(DaiXun){
                    tv_kanfangyuyue.setBackgroundResource(R.drawable.bt_green04);
                    tv_kanfangyuyue.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                }else{
                    tv_kanfangyuyue.setBackgroundResource(R.drawable.bt_gray03);
                    tv_kanfangyuyue.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_shebeiweifu:
                XunLuoZhong = !XunLuoZhong;
                if(XunLuoZhong){
                    tv_shebeiweifu.setBackgroundResource(R.drawable.bt_green04);
                    tv_shebeiweifu.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                }else{
                    tv_shebeiweifu.setBackgroundResource(R.drawable.bt_gray03);
                    tv_shebeiweifu.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_chaobiao:
                // This case flips the same Yiwanchen flag as the tv_yiwanchen case but restyles
                // only tv_chaobiao.
                Yiwanchen = !Yiwanchen;
                if(Yiwanchen){
                    tv_chaobiao.setBackgroundResource(R.drawable.bt_green04);
                    tv_chaobiao.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                }else{
                    tv_chaobiao.setBackgroundResource(R.drawable.bt_gray03);
                    tv_chaobiao.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_qita:
                YiGuoQi = !YiGuoQi;
                if(YiGuoQi){
                    tv_qita.setBackgroundResource(R.drawable.bt_green04);
                    tv_qita.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                }else{
                    tv_qita.setBackgroundResource(R.drawable.bt_gray03);
                    tv_qita.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.tv_yonghuyiquxiao:
                Yonghuyiquxiao = !Yonghuyiquxiao;
                if(Yonghuyiquxiao){
                    tv_yonghuyiquxiao.setBackgroundResource(R.drawable.bt_green04);
                    tv_yonghuyiquxiao.setTextColor(context.getResources().getColor(R.color.loading_bg_green));
                }else{
                    tv_yonghuyiquxiao.setBackgroundResource(R.drawable.bt_gray03);
                    tv_yonghuyiquxiao.setTextColor(context.getResources().getColor(R.color.screen_text));
                }
                break;
            case R.id.chongzhi:
                // Clears the first group's selection and styling here, then resectClick resets
                // everything else.
                singelClick("");
                resectClick();
                break;
        }
    }

    /**
     * Exactly one of the two views is green for "ZC" or "YC", and both turn gray for any other
     * code, including "".
     */
    private void singelClick(String cood) {
        selectCood = cood;
        int textColor = context.getResources().getColor(R.color.screen_text);
        int selectTextColor = context.getResources().getColor(R.color.loading_bg_green);
        tv_daichuli.setBackgroundResource("ZC".equals(cood) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_daichuli.setTextColor("ZC".equals(cood) ? selectTextColor : textColor);
        tv_chulizhong.setBackgroundResource("YC".equals(cood) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_chulizhong.setTextColor("YC".equals(cood) ? selectTextColor : textColor);
    }

    /**
     * Same scheme as singelClick for the QDZC/QDYC pair; "" grays both.
     */
    private void singelClick02(String cood) {
        selectCood02 = cood;
        int textColor = context.getResources().getColor(R.color.screen_text);
        int selectTextColor = context.getResources().getColor(R.color.loading_bg_green);
        tv_yonghuyipingjia.setBackgroundResource("QDZC".equals(cood) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_yonghuyipingjia.setTextColor("QDZC".equals(cood) ? selectTextColor : textColor);
        tv_biaojiyiwuxiao.setBackgroundResource("QDYC".equals(cood) ? R.drawable.bt_green04 : R.drawable.bt_gray03);
        tv_biaojiyiwuxiao.setTextColor("QDYC".equals(cood) ? selectTextColor : textColor);
    }

    /**
     * Restores the default 30-day range and gray styling and clears the toggle flags and
     * selectCood02. isChecked and mDatePicker02 are left as they are.
     */
    private void resectClick() {
        tv_screen_date01.setText(DateUtil.getNextDay(System.currentTimeMillis(), -30));
        tv_screen_date02.setText(DateFormatUtils.long2Str(System.currentTimeMillis(), false));
        // Recomputes both bounds the same way initDatePicker does, so a confirm after reset sends
        // the default range.
        createDateFrom = tv_screen_date01.getText()+" 00:00:00";
        createDateTo = DateFormatUtils.long2Str(System.currentTimeMillis(), false)+" 23:59:59";
        int textColor = context.getResources().getColor(R.color.screen_text);

        tv_baoshitoushu.setBackgroundResource(R.drawable.bt_gray03);
        tv_baoshitoushu.setTextColor(textColor);
        tv_kanfangyuyue.setBackgroundResource(R.drawable.bt_gray03);
        tv_kanfangyuyue.setTextColor(textColor);
        tv_shebeiweifu.setBackgroundResource(R.drawable.bt_gray03);
        tv_shebeiweifu.setTextColor(textColor);
        tv_chaobiao.setBackgroundResource(R.drawable.bt_gray03);
        tv_chaobiao.setTextColor(textColor);
        tv_qita.setBackgroundResource(R.drawable.bt_gray03);
        tv_qita.setTextColor(textColor);

        tv_daichuli.setBackgroundResource(R.drawable.bt_gray03);
        tv_chulizhong.setBackgroundResource(R.drawable.bt_gray03);
        tv_diahecha.setBackgroundResource(R.drawable.bt_gray03);
        tv_yiwanchen.setBackgroundResource(R.drawable.bt_gray03);
        tv_yonghuyipingjia.setBackgroundResource(R.drawable.bt_gray03);
        tv_biaojiyiwuxiao.setBackgroundResource(R.drawable.bt_gray03);
        tv_daichuli.setTextColor(textColor);
        tv_chulizhong.setTextColor(textColor);
        tv_diahecha.setTextColor(textColor);
        tv_yiwanchen.setTextColor(textColor);
        tv_yonghuyipingjia.setTextColor(textColor);
        tv_biaojiyiwuxiao.setTextColor(textColor);

        // Clearing the flags matters because the confirm handler reads them; the styling reset
        // above alone would not change the sent codes.
        Daihecha = false;
        Chulizhong = false;  //是否点击处理中
        Daihecha = false;
        Yiwanchen = false;  //是否点击已完成
        Yonghuyipingjia = false;
        Biaojiyiwuxiao = false;  //是否点击无效
        DaiPaiDan = false;
        DaiXun = false;
        XunLuoZhong = false;
        YiGuoQi = false;
        // selectCood is not cleared here; the reset case clears it beforehand through
        // singelClick("").
        selectCood02 = "";
    }

}
