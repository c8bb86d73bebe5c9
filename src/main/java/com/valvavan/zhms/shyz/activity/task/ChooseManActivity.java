/*
 * Shows the contact list for the current user's property and reloads it from the server as the
 * search text changes. The text watcher stores the text in name and calls initEvent. initEvent
 * sends name with the property id, then fills the adapter from the response. Each reload shows a
 * loading dialog that both the success and failure callbacks close.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.AddressBookAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.AddressObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_choose_man)
public class ChooseManActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_chooseman)
    private FrameLayout fl_back_chooseman;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.search_cancel)
    ImageView search_cancel;
    @ViewInject(R.id.tv_search)
    EditText tv_search;
    /**
     * Search term sent with each request; it becomes the empty string when the box is cleared.
     */
    private String name = "";

    private AddressBookAdapter mAdapter;

    @Override
    protected void init() {
        initData();
        initEvent();
    }

    private void initData() {
        fl_back_chooseman.setOnClickListener(this);
        search_cancel.setOnClickListener(this);
        mAdapter = new AddressBookAdapter(mActivity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);

        tv_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit triggers a new request, so typing "abc" one letter at a time sends
                // three requests.
                if (TextUtils.isEmpty(s.toString())) {
                    search_cancel.setVisibility(View.GONE);
                    name = "";
                    initEvent();

                } else {
                    name = s.toString();
                    initEvent();
                    search_cancel.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    /**
     * The property id must parse as an integer, or Integer.parseInt throws before the request is
     * sent.
     */
    private void initEvent() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.getAddressList(Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId()), name, new HttpCallBack() {
            @Override
            public void onSuccess(String str) {
                LoadingDialogUtils.closeLoadingDialog();
                // The body is parsed without checking a code field, and the new rows replace
                // whatever the adapter showed before.
                AddressObj addressObj = JSONParser.JSON2Object(str, AddressObj.class);
                List<AddressObj.RowsBean> rows = addressObj.getRows();
                mAdapter.setData(rows);
                mAdapter.setOnItemClick(new AddressBookAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int secondPosition, int threePosition) {
                    }
                });
            }

            @Override
            public void onFailure(String str) {
                LogUtil.showError();
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_back_chooseman:
                // Closes this screen through the shared activity manager.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.search_cancel:
                // Clearing the text fires afterTextChanged, which hides this icon and reloads the
                // unfiltered list.
                tv_search.setText("");
                break;
        }
    }
}
