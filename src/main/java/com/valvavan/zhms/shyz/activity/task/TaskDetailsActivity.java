/*
 * Shows one work-order task loaded from the server and lets the user act on it, depending on role
 * and status. init reads the task id, business code, status and flags from the launching Intent,
 * then initEvent requests the details. The success callback overwrites status, overrule, userType,
 * departmentId and related fields, picks a TaskDetailAdapter variant and then calls updateUI,
 * which sets the bottom bar's labels and visibility from those fields; the failure callback calls
 * updateUI with the Intent values instead. onClick branches on view id and, for the two bottom
 * buttons, on their current label text, so the labels updateUI sets decide which request runs.
 * Photos picked through EasyPhotos arrive in onActivityResult and go into the shared path and
 * files lists, which the photo adapter shows and the completion request uploads.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.ShowPicActivity;
import com.valvavan.zhms.shyz.adapter.MerchantPhotoAdapter;
import com.valvavan.zhms.shyz.adapter.TaskDetailAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.RepairTypeObj;
import com.valvavan.zhms.shyz.bean.TaskDetailsObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.GlideEngine;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.BottomMenuDialog;
import com.valvavan.zhms.shyz.witget.dialog.PropertyPhoneDialog;
import com.valvavan.zhms.shyz.witget.dialog.TaskSelectDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 任务详情
 */
