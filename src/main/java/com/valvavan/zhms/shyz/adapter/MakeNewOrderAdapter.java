/*
 * Shows a numbered list of time slots, each with a start time and an end time. Taps on a row's
 * head icon or start-time text go to one listener, registered through makeOnHeadIcon, together
 * with the row's position.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.MakeNewOrderXunLuoObj;

public class MakeNewOrderAdapter extends BaseQuickAdapter<MakeNewOrderXunLuoObj, BaseViewHolder> {

    public MakeNewOrderAdapter(int layoutResId, int color) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MakeNewOrderXunLuoObj item) {

        // Numbering is 1-based: the row at layout position 0 shows "1" and position 4 shows "5".
        helper.setText(R.id.tv_code,String.valueOf(helper.getLayoutPosition()+1));
        helper.setText(R.id.tv_start_time,item.getStartTime());
        helper.setText(R.id.tv_end_time,item.getEndTime());
        ImageView imageView=helper.getView(R.id.iv_icon_head);
        TextView textView=helper.getView(R.id.tv_start_time);
        // A fresh listener is set on every bind. The position is read from the holder at tap time,
        // not captured when bound, so it matches the row's current layout position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( null!=onHeadIconClick){
                    onHeadIconClick.onHeadIconClick(helper.getLayoutPosition());
                }
            }
        });

        // The start-time text reports through onTimeClick of the same listener that receives
        // head-icon taps.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ( null!=onHeadIconClick){
                    onHeadIconClick.onTimeClick(helper.getLayoutPosition());
                }
            }
        });

    }

    /**
     * Callbacks for the head icon and the start-time text. The position argument is the 0-based
     * layout position.
     */
    public interface onHeadIconClick{
         void onHeadIconClick(int position);
        void onTimeClick(int position);
    }

    /**
     * Null until makeOnHeadIcon is called; both click handlers check it, so taps before
     * registration do nothing.
     */
    private onHeadIconClick onHeadIconClick;

    public void makeOnHeadIcon(MakeNewOrderAdapter.onHeadIconClick onHeadIconClicks ){
        this.onHeadIconClick=onHeadIconClicks;
    }
}
