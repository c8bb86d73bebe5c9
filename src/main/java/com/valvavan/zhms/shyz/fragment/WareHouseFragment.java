/*
 * Loads one fixed page of warehouse records for the user's property each time the fragment is
 * shown, and lists them. A tap on a row opens a PhoneListDialog with that row's supplier phone. A
 * loading dialog covers the request, and both callbacks close it. Each successful reply builds a
 * new adapter, so the list and its tap handler are replaced rather than added to.
 */
package com.valvavan.zhms.shyz.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
public class WareHouseFragment extends BaseFragment {

    @ViewInject(R.id.rv_warehouse)
    private RecyclerView rv_warehouse;
    private UserLocalObj userLocalObj;


    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {

        return x.view().inject(this, inflater, container);
    }


    /**
     * Becoming visible after creation loads the data; the base class is also told.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if (isVisibleToUser) {
            // There is no once-only guard, so each time the hint turns true while the view is
            // shown, a new request goes out.
            if (this.isVisible()) {
                initData();
            }
        }

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // userLocalObj is read when the fragment is visible at creation or becomes visible. loadByQuery
        // dereferences it, so it needs this to have run.
        if (getUserVisibleHint()) {
            initData();

        }

    }

    private void initData() {
        // The result is not checked. It must be non-null, and its property id must parse as an
        // int, before loadByQuery runs.
        userLocalObj = ConstantParser.getUserLocalObj();
        loadByQuery();

    }


    private void loadByQuery(){
        // Shown before the request; closeLoadingDialog in both onSuccess and onFailure takes it
        // down again.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();

        // Sends fixed values 1, 10 and 2 with an empty search key; this screen has no paging or
        // load more.
        HttpUtil.loadByQuery(1,10,2,Integer.parseInt(userLocalObj.getPropertyId()),""
                , new HttpCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        LoadingDialogUtils.closeLoadingDialog();

                        Log.i("loadByQuery", data);

                        String code = JSONParser.getStringFromJsonString("code", data);

                        // Any other code, like a failure, leaves the previous list on screen and
                        // only closes the loading dialog.
                        if ("200".equals(code)) {
                            WareHouseObj wareHouseObj = JSONParser.JSON2Object(data, WareHouseObj.class);
                            List<WareHouseObj.ObjectBean.RecordsBean> records = wareHouseObj.getObject().getRecords();


                            WareHouseAdapter wareHouseAdapter =  new WareHouseAdapter(R.layout.ware_hous_item_view,false);

                            rv_warehouse.setLayoutManager(new LinearLayoutManager(mActivity));
                            rv_warehouse.setAdapter(wareHouseAdapter);
                            wareHouseAdapter.setNewData(wareHouseObj.getObject().getRecords());

                            wareHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Reads the adapter's data at tap time, so the position
                                    // matches the rows shown.
                                    List<WareHouseObj.ObjectBean.RecordsBean> data = adapter.getData();

                                    // String.valueOf turns the phone value into text whatever type
                                    // getSupplierPhone returns.
                                    new PhoneListDialog(mActivity,R.style.Dialog_Msg_two, String.valueOf(data.get(position).getSupplierPhone())).show();

                                }
                            });


                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }

}
