/*
 * Shows one work or repair order and lets the user act on it, with Intent extras choosing the
 * mode: complete it with photos and a solution note, send a reminder, approve it, score it, or
 * only view it. init runs initPermission, initData, getTaskDetails and initEvent in that order.
 * The permission flags from the "menuChildList" extra feed initData, which picks the visible views
 * and the bottom button's label. getTaskDetails then loads the order asynchronously, fills the
 * header, list and icons, and resets the warranty section's visibility. onClick branches on the
 * button's current text. Completing uploads the picked photos first and, once that succeeds, sends
 * one of three modify requests chosen by the "tags" extra.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.RePairsServiceTaskScoreActivity;
import com.valvavan.zhms.shyz.activity.ShowPicActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentTaskServiceAllExpentAdapter;
import com.valvavan.zhms.shyz.adapter.MerchantPhotoAdapter;
import com.valvavan.zhms.shyz.adapter.PopwindowAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.ChooseManObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.PopwindowObj;
import com.valvavan.zhms.shyz.bean.RepairTypeObj;
import com.valvavan.zhms.shyz.bean.TaskDetailsObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.VactionTwoObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.GlideEngine;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.ViewUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.BottomMenuDialog;
import com.valvavan.zhms.shyz.witget.dialog.ChooseManDialog;
import com.valvavan.zhms.shyz.witget.dialog.MaintenanceOccupyDialog;
import com.valvavan.zhms.shyz.witget.dialog.PropertyPhoneDialog;
import com.valvavan.zhms.shyz.witget.dialog.TaskSelectDialog;
import com.valvavan.zhms.shyz.witget.dialog.TaskServiceDialog;
import com.valvavan.zhms.shyz.witget.dialog.TaskServiceOrderServiceDialog;
import com.valvavan.zhms.shyz.witget.dialog.TaskServiceToushuHousDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_gezhi_task_finish_order)
public class GezhiTaskFinishOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Used as the log tag when tongguo prints the approve response.
     */
    private static final String TAG = GezhiTaskFinishOrderActivity.class.getSimpleName();

    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;

    @ViewInject(R.id.task_details_title)
    private TextView task_details_title;

    @ViewInject(R.id.task_details_date)
    private TextView task_details_date;

    @ViewInject(R.id.task_new_shebei_input_ev)
    private EditText task_new_shebei_input_ev;

    @ViewInject(R.id.task_new_shebei_inputTipe)
    private TextView task_new_shebei_inputTipe;

    /**
     * Prompt text beside the bottom button; initData sets it differently in the reminder, approve,
     * score and invalid modes.
     */
    @ViewInject(R.id.task_details_bottom_tape)
    private TextView task_details_bottom_tape;

    /**
     * The text of this button is the mode that onClick branches on: "完成", "催办", "通过" or "评分". The
     * details callback also reads it to decide whether to offer the equipment-type dialog.
     */
    @ViewInject(R.id.task_details_bottom_next)
    private TextView task_details_bottom_next;

    /**
     * Photo grid backed by path. Its last cell is the add button, and tapping any other cell opens
     * that photo (see onItemClickListener).
     */
    @ViewInject(R.id.add_images_spiritual)
    GridView add_images_spiritual;

    @ViewInject(R.id.task_details_recyclerview)
    private RecyclerView task_details_recyclerview;

    @ViewInject(R.id.iv_order_housed)
    private ImageView iv_order_housed;

    @ViewInject(R.id.iv_toushu)
    private ImageView iv_toushu;

    @ViewInject(R.id.iv_house_repair)
    private ImageView iv_house_repair;

    /**
     * cb_man and cb_fal_man mirror isOnOrTwo: cb_man checked means in warranty (isWarrantyOrder
     * 1), cb_fal_man checked means out of warranty (2).
     */
    @ViewInject(R.id.cb_man)
    private CheckBox cb_man;

    @ViewInject(R.id.cb_fal_man)
    private CheckBox cb_fal_man;

    @ViewInject(R.id.ll_man)
    private LinearLayout ll_man;

    @ViewInject(R.id.ll_fal_man)
    private LinearLayout ll_fal_man;

    @ViewInject(R.id.tv_bohui)
    private TextView tv_bohui;

    @ViewInject(R.id.fl_lines)
    private FrameLayout fl_lines;

    @ViewInject(R.id.fl_edittext)
    private FrameLayout fl_edittext;

    @ViewInject(R.id.tv_phone_show)
    private TextView tv_phone_show;

    @ViewInject(R.id.rl_get_money)
    private RelativeLayout rl_get_money;

    /**
     * The yes/no pair mirrors isgetMoneyOrNo, and setCheckBoxMoney keeps them in step with it.
     */
    @ViewInject(R.id.cb_ll_getmoney_yes)
    private CheckBox cb_ll_getmoney_yes;
    @ViewInject(R.id.cb_ll_getmoney_no)
    private CheckBox cb_ll_getmoney_no;

    @ViewInject(R.id.ll_getmoney_yes)
    private LinearLayout ll_getmoney_yes;

    @ViewInject(R.id.ll_getmoney_no)
    private LinearLayout ll_getmoney_no;

    @ViewInject(R.id.tv_booten_context)
    private TextView tv_booten_context;

    @ViewInject(R.id.rl_money_detail)
    private RelativeLayout rl_money_detail;

    @ViewInject(R.id.rl_foot)
    private RelativeLayout rl_foot;

    /**
     * Repair amount; it is only read when workRepairServiceModify builds its request.
     */
    @ViewInject(R.id.et_repairmoney)
    private EditText et_repairmoney;


    /**
     * Warranty section. Several blocks in initData set its visibility one after another, and the
     * details callback sets it again last.
     */
    @ViewInject(R.id.ll_zhibao)
    private LinearLayout ll_zhibao;

    @ViewInject(R.id.tool_title)
    private TextView tool_title;
    @ViewInject(R.id.tool_right)
    private LinearLayout tool_right;

    /**
     * Built afresh on each tap of tool_right. Tapping its content or one of its items dismisses
     * it.
     */
    private PopupWindow popupWindow;

    private BottomMenuDialog bottomMenuDialog03;
    /**
     * Number of photos the album picker may still return, 3 minus path.size(); for example, with
     * one photo already picked it is 2.
     */
    private int selectCount;
    private MerchantPhotoAdapter merchantPhotoAdapter;
    private UserLocalObj userLocalObj;

    /**
     * Non-null puts the screen in approve mode. getTaskDetails also checks it before showing the
     * warranty section.
     */
    private String heicha;
    /**
     * Read only in approve mode. tongguo compares it with "false" to decide whether to open the
     * score screen afterwards, so it must be set whenever that method runs.
     */
    private String bohui;

    private TaskSelectDialog taskSelectDialog;

    private RepairTypeObj.RowsBean selectUrgentType;
    /**
     * -1 means no urgency chosen yet. It is set together with selectUrgentType from the dialog in
     * taskNewBaoxiuType.
     */
    private int urgentType = -1;

    /**
     * Repairer id from the loaded details, passed to the complaint-history dialog. It stays 0
     * until the details arrive.
     */
    private int repairer;


    @Override
    protected void init() {
        initPermission();
        initData();
        getTaskDetails();
        initEvent();
    }

    private void initPermission() {
        // If the extra is absent, both permission flags keep their default false, which hides the
        // approve button, the reject link and the score footer.
        List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList = (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean>)
                getIntent().getSerializableExtra("menuChildList");

        int TASK_STATUS = getIntent().getIntExtra("TASK_STATUS", -1);
        if (menuChildList != null) {
            for (int i = 0; i < menuChildList.size(); i++) {
                // Entries are matched by code, and a nonzero permission grants the right. If a
                // code appears twice, the later entry wins. The "work_maintenance_grade" code
                // feeds the flag named work_repairservice_grade.
                if (menuChildList.get(i).getCode().equals("work_repairservice_audit")) {
                    if (menuChildList.get(i).getPermission() != 0) {
                        work_repairservice_audit = true;
                    } else {
                        work_repairservice_audit = false;
                    }
                } else if (menuChildList.get(i).getCode().equals("work_maintenance_grade")) {
                    if (menuChildList.get(i).getPermission() != 0) {
                        work_repairservice_grade = true;
                    } else {
                        work_repairservice_grade = false;
                    }

                }
            }
        }

    }

    /**
     * Audit right: gates the approve button's visibility and the reject link in initData.
     */
    private boolean work_repairservice_audit;
    /**
     * Grading right: gates the footer in score mode.
     */
    private boolean work_repairservice_grade;


    private String danwei = "分钟";
    /**
     * Null until the first successful details response, which is why the price-table click and the
     * popup's "房屋保修" entry check it first.
     */
    private TaskDetailsObj taskDetailsObj;


    /**
     * true means in warranty and false means out of warranty; it starts as true. The checkbox
     * listeners, the two row clicks, setCheckBoxSelected and workRepairServiceModify all share it.
     */
    private boolean isOnOrTwo = true;
    /**
     * true means charging was chosen. It only affects the request when isOnOrTwo is false.
     */
    private boolean isgetMoneyOrNo = true;

    private void initEvent() {
        // Each box's listener writes the flag when the box itself is tapped. When
        // setCheckBoxSelected changes the boxes, the listeners fire again but write the same value
        // back: for isOnOrTwo false, unchecking cb_man writes false and checking cb_fal_man also
        // writes false.
        cb_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isOnOrTwo = true;
                } else {
                    isOnOrTwo = false;
                }

            }
        });
        cb_fal_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isOnOrTwo = false;
                } else {
                    isOnOrTwo = true;
                }

            }
        });

        // files and path are parallel lists in the same order. path feeds the grid and files feeds
        // the upload and the photo viewer.
        files = new ArrayList<>();
        merchantPhotoAdapter = new MerchantPhotoAdapter(this);
        merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
            @Override
            public void onDeleteClick(int position) {
                // The guard ignores a position past the last photo. files is then rebuilt from
                // path so the two lists stay aligned: deleting index 1 from [a,b,c] leaves path
                // [a,c] and files [File(a),File(c)].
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
        add_images_spiritual.setAdapter(merchantPhotoAdapter);
        add_images_spiritual.setOnItemClickListener(onItemClickListener);

    }

    private void getTaskDetails() {

        // The stored userId must be a numeric string for parseInt. The dialogs inside call this
        // method again to refresh the screen after a change.
        HttpUtil.getTaskDetails(Integer.parseInt(ConstantParser.
                getUserLocalObj().getUserId()), getIntent().getIntExtra("TASK_ID", -1), getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_STATUS", -1), 0, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("getTaskDetails", data);
                // Only code "200" updates the screen. Any other code, or a failure, leaves the
                // views as they were.
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    taskDetailsObj = JSONParser.JSON2Object(data, TaskDetailsObj.class);
                    // The result list must hold at least one group here, because get(0) is read
                    // before anything else.
                    List<TaskDetailsObj.ObjectBean.ResultBean> resultBeanList01 = taskDetailsObj.getObject().getResult().get(0);
                    task_details_title.setText("订单号：" + taskDetailsObj.getObject().getCode());
                    task_details_date.setText(taskDetailsObj.getObject().getDate());
                    // pingfenCood and categoryId are forwarded to the score screens, and repairer
                    // to the complaint dialog. Until this point they hold "", 0 and 0.
                    pingfenCood = taskDetailsObj.getObject().getTaskCood();
                    categoryId = taskDetailsObj.getObject().getCategoryId();
                    repairer = taskDetailsObj.getObject().getRepairer();
                    // This runs after initData, so it overrides the warranty section visibility
                    // chosen there. The section shows only when repairType is 1 and the screen is
                    // not in approval, read-only, tags, gezhi, reminder or score mode.
                    if (taskDetailsObj.getObject().getRepairType() == 1){
                        if (heicha == null && getIntent().getStringExtra("just_look") == null && getIntent().getStringExtra("tags") == null && getIntent().getStringExtra("gezhi") == null && getIntent().getStringExtra("cuiban") == null && getIntent().getStringExtra("pingfeng") == null){
                            ll_zhibao.setVisibility(View.VISIBLE);
                        }else {
                            ll_zhibao.setVisibility(View.GONE);
                        }
                    }else {
                        ll_zhibao.setVisibility(View.GONE);
                    }
                    // The result is a list of groups, each a list of rows, and the adapter takes
                    // it whole.
                    List<List<TaskDetailsObj.ObjectBean.ResultBean>> objectBeanList = taskDetailsObj.getObject().getResult();
                    // Each refresh builds a new adapter and sets it on the list, replacing the
                    // previous one along with its listeners.
                    EquipmentTaskServiceAllExpentAdapter equipmentTaskServiceAllExpentAdapter = new EquipmentTaskServiceAllExpentAdapter(mActivity);
                    LinearLayoutManager manager = new LinearLayoutManager(mActivity);
                    task_details_recyclerview.setLayoutManager(manager);
                    task_details_recyclerview.setAdapter(equipmentTaskServiceAllExpentAdapter);
                    equipmentTaskServiceAllExpentAdapter.setData(objectBeanList);
                    equipmentTaskServiceAllExpentAdapter.setSubClickListener(new EquipmentTaskServiceAllExpentAdapter.OnItemSubClickListener() {
                        @Override
                        public void onItemSubClick(String tel) {
                            new PropertyPhoneDialog(mActivity, R.style.Dialog_Msg_two,tel).show();
                        }

                        @Override
                        public void onEquipmentType() {
                            // The equipment-type dialog is offered only while the bottom button
                            // reads "派单" or "完成". Any change it makes ends in a reload of the
                            // details.
                            if (task_details_bottom_next.getText().equals("派单") || task_details_bottom_next.getText().equals("完成")) {
                                TaskServiceDialog taskServiceDialog = new TaskServiceDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getIntExtra("TASK_ID", -1));
                                taskServiceDialog.show();
                                taskServiceDialog.setTVLoadingListener(new TaskServiceDialog.TVLoadingListener() {
                                    @Override
                                    public void onContent(String content) {
                                        // The chosen type is passed to the adapter before the
                                        // reload so the list can show it.
                                        equipmentTaskServiceAllExpentAdapter.setTaskType(content);
                                        getTaskDetails();
                                    }

                                    @Override
                                    public void onPublicNotice() {
                                        getTaskDetails();
                                    }

                                    @Override
                                    public void onShowDialog(MaintenanceOccupyDialog maintenanceOccupyDialog) {
                                        // TaskServiceDialog supplies this occupation dialog. Its
                                        // own content callback also reloads the details.
                                        maintenanceOccupyDialog.show();
                                        maintenanceOccupyDialog.setTVLoadingListener(new MaintenanceOccupyDialog.TVLoadingListener() {
                                            @Override
                                            public void onContent() {
                                                getTaskDetails();
                                            }
                                        });
                                    }

                                });

                            }
                        }
                    });
                    TaskDetailsObj.ObjectBean objectBean = taskDetailsObj.getObject();

                    // The follow-up icon is shown only when isFollowUp is 1, and the complaint
                    // icon below only when isComplaint is 1.
                    if (objectBean.getIsFollowUp() == 1) {
                        iv_order_housed.setVisibility(View.VISIBLE);
                    } else {
                        iv_order_housed.setVisibility(View.GONE);
                    }

                    if (objectBean.getIsComplaint() == 1) {
                        iv_toushu.setVisibility(View.VISIBLE);
                    } else {
                        iv_toushu.setVisibility(View.GONE);
                    }
                    if (getIntent().getStringExtra("rcrw") != null){
                        iv_house_repair.setVisibility(View.GONE);
                    }

                    // The repair price table button is hidden when buildingId is 0, and always on
                    // "rcrw" or "tags" screens.
                    if (objectBean.getBuildingId() == 0 || getIntent().getStringExtra("rcrw") != null || getIntent().getStringExtra("tags") != null){
                        iv_house_repair.setVisibility(View.GONE);
                    }else {
                        iv_house_repair.setVisibility(View.VISIBLE);
                    }


                }
            }

            @Override
            public void onFailure(String errorText) {

            }
        });
    }

    /**
     * Applies each mode's view rules in sequence, and a later block can undo an earlier one.
     * Example: with both "heicha" and "gezhi" extras, the approve block shows its button, then the
     * gezhi block hides the whole footer.
     */
    private void initData() {
        tool_back.setOnClickListener(this);
        task_details_bottom_next.setOnClickListener(this);
        iv_house_repair.setOnClickListener(this);
        iv_order_housed.setOnClickListener(this);
        iv_toushu.setOnClickListener(this);
        ll_man.setOnClickListener(this);
        ll_fal_man.setOnClickListener(this);
        tv_bohui.setOnClickListener(this);
        ll_getmoney_yes.setOnClickListener(this);
        ll_getmoney_no.setOnClickListener(this);
        tool_right.setOnClickListener(this);

        if (getIntent().getStringExtra("maintain") != null) {
            tool_title.setText("任务详情");
        } else {
            tool_title.setText("报修详情");
        }
        
        // Read-only mode hides the footer and every input.
        if (getIntent().getStringExtra("just_look") != null) {
            rl_foot.setVisibility(View.GONE);
            ll_zhibao.setVisibility(View.GONE);
            fl_edittext.setVisibility(View.GONE);
            task_new_shebei_inputTipe.setVisibility(View.GONE);
            tv_phone_show.setVisibility(View.GONE);
            add_images_spiritual.setVisibility(View.GONE);
            fl_lines.setVisibility(View.GONE);
        } else {
            // With no audit right and a "tags" extra, all completion inputs and the footer are
            // made visible.
            if (work_repairservice_audit == false) {
                if (getIntent().getStringExtra("tags") != null) {
                    rl_foot.setVisibility(View.VISIBLE);
                    ll_zhibao.setVisibility(View.VISIBLE);
                    fl_edittext.setVisibility(View.VISIBLE);
                    task_new_shebei_inputTipe.setVisibility(View.VISIBLE);
                    tv_phone_show.setVisibility(View.VISIBLE);
                    add_images_spiritual.setVisibility(View.VISIBLE);
                    fl_lines.setVisibility(View.VISIBLE);
                }

            }

        }


        // Reminder mode: the button becomes "催办" and the completion inputs and the reject link are
        // hidden.
        if (getIntent().getStringExtra("cuiban") != null) {
            task_details_bottom_next.setText("催办");
            task_details_bottom_tape.setText("是否进行催办?");
            tv_booten_context.setVisibility(View.GONE);
            ll_zhibao.setVisibility(View.GONE);
            fl_edittext.setVisibility(View.GONE);
            task_new_shebei_inputTipe.setVisibility(View.GONE);
            tv_phone_show.setVisibility(View.GONE);
            add_images_spiritual.setVisibility(View.GONE);
            fl_lines.setVisibility(View.GONE);
            tv_bohui.setVisibility(View.GONE);
        }

        heicha = getIntent().getStringExtra("heicha");

        if (heicha != null) {
            task_details_bottom_next.setText("通过");
            // The approve button is visible only with the audit right; the inputs are hidden
            // either way.
            if (work_repairservice_audit != false){
                task_details_bottom_next.setVisibility(View.VISIBLE);
            }else {
                task_details_bottom_next.setVisibility(View.GONE);
            }
            task_details_bottom_tape.setText("工单是否完成？");
            tv_booten_context.setVisibility(View.GONE);
            ll_zhibao.setVisibility(View.GONE);
            fl_edittext.setVisibility(View.GONE);
            task_new_shebei_inputTipe.setVisibility(View.GONE);
            tv_phone_show.setVisibility(View.GONE);
            add_images_spiritual.setVisibility(View.GONE);
            fl_lines.setVisibility(View.GONE);
            bohui = getIntent().getStringExtra("bohui");
        }

        // Score mode shows the footer only with the grading right.
        if (getIntent().getStringExtra("pingfeng") != null) {
            task_details_bottom_next.setText("评分");
            task_details_bottom_tape.setText("是否评价工单?");
            tv_booten_context.setVisibility(View.GONE);
            ll_zhibao.setVisibility(View.GONE);
            fl_edittext.setVisibility(View.GONE);
            task_new_shebei_inputTipe.setVisibility(View.GONE);
            tv_phone_show.setVisibility(View.GONE);
            add_images_spiritual.setVisibility(View.GONE);
            fl_lines.setVisibility(View.GONE);
            if (work_repairservice_grade != false) {
                rl_foot.setVisibility(View.VISIBLE);
            }else {
                rl_foot.setVisibility(View.GONE);
            }

        }else {
            // Outside score mode, the reject link is hidden while the button still reads "完成".
            if (task_details_bottom_next.getText().equals("完成")){
                tv_bohui.setVisibility(View.GONE);
            }
        }
        // Example: "heicha" plus the audit right leaves the button reading "通过", not "完成", with no
        // "cuiban", so the reject link shows.
        if (work_repairservice_audit != false) {
            if (!task_details_bottom_next.getText().equals("完成")) {
                if (getIntent().getStringExtra("cuiban") == null) {
                    tv_bohui.setVisibility(View.VISIBLE);
                }
            }
        }

        // INVISIBLE rather than GONE keeps the button's space in the layout.
        if (getIntent().getStringExtra("biaojiwuxiao") != null) {
            task_details_bottom_next.setVisibility(View.INVISIBLE);
            task_details_bottom_tape.setText("工单已标记无效");
            tv_booten_context.setVisibility(View.GONE);
            ll_zhibao.setVisibility(View.GONE);
            fl_edittext.setVisibility(View.GONE);
            task_new_shebei_inputTipe.setVisibility(View.GONE);
            tv_phone_show.setVisibility(View.GONE);
            add_images_spiritual.setVisibility(View.GONE);
            fl_lines.setVisibility(View.GONE);
        }

        if (getIntent().getStringExtra("gezhi") != null) {
            rl_foot.setVisibility(View.GONE);
            tv_booten_context.setVisibility(View.GONE);
            ll_zhibao.setVisibility(View.GONE);
            fl_edittext.setVisibility(View.GONE);
            task_new_shebei_inputTipe.setVisibility(View.GONE);
            tv_phone_show.setVisibility(View.GONE);
            add_images_spiritual.setVisibility(View.GONE);
            fl_lines.setVisibility(View.GONE);
        }

        // Calling equals on the literal also covers a missing TASK_COOD, which hides the section.
        if (!"BXMK".equals(getIntent().getStringExtra("TASK_COOD"))) {
            ll_zhibao.setVisibility(View.GONE);
        }

        // A non-empty TASK_TYPE overrides the step above. Example: TASK_COOD "SBWX" with TASK_TYPE
        // other than "公共报修" is hidden at the previous check, then shown again here.
        String taskType = getIntent().getStringExtra("TASK_TYPE");
        if (!TextUtils.isEmpty(taskType)) {
            ll_zhibao.setVisibility("公共报修".equals(taskType) ? View.GONE : View.VISIBLE);
        }

        // A "tags" extra has the final say: it hides the price-table button and the warranty
        // section.
        if (getIntent().getStringExtra("tags") != null) {
            iv_house_repair.setVisibility(View.GONE);
            ll_zhibao.setVisibility(View.GONE);
            tool_title.setText("任务详情");
        }

        if ("SBWX".equals(getIntent().getStringExtra("TASK_COOD"))) {
            tool_title.setText("设备维修");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_back:
                finish();
                break;
            case R.id.task_details_bottom_next:
                // Completing needs at least one photo and a non-blank solution text. If the stored
                // user info is null, the tap does nothing.
                if (task_details_bottom_next.getText().equals("完成")) {
                    if (files.size() > 0) {
                        if (task_new_shebei_input_ev.getText().toString().trim().equals("")) {
                            showToast("请输入问题的解决方案");
                        } else {
                            userLocalObj = ConstantParser.getUserLocalObj();
                            if (userLocalObj != null) {
                                pictureUp();
                            }
                        }
                    } else {
                        showToast("请上传图片");
                    }

                } else if (task_details_bottom_next.getText().equals("催办")) {
                    repairServiceReminder();
                } else if (task_details_bottom_next.getText().equals("通过")){
                    tongguo();
                } else if (task_details_bottom_next.getText().equals("评分")){
                    // pingfenCood and categoryId are "" and 0 if the details have not loaded yet.
                    Intent intent = new Intent(this, TaskScoreActivity.class);
                    intent.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                    intent.putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD"));
                    intent.putExtra("PingFeng_Cood", pingfenCood);
                    intent.putExtra("TASK_CATEGORY_ID", categoryId);
                    startActivity(intent);
                }
                break;
            case R.id.iv_house_repair:
                if (taskDetailsObj == null) {
                    break;
                }
                // Opens the price table for the order's building, the same target as the popup's
                // "房屋保修" entry.
                Intent intent01 = new Intent(mActivity, TaskHelpActivity.class);
                intent01.putExtra("title","维修报价表");
                intent01.putExtra("buildingId",taskDetailsObj.getObject().getBuildingId());
                startActivity(intent01);
                break;
            case R.id.iv_order_housed:
                new TaskServiceOrderServiceDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1)).show();
                break;
            case R.id.iv_toushu:
                new TaskServiceToushuHousDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1),repairer).show();
                break;
            case R.id.ll_fal_man:
                // Both rows invert the flag rather than set it, then sync the boxes. Example: with
                // isOnOrTwo true, tapping either row makes it false and checks cb_fal_man.
                if (isOnOrTwo == false) {
                    isOnOrTwo = true;
                } else {
                    isOnOrTwo = false;
                }
                setCheckBoxSelected();
                break;
            case R.id.ll_man:

                if (isOnOrTwo == true) {
                    isOnOrTwo = false;
                } else {
                    isOnOrTwo = true;
                }
                setCheckBoxSelected();
                break;
            case R.id.tv_bohui:
                // Opens the reply screen to enter a rejection reason for this order.
                Intent intent = new Intent(mActivity, TaskReplyActivity.class);
                intent.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                intent.putExtra("Title", "驳回原因");
                intent.putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD"));
                startActivity(intent);
                break;
            case R.id.tool_right:
                initPopupWindow();
                break;
            case R.id.ll_getmoney_yes:
                // Both money rows also invert isgetMoneyOrNo, then setCheckBoxMoney syncs the
                // boxes and the amount panel.
                if (isgetMoneyOrNo == true) {
                    isgetMoneyOrNo = false;
                } else {
                    isgetMoneyOrNo = true;
                }
                setCheckBoxMoney();
                break;
            case R.id.ll_getmoney_no:
                if (isgetMoneyOrNo == false) {
                    isgetMoneyOrNo = true;
                } else {
                    isgetMoneyOrNo = false;
                }
                setCheckBoxMoney();
                break;

            default:
                break;
        }

    }

    /**
     * Builds a four-entry menu each time it is called. Taps are matched by entry name, so any name
     * changed here must also change in the item-click checks below.
     */
    private void initPopupWindow() {
        List<PopwindowObj> listName = new ArrayList<>();
        PopwindowObj popwindowObj_01 = new PopwindowObj();
        popwindowObj_01.setName("核查标准");
        PopwindowObj popwindowObj_02 = new PopwindowObj();
        popwindowObj_02.setName("房屋保修");
        PopwindowObj popwindowObj_03 = new PopwindowObj();
        popwindowObj_03.setName("投诉历史");
        PopwindowObj popwindowObj_04 = new PopwindowObj();
        popwindowObj_04.setName("跟进记录");
        listName.add(popwindowObj_01);
        listName.add(popwindowObj_02);
        listName.add(popwindowObj_03);
        listName.add(popwindowObj_04);

        View contentView = View.inflate(this, R.layout.popup_recyclerview, null);//指定popupwindow的内容区域
        // A tap on the menu's own background closes it.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });
        RecyclerView listView = contentView.findViewById(R.id.listView);
        PopwindowAdapter popwindowAdapter = new PopwindowAdapter(R.layout.my_item_view_popupwindow);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(popwindowAdapter);
        popwindowAdapter.setNewData(listName);
        popwindowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List data = adapter.getData();
                // An action runs only if the popup is still showing, and the popup is dismissed
                // before the next screen or dialog opens.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    if (((PopwindowObj) data.get(position)).getName().equals("核查标准")) {
                        Intent intent = new Intent(mActivity, InspectionStandardActivity.class);
                        intent.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                        intent.putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD"));
                        startActivity(intent);
                    } else if (((PopwindowObj) data.get(position)).getName().equals("房屋保修") && taskDetailsObj != null) {
                        Intent intent = new Intent(mActivity, TaskHelpActivity.class);
                        intent.putExtra("title","维修报价表");
                        intent.putExtra("buildingId",taskDetailsObj.getObject().getBuildingId());
                        startActivity(intent);
                    } else if (((PopwindowObj) data.get(position)).getName().equals("投诉历史")) {
                        new TaskServiceToushuHousDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1),repairer).show();
                    }  else if (((PopwindowObj) data.get(position)).getName().equals("跟进记录")) {
                        new TaskServiceOrderServiceDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1)).show();
                    }
                }


            }
        });


        popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Giving the window a background drawable and making it outside-touchable lets a tap
        // outside dismiss it; focusable lets it take the back key.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popupWindow.setAnimationStyle(R.style.PopupWindowAnim);
        // Anchored to the window's top-right corner, 10dp from the right and 50dp from the top,
        // converted to pixels by dip2px.
        popupWindow.showAtLocation(tool_right, Gravity.RIGHT | Gravity.TOP, ViewUtils.dip2px(mActivity, 10), ViewUtils.dip2px(mActivity, 50));//相对于父控件的位置（例如正中央Gravity.CENTER，下方Gravity.BOTTOM等），可以设置偏移或无偏移
    }

    /**
     * Puts the yes/no boxes and the amount panel in line with isgetMoneyOrNo. The two branches
     * cover both values.
     */
    private void setCheckBoxMoney() {
        if (true == isgetMoneyOrNo) {
            cb_ll_getmoney_yes.setChecked(true);
            cb_ll_getmoney_no.setChecked(false);
            rl_money_detail.setVisibility(View.VISIBLE);
        } else if (isgetMoneyOrNo == false) {
            cb_ll_getmoney_yes.setChecked(false);
            cb_ll_getmoney_no.setChecked(true);
            rl_money_detail.setVisibility(View.GONE);
        }
    }

    private void tongguo(){
        // Sends the approve request with the parsed userId, the order's code and id, and status 6.
        // On code "200" it closes this activity through ActivityTaskManeger.
        HttpUtil.taskTongguo(Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()),getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1), 6, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                LogUtil.printJson(TAG, "通过", s);
                if ("200".equals(JSONParser.getStringFromJsonString("code", s))) {
                    ActivityTaskManeger.getInstance().closeActivity(mActivity);
                    // The score screen follows only when bohui is "false" and userType is not 1; a
                    // missing userType reads as -1, which also qualifies.
                    if (bohui.equals("false") && getIntent().getIntExtra("userType",-1) != 1){
                        Intent intent = new Intent(GezhiTaskFinishOrderActivity.this, RePairsServiceTaskScoreActivity.class);
                        intent.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                        intent.putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD"));
                        intent.putExtra("PingFeng_Cood", pingfenCood);
                        intent.putExtra("TASK_CATEGORY_ID", categoryId);
                        intent.putExtra("userType", getIntent().getIntExtra("userType",-1));
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFailure(String s) {

            }
        });
    }

    private void repairServiceReminder() {
        // The stored propertyId must be numeric for parseInt. On "200" the returned rows are
        // offered in ChooseManDialog, which carries the reminder on; otherwise the server's msg is
        // shown.
        HttpUtil.repairServiceReminder(Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId()), getIntent().getIntExtra("TASK_ID", -1), getIntent().getStringExtra("TASK_COOD"), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("repairServiceReminder", data);
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    ChooseManObj chooseManObj = JSONParser.JSON2Object(data, ChooseManObj.class);
                    List<ChooseManObj.RowsBean> data_1 = chooseManObj.getRows();
                    ChooseManDialog chooseManDialog =
                            new ChooseManDialog(GezhiTaskFinishOrderActivity.this,
                                    mActivity,
                                    R.style.Dialog_Msg_two,
                                    data_1,
                                    getIntent().getStringExtra("TASK_COOD"),
                                    getIntent().getIntExtra("TASK_ID", -1));
                    chooseManDialog.show();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", data));
                }
            }

            @Override
            public void onFailure(String errorText) {
                showToast("催办失败");
            }
        });
    }

    private void repairServiceOrderRepair() {
        HttpUtil.repairServiceOrderRepair(getIntent().getIntExtra("TASK_ID", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("getTaskDetails", data);
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    showToast("接单成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", data));
                }
            }

            @Override
            public void onFailure(String errorText) {

            }
        });
    }

    private void repairServiceModify() {
        HttpUtil.repairServiceModify(getIntent().getIntExtra("TASK_ID", -1), 8, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("repairServiceModify", data);
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    showToast("操作成功");
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", data));
                }
            }

            @Override
            public void onFailure(String errorText) {

            }
        });
    }

    private void taskNewBaoxiuType() {
        HttpUtil.taskNewBaoxiuType("JJCDLX", new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("taskNewBaoxiuType", data);
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    RepairTypeObj repairTypeObj = JSONParser.JSON2Object(data, RepairTypeObj.class);

                    TaskSelectDialog taskSelectDialog = new TaskSelectDialog(mActivity, R.style.Dialog_Msg_two);

                    taskSelectDialog.setTitle("选择紧急程度");
                    taskSelectDialog.setRepairTypeList(repairTypeObj.getRows());
                    taskSelectDialog.show();
                    taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(boolean clickStatus, String content) {
                            for (RepairTypeObj.RowsBean bean : repairTypeObj.getRows()) {
                                if (bean.getName().equals(content)) {
                                    selectUrgentType = bean;
                                    urgentType = bean.getNumber();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String errorText) {

            }
        });
    }

    /**
     * In warranty, this hides the charge row, shows "no" checked and hides the amount panel, but
     * leaves isgetMoneyOrNo unchanged; no amount is sent anyway while isOnOrTwo is true. Out of
     * warranty, the charge row returns and the amount panel follows isgetMoneyOrNo.
     */
    private void setCheckBoxSelected() {
        if (true == isOnOrTwo) {
            cb_man.setChecked(true);
            cb_fal_man.setChecked(false);
            rl_get_money.setVisibility(View.GONE);
            cb_ll_getmoney_yes.setChecked(false);
            cb_ll_getmoney_no.setChecked(true);
            rl_money_detail.setVisibility(View.GONE);
        } else if (isOnOrTwo == false) {
            cb_man.setChecked(false);
            cb_fal_man.setChecked(true);
            rl_get_money.setVisibility(View.VISIBLE);
            if (true == isgetMoneyOrNo) {
                rl_money_detail.setVisibility(View.VISIBLE);
            } else {
                rl_money_detail.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Grown by onActivityResult, shrunk by the delete listener. Both lists are kept in the same
     * order.
     */
    private ArrayList<File> files = new ArrayList<>();
    private ArrayList<String> path = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 101 (camera) and 102 (album) come from the photo
        // menu.
        if (RESULT_OK == resultCode) {
            if (requestCode == 101 || requestCode == 102) {
                // On RESULT_OK from either request, the picked photos are read from the EasyPhotos
                // result extra and appended to both lists, so the grid and the upload see the same
                // items.
                ArrayList<Photo> photos_01 = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (files == null) {
                    files = new ArrayList<>();
                }
                for (Photo photo : photos_01) {
                    path.add(photo.path);
                    File file = new File(photo.path);
                    files.add(file);
                }
                merchantPhotoAdapter.updateUi(path);
            }
        }
    }


    /**
     * The grid's last child is the add cell. Adding is refused at three photos, and otherwise the
     * album may return at most 3 minus path.size(): with two photos, one more.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (position == parent.getChildCount() - 1) {
                if ((path.size()) == 3) {
                    showToast("最多上传三张图片");
                } else {
                    selectCount = 3 - path.size();
                    bottomMenuDialog03 = new BottomMenuDialog.Builder(mActivity)
                            .addMenu("拍摄新照片", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Camera results return with request 101 and album results
                                    // with 102, both handled in onActivityResult.
                                    EasyPhotos.createCamera(mActivity)
                                            .setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider")
                                            .start(101);
                                    bottomMenuDialog03.dismiss();
                                }
                            })
                            .addMenu("从照片库选择", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance())
                                            .setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider")
                                            .setCount(selectCount)
                                            .start(102);
                                    bottomMenuDialog03.dismiss();
                                }

                            }).create();
                    bottomMenuDialog03.show();
                }
            } else {
                Intent intent = new Intent(mActivity, ShowPicActivity.class);
                // The viewer gets the whole file list and the tapped index, which lines up because
                // files follows path's order.
                intent.putExtra("IMG_LIST", files);
                intent.putExtra("IMG_INDEX", position);
                startActivity(intent);
            }

        }
    };

    private void pictureUp() {
        // The loading dialog opened here is closed on an upload failure or a non-"200" code, and
        // otherwise by the modify callback that follows.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.pictureUp(userLocalObj.getPropertyId(), files, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("pictureUp", data);

                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {

                    VactionTwoObj vactionTwoObj = JSONParser.JSON2Object(data, VactionTwoObj.class);
                    // The "tags" extra picks the follow-up request: "日常任务" goes to
                    // workDetailsModify, "sbwx" to workMaintainDetailsModify, and no tags to
                    // workRepairServiceModify.
                    if (getIntent().getStringExtra("tags") != null) {
                        if (getIntent().getStringExtra("tags").equals("日常任务")) {
                            workDetailsModify(vactionTwoObj.getObject());
                        }else if(getIntent().getStringExtra("tags").equals("sbwx")){
                            workMaintainDetailsModify(vactionTwoObj.getObject());
                        }
                    } else {
                        workRepairServiceModify(vactionTwoObj.getObject());
                    }
                } else {
                    LoadingDialogUtils.closeLoadingDialog();
                    showToast(JSONParser.getStringFromJsonString("msg", data));
                }
            }

            @Override
            public void onFailure(String errorText) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void workMaintainDetailsModify(String worksheetPicture) {
        // Sends the order id, status 4, the photo files and the trimmed solution text. On "200" it
        // shows a toast and finishes.
        HttpUtil.workMaintainDetailsModify(getIntent().getIntExtra("TASK_ID", -1), 4, files, task_new_shebei_input_ev.getText().toString().trim(), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                LoadingDialogUtils.closeLoadingDialog();

                Log.i("workRepairService", data);
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    showToast("操作成功");
                    finish();
                } else {
                    LoadingDialogUtils.closeLoadingDialog();

                    showToast(JSONParser.getStringFromJsonString("msg", data));
                }
            }

            @Override
            public void onFailure(String errorText) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void workDetailsModify(String worksheetPicture) {
        // Same request shape as workMaintainDetailsModify, but sent through the daily-task
        // endpoint.
        HttpUtil.workDetailsModify(getIntent().getIntExtra("TASK_ID", -1), 4, files, task_new_shebei_input_ev.getText().toString().trim(), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("workRepairService", data);
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    showToast("操作成功");
                    finish();
                } else {
                    LoadingDialogUtils.closeLoadingDialog();

                    showToast(JSONParser.getStringFromJsonString("msg", data));
                }
            }

            @Override
            public void onFailure(String errorText) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    /**
     * Filled from the loaded details and forwarded to the score screens; "" and 0 before that.
     */
    private String pingfenCood = "";
    private int categoryId = 0;

    /**
     * Derived from isOnOrTwo each time the repair completion is sent.
     */
    private int isWarrantyOrder = 1; //是否保内工单 1-是，2-否

    private void workRepairServiceModify(String worksheetPicture) {

        // Example: out of warranty with charging chosen and " 120 " typed gives isWarrantyOrder 2
        // and amount "120"; in warranty gives 1 and "".
        if (isOnOrTwo == true) {
            isWarrantyOrder = 1;
        } else {
            isWarrantyOrder = 2;
        }
        // The amount is sent as trimmed text only when out of warranty with charging chosen;
        // otherwise it is sent empty.
        HttpUtil.workRepairServiceModify(getIntent().getIntExtra("TASK_ID", -1), 4, files, isWarrantyOrder, task_new_shebei_input_ev.getText().toString().trim(), (!isOnOrTwo && isgetMoneyOrNo) ? et_repairmoney.getText().toString().trim() : "", new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("workRepairService", data);
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    showToast("操作成功");
                    finish();
                } else {
                    LoadingDialogUtils.closeLoadingDialog();
                    showToast(JSONParser.getStringFromJsonString("msg", data));
                }
            }

            @Override
            public void onFailure(String errorText) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

}
