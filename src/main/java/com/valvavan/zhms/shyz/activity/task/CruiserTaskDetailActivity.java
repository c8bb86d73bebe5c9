/*
 * Shows the detail layout for assigning a work order with two actions. Back closes the screen
 * through the shared ActivityTaskManeger, and the tv_paidan button opens AddressBookActivity via
 * startAty, leaving this screen open beneath it.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.AddressBookActivity;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//指派工单
@ContentView(R.layout.activity_cruiser_task_detail)
public class CruiserTaskDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_cruiserdetail)
    private FrameLayout fl_back_cruiserdetail;
    @ViewInject(R.id.tv_paidan)
    private TextView tv_paidan;

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        fl_back_cruiserdetail.setOnClickListener(this);
        tv_paidan.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two registered ids are handled; any other view id falls through the switch and
        // does nothing.
        switch (view.getId()) {
            case R.id.fl_back_cruiserdetail:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_paidan:
                startAty(AddressBookActivity.class);
                break;
        }
    }
}
