/*
 * Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves in this API:
 * written from this project's callers. Pages of whole photos for a RecyclerView, each shown
 * through the ImageEngine; a tap is reported to the listener.
 */
package com.huantansheng.easyphotos.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public class PreviewPhotosAdapter extends RecyclerView.Adapter<PreviewPhotosAdapter.PreviewPhotosViewHolder> {

    private final Context context;
    private final ArrayList<Photo> photos;
    private final ImageEngine imageEngine;
    private final OnClickListener listener;

    public PreviewPhotosAdapter(Context context, ArrayList<Photo> photos, ImageEngine imageEngine, OnClickListener listener) {
        this.context = context;
        this.photos = photos;
        this.imageEngine = imageEngine;
        this.listener = listener;
    }

    @NonNull
    @Override
    public PreviewPhotosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPhotoClick();
            }
        });
        return new PreviewPhotosViewHolder(imageView);
    }

    /** A photo without a Uri (one on a server) is loaded from its path. */
    @Override
    public void onBindViewHolder(@NonNull PreviewPhotosViewHolder holder, int position) {
        Photo photo = photos.get(position);
        Uri uri = photo.uri != null ? photo.uri : Uri.parse(photo.path);
        imageEngine.loadPhoto(context, uri, (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }

    public static class PreviewPhotosViewHolder extends RecyclerView.ViewHolder {
        PreviewPhotosViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnClickListener {
        void onPhotoClick();

        /** Never called here: the pages are not zoomed. */
        void onPhotoScaleChanged();
    }
}
