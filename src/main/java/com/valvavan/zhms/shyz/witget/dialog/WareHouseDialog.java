/*
 * Full-screen detail view for one WareHouseObj record. The constructor takes the record and a
 * permission list. onCreate inflates the layout, binds the views, makes the window fill the screen
 * with a rising animation, and then copies the record's fields into the text views. The permission
 * list decides whether the contact view tv_phone is shown. Tapping it opens the dialer with the
 * supplier's phone number, and then the dialog closes.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.WareHouseObj;

import java.util.ArrayList;
import java.util.List;

public class WareHouseDialog extends Dialog implements View.OnClickListener {
    private Context mActivity;
    private OnDailogClickListener clickListener;
    private WareHouseObj.ObjectBean.RecordsBean recordsBean;
    /**
     * Replaced by the list given to the four-argument constructor; initView walks it for the
     * contact permission.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuPermission=new ArrayList<>();
    private ImageView iv_cancer;
    private TextView tv_name,tv_code,tv_type,tv_parameter,tv_number,tv_suppliername,tv_supplierphone,tv_remark,tv_phone;

    public WareHouseDialog(Context context) {
        super(context);
    }

    /**
     * initEvent and onClick both read recordsBean, so the dialog gets its data only through this
     * constructor.
     */
    public WareHouseDialog(Context context, int themeResId, WareHouseObj.ObjectBean.RecordsBean recordsBean,List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuPermission) {
        super(context, themeResId);
        this.mActivity=context;
        this.recordsBean=recordsBean;
        this.menuPermission=menuPermission;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ware_house_dialog);
        this.setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        // The window is set up after setContentView and initView, and is stretched to fill the
        // screen in both directions with no decor padding.
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
        initEvent();
    }

    private void initEvent() {
        iv_cancer.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        tv_name.setText(recordsBean.getName());
        tv_code.setText(recordsBean.getCode());
        tv_type.setText(recordsBean.getModel());
        tv_parameter.setText(recordsBean.getParameter());
        // String.valueOf makes the count display as text; a bare int handed to setText would
        // instead be looked up as a string resource id.
        tv_number.setText(String.valueOf(recordsBean.getNumber()));
        tv_suppliername.setText(recordsBean.getSupplierName());
        tv_supplierphone.setText(recordsBean.getSupplierPhone());
        tv_remark.setText(recordsBean.getRemark());
    }

    private void initView() {
        iv_cancer = (ImageView) findViewById(R.id.iv_cancer);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_code = (TextView) findViewById(R.id.tv_code);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_parameter = (TextView) findViewById(R.id.tv_parameter);
        tv_number = (TextView) findViewById(R.id.tv_number);
        tv_suppliername = (TextView) findViewById(R.id.tv_suppliername);
        tv_supplierphone = (TextView) findViewById(R.id.tv_supplierphone);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        // Only entries whose code equals "work_depository_contact" matter: a non-zero permission
        // shows tv_phone and zero hides it. With no such entry, tv_phone keeps the visibility set
        // in the layout; with several, the last one decides.
        for (int i = 0; i < menuPermission.size(); i++) {
            if (menuPermission.get(i).getCode().equals("work_depository_contact")) {
                if (menuPermission.get(i).getPermission() != 0) {
                    tv_phone.setVisibility(View.VISIBLE);
                } else {
                    tv_phone.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancer:
                dismiss();
                break;
            case R.id.tv_phone://联系供应商
                // ACTION_DIAL opens the dialer with the number filled in but doesn't place the
                // call, so the user still confirms it.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + recordsBean.getSupplierPhone());
                intent.setData(data);
                // Started from the context passed to the constructor; the dialog closes right
                // after.
                mActivity.startActivity(intent);
                dismiss();
                break;
        }
    }

    public interface OnDailogClickListener {
        void onClick(boolean isConfim, String content);

        void yaoyiyao(ImageView iv_yaoyiyao);
    }
}
