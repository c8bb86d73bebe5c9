/*
 * Binds apartment detail rows: room type, area in square metres, price with a currency sign,
 * bedroom count and the first photo. initPhotos splits the item's comma-separated photo string
 * into at most three parts. convert loads part 0 with Glide. The parse results are stored in
 * instance fields that every bind overwrites, so they only reflect the last row bound.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.HourseProceedDetailObj;

import java.util.ArrayList;
import java.util.List;

public class ResourceDetailAdapter extends BaseQuickAdapter<HourseProceedDetailObj.ObjectBean.ApartmentInfoBean.DetailsBean, BaseViewHolder> {
    /**
     * Every bind overwrites all of these. They hold no per-row state.
     */
    private List<String> photoList;
    private String photos;
    private int firstCommaIndex;
    private String firstPhoto;
    private String remainingPhotos;
    private String secondPhoto;
    private String thirdPhotos;

    public ResourceDetailAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HourseProceedDetailObj.ObjectBean.ApartmentInfoBean.DetailsBean item) {
        helper.setText(R.id.tv_roomType, item.getRoomType());
        helper.setText(R.id.tv_area, item.getArea() + "㎡");
        // The area gets "㎡" appended, the price gets "￥" prepended and the bedroom count gets "居室"
        // appended.
        helper.setText(R.id.tv_price, "￥" + item.getPrice());      helper.setText(R.id.tv_droom, item.getMultiBedroom() + "居室");
        ImageView iv_resource_item = helper.getView(R.id.iv_resource_item);
        // This local list shadows the photoList field, although initPhotos fills and returns that
        // same field.
        List<String> photoList = initPhotos(item);
        Glide.with(mContext).load(photoList.get(0)).into(iv_resource_item);

    }

    /**
     * Splits on the first two commas only. "a,b,c,d" gives ["a","b","c,d"], "a,b" gives ["a","b"],
     * and "a" gives ["a"]. The list is never empty, so get(0) in convert always has an element.
     */
    private List<String> initPhotos(HourseProceedDetailObj.ObjectBean.ApartmentInfoBean.DetailsBean item) {
        photoList = new ArrayList<>();
        photos = item.getPhotos();
        // A leading comma makes the first part empty: ",b" gives ["","b"].
        firstCommaIndex = photos.indexOf(",");
        if (firstCommaIndex >= 0) {
            firstPhoto = photos.substring(0, firstCommaIndex);
            photoList.add(firstPhoto);
            remainingPhotos = photos.substring(firstCommaIndex + 1, photos.length());
            int secondCommaIndex = remainingPhotos.indexOf(",");

            if (secondCommaIndex >= 0) {
                secondPhoto = remainingPhotos.substring(0, secondCommaIndex);
                photoList.add(secondPhoto);

                thirdPhotos = remainingPhotos.substring(secondCommaIndex + 1, remainingPhotos.length());
                photoList.add(thirdPhotos);
            } else {
                photoList.add(remainingPhotos);
            }
        } else {
            photoList.add(photos);
        }
        return photoList;
    }
}
