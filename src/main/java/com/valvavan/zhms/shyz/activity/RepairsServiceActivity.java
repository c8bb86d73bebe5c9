/*
 * An Android screen that lists repair and service tasks in four status tabs, with pull-to-refresh,
 * load-more paging, a text search, a sort toggle and a filter dialog. All list state is kept in
 * fields: select_item, page, status, sort, lookAll and the created-date range. Tab clicks, the
 * dialog, search typing and refreshes each change some of these fields and then call listHttp,
 * which sends all of them to HttpUtil.getTaskList. Tapping a row or a button inside a row opens
 * another task screen, chosen by the task's cood and status. onResume re-reads the intent,
 * rebuilds the adapter and reloads the selected tab.
 */
package com.valvavan.zhms.shyz.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.PingfenActivity;
import com.valvavan.zhms.shyz.activity.task.TaskAssignActivity;
import com.valvavan.zhms.shyz.activity.task.TaskDetailsActivity;
import com.valvavan.zhms.shyz.activity.task.TaskNewActivity;
import com.valvavan.zhms.shyz.activity.task.TaskReplyActivity;
import com.valvavan.zhms.shyz.adapter.TaskAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.TaskCountObj;
import com.valvavan.zhms.shyz.bean.TaskObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.EditTextUtil;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.BaseSwipeRefreshLayout;
import com.valvavan.zhms.shyz.witget.dialog.PropertyPhoneDialog;
import com.valvavan.zhms.shyz.witget.dialog.ScreenDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * Description:  维修服务
 */
@ContentView(R.layout.activity_repairs_service)
public class RepairsServiceActivity extends BaseActivity implements View.OnClickListener {


    @ViewInject(R.id.tool_back)
    private LinearLayout tool_back;
    @ViewInject(R.id.iv_new_project)
    private ImageView iv_new_project;
    @ViewInject(R.id.ll_item01)
    private LinearLayout ll_item01;
    @ViewInject(R.id.ll_item02)
    private LinearLayout ll_item02;
    @ViewInject(R.id.ll_item03)
    private LinearLayout ll_item03;
    @ViewInject(R.id.ll_item04)
    private LinearLayout ll_item04;
    @ViewInject(R.id.iv_screen)
    private TextView iv_screen;
    /**
     * Selected tab, 1 to 4. It survives onResume, so returning from a detail screen reloads the
     * same tab.
     */
    private int select_item = 1;
    private TaskAdapter taskAdapter;
    /**
     * Task category from the "TASK_COOD" extra. Every list and count request sends it, and "BSTS"
     * changes the header in init.
     */
    private String taskCood = "";

    private UserLocalObj userLocalObj;
    @ViewInject(R.id.tool_title)
    TextView tool_title;
    @ViewInject(R.id.pull_down_layout)
    BaseSwipeRefreshLayout pull_down_layout;