@ContentView(R.layout.activity_task_details)
public class TaskDetailsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Log tag built from the class's simple name, used by both Log and LogUtil calls in this
     * class.
     */
    private static final String TAG = TaskDetailsActivity.class.getSimpleName();
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    TextView tool_title;
    @ViewInject(R.id.tool_right)
    LinearLayout tool_right;
    @ViewInject(R.id.right_icon)
    ImageView right_icon;

    @ViewInject(R.id.task_details_recyclerview)
    RecyclerView task_details_recyclerview;
    @ViewInject(R.id.task_details_title)
    TextView task_details_title;
    @ViewInject(R.id.task_details_date)
    TextView task_details_date;
    @ViewInject(R.id.task_details_bottom_tape)
    TextView task_details_bottom_tape;
    @ViewInject(R.id.task_details_bottom_wuxiao)
    TextView task_details_bottom_wuxiao;
    @ViewInject(R.id.task_details_bottom_next)
    TextView task_details_bottom_next;
    @ViewInject(R.id.task_details_bottom_layout)
    LinearLayout task_details_bottom_layout;
    /**
     * Shown only when the launching Intent carries a "cuiban" extra. Tapping it sends the reminder
     * request in ManagerReminder.
     */
    @ViewInject(R.id.task_cuiban)
    private RelativeLayout task_cuiban;
    /**
     * Holds the chosen urgency name. Its text is matched against the fetched rows' names to set
     * selectUrgentType, and it is passed to the picker as the current selection.
     */
    @ViewInject(R.id.task_details_jinji)
    TextView task_details_jinji;
    @ViewInject(R.id.task_details_jinji_layout)
    LinearLayout task_details_jinji_layout;
    @ViewInject(R.id.iv_house_repair)
    private ImageView iv_house_repair;
    @ViewInject(R.id.iv_order_housed)
    private ImageView iv_order_housed;
    @ViewInject(R.id.iv_toushu)
    private ImageView iv_toushu;
    /**
     * Made visible together with iv_house_repair only when the Intent carries a "left_window"
     * extra.
     */
    @ViewInject(R.id.ll_left_window)
    private LinearLayout ll_left_window;

    //params
    private int taskID = 0;
    /**
     * Compared with "BXMK", "SBWX", "RWLB" and "BSTS" to pick branches in updateUI and onClick.
     * initEvent makes no request when it is empty or null.
     */
    private String taskCood = "";//业务类型标识
    /**
     * Filled from the detail response's task code and forwarded to the help and score screens. It
     * stays empty until the response arrives.
     */
    private String pingfenCood = "";//评分类型标识
    /**
     * Starts from the Intent's "TASK_STATUS" and is replaced by the server's status on success.
     * updateUI reads its label arrays at status - 1, so a value from 1 to 8 picks an entry, and a
     * value below 1 hides the bar before any lookup.
     */
    private int status = 0;
    /**
     * Starts from the Intent and is overwritten with the response's overrule count. A value above
     * 0 hides the status-6 score button and skips the score screen after approval.
     */
    private int overrule = 0;//任务打回次数
    /**
     * Overwritten by the response and forwarded to TaskAssignActivity when the task is dispatched.
     */
    private String departmentId = "";
    private int categoryId = 0;//分类的id
    /**
     * Set only from a successful detail response and 0 before that. A value of 1 changes the
     * status-6 label and hides its button. Approval opens the score screen only when the value is
     * 2.
     */
    private int userType = 0;
    /**
     * True when the locally stored user's character type is anything other than 1. It selects the
     * first label set and button rules in updateUI and the editable adapter in initEvent.
     */
    private boolean isYuangong = false;
    /**
     * File paths of the photos picked so far. The add-photo handlers stop at three. The list is
     * kept in the same order as files, because deletion rebuilds files from it.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Null until the first photo result or deletion. The "完成" handler needs it to be non-empty,
     * and the picture viewer receives it.
     */
    private ArrayList<File> files;
    /**
     * Remaining photo slots for the album picker, computed as 3 - path.size(). For example, one
     * photo picked leaves 2.
     */
    private int selectCount;
    /**
     * Same remaining-slot count as selectCount, but used by the Activity-level onItemClick.
     */
    private int selectCountItem;
    /**
     * Taken from the Intent and sent unchanged with the detail request.
     */
    private int isMaster = 0;
    /**
     * Any non-null "not_containt" extra makes updateUI hide the bottom bar for statuses of 1 and
     * above.
     */
    private String not_containt;
    /**
     * The urgency row whose name matches the chosen text. "派单" refuses to dispatch while it is
     * null, and its number is sent as URGENT_TYPE.
     */
    private RepairTypeObj.RowsBean selectUrgentType;
    /**
     * Content of the "紧急程度" entry in the response's first result group. When it is set, updateUI
     * fetches the urgency list to prefill the picker and selectUrgentType.
     */
    private String selectUrgentTypeString;

    /**
     * Built in the detail callbacks. Its footer view holds the money and remark fields that the
     * "完成" handler reads.
     */
    private TaskDetailAdapter taskDetailAdapter;
    /**
     * Rebuilt on every tap on the add tile. Each menu action dismisses it after starting the
     * picker.
     */
    private BottomMenuDialog bottomMenuDialog;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    /**
     * Created in initEvent only when the task code is non-empty and taskID > 0. It is passed into
     * the editable TaskDetailAdapter and refreshed with path after each add or delete.
     */
    private MerchantPhotoAdapter merchantPhotoAdapter;
    /**
     * The response's type value, passed to the editable adapter.
     */
    private int shebei_type;
    /**
     * Comes from the response and is sent to the repair quote screen. It stays 0 until the details
     * load.
     */
    private int buildingId;

    //照片列表点击：最后一项添加照片，其余项查看大图
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        // Handles taps on the photo grid. The last child is treated as the add tile and every
        // other position opens the viewer.
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // getChildCount counts the attached child views. With two photos plus the add tile
            // there are 3 children, so position 2 opens the menu.
            if (position == adapterView.getChildCount() - 1) {
                // Three photos fill the limit, so the menu is not opened.
                if (path.size() == 3) {
                    showToast("最多上传三张图片");
                    return;
                }
                // Computed here, before the dialog opens, so the album picker's limit matches the
                // current list. For example, path.size() 2 gives 1.
                selectCount = 3 - path.size();
                bottomMenuDialog = new BottomMenuDialog.Builder(mActivity).addMenu("拍摄新照片", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 101 for the camera. onActivityResult treats 101 and 102 the
                        // same way, appending the returned photos.
                        EasyPhotos.createCamera(mActivity).setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider").start(101);
                        bottomMenuDialog.dismiss();
                    }
                }).addMenu("从照片库选择", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // setCount limits the album selection to the remaining slots. Request code
                        // 102 returns the photos to onActivityResult.
                        EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance()).setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider").setCount(selectCount).start(102);
                        bottomMenuDialog.dismiss();
                    }
                }).create();
                bottomMenuDialog.show();
            } else {
                // The tapped position is sent as the start index into the files list the viewer
                // receives.
                Intent intent = new Intent(mActivity, ShowPicActivity.class);
                intent.putExtra("IMG_LIST", files);
                intent.putExtra("IMG_INDEX", position);
                startActivity(intent);
            }
        }
    };

    /**
     * Wires the toolbar and bottom buttons, reads the Intent extras, and starts the detail request
     * through initEvent. The bottom bar is set later, by updateUI from the request callbacks.
     */
    @Override
    protected void init() {
        tool_back.setOnClickListener(this);
        tool_right.setOnClickListener(this);
        tool_right.setVisibility(View.VISIBLE);
        right_icon.setImageResource(R.mipmap.top_);
        // The local user object is read here, so it has to be present before this page starts.
        isYuangong = ConstantParser.getUserLocalObj().getCharacterType() != 1;
        // Integer extras default to 0 when missing, while the string extras read below can be
        // null.
        taskID = getIntent().getIntExtra("TASK_ID", 0);
        taskCood = getIntent().getStringExtra("TASK_COOD");
        status = getIntent().getIntExtra("TASK_STATUS", 0);
        overrule = getIntent().getIntExtra("TASK_OVERRULE", 0);
        departmentId = getIntent().getStringExtra("DEPARTMENT_ID");
        isMaster = getIntent().getIntExtra("TASK_ISMASTER", 0);
        Log.d(TAG, "init: taskID " + taskID + "  taskCood = " + taskCood + "  status = " + status);

        task_details_bottom_wuxiao.setOnClickListener(this);
        task_details_bottom_next.setOnClickListener(this);
        // The layout manager is set before any adapter is attached in the detail callback.
        task_details_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Starts the detail request. The visibility of task_cuiban and the left window, and
        // not_containt, are set after this call returns.
        initEvent();
        // Only the presence of the extra matters, not its value.
        if (getIntent().getStringExtra("cuiban") != null) {
            task_cuiban.setVisibility(View.VISIBLE);
        } else {
            task_cuiban.setVisibility(View.GONE);
        }
        // The listener is attached even when the view is hidden.
        task_cuiban.setOnClickListener(this);
        if (getIntent().getStringExtra("left_window") != null) {
            ll_left_window.setVisibility(View.VISIBLE);
            iv_house_repair.setVisibility(View.VISIBLE);
        } else {
            ll_left_window.setVisibility(View.GONE);
            iv_house_repair.setVisibility(View.GONE);
        }
        iv_house_repair.setOnClickListener(this);
        // updateUI reads this value, so it has to be set before the detail callback runs updateUI.
        not_containt = getIntent().getStringExtra("not_containt");
    }

    /**
     * Rebuilds the bottom bar from status, isYuangong, not_containt, userType, overrule and
     * taskCood. It runs only from the two initEvent callbacks, after those fields have been
     * updated.
     */
    private void updateUI() {
        // A status of 0, the default when the Intent has no status, hides the bar and skips the
        // status - 1 lookups below.
        if (status < 1) {
            task_details_bottom_layout.setVisibility(View.GONE);
        } else {
            if (not_containt != null) {
                task_details_bottom_layout.setVisibility(View.GONE);
            } else {
                task_details_bottom_layout.setVisibility(View.VISIBLE);
            }
            if (isYuangong) {
                // Both arrays have eight entries read at status - 1. For example, status 2 gives
                // the tape "该任务待接单，去接单？" and the button "去接单". An empty label means onClick
                // matches no branch for that button.
                String[] bottom_tape = new String[]{"该任务还未派单！", "该任务待接单，去接单？", "任务是否已完成?", "工单已提交审核？", "工单被驳回，重新提交", "工单已完成", "工单已完成", "该工单已标记为无效"};
                String[] bottom_next = new String[]{"", "去接单", "完成", "", "完成", "", "", ""};
                // Status 2, 3 or 5 shows the next button. Status 5 also appears in the second
                // test, but the first test matches first, so the button stays visible.
                if (status == Integer.valueOf("2") || status == Integer.valueOf("3") || status == Integer.valueOf("5")) {
                    task_details_bottom_wuxiao.setVisibility(View.GONE);
                    task_details_bottom_next.setVisibility(View.VISIBLE);
                } else if (status == Integer.valueOf("1") || status == Integer.valueOf("4") || status == Integer.valueOf("5") || status == Integer.valueOf("6") || status == Integer.valueOf("7") || status == Integer.valueOf("8")) {
                    task_details_bottom_wuxiao.setVisibility(View.GONE);
                    task_details_bottom_next.setVisibility(View.GONE);
                }
                tool_title.setText("任务详情");
                // Valid only for status 1 to 8, because the label arrays have eight entries.
                task_details_bottom_tape.setText(bottom_tape[status - 1]);
                task_details_bottom_next.setText(bottom_next[status - 1]);
                // The listener is attached again here, alongside the one init already set.
                task_details_bottom_next.setOnClickListener(this);
            } else {
                // Second label set, used when isYuangong is false. The status-6 text is computed
                // here from userType and overrule, so it reflects the response values.
                String[] bottom_tape = new String[]{"是否进行派单？", "任务正在进行中...", "", "工单是否完成？", "工单已驳回!", (userType == 1 || overrule > 0) ? "工单已完成" : "工单已完成，马上评分", "工单已完成", "该工单已标记为无效"};
                // Left-button labels: status 1 gives "无效" (marks the task invalid) and status 4
                // gives "驳回" (opens the reject screen).
                String[] bottom_next = new String[]{"无效", "", "", "驳回", "", "", "", ""};
                // Right-button labels: status 1 gives "回复" when taskCood is "BSTS" and "派单"
                // otherwise, status 4 gives "通过", and status 6 gives "评分".
                String[] bottom_again = new String[]{"BSTS".equals(taskCood) ? "回复" : "派单", "", "", "通过", "", "评分", "", ""};
                // Statuses 1 and 4 show both buttons. The left button's background differs between
                // them.
                if (status == Integer.valueOf("1") || status == Integer.valueOf("4")) {
                    task_details_bottom_wuxiao.setVisibility(View.VISIBLE);
                    task_details_bottom_next.setVisibility(View.VISIBLE);
                    task_details_bottom_wuxiao.setBackgroundResource(status == Integer.valueOf("1") ? R.drawable.bt_green02_normal02 : R.drawable.bt_red);
                    // For "BXMK", "SBWX" and "RWLB" at status 1, the urgency picker row is shown
                    // and becomes tappable. All three branches run the same steps.
                    if ("BXMK".equals(taskCood) && status == Integer.valueOf("1")) {
                        task_details_jinji_layout.setVisibility(View.VISIBLE);
                        task_details_jinji.setOnClickListener(this);
                        // Runs only when the response carried an urgency entry. The "JJCDLX" list
                        // is fetched so that the stored name can be mapped back to a row, which
                        // lets "派单" proceed without reopening the picker.
                        if (!TextUtils.isEmpty(selectUrgentTypeString)) {
                            HttpUtil.taskNewBaoxiuType("JJCDLX", new HttpCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    LogUtil.printJson(TAG, "填充紧急程度", result);
                                    // Only a "200" code fills the picker. Otherwise
                                    // selectUrgentType keeps its previous value.
                                    if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                                        RepairTypeObj repairTypeObj = JSONParser.JSON2Object(result, RepairTypeObj.class);
                                        task_details_jinji.setText(selectUrgentTypeString);
                                        // The loop keeps the last row whose name matches. If no
                                        // row matches, selectUrgentType stays unset and dispatch
                                        // asks the user to choose.
                                        for (RepairTypeObj.RowsBean rowsBean: repairTypeObj.getRows()) {
                                            if (rowsBean.getName().equals(selectUrgentTypeString)){
                                                selectUrgentType = rowsBean;
                                            }
                                        }
                                    }
                                }

                                // On failure nothing is prefilled, and the user can still pick
                                // through task_details_jinji.
                                @Override
                                public void onFailure(String errorMsg) {

                                }
                            });
                        }
                    } else if ("SBWX".equals(taskCood) && status == Integer.valueOf("1")) {
                        // Same prefill as the "BXMK" branch, for "SBWX".
                        task_details_jinji_layout.setVisibility(View.VISIBLE);
                        task_details_jinji.setOnClickListener(this);
                        if (!TextUtils.isEmpty(selectUrgentTypeString)) {
                            HttpUtil.taskNewBaoxiuType("JJCDLX", new HttpCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    LogUtil.printJson(TAG, "填充紧急程度", result);
                                    if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                                        RepairTypeObj repairTypeObj = JSONParser.JSON2Object(result, RepairTypeObj.class);
                                        task_details_jinji.setText(selectUrgentTypeString);
                                        for (RepairTypeObj.RowsBean rowsBean: repairTypeObj.getRows()) {
                                            if (rowsBean.getName().equals(selectUrgentTypeString)){
                                                selectUrgentType = rowsBean;
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(String errorMsg) {

                                }
                            });
                        }
                    } else if ("RWLB".equals(taskCood) && status == Integer.valueOf("1")) {
                        // Same prefill as the "BXMK" branch, for "RWLB".
                        task_details_jinji_layout.setVisibility(View.VISIBLE);
                        task_details_jinji.setOnClickListener(this);
                        if (!TextUtils.isEmpty(selectUrgentTypeString)) {
                            HttpUtil.taskNewBaoxiuType("JJCDLX", new HttpCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    LogUtil.printJson(TAG, "填充紧急程度", result);
                                    if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                                        RepairTypeObj repairTypeObj = JSONParser.JSON2Object(result, RepairTypeObj.class);
                                        task_details_jinji.setText(selectUrgentTypeString);
                                        for (RepairTypeObj.RowsBean rowsBean: repairTypeObj.getRows()) {
                                            if (rowsBean.getName().equals(selectUrgentTypeString)){
                                                selectUrgentType = rowsBean;
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(String errorMsg) {

                                }
                            });
                        }
                    }

                } else if (status == Integer.valueOf("2") || status == Integer.valueOf("3")) {
                    // Statuses 2 and 3 set only the bar's visibility. Their labels at indexes 1
                    // and 2 are empty, so neither button starts an action.
                    if (not_containt != null) {
                        task_details_bottom_layout.setVisibility(View.GONE);
                    } else {
                        task_details_bottom_layout.setVisibility(View.VISIBLE);
                    }
                } else if (status == Integer.valueOf("6")) {
                    task_details_bottom_wuxiao.setVisibility(View.GONE);
                    // The "评分" button shows only when userType is not 1 and the task has no
                    // overrule. This matches the text chosen for index 5 above.
                    task_details_bottom_next.setVisibility(userType == 1 || overrule > 0 ? View.GONE : View.VISIBLE);
                } else if (status == Integer.valueOf("5") || status == Integer.valueOf("7") || status == Integer.valueOf("8")) {
                    task_details_bottom_wuxiao.setVisibility(View.GONE);
                    task_details_bottom_next.setVisibility(View.GONE);
                }
                tool_title.setText("任务详情");
                // The labels are set after the visibility rules. onClick later compares these
                // texts to choose its action.
                task_details_bottom_tape.setText(bottom_tape[status - 1]);
                task_details_bottom_wuxiao.setText(bottom_next[status - 1]);
                task_details_bottom_next.setText(bottom_again[status - 1]);
                task_details_bottom_wuxiao.setOnClickListener(this);
                task_details_bottom_next.setOnClickListener(this);
            }

        }

    }

    /**
     * Branches on the tapped view's id. For the two bottom buttons it then compares their current
     * label text with the strings updateUI assigned.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // buildingId is 0 if the details have not loaded yet.
            case R.id.iv_house_repair: {
                Intent intent = new Intent(TaskDetailsActivity.this, TaskHelpActivity.class);
                intent.putExtra("title", "维修报价表");
                intent.putExtra("buildingId", buildingId);
                startActivity(intent);
                break;
            }
            case R.id.tool_back:
                // Closing is left to ActivityTaskManeger rather than calling finish() directly.
                ActivityTaskManeger.getInstance().closeActivity();
                break;
            case R.id.tool_right: {
                // categoryId and pingfenCood are still 0 and empty here if the details have not
                // loaded.
                Intent i = new Intent(this, TaskHelpActivity.class);
                //传入工单号和任务编号
                i.putExtra("TASK_ID", taskID);
                i.putExtra("TASK_COOD", taskCood);
                i.putExtra("PingFeng_Cood", pingfenCood);
                i.putExtra("TASK_CATEGORY_ID", categoryId);
                startActivity(i);
                break;
            }
            case R.id.task_cuiban:
                ManagerReminder();
                break;
            case R.id.task_details_bottom_wuxiao:
                //无效
                if ("无效".equals(task_details_bottom_wuxiao.getText())) {
                    // Sends status 8 for this task. Integer.valueOf throws NumberFormatException
                    // if the stored user id is not numeric.
                    HttpUtil.taskChangeStatu(taskCood, Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), taskID, 8, new HttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            LogUtil.printJson(TAG, "标记无效", result);
                            // Only a "200" code closes the page. Other codes and network failures
                            // leave it open without a message.
                            if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                                showToast("操作成功");
                                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {

                        }
                    });
                } else if ("驳回".equals(task_details_bottom_wuxiao.getText())) {
                    //驳回
                    Intent intent = new Intent(this, TaskReplyActivity.class);
                    // The reject reason is entered on TaskReplyActivity. No request is sent from
                    // here.
                    intent.putExtra("TASK_ID", taskID);
                    intent.putExtra("Title", "驳回原因");
                    intent.putExtra("TASK_COOD", taskCood);
                    startActivity(intent);
                }
                break;
            case R.id.task_details_bottom_next:
                if ("派单".equals(task_details_bottom_next.getText())) {
                    // Dispatch is blocked until an urgency row is chosen, either by the picker or
                    // by the prefill in updateUI.
                    if (selectUrgentType != null) {
                        Intent intent = new Intent(this, TaskAssignActivity.class);
                        intent.putExtra("DEPARTMENT_ID", departmentId);
                        intent.putExtra("URGENT_TYPE", selectUrgentType.getNumber());//紧急程度
                        intent.putExtra("TASK_ID", taskID);
                        // Request code 10010. onActivityResult here acts only on 101 and 102, and
                        // this page is closed right after the launch.
                        startActivityForResult(intent, 10010);
                        ActivityTaskManeger.getInstance().closeActivity();
                    }else {
                        showToast("请选择紧急程度");
                    }
                } else if ("回复".equals(task_details_bottom_next.getText())) {
                    // Opens the reply screen with the task id. This page stays open.
                    Intent intent = new Intent(this, TaskReplyActivity.class);
                    intent.putExtra("TASK_ID", taskID);
                    intent.putExtra("Title", "回复");
                    startActivity(intent);

                } else if ("通过".equals(task_details_bottom_next.getText())) {
                    //通过
                    HttpUtil.taskTongguo(Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), taskCood, taskID, 6, new HttpCallBack() {
                        // Sends status 6 for this task with the current user id and task code.
                        @Override
                        public void onSuccess(String result) {
                            LogUtil.printJson(TAG, "通过", result);
                            if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                                showToast("操作成功");
                                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                                // After approval the score screen opens only when the task has no
                                // overrule and userType is 2. This Activity is still the Intent's
                                // context, even though it was just passed to closeActivity.
                                if (overrule <= 0 && userType == 2) {
                                    Intent intent = new Intent(TaskDetailsActivity.this, TaskScoreActivity.class);
                                    intent.putExtra("TASK_ID", taskID);
                                    intent.putExtra("TASK_COOD", taskCood);
                                    intent.putExtra("PingFeng_Cood", pingfenCood);
                                    intent.putExtra("TASK_CATEGORY_ID", categoryId);
                                    startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {

                        }
                    });

                } else if ("去处理".equals(task_details_bottom_next.getText())) {
                    //去处理
                    HttpUtil.taskChangeStatu(taskCood, Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), taskID, 2, new HttpCallBack() {
                        // Sends status 2 for this task. Only a "200" code shows the success toast
                        // and closes the page.
                        @Override
                        public void onSuccess(String result) {
                            LogUtil.printJson(TAG, "去处理", result);
                            if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                                showToast("操作成功");
                                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {

                        }
                    });
                } else if ("去接单".equals(task_details_bottom_next.getText())) {
                    //去接单
                    HttpUtil.taskAccept(taskCood, Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), taskID, new HttpCallBack() {
                        // Accepting sends no status number, and success closes the page without a
                        // toast.
                        @Override
                        public void onSuccess(String result) {
                            LogUtil.printJson(TAG, "去接单", result);
                            if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                            }
                        }

                        @Override
                        public void onFailure(String errorMsg) {

                        }
                    });
                } else if ("完成".equals(task_details_bottom_next.getText())) {
                    // Only the adapter variants built with a footer (editable staff and status-2
                    // manager) let "完成" go on. Without a footer, the tap does nothing.
                    if (taskDetailAdapter != null && taskDetailAdapter.getFooterLayout() != null) {
                        //添加图片确认
                        if (files != null && files.size() > 0) {
                            LinearLayout money_layout = taskDetailAdapter.getFooterLayout().findViewById(R.id.money_layout);
                            EditText money_ev = taskDetailAdapter.getFooterLayout().findViewById(R.id.money_ev);
                            EditText task_input_remark = taskDetailAdapter.getFooterLayout().findViewById(R.id.task_input_remark);
                            // For "BXMK", an empty amount is rejected only while the money row is
                            // visible.
                            if (taskCood.equals("BXMK") && money_layout.getVisibility() == View.VISIBLE && TextUtils.isEmpty(money_ev.getText().toString())) {
                                showToast("请输入金额");
                                return;
                            }
                            if (taskCood.equals("BXMK")) {
                                double money;
                                try {
                                    // An empty field becomes 0, for example when the money row is
                                    // hidden. "12.5" parses to 12.5, and non-numeric text shows
                                    // the amount prompt instead of sending.
                                    money = Double.valueOf(TextUtils.isEmpty(money_ev.getText().toString()) ? "0" : money_ev.getText().toString());
                                } catch (NumberFormatException e) {
                                    showToast("请输入金额");
                                    return;
                                }
                                // Sends status 4 with 0 as the fourth argument, plus the remark,
                                // the amount and all picked files.
                                HttpUtil.taskWancheng(taskCood, taskID, 4, 0, task_input_remark.getText().toString(), money, files, new HttpCallBack() {
                                    @Override
                                    public void onSuccess(String result) {
                                        LogUtil.printJson(TAG, "提交审核", result);
                                        if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                                            // On "200" the completion screen opens and this page
                                            // closes. Other results leave the page as it is.
                                            startAty(TaskWanchengActivity.class);
                                            ActivityTaskManeger.getInstance().closeActivity(mActivity);
                                        }
                                    }

                                    @Override
                                    public void onFailure(String errorMsg) {

                                    }
                                });
                            } else {
                                //点击完成
                                HttpUtil.taskWancheng(taskCood, taskID, 4, taskDetailAdapter.isNeedOther() ? 1 : 0, task_input_remark.getText().toString(), 0.0, files, new HttpCallBack() {
                                    @Override
                                    public void onSuccess(String result) {
                                        LogUtil.printJson(TAG, "提交审核", result);
                                        if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                                            startAty(TaskWanchengActivity.class);
                                            ActivityTaskManeger.getInstance().closeActivity(mActivity);
                                        }
                                    }

                                    @Override
                                    public void onFailure(String errorMsg) {

                                    }
                                });
                            }
                        } else {
                            showToast("请添加照片");
                        }
                    }
                } else if ("评分".equals(task_details_bottom_next.getText())) {
                    //状态 “评分”  直接跳转评分页
                    Intent intent = new Intent(this, TaskScoreActivity.class);
                    intent.putExtra("TASK_ID", taskID);
                    intent.putExtra("TASK_COOD", taskCood);
                    intent.putExtra("PingFeng_Cood", pingfenCood);
                    intent.putExtra("TASK_CATEGORY_ID", categoryId);
                    startActivity(intent);
                }
                break;
            case R.id.task_details_jinji:
                // The urgency list is fetched on every tap. The dialog opens only after a "200"
                // response.
                HttpUtil.taskNewBaoxiuType("JJCDLX", new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtil.printJson(TAG, "选择紧急程度", result);
                        if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                            RepairTypeObj repairTypeObj = JSONParser.JSON2Object(result, RepairTypeObj.class);
                            TaskSelectDialog<RepairTypeObj.RowsBean> taskSelectDialog = new TaskSelectDialog<>(TaskDetailsActivity.this, R.style.Dialog_Msg_two);
                            taskSelectDialog.setTitle("选择紧急程度");
                            taskSelectDialog.setRepairTypeList(repairTypeObj.getRows());
                            // The current text is passed as the preselected title, so a prefilled
                            // urgency shows as selected.
                            taskSelectDialog.setSelectTitle(task_details_jinji.getText().toString());
                            taskSelectDialog.show();
                            taskSelectDialog.setDialogClickListener(new TaskSelectDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(boolean isClose, String title) {
                                    // The isClose flag is ignored. If the returned title matches
                                    // no row, the text changes but selectUrgentType keeps its
                                    // previous value.
                                    task_details_jinji.setText(title);
                                    for (RepairTypeObj.RowsBean rowsBean: repairTypeObj.getRows()) {
                                        if (rowsBean.getName().equals(title)){
                                            selectUrgentType = rowsBean;
                                        }
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure no dialog opens, and the user can tap again.
                        LogUtil.printJson(TAG, "网络错误", null);
                        showToast("加载失败，请重试");
                    }
                });
                break;
        }
    }

    private void ManagerReminder() {
        // The loading dialog is closed in both callbacks. On success the page closes; otherwise
        // the server's "msg" is shown, or 催办失败 when the request fails.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Sends only the task code and id.
        HttpUtil.ManagerReminder(taskCood, taskID, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("ManagerReminder", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    showToast("催办成功");
                    // On success the page closes through finish() rather than ActivityTaskManeger.
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast("催办失败");
            }
        });
    }

    /**
     * Sets up photo deletion and requests the details. If the task code is empty or taskID is not
     * above 0, no request runs, updateUI never runs, and the bottom bar keeps its layout default.
     */
    private void initEvent() {
        if (!TextUtils.isEmpty(taskCood) && taskID > 0) {
            merchantPhotoAdapter = new MerchantPhotoAdapter(TaskDetailsActivity.this);

            merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
                @Override
                public void onDeleteClick(int position) {
                    // Checks the position against path before removing. files is then rebuilt from
                    // path so both lists keep the same order. For example, deleting index 1 from
                    // [a, b, c] leaves [a, c] in both.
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

            // Sends the status and isMaster values from the Intent. The server's status replaces
            // the local one on success.
            HttpUtil.getTaskDetails(Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), taskID, taskCood, status, isMaster, new HttpCallBack() {
                @Override
                public void onSuccess(String result) {
                    LogUtil.printJson(TAG, "任务详情", result);
                    // Any code other than "200" leaves the page without an adapter, and updateUI
                    // is never called.
                    if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                        TaskDetailsObj taskDetailsObj = JSONParser.JSON2Object(result, TaskDetailsObj.class);
                        // These fields are overwritten before updateUI runs, so the bottom bar
                        // reflects the server's values rather than the Intent's.
                        userType = taskDetailsObj.getObject().getUserType();
                        categoryId = taskDetailsObj.getObject().getCategoryId();
                        pingfenCood = taskDetailsObj.getObject().getTaskCood();
                        int overruleCount = taskDetailsObj.getObject().getOverruleCount();
                        task_details_title.setText("订单号：" + taskDetailsObj.getObject().getCode());
                        task_details_date.setText(taskDetailsObj.getObject().getDate());
                        shebei_type = taskDetailsObj.getObject().getType();
                        buildingId = taskDetailsObj.getObject().getBuildingId();
                        overrule = taskDetailsObj.getObject().getOverruleCount();
                        departmentId = taskDetailsObj.getObject().getDepartmentId();
                        status = taskDetailsObj.getObject().getStatus();
                        // Only the first result group is scanned for "紧急程度". If it appears more
                        // than once, the last match wins.
                        List<List<TaskDetailsObj.ObjectBean.ResultBean>> result1 = taskDetailsObj.getObject().getResult();
                        if (result1 != null && result1.size() > 0) {
                            List<TaskDetailsObj.ObjectBean.ResultBean> resultBeans = result1.get(0);
                            if (resultBeans != null && resultBeans.size() > 0) {
                                for (TaskDetailsObj.ObjectBean.ResultBean resultBean: resultBeans) {
                                    if ("紧急程度".equals(resultBean.getName())) {
                                        selectUrgentTypeString = resultBean.getContent();
                                    }
                                }
                            }

                        }


                        // Staff with status 3 or 5 get the editable adapter, with the photo grid
                        // and the footer whose money and remark fields "完成" reads.
                        if (isYuangong && (status == Integer.valueOf("3") || status == Integer.valueOf("5"))) {
                            taskDetailAdapter = new TaskDetailAdapter(R.layout.activity_task_details_item, taskDetailsObj.getObject().getResult(), status, shebei_type, pingfenCood, overruleCount, taskCood, merchantPhotoAdapter, onItemClickListener, new TaskDetailAdapter.OnItemClickListener() {
                                @Override
                                public void onItemSubClick(String phone) {
                                    PropertyPhoneDialog propertyPhoneDialog = new PropertyPhoneDialog(mActivity, R.style.Dialog_Msg_two, phone);
                                    propertyPhoneDialog.show();
                                }
                            });
                            View footView = LayoutInflater.from(TaskDetailsActivity.this).inflate(R.layout.activity_task_details_item_floot, null);
                            taskDetailAdapter.setFooterView(footView);
                        } else if (!isYuangong && status == Integer.valueOf("2")) {
                            // Non-staff users at status 2 get the other footer layout and a
                            // handler whose "取消订单" item sends status 8.
                            taskDetailAdapter = new TaskDetailAdapter(R.layout.activity_task_details_item, taskDetailsObj.getObject().getResult(), overruleCount, new TaskDetailAdapter.OnItemClickListener() {
                                @Override
                                public void onItemSubClick(String name) {
                                    // Any other item name is ignored.
                                    if ("取消订单".equals(name)) {
                                        HttpUtil.taskChangeStatu(taskCood, Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), taskID, 8, new HttpCallBack() {
                                            @Override
                                            public void onSuccess(String result) {
                                                // Only "200" shows the cancelled toast and closes
                                                // the page.
                                                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                                                    showToast("任务已取消");
                                                    ActivityTaskManeger.getInstance().closeActivity(mActivity);
                                                }
                                            }

                                            @Override
                                            public void onFailure(String errorMsg) {

                                            }
                                        });

                                    }
                                }
                            });
                            View footView = LayoutInflater.from(TaskDetailsActivity.this).inflate(R.layout.activity_task_details_item_floot01, null);
                            taskDetailAdapter.setFooterView(footView);
                        } else {
                            // All other cases get a read-only adapter with no footer. Tapping an
                            // item opens the phone dialog.
                            taskDetailAdapter = new TaskDetailAdapter(R.layout.activity_task_details_item, taskDetailsObj.getObject().getResult(), overruleCount, new TaskDetailAdapter.OnItemClickListener() {
                                @Override
                                public void onItemSubClick(String phone) {
                                    PropertyPhoneDialog propertyPhoneDialog = new PropertyPhoneDialog(mActivity, R.style.Dialog_Msg_two, phone);
                                    propertyPhoneDialog.show();
                                }
                            });
                        }
                        // The adapter is attached before updateUI, which then sets the bottom bar
                        // from the fields assigned above.
                        task_details_recyclerview.setAdapter(taskDetailAdapter);
                        updateUI();
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // Falls back to an empty list. Only staff whose Intent status is 3 get an
                    // adapter with a footer, so taskDetailAdapter is non-null for the "完成" check.
                    List<List<TaskDetailsObj.ObjectBean.ResultBean>> data = new ArrayList<List<TaskDetailsObj.ObjectBean.ResultBean>>();
                    if (isYuangong && status == Integer.valueOf("3")) {
                        taskDetailAdapter = new TaskDetailAdapter(R.layout.activity_task_details_item, data, status, shebei_type, pingfenCood, overrule, taskCood, merchantPhotoAdapter, onItemClickListener, new TaskDetailAdapter.OnItemClickListener() {
                            @Override
                            public void onItemSubClick(String phone) {
                                PropertyPhoneDialog propertyPhoneDialog = new PropertyPhoneDialog(mActivity, R.style.Dialog_Msg_two, phone);
                                propertyPhoneDialog.show();
                            }
                        });
                        View footView = LayoutInflater.from(TaskDetailsActivity.this).inflate(R.layout.activity_task_details_item_floot, null);
                        taskDetailAdapter.setFooterView(footView);
                    }
                    // Runs with the Intent's status and overrule, and with userType still 0.
                    updateUI();
                }
            });
        }

    }


    /**
     * Same add-tile and viewer logic as onItemClickListener, but it keeps its remaining-slot count
     * in selectCountItem.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == adapterView.getChildCount() - 1) {
            if (path.size() == 3) {
                showToast("最多上传三张图片");
                return;
            }
            // For example, one photo picked allows two more from the album.
            selectCountItem = 3 - path.size();
            bottomMenuDialog = new BottomMenuDialog.Builder(mActivity).addMenu("拍摄新照片", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EasyPhotos.createCamera(mActivity).setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider").start(101);
                    bottomMenuDialog.dismiss();
                }
            }).addMenu("从照片库选择", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance()).setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider").setCount(selectCountItem).start(102);
                    bottomMenuDialog.dismiss();
                }
            }).create();
            bottomMenuDialog.show();
        } else {
            Intent intent = new Intent(mActivity, ShowPicActivity.class);
            intent.putExtra("IMG_LIST", files);
            intent.putExtra("IMG_INDEX", position);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful camera (101) or album (102) results are handled. Cancelled results leave
        // both lists unchanged.
        if (resultCode == RESULT_OK && (requestCode == 101 || requestCode == 102)) {
            // EasyPhotos returns the chosen photos under this key, and the camera path returns
            // them the same way.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // files is created lazily here, because it stays null until the first result or
            // deletion.
            if (files == null) {
                files = new ArrayList<>();
            }
            // Each photo is appended to both lists in the same order, which keeps deletion by
            // position and the viewer index matched.
            for (Photo photo : resultPhotos) {
                path.add(photo.path);
                File file = new File(photo.path);
                files.add(file);
            }
            // Refreshes the grid with the full path list after the new photos are appended.
            merchantPhotoAdapter.updateUi(path);
        }
    }
}
