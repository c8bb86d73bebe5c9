/*
 * Shows the full detail of one listing for the "type", "id" and "propertyId" Intent extras, where
 * a missing id or propertyId is sent as -1. init attaches the back listener and sends the request
 * behind a loading dialog. The success callback goes on only when the reply's code is "200", then
 * fills the name, price, area, bedroom and address texts and binds a facility grid, a pay
 * standards list and a list of similar listings. It builds the photo banner last. Tapping a
 * similar listing opens a new instance of this same activity with type "GY" for that listing and
 * closes the current one.
 */
package com.valvavan.zhms.shyz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.RentAndSaleMessageAdapter;
import com.valvavan.zhms.shyz.adapter.ResourceAndSaleAdapter;
import com.valvavan.zhms.shyz.adapter.ResourceDetailAdapter02;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.RentAndSaleMessageObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.GlideImageLoader;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.view.CustomGridView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 租赁，出售详情页面
 */

@ContentView(R.layout.activity_rent_and_sale_message)

public class RentAndSaleMessageActivity extends BaseActivity  implements View.OnClickListener {

    /**
     * Log tag for the printed reply.
     */
    private static final String TAG = RentAndSaleMessageActivity.class.getSimpleName();

    @ViewInject(R.id.tool_bar)
    private Toolbar tool_bar;

    @ViewInject(R.id.banner)
    private Banner banner;

    @ViewInject(R.id.gv_mine)
    private CustomGridView gv_mine;

    @ViewInject(R.id.ivsale_white_back)
    private ImageView ivsale_white_back;

    @ViewInject(R.id.iv_shared)
    private ImageView iv_shared;

    @ViewInject(R.id.tv_name)
    private TextView tv_name;

    @ViewInject(R.id.tv_priceinterval)
    private TextView tv_priceinterval;

    @ViewInject(R.id.tv_areaInterval)
    private TextView tv_areaInterval;

    @ViewInject(R.id.rc_olderhours)
    private RecyclerView rc_olderhours;

    @ViewInject(R.id.tv_address)
    private TextView tv_address;

    @ViewInject(R.id.rl_context)
    private RecyclerView rl_context;

    @ViewInject(R.id.tv_houstype)
    private TextView tv_houstype;


    /**
     * Set only when the code is "200"; the similar-listing click handler and initEvent read it
     * later.
     */
    private RentAndSaleMessageObj rentAndSaleMessageObj;
    /**
     * Details of the shown listing, taken from rentAndSaleMessageObj; initEvent and initPhotos
     * read it.
     */
    private RentAndSaleMessageObj.ObjectBean.ApartmentDetailsBean apartmentDetails;

    /**
     * Scratch state written by initPhotos; list is the same object it returns.
     */
    private List<String> list;
    private String photos,firstPhoto,otherPhotos,secondPhoto,thirdPhoto;
    private int first;


    @Override
    protected void init() {
        // The listener is attached before the request; views stay at their layout defaults until a
        // "200" reply arrives.
        initData();
        saleMessageHttp();
    }

