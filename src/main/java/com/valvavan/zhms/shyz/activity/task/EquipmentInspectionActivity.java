/*
 * Hosts four equipment-inspection lists as ViewPager pages, with a row of tab layouts that switch
 * pages and highlight the selected one. The permission children of the "work_Inspection" menu
 * entry are taken from the launching Intent and handed to every page fragment, so initPermission
 * must run before initData builds those fragments. Three of the fragments report values back
 * through listener callbacks, which are written into the tab labels. The filter frame opens a
 * dialog whose choice jumps to the fourth page and passes the filter values to that page's
 * fragment. The title text opens EquipmentMaintainActivity for a result.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.EquipmentMaintainActivity;
import com.valvavan.zhms.shyz.adapter.FragmentIndexAdapter03;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.fragment.EquipmentInspection01Fragment;
import com.valvavan.zhms.shyz.fragment.EquipmentInspectionFwoFragment;
import com.valvavan.zhms.shyz.fragment.EquipmentInspectionThreeFragment;
import com.valvavan.zhms.shyz.fragment.EquipmentInspectionTwo02Fragment;
import com.valvavan.zhms.shyz.witget.dialog.EquipmentInspectionDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/*
 * 设备巡检
 */
@ContentView(R.layout.activity_equipment_inspection)
public class EquipmentInspectionActivity extends BaseActivity implements View.OnClickListener, EquipmentInspection01Fragment.FragmentOneListener, EquipmentInspectionTwo02Fragment.FragmentTwoListener, EquipmentInspectionThreeFragment.FragmentThreeListener {
    @ViewInject(R.id.fl_back_equipment_inspection)
    private FrameLayout fl_back_equipment_inspection;
    @ViewInject(R.id.tv_equipment_inspection)
    private TextView tv_equipment_inspection;
    /**
     * Kept as a field because the filter dialog's callback forwards the chosen criteria to this
     * page's fragment.
     */
    private EquipmentInspectionFwoFragment equipmentInspectionFwoFragment;
    @ViewInject(R.id.ll_cruiser_one)
    private LinearLayout ll_cruiser_one;
    @ViewInject(R.id.ll_cruiser_two)
    private LinearLayout ll_cruiser_two;
    @ViewInject(R.id.ll_cruiser_three)
    private LinearLayout ll_cruiser_three;
    @ViewInject(R.id.ll_cruiser_fwo)
    private LinearLayout ll_cruiser_fwo;
    @ViewInject(R.id.vp_cruiser_main)
    private ViewPager vp_cruiser_main;
    @ViewInject(R.id.fl_shaixuan)
    private FrameLayout fl_shaixuan;
    @ViewInject(R.id.iv_saixuan_icon)
    private ImageView iv_saixuan_icon;
    @ViewInject(R.id.tv_one)
    private TextView tv_one;
    @ViewInject(R.id.tv_two)
    private TextView tv_two;
    @ViewInject(R.id.tv_three)
    private TextView tv_three;
    /**
     * Index of the selected page; it starts at 0, so the first tab is highlighted when the pager
     * is set up.
     */
    private int currentIndex = 0;
    private ArrayList<Fragment> fragments;
    private FragmentIndexAdapter03 mFragmentIndexAdapter;
    private UserLocalObj userLocalObj;
    //权限
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

    @Override
    protected void init() {
        // The order matters: initData builds the fragments from menuChildList1, which
        // initPermission fills first.
        initPermission();
        initData();
    }

    private void initPermission() {
        // Expects the caller to pass the menu child list as a Serializable extra under
        // menuChildList.
        List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList = (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX>) getIntent().getSerializableExtra("menuChildList");
        for (int i = 0; i < menuChildList.size(); i++) {
            // If several entries carry this code, the last one wins; if none does, menuChildList1
            // keeps its empty initial list.
            if (menuChildList.get(i).getCode().equals("work_Inspection")) {
                menuChildList1 = menuChildList.get(i).getMenuChildList();
            }
        }
    }

    private void initData() {
        fl_back_equipment_inspection.setOnClickListener(this);
        tv_equipment_inspection.setOnClickListener(this);
        // Each tab layout is bound to a fixed page index that matches the order in which
        // initOrderOrWorker adds the fragments.
        ll_cruiser_one.setOnClickListener(new TabOnelickListener(0));
        ll_cruiser_two.setOnClickListener(new TabOnelickListener(1));
        ll_cruiser_three.setOnClickListener(new TabOnelickListener(2));
        ll_cruiser_fwo.setOnClickListener(new TabOnelickListener(3));
        fragments = new ArrayList<Fragment>();
        userLocalObj = ConstantParser.getUserLocalObj();
        // Without a stored user no fragments are built and the pager gets no adapter.
        if (userLocalObj != null) {
            initOrderOrWorker();
        }
        fl_shaixuan.setOnClickListener(this);
    }

    private void initOrderOrWorker() {
        // All four fragments receive the same menuChildList1 instance.
        equipmentInspectionFwoFragment = new EquipmentInspectionFwoFragment(menuChildList1);
        EquipmentInspection01Fragment equipmentInspection01Fragment = new EquipmentInspection01Fragment(menuChildList1);
        EquipmentInspectionTwo02Fragment equipmentInspectionTwo02Fragment = new EquipmentInspectionTwo02Fragment(menuChildList1);
        EquipmentInspectionThreeFragment equipmentInspectionThreeFragment = new EquipmentInspectionThreeFragment(menuChildList1);

        // The order of these adds fixes the page indexes: 0 is the 01 fragment, 1 is Two02, 2 is
        // Three and 3 is Fwo, which update and the filter callback rely on.
        fragments.add(equipmentInspection01Fragment);
        fragments.add(equipmentInspectionTwo02Fragment);
        fragments.add(equipmentInspectionThreeFragment);
        fragments.add(equipmentInspectionFwoFragment);
        initIndexFragmentAdapter();
    }

