/*
 * A confirmation dialog that shows a phone number and, on confirm, sends the stored patrol plan id
 * and status value to HttpUtil.modifyStatus. onCreate sets the layout, finds the views, then
 * attaches the handlers; initView has to come first because initEvent uses its views. Confirm
 * sends the request only when ConstantParser returns a stored user object, and dismisses the
 * dialog either way. When the reply's "code" is "200", its "msg" is toasted and any registered
 * TVLoadingListener is notified.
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

public class StopUserDialog extends Dialog {
    private Context context;
    private TextView phone_number;
    private TextView tv_property_cancel;
    private TextView tv_property_confirm;

    private String phoneNumber;
    /**
     * The dialog never reads this value. It is forwarded unchanged as the status argument of the
     * request.
     */
    private int status;
    private int patrolPlanId;

    private UserLocalObj userLocalObj;

    /**
     * Only the context is set here, so status and patrolPlanId stay 0 and phoneNumber stays null
     * unless setPhone_number is called.
     */
    public StopUserDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Only this constructor sets the request fields; phoneNumber becomes the text shown in
     * phone_number.
     */
    public StopUserDialog(Context context,int themeResId,String phoneNumber,int status,int patrolPlanId) {
        super(context,themeResId);
        this.context = context;
        this.phoneNumber = phoneNumber;
        this.status = status;
        this.patrolPlanId = patrolPlanId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.stop_user_dialog);
        // Touching outside closes the dialog without sending the request.
        this.setCanceledOnTouchOutside(true);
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
                // The user object is read again at click time. When it is null, no request is made
                // and the dialog just closes.
                userLocalObj = ConstantParser.getUserLocalObj();
                if(userLocalObj != null){
                    modifyStatus();
                }
                // The dismiss call does not depend on the reply, which is reported later through a
                // toast on the stored context and through the listener.
                dismiss();
            }
        });
    }

    private void modifyStatus() {
        HttpUtil.modifyStatus(patrolPlanId, status, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("modifyStatus",result);
                String code = JSONParser.getStringFromJsonString("code", result);
                // Comparing from the literal tolerates a null code. Any other code leaves both the
                // toast and the listener untouched.
                if ("200".equals(code)) {
                    String message = JSONParser.getStringFromJsonString("msg", result);
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    // The listener is optional. On success it receives a fixed string and the
                    // number 1, so only the call itself tells the caller that the change
                    // succeeded.
                    if (tvLoadingListener != null) {
                        tvLoadingListener.onItemClick("hahaha",1);
                    }
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    public void show() {
        super.show();
        // These attributes are applied after super.show(): full width, content height, centred,
        // with the dialog animation style.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        // With the decor padding zeroed, the MATCH_PARENT width reaches the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);

    }

    private void initView() {
        phone_number = findViewById(R.id.phone_number);
        tv_property_cancel = findViewById(R.id.tv_property_cancel);
        tv_property_confirm = findViewById(R.id.tv_property_confirm);

        phone_number.setText(phoneNumber);
    }

    /**
     * This can be called before or after onCreate. The value is kept for initView, and the text
     * view is updated only once it exists.
     */
    public void setPhone_number(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        if(phone_number != null){
            phone_number.setText(phoneNumber);
        }
    }

    private TVLoadingListener tvLoadingListener;
    /**
     * The listener may be set at any time before the reply arrives; the success callback reads it
     * only then.
     */
    public void setTVLoadingListener(TVLoadingListener listener){
        this.tvLoadingListener = listener;
    }

    public interface TVLoadingListener{
        void onItemClick(String result,int jb);
    }

}
