/*
 * Shows two lists of inspection scoring standards, loaded one after the other. init sets the title
 * and back button, then initEvevt requests the scoring list using the stored property id and the
 * "TASK_ID" and "TASK_COOD" extras and fills the first RecyclerView. Only after that succeeds does
 * it call loadAllDetailsScore, which uses the "categoryId" and "code" extras to fill the second
 * list. If the first request fails, the second is never made; either failure shows the raw error
 * text as a toast.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.InspectionStandard02Adapter;
import com.valvavan.zhms.shyz.adapter.InspectionStandardAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.InspectionStandardObj;
import com.valvavan.zhms.shyz.bean.LoadAllDetailsScoreObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.yanzhenjie.sofia.Sofia;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 核查标准
 */
@ContentView(R.layout.activity_inspection_standard)
public class InspectionStandardActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tool_back)
    private LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    private TextView tool_title;
    @ViewInject(R.id.pingfen_liebaio)
    private RecyclerView pingfen_liebaio;
    @ViewInject(R.id.pingfen_liebaio02)
    private RecyclerView pingfen_liebaio02;

    @Override
    protected void init() {
        Sofia.with(mActivity).statusBarDarkFont();
        initData();
        initEvevt();
    }

    private void initData() {
        tool_back.setOnClickListener(this);
        tool_title.setText("核查标准");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_back:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }

    /**
     * 评分列表
     */
    private void initEvevt() {
        // Needs a stored user whose property id parses as an int; the "TASK_ID" default of -1 is
        // still sent when the extra is missing.
        HttpUtil.taskGetPingfenXitongList(Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId()), getIntent().getIntExtra("TASK_ID", -1), getIntent().getStringExtra("TASK_COOD"), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("taskgetPingfen", result);
                // The response code is not checked here; the body is parsed directly into the bean
                // and its rows are shown.
                InspectionStandardObj obj = JSONParser.JSON2Object(result, InspectionStandardObj.class);
                List<InspectionStandardObj.RowsBean> rows = obj.getRows();
                //界面显示
                InspectionStandardAdapter inspectionStandardAdapter = new InspectionStandardAdapter(R.layout.inspection_standard_item, mActivity);
                pingfen_liebaio.setLayoutManager(new LinearLayoutManager(mActivity));
                pingfen_liebaio.setAdapter(inspectionStandardAdapter);
                inspectionStandardAdapter.setNewData(rows);

                // Calling the second request from this success callback keeps the two loads in
                // order.
                loadAllDetailsScore();
            }

            @Override
            public void onFailure(String ex) {
                Log.e("taskgetPingfen", String.valueOf(ex));
                // The error string from the callback is shown to the user as is.
                showToast(ex);
            }
        });
    }

    // 核查标准详细内容列表
    private void loadAllDetailsScore() {
        // This request reads different extras from the first: "categoryId", defaulting to -1, and
        // "code", which is null when absent.
        HttpUtil.loadAllDetailsScore(Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId()), getIntent().getIntExtra("categoryId", -1), getIntent().getStringExtra("code"), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("taskGetPingfen", result);
                LoadAllDetailsScoreObj obj = JSONParser.JSON2Object(result, LoadAllDetailsScoreObj.class);
                // The parsed response must contain an "object" part, since its details are read
                // without a check.
                List<LoadAllDetailsScoreObj.ObjectBean.DetailsBean> details = obj.getObject().getDetails();

                //界面显示
                InspectionStandard02Adapter inspectionStandard02Adapter = new InspectionStandard02Adapter(R.layout.inspection_standard_item, mActivity);
                pingfen_liebaio02.setLayoutManager(new LinearLayoutManager(mActivity));
                pingfen_liebaio02.setAdapter(inspectionStandard02Adapter);
                inspectionStandard02Adapter.setNewData(details);

            }

            @Override
            public void onFailure(String ex) {
                Log.e("taskGetPingfen", String.valueOf(ex));
                showToast(ex);
            }
        });
    }
}
