/*
 * Lets the user choose staff from their own department for one task and sends the chosen user ids
 * to the server with the task id and urgency. init reads the task id and urgency from the
 * launching intent and wires the adapter, whose click callbacks only refresh the count shown in
 * select_number. It then loads the whole department list; after that, every change of the search
 * text reloads the list through initEvent, filtered by that text. Pressing task_ok collects the
 * selected entries from every group and calls HttpUtil.taskChange, and the screen closes only when
 * the reply code is "200".
 */
package com.valvavan.zhms.shyz.activity.task;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.TaskAssignAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.AddressObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.EditTextUtil;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.yanzhenjie.sofia.Sofia;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_task_assign)
public class TaskAssignActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used when printing the address-list JSON.
     */
    private static final String TAG = TaskAssignActivity.class.getSimpleName();
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.tool_back)
    private LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    private TextView tool_title;
    @ViewInject(R.id.select_number)
    TextView select_number;
    @ViewInject(R.id.task_ok)
    TextView task_ok;
    @ViewInject(R.id.tv_search)
    EditText tv_search;
    @ViewInject(R.id.search_cancel)
    ImageView search_cancel;
    @ViewInject(R.id.task_rootview)
    LinearLayout task_rootview;

    private TaskAssignAdapter taskAssignAdapter;
    /**
     * Filled in init from the stored user and passed with every address-list request.
     */
    private String departmentId = "";
    /**
     * taskID and urgentType default to 0 when the intent lacks the extras, and are sent unchanged
     * with the assignment.
     */
    private int taskID = 0;
    private int urgentType = 0;
    /**
     * Counts the requests issued by initEvent; only the reply carrying the latest value is
     * applied, so a slow reply for an older search text cannot overwrite newer rows.
     */
    private int searchSeq = 0;
    @Override
    protected void init() {
        Sofia.with(mActivity).statusBarDarkFont();
        tool_back.setOnClickListener(this);
        tool_title.setText("分派工单");
        task_ok.setOnClickListener(this);
        search_cancel.setOnClickListener(this);
        departmentId = ConstantParser.getUserLocalObj().getDepartmentId();
        taskID =getIntent().getIntExtra("TASK_ID",0);
        urgentType =getIntent().getIntExtra("URGENT_TYPE",0);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        taskAssignAdapter = new TaskAssignAdapter(this);
        recyclerView.setAdapter(taskAssignAdapter);
        // Header and item clicks both just copy the adapter-reported selectCount to the label; the
        // selection itself lives in the adapter's row beans.
        taskAssignAdapter.setOnItemClickListener(new TaskAssignAdapter.OnItemClickListener() {
            @Override
            public void onHeaderItemClick(int position , List<AddressObj.RowsBean> data, int selectCount) {
                // Stored as text so that task_ok can parse it back with Integer.valueOf.
                select_number.setText(""+selectCount);
            }

            @Override
            public void onItemClick(int position ,List<AddressObj.RowsBean> data, int selectCount) {
                select_number.setText(""+selectCount);
            }
        });

        // An empty key loads the full department, the same request a cleared search makes.
        initEvent("");

        // Each edit issues a request at once, with no delay; searchSeq is what discards replies to
        // earlier keystrokes.
        tv_search.addTextChangedListener(textWatcher);

        EditTextUtil.hideSoftInput(this, task_rootview);

    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text hides the cancel button and reloads the full list; any other text shows
            // the button and searches with that text.
            if (TextUtils.isEmpty(s.toString())) {
                search_cancel.setVisibility(View.GONE);
                initEvent("");
            } else {
                initEvent(s.toString());
                search_cancel.setVisibility(View.VISIBLE);
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_back:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.task_ok:
                // The count shown in select_number is checked first, then the ids actually
                // selected, before the id string is trimmed below.
                if (Integer.valueOf(select_number.getText().toString()) > 0) {
                    // Ids are joined with a trailing comma, which substring then drops. For
                    // example, selected ids 3 and 7 give "3,7," and are sent as "3,7". With no ids
                    // (a search reloads the rows unselected) nothing is sent.
                    String selectUserIds = "";
                    // Walks every group and its DateBean list, reading selection from each bean's
                    // isSelect flag rather than from the counter.
                    List<AddressObj.RowsBean> addressObj = taskAssignAdapter.getDataList();
                    for (int i = 0; i < addressObj.size(); i++) {
                        List<AddressObj.RowsBean.DateBean> dateBeans = addressObj.get(i).getDate();
                        for (int j = 0 ; j < addressObj.get(i).getDate().size(); j++) {
                            AddressObj.RowsBean.DateBean dateBean = dateBeans.get(j);
                            if (dateBean.isSelect()) {
                                selectUserIds += dateBean.getId() + ",";
                            }
                        }
                    }
                    if (TextUtils.isEmpty(selectUserIds)) {
                        showToast("请选择员工");
                        break;
                    }
                    // A reply whose code is not "200" leaves the screen open with no message; only
                    // a transport failure shows the failure toast.
                    HttpUtil.taskChange(taskID , selectUserIds.substring(0 ,selectUserIds.length()-1),urgentType ,new HttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            String code = JSONParser.getStringFromJsonString("code", result);
                            if ("200".equals(code)) {
                                showToast("派单成功");
                                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                            }
                        }

                        @Override
                        public void onFailure(String errMsg) {
                            showToast("派单失败");
                        }
                    });
                } else {
                    showToast("请选择员工");
                }
                break;
            case R.id.search_cancel:
                // Clearing the text fires the watcher, which hides this button and reloads the
                // full list.
                tv_search.setText("");
                break;

        }
    }

    private void initEvent(String key) {
        // Pre-increment gives the first request 1; the callback compares its captured seq with the
        // current counter.
        final int seq = ++searchSeq;
        HttpUtil.getAddressList(departmentId,key, new HttpCallBack() {
            @Override
            public void onSuccess(String Json) {
                if (seq != searchSeq) {
                    return;
                }
                LogUtil.printJson(TAG, "分派工单", Json);
                // When rows is null, setData is skipped and the rows already shown stay on screen.
                AddressObj addressObj = JSONParser.JSON2Object(Json, AddressObj.class);
                // An empty result shows an empty list.
                if (addressObj.getRows() != null) {
                    taskAssignAdapter.setData(addressObj.getRows());
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // Failures are not checked against searchSeq, so a failed older request still
                // shows the toast.
                LogUtil.showError();
                showToast("加载失败，请重试");
            }
        });
    }
}