    @ViewInject(R.id.task_recyclerview)
    RecyclerView task_recyclerview;
    /**
     * 1-based page sent to the server; limit is the page size, which also decides whether more
     * pages may follow.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Set once when the activity object is built. It is -1 when no local user exists, and
     * otherwise the parsed stored user id.
     */
    int userId = ConstantParser.getUserLocalObj() != null ? Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()) : -1;
    /**
     * "desc" by default and "" once the sort button is selected; it is sent as given.
     */
    private String sort = "desc";
    /**
     * Comma-separated status list for the request. Tab 4 sends the filter's status instead.
     */
    private String status = "1,2";
    private static final String TAG = RepairsServiceActivity.class.getSimpleName();

    @ViewInject(R.id.item01)
    TextView item01;
    @ViewInject(R.id.item02)
    TextView item02;
    @ViewInject(R.id.item03)
    TextView item03;
    @ViewInject(R.id.item04)
    TextView item04;
    @ViewInject(R.id.tv_search_layout)
    RelativeLayout tv_search_layout;
    @ViewInject(R.id.search_btn)
    TextView search_btn;
    @ViewInject(R.id.search_btn01)
    TextView search_btn01;
    @ViewInject(R.id.tv_search)
    EditText tv_search;
    @ViewInject(R.id.home_paixu)
    TextView home_paixu;
    /**
     * Search text sent with the list request. It starts as null, and update, which onResume runs
     * before any typing, sets it to "".
     */
    private String lookAll;
    /**
     * Date range from the filter dialog. Every update call overwrites both fields, so a range is
     * kept only until the next tab change.
     */
    private String createDateFrom;
    private String createDateTo;
    @ViewInject(R.id.ll_item01_tv)
    TextView ll_item01_tv;
    @ViewInject(R.id.ll_item02_tv)
    TextView ll_item02_tv;
    @ViewInject(R.id.ll_item03_tv)
    TextView ll_item03_tv;
    @ViewInject(R.id.search_cancel)
    ImageView search_cancel;

    @Override
    protected void init() {
        // For "BSTS" the filter button is hidden and disabled, so tab 4 cannot get a status from
        // the dialog and is relabelled "全部".
        taskCood = getIntent().getStringExtra("TASK_COOD");
        if ("BSTS".equals(taskCood)) {
            iv_screen.setVisibility(View.INVISIBLE);
            iv_screen.setEnabled(false);

            item04.setText("全部");
        }


        // Listeners are set here once, but onResume rebuilds the adapter, so the adapter created
        // in initData is replaced before the first resume finishes.
        initData();


        home_paixu.setOnClickListener(this);
        iv_screen.setOnClickListener(this);
        search_btn.setOnClickListener(this);
        search_btn01.setOnClickListener(this);

        search_cancel.setOnClickListener(this);

        // The watcher reloads on each changed non-empty text; see textWatcher.
        tv_search.addTextChangedListener(textWatcher);


    }

    /**
     * Wires the header and tab click targets and installs a first adapter with its item listeners.
     */
    private void initData() {
        userLocalObj = ConstantParser.getUserLocalObj();
        tool_back.setOnClickListener(this);
        iv_new_project.setOnClickListener(this);
        ll_item01.setOnClickListener(this);
        ll_item02.setOnClickListener(this);
        ll_item03.setOnClickListener(this);
        ll_item04.setOnClickListener(this);
        iv_screen.setOnClickListener(this);


        taskAdapter = new TaskAdapter();
        task_recyclerview.setAdapter(taskAdapter);
        task_recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
        // Row listeners belong to the adapter instance, so itemClick must run again whenever a new
        // adapter is set.
        itemClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again because the activity may have been given a new intent.
        taskCood = getIntent().getStringExtra("TASK_COOD");
        // Closing the search bar clears its text before update reloads the tab.
        changeSearchEditTextUI(false);
        update(select_item);
        initRefresh();
        initRv();
    }

    /**
     * Pull-to-refresh goes back to page 1 with the current tab, sort, search and dates unchanged.
     */
    private void initRefresh() {
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                //下拉刷新
                page = 1;
                listHttp();
            }
        });

    }

    /**
     * Installs a fresh adapter on each resume and hooks load-more. Each load-more bumps page
     * before listHttp, and listHttp rolls it back on failure.
     */
    private void initRv() {

        taskAdapter = new TaskAdapter();
        task_recyclerview.setAdapter(taskAdapter);
        task_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        taskAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //上拉加载
                page++;
                listHttp();
            }
        }, task_recyclerview);

        // Re-attach row listeners to the new adapter instance.
        itemClick();
    }

    /**
     * Tab clicks change only select_item and then go through update, which resets paging and
     * search.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_back:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);

                break;
            case R.id.iv_new_project:
                //新建报修
                Intent intent = new Intent(this, TaskNewActivity.class);
                intent.putExtra("mTitle", "新建报修");
                intent.putExtra("nextTitle", "");
                startActivity(intent);
                break;
            case R.id.ll_item01:
                // Tapping the tab already shown does nothing, so no reload is sent.
                if (select_item == 1) {
                    return;
                }
                select_item = 1;
                update(select_item);
                break;
            case R.id.ll_item02:
                if (select_item == 2) {
                    return;
                }
                select_item = 2;
                update(select_item);
                break;
            case R.id.ll_item03:
                if (select_item == 3) {
                    return;
                }
                select_item = 3;
                update(select_item);
                break;
            case R.id.ll_item04:
                if (select_item == 4) {
                    return;
                }
                select_item = 4;
                update(select_item);
                break;
            // Callback arguments: the first is unused, the second is the status list, and the last
            // two are the created-date bounds. Any choice moves the view to tab 4.
            case R.id.iv_screen:
                //弹出筛选框
                final ScreenDialog dialog = new ScreenDialog(mActivity, R.style.Dialog_Msg_two, "BXMK");
                dialog.show();
                //通过回调得到的状态进行筛选
                dialog.setTVLoadingListener(new ScreenDialog.TVLoadingListener() {
                    @Override
                    public void onItemClick(String s, String s1, String s2, String s3) {
                        // update also sets page to 1, so this line only repeats it.
                        page = 1;
                        select_item = 4;
                        update(select_item, s1, s2, s3);
                    }
                });
                break;
            case R.id.search_btn:
                changeSearchEditTextUI(true);
                break;
            // Closing search reloads the current tab through update. On tab 4 this also drops the
            // filter's status and dates, because update(int) passes empty strings.
            case R.id.search_btn01:
                changeSearchEditTextUI(false);
                restore(true);
                break;
            case R.id.home_paixu:
                // The button's selected state is the only record of the sort order; toggling it
                // flips sort between "" and "desc".
                home_paixu.setSelected(!home_paixu.isSelected());
                // Pressing this reloads from page 1 with the new order.
                sort = home_paixu.isSelected() ? "" : "desc";
                page = 1;
                listHttp();
                break;
            case R.id.search_cancel:
                tv_search.setText("");
                break;
            default:
                break;
        }

    }

    /**
     * Plain tab switch with no filter: status for tab 4 becomes "" and both dates become "".
     */
    private void update(int item) {
        update(item, "", "", "");
    }

    /**
     * The filter dialog passes its status and date range, which tab 4 then sends; every other
     * caller passes none.
     */
    private void update(int item, String screenStatus, String dateFrom, String dateTo) {
        if (item < 1 && item > 4) {
            item = 1;
        }
        // Every tab switch starts from page 1 with no search text and the given date range, then
        // closes the search bar.
        page = 1;
        lookAll = "";
        createDateFrom = dateFrom;
        createDateTo = dateTo;

        // Clearing the text here fires the watcher with an empty string. Since lookAll is already
        // "", the watcher sends no second request, and the listHttp call below is the only one.
        changeSearchEditTextUI(false);

        if (item == 1) {
            // For each tab, the chosen container gets bt_white_two and the others bt_white_fow.
            // The text and counter views get matching selected states.
            ll_item01.setBackgroundResource(R.drawable.bt_white_two);
            ll_item02.setBackgroundResource(R.drawable.bt_white_fow);
            ll_item03.setBackgroundResource(R.drawable.bt_white_fow);
            ll_item04.setBackgroundResource(R.drawable.bt_white_fow);
            item01.setSelected(true);
            item02.setSelected(false);
            item03.setSelected(false);
            item04.setSelected(false);
            iv_screen.setSelected(false);

            ll_item01_tv.setSelected(true);
            ll_item02_tv.setSelected(false);
            ll_item03_tv.setSelected(false);
            // Tab status values sent to the server are "1,2" for tab 1, "3" for tab 2, "4" for tab
            // 3 and, for tab 4, the filter's status ("" without one).
            status = "1,2";
            listHttp();
        } else if (item == 2) {
            ll_item01.setBackgroundResource(R.drawable.bt_white_fow);
            ll_item02.setBackgroundResource(R.drawable.bt_white_two);
            ll_item03.setBackgroundResource(R.drawable.bt_white_fow);
            ll_item04.setBackgroundResource(R.drawable.bt_white_fow);
            status = "3";
            item01.setSelected(false);
            item02.setSelected(true);
            item03.setSelected(false);
            item04.setSelected(false);
            iv_screen.setSelected(false);

            ll_item01_tv.setSelected(false);
            ll_item02_tv.setSelected(true);
            ll_item03_tv.setSelected(false);
            listHttp();
        } else if (item == 3) {
            ll_item01.setBackgroundResource(R.drawable.bt_white_fow);
            ll_item02.setBackgroundResource(R.drawable.bt_white_fow);
            ll_item03.setBackgroundResource(R.drawable.bt_white_two);
            ll_item04.setBackgroundResource(R.drawable.bt_white_fow);
            status = "4";
            item01.setSelected(false);
            item02.setSelected(false);
            item03.setSelected(true);
            item04.setSelected(false);
            iv_screen.setSelected(false);

            ll_item01_tv.setSelected(false);
            ll_item02_tv.setSelected(false);
            ll_item03_tv.setSelected(true);
            listHttp();
        } else if (item == 4) {
            ll_item01.setBackgroundResource(R.drawable.bt_white_fow);
            ll_item02.setBackgroundResource(R.drawable.bt_white_fow);
            ll_item03.setBackgroundResource(R.drawable.bt_white_fow);
            ll_item04.setBackgroundResource(R.drawable.bt_white_two);
            // screenStatus is "" when tab 4 is reached without the dialog, for example from the
            // "全部" tab on BSTS.
            status = screenStatus;
            item01.setSelected(false);
            item02.setSelected(false);
            item03.setSelected(false);
            item04.setSelected(true);
            // The filter button looks selected only while tab 4 is shown.
            iv_screen.setSelected(true);

            ll_item01_tv.setSelected(false);
            ll_item02_tv.setSelected(false);
            ll_item03_tv.setSelected(false);

            listHttp();
        }


    }

    /**
     * Sets the adapter's row-tap and in-row button handlers. Both read the record at the tapped
     * position from the adapter's current data.
     */
    private void itemClick() {
        taskAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TaskObj.ObjectBean.RecordsBean item = taskAdapter.getData().get(position);

                // Routing order: SBWX with status 2 opens the equipment screen titled "接单"; any
                // YYKF opens the appointment screen; BXMK with status 7 opens the rating screen;
                // everything else opens the task details.
                if ("SBWX".equals(item.getCood()) && item.getStatus() == Integer.valueOf("2")) {
                    Intent intent = new Intent(mActivity, EquipmentDetailActivity.class);
                    intent.putExtra("id", item.getId());
                    intent.putExtra("title", "接单");
                    intent.putExtra("TASK_ID", item.getId());
                    intent.putExtra("TASK_COOD", item.getCood());
                    intent.putExtra("TASK_STATUS", item.getStatus());
                    startActivity(intent);

                } else if ("YYKF".equals(item.getCood())) {
                    //预约列表到预约页面
                    startAty(AppointmentApartmentActivity.class);
                } else if ("BXMK".equals(item.getCood()) && item.getStatus() == Integer.valueOf("7")) {
                    // The rating screen gets the task id as repairServiceId, together with the
                    // record's user type.
                    Intent intent = new Intent(RepairsServiceActivity.this, PingfenActivity.class);
                    intent.putExtra("repairServiceId", item.getId());
                    intent.putExtra("userType", item.getUserType());
                    startActivity(intent);

                } else {
                    // The details screen gets the id, cood, status, overrule flag and department
                    // id, and decides what it shows from them.
                    Intent intent = new Intent(RepairsServiceActivity.this, TaskDetailsActivity.class);
                    intent.putExtra("TASK_ID", item.getId());
                    intent.putExtra("TASK_COOD", item.getCood());
                    intent.putExtra("TASK_STATUS", item.getStatus());
                    intent.putExtra("TASK_OVERRULE", item.getOverrule());
                    intent.putExtra("DEPARTMENT_ID", item.getDepartmentId());
                    startActivity(intent);
                }
            }
        });

        // The "next" button and the other buttons are checked in two separate if blocks, so a view
        // id matches at most one branch.
        taskAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                TaskObj.ObjectBean.RecordsBean item = taskAdapter.getData().get(position);


                //分派工单
                if (view.getId() == R.id.next) {
                    TextView tv = (TextView) view;
                    // The action is picked by comparing the button's displayed text. Changing a
                    // label in TaskAdapter changes what a tap does.
                    if (tv.getText().equals("分派工单")) {
                        String departmentId = item.getDepartmentId();
                        Intent intent = new Intent(RepairsServiceActivity.this, TaskAssignActivity.class);
                        intent.putExtra("DEPARTMENT_ID", departmentId);
                        intent.putExtra("TASK_ID", item.getId());
                        startActivity(intent);

                    } else if (tv.getText().equals("回复")) {
                        Intent intent = new Intent(RepairsServiceActivity.this, TaskReplyActivity.class);
                        intent.putExtra("TASK_ID", item.getId());
                        intent.putExtra("Title", "回复");
                        startActivity(intent);
                    } else if (tv.getText().equals("接受工单")) {
                        // 接受工单
                        if ("SBWX".equals(item.getCood()) && item.getStatus() == Integer.valueOf("1")) {
                            // SBWX tasks with status 1 are accepted on the equipment screen. Other
                            // tasks with this label go to the generic details screen.
                            Intent intent = new Intent(mActivity, EquipmentDetailActivity.class);
                            intent.putExtra("id", item.getId());
                            intent.putExtra("title", "接单");
                            intent.putExtra("TASK_ID", item.getId());
                            intent.putExtra("TASK_COOD", item.getCood());
                            intent.putExtra("TASK_STATUS", item.getStatus());
                            startActivity(intent);

                        } else {
                            Intent intent = new Intent(RepairsServiceActivity.this, TaskDetailsActivity.class);
                            intent.putExtra("TASK_ID", item.getId());
                            intent.putExtra("TASK_COOD", item.getCood());
                            intent.putExtra("TASK_STATUS", item.getStatus());
                            intent.putExtra("TASK_OVERRULE", item.getOverrule());
                            intent.putExtra("DEPARTMENT_ID", item.getDepartmentId());
                            startActivity(intent);
                        }
                    }
                }
                // The user id is read again from the stored user here, not taken from the userId
                // field.
                if (view.getId() == R.id.biaojiwuxiao) {
                    //标记无效
                    int id = item.getId();
                    // This sends status 8 for the task and reloads from page 1 only when the
                    // response code is "200". Any other code shows nothing.
                    HttpUtil.taskChangeStatu(item.getCood(), Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()), id, 8, new HttpCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            LogUtil.printJson(TAG, "标记无效", s);
                            if ("200".equals(JSONParser.getStringFromJsonString("code", s))) {
                                showToast("已标记无效");
                                page = 1;
                                listHttp();
                            }
                        }

                        @Override
                        public void onFailure(String s) {
                            showToast("操作失败");
                        }
                    });
                } else if (view.getId() == R.id.yuyue_phone) {
                    // The button's visible text is passed to the phone dialog as the number to
                    // show.
                    TextView tv = (TextView) view;
                    PropertyPhoneDialog phoneDialog = new PropertyPhoneDialog(mActivity, R.style.Dialog_Msg_two, tv.getText().toString());
                    phoneDialog.show();
                } else if (view.getId() == R.id.yuyue_next) {
                    //去做预约
                    startAty(AppointmentApartmentActivity.class);

                }
            }
        });
    }

    /**
     * Opening hides the search icon and shows the input with its close button. Closing clears the
     * text, swaps them back and passes the field to EditTextUtil.close.
     */
    private void changeSearchEditTextUI(boolean isOpen) {
        if (isOpen) {
            search_btn.setVisibility(View.GONE);
            tv_search_layout.setVisibility(View.VISIBLE);
            search_btn01.setVisibility(View.VISIBLE);
            EditTextUtil.open(mActivity, tv_search);
        } else {
            tv_search.setText("");
            search_btn01.setVisibility(View.GONE);
            tv_search_layout.setVisibility(View.INVISIBLE);
            search_btn.setVisibility(View.VISIBLE);
            EditTextUtil.close(this, tv_search);
        }
    }

    /**
     * true reloads the selected tab through update, so paging, search and dates are reset. false
     * only empties the adapter and sends no request.
     */
    private void restore(boolean refresh) {
        if (refresh) {
            update(select_item);
        } else {
            List<TaskObj.ObjectBean.RecordsBean> list = new ArrayList<>();
            taskAdapter.setNewData(list);
        }
    }

    /**
     * Sends a request only when the text differs from lookAll. An empty text only hides the clear
     * icon and sets lookAll to "", so clearing alone does not reload.
     */
    private TextWatcher textWatcher = new TextWatcher() {//对应名称模糊检索，输入变化时查询
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                search_cancel.setVisibility(View.GONE);
                lookAll = "";
            } else {
                // Equal text, for example after a setText with the same value, is ignored so the
                // same search is not requested twice.
                if (lookAll.equals(s.toString())) {
                } else {
                    search_cancel.setVisibility(View.VISIBLE);
                    lookAll = s.toString();
                    page = 1;
                    listHttp();
                }
            }

        }
    };

    /**
     * Page 1 replaces the list, and later pages append to it. The tab counters are refreshed after
     * every "200" response, even an empty one. A non-"200" code empties the whole list, whatever
     * page was being loaded. A failure shows a message and empties the list on page 1; a failed
     * load-more rolls page back and keeps the rows shown. A reply for a page that is no longer
     * current is dropped.
     */
    private void listHttp() {
        // The page this request was for, checked when the reply comes back. If a refresh sets page
        // to 1 while page 3 is pending, the page 3 reply is dropped.
        final int requestPage = page;
        HttpUtil.getTaskList(userId, page, limit, sort, status, taskCood, lookAll,createDateFrom, createDateTo, new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                // Only the page number is compared, so a reply for the same page number is still
                // applied.
                if (requestPage != page) {
                    return;
                }
                LogUtil.printJson(TAG, "首页任务列表", s);

                String code = JSONParser.getStringFromJsonString("code", s);
                if ("200".equals(code)) {
                    TaskObj objBean = JSONParser.JSON2Object(s, TaskObj.class);
                    List<TaskObj.ObjectBean.RecordsBean> mData = objBean.getObject().getRecords();
                    // An empty page ends load-more. Only on page 1 is the list also emptied, so on
                    // later pages the rows already loaded stay.
                    if (mData == null || mData.size() == 0) {
                        taskAdapter.loadMoreEnd();
                        if (page == 1) {
                            restore(false);//不刷新
                        }
                        // Tab counters come from a separate count request for this user and
                        // category; a failed count leaves the old numbers shown.
                        HttpUtil.getTaskListCount(userId, taskCood, new HttpCallBack() {
                            @Override
                            public void onSuccess(String s) {
                                LogUtil.printJson(TAG, "任务数量", s);
                                TaskCountObj objBean = JSONParser.JSON2Object(s, TaskCountObj.class);

                                // Counter views are only shown on tabs 1 to 3; tab 4 has no count.
                                ll_item01_tv.setText(objBean.getObject().getStatus1() + "");
                                ll_item02_tv.setText(objBean.getObject().getStatus2() + "");
                                ll_item03_tv.setText(objBean.getObject().getStatuss3() + "");
                            }

                            @Override
                            public void onFailure(String s) {

                            }
                        });
                        return;
                    }
                    //正常拿到数据
                    if (page == 1) {
                        // Example with limit 10: page 1 returns 10 rows, so the list is replaced
                        // and loadMoreComplete lets scrolling ask for page 2. Page 2 returns 4
                        // rows, so they are appended and loadMoreEnd stops further loads.
                        taskAdapter.setNewData(mData);
                    } else {
                        taskAdapter.addData(mData);
                    }
                    // A short page is taken as the last one; a full page may still be followed by
                    // an empty one.
                    if (mData.size() < limit) {
                        taskAdapter.loadMoreEnd();
                    } else {
                        taskAdapter.loadMoreComplete();
                    }
                    HttpUtil.getTaskListCount(userId, taskCood, new HttpCallBack() {
                        @Override
                        public void onSuccess(String s) {
                            LogUtil.printJson(TAG, "任务数量", s);
                            TaskCountObj objBean = JSONParser.JSON2Object(s, TaskCountObj.class);

                            ll_item01_tv.setText(objBean.getObject().getStatus1() + "");
                            ll_item02_tv.setText(objBean.getObject().getStatus2() + "");
                            ll_item03_tv.setText(objBean.getObject().getStatuss3() + "");
                        }

                        @Override
                        public void onFailure(String s) {

                        }
                    });

                } else {
                    //拿数据失败
                    restore(false);//不刷新
                }

            }

            @Override
            public void onFailure(String s) {
                // The message is shown before the stale check, so it also appears for dropped
                // replies.
                showToast("加载失败，请重试");
                if (requestPage != page) {
                    return;
                }
                // Example: load-more moved page from 2 to 3 and failed, so page returns to 2 and
                // the next scroll asks for 3 again.
                if (page > 1) {
                    page--;
                    taskAdapter.loadMoreFail();
                } else {
                    restore(false);//不刷新
                }
            }
        });
    }
}
