/*
 * Shows the detail page of a rent or sale listing. init first fires the detail request and then
 * wires the click handlers. A response with code "200" stores the parsed object and, from the same
 * callback, fills the title, rent/sale badge, price, remark, the facility grid, the info list and
 * the photo banner. Later clicks read that stored object, so the consult and collection actions
 * only act once it has been set. The collection action picks between adding and removing by
 * comparing the server's isCollect value with the local isCheckedCollection flag.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

//租售房源 详情页面
@ContentView(R.layout.activity_rent_s_p_new)
public class RentSPNewActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.rl_toolbar)
    private RelativeLayout rl_toolbar;
    @ViewInject(R.id.iv_collection)
    private ImageView iv_collection;
    @ViewInject(R.id.iv_pollection)
    private ImageView iv_pollection;
    @ViewInject(R.id.ll_collection)
    private LinearLayout ll_collection;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    @ViewInject(R.id.tv_renta_type)
    private TextView tv_renta_type;
    @ViewInject(R.id.tv_areaInterval)
    private TextView tv_areaInterval;
    @ViewInject(R.id.tv_houstype)
    private TextView tv_houstype;
    @ViewInject(R.id.tv_priceinterval)
    private TextView tv_priceinterval;
    @ViewInject(R.id.tv_content)
    private TextView tv_content;
    @ViewInject(R.id.tv_remark)
    private TextView tv_remark;
    @ViewInject(R.id.ivsale_white_back)
    private ImageView ivsale_white_back;
    @ViewInject(R.id.iv_shared)
    private ImageView iv_shared;
    @ViewInject(R.id.tv_phone_consult)
    private TextView tv_phone_consult;
    @ViewInject(R.id.tv_appointment)
    private TextView tv_appointment;
    @ViewInject(R.id.rv_details_list)
    private RecyclerView rv_details_list;
    @ViewInject(R.id.iv_collectionicon)
    private ImageView iv_collectionicon;
    @ViewInject(R.id.banner)
    private Banner banner;
    /**
     * Null until the detail request succeeds; initEvent, initPhotos and onClick all read it.
     */
    private RentAndSaleNewDetailObj.ObjectBean object;
    /**
     * Scratch field: the index of the first comma in photos, overwritten on each initPhotos call.
     */
    private int first;
    /**
     * Scratch field: the photos value as text, written by initPhotos.
     */
    private String photos;
    private RentAndSaleObj.ObjectBean.RecordsBean rowsBean;
    @ViewInject(R.id.rv_dispose_info)
    private RecyclerView rv_dispose_info;
    private RentAndSaleObj rentAndSaleObj;
    /**
     * Reassigned to a fresh list on each initPhotos call and returned as the banner's image list.
     */
    private List<String> list;
    private int page = 0;
    private int limit = 10;
    private RentAndSaleObj.ObjectBean.RecordsBean.ApartmentInfoBean apartmentInfo;
    /**
     * Starts false; onClick combines it with object.getIsCollect() to decide whether to add or
     * remove the collection.
     */
    private boolean isCheckedCollection = false;
    private String position;
    /**
     * new1 to new4 hold the pieces cut from photos in initPhotos: first URL, rest after it, second
     * URL, rest after that.
     */
    private String new1;
    private String new2;
    private String new3;
    private String new4;

    @Override
    protected void init() {
        // The detail request goes out before any listener is set, and it fills object only when it
        // succeeds. The collection and consult clicks read object, so they do nothing until that
        // response has arrived.
        businessLoadDateForApp();
        initData();
        rl_toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ll_collection.setOnClickListener(this);
    }


    private void businessLoadDateForApp() {


        // A missing "type" or "detailsId" extra falls back to -1, and that value is still sent.
        HttpUtil.businessLoadDateForApp(getIntent().getIntExtra("type", -1), getIntent().getIntExtra("detailsId", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("businessLoadDateForApp", result);
                // Only a "200" code fills the page; other codes and onFailure leave the views as
                // laid out and object stays null.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    RentAndSaleNewDetailObj obj = JSONParser.JSON2Object(result, RentAndSaleNewDetailObj.class);
                    object = obj.getObject();
                    tv_name.setText(object.getTitle());

                    // rentaType 1 shows 租 on bt_green07, 2 shows 售 on bt_green08; any other value
                    // leaves the badge unchanged.
                    if (object.getRentaType() == 1) {
                        tv_renta_type.setText("租");
                        tv_renta_type.setBackgroundResource(R.drawable.bt_green07);

                    } else if (object.getRentaType() == 2) {
                        tv_renta_type.setText("售");
                        tv_renta_type.setBackgroundResource(R.drawable.bt_green08);
                    }

                    tv_priceinterval.setText(object.getPrice());
                    tv_remark.setText(object.getRemark());

                    List<RentAndSaleNewDetailObj.ObjectBean.DisposeInFoBean> disposeInFos = object.getDisposeInFo();


                    DisposeInfoAdapter adapter = new DisposeInfoAdapter(R.layout.dispose_info_item);
                    // The facility items are laid out in a grid of four per row.
                    rv_dispose_info.setLayoutManager(new GridLayoutManager(mActivity, 4));
                    rv_dispose_info.setAdapter(adapter);
                    adapter.setNewData(disposeInFos);

                    // Must come after object is assigned, because initEvent reads
                    // object.getPhotos().
                    initEvent();

                    List<RentAndSaleNewDetailObj.ObjectBean.ShowInFoBean> showInFos = object.getShowInFo();
                    ShowInfoAdapter showInfoAdapter = new ShowInfoAdapter(R.layout.show_info_item);
                    rv_details_list.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_details_list.setAdapter(showInfoAdapter);
                    showInfoAdapter.setNewData(showInFos);


                }
            }

            @Override
            public void onFailure(String result) {
            }
        });

    }

    /**
     * Routes the clicks of these views to onClick.
     */
    private void initData() {
        tv_appointment.setOnClickListener(this);
        tv_phone_consult.setOnClickListener(this);
        ivsale_white_back.setOnClickListener(this);
        iv_shared.setOnClickListener(this);
        ll_collection.setOnClickListener(this);
        iv_collection.setOnClickListener(this);
        iv_pollection.setOnClickListener(this);
    }

  //banner轮播图加载
    private void initEvent() {

        //设置指示器样式
        banner.setBannerStyle(2);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //设置图片源
        List<String> pictureURL = new ArrayList<>();
        // With no photos the banner still starts, only without images or an image loader.
        if(object.getPhotos()!=null){
            List<String> strings = initPhotos(object);
            banner.setImages(strings);
            banner.setImageLoader(new GlideImageLoader());
        }

        //设置轮播时间
        banner.setDelayTime(3000);
        //开始轮播
        banner.start();

    }

    // 按逗号拆分图片地址
    private List<String> initPhotos(RentAndSaleNewDetailObj.ObjectBean o) {
        list = new ArrayList<>();
        // Turns the photos value into text so it can be cut at commas; the null case is already
        // excluded by the caller.
        photos = String.valueOf(o.getPhotos());

        // The list is built in three steps: the first URL, then the second, then a split of the
        // remainder.
        first = photos.indexOf(",");
        if(first>=0){
            new1 = photos.substring(0, first);
            list.add(new1);
            // Everything after the first comma; for "a,b,c,d" this is "b,c,d" and new1 is "a".
            new2 = photos.substring(first + 1, photos.length());
            int second = new2.indexOf(",");
            // Continuing the example, second is 1, new3 is "b" and new4 is "c,d".
            if(second>=0){
                new3 = new2.substring(0, second);
                list.add(new3);
                new4 = new2.substring(second + 1, new2.length());
                // The split adds "c" and "d", giving [a, b, c, d]; split drops trailing empty
                // pieces, so "a,b,c," also ends in [a, b, c].
                for (String p : new4.split(",")) {
                    list.add(p);
                }
            }else{
                // Exactly one comma: "a,b" gives [a, b], while "a," gives [a, ""].
                list.add(new2);
            }
        }else{
            // No comma: the whole string becomes the single entry.
            list.add(photos);
        }

        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shared:
                ShowShare showShare = new ShowShare(mActivity);
                //分享
                break;
            // Closes through ActivityTaskManeger, which keeps track of open activities, rather
            // than calling finish directly.
            case R.id.ivsale_white_back://返回
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_phone_consult://咨询
                // Tapped before the detail response arrives: nothing happens.
                if (object == null) {
                    break;
                }
                // The dialog gets the listing's phone value and the Dialog_Msg_two style.
                PhoneListDialog dialog = new PhoneListDialog(mActivity, R.style.Dialog_Msg_two,object.getPhone());
                dialog.show();
                break;



            case R.id.ll_collection://收藏
                if (object == null) {
                    break;
                }
                // With isCollect 2 and the flag false, collectionAdd runs. With any other
                // isCollect and the flag false, detailCollection runs. A true flag swaps the two.
                if (object.getIsCollect() == 2) {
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



    private void rentData() {
    }

    private void propertyPhone() {
    }

    private void detailCollection() {
    }

    private void collectionAdd() {
    }
}
