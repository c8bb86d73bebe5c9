/*
 * Shows a static finish screen with no loading and no data. Its only behaviour is the back
 * control, which closes the screen by passing it to ActivityTaskManeger instead of calling
 * finish() directly, in the same way CruiserActivity handles its back control.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.view.View;
import android.widget.FrameLayout;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_cruiser_finish)
public class CruiserFinishActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_finish)
    private FrameLayout fl_back_finish;

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        fl_back_finish.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_finish:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }

}
