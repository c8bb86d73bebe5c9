/*
 * Shows one repair or daily-task work order and lets the user act on it: finish it with photos and
 * a solution, urge it, pass it, score it, or only view it. init reads the audit permission from
 * the menu list extra, lays out the screen for the mode given by the intent extras, requests the
 * order details, and then wires the checkboxes and the photo grid. The details response arrives
 * later and adjusts some of the same views. The bottom button's label picks the action in onClick.
 * Finishing runs two requests in a row: pictureUp uploads the photos, then a modify request chosen
 * by the tags extra sends the result. The path and files lists hold the same chosen photos, and
 * the free/paid and charge flags decide what the repair completion request carries.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.valvavan.zhms.shyz.activity.ShowPicActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentTaskServiceAllExpentAdapter;
import com.valvavan.zhms.shyz.adapter.MerchantPhotoAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.ChooseManObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.RepairTypeObj;
import com.valvavan.zhms.shyz.bean.TaskDetailsObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.VactionTwoObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.GlideEngine;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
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

//报修完成提交 -------- 日常任务报修完成提交
@ContentView(R.layout.activity_task_finish_order)
public class TaskFinishOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used when the pass request prints its JSON reply.
     */
    private static final String TAG = TaskFinishOrderActivity.class.getSimpleName();
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    private TextView tool_title;
    @ViewInject(R.id.iv_house_repair)
    private ImageView iv_house_repair;
    @ViewInject(R.id.task_details_title)
    private TextView task_details_title;
    @ViewInject(R.id.task_details_date)
    private TextView task_details_date;
    @ViewInject(R.id.iv_order_housed)
    private ImageView iv_order_housed;  //回访
    @ViewInject(R.id.iv_toushu)
    private ImageView iv_toushu;      //投诉
    @ViewInject(R.id.task_details_recyclerview)
    private RecyclerView task_details_recyclerview;
    @ViewInject(R.id.task_details_bottom_next)
    private TextView task_details_bottom_next;
    @ViewInject(R.id.task_details_bottom_tape)
    private TextView task_details_bottom_tape;
    @ViewInject(R.id.cb_fal_man)
    private CheckBox cb_fal_man;
    @ViewInject(R.id.cb_man)
    private CheckBox cb_man;
    @ViewInject(R.id.tv_phone_show)
    private TextView tv_phone_show;
    @ViewInject(R.id.cb_ll_getmoney_yes)
    private CheckBox cb_ll_getmoney_yes;
    @ViewInject(R.id.cb_ll_getmoney_no)
    private CheckBox cb_ll_getmoney_no;
    @ViewInject(R.id.tv_booten_context)
    private TextView tv_booten_context;
    @ViewInject(R.id.ll_zhibao)
    private LinearLayout ll_zhibao;  //是否是质保
    @ViewInject(R.id.rl_money_detail)
    private RelativeLayout rl_money_detail;  //输入费用
    @ViewInject(R.id.rl_get_money)
    private RelativeLayout rl_get_money;
    @ViewInject(R.id.task_new_shebei_input_ev)
    private EditText task_new_shebei_input_ev;  //解决方案
    @ViewInject(R.id.task_new_shebei_inputTipe)
    private TextView task_new_shebei_inputTipe;
    @ViewInject(R.id.et_repairmoney)
    private EditText et_repairmoney;  //维修费
    @ViewInject(R.id.add_images_spiritual)
    GridView add_images_spiritual;  //图片
    @ViewInject(R.id.ll_getmoney_yes)
    private LinearLayout ll_getmoney_yes;
    @ViewInject(R.id.ll_getmoney_no)
    private LinearLayout ll_getmoney_no;
    @ViewInject(R.id.ll_man)
    private LinearLayout ll_man;
    @ViewInject(R.id.ll_fal_man)
    private LinearLayout ll_fal_man;
    @ViewInject(R.id.tv_bohui)
    private TextView tv_bohui;  //驳回
    @ViewInject(R.id.rl_foot)
    private RelativeLayout rl_foot;
    @ViewInject(R.id.fl_edittext)
    private FrameLayout fl_edittext;
    @ViewInject(R.id.fl_lines)
    private FrameLayout fl_lines;

    private String danwei = "分钟"; //单位

    /**
     * Must match cb_man/cb_fal_man. Both checkbox listeners and the row clicks write this flag,
     * and workRepairServiceModify turns it into 1 or 2.
     */
    private boolean isOnOrTwo = true; //true 免费维修  false 收费维修

    /**
     * Starts true, so a paid repair shows the fee field and charges until a tap on either charge
     * row flips it. setCheckBoxMoney then brings the two boxes and the fee row into line with the
     * flag.
     */
    private boolean isgetMoneyOrNo = true; //收费维修 true 只能输入费用 false 不能输入费用

    private TaskSelectDialog taskSelectDialog;

    /**
     * Photo files sent by the upload and by each modify request. The delete handler and
     * onActivityResult change this list together with path, so both keep the same order and
     * length.
     */
    private ArrayList<File> files = new ArrayList<>();
    /**
     * Paths of the chosen photos, in the order the grid adapter shows them. Its size caps the
     * photos at three in the grid click handler.
     */
    private ArrayList<String> path = new ArrayList<>();
    private MerchantPhotoAdapter merchantPhotoAdapter;

    private UserLocalObj userLocalObj;
    private BottomMenuDialog bottomMenuDialog03;
    /**
     * How many more photos the album may return, set just before the picker menu opens. For
     * example, with one photo chosen it is 3 - 1 = 2.
     */
    private int selectCount;  //能添加的图片数量

    /**
     * Set only in the heicha mode, from the bohui extra. tongguo compares it with "false" to
     * decide whether the score screen follows a pass.
     */
    private String bohui;    //驳回状态
    /**
     * Task code taken from the details response and forwarded as PingFeng_Cood to the score
     * screen. It stays empty until the details load.
     */
    private String pingfenCood = "";
    /**
     * Category id from the details response, forwarded to the score screen. It is 0 until the
     * details load.
     */
    private int categoryId = 0;
    /**
     * Repairer id from the details response, passed to the complaint dialog. It is 0 if the dialog
     * opens before the details arrive.
     */
    private int repairer;

    @Override
    protected void init() {
        // initPermission must run before initData, because initData reads work_repairservice_audit
        // to decide whether the bottom bar and completion inputs are shown.
        initPermission();
        // initData sets the view visibility from intent extras before the details request returns,
        // so the response handler runs afterwards and its settings for ll_zhibao and
        // iv_house_repair replace the ones made here, keeping them hidden in the modes that hide
        // them here.
        initData();
        getTaskDetails();
        // The photo list and grid adapter are created here, after the details request is sent, and
        // before any picker result can come back.
        initEvent();
    }

    /**
     * False unless the menu list extra holds an entry coded work_repairservice_audit whose
     * permission is nonzero.
     */
    private boolean work_repairservice_audit;

    private void initPermission() {
        List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList = (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean>) getIntent().getSerializableExtra("menuChildList");
        getIntent().getIntExtra("TASK_STATUS", -1);
        if (menuChildList != null) {
            // Every entry is scanned with no early exit, so if the code appears more than once,
            // the last matching entry decides the flag.
            for (int i = 0; i < menuChildList.size(); i++) {
                if (menuChildList.get(i).getCode().equals("work_repairservice_audit")) {
                    if (menuChildList.get(i).getPermission() != 0) {
                        work_repairservice_audit = true;
                    } else {
                        work_repairservice_audit = false;
                    }
                }
            }
        }

    }

    /**
     * Links the two repair-type boxes to isOnOrTwo and sets up the photo grid with its adapter,
     * delete handler and item-click handler.
     */
    private void initEvent() {

        // Each box writes the flag from its own checked state. So when setCheckBoxSelected sets
        // both boxes, they leave isOnOrTwo as it set it: checking cb_man gives true, checking
        // cb_fal_man gives false.
        cb_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isOnOrTwo = true;
                } else {
                    isOnOrTwo = false;
                }
            }
        });


        cb_fal_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    isOnOrTwo = false;
                } else {
                    isOnOrTwo = true;
                }
            }
        });

        // Resets the file list before the adapter is attached, so the grid and files begin with no
        // photos.
        files = new ArrayList<>();
        merchantPhotoAdapter = new MerchantPhotoAdapter(this);
        merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
            @Override
            public void onDeleteClick(int position) {
                // A position at or past path.size() is not a chosen photo, so it removes nothing
                // and leaves both lists untouched.
                if (position < path.size()) {
                    path.remove(position);
                    // files is rebuilt from path rather than removed by index, so after a delete
                    // both lists stay in the same order. For example, deleting position 1 of three
                    // photos leaves two paths and the two matching files.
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

    /**
     * Fetches the order by user id, task id, task code and status from the intent. It fills the
     * header, the equipment list and the follow-up, complaint and quote buttons. The user id goes
     * through Integer.parseInt, so a non-numeric stored id throws before the request is sent. The
     * service dialog callbacks call this again to reload after a change.
     */
    private void getTaskDetails() {
        // 获取任务详情
        HttpUtil.getTaskDetails(Integer.parseInt(ConstantParser.getUserLocalObj().getUserId()), getIntent().getIntExtra("TASK_ID", -1), getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_STATUS", -1), 0, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("getTaskDetails", data);
                // Only a "200" code updates the screen. Any other code, and onFailure, leave the
                // views as initData set them.
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    taskDetailsObj = JSONParser.JSON2Object(data, TaskDetailsObj.class);
                    List<TaskDetailsObj.ObjectBean.ResultBean> newList = taskDetailsObj.getObject().getResult().get(0);
                    task_details_title.setText("订单号：" + taskDetailsObj.getObject().getCode());
                    task_details_date.setText(taskDetailsObj.getObject().getDate());
                    // These three values are cached because onClick and tongguo read them later
                    // for the score screen and the complaint dialog.
                    pingfenCood = taskDetailsObj.getObject().getTaskCood();
                    categoryId = taskDetailsObj.getObject().getCategoryId();
                    repairer = taskDetailsObj.getObject().getRepairer();
                    // Repair type 1 shows the warranty choice, except in the read-only, tags,
                    // gezhi, reminder, score, review and marked-invalid modes that initData hid it in.
                    if (taskDetailsObj.getObject().getRepairType() == 1 && getIntent().getStringExtra("just_look") == null && getIntent().getStringExtra("tags") == null && getIntent().getStringExtra("gezhi") == null && getIntent().getStringExtra("cuiban") == null && getIntent().getStringExtra("pingfeng") == null && getIntent().getStringExtra("heicha") == null && getIntent().getStringExtra("biaojiwuxiao") == null) {
                        ll_zhibao.setVisibility(View.VISIBLE); //保内
                    } else {
                        ll_zhibao.setVisibility(View.GONE);
                    }
                    // A new adapter and layout manager are installed on every successful response,
                    // so a reload replaces the whole list rather than updating the old one.
                    List<List<TaskDetailsObj.ObjectBean.ResultBean>> equipmentList = taskDetailsObj.getObject().getResult();
                    EquipmentTaskServiceAllExpentAdapter taskServiceAllExpentAdapter = new EquipmentTaskServiceAllExpentAdapter(mActivity);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                    task_details_recyclerview.setLayoutManager(linearLayoutManager);
                    task_details_recyclerview.setAdapter(taskServiceAllExpentAdapter);
                    taskServiceAllExpentAdapter.setData(equipmentList);
                    // The adapter calls back with a phone number to open the call dialog, or asks
                    // for the service dialog when the equipment type is tapped.
                    taskServiceAllExpentAdapter.setSubClickListener(new EquipmentTaskServiceAllExpentAdapter.OnItemSubClickListener() {
                        @Override
                        public void onItemSubClick(String phone) {
                            new PropertyPhoneDialog(mActivity, R.style.Dialog_Msg_two, phone).show();
                        }

                        @Override
                        public void onEquipmentType() {
                            TaskServiceDialog serviceDialog = new TaskServiceDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getIntExtra("TASK_ID", -1));
                            serviceDialog.show();
                            // Every callback of the service dialog, and of the occupancy dialog it
                            // may hand over, reloads the details, so the header, list and buttons
                            // show the changed order.
                            serviceDialog.setTVLoadingListener(new TaskServiceDialog.TVLoadingListener() {
                                @Override
                                public void onContent(String content) {
                                    taskServiceAllExpentAdapter.setTaskType(content);
                                    getTaskDetails();
                                }

                                @Override
                                public void onPublicNotice() {
                                    getTaskDetails();
                                }

                                @Override
                                public void onShowDialog(MaintenanceOccupyDialog dialog2) {
                                    dialog2.show();
                                    dialog2.setTVLoadingListener(new MaintenanceOccupyDialog.TVLoadingListener() {
                                        @Override
                                        public void onContent() {
                                            getTaskDetails();
                                        }
                                    });
                                }

                            });

                        }
                    });

                    TaskDetailsObj.ObjectBean object = taskDetailsObj.getObject();
                    // Each of these two buttons shows only when its flag in the details equals 1.
                    // Any other value hides it.
                    if (object.getIsFollowUp() == 1) {  //回访按钮
                        iv_order_housed.setVisibility(View.VISIBLE);
                    } else {
                        iv_order_housed.setVisibility(View.GONE);
                    }
                    if (object.getIsComplaint() == 1) { //投诉按钮
                        iv_toushu.setVisibility(View.VISIBLE);
                    } else {
                        iv_toushu.setVisibility(View.GONE);
                    }
                    if (getIntent().getStringExtra("rcrw") != null) {  //日常任务订单进入时不显示报价单
                        iv_house_repair.setVisibility(View.GONE);
                    }
                    // A daily task, a "tags" screen or a buildingId of 0 has no quote sheet to
                    // open. This check runs last, so it decides iv_house_repair's visibility.
                    if (getIntent().getStringExtra("rcrw") != null || getIntent().getStringExtra("tags") != null || object.getBuildingId() == 0) {
                        iv_house_repair.setVisibility(View.GONE);
                    } else {
                        iv_house_repair.setVisibility(View.VISIBLE);
                    }


                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    private TaskDetailsObj taskDetailsObj;

    /**
     * Binds the click targets and applies one visibility rule per mode extra, in a fixed order, so
     * a later block overrides an earlier one on the same view. For example, a TASK_COOD other than
     * BXMK hides ll_zhibao. A non-empty TASK_TYPE other than 公共报修 then shows it again, and a tags
     * extra hides it once more.
     */
    private void initData() {

        tool_back.setOnClickListener(TaskFinishOrderActivity.this);
        task_details_bottom_next.setOnClickListener(TaskFinishOrderActivity.this);
        iv_house_repair.setOnClickListener(TaskFinishOrderActivity.this);
        iv_order_housed.setOnClickListener(TaskFinishOrderActivity.this);
        iv_toushu.setOnClickListener(TaskFinishOrderActivity.this);
        ll_man.setOnClickListener(this);
        ll_fal_man.setOnClickListener(this);
        tv_bohui.setOnClickListener(this);
        ll_getmoney_yes.setOnClickListener(this);
        ll_getmoney_no.setOnClickListener(this);
        // The title is set here first. The tags block later sets 任务详情, and the SBWX check at the
        // end sets 设备维修. The last one that applies wins.
        if (getIntent().getStringExtra("maintain") != null) {
            tool_title.setText("任务详情");
        } else {
            tool_title.setText("报修详情");
        }

        if (getIntent().getStringExtra("just_look") != null) {  //仅仅查看不能操作  不显示底部按钮
            rl_foot.setVisibility(View.GONE);
            ll_zhibao.setVisibility(View.GONE);
            fl_edittext.setVisibility(View.GONE);
            task_new_shebei_inputTipe.setVisibility(View.GONE);
            tv_phone_show.setVisibility(View.GONE);
            add_images_spiritual.setVisibility(View.GONE);
            fl_lines.setVisibility(View.GONE);
        } else {
            // Without the audit permission and without tags, these views keep the state the layout
            // gives them.
            if (work_repairservice_audit) {  //有完成权限时显示底部完成按钮
                rl_foot.setVisibility(View.VISIBLE);
                ll_zhibao.setVisibility(View.VISIBLE);
                fl_edittext.setVisibility(View.VISIBLE);
                task_new_shebei_inputTipe.setVisibility(View.VISIBLE);
                tv_phone_show.setVisibility(View.VISIBLE);
                add_images_spiritual.setVisibility(View.VISIBLE);
                fl_lines.setVisibility(View.VISIBLE);
            } else {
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

        // The cuiban, heicha and pingfeng blocks relabel the bottom button. onClick compares that
        // label to choose urge, pass or score, so these texts must stay identical to the strings
        // compared in onClick.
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
        }

        if (getIntent().getStringExtra("heicha") != null) {
            tv_bohui.setVisibility(View.VISIBLE);
            task_details_bottom_next.setText("通过");
            task_details_bottom_tape.setText("工单是否完成？");
            tv_booten_context.setVisibility(View.GONE);
            ll_zhibao.setVisibility(View.GONE);
            fl_edittext.setVisibility(View.GONE);
            task_new_shebei_inputTipe.setVisibility(View.GONE);
            tv_phone_show.setVisibility(View.GONE);
            add_images_spiritual.setVisibility(View.GONE);
            fl_lines.setVisibility(View.GONE);
            // bohui is read only here, so it is null in every other mode. tongguo runs only when
            // the button reads 通过, which this block sets.
            bohui = getIntent().getStringExtra("bohui");
        }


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
        }

        if (getIntent().getStringExtra("biaojiwuxiao") != null) {
            // INVISIBLE keeps the button's space in the bar but takes it off screen, so it gets no
            // taps. A marked-invalid order offers no bottom action.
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
        // Like just_look, gezhi hides the whole bottom bar along with every completion input.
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
        // The comparison is null-safe: a missing TASK_COOD also counts as not BXMK and hides the
        // warranty row.
        if (!"BXMK".equals(getIntent().getStringExtra("TASK_COOD"))) {
            ll_zhibao.setVisibility(View.GONE);  //只有报修任务显示质保
        }

        // A non-empty TASK_TYPE overrides the rule above in both directions: 公共报修 hides the row,
        // and any other value shows it.
        String type = getIntent().getStringExtra("TASK_TYPE");
        if (!TextUtils.isEmpty(type)) {
            ll_zhibao.setVisibility("公共报修".equals(type) ? View.GONE : View.VISIBLE);
        }

        if (getIntent().getStringExtra("tags") != null) {  //日常任务隐藏报价单按钮和质保
            iv_house_repair.setVisibility(View.GONE);
            ll_zhibao.setVisibility(View.GONE);
            tool_title.setText("任务详情");
        }

        // This check runs last, so an SBWX task is titled 设备维修 even with the tags or maintain
        // extras.
        if ("SBWX".equals(getIntent().getStringExtra("TASK_COOD"))) {
            tool_title.setText("设备维修");
        }

    }


    /**
     * Dispatches by view id. The bottom button's action is chosen by its current label, so it
     * follows the mode initData set.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tool_back:
                finish();
                break;
            case R.id.task_details_bottom_next:
                if (task_details_bottom_next.getText().equals("完成")) { //完成报修

                    // The completion checks run in order: at least one photo in files, then a
                    // non-blank solution. The first check that fails shows its toast and stops.
                    if (files.size() <= 0) {
                        showToast("请上传图片");
                    } else {

                        if (task_new_shebei_input_ev.getText().toString().trim().equals("")) {
                            showToast("请输入问题的解决方案");

                        } else {
                            userLocalObj = ConstantParser.getUserLocalObj();
                            // With no stored user, the tap does nothing, because pictureUp needs
                            // the user's property id.
                            if (userLocalObj != null) {
                                pictureUp();     //不管是哪一种施工结束都要调用此方法
                            }
                        }

                    }

                } else if (task_details_bottom_next.getText().equals("催办")) {  //工单催办
                    repairServiceReminder();
                } else if (task_details_bottom_next.getText().equals("通过")) {
                    tongguo();
                } else if (task_details_bottom_next.getText().equals("评分")) {
                    // The score screen gets the task id and code from the intent, plus the task
                    // code and category id cached from the details. Those last two are empty and 0
                    // if the details have not loaded.
                    Intent intent1 = new Intent(this, TaskScoreActivity.class);
                    intent1.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                    intent1.putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD"));
                    intent1.putExtra("PingFeng_Cood", pingfenCood);
                    intent1.putExtra("TASK_CATEGORY_ID", categoryId);
                    startActivity(intent1);
                }
                break;
            case R.id.iv_house_repair:  //维修报价单
                if (taskDetailsObj == null) {
                    break;
                }
                Intent intent = new Intent(mActivity, TaskHelpActivity.class);
                intent.putExtra("title", "维修报价表");
                // Uses the loaded details; a tap before getTaskDetails has succeeded does nothing.
                intent.putExtra("buildingId", taskDetailsObj.getObject().getBuildingId());
                startActivity(intent);
                break;
            case R.id.iv_order_housed:   //回访
                // The follow-up dialog is keyed by the task code and id from the intent, so it
                // works even before the details load.
                TaskServiceOrderServiceDialog taskServiceOrderServiceDialog = new TaskServiceOrderServiceDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1));
                taskServiceOrderServiceDialog.show();
                break;
            case R.id.iv_toushu:    //投诉
                new TaskServiceToushuHousDialog(mActivity, R.style.Dialog_Msg_two, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1), repairer).show();
                break;
            // A tap on this row flips isOnOrTwo whatever its value. setCheckBoxSelected then sets
            // both boxes from the flag, and the box listeners write the same value back.
            case R.id.ll_man:        //type 1：免费维修 2：收费维修复选框
                if (isOnOrTwo == true) {
                    isOnOrTwo = false;
                } else {
                    isOnOrTwo = true;
                }
                setCheckBoxSelected();
                break;
            // Same flip as the other row: from free (true) a tap gives paid (false), and from paid
            // it gives free.
            case R.id.ll_fal_man:
                if (isOnOrTwo == false) {
                    isOnOrTwo = true;
                } else {

                    isOnOrTwo = false;
                }

                setCheckBoxSelected();
                break;

            case R.id.tv_bohui:   //驳回
                // Opens the reply screen titled 驳回原因 with the task id and code. Nothing on this
                // screen changes.
                Intent intent1 = new Intent(mActivity, TaskReplyActivity.class);
                intent1.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                intent1.putExtra("Title", "驳回原因");
                intent1.putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD"));
                startActivity(intent1);
                break;

            // Both charge rows flip isgetMoneyOrNo the same way. The charge boxes have no
            // listeners, so setCheckBoxMoney is what keeps them and the fee row matching the flag.
            case R.id.ll_getmoney_no:
                if (isgetMoneyOrNo == false) {
                    isgetMoneyOrNo = true;
                } else {
                    isgetMoneyOrNo = false;
                }
                setCheckBoxMoney();

                break;

            // isgetMoneyOrNo controls whether the fee field is shown. et_repairmoney's text is
            // sent on completion only for a paid repair with charging chosen.
            case R.id.ll_getmoney_yes:
                if (isgetMoneyOrNo == true) {
                    isgetMoneyOrNo = false;
                } else {
                    isgetMoneyOrNo = true;
                }
                setCheckBoxMoney();
                break;

        }
    }

    /**
     * Charging chosen shows the yes box and the fee row. Otherwise it checks the no box and hides
     * the fee row.
     */
    private void setCheckBoxMoney() {
        if (isgetMoneyOrNo) {
            cb_ll_getmoney_yes.setChecked(true);
            cb_ll_getmoney_no.setChecked(false);
            rl_money_detail.setVisibility(View.VISIBLE);
        } else {
            cb_ll_getmoney_yes.setChecked(false);
            cb_ll_getmoney_no.setChecked(true);
            rl_money_detail.setVisibility(View.GONE);
        }
    }

    /**
     * Sends status 6 for the order. On "200" the activity manager closes this screen, and if bohui
     * is "false" the score screen opens with the cached details values. Other codes and failures
     * change nothing on screen.
     */
    private void tongguo() {
        HttpUtil.taskTongguo(Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()),
                getIntent().getStringExtra("TASK_COOD"),
                getIntent().getIntExtra("TASK_ID", -1), 6, new HttpCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtil.printJson(TAG, "通过", data);
                        if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                            ActivityTaskManeger.getInstance().closeActivity(mActivity);
                            if (bohui.equals("false")) {
                                Intent intent = new Intent(TaskFinishOrderActivity.this, TaskScoreActivity.class);
                                intent.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                                intent.putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD"));
                                intent.putExtra("PingFeng_Cood", pingfenCood);
                                intent.putExtra("TASK_CATEGORY_ID", categoryId);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                    }
                });
    }

    /**
     * The request passes the property id as an int, so parseInt throws if the stored id is not
     * numeric. A "200" reply opens the person picker with the returned rows; otherwise the
     * server's msg is shown as a toast, and a failed request shows 催办失败.
     */
    private void repairServiceReminder() { //工单催办
        HttpUtil.repairServiceReminder(Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId()), getIntent().getIntExtra("TASK_ID", -1), getIntent().getStringExtra("TASK_COOD"), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("repairServiceReminder", data);
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    ChooseManObj chooseManObj = JSONParser.JSON2Object(data, ChooseManObj.class);
                    List<ChooseManObj.RowsBean> rowsBeanList = chooseManObj.getRows();
                    ChooseManDialog dialog = new ChooseManDialog(TaskFinishOrderActivity.this, mActivity, R.style.Dialog_Msg_two, rowsBeanList, getIntent().getStringExtra("TASK_COOD"), getIntent().getIntExtra("TASK_ID", -1));
                    dialog.show();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", data));
                }
            }

            @Override
            public void onFailure(String error) {
                showToast("催办失败");
            }
        });
    }

    /**
     * Accepts the order by task id alone. On "200" it shows 接单成功 and closes; any other code shows
     * the server's msg; a failed request does nothing.
     */
    private void repairServiceOrderRepair() { // 工单接单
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
            public void onFailure(String error) {

            }
        });
    }


    /**
     * Sends status 8 for the task id. On "200" it shows 操作成功 and closes; otherwise it shows the
     * server's msg.
     */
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
            public void onFailure(String error) {

            }
        });

    }

    /**
     * Number of the chosen urgency row. It stays -1 until a name picked in the dialog matches a
     * row.
     */
    private int urgentType = -1;

    /**
     * Loads the JJCDLX list of urgency levels and shows the rows in a select dialog titled 选择紧急程度.
     * When a name is picked, the matching row and its number are stored.
     */
    private void taskNewBaoxiuType() {
        HttpUtil.taskNewBaoxiuType("JJCDLX", new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("taskNewBaoxiuType", data);
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    RepairTypeObj repairTypeObj = JSONParser.JSON2Object(data, RepairTypeObj.class);
                    TaskSelectDialog selectDialog = new TaskSelectDialog<>(mActivity, R.style.Dialog_Msg_two);

                    selectDialog.setTitle("选择紧急程度");
                    selectDialog.setRepairTypeList(repairTypeObj.getRows());

                    selectDialog.show();
                    selectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                        @Override
                        public void onClick(boolean isYes, String content) {
                            // Every row is checked. If names repeat, the last match wins; a text
                            // that matches no row leaves the earlier choice in place.
                            for (RepairTypeObj.RowsBean rowsBean : repairTypeObj.getRows()) {
                                if (rowsBean.getName().equals(content)) {
                                    selectUrgentType = rowsBean;
                                    urgentType = rowsBean.getNumber();
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String error) {
                showToast("加载失败，请重试");
            }
        });
    }

    private RepairTypeObj.RowsBean selectUrgentType;


    /**
     * Sets the two repair-type boxes from isOnOrTwo. Free hides the charge row and fee field and
     * checks the no box. Paid shows the charge row, and shows the fee field only while
     * isgetMoneyOrNo is true.
     */
    private void setCheckBoxSelected() {
        if (isOnOrTwo == true) {
            cb_man.setChecked(true);
            cb_fal_man.setChecked(false);
            rl_get_money.setVisibility(View.GONE);
            // These lines set only the boxes, not isgetMoneyOrNo. So after switching back to paid,
            // the charge choice made earlier still decides the fee field.
            cb_ll_getmoney_yes.setChecked(false);
            cb_ll_getmoney_no.setChecked(true);
            rl_money_detail.setVisibility(View.GONE);
        } else {
            cb_man.setChecked(false);
            cb_fal_man.setChecked(true);
            rl_get_money.setVisibility(View.VISIBLE);
            if (isgetMoneyOrNo) {
                rl_money_detail.setVisibility(View.VISIBLE);
            } else {
                rl_money_detail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles the photo picker results: 101 and 102 are the request codes that the camera and
     * album menu entries pass to start().
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (requestCode == 101 || requestCode == 102) { //101 拍照  102 相册
                // The extra key is the one the photo library uses for its list of returned photos.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");

                if (files == null) {
                    files = new ArrayList<>();
                }
                // Each returned photo is added to path and files together, so the two lists stay
                // aligned for previews and deletes.
                for (Photo photo : resultPhotos) {
                    path.add(photo.path);
                    File file = new File(photo.path);
                    files.add(file);
                }
                merchantPhotoAdapter.updateUi(path);
            }
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The last visible child is the add cell. Any other position opens the preview with
            // the whole files list and the tapped index.
            if (position != parent.getChildCount() - 1) {      //最后一个为"+“，点击查看大图
                Intent intent = new Intent(mActivity, ShowPicActivity.class);
                intent.putExtra("IMG_LIST", files);
                intent.putExtra("IMG_INDEX", position);
                startActivity(intent);
            } else {
                // With three photos, the add cell only shows a toast. Otherwise it opens a menu to
                // take a photo or pick from the album.
                if (path.size() == 3) {
                    showToast("最多上传三张图片");
                } else {
                    // For example, with two photos chosen, selectCount = 3 - 2 = 1, so the album
                    // allows one more pick.
                    selectCount = 3 - path.size();

                    bottomMenuDialog03 = new BottomMenuDialog.Builder(mActivity)
                            .addMenu("拍摄新照片", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Request code 101 comes back to onActivityResult as a camera
                                    // result.
                                    EasyPhotos.createCamera(mActivity)
                                            .setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider")    // FileProvider的主机名，用于适配7.0以上的文件
                                            .start(101);

                                    bottomMenuDialog03.dismiss();
                                }
                            })
                            .addMenu("从照片库选择", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Request code 102 comes back as an album result, with the
                                    // pick count capped at selectCount.
                                    EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance())
                                            .setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider")
                                            .setCount(selectCount)
                                            .start(102);
                                    bottomMenuDialog03.dismiss();

                                }
                            })
                            .create();
                    bottomMenuDialog03.show();
                }
            }
        }

    };

    /**
     * 1 is sent for a free repair and 2 for a paid one. It is recomputed from isOnOrTwo on each
     * completion.
     */
    private int isWarrantyOrder = 1;

    /**
     * A loading dialog is shown here, and every result path of the follow-up requests closes it.
     * The "tags" extra picks the request: "日常任务" → workDetailsModify, "sbwx" →
     * workMaintainDetailsModify, no tags → workRepairServiceModify.
     */
    private void pictureUp() {   // 图片上传

        // The loading dialog stays up across both requests. pictureUp closes it on a non-200 reply
        // or a failure; otherwise the modify request it starts closes it.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();

        // Uploads every chosen file under the user's property id. The object string from a "200"
        // reply is passed to the modify method chosen below.
        HttpUtil.pictureUp(userLocalObj.getPropertyId(), files, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("pictureUp", data);
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    VactionTwoObj vactionTwoObj = JSONParser.JSON2Object(data, VactionTwoObj.class);
                    if (getIntent().getStringExtra("tags") != null) {
                        if (getIntent().getStringExtra("tags").equals("日常任务")) {
                            workDetailsModify(vactionTwoObj.getObject());
                        } else if (getIntent().getStringExtra("tags").equals("sbwx")) {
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
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });

    }

    /**
     * Finishes an sbwx task: it sends the task id, status 4, the chosen files and the trimmed
     * solution text. On "200" it shows 操作成功 and closes the screen; on any other code it shows the
     * server's msg.
     */
    private void workMaintainDetailsModify(String object) {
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
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    /**
     * Finishes a daily task with the same fields as the sbwx request: task id, status 4, files and
     * trimmed solution text. It closes the loading dialog first, then toasts and closes the screen
     * on "200".
     */
    private void workDetailsModify(String object) {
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
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    /**
     * Finishes a repair order. Besides the fields the other two modify requests send, it adds the
     * repair type and the fee.
     */
    private void workRepairServiceModify(String object) {

        // Example: paid with charging chosen and a fee typed as " 50 " sends type 2 and fee "50".
        // Free sends type 1 and an empty fee, whatever the fee field holds.
        if (isOnOrTwo == true) {
            isWarrantyOrder = 1;
        } else {
            isWarrantyOrder = 2;
        }

        // Status 4 is sent along with the photo files, the trimmed solution text and the trimmed
        // fee text, which is sent only for a paid repair with charging chosen (otherwise empty).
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
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }
    
}
