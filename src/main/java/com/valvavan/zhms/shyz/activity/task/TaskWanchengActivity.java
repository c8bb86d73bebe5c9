/*
 * Confirmation screen shown once a work order is finished; its single button starts MainActivity
 * and then asks ActivityTaskManeger to close all activities.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.view.View;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//工单完成
@ContentView(R.layout.activity_task_wancheng)
public class TaskWanchengActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.task_ok)
    TextView task_ok;

    @Override
    protected void init() {
        task_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.task_ok:
                // The start is requested before closeAllActivity runs, so the next screen is
                // already on its way when the stack is cleared.
                startAty(MainActivity.class);
                ActivityTaskManeger.getInstance().closeAllActivity();
                break;
        }
    }
}
