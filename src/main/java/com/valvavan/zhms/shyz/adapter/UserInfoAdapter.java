/*
 * Binds one user's inspection entry per row: name, date, a patrol status label coloured by status
 * code, an optional description and a horizontal strip of photos. The photos field is a
 * comma-separated string that initPhotos splits into at most three entries. Each entry is wrapped
 * in an EquipmentPotosObj and shown by a nested EquipmentMaintainPhoneAdapter. Tapping a photo
 * opens ShowPicActivity with the whole set and the tapped index. Because rows are recycled, each
 * branch resets the colour, visibility or nested adapter that an earlier item may have set.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.ShowPicActivity;
import com.valvavan.zhms.shyz.bean.CruiserTwoDetailObj;
import com.valvavan.zhms.shyz.bean.EquipmentPotosObj;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class UserInfoAdapter extends BaseQuickAdapter<CruiserTwoDetailObj.ObjectBean.SpotDetailsInOrdersBean.UserInFoBean, BaseViewHolder> {
    /**
     * photos, first, new1 to new4 and list are scratch values that each initPhotos call
     * overwrites; nothing in them carries over from one row to the next.
     */
    private String photos;
    private int first;
    private String new1;
    private String new2;
    private String new3;
    private String new4;
    private List<String> list;
    private Context mContext;

    public UserInfoAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CruiserTwoDetailObj.ObjectBean.SpotDetailsInOrdersBean.UserInFoBean item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_date, item.getDate());
        TextView tv_yichang_des = helper.getView(R.id.tv_yichang_des);
        TextView tv_patrolsituation = helper.getView(R.id.tv_patrolsituation);

        // On the first bind of this view, the layout's own text colours are kept in its tag. Later
        // status 0 rows restore them after a recycled view was painted with a fixed colour.
        if (tv_patrolsituation.getTag() == null) {
            tv_patrolsituation.setTag(tv_patrolsituation.getTextColors());
        }
        // Status 0, 1 and 2 each set the label, the colour and the description visibility, and
        // only 2 shows the description. Other values leave all three as the recycled view last had
        // them.
        if (item.getPatrolSituation() == 0) {
            tv_patrolsituation.setText("未巡");
            tv_patrolsituation.setTextColor((ColorStateList) tv_patrolsituation.getTag());
            tv_yichang_des.setVisibility(View.GONE);
        } else if (item.getPatrolSituation() == 1) {
            tv_patrolsituation.setText("正常");
            tv_patrolsituation.setTextColor(Color.parseColor("#1BB49A"));
            tv_yichang_des.setVisibility(View.GONE);
        } else if (item.getPatrolSituation() == 2) {
            tv_patrolsituation.setText("异常");
            tv_patrolsituation.setTextColor(Color.parseColor("#F36617"));
            tv_yichang_des.setVisibility(View.VISIBLE);
        }
        // The description text is set for every status but is visible only for status 2.
        tv_yichang_des.setText(item.getContent());
        // getPhotos must be non-null because equals is called on it; an empty string takes the
        // else branch and clears the strip.
        if (!item.getPhotos().equals("")) {
            RecyclerView rv_photos = helper.getView(R.id.rv_photos); //事件图片
            List<EquipmentPotosObj> photoes = new ArrayList<>();
            List<String> strings = initPhotos(item);
            if (strings.size() > 0) {
                for (int i = 0; i < strings.size(); i++) {
                    EquipmentPotosObj equipmentPotosObj = new EquipmentPotosObj();
                    equipmentPotosObj.setPhotos(strings.get(i));
                    photoes.add(equipmentPotosObj);
                }
            }
            // A new nested adapter and layout manager are created on every bind of a row that has
            // photos.
            EquipmentMaintainPhoneAdapter equipmentMaintainPhoneAdapter = new EquipmentMaintainPhoneAdapter(R.layout.photo_cruiser_details, mContext);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_photos.setLayoutManager(linearLayoutManager);
            rv_photos.setAdapter(equipmentMaintainPhoneAdapter);
            equipmentMaintainPhoneAdapter.setNewData(photoes);

            equipmentMaintainPhoneAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // The viewer gets every photo of the row as a Photo whose path is the stored
                    // string, with fixed values for the other fields; IMG_INDEX makes it open at
                    // the tapped photo.
                    ArrayList photos = new ArrayList();
                    for (int i = 0; i < photoes.size(); i++) {
                        photos.add(new Photo("品质巡查", null, photoes.get(i).getPhotos(), 0L, 0, 0, 0L, 0L, "null"));
                    }
                    Intent intent = new Intent(mContext, ShowPicActivity.class);
                    intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", photos);
                    intent.putExtra("IMG_INDEX", position);
                    mContext.startActivity(intent);
                }
            });
        } else {
            RecyclerView rv_photos = helper.getView(R.id.rv_photos);
            // Removing the adapter keeps a recycled row from showing another item's photos.
            rv_photos.setAdapter(null);
        }
    }

    //处理照片
    private List<String> initPhotos(CruiserTwoDetailObj.ObjectBean.SpotDetailsInOrdersBean.UserInFoBean item) {
        // Splits at the first two commas only: "a" gives [a], "a,b" gives [a, b], and "a,b,c,d"
        // gives [a, b, "c,d"], so any text after the second comma stays in the third entry. The
        // result always holds at least one entry, which may be empty, for example "a," gives [a,
        // ""].
        list = new ArrayList<>();
        photos = item.getPhotos();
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