    private void initIndexFragmentAdapter() {
        if (vp_cruiser_main != null) {
            if (fragments != null && fragments.size() > 0) {
                mFragmentIndexAdapter = new FragmentIndexAdapter03(getSupportFragmentManager(), fragments);
                vp_cruiser_main.setAdapter(mFragmentIndexAdapter);
                ll_cruiser_one.setSelected(true);
                vp_cruiser_main.setCurrentItem(currentIndex);
                // With four pages, a limit of 3 keeps every page alive whichever one is selected,
                // so no fragment is destroyed when switching tabs.
                vp_cruiser_main.setOffscreenPageLimit(3);
                // The listener is added after setCurrentItem, so the initial selection fires no
                // callback and the next line applies the first highlight directly.
                vp_cruiser_main.addOnPageChangeListener(new TabOnPageChangeListener());
                update(currentIndex);
            }
        }
    }

    /**
     * Jumps straight to its bound page without animation; the highlight then changes through
     * onPageSelected.
     */
    private class TabOnelickListener implements View.OnClickListener {
        private int index = 0;

        public TabOnelickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            vp_cruiser_main.setCurrentItem(index, false);
        }
    }

    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Records the new page and refreshes the tab highlight; update has no case for indexes
         * above 3.
         */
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
            update(arg0);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

    /**
     * The selected tab gets the bt_white_two background and the selected state, the other three
     * get bt_white_fow. The filter icon is an_sx_3 on page 3 and an_sx_1 on any other page; for
     * example, position 2 highlights ll_cruiser_three and shows an_sx_1.
     */
    private void update(int position) {

        switch (position) {
            case 0:
                ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_two);
                ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_fwo.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_one.setSelected(true);
                ll_cruiser_two.setSelected(false);
                ll_cruiser_three.setSelected(false);
                ll_cruiser_fwo.setSelected(false);
                iv_saixuan_icon.setBackgroundResource(R.mipmap.an_sx_1);
                break;
            case 1:
                ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_two);
                ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_fwo.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_one.setSelected(false);
                ll_cruiser_two.setSelected(true);
                ll_cruiser_three.setSelected(false);
                ll_cruiser_fwo.setSelected(false);
                iv_saixuan_icon.setBackgroundResource(R.mipmap.an_sx_1);
                break;
            case 2:
                ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_two);
                ll_cruiser_fwo.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_one.setSelected(false);
                ll_cruiser_two.setSelected(false);
                ll_cruiser_three.setSelected(true);
                ll_cruiser_fwo.setSelected(false);
                iv_saixuan_icon.setBackgroundResource(R.mipmap.an_sx_1);
                break;
            case 3:
                ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_fwo.setBackgroundResource(R.drawable.bt_white_two);
                ll_cruiser_one.setSelected(false);
                ll_cruiser_two.setSelected(false);
                ll_cruiser_three.setSelected(false);
                ll_cruiser_fwo.setSelected(true);
                iv_saixuan_icon.setBackgroundResource(R.mipmap.an_sx_3);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_equipment_inspection:
                // Closes through ActivityTaskManeger rather than calling finish directly.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_equipment_inspection:
                Intent intent = new Intent(mActivity, EquipmentMaintainActivity.class);
                // Started for a result with request code 1001.
                startActivityForResult(intent, 1001);
                break;
            case R.id.fl_shaixuan:
                // A new dialog is created on every click of the filter frame.
                final EquipmentInspectionDialog equipmentInspectionDialog = new EquipmentInspectionDialog(mActivity, R.style.Dialog_Msg_two, "");
                equipmentInspectionDialog.show();
                equipmentInspectionDialog.setTVLoadingListener(new EquipmentInspectionDialog.TVLoadingListener() {
                    @Override
                    public void onItemClick(int position, String applyNum, String title, String projectCode) {
                        // Applies the fourth-tab highlight at once; the setCurrentItem(3) call
                        // below also triggers update(3) through onPageSelected when the page
                        // actually changes, which sets the an_sx_3 icon.
                        ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_fow);
                        ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_fow);
                        ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_fow);
                        ll_cruiser_fwo.setBackgroundResource(R.drawable.bt_white_two);
                        ll_cruiser_one.setSelected(false);
                        ll_cruiser_two.setSelected(false);
                        ll_cruiser_three.setSelected(false);
                        ll_cruiser_fwo.setSelected(true);
                        vp_cruiser_main.setCurrentItem(3);
                        // The dialog's position, apply number, title and project code are all
                        // passed unchanged to the fourth page's fragment.
                        equipmentInspectionFwoFragment.SaiXuan(position, applyNum, title, projectCode);
                    }
                });
                break;
        }
    }

    @Override
    public void onFragmentOne(Object str) {
        tv_one.setText(str.toString());
    }

    @Override
    public void onFragmentTwo(Object total) {
        tv_two.setText(total.toString());
    }

    @Override
    public void onFragmentThree(Object num) {
        tv_three.setText(num.toString());
    }
}
