/*
 * Lists vacation approval records for the stored user and opens a detail screen for a tapped
 * record. init attaches the back listener. When a user exists it requests records with the fixed
 * arguments 1 and 10 plus the user's property id and user id. A "200" reply is parsed into
 * VactionOrderListObj, and its records are fed to a VactionOrderListAdapter. The item click
 * listener is attached only then, and a failure shows a retry toast.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.VactionOrderListAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.VactionOrderListObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//休假相关审批流程
@ContentView(R.layout.activity_vaction_order)
public class VactionOrderActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_order)
    private FrameLayout fl_back_order;
    /**
     * Holds the stored user. Its property id must parse as an int for the query, and a null user
     * means no request.
     */
    private UserLocalObj userLocalObj;
    @ViewInject(R.id.rv_vaction_order)
    private RecyclerView rv_vaction_order;

    @Override
    protected void init() {
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if(userLocalObj!=null){
            vactionOrderLoadByQuery();
        }
    }

    //休假审批流程数据请求
    private void vactionOrderLoadByQuery() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // 1 and 10 are constants, so a single request is made and no more records are requested
        // from this class.
        HttpUtil.vactionOrderLoadByQuery(1, 10, Integer.parseInt(userLocalObj.getPropertyId()), userLocalObj.getUserId(), new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("vactionOrder",json);
               String code= JSONParser.getStringFromJsonString("code",json);
               if ("200".equals(code)){
                 VactionOrderListObj vactionOrderListObj=JSONParser.JSON2Object(json,VactionOrderListObj.class);
                 List<VactionOrderListObj.ObjectBean.RecordsBean> recordsBeans=vactionOrderListObj.getObject().getRecords();
                 // The adapter is given the row layout here, and setNewData then hands it the
                 // records.
                 VactionOrderListAdapter vactionOrderListAdapter=new VactionOrderListAdapter(R.layout.activity_vaction_order_item);
                 rv_vaction_order.setLayoutManager(new LinearLayoutManager(mActivity));
                 rv_vaction_order.setAdapter(vactionOrderListAdapter);
                 vactionOrderListAdapter.setNewData(recordsBeans);
                 vactionOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                     @Override
                     public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                         // Reads the adapter's current data rather than the outer list, so
                         // position indexes what is actually shown.
                         List<VactionOrderListObj.ObjectBean.RecordsBean> recordsBeans = adapter.getData();
                         Intent intent = new Intent(mActivity,VactionAgreeDetailActivity.class);
                         // Passes the record's vacation id to VactionAgreeDetailActivity under the
                         // key "id".
                         intent.putExtra("id",recordsBeans.get(position).getVacationId());
                         startActivity(intent);
                     }
                  });
               }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
                // Unlike the detail screens, a failure here tells the user to try again.
                showToast("加载失败，请重试");
            }
        });
    }

    private void initData() {
        fl_back_order.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_order:
                // Back closes this screen through ActivityTaskManeger.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }
}
