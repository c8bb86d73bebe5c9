/*
 * Lets a user pick staff from their department and reassign an equipment repair work order to
 * them. init reads the department id from the stored user, wires the adapter and the search box,
 * and loads the full staff list. Each text change reloads the list filtered by the typed name
 * through initEvent, which drops replies that arrive after a newer search has started. The adapter
 * reports the running selection count into select_number. The confirm button tests that count,
 * collects the selected staff ids from the adapter's data and posts them with values taken from
 * the launching intent.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.TaskAssignAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.AddressObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.EditTextUtil;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.yanzhenjie.sofia.Sofia;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 分派设备维修工单
 */
@ContentView(R.layout.activity_task_assign)
public class SBWXTaskAssignActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = SBWXTaskAssignActivity.class.getSimpleName();

    @ViewInject(R.id.tool_back)
    private LinearLayout tool_back;

    @ViewInject(R.id.tool_title)
    private TextView tool_title;

    @ViewInject(R.id.tv_search)
    EditText tv_search;

    @ViewInject(R.id.select_number)
    TextView select_number;

    @ViewInject(R.id.task_ok)
    TextView task_ok;

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    private TaskAssignAdapter taskAssignAdapter;
    /**
     * Set once in init from the stored user and sent as the filter with every staff list request.
     */
    private String departmentId="";//部门id

    @ViewInject(R.id.task_rootview)
    LinearLayout task_rootview;

    @ViewInject(R.id.search_cancel)
    ImageView search_cancel;

    private int taskID=0;//工单id
    private int urgentType=0;//工单紧急标记
    /**
     * Counts staff list requests; initEvent tags each request with the incremented value so only
     * the newest request's reply reaches the adapter.
     */
    private int searchSeq = 0;

    @Override
    protected void init() {

        Sofia.with(mActivity).statusBarDarkFont();
        tool_back.setOnClickListener(this);
        tool_title.setText("分派工单");

        task_ok.setOnClickListener(this);
        search_cancel.setOnClickListener(this);

        departmentId = ConstantParser.getUserLocalObj().getDepartmentId();//部门id
        // Missing extras default to 0.
        taskID=getIntent().getIntExtra("TASK_ID",0);
        urgentType=getIntent().getIntExtra("URGENT_TYPE",0);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskAssignAdapter=new TaskAssignAdapter(this);
        recyclerView.setAdapter(taskAssignAdapter);

        // Both callbacks only mirror the adapter's selected count into select_number, which is the
        // value the confirm button later tests.
        taskAssignAdapter.setOnItemClickListener(new TaskAssignAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, List<AddressObj.RowsBean> addressObjs, int selsize) {
                select_number.setText(selsize + "");
            }

            @Override
            public void onHeaderItemClick(int position, List<AddressObj.RowsBean> addressObjs, int selsize) {
                select_number.setText(selsize + "");
            }
        });

        // Starts with an empty name, which loads the whole department's staff.
        initEvent("");

        //添加textview的内容监听器
        tv_search.addTextChangedListener(textWatcher);

        EditTextUtil.hideSoftInput(this, task_rootview);//点击外部 隐藏键盘
    }

    /**
     * 监听搜索框输入，为空时隐藏清除按钮
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the box, by deleting text or by the cancel button that sets empty text,
            // hides the clear button and reloads the unfiltered list.
            if (TextUtils.isEmpty(s.toString())) {
                search_cancel.setVisibility(View.GONE);
                initEvent("");
            } else {
                // Every keystroke starts a request, and stale replies are discarded in initEvent
                // by comparing sequence numbers.
                initEvent(s.toString());
                search_cancel.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tool_back:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.search_cancel:
                tv_search.setText("");
                break;
            case R.id.task_ok://提交
                // Parses the count last written by the adapter callbacks; a count of zero shows
                // the choose-staff prompt instead of submitting.
                if(Integer.valueOf(select_number.getText().toString())>0){
                    List<AddressObj.RowsBean> addressObjsList=taskAssignAdapter.getDataList();
                    String id_str="";
                    // Walks every group and every member in it, appending each selected member's
                    // id and a comma; for example, selected ids 3 and 7 give "3,7,".
                    for(int i=0;i<addressObjsList.size();i++){
                        for(int j=0;j<addressObjsList.get(i).getDate().size();j++){
                            AddressObj.RowsBean.DateBean dateBean=addressObjsList.get(i).getDate().get(j);
                            if(dateBean.isSelect()){
                                id_str+=dateBean.getId()+",";
                            }
                        }
                    }
                    // With no selected member the string stays empty, so nothing is sent even if
                    // the shown count was above zero.
                    if(TextUtils.isEmpty(id_str)){
                        showToast("请选择员工");
                        break;
                    }
                    UserLocalObj userLocalObj=ConstantParser.getUserLocalObj();
                    // The trailing comma is cut off, so "3,7," is sent as "3,7". Property and user
                    // ids come from the stored user and are parsed as integers. The order id and
                    // urgency default to -1 when the launching intent lacks them.
                    HttpUtil.sbwxTaskChange(getIntent().getIntExtra("equipmentMaintenanceId",-1), Integer.parseInt(userLocalObj.getPropertyId()), Integer.parseInt(userLocalObj.getUserId()), id_str.substring(0,id_str.length()-1),
                            getIntent().getIntExtra("urgentType",-1), getIntent().getStringExtra("repairRemark"),getIntent().getStringExtra("repairPhoto"),"", new HttpCallBack() {
                                @Override
                                public void onSuccess(String result) {
                                    LoadingDialogUtils.closeLoadingDialog();
                                    Log.i("pictureUp", result);
                                    if ("200".equals(JSONParser.getStringFromJsonString("code", result))){
                                        showToast("操作成功");
                                        // On a 200 code the two task-creation screens are closed
                                        // through the task manager as well as this one; any other
                                        // code shows the server's msg.
                                        ActivityTaskManeger.getInstance().closeActivity(TaskAddWeihuActivity.class);
                                        ActivityTaskManeger.getInstance().closeActivity(TaskAddActivity.class);
                                        finish();
                                    }else {
                                        showToast(JSONParser.getStringFromJsonString("msg", result));
                                    }
                                }

                                @Override
                                public void onFailure(String errorMsg) {
                                    LoadingDialogUtils.closeLoadingDialog();
                                }
                            });
                }else{
                    showToast("请选择员工");
                }
                break;
        }
    }

    private void initEvent(String userName) {
        // Increments before the request and captures the value. For example, typing "a" then "ab"
        // sends requests 1 and 2, and if reply 1 arrives last, 1 != 2 and it is ignored.
        final int seq = ++searchSeq;
        HttpUtil.getAddressList(departmentId, userName, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                if (seq != searchSeq) {
                    return;
                }
                LogUtil.printJson(TAG, "分派工单", result);
                AddressObj addressObj  = JSONParser.JSON2Object(result, AddressObj.class);
                // When the result has no rows, the adapter is given the empty list.
                if (addressObj.getRows() != null){
                    //设置数据
                    taskAssignAdapter.setData(addressObj.getRows());
                }
            }
            @Override
            public void onFailure(String errorMsg) {
                // Failures are not checked against the sequence, so a failed older request still
                // shows the retry toast.
                LogUtil.showError( );
                showToast("加载失败，请重试");
            }
        });
    }
}
