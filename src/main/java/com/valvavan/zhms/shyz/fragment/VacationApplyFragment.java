/*
 * Shows a list of warehouse records and, when a row is tapped, opens a dialog built from that
 * row's supplier phone. The list is fetched once per fragment instance. Whichever of
 * setUserVisibleHint and onActivityCreated first sees the page visible calls initData, and the
 * isFirst flag stops the other from fetching again. initData reads the logged-in user, and
 * loadByQuery requests records for that user's property id and builds the adapter inside the
 * success callback.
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
public class VacationApplyFragment extends BaseFragment {
    private UserLocalObj userLocalObj;
    /**
     * Cleared after the first fetch. It belongs to the instance, so a recreated fragment fetches
     * again.
     */
    private boolean isFirst = true;
    @ViewInject(R.id.rv_warehouse)
    private RecyclerView rv_warehouse;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible() is false until the view is attached, so a hint that arrives before
        // onCreateView is left for onActivityCreated to handle.
        if (isVisibleToUser && isVisible() && isFirst) {
            initData();
            isFirst = false;
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Covers the page that is already visible when its view is created, since
        // setUserVisibleHint may have run before the view existed and skipped the fetch.
        if (getUserVisibleHint() && isFirst) {
            initData();
            isFirst = false;
        }
    }

    private void initData() {
        userLocalObj = ConstantParser.getUserLocalObj();
        loadByQuery();
    }

    private void loadByQuery() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Integer.parseInt throws NumberFormatException if the property id is not a decimal
        // integer, and it runs after the loading dialog is shown.
        HttpUtil.loadByQuery(1, 10, 1, Integer.parseInt(userLocalObj.getPropertyId()), "", new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("loadByQuery", result);
                String state = JSONParser.getStringFromJsonString("code", result);
                // Only a code of "200" rebuilds the list. Any other code, like onFailure, just
                // closes the dialog and leaves the list as it was.
                if ("200".equals(state)) {
                    WareHouseObj jsonBean2 = JSONParser.JSON2Object(result, WareHouseObj.class);
                    jsonBean2.getObject().getRecords();
                    WareHouseAdapter wareHouseAdapter = new WareHouseAdapter(R.layout.ware_hous_item_view,false);

                    // Each successful load makes a new layout manager, adapter and click listener,
                    // replacing the previous ones.
                    rv_warehouse.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_warehouse.setAdapter(wareHouseAdapter);
                    wareHouseAdapter.setNewData(jsonBean2.getObject().getRecords());

                    wareHouseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            List<WareHouseObj.ObjectBean.RecordsBean> data = adapter.getData();
                            // The row is looked up by the clicked position in the adapter's
                            // current data, which is the list set by the latest successful load.
                            PhoneListDialog phoneListDialog = new PhoneListDialog(mActivity, R.style.Dialog_Msg_two, String.valueOf(data.get(position).getSupplierPhone()));
                            phoneListDialog.show();
                        }
                    });

                }
            }

            @Override
            public void onFailure(String result) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });

    }


}
