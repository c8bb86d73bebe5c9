/*
 * Loads map entries for the stored user from the server and shows them in a three-column grid.
 * init wires the back button first; a request is made only when a local user record exists.
 * managerMap shows a loading dialog and sends the user id and property id. A response whose "code"
 * is "200" has its rows handed to a fresh MapTaskAdapter; any other response shows its "msg" as a
 * toast. Both success and failure close the dialog.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.MapTaskAdapter;
import com.valvavan.zhms.shyz.adapter.SectionedSpanSizeLookup;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.MapManagerObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_map_task)
public class MapTaskActivity extends BaseActivity implements View.OnClickListener {
    private UserLocalObj userLocalObj;
    @ViewInject(R.id.rv_map)
    private RecyclerView rv_map;
    @ViewInject(R.id.fl_back_map)
    private FrameLayout fl_back_map;
    @Override
    protected void init() {
        // The back button is wired before the user check, so it works even when no user is stored
        // and no request is sent.
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            managerMap();
        }
    }

    private void managerMap() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Both ids are stored as strings and parsed here, so a non-numeric value throws
        // NumberFormatException before the request is sent.
        HttpUtil.managerMap(Integer.parseInt(userLocalObj.getUserId()),Integer.parseInt(userLocalObj.getPropertyId()),new HttpCallBack(){

            @Override
            public void onSuccess(String data) {
                final String method = "managerMap";
                LoadingDialogUtils.closeLoadingDialog();
                Log.i(method,data);
                // The code is compared as the string "200"; any other value, or none, takes the
                // toast branch.
                if ("200".equals(JSONParser.getStringFromJsonString(
                        "code", data))) {
                    List<MapManagerObj.RowsBean> rows = JSONParser.JSON2Object(data, MapManagerObj.class).getRows();
                    // Each successful response builds a new adapter and layout manager, replacing
                    // whatever the RecyclerView showed before.
                    MapTaskAdapter appTasksAdapter = new MapTaskAdapter(mActivity);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity,3);
                    // The span size of each item within the three columns comes from
                    // SectionedSpanSizeLookup, which is given both this adapter and this manager.
                    gridLayoutManager.setSpanSizeLookup(new SectionedSpanSizeLookup(appTasksAdapter, gridLayoutManager));
                    rv_map.setLayoutManager(gridLayoutManager);
                    rv_map.setAdapter(appTasksAdapter);
                    // Rows are set only after the adapter is attached, so the grid fills from the
                    // same adapter the span lookup was built with.
                    appTasksAdapter.setData(rows);

                } else {
                    showToast(JSONParser.getStringFromJsonString(
                            "msg", data));
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
                // On failure no grid is built, and the user sees a fixed retry message.
                showToast("加载失败，请重试");
            }
        });
    }


    private void initData() {
        fl_back_map.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fl_back_map:
                // Back goes through ActivityTaskManeger.closeActivity rather than finish().
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }
}
