/*
 * Drives one screen that shows one of three forms, chosen by the "mTitle" intent extra: a repair
 * request, a daily task or a new equipment record. On start it asks the server for workbench
 * permissions, and the dispatch flags it reads set each confirm button's label to 派单 or 提交. That
 * label later decides whether a submit hands the data to TaskNewPaidanActivity with a suggested
 * work time or posts it directly through HttpUtil. Picker fields load their options over HTTP into
 * a TaskSelectDialog and store the chosen row in a select* field that the submit code validates.
 * Photos from EasyPhotos are appended to the shared path and files lists behind one
 * MerchantPhotoAdapter. The isSend flag blocks repeat submits while a request or hand-off is
 * pending.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.MyHouseActivity;
import com.valvavan.zhms.shyz.activity.ShowPicActivity;
import com.valvavan.zhms.shyz.adapter.HouseAdapter;
import com.valvavan.zhms.shyz.adapter.MerchantPhotoAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.RepairTypeObj;
import com.valvavan.zhms.shyz.bean.UserInfroObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.DateFormatUtils;
import com.valvavan.zhms.shyz.utils.DateUtil;
import com.valvavan.zhms.shyz.utils.EditTextUtil;
import com.valvavan.zhms.shyz.utils.GlideEngine;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.OnMultiClickListener;
import com.valvavan.zhms.shyz.utils.StringUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.view.CustomDatePicker;
import com.valvavan.zhms.shyz.witget.dialog.BaoxiuDialog;
import com.valvavan.zhms.shyz.witget.dialog.BottomMenuDialog;
import com.valvavan.zhms.shyz.witget.dialog.TaskSelectDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.yanzhenjie.sofia.Sofia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Describe:新建派单
 */
