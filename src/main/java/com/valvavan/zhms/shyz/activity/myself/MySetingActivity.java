/*
 * Settings screen that shows the app version and the current cache size. Clicks close the screen,
 * open feedback, clear the cache or fetch property phone numbers. The phone numbers are fetched
 * for the user's property and listed in a dialog; choosing an entry opens a second dialog with
 * that entry's phone number.
 */
package com.valvavan.zhms.shyz.activity.myself;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.PhoneObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.DataCleanManagerUtils;
import com.valvavan.zhms.shyz.utils.DeviceUtil;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.PropertyPhoneDialog;
import com.valvavan.zhms.shyz.witget.dialog.TipePhoneDailog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_my_seting)
public class MySetingActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = MySetingActivity.class.getSimpleName();
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    TextView tool_title;
    @ViewInject(R.id.mini_feedback_text)
    LinearLayout mini_feedback_text;

    @ViewInject(R.id.cache_tv)
    TextView cache_tv;
    @ViewInject(R.id.cache_clear)
    LinearLayout cache_clear;

    @ViewInject(R.id.banben)
    TextView banben;
    @ViewInject(R.id.mini_property_phone)
    LinearLayout mini_property_phone;

    @Override
    protected void init() {
        tool_title.setText("设置");
        tool_back.setOnClickListener(this);
        mini_feedback_text.setOnClickListener(this);
        cache_clear.setOnClickListener(this);
        mini_property_phone.setOnClickListener(this);
        // The version label is read once from DeviceUtil when the screen opens.
        banben.setText("当前版本 v" + DeviceUtil.getVersionName(this));
        // The cache size is computed at start and computed again only after a successful clear.
        cache_tv.setText(DataCleanManagerUtils.getTotalCacheSize(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tool_back) {
            ActivityTaskManeger.getInstance().closeActivity();
        } else if (v.getId() == R.id.mini_feedback_text) {
            startAty(MyFeedbackActivity.class);
        } else if (v.getId() == R.id.mini_property_phone) {
            loadPropertyPhone();
        } else if (v.getId() == R.id.cache_clear) {
            // When clearAllCache returns false, the size label stays as it was and no toast is
            // shown.
            if (DataCleanManagerUtils.clearAllCache(this)) {
                cache_tv.setText(DataCleanManagerUtils.getTotalCacheSize(this));
                showToast("清理成功");
            }
        }
    }

    /**
     * The property id is converted to an Integer for the request. The rows parsed from the reply
     * feed TipePhoneDailog, and its listener receives the chosen RowsBean, whose phone is passed
     * to PropertyPhoneDialog.
     */
    private void loadPropertyPhone() {
        HttpUtil.propertyPhone(Integer.valueOf(ConstantParser.getUserLocalObj().getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.printJson(TAG, "获取物业电话", data);
                PhoneObj objs = JSONParser.JSON2Object(data, PhoneObj.class);
                TipePhoneDailog tipePhoneDailog = new TipePhoneDailog(MySetingActivity.this, R.style.Dialog_Msg_two, objs.getRows(), new TipePhoneDailog.OnTipeCloseListener() {
                    @Override
                    public void onClick(PhoneObj.RowsBean phoneObj) {
                        PropertyPhoneDialog phoneDialog = new PropertyPhoneDialog(MySetingActivity.this, R.style.Dialog_Msg_two, phoneObj.getPhone());
                        phoneDialog.show();
                    }
                });
                tipePhoneDailog.setTitle("物业电话");
                tipePhoneDailog.show();
            }

            // A failure opens no dialog and shows a message.
            @Override
            public void onFailure(String message) {
                showToast("加载失败，请重试");
            }
        });

    }
}
