/*
 * Offers three choices for a work order: open the order details, open the shelve form, or a third
 * row that does nothing when tapped. Both active choices forward the order id, order code, status
 * and department id from the launching intent. They fix the returned-order and supervisor flags to
 * 0 and then finish this screen.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_shelve)
public class ShelveActivity extends BaseActivity implements View.OnClickListener {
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

    /**
     * All three rows share this activity's onClick, which switches on the view id.
     */
    private void initData() {
        rl_finish_job.setOnClickListener(this);
        rl_shelve_job.setOnClickListener(this);
        rl_shelve_notcomplet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_finish_job:
                Intent intent = new Intent(mActivity, TaskDetailsActivity.class);
                // Missing extras default to -1 for the id and status and to null for the strings.
                intent.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                intent.putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD"));//工单编号
                intent.putExtra("TASK_STATUS",getIntent().getIntExtra("TASK_STATUS", -1));
                intent.putExtra("TASK_OVERRULE",0);//1 是申请退回工单
                intent.putExtra("DEPARTMENT_ID",getIntent().getStringExtra("DEPARTMENT_ID"));
                intent.putExtra("TASK_ISMASTER",0);//是否是主管 1 是主管
                startActivity(intent);
                // Finishing right after startActivity keeps this chooser off the back stack, so
                // Back from the details screen skips it.
                finish();
                break;
            case R.id.rl_shelve_job:
                Intent intentShelve = new Intent(mActivity, ShelveDetailActivity.class);
                intentShelve.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                intentShelve.putExtra("TASK_COOD", getIntent().getStringExtra("TASK_COOD"));//工单编号
                intentShelve.putExtra("TASK_STATUS",getIntent().getIntExtra("TASK_STATUS", -1));
                intentShelve.putExtra("TASK_OVERRULE",0);//1 是申请退回工单
                intentShelve.putExtra("DEPARTMENT_ID",getIntent().getStringExtra("DEPARTMENT_ID"));
                intentShelve.putExtra("TASK_ISMASTER",0);//是否是主管 1 是主管
                startActivity(intentShelve);
                // Same extras as the details path, so the shelve form receives the same order
                // identity.
                finish();
                break;
            case R.id.rl_shelve_notcomplet:
                break;
        }
    }
}
