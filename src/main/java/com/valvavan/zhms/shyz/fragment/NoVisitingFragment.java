package com.valvavan.zhms.shyz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.NoVisitingAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.NoVisitionObj;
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
public class NoVisitingFragment extends BaseFragment{

    private static final String TAG =NoVisitingFragment.class.getSimpleName();
    @ViewInject(R.id.rv_order)
    private RecyclerView rv_order;
    private NoVisitingAdapter mAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getUserVisibleHint()){
            NoVisitingHttp();
        }
        return x.view().inject(this,inflater,container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser&&isVisible()){
            NoVisitingHttp();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void NoVisitingHttp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.getVisitorList(1, "", new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                LogUtil.printJson(TAG,"访客记录",result);
                NoVisitionObj mNoVisitionObj = JSONParser.JSON2Object(result,NoVisitionObj.class);
                mAdapter=new NoVisitingAdapter(mActivity);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
                rv_order.setLayoutManager(mLayoutManager);
                rv_order.setAdapter(mAdapter);
                List<NoVisitionObj.RowsBean> mlist = mNoVisitionObj.getRows();
                mAdapter.setData(mlist);
            }

            @Override
            public void onFailure(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");

            }
        });
    }

}
