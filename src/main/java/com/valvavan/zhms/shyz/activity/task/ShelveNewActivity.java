/*
 * Offers a choice between finishing a work order and shelving it. It forwards the launching
 * intent's order id, code and status to the chosen screen and finishes this one. The shelve path
 * also forwards the department id and fixes the returned-order and supervisor flags to 0, while
 * the finish path sends only the three values. The third row gets this listener but has no case,
 * so tapping it does nothing.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_shelve_new)
public class ShelveNewActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.rl_shelve_notcomplet)
    private RelativeLayout rl_shelve_notcomplet;

    @ViewInject(R.id.rl_shelve_job)
    private RelativeLayout rl_shelve_job;

    @ViewInject(R.id.rl_finish_job)
    private RelativeLayout rl_finish_job;

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        rl_finish_job.setOnClickListener(this);
        rl_shelve_job.setOnClickListener(this);
        rl_shelve_notcomplet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_finish_job:
                Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                // Missing extras default to -1 for the id and status and to null for the code.
                intent.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                intent.putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD"));//工单编号
                intent.putExtra("TASK_STATUS",getIntent().getIntExtra("TASK_STATUS", -1));
                startActivity(intent);
                // Finishing after startActivity keeps this chooser off the back stack.
                finish();
                break;
            case R.id.rl_shelve_job:
                Intent intentShelve = new Intent(mActivity, ShelveDetailActivity.class);
                intentShelve.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                intentShelve.putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD"));//工单编号
                intentShelve.putExtra("TASK_STATUS",getIntent().getIntExtra("TASK_STATUS", -1));
                intentShelve.putExtra("TASK_OVERRULE", 0);//1 是申请退回工单
                intentShelve.putExtra("DEPARTMENT_ID",getIntent().getStringExtra("DEPARTMENT_ID"));
                intentShelve.putExtra("TASK_ISMASTER",0);//是否是主管 1 是主管
                startActivity(intentShelve);
                finish();
                break;
        }
    }
}
