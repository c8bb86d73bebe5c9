/*
 * Binds each house certification item to a single title row whose selected state follows the
 * item's select flag. Taps on the title go back to the host.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.UserInfroObj;

public class HouseAdapter extends BaseQuickAdapter<UserInfroObj.ObjectBean.HouseCertificationListBean, BaseViewHolder> {



    public HouseAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfroObj.ObjectBean.HouseCertificationListBean item) {
        TextView textView=helper.getView(R.id.title);
        textView.setSelected(item.isSelect());
        // The label joins building name, a space, house number and the 号 suffix, so building "A"
        // with house number "101" shows "A 101号".
        textView.setText(item.getBuildingName()+" "+item.getHouseNum()+"号");
        // Registers the title as a child click target, so taps arrive through the base adapter's
        // item-child-click listener.
        helper.addOnClickListener(R.id.title);

    }
}
