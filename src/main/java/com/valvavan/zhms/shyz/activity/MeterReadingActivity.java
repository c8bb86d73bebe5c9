/*
 * Lets a user pick a meter type, a building, a floor and a house, shows the current reading for
 * that house, and submits a new reading with a multiplier and a remark. init starts a chain of
 * requests. MeterReadHttp loads the meter types, then getAllBuilding01 loads the buildings and
 * picks the first one. loadHouseNumBy then loads the houses for a building and floor, and setLeft
 * fills the house list and calls loadDateForApp to show the current reading. The popups and
 * callbacks share the selection fields buildingId, meterType, countFloor and housingNum; a value
 * of -1 in buildingId or meterType means "not chosen", and callers then fall back to the first
 * loaded entry. Every click except back needs meterReadingObj to be loaded first.
 */
package com.valvavan.zhms.shyz.activity;

import android.app.ActionBar;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.MeterLeftAdapter;
import com.valvavan.zhms.shyz.adapter.MeterReadingAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.HouseNumBuFobj;
import com.valvavan.zhms.shyz.bean.MeterReadingObj;
import com.valvavan.zhms.shyz.bean.MyHouseAddresObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.NearbyPopwindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * App抄表
 */
@ContentView(R.layout.activity_meter_reading)
public class MeterReadingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Log tag passed to LogUtil.printJson.
     */
    private static final String TAG = MeterReadingActivity.class.getSimpleName();

    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    TextView tool_title;
    @ViewInject(R.id.rl_meter_btn)
    private RelativeLayout rl_meter_btn;
    @ViewInject(R.id.rl_meter_btn02)
    private RelativeLayout rl_meter_btn02;
    @ViewInject(R.id.rl_meter_btn03)
    private RelativeLayout rl_meter_btn03;
    @ViewInject(R.id.meter_btn_layout)
    LinearLayout meter_btn_layout;
    @ViewInject(R.id.meter_btn_01)
    TextView meter_btn_01;
    @ViewInject(R.id.meter_btn_02)
    TextView meter_btn_02;
    @ViewInject(R.id.meter_btn_03)
    TextView meter_btn_03;

    @ViewInject(R.id.tv_read_number)
    private TextView tv_read_number;
    @ViewInject(R.id.biao_dushu)
    private EditText biao_dushu;
    @ViewInject(R.id.biao_beilu)
    private EditText biao_beilu;
    @ViewInject(R.id.biao_remark)
    private EditText biao_remark;
    @ViewInject(R.id.tv_sub_message)
    private TextView tv_sub_message;
    @ViewInject(R.id.lv_city)
    private ListView lv_city;
    @ViewInject(R.id.lv_street)
    private ListView lv_street;

    @ViewInject(R.id.meter_im_02)
    private ImageView meter_im_02;
    /**
     * Created by initPop, which anchors it to meter_im_02.
     */
    private NearbyPopwindow popwindow;
    /**
     * Meter types from MeterReadHttp; it stays null until that request succeeds, and onClick
     * checks it before any selector runs.
     */
    private  MeterReadingObj meterReadingObj;
    /**
     * Type names that initPop hands to the NearbyPopwindow.
     */
    private List<String> title=new ArrayList<>();
    private Drawable drawable;
    private Drawable drawable02;
    /**
     * Buildings grouped in rows, each row holding an object list; entry 0 of row 0 is the default
     * building wherever no choice has been made.
     */
    private MyHouseAddresObj myHouseAddresObj;

    //筛选窗口
    private PopupWindow mPopupWindow;

    private PopupWindow mPopupWindow02;
    private PopupWindow mPopupWindow03;
    /**
     * Houses for the current building and floor, replaced on each successful loadHouseNumBy.
     */
    private HouseNumBuFobj houseNumBuFobj;
    /**
     * Selected house number; setLeft resets it to the first house and a list click updates it, and
     * the submit branch prefers it over houseNumBuFobj.
     */
    private String housingNum;
    /**
     * Number of entries in the floor popup; starting at 1 means the popup offers a single floor
     * until a building's countFloor is loaded.
     */
    private int countFloor=1;
    /**
     * Highlighted row passed to MeterLeftAdapter; nothing in this class assigns it, so it stays 0.
     */
    private int housePosition = 0;
    /**
     * -1 until a building response arrives; while it is -1, the floor popup and the house click
     * fall back to the first building of myHouseAddresObj.
     */
    private int buildingId=-1;
    /**
     * -1 until a type is picked in initPopupWindow; while it is -1, loading and submitting use the
     * number of the first type row instead.
     */
    private int meterType=-1;
    @Override
    protected void init() {
        tool_title.setText("抄表");
        tool_back.setOnClickListener(this);
        rl_meter_btn.setOnClickListener(this);
        rl_meter_btn03.setOnClickListener(this);
        rl_meter_btn02.setOnClickListener(this);
        tv_sub_message.setOnClickListener(this);

        drawable = getResources().getDrawable(R.drawable.work_reading_btn);
        drawable02 = getResources().getDrawable(R.drawable.work_reading_btn02);
        // 调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        drawable02.setBounds(0, 0, drawable02.getMinimumWidth(), drawable02.getMinimumHeight());

        // Starts the request chain; the building, floor and house selectors all depend on its
        // results.
        MeterReadHttp();
    }

    /**
     *   初始化popwiow
     */
    private void initPop() {

        // When types exist, shows one title per type under the button row; a pick only updates the
        // toast and button text and leaves meterType unchanged.
        popwindow = new NearbyPopwindow(mActivity, meter_im_02);

        if (meterReadingObj.getRows().size() > 0) {
            // Cleared first so repeated calls do not append duplicate names.
            title.clear();
            for (MeterReadingObj.RowsBean bean : meterReadingObj.getRows()) {
                title.add(bean.getName());
            }
            popwindow.showAsDropDown(meter_btn_layout, title);
        }

        popwindow.setOnPopMenuCListener(new NearbyPopwindow.OnPopMenuCListener() {
            @Override
            public void onClick(int position) {
                showToast(meterReadingObj.getRows().get(position).getName());

                meter_btn_01.setText(meterReadingObj.getRows().get(position).getName());
            }
        });
    }


    //抄表
    private void MeterReadHttp() {

        // Loads the type list for the key "BLX"; on success it stores the parsed object, shows the
        // first type name and chains on to the building load.
        HttpUtil.getloadAllByType("BLX", new HttpCallBack() {
            @Override
            public void onSuccess(String result) {

                LogUtil.printJson(TAG, "抄表表类型信息", result);
                meterReadingObj = JSONParser.JSON2Object(result,MeterReadingObj.class);
                // Row 0 is shown as the default; meterType stays -1, so later requests use this
                // same row's number.
                meter_btn_01.setText(meterReadingObj.getRows().get(0).getName());

                // Buildings are fetched only after the types are parsed, because setLeft reads
                // meterReadingObj for its fallback type number.
                getAllBuilding01();

            }

            @Override
            public void onFailure(String ex) {
                // meterReadingObj stays null here, so the next click on any control except back
                // retries this request.
                LogUtil.showError();
                showToast("加载失败，请重试");
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Every branch below except back reads meterReadingObj, so until the types load, a click
        // only retries the load.
        if (meterReadingObj == null && v.getId() != R.id.tool_back) {
            MeterReadHttp();
            return;
        }
        switch (v.getId()) {
            case R.id.rl_meter_btn:
                initPopupWindow();
                break;
            case R.id.rl_meter_btn02:


                // Re-fetches the buildings on each tap; the building popup opens only once the
                // response arrives.
                getAllBuilding();

                break;
            case R.id.rl_meter_btn03:


                initPopupWindow02();
                break;
            case R.id.tool_back:
                ActivityTaskManeger.getInstance().closeActivity();
                break;
            case R.id.tv_sub_message:

                // The reading is required; the multiplier and the remark are optional.
                if (biao_dushu.getText().toString().trim().equals("")) {
                    showToast("请输入本次读表数据");
                    return;
                }
                String house;
                if (biao_beilu.getText().toString().trim().equals("")) {
                    // An empty multiplier is written back into the field as "0.0", so subMessage
                    // parses 0.0 and the user sees the value that was sent.
                    biao_beilu.setText("0.0");
                }


                // House choice: the selected housingNum, else the first loaded house, else stop
                // with a toast. For example, after a floor returns no rows, a housingNum set on an
                // earlier load is still used.
                if (housingNum != null && !housingNum.equals("")) {

                    house = housingNum;
                } else if (houseNumBuFobj != null && houseNumBuFobj.getRows().size() > 0) {
                    house = houseNumBuFobj.getRows().get(0).getHousingNum();

                } else {
                    showToast("暂无房号");
                    return;
                }
                // Without an explicit type pick, the first type row's number is sent; buildingId
                // is passed as it stands.
                if (meterType!=-1) {

                    subMessage(buildingId,house, meterType);

                }else {

                    subMessage(buildingId,house, meterReadingObj.getRows().get(0).getNumber());
                }


                break;
        }
    }



    /**
     * Sends the reading, the multiplier, the remark, the user id, the building, the house and the
     * type in one request.
     */
    private void subMessage(int bulidingId,String housingNum, int meterType) {

        // The reading and multiplier are parsed from the input fields at the moment of the call.
        // Text that is not a number (such as a lone ".") stops the submit with a prompt.
        double dushu;
        double beilu;
        try {
            dushu = Double.parseDouble(biao_dushu.getText().toString());
            beilu = Double.parseDouble(biao_beilu.getText().toString().trim());
        } catch (NumberFormatException e) {
            showToast("请输入正确的读数和倍率");
            return;
        }
        // The loading dialog is closed in both onSuccess and onFailure.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The user id is stored as a string and parsed to an int here.
        HttpUtil.getLoadDateForApp02(bulidingId,housingNum, meterType, Integer.parseInt(ConstantParser.getUserLocalObj().getUserId()), dushu, beilu, biao_remark.getText().toString().trim(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();

                Log.d("getLoadDateForApp02", result);


                LogUtil.printJson(TAG, "抄表数据上传", result);

                String stringFromJsonString = JSONParser.getStringFromJsonString("code", result);
                // Code "200" closes this screen; the server's msg is shown as a toast whether or
                // not the code matched.
                if ("200".equals(stringFromJsonString)) {

                    ActivityTaskManeger.getInstance().closeActivity(mActivity);

                }

                String msg = JSONParser.getStringFromJsonString("msg", result);
                showToast(msg);

            }

            @Override
            public void onFailure(String ex) {
                LogUtil.showError();
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }


    /**
     * 初始化 pop
     */
    private void initPopupWindow() {

        // One map per type; the SimpleAdapter displays only the "name" key, so "number" is carried
        // but not shown.
        List<HashMap<String, String>> list = new ArrayList<>();
        // The arrow image switches while the popup is open; the dismiss listener sets it back to
        // an_vt.
        resetArrow();

        if (meterReadingObj.getRows().size() > 0) {

            for (MeterReadingObj.RowsBean  bean : meterReadingObj.getRows()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("number", String.valueOf(bean.getNumber()));
                map.put("name", bean.getName());
                list.add(map);
            }

        }


        View view = View.inflate(this, R.layout.popup_listview, null);
        // A tap on the popup's root view, outside the list rows, closes it.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //点击后关闭
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.listView);


        SimpleAdapter mAdapter = new SimpleAdapter(this, list, R.layout.sub_tab_sort_two,
                new String[]{"name"}, new int[]{R.id.name});
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //筛选窗口关闭
                if (mPopupWindow != null && mPopupWindow.isShowing()) {

                    // The position indexes meterReadingObj rows directly, because the list was
                    // built from them in the same order.
                    meter_btn_01.setText(meterReadingObj.getRows().get(position).getName());
                    // Stored so that later reading loads and the submit use the picked type
                    // instead of the row 0 fallback.
                    meterType=meterReadingObj.getRows().get(position).getNumber();
                    mPopupWindow.dismiss();

                    // Reloads the buildings so that the house list and the shown reading are
                    // fetched again under the new type.
                    getAllBuilding01();
                }
            }
        });

        // The empty ColorDrawable background, together with setOutsideTouchable, lets a tap
        // outside close the window; focusable lets it take key events such as back.
        mPopupWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                meter_im_02.setImageResource(R.mipmap.an_vt);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.PopupWindowAnim);
        mPopupWindow.showAsDropDown(meter_btn_layout);

    }

    //恢复为朝下箭头
    private void resetArrow() {


        meter_im_02.setImageResource(R.mipmap.an_vt_s);

    }

    /**
     * 初始化 pop 层数
     */
    private void initPopupWindow02() {

        // One entry per floor from 1 to countFloor, labelled with the number and "层"; for example,
        // countFloor 3 gives three entries.
        List<HashMap<String, String>> list = new ArrayList<>();
        resetArrow02();

        // Floors are listed only when at least one type row exists; otherwise the popup opens with
        // an empty list.
        if (meterReadingObj.getRows().size() > 0) {

            for (int i = 1; i <= countFloor; i++) {
                HashMap<String, String> map = new HashMap<>();
                map.put("name", i + "层");
                list.add(map);
            }

        }

        View view = View.inflate(this, R.layout.popup_listview, null);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //点击后关闭
                if (mPopupWindow02 != null && mPopupWindow02.isShowing()) {
                    mPopupWindow02.dismiss();
                }
            }
        });
        ListView listView = (ListView) view.findViewById(R.id.listView);


        SimpleAdapter mAdapter = new SimpleAdapter(this, list, R.layout.sub_tab_sort_two,
                new String[]{"name"}, new int[]{R.id.name});
        listView.setAdapter(mAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                //筛选窗口关闭
                if (mPopupWindow02 != null && mPopupWindow02.isShowing()) {
                    // The position becomes a two-digit floor string: position 0 gives "01" and
                    // position 11 gives "12", the form loadHouseNumBy sends.
                    int po = position + 1;
                    String floor;
                    if (po < 10) {
                        floor = "0" + po;
                    } else {
                        floor = po + "";
                    }

                    meter_btn_03.setText(floor + "层");


                    mPopupWindow02.dismiss();

                    // With no building chosen yet, the house list is loaded for the first building
                    // of the first row.
                    if (buildingId!=-1) {

                        loadHouseNumBy(buildingId, floor);
                    }else {

                        loadHouseNumBy(myHouseAddresObj.getRows().get(0).getObject().get(0).getId(), floor);

                    }
                }
            }
        });

        mPopupWindow02 = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mPopupWindow02.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow02.setOutsideTouchable(true);
        mPopupWindow02.setFocusable(true);
        mPopupWindow02.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the floor arrow image when the popup closes.
                meter_im_04.setImageResource(R.mipmap.an_vt);
            }
        });
        mPopupWindow02.setAnimationStyle(R.style.PopupWindowAnim);
        mPopupWindow02.showAsDropDown(meter_btn_layout);

    }

    //恢复为朝下箭头
    private void resetArrow02() {

        meter_im_04.setImageResource(R.mipmap.an_vt_s);
    }

    @ViewInject(R.id.meter_im_04)
    private ImageView meter_im_04;

    private void getAllBuilding01() {

        // The property id is stored as a string and parsed to an int for the request.
        HttpUtil.getAllLoudong(Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.d("AllLoudong", result);

                String stringFromJsonString = JSONParser.getStringFromJsonString("code", result);

                // Only code "200" updates the building state; any other code leaves the previous
                // selection untouched.
                if ("200".equals(stringFromJsonString)) {

                    myHouseAddresObj = JSONParser.JSON2Object(result, MyHouseAddresObj.class);
                    // The first building of the first row becomes the default shown on the
                    // building button.
                    meter_btn_02.setText(myHouseAddresObj.getRows().get(0).getObject().get(0).getUnitName());
                // Like getAllBuilding, this sets buildingId and countFloor, so picking a new
                // meter type also resets the building and floor selection to the first building.
                buildingId = myHouseAddresObj.getRows().get(0).getObject().get(0).getId();

                countFloor=myHouseAddresObj.getRows().get(0).getObject().get(0).getCountFloor();

                // Floor "01" is loaded by default, so the house list always starts from the first
                // floor of the new building.
                loadHouseNumBy(myHouseAddresObj.getRows().get(0).getObject().get(0).getId(), "01");

                }


            }

            @Override
            public void onFailure(String ex) {
                showToast("网络错误");
            }
        });

    }

    /**
     * Applies the same defaults as getAllBuilding01, then opens the building popup; closing the
     * popup without a pick keeps the first building.
     */
    private void getAllBuilding() {
        HttpUtil.getAllLoudong(Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.d("AllLoudong", result);

                String stringFromJsonString = JSONParser.getStringFromJsonString("code", result);

                if ("200".equals(stringFromJsonString)) {

                    myHouseAddresObj = JSONParser.JSON2Object(result, MyHouseAddresObj.class);
                    meter_btn_02.setText(myHouseAddresObj.getRows().get(0).getObject().get(0).getUnitName());

                   buildingId = myHouseAddresObj.getRows().get(0).getObject().get(0).getId();
                   countFloor = myHouseAddresObj.getRows().get(0).getObject().get(0).getCountFloor();
                   loadHouseNumBy(myHouseAddresObj.getRows().get(0).getObject().get(0).getId(), "01");
                    // Opened only after myHouseAddresObj is set, because the popup's adapter reads
                    // its rows.
                    initPopupWindow03();

                }


            }

            @Override
            public void onFailure(String ex) {
                showToast("网络错误");
            }
        });
    }

    /**
     *   选择 栋数
     */
    private void initPopupWindow03() {

        List<HashMap<String, String>> list = new ArrayList<>();
        resetArrow03();

        if (meterReadingObj.getRows().size() > 0) {

            for (MeterReadingObj.RowsBean  bean : meterReadingObj.getRows()) {
                HashMap<String, String> map = new HashMap<>();
                map.put("number", String.valueOf(bean.getNumber()));
                map.put("name", bean.getName());
                list.add(map);
            }

        }

        // This layout supplies the RecyclerView rv_order that holds the grouped building list.
        View view = View.inflate(this, R.layout.fragment_novisiting, null);
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //点击后关闭
                if (mPopupWindow03 != null && mPopupWindow03.isShowing()) {
                    mPopupWindow03.dismiss();
                }
            }
        });

        RecyclerView rv_order = view.findViewById(R.id.rv_order);

        // The adapter reports a click as p, the row index, and c, the index within that row's
        // object list.
        MeterReadingAdapter adapter = new MeterReadingAdapter(mActivity);

        rv_order.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_order.setAdapter(adapter);

        // The same rows list is read inside the click handler to resolve p and c.
        List<MyHouseAddresObj.RowsBean> rows = myHouseAddresObj.getRows();
        adapter.setData(rows);


        adapter.setOnItemClick(new MeterReadingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int p, int c) {

                if (mPopupWindow03 != null && mPopupWindow03.isShowing()) {

                    //对楼栋+层数查询
                    String unitName = rows.get(p).getObject().get(c).getUnitName();
                    meter_btn_02.setText(unitName);

                    // Updated so that the floor popup lists this building's floors.
                    countFloor=rows.get(p).getObject().get(c).getCountFloor();

                    // The house list restarts at floor "01" for the chosen building, and
                    // buildingId records the choice for the floor popup and the submit.
                    loadHouseNumBy(rows.get(p).getObject().get(c).getId(), "01");
                    buildingId = rows.get(p).getObject().get(c).getId();
                    mPopupWindow03.dismiss();

                }

            }
        });

        mPopupWindow03 = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mPopupWindow03.setBackgroundDrawable(new ColorDrawable());
        mPopupWindow03.setOutsideTouchable(true);
        mPopupWindow03.setFocusable(true);
        mPopupWindow03.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the building arrow image when the popup closes.
                meter_im_03.setImageResource(R.mipmap.an_vt);
            }
        });
        mPopupWindow03.setAnimationStyle(R.style.PopupWindowAnim);
        mPopupWindow03.showAsDropDown(meter_btn_layout);

    }

    //恢复为朝下箭头
    private void resetArrow03() {


        meter_im_03.setImageResource(R.mipmap.an_vt_s);

    }

    @ViewInject(R.id.meter_im_03)
    private ImageView meter_im_03;



    /**
     * Shows the loading dialog and fetches the houses for a building and floor string; on code
     * "200" it stores them and rebuilds the list through setLeft.
     */
    private void loadHouseNumBy(int bdingId,String floor) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.getLoadHouseNumByF(bdingId,floor, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.d("LoadHouseNumByF", result);

                String stringFromJsonString = JSONParser.getStringFromJsonString("code", result);

                if ("200".equals(stringFromJsonString)) {

                    houseNumBuFobj = JSONParser.JSON2Object(result, HouseNumBuFobj.class);

                    setLeft();

                }

            }

            @Override
            public void onFailure(String ex) {
                LoadingDialogUtils.closeLoadingDialog();
                // On failure houseNumBuFobj keeps its previous contents.
                showToast("加载失败，请重试");
            }
        });
    }

    /**
     * Building id used by the house click handler in setLeft.
     */
    private int bdId;
    private void setLeft() {


        // A non-empty result selects the first house, binds the list and loads that house's
        // reading. An empty result binds an empty list, and housingNum keeps its previous value.
        if (houseNumBuFobj.getRows().size() > 0) {

            // Reset to the first house on every load, so a submit without a list click targets the
            // first house.
            housingNum = houseNumBuFobj.getRows().get(0).getHousingNum();
            List<HouseNumBuFobj.RowsBean> rows = houseNumBuFobj.getRows();
            MeterLeftAdapter houseAdapter = new MeterLeftAdapter(mActivity, rows);
            houseAdapter.setSelectedPositionNoNotify(housePosition, rows);
            lv_city.setAdapter(houseAdapter);

            houseAdapter.setOnItemClickListener((view, position) -> {

                // Same building fallback as the floor popup: the first building of the first row
                // while buildingId is -1.
                if (buildingId!=-1){

                    bdId=buildingId;
                }else {

                    bdId=myHouseAddresObj.getRows().get(0).getObject().get(0).getId();
                }
                // Recorded before loading so that the submit targets the house whose reading is
                // shown.
                housingNum = rows.get(position).getHousingNum();
                if (meterType!=-1){

                    loadDateForApp(bdId, rows.get(position).getHousingNum(), meterType);


                }else {

                    loadDateForApp(bdId, rows.get(position).getHousingNum(),  meterReadingObj.getRows().get(0).getNumber());
                }


            });

            // The first house's reading is loaded right away, so tv_read_number matches the
            // default selection.
            if (meterType!=-1){

                loadDateForApp(buildingId, rows.get(0).getHousingNum(),meterType);

            }else {
                loadDateForApp(buildingId, rows.get(0).getHousingNum(),  meterReadingObj.getRows().get(0).getNumber());

            }



        } else {

            // Binding an adapter over the empty rows clears the houses of the previous floor from
            // the list.
            List<HouseNumBuFobj.RowsBean> rows = houseNumBuFobj.getRows();
            MeterLeftAdapter houseAdapter = new MeterLeftAdapter(mActivity, rows);
            houseAdapter.setSelectedPositionNoNotify(housePosition, rows);
            lv_city.setAdapter(houseAdapter);

        }


    }


    /**
     * Fetches the stored data for one house and meter type; on code "200" it reads the "object"
     * JSON string and then its "currentData" field.
     */
    private void loadDateForApp(int bdId, String housingNum, int number) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.getLoadDateForApp(bdId, housingNum, number, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.d("getLoadDateForApp", result);

                String stringFromJsonString = JSONParser.getStringFromJsonString("code", result);

                if ("200".equals(stringFromJsonString)) {


                    String objectjSon = JSONParser.getStringFromJsonString("object", result);

                    String currentData = JSONParser.getStringFromJsonString("currentData", objectjSon);

                    // Any code other than "200" leaves the previous reading on screen.
                    tv_read_number.setText(currentData);


                }

            }

            @Override
            public void onFailure(String ex) {
                // A failure only closes the dialog, so the previous reading stays visible with no
                // prompt.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });

    }
}
