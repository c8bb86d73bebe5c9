/*
 * Static screen whose only behaviour is a back button that closes it through ActivityTaskManeger.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.view.View;
import android.widget.FrameLayout;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_host_service)
public class HostServiceActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_host)
    private FrameLayout fl_back_host;

    @Override
    protected void init() {

        initData();
    }

    private void initData() {
        fl_back_host.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so it is the one case handled.
        switch (v.getId()){
            case R.id.fl_back_host:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }
}
