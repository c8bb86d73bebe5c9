/*
 * Renders warehouse request records in three layouts chosen by item type 1, 2 or 3. Every type
 * shows the requester, department, creation date and reason, plus a nested list of the requested
 * goods. Only type 1 also shows approve and reject buttons. A button tap passes the record's id to
 * the callback set through onBoHuiClicked; while no callback is set, taps do nothing.
 */
package com.valvavan.zhms.shyz.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.WareHouse04FragmentObj;

import java.util.ArrayList;
import java.util.List;

public class WareHouse04Adapter extends BaseMultiItemQuickAdapter<WareHouse04FragmentObj.ObjectBean.RecordsBean, BaseViewHolder> {
    /**
     * This field uses the interface nested in BossRequestAdapter. The like-named interface at the
     * end of this class is a separate type.
     */
    private BossRequestAdapter.boHuiOnclicked boHuiOnclicked;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    /**
     * The click listeners read this field at tap time, so setting it after the rows are bound
     * still takes effect.
     */
    public void onBoHuiClicked(BossRequestAdapter.boHuiOnclicked onclicked) {

        this.boHuiOnclicked = onclicked;
    }

    public WareHouse04Adapter(List<WareHouse04FragmentObj.ObjectBean.RecordsBean> data, List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1) {
        super(data);
        // Maps each item type to its layout. Each record's item type picks which case of convert
        // binds it.
        addItemType(1, R.layout.ware_house_item01);
        addItemType(2, R.layout.ware_house_item02);
        addItemType(3, R.layout.ware_house_item03);
        this.menuChildList1 = menuChildList1;


    }

    @Override
    protected void convert(BaseViewHolder helper, final WareHouse04FragmentObj.ObjectBean.RecordsBean item) {

        switch (helper.getItemViewType()) {
            case 1:
                // Adds a separator after the user name, because the department text follows in
                // tv_bumen.
                helper.setText(R.id.tv_work_name, item.getUserName() + " |");
                helper.setText(R.id.tv_bumen, item.getDepartmentName());
                helper.setText(R.id.tv_data, item.getCreateDate());
                helper.setText(R.id.tv_reason, item.getReason());
                final RecyclerView rv_sq_shenpi = helper.getView(R.id.rc_boss_request);
                List<WareHouse04FragmentObj.ObjectBean.RecordsBean.GoodsDtosBean> goodsDtos = item.getGoodsDtos();

                // A new nested adapter and layout manager are built on every bind, so a recycled
                // row always lists the goods of the record bound now. Each goods row uses
                // boss_request_item02.
                BossRequestAdapter03 requestAdapter = new BossRequestAdapter03(R.layout.boss_request_item02,mContext);
                rv_sq_shenpi.setLayoutManager(new LinearLayoutManager(mContext));
                rv_sq_shenpi.setAdapter(requestAdapter);
                requestAdapter.setNewData(goodsDtos);
                final View v_line = helper.getView(R.id.v_line);
                final RelativeLayout rl_botton = helper.getView(R.id.rl_botton);
                // Sets the line and button bar visible on every type 1 bind.
                v_line.setVisibility(View.VISIBLE);
                rl_botton.setVisibility(View.VISIBLE);
                TextView tv_tongyi = helper.getView(R.id.tv_tongyi);
                TextView tv_bohui = helper.getView(R.id.tv_bohui);
                // item is final, so each listener captures this record's id. Approve calls
                // onTongGuoClick and reject calls onBohuiClick.
                tv_tongyi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (boHuiOnclicked != null) {
                            boHuiOnclicked.onTongGuoClick(item.getId());
                        }
                    }
                });
                tv_bohui.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (boHuiOnclicked != null) {
                            boHuiOnclicked.onBohuiClick(item.getId());
                        }

                    }
                });
                break;
            case 2:
                helper.setText(R.id.tv_work_name, item.getUserName() + " |");
                helper.setText(R.id.tv_bumen, item.getDepartmentName());
                helper.setText(R.id.tv_data, item.getCreateDate());
                helper.setText(R.id.tv_reason, item.getReason());
                // Types 2 and 3 bind the same fields as type 1 but find their nested list under
                // their own ids, rc_boss_request02 and rc_boss_request03, and have no buttons.
                final RecyclerView rv_sq_shenpi02 = helper.getView(R.id.rc_boss_request02);
                List<WareHouse04FragmentObj.ObjectBean.RecordsBean.GoodsDtosBean> goodsDtos02 = item.getGoodsDtos();
                BossRequestAdapter03 requestAdapter02 = new BossRequestAdapter03(R.layout.boss_request_item02,mContext);
                rv_sq_shenpi02.setLayoutManager(new LinearLayoutManager(mContext));
                rv_sq_shenpi02.setAdapter(requestAdapter02);
                requestAdapter02.setNewData(goodsDtos02);

                break;
            case 3:
                helper.setText(R.id.tv_work_name, item.getUserName() + " |");
                helper.setText(R.id.tv_bumen, item.getDepartmentName());
                helper.setText(R.id.tv_data, item.getCreateDate());
                helper.setText(R.id.tv_reason, item.getReason());
                final RecyclerView rv_sq_shenpi03 = helper.getView(R.id.rc_boss_request03);
                List<WareHouse04FragmentObj.ObjectBean.RecordsBean.GoodsDtosBean> goodsDtos03 = item.getGoodsDtos();
                BossRequestAdapter03 requestAdapter03 = new BossRequestAdapter03(R.layout.boss_request_item02,mContext);
                rv_sq_shenpi03.setLayoutManager(new LinearLayoutManager(mContext));
                rv_sq_shenpi03.setAdapter(requestAdapter03);
                requestAdapter03.setNewData(goodsDtos03);

                break;
        }


    }
    /**
     * Approve and reject callback, each taking a record id.
     */
    public interface boHuiOnclicked {
        void onTongGuoClick(int id);

        void onBohuiClick(int id);
    }

}
