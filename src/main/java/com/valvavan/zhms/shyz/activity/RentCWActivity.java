/*
 * Shows the detail of one parking space for the "id" and "propertyId" Intent extras, sent as -1
 * when missing. init sends a type "CW" request behind a loading dialog. The success callback
 * parses the reply, stops if it holds no object, stores the parking space info in a field, fills
 * the text views and then builds the banner from the single photo. initEvent reads the stored
 * parkingSpaceInfo, so it runs only from that callback.
 */
package com.valvavan.zhms.shyz.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.RentCWObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.GlideImageLoader;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 停车位
 */

@ContentView(R.layout.activity_rent_cw)

public class RentCWActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag for the printed reply.
     */
    private static final String TAG = RentCWActivity.class.getSimpleName();

    @ViewInject(R.id.tool_bar)
    private Toolbar tool_bar;

    @ViewInject(R.id.banner)
    private Banner banner;

    @ViewInject(R.id.tv_name)
    private TextView tv_name;

    @ViewInject(R.id.tv_priceinterval)
    private TextView tv_priceinterval;

    @ViewInject(R.id.tv_areaInterval)
    private TextView tv_areaInterval;

    @ViewInject(R.id.tv_parkingLotId)
    private TextView tv_parkingLotId;

    @ViewInject(R.id.tv_code)
    private TextView tv_code;

    @ViewInject(R.id.tv_supply)
    private TextView tv_supply;

    @ViewInject(R.id.tv_address)
    private TextView tv_address;

    @ViewInject(R.id.tv_area)
    private TextView tv_area;

    @ViewInject(R.id.tv_supplyAndDemand)
    private TextView tv_supplyAndDemand;

    @ViewInject(R.id.tv_price)
    private TextView tv_price;

    @ViewInject(R.id.ivsale_white_back)
    private ImageView ivsale_white_back;

    @ViewInject(R.id.iv_shared)
    private ImageView iv_shared;

    /**
     * Parsed reply, replaced on each successful response.
     */
    private RentCWObj rentCWObj;
    /**
     * Assigned in the success callback before initEvent reads its photo.
     */
    private RentCWObj.ObjectBean.ParkingSpaceInfoBean parkingSpaceInfo;

    /**
     * 初始化数据
     */
    @Override
    protected void init() {
        // Views are filled only in this request's success callback.
        rentCWHttp();
        initData();
    }

    /**
     * 接口
     */
    private void rentCWHttp() {

        // Closed in both onSuccess and onFailure.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.loadDateForApp("CW",getIntent().getIntExtra("id",-1), getIntent().getIntExtra("propertyId",-1), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Closed before parsing, so it is gone even when the early return below is taken.
                LoadingDialogUtils.closeLoadingDialog();
                LogUtil.printJson(TAG, "看房预约详情", result);
                rentCWObj = JSONParser.JSON2Object(result, RentCWObj.class);
                // No response code is checked; a reply without an object leaves the page at its
                // layout defaults.
                if (rentCWObj.getObject() == null) {
                    return;
                }
                parkingSpaceInfo = rentCWObj.getObject().getParkingSpaceInfo();
                // The address fills both tv_name and tv_address; area, price and supply-and-demand
                // are likewise each shown in two views.
                tv_name.setText(parkingSpaceInfo.getAddress());
                // Monthly price, e.g. 300 shows as "￥300/月".
                tv_priceinterval.setText("￥" + String.valueOf(parkingSpaceInfo.getPrice()) + "/月");
                // Area gets a square-metre unit, e.g. 12 shows as "12㎡".
                tv_areaInterval.setText(parkingSpaceInfo.getArea() + "㎡");
                tv_supply.setText(parkingSpaceInfo.getSupplyAndDemand());
                tv_code.setText(parkingSpaceInfo.getCode());
                // Appending "" makes the argument a String, so the id is shown as text rather than
                // used as a resource id if it is a number.
                tv_parkingLotId.setText(parkingSpaceInfo.getParkingLotId()+"");
                tv_address.setText(parkingSpaceInfo.getAddress());
                tv_area.setText(parkingSpaceInfo.getArea() + "㎡");
                tv_supplyAndDemand.setText(parkingSpaceInfo.getSupplyAndDemand());
                tv_price.setText("￥"+parkingSpaceInfo.getPrice()+"/月");
                // The banner is set up only after parkingSpaceInfo is assigned, because initEvent
                // reads it.
                initEvent();
            }

            @Override
            public void onFailure(String result) {
                // A failed request only closes the dialog, leaving the layout defaults.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    /**
     * 初始化轮播图
     */
    private void initEvent() {
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(6);
        List<String> images = new ArrayList<>();

        // Only one photo is used, so the banner holds at most one image; an empty photo leaves it
        // without images or loader, though it is still started.
        if (!parkingSpaceInfo.getPhoto().equals("")) {
            images.add(parkingSpaceInfo.getPhoto());
            banner.setImages(images);
            //设置自定义加载图片框架
            banner.setImageLoader(new GlideImageLoader());
        }
        //设置轮播时间
        banner.setDelayTime(3000);
        banner.start();
    }

    private void initData() {
        // Back taps reach onClick, which closes the page through ActivityTaskManeger.
        ivsale_white_back.setOnClickListener(this);
        iv_shared.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back image is handled.
        switch (view.getId()) {
            case R.id.ivsale_white_back:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }

}
