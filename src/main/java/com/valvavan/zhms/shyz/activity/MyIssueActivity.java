/*
 * Shows a list of task rows fetched for the stored user and property, lets the user sort and
 * search it, and opens a detail or follow-up screen for a tapped row. On start the views are wired
 * first. If a stored user exists, the workbench menu permissions are loaded and the list is
 * requested only afterwards; otherwise the list is requested at once. Every list request sends the
 * current sort and search text, so the sort toggle, the search box watcher and the search buttons
 * each change a field and then call the same request. Each successful response replaces both the
 * adapter data and the row list that the click handler reads. The handler picks the target screen
 * from the row's task code and status, and attaches one of the permission lists for statuses 1 and
 * 2.
 */
package com.valvavan.zhms.shyz.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.valvavan.zhms.shyz.activity.task.EquipmentMaintainDetailActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentRWLBMaintainAllDetailActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentTaskServiceDetailActivity;
import com.valvavan.zhms.shyz.activity.task.PingfenActivity;
import com.valvavan.zhms.shyz.activity.task.TaskFinishOrderActivity;
import com.valvavan.zhms.shyz.adapter.MyIssueAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.MyIssueObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.EditTextUtil;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 我的发布
 * */
@ContentView(R.layout.activity_my_issue)
public class MyIssueActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag passed to LogUtil.printJson for both responses this screen prints.
     */
    private static final String TAG = MyIssueActivity.class.getSimpleName();
    /**
     * Sort toggle whose selected state holds the current order: selected means ascending,
     * unselected means descending.
     */
    @ViewInject(R.id.home_paixu)
    TextView home_paixu;
    @ViewInject(R.id.tool_back)
    private LinearLayout tool_back;
    @ViewInject(R.id.rv_issue)
    private RecyclerView rv_issue;
    /*onclick的控件*/
    @ViewInject(R.id.search_btn)
    TextView search_btn;
    @ViewInject(R.id.search_btn01)
    TextView search_btn01;
    @ViewInject(R.id.tv_search_layout)
    RelativeLayout tv_search_layout;
    @ViewInject(R.id.search_cancel)
    ImageView search_cancel;
    @ViewInject(R.id.tv_search)
    EditText tv_search;


    /**
     * Created once in initView and reused. Each successful list request swaps its data and
     * replaces its item click listener.
     */
    private MyIssueAdapter adapter;
    /**
     * Rows from the latest successful response. The click handler indexes into it by adapter
     * position, so it must be assigned together with the adapter data.
     */
    private List<MyIssueObj.RowsBean> rows;
    /**
     * Stored user read in initView. Its user id and property id are sent with every list request.
     */
    private UserLocalObj userInfro;
    /**
     * Property id parsed once from the stored user's string value. A value that is not a number
     * makes Integer.parseInt throw during initView.
     */
    private int propertyId;
    /**
     * Sent as the sort argument of every list request. Only "desc" and "asc" are ever assigned, by
     * the sort toggle in onClick.
     */
    private String sort = "desc";//排序方式
    /**
     * Search text sent with every list request. It is empty when the box is cleared or the search
     * bar is closed, and the watcher compares new text against it to skip repeat requests.
     */
    private String serchStr = "";//搜索内容

    /*工作台权限*/
    private GongZuoTaiObj02 gongZuoTaiObj;
    /**
     * Children of the first menu node in the workbench response. Each entry carries a code that
     * decides which of the numbered lists below receives its own children.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList;
    /**
     * Filled by code match in workFragmentHttp. Of these, only lists 1, 2 and 3 are read here,
     * handed to the BXMK, RWLB and SBWX detail screens respectively. They stay null when the
     * workbench request fails or is never made.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1, menuChildList2, menuChildList3,
            menuChildList4, menuChildList5, menuChildList6, menuChildList7, menuChildList8,
            menuChildList9, menuChildList10, menuChildList11, menuChildList12, menuChildList13;

    /**
     * Second read of the stored user. A non-null value here decides whether the permission lists
     * are loaded before the first list request.
     */
    private UserLocalObj userLocalObj;

    /**
     * initView must run first, because both request paths read propertyId, userInfro and the
     * adapter, which it sets up.
     */
    @Override
    protected void init() {
        initView();
        userLocalObj = ConstantParser.getUserLocalObj();

        if (userLocalObj != null) {
            workFragmentHttp();
        } else {
            myIssue();
        }
    }

    /*获取工作台数据*/
    private void workFragmentHttp() {
        // The dialog covers only the permission request. Both callbacks close it before requesting
        // the list, which shows no dialog of its own.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The first argument is passed as the literal 2, with the user's job id and the property
        // id parsed again from its string form.
        HttpUtil.loadGongzuotai02(2, userLocalObj.getJobId(), Integer.parseInt(userLocalObj.getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String responseEntity) {
                LoadingDialogUtils.closeLoadingDialog();
                LogUtil.printJson(TAG, "工作台权限", responseEntity);
                gongZuoTaiObj = JSONParser.JSON2Object(responseEntity, GongZuoTaiObj02.class);
                // Only the first menu node is read, so any permissions under later nodes are
                // ignored.
                menuChildList = gongZuoTaiObj.getObject().getMenuNodes().get(0).getMenuChildList();
                if (menuChildList.size() > 0) {
                    // Each child is matched against the fixed codes in order. An unmatched code is
                    // skipped, and if a code appears twice, the later child's list overwrites the
                    // earlier one.
                    for (int i = 0; i < menuChildList.size(); i++) {
                        if (menuChildList.get(i).getCode().equals("work_repairservice")) {
                            menuChildList1 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_dailytask")) {
                            menuChildList2 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_maintenance")) {
                            menuChildList3 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_depository")) {
                            menuChildList4 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_Inspection")) {
                            menuChildList5 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_patrol")) {
                            menuChildList6 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_Meterreading")) {
                            menuChildList7 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_system")) {
                            menuChildList8 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_list")) {
                            menuChildList9 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_notice")) {
                            menuChildList10 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_visitor")) {
                            menuChildList11 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_complaint")) {
                            menuChildList12 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_appointment")) {
                            menuChildList13 = menuChildList.get(i).getMenuChildList();
                        }
                    }
                }
                // The issue list is requested only after the permission lists are filled,
                // because item clicks hand menuChildList1, 2 or 3 to the detail screens. It is
                // requested even when the first menu node has no children.
                myIssue();
            }

            @Override
            public void onFailure(String errorInfo) {
                // On failure the dialog closes and the issue list is still requested, with the
                // permission lists left null.
                LoadingDialogUtils.closeLoadingDialog();
                myIssue();
            }
        });
    }


    /**
     * Wires the click targets and the text watcher and installs the adapter with a vertical linear
     * layout before any data arrives.
     */
    private void initView() {
        userInfro = ConstantParser.getUserLocalObj();
        propertyId = Integer.parseInt(userInfro.getPropertyId());

        tool_back.setOnClickListener(this);
        home_paixu.setOnClickListener(this);
        /*onclick的控件*/
        search_btn.setOnClickListener(this);
        search_btn01.setOnClickListener(this);
        search_cancel.setOnClickListener(this);
        // Attached once here. From then on, every edit of the box, including setText calls made by
        // this class, runs afterTextChanged and may start a list request.
        tv_search.addTextChangedListener(textWatcher);

        // Rows are inflated from myissue_rc_item. The adapter starts empty until the first
        // successful response.
        adapter = new MyIssueAdapter(R.layout.myissue_rc_item);
        rv_issue.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_issue.setAdapter(adapter);
    }

    /*我的发布*/
    private void myIssue() {
        // Request arguments: the user id parsed to int, the property id, the current sort string
        // and the current search text. Requests are not cancelled or sequenced, so a quick series
        // of calls can return in any order, and the last response to arrive sets the list.
        HttpUtil.myIssue(Integer.parseInt(userInfro.getUserId()), propertyId, sort, serchStr, new HttpCallBack() {
            @Override
            public void onSuccess(String responseEntity) {
                LogUtil.printJson(TAG, "我的发布", responseEntity);
                String code = JSONParser.getStringFromJsonString("code", responseEntity);
                // Only a response whose "code" field reads "200" updates the list. Any other code
                // leaves the previous rows and listener unchanged and shows nothing to the user.
                if ("200".equals(code)) {
                    MyIssueObj myIssueObj = JSONParser.JSON2Object(responseEntity, MyIssueObj.class);
                    // rows and the adapter receive the same parsed response, so position in the
                    // click handler lines up with the shown rows.
                    rows = myIssueObj.getRows();
                    adapter.setNewData(myIssueObj.getRows());
                    // A new listener is set on each successful load and replaces the previous one.
                    // It reads the rows field when clicked rather than capturing a list, so it
                    // always sees the latest rows.
                    adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // position comes from the adapter and indexes the rows field, which
                            // holds the rows of the latest successful response.
                            MyIssueObj.RowsBean rowsBean = rows.get(position);
                            String cood = rowsBean.getCood();
                            // 按任务类型和状态打开对应的详情页
                            switch (cood) {
                                // RWLB rows use menuChildList2 for statuses 1 and 2 and
                                // TaskFinishOrderActivity for 3 to 6 and 8, while 7 opens the
                                // rating screen.
                                case "RWLB":
                                    String idString = String.valueOf(rowsBean.getId());
                                    // Statuses 1 and 2 both open the RWLB detail screen with the
                                    // id, code, status and menuChildList2. Only status 1 also
                                    // sends the "richang" extra.
                                    if (rowsBean.getStatus() == 1) {
                                        Intent intent = new Intent(mActivity, EquipmentRWLBMaintainAllDetailActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("menuChildList", (Serializable) menuChildList2);
                                        intent.putExtras(bundle);
                                        // Added only for status 1. That is the one difference
                                        // between the status 1 and status 2 intents.
                                        intent.putExtra("richang", "richang");
                                        startActivity(intent);
                                    } else if (rowsBean.getStatus() == 2) {
                                        Intent intent = new Intent(mActivity, EquipmentRWLBMaintainAllDetailActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("menuChildList", (Serializable) menuChildList2);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    }
                                    // Starts a second if chain instead of continuing the first.
                                    // Its statuses do not overlap with 1 and 2, so at most one
                                    // intent starts per tap.
                                    if (rowsBean.getStatus() == 3) {
                                        Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        intent.putExtra("DEPARTMENT_ID", rowsBean.getPropertyId());
                                        // Status 3 sends cuiban "true", maintain "maintain" and
                                        // gezhi "gezhi" along with the department id taken from
                                        // the row's property id.
                                        intent.putExtra("cuiban", "true");
                                        intent.putExtra("maintain", "maintain");
                                        intent.putExtra("gezhi", "gezhi");
                                        startActivity(intent);
                                    } else if (rowsBean.getStatus() == 4) {
                                        Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        intent.putExtra("DEPARTMENT_ID", rowsBean.getPropertyId());
                                        intent.putExtra("heicha", "true");
                                        intent.putExtra("maintain", "maintain");
                                        intent.putExtra("bohui", "true");
                                        startActivity(intent);
                                    } else if (rowsBean.getStatus() == 5) {
                                        Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        intent.putExtra("DEPARTMENT_ID", rowsBean.getPropertyId());
                                        intent.putExtra("cuiban", "true");
                                        intent.putExtra("maintain", "maintain");
                                        intent.putExtra("gezhi", "gezhi");
                                        startActivity(intent);
                                    } else if (rowsBean.getStatus() == 6) {
                                        Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        intent.putExtra("DEPARTMENT_ID", rowsBean.getPropertyId());
                                        intent.putExtra("pingfeng", "true");
                                        startActivity(intent);
                                    } else if (rowsBean.getStatus() == 7) {
                                        Intent intent = new Intent(mActivity, PingfenActivity.class);
                                        intent.putExtra("repairServiceId", rowsBean.getId());
                                        intent.putExtra("userType", 1);
                                        startActivity(intent);
                                    } else if (rowsBean.getStatus() == 8) {
                                        Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        intent.putExtra("DEPARTMENT_ID", rowsBean.getPropertyId());
                                        intent.putExtra("biaojiwuxiao", "true");
                                        startActivity(intent);
                                    }
                                    break;
                                // SBWX rows handle only statuses 1 to 4 and use menuChildList3 for
                                // the detail screen. Any other status leaves the tap without
                                // effect.
                                case "SBWX":
                                    if (rowsBean.getStatus() == 1) {
                                        Intent intent = new Intent(mActivity, EquipmentMaintainDetailActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("menuChildList", (Serializable) menuChildList3);
                                        intent.putExtras(bundle);
                                        intent.putExtra("equipment", "equipment");
                                        startActivity(intent);
                                    } else if (rowsBean.getStatus() == 2) {
                                        Intent intent = new Intent(mActivity, EquipmentMaintainDetailActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("menuChildList", (Serializable) menuChildList3);
                                        intent.putExtras(bundle);
                                        intent.putExtra("equipment", "equipment");
                                        // Status 2 differs from status 1 only by this
                                        // contains=false flag. Both send equipment "equipment".
                                        intent.putExtra("contains", false);
                                        startActivity(intent);
                                    } else if (rowsBean.getStatus() == 3) {
                                        Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        intent.putExtra("DEPARTMENT_ID", rowsBean.getPropertyId());
                                        intent.putExtra("cuiban", "true");
                                        intent.putExtra("maintain", "maintain");
                                        intent.putExtra("gezhi", "gezhi");
                                        startActivity(intent);
                                    } else if (rowsBean.getStatus() == 4) {
                                        Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        intent.putExtra("DEPARTMENT_ID", rowsBean.getPropertyId());
                                        intent.putExtra("heicha", "true");
                                        intent.putExtra("maintain", "maintain");
                                        intent.putExtra("bohui", "true");
                                        startActivity(intent);
                                    }
                                    break;
                                // BXMK rows use menuChildList1. Unlike the other two codes, this
                                // chain ends in an else, so every status opens some screen.
                                case "BXMK":
                                    if (rowsBean.getStatus() == 1) {
                                        Intent intent = new Intent(mActivity, EquipmentTaskServiceDetailActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else if (rowsBean.getStatus() == 2) {
                                        Intent intent = new Intent(mActivity, EquipmentTaskServiceDetailActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                                        intent.putExtras(bundle);
                                        intent.putExtra("contains", false);
                                        startActivity(intent);
                                    } else if (rowsBean.getStatus() == 5) {
                                        Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        intent.putExtra("DEPARTMENT_ID", rowsBean.getPropertyId());
                                        // Status 5 opens the finish screen with just_look "true"
                                        // and no other flags.
                                        intent.putExtra("just_look", "true");
                                        intent.putExtra("just_look", "true");
                                        startActivity(intent);
                                    } else if (rowsBean.getStatus() == 3) {
                                        Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        intent.putExtra("DEPARTMENT_ID", rowsBean.getPropertyId());
                                        intent.putExtra("cuiban", "true");
                                        intent.putExtra("just_look", "true");
                                        startActivity(intent);
                                    } else if (rowsBean.getStatus() == 4) {
                                        Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        intent.putExtra("DEPARTMENT_ID", rowsBean.getPropertyId());
                                        intent.putExtra("heicha", "true");
                                        intent.putExtra("bohui", "true");
                                        startActivity(intent);
                                    } else if (rowsBean.getStatus() == 6) {
                                        Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        intent.putExtra("DEPARTMENT_ID", rowsBean.getPropertyId());
                                        intent.putExtra("pingfeng", "true");
                                        startActivity(intent);
                                    } else if (rowsBean.getStatus() == 7) {
                                        Intent intent = new Intent(mActivity, PingfenActivity.class);
                                        intent.putExtra("repairServiceId", rowsBean.getId());
                                        intent.putExtra("userType", rowsBean.getUserType());
                                        startActivity(intent);
                                    } else if (rowsBean.getStatus() == 8) {
                                        Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        intent.putExtra("DEPARTMENT_ID", rowsBean.getPropertyId());
                                        intent.putExtra("biaojiwuxiao", "true");
                                        startActivity(intent);
                                    } else if (rowsBean.getStatus() == 9) {
                                        Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        intent.putExtra("DEPARTMENT_ID", rowsBean.getPropertyId());
                                        intent.putExtra("gezhi", "true");
                                        startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                        intent.putExtra("TASK_ID", rowsBean.getId());
                                        intent.putExtra("TASK_COOD", rowsBean.getCood());
                                        intent.putExtra("TASK_STATUS", rowsBean.getStatus());
                                        intent.putExtra("DEPARTMENT_ID", rowsBean.getPropertyId());
                                        intent.putExtra("just_look", "true");
                                        startActivity(intent);
                                    }
                                    // A task code other than RWLB, SBWX or BXMK matches no case,
                                    // so tapping such a row does nothing.
                                    break;
                            }
                        }
                    });
                }
            }

            // A failed request only shows a retry toast. The rows and listener from the last
            // success stay in place.
            @Override
            public void onFailure(String errorInfo) {
                showToast("加载失败，请重试");
            }
        });
    }


    /**
     * Only afterTextChanged acts, and each change that passes its checks sends a new list request
     * at once, so typing a word sends one request per changed keystroke.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Clearing the box hides the clear icon, resets the search text and reloads, even if
            // the search text was already empty.
            if (TextUtils.isEmpty(s.toString())) {
                search_cancel.setVisibility(View.GONE);
                serchStr = "";
                myIssue();
            } else if (!serchStr.equals(s.toString())) {
                search_cancel.setVisibility(View.VISIBLE);
                serchStr = s.toString();
                myIssue();
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id among the five views registered in initView.
        switch (v.getId()) {
            case R.id.tool_back:
                // Closing goes through ActivityTaskManeger rather than calling finish directly.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.home_paixu:
                // Flips the selection first, then derives the order from the new state. From the
                // default unselected state, one tap selects it and sends "asc", and a second tap
                // sends "desc".
                home_paixu.setSelected(!home_paixu.isSelected());
                sort = home_paixu.isSelected() ? "asc" : "desc";
                myIssue();
                break;
            /*onclick的控件*/
            case R.id.search_btn:
                // Opening the search bar only changes the views. The list reloads once the watcher
                // sees typed text.
                changeSearchEditTextUI(true);
                break;
            case R.id.search_btn01:
                changeSearchEditTextUI(false);
                // changeSearchEditTextUI(false) clears the box through setText, which reaches the
                // watcher's empty branch and already resets serchStr and reloads. These two lines
                // then reset and request once more.
                serchStr = "";
                myIssue();
                break;
            case R.id.search_cancel:
                // setText("") triggers the watcher's empty branch, which hides this icon, resets
                // serchStr and reloads the list. The assignment below repeats that reset.
                tv_search.setText("");
                serchStr = "";
                break;
        }
    }

    /*搜索显示隐藏*/
    private void changeSearchEditTextUI(boolean isOpen) {
        // Opening hides the search button and shows the input row and the close button. The
        // closing branch reverses these.
        if (isOpen) {//显示
            search_btn.setVisibility(View.GONE);
            tv_search_layout.setVisibility(View.VISIBLE);
            search_btn01.setVisibility(View.VISIBLE);
            // Hands the input field to EditTextUtil.open with the activity as context, and the
            // closing branch calls EditTextUtil.close with the same field.
            EditTextUtil.open(mActivity, tv_search);
        } else {//隐藏
            // The text is cleared before the views are hidden, so the watcher runs its empty
            // branch and the list is reloaded without a filter.
            tv_search.setText("");
            search_btn01.setVisibility(View.GONE);
            // INVISIBLE keeps the search row's space in the layout, while the buttons swapped here
            // use GONE.
            tv_search_layout.setVisibility(View.INVISIBLE);
            search_btn.setVisibility(View.VISIBLE);
            EditTextUtil.close(this, tv_search);
        }
    }
}
