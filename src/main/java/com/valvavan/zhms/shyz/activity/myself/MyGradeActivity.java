/*
 * Shows the user's monthly work-order figures and a ranked list of staff scores. initEvent fetches
 * the totals for the month held in receiveDat, which is empty until a date is picked. It turns the
 * timely and rejected counts into whole percentages of the total. Only when the totals succeed
 * does it call principalJixiao, which loads the list ordered by totalScore, descending. Choosing a
 * month in the date picker updates receiveDat and reruns initEvent. Tapping a row opens that
 * person's own score screen.
 */
package com.valvavan.zhms.shyz.activity.myself;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.GradeAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.GradeObj;
import com.valvavan.zhms.shyz.bean.GradeTotalObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.DateFormatUtils;
import com.valvavan.zhms.shyz.utils.DateUtil;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.view.CustomDatePicker;

import java.text.DecimalFormat;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_grade)
public class MyGradeActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = MyGradeActivity.class.getSimpleName();
    @ViewInject(R.id.manger_recyclerview)
    RecyclerView manger_recyclerview;
    @ViewInject(R.id.grade_manger_tipe)
    TextView grade_manger_tipe;
    @ViewInject(R.id.manger_gongdan)
    TextView manger_gongdan;
    @ViewInject(R.id.manger_jishi)
    TextView manger_jishi;
    @ViewInject(R.id.manger_bohui)
    TextView manger_bohui;

    @ViewInject(R.id.next)
    TextView tool_title_next;
    @ViewInject(R.id.back)
    LinearLayout tool_back;
    private UserLocalObj userLocalObj;

    private GradeAdapter gradeAdapter;
    @ViewInject(R.id.manger_time)
    TextView manger_time;
    private DecimalFormat decimalFormat;
    /**
     * Date string from the picker, passed to both requests. It stays empty until the user picks a
     * date.
     */
    private String receiveDat = "";

    @Override
    protected void init() {
        userLocalObj = ConstantParser.getUserLocalObj();
        // The request is sent before gradeAdapter and decimalFormat are assigned below, yet its
        // callbacks use both, so they must not run until init has returned.
        initEvent();
        gradeAdapter = new GradeAdapter(R.layout.my_grade_item_view, false);
        manger_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        manger_recyclerview.setAdapter(gradeAdapter);
        tool_back.setOnClickListener(this);
        tool_title_next.setOnClickListener(this);
        manger_time.setOnClickListener(this);
        // This countdown text is set once here and does not change when another month is picked.
        grade_manger_tipe.setText("本月倒计时" + DateUtil.getCountdownDays() + "天，当前情况如下");
        gradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's current rows supply the tapped person's real name and user id for
                // the detail screen.
                List<GradeObj.RowsBean> data = adapter.getData();
                Intent intent = new Intent(MyGradeActivity.this, MyYuangongGradeActivity.class);
                intent.putExtra("name", data.get(position).getRealName());
                intent.putExtra("userId", data.get(position).getUserId());
                startActivity(intent);
            }
        });

        // "#%" multiplies by 100 and rounds to a whole percent, so 0.456 is shown as "46%".
        decimalFormat = new DecimalFormat("#%");//格式化百分比
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            ActivityTaskManeger.getInstance().closeActivity(mActivity);
        } else if (v.getId() == R.id.next) {
            startAty(MyGradeRankingActivity.class);
        } else if (v.getId() == R.id.manger_time) {
            showDatePicker(manger_time, "选择日期");
        }
    }

    private void showDatePicker(final TextView textView, String title) {
        //通过日期格式化的工具,将字符串转Long类型的时间戳
        long beginTimestamp = DateFormatUtils.str2Long("1996-09-26", false);
        //获取当前时间时间戳
        long currentTimestamp = System.currentTimeMillis();
        CustomDatePicker mTimerPickerPop = new CustomDatePicker(this, new CustomDatePicker.Callback() {

            @Override
            public void onTimeSelected(long timestamp) {
                String time = DateFormatUtils.long2Str(timestamp);
                receiveDat = time;
                // The picked string is split on "-", and its first two parts fill the label as
                // year and month.
                textView.setText(time.split("-")[0] + "年 " + time.split("-")[1] + "月");
                // Each pick reloads the totals and, through them, the list for the chosen month.
                initEvent();
            }

        }, beginTimestamp, currentTimestamp, title);
        mTimerPickerPop.setCancelable(false);
        mTimerPickerPop.setShowPreciseType();
        mTimerPickerPop.setScrollLoop(false);
        mTimerPickerPop.setCanShowAnim(false);
        // The picker opens on today if nothing has been picked yet or the label still reads "本月".
        // Otherwise it opens on the previous pick.
        mTimerPickerPop.show(TextUtils.isEmpty(receiveDat) ? DateFormatUtils.long2Str(currentTimestamp, false) : "本月".equals(textView.getText().toString()) ? DateFormatUtils.long2Str(currentTimestamp, false) : receiveDat);
    }

    private void initEvent() {
        // Without a stored user, no request is sent and the figures keep their layout values.
        if (userLocalObj == null) {
            return;
        }
        // A non-numeric user id makes parseInt throw before the request is sent.
        HttpUtil.getJixiaoAll(false, receiveDat, Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String str) {
                LogUtil.printJson(TAG, "", str);
                // A reply whose code is not "200" changes nothing on screen and does not load the
                // list.
                if ("200".equals(JSONParser.getStringFromJsonString("code", str))) {
                    GradeTotalObj gradeTotalObj = JSONParser.JSON2Object(str, GradeTotalObj.class);
                    manger_gongdan.setText("" + gradeTotalObj.getObject().getTotal());
                    // A total of zero or less yields 0 instead of dividing. The float casts make
                    // this a real division, so 3 timely out of 4 gives 0.75, shown as "75%", and 1
                    // rejected out of 4 is shown as "25%".
                    Double ji = gradeTotalObj.getObject().getTotal() <= 0 ? 0 : Double.valueOf(((float) gradeTotalObj.getObject().getTimely()) / ((float) gradeTotalObj.getObject().getTotal()));
                    Double bo = gradeTotalObj.getObject().getTotal() <= 0 ? 0 : Double.valueOf(((float) gradeTotalObj.getObject().getIsReject()) / ((float) gradeTotalObj.getObject().getTotal()));
                    manger_jishi.setText(decimalFormat.format(ji));
                    manger_bohui.setText(decimalFormat.format(bo));
                    // The list is fetched only after the totals succeed; a failed totals request
                    // clears the figures and the list.
                    principalJixiao("totalScore", receiveDat);
                }
            }

            @Override
            public void onFailure(String msg) {
                LogUtil.printJson(TAG, "", null);
                manger_gongdan.setText("");
                manger_jishi.setText("");
                manger_bohui.setText("");
                gradeAdapter.setNewData(null);
                showToast("加载失败");
            }
        });
    }

    private void principalJixiao(String orderField, String receiveDat) {
        // The caller's month is passed through, so the list covers the same month as the totals.
        HttpUtil.getJixiao(Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), orderField, "desc", receiveDat, new HttpCallBack() {
            @Override
            public void onSuccess(String str) {
                LogUtil.printJson(TAG, "管理员版的员工绩效", str);

                // No code check is done here. The parsed rows replace the adapter's contents
                // wholesale.
                GradeObj myGradeObj = JSONParser.JSON2Object(str, GradeObj.class);
                gradeAdapter.setNewData(myGradeObj.getRows());

            }

            @Override
            public void onFailure(String msg) {
                // On failure the previous list and the totals stay on screen; only a toast
                // appears.
                LogUtil.printJson(TAG, "", null);
                showToast("加载失败，请重试");
            }
        });
    }
}
