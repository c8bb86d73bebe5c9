/*
 * Single-layout adapter for VactionOneObj records whose convert writes nothing, so each row shows
 * its layout as inflated. The constructor stores isPaiming and starts an empty Integer-keyed map.
 */
package com.valvavan.zhms.shyz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.bean.VactionOneObj;

import java.util.HashMap;

public class VactionOneAdapter extends BaseQuickAdapter<VactionOneObj.ObjectBean.RecordsBean, BaseViewHolder> {

    private boolean isPaiming = false;
    private HashMap<Integer, Boolean> map;

    public VactionOneAdapter(int layoutResId, boolean isPaiming) {
        super(layoutResId);
        this.isPaiming = isPaiming;
        map = new HashMap<>();

    }

    /**
     * No view is bound here, so every row keeps what the layout itself defines.
     */
    @Override
    protected void convert(BaseViewHolder helper, VactionOneObj.ObjectBean.RecordsBean item) {


    }


}
