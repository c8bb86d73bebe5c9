/*
 * Bottom dialog that requests a list of rows from the server as soon as it is created and lets the
 * user pick one of them. repairRequestReply fills rv_repair through RepairRequestReplyAdapter and
 * stores the tapped row's name on each tap. Tapping tv_sure hands that name to the
 * TVLoadingListener and dismisses, or shows a toast while nothing has been picked. The name field
 * is the only state shared between the network callback and the click handler.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.RepairRequestReplyAdapter;
import com.valvavan.zhms.shyz.bean.RepairRequestReplyObj;
import com.valvavan.zhms.shyz.bean.TaskServiceObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

public class RepairRequestReplyDialog extends Dialog implements View.OnClickListener {
    private RecyclerView rv_repair, rv_order_service;
    private ImageView iv_cancer;
    private Context context;
    private TextView tv_sure;


    /**
     * Empty until a row is tapped; the confirm check treats an empty value as nothing chosen.
     */
    private String name = "";
    private String cood;
    private int detailsId;

    private List<TaskServiceObj> datas = new ArrayList<>();

    private TVLoadingListener tvLoadingListener;

    public RepairRequestReplyDialog(Context context) {
        super(context);
        this.context = context;
    }

    public RepairRequestReplyDialog(Context context, int themeResId,String cood,int detailsId) {
        super(context, themeResId);
        this.context = context;
        this.cood = cood;
        this.detailsId = detailsId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.repair_request_reply_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        // The request starts in onCreate, so the list fills in asynchronously after the dialog
        // first appears.
        repairRequestReply();
    }

    private void initEvent() {
        iv_cancer.setOnClickListener(this);
    }

    private void repairRequestReply() {
        HttpUtil.repairRequestReply( "repairRequestReply", new HttpCallBack() {
            @Override
            public void onSuccess(String obj) {
                Log.i("repairRequestReply",obj);
                Object code = JSONParser.getStringFromJsonString("code", obj);
                // Rows are bound only when the response's code field equals "200"; any other code
                // leaves the list empty with no message.
                if("200".equals(code)){
                    RepairRequestReplyObj repairRequestReplyObj = JSONParser.JSON2Object(obj, RepairRequestReplyObj.class);
                    List<RepairRequestReplyObj.RowsBean> rows = repairRequestReplyObj.getRows();
                    // The adapter receives the row count at construction, before setNewData
                    // supplies the rows themselves.
                    RepairRequestReplyAdapter repairRequestReplyAdapter = new RepairRequestReplyAdapter(R.layout.repair_request_replay_dialog_item, context,rows.size());
                    rv_repair.setLayoutManager(new LinearLayoutManager(context));
                    rv_repair.setAdapter(repairRequestReplyAdapter);
                    repairRequestReplyAdapter.setNewData(rows);

                    repairRequestReplyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            List<RepairRequestReplyObj.RowsBean> datas = adapter.getData();
                            // singlesel updates the adapter's single selection and
                            // getSingItemPosition reads it back; at -1 no row is selected and name
                            // keeps its previous value.
                            repairRequestReplyAdapter.singlesel(position);
                            int singItemPosition = repairRequestReplyAdapter.getSingItemPosition();
                            if (singItemPosition != -1) {
                                name = datas.get(singItemPosition).getName();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(String obj) {
                Toast.makeText(context, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void show() {
        // Attributes are applied after super.show() so the window exists; full width, wrapped
        // height, pinned to the bottom.
        super.show();
        WindowManager.LayoutParams manager = getWindow().getAttributes();
        manager.width = WindowManager.LayoutParams.MATCH_PARENT;
        manager.height = WindowManager.LayoutParams.WRAP_CONTENT;

        manager.gravity = Gravity.BOTTOM;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(manager);
    }

    private void initView() {
        rv_repair = (RecyclerView) findViewById(R.id.rv_repair);
        tv_sure = (TextView) findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure: //回复
                // An empty name means no row has been chosen, so the dialog stays open with a
                // toast.
                if (name.equals("")) {
                    Toast.makeText(context, "请选择回复内容", Toast.LENGTH_SHORT).show();
                } else {
                    // Without a listener the dialog still closes after a valid pick, and the
                    // choice is not passed on.
                    if (tvLoadingListener != null) {
                        tvLoadingListener.onContent(name);
                    }
                    dismiss();
                }
                break;
        }
    }

    public void setPhone_number(String phone_number) {
    }


    public void setTVLoadingListener(TVLoadingListener tvLoadingListener) {
        this.tvLoadingListener = tvLoadingListener;
    }

    public interface TVLoadingListener {
        void onContent(String text);

    }
}
