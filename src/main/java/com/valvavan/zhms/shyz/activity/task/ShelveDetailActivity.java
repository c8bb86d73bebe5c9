/*
 * Shows a repair work order's code, date and collapsible item list, and lets the user shelve the
 * order for mis-operation (type 1) or another reason (type 2). The shelve type follows a two-page
 * ViewPager. Each page selection flips isOnOrTwo through update, and setCheckBoxSelected turns
 * that flag into the two check boxes and shelveType. The two fragments report the reason text back
 * through their listener callbacks into remark. Tapping the shelve button posts order code, id,
 * remark and type, and on success every activity is closed and the main screen is started.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentSBWXDetailAdapter;
import com.valvavan.zhms.shyz.adapter.FragmentIndexAdapter03;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.EquipmentSBWXDetailObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.fragment.OrtherFragment;
import com.valvavan.zhms.shyz.fragment.ShelveFragment;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_shelve_detail)
public class ShelveDetailActivity extends BaseActivity implements View.OnClickListener, ShelveFragment.FragmentListener, OrtherFragment.FragmentOrtherListener {
    @ViewInject(R.id.ll_man)
    private LinearLayout ll_man;

    @ViewInject(R.id.cb_man)
    private CheckBox cb_man;

    @ViewInject(R.id.ll_fal_man)
    private LinearLayout ll_fal_man;

    @ViewInject(R.id.cb_fal_man)
    private CheckBox cb_fal_man;

    @ViewInject(R.id.vp_shelve)
    private ViewPager vp_shelve;//ViewPager对象

    @ViewInject(R.id.fl_back_shelve)
    private FrameLayout fl_back_shelve;

    @ViewInject(R.id.rl_zhedie)
    private RelativeLayout rl_zhedie;
    //Fragment对象
    private ArrayList<Fragment> fragments;

    private FragmentIndexAdapter03 mFragmentIndexAdapter;
    /**
     * True means mis-operation and shelveType 1, false means another reason and shelveType 2. It
     * is flipped rather than set on each page change, so it stays in step with the page only
     * because there are two pages and each change alternates between them.
     */
    private boolean isOnOrTwo = false;//是否是第一个
    private int currentIndex=0;//定义一个当前的页面标志

    @ViewInject(R.id.tv_shelve)
    private TextView tv_shelve;

    @ViewInject(R.id.rv_sbwx)
    private RecyclerView rv_sbwx;

    @ViewInject(R.id.iv_zhedie)
    private ImageView iv_zhedie;

    @ViewInject(R.id.tv_code)
    private TextView tv_code;

    @ViewInject(R.id.tv_date)
    private TextView tv_date;

    private boolean isOpenOrClose = false;//默认是收起来的

    /**
     * Stays null until a fragment calls back, then holds whichever text was reported last.
     */
    private String remark;//备注信息 拒绝原因和其他
    private int shelveType = 1;//1:误操作 2:其他
    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        // initData runs before initEvent, so the first update(0) sets the check boxes before their
        // change listeners exist. The detail request starts only when a stored user is present,
        // since its user id is parsed from that user.
        initData();
        initEvent();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            sbwxLoadDateForApp();
        }

    }

    private void initEvent() {
        // These listeners also fire when setCheckBoxSelected calls setChecked. Each such call
        // writes the same value setCheckBoxSelected is applying, so the flag stays as set.
        cb_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//误操作
                    isOnOrTwo = true;
                } else {//其他
                    isOnOrTwo = false;
                }
            }
        });

        cb_fal_man.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {//其他
                    isOnOrTwo = false;
                } else {
                    isOnOrTwo = true;//误操作
                }
            }
        });
    }

    private void initData() {
        fl_back_shelve.setOnClickListener(this);
        ll_man.setOnClickListener(this);
        ll_fal_man.setOnClickListener(this);
        rl_zhedie.setOnClickListener(this);
        tv_shelve.setOnClickListener(this);//搁置
        fragments = new ArrayList<>();
        fragments.add(new ShelveFragment());
        fragments.add(new OrtherFragment());
        initIndexFragmentAdapter();

        // A view keeps only one click listener, so these replace this activity as the rows'
        // listener. Tapping a row moves the pager without animation, and the page callback then
        // updates the check boxes.
        ll_man.setOnClickListener(new TabOnelickListener(0));
        ll_fal_man.setOnClickListener(new TabOnelickListener(1));
    }

    private void initIndexFragmentAdapter() {
        if (fragments != null && fragments.size() > 0) {
            mFragmentIndexAdapter = new FragmentIndexAdapter03(getSupportFragmentManager(), fragments);
            vp_shelve.setAdapter(mFragmentIndexAdapter);

            vp_shelve.setCurrentItem(currentIndex);
            // With two pages, a limit of 2 keeps both fragments created while switching between
            // them.
            vp_shelve.setOffscreenPageLimit(2);
            //设置ViewPager的页面切换监听
            vp_shelve.addOnPageChangeListener(new TabOnPageChangeListener());
            // Trace at start: isOnOrTwo is false, update(0) flips it to true, and
            // setCheckBoxSelected checks cb_man and sets shelveType to 1.
            update(currentIndex);//初始化
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_shelve:
                finish();
                break;
            case R.id.ll_fal_man:
                if (isOnOrTwo) {//此时是第一个选择
                    isOnOrTwo = false;
                } else {
                    isOnOrTwo = true;
                }
                setCheckBoxSelected();
                break;
            case R.id.ll_man:
                if (isOnOrTwo) {
                    isOnOrTwo = false;
                } else {
                    isOnOrTwo = true;
                }
                setCheckBoxSelected();
                break;
            case R.id.rl_zhedie:
                // Flips between expanded and collapsed; changeType then shows or hides the item
                // list and swaps the arrow image.
                isOpenOrClose = !isOpenOrClose;
                changeType();

                break;
            case R.id.tv_shelve://搁置
                managerShelve();
                break;
            default:
                break;
        }
    }

    private void managerShelve() {//搁置工单  shelveType 1:误操作 2：其他 remark 搁置原因
        // The loading dialog opened here is closed in both callbacks.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.managerShelve(getIntent().getStringExtra("TASK_COOD"),
                getIntent().getIntExtra("TASK_ID", -1),
                remark, shelveType,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("managerShelve", result);
                        // Only code "200" counts as success; other codes show the server's msg and
                        // leave the user on this screen to retry.
                        if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                            showToast("搁置成功");
                            finish();
                            // Closes every activity held by the task manager, then starts the main
                            // screen fresh.
                            ActivityTaskManeger.getInstance().closeAllActivity();
                            startAty(MainActivity.class);
                        } else {
                            showToast(JSONParser.getStringFromJsonString("msg", result));
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        LoadingDialogUtils.closeLoadingDialog();
                        showToast(errorMsg);
                    }
                });

    }

    private void changeType() {
        if (isOpenOrClose) {
            rv_sbwx.setVisibility(View.VISIBLE);
            iv_zhedie.setBackgroundResource(R.mipmap.arrow_up02);

        } else {
            rv_sbwx.setVisibility(View.GONE);
            iv_zhedie.setBackgroundResource(R.mipmap.arrow_down02);
        }
    }

    /**
     * 改变选择框样式
     */
    private void setCheckBoxSelected() {
        // Keeps the check boxes mutually exclusive and sets shelveType from the same flag, so the
        // type sent always matches the checked box at this point.
        if (isOnOrTwo) {//选中第一个
            cb_man.setChecked(true);
            cb_fal_man.setChecked(false);
            shelveType = 1;
        } else {
            cb_man.setChecked(false);
            cb_fal_man.setChecked(true);
            shelveType = 2;
        }
    }

    private class TabOnelickListener implements View.OnClickListener {
        private int index = 0;

        public TabOnelickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            vp_shelve.setCurrentItem(index, false);
        }
    }


    /**
     * 页卡切换监听
     */
    public class TabOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Records the selected page, then update flips the reason; for example, going from
            // page 0 (type 1) to page 1 turns isOnOrTwo false and shelveType 2.
            switch (position) {
                case 0:
                    currentIndex = 0;
                    break;
                case 1:
                    currentIndex = 1;
                    break;
            }
            update(position);//更新Fragment
        }

    }

    /**
     * Both cases do the same thing, so the index only picks a case and the result depends on the
     * flag's previous value.
     */
    private void update(int currentIndex) {
        switch (currentIndex) {
            case 0:
                if (isOnOrTwo) {
                    isOnOrTwo = false;
                } else {
                    isOnOrTwo = true;
                }
                setCheckBoxSelected();
                break;
            case 1:
                if (isOnOrTwo) {
                    isOnOrTwo = false;
                } else {
                    isOnOrTwo = true;
                }
                setCheckBoxSelected();
                break;
        }
    }

    /**
     * 获取设备维修工单详情
     */
    private void sbwxLoadDateForApp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The order code and id come from the launching intent, with -1 when the id is missing;
        // the user id is parsed to an integer.
        HttpUtil.sbwxLoadDateForApp(getIntent().getStringExtra("TASK_COOD"),
                getIntent().getIntExtra("TASK_ID", -1), Integer.parseInt(userLocalObj.getUserId()),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialogUtils.closeLoadingDialog();
                        Log.i("sbwxLoadDateForApp", result);
                        // A non-200 code leaves the header and item list empty without a message.
                        if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                            EquipmentSBWXDetailObj equipmentSBWXDetailObj = JSONParser.JSON2Object(result, EquipmentSBWXDetailObj.class);
                            EquipmentSBWXDetailObj.ObjectBean objectBeans = equipmentSBWXDetailObj.getObject();
                            // Expects the first element of result to be the list of rows. An empty
                            // result gives an empty list.
                            List<EquipmentSBWXDetailObj.ObjectBean.ResultBean> resultBeans = objectBeans.getResult().isEmpty()
                                    ? new ArrayList<EquipmentSBWXDetailObj.ObjectBean.ResultBean>()
                                    : objectBeans.getResult().get(0);
                            tv_code.setText("单号：" + objectBeans.getCode());
                            tv_date.setText(objectBeans.getDate());
                            // The adapter is built with the row count and then given the rows
                            // themselves.
                            EquipmentSBWXDetailAdapter sbwxDetailAdapter = new EquipmentSBWXDetailAdapter(R.layout.item_sbwx_detail, mActivity, resultBeans.size());
                            rv_sbwx.setLayoutManager(new LinearLayoutManager(mActivity));
                            rv_sbwx.setAdapter(sbwxDetailAdapter);
                            sbwxDetailAdapter.setNewData(resultBeans);
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });


    }

    @Override
    public void onFragment(Object result) {
        // Called by ShelveFragment; the string form of its result becomes the shelve reason.
        remark = result.toString();
    }

    @Override
    public void onFragmentOrther(Object result) {
        // Called by OrtherFragment; it overwrites the same remark, so the last fragment to report
        // wins.
        remark = result.toString();
    }
}
