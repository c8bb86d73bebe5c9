/*
 * Lets a user pick staff members for a patrol order and sends their ids to the server.
 * loadDepartmentStaff fetches the staff of the user's property, filtered by the search text in
 * name. Each successful reply builds a new XunLuoPaidanAdapter, and its checked positions drive
 * the selected count and the limit set by the executorCount extra. Executors passed in the "lists"
 * extra with status 1 cannot be toggled. The confirm button joins the ids of the checked rows into
 * one string for dispatch, which closes the screen when the server returns code 200.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.XunLuoPaidanAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.XunLuoPaidanObj;
import com.valvavan.zhms.shyz.bean.XunluoPaidanDetailObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_xunluo_paidan)
public class XunluoPaidanActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_xunluo_paidan)
    private FrameLayout fl_back_xunluo_paidan;
    @ViewInject(R.id.tv_head)
    private TextView tv_head;
    @ViewInject(R.id.rv_xunluodian_order)
    private RecyclerView rv_xunluodian_order;
    @ViewInject(R.id.tv_sure)
    private TextView tv_sure;
    /**
     * Supplies the property id for every staff request.
     */
    private UserLocalObj userLocalObj;
    private XunLuoPaidanAdapter xunLuoPaidanAdapter;
    /**
     * Rows of the latest accepted staff reply; the positions the adapter reports index into this
     * list, so it must stay the same list that was given to setNewData.
     */
    private List<XunLuoPaidanObj.RowsBean> rows;
    /**
     * Rebuilt on each confirm with the selected rows; it is separate from the local lists of
     * already assigned executors read in the staff reply.
     */
    private List<XunLuoPaidanObj.RowsBean> lists;
    @ViewInject(R.id.tv_search)
    private EditText tv_search;
    @ViewInject(R.id.tv_door_time_detail)
    private TextView tv_door_time_detail;
    /**
     * Search filter sent with each staff request; empty until the first edit.
     */
    private String   name = "";
    /**
     * Holds adapter positions (indices into rows), replaced by the adapter's list after every
     * load and toggle rather than edited here.
     */
    private List allCheckPosition = new ArrayList();
    /**
     * Incremented for each staff request; a reply is used only while the number it captured still
     * matches, so a slower reply to an older search cannot overwrite a newer one.
     */
    private int searchSeq = 0;

    @Override
    protected void init() {
        initData();
        userLocalObj = ConstantParser.getUserLocalObj();
        // The staff request needs the property id, so the first load is made only when a local
        // user object exists.
        if (userLocalObj != null) {
            loadDepartmentStaff();
        }
        tv_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                name = s.toString();
                // Every edit, including each keystroke, sends a new request; only the reply to
                // the latest one builds a new adapter over the returned rows.
                loadDepartmentStaff();
            }
        });

    }


    private void loadDepartmentStaff() {
        final int seq = ++searchSeq;
        LoadingDialogUtils.createLoadingDialog(mActivity).show();

        // The property id must parse as an int, or this throws before any request is sent.
        HttpUtil.loadDepartmentStaff(Integer.parseInt(userLocalObj.getPropertyId()), 1, name, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // A stale reply returns without touching the dialog or the list.
                if (seq != searchSeq) {
                    return;
                }
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("loadDepartmentStaff", result);
                // Any other code leaves the previous list and adapter in place.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    XunLuoPaidanObj xunLuoPaidanObj = JSONParser.JSON2Object(result, XunLuoPaidanObj.class);
                    // Executors already assigned to this order, if the opening screen passed them;
                    // the click check below reads this local list, not the field of the same name.
                    List<XunluoPaidanDetailObj.ObjectBean.ExecutorBean> lists = (List<XunluoPaidanDetailObj.ObjectBean.ExecutorBean>) getIntent().getSerializableExtra("lists");
                    rows = xunLuoPaidanObj.getRows();
                    if (lists!=null){
                        // A missing executorCount extra reaches the adapter as -1.
                        xunLuoPaidanAdapter = new XunLuoPaidanAdapter(R.layout.activity_xunluo_paidan_item, mActivity, rows.size(), getIntent().getIntExtra("executorCount", -1), lists);
                    }else{
                        xunLuoPaidanAdapter = new XunLuoPaidanAdapter(R.layout.activity_xunluo_paidan_item, mActivity, rows.size(), getIntent().getIntExtra("executorCount", -1));
                    }
                    // The layout manager and adapter are replaced on every reply, so checks made
                    // before a search do not carry into the new list; the count label is read back
                    // from the new adapter.
                    rv_xunluodian_order.setLayoutManager(new LinearLayoutManager(mActivity));
                    rv_xunluodian_order.setAdapter(xunLuoPaidanAdapter);
                    xunLuoPaidanAdapter.setNewData(rows);
                    allCheckPosition = xunLuoPaidanAdapter.getAllCheckPosition();
                    tv_door_time_detail.setText("已选：" + allCheckPosition.size());
                    xunLuoPaidanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            List<XunLuoPaidanObj.RowsBean> data = adapter.getData();
                            // An executor who has already accepted the order cannot be toggled
                            if (lists!=null){
                                for (int i = 0; i < lists.size(); i++) {
                                    if (data.get(position).getUserId()==lists.get(i).getUserId()&&lists.get(i).getStatus()==1){
                                        showToast("此人已接单");
                                        return;
                                    }
                                }
                            }

                            // Once the checked count has reached executorCount, only a checked row
                            // may be toggled. Example: with a limit of 3 and 3 rows checked,
                            // tapping a checked row drops the count to 2, while tapping an
                            // unchecked row shows the limit toast. Without the extra the limit is
                            // -1, so this branch is always taken.
                            if (allCheckPosition.size() >= getIntent().getIntExtra("executorCount", -1)) {
                                if (xunLuoPaidanAdapter.getCurrentChecked(position)==true){
                                    xunLuoPaidanAdapter.AllLesel(position);
                                    allCheckPosition = xunLuoPaidanAdapter.getAllCheckPosition();
                                    tv_door_time_detail.setText("已选：" + allCheckPosition.size());
                                }else{
                                    showToast("最多选择：" + getIntent().getIntExtra("executorCount", -1)+"人");

                                }
                            } else {
                                // Below the limit any row is toggled, then the count label is
                                // refreshed from the adapter.
                                xunLuoPaidanAdapter.AllLesel(position);
                                allCheckPosition = xunLuoPaidanAdapter.getAllCheckPosition();
                                tv_door_time_detail.setText("已选：" + allCheckPosition.size());
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");

            }
        });
    }

    private void initData() {
        fl_back_xunluo_paidan.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_xunluo_paidan:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_sure:
                // Before any staff reply the adapter is null, so the empty list leads to the
                // select prompt instead of a dereference.
                List<Integer> allCheckPosition = xunLuoPaidanAdapter == null ? new ArrayList<Integer>() : xunLuoPaidanAdapter.getAllCheckPosition();
                if (allCheckPosition.size() > 0) {
                    lists = new ArrayList<>();
                    StringBuilder ids=new StringBuilder();
                    // Positions index into rows. For example, checked positions [0, 2] with user
                    // ids 5 and 9 give "5,9,", which is sent with the trailing comma.
                    for (int i = 0; i < allCheckPosition.size(); i++) {
                        int position = allCheckPosition.get(i);
                        String userName = rows.get(position).getUserName();
                            ids.append(rows.get(position).getUserId()+",");
                        XunLuoPaidanObj.RowsBean rowsBean = rows.get(position);
                        lists.add(rowsBean);
                    }
                    showToast(ids.toString());
                    dispatch(ids.toString());
                } else {
                    showToast("请选择要派单的人");
                }
                break;
        }
    }

    private void dispatch(String ids) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();

        // The order id comes from the "id" extra, or -1 if it is absent.
        HttpUtil.dispatch(getIntent().getIntExtra("id", -1), ids, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("dispatch", result);
                // On code 200 the server message is shown and the screen finishes; otherwise the
                // message is shown and the selection stays for another try.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                    finish();
                } else {
                    showToast(JSONParser.getStringFromJsonString("msg", result));
                }
            }

            @Override
            public void onFailure(String result) {
                // A network failure only closes the dialog; no message is shown.
                LoadingDialogUtils.closeLoadingDialog();

            }
        });
    }
}
