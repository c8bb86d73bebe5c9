/*
 * Shows one unfinished equipment-repair work order and lets the user shelve it with a written
 * remark. init wires the click listeners and reads the locally stored user. Only if that user
 * exists does it request the order detail, which fills the code, the date and a collapsible item
 * list. The order code and id come from the launching intent as "TASK_COOD" and "TASK_ID". Both
 * the detail request and the shelve request reuse them, along with the user's ids parsed as
 * integers, and a shelve answered with server code "200" ends this screen.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.EquipmentSBWXDetailAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.EquipmentSBWXDetailObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//设备维修未完成工单
@ContentView(R.layout.activity_task_un_finished)
public class TaskUnFinishedActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_shelve)
    private FrameLayout fl_back_shelve;

    @ViewInject(R.id.rl_zhedie)
    private RelativeLayout rl_zhedie;

    @ViewInject(R.id.rv_sbwx)
    private RecyclerView rv_sbwx;

    @ViewInject(R.id.iv_zhedie)
    private ImageView iv_zhedie;

    @ViewInject(R.id.task_input_remark)
    private EditText task_input_remark;

    @ViewInject(R.id.tv_code)
    private TextView tv_code;

    @ViewInject(R.id.tv_date)
    private TextView tv_date;

    @ViewInject(R.id.tv_shelve)
    private TextView tv_shelve;

    /**
     * Expanded state of the item list; it starts false, so the first tap on rl_zhedie turns it
     * true and shows the list.
     */
    private boolean isOpenOrClose = false;

    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        // Without a stored user no request is sent, so the header and the list keep whatever the
        // layout gives them.
        if (null != userLocalObj)
            sbwxLoadDateForApp();
    }

    private void initData() {
        fl_back_shelve.setOnClickListener(this);
        rl_zhedie.setOnClickListener(this);
        tv_shelve.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_shelve:       //关闭当前页面
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.rl_zhedie:            //点击收起或展开工单内容
                isOpenOrClose = !isOpenOrClose;
                changeType();
                break;
            case R.id.tv_shelve:            //点击搁置
                // A blank or whitespace-only remark is rejected before any request; with no stored
                // user a non-blank remark does nothing.
                if(task_input_remark.getText().toString().trim().equals(""))
                    showToast("请填写工单处理情况");
                else if (null != userLocalObj)
                    workOrderFollowUpAdd();
                break;
        }
    }

    //项目个性化应用-移动端APP，设备模块的接口：提交搁置工单
    private void workOrderFollowUpAdd(){
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Sends the code, the id (-1 when the extra is missing), the property and user ids as
        // ints, the trimmed remark and a fixed empty string; Integer.parseInt throws
        // NumberFormatException if either stored id is not a decimal integer.
        HttpUtil.workOrderFollowUpAdd(getIntent().getStringExtra("TASK_COOD"),getIntent().getIntExtra("TASK_ID",-1),
                Integer.parseInt(userLocalObj.getPropertyId()),Integer.parseInt(userLocalObj.getUserId()),task_input_remark.getText().toString().trim(),"",new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("workOrder",result);
                        // Only code "200" counts as success; any other code shows the server's
                        // "msg" text and keeps the screen open for another try.
                        if("200".equals(JSONParser.getStringFromJsonString("code",result))){
                            showToast("操作成功");
                            finish();
                        }else{
                            showToast(JSONParser.getStringFromJsonString("msg",result));
                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        // A transport failure only dismisses the dialog; no message is shown and
                        // the remark stays in the field.
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }

    //项目个性化应用-移动端APP，设备模块的接口：设备报修详细信息
    private void sbwxLoadDateForApp(){
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.sbwxLoadDateForApp(getIntent().getStringExtra("TASK_COOD"),getIntent().getIntExtra("TASK_ID",-1),
                Integer.parseInt(userLocalObj.getUserId()),new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("sbwxLoadDateForApp",result);
                        // A non-"200" response leaves the header and list unfilled without any
                        // message.
                        if("200".equals(JSONParser.getStringFromJsonString("code",result))){
                            EquipmentSBWXDetailObj sbwxDetailObj = JSONParser.JSON2Object(result, EquipmentSBWXDetailObj.class);
                            EquipmentSBWXDetailObj.ObjectBean myObject = sbwxDetailObj.getObject();
                            // The result field is a list of lists and only the first inner list is
                            // shown; it must contain at least one inner list, since get(0) is read
                            // without a check.
                            List<EquipmentSBWXDetailObj.ObjectBean.ResultBean> eList = myObject.getResult().get(0);
                            tv_code.setText("单号："+myObject.getCode());
                            tv_date.setText(myObject.getDate());
                            // The adapter is built with the item count as well as the row layout,
                            // then receives the items themselves through setNewData.
                            EquipmentSBWXDetailAdapter eDetailAdapter = new EquipmentSBWXDetailAdapter(R.layout.item_sbwx_detail,mActivity,eList.size());
                            rv_sbwx.setLayoutManager(new LinearLayoutManager(mActivity));
                            rv_sbwx.setAdapter(eDetailAdapter);
                            eDetailAdapter.setNewData(eList);

                        }
                    }

                    @Override
                    public void onFailure(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }

    private void changeType() {
        // true shows the list with the up arrow; false uses GONE rather than INVISIBLE, so the
        // hidden list takes no space, and shows the down arrow.
        if (isOpenOrClose) {
            rv_sbwx.setVisibility(View.VISIBLE);
            iv_zhedie.setBackgroundResource(R.mipmap.arrow_up02);
        } else {
            rv_sbwx.setVisibility(View.GONE);
            iv_zhedie.setBackgroundResource(R.mipmap.arrow_down02);
        }
    }
}
