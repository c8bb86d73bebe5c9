/*
 * Shows the patrol plans for the user's property in pages of ten. It supports pull-to-refresh,
 * load-more on scroll, and delete, enable and disable dialogs for each row. Every load goes
 * through patrolPlanLoadAllByQuery, which sends the shared page counter and puts the reply into a
 * CruiserAdapter that is created on the first successful response. Page 1 replaces the list and
 * later pages are appended. The refresh listener, the load-more listener, the dialog callbacks and
 * onResume each reset or advance page before calling the loader. The user must be loaded in
 * onResume first, because the loader reads the property id from it.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.CruiserAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.CruiserObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.BaseSwipeRefreshLayout;
import com.valvavan.zhms.shyz.witget.dialog.DetailCruiserDialog;
import com.valvavan.zhms.shyz.witget.dialog.StartCruiserDialog;
import com.valvavan.zhms.shyz.witget.dialog.StopUserDialog;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_cruiser)
public class CruiserActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.fl_back_cruiser)
    private FrameLayout fl_back_cruiser;
    @ViewInject(R.id.tv_victory_cruiser)
    private TextView tv_victory_cruiser;
    private UserLocalObj userLocalObj;
    @ViewInject(R.id.rv_xljh)
    private RecyclerView rv_xljh;
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    private CruiserAdapter cruiserAdapter;
    private List<CruiserObj.ObjectBean.RecordsBean> records;
    /**
     * The 1-based page that was last requested. Load-more raises it before each request, and a
     * failed later page lowers it again.
     */
    int page = 1;
    int limit = 10;
    /**
     * Total page count from the last reply. It stays -1 until a reply arrives, so load-more keeps
     * requesting until then.
     */
    int pages = -1;

    @Override
    protected void init() {
        initData();
        initRefresh();
    }

    private void initRefresh() {
        // A pull restarts from page 1, and a successful reply replaces the whole list.
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;
                patrolPlanLoadAllByQuery();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return to this screen, so the list is reloaded from
        // page 1 each time. Without a stored user, no request is made.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            page = 1;
            patrolPlanLoadAllByQuery();
        }
    }

    private void patrolPlanLoadAllByQuery() {
        // Captured so that both callbacks can tell whether page has changed since this request was
        // sent.
        final int requestPage = page;
        HttpUtil.patrolPlanLoadAllByQuery(page, limit, Integer.parseInt(userLocalObj.getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String content) {
                // A reply for a page other than the current one (e.g. a load-more overtaken by a
                // refresh) is dropped.
                if (requestPage != page) {
                    return;
                }
                Log.i("patrolPlanLoad", content);
                String code = JSONParser.getStringFromJsonString("code", content);
                if ("200".equals(code)) {
                    CruiserObj cruiserObj = JSONParser.JSON2Object(content, CruiserObj.class);
                    records = cruiserObj.getObject().getRecords();
                    pages = cruiserObj.getObject().getPages();
                    // This must run before setNewData or addData below, because it creates the
                    // adapter they use on the first response.
                    if (cruiserAdapter == null) {
                        initRv();
                    }
                    if (records != null && records.size() != 0) {
                        if (page == 1) {
                            cruiserAdapter.setNewData(records);
                        } else {
                            cruiserAdapter.addData(records);
                        }
                        // Example with pages = 3: after page 2, loadMoreComplete lets the next
                        // scroll request page 3; after page 3, loadMoreEnd shows the end footer.
                        if (pages == -1 || page != pages) {
                            cruiserAdapter.loadMoreComplete();
                        } else {
                            cruiserAdapter.loadMoreEnd();
                        }
                    } else {
                        // An empty or null result ends loading and is handed to the adapter. On a
                        // fresh list this leaves it empty, so the empty view set in initRv is
                        // shown.
                        cruiserAdapter.loadMoreEnd();
                        cruiserAdapter.setNewData(records);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                showToast("加载失败，请重试");
                // Only a failed later page is rolled back. For example, if page 3 fails, page goes
                // back to 2 and the adapter shows its load-more failure state, so the next
                // load-more asks for page 3 again. The page > 1 check also ensures the adapter
                // exists, because page can only go above 1 through the load-more listener set up
                // in initRv. A failed page 1 only shows the toast.
                if (requestPage == page && page > 1) {
                    page--;
                    cruiserAdapter.loadMoreFail();
                }
            }
        });
    }

    void initRv() {
        cruiserAdapter = new CruiserAdapter(R.layout.cruiser_item, mActivity);
        rv_xljh.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_xljh.setAdapter(cruiserAdapter);
        // Fills the new adapter with the records from the first reply. The branch that follows in
        // onSuccess sets the data again.
        cruiserAdapter.setNewData(records);
        cruiserAdapter.setEmptyView(R.layout.default_nomal, rv_xljh);
        cruiserAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // If the last known page is already loaded, no request is made. Otherwise page is
                // advanced and fetched, and onSuccess appends it.
                if (pages != -1 && page == pages) {
                    cruiserAdapter.loadMoreEnd();
                } else {
                    page++;
                    patrolPlanLoadAllByQuery();
                }
            }
        }, rv_xljh);
        // Each callback receives the clicked row's position and passes that row's plan id to its
        // dialog.
        cruiserAdapter.onItemchildClick(new CruiserAdapter.OnItemChildChild() {
            @Override
            public void onShanchu(int item) {
                // The item position indexes into the adapter's list, which holds every loaded page.
                int id = cruiserAdapter.getData().get(item).getId();
                StartCruiserDialog dialog = new StartCruiserDialog(mActivity, R.style.Dialog_Msg_two, "删除 夜间安全巡逻 后，无法恢复。确认删除？", id);
                dialog.show();
            }

            @Override
            public void onQiyong(int item) {
                int id = cruiserAdapter.getData().get(item).getId();

                DetailCruiserDialog dialog = new DetailCruiserDialog(mActivity, R.style.Dialog_Msg_two, "启用 夜间安全巡逻 后，明天起才会生成巡逻任务。", 1, id);
                dialog.show();
                dialog.setTVLoadingListener(new DetailCruiserDialog.TVLoadingListener() {
                    @Override
                    public void onItemClick(String content, int task) {
                        // When the dialog reports its action, the list is reloaded from page 1 so
                        // the row shows its new state. The content and task arguments are ignored.
                        page = 1;
                        patrolPlanLoadAllByQuery();
                    }
                });
            }

            @Override
            public void onTingyong(int item) {
                int id = cruiserAdapter.getData().get(item).getId();

                StopUserDialog dialog = new StopUserDialog(mActivity, R.style.Dialog_Msg_two, "停用 夜间安全巡逻 后，明天起不会生成巡逻任务。确认停用？", 2, id);
                dialog.show();
                dialog.setTVLoadingListener(new StopUserDialog.TVLoadingListener() {
                    @Override
                    public void onItemClick(String content, int task) {
                        page = 1;
                        patrolPlanLoadAllByQuery();
                    }
                });
            }
        });
    }

    private void initData() {
        fl_back_cruiser.setOnClickListener(this);
        tv_victory_cruiser.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_back_cruiser:
                // Closes this screen through ActivityTaskManeger rather than calling finish()
                // directly.
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_victory_cruiser:
                startAty(MakeNewOrderActivity.class);
                break;
        }
    }
}
