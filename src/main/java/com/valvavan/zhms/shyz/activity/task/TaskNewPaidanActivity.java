/*
 * Lets the user pick staff from a list loaded for the current property and submit them as
 * assignees for one of three task kinds. init sets userType and repairType from the "typeCode"
 * extra, then loadDepartmentStaff fetches staff with a type code chosen by which extra is present
 * ("sbwx", then "rcrw", otherwise the default) and builds the adapter. Tapping a row toggles its
 * selection and updates the count; tapping confirm joins the selected user ids and sends them
 * through sbwx, rcrwHttp or dispatch, chosen by the same extras. On a "200" code each path closes
 * every activity and starts MainActivity, except that sbwx first chains into repairServiceModify
 * when the "wuxiao" extra is present.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.adapter.TaskNewPaidanAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.TaskNewPaidanObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.OnMultiClickListener;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_task_new_paidan)
public class TaskNewPaidanActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.fl_back_task)
    private FrameLayout fl_back_task;
    @ViewInject(R.id.rv_xunluodian_order)
    private RecyclerView rv_xunluodian_order;
    @ViewInject(R.id.tv_door_time_detail)
    private TextView tv_door_time_detail;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;
    private TaskNewPaidanAdapter taskNewPaidanAdapter;

    /**
     * Staff list from the last successful load. The confirm handler indexes it with adapter
     * positions, so those positions must refer to this same list.
     */
    private List<TaskNewPaidanObj.RowsBean> rows;
    /**
     * Defaults used when "typeCode" is missing or matches neither known value. Only dispatch sends
     * these two fields.
     */
    private int userType = 2;
    private int repairType = 1;
    private List<TaskNewPaidanObj.RowsBean> lists;
    private UserLocalObj userLocalObj;

    private OnMultiClickListener onMultiClickListener =new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            if(v.getId() ==R.id.tv_sure){//执行人员确定
                // The adapter is null until a load succeeds, for example when userLocalObj was
                // null or the request failed. An empty list then leads to the "please select"
                // toast instead of a null dereference.
                List allCheckPosition = taskNewPaidanAdapter != null ? taskNewPaidanAdapter.getAllCheckPosition() : new ArrayList<>();
                if(allCheckPosition.size()>0){
                    lists = new ArrayList<>();
                    //遍历拿到所有选择的人员
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < allCheckPosition.size(); i++) {
                        int pos =(Integer)allCheckPosition.get(i);
                        String userName = rows.get(pos).getUserName();
                        // Each id is followed by a comma, so selecting user ids 5 and 9 yields
                        // "5,9,". The trailing comma is sent as is.
                        sb.append(rows.get(pos).getUserId()+",");
                        TaskNewPaidanObj.RowsBean rowsBean =rows.get(pos);
                        lists.add(rowsBean);
                    }


                    //说明是设备维修过来的
                    if(getIntent().getStringExtra("sbwx")!=null){
                        sbwx(sb.toString());

                    }else {
                        //说明是日常任务
                        if(getIntent().getStringExtra("rcrw")!=null){
                            rcrwHttp(sb.toString());

                        }else {//表修
                            dispatch(sb.toString());

                        }
                    }


                }else {
                    showToast("请选择要派单的人");
                }
            }
        }
    };
    private List allCheckPosition = new ArrayList<>();

    /**
     * "GGWXLX" sets both types to 2 and "JJWXLX" sets both to 1. Any other value leaves the
     * defaults of 2 and 1.
     */
    private void initData() {
        fl_back_task.setOnClickListener(this);
        tv_sure.setOnClickListener(onMultiClickListener);
        if(getIntent().getStringExtra("typeCode")!=null){
            String typeCode =getIntent().getStringExtra("typeCode");
            if(typeCode.equals("GGWXLX")){
                userType =2;
                repairType =2;
            } else if(typeCode.equals("JJWXLX")){
                userType =1;
                repairType =1;
            }
        }

    }

    @Override
    protected void init() {
        initData();
        // If no local user is stored, no staff are loaded and the adapter stays null. The confirm
        // path then never reaches the requests that read userLocalObj.
        userLocalObj = ConstantParser.getUserLocalObj();
        if(userLocalObj!=null){
            loadDepartmentStaff("");

        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.fl_back_task){
            finish();
        }
    }
    /**
     * 各类任务分配
     * user_ids      string      被指派人员ID
     */
    private void dispatch(String user_ids) {

        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Int extras that are missing arrive as -1. The property id and user id go through
        // Integer.parseInt, which throws NumberFormatException if they are not numeric. A code
        // other than "200" only closes the dialog, with no message, and the page stays open.
        HttpUtil.taskNewBaoxiu03(userType,repairType,Integer.parseInt(userLocalObj.getPropertyId()),getIntent().getIntExtra("selectRepairType",-1),getIntent().getIntExtra("urgentType",-1),getIntent().getStringExtra("userRemark"),(List)getIntent().getSerializableExtra("flist"),Integer.parseInt(userLocalObj.getUserId()),getIntent().getIntExtra("houseId",-1),getIntent().getStringExtra("repairTime"),user_ids, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    showToast("派单成功");
                    ActivityTaskManeger.getInstance().closeAllActivity();
                    startAty(MainActivity.class);
                }
            }

            @Override
            public void onFailure(String err) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });

    }
