/*
 * Inflates the equipment-maintenance list layout through xUtils view injection and calls initData
 * once the host activity is created; it sets up no list, listeners or requests of its own.
 */
package com.valvavan.zhms.shyz.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.BaseFragment;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

@ContentView(R.layout.fragment_equipment_maintain_one)
public class EquipmentMaintainFwo02Fragment extends BaseFragment implements View.OnClickListener {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // x.view().inject reads the @ContentView layout on this class, inflates it into container
        // and returns its root view.
        return x.view().inject(this, inflater, container);
    }

    /**
     * 判断视图可见还是不可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            isVisible();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 宿主Activity创建完成后调用
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs after super, so the host activity and the injected views exist by then.
        initData();

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    private void initData() {
    }


}
