/*
 * Screen for a patrol that has not been started, with a back button and one action that opens the
 * scanner in sign-in mode, passing on the patrol id this screen received.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.zxing.ZxingActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 未巡逻
 */
@ContentView(R.layout.activity_cruiser_not)
public class CruiserNotActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_not)
    private FrameLayout fl_back_not;

    @ViewInject(R.id.ll_cruiser_not_go)
    private LinearLayout ll_cruiser_not_go;

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        fl_back_not.setOnClickListener(this);
        ll_cruiser_not_go.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_not:
                // Closes through the shared ActivityTaskManeger rather than by calling finish
                // directly.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.ll_cruiser_not_go:
                // Opens the sign-in page for a spot that has not been patrolled, once the scanner
                // has read the spot it needs.
                Intent intent = new Intent(mActivity, ZxingActivity.class);
                intent.putExtra("content", "签到");
                // The id is read as an int extra, with -1 when it is absent, and passed on
                // unchanged. This screen stays open under the scanner.
                intent.putExtra("patrolDetailsId", getIntent().getIntExtra("patrolDetailsId", -1));
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
