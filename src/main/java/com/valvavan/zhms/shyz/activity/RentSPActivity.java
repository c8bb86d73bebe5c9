/*
 * Shows a rental shop listing's details. init sends an asynchronous request keyed by the intent's
 * "id" and "propertyId" extras, with a loading dialog shown until either callback closes it. On
 * success it parses the JSON into RentSPObj, fills the text views and facility grid from the shop
 * info, then sets up and starts the photo banner. shopInfo is the state these steps share: it is
 * assigned in the success callback and read by initEvent and initPhotos, so the banner can only be
 * built after a response arrives.
 */
package com.valvavan.zhms.shyz.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.RentSPAGDAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.RentSPObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.GlideImageLoader;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.view.CustomGridView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_rent_sp)
public class RentSPActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.banner)
    private Banner banner;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_price)
    private TextView tv_price;

    @ViewInject(R.id.tv_priceinterval)
    private TextView tv_priceinterval;
    @ViewInject(R.id.tv_areaInterval)
    private TextView tv_areaInterval;

    @ViewInject(R.id.iv_shared)
    private ImageView iv_shared;

    @ViewInject(R.id.ivsale_white_back)
    private ImageView ivsale_white_back;

            @ViewInject(R.id.tv_supply)
            private TextView tv_supply;

    @ViewInject(R.id.tv_shopType)
    private TextView tv_shopType;

    @ViewInject(R.id.tv_shopNature)
    private TextView tv_shopNature;

    @ViewInject(R.id.tv_currentStatus)
    private TextView tv_currentStatus;

    @ViewInject(R.id.tv_address)
    private TextView tv_address;

    @ViewInject(R.id.tv_area)
    private TextView tv_area;

    @ViewInject(R.id.tv_isStreetFront)
    private TextView tv_isStreetFront;

    @ViewInject(R.id.tv_faceWidth_depth_layerHeight)
    private TextView tv_faceWidth_depth_layerHeight;

    @ViewInject(R.id.tv_totalLayer)
    private TextView tv_totalLayer;

    @ViewInject(R.id.tv_supplyAndDemand)
    private TextView tv_supplyAndDemand;

    @ViewInject(R.id.gv_mine)
    private CustomGridView gv_mine;
    private RentSPObj rentSPObj;
    /**
     * Null until a successful response with a non-null object arrives; initEvent and initPhotos
     * dereference it without checking.
     */
    private RentSPObj.ObjectBean.ShopInfoBean shopInfo;
    private String firstPhoto; //第1段图片地址
    private String secondPhoto; //第2段图片地址
    private String restPhotos; //除去第1段以后的图片拼接
    private String thirdPhoto; //除去第1段和第2段的图片拼接
    private String photos;
    /**
     * Rebuilt from scratch on each initPhotos call, so earlier entries never carry over.
     */
    private List<String> list;
    private int firstCommaIndex;//第1个逗号的位置

    @Override
    protected void init() {
        // The request returns asynchronously, so the views are filled later in onSuccess, not
        // before init finishes; listeners are registered meanwhile.
        rentSPHttp();
        initData();


    }

    private void initData() {
        ivsale_white_back.setOnClickListener(this);
        iv_shared.setOnClickListener(this);
    }

    private void rentSPHttp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // A missing extra is sent as -1 rather than rejected.
        HttpUtil.loadDateForApp("SP", getIntent().getIntExtra("id", -1),getIntent().getIntExtra("propertyId", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.d("SPloadDateForApp", result);
                // Parsing happens on the callback result directly; the views below are touched
                // from this callback.
                rentSPObj = JSONParser.JSON2Object(result, RentSPObj.class);
                // A response without an object leaves every view empty and the banner never
                // started, though the dialog is already closed.
                if (rentSPObj.getObject() == null) {
                    return;
                }
                shopInfo = rentSPObj.getObject().getShopInfo();
                // tv_supply and tv_supplyAndDemand both show this same value.
                tv_supply.setText(shopInfo.getSupplyAndDemand());
                tv_shopType.setText(String.valueOf(shopInfo.getShopType()));
                tv_shopNature.setText(shopInfo.getShopNature());
                tv_currentStatus.setText(shopInfo.getCurrentStatus());
                tv_address.setText(shopInfo.getAddress());
                // The area gets a square-metre unit appended, so 120 shows as "120㎡".
                tv_area.setText(shopInfo.getArea() + "㎡");
                tv_isStreetFront.setText(shopInfo.getStreetFront());
                // Dimensions join with "*" and end with "/m": width 5, depth 10, height 4 shows
                // "5*10*4/m".
                tv_faceWidth_depth_layerHeight.setText(
                        shopInfo.getFaceWidth() + "*" +
                                shopInfo.getDepth() + "*" +
                                shopInfo.getLayerHeight() + "/m");
                tv_totalLayer.setText(String.valueOf(shopInfo.getTotalLayer()));
                tv_supplyAndDemand.setText(shopInfo.getSupplyAndDemand());
                tv_price.setText("￥" + shopInfo.getPrice());

                tv_name.setText(shopInfo.getTitle());
                // The interval views repeat the single price and area rather than a range.
                tv_priceinterval.setText("￥" + shopInfo.getPrice());
                tv_areaInterval.setText(shopInfo.getArea() + "㎡");

                // The grid lists the shop's supporting facilities as returned by the server.
                RentSPAGDAdapter shareAdapter = new RentSPAGDAdapter(mActivity, shopInfo.getBusinessSupportingFacilities());

                gv_mine.setAdapter(shareAdapter);
                // The banner is only set up once the response has filled shopInfo, because
                // initEvent and initPhotos read its photos.
                initEvent();


            }

            @Override
            public void onFailure(String result) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });

    }

    /**
     * 初始化轮播图
     */
    private void initEvent() {

        // 设置图片样式/位置
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(6);

        // With an empty photo string no images or loader are set, yet the banner is still started
        // below.
        if (!shopInfo.getPhotos().equals("")) {
            List<String> images = initPhotos(shopInfo);
            //设置图片集合
            banner.setImages(images);
            banner.setImageLoader(new GlideImageLoader());
        }


        //必须最后调用的方法，启动轮播图。
        banner.setDelayTime(2000);
        banner.start();


    }

    /**
     * 按逗号拆分图片地址，每段一张图片
     */
    private List<String> initPhotos(RentSPObj.ObjectBean.ShopInfoBean businessObj) {
        list = new ArrayList<>();
        photos = businessObj.getPhotos();
        // Everything before the first comma is the first image; with no comma the whole string
        // becomes the only entry.
        firstCommaIndex = photos.indexOf(",");
        if (firstCommaIndex >= 0) {
            firstPhoto = photos.substring(0, firstCommaIndex);
            list.add(firstPhoto);
            // For "a,b,c,d" the rest is "b,c,d", giving second "b" and third "c,d", so the final
            // list is a, b, c, d in order.
            restPhotos = photos.substring(firstCommaIndex + 1, photos.length());
            int secondCommaIndex = restPhotos.indexOf(",");
            if (secondCommaIndex >= 0) {
                secondPhoto = restPhotos.substring(0, secondCommaIndex);
                list.add(secondPhoto);
                thirdPhoto = restPhotos.substring(secondCommaIndex + 1, restPhotos.length());
                // Splitting an empty remainder yields one empty string, so "a,b," produces a, b
                // and "".
                for (String photo : thirdPhoto.split(",")) {
                    list.add(photo);
                }
            } else {
                // With exactly one comma the remainder is kept whole, so "a," gives a and an empty
                // entry.
                list.add(restPhotos);
            }
        } else {
            list.add(photos);
        }

        return list;
    }


    @Override
    public void onClick(View view) {
        // Only the back image is handled here.
        switch (view.getId()) {
            case R.id.ivsale_white_back:
                // Closing goes through the shared task manager so its activity bookkeeping stays
                // in step.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;


        }
    }


}
