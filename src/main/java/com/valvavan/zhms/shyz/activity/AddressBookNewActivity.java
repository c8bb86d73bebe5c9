/*
 * Shows a screen from its injected layout with a dark status bar font. Its only behavior is
 * closing the activity through the shared task manager when the back button is clicked.
 */
package com.valvavan.zhms.shyz.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.yanzhenjie.sofia.Sofia;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 通讯录
 */
@ContentView(R.layout.activity_address_book_new)
public class AddressBookNewActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.tool_back)
    private LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    private TextView tool_title;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    @ViewInject(R.id.tv_search)
    private EditText tv_search;
    @ViewInject(R.id.search_cancel)
    private ImageView search_cancel;
    private String name = "";

    @Override
    protected void init() {
        Sofia.with(mActivity).statusBarDarkFont();
        initdata();
    }

    /**
     * Registers this activity as the back button's click listener, so taps reach onClick, which
     * dispatches on the view ID.
     */
    private void initdata() {
        tool_back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button's ID is matched here, so a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.tool_back:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
        }
    }


}
