/*
 * Collects one leave request and posts it. The type field fetches the leave-type dictionary and
 * opens a VactionTypeDialog. The start and end fields share one time picker. The approver field
 * starts VactionTwoSPRActivity, whose reply comes back through onActivityResult. The chosen type,
 * both times and the approver ids live in fields until submit reads them, checks every input in a
 * fixed order and only then sends the request. init must run first, because it builds the picker
 * and wires every click.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.RepairTypeObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.VactionTypeDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 请假申请: the leave type from the dictionary, the start and end time, the duration in days or
 * hours, the reason and the approvers (picked in VactionTwoSPRActivity) are sent to /vacation/add.
 */
@ContentView(R.layout.activity_vaction_two)
public class VactionTwoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Ties the reply in onActivityResult to the approver screen started from onClick; replies with
     * any other request code are ignored there.
     */
    private static final int REQUEST_SPR = 1001;
    /**
     * timeUnit sent with the duration: 1 for days, 2 for hours.
     */
    private static final int UNIT_DAY = 1;
    private static final int UNIT_HOUR = 2;

    @ViewInject(R.id.fl_back_vaction_two)
    private FrameLayout fl_back_vaction_two;
    @ViewInject(R.id.tv_vaction_two_type)
    private TextView tv_vaction_two_type;
    @ViewInject(R.id.tv_vaction_two_start)
    private TextView tv_vaction_two_start;
    @ViewInject(R.id.tv_vaction_two_end)
    private TextView tv_vaction_two_end;
    @ViewInject(R.id.et_vaction_two_time)
    private EditText et_vaction_two_time;
    @ViewInject(R.id.rg_vaction_two_unit)
    private RadioGroup rg_vaction_two_unit;
    @ViewInject(R.id.et_vaction_two_reason)
    private EditText et_vaction_two_reason;
    @ViewInject(R.id.tv_vaction_two_spr)
    private TextView tv_vaction_two_spr;
    @ViewInject(R.id.tv_vaction_two_submit)
    private TextView tv_vaction_two_submit;

    /**
     * Read once in init. submit sends its propertyId and userId as integers, and does nothing at
     * all, not even a toast, when this is null.
     */
    private UserLocalObj userLocalObj;
    /**
     * Built once in initTimePicker and reused for both the start and the end field; the view
     * passed to show decides which field gets the picked time.
     */
    private TimePickerView pvTime;
    /**
     * The chosen dictionary entry; its id is sent as vacationType.
     */
    private RepairTypeObj.RowsBean vactionType;
    /**
     * Empty until a time is picked, and submit treats the empty string as not chosen; once set,
     * each holds the yyyy-MM-dd HH:mm text made by getTime.
     */
    private String startTime = "";
    private String endTime = "";
    /**
     * Approver ids as VactionTwoSPRActivity returns them, each followed by a comma ("3,7,").
     */
    private String reviewUserIds = "";

    /**
     * Sets up the state every later handler relies on: the user for submit, the click listeners,
     * and the shared picker for the time fields.
     */
    @Override
    protected void init() {
        userLocalObj = ConstantParser.getUserLocalObj();
        initData();
        initTimePicker();
    }

    /**
     * Routes each clickable view to onClick in this activity; a view left out here never reacts to
     * taps.
     */
    private void initData() {
        fl_back_vaction_two.setOnClickListener(this);
        tv_vaction_two_type.setOnClickListener(this);
        tv_vaction_two_start.setOnClickListener(this);
        tv_vaction_two_end.setOnClickListener(this);
        tv_vaction_two_spr.setOnClickListener(this);
        tv_vaction_two_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id. Only the two time fields forward the clicked view itself, so
        // the picker knows where its result goes.
        switch (v.getId()) {
            case R.id.fl_back_vaction_two:
                // Closes through ActivityTaskManeger, which drops the activity from its tracking
                // list and finishes it unless it is already finishing.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_vaction_two_type:
                dictionaryType();
                break;
            // One picker serves both times; onTimeSelect is handed the view it was shown for.
            case R.id.tv_vaction_two_start:
            case R.id.tv_vaction_two_end:
                pvTime.show(v);
                break;
            case R.id.tv_vaction_two_spr:
                // The approver screen hands back its ids in the reviewUserIds extra, which
                // onActivityResult reads.
                startActivityForResult(new Intent(mActivity, VactionTwoSPRActivity.class), REQUEST_SPR);
                break;
            case R.id.tv_vaction_two_submit:
                submit();
                break;
        }
    }

    //请假类型
    private void dictionaryType() {
        // Fetches the types again on every click; nothing is cached, so the dialog lists whatever
        // the server returned last.
        HttpUtil.dictionaryType(new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("dictionaryType", result);
                // Only a code field of exactly "200" opens the dialog; any other reply is dropped
                // with no message to the user.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    // Final so the dialog listener below can search these same rows for the chosen
                    // name.
                    final RepairTypeObj repairTypeObj = JSONParser.JSON2Object(result, RepairTypeObj.class);
                    new VactionTypeDialog(mActivity, R.style.Dialog_Msg_two)
                            .setTypeList(repairTypeObj.getRows())
                            .setDialogClickListener(new VactionTypeDialog.OnDialogClickListener() {
                                @Override
                                public void onClick(boolean isConfim, String content) {
                                    // The dialog reports the name; the row with that name is kept.
                                    for (RepairTypeObj.RowsBean rowsBean : repairTypeObj.getRows()) {
                                        // Matching is by name. If two rows share a name, the loop
                                        // runs on and the last one wins; with no match,
                                        // vactionType keeps its earlier value.
                                        if (rowsBean.getName().equals(content)) {
                                            vactionType = rowsBean;
                                            tv_vaction_two_type.setText(content);
                                        }
                                    }
                                }
                            })
                            .show();
                }
            }

            @Override
            public void onFailure(String result) {
                // A failed request logs the error and asks the user to try again; no dialog is
                // shown.
                LogUtil.showError();
                showToast("加载失败，请重试");
            }
        });
    }

    private void initTimePicker() {
        // onTimeSelect gets the view that was given to show, so a reference comparison with the
        // start field picks the target and any other view updates the end. setType turns on year,
        // month, day, hour and minute and leaves out seconds, which matches the pattern in
        // getTime.
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = getTime(date);
                if (v == tv_vaction_two_start) {
                    startTime = time;
                    tv_vaction_two_start.setText(time);
                } else {
                    endTime = time;
                    tv_vaction_two_end.setText(time);
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true)
                .build();

        // The picker has a dialog only because it was built with isDialog(true). Its window then
        // slides in at the bottom over a light dim, and the null checks let this styling be
        // skipped without failing.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Uses the device's default time zone and locale. A new formatter on each call means no
     * SimpleDateFormat state is shared between calls.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty reply leaves the earlier approver selection and label as they were.
        if (requestCode == REQUEST_SPR && resultCode == RESULT_OK && data != null) {
            reviewUserIds = data.getStringExtra("reviewUserIds");
            // The count comes from splitting on commas. String.split drops trailing empty strings,
            // so "3,7," gives two parts and the label counts 2 approvers.
            tv_vaction_two_spr.setText("已选择" + reviewUserIds.split(",").length + "位审批人");
        }
    }

    //请假提交
    private void submit() {
        // Both inputs are trimmed, so text made only of whitespace counts as empty.
        String vacationTime = et_vaction_two_time.getText().toString().trim();
        String reason = et_vaction_two_reason.getText().toString().trim();
        // The checks run in this order and only the first missing input is reported; the request
        // goes out only when every check passes and the user is known.
        if (vactionType == null) {
            showToast("请选择请假类型");
        } else if (startTime.equals("") || endTime.equals("")) {
            showToast("请选择请假时间");
        } else if (vacationTime.equals("")) {
            showToast("请输入请假时长");
        } else if (reason.equals("")) {
            showToast("请输入请假事由");
        } else if (reviewUserIds.equals("")) {
            showToast("请选择审核人");
        } else if (userLocalObj != null) {
            // Hours are sent only when the hour button is checked. Any other state, including no
            // button checked (id -1), sends days, and the duration is parsed as a whole number of
            // that unit.
            int timeUnit = rg_vaction_two_unit.getCheckedRadioButtonId() == R.id.rb_vaction_two_hour ? UNIT_HOUR : UNIT_DAY;
            // The loading dialog opened here is closed in both callbacks below.
            LoadingDialogUtils.createLoadingDialog(mActivity).show();
            // No photos or copy recipients are picked here, so both go as empty strings.
            HttpUtil.vacationSubmit(Integer.parseInt(userLocalObj.getPropertyId()), timeUnit, startTime, endTime,
                    Integer.parseInt(vacationTime), vactionType.getId(), Integer.parseInt(userLocalObj.getUserId()),
                    reason, reviewUserIds, "", "", new HttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            // Closed before the code is checked. A reply other than "200"
                            // therefore leaves the screen open with its input intact and shows no
                            // message.
                            LoadingDialogUtils.closeLoadingDialog();
                            Log.i("vacationSubmit", result);
                            if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                                showToast("提交成功");
                                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                            }
                        }

                        @Override
                        public void onFailure(String result) {
                            LoadingDialogUtils.closeLoadingDialog();
                            LogUtil.showError();
                        }
                    });
        }
    }
}
