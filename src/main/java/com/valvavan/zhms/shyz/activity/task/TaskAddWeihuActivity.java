/*
 * Lets a user report equipment for repair. The user picks a device from a list screen or by
 * scanning a QR code, attaches up to three photos, writes a remark, and then either submits the
 * repair directly or, with dispatch permission, moves on to a dispatch screen. init wires the
 * listeners, loads photos already on the task when a task id is passed, and asks the workbench
 * menu whether dispatch is allowed; that answer sets the button label, which onClick later reads
 * to pick its branch. Photo state is split three ways: path feeds the grid, files holds only local
 * files to upload, and userPhotos holds earlier urls as one comma string. Both submit branches
 * upload files first through pictureUp and merge the returned urls with userPhotos.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.EquipmentMaintainActivity;
import com.valvavan.zhms.shyz.activity.ShowPicActivity;
import com.valvavan.zhms.shyz.adapter.MerchantPhotoAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.QRcodeObj;
import com.valvavan.zhms.shyz.bean.RepairTypeObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.VactionTwoObj;
import com.valvavan.zhms.shyz.bean.loadForRepairRemarkObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.EditTextUtil;
import com.valvavan.zhms.shyz.utils.GlideEngine;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.BottomMenuDialog;
import com.valvavan.zhms.shyz.witget.dialog.TaskSelectDialog;
import com.valvavan.zhms.shyz.zxing.ZxingActivity;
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
 * 设备维修
 */
