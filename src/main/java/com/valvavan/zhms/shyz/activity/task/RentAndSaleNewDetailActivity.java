/*
 * Shows one rent-or-sale listing that is fetched from the server by the "type" and "detailsId"
 * intent extras. init starts the request and then registers the click listeners. On a "200"
 * response the callback stores the listing in object and fills in the title, the rent/sale tag,
 * the price, the remark, a four-column facility grid, the photo banner and the detail list. object
 * stays null until such a response arrives, which is why the phone and favourite clicks check it
 * first. initPhotos turns the comma-separated photo string into the banner's URL list and keeps
 * its intermediate pieces in fields.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.os.Build;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.DisposeInfoAdapter;
import com.valvavan.zhms.shyz.adapter.ShowInfoAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.RentAndSaleNewDetailObj;
import com.valvavan.zhms.shyz.bean.RentAndSaleObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.imageGetter.MImageGetter;
import com.valvavan.zhms.shyz.utils.GlideImageLoader;
import com.valvavan.zhms.shyz.utils.ShowShare;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.PhoneListDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 *  租售详情页面
 */
@ContentView(R.layout.activity_rent_and_sale_detail)
public class RentAndSaleNewDetailActivity extends BaseActivity implements View.OnClickListener {
    private String position;
    @ViewInject(R.id.ivsale_white_back)
    private ImageView ivsale_white_back;
    @ViewInject(R.id.iv_shared)
    private ImageView iv_shared;
    @ViewInject(R.id.ll_collection)
    private LinearLayout ll_collection;
    @ViewInject(R.id.tv_areaInterval)
    private TextView tv_areaInterval;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_houstype)
    private TextView tv_houstype;
    @ViewInject(R.id.tv_priceinterval)
    private TextView tv_priceinterval;
    @ViewInject(R.id.tv_renta_type)
    private TextView tv_renta_type;
    @ViewInject(R.id.tv_appointment)
    private TextView tv_appointment;
    @ViewInject(R.id.tv_remark)
    private TextView tv_remark;
    @ViewInject(R.id.tv_content)
    private TextView tv_content;
    @ViewInject(R.id.tv_phone_consult)
    private TextView tv_phone_consult;
    @ViewInject(R.id.rl_toolbar)
    private RelativeLayout rl_toolbar;
    private RentAndSaleObj rentAndSaleObj;
    private int page = 0;
    private int limit = 10;
    private RentAndSaleObj.ObjectBean.RecordsBean rowsBean;
    private RentAndSaleObj.ObjectBean.RecordsBean.ApartmentInfoBean apartmentInfo;
    @ViewInject(R.id.iv_collection)
    private ImageView iv_collection;
    @ViewInject(R.id.iv_collectionicon)
    private ImageView iv_collectionicon;
    //未选中状态
    private boolean isCheckedCollection = false;
    @ViewInject(R.id.banner)
    private Banner banner;
    @ViewInject(R.id.rv_details_list)
    private RecyclerView rv_details_list;
    @ViewInject(R.id.rv_dispose_info)
    private RecyclerView rv_dispose_info;
    @ViewInject(R.id.iv_pollection)
    private ImageView iv_pollection;
    private List<String> list;
    private String photos;
    private int first;
    /**
     * The listing from the last response whose code was "200". It is null before that response,
     * after a failure, or when the server returns any other code.
     */
    private RentAndSaleNewDetailObj.ObjectBean object;
    private String new1;
    private String new2;
    private String new3;
    private String new4;

    /**
     * The request is fired before the listeners are set, so a tap can arrive while object is still
     * null. The click handlers guard against that case.
     */
    @Override
    protected void init() {
        businessLoadDateForApp();
        initData();
        // The toolbar closes the screen with a plain finish(). The back icon instead goes through
        // ActivityTaskManeger.closeActivity.
        rl_toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        ll_collection.setOnClickListener(this);

    }

    /**
     * Each missing extra becomes -1, and that value is passed to the request as it is.
     */
    private void businessLoadDateForApp() {
        //请求数据
        HttpUtil.businessLoadDateForApp(getIntent().getIntExtra("type", -1), getIntent().getIntExtra("detailsId", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.i("businessLoadDateForApp", response);
                // Only the "code" field is read at this point. Any other value, or a missing code,
                // leaves the views as laid out and shows no message.
                String code = JSONParser.getStringFromJsonString("code", response);
                if ("200".equals(code)) {
                    RentAndSaleNewDetailObj obj = JSONParser.JSON2Object(response, RentAndSaleNewDetailObj.class);
                    object = obj.getObject();
                    if (object.getIsCollect() == 2) {

                    } else {
                        object.getIsCollect();
                    }
                    tv_name.setText(object.getTitle());

                    // A rentaType of 1 shows "租" on the bt_green07 background, and 2 shows "售" on
                    // bt_green08. Any other value leaves the tag as the layout defines it.
                    if (object.getRentaType() == 1) {
                        tv_renta_type.setText("租");
                        tv_renta_type.setBackgroundResource(R.drawable.bt_green07);
                    } else if (object.getRentaType() == 2) {
                        tv_renta_type.setText("售");
                        tv_renta_type.setBackgroundResource(R.drawable.bt_green08);
                    }
                    tv_priceinterval.setText(object.getPrice());
                    tv_remark.setText(object.getRemark());
                    List<RentAndSaleNewDetailObj.ObjectBean.DisposeInFoBean> disposeInFo = object.getDisposeInFo();
                    DisposeInfoAdapter disposeInfoAdapter = new DisposeInfoAdapter(R.layout.dispose_info_item);
                    // The facility items are laid out four per row.
                    rv_dispose_info.setLayoutManager(new GridLayoutManager(mActivity, 4));
                    rv_dispose_info.setAdapter(disposeInfoAdapter);
                    disposeInfoAdapter.setNewData(disposeInFo);
                    // initEvent must run after object is assigned above, because it reads the
                    // photos from object.
                    initEvent();

                    // The detail rows are listed vertically, one item per row.
                    List<RentAndSaleNewDetailObj.ObjectBean.ShowInFoBean> showInFo = object.getShowInFo();
                    ShowInfoAdapter showInfoAdapter = new ShowInfoAdapter(R.layout.show_info_item);
                    rv_details_list.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_details_list.setAdapter(showInfoAdapter);
                    showInfoAdapter.setNewData(showInFo);
                }


            }

            @Override
            public void onFailure(String e) {
                // The failure text from HttpCallBack is shown as a toast, and object stays as it
                // was.
                showToast(e);
            }
        });


    }

    /**
     * Fills the views from a RecordsBean passed as the "FW" serializable extra instead of from the
     * server. The price is shown as "￥" + interval + "/月".
     */
    private void rentData() {
        rowsBean = (RentAndSaleObj.ObjectBean.RecordsBean) getIntent().getSerializableExtra("FW");
        apartmentInfo = rowsBean.getApartmentInfo();
        rowsBean.getIsCollect();

        tv_name.setText(apartmentInfo.getName());
        tv_priceinterval.setText("￥" + apartmentInfo.getPriceInterval() + "/月");
        tv_areaInterval.setText(String.valueOf(apartmentInfo.getAreaInterval()));
        // From API 24 on, HtmlCompat parses in legacy mode; older versions use Html.fromHtml. Both
        // wrap the content in a full HTML document and hand images to an MImageGetter bound to
        // tv_content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_content.setText(HtmlCompat
                    .fromHtml("<!DOCTYPE html><html><head><meta charset=\\\"UTF-8\\\"><title></title></head><body>" + apartmentInfo.getContent() + "</body></html>"
                            , HtmlCompat.FROM_HTML_MODE_LEGACY, new MImageGetter(tv_content, getApplicationContext()), null));
        } else {
            tv_content.setText(Html.fromHtml("<!DOCTYPE html><html><head><meta charset=\\\"UTF-8\\\"><title></title></head><body>" + apartmentInfo.getContent() + "</body></html>"
                    , new MImageGetter(tv_content, getApplicationContext()), null));
        }
        // TextView.setText picks its overload from the static type that getLayoutCount returns.
        tv_houstype.setText(apartmentInfo.getLayoutCount());
        initEvent();

    }

    private void initData() {
        tv_appointment.setOnClickListener(this);
        tv_phone_consult.setOnClickListener(this);
        ivsale_white_back.setOnClickListener(this);
        iv_shared.setOnClickListener(this);
        ll_collection.setOnClickListener(this);
        iv_collection.setOnClickListener(this);
        iv_pollection.setOnClickListener(this);

    }

    /**
     * Banner style 2 and indicator gravity 6 are passed to the Banner as they are. Images and the
     * Glide loader are set only when photos is non-null, but the banner starts in either case.
     */
    private void initEvent() {
        banner.setBannerStyle(2);
        banner.setIndicatorGravity(6);
        List<String> list = new ArrayList<>();
        if (object.getPhotos() != null) {
            List<String> photolist = initPhotos(object);
            banner.setImages(photolist);
            banner.setImageLoader(new GlideImageLoader());
        }
        // The banner waits 3000 ms before moving to the next image.
        banner.setDelayTime(3000);
        banner.start();


    }

    //处理后台返回的路径集合
    private List<String> initPhotos(RentAndSaleNewDetailObj.ObjectBean objectBean) {
        // Splits on commas in three stages. For "a,b,c,d", first is 1, new1 is "a", new2 is
        // "b,c,d", tow is 1, new3 is "b" and new4 is "c,d", which gives [a, b, c, d]. "a,b" stops
        // after the second stage and gives [a, b].
        list = new ArrayList<>();
        photos = String.valueOf(objectBean.getPhotos());
        first = photos.indexOf(",");
        if (first >= 0) {
            new1 = photos.substring(0, first);
            list.add(new1);
            new2 = photos.substring(first + 1, photos.length());
            int tow = new2.indexOf(",");
            if (tow >= 0) {
                new3 = new2.substring(0, tow);
                list.add(new3);
                new4 = new2.substring(tow + 1, new2.length());
                // The limit of -1 keeps empty pieces. For "a,b,c," new4 is "c,", which adds "c"
                // and then "".
                for (String p : new4.split(",", -1)) {
                    list.add(p);
                }
            } else {
                list.add(new2);
            }
        } else {
            // A string with no comma becomes a one-element list. If getPhotos returned null,
            // String.valueOf would turn it into "null", but initEvent only calls this method when
            // photos is non-null.
            list.add(photos);
        }
        return list;
    }


    /**
     * Registered views with no case here, such as tv_appointment and iv_collection, do nothing
     * when clicked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivsale_white_back://返回
                // Closing goes through the shared activity manager rather than a direct finish().
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.iv_shared://分享
                // Constructing ShowShare is the whole share action, and the instance is not kept.
                new ShowShare(mActivity);
                break;
            case R.id.tv_phone_consult://电话咨询
                if (object != null) {
                    // The dialog receives the phone value from the loaded listing. Before a
                    // successful load the tap does nothing.
                    new PhoneListDialog(mActivity, R.style.Dialog_Msg_two, object.getPhone()).show();
                }
                break;
            case R.id.ll_collection://收藏的点击事件
                if (object == null) {
                    break;
                }
                // When the server marks isCollect as 2, an unchecked state calls collectionAdd and
                // a checked state calls detailCollection. For any other isCollect value the two
                // calls swap.
                if (object.getIsCollect() == 2) {//数据返回的是否收藏字段
                    if (!isCheckedCollection) {
                        collectionAdd();
                    } else {
                        detailCollection();

                    }
                } else {
                    if (!isCheckedCollection) {
                        detailCollection();
                    } else {
                        collectionAdd();
                    }
                }


                break;
        }

    }

    private void detailCollection() {

    }


    private void collectionAdd() {
    }
}
