/*
 * Lists the records returned by vactionShenQing for the current user and property for one month,
 * and opens a detail screen chosen by status when a row is tapped. onActivityCreated only wires
 * the date label and builds the month picker. Loading starts either the first time the page
 * becomes visible with its view attached, guarded by isFirst, or whenever a month is confirmed in
 * the picker. selectTime carries the picked month into vactionShenQing, which falls back to the
 * current month when nothing has been picked. Each successful reply replaces the adapter and its
 * click listener.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.ExamineDetail02Activity;
import com.valvavan.zhms.shyz.activity.task.VactionAgreeDetailActivity;
import com.valvavan.zhms.shyz.activity.task.VactionBohuiDetailActivity;
import com.valvavan.zhms.shyz.activity.task.VactionMyDetailActivity;
import com.valvavan.zhms.shyz.adapter.VactionOne03Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.VactionTwofgObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.GetTimeUtil;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.wheelview.TimePickView;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_vaction_two02)
public class VactionTwoFragment extends BaseFragment implements View.OnClickListener{
    private UserLocalObj userLocalObj;
    private TimePickView timePickView;
    @ViewInject(R.id.payment_date_two)
    private TextView payment_date_two;
    @ViewInject(R.id.rc_vaction_one02)
    private RecyclerView rc_vaction_one02;
    private String selectTime = "";
    /**
     * Guards the one-time load from setUserVisibleHint. Later loads come only from the picker.
     */
    private boolean isFirst = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return x.view().inject(this,inflater,container);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // isVisible() is false before the view is attached, so a hint that arrives earlier
            // neither loads nor clears isFirst.
            if (isVisible() && isFirst){
                // Cleared before the user check, so if no user is stored at that moment this path
                // does not try again. A later pick still loads.
                isFirst = false;

                userLocalObj = ConstantParser.getUserLocalObj();
                if (userLocalObj != null){
                    vactionShenQing();
                }

            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unlike VactionOneFragment, no query is made here, and both calls only set up the label
        // and the picker.
        initData();
        initEvent();

    }

    /**
     * Callers check userLocalObj for null before calling, and this method reads it directly.
     */
    private void vactionShenQing() {

        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Integer.parseInt throws NumberFormatException when the property id is not a decimal
        // integer. The date sent is the picked month, or the current month before any pick.
        String time = selectTime;
        if (time.isEmpty()) {
            Calendar calendar = Calendar.getInstance();
            // Calendar.MONTH counts from 0, so a month index of 2 becomes "-3-01 00:00:00" after
            // the +1.
            time = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + "01" + " " + "00:00:00";
        }
        HttpUtil.vactionShenQing(1, 10, Integer.parseInt(userLocalObj.getPropertyId()), userLocalObj.getUserId(), time, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("vactionShenQing", result);
                String state = JSONParser.getStringFromJsonString("code", result);
                // Any code other than "200" closes the dialog and keeps the previous list.
                if ("200".equals(state)){
                    VactionTwofgObj jsonBean2 = JSONParser.JSON2Object(result,VactionTwofgObj.class);
                    List<VactionTwofgObj.ObjectBean.RecordsBean> records = jsonBean2.getObject().getRecords();
                    // Each record's status becomes its item type before the list reaches the
                    // adapter, so the adapter sees the same value that the tap handler branches
                    // on.
                    if (records.size() > 0) {
                        for (int i = 0; i < records.size(); i++) {
                            //最外层的类型
                            records.get(i).setMyItemType(records.get(i).getStatus());
                        }
                    }
                    // Made anew on each success, so the list shows only the latest month's
                    // records.
                    VactionOne03Adapter adapter = new VactionOne03Adapter(records);
                    rc_vaction_one02.setLayoutManager(new LinearLayoutManager(mActivity));
                    rc_vaction_one02.setAdapter(adapter);
                    rc_vaction_one02.setItemAnimator(new DefaultItemAnimator());
                    rc_vaction_one02.setHasFixedSize(true);

                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            List<VactionTwofgObj.ObjectBean.RecordsBean> data = adapter.getData();
                            // Status 1 opens ExamineDetail02Activity with the whole record under
                            // "items", where VactionOneFragment opens ExamineDetailActivity.
                            // Statuses 2 to 4 send the vacation id, and status 4 also sends the
                            // status. Any other value opens nothing.
                            if (data.get(position).getStatus() == 1){

                                Intent intent = new Intent(mActivity, ExamineDetail02Activity.class);
                                intent.putExtra("items",(Serializable) data.get(position));
                                startActivity(intent);

                            }else if (data.get(position).getStatus() == 2){
                                Intent intent = new Intent(mActivity,VactionAgreeDetailActivity.class);
                                intent.putExtra("id",data.get(position).getVacationId());
                                startActivity(intent);

                            }else if (data.get(position).getStatus() == 3){

                                Intent intent = new Intent(mActivity,VactionBohuiDetailActivity.class);
                                intent.putExtra("id",data.get(position).getVacationId());
                                startActivity(intent);

                            }else if (data.get(position).getStatus() == 4){
                                Intent intent = new Intent(mActivity,VactionMyDetailActivity.class);
                                intent.putExtra("id",data.get(position).getVacationId());
                                intent.putExtra("status",data.get(position).getStatus());
                                startActivity(intent);
                            }

                        }
                    });
                }
            }

            @Override
            public void onFailure(String result) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void initEvent() {
        // The label starts on GetTimeUtil.getCurrentDayStr(), while a query made before any pick
        // uses the first of the current month.
        payment_date_two.setText(GetTimeUtil.getCurrentDayStr());
        timePickView = new TimePickView(mActivity,payment_date_two,"yy-mm", new TimePickView.OnTimePickViewSlideListener() {
            @Override
            public void onClickOK(int selectedYear, int selectedMonth, int selectedDay, String date) {

                // Built before the null check, so even a null date leaves the picked year and
                // month here. Month 7 gives the year followed by "-7-01 00:00:00", with no zero
                // padding.
                selectTime = selectedYear+"-"+selectedMonth+"-"+"01"+" "+"00:00:00";
                // A null date resets the label to today. A picked date updates the label, and the
                // list is then reloaded for the picked month.
                if (date == null){

                    payment_date_two.setText(GetTimeUtil.getCurrentDayStr());

                }else {

                    payment_date_two.setText(date);
                }

                // Runs for both branches above. The user is re-read each time, so a user stored
                // after the first visit is picked up.
                userLocalObj = ConstantParser.getUserLocalObj();
                if (userLocalObj != null){
                    vactionShenQing();
                }

            }

            @Override
            public void onItemSlideed(int selectedYear, int selectedMonth, int selectedDay, String date) {

            }
        });
    }

    private void initData() {

        payment_date_two.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the date label opens the picker.
        switch (v.getId()){

            case R.id.payment_date_two:

                timePickView.showPop();

                break;

        }
    }


}
