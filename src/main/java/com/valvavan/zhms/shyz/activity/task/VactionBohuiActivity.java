/*
 * Screen whose only wired control is a back button, which hands this activity to
 * ActivityTaskManeger.closeActivity; everything else it shows comes from the
 * activity_vaction_bohui layout.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.view.View;
import android.widget.FrameLayout;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_vaction_bohui)
public class VactionBohuiActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_bohui)
    private FrameLayout fl_back_bohui;

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        fl_back_bohui.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the back button's id is matched, so clicks from any other view are ignored.
        switch (view.getId()) {
            case R.id.fl_back_bohui:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }

}
