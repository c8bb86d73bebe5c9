/*
 * Shows the result entries of a detail record as rows that carry a name and either plain content
 * text or a three-column photo grid. convert chooses between the two by whether the record's photo
 * string is empty. It splits a non-empty string with initPhotos and hands the pieces to a new
 * PhotosAdapter. Tapping a photo opens ShowPicActivity with all of the row's pictures and the
 * tapped index. The divider line is hidden on the row whose position matches the count given to
 * the constructor.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.ShowPicActivity;
import com.valvavan.zhms.shyz.bean.EquipmentSBWXDetailObj;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class EquipmentSBWXDetailAdapter extends BaseQuickAdapter<EquipmentSBWXDetailObj.ObjectBean.ResultBean, BaseViewHolder> {
    private Context context;
    /**
     * Number of rows expected, set once in the constructor; it must equal the data size for the
     * last divider to be hidden.
     */
    private int size;
    /**
     * These fields are scratch values that initPhotos overwrites on every call; they hold nothing
     * between binds.
     */
    private String photos;
    private String new1;
    private String new2;
    private String new3;
    private String new4;
    private List<String> list;
    private int first;

    public EquipmentSBWXDetailAdapter(int layoutResId, Context context, int size) {
        super(layoutResId);
        this.context = context;
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentSBWXDetailObj.ObjectBean.ResultBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_content02, item.getContent());
        TextView tv_content = helper.getView(R.id.tv_content);
        LinearLayout ll_content = helper.getView(R.id.ll_content);
        // An empty photo string shows the content text, and any other value shows the photo layout
        // instead.
        if (item.getPhoto().equals("")) {
            tv_content.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);

        }
        RecyclerView rv_photos = helper.getView(R.id.rv_photos);
        if (!item.getPhoto().equals("")) {
            // A new list and a new grid adapter are made for each bind, so a recycled row never
            // shows the previous record's photos.
            List<String> strings = initPhotos(item);
            PhotosAdapter photosAdapter = new PhotosAdapter(R.layout.item_photos, mContext);
            rv_photos.setLayoutManager(new GridLayoutManager(mContext, 3));
            rv_photos.setAdapter(photosAdapter);
            photosAdapter.setNewData(strings);
            // Each tap rebuilds the full Photo list from this row's strings, so the viewer gets
            // every picture of the row and not only the tapped one.
            photosAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ArrayList<Photo> photos = new ArrayList<>();
                    for (int i = 0; i < strings.size(); i++) {
                        Photo photo = new Photo("报修", null, strings.get(i).toString(), 0, 0, 0, 0, 0, "null");
                        photos.add(photo);
                    }
                    Intent intent = new Intent(mContext, ShowPicActivity.class);
                    intent.putParcelableArrayListExtra(
                            "keyOfEasyPhotosResult",
                            photos);
                    // The tapped grid position goes along with the list, so it can be used as an
                    // index into the photo list.
                    intent.putExtra("IMG_INDEX", position);
                    mContext.startActivity(intent);
                }
            });
        }

        View v_line = helper.getView(R.id.v_line);
        // Positions start at 0, so with a size of 3 the row at position 2 hides its line and rows
        // 0 and 1 show it.
        if (helper.getLayoutPosition() + 1 == size) {
            v_line.setVisibility(View.GONE);
        } else {
            v_line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits on at most the first two commas and returns up to three entries: "a" gives [a], "a,b"
     * gives [a, b], and "a,b,c,d" gives [a, b, c,d], with the rest kept whole.
     */
    private List<String> initPhotos(EquipmentSBWXDetailObj.ObjectBean.ResultBean item) {
        // A fresh list is made on each call, so the list returned to an earlier row is never
        // changed by later calls.
        list = new ArrayList<>();
        photos = item.getPhoto();
        first = photos.indexOf(",");
        if (first >= 0) {
            new1 = photos.substring(0, first);
            list.add(new1);
            new2 = photos.substring(first + 1, photos.length());
            int i = new2.indexOf(",");
            if (i >= 0) {
                new3 = new2.substring(0, i);
                list.add(new3);
                new4 = new2.substring(i + 1, new2.length());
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
