/*
 * Loads the current user's meal order detail rows with an empty string where the other fragments
 * pass "1,2", and shows them through SpiritualConcernMain02Adapter. mealOrderDetails runs from
 * setUserVisibleHint and onActivityCreated whenever ConstantParser returns a user, and each
 * successful response builds a new adapter. Tapping a row with status 4 opens
 * SpiritualConcernMainTwoDetailActivity, status 7 opens SpiritualConcernMainPingjianActivity, and
 * any other status does nothing.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.SpiritualConcernMainPingjianActivity;
import com.valvavan.zhms.shyz.activity.task.SpiritualConcernMainTwoDetailActivity;
import com.valvavan.zhms.shyz.adapter.SpiritualConcernMain02Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.SpiritualConcernMain02fmObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Uses its own layout and RecyclerView, unlike the two fragments that share
 * fragment_spiritual_concern_main_one.
 */
@ContentView(R.layout.fragment_spiritual_concernmain_three)
public class SpiritualConcernMainFwoFragment extends BaseFragment {


    @ViewInject(R.id.rv_spiritual_concerinmain_three)
    private RecyclerView rv_spiritual_concerinmain_three;
    /**
     * Refreshed from ConstantParser just before each load.
     */
    private UserLocalObj userLocalObj;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // A load starts here when setUserVisibleHint(true) arrives while isVisible() is already
        // true, or in onActivityCreated when the hint was already true before the view existed.
        // There is no onResume reload.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                mealOrderDetails();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the case where the hint became true before the view existed, when
        // setUserVisibleHint could not load because isVisible() was still false.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                mealOrderDetails();
            }
        }
    }
    private void mealOrderDetails() {
    // parseInt throws NumberFormatException when the stored user id is not a decimal int.
    HttpUtil.mealOrderDetails(1, 10, Integer.parseInt(userLocalObj.getUserId()), "", "desc", new HttpCallBack() {
        @Override
        public void onSuccess(String t) {
            Log.i("mealOrderDetailsall",t);
            // Only a "200" code rebuilds the list; any other code leaves the current rows
            // unchanged.
            if ("200".equals(JSONParser.getStringFromJsonString("code",t))){
                List<SpiritualConcernMain02fmObj.ObjectBean.RecordsBean> records = JSONParser.JSON2Object(t, SpiritualConcernMain02fmObj.class).getObject().getRecords();
                // Each successful response creates a new adapter, replacing the previous one and
                // its click listener.
                SpiritualConcernMain02Adapter spiritualConcern02Adapter = new SpiritualConcernMain02Adapter(R.layout.fragment_spiritual_concern_main02,mActivity);
                rv_spiritual_concerinmain_three.setLayoutManager(new LinearLayoutManager(mActivity));
                rv_spiritual_concerinmain_three.setAdapter(spiritualConcern02Adapter);
                spiritualConcern02Adapter.setNewData(records);
                spiritualConcern02Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        List<SpiritualConcernMain02fmObj.ObjectBean.RecordsBean> data = adapter.getData();
                        // Status is read from the adapter's data while the id comes from records,
                        // the list handed to setNewData.
                        if (data.get(position).getStatus()==4)
                        {
                            Intent intent = new Intent(mActivity, SpiritualConcernMainTwoDetailActivity.class);

                            // Both branches send the same "switch" value, so the two target
                            // screens receive the same label text.
                            intent.putExtra("switch","完成时间");
                            intent.putExtra("mealOrderDetailsId", records.get(position).getMealOrderDetailsId());
                            startActivity(intent);
                        }else if (data.get(position).getStatus()==7) {
                            Intent intent = new Intent(mActivity, SpiritualConcernMainPingjianActivity.class);
                            intent.putExtra("switch","完成时间");
                            intent.putExtra("mealOrderDetailsId", records.get(position).getMealOrderDetailsId());
                            startActivity(intent);
                        }

                    }
                });
            }

        }

        // Failures are ignored: no toast is shown and the list keeps whatever it showed before.
        @Override
        public void onFailure(String msg) {

        }
    });

}

}
