/*
 * Starts with the same order detail request as the detail screen, using the mealOrderDetailsId
 * extra, and keeps the parsed order in object when the response code is 200. Tapping
 * rl_task_detail toggles ll_task_list between visible and gone and swaps the v_down_up arrow
 * image. The back frame closes the screen through ActivityTaskManeger.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.SpiritualReassignmentObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_spiritual_pingjian_detail)
public class SpiritualConcernMainPingjianActivity extends BaseActivity implements View.OnClickListener {
    /**
     * True while the list counts as closed, so the first tap shows it; it flips on every tap to
     * keep the arrow image matched to the list's visibility.
     */
    private boolean isOpenOrClose = true;
    @ViewInject(R.id.fl_back_spiritual_pj)
    private FrameLayout fl_back_spiritual_pj;
    @ViewInject(R.id.ll_task_list)
    private LinearLayout ll_task_list;
    @ViewInject(R.id.v_down_up)
    private View v_down_up;
    @ViewInject(R.id.rl_task_detail)
    private RelativeLayout rl_task_detail;
    private SpiritualReassignmentObj.ObjectBean object;
    @Override
    protected void init() {
        initData();
        loadDateForAppDetails();
    }
    private void loadDateForAppDetails() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // A missing extra sends -1 as the id. Both callbacks close the loading dialog shown above,
        // and any code other than 200 leaves object null.
        HttpUtil.loadDateForAppDetails(getIntent().getIntExtra("mealOrderDetailsId",-1), new HttpCallBack() {
            @Override
            public void onSuccess(String datas) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("pingjiaDetails",datas);
                String code = JSONParser.getStringFromJsonString("code", datas);
                if ("200".equals(code)) {
                    SpiritualReassignmentObj spiritualReassignmentObj = JSONParser.JSON2Object(datas, SpiritualReassignmentObj.class);
                   object = spiritualReassignmentObj.getObject();
                }
            }

            @Override
            public void onFailure(String msg) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void initData() {
        fl_back_spiritual_pj.setOnClickListener(this);
        rl_task_detail.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_spiritual_pj:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.rl_task_detail:
                // Opening shows the list and sets an_v_s; closing uses GONE, so the list also
                // gives up its space, and restores an_v.
                if (isOpenOrClose) {
                    ll_task_list.setVisibility(View.VISIBLE);
                    isOpenOrClose = false;
                    v_down_up.setBackgroundResource(R.mipmap.an_v_s);
                } else {
                    ll_task_list.setVisibility(View.GONE);
                    isOpenOrClose = true;
                    v_down_up.setBackgroundResource(R.mipmap.an_v);
                }
                break;
        }
    }
}
