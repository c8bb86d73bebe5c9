/*
 * A detail screen with two actions: the back frame closes it through ActivityTaskManeger and the
 * dispatch text opens AddressBookActivity.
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

/*
 * 设备巡检详情
 */
@ContentView(R.layout.activity_equipment_inspection_detail)
public class EquipmentInspectionDetailActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_equipmentdetail)
    private FrameLayout fl_back_equipmentdetail;
    @ViewInject(R.id.tv_equipment_paidan)
    private TextView tv_equipment_paidan;

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        fl_back_equipmentdetail.setOnClickListener(this);
        tv_equipment_paidan.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_equipmentdetail:
                // Closes through ActivityTaskManeger rather than calling finish directly.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_equipment_paidan:
                // Opens the address book without passing any extras.
                startAty(AddressBookActivity.class);
                break;
        }
    }
}
