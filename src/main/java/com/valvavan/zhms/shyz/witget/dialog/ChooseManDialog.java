/*
 * Shows a full-screen dialog that lists people from the given rows and lets the user tick some of
 * them before confirming. On confirm, the user ids at the checked positions are joined with commas
 * and sent through HttpUtil.managerReminder, together with cood and id. A "200" response code
 * closes the dialog and TaskFinishOrderActivity. Any other code keeps the dialog open and shows
 * the server's msg. onCreate needs its order: the layout is inflated, then initView finds the
 * views, then initEvent attaches the adapter to the list it found.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.TaskFinishOrderActivity;
import com.valvavan.zhms.shyz.adapter.ChooseManAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.bean.ChooseManObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

public class ChooseManDialog extends Dialog implements View.OnClickListener {

    /**
     * Set only by the six-argument constructor, and used as the context for toasts and for the
     * list's layout manager.
     */
    private Context mActivity;
    /**
     * The same list feeds the adapter and the id lookup on confirm, so a checked position from the
     * adapter indexes straight into it.
     */
    private List<ChooseManObj.RowsBean> rows;
    private String cood;
    private int id;
    private TextView tv_cancel,tv_check_sure;
    private RecyclerView rv_choose_man;
    private RecyclerView rv_taochan;
    private OnDailogClickListener clickListener;
    private ImageView iv_cancer;
    private ChooseManAdapter chooseManAdapter;

    public ChooseManDialog(Context context) {
        super(context);
    }

    /**
     * The theme resource styles the dialog, while cood and id are passed unchanged to the reminder
     * request.
     */
    public ChooseManDialog(Context context, Activity activity, int themeResId, List<ChooseManObj.RowsBean> rows,String cood,int id) {
        super(context, themeResId);
        this.mActivity= activity;
        this.rows=rows;
        this.cood=cood;
        this.id=id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because every findViewById call searches
        // this layout.
        setContentView(R.layout.choose_man_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
        Window window = getWindow();
        window.setWindowAnimations(R.style.Animation_Bottom_Rising);
        // With zero decor padding and MATCH_PARENT in both directions, the window fills the
        // screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
        initEvent();
    }

    private void initEvent() {
        // Besides the item layout, the adapter is given the number of rows.
        chooseManAdapter = new ChooseManAdapter(R.layout.item_choose_man, rows.size());
        rv_choose_man.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_choose_man.setAdapter(chooseManAdapter);
        chooseManAdapter.setNewData(rows);
        chooseManAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only updates the adapter's selection state, and nothing is sent until the
                // confirm button is pressed.
                chooseManAdapter.AllLesel(position);
            }
        });
    }

    private void initView() {
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_check_sure = findViewById(R.id.tv_check_sure);
        rv_choose_man = findViewById(R.id.rv_choose_man);

        tv_cancel.setOnClickListener(this);
        tv_check_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_check_sure:
                // For example, checked positions [0, 2] whose rows have user ids 5 and 9 give
                // "5,9,", keeping the trailing comma.
                List<Integer> allCheckPosition = chooseManAdapter.getAllCheckPosition();
                StringBuilder stringBuilder=new StringBuilder();
                if(allCheckPosition.size()>0){
                    for (int i=0;i<allCheckPosition.size();i++){
                        stringBuilder.append(rows.get(allCheckPosition.get(i)).getUserId()+",");
                    }
                    managerReminder(stringBuilder.toString());
                }else {
                    // With nothing checked, a prompt toast is shown and no request is made.
                    Toast.makeText(mActivity,"请先选择员工",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void managerReminder(String userId) {
        HttpUtil.managerReminder(cood, id, userId, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("managerReminder",result);
                // The code field is compared as the string "200" rather than as a number.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))){
                    Toast.makeText(mActivity,"操作成功",Toast.LENGTH_SHORT).show();
                    dismiss();
                    // After success, the finish-order activity is closed as well, so the user does
                    // not return to it.
                    ActivityTaskManeger.getInstance().closeActivity(TaskFinishOrderActivity.class);
                }else {
                    // For any other code, the server's msg is shown and the dialog stays open so
                    // the user can try again.
                    Toast.makeText(mActivity,JSONParser.getStringFromJsonString("msg", result),Toast.LENGTH_SHORT).show();
                }
            }

            // On failure a message is shown and the dialog stays open.
            @Override
            public void onFailure(String result) {
                Toast.makeText(mActivity,"催办失败",Toast.LENGTH_SHORT).show();
            }
        });
    }


    public interface OnDailogClickListener {
        void onClick(boolean isCertain, String etString);
        void yaoyiyao(ImageView iv);
    }
}
