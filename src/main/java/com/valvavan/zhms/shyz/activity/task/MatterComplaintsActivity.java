/*
 * Shows three complaint lists as ViewPager pages under three tab headers, and the fragments report
 * their totals back into the header labels. init first takes the "work_complaint" submenu from the
 * intent's "menuChildList" extra. initData then wires the tabs and, only when a local user record
 * exists, builds the three fragments from that submenu and attaches the pager adapter. Tapping a
 * header jumps the pager without animation. Each page change stores currentIndex and calls update,
 * which highlights the header for that page and clears the other two.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.FragmentIndexAdapter03;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.fragment.MatterComplaints01Fragment;
import com.valvavan.zhms.shyz.fragment.MatterComplaints02Fragment;
import com.valvavan.zhms.shyz.fragment.MatterComplaints03Fragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_matter_complaints)
public class MatterComplaintsActivity extends BaseActivity implements View.OnClickListener, MatterComplaints01Fragment.FragmentOneListener, MatterComplaints02Fragment.FragmentTwoListener, MatterComplaints03Fragment.FragmentThreeListener {
    @ViewInject(R.id.tv_one)
    private TextView tv_one;
    @ViewInject(R.id.tv_two)
    private TextView tv_two;
    @ViewInject(R.id.tv_three)
    private TextView tv_three;
    @ViewInject(R.id.ll_cruiser_one)
    private LinearLayout ll_cruiser_one;
    @ViewInject(R.id.ll_cruiser_two)
    private LinearLayout ll_cruiser_two;
    @ViewInject(R.id.ll_cruiser_three)
    private LinearLayout ll_cruiser_three;
    @ViewInject(R.id.fl_back_equipment_task)
    private FrameLayout fl_back_equipment_task;
    @ViewInject(R.id.vp_repairstask_main)
    private ViewPager vp_repairstask_main;
    /**
     * Index of the shown page, 0 to 2; it starts at 0, so the first header is highlighted when the
     * pager is set up.
     */
    private int currentIndex = 0;
    private ArrayList<Fragment> fragments;
    private FragmentIndexAdapter03 mFragmentIndexAdapter;
    /**
     * Starts as an empty list, so the fragments still receive a non-null list when no
     * "work_complaint" entry is found.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1=new ArrayList<>();
    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        // Must run before initData, because the fragments are built from menuChildList1.
        initPermission();
        initData();

    }

    private void initPermission() {
        // Precondition: the caller puts a "menuChildList" extra; getSerializableExtra returns null
        // without it, and size() below would then throw.
        List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList = (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX>) getIntent().getSerializableExtra("menuChildList");
        for (int i=0;i<menuChildList.size();i++){
            // The loop does not break, so if several entries share this code, the last one's
            // children are used.
            if (menuChildList.get(i).getCode().equals("work_complaint")){
                menuChildList1=menuChildList.get(i).getMenuChildList();
            }
        }
    }

    private void initData() {
        // Each header's listener holds a fixed page index 0, 1 or 2, matching the order in which
        // initOrderOrWorker adds the fragments.
        ll_cruiser_one.setOnClickListener(new TabOnelickListener(0));
        ll_cruiser_two.setOnClickListener(new TabOnelickListener(1));
        ll_cruiser_three.setOnClickListener(new TabOnelickListener(2));
        fl_back_equipment_task.setOnClickListener(this);
        fragments = new ArrayList<Fragment>();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            // With no stored user, no fragments are built and the pager never gets an adapter.
            initOrderOrWorker();
        }
    }

    private void initOrderOrWorker() {
        fragments.add(new MatterComplaints01Fragment(menuChildList1));
        fragments.add(new MatterComplaints02Fragment(menuChildList1));
        fragments.add(new MatterComplaints03Fragment(menuChildList1));
        initIndexFragmentAdapter();
    }

    private void initIndexFragmentAdapter() {
        // The early return leaves the pager empty and the headers unstyled.
        if (vp_repairstask_main == null || fragments == null || fragments.size() <= 0)
            return;
        mFragmentIndexAdapter = new FragmentIndexAdapter03(getSupportFragmentManager(), fragments);
        vp_repairstask_main.setAdapter(mFragmentIndexAdapter);
        ll_cruiser_one.setSelected(true);
        vp_repairstask_main.setCurrentItem(currentIndex);
        // A limit of 2 keeps both neighbouring pages alive, so all three fragments stay created
        // and switching tabs does not rebuild them.
        vp_repairstask_main.setOffscreenPageLimit(2);
        vp_repairstask_main.addOnPageChangeListener(new TabOnPageChangeListener());
        // Header styling for the first page is applied directly here.
        update(currentIndex);
    }

    @Override
    public void onClick(View view) {
        // Only the back frame is handled here; the tab headers have their own TabOnelickListener
        // instances.
        switch (view.getId()){
            case R.id.fl_back_equipment_task:
                finish();
                break;
        }
    }

    private class TabOnelickListener implements View.OnClickListener {
        private int index = 0;

        public TabOnelickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View arg0) {
            // Passing false skips the scroll animation; ViewPager still calls onPageSelected when
            // the page changes, and that restyles the headers.
            vp_repairstask_main.setCurrentItem(index, false);
        }
    }
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        @Override
        public void onPageSelected(int arg0) {
            // Each case stores the same value it matched, so any index outside 0 to 2 leaves
            // currentIndex unchanged.
            switch (arg0) {
                case 0:
                    currentIndex = 0;
                    break;
                case 1:
                    currentIndex = 1;
                    break;
                case 2:
                    currentIndex =2;
                    break;
            }
            update(arg0);
        }
    }
    /**
     * For index 1, the middle header gets bt_white_two and selected=true, and the outer two get
     * bt_white_fow and selected=false; indexes outside 0 to 2 change nothing.
     */
    private void update(int index) {
        switch (index) {
            case 0:
                ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_two);
                ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_one.setSelected(true);
                ll_cruiser_two.setSelected(false);
                ll_cruiser_three.setSelected(false);
                break;
            case 1:
                ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_two);
                ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_one.setSelected(false);
                ll_cruiser_two.setSelected(true);
                ll_cruiser_three.setSelected(false);
                break;
            case 2:
                ll_cruiser_one.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_two.setBackgroundResource(R.drawable.bt_white_fow);
                ll_cruiser_three.setBackgroundResource(R.drawable.bt_white_two);
                ll_cruiser_one.setSelected(false);
                ll_cruiser_two.setSelected(false);
                ll_cruiser_three.setSelected(true);
                break;
        }
    }

    /**
     * The total must be non-null, because toString() is called on it.
     */
    @Override
    public void onFragmentOne(Object total) {
        tv_one.setText(total.toString());
    }

    @Override
    public void onFragmentTwo(Object total) {
        // The second fragment's total goes to tv_two, the middle header's label; like
        // onFragmentOne, this needs a non-null total.
        tv_two.setText(total.toString());
    }

    @Override
    public void onFragmentThree(Object total) {
        // The third fragment's total goes to tv_three, the last header's label, and also needs a
        // non-null total.
        tv_three.setText(total.toString());
    }
}
