/*
 * Binds records from the SpiritualConcernMain01fmObj list to rows of one layout, filling four text
 * fields and wiring three buttons per row. Each button passes the row's layout position to a
 * callback set through onItemchildClick; while none is set, clicks do nothing.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.SpiritualConcernMain01fmObj;

public class SpiritualConcernMain01Adapter extends BaseQuickAdapter<SpiritualConcernMain01fmObj.ObjectBean.RecordsBean, BaseViewHolder> {

    /**
     * These view fields are overwritten on every convert call, so they only point at the row bound
     * last; the click listeners read the row through the holder they capture instead.
     */
    private LinearLayout ll_paidan;
    private TextView     tv_paidan;
    private TextView     tv_lianxi_phone;
    private TextView     tv_paidan_gaipai;
    private Context mContext;

    public SpiritualConcernMain01Adapter(int layoutID, Context mContext) {
        super(layoutID);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final SpiritualConcernMain01fmObj.ObjectBean.RecordsBean item) {
        helper.setText(R.id.tv_mealname, item.getMealName());
        helper.setText(R.id.tv_oldman, item.getOldManName());
        helper.setText(R.id.tv_address, item.getAddress());
        helper.setText(R.id.tv_doortime, item.getDoorTime());

        tv_lianxi_phone = helper.getView(R.id.tv_lianxi_phone);
        tv_paidan_gaipai = helper.getView(R.id.tv_paidan_gaipai);

        // getLayoutPosition is read when the click happens, not when the row is bound, so the
        // callback gets the row's present position even after items above it were added or
        // removed.
        tv_lianxi_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildChild != null) {
                    onItemChildChild.checkLianXiYeZhu(helper.getLayoutPosition());
                }
            }
        });

        tv_paidan = helper.getView(R.id.tv_paidan);
        ll_paidan = helper.getView(R.id.ll_paidan);

        tv_paidan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildChild != null) {
                    onItemChildChild.checkPaidan(helper.getLayoutPosition());
                }
            }
        });

        tv_paidan_gaipai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildChild != null) {
                    onItemChildChild.checkGaipai(helper.getLayoutPosition());
                }
            }
        });

        // Status 1 shows the dispatch group and hides the reassign button; any other status does
        // the reverse. Both views are set in each branch because a recycled row may still carry
        // the other state.
        if (item.getStatus() == 1) {
            ll_paidan.setVisibility(View.VISIBLE);
            tv_paidan_gaipai.setVisibility(View.GONE);
        } else {
            ll_paidan.setVisibility(View.GONE);
            tv_paidan_gaipai.setVisibility(View.VISIBLE);
        }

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
