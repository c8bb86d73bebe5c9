/*
 * Shows a centred two-choice dialog; tapping either row calls the matching method on the
 * registered OnDailogClickListener, if one is set, and then dismisses. It can also post a reminder
 * through HttpUtil and, when the reply carries code "200", close TaskFinishOrderActivity as well.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.TaskFinishOrderActivity;
import com.valvavan.zhms.shyz.adapter.ChooseManAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.bean.ChooseManObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

public class ExaminationApprovalShelveNewDialog extends Dialog implements View.OnClickListener {

    /**
     * Holds the Activity from the three-argument constructor; the reminder callback uses it as the
     * toast context.
     */
    private Context mActivity;

    private TextView tv_cancel, tv_check_sure;

    private RelativeLayout rl_shelve_job, rl_shelve_notcomplet, rl_finish_job;

    private RecyclerView rv_taochan, rv_choose_man;

    /**
     * Null until onClickedItem is called; without it a tap only dismisses the dialog.
     */
    private OnDailogClickListener clickListener;

    private ChooseManAdapter chooseManAdapter;

    private List<ChooseManObj.RowsBean> rows;

    /**
     * cood and id are sent as the first two arguments of the reminder request.
     */
    private String cood;

    private int id;
    /**
     * 任务id
     */
    private int TASK_ID;

    /**
     * 任务code
     */
    private String TASK_COOD;

    /**
     * 任务状态
     */
    private int TASK_STATUS;

    /**
     * 部室id
     */
    private String DEPARTMENT_ID;


    private ImageView iv_cancer;

    public ExaminationApprovalShelveNewDialog(Context context) {
        super(context);
    }

    /**
     * The theme resource sets the dialog style; mActivity is kept separately from the Dialog's own
     * context.
     */
    public ExaminationApprovalShelveNewDialog(Context context, Activity mActivity, int themeResId) {
        super(context, themeResId);
        this.mActivity = mActivity;
        TASK_ID = TASK_ID;
        TASK_COOD = TASK_COOD;
        TASK_STATUS = TASK_STATUS;
        DEPARTMENT_ID = DEPARTMENT_ID;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.examination_approval_shelve_dialog);
        // Tapping outside the dialog closes it without any listener call.
        setCanceledOnTouchOutside(true);

        initView();
        initEvent();

    }

    /**
     * Attributes are applied after super.show(), once the window exists, giving a full-width,
     * content-height dialog centred on screen.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(lp);
    }

    /**
     * Only the two action rows are bound; these are the only views that onClick handles.
     */
    private void initView() {
        rl_shelve_notcomplet = findViewById(R.id.rl_shelve_notcomplet);
        rl_shelve_notcomplet.setOnClickListener(this);
        rl_finish_job = findViewById(R.id.rl_finish_job);
        rl_finish_job.setOnClickListener(this);


    }

    private void initEvent() {

    }

    /**
     * The listener is called before dismiss, so it runs while the dialog is still showing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_shelve_notcomplet:
                if (clickListener != null) {
                    clickListener.chooseNextMan();
                }
                dismiss();
                break;
            case R.id.rl_finish_job:
                if (clickListener != null) {
                    clickListener.finished();
                }
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Sends cood and id with the user ids. On code "200" it toasts, dismisses and closes
     * TaskFinishOrderActivity; any other code shows the returned msg. A failure leaves the dialog
     * unchanged with no message.
     */
    private void managerReminder(String userIds) {
        HttpUtil.managerReminder(cood, id, userIds, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("managerReminder", result);

                String code = JSONParser.getStringFromJsonString("code", result);
                // Comparing from the literal means a null code goes to the else branch instead of
                // throwing.
                if ("200".equals(code)) {
                    Toast.makeText(mActivity, "操作成功", Toast.LENGTH_SHORT).show();
                    dismiss();
                    ActivityTaskManeger.getInstance().closeActivity(TaskFinishOrderActivity.class);
                } else {
                    Toast.makeText(mActivity, JSONParser.getStringFromJsonString("msg", result), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Register the listener before the dialog can be tapped; a later call replaces the earlier
     * listener.
     */
    public void onClickedItem(OnDailogClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnDailogClickListener {
        void chooseNextMan();

        void finished();
    }
}
