/*
 * Fills one recycled grid cell per image URL, loading each image through Glide with a fallback
 * picture.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.valvavan.zhms.shyz.R;

import java.util.List;

/**
 * A grid of images, one cell per URL.
 */
public class GridAdapter extends BaseAdapter {
    private Context context;
    private List<String> urls;

    public GridAdapter(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid, because getItem and getView are only called for
        // positions below this count.
        return urls == null ? 0 : urls.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A cell is inflated only when the grid has none to recycle. A reused cell gets a new
        // Glide load into the same ImageView, and that load replaces the request the view held
        // before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_image_item, parent, false);
        }
        ImageView image = (ImageView) convertView.findViewById(R.id.iv_grid_image);
        // ic_normal is shown when the URL cannot be loaded.
        Glide.with(context).load(urls.get(position)).error(R.mipmap.ic_normal).into(image);
        return convertView;
    }
}
