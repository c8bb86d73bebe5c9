/*
 * Drives a photo grid with one cell per image path plus a trailing add-photo cell. Photo cells
 * load their path with Glide and show a delete icon, while the add cell shows a fixed image
 * without one. updateUi swaps in a new path list and refreshes the grid. Taps on a delete icon
 * pass the cell position to the listener registered with setDeleteOnclickListener.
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

public class MerchantPhotoAdapter extends BaseAdapter {
    private List<String> path;
    private Context context;

    public MerchantPhotoAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // With no list yet the grid shows only the add cell; with 3 paths it shows 4 cells, the
        // last being the add cell.
        if (null == path) {
            return 1;
        } else {
            return path.size()+1;
        }

    }

    @Override
    public Object getItem(int position) {
        // Valid only for positions below path.size(), since the add cell has no path behind it.
        return path.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are inflated once and their image views cached in the tag, so a recycled view
        // reuses its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.merchant_photo_item, null);
            viewHolder = new ViewHolder();
            viewHolder.add_image = (ImageView) convertView.findViewById(R.id.add_image);
            viewHolder.deleat_image = (ImageView) convertView.findViewById(R.id.deleat_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (null == path) {
            Glide.with(context).load(R.mipmap.an_tjzp).into(viewHolder.add_image);
            viewHolder.deleat_image.setVisibility(View.GONE);
        } else {
            // Positions below the list size are photos and the one equal to it is the add cell;
            // with 2 paths, positions 0 and 1 show photos and position 2 shows the add image.
            if (position < path.size()) {
                Glide.with(context).load(path.get(position)).into(viewHolder.add_image);
                viewHolder.deleat_image.setVisibility(View.VISIBLE);
            } else {
                Glide.with(context).load(R.mipmap.an_tjzp).into(viewHolder.add_image);
                viewHolder.deleat_image.setVisibility(View.GONE);
            }
        }

        // The listener is set again on every bind so the reported position matches the cell now
        // shown; on the add cell the icon is hidden.
        viewHolder.deleat_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(null!=onDeleteickListener){
                    onDeleteickListener.onDeleteClick(position);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView add_image;
        ImageView deleat_image;
    }

    /**
     * The list reference is kept as given, so later changes to that list appear after the next
     * refresh.
     */
    public void updateUi(List<String> path) {
        this.path = path;
        notifyDataSetChanged();

    }

    public interface OnDeleteickListener {
        void onDeleteClick(int position);
    }
    private OnDeleteickListener onDeleteickListener;

    public void setDeleteOnclickListener(OnDeleteickListener deleteoclickListener) {
        this.onDeleteickListener = deleteoclickListener;
    }
}
