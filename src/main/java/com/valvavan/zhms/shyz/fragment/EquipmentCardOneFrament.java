/*
 * Shows one equipment inspection record: the executor's name, a horizontal strip of photos, and a
 * vertical list of situation entries. All data comes from otherInFoBean, which is passed to the
 * constructor, written to the state bundle in onSaveInstanceState and read back in
 * onActivityCreated after a re-creation. onActivityCreated builds both lists once xUtils has
 * injected the views. initPhotos splits the comma-separated photo string into at most three
 * entries for the photo adapter. Tapping a photo opens ShowPicActivity with every photo and the
 * tapped index.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.ShowPicActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentCardListAdapter;
import com.valvavan.zhms.shyz.adapter.PhotosAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.EquipmentInspectSininObj;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_equipment_card_one)
public class EquipmentCardOneFrament extends BaseFragment {
    @ViewInject(R.id.rv_photos)
    private RecyclerView rv_photos;
    @ViewInject(R.id.tv_excuter)
    private TextView tv_excuter;
    @ViewInject(R.id.rv_type)
    private RecyclerView rv_type;
    /**
     * These fields hold the intermediate and final results of the last initPhotos call.
     */
    private List<String> list;
    private String photos, photo1, photo2, photo3, rest;
    private int first;
    private EquipmentInspectSininObj.ObjectBean.OtherInFoBean otherInFoBean;

    public EquipmentCardOneFrament() {
    }

    /**
     * otherInFoBean is set at construction and kept across a re-creation.
     */
    public EquipmentCardOneFrament(EquipmentInspectSininObj.ObjectBean.OtherInFoBean otherInFoBean) {
        this.otherInFoBean = otherInFoBean;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onActivityCreated reads back; putSerializable requires the
        // bean type to be Serializable.
        outState.putSerializable("otherInFoBean", otherInFoBean);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection fills tv_excuter, rv_photos and rv_type, which onActivityCreated uses right
        // away.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (isVisible()) {
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A re-creation goes through the no-arg constructor, so the field is null until it is
        // restored here; on first creation the bundle is null and the constructor's value stays.
        if (savedInstanceState != null) {
            otherInFoBean = (EquipmentInspectSininObj.ObjectBean.OtherInFoBean) savedInstanceState.getSerializable("otherInFoBean");
        }
        // Everything below dereferences otherInFoBean, so it must be non-null by this point.
        tv_excuter.setText("执行人: " + otherInFoBean.getName());
        // strings is final so the click listener below can read the same list the adapter shows.
        final List<String> strings = initPhotos(otherInFoBean);
        PhotosAdapter photoAdapter = new PhotosAdapter(R.layout.item_photos02, mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_photos.setLayoutManager(linearLayoutManager);
        rv_photos.setAdapter(photoAdapter);
        photoAdapter.setNewData(strings);
        photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The full list is rebuilt on every tap so the viewer can page through all images,
                // starting at the tapped one.
                ArrayList<Photo> photos = new ArrayList<>();
                for (int i = 0; i < strings.size(); i++) {
                    // Each photo string is wrapped in an EasyPhotos Photo so the set can travel as
                    // a Parcelable list extra.
                    Photo photo = new Photo("报修", null, strings.get(i).toString(), 0, 0, 0, 0, 0, "null");
                    photos.add(photo);
                }
                Intent intent = new Intent(mActivity, ShowPicActivity.class);
                intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", photos);
                // The tapped position tells the viewer which image to open first.
                intent.putExtra("IMG_INDEX", position);
                startActivity(intent);
            }
        });

        // The situation entries come straight from the bean, with no filtering or reordering.
        List<EquipmentInspectSininObj.ObjectBean.OtherInFoBean.SituationListBean> situationList = otherInFoBean.getSituationList();
        EquipmentCardListAdapter equipmentCardListAdapter = new EquipmentCardListAdapter(R.layout.equipment_card_detail_item,
                mActivity);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mActivity);
        rv_type.setLayoutManager(linearLayoutManager2);
        rv_type.setAdapter(equipmentCardListAdapter);
        equipmentCardListAdapter.setNewData(situationList);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * 照片集合
     */
    private List<String> initPhotos(EquipmentInspectSininObj.ObjectBean.OtherInFoBean otherInFoBean) {
        // Only the first two commas split the string. For example, "a" gives [a], "a,b" gives [a,
        // b], "a,b,c" gives [a, b, c], and "a,b,c,d" gives [a, b, "c,d"].
        list = new ArrayList<>();
        photos = otherInFoBean.getPhotos();
        // indexOf returns -1 when there is no comma, which sends control to the single-entry
        // branch.
        first = (photos).indexOf(",");
        if (first >= 0) {
            photo1 = photos.substring(0, first);
            list.add(photo1);
            // rest is everything after the first comma, which may itself contain more commas.
            rest = photos.substring(first + 1, photos.length());
            int second = rest.indexOf(",");
            if (second >= 0) {
                photo2 = rest.substring(0, second);
                list.add(photo2);
                // photo3 takes everything after the second comma, including any further commas.
                photo3 = rest.substring(second + 1, rest.length());
                list.add(photo3);
            } else {
                list.add(rest);
            }
        } else {
            // With no comma, the whole string becomes one entry; an empty string still yields a
            // list of one empty entry.
            list.add(photos);
        }
        return list;
    }
}
