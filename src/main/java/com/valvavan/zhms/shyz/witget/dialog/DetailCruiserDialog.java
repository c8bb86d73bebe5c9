/*
 * Shows a centered confirmation dialog that displays a phone number. On confirm it reads the local
 * user. If one exists, it sends modifyStatus with the plan id and status given to the constructor.
 * The dialog then closes at once, without waiting for the reply. A "200" reply shows the server's
 * msg and calls the listener's onItemClick with a fixed string and type 1.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

public class DetailCruiserDialog extends Dialog {

    private Context context;
    private UserLocalObj userLocalObj;
    private int status;
    private int patrolPlanId;
    private String phoneNumber;
    private TextView phone_number,tv_property_cancel,tv_property_confirm;
    private TVLoadingListener tvLoadingListener;


    public DetailCruiserDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * The status and patrolPlanId passed here are sent unchanged by modifyStatus, and phoneNumber
     * fills the text view in initView.
     */
    public DetailCruiserDialog(Context context, int themeResId ,String phoneNumber,int status,int patrolPlanId) {
        super(context, themeResId);
        this.context=context;
        this.phoneNumber=phoneNumber;
        this.status=status;
        this.patrolPlanId=patrolPlanId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail_cruiser_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        initEvent();
    }

    private void initEvent() {
      tv_property_cancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              dismiss();
          }
      });
        tv_property_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is read again on every confirm tap. When it is null no request is sent,
                // but the dialog still closes.
                userLocalObj = ConstantParser.getUserLocalObj();
                if(userLocalObj!=null){
                    modifyStatus();
                }
                // The dialog closes before the response arrives, so the success toast and the
                // listener call happen after it is gone, using the stored context.
                dismiss();
            }
        });
    }

    private void modifyStatus() {
        HttpUtil.modifyStatus(patrolPlanId, status, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("modifyStatus",result);
                // Only a "200" code triggers the toast and the listener, and any other code has no
                // visible effect.
                if ("200".equals(JSONParser.getStringFromJsonString("code",result))){
                    Toast.makeText(context,JSONParser.getStringFromJsonString("msg",result),Toast.LENGTH_SHORT).show();
                    // The listener receives the fixed arguments "hahaha" and 1, and nothing from
                    // the response.
                    if (tvLoadingListener!=null){
                        tvLoadingListener.onItemClick("hahaha",1);
                    }
                }
            }

            @Override
            public void onFailure(String result) {

            }
        });
    }

    /**
     * Like the other dialogs, the size and animation are set after super.show(), here with center
     * gravity and no padding.
     */
    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(layoutParams);
    }

    private void initView() {
        phone_number=findViewById(R.id.phone_number);
        tv_property_cancel=findViewById(R.id.tv_property_cancel);
        tv_property_confirm=findViewById(R.id.tv_property_confirm);
        // This shows whatever number the constructor or an earlier setPhone_number call stored.
        phone_number.setText(phoneNumber);
    }

    /**
     * Before onCreate the text view is still null, so the value is only stored and initView
     * displays it later. After onCreate the view is updated at once.
     */
    public void setPhone_number(String phoneNumberss) {
       this.phoneNumber=phoneNumberss;
       if(phone_number!=null){
           phone_number.setText(phoneNumber);
       }
    }

    public interface  TVLoadingListener{
        void onItemClick(String content,int type);

    }

    public void setTVLoadingListener(TVLoadingListener tvLoadingListener){
        this.tvLoadingListener=tvLoadingListener;
    }
}