@ContentView(R.layout.activity_task_add_weihu)
public class TaskAddWeihuActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Request code for the camera permission that is asked before the QR scanner may open.
     */
    public static final int EXTERNAL_STORAGE_REQ_CAMERA_CODE = 1010;

    /**
     * Request code for ZxingActivity; onActivityResult reads its "QR_CODE" extra and looks the
     * device up on the server by that string.
     */
    public static final int SHEBEI_QR_CODE = 1011;

    private static final String TAG = TaskAddWeihuActivity.class.getSimpleName();

    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;

    @ViewInject(R.id.tool_title)
    TextView tool_title;

    @ViewInject(R.id.tool_right)
    LinearLayout tool_right;

    @ViewInject(R.id.right_icon)
    ImageView right_icon;

    @ViewInject(R.id.task_new_shebei_weizhi)
    TextView task_new_shebei_weizhi;

    @ViewInject(R.id.task_new_shebei_code)
    TextView task_new_shebei_code;

    @ViewInject(R.id.task_new_shebei_name)
    TextView task_new_shebei_name;

    @ViewInject(R.id.task_new_shebei_weizhi_layout)
    LinearLayout task_new_shebei_weizhi_layout;

    @ViewInject(R.id.task_new_shebei_name_layout)
    LinearLayout task_new_shebei_name_layout;

    @ViewInject(R.id.task_new_shebei_jinji)
    TextView task_new_shebei_jinji;

    @ViewInject(R.id.task_new_shebei_jinji_layout)
    LinearLayout task_new_shebei_jinji_layout;

    @ViewInject(R.id.task_new_shebei_input_ev)
    EditText task_new_shebei_input_ev;

    @ViewInject(R.id.task_new_weihu_add_images)
    GridView task_new_weihu_add_images;

    @ViewInject(R.id.task_new_shebei_ok)
    TextView task_new_shebei_ok;

    /**
     * Id of the chosen device, sent as equipmentMaintenanceId on dispatch or to
     * taskAddShebeiWeuhu03 on submit; it stays 0 until a device comes back from the list or a
     * scan. The submit check looks at the code text view, not at this id.
     */
    private int shebei_id = 0;

    /**
     * The name is passed as the "NAME" extra when the device list opens; the address is shown in
     * the location row.
     */
    private String shebei_name,shebei_address;

    private String qrString;

    private MerchantPhotoAdapter merchantPhotoAdapter;

    /**
     * Photos still allowed, computed as 3 minus path.size() just before the picker menu opens and
     * used as the album's maximum count; with two photos in the grid it is 1.
     */
    private int selectCount;

    /**
     * Local paths and earlier photo urls backing the photo grid. onItemClick stops adding at three
     * entries.
     */
    private ArrayList<String> path = new ArrayList<>();

    /**
     * Files sent by pictureUp. After a delete they are rebuilt from the local entries of path, in
     * the same order.
     */
    private ArrayList<File> files = new ArrayList<>();

    private BottomMenuDialog bottomMenuDialog;

    /**
     * Holds only the work-time unit dialog; the urgency dialog in onClick uses a local variable of
     * the same name.
     */
    private TaskSelectDialog taskSelectDialog;

    /**
     * Urgency row whose name matched the last pick in the urgency dialog; its number becomes the
     * urgentType extra on dispatch.
     */
    private RepairTypeObj.RowsBean selectUrgentType;

    private UserLocalObj userLocalObj;

    /**
     * Comma-joined urls of photos already on the task, set by loadForRepairRemark and rewritten by
     * the delete handler. A null value means there are none, and the submit check treats null
     * together with an empty files list as no photos.
     */
    private String userPhotos;

    private TakePhoto takePhoto;

    private InvokeParam invokeParam;

    /**
     * Menu tree returned by workFragmentHttp, searched only for the dispatch permission.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList;

    /**
     * True once the menu shows dispatch permission; it decides between the "派单" label and the "提交"
     * label and the hidden rows.
     */
    private boolean work_maintenance_dispatch = false;

    @ViewInject(R.id.tv_repairtime)
    private TextView tv_repairtime;

    @ViewInject(R.id.et_time)
    private EditText et_time;

    /**
     * Unit appended to the suggested work time, minutes by default, and replaced by the unit
     * dialog; "30" with "小时" is sent as "30小时".
     */
    private String danwei="分钟";

    @ViewInject(R.id.ll_repairtime)
    private RelativeLayout ll_repairtime;

    /**
     * Task id from the TASK_ID extra, or -1 when absent; only a real id triggers loading of
     * earlier photos.
     */
    private int task_id;

    private String photos;
    /**
     * Scratch pieces of the string being split by initPhotos.
     */
    private String new1,new2,new3,new4;
    private int first;
    /**
     * Earlier photo urls from the last initPhotos call; the delete handler uses it to tell remote
     * urls in path apart from local files.
     */
    private List<String> list;
    @ViewInject(R.id.fl_line)
    private FrameLayout fl_line;

    /**
     * Sets up the toolbar and listeners first, then starts two independent requests whose
     * callbacks may finish in either order.
     */
    @Override
    protected void init() {
        Sofia.with(mActivity).statusBarDarkFont();
        //隐藏软件盘
        EditTextUtil.setSoftInputModel(this, false);
        tool_title.setText("设备维修");

        tool_right.setVisibility(View.VISIBLE);
        right_icon.setImageResource(R.mipmap.an_sys2);
        tool_back.setOnClickListener(this);
        tool_right.setOnClickListener(this);
        task_new_shebei_ok.setOnClickListener(this);
        task_new_shebei_weizhi_layout.setOnClickListener(this);
        task_new_shebei_name_layout.setOnClickListener(this);
        task_new_shebei_jinji_layout.setOnClickListener(this);

        tv_repairtime.setOnClickListener(this);

        merchantPhotoAdapter = new MerchantPhotoAdapter(mActivity);
        task_new_weihu_add_images.setAdapter(merchantPhotoAdapter);
        task_new_weihu_add_images.setOnItemClickListener(this);

        // Deleting a cell removes it from path and then rebuilds both files and userPhotos, so all
        // three stay consistent with what the grid shows.
        merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Positions at or past path.size() are not photo entries and are ignored.
                if (position < path.size()) {
                    path.remove(position);

                    // rebuild the upload list from the remaining paths
                    files.clear();
                    List<String> earlier = new ArrayList<>();
                    for (int i = 0; i < path.size(); i++) {
                        // Entries found in list are earlier urls rather than local files, so they
                        // are collected back into userPhotos instead of files. For path [url1,
                        // /a.jpg], deleting url1 leaves files [/a.jpg] and userPhotos null.
                        if (list != null && list.contains(path.get(i))) {
                            earlier.add(path.get(i));
                            continue;
                        }
                        File file = new File(path.get(i));
                        files.add(file);
                    }
                    // Null rather than an empty string when no earlier photo is left, so the
                    // submit check still sees that no earlier photos remain.
                    userPhotos = earlier.isEmpty() ? null : TextUtils.join(",", earlier);

                    merchantPhotoAdapter.updateUi(path);
                }
            }
        });
        task_id = getIntent().getIntExtra("TASK_ID", -1);
        // The remark request runs only for an existing task; a new report starts with an empty
        // grid.
        if (-1 != task_id) {
            loadForRepairRemark();
        }
        userLocalObj = ConstantParser.getUserLocalObj();
        // workFragmentHttp needs the job and property ids of the stored user, so it is skipped
        // when no user is stored.
        if (userLocalObj != null) {
            workFragmentHttp();
        }

    }

    private void workFragmentHttp() {
        // Integer.parseInt throws NumberFormatException if the stored property id is not numeric.
        HttpUtil.loadGongzuotai02(2,userLocalObj.getJobId(), Integer.parseInt(userLocalObj.getPropertyId()),new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.i("workfragmentHttp",response);
                GongZuoTaiObj02 obj02= JSONParser.JSON2Object(response,GongZuoTaiObj02.class);
                // Only the first menu node's children are searched.
                menuChildList = obj02.getObject().getMenuNodes().get(0).getMenuChildList();
                for (int i = 0; i < menuChildList.size(); i++) {
                    // Looks for the "work_maintenance" child and, inside it, a
                    // "work_maintenance_dispatch" entry with non-zero permission. Any match sets
                    // the flag, and nothing here clears it again.
                    if (menuChildList.get(i).getCode().equals("work_maintenance")) {
                        for (int n = 0; n < menuChildList.get(i).getMenuChildList().size(); n++) {
                            if (menuChildList.get(i).getMenuChildList().get(n).getCode().equals("work_maintenance_dispatch")
                                    && menuChildList.get(i).getMenuChildList().get(n).getPermission() != 0) {
                                work_maintenance_dispatch = true;
                            }
                        }
                    }
                }
                if (work_maintenance_dispatch) {
                    task_new_shebei_ok.setText("派单");
                } else {
                    // Without dispatch permission, the work-time row, the urgency row and their
                    // divider are hidden, because only the dispatch branch reads them.
                    task_new_shebei_ok.setText("提交");
                    ll_repairtime.setVisibility(View.GONE);
                    task_new_shebei_jinji_layout.setVisibility(View.GONE);
                    fl_line.setVisibility(View.GONE);

                }

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


    private void loadForRepairRemark() {
        HttpUtil.loadForRepairRemark(task_id, new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.i("loadForRepairRemark",response);
                // The server reports success as the string code "200"; other codes leave the grid
                // unchanged.
                String code = JSONParser.getStringFromJsonString("code", response);
                if ("200".equals(code)) {
                    loadForRepairRemarkObj normalObj = JSONParser.JSON2Object(response, loadForRepairRemarkObj.class);
                    // The earlier urls are kept both as the joined string and, split by
                    // initPhotos, as grid entries appended after any photos already picked.
                    userPhotos = normalObj.getObject().getUserPhotos();
                    List<String> data = initPhotos(userPhotos);
                    path.addAll(data);
                    merchantPhotoAdapter.updateUi(path);


                }

            }

            @Override
            public void onFailure(String error) {
                LogUtil.printJson(TAG, "网络错误", null);
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tool_back:
                ActivityTaskManeger.getInstance().closeActivity();
                break;
            // The scan button opens the scanner only when the camera permission is held; otherwise
            // it only asks for the permission, and the scanner is not started in that branch.
            case R.id.tool_right:
                //扫码
                Intent intent = new Intent(mActivity, ZxingActivity.class);
                // Runtime permissions exist from Android 6.0 (API 23); on older versions the
                // camera permission is granted at install, so the scanner opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(mActivity,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                        ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA},
                                EXTERNAL_STORAGE_REQ_CAMERA_CODE);
                    } else {
                        startActivityForResult(intent, SHEBEI_QR_CODE);
                    }
                } else {
                    startActivityForResult(intent, SHEBEI_QR_CODE);
                }
                break;
            case R.id.task_new_shebei_weizhi_layout:
            case R.id.task_new_shebei_name_layout:
                // The location row and the name row both open the same device list, and its result
                // comes back under request code 1007.
                Intent intent1 = new Intent(mActivity, EquipmentMaintainActivity.class);
                intent1.putExtra("NAME", shebei_name);
                intent1.putExtra("TYPE","新增设备维护");
                startActivityForResult(intent1, 1007);
                break;
            // Urgency options are fetched anew on each tap by the type key "JJCDLX" and shown in a
            // single-choice dialog.
            case R.id.task_new_shebei_jinji_layout:
                //紧急程度
                HttpUtil.taskNewBaoxiuType("JJCDLX", new HttpCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtil.printJson(TAG, "选择紧急程度", response);
                        String code = JSONParser.getStringFromJsonString("code", response);
                        if ("200".equals(code)) {
                            RepairTypeObj repairTypeObj = JSONParser.JSON2Object(response, RepairTypeObj.class);
                            TaskSelectDialog taskSelectDialog = new TaskSelectDialog(TaskAddWeihuActivity.this, R.style.Dialog_Msg_two);
                            taskSelectDialog.setTitle("选择紧急程度");

                            taskSelectDialog.setRepairTypeList(repairTypeObj.getRows());
                            // Preselects whatever urgency text is currently shown, so reopening
                            // the dialog keeps the earlier choice marked.
                            taskSelectDialog.setSelectTitle(task_new_shebei_jinji.getText().toString());
                            taskSelectDialog.show();

                            taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(boolean is, String title) {
                                    task_new_shebei_jinji.setText(title);
                                    // Maps the picked title back to its row by name; if several
                                    // rows share a name, the last one wins.
                                    for (RepairTypeObj.RowsBean rowsBean : repairTypeObj.getRows()) {
                                        if (rowsBean.getName().equals(title)) {
                                            selectUrgentType = rowsBean;
                                        }
                                    }
                                }
                            });

                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        LogUtil.printJson(TAG, "网络错误", null);
                        showToast("加载失败，请重试");
                    }
                });
                break;
            case R.id.task_new_shebei_ok:
                // Requires at least one new local file or at least one earlier url before any
                // other check runs.
                if ((files == null || files.size() <= 0) && userPhotos == null) {
                    showToast("请上传照片");
                    return;
                }

                // The device check reads the code text, which both the list result and the QR
                // lookup fill in.
                if (task_new_shebei_code.getText().toString().trim().equals("")) {
                    showToast("请选择设备");
                    return;
                }

                    // The branch is chosen by the button label that workFragmentHttp set, not by
                    // the permission flag directly.
                    if (task_new_shebei_ok.getText().toString().trim().equals("派单")) {
                        if (et_time.getText().toString().trim().equals("")) {
                            showToast("请输入建议工时");
                            return;
                        }
                        if (task_new_shebei_jinji.getText().toString().trim().equals("")) {
                            showToast("请选择紧急程度");
                            return;
                        }
                    // The dispatch branch uploads the photos and then hands everything to
                    // TaskNewPaidanActivity instead of creating the record here.
                    LoadingDialogUtils.createLoadingDialog(mActivity).show();
                    HttpUtil.pictureUp(ConstantParser.getUserLocalObj().getPropertyId(), files, new HttpCallBack() {
                        @Override
                        public void onSuccess(String response) {
                            Log.i("pictureUp",response);
                            String code = JSONParser.getStringFromJsonString("code", response);
                            if ("200".equals(code)) {
                                VactionTwoObj vactionTwoObj = JSONParser.JSON2Object(response, VactionTwoObj.class);
                                String repairStr;
                                // Joins the typed number and the chosen unit; "2" with the default
                                // unit becomes "2分钟".
                                String times= et_time.getText().toString().trim()+danwei;
                                Intent intent = new Intent(mActivity, TaskNewPaidanActivity.class);
                                intent.putExtra("DEPARTMENT_ID", ConstantParser.getUserLocalObj().getDepartmentId());
                                intent.putExtra("equipmentMaintenanceId", shebei_id);
                                // The urgency text was checked above, and that text is only set
                                // from the dialog that also sets selectUrgentType.
                                intent.putExtra("urgentType", selectUrgentType.getNumber());
                                intent.putExtra("repairRemark", task_new_shebei_input_ev.getText().toString());
                                // New urls from the upload come first and earlier ones after:
                                // object "a" with userPhotos "b" gives "a,b", an empty object
                                // gives "b", and a null userPhotos sends the object alone.
                                if (userPhotos != null && !vactionTwoObj.getObject().equals("")) {
                                    repairStr = vactionTwoObj.getObject() + "," + userPhotos;
                                    intent.putExtra("repairPhoto", repairStr);
                                } else if (userPhotos != null && vactionTwoObj.getObject().equals("")) {
                                    repairStr = userPhotos;
                                    intent.putExtra("repairPhoto", repairStr);
                                } else {
                                    repairStr = vactionTwoObj.getObject();
                                    intent.putExtra("repairPhoto", repairStr);
                                }
                                intent.putExtra("repairTime",times);
                                intent.putExtra("sbwx","sbwx");
                                // Extras from this screen's own intent are forwarded: wuxiao only
                                // as a fixed marker, and TASK_ID only when it was present.
                                String wuxiao = getIntent().getStringExtra("wuxiao");
                                // Reads TASK_ID again into a local variable that hides the field
                                // of the same name; the value is the same.
                                int task_id = getIntent().getIntExtra("TASK_ID", -1);
                                if (wuxiao != null) {
                                    intent.putExtra("wuxiao", "wuxiao");
                                }
                                if (-1 != task_id) {
                                    intent.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                                }
                                startActivity(intent);
                            } else {
                                showToast(JSONParser.getStringFromJsonString("msg", response));
                            }
                            // The loading dialog is closed on both code paths; on a non-200 code
                            // the server message is shown and the screen stays.
                            LoadingDialogUtils.closeLoadingDialog();
                        }

                        @Override
                        public void onFailure(String error) {
                            LoadingDialogUtils.closeLoadingDialog();
                        }
                    });

                    } else {
                        // The plain submit branch ignores work time and urgency and goes straight
                        // to upload and record creation.
                        pictureUp();
                    }
                break;
            // The three unit choices (minutes, hours, days) are built locally as rows so the same
            // selection dialog can show them.
            case R.id.tv_repairtime:
                List<RepairTypeObj.RowsBean> list1 = new ArrayList<>();
                for (int i = 0; i <3; i++) {
                    RepairTypeObj.RowsBean rowsBean = new RepairTypeObj.RowsBean();
                    if (i == 0){
                        rowsBean.setName("分钟");
                    }else if (i == 1){
                        rowsBean.setName("小时");
                    }else {
                        rowsBean.setName("天");
                    }

                    list1.add(rowsBean);
                }
                taskSelectDialog = new TaskSelectDialog(this, R.style.Dialog_Msg_two);
                taskSelectDialog.setTitle("选择工时单位");

                taskSelectDialog.setRepairTypeList(list1);
                taskSelectDialog.setSelectTitle(tv_repairtime.getText().toString());
                taskSelectDialog.show();

                taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(boolean is, String Title) {
                        // The picked title becomes the unit used when the time string is built on
                        // dispatch.
                        danwei =Title;
                        tv_repairtime.setText(danwei);
                    }
                });
                break;
        }
    }

    /**
     * Uploads the local files, merges the returned urls with userPhotos, and passes the result to
     * tasksHttp. The loading dialog stays open across both requests and is closed by whichever
     * step ends the chain.
     */
    private void pictureUp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.pictureUp(userLocalObj.getPropertyId(), files, new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                Log.i("pictureUp",response);
                String code = JSONParser.getStringFromJsonString("code", response);
                if ("200".equals(code)) {
                    VactionTwoObj vactionTwoObj = JSONParser.JSON2Object(response, VactionTwoObj.class);
                    String repairStr = vactionTwoObj.getObject();
                    if (userPhotos != null) {
                        // Same merge rule as the dispatch branch: new urls first, earlier ones
                        // after, and no leading comma when the upload returns an empty string.
                        repairStr = "".equals(repairStr) ? userPhotos : repairStr + "," + userPhotos;
                    }
                    tasksHttp(repairStr);

                } else {
                    // tasksHttp is not reached here, so the loading dialog must be closed in this
                    // branch.
                    LoadingDialogUtils.closeLoadingDialog();
                    showToast(JSONParser.getStringFromJsonString("msg", response));
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    /**
     * Creates the repair record from the chosen device, the stored user's ids, the remark text and
     * the merged photo string.
     */
    private void tasksHttp(String repairPhoto) {
        // Both ids are stored as strings and parsed here; a non-numeric value throws
        // NumberFormatException.
        int propertyId = Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId());
        int userId = Integer.parseInt(ConstantParser.getUserLocalObj().getUserId());
        String content = task_new_shebei_input_ev.getText().toString();

        HttpUtil.taskAddShebeiWeuhu03(shebei_id, propertyId, userId, content, repairPhoto, new HttpCallBack() {
            @Override
            public void onSuccess(String response) {
                LogUtil.printJson(TAG, "设备维护", response);
                LoadingDialogUtils.closeLoadingDialog();
                String code = JSONParser.getStringFromJsonString("code", response);
                // Only a "200" code closes the screen; any other code leaves the form as it is,
                // with no message shown.
                if ("200".equals(code)) {
                    ActivityTaskManeger.getInstance().closeActivity();
                    showToast(JSONParser.getStringFromJsonString("msg", response));
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    /**
     * The grid's last cell adds photos and every other cell opens a preview.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Treats the last visible child of the grid as the add tile.
        if (position == parent.getChildCount() - 1) {
            // path also counts earlier urls, so three photos already on the task leave no room for
            // more.
            if (path.size() == 3) {
                showToast("最多上传三张图片");
                return;
            }
            // Worked example: one earlier url plus one new photo gives path.size() 2, so the album
            // allows 1 more.
            selectCount = 3 - path.size();

            bottomMenuDialog = new BottomMenuDialog.Builder(mActivity)
                    .addMenu("拍摄新照片", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Camera results come back under 101 and album results under 102, and
                            // both are handled by the same branch of onActivityResult.
                            EasyPhotos.createCamera(mActivity)
                                    .setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider")
                                    .start(101);
                            bottomMenuDialog.dismiss();
                        }
                    }).addMenu("从照片库选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance())
                                    .setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider")
                                    .setCount(selectCount)//参数说明：最大可选数
                                    .start(102);
                            bottomMenuDialog.dismiss();
                        }
                    }).create();
            bottomMenuDialog.show();
        } else {
            // The preview gets the files list and the tapped grid position.
            Intent intent1 = new Intent(mActivity, ShowPicActivity.class);
            intent1.putExtra("IMG_LIST",files);
            intent1.putExtra("IMG_INDEX",position);
            startActivity(intent1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the device list started with 1007, carrying ID, NAME, CODE and an address
        // under the "ADERSS" key.
        if (requestCode == 1007 && resultCode == RESULT_OK) {
            shebei_id=data.getIntExtra("ID",0);
            shebei_name =data.getStringExtra("NAME");
            shebei_address = data.getStringExtra("ADERSS");
            // An address that contains the text "null" is shown as a single space.
            if(shebei_address.contains("null")){
                shebei_address=" ";
            }else{
                shebei_address= data.getStringExtra("ADERSS");
            }
            task_new_shebei_name.setText(shebei_name);
            task_new_shebei_code.setText(data.getStringExtra("CODE"));
            task_new_shebei_weizhi.setText(shebei_address);
        }
        //扫码返回设备
        if (requestCode == SHEBEI_QR_CODE && resultCode == Activity.RESULT_OK) {
            // The scanned string is sent to the device lookup; on a "200" code the id, name, code
            // and address replace the current choice, and a failure only logs.
            qrString="";
            qrString = data.getStringExtra("QR_CODE");
            HttpUtil.shebeiDetails(qrString, new HttpCallBack() {
                @Override
                public void onSuccess(String response) {
                    LogUtil.printJson(TAG,"二维码扫描 设备",response);
                    String code = JSONParser.getStringFromJsonString("code", response);
                    if ("200".equals(code)) {
                        QRcodeObj qRcodeObj = JSONParser.JSON2Object(response, QRcodeObj.class);
                        shebei_id =qRcodeObj.getObject().getId();
                        shebei_name =qRcodeObj.getObject().getName();
                        shebei_address=qRcodeObj.getObject().getAddress();
                        task_new_shebei_name.setText(shebei_name);
                        task_new_shebei_code.setText(qRcodeObj.getObject().getCode());
                        task_new_shebei_weizhi.setText(shebei_address);
                    }
                }

                @Override
                public void onFailure(String error) {
                    LogUtil.showError();
                }
            });
        }

        // Photos from the camera (101) or the album (102) arrive under the EasyPhotos result key.
        if (Activity.RESULT_OK == resultCode && (101 == requestCode || 102 == requestCode)) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // Each photo is appended to both lists, so files keeps the same order as the local
            // entries of path.
            for (Photo photo : resultPhotos) {
                path.add(photo.path);
                File file = new File(photo.path);
                files.add(file);
            }

            // The grid is refreshed from path, which holds earlier urls and new local paths
            // together.
            merchantPhotoAdapter.updateUi(path);
        }
    }

    // splits a comma separated list of up to three photo urls
    private List<String> initPhotos(String photos) {
        // A new list is built on each call, and the field keeps it so the delete handler can
        // recognise these urls later.
        list = new ArrayList<>();
        this.photos = photos;
        // Worked example: "a,b,c" gives first 1, new1 "a", new2 "b,c", second 1, new3 "b", new4
        // "c", so the list is [a, b, c]. Anything after a second comma stays inside the third
        // entry.
        first = this.photos.indexOf(",");
        if (first>=0) {

            new1 = this.photos.substring(0, first);
            list.add(new1);
            new2 = this.photos.substring(first + 1, this.photos.length());
            int second = this.new2.indexOf(",");
            if (second>=0) {

                new3 = this.new2.substring(0, second);
                list.add(new3);
                new4 = this.new2.substring(second + 1, this.new2.length());
                list.add(new4);
            } else {
                // With only one comma, the text after it is the second and last entry: "a,b" gives
                // [a, b].
                list.add(new2);

            }
        } else {
            // With no comma, the whole string is the only entry; an empty string gives a list
            // holding one empty string.
            list.add(photos);

        }
        return list;
    }
}
