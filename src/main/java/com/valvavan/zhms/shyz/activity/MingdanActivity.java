/*
 * Paged list of registrants for the item given by the "id" extra, shown through a
 * BaseQuickAdapter. init fetches page 1, pull-to-refresh resets pageNum to 1 and load-more
 * increments it, and each then calls initHttp, which requests pageNum with pageSize 10. A reply
 * for page 1 replaces the list and later pages append to it. A page shorter than pageSize ends
 * load-more, and a failed later page rolls pageNum back so the next load-more retries it.
 */
package com.valvavan.zhms.shyz.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.MingdanObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.BaseSwipeRefreshLayout;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @description 报名名单
 */
@ContentView(R.layout.activity_mingdan)

public class MingdanActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = MingdanActivity.class.getSimpleName();


    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;

    @ViewInject(R.id.tool_title)
    TextView tool_title;


    @ViewInject(R.id.more)
    TextView more;


    @ViewInject(R.id.shuaxin)
    private BaseSwipeRefreshLayout pull_down_layout;



    @ViewInject(R.id.recyclerView)
    RecyclerView recyclerView;
    private BaseQuickAdapter adapter;

    /**
     * pageNum is the page last requested, starting at 1; pageSize also decides when there is no
     * next page.
     */
    private int pageNum = 1, pageSize = 10;



    @Override
    protected void init() {
        tool_back.setOnClickListener(this);
        tool_title.setText("报名名单");
        more.setOnClickListener(this);
        initRecyclerView();
        initRefresh();
        initHttp();
    }
    private void initRefresh() {

        setSwipeRefreshLayout(pull_down_layout);

        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                // Resetting to 1 makes the reply replace the list and makes any pending load-more
                // reply stale.
                pageNum = 1;
                initHttp();
            }
        });
    }

    /**
     * @description 列表展示
     */
    private void initRecyclerView() {

        // Each row shows the record's name, phone and address.
        adapter = new BaseQuickAdapter<MingdanObj.ObjectBean.RecordsBean, BaseViewHolder>(R.layout.activity_mingdan_item) {
            @Override
            protected void convert(BaseViewHolder helper, MingdanObj.ObjectBean.RecordsBean item) {


                helper.setText(R.id.name,item.getName());
                helper.setText(R.id.phone,item.getPhone());
                helper.setText(R.id.dizi,item.getAddress());
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; onFailure steps it back if that page fails.
                pageNum++;
                initHttp();


            }
        }, recyclerView);
    }

    /**
     * @description 网络请求获取参与名单
     */
    private void initHttp() {

        // Captured so the callbacks can tell whether pageNum changed while the request was in
        // flight.
        final int requestPage = pageNum;
        HttpUtil.mingDan(pageNum,pageSize,getIntent().getIntExtra("id",-1), new HttpCallBack() {
            @Override
            public void onSuccess(String content) {
                // A reply for a page other than the current one (e.g. a load-more overtaken by a
                // refresh) is dropped.
                if (requestPage != pageNum) {
                    return;
                }
                String code = JSONParser.getStringFromJsonString("code", content);
                // A code other than "200" leaves the list and the load-more state as they are.
                if ("200".equals(code)) {
                    LogUtil.printJson(TAG,"活动名单",content);

                    MingdanObj mingdanObj = JSONParser.JSON2Object(content, MingdanObj.class);

                    List<MingdanObj.ObjectBean.RecordsBean> records = mingdanObj.getObject().getRecords();
                    // A null or empty page ends load-more without touching the shown rows. With
                    // exactly 20 records, page 3 comes back empty and ends it here.
                    if (records == null || records.size() == 0) {
                        adapter.loadMoreEnd();
                    } else {

                        if (pageNum == 1) {
                            adapter.setNewData(records);
                        } else {
                            adapter.addData(records);
                        }

                        //判断是否有下一页
                        if (records.size() < pageSize) {
                            adapter.loadMoreEnd();
                        } else {
                            adapter.loadMoreComplete();
                        }

                    }

                }


            }

            @Override
            public void onFailure(String message) {
                showToast("加载失败，请重试");
                // Only a failed later page that is still current steps pageNum back. For example,
                // if page 3 fails, pageNum returns to 2, so the next load-more asks for page 3
                // again. A failed first page only shows the toast.
                if (requestPage == pageNum && pageNum > 1) {
                    pageNum--;
                    adapter.loadMoreFail();
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.tool_back:
                // Back closes this screen through ActivityTaskManeger.
                ActivityTaskManeger.getInstance().closeActivity();
                break;



        }
    }
}
