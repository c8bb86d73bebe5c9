/*
 * Binds task records to eight row types, each with its own layout. The row type is the one
 * reported by each record, which BaseMultiItemQuickAdapter uses to choose the layout. Every type
 * goes through the same binding: date, title, content, code, a status text and an urgency badge.
 * So each of the eight layouts must contain all the view ids read in convert. The menu node list
 * passed to the constructor is kept as given.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.CardObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;

import java.util.ArrayList;
import java.util.List;

public class CardAdapter extends BaseMultiItemQuickAdapter<CardObj.ObjectBean.RecordsBean, BaseViewHolder> {


    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    public CardAdapter(List<CardObj.ObjectBean.RecordsBean> data, List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1) {
        super(data);

        // Registers types 1 to 8 with their layouts. A record whose type is not listed here has no
        // layout mapped.
        addItemType(1, R.layout.card_equipment_task_service_one_item);
        addItemType(2, R.layout.card_rwlb_main_one_item);
        addItemType(3, R.layout.card_rwlb_main_three_item);
        addItemType(4, R.layout.card_rwlb_main_fow_item);
        addItemType(5, R.layout.card_rwlb_main_five_item);
        addItemType(6, R.layout.card_rwlb_main_six_item);
        addItemType(7, R.layout.card_rwlb_main_seven_item);
        addItemType(8, R.layout.card_rwlb_main_eght_item);
        // Replaces the empty default list with the caller's list reference, so later changes to
        // that list are seen here.
        this.menuChildList1 = menuChildList1;



    }

    @Override
    protected void convert(BaseViewHolder helper, CardObj.ObjectBean.RecordsBean item) {
        // All eight registered types share one branch. A type outside 1 to 8 falls through and its
        // row is left unbound.
        switch (helper.getItemViewType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                helper.setText(R.id.tv_createdate, item.getCreateDate());
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_content, item.getContent());
                helper.setText(R.id.tv_code, item.getCode());
                TextView tv_status = (TextView) helper.getView(R.id.tv_status);
                // Only statuses 1 to 3 set text. Any other value clears the text.
                if (item.getStatus() == 1) {
                    tv_status.setText("待处理");
                } else if (item.getStatus() == 2) {
                    tv_status.setText("待接单");
                } else if (item.getStatus() == 3) {
                    tv_status.setText("处理中");
                } else {
                    tv_status.setText("");
                }
                // Urgency 1, 2 and 3 each choose a badge image and show it, and any other value
                // hides the badge. Visibility is set in every branch so a recycled row never keeps
                // an earlier record's badge.
                ImageView iv_urgentype = (ImageView) helper.getView(R.id.iv_urgentype);
                if (item.getUrgentTypeCount() == 1) {//特急
                    iv_urgentype.setBackgroundResource(R.mipmap.bq_tj);
                    iv_urgentype.setVisibility(View.VISIBLE);
                } else if (item.getUrgentTypeCount() == 2) {//紧急
                    iv_urgentype.setBackgroundResource(R.mipmap.bq_jj);
                    iv_urgentype.setVisibility(View.VISIBLE);
                } else if (item.getUrgentTypeCount() == 3) {//普通
                    iv_urgentype.setBackgroundResource(R.mipmap.bq_pt);
                    iv_urgentype.setVisibility(View.VISIBLE);
                } else {
                    iv_urgentype.setVisibility(View.GONE);
                }
                break;
        }
    }

    private CardAdapter.onPaidanClick onPaidanClick;

    public void OnPaidanClicked(CardAdapter.onPaidanClick onPaidanClick) {
        this.onPaidanClick = onPaidanClick;
    }

    /**
     * Both callbacks take a row position.
     */
    public interface onPaidanClick {
        void paidan(int position);

        void gaipai(int posiion);
    }
}
