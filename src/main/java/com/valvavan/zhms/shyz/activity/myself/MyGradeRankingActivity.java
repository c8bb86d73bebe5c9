/*
 * Shows a monthly score ranking for the user's property. A request sorted by totalScore in
 * descending order fills three header slots from the first three rows and the list adapter from
 * the rest. A bottom bar shows the current user's rank and score for users whose character type is
 * not 1. init wires the listeners, reads the local user once and loads the current month with an
 * empty date; picking a month stores it in createDate and reloads. The share button hides the
 * toolbar buttons and the bottom bar, saves a bitmap of the screen content, restores those views
 * and passes the saved file path to ShowShare.
 */
package com.valvavan.zhms.shyz.activity.myself;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.GradeAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.GradeObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.DateFormatUtils;
import com.valvavan.zhms.shyz.utils.DateUtil;
import com.valvavan.zhms.shyz.utils.FileUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.ShowShare;
import com.valvavan.zhms.shyz.utils.ViewUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.view.CustomDatePicker;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The ViewInject fields below are filled from this layout, so every id they name must exist in it.
 */
@ContentView(R.layout.activity_my_grade_ranking)
public class MyGradeRankingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tag for the JSON dump of each ranking response and the log of the saved share image path.
     */
    private static final String TAG = MyGradeRankingActivity.class.getSimpleName();

    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_right)
    LinearLayout tool_right;

    @ViewInject(R.id.grade_ranking_recyclerview)
    RecyclerView grade_ranking_recyclerview;

    @ViewInject(R.id.grade_ranking_time)
    TextView grade_ranking_time;

    @ViewInject(R.id.grade_ranking_tipe)
    TextView grade_ranking_tipe;

    /**
     * Header holding the three top slots; when sharing, its bitmap is passed to shotRecyclerView
     * along with the list.
     */
    @ViewInject(R.id.grade_top)
    LinearLayout grade_top_view;

    @ViewInject(R.id.ranking_icon_01)
    ImageView ranking_icon_01;
    @ViewInject(R.id.ranking_icon_02)
    ImageView ranking_icon_02;
    @ViewInject(R.id.ranking_icon_03)
    ImageView ranking_icon_03;

    @ViewInject(R.id.ranking_name_01)
    TextView ranking_name_01;
    @ViewInject(R.id.ranking_name_02)
    TextView ranking_name_02;
    @ViewInject(R.id.ranking_name_03)
    TextView ranking_name_03;

    @ViewInject(R.id.ranking_fenshu_01)
    TextView ranking_fenshu_01;
    @ViewInject(R.id.ranking_fenshu_02)
    TextView ranking_fenshu_02;
    @ViewInject(R.id.ranking_fenshu_03)
    TextView ranking_fenshu_03;
    @ViewInject(R.id.item_bumen_01)
    TextView item_bumen_01;
    @ViewInject(R.id.item_bumen_02)
    TextView item_bumen_02;
    @ViewInject(R.id.item_bumen_03)
    TextView item_bumen_03;

    /**
     * Bar showing the current user's rank and score. It is hidden for character type 1 and is also
     * hidden while the share image is captured.
     */
    @ViewInject(R.id.ranking_bottom)
    FrameLayout ranking_bottom;

    @ViewInject(R.id.manger_item_paiming)
    TextView manger_item_paiming;
    @ViewInject(R.id.manger_item_name)
    TextView manger_item_name;
    @ViewInject(R.id.manger_item_icon)
    ImageView manger_item_icon;
    @ViewInject(R.id.manger_item_fenshu)
    TextView manger_item_fenshu;

    /**
     * Captured instead of the list when the adapter has no rows.
     */
    @ViewInject(R.id.kapian_card)
    RelativeLayout kapian_card;

    /**
     * Holds only the rows after the first three, or no rows when the response has three or fewer.
     */
    private GradeAdapter gradeAdapter;

    @ViewInject(R.id.bottom_icon)
    LinearLayout bottom_icon;

    /**
     * Empty until a month is picked, so the first request sends an empty date. Once a month is
     * picked, showDatePicker uses it as the preselected value.
     */
    private String createDate="";
    /**
     * Only used to build the tip text in init.
     */
    private int countDay;
    /**
     * Read once in init; onClick reads its character type again to decide whether the bottom bar
     * comes back after a capture.
     */
    private UserLocalObj userLocalObj;


    /**
     * The adapter and listeners must be set before initEvent, because its callback writes into the
     * adapter and the header views.
     */
    @Override
    protected void init() {
        tool_back.setOnClickListener(this);
        tool_right.setOnClickListener(this);
        grade_ranking_time.setOnClickListener(this);
        grade_ranking_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        gradeAdapter = new GradeAdapter(R.layout.my_grade_item_view02, true);
        grade_ranking_recyclerview.setAdapter(gradeAdapter);
        userLocalObj = ConstantParser.getUserLocalObj();
        // With no local user, the bottom bar keeps whatever visibility the layout gives it.
        if (null!=userLocalObj){
            // Character type 1 gets no personal bar. Other users see their own name and photo,
            // with tx_mr shown if the photo fails to load.
            if (1 == userLocalObj.getCharacterType() ){
                ranking_bottom.setVisibility(View.GONE);
            }else{
                ranking_bottom.setVisibility(View.VISIBLE);
                manger_item_name.setText(userLocalObj.getName());
                Glide.with(this)
                        .load(userLocalObj.getPhoto())
                        .error(R.mipmap.tx_mr)
                        .into(manger_item_icon);
            }
        }
        countDay = DateUtil.getCountdownDays();
        // The tip text states the days left in the current month as returned by DateUtil, e.g. a
        // value of 5 puts 5 into the sentence.
        grade_ranking_tipe.setText("本月倒计时" + countDay + "天，当前排名如下");
        initEvent(createDate);
        bottom_icon.setBackgroundColor(Color.parseColor("#f5f5f5"));
    }

    /**
     * Handles three controls: back closes this activity, the share button captures and shares an
     * image, and the date label opens the month picker.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tool_back) {
            ActivityTaskManeger.getInstance().closeActivity(mActivity);
        } else if (v.getId() == R.id.tool_right) {
            // These views are hidden before the capture so they do not appear in the saved image.
            tool_back.setVisibility(View.INVISIBLE);
            tool_right.setVisibility(View.INVISIBLE);
            if (ranking_bottom.getVisibility() == View.VISIBLE) {
                ranking_bottom.setVisibility(View.GONE);
            }

            String path = null;
            // With rows, the header bitmap and the list content are combined into one image; with
            // an empty list, only the card is captured.
            if (grade_ranking_recyclerview.getAdapter().getItemCount() > 0) {
                path = FileUtils.saveBitmap(this, ViewUtils.shotRecyclerView(grade_ranking_recyclerview, ViewUtils.view2Bitmap(grade_top_view), null), "绩效排行榜");
            } else {
                path = FileUtils.saveBitmap(this, ViewUtils.view2Bitmap(kapian_card), "绩效排行榜");
            }

            // Restored right after the bitmap is saved, so the hidden state lasts only for the
            // capture.
            tool_back.setVisibility(View.VISIBLE);
            tool_right.setVisibility(View.VISIBLE);
            // Matches the rule in init, so the bar returns only for users who are not character
            // type 1.
            if (1 != userLocalObj.getCharacterType() ){
                ranking_bottom.setVisibility(View.VISIBLE);
            }
            Log.d(TAG, "绩效排行榜: = " + path);
            // The share dialog opens only when saving produced a non-empty path.
            if (!TextUtils.isEmpty(path)) {
                new ShowShare(mActivity, path);
            }
        } else if (v.getId() == R.id.grade_ranking_time) {
            showDatePicker(this.grade_ranking_time, "选择日期");
        }
    }

    /**
     * The picker allows any date from a fixed start up to now. On selection, the formatted date is
     * stored in createDate. The label is set from the part before the first dash as the year and
     * the second part as the month, and the ranking is reloaded for that date.
     */
    private void showDatePicker(final TextView textView, String title) {
        long beginTimestamp = DateFormatUtils.str2Long("1996-09-26", false);
        long endTimestamp = System.currentTimeMillis();
        CustomDatePicker mTimerPicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                String time = DateFormatUtils.long2Str(timestamp);
                createDate = time;
                textView.setText(time.split("-")[0] + "年 " + time.split("-")[1] + "月");
                initEvent(createDate);
            }
        }, beginTimestamp, endTimestamp, title);
        // 不允许点击屏幕或物理返回键关闭
        mTimerPicker.setCancelable(false);
        mTimerPicker.setShowPreciseType();
        // 不允许循环滚动
        mTimerPicker.setScrollLoop(false);
        // 不允许滚动动画
        mTimerPicker.setCanShowAnim(false);
        String dateText;
        // The previously chosen date is preselected unless the label still reads 本月; otherwise
        // today is preselected.
        if (!TextUtils.isEmpty(createDate) && !"本月".equals(textView.getText().toString())) {
            dateText = createDate;
        } else {
            dateText = DateFormatUtils.long2Str(endTimestamp, false);
        }
        mTimerPicker.show(dateText);
    }

    /**
     * Requests the ranking for the user's property, sorted by totalScore with order desc, for the
     * given date (empty for the current month). The JSON reply is parsed into GradeObj, and its
     * rows drive the bottom bar, the header and the list.
     */
    private void initEvent(String date) {

        HttpUtil.getPiahangbang(ConstantParser.getUserLocalObj().getPropertyId(), "totalScore", "desc", date, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.printJson(TAG, "排行榜", data);

                GradeObj objs = JSONParser.JSON2Object(data, GradeObj.class);
                if (objs.getRows() != null && objs.getRows().size() > 0) {
                    // Cleared before the scan so that an earlier month's rank and score do not
                    // remain when this month's rows lack the user.
                    manger_item_paiming.setText("");
                    manger_item_fenshu.setText("");
                    // This scan runs over the full list, before the first three rows are removed
                    // below. Moving the removal earlier would shift every rank by three.
                    for (int i = 0; i < objs.getRows().size(); i++) {
                        GradeObj.RowsBean rowsBean = objs.getRows().get(i);
                        // Rank is list position plus one, which relies on the descending sort.
                        // Ties get distinct ranks in server order. If the user is not in the list,
                        // the bar stays empty.
                        if (rowsBean.getUserId() == Integer.valueOf(ConstantParser.getUserLocalObj().getUserId())) {
                            manger_item_paiming.setText((i + 1) + "");
                            manger_item_fenshu.setText(rowsBean.getTotalScore() + "");
                        }
                    }
                    // More than three rows: indexes 0 to 2 go to the header slots, and the loop
                    // passes over later rows without writing anything.
                    if (objs.getRows().size() > 3) {

                        List<GradeObj.RowsBean> rows = objs.getRows();
                        for (int i = 0; i < objs.getRows().size(); i++) {
                            if (i == 0) {
                                //头像
                                if (objs.getRows().get(i).getHead() == null || TextUtils.isEmpty(objs.getRows().get(i).getHead())) {
                                    ranking_icon_01.setImageResource(R.mipmap.tx_mr);
                                } else {
                                    String photo = objs.getRows().get(i).getHead().split(",")[0];
                                    Glide.with(MyGradeRankingActivity.this).load(photo).error(R.mipmap.tx_mr).into(ranking_icon_01);
                                }
                                //名字
                                ranking_name_01.setText(objs.getRows().get(i).getRealName());
                                //分数
                                ranking_fenshu_01.setText(objs.getRows().get(i).getTotalScore() + "");
                                item_bumen_01.setText(objs.getRows().get(i).getDepartmentName());
                            } else if (i == 1) {
                                //头像
                                if (objs.getRows().get(i).getHead() == null || TextUtils.isEmpty(objs.getRows().get(i).getHead())) {
                                    ranking_icon_02.setImageResource(R.mipmap.tx_mr);
                                } else {
                                    String photo = objs.getRows().get(i).getHead().split(",")[0];
                                    Glide.with(MyGradeRankingActivity.this).load(photo).error(R.mipmap.tx_mr).into(ranking_icon_02);
                                }
                                //名字
                                ranking_name_02.setText(objs.getRows().get(i).getRealName());
                                //分数
                                ranking_fenshu_02.setText(objs.getRows().get(i).getTotalScore() + "");
                                item_bumen_02.setText(objs.getRows().get(i).getDepartmentName());
                            } else if (i == 2)
                            {
                                //头像
                                if (objs.getRows().get(i).getHead() == null || TextUtils.isEmpty(objs.getRows().get(i).getHead())) {
                                    ranking_icon_03.setImageResource(R.mipmap.tx_mr);
                                } else {
                                    String photo = objs.getRows().get(i).getHead().split(",")[0];
                                    Glide.with(MyGradeRankingActivity.this).load(photo).error(R.mipmap.tx_mr).into(ranking_icon_03);
                                }
                                //名字
                                ranking_name_03.setText(objs.getRows().get(i).getRealName());
                                //分数
                                ranking_fenshu_03.setText(objs.getRows().get(i).getTotalScore() + "");
                                item_bumen_03.setText(objs.getRows().get(i).getDepartmentName());
                            }
                        }
                        // the top three are shown in the header, the rest in the list
                        for (int i = 0; i < 3; i++) {
                            // rows is the same list object that getRows returns, so removing from
                            // it shortens objs.getRows() too. For example, 10 rows put ranks 1 to
                            // 3 in the header and 7 rows in the adapter.
                            rows.remove(0);
                        }

                        gradeAdapter.setNewData(objs.getRows());
                    } else if (objs.getRows().size() > 0 && objs.getRows().size() <= 3) {

                        // With one to three rows, all rows go in the header slots and the list is
                        // emptied. Slots beyond the row count are cleared.
                        for (int i = 0; i < objs.getRows().size(); i++) {
                            if (i == 0) {
                                //头像
                                if (objs.getRows().get(i).getHead() == null || TextUtils.isEmpty(objs.getRows().get(i).getHead())) {
                                    ranking_icon_01.setImageResource(R.mipmap.tx_mr);
                                } else {
                                    String photo = objs.getRows().get(i).getHead().split(",")[0];
                                    Glide.with(MyGradeRankingActivity.this).load(photo).error(R.mipmap.tx_mr).into(ranking_icon_01);
                                }
                                //名字
                                ranking_name_01.setText(objs.getRows().get(i).getRealName());
                                //分数
                                ranking_fenshu_01.setText(objs.getRows().get(i).getTotalScore() + "");
                                item_bumen_01.setText(objs.getRows().get(i).getDepartmentName());
                            } else if (i == 1) {
                                //头像
                                if (objs.getRows().get(i).getHead() == null || TextUtils.isEmpty(objs.getRows().get(i).getHead())) {
                                    ranking_icon_02.setImageResource(R.mipmap.tx_mr);
                                } else {
                                    String photo = objs.getRows().get(i).getHead().split(",")[0];
                                    Glide.with(MyGradeRankingActivity.this).load(photo).error(R.mipmap.tx_mr).into(ranking_icon_02);
                                }
                                //名字
                                ranking_name_02.setText(objs.getRows().get(i).getRealName());
                                //分数
                                ranking_fenshu_02.setText(objs.getRows().get(i).getTotalScore() + "");
                                item_bumen_02.setText(objs.getRows().get(i).getDepartmentName());
                            } else if (i == 2) {
                                //头像
                                if (objs.getRows().get(i).getHead() == null || TextUtils.isEmpty(objs.getRows().get(i).getHead())) {
                                    ranking_icon_03.setImageResource(R.mipmap.tx_mr);
                                } else {
                                    String photo = objs.getRows().get(i).getHead().split(",")[0];
                                    Glide.with(MyGradeRankingActivity.this).load(photo).error(R.mipmap.tx_mr).into(ranking_icon_03);
                                }
                                //名字
                                ranking_name_03.setText(objs.getRows().get(i).getRealName());
                                //分数
                                ranking_fenshu_03.setText(objs.getRows().get(i).getTotalScore() + "");
                                item_bumen_03.setText(objs.getRows().get(i).getDepartmentName());
                            }
                        }
                        // For example, with one row the header loop fills only slot one, and both
                        // checks below run, blanking slots two and three.
                        if (objs.getRows().size() < 2) {
                            ranking_name_02.setText("");
                            ranking_fenshu_02.setText("");
                            item_bumen_02.setText("");
                            ranking_icon_02.setImageResource(R.mipmap.tx_mr);
                        }
                        if (objs.getRows().size() < 3) {
                            ranking_name_03.setText("");
                            ranking_fenshu_03.setText("");
                            item_bumen_03.setText("");
                            ranking_icon_03.setImageResource(R.mipmap.tx_mr);
                        }
                        gradeAdapter.setNewData(null);

                    }
                } else {
                    // No rows at all, whether null or empty: the bottom bar and all three header
                    // slots are blanked, and the same null or empty rows go to the adapter.
                    manger_item_paiming.setText("");
                    manger_item_fenshu.setText("");

                    ranking_name_01.setText("");
                    ranking_fenshu_01.setText("");
                    item_bumen_01.setText("");
                    ranking_icon_01.setImageResource(R.mipmap.tx_mr);

                    ranking_name_02.setText("");
                    ranking_fenshu_02.setText("");
                    item_bumen_02.setText("");
                    ranking_icon_02.setImageResource(R.mipmap.tx_mr);

                    ranking_name_03.setText("");
                    ranking_fenshu_03.setText("");
                    item_bumen_03.setText("");
                    ranking_icon_03.setImageResource(R.mipmap.tx_mr);


                    gradeAdapter.setNewData(objs.getRows());
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure the views keep what the last successful load put there; only a log
                // entry and a toast appear.
                LogUtil.showError();
                showToast("加载失败，请重试");
            }
        });
    }
}
