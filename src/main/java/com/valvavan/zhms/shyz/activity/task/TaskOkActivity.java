/*
 * Lets a worker finish a task: it reads the task ID, code and status from the launching Intent,
 * fetches task details to decide which toggle row to show, collects up to three photos through
 * EasyPhotos, and submits everything with HttpUtil.taskWancheng. init wires the listeners and
 * calls initEvent. The details callback fills pingfenCood, categoryId and shebei_type, which the
 * help button forwards later and which set the toggle row's visibility. needOther is shared
 * between the toggle buttons and the submit call, while path and files grow together in
 * onActivityResult and feed the grid adapter and the upload. A "200" reply to the submit opens
 * TaskWanchengActivity and closes this screen.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.ShowPicActivity;
import com.valvavan.zhms.shyz.adapter.MerchantPhotoAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.TaskDetailsObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.GlideEngine;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.BottomMenuDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;

import java.io.File;
import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//任务完成
@ContentView(R.layout.activity_task_ok)
public class TaskOkActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = TaskOkActivity.class.getSimpleName();
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.add_images)
    GridView add_images;
    @ViewInject(R.id.tool_title)
    TextView tool_title;

    @ViewInject(R.id.task_details_bottom_next)
    TextView task_details_bottom_next;
    @ViewInject(R.id.task_details_recyclerview)
    RecyclerView task_details_recyclerview;
    @ViewInject(R.id.tool_right)
    LinearLayout tool_right;
    @ViewInject(R.id.right_icon)
    ImageView right_icon;

    @ViewInject(R.id.task_input_remark)
    EditText task_input_remark;

    @ViewInject(R.id.money_layout)
    LinearLayout money_layout;

    @ViewInject(R.id.money_ev)
    EditText money_ev;

    @ViewInject(R.id.top_layout)
    LinearLayout top_layout;
    @ViewInject(R.id.top_btn_01)
    TextView top_btn_01;
    @ViewInject(R.id.top_btn_02)
    TextView top_btn_02;
    @ViewInject(R.id.top_title)
    TextView top_title;

    private BottomMenuDialog bottomMenuDialog;


    /**
     * Task identity comes from the Intent extras TASK_ID and TASK_COOD; initEvent skips the
     * details request when the ID is 0 or less or the code is empty.
     */
    private int taskID = 0;
    private String taskCood = "";
    private MerchantPhotoAdapter merchantPhotoAdapter;
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    /**
     * status is only forwarded to the details request. pingfenCood and categoryId keep these
     * defaults until the details arrive, so tapping the help button earlier forwards an empty code
     * and 0.
     */
    private int status = 0;
    private String pingfenCood = "";
    private int categoryId = 0;
    /**
     * path and files are filled side by side in onActivityResult, so index i in both refers to the
     * same photo; path drives the grid, and files is uploaded and shown by ShowPicActivity. files
     * stays null until the first photo returns, which the submit check treats as having no photos.
     */
    private ArrayList<String> path = new ArrayList<>();
    private ArrayList<File> files;
    /**
     * The second toggle button sets needOther to true and the first sets it to false. Non-BXMK
     * tasks send it as 1 or 0; BXMK submissions send 0 and use it only to show or hide the money
     * field.
     */
    private boolean needOther = false;

    /**
     * Set from the details response; for SBWX tasks the toggle row is shown only when it equals 1.
     */
    private int shebei_type;

    @Override
    protected void init() {
        tool_title.setText("任务详情");
        tool_back.setOnClickListener(this);
        tool_right.setOnClickListener(this);
        tool_right.setVisibility(View.VISIBLE);
        right_icon.setImageResource(R.mipmap.top_);
        task_details_bottom_next.setOnClickListener(this);
        // Missing int extras default to 0, which makes initEvent skip the details request.
        taskID = getIntent().getIntExtra("TASK_ID", 0);
        taskCood = getIntent().getStringExtra("TASK_COOD");
        status = getIntent().getIntExtra("TASK_STATUS", 0);

        Log.d(TAG, "init: taskID " + taskID + "  taskCood = " + taskCood + "  status = " + status);

        merchantPhotoAdapter = new MerchantPhotoAdapter(this);
        add_images.setAdapter(merchantPhotoAdapter);
        add_images.setOnItemClickListener(this);

        top_btn_01.setOnClickListener(this);
        top_btn_02.setOnClickListener(this);

        initEvent();
    }

    @Override
    public void onClick(View v) {
        // Each toggle button sets needOther and marks exactly one button selected. For BXMK tasks
        // the money field is shown only while the first button is chosen, so choosing the second
        // hides it and drops the amount check on submit.
        if (v.getId() == R.id.top_btn_01) {
            needOther = false;
            top_btn_01.setSelected(!needOther);
            top_btn_02.setSelected(needOther);
            if ("BXMK".equals(taskCood)) {
                money_layout.setVisibility(!needOther ? View.VISIBLE : View.GONE);
            }
        } else if (v.getId() == R.id.top_btn_02) {
            needOther = true;
            top_btn_01.setSelected(!needOther);
            top_btn_02.setSelected(needOther);
            if ("BXMK".equals(taskCood)) {
                money_layout.setVisibility(!needOther ? View.VISIBLE : View.GONE);
            }
        } else if (v.getId() == R.id.tool_right) {
            // The help screen receives the values loaded by initEvent.
            Intent intent = new Intent(this, TaskHelpActivity.class);
            intent.putExtra("TASK_ID", taskID);
            intent.putExtra("TASK_COOD", taskCood);
            intent.putExtra("PingFeng_Cood", pingfenCood);
            intent.putExtra("TASK_CATEGORY_ID", categoryId);
            startActivity(intent);
        } else if (v.getId() == R.id.task_details_bottom_next) {
            // Submitting needs at least one photo; files is null until a photo has been picked.
            if (files == null || files.size() <= 0) {
                showToast("请添加图片");
                return;
            }
            // For BXMK an amount is required only while the money field is visible, and it must
            // parse to a number above zero. "0", "-5" and "abc" all give 0 or less through
            // parseMoney and show the toast, while "12.5" passes.
            if (taskCood.equals("BXMK") && money_layout.getVisibility() == View.VISIBLE && !(!TextUtils.isEmpty(money_ev.getText().toString()) && parseMoney(money_ev.getText().toString()) > 0)) {
                showToast("请输入金额");
                return;
            }
            if (!taskCood.equals("BXMK")) {
                // Non-BXMK tasks send needOther as 1 or 0 and an amount of 0.0.
                HttpUtil.taskWancheng(taskCood, taskID, 4, needOther ? 1 : 0, task_input_remark.getText().toString(), 0.0, files, new HttpCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtil.printJson(TAG, "提交审核", data);
                        if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                            startAty(TaskWanchengActivity.class);
                            // The screen closes only on code "200". Other codes and failures leave
                            // it open and show a message.
                            ActivityTaskManeger.getInstance().closeActivity(mActivity);
                        } else {
                            showToast("提交失败");
                        }
                    }

                    @Override
                    public void onFailure(String data) {
                        showToast("提交失败");
                    }
                });
            } else {
                // BXMK tasks send 0 for the toggle together with the parsed amount; a hidden money
                // field still contributes whatever it holds, which is 0 when it is empty or
                // unparsable.
                HttpUtil.taskWancheng(taskCood, taskID, 4, 0, task_input_remark.getText().toString(), parseMoney(money_ev.getText().toString()), files, new HttpCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtil.printJson(TAG, "提交审核", data);
                        if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                            startAty(TaskWanchengActivity.class);
                            ActivityTaskManeger.getInstance().closeActivity(mActivity);
                        } else {
                            showToast("提交失败");
                        }
                    }

                    @Override
                    public void onFailure(String data) {
                        showToast("提交失败");
                    }
                });
            }
        }
    }


    private void initEvent() {
        if (!(TextUtils.isEmpty(taskCood) || taskID <= 0)) {
            HttpUtil.getTaskDetails(Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), taskID, taskCood, status, 0, new HttpCallBack() {
                @Override
                public void onSuccess(String data) {
                    Log.d(TAG, "onSuccess: 任务详情 = " + data);
                    LogUtil.printJson(TAG, "任务详情", data);
                    TaskDetailsObj taskDetailsObj = JSONParser.JSON2Object(data, TaskDetailsObj.class);
                    taskDetailsObj.getObject().getResult().get(0);
                    // These three values are kept for the help screen and for the toggle layout
                    // chosen below.
                    categoryId = taskDetailsObj.getObject().getCategoryId();
                    pingfenCood = taskDetailsObj.getObject().getTaskCood();
                    shebei_type = taskDetailsObj.getObject().getType();

                    //是否收取费用
                    if ("BXMK".equals(taskCood)) {
                        // For BXMK the fee row appears only when the details code equals
                        // JCSJ-BXFW-JJWX. Because needOther is still false at load, the second
                        // button (否) starts selected and the money field starts hidden; tapping
                        // the first button (是) later shows the field through onClick.
                        top_layout.setVisibility("JCSJ-BXFW-JJWX".equals(pingfenCood) ? View.VISIBLE : View.GONE);
                        top_title.setText("是否收取费用");
                        top_btn_01.setText("是");
                        top_btn_02.setText("否");
                        top_btn_01.setSelected(needOther);
                        top_btn_02.setSelected(!needOther);
                        money_layout.setVisibility(needOther ? View.VISIBLE : View.GONE);
                    } else if ("SBWX".equals(taskCood)) {
                        // For SBWX the row shows only when shebei_type is 1, and the first button
                        // (正常) starts selected because needOther is false. Other task codes do not
                        // change the row's visibility here.
                        top_layout.setVisibility(shebei_type == 1 ? View.VISIBLE : View.GONE);
                        top_title.setText("设备状态");
                        top_btn_01.setText("正常");
                        top_btn_02.setText("需要维修");
                        top_btn_01.setSelected(!needOther);
                        top_btn_02.setSelected(needOther);
                    }
                }

                // A failed details request changes nothing, so the toggle row and the forwarded
                // values keep their defaults.
                @Override
                public void onFailure(String data) {

                }
            });
        }
    }


    //选择图片
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last child of the grid is treated as the add-photo cell and any other position opens
        // the viewer; getChildCount counts the children currently attached to the grid.
        if (position == (parent.getChildCount() - 1)) {
            if (path.size() == 3) {
                showToast("最多上传三张图片");
                return;
            }
            // selectCount limits the album picker to the remaining slots: with one photo already
            // added, 3 - 1 = 2 more can be chosen.
            selectCount = 3 - path.size();
            bottomMenuDialog = new BottomMenuDialog.Builder(mActivity).addMenu("拍摄新照片", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Camera and album results come back through onActivityResult with request
                    // codes 101 and 102.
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
                            .setCount(selectCount)
                            .start(102);
                    bottomMenuDialog.dismiss();
                }
            }).create();
            bottomMenuDialog.show();
        } else {
            //选择了图片放大展示
            Intent intent = new Intent(mActivity, ShowPicActivity.class);
            // The viewer receives the File list and the tapped position, and the two line up
            // because path and files share the same order.
            intent.putExtra("IMG_LIST", files);
            intent.putExtra("IMG_INDEX", position);
            startActivity(intent);
        }
    }

    private int selectCount;

    /**
     * Returns the parsed amount, or 0 when the text is not a number: "" and "abc" give 0, and
     * "8.50" gives 8.5.
     */
    private double parseMoney(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for the two picker request codes are handled; a cancelled picker
        // leaves both lists unchanged.
        if (RESULT_OK == resultCode) {
            if (requestCode == 101 || requestCode == 102) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (files == null) {
                    files = new ArrayList<>();
                }
                // Each returned photo is appended to both lists so they keep the same length and
                // order, and the grid is then redrawn from path.
                for (Photo photo : resultPhotos) {
                    path.add(photo.path);
                    File file = new File(photo.path);
                    files.add(file);
                }

                merchantPhotoAdapter.updateUi(path);
            }
        }
    }
}
