/*
 * Lets the user pick records from a loaded list and hands the picks back to the activity that
 * started it. init fetches records for the stored user's property; on success a checkbox adapter
 * is built and bound, and each item tap passes its position to the adapter's AllLesel and
 * refreshes the selected count. The confirm button maps the adapter's checked positions back into
 * records, so the two must stay index-aligned, and returns the chosen entries under "flist" with
 * result code 2.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.WareHouseCheckBox02Adapter;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.WareHouseObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_ware_house_goods)
public class WareHouseGoodsActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_goods)
    private FrameLayout fl_back_goods;
    @ViewInject(R.id.rv_xunluodian_order)
    private RecyclerView rv_xunluodian_order;
    @ViewInject(R.id.tv_door_time_detail)
    private TextView tv_door_time_detail;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;
    private WareHouseCheckBox02Adapter wareHouseAdapter;
    /**
     * records holds the loaded list whose indices match adapter positions; lists is rebuilt on
     * each confirm with only the chosen entries.
     */
    private List<WareHouseObj.ObjectBean.RecordsBean> records,lists;
    private WareHouseObj.ObjectBean.RecordsBean recordsBean;
    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null){
            loadByQuery();
        }
    }

    private void initData() {
        fl_back_goods.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_goods://返回
                finish();
                break;
            case R.id.tv_sure://确定
                // the list has not been loaded yet
                if (wareHouseAdapter == null) {
                    break;
                }
                // Positions come from the adapter and index straight into records, so records must
                // be the same list given to setNewData.
                List<Integer>  checkPosition = wareHouseAdapter.getAllCheckPosition();
                // With nothing checked the screen stays open and no result is set.
                if (checkPosition.size() > 0){
                    lists = new ArrayList<>();
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < checkPosition.size(); i++) {
                        int pos = checkPosition.get(i);
                        stringBuilder.append(records.get(pos).getName()+",");
                        recordsBean = records.get(pos);
                        lists.add(recordsBean);
                    }
                    Intent returnIntent = new Intent();
                    Bundle bundle=new Bundle();
                    // ArrayList implements Serializable, so the cast holds, and the list travels
                    // under the key "flist".
                    bundle.putSerializable("flist", (Serializable) lists);
                    returnIntent.putExtras(bundle);
                    // Result code 2 and this bundle are what the starting activity receives once
                    // finish() runs.
                    setResult(2, returnIntent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void loadByQuery() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Parsing the property id throws NumberFormatException for a non-numeric id, before the
        // request is sent.
        HttpUtil.loadByQuery(1,100,1, Integer.parseInt(userLocalObj.getPropertyId()),"",new HttpCallBack(){
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("loadByQuery",result);
                // Only a "code" of "200" builds the list; any other code closes the dialog without
                // a message, unlike onFailure, which shows a toast.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    WareHouseObj wareHouseObj = JSONParser.JSON2Object(result,WareHouseObj.class);
                    records = wareHouseObj.getObject().getRecords();
                    // The adapter exists only from here on, which is why the confirm handler
                    // checks it for null; it receives the record count along with the row layout.
                    wareHouseAdapter = new WareHouseCheckBox02Adapter(R.layout.shelve_item_view_checkbox, records.size());
                    rv_xunluodian_order.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_xunluodian_order.setAdapter(wareHouseAdapter);
                    wareHouseAdapter.setNewData(records);
                    wareHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            wareHouseAdapter.AllLesel(position);
                            //选中的所有角标
                            List<Integer> checkPosition = wareHouseAdapter.getAllCheckPosition();
                            // Shows the count of positions the adapter reports as checked after
                            // AllLesel, e.g. "已选：3" when three are checked.
                            tv_door_time_detail.setText("已选："+checkPosition.size());
                        }
                    });
                }
            }

            @Override
            public void onFailure(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });
    }
}
