/*
 * Shows a list of rows fetched for one cood and detailsId. onCreate inflates the layout, binds the
 * close icon and the RecyclerView, then starts followUpLoadByQuery. A "200" reply is parsed into
 * TaskServiceOrderObj rows and handed to a new TaskServiceOrderAdapter in a vertical list. Tapping
 * iv_cancer or touching outside the dialog closes it.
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
import com.valvavan.zhms.shyz.adapter.TaskServiceOrderAdapter;
import com.valvavan.zhms.shyz.bean.TaskServiceObj;
import com.valvavan.zhms.shyz.bean.TaskServiceOrderObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskServiceOrderServiceDialog extends Dialog implements View.OnClickListener {
    private String cood;
    private int detailsId;
    private TVLoadingListener tvLoadingListener;
    private ImageView iv_cancer;
    private RecyclerView rv_order_service;
    private List<TaskServiceObj> datas = new ArrayList<>();

    public void setPhone_number(String phone_number) {

    }
    private  Context context;

    public TaskServiceOrderServiceDialog(@NonNull Context context) {
        super(context);
    }
    /**
     * cood and detailsId are the only query arguments; context is kept for the list's layout
     * manager and for the failure toast.
     */
    public TaskServiceOrderServiceDialog(@NonNull Context context, int themeResId, String cood, int detailsId) {
        super(context, themeResId);
        this.context=context;
        this.cood = cood;
        this.detailsId = detailsId;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_service_order_service_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        initEvent();
        // The query starts after initView, because its callback fills rv_order_service.
        followUpLoadByQuery();
    }

    private void initEvent() {
        iv_cancer.setOnClickListener(this);

    }
    private void followUpLoadByQuery() {
        // One request is made for each onCreate. The adapter is created inside the reply, so the
        // list is empty until the reply arrives.
        HttpUtil.followUpLoadByQuery( cood,  detailsId, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("taskNewBaoxiuType",data);
                // Only code "200" fills the list. Any other code, or a failure, leaves it empty
                // and shows a message.
                if("200".equals(JSONParser.getStringFromJsonString("code",data))){
                    TaskServiceOrderObj taskServiceOrderObj = JSONParser.JSON2Object(data, TaskServiceOrderObj.class);
                    List<TaskServiceOrderObj.RowsBean> rows = taskServiceOrderObj.getRows();
                    // Each row is inflated from task_servicetoushuhous_item, the same item layout
                    // that TaskServiceToushuHousDialog uses.
                    TaskServiceOrderAdapter taskServiceOrderAdapter = new TaskServiceOrderAdapter(R.layout.task_servicetoushuhous_item);
                    rv_order_service.setLayoutManager(new LinearLayoutManager(context));
                    rv_order_service.setAdapter(taskServiceOrderAdapter);
                    // setNewData hands the parsed rows to the adapter in the order they came in
                    // the reply.
                    taskServiceOrderAdapter.setNewData(rows);
                }
            }
            @Override
            public void onFailure(String data) {
                // Failure logs the server text and shows a short toast; the list stays empty.
                Log.e("taskNewBaoxiuType", "followUpLoadByQuery failed: " + data);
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
