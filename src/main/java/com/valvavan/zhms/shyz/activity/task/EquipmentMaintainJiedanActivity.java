/*
 * Shows one task's details and lets the current user accept it. init wires the back and confirm
 * clicks. Then, only when a local user is stored, it requests the task details using the extras
 * "taskID", "cood" and "status", and fills the code, the date and a list of result entries.
 * Tapping confirm sends an accept request for the same "taskID". On a "200" code it opens
 * MainActivity and calls closeAllActivity on ActivityTaskManeger; on any other code it toasts the
 * server's "msg". Each request shows a loading dialog that both of its callbacks close.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentSBWXDetailAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.EquipmentSBWXDetailObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能：设备维修接单
 */
@ContentView(R.layout.activity_equipment_jiedan)
public class EquipmentMaintainJiedanActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tv_address)
    private TextView tv_address;
    @ViewInject(R.id.tv_repairphone)
    private TextView tv_repairphone;
    @ViewInject(R.id.tv_code)
    private TextView tv_code;
    @ViewInject(R.id.tv_builddate)
    private TextView tv_builddate;
    @ViewInject(R.id.tv_categoryname)
    private TextView tv_categoryname;
    @ViewInject(R.id.tv_qrcode)
    private TextView tv_qrcode;
    @ViewInject(R.id.tv_remark)
    private TextView tv_remark;
    @ViewInject(R.id.tv_repairremark)
    private TextView tv_repairremark;
    @ViewInject(R.id.tv_internalusername)
    private TextView tv_internalusername;
    @ViewInject(R.id.fl_back_equipmen_jiedan_detail)
    private FrameLayout fl_back_equipmen_jiedan_detail;
    @ViewInject(R.id.rv_photos)
    private RecyclerView rv_photos;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;
    private String photos;
    private String photo1;
    private String photo2;
    private String photo3;
    private String photo4;
    private List<String> list;
    private int first;
    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        initData();
        // Details are fetched only when a local user exists. Without one the screen keeps its
        // empty layout and only the two click handlers work.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            getTaskDetails();
        }

    }

    private void getTaskDetails() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The user id must be a decimal integer string, or Integer.parseInt throws before any
        // request is made. A missing "taskID" or "status" extra is sent as -1 and a missing "cood"
        // as null. The last value before the callback is a fixed 0.
        HttpUtil.getTaskDetails(Integer.parseInt(userLocalObj.getUserId()), getIntent().getIntExtra("taskID", -1),getIntent().getStringExtra("cood"),getIntent().getIntExtra("status",-1),0, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("equipmentDetail", result);
                // Any code other than "200" only closes the dialog, so the views stay blank and no
                // message is shown.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    EquipmentSBWXDetailObj equipmentSBDetailObj = JSONParser.JSON2Object(result, EquipmentSBWXDetailObj.class);
                    EquipmentSBWXDetailObj.ObjectBean object = equipmentSBDetailObj.getObject();
                    // Only the first element of the result array is shown.
                    // An empty result array makes get(0) throw.
                    List<EquipmentSBWXDetailObj.ObjectBean.ResultBean> standardOptions = object.getResult().get(0);

                    tv_code.setText("单号：" + object.getCode());
                    tv_builddate.setText(object.getDate());

                    // A new adapter and layout manager are set on every successful reply. The
                    // group size goes to the adapter constructor, and the rows follow through
                    // setNewData.
                    EquipmentSBWXDetailAdapter equipmentSBDetailAdapter = new EquipmentSBWXDetailAdapter(R.layout.item_sbwx_detail, mActivity, standardOptions.size());
                    rv_photos.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_photos.setAdapter(equipmentSBDetailAdapter);
                    equipmentSBDetailAdapter.setNewData(standardOptions);

                }
            }

            @Override
            public void onFailure(String failureMsg) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });

    }

    private void initData() {
        fl_back_equipmen_jiedan_detail.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_equipmen_jiedan_detail:
                finish();
                break;
            case R.id.tv_sure:
                LoadingDialogUtils.createLoadingDialog(mActivity).show();
                // The user id is read again from ConstantParser here, not from the field set in
                // init, and it must parse as an integer. "SBWX" is passed unchanged, together with
                // the "taskID" extra, or -1 when that extra is absent.
                HttpUtil.taskAccept("SBWX", Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), getIntent().getIntExtra("taskID", -1), new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                            showToast("操作成功");
                            // MainActivity is started first, and then closeAllActivity is called
                            // on the shared task manager.
                            startAty(MainActivity.class);
                            ActivityTaskManeger.getInstance().closeAllActivity();
                        } else {
                            showToast(JSONParser.getStringFromJsonString("msg", result));
                        }
                    }

                    @Override
                    public void onFailure(String failureMsg) {
                        LoadingDialogUtils.closeLoadingDialog();
                        // A network failure only closes the dialog and calls LogUtil.showError;
                        // unlike the non-200 branch, it shows no server message.
                        LogUtil.showError();
                    }
                });
                break;
        }
    }
}
