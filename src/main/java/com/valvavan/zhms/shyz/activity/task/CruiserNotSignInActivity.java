/*
 * Lets the user attach up to three photos for a patrol spot and then submit the spot as normal or
 * abnormal. The spot comes from the "obj" extra. Photos are taken with the camera or picked from
 * the album through EasyPhotos, arrive in onActivityResult, and are kept in two parallel lists,
 * path and files, which the grid adapter displays. Either submit button requires at least one
 * photo and first uploads the files. The normal button then sends the sign-in request with the
 * returned value and closes the page on success. The abnormal button hands the spot, the returned
 * value and the patrol id to the abnormal-report page.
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

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.ShowPicActivity;
import com.valvavan.zhms.shyz.adapter.MerchantPhotoAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.PatrolspotByCodeObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.VactionTwoObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.GlideEngine;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.BottomMenuDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 巡逻未签到
 */
@ContentView(R.layout.activity_cruiser_not_sign_in)
public class CruiserNotSignInActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tv_code)
    private TextView tv_code;

    @ViewInject(R.id.tv_name)
    private TextView tv_name;

    /**
     * Filled from the "obj" extra in initData. Its code is sent by patroldetailsSignln, and the whole
     * object is passed on in the abnormal flow.
     */
    private PatrolspotByCodeObj obj;

    @ViewInject(R.id.fl_back_notsignin)
    private FrameLayout fl_back_notsignin;

    //上传图片相关
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Holds a File for each entry of path, in the same order. It is created in initEvent, rebuilt
     * on delete and appended to on photo results. It is the list that gets uploaded and the one
     * the picture viewer receives.
     */
    private ArrayList<File> files;

    /**
     * Kept as a field so that the menu item listeners, built before the dialog exists, can dismiss
     * it.
     */
    private BottomMenuDialog bottomMenuDialog03;
    /**
     * The number of photo slots left, set when the add cell is tapped and used as the album's
     * selection limit. For example, with one photo already chosen it is 3 - 1 = 2.
     */
    private int selectCount;
    private MerchantPhotoAdapter merchantPhotoAdapter;

    @ViewInject(R.id.add_images_spiritual)
    private GridView add_images_spiritual;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The last grid child is the add cell. For example, with two photos the grid has three
            // children: position 2 opens the menu, while positions 0 and 1 open the viewer at that
            // index.
            if (position == parent.getChildCount() - 1) {
                //只有最后一个可以添加内容
                if (path.size() == 3) {
                    showToast("最多上传三张图片");
                    return;
                }
                //根据已选择图片计算
                selectCount = 3 - path.size();
                bottomMenuDialog03 = new BottomMenuDialog.Builder(mActivity)
                        .addMenu("拍摄新照片", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The camera uses request code 101 and the album uses 102.
                                // onActivityResult handles only these two codes.
                                EasyPhotos.createCamera(mActivity)
                                        .setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider")
                                        .start(101);
                                bottomMenuDialog03.dismiss();
                            }
                        })
                        .addMenu("从照片库选择", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance())
                                        .setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider")
                                        .setCount(selectCount)
                                        .start(102);
                                bottomMenuDialog03.dismiss();
                            }
                        })
                        .create();
                bottomMenuDialog03.show();
            } else {
                //点击图片放大查看
                Intent intent = new Intent(mActivity, ShowPicActivity.class);
                intent.putExtra("IMG_LIST", files);
                intent.putExtra("IMG_INDEX", position);
                startActivity(intent);
            }

        }
    };

    @Override
    protected void init() {
        // initData reads the spot extra and sets the button listeners. initEvent creates files,
        // which both submit handlers read.
        initData();
        initEvent();
    }


    private void initEvent() {
        files = new ArrayList<File>();
        merchantPhotoAdapter = new MerchantPhotoAdapter(this);
        merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
            @Override
            public void onDeleteClick(int position) {
                //position和size 一样代表删除加号
                if (position < path.size()) {
                    path.remove(position);
                    //放入file集合
                    files.clear();
                    for (int i = 0; i < path.size(); i++) {
                        File file = new File(path.get(i));
                        files.add(file);
                    }
                    merchantPhotoAdapter.updateUi(path);
                }
            }
        });
        add_images_spiritual.setAdapter(merchantPhotoAdapter);
        add_images_spiritual.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from request 101 or 102 is handled. Each returned photo is appended to
        // both path and files, and the grid is refreshed.
        if (Activity.RESULT_OK == resultCode && (requestCode == 101 || requestCode == 102)) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (files == null) {
                files = new ArrayList<>();
            }
            for (Photo photo : resultPhotos) {
                path.add(photo.path);
                File file = new File(photo.path);
                files.add(file);
            }
            merchantPhotoAdapter.updateUi(path);
        }
    }

    private void initData() {
        fl_back_notsignin.setOnClickListener(this);
        tv_yichang.setOnClickListener(this);
        tv_zhengchang.setOnClickListener(this);

        // The spot object from the extra supplies the name and code shown here, the code sent at
        // sign-in, and the object passed to the abnormal page.
        obj = (PatrolspotByCodeObj) getIntent().getSerializableExtra("obj");

        tv_name.setText(obj.getObject().getName());
        tv_code.setText("二维码编号：" + obj.getObject().getCode());
    }

    @ViewInject(R.id.tv_yichang)
    private TextView tv_yichang;

    @ViewInject(R.id.tv_zhengchang)
    private TextView tv_zhengchang;

    private UserLocalObj userLocalObj;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_notsignin:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_yichang:
                // An empty photo list shows a toast and stops before any upload starts.
                if (files.size() <= 0) {
                    showToast("请上传图片");
                    return;
                }
                // The user is read at tap time. When none is stored, nothing is sent.
                userLocalObj = ConstantParser.getUserLocalObj();
                if (userLocalObj != null) {
                    pictureUpYiChang();
                }
                break;
            case R.id.tv_zhengchang:
                if (files.size() <= 0) {
                    showToast("请上传图片");
                    return;
                }
                userLocalObj = ConstantParser.getUserLocalObj();

                if (userLocalObj != null) {
                    pictureUp();
                }
                break;
            default:
                break;
        }
    }

    //正常
    private void pictureUp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Uploads every file in files under the user's property id. A "200" response leads to the
        // sign-in request.
        HttpUtil.pictureUp(userLocalObj.getPropertyId(), files, new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.i("pictureUp", response);
                if ("200".equals(JSONParser.getStringFromJsonString("code", response))) {
                    // The response object's value is passed to the sign-in request as is.
                    VactionTwoObj obj = JSONParser.JSON2Object(response, VactionTwoObj.class);
                    // The dialog is not closed here because patroldetailsSignln closes it when the
                    // sign-in request returns.
                    patroldetailsSignln(obj.getObject());
                } else {
                    LoadingDialogUtils.closeLoadingDialog();
                    showToast(JSONParser.getStringFromJsonString("msg", response));
                }
            }

            @Override
            public void onFailure(String response) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    //异常
    private void pictureUpYiChang() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.pictureUp(userLocalObj.getPropertyId(), files, new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                // Here the dialog closes as soon as the upload returns, because no second request
                // follows on this path.
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("pictureUp", response);
                if ("200".equals(JSONParser.getStringFromJsonString("code", response))) {
                    VactionTwoObj obj = JSONParser.JSON2Object(response, VactionTwoObj.class);

                    Intent intent = new Intent(mActivity, CruiserYichangActivity.class);
                    // Written as CruiserNotSignInActivity.this.obj because the local obj above
                    // shadows the field.
                    intent.putExtra("obj", CruiserNotSignInActivity.this.obj);
                    intent.putExtra("url", obj.getObject());
                    // The abnormal page gets -1 when this screen was opened without a
                    // patrolDetailsId.
                    intent.putExtra("patrolDetailsId", getIntent().getIntExtra("patrolDetailsId", -1));
                    startActivity(intent);
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", response));
                }
            }

            @Override
            public void onFailure(String response) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }


    private void patroldetailsSignln(String object) {
        // Sends the parsed user id, the spot's code, the constant 1, the patrol id (-1 when
        // absent) and the uploaded value. The loading dialog opened in pictureUp closes in both
        // callbacks here.
        HttpUtil.patroldetailsSignln(Integer.parseInt(userLocalObj.getUserId()), CruiserNotSignInActivity.this.obj.getObject().getCode(),
                1,
                getIntent().getIntExtra("patrolDetailsId", -1),
                object,
                new HttpCallBack() {

                    @Override
                    public void onSuccess(String response) {
                        LoadingDialogUtils.closeLoadingDialog();
                        if ("200".equals(JSONParser.getStringFromJsonString("code", response))) {
                            // On success the page is closed before the toast is shown. Any other
                            // code keeps the page open and shows the server's "msg".
                            ActivityTaskManeger.getInstance().closeActivity(mActivity);
                            showToast( "操作成功");
                        } else {
                            showToast(JSONParser.getStringFromJsonString("msg", response));
                        }
                    }

                    @Override
                    public void onFailure(String response) {
                        LoadingDialogUtils.closeLoadingDialog();

                    }
                });
    }

}
