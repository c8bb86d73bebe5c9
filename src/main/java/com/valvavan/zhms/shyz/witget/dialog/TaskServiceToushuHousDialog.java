/*
 * Shows a list of rows fetched for a repairer and the current user's property. onCreate inflates
 * the same layout as TaskServiceOrderServiceDialog, binds its close icon and RecyclerView, then
 * reads the stored user from ConstantParser; the query runs only when a user is found. A "200"
 * reply is parsed into TaskServiceToushuHousObj rows and shown through a
 * TaskServiceToushuHousAdapter in a vertical list. Tapping iv_cancer or touching outside the
 * dialog closes it.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.TaskServiceToushuHousAdapter;
import com.valvavan.zhms.shyz.bean.TaskServiceObj;
import com.valvavan.zhms.shyz.bean.TaskServiceToushuHousObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskServiceToushuHousDialog extends Dialog implements View.OnClickListener {
    private String cood;
    private int detailsId;
    private int repairer;
    private TVLoadingListener tvLoadingListener;
    private ImageView iv_cancer;
    private RecyclerView rv_order_service;
    private List<TaskServiceObj> datas = new ArrayList<>();

    public void setPhone_number(String phone_number) {

    }
    private  Context context;
    private UserLocalObj userLocalObj;

    public TaskServiceToushuHousDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }
    /**
     * repairer is passed as the first argument of reportComplaintLoadByQuery; context is kept for
     * the layout manager and for the failure toast.
     */
    public TaskServiceToushuHousDialog(@NonNull Context context, int themeResId, String cood, int detailsId, int repairer) {
        super(context, themeResId);
        this.context=context;
        this.cood = cood;
        this.detailsId = detailsId;
        this.repairer = repairer;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses task_service_order_service_dialog, so the same iv_cancer and rv_order_service ids
        // are found.
        setContentView(R.layout.task_service_order_service_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        initEvent();
         // With no stored user no request is made, so the list stays empty and no message appears.
         userLocalObj = ConstantParser.getUserLocalObj();
         if (userLocalObj!=null){
             reportComplaintLoadByQuery();
         }
    }

    private void initEvent() {
        iv_cancer.setOnClickListener(this);

    }
    private void reportComplaintLoadByQuery() {
        // The property id is held as a string and must parse as a decimal int; otherwise
        // Integer.parseInt throws NumberFormatException before any request is sent.
        HttpUtil.reportComplaintLoadByQuery( repairer,  Integer.parseInt(userLocalObj.getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("plaintLoadByQuery",data);
                // Only code "200" fills the list. Other codes and failures leave it empty, and
                // onFailure shows a message.
                if("200".equals(JSONParser.getStringFromJsonString("code",data))){
                    TaskServiceToushuHousObj taskServiceToushuHousObj = JSONParser.JSON2Object(data, TaskServiceToushuHousObj.class);
                    List<TaskServiceToushuHousObj.RowsBean> rows = taskServiceToushuHousObj.getRows();
                    // A new adapter using the shared item layout is attached for each successful
                    // reply.
                    TaskServiceToushuHousAdapter taskServiceOrderAdapter = new TaskServiceToushuHousAdapter(R.layout.task_servicetoushuhous_item);
                    rv_order_service.setLayoutManager(new LinearLayoutManager(context));
                    rv_order_service.setAdapter(taskServiceOrderAdapter);
                    taskServiceOrderAdapter.setNewData(rows);
                }
            }
            @Override
            public void onFailure(String data) {
                // Failure only shows a short toast; nothing is logged.
                Toast.makeText(context, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show(). Zero decor padding with MATCH_PARENT
        // width lets the content reach both screen edges.
        super.show();
        WindowManager.LayoutParams windowLayoutParams = getWindow().getAttributes();
        windowLayoutParams.width =LinearLayout.LayoutParams.MATCH_PARENT;
        // The dialog is full width and sized to its rows.
        windowLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        windowLayoutParams.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(windowLayoutParams);
    }

    private void initView() {
        iv_cancer = (ImageView)findViewById(R.id.iv_cancer);
        rv_order_service = (RecyclerView)findViewById(R.id.rv_order_service);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // The close icon is the only view registered with this handler.
            case R.id.iv_cancer:
                dismiss();
                break;
        }
    }
    public interface TVLoadingListener{
        void onContent(String content);//回调告知调用方点击了什么
    }
    public void setTVLoadingListener(TVLoadingListener tvLoadingListener){
        this.tvLoadingListener=tvLoadingListener;
    }
}
