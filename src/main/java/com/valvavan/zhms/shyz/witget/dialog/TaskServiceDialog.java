/*
 * Shows a list of repair types fetched by two chained requests, one per type code, and lets the
 * user pick one. onCreate inflates the layout, finds the RecyclerView and starts
 * taskNewBaoxiuType. That method requests the GGWXLX list and, on a "200" reply, switches typeCode
 * and requests the JJWXLX list; each reply becomes a headed TaskServiceObj section in datas. Once
 * datas holds more than one section, a sectioned single-column grid is built. A tap in one section
 * dismisses the dialog and hands a MaintenanceOccupyDialog to the caller; a tap in the other posts
 * a repair-type change for id through changeRepairType. Taps do nothing until the caller sets a
 * TVLoadingListener.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.SectionedSpanSizeLookup;
import com.valvavan.zhms.shyz.adapter.TaskServiceAdapter;
import com.valvavan.zhms.shyz.bean.RepairTypeObj;
import com.valvavan.zhms.shyz.bean.TaskServiceObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class TaskServiceDialog  extends Dialog implements View.OnClickListener {
    private static final String TAG = TaskServiceDialog.class.getSimpleName();
    private TVLoadingListener tvLoadingListener;
    private RecyclerView rv_task_service;
    /**
     * The single-argument constructor leaves id at -1, while the item click and changeRepairType
     * pass it on.
     */
    private int id =-1;
    /**
     * Type code for the next request. It starts at GGWXLX, and the first successful reply switches
     * it to JJWXLX; it also decides which header each section gets.
     */
    private String typeCode="GGWXLX";
    /**
     * Sections collected from the replies, in the order they are added; the adapter is given this
     * list once it has two entries.
     */
    private List<TaskServiceObj> datas = new ArrayList<>();
    private  Context context;

    public void setPhone_number(String phone_number) {

    }


    public TaskServiceDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }
    /**
     * Themed constructor that also takes the id later passed to changeRepairType and to
     * MaintenanceOccupyDialog.
     */
    public TaskServiceDialog(@NonNull Context context, int themeResId, int id) {
        super(context, themeResId);
        this.context=context;
        this.id = id;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_service_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        initEvent();
    }

    private void initEvent() {

        taskNewBaoxiuType();
    }

    // Loads the public repair types first, then the home repair types; the list is shown once both have arrived.
    private void taskNewBaoxiuType() {
        HttpUtil.taskNewBaoxiuType(typeCode, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                Log.i("taskNewBaoxiuType",data);
                if("200".equals(JSONParser.getStringFromJsonString("code",data))){
                    // The reply's rows are wrapped in a TaskServiceObj, so each request becomes
                    // one section of the sectioned list.
                    RepairTypeObj repairTypeObj = JSONParser.JSON2Object(data, RepairTypeObj.class);
                    List<RepairTypeObj.RowsBean> rows = repairTypeObj.getRows();
                    TaskServiceObj taskServiceObj = new TaskServiceObj();
                    taskServiceObj.setRows(rows);
                    // The header comes from the code this reply was requested with, because
                    // typeCode has not been switched yet at this point.
                    if (typeCode.equals("GGWXLX")){
                        taskServiceObj.setHeadName("公共报修");
                    }else if (typeCode.equals("JJWXLX")){
                        taskServiceObj.setHeadName("居家维修");
                    }
                    // Only the GGWXLX reply starts the second request, so at most two requests are
                    // made: GGWXLX, then JJWXLX. The JJWXLX reply leaves typeCode unchanged and
                    // starts nothing.
                    if (typeCode.equals("GGWXLX")){
                        typeCode = "JJWXLX";
                        taskNewBaoxiuType();
                    }
                    // After the switch above, typeCode is JJWXLX in either reply, so each section
                    // is added through the second branch; both branches add the same way.
                    if (typeCode.equals("GGWXLX")){
                        datas.add(taskServiceObj);
                    }else if (typeCode.equals("JJWXLX")){
                        datas.add(taskServiceObj);
                    }
                    // The adapter is built only once both sections are in datas. If either request
                    // fails or returns a code other than "200", the list stays empty and onFailure
                    // shows a message.
                    if (datas.size()>1){
                        TaskServiceAdapter taskServiceAdapter = new TaskServiceAdapter(context);
                        // The grid has one span. The span lookup is given the adapter and the
                        // manager it works with, and it is set before the adapter is attached.
                        GridLayoutManager manager = new GridLayoutManager(context, 1);
                        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(taskServiceAdapter, manager));
                        rv_task_service.setLayoutManager(manager);
                        rv_task_service.setAdapter(taskServiceAdapter);
                        taskServiceAdapter.setData(datas);
                        // A tap reports the section index and the tapped item's nameId.
                        taskServiceAdapter.setOnItemClick(new TaskServiceAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(String name, int section, int nameId) {
                                // With no listener, a tap does nothing and the dialog stays open.
                                if (tvLoadingListener!=null){
                                    // Section 1 closes this dialog and then gives the caller a
                                    // MaintenanceOccupyDialog built with this id, the value 1 and
                                    // the tapped nameId. Section 0 posts a change to repair type 2
                                    // with that nameId.
                                    if (section==1){
                                        dismiss();
                                        tvLoadingListener.onShowDialog(new MaintenanceOccupyDialog(context,R.style.Dialog_Msg_two,id,1,nameId));
                                    }else if(section==0){
                                        changeRepairType(2,nameId);
                                    }
                                }
                            }
                        });
                    }

                }
            }
            @Override
            public void onFailure(String data) {
                // A failed request for either code shows a short retry toast; no section is added,
                // so the list is never built.
                LogUtil.printJson(TAG, "网络错误", null);
                Toast.makeText(context, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the repair-type change for id with an empty last argument and shows a loading dialog
     * until the reply arrives. It is reached only from the item tap, after the listener was
     * checked for null, and onSuccess relies on that.
     */
    private void changeRepairType(int repairType,int number) {
        LoadingDialogUtils.createLoadingDialog(context).show();
           HttpUtil.changeRepairType(id, repairType, number,"", new HttpCallBack() {
               @Override
               public void onSuccess(String data) {
                   // On success the loader is closed and this dialog dismissed before the caller
                   // is told through onPublicNotice.
                   LoadingDialogUtils.closeLoadingDialog();
                   dismiss();
                 tvLoadingListener.onPublicNotice();
               }

               @Override
               public void onFailure(String data) {
                   // On failure the loader and this dialog are closed, but the caller is not
                   // notified.
                   LoadingDialogUtils.closeLoadingDialog();
                   dismiss();
               }
           });
    }

    @Override
    public void show() {
        // The window attributes are applied after super.show(). The dialog spans the full width
        // and sizes to its content.
        super.show();
        WindowManager.LayoutParams windowLayoutParams = getWindow().getAttributes();
        windowLayoutParams.width =LinearLayout.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        windowLayoutParams.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(windowLayoutParams);
    }

    private void initView() {
        // Called from onCreate after setContentView; the view has to exist before the reply
        // callbacks use it.
        rv_task_service = (RecyclerView)findViewById(R.id.rv_task_service);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
        }
    }
    /**
     * Callbacks to the screen that opened the dialog: onShowDialog receives the follow-up dialog
     * to show, and onPublicNotice follows a successful repair-type change.
     */
    public interface TVLoadingListener{
        void onContent(String content);//回调告知调用方点击了什么
        void  onShowDialog( MaintenanceOccupyDialog maintenanceOccupyDialog);
        void  onPublicNotice();
    }
    public void setTVLoadingListener(TVLoadingListener tvLoadingListener){
        this.tvLoadingListener=tvLoadingListener;
    }
}
