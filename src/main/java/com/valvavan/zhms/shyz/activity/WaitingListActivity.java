/*
 * Offers a to-do screen, opened from the care record list, with three tap targets handled in one
 * onClick switch. fl_back_list closes the activity through ActivityTaskManeger. tv_victory opens
 * HostServiceActivity and tv_access opens SpiritualProgressActivity, both through startAty. No
 * data is loaded or passed on.
 */
package com.valvavan.zhms.shyz.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.HostServiceActivity;
import com.valvavan.zhms.shyz.activity.task.SpiritualProgressActivity;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 待办 列表页面
 */
@ContentView(R.layout.activity_waiting_list)
public class WaitingListActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.fl_back_list)
    private FrameLayout fl_back_list;
    @ViewInject(R.id.tv_victory)
    private TextView tv_victory;

    @ViewInject(R.id.tv_access)
    private TextView tv_access;



    @Override
    protected void init() {

        initData();
    }

    private void initData() {

        fl_back_list.setOnClickListener(this);
        tv_victory.setOnClickListener(this);

        tv_access.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each view routes here through the activity listener set in initData; an id without a
        // case does nothing.
        switch (view.getId()){
            case R.id.fl_back_list:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_victory:

                startAty(HostServiceActivity.class);

                break;
            case R.id.tv_access:
                startAty(SpiritualProgressActivity.class);
                break;
        }
    }
}
