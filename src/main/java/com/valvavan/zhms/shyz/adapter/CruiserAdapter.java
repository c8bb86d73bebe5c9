/*
 * Binds patrol records: the name and set time as text, and the patrol time, spot count and user
 * count converted with String.valueOf. The status decides which action buttons show. A tap on a
 * delete, enable or disable button reports the row's position to the listener set through
 * onItemchildClick.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.CruiserObj;

public class CruiserAdapter extends BaseQuickAdapter<CruiserObj.ObjectBean.RecordsBean,BaseViewHolder> {

    private TextView tv_lianxi_phone,tv_paidan,tv_paidan_gaipai;
    private LinearLayout ll_paidan;
    private Context mContext;

    public CruiserAdapter(int layoutResId, Context context){

        super(layoutResId);
        this.mContext=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, CruiserObj.ObjectBean.RecordsBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.setText(R.id.tv_settime,item.getSetTime());
        helper.setText(R.id.tv_patroltime,String .valueOf(item.getPatrolTime()));
        helper.setText(R.id.tv_patrolspotcount,String.valueOf(item.getPatrolSpotCount()));
        helper.setText(R.id.tv_usercounts,String.valueOf(item.getUserCounts()));
        helper.setText(R.id.tv_patrolspotcount,String.valueOf(item.getPatrolSpotCount()));
        TextView tv_shanchu=helper.getView(R.id.tv_shanchu);
        TextView tv_qiyong=helper.getView(R.id.tv_qiyong);
        TextView tv_tingyong=helper.getView(R.id.tv_tingyong);
        // Status 2 shows tv_shanchu and tv_qiyong and hides tv_tingyong. Every other status shows
        // only tv_tingyong. All three visibilities are set because rows are recycled.
        if (item.getStatus() == 2){
            tv_tingyong.setVisibility(View.GONE);
            tv_shanchu.setVisibility(View.VISIBLE);
            tv_qiyong.setVisibility(View.VISIBLE);
        }else {
            tv_tingyong.setVisibility(View.VISIBLE);
            tv_shanchu.setVisibility(View.GONE);
            tv_qiyong.setVisibility(View.GONE);
        }
        // The position is read when the tap happens, not when the row is bound. It therefore
        // matches the row's place in the list at that moment.
        tv_shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildChild!=null){
                    onItemChildChild.onShanchu(helper.getLayoutPosition());
                }
            }
        });
        tv_qiyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildChild!=null){
                    onItemChildChild.onQiyong(helper.getLayoutPosition());
                }
            }
        });
        tv_tingyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemChildChild!=null){
                    onItemChildChild.onTingyong(helper.getLayoutPosition());
                }
            }
        });

    }
    /**
     * Null until onItemchildClick is called, and taps are ignored until then.
     */
    private OnItemChildChild onItemChildChild;

    public void onItemchildClick(OnItemChildChild onItemChildChild){
        this.onItemChildChild=onItemChildChild;

    }

    public interface OnItemChildChild{

        void onShanchu(int position);

        void onQiyong(int position);

        void onTingyong(int position);
     }
}
