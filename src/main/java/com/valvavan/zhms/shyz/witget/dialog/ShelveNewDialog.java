/*
 * Shows a centred dialog offering four actions for one task. A tap opens the matching task screen
 * with the task's identifiers and menu list, then dismisses the dialog. The constructors store the
 * task id, code, status, department, tags and, in two of them, the menu list; setTaskType adds a
 * type that only the two TaskFinishOrderActivity actions forward. Dialog runs onCreate on the
 * first show, building the rows and their listeners, and show then resizes the window.
 * managerReminder posts a reminder request and, on a 200 code, closes TaskFinishOrderActivity.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.ShelveDetailActivity;
import com.valvavan.zhms.shyz.activity.task.TaskFinishOrderActivity;
import com.valvavan.zhms.shyz.activity.task.TaskUnFinishedActivity;
import com.valvavan.zhms.shyz.adapter.ChooseManAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.bean.ChooseManObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShelveNewDialog extends Dialog implements View.OnClickListener {


    /**
     * Context used to start every target activity and to show toasts; the task constructors fill
     * it with the passed Activity rather than the dialog's own context.
     */
    private Context mActivity;
    private int TASK_ID;
    private String TASK_COOD;
    private int TASK_STATUS;

    private ChooseManAdapter chooseManAdapter;
    private ImageView iv_cancer;
    private TextView tv_check_sure;
    private int id;
    private List<ChooseManObj.RowsBean> rows;
    private String cood;
    private String DEPARTMENT_ID;
    private String tags = "";
    private String TASK_TYPE = "";
    private RelativeLayout rl_finish_job,rl_shelve_job,rl_shelve_notcomplet,rl_just_look;

    /**
     * Each action puts this list in a Bundle after a cast to Serializable, so a list handed to a
     * constructor must implement Serializable or the tap throws ClassCastException.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();
    private RecyclerView rv_choose_man,rv_taochan;
    private TextView tv_cancel;

    public ShelveNewDialog(Context context){
        super(context);
    }

    /**
     * tags must not be null, because initView and onClick call tags.equals. With this constructor
     * menuChildList1 keeps its empty ArrayList, so an empty menuChildList is sent.
     */
    public ShelveNewDialog(Context context, Activity activity, int themeResId, int TASK_ID, String cood, int TASK_STATUS, String DEPARTMENT_ID, String tags){
        super(context,themeResId);
        this.mActivity =activity;
        this.TASK_ID =TASK_ID;
        this.TASK_COOD =cood;
        this.TASK_STATUS =TASK_STATUS;
        this.DEPARTMENT_ID =DEPARTMENT_ID;
        this.tags = tags;
    }
    public ShelveNewDialog(Context context, Activity activity, int themeResId, int TASK_ID, String cood, int TASK_STATUS, String DEPARTMENT_ID, String tags, List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1){
        super(context,themeResId);
        this.mActivity =activity;
        this.TASK_ID =TASK_ID;
        this.TASK_COOD =cood;
        this.TASK_STATUS =TASK_STATUS;
        this.DEPARTMENT_ID =DEPARTMENT_ID;
        this.tags = tags;
        this.menuChildList1=menuChildList1;

    }

    /**
     * Leaves tags at its initial empty string, so the shelve row stays visible and the finish
     * action adds no tags extra.
     */
    public ShelveNewDialog(Context context, Activity activity, int themeResId, int TASK_ID, String cood, int TASK_STATUS, String DEPARTMENT_ID, List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1) {
        super(context,themeResId);
        this.mActivity =activity;
        this.TASK_ID =TASK_ID;
        this.TASK_COOD =cood;
        this.TASK_STATUS =TASK_STATUS;
        this.DEPARTMENT_ID =DEPARTMENT_ID;
        this.menuChildList1=menuChildList1;
    }

    private OnDailogClickListener clickListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shelve_new_dialog);
        setCanceledOnTouchOutside(true);//设置窗口是否在外部点击取消
        initView();
        initEvent();
    }

    @Override
    public void show() {
        super.show();
        // Runs after super.show, which on the first call has already run onCreate; MATCH_PARENT
        // width plus zero decor padding stretches the dialog edge to edge, centred vertically.
        WindowManager.LayoutParams params =getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        View decorView =getWindow().getDecorView();
        decorView.setPadding(0,0,0,0);
        getWindow().setAttributes(params);
    }
    /**
     * Takes effect only if called before a row is tapped; otherwise TASK_TYPE stays empty and the
     * finish and just-look intents carry an empty string.
     */
    public void setTaskType(String TASK_TYPE){
        this.TASK_TYPE = TASK_TYPE;
    }

    /**
     * All four rows send their taps to onClick, which tells them apart by view id.
     */
    private void initView() {

        rl_finish_job=findViewById(R.id.rl_finish_job);
        rl_shelve_job=findViewById(R.id.rl_shelve_job);
        rl_shelve_notcomplet=findViewById(R.id.rl_shelve_notcomplet);
        rl_just_look = findViewById(R.id.rl_just_look);
        rl_finish_job.setOnClickListener(this);
        rl_shelve_job.setOnClickListener(this);
        rl_shelve_notcomplet.setOnClickListener(this);
        rl_just_look.setOnClickListener(this);

        // daily tasks cannot be shelved
        if (tags.equals("日常任务")){
            rl_shelve_job.setVisibility(View.GONE);
        }else {
            rl_shelve_job.setVisibility(View.VISIBLE);
        }


    }
    private void initEvent() {



    }

    @Override
    public void onClick(View v) {
        // Each branch builds a fresh intent, starts it from mActivity and then dismisses, so the
        // dialog never stays open after a choice.
        switch (v.getId()) {
            case R.id.rl_finish_job:
                Intent intent =new Intent(mActivity, TaskFinishOrderActivity.class);
                intent.putExtra("TASK_ID",TASK_ID);
                intent.putExtra("TASK_COOD",TASK_COOD);
                intent.putExtra("TASK_TYPE",TASK_TYPE);
                intent.putExtra("TASK_STATUS",TASK_STATUS);
                // An empty tags value is left out entirely, so the receiver gets no tags extra
                // rather than an empty one; this is the only branch that forwards tags.
                if (!tags.equals("")){
                    intent.putExtra("tags",tags);
                }
                Bundle mBundle =new Bundle();
                mBundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                intent.putExtras(mBundle);

                mActivity.startActivity(intent);
                dismiss();
                break;
            case R.id.rl_just_look:
                Intent intent2 =new Intent(mActivity, TaskFinishOrderActivity.class);
                intent2.putExtra("TASK_ID",TASK_ID);
                intent2.putExtra("TASK_COOD",TASK_COOD);
                intent2.putExtra("TASK_TYPE",TASK_TYPE);
                intent2.putExtra("TASK_STATUS",TASK_STATUS);
                // Apart from the missing tags extra, this marker is the only difference from the
                // finish branch; both open the same activity.
                intent2.putExtra("just_look","just_look");
                Bundle mBundle2 =new Bundle();
                mBundle2.putSerializable("menuChildList", (Serializable) menuChildList1);
                intent2.putExtras(mBundle2);
                mActivity.startActivity(intent2);
                dismiss();
                break;
            case R.id.rl_shelve_job:
                // Both shelve branches send DEPARTMENT_ID and fixed zeros for TASK_OVERRULE and
                // TASK_ISMASTER but no TASK_TYPE; they differ only in the target activity.
                Intent intent1 =new Intent(mActivity,ShelveDetailActivity.class);
                intent1.putExtra("TASK_ID",TASK_ID);
                intent1.putExtra("TASK_COOD",TASK_COOD);
                intent1.putExtra("TASK_STATUS",TASK_STATUS);
                intent1.putExtra("TASK_OVERRULE",0);
                intent1.putExtra("DEPARTMENT_ID",DEPARTMENT_ID);
                intent1.putExtra("TASK_ISMASTER",0);
                Bundle mBundle1=new Bundle();
                mBundle1.putSerializable("menuChildList", (Serializable) menuChildList1);
                intent1.putExtras(mBundle1);
                mActivity.startActivity(intent1);
                dismiss();
                break;
            case R.id.rl_shelve_notcomplet:
                Intent intent3=new Intent(mActivity, TaskUnFinishedActivity.class);
                intent3.putExtra("TASK_ID",TASK_ID);
                intent3.putExtra("TASK_COOD",TASK_COOD);
                intent3.putExtra("TASK_STATUS",TASK_STATUS);
                intent3.putExtra("TASK_OVERRULE",0);
                intent3.putExtra("DEPARTMENT_ID",DEPARTMENT_ID);
                intent3.putExtra("TASK_ISMASTER",0);
                Bundle mBundle3=new Bundle();
                mBundle3.putSerializable("menuChildList", (Serializable) menuChildList1);
                intent3.putExtras(mBundle3);
                mActivity.startActivity(intent3);
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * Posts a reminder for the given user ids through HttpUtil together with cood and this.id. The
     * response's code field is compared as a string: "200" shows a success toast, dismisses, and
     * closes any open TaskFinishOrderActivity through ActivityTaskManeger. Any other code toasts
     * the response's msg field instead.
     */
    private void managerReminder(String userIds) {
        HttpUtil.managerReminder(cood, this.id, userIds, new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.i("managerReminder", json);
                if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                    Toast.makeText(mActivity, "操作成功", Toast.LENGTH_SHORT).show();
                    dismiss();
                    ActivityTaskManeger.getInstance().closeActivity(TaskFinishOrderActivity.class);
                } else {
                    Toast.makeText(mActivity, JSONParser.getStringFromJsonString("msg", json), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }




    public interface OnDailogClickListener{
        void onClick(boolean isGiveOup,String message);
        void yaoyiyao(ImageView imageView);
    }
}
