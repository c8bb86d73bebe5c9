/*
 * Binds records from the SpiritualConcernMain02fmObj list to rows of one layout, filling six text
 * views from each record, and stores a callback of three click methods passed in through
 * onItemchildClick.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.SpiritualConcernMain02fmObj;

public class SpiritualConcernMain02Adapter extends BaseQuickAdapter<SpiritualConcernMain02fmObj.ObjectBean.RecordsBean, BaseViewHolder> {

    private LinearLayout ll_paidan;
    private TextView     tv_paidan;
    private TextView     tv_lianxi_phone;
    private TextView     tv_paidan_gaipai;
    private Context mContext;

    public SpiritualConcernMain02Adapter(int layoutID, Context mContext) {
        super(layoutID);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, SpiritualConcernMain02fmObj.ObjectBean.RecordsBean item) {
        helper.setText(R.id.tv_mealname, item.getMealName());
        helper.setText(R.id.tv_date, item.getDate());
        helper.setText(R.id.tv_oldmanname, item.getOldManName());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_door_time, item.getDoorTime());
        // The button text is the record's button content, two spaces, then the fixed "已接单" label,
        // so content "X" shows "X  已接单"; a null content is shown as "null" by string
        // concatenation.
        helper.setText(R.id.tv_button_content, item.getButtonContent()+"  "+"已接单");

    }

    private OnItemChildChild onItemChildChild;

    public interface OnItemChildChild {
        //联系业主

        public void checkLianXiYeZhu(int position);

        //点击派单

        public void checkPaidan(int position);

        //点击改派

        public void checkGaipai(int position);


    }

    public void onItemchildClick(OnItemChildChild onItemChildChild) {
        this.onItemChildChild = onItemChildChild;
    }

}
