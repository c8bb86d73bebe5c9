/*
 * Shows one announcement or event, identified by the Intent extra communityAnnouncementId (-1 when
 * absent), and lets the user pin it, publish it or withdraw it. init starts TaskPreviewHttp, which
 * loads the record, renders its HTML in the WebView, and sets the pin checkbox and the publish and
 * withdraw buttons from the server status. It then calls initUI to choose the title and wire the
 * buttons. The status field is shared: onClick writes the requested status before changeStatus
 * sends it, and a "200" reply updates both buttons from that value. Pin changes go through the
 * checkbox listener, which rolls the box back with revertTop when the request does not succeed.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.MingdanActivity;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.TaskPreviewObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.WebViewClientUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.TipeDailog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 公告、活动详情页面
 */
@ContentView(R.layout.activity_task_preview)
public class TaskPreviewActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = TaskPreviewActivity.class.getSimpleName();
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.wv_task)
    private WebView wv_task;
    @ViewInject(R.id.checkbox_on_off)
    CheckBox checkbox_on_off;
    @ViewInject(R.id.fabu)
    ImageView fabu;
    @ViewInject(R.id.chehui)
    ImageView chehui;
    @ViewInject(R.id.tv_head_notice)
    TextView tv_head_notice;
    @ViewInject(R.id.tv_show_time)
    TextView tv_show_time;
    @ViewInject(R.id.tool_title)
    TextView tool_title;
    @ViewInject(R.id.tool_title_next)
    TextView tool_title_next;

    /**
     * Holds the server status after loading and the requested status after a button tap. "发布中"
     * marks the published state, and both buttons' selection comes from comparing against it.
     */
    private String status;

    @Override
    protected void init() {
        tool_back.setOnClickListener(this);
        tool_title.setText("公告详情");
        TaskPreviewHttp();
    }

    /**
     * Type 1 keeps the notice title. Type 2 switches to the event title and enables the sign-up
     * list link, and this is the only place tool_title_next gets a listener. Other types keep the
     * title set in init.
     */
    private void initUI(int type) {
        if (type == 1) {
            tool_title.setText("公告详情");
        } else if (type == 2) {
            tool_title.setText("活动详情");
            tool_title_next.setText("报名名单");
            tool_title_next.setOnClickListener(this);
        }
        fabu.setOnClickListener(this);
        chehui.setOnClickListener(this);
        wv_task.getSettings().setJavaScriptEnabled(true);
        wv_task.setWebViewClient(new WebViewClientUtils());
    }

    //修改公告状态
    private void changeStatus() {
        // Skips a request that would change nothing: publishing while the publish button is
        // already selected, or withdrawing while the withdraw button is already selected.
        if (fabu.isSelected() && "发布中".equals(status)) {
            return;
        }
        if (chehui.isSelected() && !"发布中".equals(status)) {
            return;
        }
        // A status change sends 0 as the pin argument together with the status text, whereas the
        // pin toggle sends 2 or 1 with an empty status.
        HttpUtil.getGongGaoChange(getIntent().getIntExtra("communityAnnouncementId", -1), 0, status, new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                LogUtil.printJson(TAG, "修改公告", data);
                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                    // The buttons are updated only on a 200 reply, so any other reply or a failure
                    // leaves them showing the previous state.
                    fabu.setSelected("发布中".equals(status));
                    chehui.setSelected(!"发布中".equals(status));
                    showToast(fabu.isSelected() ? "发布成功" : "撤回成功");
                }
            }

            @Override
            public void onFailure(String data) {

            }
        });
    }

    /**
     * The listener is detached before the box is reset so that setChecked does not fire
     * onCheckedChanged and send another request. It is then reattached so later taps still work.
     */
    private void revertTop(CompoundButton.OnCheckedChangeListener listener, boolean isChecked) {
        checkbox_on_off.setOnCheckedChangeListener(null);
        checkbox_on_off.setChecked(!isChecked);
        checkbox_on_off.setOnCheckedChangeListener(listener);
        showToast("操作失败");
    }

    //查询公告详情
    private void TaskPreviewHttp() {
        // The loading dialog is closed in both callbacks.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.getGongGaoDetail(getIntent().getIntExtra("communityAnnouncementId", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String data) {
                LoadingDialogUtils.closeLoadingDialog();
                LogUtil.printJson(TAG, "公告详情", data);
                TaskPreviewObj taskPreviewObj = JSONParser.JSON2Object(data, TaskPreviewObj.class);
                // The content is loaded as UTF-8 text/html.
                wv_task.loadDataWithBaseURL(null, taskPreviewObj.getObject().getContent(), "text/html", "utf-8", null);
                // A top value of 2 means checked. This runs before the listener is attached below,
                // so setting the initial state sends no request.
                checkbox_on_off.setChecked(taskPreviewObj.getObject().getTop() == 2);
                status = taskPreviewObj.getObject().getStatus();
                fabu.setSelected("发布中".equals(status));
                chehui.setSelected(!"发布中".equals(status));
                tv_head_notice.setText(taskPreviewObj.getObject().getTitle());
                tv_show_time.setText("发布时间：  " + taskPreviewObj.getObject().getCreateDate());
                initUI(taskPreviewObj.getObject().getType());
                //置顶、取消置顶
                checkbox_on_off.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The listener keeps a reference to itself so revertTop can reattach it
                        // after silencing the box.
                        final CompoundButton.OnCheckedChangeListener listener = this;
                        // Checking sends 2 and unchecking sends 1. Any reply other than 200, or a
                        // failure, puts the box back to its previous state and shows a failure
                        // message.
                        HttpUtil.getGongGaoChange(getIntent().getIntExtra("communityAnnouncementId", -1), isChecked ? 2 : 1, "", new HttpCallBack() {
                            @Override
                            public void onSuccess(String data) {
                                if ("200".equals(JSONParser.getStringFromJsonString("code", data))) {
                                    showToast(isChecked ? "置顶成功" : "取消置顶");

                                } else {
                                    revertTop(listener, isChecked);
                                }
                            }

                            @Override
                            public void onFailure(String data) {
                                revertTop(listener, isChecked);
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(String data) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //发布公告
            case R.id.fabu:
                // The requested status is stored before changeStatus runs, because changeStatus
                // reads it for both its guard and the request.
                status = "发布中";
                changeStatus();
                break;
            //撤回公告
            case R.id.chehui:
                TipeDailog tipeDailog = new TipeDailog(this, R.style.Dialog_Msg_two, new TipeDailog.OnTipeCloseListener() {
                    @Override
                    public void onClick(TipeDailog dailog, boolean confirm) {
                        if (confirm) {
                            status = "撤回";
                            changeStatus();
                        }
                    }
                });
                tipeDailog.setTitle("撤回公告");
                tipeDailog.setContent("撤回后，用户APP将不在展示该条信息");
                // The confirmation dialog is built on every tap but shown only when the item is
                // not already withdrawn.
                if (!chehui.isSelected()) {
                    tipeDailog.show();
                }
                break;
            case R.id.tool_back:
                ActivityTaskManeger.getInstance().closeActivity();
                break;
            case R.id.tool_title_next:
                Intent intent = new Intent(this, MingdanActivity.class);
                // The list screen gets the same announcement ID under the key id.
                intent.putExtra("id", getIntent().getIntExtra("communityAnnouncementId", -1));
                startActivity(intent);
                break;
        }
    }
}
