/*
 * Shows a read-only detail screen for one equipment repair record. On init it wires the back
 * button, then, only if a local user is stored, requests the record using the "cood" and "id"
 * intent extras plus the user's id, with a loading dialog shown until the reply arrives. A reply
 * whose code is "200" fills the order-number and date headers and feeds the first result list into
 * a vertical list adapter.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.EquipmentSBWXDetailAdapter;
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

@ContentView(R.layout.activity_sbwx_detail)
public class EquipmentSBWXDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_sbwx)
    private FrameLayout fl_back_sbwx;

    @ViewInject(R.id.rv_sbwx)
    private RecyclerView rv_sbwx;

    @ViewInject(R.id.tv_taskcood)
    private TextView tv_taskcood;

    @ViewInject(R.id.tv_date)
    private TextView tv_date;


    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        // The back button is wired before the user check, so it still works when no user is stored
        // and nothing loads.
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null){
            sbwxLoadDateForApp();
        }
    }

    /**
     * 设备维修数据回显接口
     */
    private void sbwxLoadDateForApp(){
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // A missing "id" extra is sent as -1. The user id must parse as a decimal integer, or
        // parseInt throws before the request is sent.
        HttpUtil.sbwxLoadDateForApp(getIntent().getStringExtra("cood"), getIntent().getIntExtra("id",-1), Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("sbwxLoadDateForApp",result);
                // Any other code leaves the screen blank with no message; the dialog is already
                // closed above.
                if ("200".equals(JSONParser.getStringFromJsonString("code",result))){
                    EquipmentSBWXDetailObj.ObjectBean object = JSONParser.JSON2Object(result, EquipmentSBWXDetailObj.class).getObject();
                    // Only the first inner list of the result is shown; an empty outer list makes
                    // get(0) throw.
                    List<EquipmentSBWXDetailObj.ObjectBean.ResultBean> listDate = object.getResult().get(0);
                    tv_taskcood.setText("单号："+object.getCode());
                    tv_date.setText(object.getDate());
                    // The adapter is given the row count when it is built, as well as the rows
                    // afterwards.
                    EquipmentSBWXDetailAdapter adapter = new EquipmentSBWXDetailAdapter(R.layout.item_sbwx_detail,mActivity,listDate.size());
                    rv_sbwx.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_sbwx.setAdapter(adapter);
                    adapter.setNewData(listDate);

                }
            }

            @Override
            public void onFailure(String ex) {
                // A failure only closes the dialog, so the headers and list stay empty.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });

    }



    private void initData() {
        fl_back_sbwx.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fl_back_sbwx:
                finish();
                break;
        }
    }
}
