/*
 * Fills one row per request record with the user name plus a trailing dash, the department, the
 * reason and the creation date. Each row holds a nested vertical list of the record's goods, drawn
 * by BossRequestAdapter02. The record's status decides whether the row shows the ll_status action
 * bar or a fixed status label. Taps on tv_bohui and tv_tongyi pass the record id to the listener
 * registered through onBoHuiClicked.
 */
package com.valvavan.zhms.shyz.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.BossRequestWareObj;

import java.util.List;

public class BossRequestAdapter extends BaseQuickAdapter<BossRequestWareObj.ObjectBean.RecordsBean, BaseViewHolder> {

    /**
     * Held so the nested list can build its adapter and layout manager. The constructor accepts
     * only an Activity.
     */
    private Context mContext;

    public BossRequestAdapter(@LayoutRes int layoutResId, Activity context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BossRequestWareObj.ObjectBean.RecordsBean item) {

        helper.setText(R.id.tv_work_name, item.getUserName() + "-");
        helper.setText(R.id.tv_bumen, item.getDepartmentName());
        helper.setText(R.id.tv_reason, item.getReason());
        helper.setText(R.id.tv_data, item.getCreateDate());
        LinearLayout ll_status = (LinearLayout) helper.getView(R.id.ll_status);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_bohui = helper.getView(R.id.tv_bohui);
        TextView tv_tongyi = helper.getView(R.id.tv_tongyi);
        RecyclerView rc_boss_request = helper.getView(R.id.rc_boss_request);
        List<BossRequestWareObj.ObjectBean.RecordsBean.GoodsDtosBean> goodsDtos = item.getGoodsDtos();
        // A new inner adapter and layout manager are made on every bind. A recycled row therefore
        // gets its nested list replaced, never updated in place.
        BossRequestAdapter02 bossRequestAdapter02 = new BossRequestAdapter02(R.layout.boss_request_item02, mContext);
        rc_boss_request.setLayoutManager(new LinearLayoutManager(mContext));
        rc_boss_request.setAdapter(bossRequestAdapter02);
        // The empty view is attached before the data arrives, so a record with no goods shows the
        // default_nomal layout inside the nested list.
        bossRequestAdapter02.setEmptyView(R.layout.default_nomal, rc_boss_request);
        bossRequestAdapter02.setNewData(goodsDtos);
        // Status 1 shows the action bar and hides the label. Status 2 shows "已同意" and status 3
        // shows "已驳回". Any other value hides both. Every branch sets both visibilities because a
        // recycled row may still carry the last record's state.
        if (item.getStatus() == 1) {
            ll_status.setVisibility(View.VISIBLE);
            tv_status.setVisibility(View.GONE);
        } else if (item.getStatus() == 2) {
            ll_status.setVisibility(View.GONE);
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText("已同意");
        } else if (item.getStatus() == 3) {
            ll_status.setVisibility(View.GONE);
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText("已驳回");
        } else {
            ll_status.setVisibility(View.GONE);
            tv_status.setVisibility(View.GONE);
        }
        // The listener captures this bind's item, so a tap reports the id of the record currently
        // shown in the row. Nothing happens if no listener is registered.
        tv_bohui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (boHuiOnclicked != null) {
                    boHuiOnclicked.onBohuiClick(item.getId());
                }
            }
        });
        tv_tongyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (boHuiOnclicked != null) {
                    boHuiOnclicked.onTongGuoClick(item.getId());
                }
            }
        });
    }

    /**
     * Stays null until onBoHuiClicked is called, and taps are ignored until then.
     */
    private BossRequestAdapter.boHuiOnclicked boHuiOnclicked;

    public void onBoHuiClicked(BossRequestAdapter.boHuiOnclicked boHuiOnclicked) {
        this.boHuiOnclicked = boHuiOnclicked;
    }

    /**
     * Both callbacks receive the record's id, not its list position.
     */
    public interface boHuiOnclicked {
        void onBohuiClick(int id);

        void onTongGuoClick(int id);

    }
}
