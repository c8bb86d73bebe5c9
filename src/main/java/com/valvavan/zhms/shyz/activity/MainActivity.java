/*
 * Main screen hosting three tabs and listening for forced re-login. init registers with EventBus
 * and builds the tab host, and onDestroy unregisters. On a "重新登录" message while a local user
 * exists, receive closes the tracked activities, deletes stored user rows and opens
 * LoadingActivity. A camera permission result with request code 10 opens ZxingActivity when the
 * permission is granted.
 */
package com.valvavan.zhms.shyz.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.fragment.MineFragment;
import com.valvavan.zhms.shyz.fragment.TaskFragment;
import com.valvavan.zhms.shyz.fragment.WorkFragment;
import com.valvavan.zhms.shyz.utils.EditTextUtil;
import com.valvavan.zhms.shyz.view.FragmentTabHostNoClear;
import com.valvavan.zhms.shyz.zxing.ZxingActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.litepal.LitePal;
import org.xutils.view.annotation.ContentView;

/**
 * @description 主页面
 */
@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {


    private static final String TAG = MainActivity.class.getSimpleName();


    /**
     * fragmentArray, mImageViewArray and mTextviewArray are parallel by index (work, task, mine).
     * initData loops over fragmentArray.length, so adding a tab needs an entry in all three.
     */
    private Class<?>[] fragmentArray = {WorkFragment.class, TaskFragment.class, MineFragment.class};

    private int mImageViewArray[] = {R.drawable.work_btn, R.drawable.task_btn, R.drawable.mine_btn,};
    private String mTextviewArray[];
    private FragmentTabHostNoClear mTabHost;
    private LayoutInflater layoutInflater;


    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        EditTextUtil.setSoftInputModel(this,false);

        initData();
    }


    private void initData() {
        // Each label also serves as its tab's tag in newTabSpec.
        mTextviewArray = new String[]{"工作台", "任务列表", "我的"};
        layoutInflater = LayoutInflater.from(this);
        mTabHost = (FragmentTabHostNoClear) findViewById(R.id.tabhost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        int count = fragmentArray.length;

        // A null divider removes the lines between tab indicators.
        mTabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < count; i++) {
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
        }


    }

    private View getTabItemView(int index) {
        // Inflated without a parent; addTab then uses it as the tab's indicator.
        View view = layoutInflater.inflate(R.layout.tab_item_view, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
        imageView.setImageResource(mImageViewArray[index]);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mTextviewArray[index]);
        return view;
    }


    /**
     * @description 申请相机权限回调方法
     */

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 10 is handled. An empty grantResults, as when the request is
        // cancelled, counts as denied.
        if (10 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivity(new Intent(this, ZxingActivity.class).putExtra("content", "跳转设备详情"));//同任务页扫一扫：跳转设备详情
            } else {
                showToast("请打开相机权限");
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 200 reaches the superclass handler; other results stop here.
        if (resultCode == 200) {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    /**
     * @description 注销EventBus
     */

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in init, so the bus keeps no subscription for the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 接收EventBus消息，登录失效时跳转登录页面
     */
    @Subscribe
    public void receive(String msg) {

        // 账号在别处登陆删除账号登陆表用户信息，跳转登陆页面
        if (msg.equals("重新登录") && ConstantParser.getUserLocalObj() != null) {

            ActivityTaskManeger.getInstance().closeAllActivity();
            LitePal.deleteAll(UserLocalObj.class);
            startAty(LoadingActivity.class);
            LitePal.deleteAll(UserLocalObj.class);
            showToast("登录过期，或在别处登录");
        }
    }


}
