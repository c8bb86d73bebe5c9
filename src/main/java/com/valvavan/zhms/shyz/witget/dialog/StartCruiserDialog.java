/*
 * A confirmation dialog that shows a phone number and, on confirm, asks the server through
 * HttpUtil.patrolPlanDelete to delete the patrol plan with the stored id. onCreate sets the
 * layout, finds the three text views in initView, then attaches the click handlers in initEvent.
 * Confirm sends the request only when ConstantParser returns a stored user object, and dismisses
 * the dialog either way. The reply's "code" field decides whether the server's "msg" text is
 * toasted; the failure callback logs the error and toasts a fixed message.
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

public class StartCruiserDialog extends Dialog {
    private Context context;
    private TextView phone_number;
    private TextView tv_property_cancel;
    private TextView tv_property_confirm;

    private String phoneNumber;
    /**
     * Sent as the delete target. Only the four-argument constructor sets it, so the one-argument
     * form leaves it at 0.
     */
    private int patrolPlanId;




    private UserLocalObj userLocalObj;

    public StartCruiserDialog(Context context) {
        super(context);
    }

    /**
     * The stored context is what both callbacks use to build their toasts.
     */
    public StartCruiserDialog(Context context,int ThemeId,String phoneNumber,int patrolPlanId) {
        super(context,ThemeId);
        this.context = context;
        this.phoneNumber = phoneNumber;
        this.patrolPlanId = patrolPlanId;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.start_cruiser_dialog);
        // Touching outside closes the dialog without sending any request.
        this.setCanceledOnTouchOutside(true);
        // initView must run first, because initEvent attaches listeners to the views it finds.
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
                // The user object is read again on each click rather than once at construction, so
                // the check reflects the current state.
                userLocalObj = ConstantParser.getUserLocalObj();
                if(userLocalObj != null){
                    patrolPlanDelete();
                }
                // The dialog closes whether or not the request was sent.
                dismiss();
            }
        });
    }

    private void patrolPlanDelete() {
        HttpUtil.patrolPlanDelete(patrolPlanId, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("modifyStatus",result);
                String code = JSONParser.getStringFromJsonString("code", result);
                // Comparing from the literal tolerates a null code. Any other code also reaches
                // onFailure, which shows the failure.
                if ("200".equals(code)) {
                    String message = JSONParser.getStringFromJsonString("msg", result);
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String error) {
                // String.valueOf keeps the log call from receiving a null message.
                Log.e("modifyStatus", String.valueOf(error));
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void show() {
        super.show();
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
     * This can be called before or after onCreate. The value is stored for initView, and the view
     * is updated only once it exists.
     */
    public void setPhone_number(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        if(phone_number != null){
            phone_number.setText(phoneNumber);
        }
    }

    private TVLoadingListener tvLoadingListener;
    public void setTVLoadingListener(TVLoadingListener listener){
        this.tvLoadingListener = listener;
    }

    public interface TVLoadingListener{
        void onItemClick(String result,int jb);
    }



}
