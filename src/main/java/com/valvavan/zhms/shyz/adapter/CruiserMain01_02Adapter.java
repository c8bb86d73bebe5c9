/*
 * Renders CruiserMainOne02Obj records as a two-type list. Type 2 uses cruiser_two_item02 with a
 * tv_jiedan button, and type 3 uses cruiser_yijiedan_item with a caption built from the bottom
 * date. Both types embed a two-column executor grid through a fresh CruiserGaipaiAdapter02. Taps
 * on tv_jiedan go to the listener registered with OnPaidanClicked, which receives the row
 * position.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.CruiserMainOne02Obj;

import java.util.List;

public class CruiserMain01_02Adapter extends BaseMultiItemQuickAdapter<CruiserMainOne02Obj.ObjectBean.RecordsBean, BaseViewHolder> {
    /**
     * Stays null until OnPaidanClicked is called, and tv_jiedan taps do nothing while it is null.
     */
    private onPaidanClick onPaidanClick;

    /**
     * Only item types 2 and 3 get layouts, and the data list is passed to the base adapter as
     * given.
     */
    public CruiserMain01_02Adapter(List<CruiserMainOne02Obj.ObjectBean.RecordsBean> data) {
        super(data);
        addItemType(3,R.layout.cruiser_yijiedan_item);
        addItemType(2,R.layout.cruiser_two_item02);
    }


    @Override
    protected void convert(BaseViewHolder helper, CruiserMainOne02Obj.ObjectBean.RecordsBean item) {

        switch (helper.getItemViewType()){
            case 2:
                helper.setText(R.id.tv_patrolname,item.getPatrolName());
                helper.setText(R.id.tv_patroltime,item.getPatrolTime());
                helper.setText(R.id.tv_content,String.valueOf(item.getContent()));
                RecyclerView recyclerView = helper.getView(R.id.rv_zxr);
                List<CruiserMainOne02Obj.ObjectBean.RecordsBean.ExecutorBean> executor = item.getExecutor();
                // executor must not be null; an empty list clears the two-column grid.
                if(executor.size()>0) {
                    // The nested adapter is built anew on each bind, so a recycled row never keeps
                    // the previous record's executors.
                    CruiserGaipaiAdapter02 cruiserGaipaiAdapter = new CruiserGaipaiAdapter02(R.layout.cruiser_gaipai_item);
                    recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                    recyclerView.setAdapter(cruiserGaipaiAdapter);
                    cruiserGaipaiAdapter.setNewData(executor);
                } else {
                    recyclerView.setAdapter(null);
                }
                TextView tv_jiedan = helper.getView(R.id.tv_jiedan);
                // A new listener is set on every bind, replacing the one a recycled view had. The
                // field is read at tap time, so a listener registered after binding still receives
                // taps.
                tv_jiedan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onPaidanClick !=null){
                            // getLayoutPosition is read when the tap happens, so it reflects the
                            // row's current position rather than its position at bind time.
                            onPaidanClick.jiedan(helper.getLayoutPosition());
                        }
                    }
                });
                break;
            case 3:
                helper.setText(R.id.tv_patrolname,item.getPatrolName());
                helper.setText(R.id.tv_patroltime,item.getPatrolTime());
                // A null bottom date is printed as the text null before the fixed suffix.
                helper.setText(R.id.create_date,item.getBottomDate() + " 您已接单");
                helper.setText(R.id.tv_content, String.valueOf(item.getContent()));
                RecyclerView rv_zxr02 = helper.getView(R.id.rv_zxr02);
                List<CruiserMainOne02Obj.ObjectBean.RecordsBean.ExecutorBean> executor1 = item.getExecutor();
                // Unlike type 2, this row gets no click handler.
                if(executor1.size()>0) {
                    CruiserGaipaiAdapter02 cruiserGaipaiAdapter02 = new CruiserGaipaiAdapter02(R.layout.cruiser_gaipai_item);
                    rv_zxr02.setLayoutManager(new GridLayoutManager(mContext, 2));
                    rv_zxr02.setAdapter(cruiserGaipaiAdapter02);
                    cruiserGaipaiAdapter02.setNewData(executor1);
                } else {
                    rv_zxr02.setAdapter(null);
                }
                break;
        }

    }
    /**
     * Callback whose jiedan and paidan methods each receive an item position.
     */
    public interface onPaidanClick{
        void jiedan(int position);
        void paidan(int position);
    }

    /**
     * Replaces any earlier listener, and passing null makes tv_jiedan taps do nothing.
     */
    public void OnPaidanClicked( onPaidanClick protocolListener) {
        onPaidanClick = protocolListener;
    }


}
