/*
 * Fetches visitor records and shows their rows in a list through VisitingAdapter. A fetch starts
 * in onCreateView when the page is already the visible one. Another starts every time
 * setUserVisibleHint reports the page visible with its view attached. There is no first-time flag,
 * so each return to the page fetches again, and the parsed rows replace the list.
 */
package com.valvavan.zhms.shyz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.VisitingAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.VisitingObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_visiting)
public class VisitingFragment extends BaseFragment {
    /**
     * Replaced by a new adapter on every successful fetch.
     */
    private VisitingAdapter mAdapter;
    private static final String TAG = VisitingFragment.class.getSimpleName();
    @ViewInject(R.id.rv_order)
    private RecyclerView rv_order;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The request starts before x.view().inject binds rv_order, and rv_order is used only
        // inside the response callback.
        if (getUserVisibleHint()){
            VisitingHtpp();
        }
        return x.view().inject(this,inflater,container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (isVisible()) {
                VisitingHtpp();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
    private void VisitingHtpp() {

        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.getVisitorList(2, "", new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                LogUtil.printJson(TAG, "访客记录", result);

                // No response code is checked here. The whole reply is parsed and its rows are
                // handed to a new adapter.
                VisitingObj jsonBean2 = JSONParser.JSON2Object(result, VisitingObj.class);
                List<VisitingObj.RowsBean> Rows = jsonBean2.getRows();

                mAdapter = new VisitingAdapter(mActivity);
                LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                rv_order.setLayoutManager(manager);
                rv_order.setAdapter(mAdapter);
                mAdapter.setData(Rows);


            }

            @Override
            public void onFailure(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                // Only a failure shows a toast, asking the user to retry, and a success shows
                // none.
                showToast("加载失败，请重试");

            }
        });

    }



}
