/*
 * Shows the score detail rows for the repairServiceId and userType intent extras. init wires the
 * back button and title, reads both extras, attaches the list adapter and then sends one request.
 * That request's "200" reply becomes the adapter's data. The screen has no refresh, paging or row
 * interaction.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.MyServiceJinduAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.PingfenXiangqingObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_pingfen)
public class PingfenActivity extends BaseActivity {

    private static final String TAG = PingfenActivity.class.getSimpleName();
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    TextView tool_title;
    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyServiceJinduAdapter myServiceJinduAdapter;
    private int repairServiceId;
    private int userType;

    @Override
    protected void init() {
        tool_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing goes through ActivityTaskManeger with no argument, rather than through
                // finish().
                ActivityTaskManeger.getInstance().closeActivity();
            }
        });
        tool_title.setText("评分详情");
        // Both extras default to 0 when absent, and are passed to the request unchanged.
        repairServiceId = getIntent().getIntExtra("repairServiceId", 0);
        userType = getIntent().getIntExtra("userType", 0);

        // The adapter is attached before the request is sent, so the callback has something to
        // call setNewData on.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myServiceJinduAdapter = new MyServiceJinduAdapter(R.layout.my_service_item01);
        recyclerView.setAdapter(myServiceJinduAdapter);

        initHttp();

    }

    private void initHttp() {
        HttpUtil.getPingfenList(repairServiceId, userType, new HttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                LogUtil.printJson(TAG, "评分详情", responseInfo);
                String code = JSONParser.getStringFromJsonString("code", responseInfo);
                // Only code "200" fills the list; other codes leave it empty. Network failures go
                // to LogUtil.showError and show a toast.
                if ("200".equals(code)) {
                    PingfenXiangqingObj pingfenXiangqingObj = JSONParser.JSON2Object(responseInfo, PingfenXiangqingObj.class);
                    myServiceJinduAdapter.setNewData(pingfenXiangqingObj.getRows());
                    // Logs the adapter's item count after the rows are set. An empty rows list
                    // logs 0.
                    Log.d(TAG, "onSuccess: 评分详情"+myServiceJinduAdapter.getItemCount());
                }
            }

            @Override
            public void onFailure(String message) {
                LogUtil.showError();
                showToast("加载失败，请重试");
            }
        });
    }
}