@ContentView(R.layout.activity_task_new)
public class TaskNewActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Log tag passed to LogUtil.printJson and Log.d for every response dump and selection trace on
     * this screen.
     */
    private static final String TAG = TaskNewActivity.class.getSimpleName();
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    TextView tool_title;
    @ViewInject(R.id.tool_title_next)
    TextView tool_title_next;

    /**
     * Container of the repair form; init makes exactly one of task_new_baoxiu, task_new_renwu and
     * task_new_shebei visible when mTitle matches one of the three known titles.
     */
    @ViewInject(R.id.task_new_baoxiu)
    FrameLayout task_new_baoxiu;
    @ViewInject(R.id.task_new_input_ev)
    EditText task_new_input_ev;
    @ViewInject(R.id.inputTipe)
    TextView inputTipe;
    @ViewInject(R.id.rl_add_images)
    GridView rl_add_images;
    @ViewInject(R.id.task_new_jinji)
    TextView task_new_jinji;
    @ViewInject(R.id.task_new_baoxiu_tv)
    TextView task_new_baoxiu_tv;
    @ViewInject(R.id.ll_repairtime)
    private RelativeLayout ll_repairtime;
    @ViewInject(R.id.ll_repairtime_rcrw)
    private RelativeLayout ll_repairtime_rcrw;
    /**
     * Dictionary code sent to taskNewBaoxiuType when the repair-type list is opened. The owner
     * checkbox switches it between "GGWXLX" and "JJWXLX", and creatBaoxiu treats "GGWXLX" as the
     * branch that needs no owner phone or house.
     */
    private String typeCode = "GGWXLX";
    @ViewInject(R.id.task_new_ok)
    TextView task_new_ok;
    @ViewInject(R.id.task_new_ok_renwu)
    TextView task_new_ok_renwu;
    /**
     * When checked, shows the owner section (task_new_baoxiu_dailu) and switches typeCode, so
     * owner name, phone and a selected house become required in creatBaoxiu.
     */
    @ViewInject(R.id.checkbox_on_off)
    CheckBox checkbox_on_off;
    @ViewInject(R.id.task_new_baoxiu_dailu)
    LinearLayout task_new_baoxiu_dailu;
    @ViewInject(R.id.new_baoxiu_jiage)
    TextView new_baoxiu_jiage;
    @ViewInject(R.id.new_baoxiu_name)
    EditText new_baoxiu_name;
    @ViewInject(R.id.new_baoxiu_phone)
    EditText new_baoxiu_phone;
    /**
     * Suggested work-time amount for the repair form; only read on the 派单 path, where its trimmed
     * text is concatenated with danwei.
     */
    @ViewInject(R.id.et_time)
    EditText et_time;
    @ViewInject(R.id.tv_repairtime)
    TextView tv_repairtime;
    /**
     * Hint shown when the phone lookup returns a non-200 code or fails; it is hidden whenever the
     * house list is shown or the phone is cleared.
     */
    @ViewInject(R.id.house_tipe)
    TextView house_tipe;
    @ViewInject(R.id.house_recyclerview)
    RecyclerView house_recyclerview;
    /**
     * Lists the houses returned by the phone lookup; each list item toggles its own selection
     * flag, and the selected bean becomes selectHous.
     */
    private HouseAdapter houseAdapter;


    @ViewInject(R.id.task_new_renwu)
    FrameLayout task_new_renwu;
    @ViewInject(R.id.task_new_jinji_renwu)
    TextView task_new_jinji_renwu;
    @ViewInject(R.id.task_new_renwu_tv)
    TextView task_new_renwu_tv;
    @ViewInject(R.id.inputTipe_renwu)
    TextView inputTipe_renwu;
    @ViewInject(R.id.task_new_input_ev_renwu)
    EditText task_new_input_ev_renwu;
    @ViewInject(R.id.rl_add_images_renwu)
    GridView rl_add_images_renwu;
    /**
     * Suggested work-time amount for the task form, combined with danwei the same way as et_time.
     */
    @ViewInject(R.id.et_time02)
    private TextView et_time02;
    @ViewInject(R.id.tv_repairtime02)
    private TextView tv_repairtime02;


    @ViewInject(R.id.task_new_shebei)
    FrameLayout task_new_shebei;
    @ViewInject(R.id.shebei_leixing)
    TextView shebei_leixing;
    @ViewInject(R.id.shebei_importat)
    TextView shebei_importat;
    @ViewInject(R.id.shebei_gongyingshang)
    EditText shebei_gongyingshang;
    @ViewInject(R.id.shebei_pingpai)
    EditText shebei_pingpai;
    @ViewInject(R.id.shebei_xinghao)
    EditText shebei_xinghao;
    @ViewInject(R.id.shebei_changshang)
    EditText shebei_changshang;
    @ViewInject(R.id.shebei_chandi)
    EditText shebei_chandi;
    @ViewInject(R.id.shebei_bianhao)
    EditText shebei_bianhao;
    @ViewInject(R.id.shebei_baoxiu_start)
    TextView shebei_baoxiu_start;
    @ViewInject(R.id.shebei_baoxiu_time)
    TextView shebei_baoxiu_time;
    @ViewInject(R.id.shebei_baoxiu_end)
    TextView shebei_baoxiu_end;
    @ViewInject(R.id.shebei_date_start)
    TextView shebei_date_start;
    @ViewInject(R.id.shebei_date_end)
    TextView shebei_date_end;
    @ViewInject(R.id.shebei_danwei)
    EditText shebei_danwei;
    @ViewInject(R.id.shebei_fuzeren)
    EditText shebei_fuzeren;
    @ViewInject(R.id.shebei_remark)
    EditText shebei_remark;
    @ViewInject(R.id.task_new_ok_shebei)
    TextView task_new_ok_shebei;
    @ViewInject(R.id.rl_add_images_shebei)
    GridView rl_add_images_shebei;
    @ViewInject(R.id.shebei_name)
    EditText shebei_name;
    @ViewInject(R.id.shebei_phone)
    EditText shebei_phone;
    /**
     * fast and shoudong act as a two-way switch for the equipment location: fast means a house
     * picked through MyHouseActivity, shoudong means a typed address in shebei_suozaidi.
     * CreatNewShebei reads fast.isSelected() to pick which location to validate and send.
     */
    @ViewInject(R.id.fast)
    ImageView fast;
    @ViewInject(R.id.shoudong)
    ImageView shoudong;
    @ViewInject(R.id.shebei_house)
    TextView shebei_house;
    @ViewInject(R.id.shebei_suozaidi)
    TextView shebei_suozaidi;

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    /**
     * One adapter shared by all three photo grids; init attaches it only to the grid of the
     * visible form, so path and files always belong to that form.
     */
    private MerchantPhotoAdapter merchantPhotoAdapter;
    private String mTitle;
    private String nextTitle;
    private BottomMenuDialog bottomMenuDialog;
    private TaskSelectDialog taskSelectDialog;

    private UserLocalObj userLocalObj;
    /**
     * Number of photos the album picker may still return, computed as 3 minus the photos already
     * chosen just before the picker opens.
     */
    private int selectCount;
    /**
     * House chosen from the phone lookup list; null until the user taps a house and reset whenever
     * the phone becomes invalid, shorter than 11 characters, or the tapped house is deselected.
     */
    private UserInfroObj.ObjectBean.HouseCertificationListBean selectHous;
    /**
     * Lookup response whose house was selected; creatBaoxiu takes the owner user id from it on the
     * direct-submit path, so it is set and cleared together with selectHous.
     */
    private UserInfroObj selectUserInfroObj;
    private RepairTypeObj.RowsBean selectUrgentType;//选择的紧急程度
    /**
     * Shared by the repair-type picker and the task-type picker; only one form is visible at a
     * time, so one field serves both.
     */
    private RepairTypeObj.RowsBean selectRepairType;//选择的类型
    private RepairTypeObj.RowsBean selectShebeiType;//选择的设备类型
    private RepairTypeObj.RowsBean selectImportantType;//选择的重要程度
    /**
     * File objects built from path in the same order, so index i of files and path always name the
     * same photo; null until the first photo is added, which the submit checks treat as no photos.
     */
    private ArrayList<File> files;
    /**
     * Property id parsed once in init and passed to the phone lookup, the task-type list and the
     * equipment-type list.
     */
    private int propertyId = 0;
    /**
     * Rebuilt on every showDatePicker call, so it only ever refers to the picker most recently
     * shown.
     */
    private CustomDatePicker mDatePicker, mDatePicker02;
    /**
     * Production date in milliseconds from the date picker; 0 means none chosen yet, which blocks
     * the warranty-length dialog because the warranty end date is computed from it.
     */
    private long start_times = 0;
    /**
     * Building id of the house picked from the phone lookup; -1 until a house is selected, and the
     * quote-table button refuses to open while it is -1.
     */
    private int getBuildingId = -1;
    /**
     * Work-time unit appended to the suggested time on the 派单 paths; both unit pickers write it,
     * so the last unit chosen in either form wins.
     */
    private String danwei = "分钟";
    /**
     * Submit guard checked first in onMultiClickListener. It is set before a request or a
     * hand-off, cleared when a request that set it fails, and cleared in onStart so the buttons
     * work again after returning from TaskNewPaidanActivity.
     */
    private boolean isSend = false;
    private boolean isOrNoPermission = false;//是否有指派权限
    private boolean isWorkDailytaskDispatch = false;//是否有指派权限
    /**
     * Parsed workbench-permission response from workFragmentHttp; its menu tree is scanned for the
     * two dispatch permissions.
     */
    private GongZuoTaiObj02 gongZuoTaiObj;
    /**
     * Warranty length count from BaoxiuDialog; together with time_danwei it drives the warranty
     * label and end date, and both are sent by CreatNewShebei.
     */
    private int time_baoxiu;
    private String time_danwei;
    /**
     * buildName through floor come from the MyHouseActivity result and locate the equipment;
     * CreatNewShebei zeroes the three ids when a typed address is used instead.
     */
    private String buildName;
    private int buildingId;
    private String houseName;
    private int housingId;
    private int floor;
    /**
     * Request code for the MyHouseActivity house picker; chosen apart from the photo codes 101 and
     * 102 so onActivityResult can tell the results apart.
     */
    private static final int REQUEST_CODE_HOUSE = 10031;

    /**
     * Runs once the content view is injected: starts the permission request, reads the titles,
     * wires the photo adapter, then binds only the listeners of the form that matches mTitle. If
     * mTitle matches none of the three titles, no container visibility is changed and no form
     * listeners are bound.
     */
    @Override
    protected void init() {

        // Fires the asynchronous permission request first; the confirm button labels and the
        // work-time rows are only adjusted when its response arrives.
        MakePermission();


        Sofia.with(mActivity).statusBarDarkFont();
        EditTextUtil.setSoftInputModel(this, false);
        mTitle = getIntent().getStringExtra("mTitle");
        nextTitle = getIntent().getStringExtra("nextTitle");

        tool_back.setOnClickListener(this);
        tool_title.setText(mTitle);
        // The right-hand title action is wired only when a nextTitle extra is present;
        // onMultiClickListener then treats 预览 and 提交 differently.
        if (!TextUtils.isEmpty(nextTitle)) {
            tool_title_next.setText(nextTitle);
            tool_title_next.setOnClickListener(onMultiClickListener);
        }
        // Integer.valueOf throws NumberFormatException if the stored property id is not a decimal
        // integer, which would stop init here.
        propertyId = Integer.valueOf(ConstantParser.getUserLocalObj().getPropertyId());
        merchantPhotoAdapter = new MerchantPhotoAdapter(mActivity);
        // Deleting a photo removes its path and rebuilds files from the remaining paths, keeping
        // both lists index-aligned. Example: path [a, b, c], delete position 1, path becomes [a,
        // c] and files becomes [File(a), File(c)].
        merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Positions at or past path.size() are ignored, so a delete reported for a cell
                // that is not a photo changes nothing.
                if (position < path.size()) {
                    path.remove(position);
                    files = new ArrayList<>();
                    for (int i = 0; i < path.size(); i++) {
                        File file = new File(path.get(i));
                        files.add(file);
                    }
                    merchantPhotoAdapter.updateUi(path);

                }
            }
        });
        // Repair form: the title comparison is an exact string match, so the extra must carry this
        // text for the form to appear.
        if ("新建报修".equals(mTitle)) {
            task_new_baoxiu.setVisibility(View.VISIBLE);
            task_new_renwu.setVisibility(View.GONE);
            task_new_shebei.setVisibility(View.GONE);
            rl_add_images.setAdapter(merchantPhotoAdapter);
            rl_add_images.setOnItemClickListener(this);

            // Checking the box reveals the owner fields and switches the code used for the
            // repair-type list; the list is fetched again on the next tap with the new code.
            checkbox_on_off.setOnCheckedChangeListener((buttonView, isChecked) -> {
                task_new_baoxiu_dailu.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                typeCode = isChecked ? "JJWXLX" : "GGWXLX";

            });
            //绑定点击事件
            task_new_jinji.setOnClickListener(this);
            task_new_baoxiu_tv.setOnClickListener(this);
            task_new_ok.setOnClickListener(onMultiClickListener);
            ll_repairtime.setOnClickListener(this);
            // The house list is set up here, but it stays hidden until a phone lookup succeeds.
            house_recyclerview.setLayoutManager(new LinearLayoutManager(this));
            houseAdapter = new HouseAdapter(R.layout.dailog_task_select_item);
            house_recyclerview.setAdapter(houseAdapter);
            task_new_input_ev.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Live length counter for the description, e.g. 15 characters typed gives "可输入
                    // 15/200字"; it reports the length and does not cut the text.
                    String text = "可输入 " + s.length() + "/200字";
                    inputTipe.setText(text);
                }
            });
            new_baoxiu_phone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The lookup only starts once at least 11 characters are typed; anything
                    // shorter falls to the else branch, which drops any selected house and hides
                    // both the list and the hint.
                    if (s.length() >= 11) {
                        // Closes the soft keyboard once the number is long enough, so the house
                        // list below becomes visible.
                        EditTextUtil.close(TaskNewActivity.this, new_baoxiu_phone);
                        // A number that StringUtils.isMobileNO rejects clears the selection and
                        // returns before any network call.
                        if (!StringUtils.isMobileNO(new_baoxiu_phone.getText().toString())) {
                            showToast("请输入正确的手机号");
                            selectHous = null;
                            selectUserInfroObj = null;
                            house_tipe.setVisibility(View.GONE);
                            house_recyclerview.setVisibility(View.GONE);
                            return;
                        }
                        // Looks up the owner by phone within the current property; the callbacks
                        // decide whether the house list or the not-found hint is shown.
                        HttpUtil.userByPhone(s.toString(), propertyId, new HttpCallBack() {
                            @Override
                            public void onSuccess(String json) {
                                LogUtil.printJson(TAG, "业主房屋信息", json);
                                // The response code is compared as the string "200"; any other
                                // code, or a failed request, shows the hint instead of the list.
                                if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                                    house_tipe.setVisibility(View.GONE);
                                    house_recyclerview.setVisibility(View.VISIBLE);
                                    UserInfroObj obj = JSONParser.JSON2Object(json, UserInfroObj.class);
                                    // Prefills the owner name with the account nickname; selecting
                                    // a house later replaces it with that house's registered real
                                    // name.
                                    new_baoxiu_name.setText(obj.getObject().getNickName());
                                    houseAdapter.setNewData(obj.getObject().getHouseCertificationList());
                                    // The item listener is reattached after each successful
                                    // lookup, so it always captures the latest response obj for
                                    // selectUserInfroObj.
                                    houseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                                        List list = adapter.getData();
                                        selectHous = null;
                                        selectUserInfroObj = null;
                                        UserInfroObj.ObjectBean.HouseCertificationListBean bean;
                                        // Single selection: the tapped house flips its flag and
                                        // every other house is cleared. Example: with house 1
                                        // selected, tapping house 1 again leaves none selected,
                                        // and selectHous stays null because of the reset just
                                        // above.
                                        for (Object o : list
                                        ) {
                                            bean = (UserInfroObj.ObjectBean.HouseCertificationListBean) o;
                                            if (o == list.get(position)) {
                                                bean.setSelect(!bean.isSelect());
                                            } else {
                                                bean.setSelect(false);
                                            }
                                        }
                                        adapter.notifyDataSetChanged();
                                        // Only a house that ends up selected is stored, along with
                                        // its building id for the quote table and its real name
                                        // for the owner name field.
                                        if (((UserInfroObj.ObjectBean.HouseCertificationListBean) list.get(position)).isSelect()) {
                                            selectHous = (UserInfroObj.ObjectBean.HouseCertificationListBean) list.get(position);
                                            selectUserInfroObj = obj;
                                            getBuildingId = ((UserInfroObj.ObjectBean.HouseCertificationListBean) list.get(position)).getBuildingId();
                                            new_baoxiu_name.setText(((UserInfroObj.ObjectBean.HouseCertificationListBean) list.get(position)).getRealName());
                                        }
                                        Log.d(TAG, "onItemClick: " + String.valueOf(selectHous));
                                    });
                                } else {
                                    // Non-200 code: hide the list and show the not-found hint,
                                    // leaving selectHous as it was before this lookup.
                                    house_tipe.setVisibility(View.VISIBLE);
                                    house_recyclerview.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFailure(String json) {
                                house_tipe.setVisibility(View.VISIBLE);
                                house_recyclerview.setVisibility(View.GONE);
                            }
                        });
                    } else {
                        selectHous = null;
                        selectUserInfroObj = null;
                        house_tipe.setVisibility(View.GONE);
                        house_recyclerview.setVisibility(View.GONE);
                    }
                }
            });
            // Opens the repair quote table, which needs the building of the selected house.
            new_baoxiu_jiage.setOnClickListener(this);
        } else if ("创建任务".equals(mTitle)) {
            task_new_baoxiu.setVisibility(View.GONE);
            task_new_renwu.setVisibility(View.VISIBLE);
            task_new_shebei.setVisibility(View.GONE);
            //绑定点击事件
            task_new_jinji_renwu.setOnClickListener(this);
            task_new_renwu_tv.setOnClickListener(this);
            task_new_ok_renwu.setOnClickListener(onMultiClickListener);
            rl_add_images_renwu.setAdapter(merchantPhotoAdapter);
            rl_add_images_renwu.setOnItemClickListener(this);
            ll_repairtime_rcrw.setOnClickListener(this);

            task_new_input_ev_renwu.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = "可输入 " + s.length() + "/200字";
                    inputTipe_renwu.setText(text);
                }
            });

        } else if ("新增设备".equals(mTitle)) {
            task_new_baoxiu.setVisibility(View.GONE);
            task_new_renwu.setVisibility(View.GONE);
            task_new_shebei.setVisibility(View.VISIBLE);
            //绑定事件
            shebei_leixing.setOnClickListener(onClickListener);
            shebei_importat.setOnClickListener(onClickListener);
            shebei_suozaidi.setOnClickListener(onClickListener);
            shebei_house.setOnClickListener(onClickListener);
            shebei_baoxiu_start.setOnClickListener(onClickListener);
            shebei_baoxiu_time.setOnClickListener(onClickListener);
            shebei_date_start.setOnClickListener(onClickListener);
            shebei_date_end.setOnClickListener(onClickListener);
            task_new_ok_shebei.setOnClickListener(onMultiClickListener);
            rl_add_images_shebei.setAdapter(merchantPhotoAdapter);
            rl_add_images_shebei.setOnItemClickListener(this);
            // Starts in house-picker mode, so the house selection is the location required by
            // default.
            fast.setSelected(true);
            shoudong.setSelected(false);
            fast.setOnClickListener(this);
            shoudong.setOnClickListener(this);

        }

        // Cached user record; every submit path checks it for null and does nothing when it is
        // missing.
        userLocalObj = ConstantParser.getUserLocalObj();
    }

    /**
     * Reached again when returning from TaskNewPaidanActivity, which the 派单 paths start without
     * closing this screen.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Clears the submit guard so the user can submit again after coming back from the hand-off
        // screen.
        isSend = false;
    }

    /**
     * Only delegates to workFragmentHttp; the permission flags and button labels are set in its
     * callback.
     */
    private void MakePermission() {
        /**
         * 派单权限
         */
        workFragmentHttp();
    }

    /**
     * Loads the workbench menu tree for the current job and property and derives two dispatch
     * permissions from it. The first menu node's child list is scanned for "work_repairservice"
     * and "work_dailytask"; each has a child whose code ends in "_dispatch", and a non-zero
     * permission on that child sets the matching flag. When an entry is missing, its flag keeps
     * its previous value, which starts as false.
     */
    private void workFragmentHttp() {
        // The loading dialog blocks the screen until the permission response arrives; both
        // callbacks close it.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.loadGongzuotai02(
                2,
                ConstantParser.getUserLocalObj().getJobId(),
                Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId()),new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        LogUtil.printJson(TAG, "工作台权限", result);
                        gongZuoTaiObj = JSONParser.JSON2Object(result, GongZuoTaiObj02.class);

                        // Assumes at least one menu node: get(0) on an empty node list throws
                        // IndexOutOfBoundsException inside the callback.
                        List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> mList = gongZuoTaiObj.getObject().getMenuNodes().get(0).getMenuChildList();
                        int size = mList.size();
                        for (int i = 0; i < size; i++) {
                            /**
                             * 维修服务成员对应的权限
                             */
                            if (mList.get(i).getCode().equals("work_repairservice")) {
                                for (int j = 0; j < mList.get(i).getMenuChildList().size(); j++) {
                                    if (mList.get(i).getMenuChildList().get(j).getCode().equals("work_repairservice_dispatch")) {
                                        if (mList.get(i).getMenuChildList().get(j).getPermission() != 0) {
                                            //有权限
                                            isOrNoPermission = true;
                                        } else {
                                            //无权限
                                            isOrNoPermission = false;
                                        }
                                    }
                                }
                            }
                            /**
                             * 日常任务成员邓对应的权限
                             */
                            if (mList.get(i).getCode().equals("work_dailytask")) {
                                for (int j = 0; j < mList.get(i).getMenuChildList().size(); j++) {
                                    if (mList.get(i).getMenuChildList().get(j).getCode().equals("work_dailytask_dispatch")) {
                                        if (mList.get(i).getMenuChildList().get(j).getPermission() != 0) {
                                            //有权限
                                            isWorkDailytaskDispatch = true;
                                        } else {
                                            //无权限
                                            isWorkDailytaskDispatch = false;
                                        }
                                    }
                                }
                            }
                        }
                        // The label text doubles as the mode switch: creatBaoxiu compares it with
                        // 提交 and 派单, and the work-time row is only shown when dispatch is allowed.
                        if (isOrNoPermission) {
                            task_new_ok.setText("派单");
                            ll_repairtime.setVisibility(View.VISIBLE);
                        } else {
                            task_new_ok.setText("提交");
                            ll_repairtime.setVisibility(View.GONE);
                        }
                        // Same rule for the task form; its row uses et_time02 and tv_repairtime02.
                        if (isWorkDailytaskDispatch) {
                            task_new_ok_renwu.setText("派单");
                            ll_repairtime_rcrw.setVisibility(View.VISIBLE);
                        } else {
                            task_new_ok_renwu.setText("提交");
                            ll_repairtime_rcrw.setVisibility(View.GONE);
                        }
                    }

                    // On failure both flags stay false and the labels keep whatever text the
                    // layout gave them.
                    @Override
                    public void onFailure(String result) {
                        LoadingDialogUtils.closeLoadingDialog();

                    }
                });

    }

    /**
     * Handles the views bound with this: back, the repair, urgency and task-type pickers, the two
     * work-time unit pickers, the quote table, and the equipment location mode switch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes the current screen through the shared ActivityTaskManeger rather than calling
            // finish directly.
            case R.id.tool_back:
                ActivityTaskManeger.getInstance().closeActivity();
                break;
            // The repair-type list is fetched on every tap using the current typeCode, so the list
            // follows the owner checkbox.
            case R.id.task_new_baoxiu_tv:
                HttpUtil.taskNewBaoxiuType(typeCode, new HttpCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        LogUtil.printJson(TAG, "选择紧急程度", json);
                        if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                            RepairTypeObj repairTypeObj = JSONParser.JSON2Object(json, RepairTypeObj.class);
                            taskSelectDialog = new TaskSelectDialog(TaskNewActivity.this, R.style.Dialog_Msg_two);
                            taskSelectDialog.setTitle("选择报修类型");
                            taskSelectDialog.setRepairTypeList(repairTypeObj.getRows());
                            // Preselects the row whose name matches the field's current text.
                            taskSelectDialog.setSelectTitle(task_new_baoxiu_tv.getText().toString());
                            taskSelectDialog.show();
                            taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(boolean isOk, String selectTitle) {
                                    task_new_baoxiu_tv.setText(selectTitle);
                                    // Maps the chosen name back to its row by name; if two rows
                                    // share a name the last one wins, and if none match the
                                    // previous selection stays.
                                    for (RepairTypeObj.RowsBean bean : repairTypeObj.getRows()) {
                                        if (bean.getName().equals(selectTitle)) {
                                            selectRepairType = bean;
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String json) {
                        LogUtil.printJson(TAG, "网络错误", null);
                        showToast("加载失败，请重试");
                    }
                });

                break;
            // Switches the equipment location to house-picker mode: the house field is shown and
            // the typed-address field hidden.
            case R.id.fast:
                fast.setSelected(true);
                shoudong.setSelected(false);
                shebei_house.setVisibility(View.VISIBLE);
                shebei_suozaidi.setVisibility(View.GONE);
                break;
            // The work-time units are built locally, not fetched: 分钟, 小时 and 天, in that order,
            // each as a name-only row.
            case R.id.ll_repairtime:
                List<RepairTypeObj.RowsBean> list2 = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    RepairTypeObj.RowsBean type = new RepairTypeObj.RowsBean();
                    if (i == 0) {
                        type.setName("分钟");
                    } else if (i == 1) {
                        type.setName("小时");
                    } else {
                        type.setName("天");
                    }

                    list2.add(type);
                }
                taskSelectDialog = new TaskSelectDialog(this, R.style.Dialog_Msg_two);
                taskSelectDialog.setTitle("选择工时单位");
                taskSelectDialog.setRepairTypeList(list2);
                taskSelectDialog.setSelectTitle(task_new_baoxiu_tv.getText().toString());
                taskSelectDialog.show();
                taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isOk, String name) {
                        // Stores the unit shared by both forms and shows it next to the repair
                        // form's time field.
                        danwei = name;
                        tv_repairtime.setText(name);
                    }
                });
                break;
            // Same unit picker for the task form; it writes the same danwei field but its own
            // label.
            case R.id.ll_repairtime_rcrw:
                List<RepairTypeObj.RowsBean> list3 = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    RepairTypeObj.RowsBean type = new RepairTypeObj.RowsBean();
                    if (i == 0) {
                        type.setName("分钟");
                    } else if (i == 1) {
                        type.setName("小时");
                    } else {
                        type.setName("天");
                    }

                    list3.add(type);
                }
                taskSelectDialog = new TaskSelectDialog(this, R.style.Dialog_Msg_two);
                taskSelectDialog.setTitle("选择工时单位");
                taskSelectDialog.setRepairTypeList(list3);
                taskSelectDialog.setSelectTitle(task_new_baoxiu_tv.getText().toString());
                taskSelectDialog.show();
                taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(boolean isOk, String name) {
                        danwei = name;
                        tv_repairtime02.setText(name);
                    }
                });
                break;
            // The quote table is scoped to one building, so a house must first be picked through
            // the phone lookup.
            case R.id.new_baoxiu_jiage:
                {
                    // 需先通过联系号码选中房屋，才能查看维修报价表
                    if (getBuildingId == -1) {
                        showToast("请先填写联系号码，选择房屋");
                        break;
                    }
                    // TaskHelpActivity gets the table title and the building id of the selected
                    // house.
                    Intent intent = new Intent(this, TaskHelpActivity.class);
                    intent.putExtra("title", "维修报价表");
                    intent.putExtra("buildingId", getBuildingId);
                    startActivity(intent);
                    break;
                }
            // Switches the equipment location to typed-address mode, the opposite of the fast
            // case.
            case R.id.shoudong:
                fast.setSelected(false);
                shoudong.setSelected(true);
                shebei_house.setVisibility(View.GONE);
                shebei_suozaidi.setVisibility(View.VISIBLE);
                break;

            // Urgency levels come from the dictionary code "JJCDLX"; the chosen row is stored in
            // selectUrgentType, whose number is sent on every repair and task path.
            case R.id.task_new_jinji:
                HttpUtil.taskNewBaoxiuType("JJCDLX", new HttpCallBack() {

                    @Override
                    public void onSuccess(String json) {
                        LogUtil.printJson(TAG, "选择紧急程度", json);
                        if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                            RepairTypeObj repairTypeObj = JSONParser.JSON2Object(json, RepairTypeObj.class);
                            taskSelectDialog = new TaskSelectDialog(TaskNewActivity.this, R.style.Dialog_Msg_two);
                            taskSelectDialog.setTitle("选择紧急程度");
                            taskSelectDialog.setRepairTypeList(repairTypeObj.getRows());
                            taskSelectDialog.setSelectTitle(task_new_jinji.getText().toString());
                            taskSelectDialog.show();
                            taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(boolean isOk, String selectTitle) {
                                    task_new_jinji.setText(selectTitle);
                                    for (RepairTypeObj.RowsBean bean : repairTypeObj.getRows()) {
                                        if (bean.getName().equals(selectTitle)) {
                                            selectUrgentType = bean;
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String json) {
                        LogUtil.printJson(TAG, "网络错误", null);
                        showToast("加载失败，请重试");
                    }
                });
                break;
            // Urgency picker for the task form; it shares the "JJCDLX" list and selectUrgentType
            // with the repair form.
            case R.id.task_new_jinji_renwu:
                HttpUtil.taskNewBaoxiuType("JJCDLX", new HttpCallBack() {

                    @Override
                    public void onSuccess(String json) {
                        LogUtil.printJson(TAG, "选择紧急程度", json);
                        if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                            RepairTypeObj repairTypeObj = JSONParser.JSON2Object(json, RepairTypeObj.class);
                            taskSelectDialog = new TaskSelectDialog(TaskNewActivity.this, R.style.Dialog_Msg_two);
                            taskSelectDialog.setTitle("选择紧急程度");
                            taskSelectDialog.setRepairTypeList(repairTypeObj.getRows());
                            taskSelectDialog.setSelectTitle(task_new_jinji_renwu.getText().toString());
                            taskSelectDialog.show();
                            taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(boolean isOk, String selectTitle) {
                                    task_new_jinji_renwu.setText(selectTitle);
                                    for (RepairTypeObj.RowsBean bean : repairTypeObj.getRows()) {
                                        if (bean.getName().equals(selectTitle)) {
                                            selectUrgentType = bean;
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String json) {
                        LogUtil.printJson(TAG, "网络错误", null);
                        showToast("加载失败，请重试");
                    }
                });
                break;
            // Task types are loaded per property; the chosen row is stored in selectRepairType,
            // and the task submit sends its id as the category.
            case R.id.task_new_renwu_tv:
                HttpUtil.taskNewType(propertyId, new HttpCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        LogUtil.printJson(TAG, "选择任务类型", json);
                        if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                            RepairTypeObj repairTypeObj = JSONParser.JSON2Object(json, RepairTypeObj.class);
                            taskSelectDialog = new TaskSelectDialog(TaskNewActivity.this, R.style.Dialog_Msg_two);
                            taskSelectDialog.setTitle("选择任务类型");
                            taskSelectDialog.setRepairTypeList(repairTypeObj.getRows());
                            taskSelectDialog.setSelectTitle(task_new_renwu_tv.getText().toString());
                            taskSelectDialog.show();
                            taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(boolean isOk, String selectTitle) {
                                    task_new_renwu_tv.setText(selectTitle);
                                    for (RepairTypeObj.RowsBean bean : repairTypeObj.getRows()) {
                                        if (bean.getName().equals(selectTitle)) {
                                            selectRepairType = bean;
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String json) {
                        LogUtil.showError();
                        showToast("加载失败，请重试");
                    }
                });
                break;
        }
    }

    /**
     * Click handler for the equipment form's pickers, date fields and house picker, kept apart
     * from onClick.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shebei_leixing:
                    // Equipment types are loaded per property; the chosen row's id is sent by
                    // CreatNewShebei.
                    HttpUtil.taskNewShebeiType(propertyId, new HttpCallBack() {
                        @Override
                        public void onSuccess(String json) {
                            LogUtil.printJson(TAG, "选择设备类型", json);
                            RepairTypeObj repairTypeObj = JSONParser.JSON2Object(json, RepairTypeObj.class);
                            taskSelectDialog = new TaskSelectDialog(TaskNewActivity.this, R.style.Dialog_Msg_two);
                            taskSelectDialog.setTitle("选择设备类型");
                            taskSelectDialog.setRepairTypeList(repairTypeObj.getRows());
                            taskSelectDialog.setSelectTitle(shebei_leixing.getText().toString());
                            taskSelectDialog.show();
                            taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(boolean isOk, String selectTitle) {
                                    shebei_leixing.setText(selectTitle);
                                    for (RepairTypeObj.RowsBean bean : repairTypeObj.getRows()) {
                                        if (bean.getName().equals(selectTitle)) {
                                            selectShebeiType = bean;
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(String json) {
                            LogUtil.showError();
                            showToast("加载失败，请重试");
                        }
                    });
                    break;
                // Importance levels come from the dictionary code "SBDJLX"; CreatNewShebei sends
                // the chosen row's number.
                case R.id.shebei_importat:
                    HttpUtil.taskNewBaoxiuType("SBDJLX", new HttpCallBack() {
                        @Override
                        public void onSuccess(String json) {
                            LogUtil.printJson(TAG, "选择紧急程度", json);
                            if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                                RepairTypeObj repairTypeObj = JSONParser.JSON2Object(json, RepairTypeObj.class);
                                taskSelectDialog = new TaskSelectDialog(TaskNewActivity.this, R.style.Dialog_Msg_two);
                                taskSelectDialog.setTitle("选择重要等级");
                                taskSelectDialog.setRepairTypeList(repairTypeObj.getRows());
                                taskSelectDialog.setSelectTitle(shebei_importat.getText().toString());
                                taskSelectDialog.show();
                                taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                                    @Override
                                    public void onClick(boolean isOk, String selectTitle) {
                                        shebei_importat.setText(selectTitle);
                                        for (RepairTypeObj.RowsBean bean : repairTypeObj.getRows()) {
                                            if (bean.getName().equals(selectTitle)) {
                                                selectImportantType = bean;
                                            }
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(String json) {
                            LogUtil.printJson(TAG, "网络错误", null);
                            showToast("加载失败，请重试");
                        }
                    });
                    break;
                // The production date drives the warranty end date, so its picker callback also
                // updates the end date when a warranty length is set.
                case R.id.shebei_baoxiu_start:
                    // 弹出自定义日期选择器
                    showDatePicker((TextView) v, "选择生产日期");

                    break;
                // The warranty end date is computed from the production date, so the length dialog
                // is refused until start_times is positive.
                case R.id.shebei_baoxiu_time:
                    if (start_times <= 0) {
                        showToast("请先选择生产日期");
                        return;
                    }

                    BaoxiuDialog baoxiuDialog = new BaoxiuDialog(mActivity, R.style.Dialog_Msg_two, new BaoxiuDialog.BaoxiuDialogListener() {
                        @Override
                        public void onItemClick(String danwei, int time) {
                            time_danwei = danwei;
                            time_baoxiu = time;
                            // Builds the length label: a year unit is shown bare, any other unit
                            // gets the 个 measure word. Example: 3 with 月 gives "3 个月", 2 with 年
                            // gives "2 年".
                            shebei_baoxiu_time.setText(time_baoxiu + " " + ("年".equals(time_danwei) ? time_danwei : "个" + time_danwei));
                            // End date is computed by DateUtil.dateFormat from the production
                            // timestamp, the count, and whether the unit is years.
                            shebei_baoxiu_end.setText(DateUtil.dateFormat(start_times, time_baoxiu, "年".equals(time_danwei)));
                        }
                    });

                    baoxiuDialog.show();
                    break;
                case R.id.shebei_date_start:
                    showDatePicker((TextView) v, "选择启用日期");
                    break;
                case R.id.shebei_date_end:
                    showDatePicker((TextView) v, "选择入账日期");
                    break;
                // Opens the house picker; the building, floor and house come back in
                // onActivityResult under REQUEST_CODE_HOUSE.
                case R.id.shebei_house:
                    Intent intent = new Intent(mActivity, MyHouseActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_HOUSE);
                    break;
            }

        }
    };

    /**
     * Shows a day-only date picker for one text field, limited from a fixed start date up to the
     * current moment. The title doubles as a key: only the production-date picker updates
     * start_times and recomputes the warranty end date, so changing the production date after
     * choosing a warranty length keeps the end date consistent.
     */
    private void showDatePicker(TextView view, String title) {
        // 通过时间戳初始化日期，毫秒级别
        long beginTimestamp = DateFormatUtils.str2Long("1996-09-26", false);
        // The upper bound is now, so none of these dates can be in the future.
        long endTimestamp = System.currentTimeMillis();
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Writes the chosen date as text without time of day; CreatNewShebei later reads
                // these texts back and converts them.
                view.setText(DateFormatUtils.long2Str(timestamp, false));
                if ("选择生产日期".equals(title)) {
                    start_times = timestamp;
                    // Recomputes the end date only when a warranty unit and a positive length are
                    // already known.
                    if (!TextUtils.isEmpty(time_danwei) && time_baoxiu > 0) {
                        shebei_baoxiu_time.setText(time_baoxiu + " " + ("年".equals(time_danwei) ? time_danwei : "个" + time_danwei));
                        shebei_baoxiu_end.setText(DateUtil.dateFormat(start_times, time_baoxiu, "年".equals(time_danwei)));
                    }
                }

            }
        }, beginTimestamp, endTimestamp, title);
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 不允许滚动动画
        mDatePicker.setCanShowAnim(false);
        // 显示日期控件
        mDatePicker.show(TextUtils.isEmpty(view.getText().toString()) ? DateFormatUtils.long2Str(endTimestamp, false) : view.getText().toString());
    }

    /**
     * Validates the equipment form in a fixed order, toasting the first missing item and
     * returning, then converts the dates and posts the record. The location is sent either as
     * house ids or as a typed address, never both. isSend is set before the request and cleared on
     * a non-200 code or failure; a 200 closes the screen.
     */
    private void CreatNewShebei() {
        if (TextUtils.isEmpty(shebei_name.getText().toString())) {
            showToast("请填写设备名称");
            return;
        }

        // At least one photo is required; files is null until the first photo is added.
        if (files == null || files.size() <= 0) {
            showToast("请添加照片");
            return;
        }
        if (selectShebeiType == null) {
            showToast("请选择设备类型");
            return;
        }

        if (selectImportantType == null) {
            showToast("请选择设备重要程度");
            return;
        }


        // In typed-address mode the address text is required; in house-picker mode a house label
        // is required instead.
        if (!fast.isSelected() && TextUtils.isEmpty(shebei_suozaidi.getText().toString())) {
            showToast("请输入设备所在地址");
            return;
        }

        if (fast.isSelected() && TextUtils.isEmpty(shebei_house.getText().toString())) {
            showToast("请选择设备所在地址");
            return;
        }

        // The phone must be non-blank and pass StringUtils.isMobileNO.
        if (shebei_phone.getText().toString().trim().equals("")) {
            showToast("请输入保修电话");
            return;
        } else {
            if (!StringUtils.isMobileNO(shebei_phone.getText().toString())) {
                showToast("请输入正确的手机号");
                selectHous = null;
                selectUserInfroObj = null;
                house_tipe.setVisibility(View.GONE);
                house_recyclerview.setVisibility(View.GONE);
                return;
            }
        }

        if (TextUtils.isEmpty(shebei_gongyingshang.getText().toString())) {
            showToast("请填写供应商");
            return;
        }

        if (TextUtils.isEmpty(shebei_pingpai.getText().toString())) {
            showToast("请填写设备品牌");
            return;
        }

        if (TextUtils.isEmpty(shebei_xinghao.getText().toString())) {
            showToast("请选填写设备型号");
            return;
        }

        if (TextUtils.isEmpty(shebei_changshang.getText().toString())) {
            showToast("请选填写设备厂商");
            return;
        }

        if (TextUtils.isEmpty(shebei_chandi.getText().toString())) {
            showToast("请选填写设备产地");
            return;
        }

        if (TextUtils.isEmpty(shebei_bianhao.getText().toString())) {
            showToast("请选填写出厂编号");
            return;
        }
        if (TextUtils.isEmpty(shebei_baoxiu_start.getText().toString())) {
            showToast("请选择生产日期");
            return;
        }
        if (TextUtils.isEmpty(shebei_baoxiu_time.getText().toString())) {
            showToast("请选择保修时长");
            return;
        }
        if (TextUtils.isEmpty(shebei_date_start.getText().toString())) {
            showToast("请选择启用日期");
            return;
        }
        if (TextUtils.isEmpty(shebei_date_end.getText().toString())) {
            showToast("请选择入账日期");
            return;
        }

        if (TextUtils.isEmpty(shebei_danwei.getText().toString())) {
            showToast("请选填写保修单位");
            return;
        }

        if (TextUtils.isEmpty(shebei_fuzeren.getText().toString())) {
            showToast("请选填写负责人");
            return;
        }

        // With no cached user the method returns without any message or request.
        if (userLocalObj != null) {
            // Each date field is converted by DateFormatUtils.getDateString; an empty field
            // becomes null, though the checks above already require all of them except the end
            // date.
            String baoxiu_start = !TextUtils.isEmpty(shebei_baoxiu_start.getText().toString()) ? DateFormatUtils.getDateString(shebei_baoxiu_start.getText().toString()) : null;
            String baoxiu_end = !TextUtils.isEmpty(shebei_baoxiu_end.getText().toString()) ? DateFormatUtils.getDateString(shebei_baoxiu_end.getText().toString()) : null;
            String date_start = !TextUtils.isEmpty(shebei_date_start.getText().toString()) ? DateFormatUtils.getDateString(shebei_date_start.getText().toString()) : null;
            String date_end = !TextUtils.isEmpty(shebei_date_end.getText().toString()) ? DateFormatUtils.getDateString(shebei_date_end.getText().toString()) : null;
            // Clears the location of the mode not in use: house mode empties the typed address,
            // typed-address mode zeroes the building, floor and house ids.
            if (fast.isSelected()) {
                shebei_suozaidi.setText("");
            } else {
                buildingId = 0;
                floor = 0;
                housingId = 0;
            }


            isSend = true;
            LoadingDialogUtils.createLoadingDialog(this).show();
            // Property id comes from the cached user record, the creator's user id from
            // ConstantParser; the warranty count and unit are the raw BaoxiuDialog values.
            HttpUtil.taskNewShebei(Integer.valueOf(userLocalObj.getPropertyId()), shebei_name.getText().toString(), files, selectShebeiType.getId(), selectImportantType.getNumber(), buildingId, floor, housingId, shebei_suozaidi.getText().toString(), shebei_gongyingshang.getText().toString(), shebei_pingpai.getText().toString(), shebei_xinghao.getText().toString(), shebei_changshang.getText().toString(), shebei_chandi.getText().toString(), shebei_bianhao.getText().toString(), baoxiu_start, time_baoxiu, time_danwei, baoxiu_end, shebei_remark.getText().toString(), date_start, date_end, shebei_danwei.getText().toString(), shebei_phone.getText().toString(), shebei_fuzeren.getText().toString(), Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), new HttpCallBack() {
                @Override
                public void onSuccess(String json) {
                    LoadingDialogUtils.closeLoadingDialog();
                    LogUtil.printJson(TAG, "新增设备", json);
                    // The server's message is shown whatever the code; only code "200" closes the
                    // screen.
                    showToast(JSONParser.getStringFromJsonString("msg", json));
                    if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                        ActivityTaskManeger.getInstance().closeActivity();
                    } else {
                        isSend = false;
                    }
                }

                @Override
                public void onFailure(String json) {
                    LoadingDialogUtils.closeLoadingDialog();
                    isSend = false;
                }
            });
        }
    }

    /**
     * Validates and submits the repair form in one of two branches chosen by typeCode. The
     * "GGWXLX" branch needs no owner, while the other branch needs owner name, phone and a
     * selected house. In each branch the confirm label decides between posting now (提交) and
     * handing the data to TaskNewPaidanActivity (派单) with the suggested time.
     */
    private void creatBaoxiu() {
        if ("GGWXLX".equals(typeCode)) {
            if (selectUrgentType == null) {
                showToast("请选择紧急程度");
                return;
            }
            if (selectRepairType == null) {
                showToast("请选择报修类型");
                return;
            }
            if (TextUtils.isEmpty(task_new_input_ev.getText().toString())) {
                showToast("请填写报修描述");
                return;
            }

            if (files == null || files.size() <= 0) {
                showToast("请添加照片");
                return;
            }
            // The label comparison relies on workFragmentHttp having set 提交 or 派单; any other label
            // text matches neither branch and nothing happens.
            if (task_new_ok.getText().equals("提交")) {
                if (userLocalObj != null) {
                    LoadingDialogUtils.createLoadingDialog(this).show();
                    // Direct post with the logged-in user's id and property, the repair type and
                    // urgency numbers, the description and the photo files.
                    HttpUtil.taskNewBaoxiu(Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), Integer.valueOf(userLocalObj.getPropertyId()), selectRepairType.getNumber(),
                            selectUrgentType.getNumber(), task_new_input_ev.getText().toString(), files, new HttpCallBack() {
                                @Override
                                public void onSuccess(String json) {
                                    LoadingDialogUtils.closeLoadingDialog();
                                    LogUtil.printJson(TAG, "新建报修", json);
                                    // Only code "200" shows success and closes; other codes leave
                                    // the form open with no message.
                                    if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                                        showToast("新建成功");
                                        ActivityTaskManeger.getInstance().closeActivity();
                                    }
                                }

                                @Override
                                public void onFailure(String json) {
                                    LoadingDialogUtils.closeLoadingDialog();
                                }
                            });
                }
            } else if (task_new_ok.getText().equals("派单")) {
                //先判断输入时间是否规范
                if (et_time.getText().toString().trim().equals("")) {
                    showToast("请输入建议工时");
                    return;
                } else {
                    // The guard stays set after the hand-off; onStart clears it when the user
                    // comes back.
                    isSend = true;
                    // Joins amount and unit into one string, e.g. "30" and 分钟 give "30分钟".
                    String repairTime = et_time.getText().toString().trim() + danwei;
                    Intent intent2 = new Intent(mActivity, TaskNewPaidanActivity.class);
                    intent2.putExtra("selectRepairType", selectRepairType.getNumber());
                    intent2.putExtra("urgentType", selectUrgentType.getNumber());
                    intent2.putExtra("userRemark", task_new_input_ev.getText().toString());
                    Bundle bundle = new Bundle();
                    // Photo files go through a Bundle as a Serializable ArrayList so
                    // TaskNewPaidanActivity receives the same list.
                    bundle.putSerializable("flist", files);
                    intent2.putExtras(bundle);
                    // Without a selected house this branch passes -1 as the house id.
                    intent2.putExtra("houseId", -1);
                    intent2.putExtra("repairTime", "" + repairTime);
                    intent2.putExtra("typeCode", typeCode);
                    startActivity(intent2);
                }
            }
        } else {

            if (TextUtils.isEmpty(new_baoxiu_name.getText().toString())) {
                showToast("请填写业主的姓名");
                return;
            }

            if (TextUtils.isEmpty(new_baoxiu_phone.getText().toString())) {
                showToast("请填写业主的电话");
                return;
            }

            // The house must be selected in the lookup list; a typed name and phone alone are not
            // enough.
            if (selectHous == null) {
                showToast("请输入正确的业主信息");
                return;
            }

            if (selectUrgentType == null) {
                showToast("请选择紧急程度");
                return;
            }
            if (selectRepairType == null) {
                showToast("请选择报修类型");
                return;
            }
            if (TextUtils.isEmpty(task_new_input_ev.getText().toString())) {
                showToast("请填写报修描述");
                return;
            }

            if (files == null || files.size() <= 0) {
                showToast("请添加照片");
                return;
            }


            // In this branch any label other than 派单 takes the direct-post path.
            if (task_new_ok.getText().equals("派单")) {
                //先判断输入时间是否规范
                if (et_time.getText().toString().trim().equals("")) {
                    showToast("请输入建议工时");
                    return;
                } else {
                    isSend = true;
                    String repairTime = et_time.getText().toString().trim() + danwei;
                    Intent intent2 = new Intent(mActivity, TaskNewPaidanActivity.class);
                    intent2.putExtra("selectRepairType", selectRepairType.getNumber());
                    intent2.putExtra("urgentType", selectUrgentType.getNumber());
                    intent2.putExtra("userRemark", task_new_input_ev.getText().toString());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("flist", files);
                    intent2.putExtras(bundle);
                    // Passes the selected house's id instead of -1, since this branch requires
                    // one.
                    intent2.putExtra("houseId", selectHous.getHouseId());
                    intent2.putExtra("repairTime", "" + repairTime);
                    intent2.putExtra("typeCode", typeCode);
                    startActivity(intent2);
                }
            } else {
                if (userLocalObj != null) {
                    isSend = true;
                    LoadingDialogUtils.createLoadingDialog(this).show();
                    // Direct post on behalf of the owner, using the user id from the lookup
                    // response and the selected house id.
                    HttpUtil.taskNewBaoxiu(Integer.valueOf(userLocalObj.getPropertyId()), selectRepairType.getNumber(),
                            selectUrgentType.getNumber(), task_new_input_ev.getText().toString(), files, selectUserInfroObj.getObject().getUserId(), selectHous.getHouseId(), new HttpCallBack() {
                                @Override
                                public void onSuccess(String json) {
                                    LoadingDialogUtils.closeLoadingDialog();
                                    LogUtil.printJson(TAG, "新建报修", json);
                                    if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                                        showToast("新建成功");
                                        ActivityTaskManeger.getInstance().closeActivity();
                                    } else {
                                        isSend = false;
                                    }
                                }

                                @Override
                                public void onFailure(String json) {
                                    LoadingDialogUtils.closeLoadingDialog();
                                    isSend = false;
                                }
                            });
                }
            }
        }
    }

    /**
     * Closes any loading dialog still showing so it does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingDialogUtils.closeLoadingDialog();
    }

    /**
     * Handles the confirm buttons and the title action; every click is dropped while isSend is
     * set, so a pending request or hand-off cannot be started twice.
     */
    private OnMultiClickListener onMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View view) {
            if (isSend) {
                return;
            }
            switch (view.getId()) {
                case R.id.tool_title_next:
                    // The title action opens the preview when labelled 预览 and submits the
                    // equipment form when labelled 提交; any other label does nothing.
                    if ("预览".equals(nextTitle)) {
                        startAty(TaskPreviewActivity.class);
                    } else if ("提交".equals(nextTitle)) {
                        CreatNewShebei();
                    }
                    break;
                case R.id.task_new_ok:
                    creatBaoxiu();
                    break;

                // Task form: checks type, urgency, description and photos, then hands off or posts
                // depending on the label, in the same way as creatBaoxiu.
                case R.id.task_new_ok_renwu:
                    {
                        if (selectRepairType == null) {
                            showToast("请选择任务类型");
                            return;
                        }
                        if (selectUrgentType == null) {
                            showToast("请选择紧急程度");
                            return;
                        }
                        if (TextUtils.isEmpty(task_new_input_ev_renwu.getText().toString())) {
                            showToast("请填写报修描述");
                            return;
                        }

                        if (files == null || files.size() <= 0) {
                            showToast("请添加照片");
                            return;
                        }

                        if (task_new_ok_renwu.getText().equals("派单")) {
                            //先判断输入时间是否规范
                            if (et_time02.getText().toString().trim().equals("")) {
                                showToast("请输入建议工时");
                                return;
                            } else {
                                isSend = true;
                                String repairTime = et_time02.getText().toString().trim() + danwei;
                                Intent intent = new Intent(mActivity, TaskNewPaidanActivity.class);
                                // The task hand-off adds the task type id as "categoryId", the
                                // task description as "remark" and an "rcrw" marker next to the
                                // same extras the repair hand-off sends.
                                intent.putExtra("categoryId", selectRepairType.getId());
                                intent.putExtra("remark", task_new_input_ev_renwu.getText().toString().trim());
                                intent.putExtra("selectRepairType", selectRepairType.getNumber());
                                intent.putExtra("urgentType", selectUrgentType.getNumber());
                                intent.putExtra("userRemark", task_new_input_ev.getText().toString());
                                Bundle bundle2 = new Bundle();
                                bundle2.putSerializable("flist", files);
                                intent.putExtras(bundle2);
                                intent.putExtra("houseId", -1);
                                intent.putExtra("repairTime", "" + repairTime);
                                intent.putExtra("typeCode", typeCode);
                                intent.putExtra("rcrw", "rcrw");
                                startActivity(intent);
                            }
                        } else {

                            if (userLocalObj != null) {
                                isSend = true;
                                LoadingDialogUtils.createLoadingDialog(TaskNewActivity.this).show();
                                // Direct task post with the user and property ids, the task type
                                // id, the urgency number, the description and the photos.
                                HttpUtil.taskNew(Integer.valueOf(userLocalObj.getUserId()),
                                        Integer.valueOf(userLocalObj.getPropertyId()), selectRepairType.getId(), selectUrgentType.getNumber(), task_new_input_ev_renwu.getText().toString(), files, new HttpCallBack() {
                                            @Override
                                            public void onSuccess(String json) {
                                                // On this direct path, isSend is set before the
                                                // request and cleared unless the task was created.
                                                LoadingDialogUtils.closeLoadingDialog();
                                                LogUtil.printJson(TAG, "新建任务", json);
                                                if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                                                    showToast("新建成功");
                                                    ActivityTaskManeger.getInstance().closeActivity();
                                                } else {
                                                    isSend = false;
                                                }
                                            }

                                            @Override
                                            public void onFailure(String json) {
                                                LoadingDialogUtils.closeLoadingDialog();
                                                isSend = false;
                                            }
                                        });
                            }

                        }

                        break;
                    }
                case R.id.task_new_ok_shebei:
                    CreatNewShebei();
                    break;
            }
        }
    };

    /**
     * Local image paths of the chosen photos, at most 3, in the same order as files; the adapter
     * renders from this list.
     */
    private ArrayList<String> path = new ArrayList<>();

    /**
     * Clicks on a photo grid: the last child cell opens the camera-or-album menu, any other cell
     * opens a full-screen view of the photos starting at that index.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The add cell is taken to be the last child view of the grid.
        if (position == parent.getChildCount() - 1) {  // 最后一个添加
            // Caps the set at three photos before any picker opens.
            if (path.size() == 3) {
                showToast("最多上传三张图片");
                return;
            }

            // Remaining slots limit the album selection, e.g. 1 photo already chosen leaves 2.
            selectCount = 3 - path.size();

            bottomMenuDialog = new BottomMenuDialog.Builder(mActivity).addMenu("拍摄新照片", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Camera results come back with request code 101; the file provider authority
                    // must match the one declared for the app.
                    EasyPhotos.createCamera(mActivity)
                            .setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider")
                            .start(101);
                    bottomMenuDialog.dismiss();
                }
            }).addMenu("从照片库选择", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Album results come back with request code 102 and at most selectCount
                    // photos.
                    EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider")

                            .setCount(selectCount)
                            .start(102);
                    bottomMenuDialog.dismiss();
                }
            }).create();
            bottomMenuDialog.show();
        } else {  // 查看大图
            Intent intent = new Intent(mActivity, ShowPicActivity.class);
            // Passes the whole files list, so the index here must line up with files, which path
            // and files keep aligned.
            intent.putExtra("IMG_LIST", files);
            intent.putExtra("IMG_INDEX", position);
            startActivity(intent);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the camera and 102 the album request issued in
        // onItemClick. Paths and files are appended in the same order to keep their indexes
        // aligned.
        if (RESULT_OK == resultCode && (requestCode == 101 || requestCode == 102)) {
            // EasyPhotos returns the chosen photos under this key; each path is appended to both
            // lists in the same order.
            ArrayList<Photo> resultList = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // files is created lazily on the first result, because it starts out null.
            if (files == null) {
                files = new ArrayList<>();
            }
            for (Photo photo : resultList) {
                path.add(photo.path);
                File file = new File(photo.path);
                files.add(file);
            }
            merchantPhotoAdapter.updateUi(path);
        }

        // House picker result: stores the building, floor and house, then builds the label from
        // the parts whose id or floor is positive. Example: buildingId 5, floor 3, housingId 0
        // gives the building name followed by "3层".
        if (requestCode == REQUEST_CODE_HOUSE && resultCode == RESULT_OK) {
            buildName = data.getStringExtra("buildName");
            buildingId = data.getIntExtra("buildId", 0);
            houseName = data.getStringExtra("houseName");
            housingId = data.getIntExtra("housingId", 0);
            floor = data.getIntExtra("floor", 0);
            shebei_house.setText(new StringBuilder()
                    .append(buildingId > 0 ? buildName : "")
                    .append(floor > 0 ? floor + "层" : "")
                    .append(housingId > 0 ? houseName : "")
                    .toString()
            );
        }
    }
}
