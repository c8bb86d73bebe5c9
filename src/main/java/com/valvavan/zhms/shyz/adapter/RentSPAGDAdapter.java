package com.valvavan.zhms.shyz.adapter;

import android.content.Context;

import java.util.List;

/**
 * Business facilities of a shop, one name per cell, as RentAndSaleMessageAdapter shows a room's.
 */
public class RentSPAGDAdapter extends RentAndSaleMessageAdapter {

    public RentSPAGDAdapter(Context context, List<String> facilities) {
        super(context, facilities);
    }
}
