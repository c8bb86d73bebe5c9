/*
 * Shows one user's performance summary and a list of detail rows for a chosen date. init reads the
 * name and user id from the intent, sets the title, fills the four summary views with zero
 * placeholders, sets receiveDat to the current time and calls initHttp. initHttp loads the totals
 * first, and only a "200" reply with a non-null object leads on to the detail-list request.
 * Picking a new date in showDatePicker overwrites receiveDat and calls initHttp again; both
 * requests read that shared field.
 */
package com.valvavan.zhms.shyz.activity.myself;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.GradeYuangongAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.GradeTotalObj;
import com.valvavan.zhms.shyz.bean.GradeYuanGongObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.DateFormatUtils;
import com.valvavan.zhms.shyz.utils.DateUtil;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.view.CustomDatePicker;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能：员工版的我的绩效
 */
@ContentView(R.layout.activity_my_yuangong_grade)
public class MyYuangongGradeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = MyYuangongGradeActivity.class.getSimpleName();

    @ViewInject(R.id.member_back)
    LinearLayout member_back;
    @ViewInject(R.id.title)
    TextView title;
    @ViewInject(R.id.nmember_next)
    TextView nmember_next;  //排行榜入口

    @ViewInject(R.id.grade_yuangong_total_score)
    TextView grade_yuangong_total_score;  //绩效总分
    @ViewInject(R.id.grade_yuangong_wancheng)
    TextView grade_yuangong_wancheng;  //绩效单数
    @ViewInject(R.id.grade_yuangong_jishi)
    TextView grade_yuangong_jishi;  //绩效及时率
    @ViewInject(R.id.grade_yuangong_bohui)
    TextView grade_yuangong_bohui;  //绩效驳回率
    @ViewInject(R.id.grade_yuangong_shijian)
    TextView grade_yuangong_shijian; //选择日期
    @ViewInject(R.id.grade_yuangong_recyclerview)
    RecyclerView grade_yuangong_recyclerview;

    /**
     * Defaults to 0 when the intent has no "userId" extra, and is sent unchanged with both
     * requests.
     */
    private int userId; //查看绩效的用户id
    private GradeYuangongAdapter yuangongAdapter;
    /**
     * Request date shared by init, the picker callback and both HTTP calls; the picker also opens
     * on it.
     */
    private String receiveDat = ""; //选择的日期

    @Override
    protected void init() {
        String name = getIntent().getStringExtra("name");
        userId = getIntent().getIntExtra("userId", 0);
        // A missing or empty "name" extra makes the title refer to the current user.
        title.setText((TextUtils.isEmpty(name) ? "我" : name) + "的绩效");
        member_back.setOnClickListener(this);
        nmember_next.setOnClickListener(this);

        grade_yuangong_shijian.setOnClickListener(this);
        //初始化adapter
        yuangongAdapter = new GradeYuangongAdapter(R.layout.my_grade_item_view01);
        grade_yuangong_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        grade_yuangong_recyclerview.setAdapter(yuangongAdapter);

        // Pattern "#%" multiplies by 100 and shows no decimals, so 0 shows as "0%" and 0.5 as
        // "50%". It is assigned here, before initHttp runs, because the reply handlers format
        // ratios with it.
        decimalFormat = new DecimalFormat("#%");
        grade_yuangong_total_score.setText("0");
        grade_yuangong_wancheng.setText(decimalFormat.format(0));

        grade_yuangong_jishi.setText(decimalFormat.format(0));
        grade_yuangong_bohui.setText(decimalFormat.format(0));

        // The first request uses the current time formatted by DateFormatUtils, before any date
        // has been picked.
        receiveDat = DateFormatUtils.long2Str(DateUtil.getCourrentTime());
        initHttp();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.member_back) {
            ActivityTaskManeger.getInstance().closeActivity(mActivity);
        } else if (v.getId() == R.id.nmember_next) {
            //排行榜
            startAty(MyGradeRankingActivity.class);
        } else if (v.getId() == R.id.grade_yuangong_shijian) {
            showDatePicker(grade_yuangong_shijian, "选择日期");
        }
    }

    private DecimalFormat decimalFormat;

    /**
     * 请求网络数据 ,获取当前员工的绩效数据
     */
    private void initHttp() {
        HttpUtil.getJixiaoAll(true, receiveDat, userId, new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                LogUtil.printJson(TAG, "员工版绩效总览", response);
                String code = JSONParser.getStringFromJsonString("code", response);
                // Any code other than "200" leaves the screen as it was and skips the detail-list
                // request.
                if ("200".equals(code)) {
                    GradeTotalObj totalObj = JSONParser.JSON2Object(response, GradeTotalObj.class);
                    if (totalObj.getObject() != null) {
                        grade_yuangong_total_score.setText(totalObj.getObject().getTotalScore() + "");

                        // A total count of zero or less forces all three figures to 0, which also
                        // keeps the divisions below from dividing by zero.
                        int count = totalObj.getObject().getTotalCount() <= 0 ? 0 : totalObj.getObject().getCompleteCount();
                        // Timely ratio is computed in float; e.g. timely 3 out of total 4 gives
                        // 0.75, which decimalFormat shows as "75%".
                        double ration1 = totalObj.getObject().getTotalCount() <= 0 ? 0 : ((float) totalObj.getObject().getTimely() / totalObj.getObject().getTotalCount());
                        // Reject ratio works the same way: 1 out of 3 gives about 0.333, shown as
                        // "33%".
                        double ration2 = totalObj.getObject().getTotalCount() <= 0 ? 0 : ((float) totalObj.getObject().getIsReject() / totalObj.getObject().getTotalCount());

                        // The completed count is shown as a plain number, replacing the "0%"
                        // placeholder that init set.
                        grade_yuangong_wancheng.setText(count + "");
                        grade_yuangong_jishi.setText(decimalFormat.format(ration1));
                        grade_yuangong_bohui.setText(decimalFormat.format(ration2));

                        // The detail list is fetched only after the totals have succeeded, using
                        // the same date and user id.
                        HttpUtil.getJixiaoDetails(receiveDat, userId, new HttpCallBack() {
                            @Override
                            public void onSuccess(String response) {
                                LogUtil.printJson(TAG, "员工绩效列表", response);
                                String code = JSONParser.getStringFromJsonString("code", response);
                                if ("200".equals(code)) {
                                    GradeYuanGongObj gradeYuanGongObj = JSONParser.JSON2Object(response, GradeYuanGongObj.class);
                                    // setNewData replaces the adapter's whole list with the
                                    // returned rows.
                                    yuangongAdapter.setNewData(gradeYuanGongObj.getRows());
                                }
                            }

                            @Override
                            public void onFailure(String response) {
                                LogUtil.showError();
                                // Only this nested request tells the user about a failure; a
                                // failed totals request just logs.
                                showToast("加载失败，请重试");
                            }
                        });


                    } else {
                        //为空，设置为0
                        grade_yuangong_total_score.setText("0.0");
                        grade_yuangong_wancheng.setText("0");
                        grade_yuangong_jishi.setText(decimalFormat.format(0));
                        grade_yuangong_bohui.setText(decimalFormat.format(0));
                        //加载空数据一次
                        ArrayList nodata = new ArrayList<>();
                        // An empty list clears rows left over from an earlier date.
                        yuangongAdapter.setNewData(nodata);
                    }
                }
            }

            @Override
            public void onFailure(String response) {
                // The views keep their previous values when the totals request fails.
                LogUtil.showError();
            }
        });
    }


    // 日期选择的视图，转换为string
    private void showDatePicker(TextView view, String title) {
        // The earliest selectable time is a fixed date parsed by DateFormatUtils, and the latest
        // is now, so future dates cannot be picked.
        long startTime = DateFormatUtils.str2Long("1996-09-26", false);
        long endTime = System.currentTimeMillis();
        CustomDatePicker customDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // The picked timestamp becomes the new receiveDat. The label shows its first two
                // "-"-separated fields as year and month, and both requests are run again for that
                // date.
                String date = DateFormatUtils.long2Str(timestamp);
                receiveDat = date;
                Log.d(TAG, "onTimeSelected: " + date);
                String content = date.split("-")[0] + "年 " + date.split("-")[1] + "月";
                view.setText(content);
                initHttp();
            }
        }, startTime, endTime, title);
        customDatePicker.setCancelable(false);
        customDatePicker.setShowPreciseType();
        customDatePicker.setScrollLoop(false);
        customDatePicker.setCanShowAnim(false);
        // The picker opens on the current receiveDat, or on now if that is empty. It also opens on
        // now while the label still reads "本月".
        String tempTime = !TextUtils.isEmpty(receiveDat) ? receiveDat : DateFormatUtils.long2Str(endTime, false);
        if ("本月".equals(view.getText().toString()))
            tempTime = DateFormatUtils.long2Str(endTime, false);
        customDatePicker.show(tempTime);

    }

}
