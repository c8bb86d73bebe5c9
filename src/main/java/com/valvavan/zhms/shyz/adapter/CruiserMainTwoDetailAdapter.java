/*
 * Binds each patrol spot in a detail view: the spot name and time slot, a nested single-column
 * list of its users, and a divider line that is hidden on the last row. Which row is last comes
 * from the size given to the constructor, not from the adapter's current data.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.CruiserTwoDetailObj;

import java.util.List;

/**
 * 巡逻状态二级界面的点开来的详情的子Item配置
 */
public class CruiserMainTwoDetailAdapter extends BaseQuickAdapter<CruiserTwoDetailObj.ObjectBean.SpotDetailsInOrdersBean, BaseViewHolder> {

    /**
     * Must equal the number of items shown; if the data changes length without a new adapter, the
     * divider is hidden on the wrong row.
     */
    private int  size;
    /**
     * Declaring this field hides the inherited mContext, so the grid and UserInfoAdapter use the
     * context passed to the constructor.
     */
    private Context mContext;

    public CruiserMainTwoDetailAdapter(int layoutResId,int size1,Context context1) {
        super(layoutResId);
        this.size = size1;
        this.mContext = context1;
    }

    @Override
    protected void convert(BaseViewHolder helper, CruiserTwoDetailObj.ObjectBean.SpotDetailsInOrdersBean item) {
        helper.setText(R.id.tv_patrolspotname,item.getPatrolSpotName());
        helper.setText(R.id.tv_timeslot,item.getTimeSlot());

        RecyclerView recyclerView = helper.getView(R.id.rv_xunluodetail);
        // getUserInFo() must not return null. A span of 1 lays out users as a single column, and
        // an empty list clears the grid.
        List<CruiserTwoDetailObj.ObjectBean.SpotDetailsInOrdersBean.UserInFoBean> list = item.getUserInFo();
        if(list.size() > 0){
            UserInfoAdapter baseNameAdapter = new UserInfoAdapter(R.layout.user_info_item,mContext);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,1));
            recyclerView.setAdapter(baseNameAdapter);
            baseNameAdapter.setNewData(list);
        }else{
            recyclerView.setAdapter(null);
        }
        /**
         * 专门给最后一个添加的， 直接进行显示隐藏
         */
        View view = helper.getView(R.id.v_line);
        // With size 3 the rows are at positions 0, 1 and 2, and only position 2 gives 2 + 1 == 3,
        // so only that row hides its divider.
        if(size == helper.getLayoutPosition()+1){
            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
        }

    }
}
