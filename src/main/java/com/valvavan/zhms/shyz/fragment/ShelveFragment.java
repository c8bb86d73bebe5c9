/*
 * Lets the user pick warehouse goods in WareHouseGoodsActivity and lists them with editable
 * quantities. The selection is reported to the host activity as a string of "id,quantity;" pairs
 * through FragmentListener. onAttach requires the host to implement that interface and stores it
 * for every later callback. The picked list returns through onActivityResult with request code
 * 2021 and result code 2. Each item starts at quantity 1, with its stock number as the maximum.
 * Any quantity edit rebuilds and resends the whole string.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.WareHouseGoodsActivity;
import com.valvavan.zhms.shyz.adapter.RequestGet02Adapter;
import com.valvavan.zhms.shyz.adapter.ShelveAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.RequestGetMakeObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.WareHouseObj;
import com.valvavan.zhms.shyz.common.ConstantParser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_shelve)
public class ShelveFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.rv_xunluo_dian)
    private RecyclerView rv_xunluo_dian;
    @ViewInject(R.id.rl_tianjia_xunluodian)
    private RelativeLayout rl_tianjia_xunluodian;
    @ViewInject(R.id.bt_submit)
    private Button bt_submit;
    @ViewInject(R.id.rl_head)
    private RelativeLayout rl_head;

    /**
     * Refreshed from ConstantParser each time the fragment becomes visible while its view exists.
     */
    private UserLocalObj userLocalObj;
    private List<WareHouseObj.ObjectBean.RecordsBean> flist;
    private FragmentListener mFragmentListener;
    private RequestGet02Adapter requestGet02Adapter;
    private List<RequestGetMakeObj> requestGetMakeObjs;
    /**
     * Rebuilt from scratch on every quantity edit, so it always reflects the full current list.
     */
    private StringBuilder stringBuilder;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (isVisible()) {
                userLocalObj = ConstantParser.getUserLocalObj();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        rl_tianjia_xunluodian.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_tianjia_xunluodian:
                // 2021 is the request code that onActivityResult matches to accept the picked
                // goods.
                startActivityForResult(new Intent(mActivity, WareHouseGoodsActivity.class), 2021);
                break;

            case R.id.bt_submit:
                // The submit button sends a fixed text message to the host, not the selection
                // string.
                mFragmentListener.onFragment("数据来源于fragment：）");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies from the goods picker that carry result code 2 are handled, and data must
        // then hold the "flist" extra.
        if (requestCode == 2021 && resultCode == 2) {
            flist = (List<WareHouseObj.ObjectBean.RecordsBean>) data.getSerializableExtra("flist");
            // The header row is shown only when at least one item was picked.
            if (flist.size() > 0) {
                rl_head.setVisibility(View.VISIBLE);
            } else {
                rl_head.setVisibility(View.GONE);
            }

            //拼接接口参数：id,数量;
            StringBuilder listMap = new StringBuilder();
            if (flist.size() > 0) {
                for (int i = 0; i < flist.size(); i++) {
                    // For example, picked ids 5 and 8 produce "5,1;8,1;".
                    listMap.append(flist.get(i).getId() + ",1;");
                }
            }
            //将参数传递给宿主Activity
            mFragmentListener.onFragment(listMap.toString());
            //设置数据
            requestGetMakeObjs = new ArrayList<>();
            // Each row starts at quantity 1 and keeps the item's stock number as its maxNumber.
            for (int i = 0; i < flist.size(); i++) {
                RequestGetMakeObj requestGetMakeObj01 = new RequestGetMakeObj();
                requestGetMakeObj01.setId(flist.get(i).getId());
                requestGetMakeObj01.setNumber(1);
                requestGetMakeObj01.setMaxNumber(flist.get(i).getNumber());
                requestGetMakeObj01.setName(flist.get(i).getName());
                requestGetMakeObjs.add(requestGetMakeObj01);

            }
            // A new adapter is created for every result, so a fresh pick replaces the previously
            // shown list rather than adding to it.
            requestGet02Adapter = new RequestGet02Adapter(mActivity, requestGetMakeObjs);
            rv_xunluo_dian.setLayoutManager(new LinearLayoutManager(mActivity));
            rv_xunluo_dian.setAdapter(requestGet02Adapter);

            requestGet02Adapter.setOnTextChangeListener(new RequestGet02Adapter.onTextChangeListener() {
                @Override
                public void onTextChanged(int position, String s) {

                    // Empty text is ignored, so clearing a field keeps the last quantity. Text
                    // that is not an integer makes Integer.parseInt throw NumberFormatException.
                    if (!s.equals("")) {
                        requestGetMakeObjs.get(position).setNumber(Integer.parseInt(s));

                        //修改数量后重新拼接参数
                        stringBuilder = new StringBuilder();
                        // For example, editing the second of ids 5 and 8 to 3 sends "5,1;8,3;".
                        for (int i = 0; i < requestGetMakeObjs.size(); i++) {
                            stringBuilder.append(requestGetMakeObjs.get(i).getId() + "," + requestGetMakeObjs.get(i).getNumber() + ";");
                        }
                        //将参数传递给宿主Activity
                        mFragmentListener.onFragment(stringBuilder.toString());

                    }
                }
            });

            //初始化物品加1
            StringBuilder listMap1 = new StringBuilder();
            // Builds the string from requestGetMakeObjs, whose quantities were all just set to 1,
            // and sends it to the host.
            for (int i = 0; i < requestGetMakeObjs.size(); i++) {
                listMap1.append(requestGetMakeObjs.get(i).getId() + "," + requestGetMakeObjs.get(i).getNumber() + ";");
            }
            //将参数传递给宿主Activity
            mFragmentListener.onFragment(listMap1.toString());
        }
    }

    /**
     * 初始化
     *
     * @param flist
     */
    private void initXunLuoDianAdapter(List<WareHouseObj.ObjectBean.RecordsBean> flist) {
        //初始化（巡逻点）adapter
        ShelveAdapter xunLuoDianDetailAdapter = new ShelveAdapter(R.layout.item_shelve_detail);
        // Shows flist read-only through ShelveAdapter, where tapping a row's head icon removes
        // that row.
        rv_xunluo_dian.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_xunluo_dian.setAdapter(xunLuoDianDetailAdapter);
        xunLuoDianDetailAdapter.setNewData(flist);
        xunLuoDianDetailAdapter.makeOnHeadIcon(new ShelveAdapter.onHeadIconClick() {
            @Override
            public void onHeadIconClick(int position) {
                // The removal changes the flist parameter, and the remaining items are resent with
                // quantity 1. When the last item is removed, nothing is sent to the host.
                flist.remove(position);
                xunLuoDianDetailAdapter.notifyDataSetChanged();
                if (flist.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < flist.size(); i++) {
                        sb.append(flist.get(i).getId() + ",1;");
                    }
                    //将参数传递给宿主Activity
                    mFragmentListener.onFragment(sb.toString());
                }

            }

            @Override
            public void onChangePosition(int fromPosition, int toPosition) {

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throwing for a host that does not implement FragmentListener means mFragmentListener is
        // non-null in every later callback.
        if (context instanceof FragmentListener) {
            mFragmentListener = (FragmentListener) context;
        } else {
            throw new IllegalArgumentException("Activity must implements FragmentListener");
        }
    }

    /**
     * The host activity receives the selection or message through this interface; every call in
     * this fragment passes a String.
     */
    public interface FragmentListener {
        void onFragment(Object msg);
    }
}
