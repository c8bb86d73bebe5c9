/*
 * Bottom-aligned dialog listing the properties linked to the locally stored user. It lets one be
 * picked and reports its name and id. onCreate binds the list view and then calls userMessage.
 * That method requests the user's data by the stored phone and fills the list only when the code
 * is "200". A row tap passes the property's name and id to TVLoadingListener and dismisses the
 * dialog. Without a listener, taps do nothing.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.ProperplyListAdapter;
import com.valvavan.zhms.shyz.bean.MeanMessageObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

public class ProperplyListDialog extends Dialog {
    private Context context;
    private String  phoneNumber;
    private TextView phone_number;
    private RecyclerView rl_property_list;
    private TextView tv_property_cancel,tv_property_confirm;
    private TVLoadingListener tvLoadingListener;

    public ProperplyListDialog(Context context) {
        super(context);
    }

    /**
     * Stores the context used for the list's layout manager.
     */
    public ProperplyListDialog(Context context, int themeResId, String phoneNumber) {
        super(context, themeResId);
        this.context = context;
        this.phoneNumber = phoneNumber;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.property_list_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        initEvent();
        // Must run after initView, because the response callback writes to rl_property_list.
        userMessage();
    }

    private void userMessage() {
        // The request is keyed by the phone of the locally stored user, not by the phoneNumber
        // field.
        HttpUtil.personalInfro(ConstantParser.getUserLocalObj().getPhone(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                 Log.i("usermessage", result);
                 // Only code "200" fills the list. Other codes leave it empty; they reach
                 // onFailure too, which shows a message.
                 if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                     MeanMessageObj meMessage = JSONParser.JSON2Object(result, MeanMessageObj.class);
                     List<MeanMessageObj.ObjectBean.PropertysBean> propertysBeans = meMessage.getObject().getPropertys();
                     // A new adapter and layout manager are attached on each successful response.
                     ProperplyListAdapter properplyListAdapter = new ProperplyListAdapter(R.layout.properply_list_item);
                     rl_property_list.setLayoutManager(new LinearLayoutManager(context));
                     rl_property_list.setAdapter(properplyListAdapter);
                     properplyListAdapter.setNewData(propertysBeans);
                     properplyListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                         @Override
                         public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                              List<MeanMessageObj.ObjectBean.PropertysBean> propertysBeans =  adapter.getData();
                              // Without a listener the tap is ignored and the dialog stays open.
                              if(tvLoadingListener != null){
                                  // Reads the row from the adapter's current data at the tapped
                                  // position.
                                  tvLoadingListener.onItemClick(propertysBeans.get(position).getName(), propertysBeans.get(position).getId());
                                  dismiss();
                              }
                         }
                     });
                 }
            }

            @Override
            public void onFailure(String error) {
                // String.valueOf lets a null error be logged as "null".
                Log.e("usermessage", String.valueOf(error));
                // Uses the dialog's own getContext(), not the context field.
                Toast.makeText(getContext(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initEvent() {

    }

    /**
     * Unlike the other dialogs it sits at the bottom of the screen, with 50 px padding below the
     * decor view.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 50);
        window.setAttributes(params);
    }

    private void initView() {
        rl_property_list = findViewById(R.id.rl_property_list);
    }

    /**
     * Stores the number and updates phone_number only if that view is not null.
     */
    public void setPhone_number(String phoneNumber) {
         this.phoneNumber = phoneNumber;
         if (phone_number != null) {
             phone_number.setText(phoneNumber);
         }
    }

    public  void  setTVLoadingListener(TVLoadingListener TVLoadingListener){
        this.tvLoadingListener = TVLoadingListener;
    }

    /**
     * onItemClick receives the tapped property's name and id.
     */
    public  interface TVLoadingListener{
        void onItemClick(String name,int id);
    }

}
