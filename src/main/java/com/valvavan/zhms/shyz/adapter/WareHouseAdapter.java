/*
 * Binds warehouse stock records to rows, showing each material's name and its current number. When
 * getWarehousing() is non-empty, it adds a slash and that value after the number.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.WareHouseObj;

import java.util.HashMap;

public class WareHouseAdapter extends BaseQuickAdapter<WareHouseObj.ObjectBean.RecordsBean, BaseViewHolder> {
    private boolean isPaiming = false;
    private HashMap<Integer, Boolean> map;


    public WareHouseAdapter(int layoutResId, boolean isPaiming) {
        super(layoutResId);
        this.isPaiming = isPaiming;
        map = new HashMap<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, WareHouseObj.ObjectBean.RecordsBean item) {
        helper.setText(R.id.tv_cailiao_name, item.getName());
        helper.setText(R.id.tv_kucun_number, String.valueOf(item.getNumber()));
        // For example, number 5 with warehousing "20" shows "5" and "/20". An empty value sets the
        // text to "", so a recycled row does not keep another record's suffix.
        if (!item.getWarehousing().equals("")) {
            helper.setText(R.id.tv_kucun_all_number, "/" + item.getWarehousing());
        } else {
            helper.setText(R.id.tv_kucun_all_number, "");
        }
        TextView tv_message = helper.getView(R.id.tv_message);

    }
}
