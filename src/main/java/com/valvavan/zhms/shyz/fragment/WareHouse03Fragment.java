/*
 * Shows one list of warehouse records for the stored user's property, and tapping a row opens
 * PhoneListDialog with that record's supplier phone. The list loads at most once per fragment
 * instance. setUserVisibleHint and onActivityCreated share the isFirst flag, and whichever of them
 * first finds the fragment visible runs the load. The request is HttpUtil.loadByQuery with 1 as
 * its third argument and an empty query, and a loading dialog stays up until either callback runs.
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

@ContentView(R.layout.fragment_warehouse03)
public class WareHouse03Fragment extends BaseFragment {


    @ViewInject(R.id.rv_warehouse)
    private RecyclerView rv_warehouse;



    private UserLocalObj userLocalObj;
    /**
     * Cleared by whichever path runs initData first. It is cleared even when no user is stored and
     * nothing was requested, so this instance never tries again.
     */
    private boolean isFirst=true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inject call binds rv_warehouse from the @ContentView layout before the lifecycle
        // methods below use it.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads when the hint arrives after the view is attached; an earlier hint loads in
        // onActivityCreated.
        if (isVisibleToUser && isVisible()&&isFirst) {
            initData();
            isFirst=false;

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This handles a visibility hint that arrived before the view was attached, when the check
        // in setUserVisibleHint fails on isVisible().
        if (getUserVisibleHint() && isFirst) {
            initData();
            isFirst=false;
        }

    }



    private void initData() {
        userLocalObj = ConstantParser.getUserLocalObj();
        // Without a stored user no request is made, yet isFirst is still cleared by the caller.
        if (userLocalObj!=null){
            loadByQuery();
        }

    }

    private void loadByQuery() {

        // A new loading dialog is shown for each request and closed in both the success and
        // failure callbacks.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The arguments are fixed, with 1 as the third and an empty query string, and no further
        // request follows; a propertyId that is not numeric throws here.
        HttpUtil.loadByQuery(1, 10, 1,Integer.parseInt(userLocalObj.getPropertyId()),"",new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
               Log.i("loadByQuery",result);
                // A reply whose code is not "200" leaves the list empty without a message.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))){
                    WareHouseObj warehouseListObj = JSONParser.JSON2Object(result, WareHouseObj.class);
                    List<WareHouseObj.ObjectBean.RecordsBean> records = warehouseListObj.getObject().getRecords();
                    // The adapter is created only on success, so before that the RecyclerView has
                    // no adapter.
                    WareHouseAdapter wareHouseAdapter =new WareHouseAdapter(R.layout.ware_hous_item_view,false);
                    rv_warehouse.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_warehouse.setAdapter(wareHouseAdapter);
                    wareHouseAdapter.setNewData(warehouseListObj.getObject().getRecords());
                    wareHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // The cast assumes each adapter item is a RecordsBean, which holds
                            // because setNewData just received those records.
                            List data = adapter.getData();
                            PhoneListDialog phoneListDialog = new PhoneListDialog(mActivity, R.style.Dialog_Msg_two, String.valueOf(((WareHouseObj.ObjectBean.RecordsBean) data.get(position)).getSupplierPhone()));
                            phoneListDialog.show();
                        }
                    });
                }
            }

            @Override
            public void onFailure(String result) {
                // On failure only a toast is shown; isFirst is already false, so this instance
                // does not retry.
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });
    }
}
