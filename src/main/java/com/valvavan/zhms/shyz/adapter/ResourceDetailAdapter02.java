/*
 * Binds each apartment-detail record to a list row, filling room type, area with a ㎡ suffix, price
 * with a ￥ prefix and bedroom count, then loading a photo into the row image with Glide. The photo
 * string is split by initPhotos, which convert calls once per bind; its fields are scratch state
 * overwritten on every call.
 */
package com.valvavan.zhms.shyz.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.RentAndSaleMessageObj;

import java.util.ArrayList;
import java.util.List;

public class ResourceDetailAdapter02 extends BaseQuickAdapter<RentAndSaleMessageObj.ObjectBean.ApartmentDetailsListBean, BaseViewHolder> {
    /**
     * Scratch values of the latest initPhotos call; only initPhotos writes or reads them.
     */
    private List<String> list;
    private String photos;
    private String new1;
    private String new2;
    private String new3;
    private String new4;
    private int first;

    public ResourceDetailAdapter02(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RentAndSaleMessageObj.ObjectBean.ApartmentDetailsListBean item) {
        helper.setText(R.id.tv_roomType, item.getRoomType());
        helper.setText(R.id.tv_area, item.getArea() + "㎡");
        helper.setText(R.id.tv_price, "￥" + item.getPrice());
        helper.setText(R.id.tv_droom, item.getMultiBedroom() + "居室");
        ImageView iv_resource_item = helper.getView(R.id.iv_resource_item);

        // Index 0 exists on every path because each branch of initPhotos adds at least one entry,
        // so with no comma the whole string is loaded.
        List<String> photos1 = initPhotos(item);
        Glide.with(mContext).load(photos1.get(0))
                .into(iv_resource_item);
    }

    /**
     * Splits the comma separated photo string into at most three entries.
     */
    private List<String> initPhotos(RentAndSaleMessageObj.ObjectBean.ApartmentDetailsListBean item) {
        list = new ArrayList<>();
        photos = item.getPhotos();
        // Only the first two commas split: "a,b,c,d" gives [a, b, "c,d"], and "a," gives [a, ""].
        first = photos.indexOf(",");
        if (first >= 0) {
            new1 = photos.substring(0, first);
            list.add(new1);
            new2 = photos.substring(first + 1, photos.length());
            int second = new2.indexOf(",");
            if (second >= 0) {
                new3 = new2.substring(0, second);
                list.add(new3);

                new4 = new2.substring(second + 1, new2.length());
                list.add(new4);
            } else {
                list.add(new2);
            }
        } else {
            list.add(photos);
        }
        return list;
    }
}
