/*
 * Shows the sign-in details of one inspected piece of equipment, loaded from the server with the
 * stored user id and the inspection and equipment ids passed in the launching Intent. A successful
 * response fills the header text, lists its order entries in a RecyclerView and builds a ViewPager
 * with one EquipmentCardOneFrament per other-info entry. The response payload is kept in the
 * object field so that initViewPager can read it after onSuccess has assigned it. If no user is
 * stored, no request is sent and only the back button works.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.EquipmentInspectSigninAdapter;
import com.valvavan.zhms.shyz.adapter.FragmentIndexAdapter03;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.EquipmentInspectSininObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.fragment.EquipmentCardOneFrament;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 * 设备巡检签收
 */
@ContentView(R.layout.activity_equipment_inspect_signin)
public class EquipmentInspectSigninActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_equipment)
    private FrameLayout fl_back_equipment;
    @ViewInject(R.id.tv_name_equipment)
    private TextView tv_name_equipment;
    @ViewInject(R.id.tv_code_equipment)
    private TextView tv_code_equipment;
    @ViewInject(R.id.tv_address_equipment)
    private TextView tv_address_equipment;
    @ViewInject(R.id.tv_orderinfo)
    private TextView tv_orderinfo;
    @ViewInject(R.id.rv_sbxj)
    private RecyclerView rv_sbxj;
    @ViewInject(R.id.vp_equipment)
    private ViewPager vp_equipment;

    /**
     * Read once in initData; when it is null the detail request is skipped entirely.
     */
    private UserLocalObj userLocalObj;
    /**
     * Assigned only inside a successful response; initViewPager dereferences it, so it must be
     * called after this assignment.
     */
    private EquipmentInspectSininObj.ObjectBean object;
    private List<Fragment> fragments;
    /**
     * Starts at 0 so the card pager opens on its first card; afterwards it is updated by
     * TabOnPageChangeListener.
     */
    private int currentIndex = 0;

    @Override
    protected void init() {
        initData();
    }

    private void initData() {
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            equipmentInspectSignInDetailsLoadInspectInf();
        }
        // Registered whether or not a user was found, so the screen can always be closed.
        fl_back_equipment.setOnClickListener(this);
    }

    private void equipmentInspectSignInDetailsLoadInspectInf() {
        // The dialog is closed in both onSuccess and onFailure, so every finished request
        // dismisses it.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The stored user id is a string and is parsed to int here; both Intent ids fall back to
        // -1 when the extra is missing.
        HttpUtil.equipmentInspectSignInDetailsLoadInspectInf(Integer.parseInt(userLocalObj.getUserId()), getIntent().getIntExtra("inspectionDetailsId", -1), getIntent().getIntExtra("equipmentId", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String jsonStringData) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("LoadInspectInf", jsonStringData);
                // The code is compared as a string, so only an exact "200" counts as success; any
                // other value shows the response's msg field as a toast.
                if ("200".equals(JSONParser.getStringFromJsonString("code", jsonStringData))) {
                    EquipmentInspectSininObj equipmentInspectSininObj = JSONParser.JSON2Object(jsonStringData, EquipmentInspectSininObj.class);
                    object = equipmentInspectSininObj.getObject();

                    // The name, code and address come from the launching Intent's extras, not from
                    // the response.
                    tv_name_equipment.setText(getIntent().getStringExtra("name"));
                    tv_code_equipment.setText("设备编码：" + getIntent().getStringExtra("tv_code_equipment"));
                    tv_address_equipment.setText("所在位置：" + getIntent().getStringExtra("tv_address_equipment"));
                    // The count is the size of the order list, so two entries give a label ending
                    // in " 2".
                    tv_orderinfo.setText("已生成设备维修单 " + object.getOrderInFo().size());
                    List<EquipmentInspectSininObj.ObjectBean.OrderInFoBean> orderInfofoBeans = object.getOrderInFo();
                    EquipmentInspectSigninAdapter equipmentInspectSigninAdapter = new EquipmentInspectSigninAdapter(R.layout.equipment_inspect_signin_item);
                    rv_sbxj.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_sbxj.setAdapter(equipmentInspectSigninAdapter);
                    equipmentInspectSigninAdapter.setNewData(orderInfofoBeans);
                    equipmentInspectSigninAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Reads the adapter's current data at tap time, so position indexes
                            // the same list passed to setNewData.
                            List data = adapter.getData();
                            Intent intent = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
                            // The tapped entry's order id is sent under the key
                            // inspectionDetailsId, together with its status and a fixed just_look
                            // extra.
                            intent.putExtra("inspectionDetailsId", ((EquipmentInspectSininObj.ObjectBean.OrderInFoBean) data.get(position)).getOrderId());
                            intent.putExtra("status", ((EquipmentInspectSininObj.ObjectBean.OrderInFoBean) data.get(position)).getStatus());
                            intent.putExtra("just_look", "just_look");
                            startActivity(intent);
                        }
                    });
                    // Called last because it reads object, which was assigned above.
                    initViewPager();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", jsonStringData));
                }
            }

            @Override
            public void onFailure(String failMsg) {
                // On failure only the dialog is closed; no message is shown and the views stay
                // empty.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void initViewPager() {
        List<EquipmentInspectSininObj.ObjectBean.OtherInFoBean> otherInFo = object.getOtherInFo();
        // With an empty other-info list no adapter is set and the pager shows nothing.
        if (otherInFo.size() > 0) {
            fragments = new ArrayList<>();
            for (int i = 0; i < otherInFo.size(); i++) {
                fragments.add(new EquipmentCardOneFrament(object.getOtherInFo().get(i)));
            }
            FragmentIndexAdapter03 mFragmentIndexAdapter = new FragmentIndexAdapter03(getSupportFragmentManager(), fragments);
            vp_equipment.setAdapter(mFragmentIndexAdapter);
            vp_equipment.setCurrentItem(currentIndex);
            // Keeps one page on each side of the current card in memory.
            vp_equipment.setOffscreenPageLimit(1);
            vp_equipment.addOnPageChangeListener(new EquipmentInspectSigninActivity.TabOnPageChangeListener());
        }
    }

    /**
     * Only records the selected page in currentIndex; indexes above 3 leave currentIndex
     * unchanged.
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            switch (arg0) {
                case 0:
                    currentIndex = 0;
                    break;
                case 1:
                    currentIndex = 1;
                    break;
                case 2:
                    currentIndex = 2;
                    break;
                case 3:
                    currentIndex = 3;
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    @Override
    public void onClick(View v) {
        // The back frame is the only view registered with this listener.
        switch (v.getId()) {
            case R.id.fl_back_equipment:
                finish();
                break;
        }
    }
}
