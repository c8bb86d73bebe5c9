/*
 * Shows the signed-in user's profile and lets the user replace the avatar or attach up to three
 * portrait photos, sending each choice to the server. init wires the click handlers, builds the
 * camera/album menu and calls initEvent, whose reply fills the text rows and the avatar. A tap on
 * the avatar or the portrait row sets the changeIcon mode and opens the menu. The menu starts the
 * camera or the album with code 101 or 102, and onActivityResult stores the picked file in files.
 * changeUserInfro then sends files under the current mode, and the save button, the toolbar back
 * button and the back key all check files to decide whether to upload, prompt or close.
 */
package com.valvavan.zhms.shyz.activity.myself;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.LoadingActivity;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.PersonInfroObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.GlideEngine;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.BottomMenuDialog;
import com.valvavan.zhms.shyz.witget.dialog.TipeDailog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;

import java.io.File;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * the page describe 个人信息
 */
@ContentView(R.layout.activity_personal_details)
public class PersonalDetailsActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    TextView tool_title;
    @ViewInject(R.id.tool_title_next)
    TextView tool_title_next;
    @ViewInject(R.id.personal_phone_tv)
    TextView personal_phone_tv;
    @ViewInject(R.id.personal_phone)
    LinearLayout personal_phone;
    @ViewInject(R.id.personal_name)
    TextView personal_name;
    @ViewInject(R.id.personal_mima)
    LinearLayout personal_mima;
    @ViewInject(R.id.sign_out)
    TextView sign_out;

    @ViewInject(R.id.personal_bumen)
    TextView personal_bumen;
    @ViewInject(R.id.personal_gangwei)
    TextView personal_gangwei;
    @ViewInject(R.id.personal_gonghao)
    TextView personal_gonghao;
    @ViewInject(R.id.personal_icon)
    ImageView personal_icon;

    @ViewInject(R.id.personal_renxaing)
    TextView personal_renxaing;

    /**
     * Local user record read in init; its phone drives the profile request, its user id the
     * upload, and sign-out writes its flag back to it.
     */
    private UserLocalObj userInfro;

    private InvokeParam invokeParam;
    private TakePhoto takePhoto;

    /**
     * Photos picked but not yet uploaded. Both modes share this list, so switching mode clears it.
     * Every upload reply, success or failure, empties it unless the mode changed since the
     * request, which also stops the unsaved-changes prompt on back.
     */
    private ArrayList<File> files = new ArrayList<>();
    /**
     * Upload mode: true sends files as the avatar, false as portrait photos; the avatar and
     * portrait-row clicks are what switch it.
     */
    private boolean changeIcon = true;

    private static final String TAG = PersonalDetailsActivity.class.getSimpleName();
    private BottomMenuDialog bottomMenuDialog;


    @Override
    protected void init() {
        tool_title.setText("个人信息");
        tool_title_next.setText("保存");
        tool_back.setOnClickListener(this);
        personal_phone.setOnClickListener(this);
        personal_mima.setOnClickListener(this);
        sign_out.setOnClickListener(this);
        tool_title_next.setOnClickListener(this);
        // The locally stored phone is shown at once, so the row is filled before the profile
        // request answers.
        userInfro = ConstantParser.getUserLocalObj();
        if (null != userInfro) {
            personal_phone_tv.setText(userInfro.getPhone());
        }
        personal_icon.setOnClickListener(this);
        personal_renxaing.setOnClickListener(this);

        // Each menu entry starts EasyPhotos for a result and then dismisses the menu; 101 (camera)
        // and 102 (album) are the only request codes onActivityResult accepts.
        bottomMenuDialog = new BottomMenuDialog.Builder(mActivity)
                .addMenu("拍摄新照片", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EasyPhotos.createCamera(mActivity).setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider").start(101);
                        bottomMenuDialog.dismiss();
                    }
                })
                .addMenu("从照片库选择", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance()).
                                setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider").start(102);
                        bottomMenuDialog.dismiss();
                    }
                })
                .create();

        // The profile request runs last, after the views and the menu are set up, so its reply can
        // write into them.
        initEvent();

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tool_back) {
            // Pending files are picked photos not yet sent; the dialog offers to upload them
            // through changeUserInfro, which leaves the page open unless a portrait upload
            // succeeds, or to close without sending.
            if (files.size() > 0) {
                TipeDailog tipeDailog = new TipeDailog(this, R.style.Dialog_Msg_two, new TipeDailog.OnTipeCloseListener() {
                    @Override
                    public void onClick(TipeDailog tipeDailog, boolean confirm) {
                        if (confirm) {
                            changeUserInfro();

                        } else {
                            ActivityTaskManeger.getInstance().closeActivity();
                        }
                    }
                });
                tipeDailog.setTitle("修改未保存");
                tipeDailog.setContent("人像采集为保存，是否保存?");
                tipeDailog.setSubmitString("保存");
                tipeDailog.show();
            } else {
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
            }
        } else if (v.getId() == R.id.tool_title_next) {
            //保存信息
            changeUserInfro();
            showToast("修改已保存");
            // A portrait upload closes the page when its reply comes; anything else closes it now.
            if (changeIcon || files.size() <= 0) {
                ActivityTaskManeger.getInstance().closeActivity();
            }
        } else if (v.getId() == R.id.personal_phone) {
            //修改手机号
            startAty(PersonalChangePhonActivity.class);
        } else if (v.getId() == R.id.personal_mima) {
            //修改密码
            startAty(PersonalChangePasswordActivity.class);
        } else if (v.getId() == R.id.sign_out) {
            //注销
            TipeDailog tipeDailog = new TipeDailog(mActivity, R.style.Dialog_Msg_two, new TipeDailog.OnTipeCloseListener() {
                @Override
                public void onClick(TipeDailog tipeDailog, boolean confirm) {
                    if (confirm) {
                        // Sign-out is stored on the local user record before returning to
                        // LoadingActivity and closing every open page.
                        userInfro.setSignout(true);
                        userInfro.save();
                        startAty(LoadingActivity.class);
                        ActivityTaskManeger.getInstance().closeAllActivity();
                    }
                }
            });
            tipeDailog.setTitle("是否退出？")
                    .setContent("退出后需要重新登录")
                    .setCancelString("取消")
                    .setSubmitString("确定")
                    .show();
        } else if (v.getId() == R.id.personal_icon) {
            // Avatar mode keeps at most one file, so any earlier picks, portrait ones included,
            // are dropped before the menu opens.
            changeIcon = true;
            files.clear();
            bottomMenuDialog.show();
        } else if (v.getId() == R.id.personal_renxaing) {
            // Coming from avatar mode drops the pending avatar file; staying in portrait mode
            // keeps earlier picks so they accumulate.
            if (changeIcon) {
                changeIcon = false;
                files.clear();
            }
            // With three portrait photos pending, for example, a fourth tap only shows the limit
            // toast and the menu stays closed.
            if (files.size() >= 3) {
                showToast("最多只需上传3张照片");
                return;
            }
            bottomMenuDialog.show();
        }
    }


    private void initEvent() {
        // On a reply whose code is "200", the body is mapped to PersonInfroObj and its nested
        // object fills the name, phone, department, job and work-code rows; any other code or a
        // failure leaves the rows as they are.
        HttpUtil.personalInfro(userInfro.getPhone(), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.d(TAG, "onSuccess: " + response);
                if ("200".equals(JSONParser.getStringFromJsonString("code", response))) {
                    //信息正确
                    PersonInfroObj personInfroObj = JSONParser.JSON2Object(response, PersonInfroObj.class);
                    personal_name.setText(personInfroObj.getObject().getRealName());
                    personal_phone_tv.setText(personInfroObj.getObject().getPhone());
                    personal_bumen.setText(personInfroObj.getObject().getDepartmentName());
                    personal_gangwei.setText(personInfroObj.getObject().getJobName());
                    personal_gonghao.setText(personInfroObj.getObject().getWorkCode());
                    if (!TextUtils.isEmpty(personInfroObj.getObject().getHead())) {
                        // The head field can hold several comma-separated URLs and only the first
                        // is shown, e.g. "a.jpg,b.jpg" loads a.jpg; a failed load falls back to
                        // the default avatar image.
                        String iconUrl = personInfroObj.getObject().getHead().split(",")[0];
                        ((RequestBuilder) Glide.with(PersonalDetailsActivity.this)
                                .load(iconUrl)
                                .error(R.mipmap.tx_mr))
                                .into(personal_icon);
                    }
                }
            }

            @Override
            public void onFailure(String response) {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Codes 101 and 102 are the camera and album requests started
        // from the bottom menu; any other result is ignored.
        if (RESULT_OK == resultCode && (requestCode == 101 || requestCode == 102)) {
            // Only the first returned photo is used, so picking several in the album keeps just
            // one path.
            ArrayList<Photo> resultPhotos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            String path = resultPhotos.get(0).path;
            if (changeIcon) {
                // Avatar mode replaces any pending file with this one, previews it with the
                // default image as placeholder and error fallback, and uploads at once instead of
                // waiting for the save button.
                files.clear();
                files.add(new File(path));
                ((RequestBuilder) ((RequestBuilder) Glide.with(this)
                        .load(path)
                        .placeholder(R.mipmap.tx_mr))
                        .error(R.mipmap.tx_mr))
                        .into(personal_icon);
                changeUserInfro();
            } else {
                // Portrait mode appends the photo, then switches the row label and its right-hand
                // drawable to the done state.
                files.add(new File(path));
                Drawable drawable = null;
                if (files.size() <= 0) {
                    drawable = getDrawable(R.mipmap.renxaing);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    personal_renxaing.setText("添加身份证照片");
                    personal_renxaing.setCompoundDrawables(null, null, drawable, null);
                } else {
                    // setBounds gives the drawable its minimum size, which setCompoundDrawables
                    // needs in order to draw it.
                    drawable = getDrawable(R.mipmap.xz_l);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    personal_renxaing.setText("已上传成功");
                    personal_renxaing.setCompoundDrawables(null, null, drawable, null);
                }

            }
        }
    }


    private void changeUserInfro() {
        // An empty list returns before any request, so save and the back dialogs can call this
        // whether or not anything was picked.
        if (files.size() <= 0) {
            return;
        }
        ArrayList<File> images = null;
        ArrayList<File> files1 = null;
        // The same list goes into exactly one of the two file arguments, chosen by mode, and the
        // other argument is null.
        if (changeIcon) {
            images = files;
        } else {
            files1 = files;
        }
        // changeIcon can flip while the request is in flight if the user taps the other row, so
        // the reply compares this copy with the live flag.
        final boolean iconRequest = changeIcon;
        HttpUtil.personalInfroChange(Integer.valueOf(userInfro.getUserId()).intValue(), images, files1, new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                // The mode is taken from when the request was sent, so the log label and the close
                // below follow that mode; pending files are kept if the mode has changed since.
                LogUtil.printJson(TAG, iconRequest ? "修改头像" : "人像采集", response);
                if ("200".equals(JSONParser.getStringFromJsonString("code", response))) {
                    //修改成功
                    showToast("修改成功");
                    if (iconRequest == changeIcon) {
                        files.clear();
                    }
                    // Only a successful portrait upload closes the page; avatar uploads start from
                    // onActivityResult and leave the user on the page.
                    if (!iconRequest) {
                        ActivityTaskManeger.getInstance().closeActivity();
                    }
                } else {
                    // A rejected reply still discards the pending files of the same mode, so the
                    // user must pick them again; the page stays open.
                    showToast("修改失败");
                    if (iconRequest == changeIcon) {
                        files.clear();
                    }
                }
            }

            @Override
            public void onFailure(String response) {
                showToast("修改失败");
                if (iconRequest == changeIcon) {
                    files.clear();
                }
            }
        });
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the back key is handled; with pending files it shows the same save-or-leave dialog
        // as the toolbar back button, and returning true keeps super.onKeyUp from running.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            //按下的如果是BACK
            if (files.size() > 0) {
                TipeDailog tipeDailog = new TipeDailog(this, R.style.Dialog_Msg_two, new TipeDailog.OnTipeCloseListener() {
                    @Override
                    public void onClick(TipeDailog tipeDailog, boolean confirm) {
                        if (confirm) {
                            changeUserInfro();
                        } else {
                            ActivityTaskManeger.getInstance().closeActivity();
                        }
                    }
                });
                tipeDailog.setTitle("修改未保存");
                tipeDailog.setContent("人像采集为保存，是否保存?");
                tipeDailog.setSubmitString("保存");
                tipeDailog.show();
                return true;
            } else {
                // Without pending files the page is closed, and the event still goes on to
                // super.onKeyUp.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
