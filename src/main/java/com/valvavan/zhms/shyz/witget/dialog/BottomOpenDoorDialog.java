/*
 * Full-screen dialog listing service packages fetched from the server for the property of the
 * locally stored user. onCreate sets the content, wires the close icon, sizes the window to fill
 * the screen with a rising animation, and then sends the request. On a "200" reply the JSON is
 * parsed into TaoCanDialogObj, and its rows are shown in a vertical list through
 * BottomOpenDoorAdapter. The close icon and the back key both close the dialog.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.BottomOpenDoorAdapter;
import com.valvavan.zhms.shyz.bean.TaoCanDialogObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

public class BottomOpenDoorDialog extends Dialog implements
        View.OnClickListener {

    private TextView title;
    private TextView content;// 内容区域
    private ImageView icon;
    private TextView tipe;
    private LinearLayout erweima;// 二维码开门布局
    private ImageView erweima_icon;
    private TextView erweima_text;
    private LinearLayout yaoyiyao;// 摇一摇开门布局
    private ImageView yaoyiyao_icon;
    private TextView yaoyiyao_text;
    private LinearLayout lanya;// 蓝牙开门布局
    private ImageView lanya_icon;
    private TextView lanya_text;
    private TextView lanya_tipe;
    private ImageView cancel;// 取消按钮
    private Activity mActivity;

    private OnDailogClickListener clickListener;

    private TextView opendoor_history;

    private RecyclerView rv_taochan;

    public BottomOpenDoorDialog(Context mContext) {
        super(mContext);
    }

    /**
     * The only constructor that stores mActivity, which the list's LinearLayoutManager is built
     * from once data arrives.
     */
    public BottomOpenDoorDialog(Context mContext, Activity activity, int theme) {
        super(mContext, theme);
        mActivity = activity;
    }

    public BottomOpenDoorDialog(Context mContext,
                                boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(mContext, cancelable, cancelListener);
    }

    private ImageView iv_cancer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_open_door);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Must run before the request is sent, since the success callback fills rv_taochan.
        initView();
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising); // 添加动画
        //去掉上下左右的间距
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Both sizes are MATCH_PARENT, so the window covers the whole screen.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        //加载套餐列表并绑定适配器
        mealLoadAllMeal();
    }

    /**
     * Called from onCreate, so a fresh request goes out each time the dialog is created.
     */
    private void mealLoadAllMeal() {
        // propertyId must be a numeric string; otherwise Integer.parseInt throws
        // NumberFormatException before any request is sent.
        HttpUtil.mealLoadAllMeal(Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String t) {
                // Logs the whole response body under the tag loadDateForAppDetails.
                Log.i("loadDateForAppDetails", t);
                String code = JSONParser.getStringFromJsonString("code", t);
                // The code is compared as the string "200". Any other code, or a failure, leaves
                // the list with no adapter and therefore empty, and onFailure shows a message.
                if ("200".equals(code)) {
                    TaoCanDialogObj taoCanDialogObj = JSONParser.JSON2Object(t, TaoCanDialogObj.class);
                    List<TaoCanDialogObj.RowsBean> rows = taoCanDialogObj.getRows();
                    // The adapter and its layout manager are attached only after a successful
                    // reply, with dialog_bottom_door as the item layout.
                    BottomOpenDoorAdapter bottomOpenDoorAdapter = new BottomOpenDoorAdapter(R.layout.dialog_bottom_door, false);
                    rv_taochan.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_taochan.setAdapter(bottomOpenDoorAdapter);
                    bottomOpenDoorAdapter.setNewData(rows);
                }
            }

            @Override
            public void onFailure(String t) {
                // The message reads "load failed, please retry"; nothing retries automatically.
                Toast.makeText(getContext(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initView() {
        rv_taochan = (RecyclerView) findViewById(R.id.rv_taochan);
        iv_cancer = (ImageView) findViewById(R.id.iv_cancer);
        iv_cancer.setOnClickListener(this);

    }

    public interface OnDailogClickListener {
        public void onClick(boolean isOpenDoor, String content);

        public void yaoyiyao(ImageView icon);
    }

    @Override
    public void onClick(View v) {
        // The close icon is the only view registered with this listener, so it is the one click
        // handled here.
        if (v.getId() == R.id.iv_cancer) {
            dismiss();
        }
    }
}