    /**
     * 获取详情
     */
    private void saleMessageHttp() {
        // Closed in both onSuccess and onFailure.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Where the other detail pages send a fixed type, this one sends whatever the "type" extra
        // holds.
        HttpUtil.loadDateForApp(getIntent().getStringExtra("type"), getIntent().getIntExtra("id", -1), getIntent().getIntExtra("propertyId", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                LogUtil.printJson(TAG, "看房预约详情", result);
                // Reads only the code field first, so a reply with any other code is never mapped
                // to the bean.
                String code = JSONParser.getStringFromJsonString("code", result);
                // Calling equals on the literal means a null code takes the else branch instead of
                // throwing.
                if ("200".equals(code)) {
                    rentAndSaleMessageObj = JSONParser.JSON2Object(result, RentAndSaleMessageObj.class);
                    apartmentDetails = rentAndSaleMessageObj.getObject().getApartmentDetails();
                    tv_name.setText(apartmentDetails.getRoomType());
                    tv_priceinterval.setText("￥" + apartmentDetails.getPrice() + "/月");
                    // Area gets a square-metre unit, e.g. 45 shows as "45㎡".
                    tv_houstype.setText(apartmentDetails.getArea()+"㎡");
                    // Bedroom count gets the 居室 suffix, e.g. 2 shows as "2居室".
                    tv_areaInterval.setText(apartmentDetails.getMultiBedroom() + "居室");
                    // String.valueOf turns the address into text before display.
                    tv_address.setText(String.valueOf(apartmentDetails.getAddress()));

                    //九宫格子适配器
                    RentAndSaleMessageAdapter adapter = new RentAndSaleMessageAdapter(mActivity,rentAndSaleMessageObj.getObject().getRoomSupportingFacilitiesType());
                    // Grid of the room's facility types.
                    gv_mine.setAdapter(adapter);

                    //收费标准
                    ResourceAndSaleAdapter resourceAndSaleAdapter = new ResourceAndSaleAdapter(R.layout.fragment_resourcesale_detail_listes);
                    // Pay standards list, laid out vertically.
                    resourceAndSaleAdapter.setNewData(rentAndSaleMessageObj.getObject().getPayStandards());
                    rl_context.setLayoutManager(new LinearLayoutManager(mActivity));
                    rl_context.setAdapter(resourceAndSaleAdapter);

                    //相似房源
                    ResourceDetailAdapter02 resourceDetailAdapter = new ResourceDetailAdapter02(R.layout.fragment_resource_detail_listes);
                    // Similar listings, using the same row layout as the resource detail page's
                    // list.
                    resourceDetailAdapter.setNewData(rentAndSaleMessageObj.getObject().getApartmentDetailsList());
                    rc_olderhours.setLayoutManager(new LinearLayoutManager(mActivity));
                    rc_olderhours.setAdapter(resourceDetailAdapter);
                    //点击相似房源打开其详情
                    resourceDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            Intent intent = new Intent(mActivity, RentAndSaleMessageActivity.class);
                            intent.putExtra("type","GY");
                            // position indexes getApartmentDetailsList, the list handed to
                            // setNewData above.
                            intent.putExtra("id",rentAndSaleMessageObj.getObject().getApartmentDetailsList().get(position).getId());
                            intent.putExtra("propertyId",rentAndSaleMessageObj.getObject().getApartmentDetailsList().get(position).getPropertyId());
                            startActivity(intent);
                            // The current page closes, so browsing similar listings keeps a single
                            // instance of this page on the stack.
                            ActivityTaskManeger.getInstance().closeActivity(mActivity);
                        }
                    });
                    //轮播图
                    initEvent();
                } else {
                    // Any other code shows an error toast and leaves the views unfilled.
                    showToast("访问出错");
                }
            }

            @Override
            public void onFailure(String result) {
                // A failed request only closes the dialog, with no message.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    //轮播图
    private void initEvent() {
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(6);
        List<String> images = new ArrayList<>();

        // An empty photos string leaves the banner without images or loader, but it is still
        // started below.
        if (!rentAndSaleMessageObj.getObject().getApartmentDetails().getPhotos().equals("")) {

            // initPhotos returns the list field itself, so images and list are the same object.
            images = initPhotos(apartmentDetails);
            banner.setImages(images);
            //设置自定义加载图片框架
            banner.setImageLoader(new GlideImageLoader());
        }
        //设置轮播时间
        banner.setDelayTime(3000);
        banner.start();
    }

    /**
     * 轮播图处理：按逗号拆分图片地址，每段一张图片
     */
    private List<String> initPhotos(RentAndSaleMessageObj.ObjectBean.ApartmentDetailsBean apartmentDetails) {
        // Splits on every comma. "a,b,c,d" gives [a, b, c, d]; "a,b" gives [a, b]; "a" gives [a].
        // A trailing comma after the first or second photo adds an empty entry. The pieces also
        // stay in the fields list, photos and so on.
        list = new ArrayList<>();
        // Used as is; the caller has already compared it with "".
        photos = apartmentDetails.getPhotos();
        // -1 when there is no comma, which takes the single-photo branch.
        first = photos.indexOf(",");
        if (first >= 0){

            firstPhoto = photos.substring(0, first);
            list.add(firstPhoto);

            otherPhotos = photos.substring(first + 1, photos.length());
            int i = otherPhotos.indexOf(",");
            if (i >= 0){

                secondPhoto = otherPhotos.substring(0, i);
                list.add(secondPhoto);

                thirdPhoto = otherPhotos.substring(i+1, otherPhotos.length());
                // split drops trailing empty strings from the third piece on, so "a,b,c,," gives
                // [a, b, c].
                for (String photo : thirdPhoto.split(",")) {
                    list.add(photo);
                }

            }else {

                list.add(otherPhotos);

            }

        }else {

            // No comma: the whole string is one photo.
            list.add(photos);

        }
        return list;
    }


    //点击事件
    private void initData() {
        // Back taps reach onClick, which closes the page through ActivityTaskManeger.
        ivsale_white_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back image is handled.
        switch (view.getId()){
            case R.id.ivsale_white_back:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }
}
