/*
 * Shows a list of viewing appointments for the user's property fetched with flag 0 to
 * HttpUtil.lookRoom, and opens the matching detail screen when an entry is tapped. Loading starts
 * in onCreateView when the fragment is the visible page at creation, or in setUserVisibleHint when
 * an already visible fragment is selected again. Each successful response rebuilds the adapter,
 * toggles the empty placeholder, and installs a listener whose sub-item action reloads the whole
 * list through the same method.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.RentAndSaleNewDetailActivity;
import com.valvavan.zhms.shyz.activity.task.RentCWNewActivity;
import com.valvavan.zhms.shyz.activity.task.RentSPNewActivity;
import com.valvavan.zhms.shyz.adapter.HoursProceedAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.HourseProceedNewObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_novisiting)
public class HourseProceedFragment extends BaseFragment {

    private static final String TAG = HourseProceedFragment.class.getSimpleName();
    @ViewInject(R.id.rv_order)
    private RecyclerView rv_order;
    @ViewInject(R.id.nomal_layout)
    private LinearLayout nomal_layout;
    private HoursProceedAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts the first load only for the page that is visible when created; other pages load
        // when selected.
        if (getUserVisibleHint()) {
            NoVisitingHttp();
        }
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Fragment方法的调用时机
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // isVisible is true only once the fragment is added with its view attached, so this
            // reload covers returning to a page whose view already exists.
            if (isVisible()) {
                NoVisitingHttp();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }


    /**
     * Parses the property id with Integer.parseInt, so a non-numeric id throws before any request;
     * the loading dialog shown here is closed in both callbacks.
     */
    private void NoVisitingHttp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.lookRoom(Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId()), 0,new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                LoadingDialogUtils.closeLoadingDialog();
                LogUtil.printJson(TAG, "预约看房", json);
                HourseProceedNewObj hourseProceedObj = JSONParser.JSON2Object(json, HourseProceedNewObj.class);
                // Replacing the adapter on each success means a reload discards the old list and
                // its listener instead of merging data.
                mAdapter = new HoursProceedAdapter(mActivity);
                LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                rv_order.setLayoutManager(manager);
                rv_order.setAdapter(mAdapter);
                List<HourseProceedNewObj.RowsBean> rows = hourseProceedObj.getRows();
                mAdapter.setData(rows);



                // With zero rows the placeholder becomes visible; with one or more it is hidden.
                if (rows.size() <= 0) {
                    nomal_layout.setVisibility(View.VISIBLE);
                } else {
                    nomal_layout.setVisibility(View.GONE);
                }
                mAdapter.setOnItemClick(new HoursProceedAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int groupPostion, int childPostion) {
                        // The tapped entry is looked up as row groupPostion, then object
                        // childPostion, in the response that built this adapter, so the indexes
                        // must match that data.
                        int type = hourseProceedObj.getRows().get(groupPostion).getObject().get(childPostion).getType();
                        HourseProceedNewObj.RowsBean.ObjectBean objectBean = hourseProceedObj.getRows().get(groupPostion).getObject().get(childPostion);
                        // Type selects the detail screen; for instance type 3 opens
                        // RentSPNewActivity with extras type 3 and the entry's detailsId, while
                        // any other type outside 1 to 3 does nothing.
                        if (type == 1) {
                            Intent intent = new Intent(mActivity, RentAndSaleNewDetailActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("detailsId", objectBean.getDetailsId());
                            startActivity(intent);
                        } else if (type == 2) {
                            Intent intent = new Intent(mActivity, RentCWNewActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("detailsId", objectBean.getDetailsId());
                            startActivity(intent);
                        } else if (type == 3) {
                            Intent intent = new Intent(mActivity, RentSPNewActivity.class);
                            intent.putExtra("type", type);
                            intent.putExtra("detailsId", objectBean.getDetailsId());
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onSubItemClick() {
                        // Runs the full request again, which builds a new adapter and listener
                        // from the fresh response.
                        NoVisitingHttp();
                    }
                });
            }

            @Override
            public void onFailure(String json) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });
    }

}
