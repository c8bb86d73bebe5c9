/*
 * Shows the equipment passed in the intent as "obj" (its name, code, address and
 * inspection-situation list), lets the user attach up to three photos from the camera or the
 * album, and then submits an inspection check-in. Submitting takes two chained requests: pictureUp
 * uploads files, and on a "200" reply the object string it returns becomes the url passed to
 * equipmentInspectionSignin. That second call posts the equipment code, user id, the fixed value
 * 2, inspectionDetailsId and the inspection list serialized with Gson. The loading dialog opened
 * before the upload stays up across both requests and is closed by whichever step ends the chain.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.ShowPicActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentDetailByCode02Adapter;
import com.valvavan.zhms.shyz.adapter.MerchantPhotoAdapter;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.EquipmentDetailByCodeObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.VactionTwoObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.GlideEngine;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.BottomMenuDialog;
import com.google.gson.Gson;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_equipment_detail_bycode)
public class EquipmentDetailByCodeActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_equipment)
    private FrameLayout fl_back_equipment;
    @ViewInject(R.id.tv_name_equipment)
    private TextView tv_name_equipment;
    @ViewInject(R.id.tv_code_equipment)
    private TextView tv_code_equipment;
    @ViewInject(R.id.tv_address_equipment)
    private TextView tv_address_equipment;
    @ViewInject(R.id.tv_eq_submit)
    private TextView tv_eq_submit;
    @ViewInject(R.id.rv_sbxj)
    private RecyclerView rv_sbxj;

    // 上传图片
    @ViewInject(R.id.add_images_spiritual)
    private GridView add_images_spiritual;
    /**
     * The grid treats its last child as the add cell and every earlier child as a photo at the
     * same index in path and files.
     */
    private MerchantPhotoAdapter merchantPhotoAdapter;
    /**
     * files and path must stay the same length and order: path feeds the grid, files is uploaded
     * and passed to the preview with a grid position as its index.
     */
    private ArrayList<File> files = new ArrayList<>();
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Number of photos the album may still return, e.g. with one photo already picked it is 3 - 1
     * = 2.
     */
    private int selectCount;
    private BottomMenuDialog bottomMenuDialog03;
    private EquipmentDetailByCodeObj obj;
    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    private void initEvent() {
        // Resets files after initData; init calls initData first, so obj is already loaded when
        // the grid is built.
        files = new ArrayList<>();
        merchantPhotoAdapter = new MerchantPhotoAdapter(this);
        merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Positions at or beyond path's size (such as the add cell) are ignored. files is
                // rebuilt from the remaining paths rather than removed by index, so the two lists
                // cannot drift apart.
                if (position < path.size()) {
                    path.remove(position);
                    files = new ArrayList<>();
                    for (int i = 0; i < path.size(); i++) {
                        File file2 = new File(path.get(i));
                        files.add(file2);
                    }
                    merchantPhotoAdapter.updateUi(path);
                }
            }
        });
        add_images_spiritual.setAdapter(merchantPhotoAdapter);
        add_images_spiritual.setOnItemClickListener(onItemClickListener);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The last child opens the picker; at three photos it stops with a toast, so the
            // three-photo cap holds for both camera and album.
            if (position == parent.getChildCount() - 1) {
                if (path.size() == 3) {
                    showToast("最多上传三张图片");
                    return;
                }
                selectCount = 3 - path.size();
                bottomMenuDialog03 = new BottomMenuDialog.Builder(mActivity)
                        .addMenu("拍摄新照片", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Request codes 101 (camera) and 102 (album) are the ones
                                // onActivityResult accepts.
                                EasyPhotos.createCamera(mActivity)
                                        .setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider")
                                        .start(101);
                                bottomMenuDialog03.dismiss();
                            }
                        })
                        .addMenu("从照片库选择", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance())//参数说明：上下文，是否显示相机按钮，[配置Glide为图片加载引擎]
                                        .setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider")
                                        .setCount(selectCount)//参数说明：最大可选数
                                        .start(102);
                                bottomMenuDialog03.dismiss();
                            }
                        })
                        .create();
                bottomMenuDialog03.show();


            } else {//预览照片
                // Preview receives the whole files list and the tapped position, which indexes
                // files because it matches path order.
                Intent intent = new Intent(mActivity, ShowPicActivity.class);
                intent.putExtra("IMG_LIST", files);
                intent.putExtra("IMG_INDEX", position);
                startActivity(intent);
            }
        }
    };


    private void initData() {
        fl_back_equipment.setOnClickListener(this);
        tv_eq_submit.setOnClickListener(this);

        // The cast assumes the extra is present; without it the getObject calls below throw
        // NullPointerException.
        obj = (EquipmentDetailByCodeObj) getIntent().getSerializableExtra("obj");
        tv_name_equipment.setText(obj.getObject().getName());
        tv_code_equipment.setText("设备编码：" + obj.getObject().getCode());
        tv_address_equipment.setText(obj.getObject().getAddress());

        initAdapter();
    }

    private void initAdapter() {
        // The same list object is read again and serialized at submit time in
        // equipmentInspectionSignin.
        List<EquipmentDetailByCodeObj.ObjectBean.InspectionSituationDetailsListBean> list = obj.getObject().getInspectionSituationDetailsList();
        rv_sbxj.setLayoutManager(new GridLayoutManager(mActivity, 1));
        EquipmentDetailByCode02Adapter equipmentDetailByCode02Adapter = new EquipmentDetailByCode02Adapter(mActivity, list);
        rv_sbxj.setAdapter(equipmentDetailByCode02Adapter);
        equipmentDetailByCode02Adapter.onNoNormaiOrNormal(new EquipmentDetailByCode02Adapter.onNomarlOrNo() {
            @Override
            public void normarlOrNo(int position, boolean check, String remark) {
                if (!check) {
                    if (remark.equals("")) {

                    }

                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_equipment:
                // Back here calls finish() directly instead of going through ActivityTaskManeger.
                finish();
                break;
            case R.id.tv_eq_submit:
                // At least one photo is required before anything is sent; with no cached user the
                // tap does nothing.
                if (files.size() <= 0) {
                    showToast("请上传图片");
                } else {
                    userLocalObj = ConstantParser.getUserLocalObj();
                    if (userLocalObj != null) {
                        pictureUp();
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for codes 101 and 102 are handled; each returned photo is appended to
        // both path and files, e.g. one existing photo plus two returned gives three entries in
        // each.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 101 || requestCode == 102) {
                ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // Guards against files being null before appending, so the loop can always add to
                // it.
                if (files == null) {
                    files = new ArrayList<>();
                }
                for (Photo photo : photos) {
                    path.add(photo.path);
                    File file = new File(photo.path);
                    files.add(file);
                }
                merchantPhotoAdapter.updateUi(path);
            }
        }
    }

    private void pictureUp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The property id goes out as a String here, while the user id is parsed to int in the
        // second request.
        HttpUtil.pictureUp(userLocalObj.getPropertyId(), files, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("pictureUp", result);
                // On "200" the dialog is deliberately left open because equipmentInspectionSignin
                // continues the chain and closes it; other codes end the chain here with the
                // server's "msg".
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    VactionTwoObj obj = JSONParser.JSON2Object(result, VactionTwoObj.class);
                    equipmentInspectionSignin(obj.getObject());
                } else {
                    LoadingDialogUtils.closeLoadingDialog();
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                }
            }

            @Override
            public void onFailure(String result) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void equipmentInspectionSignin(String url) {
        List<EquipmentDetailByCodeObj.ObjectBean.InspectionSituationDetailsListBean> list = obj.getObject().getInspectionSituationDetailsList();
        Gson gson = new Gson();
        // Gson turns the inspection list into a JSON array string that is sent as a single
        // parameter.
        String json = gson.toJson(list);
        // A non-numeric user id makes parseInt throw here, and a missing inspectionDetailsId extra
        // is sent as -1.
        HttpUtil.equipmentInspectionSignin(obj.getObject().getCode(), url,
                Integer.parseInt(userLocalObj.getUserId()), 2,
                getIntent().getIntExtra("inspectionDetailsId", -1),
                json
                , new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("pictureUp", result);
                        // Success shows a toast and finishes; the chosen photos and list state go
                        // away with the activity.
                        if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                            showToast("操作成功");
                            finish();
                        } else {
                            LoadingDialogUtils.closeLoadingDialog();
                            showToast(JSONParser.getStringFromJsonString("msg", result));
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        // A failed check-in closes the dialog silently, so the user can tap submit
                        // again, which re-uploads all files.
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }
}
