/*
 * Loads one equipment inspection order for the current user and shows its name, status, code,
 * time, executor count and equipment list. The order is chosen by the "inspectionDetailsId" and
 * "status" extras, and the parsed detail is kept in object, which is set only by a "200" reply. A
 * non-null "gaipai" extra relabels the confirm button "改派". Confirm opens EquipmentPaidanActivity
 * with the order's ids, time slot and the caller's "position" and "obj" extras, then finishes this
 * screen.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.XunJianDeTailAdapter;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.EquipmentInspectioOneObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.XunJianPaidanDetailObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 设备派单详情
 */
@ContentView(R.layout.activity_xunluo_paidan_detail)
public class XunjianPaidanDetailActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_xunluo_paidan_detail)
    private FrameLayout fl_back_xunluo_paidan_detail;
    @ViewInject(R.id.rv_xunluo_detail)
    private RecyclerView rv_xunluo_detail;
    @ViewInject(R.id.tv_patrolname)
    private TextView tv_patrolname;
    @ViewInject(R.id.tv_status)
    private TextView tv_status;
    @ViewInject(R.id.tv_code)
    private TextView tv_code;
    @ViewInject(R.id.tv_patroltime)
    private TextView tv_patroltime;
    @ViewInject(R.id.tv_executorcount)
    private TextView tv_executorcount;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;
    private UserLocalObj userLocalObj;
    /**
     * Null until a "200" reply is parsed; confirm is ignored while it is null.
     */
    private XunJianPaidanDetailObj.ObjectBean object;

    @Override
    protected void init() {
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            // Without a stored user no request is sent, object stays null and confirm does
            // nothing.
            loadDateForApp();
        }
        // Any non-null "gaipai" value switches the label; onClick builds the same intent whichever
        // label is shown.
        String gaipai = getIntent().getStringExtra("gaipai");
        if (gaipai != null) {
            tv_sure.setText("改派");
        }
    }

    //派单详情
    private void loadDateForApp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Missing extras fall back to -1 for both the detail id and the status; the user id is
        // parsed with Integer.parseInt and throws NumberFormatException if it is not numeric.
        HttpUtil.equpmentLoadDateForApp(Integer.parseInt(userLocalObj.getUserId()), getIntent().getIntExtra("inspectionDetailsId", -1), getIntent().getIntExtra("status", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("equpmentLoad", s);
                String stringFromJsonString = JSONParser.getStringFromJsonString("code", s);
                if ("200".equals(stringFromJsonString)) {
                    XunJianPaidanDetailObj xunJianPaidanDetailObj = JSONParser.JSON2Object(s, XunJianPaidanDetailObj.class);
                    object = xunJianPaidanDetailObj.getObject();
                    tv_patrolname.setText(object.getInspectionName());
                    // willOverdue == 1 wins over status and shows the orange "即将过期"; otherwise
                    // statuses 1 to 6 map to fixed labels, and any other value leaves the label
                    // untouched.
                    if (object.getWillOverdue() == 1) {
                        tv_status.setText("即将过期");
                        tv_status.setTextColor(Color.parseColor("#F36617"));
                    } else {
                        if (object.getStatus() == 1) {
                            tv_status.setText("待派单");
                        } else
                            if (object.getStatus() == 2) {
                            tv_status.setText("待接单");
                        } else
                        if (object.getStatus() == 3) {
                            tv_status.setText("待巡");
                        } else
                        if (object.getStatus() == 4) {
                            tv_status.setText("巡检中");
                        } else
                        if (object.getStatus() == 5) {
                            tv_status.setText("巡检完成");
                        } else
                        if (object.getStatus() == 6) {
                            tv_status.setText("已过期");
                            // Only status 6 and the will-overdue case set a text colour; labels
                            // for statuses 1 to 5 keep whatever colour the view already had.
                            tv_status.setTextColor(Color.parseColor("#3E3E3E"));
                        }
                    }
                    tv_code.setText(object.getCode());
                    tv_patroltime.setText(object.getInspectionTime());
                    tv_executorcount.setText(String.valueOf(object.getExecutorCount()));
                    List<XunJianPaidanDetailObj.ObjectBean.EquipmentInFoBean> equipmentInFo = xunJianPaidanDetailObj.getObject().getEquipmentInFo();
                    // The adapter receives the equipment count along with the item layout, and the
                    // list is then filled through setNewData.
                    XunJianDeTailAdapter xunJianDeTailAdapter = new XunJianDeTailAdapter(R.layout.xunluo_detail_item, equipmentInFo.size());
                    rv_xunluo_detail.setAdapter(xunJianDeTailAdapter);
                    rv_xunluo_detail.setLayoutManager(new LinearLayoutManager(mActivity));
                    xunJianDeTailAdapter.setNewData(equipmentInFo);


                }
            }

            @Override
            public void onFailure(String s) {
                // A failed request only closes the dialog, so the header keeps its layout text and
                // the list stays empty.
                LoadingDialogUtils.closeLoadingDialog();

            }
        });
    }

    private void initData() {
        fl_back_xunluo_paidan_detail.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_xunluo_paidan_detail:
                finish();
                break;
            case R.id.tv_sure:
                if (object == null) {
                    break;
                }
                Intent intent = new Intent(mActivity, EquipmentPaidanActivity.class);
                intent.putExtra("inspectionDetailsId", object.getInspectionDetailsId());
                intent.putExtra("id", object.getDepartmentId());
                intent.putExtra("timeSlot", object.getTimeSlot());
                // The caller's "position" is passed through unchanged, defaulting to -1 when
                // absent.
                intent.putExtra("position", getIntent().getIntExtra("position", -1));
                // "obj" is cast straight to EquipmentInspectioOneObj, so the caller must pass that
                // type or leave it out, which forwards null.
                intent.putExtra("obj", (EquipmentInspectioOneObj) getIntent().getSerializableExtra("obj"));
                startActivity(intent);
                // Finishing after startActivity removes this detail screen from the back stack, so
                // going back from the assignment screen skips it.
                finish();
                break;
        }
    }
}
