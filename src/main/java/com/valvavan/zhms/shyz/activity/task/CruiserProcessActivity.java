/*
 * Shows the process-record layout, and its only behaviour is the back button, which asks the
 * shared ActivityTaskManeger to close this screen.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.view.View;
import android.widget.FrameLayout;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//流程记录
@ContentView(R.layout.activity_cruiser_process)
public class CruiserProcessActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_process)
    private FrameLayout fl_back_process;

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        fl_back_process.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Closing goes through ActivityTaskManeger rather than finish(), so the manager's list of
        // open screens is updated too.
        if (view.getId() == R.id.fl_back_process) {
            ActivityTaskManeger.getInstance().closeActivity(mActivity);
        }
    }
}
