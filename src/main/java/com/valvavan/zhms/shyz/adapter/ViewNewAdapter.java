/*
 * Lays out a fixed set of choices as grid cells, each pairing the icon and the label at the same
 * index.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;

/**
 * The "new ..." choices: icon over label, icons[i] with names[i].
 */
public class ViewNewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Must hold at least as many entries as names, because the count comes from names alone.
     */
    private int[] icons;
    private String[] names;

    public ViewNewAdapter(Context context, int[] icons, String[] names) {
        this.context = context;
        this.icons = icons;
        this.names = names;
    }

    @Override
    public int getCount() {
        // names sets the count, so with icons {a, b} and names {x, y, z}, binding the third cell
        // reads icons[2], which is out of range.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell is inflated only when none is offered for reuse; both views are then reset on
        // every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_new_item, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.iv_view_new_icon);
        TextView name = (TextView) convertView.findViewById(R.id.tv_view_new_name);
        // Both the icon and the label are set each time, so a recycled cell keeps nothing from its
        // earlier position.
        icon.setImageResource(icons[position]);
        name.setText(names[position]);
        return convertView;
    }
}
