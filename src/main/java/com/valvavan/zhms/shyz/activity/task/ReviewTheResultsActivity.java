/*
 * Records the result of a return visit for a task. The intent's "count" sets the title, and
 * "tagstatus" picks the satisfied or unsatisfied icon, hint and flag. Submit turns the flag into
 * type 1 (satisfied) or 2 (unsatisfied) and requires a remark only for type 2. It then posts the
 * type, "TASK_ID" and remark through HttpUtil.getReturnVisitResult. Success closes both this
 * screen and MatterComplaintsDetails02Activity.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.yanzhenjie.sofia.Sofia;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//回访结果上传
@ContentView(R.layout.activity_review_the_results)
public class ReviewTheResultsActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.tv_title)        private TextView tv_title;
    @ViewInject(R.id.iv_head)         private ImageView iv_head;
    @ViewInject(R.id.et_remark)       private EditText et_remark;
    @ViewInject(R.id.tv_submit)       private TextView tv_submit;
    @ViewInject(R.id.fl_back_notsignin_yichang)       private FrameLayout fl_back_notsignin_yichang;
    /**
     * Sent to the server: 1 when isBadOrGood is true, 2 otherwise; recomputed on every submit.
     */
    private int type = 1;
    /**
     * True only for tagstatus "tv_good"; it stays false for "tv_bad" or any other value.
     */
    private boolean isBadOrGood = false;
    @Override
    protected void init() {
        //设置状态栏字体颜色
        Sofia.with(mActivity).statusBarDarkFont();
        initData();
    }

    private void initData() {
        fl_back_notsignin_yichang.setOnClickListener(this);
        tv_submit.setOnClickListener(this);


        // A missing count counts as the first visit: 1 gives 初次回访结果, and 3 gives 第3次回访结果.
        int count = getIntent().getIntExtra("count", 1);
        if(count==1){
            tv_title.setText("初次回访结果");
        }else{
            tv_title.setText("第"+count+"次回访结果");
        }
        // The "tagstatus" extra must be present, since equals is called on it directly.
        if(getIntent().getStringExtra("tagstatus").equals("tv_bad")){
            iv_head.setBackgroundResource(R.mipmap.an_bmy);
            isBadOrGood = false;
            et_remark.setHint("请输入业主不满意的原因");
        }else if(getIntent().getStringExtra("tagstatus").equals("tv_good")){
            iv_head.setBackgroundResource(R.mipmap.an_my);
            isBadOrGood = true;
            et_remark.setHint("请输入业主的评价（选填）");
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_back_notsignin_yichang:
                finish();
                break;
            case R.id.tv_submit:
                if(isBadOrGood){
                    type = 1;
                }else{
                    type = 2;
                }
                // An empty remark blocks only an unsatisfied result; for type 1 the remark is
                // optional.
                if(et_remark.getText().toString().trim().equals("")&&type==2){
                    showToast("请输入业主不满意的原因");
                }else{
                    getReturnVisitResult();
                }
                break;

        }

    }

    private void getReturnVisitResult() {
        // A missing TASK_ID extra is sent as -1, and the remark goes out trimmed.
        HttpUtil.getReturnVisitResult(type,getIntent().getIntExtra("TASK_ID",-1),et_remark.getText().toString().trim(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("getTaskDetails", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    showToast("操作成功");
                    finish();
                    // Also closes the complaint details screen, so the user goes back past it.
                    ActivityTaskManeger.getInstance().closeActivity(MatterComplaintsDetails02Activity.class);
                }else{
                    // A non-200 code shows the server's msg text and leaves the form open.
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                }
            }

            @Override
            public void onFailure(String result) {
                showToast("提交失败，请检查网络后重试");
            }
        });
    }
}
