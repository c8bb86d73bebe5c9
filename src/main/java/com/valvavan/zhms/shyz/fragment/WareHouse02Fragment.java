/*
 * Shows one list of warehouse records for the stored user's property, and tapping a row opens
 * PhoneListDialog with that record's supplier phone. The only load starts in onActivityCreated,
 * and only when the fragment is already marked visible to the user. It sends HttpUtil.loadByQuery
 * with a fixed set of arguments and an empty query string. A loading dialog stays up until either
 * callback runs.
 */
package com.valvavan.zhms.shyz.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.WareHouseAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.WareHouseObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.PhoneListDialog;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_warehouse02)
public class WareHouse02Fragment extends BaseFragment {


    /**
     * Bound by the inject call in onCreateView, and filled only after a successful reply.
     */
    @ViewInject(R.id.rv_warehouse)
    private RecyclerView rv_warehouse;



    /**
     * Read in initData; when it is null, no request is sent.
     */
    private UserLocalObj userLocalObj;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The branch is empty, so a visibility change after the view exists does not reload the
        // list here.
        if (isVisibleToUser && isVisible()) {

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A load happens only if the visibility hint is already true when the activity is created.
        if (getUserVisibleHint()) {
            initData();

        }

    }



    private void initData() {
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj!=null){
            loadByQuery();
        }

    }

    private void loadByQuery() {

        // A new loading dialog is created for each request, and both callbacks close it through
        // closeLoadingDialog.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The arguments are fixed, with 2 as the third and an empty query, and no later request
        // for more rows is made; propertyId must parse as an int or this throws.
        HttpUtil.loadByQuery(1, 10, 2,Integer.parseInt(userLocalObj.getPropertyId()),"",new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
               Log.i("loadByQuery",result);
                // A code other than "200" closes the dialog and shows nothing else.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))){
                    WareHouseObj warehouseListObj = JSONParser.JSON2Object(result, WareHouseObj.class);
                    List<WareHouseObj.ObjectBean.RecordsBean> records = warehouseListObj.getObject().getRecords();
                    // A new adapter is built on each successful reply, and the same records go
                    // into setNewData.
                    WareHouseAdapter wareHouseAdapter =new WareHouseAdapter(R.layout.ware_hous_item_view,false);
                    rv_warehouse.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_warehouse.setAdapter(wareHouseAdapter);
                    wareHouseAdapter.setNewData(warehouseListObj.getObject().getRecords());
                    wareHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The position indexes the adapter's current data, so the dialog gets
                            // the phone of the row that was tapped, converted to text.
                            List data = adapter.getData();
                            PhoneListDialog phoneListDialog = new PhoneListDialog(mActivity, R.style.Dialog_Msg_two, String.valueOf(((WareHouseObj.ObjectBean.RecordsBean) data.get(position)).getSupplierPhone()));
                            phoneListDialog.show();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String result) {
                // On failure the list stays as it was, and only a toast is shown.
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });
    }
}
