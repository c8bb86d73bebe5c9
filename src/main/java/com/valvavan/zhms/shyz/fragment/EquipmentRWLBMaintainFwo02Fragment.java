/*
 * Inflates the shared maintenance layout through xUtils injection and passes visibility and
 * lifecycle calls on to BaseFragment. It fetches no data and binds no views.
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
public class EquipmentRWLBMaintainFwo02Fragment  extends BaseFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates fragment_equipment_maintain_one from @ContentView. No fields here are
        // injected.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible()) {

        }
        // The hint always goes on to the base class so its visibility state stays current.
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    @Override
    public void onClick(View view) {
        view.getId();

    }


    private void initData() {
    }


}
