/*
 * Puts one facility name in each recycled grid cell, in list order.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;

import java.util.List;

/**
 * Facilities of a room, one name per cell.
 */
public class RentAndSaleMessageAdapter extends BaseAdapter {
    private Context context;
    private List<String> facilities;

    public RentAndSaleMessageAdapter(Context context, List<String> facilities) {
        this.context = context;
        this.facilities = facilities;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid, because getItem and getView are only called for
        // positions below this count.
        return facilities == null ? 0 : facilities.size();
    }

    @Override
    public Object getItem(int position) {
        return facilities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell is inflated only when none is offered for reuse; a reused cell simply has its
        // text replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.facility_grid_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_facility_name);
        // Set on every bind, so a recycled cell never shows the name of the cell it was before.
        name.setText(facilities.get(position));
        return convertView;
    }
}
