/*
 * Binds records from the same SpiritualConcernMain01fmObj list as the dispatch adapter to rows of
 * one layout, showing meal, elder, address and visit time, and forwards taps on the accept button
 * to an OnItemChildChild callback registered through onItemchildClick.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.SpiritualConcernMain01fmObj;

public class SpiritualConcernMainwork01Adapter extends BaseQuickAdapter<SpiritualConcernMain01fmObj.ObjectBean
        .RecordsBean, BaseViewHolder> {

    /**
     * Holds only the button of the row bound last; each listener works through its own holder.
     */
    private TextView tv_jiedan;
    private TextView tv_paidan_gaipai;
    private Context  mContext;

    public SpiritualConcernMainwork01Adapter(int layoutID, Context mContext) {
        super(layoutID);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpiritualConcernMain01fmObj.ObjectBean.RecordsBean item) {
        helper.setText(R.id.tv_mealname, item.getMealName());
        helper.setText(R.id.tv_oldman, item.getOldManName());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_doortime, item.getDoorTime());

        tv_jiedan = helper.getView(R.id.tv_jiedan);

        // The position is read from the holder at click time, so it matches the row's current
        // place in the list; with no callback set the tap is ignored.
        tv_jiedan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildChild != null) {
                    onItemChildChild.jieDan(helper.getLayoutPosition());
                }
            }
        });


    }

    private OnItemChildChild onItemChildChild;

    public interface OnItemChildChild {
        //接单

        public void jieDan(int position);

    }

    public void onItemchildClick(OnItemChildChild onItemChildChild) {
        this.onItemChildChild = onItemChildChild;
    }
}
