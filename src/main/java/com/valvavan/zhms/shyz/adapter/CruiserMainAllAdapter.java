/*
 * Binds patrol records to rows whose layout is chosen by each record's item type. Type 1 shows the
 * record's details, an overdue banner and a dispatch button. Types 2 to 9 share a second layout
 * with a nested two-column grid of executors and a reassign button. Both buttons report the row's
 * layout position through the one onPaidanClick listener set by OnPaidanClicked, and clicks do
 * nothing while no listener is set.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.CruiserAllObj;

import java.util.List;

/**
 * 全部的Adapter
 */
public class CruiserMainAllAdapter extends BaseMultiItemQuickAdapter<CruiserAllObj.ObjectBean.RecordsBean, BaseViewHolder> {

    /**
     * Receives both the dispatch and the reassign callbacks; it stays null until OnPaidanClicked
     * is called.
     */
    private onPaidanClick  onPaidanClick;

    public CruiserMainAllAdapter(List<CruiserAllObj.ObjectBean.RecordsBean> data){
        super(data);
        // Each record's item type picks its layout here, so a record must report a type from 1 to
        // 9, since no other type has a layout registered.
        addItemType(1, R.layout.cruiser_one_item);
        addItemType(2, R.layout.cruiser_two_item);
        addItemType(3, R.layout.cruiser_two_item);
        addItemType(4, R.layout.cruiser_two_item);
        addItemType(5, R.layout.cruiser_two_item);
        addItemType(6, R.layout.cruiser_two_item);
        addItemType(7, R.layout.cruiser_two_item);
        addItemType(8, R.layout.cruiser_two_item);
        addItemType(9, R.layout.cruiser_two_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, CruiserAllObj.ObjectBean.RecordsBean item) {
        // The view type equals the record's item type mapped in the constructor, so the case
        // labels must stay in step with the addItemType calls.
        switch (helper.getItemViewType()){
            case 1:
                helper.setText(R.id.tv_patrolname,item.getPatrolName());
                helper.setText(R.id.tv_createdate,item.getCreateDate());
                helper.setText(R.id.tv_patroltime,item.getPatrolTime());
                helper.setText(R.id.executorcount, String.valueOf(item.getExecutorCount()));
                helper.setText(R.id.tv_content,item.getContent());
                LinearLayout linearLayout = helper.getView(R.id.ll_willoverdue);
                TextView textView = helper.getView(R.id.tv_paidan);
                // The banner shows only when willOverdue is exactly 1. Both branches set
                // visibility because a recycled row would otherwise keep the previous record's
                // banner state.
                if(item.getWillOverdue() == 1){
                    linearLayout.setVisibility(View.VISIBLE);
                }else{
                    linearLayout.setVisibility(View.GONE);
                }
                //点击派单
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the click happens, not when the row is bound,
                        // so it stays correct after rows move.
                        if(onPaidanClick != null){
                            onPaidanClick.paidan(helper.getLayoutPosition());
                        }
                    }
                });
                break;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                RecyclerView recyclerView = helper.getView(R.id.rv_zxr);
                List<CruiserAllObj.ObjectBean.RecordsBean.ExecutorBean> list = item.getExecutor();
                // getExecutor() must not return null. Each bind builds a new grid adapter, and an
                // empty list removes the adapter so a recycled row does not show the previous
                // record's executors.
                if(list.size() > 0){
                    CruiserGaipaiAllAdapter gaipaiAllAdapter = new CruiserGaipaiAllAdapter(R.layout.cruiser_gaipai_item);
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
                    recyclerView.setAdapter(gaipaiAllAdapter);
                    gaipaiAllAdapter.setNewData(list);
                }else{
                    recyclerView.setAdapter(null);
                }
                TextView textView02 = helper.getView(R.id.tv_gaipai);
                //点击改派
                textView02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                      if(onPaidanClick != null){
                          onPaidanClick.gaipai(helper.getLayoutPosition());
                      }
                    }
                });
                break;
        }
    }

    /**
     * Replaces any earlier listener; passing null turns both buttons off.
     */
    public void OnPaidanClicked(onPaidanClick listener){
        this.onPaidanClick = listener;
    }

    /**
     * 派单改派回调
     */
    public interface onPaidanClick{
        /**
         * Both methods receive the row's layout position within this adapter.
         */
        void paidan(int position);
        void gaipai(int position);
    }
}
