/*
 * Shows a list of image addresses, one per row, loading each string through Glide into iv_photos
 * and falling back to ic_normal when the load fails.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;

public class PhotosAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public PhotosAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView iv_photos = helper.getView(R.id.iv_photos);
        // The String item goes straight to Glide as the load source.
        Glide.with(mContext).load(item).error(R.mipmap.ic_normal).into(iv_photos);


    }
}
