/*
 * Shows an address book as two lists, employees and child departments. The data comes either from
 * a department passed in through the intent or, at the top level, from a network load keyed by the
 * stored user's ID. Tapping an employee opens a phone dialog, and tapping a child department
 * starts another instance of this same activity with that department as a serializable extra, so
 * drilling down stacks screens. Typing in the search box replaces the employee list with grouped
 * search results for the property ID and typed name. Clearing the box restores the department or
 * user view, and the name field carries the search text from the watcher to the request.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.AddressBookAdapter;
import com.valvavan.zhms.shyz.adapter.AddressChildDeptListAdapter;
import com.valvavan.zhms.shyz.adapter.AddressEmployeeAdapter;
import com.valvavan.zhms.shyz.adapter.AddressEmployeeAdapter02;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.AddressNewObj;
import com.valvavan.zhms.shyz.bean.AddressObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.EditTextUtil;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.PhoneListDialog;
import com.valvavan.zhms.shyz.witget.dialog.PropertyPhoneDialog;
import com.yanzhenjie.sofia.Sofia;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 通讯录
 */
@ContentView(R.layout.activity_address_book)
public class AddressBookActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = AddressBookActivity.class.getSimpleName();
    @ViewInject(R.id.tool_back)
    private LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    private TextView tool_title;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.rv_child_deptlist)
    private RecyclerView rv_child_deptlist;
    @ViewInject(R.id.tv_search)
    EditText tv_search;
    @ViewInject(R.id.search_cancel)
    ImageView search_cancel;
    /**
     * This grouped search adapter is created once in initData and reattached after each search,
     * because the department views install their own adapters on the same RecyclerView.
     */
    private AddressBookAdapter mAdapter;
    /**
     * Holds the current search text sent to getAddressList and is reset to empty when the box is
     * cleared.
     */
    private String name = "";
    /**
     * Set only on the top-level path, when no department came with the intent.
     */
    private UserLocalObj userLocalObj;
    /**
     * Holds the department shown by this instance, read from the launching intent. Null means the
     * top level.
     */
    private AddressNewObj.ObjectBean.ChildDeptListBean childDeptListBean;

    @Override
    protected void init() {
        Sofia.with(mActivity).statusBarDarkFont();
        // initData runs before the intent is read, so the search watcher and grouped adapter exist
        // before either branch fills the lists. recyclerView holds mAdapter until a branch below
        // replaces it.
        initData();
        childDeptListBean = (AddressNewObj.ObjectBean.ChildDeptListBean) getIntent().getSerializableExtra("childDeptListBean");
        if (childDeptListBean != null) {
            makeChildDeptListBean();
        } else {
            userLocalObj = ConstantParser.getUserLocalObj();
            // Without a stored user nothing is requested and both lists stay empty.
            if (userLocalObj != null) {
                loadAddressBookByUser();
            }
        }
    }

    /**
     * Fills both lists from the in-memory department without any network call. It builds fresh
     * adapters each time, so it can be called again when a search is cleared.
     */
    private void makeChildDeptListBean() {
        List<AddressNewObj.ObjectBean.ChildDeptListBean.EmployeeListBeanX> employeeList = childDeptListBean.getEmployeeList();
        AddressEmployeeAdapter02 adapterAddressEmployee = new AddressEmployeeAdapter02(R.layout.address_employee_item);
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        recyclerView.setAdapter(adapterAddressEmployee);
        adapterAddressEmployee.setNewData(employeeList);
        adapterAddressEmployee.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The listener reads from the list captured when the adapter was built, so the
                // tapped position maps straight to that employee's phone.
                new PhoneListDialog(mActivity, R.style.Dialog_Msg_two, employeeList.get(position).getPhone()).show();
            }
        });

        List<AddressNewObj.ObjectBean.ChildDeptListBean> childDeptList = childDeptListBean.getChildDeptList();
        AddressChildDeptListAdapter tabChildDeptListAdapter = new AddressChildDeptListAdapter(R.layout.address_childdeptlist_item);
        rv_child_deptlist.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_child_deptlist.setAdapter(tabChildDeptListAdapter);
        tabChildDeptListAdapter.setNewData(childDeptList);
        tabChildDeptListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped department, with its nested employees and sub-departments, becomes
                // the next screen's data. Its whole subtree is serialized into the intent.
                AddressNewObj.ObjectBean.ChildDeptListBean childDeptListBean = (AddressNewObj.ObjectBean.ChildDeptListBean) adapter.getData().get(position);
                Intent intent = new Intent(mActivity, AddressBookActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("childDeptListBean", childDeptListBean);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the top-level book for the stored user and builds the same two lists as
     * makeChildDeptListBean from the response's object field. The loading dialog is closed on both
     * success and failure.
     */
    private void loadAddressBookByUser() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.loadAddressBookByUser(userLocalObj.getUserId(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                LogUtil.printJson(TAG, "通讯录", result);
                // Both the employee list and the child department list are read from the parsed
                // object field of this one response.
                AddressNewObj addressNewObj = JSONParser.JSON2Object(result, AddressNewObj.class);
                List<AddressNewObj.ObjectBean.EmployeeListBean> employeeList = addressNewObj.getObject().getEmployeeList();
                AddressEmployeeAdapter adapterAddressEmployee = new AddressEmployeeAdapter(R.layout.address_employee_item);
                recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                recyclerView.setAdapter(adapterAddressEmployee);
                adapterAddressEmployee.setNewData(employeeList);
                adapterAddressEmployee.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                        new PhoneListDialog(mActivity, R.style.Dialog_Msg_two, employeeList.get(position).getPhone()).show();
                    }
                });

                List<AddressNewObj.ObjectBean.ChildDeptListBean> childDeptList = addressNewObj.getObject().getChildDeptList();
                AddressChildDeptListAdapter tabChildDeptListAdapter = new AddressChildDeptListAdapter(R.layout.address_childdeptlist_item);
                rv_child_deptlist.setLayoutManager(new LinearLayoutManager(mActivity));
                rv_child_deptlist.setAdapter(tabChildDeptListAdapter);
                tabChildDeptListAdapter.setNewData(childDeptList);
                tabChildDeptListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        AddressNewObj.ObjectBean.ChildDeptListBean childDeptListBean = (AddressNewObj.ObjectBean.ChildDeptListBean) adapter.getData().get(position);
                        Intent intent = new Intent(mActivity, AddressBookActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("childDeptListBean", childDeptListBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                // On failure only a retry toast is shown, and the lists keep whatever they last
                // displayed.
                LogUtil.showError();
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });
    }

    /**
     * Runs a search with the stored user's property ID and the current name, and shows the rows
     * grouped in mAdapter. The property ID must be a decimal integer string, otherwise parseInt
     * throws NumberFormatException.
     */
    private void initEvent() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.getAddressList(Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId()), name, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                LogUtil.printJson(TAG, "通讯录", result);
                AddressObj addressObj = JSONParser.JSON2Object(result, AddressObj.class);
                List<AddressObj.RowsBean> rows = addressObj.getRows();
                // mAdapter is put back because the department views install their own adapters.
                // Each search then replaces its data.
                recyclerView.setAdapter(mAdapter);
                mAdapter.setData(rows);
                mAdapter.setOnItemClick(new AddressBookAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int grouppostion, int childpostion) {
                        // A tap reports a group index and a child index. For group 1, child 2, the
                        // phone shown is from rows.get(1).getDate().get(2).
                        new PropertyPhoneDialog(mActivity, R.style.Dialog_Msg_two, rows.get(grouppostion).getDate().get(childpostion).getPhone()).show();
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                LogUtil.showError();
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });
    }

    /**
     * Wires the back and clear buttons, the grouped adapter and the search watcher. It is called
     * once from init, before the intent is read.
     */
    private void initData() {
        tool_back.setOnClickListener(this);
        tool_title.setText("通讯录");
        search_cancel.setOnClickListener(this);
        mAdapter = new AddressBookAdapter(mActivity);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
        tv_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box restores the view this instance started with. The department
                // path rebuilds from memory, while the top-level path reloads from the server.
                if (TextUtils.isEmpty(s.toString())) {
                    search_cancel.setVisibility(View.GONE);
                    name = "";
                    if (childDeptListBean != null) {
                        makeChildDeptListBean();
                    } else {
                        loadAddressBookByUser();
                    }
                } else {
                    name = s.toString();
                    // Every non-empty edit sends its own request, so typing "ab" issues one search
                    // for "a" and another for "ab".
                    initEvent();
                    search_cancel.setVisibility(View.VISIBLE);
                }
            }
        });
        EditTextUtil.hideSoftInput(this, recyclerView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_back:
                // Back hands this activity to ActivityTaskManeger to close it.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.search_cancel:
                // Setting empty text fires afterTextChanged with an empty value, which hides this
                // button and restores the unfiltered lists.
                tv_search.setText("");
                break;
        }
    }
}
