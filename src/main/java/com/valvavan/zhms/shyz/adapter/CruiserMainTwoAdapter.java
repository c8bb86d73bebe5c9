/*
 * Binds patrol status records to one layout: a nested two-column grid of executors, the patrol
 * name and time, a progress bar filled from the content field, and one of two bottom panels chosen
 * by the bottom status. The same bottom date and content text goes into both panels, so switching
 * panels never leaves stale text.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.CruiserMainTwoObj;

import java.util.List;

/**
 * 巡逻状态二级界面的Adapter
 */
public class CruiserMainTwoAdapter extends BaseQuickAdapter<CruiserMainTwoObj.ObjectBean.RecordsBean, BaseViewHolder> {

    public CruiserMainTwoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, CruiserMainTwoObj.ObjectBean.RecordsBean item) {
        RecyclerView recyclerView = helper.getView(R.id.rv_xlz);
        List<CruiserMainTwoObj.ObjectBean.RecordsBean.ExecutorBean> list = item.getExecutor();
        // getExecutor() must not return null; an empty list removes the nested adapter so a
        // recycled row does not keep old executors.
        if(list.size() > 0){
            CruiserBaseAdapter baseAdapter = new CruiserBaseAdapter(R.layout.cruiser_gaipai_item);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext ,2));
            recyclerView.setAdapter(baseAdapter);
            baseAdapter.setNewData(list);
        } else {
            recyclerView.setAdapter(null);
        }
        helper.setText(R.id.tv_patrolname,item.getPatrolName());
        helper.setText(R.id.tv_patroltime,item.getPatrolTime());
        ProgressBar progressBar = helper.getView(R.id.pb_jindu);
        progressBar.setProgress(1);
        // Content must be a numeric fraction, for example "0.75" gives progress 75. A null or
        // non-numeric value throws while binding.
        progressBar.setProgress((int) (Double.parseDouble(item.getContent())*100));
        RelativeLayout rl_sbzt = helper.getView(R.id.rl_sbzt);
        RelativeLayout rl_sbyc = helper.getView(R.id.rl_sbyc);
        /**
         * 1 正常 2 异常
         */
        switch (item.getBottomStatus()){
            // Status 1 shows the normal panel and 2 shows the abnormal one; any other value falls
            // back to the normal panel.
            case 1:
                rl_sbzt.setVisibility(View.VISIBLE);
                rl_sbyc.setVisibility(View.GONE);
                break;
            case 2:
                rl_sbzt.setVisibility(View.GONE);
                rl_sbyc.setVisibility(View.VISIBLE);
                break;
            default:
                rl_sbzt.setVisibility(View.VISIBLE);
                rl_sbyc.setVisibility(View.GONE);
                break;
        }
        // Date and content are joined with no separator, and a null part appears as the text
        // "null".
        helper.setText(R.id.tv_zc_bottomcontent,item.getBottomDate()+item.getBottomContent());
        helper.setText(R.id.tv_yc_bottomContent,item.getBottomDate()+item.getBottomContent());
    }
}
