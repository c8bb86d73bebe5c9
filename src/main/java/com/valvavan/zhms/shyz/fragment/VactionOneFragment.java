/*
 * Lists the records returned by vactionShenPi for the current user and property, optionally
 * narrowed to a month chosen in a picker. onActivityCreated wires the date label's click and
 * builds the picker. If the page is visible at that moment, it also runs the first query with an
 * empty date. Confirming a month builds a month-start timestamp and reruns vactionShenPi with it.
 * Each successful reply replaces the adapter, and a row tap opens one of four detail screens
 * chosen by the record's status.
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
import com.valvavan.zhms.shyz.activity.task.ExamineDetailActivity;
import com.valvavan.zhms.shyz.activity.task.VactionAgreeDetailActivity;
import com.valvavan.zhms.shyz.activity.task.VactionBohuiDetailActivity;
import com.valvavan.zhms.shyz.activity.task.VactionMyDetailActivity;
import com.valvavan.zhms.shyz.adapter.VactionOne02Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.VactionOneObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.GetTimeUtil;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.wheelview.TimePickView;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_vaction_one02)
public class VactionOneFragment extends BaseFragment implements View.OnClickListener{

    private UserLocalObj userLocalObj;
    /**
     * Created in initEvent. onClick calls showPop on it, so initEvent must have run before the
     * label can be tapped.
     */
    private TimePickView timePickView;
    @ViewInject(R.id.payment_date)
    private TextView payment_date;
    @ViewInject(R.id.rc_vaction_one)
    private RecyclerView rc_vaction_one;
    /**
     * Holds the month-start timestamp from the last confirmed pick and stays empty until then.
     */
    private String selectTime = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return x.view().inject(this,inflater,container);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (isVisible()) {
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData registers the click listener and initEvent creates the picker in this same
        // call, so the picker exists before any click can be dispatched.
        initData();
        initEvent();
        // Only a page that is visible at creation loads here. setUserVisibleHint does no loading,
        // so a page that becomes visible later stays empty until a month is picked.
        if (getUserVisibleHint()){
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null){

                // Passes an empty createDate, whereas later picks pass a month-start timestamp.
                vactionShenPi("");
            }
        }
    }

    private void vactionShenPi(String createDate) {
        // Re-reads the user if it is still null. If no user is stored, it returns before showing
        // the loading dialog, so a pick made with no user does nothing.
        if (userLocalObj == null) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj == null) {
                return;
            }
        }
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Integer.parseInt throws NumberFormatException if the property id is not a decimal
        // integer.
        HttpUtil.vactionShenPi(1, 10, Integer.parseInt(userLocalObj.getPropertyId()),
                userLocalObj.getUserId(), createDate, new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("vactionShenPi", result);
                        String state = JSONParser.getStringFromJsonString("code", result);
                        // On any code other than "200" the dialog closes and the list keeps its
                        // previous adapter.
                        if ("200".equals(state)){
                            VactionOneObj jsonBean2 = JSONParser.JSON2Object(result,VactionOneObj.class);
                            List<VactionOneObj.ObjectBean.RecordsBean> records = jsonBean2.getObject().getRecords();
                            if (records.size() > 0) {
                                for (int i = 0; i < records.size(); i++) {
                                    //最外层的类型
                                    records.get(i).setMyItemType(records.get(i).getStatus());
                                }
                            }
                            // A fresh adapter and click listener replace the old ones on every
                            // successful load, so the list shows only the latest query's records.
                            VactionOne02Adapter adapter = new VactionOne02Adapter(records);
                            rc_vaction_one.setLayoutManager(new LinearLayoutManager(mActivity));
                            rc_vaction_one.setAdapter(adapter);
                            rc_vaction_one.setItemAnimator(new DefaultItemAnimator());
                            rc_vaction_one.setHasFixedSize(true);

                            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    List<VactionOneObj.ObjectBean.RecordsBean> data = adapter.getData();
                                    // Status 1 sends the whole record under "items", and the
                                    // Serializable cast requires the record to implement it.
                                    // Statuses 2 and 3 send only the vacation id under "id", and
                                    // status 4 sends the id and the status. Any other status does
                                    // nothing on tap.
                                    if (data.get(position).getStatus() == 1){

                                        Intent intent = new Intent(mActivity,ExamineDetailActivity.class);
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
        // Before any pick the label shows GetTimeUtil.getCurrentDayStr(), while the first query
        // sends no date at all.
        payment_date.setText(GetTimeUtil.getCurrentDayStr());
        timePickView = new TimePickView(mActivity,payment_date,"yy-mm", new TimePickView.OnTimePickViewSlideListener() {
            @Override
            public void onClickOK(int selectedYear, int selectedMonth, int selectedDay, String date) {

                // The day is fixed at 01 and the month is not zero-padded, so month 3 gives the
                // year followed by "-3-01 00:00:00".
                selectTime = selectedYear+"-"+selectedMonth+"-"+"01"+" "+"00:00:00";
                // A null date resets the label to today and skips the reload, though selectTime
                // has already been updated above. A non-null date is shown on the label and
                // queried.
                if (date == null){

                    payment_date.setText(GetTimeUtil.getCurrentDayStr());

                }else {

                    payment_date.setText(date);

                    vactionShenPi(selectTime);
                }

            }

            @Override
            public void onItemSlideed(int selectedYear, int selectedMonth, int selectedDay, String date) {

            }
        });
    }

    private void initData() {

        payment_date.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Only the date label is handled, and a click on any other view does nothing.
        switch (v.getId()){

            case R.id.payment_date:

                timePickView.showPop();

                break;
        }
    }


}
