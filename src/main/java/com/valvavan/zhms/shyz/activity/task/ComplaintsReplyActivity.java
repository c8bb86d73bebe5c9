/*
 * Lets the user write a reply to a complaint and send it to the server. The reply can be typed, or
 * filled in from one of four preset texts picked in CommonReplyDialog. Submit first checks that
 * the text is not blank, then loads the stored user and calls HttpUtil.workReportComplaintModify
 * with the task id taken from the launching intent. A "200" code closes this screen and
 * MatterComplaintsDetailsActivity; any other code shows the server's msg text.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.view.CommonPopupWindow;
import com.valvavan.zhms.shyz.witget.dialog.CommonReplyDialog;
import com.yanzhenjie.sofia.Sofia;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_complaints_reply)
public class ComplaintsReplyActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_notsignin_yichang)
    private FrameLayout fl_back_notsignin_yichang;
    /**
     * Read again from ConstantParser on every submit. workReportComplaintModify needs it to be
     * non-null because it parses the user id from it.
     */
    private UserLocalObj userLocalObj;
    @ViewInject(R.id.et_remark)
    private EditText et_remark;
    @ViewInject(R.id.tv_submit)
    private TextView tv_submit;
    @ViewInject(R.id.rl_fast_reply)
    private RelativeLayout rl_fast_reply;
    @ViewInject(R.id.tv_content)
    private TextView tv_content;

    private CommonPopupWindow window;
    private CommonPopupWindow.LayoutGravity layoutGravity;
    @Override
    protected void init() {
        Sofia.with(mActivity).statusBarDarkFont();
        initData();
    }

    private void initData() {
        fl_back_notsignin_yichang.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
        rl_fast_reply.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_notsignin_yichang:
                finish();
                break;
            case R.id.tv_submit:
                // The text is trimmed before the check, so a reply of only spaces, such as "   ",
                // shows the prompt and nothing is sent.
                if (et_remark.getText().toString().trim().equals("")){
                    showToast("请输入回复内容");
                    return;
                }
                userLocalObj = ConstantParser.getUserLocalObj();
                // If no user is stored, the tap does nothing and no request is made.
                if (userLocalObj!=null){
                    workReportComplaintModify( );
                }
                break;
            case R.id.rl_fast_reply:
                // Each tap builds a new dialog. The listener is attached right after show, before
                // the user can pick an option.
                CommonReplyDialog dialog = new CommonReplyDialog(mActivity, R.style.Dialog_Msg_two, "13800000000");
                dialog.show();
                // Each choice replaces whatever the user has typed so far. The field stays
                // editable, so the preset text can still be changed before submit.
                dialog.setTVLoadingListener(new CommonReplyDialog.TVLoadingListener() {
                    @Override
                    public void onOneClicked() {
                        et_remark.setText("问题已提交，感谢您的支持！");
                    }

                    @Override
                    public void onTwoClicked() {
                        et_remark.setText("感谢您给出的建议，我们一定注意！");
                    }

                    @Override
                    public void onThreeClicked() {
                        et_remark.setText("感谢您的支持，已经修理好了！");
                    }

                    @Override
                    public void onForClicked() {
                        et_remark.setText("其他(自行编辑回复内容)");
                    }
                });
                break;

        }
    }

    private void workReportComplaintModify() {
        // Sends the TASK_ID extra, or -1 if the intent has none, and the same trimmed text that
        // passed the blank check. The user id is stored as a string and is parsed to an int here.
        HttpUtil.workReportComplaintModify(getIntent().getIntExtra("TASK_ID",-1),et_remark.getText().toString().trim(),3, Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
            @Override
            public void onSuccess(String content) {
                Log.i("getTaskDetails", content);
                // The code is read as a string and compared to "200" with the literal first. A
                // reply without a code therefore goes to the else branch and shows its msg.
                String code = JSONParser.getStringFromJsonString("code", content);
                if ("200".equals(code)) {
                    showToast("操作成功");
                    finish();
                    // Also closes the complaint detail screen through the activity manager, so
                    // that screen goes away together with this one.
                    ActivityTaskManeger.getInstance().closeActivity(MatterComplaintsDetailsActivity.class);
                }else {
                    showToast( JSONParser.getStringFromJsonString("msg",content));
                }
            }

            // A network failure shows a message and leaves the screen as it is.
            @Override
            public void onFailure(String errorMsg) {
                showToast("网络异常，回复未发送，请稍后重试");
            }
        });
    }

}
