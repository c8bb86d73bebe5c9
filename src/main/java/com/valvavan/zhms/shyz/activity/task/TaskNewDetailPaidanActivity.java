/*
 * Lets the user pick employees for a dispatch and submit them. init wires the search box, adapter
 * and buttons; when a stored user exists, it then loads employees for that user's property and the
 * intent's TASK_COOD through loadDepartmentStaff, which also runs on the keyboard search action
 * with the typed name. Row clicks toggle selection inside TaskNewPaidanAdapter, which reports the
 * selected positions. tv_sure maps those positions into rows to build a comma-joined user id
 * string, then sends it through workDetailsDispatch when the intent carries "richang" and through
 * dispatch otherwise. Both senders close every activity and reopen MainActivity when the reply
 * code is "200".
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 新版派单选人页面
 */
@ContentView(R.layout.activity_task_new_detail_paidan)
public class TaskNewDetailPaidanActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_task)
    private FrameLayout fl_back_task;
    @ViewInject(R.id.rv_xunluodian_order)
    private RecyclerView rv_xunluodian_order;
    @ViewInject(R.id.tv_door_time_detail)
    private TextView tv_door_time_detail;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;
    @ViewInject(R.id.tv_search)
    private EditText tv_search;


    private TaskNewPaidanAdapter taskNewPaidanAdapter;
    /**
     * When this is null, no list is loaded and the keyboard search action is ignored.
     */
    private UserLocalObj userLocalObj;
    /**
     * Rebuilt on each confirm from the selected row beans.
     */
    private List<TaskNewPaidanObj.RowsBean> lists;
    /**
     * The most recently loaded list; positions reported by the adapter index into it, and
     * loadDepartmentStaff gives the same list to the adapter, which keeps the two in step.
     */
    private List<TaskNewPaidanObj.RowsBean> rows;
    /**
     * Positions last reported after a row click, used only for the count label.
     */
    private List allCheckPosition = new ArrayList();


    @Override
    protected void init() {
        // initData runs before userLocalObj is read; the search listener checks userLocalObj when
        // the event happens, by which time it has been set.
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            //加载部门员工
            loadDepartmentStaff("");
        }
    }

    private void initData() {
        fl_back_task.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        //软键盘搜索事件监听
        tv_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (EditorInfo.IME_ACTION_SEARCH == actionId && userLocalObj != null) {
                    loadDepartmentStaff(tv_search.getText().toString());
                }
                // Returning false lets the editor's default handling of the action continue.
                return false;
            }
        });

        // executorCount falls back to -1 when the intent lacks it.
        taskNewPaidanAdapter = new TaskNewPaidanAdapter(R.layout.activity_tasknew_paidan_item, mActivity, 0, getIntent().getIntExtra("executorCount", -1));
        rv_xunluodian_order.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_xunluodian_order.setAdapter(taskNewPaidanAdapter);
        // default_nomal is shown in place of the list whenever the adapter has no data.
        taskNewPaidanAdapter.setEmptyView(R.layout.default_nomal, rv_xunluodian_order);
        taskNewPaidanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position goes to AllLesel, then the selected positions are read back
                // so the label shows the new count.
                taskNewPaidanAdapter.AllLesel(position);
                allCheckPosition = taskNewPaidanAdapter.getAllCheckPosition();
                tv_door_time_detail.setText("已选：" + allCheckPosition.size() + " 人");
            }
        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_task://返回
                finish();
                break;
            case R.id.tv_sure://确定
                //从adapter获取所有选中的下标
                List allCheckPosition = taskNewPaidanAdapter.getAllCheckPosition();
                if (allCheckPosition.size() > 0) {
                    lists = new ArrayList();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < allCheckPosition.size(); i++) {
                        // Entries are cast to int, so the adapter's list must hold Integer
                        // positions.
                        int position = (int) allCheckPosition.get(i);
                        rows.get(position).getUserName();

                        //id列表
                        stringBuilder.append(rows.get(position).getUserId() + ",");

                        TaskNewPaidanObj.RowsBean bean = rows.get(position);
                        lists.add(bean);
                    }


                    // The mere presence of a "richang" extra, whatever its value, selects
                    // work-task dispatch; without it, repair dispatch is used.
                    if (getIntent().getStringExtra("richang") != null) {
                        workDetailsDispatch(stringBuilder.toString());
                    } else {
                        dispatch(stringBuilder.toString());
                    }
                } else {
                    showToast("请选择要派单的人");
                }
                break;
        }
    }

    /**
     * 工作任务派单
     *
     * @param userId 以逗号分隔的所选用户id
     */
    private void workDetailsDispatch(String userId) {
        // The loading dialog is shown before the request and closed in both callbacks.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // TASK_ID and urgentType fall back to -1 when missing, and repairTime is null when the
        // intent lacks it.
        HttpUtil.workDetailsDispatch(
                getIntent().getIntExtra("TASK_ID", -1),
                userId,
                getIntent().getIntExtra("urgentType", -1),
                getIntent().getStringExtra("repairTime"),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        String code = JSONParser.getStringFromJsonString("code", result);
                        if ("200".equals(code)) {
                            showToast("派单成功");
                            // On "200" every activity is closed and MainActivity starts fresh; any
                            // other code only closes the dialog and leaves this screen open with
                            // no message.
                            ActivityTaskManeger.getInstance().closeAllActivity();
                            startAty(MainActivity.class);
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }


    /**
     * 报修派单
     *
     * @param userId 以逗号分隔的所选用户id
     */
    private void dispatch(String userId) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.repairServiceDistribution(
                getIntent().getIntExtra("TASK_ID", -1),
                userId,
                getIntent().getIntExtra("urgentType", -1),
                getIntent().getStringExtra("repairTime"),
                new HttpCallBack() {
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
                    public void onFailure(String errMsg) {
                        // A failure closes the dialog without a toast, and the selection stays so
                        // the user can try again.
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }


    /**
     * 加载部门员工
     */
    private void loadDepartmentStaff(String name) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();  //showDialog
        // propertyId is parsed with Integer.parseInt, so a non-numeric value throws before the
        // request is sent.
        HttpUtil.newEmployeeTasks(Integer.parseInt(userLocalObj.getPropertyId()),
                getIntent().getStringExtra("TASK_COOD"),
                name,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();  //closeDialog
                        Log.i("newEmployeeTasks", result);
                        String code = JSONParser.getStringFromJsonString("code", result);
                        if ("200".equals(code)) {
                            TaskNewPaidanObj taskNewPaidanObj = JSONParser.JSON2Object(result, TaskNewPaidanObj.class);
                            // rows is replaced by each new result, and the label is reset to 0 for
                            // the freshly shown list.
                            rows = taskNewPaidanObj.getRows();

                            //设置回adapter渲染
                            taskNewPaidanAdapter.setNewData(rows);
                            tv_door_time_detail.setText("已选：" + 0 + " 人");
                        }
                    }

                    @Override
                    public void onFailure(String errMsg) {
                        LoadingDialogUtils.closeLoadingDialog();
                        showToast("加载失败，请重试");
                    }
                });
    }


}
