/*
 * Screen with a back button and an agree button: back hands this activity to
 * ActivityTaskManeger.closeActivity, and agree starts VactionOrderActivity.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_vaction_agree)
public class VactionAgreeActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_agree)
    private FrameLayout fl_back_agree;

    @ViewInject(R.id.tv_victory_agree)
    private TextView tv_victory_agree;


    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        // Both listeners point at this activity's onClick, which tells them apart by view id.
        fl_back_agree.setOnClickListener(this);
        tv_victory_agree.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_agree:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_victory_agree:
                // Only starts the order screen; this handler does not close the current one.
                startAty(VactionOrderActivity.class);
                break;
        }
    }
}
