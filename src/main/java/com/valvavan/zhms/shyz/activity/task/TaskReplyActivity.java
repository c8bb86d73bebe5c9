/*
 * Lets the user write a reply to a task or reject it, using the "Title" extra to pick the mode:
 * the text "回复" selects reply, and any other value, null included, selects reject. init() reads
 * the task extras and labels the screen for that mode. The reply button opens a list of preset
 * texts that fill the input, and the submit button checks the input and sends it through huiFu()
 * or boHui(). Both requests show a loading dialog until their callback runs. On a "200" code the
 * app goes to MainActivity and closes the tracked screens.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.RepairTypeObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.SingelSelectDialog;
import com.yanzhenjie.sofia.Sofia;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_task_reply)
public class TaskReplyActivity extends BaseActivity implements View.OnClickListener {


    private static final String TAG = TaskReplyActivity.class.getSimpleName();
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    TextView tool_title;
    @ViewInject(R.id.tool_title_next)
    TextView tool_title_next;
    @ViewInject(R.id.reply_btn)
    TextView reply_btn;

    @ViewInject(R.id.reply_content)
    EditText reply_content;


    /**
     * Stays 0 if the "TASK_ID" extra is missing; both requests send it.
     */
    private int taskID = 0;
    /**
     * Only the reject request sends this; init() replaces the default "" with the "TASK_COOD"
     * extra, which can be null.
     */
    private String taskCood = "";
    /**
     * Compared with "回复" wherever the mode matters, so this one value decides the titles, hints,
     * preset list and which request is sent.
     */
    private String title;//  驳回  回复

    private RepairTypeObj.RowsBean selectUrgentType;


    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case  R.id.tool_back:
                ActivityTaskManeger.getInstance().closeActivity();
                break;
            case R.id.reply_btn:
                String[] titlenames = {"问题已提交，感谢您的支持", "感谢您给出的建议，我们一定会注意！", "感谢您的支持，问题已经处理好了！", "其他（自定义回复内容）"};
                String[] reject = {"问题并没有解决，请任务者注意！", "善后工作不到位，造成问题重现！", "其他（自定义回复内容）"};
                // The dialog is built with the current input text, and its title reuses the button
                // label that init() set for the mode.
                SingelSelectDialog<String> stringSingelSelectDialog =   new SingelSelectDialog<String>(this, R.style.Dialog_Msg_two, reply_content.getText().toString());
                stringSingelSelectDialog.setTitle(reply_btn.getText().toString());
                // Reply mode gets four presets and reject mode three; both lists end with the
                // custom option.
                stringSingelSelectDialog.setContentList("回复".equals(title)?titlenames:reject);
                stringSingelSelectDialog.setDialogClickListener(new SingelSelectDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(boolean state, String selectName) {
                        // Picking the custom option empties the field so the user can type; any
                        // other pick replaces the field's text, which stays editable afterwards.
                        reply_content.setText("其他（自定义回复内容）".equals(selectName)?"":selectName);
                    }
                });
                stringSingelSelectDialog.show();

                break;
            case  R.id.tool_title_next:
                // Clicks are blocked only while the input is checked and the request is started;
                // the flag is restored right after the call returns, before the server answers.
                tool_title_next.setClickable(false);
                // Only an empty string fails here; text made only of spaces passes.
                if(TextUtils.isEmpty(reply_content.getText().toString())){
                    showToast("回复".equals(title) ? "请输入回复内容":"请输驳回内容");
                    tool_title_next.setClickable(true);
                    return;
                }
                if("回复".equals(title)){
                    huiFu();
                    tool_title_next.setClickable(true);
                }else {
                    boHui();
                    tool_title_next.setClickable(true);
                }

                break;

        }
    }

//    驳回
    private void boHui() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Takes its arguments in a different order from taskHuifu(), adds taskCood, and passes 3
        // where the reply passes 7.
        HttpUtil.taskBohui(taskCood,
                ConstantParser.getUserLocalObj().getUserId(),
                taskID,
                3,
                reply_content.getText().toString(),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        LoadingDialogUtils.closeLoadingDialog();
                        LogUtil.printJson(TAG,"驳回", data);
                        // Any other code, or a failure, only closes the dialog, so the user stays
                        // on this screen with the text kept and can submit again.
                        if("200".equals(JSONParser.getStringFromJsonString("code",data))){
                            showToast("已驳回");
                            startAty(MainActivity.class);
                            ActivityTaskManeger.getInstance().closeAllActivity();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });
    }

    /**
     * Sends the reply. It uses the same success rule as boHui(): only "code" equal to "200" leaves
     * the screen.
     */
    private void huiFu() {

        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // Unlike boHui(), no task code is sent here, and 7 is passed as is.
        HttpUtil.taskHuifu(
                taskID,
                7,
                reply_content.getText().toString(),
                ConstantParser.getUserLocalObj().getUserId(),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String data) {

                        LoadingDialogUtils.closeLoadingDialog();
                        LogUtil.printJson(TAG,"回复", data);
                        if("200".equals(JSONParser.getStringFromJsonString("code",data))){
                            showToast("已回复");
                            startAty(MainActivity.class);
                            ActivityTaskManeger.getInstance().closeAllActivity();
                        }
                    }

                    @Override
                    public void onFailure(String error) {
                        LoadingDialogUtils.closeLoadingDialog();
                    }
                });


    }


    @Override
    protected void init() {

        Sofia.with(mActivity).statusBarDarkFont();

        tool_back.setOnClickListener(this);
        tool_title_next.setOnClickListener(this);
        tool_title_next.setText("提交");
        reply_btn.setOnClickListener(this);


        // Missing extras give 0 for the id and null for the two strings.
        taskID =    getIntent().getIntExtra("TASK_ID", 0);
        taskCood =    getIntent().getStringExtra("TASK_COOD");
        title =    getIntent().getStringExtra("Title");

        tool_title.setText(title);
        reply_btn.setText("回复".equals(title)?"请选择回复内容":"请选择驳回内容");
        reply_content.setHint("回复".equals(title)? "请输入回复内容":"请输驳回内容");
    }
}
