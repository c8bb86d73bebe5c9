/*
 * Lists care services for the user's property, grouped either by meal package or by building. init
 * wires the clicks, reads the local user and requests the package list, which currently only has
 * its response code checked. Tapping rl_taocan hides it and shows ll_taocan_choose; picking
 * rl_taocan02 or rl_taocan03 collapses the chooser, retitles the page and reloads. The building
 * path fills lv_type with building numbers and loads the first building's service records into
 * lv_item. Picking another building reloads those records, and tapping any record opens
 * WaitingListActivity. Each request shows a loading dialog that both callbacks close.
 */
package com.valvavan.zhms.shyz.activity;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.RentLocalAdapter;
import com.valvavan.zhms.shyz.adapter.SpiritalConcern01Adapter;
import com.valvavan.zhms.shyz.adapter.SpiritalConcern02Adapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.BuildingLoadPropertyObj;
import com.valvavan.zhms.shyz.bean.Spiritual02Obj;
import com.valvavan.zhms.shyz.bean.SpiritualMealRecordLoadServiceObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.BottomOpenDoorDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 精神关怀主页面
 */
@ContentView(R.layout.activity_spiritual_concern)
public class SpiritualConcernActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.fl_back)
    private FrameLayout fl_back;

    @ViewInject(R.id.lv_type)
    private ListView lv_type;
    @ViewInject(R.id.lv_item)
    private ListView lv_item;

    @ViewInject(R.id.rl_taocan)
    private RelativeLayout rl_taocan;
    @ViewInject(R.id.rl_taocan02)
    private RelativeLayout rl_taocan02;
    @ViewInject(R.id.rl_taocan03)
    private RelativeLayout rl_taocan03;

    @ViewInject(R.id.ll_taocan_choose)
    private LinearLayout ll_taocan_choose;
    @ViewInject(R.id.tv_spiritual_title)
    private TextView tv_spiritual_title;

    /** 套餐说明 */
    @ViewInject(R.id.tv_taocanshuoming)
    private TextView tv_taocanshuoming;


    /**
     * Index handed to the building adapter as its preselected row. It matches the rows.get(0) load
     * that runs right after, so the highlighted building and the listed records agree.
     */
    private int buildingPosition = 0;

    /**
     * True while the package chooser is expanded. It is set only when rl_taocan opens the chooser
     * and cleared when either choice collapses it.
     */
    private boolean isOpenTaocan = false;
    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        initData();
        // The user is read after the listeners are wired, but every request method checks for it
        // or runs only after a method that did.
        userLocalObj = ConstantParser.getUserLocalObj();

        if (null != userLocalObj){
            //按套餐划分
            mealLoadAllByQueray();

        }


    }

    private void mealLoadAllByQueray() {
        if (null == userLocalObj) {
            return;
        }
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The property id is a string parsed with Integer.parseInt, so a non-numeric id throws
        // NumberFormatException before any request is sent.
        HttpUtil.mealLoadAllByQueray(1,10,
                Integer.parseInt(userLocalObj.getPropertyId()),1,new HttpCallBack() {
                    @Override
                    public void onSuccess(String req) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("mealLAllByQueray",req);
                        String code = JSONParser.getStringFromJsonString("code", req);
                        if ("200".equals(code)){

                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }

    /**
     * Attaches the same click handler to a fresh records adapter. Every row opens
     * WaitingListActivity, whatever its position.
     */
    private void jup(SpiritalConcern02Adapter spiritalConcern02Adapter){
        spiritalConcern02Adapter.setOnItemClickListener(new RentLocalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startAty(WaitingListActivity.class);
            }
        });
    }



    private void initData() {

        fl_back.setOnClickListener(this);

        rl_taocan.setOnClickListener(this);
        rl_taocan02.setOnClickListener(this);
        rl_taocan03.setOnClickListener(this);

        tv_taocanshuoming.setOnClickListener(this);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_taocanshuoming:
                // Opens the package description as a bottom dialog using the Dialog_Msg_two style.
                new BottomOpenDoorDialog(this, mActivity, R.style.Dialog_Msg_two).show();
                break;
            case R.id.fl_back:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.rl_taocan:

                // The guard only acts while the chooser is closed. Once it opens, rl_taocan is
                // GONE and cannot be tapped again until a choice restores it.
                if (!isOpenTaocan) {
                    rl_taocan.setVisibility(View.GONE);
                    ll_taocan_choose.setVisibility(View.VISIBLE);
                    isOpenTaocan = true;
                }
                break;

            case R.id.rl_taocan02:
                // Both choices reverse the expansion in the same way: they restore the header,
                // hide the chooser and clear the flag before loading their own data.
                rl_taocan.setVisibility(View.VISIBLE);
                ll_taocan_choose.setVisibility(View.GONE);
                isOpenTaocan = false;

                tv_spiritual_title.setText("按套餐划分");
                mealLoadAllByQueray();

                break;
            case R.id.rl_taocan03:
                rl_taocan.setVisibility(View.VISIBLE);
                ll_taocan_choose.setVisibility(View.GONE);
                isOpenTaocan = false;

                tv_spiritual_title.setText("按楼栋划分");
                buildingLoadPropertyBuild();
                break;
        }
    }

    private void buildingLoadPropertyBuild(){
        if (null == userLocalObj) {
            return;
        }
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // This call passes the property id as a string, while the two meal requests parse it to an
        // int.
        HttpUtil.buildingLoadPropertyBuild(userLocalObj.getPropertyId(),new HttpCallBack() {

            @Override
            public void onSuccess(String req) {
                LoadingDialogUtils.closeLoadingDialog();

                Log.i("buildingLoad",req);

                String code = JSONParser.getStringFromJsonString("code", req);
                if ("200".equals(code)){
                    BuildingLoadPropertyObj buildingLoadPropertyObj = JSONParser.JSON2Object(req, BuildingLoadPropertyObj.class);
                    final List<Integer> rows = buildingLoadPropertyObj.getRows();

                    // An empty building list hides lv_type. The adapter is still set and no
                    // records are loaded.
                    if (rows.size()<=0){
                        lv_type.setVisibility(View.GONE);
                    }else {
                        lv_type.setVisibility(View.VISIBLE);
                    }

                    SpiritalConcern01Adapter spiritalConcern01Adapter = new SpiritalConcern01Adapter(mActivity,rows);

                    // buildingPosition is never changed here, so the first building is always
                    // preselected. This is set before setAdapter so no extra notify is needed.
                    spiritalConcern01Adapter.setSelectedPositionNoNotify(buildingPosition,rows);
                    lv_type.setAdapter(spiritalConcern01Adapter);


                    spiritalConcern01Adapter.setOnItemClickListener(new RentLocalAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Each building number doubles as the label, for example 3 becomes
                            // "3栋". The number itself, not the row index, is sent as the record
                            // query.
                            showToast(rows.get(position)+"栋");
                            Spiritual02Obj spiritual02Obj = new Spiritual02Obj();

                            spiritual02Obj.setName(rows.get(position)+"栋");

                            List<Spiritual02Obj> data = new ArrayList<>();
                            data.add(spiritual02Obj);

                            mealRecordLoadServiceByQuery(rows.get(position));
                        }
                    });

                    // 默认加载第一栋
                    if (rows.size() > 0) {
                        showToast(rows.get(0)+"栋");
                        Spiritual02Obj spiritual02Obj = new Spiritual02Obj();

                        spiritual02Obj.setName(rows.get(0)+"栋");

                        List<Spiritual02Obj> data = new ArrayList<>();
                        data.add(spiritual02Obj);

                        mealRecordLoadServiceByQuery(rows.get(0));
                    }

                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });
    }

    /**
     * 根据套装提供的服务
     */
    private void mealRecordLoadServiceByQuery(int item){

        // Unlike its callers, this method has no null check on userLocalObj. It must only run
        // after buildingLoadPropertyBuild has confirmed a user.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.mealRecordLoadServiceByQuery(1,10,
                Integer.parseInt(userLocalObj.getPropertyId()),String.valueOf(item), new HttpCallBack() {
            @Override
            public void onSuccess(String req) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("mealRecordLoadService",req);

                String code = JSONParser.getStringFromJsonString("code", req);
                if ("200".equals(code)){
                    SpiritualMealRecordLoadServiceObj spiritualMealRecordLoadServiceObj =
                            JSONParser.JSON2Object(req, SpiritualMealRecordLoadServiceObj.class);
                    List<SpiritualMealRecordLoadServiceObj.ObjectBean.RecordsBean> records = spiritualMealRecordLoadServiceObj.getObject().getRecords();
                    // A new adapter is built for every response, so lv_item always shows just the
                    // latest building's records.
                    SpiritalConcern02Adapter spiritalConcern02Adapter = new SpiritalConcern02Adapter(mActivity,records);

                    lv_item.setAdapter(spiritalConcern02Adapter);

                    // Each new adapter needs its listener attached again; without this, the rows
                    // of a reloaded list would not respond to taps.
                    jup(spiritalConcern02Adapter);
                }

            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });
    }
}
