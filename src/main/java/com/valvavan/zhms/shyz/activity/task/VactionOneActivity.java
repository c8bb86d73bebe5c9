/*
 * A step screen with two actions: the back frame closes it through ActivityTaskManeger, and
 * tv_vaction opens VactionTwoActivity. init only wires these two clicks and loads no data.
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

@ContentView(R.layout.activity_vaction_one)
public class VactionOneActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_vaction)
    private FrameLayout fl_back_vaction;
    @ViewInject(R.id.tv_vaction)
    private TextView tv_vaction;
    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        fl_back_vaction.setOnClickListener(this);
        tv_vaction.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_vaction:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_vaction:
                // Moves to the next step, VactionTwoActivity, through the base class startAty
                // helper.
                startAty(VactionTwoActivity.class);
                break;
        }
    }
}