/**
     * 设备维修 转单
     * user_ids      string      被转人id
     */
    private void sbwx(String user_ids) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Missing int extras again become -1. Unlike dispatch, a code other than "200" shows the
        // server's "msg" field.
        HttpUtil.sbwxTaskChange(getIntent().getIntExtra("equipmentMaintenanceId",-1), Integer.parseInt(userLocalObj.getPropertyId()), Integer.parseInt(userLocalObj.getUserId()),user_ids,getIntent().getIntExtra("urgentType",-1),getIntent().getStringExtra("repairRemark"),getIntent().getStringExtra("repairPhoto"),getIntent().getStringExtra("repairTime"), new HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("pictureUp", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    //作废重新建单
                    if(getIntent().getStringExtra("wuxiao")!=null){
                        repairServiceModify();
                    }else {
                        showToast("操作成功");
                        ActivityTaskManeger.getInstance().closeAllActivity();
                        startAty(MainActivity.class);

                    }

                }else {
                    String msg =JSONParser.getStringFromJsonString("msg",result);
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(String err) {
                LoadingDialogUtils.closeLoadingDialog();

            }
        });
    }

    /**
     * Called only from sbwx's success branch. It sends the "TASK_ID" extra (-1 if missing)
     * together with the fixed value 8.
     */
    private void repairServiceModify() {
        // This request shows no loading dialog. On failure it shows a message, and the page stays
        // as it is.
        HttpUtil.repairServiceModify(getIntent().getIntExtra("TASK_ID",-1),8, new HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                Log.i("repairServiceModify", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    showToast("操作成功");
                    ActivityTaskManeger.getInstance().closeAllActivity();
                    startAty(MainActivity.class);
                }else {
                    String msg =JSONParser.getStringFromJsonString("msg",result);
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(String err) {
                showToast("操作失败");
            }
        });
    }

    private void rcrwHttp(String user_ids) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // This request takes the property id, user id and category as strings, so a missing
        // "categoryId" is sent as "-1". Only a "200" code gives any feedback.
        HttpUtil.workTaskManagerAdd(userLocalObj.getPropertyId(),String.valueOf((getIntent().getIntExtra("categoryId",-1))),userLocalObj.getUserId(),getIntent().getStringExtra("remark"),user_ids,(List)getIntent().getSerializableExtra("flist"),getIntent().getIntExtra("urgentType",-1),getIntent().getStringExtra("repairTime"), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("rcrw", result);
                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    showToast("新建成功");
                    ActivityTaskManeger.getInstance().closeAllActivity();
                    startAty(MainActivity.class);
                }
            }

            @Override
            public void onFailure(String err) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void loadDepartmentStaff(String keyword) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        //查询人类型判断
        String typeCode ="BXMK";
        if(getIntent().getStringExtra("sbwx")!=null){//设备维修
            typeCode ="SBWX";
        }else {
            if(getIntent().getStringExtra("rcrw")!=null){//日常任务
                typeCode ="RWLB";
            }
        }

        // The property id is parsed with Integer.parseInt here, so a non-numeric id throws
        // NumberFormatException before any request is sent.
        HttpUtil.newEmployeeTasks(Integer.parseInt(userLocalObj.getPropertyId()),typeCode,keyword, new HttpCallBack() {

            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("newEmployeeTasks", result);

                String code = JSONParser.getStringFromJsonString("code", result);
                if ("200".equals(code)) {
                    TaskNewPaidanObj taskNewPaidanObj = JSONParser.JSON2Object(result, TaskNewPaidanObj.class);
                    // A new list replaces rows, and a new adapter is built on each load, so
                    // earlier selections are discarded. The adapter gets the row count and the
                    // "executorCount" extra (-1 if absent).
                    rows =taskNewPaidanObj.getRows();
                    taskNewPaidanAdapter = new TaskNewPaidanAdapter(R.layout.activity_tasknew_paidan_item, mActivity, rows.size(),getIntent().getIntExtra("executorCount",-1));
                    rv_xunluodian_order.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_xunluodian_order.setAdapter(taskNewPaidanAdapter);
                    taskNewPaidanAdapter.setNewData(rows);
                    taskNewPaidanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            //切换该项的选中状态
                            taskNewPaidanAdapter.AllLesel(position);
                            // This field is refreshed on every tap, but the confirm handler asks
                            // the adapter directly and does not read it.
                            allCheckPosition = taskNewPaidanAdapter.getAllCheckPosition();
                            // With three rows selected the label reads "已选：3".
                            tv_door_time_detail.setText("已选："+allCheckPosition.size());

                        }
                    });
                }

            }

            @Override
            public void onFailure(String err) {
                // On failure rows and the adapter keep their previous values, which on the first
                // load means none. Confirm then falls back to the "please select" toast.
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });
    }
}
