/*
 * Shows the detail page of one rental or sale resource, reached with "id" and "propertyId" Intent
 * extras. init sends a type "FW" request for those ids behind a loading dialog. The success
 * callback parses the reply, stores the apartment info in a field and fills the name, price, area,
 * HTML content and layout texts. It then calls initEvent to build the photo banner and makeAdapter
 * to bind the list of details. Both read the apartmentInfo field, so they are only called after it
 * is assigned, and tapping a detail row opens RentAndSaleMessageActivity for that item and closes
 * this page.
 */
package com.valvavan.zhms.shyz.activity;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.ResourceDetailAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.HourseProceedDetailObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.imageGetter.MImageGetter;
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
 * 租赁，出售资源详情页面
 */

@ContentView(R.layout.activity_rent_and_sale_detail)

public class RentAndSaleDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag passed to LogUtil.printJson when the reply is printed.
     */
    private static final String TAG = RentAndSaleDetailActivity.class.getSimpleName();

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

    @ViewInject(R.id.tv_content)
    private TextView tv_content;

    @ViewInject(R.id.rv_details_list)
    private RecyclerView rv_details_list;

    @ViewInject(R.id.tv_houstype)
    private TextView tv_houstype;

    @ViewInject(R.id.ivsale_white_back)
    private ImageView ivsale_white_back;

    @ViewInject(R.id.iv_shared)
    private ImageView iv_shared;

    /**
     * Parsed reply, replaced on each successful response.
     */
    private HourseProceedDetailObj hourseProceedDetailObj;

    /**
     * Scratch state written by initPhotos: list is the same object it returns, and the strings
     * below hold the pieces of the last split.
     */
    private List<String> list;
    private String photos,firstPhoto,otherPhotos,secondPhoto,thirdPhoto;
    /**
     * Assigned in the success callback; initEvent, initPhotos and makeAdapter read it.
     */
    private HourseProceedDetailObj.ObjectBean.ApartmentInfoBean apartmentInfo;
    private int first;


    /**
     * 初始化数据
     */
    @Override
    protected void init() {
        // Views are filled only in this request's success callback, not here.
        rentAndSaleHttp();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Back taps reach onClick, which closes the page through ActivityTaskManeger.
        ivsale_white_back.setOnClickListener(this);
        iv_shared.setOnClickListener(this);
    }

    /**
     * 接口
     */
    private void rentAndSaleHttp() {
        // The dialog is closed in both onSuccess and onFailure, so either outcome dismisses it.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // A missing "id" or "propertyId" extra is sent as -1.
        HttpUtil.loadDateForApp("FW",getIntent().getIntExtra("id",-1), getIntent().getIntExtra("propertyId",-1), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // Closed before parsing, so it is gone even when the early return below is taken.
                LoadingDialogUtils.closeLoadingDialog();
                Log.d("loadDateForApp", result);
                LogUtil.printJson(TAG, "看房预约详情", result);
                // The result is parsed without checking a response code, so the page is filled
                // from whatever object the JSON yields; a reply with no object leaves it empty.
                hourseProceedDetailObj = JSONParser.JSON2Object(result, HourseProceedDetailObj.class);
                if (hourseProceedDetailObj.getObject() == null) {
                    return;
                }
                // Stored in the field because initEvent and makeAdapter read it after this
                // callback fills the texts.
                apartmentInfo = hourseProceedDetailObj.getObject().getApartmentInfo();
                tv_name.setText(apartmentInfo.getName());
                // Wraps the interval as a monthly price, e.g. "2000-3000" shows as "￥2000-3000/月".
                tv_priceinterval.setText("￥" +apartmentInfo.getPriceInterval() +"/月");
                // Appending "" makes the argument a String, so the value is shown as text rather
                // than used as a resource id if it is a number.
                tv_areaInterval.setText(apartmentInfo.getAreaInterval() + "");
                // API 24 and later take the overload with a mode flag; older releases use the
                // two-argument form. Both wrap the content in an HTML page and pass MImageGetter
                // to supply drawables for its img tags, with no tag handler.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tv_content.setText(Html.fromHtml("<!DOCTYPE html><html><head><meta charset=\\\"UTF-8\\\"><title></title></head><body>" + apartmentInfo.getContent() + "</body></html>", Html.FROM_HTML_MODE_LEGACY, new MImageGetter(tv_content, getApplicationContext()), null));
                } else {
                    tv_content.setText(Html.fromHtml("<!DOCTYPE html><html><head><meta charset=\\\"UTF-8\\\"><title></title></head><body>" + apartmentInfo.getContent() + "</body></html>", new MImageGetter(tv_content, getApplicationContext()), null));
                }
                tv_houstype.setText(apartmentInfo.getLayoutCount());
                // Banner first, then the details list; both depend on apartmentInfo set above.
                initEvent();
                makeAdapter();
            }

            @Override
            public void onFailure(String result) {
                // A failed request only closes the dialog; the views keep their layout defaults.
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

        // When photos is null no images or loader are set, yet the banner is still started below.
        if (apartmentInfo.getPhotos()!= null) {

            // initPhotos returns the list field itself, so images and list end up as the same
            // object.
            images = initPhotos(apartmentInfo);
            banner.setImages(images);
            //设置自定义加载图片框架
            banner.setImageLoader(new GlideImageLoader());
        }
        //设置轮播时间
        banner.setDelayTime(3000);
        // Runs whether or not images were set.
        banner.start();


    }

    /**
     * 按逗号拆分图片地址，每段一张图片
     */
    private List<String> initPhotos(HourseProceedDetailObj.ObjectBean.ApartmentInfoBean apartmentInfo) {

        // Splits on every comma. "a,b,c,d" gives [a, b, c, d]; "a,b" gives [a, b]; "a" gives
        // [a]; "a," gives [a, ""]. The result is also kept in the fields list, photos and so on.
        list = new ArrayList<>();
        // The caller has ruled out null, so this just turns the photos value into the string to
        // split.
        photos = String.valueOf(apartmentInfo.getPhotos());
        // -1 when there is no comma, which takes the single-photo branch.
        first = photos.indexOf(",");
        if (first >= 0){

            firstPhoto = photos.substring(0, first);
            list.add(firstPhoto);

            // Everything after the first comma, e.g. "a,b,c" leaves "b,c".
            otherPhotos = photos.substring(first + 1, photos.length());
            int i = otherPhotos.indexOf(",");
            if (i >= 0){

                secondPhoto = otherPhotos.substring(0, i);
                list.add(secondPhoto);

                // split drops trailing empty strings, so "a,b,c,," adds only c; but "a,b," leaves
                // an empty remainder whose split is [""], adding one empty entry.
                thirdPhoto = otherPhotos.substring(i+1, otherPhotos.length());
                for (String photo : thirdPhoto.split(",")) {
                    list.add(photo);
                }

            }else {

                list.add(otherPhotos);

            }

        }else {

            // No comma: the whole string is one photo, so "" gives [""].
            list.add(photos);

        }

        return list;
    }

    /**
     * adapter
     */
    private void makeAdapter() {
        // Each row uses the fragment_resource_detail_listes layout.
        ResourceDetailAdapter adapter = new ResourceDetailAdapter(R.layout.fragment_resource_detail_listes);
        // final so the click listener below can index the same list the adapter shows.
        final List<HourseProceedDetailObj.ObjectBean.ApartmentInfoBean.DetailsBean> details = apartmentInfo.getDetails();
        adapter.setNewData(details);
        rv_details_list.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_details_list.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, RentAndSaleMessageActivity.class);
                intent.putExtra("type","GY");
                // position matches details because that list was handed to setNewData.
                intent.putExtra("id",details.get(position).getId());
                intent.putExtra("propertyId",details.get(position).getPropertyId());
                startActivity(intent);
                // This page closes after launching the next, so back does not return to it.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the back image is handled here.
        switch (view.getId()) {
            case R.id.ivsale_white_back:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }
    
}
