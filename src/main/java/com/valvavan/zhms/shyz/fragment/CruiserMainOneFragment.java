/*
 * Shows a paged list of patrol records for the logged-in user and property, fetched with type "1"
 * through HttpUtil.patrolDetailsLoadAllForApp and rendered by CruiserMain01Adapter. Loads start
 * from onActivityCreated, the visibility hint, onResume, pull-to-refresh, load-more and
 * coordinateChilder. All of these share the page, pages, sort and serchStr fields: page is set
 * back to 1 for a fresh list and incremented for the next page. Each reply is checked against the
 * page it was requested for, so a reply that arrives after page has moved on is dropped. Tapping a
 * row opens one of two detail screens, chosen by the record's status and whether the user created
 * it or is one of its executors. A bottom-dialog time picker, when a time is chosen, opens
 * CruiserPaidanActivity with that time.
 */
package com.valvavan.zhms.shyz.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.CruiserPaidanActivity;
import com.valvavan.zhms.shyz.activity.task.XunluoPaidanDetail02Activity;
import com.valvavan.zhms.shyz.activity.task.XunluoPaidanDetailActivity;
import com.valvavan.zhms.shyz.adapter.CruiserMain01Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.CruiserMainOneObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.BaseSwipeRefreshLayout;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 巡检
 */

@ContentView(R.layout.fragment_cruiser_main_one)
public class CruiserMainOneFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Bottom-dialog picker built in initTimePicker. Choosing a time passes it, formatted by
     * getTime, to CruiserPaidanActivity.
     */
    private TimePickerView pvTime;
    /**
     * Holds the records of the most recent successful reply only. Earlier pages live in the
     * adapter's data, not here.
     */
    private List<CruiserMainOneObj.ObjectBean.RecordsBean> records;
    /**
     * Sent as the "mealOrderDetailsId" extra when a time is picked in pvTime.
     */
    private int patrolDetailsId;
    @ViewInject(R.id.rv_cruisermainone)
    private RecyclerView rv_cruisermainone;
    private CruiserMain01Adapter cruiserMain01Adapter;

    /**
     * page is 1-based and names the page being requested or last shown. limit is the page size
     * sent to the server.
     */
    int page = 1;
    int limit = 10;
    /**
     * Total page count from the last reply. -1 means no reply has arrived yet, so load-more keeps
     * asking until the server reports a count.
     */
    int pages = -1;
    private UserLocalObj userLocalObj;
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    /**
     * Menu entries handed to the adapter and serialized into the detail intents under
     * "menuChildList". The list is empty when the no-argument constructor is used.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1=new ArrayList<>();
    /**
     * Current sort and name filter for every reload. They start as the defaults and
     * coordinateChilder replaces them.
     */
    private String sort = "desc";
    private String serchStr = "";

    /**
     * Android recreates fragments through a public no-argument constructor, and in that case
     * menuChildList1 stays the empty list.
     */
    public CruiserMainOneFragment() {
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * up here.
     */
    public CruiserMainOneFragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        this.menuChildList1 = menuChildList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the layout named in @ContentView and fills the @ViewInject fields before
        // the view is returned.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Loads only when the hint is true and the fragment is already shown. The first load of a
        // fragment that starts visible happens in onActivityCreated. page is reset, so the reply
        // replaces the list with the first page.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                page = 1;
                patrolDetailsLoadAllForApp(sort, serchStr);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 whenever the fragment resumes with a user set, so the reply
        // replaces the list.
        if (userLocalObj != null) {
            page = 1;
            patrolDetailsLoadAllForApp(sort, serchStr);
        }
    }

    /**
     * Requests the current page with this fragment's fixed filters: type "1", the user id and
     * property id, -1 for two numeric filters and empty strings for two text filters.
     */
    private void patrolDetailsLoadAllForApp(String reportingDateSort, String name) {
        // Snapshot of the page asked for. For example, load-more asks for page 3, then a
        // pull-to-refresh sets page to 1; when page 3's reply arrives, 3 != 1 and it is dropped.
        final int requestPage = page;
        // Integer.parseInt throws NumberFormatException if the stored user id or property id is
        // not a decimal integer.
        HttpUtil.patrolDetailsLoadAllForApp(page, limit, Integer.parseInt(userLocalObj.getUserId()),
                "1",
                Integer.parseInt(userLocalObj.getPropertyId()),
                -1, -1, "", "",
                reportingDateSort, name, new HttpCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        Log.i("patrolDetailsLoad", data);
                        if (requestPage != page) {
                            return;
                        }
                        String code = JSONParser.getStringFromJsonString("code", data);
                        if ("200".equals(code)) {
                            CruiserMainOneObj object = JSONParser.JSON2Object(data, CruiserMainOneObj.class);
                            records = object.getObject().getRecords();
                            pages = object.getObject().getPages();

                            if (records.size() > 0) {
                                for (int i = 0; i < records.size(); i++) {
                                    int jobfindStatus = records.get(i).getStatus();
                                    records.get(i).setMyItemType(jobfindStatus);
                                }
                            }
                            if (records.size() > 0) {//遍历所有的item 给item子项设置对应的类型 赋值为status
                                for (int i = 0; i < records.size(); i++) {
                                    int jobfindStatus = records.get(i).getStatus();//从接口中获取 需要判断的字段的值
                                    records.get(i).setMyItemType(jobfindStatus);//赋值
                                }
                            }

                            if (records != null && records.size() != 0) {
                                // Page 1 replaces the adapter's data, while later pages are
                                // appended after what is already shown.
                                if (page == 1) {
                                    cruiserMain01Adapter.setNewData(records);
                                } else {
                                    cruiserMain01Adapter.addData(records);
                                }
                                // With pages = 2 and page = 2, loadMoreEnd stops further load-more
                                // calls. With page = 1, loadMoreComplete lets the next scroll ask
                                // for page 2.
                                if (pages != -1 && page == pages) {
                                    cruiserMain01Adapter.loadMoreEnd();
                                } else {
                                    cruiserMain01Adapter.loadMoreComplete();
                                }
                            } else {
                                // An empty page ends paging. On the first page it also clears the
                                // list, so the empty view set in initRv is shown.
                                cruiserMain01Adapter.loadMoreEnd();
                                if (page == 1) {
                                    cruiserMain01Adapter.setNewData(records);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast("加载失败，请重试");
                        // Only a failed load-more of the still-current page is rolled back. For
                        // example, page 3 fails, page becomes 2, and the next scroll asks for 3
                        // again. A failed page 1 only shows the toast.
                        if (requestPage == page && page > 1) {
                            page--;
                            cruiserMain01Adapter.loadMoreFail();
                        }
                    }
                });
    }

    void initRv() {
        // records is still null here unless a reply has already arrived, so the adapter starts
        // empty.
        cruiserMain01Adapter = new CruiserMain01Adapter(records,menuChildList1);
        rv_cruisermainone.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_cruisermainone.setAdapter(cruiserMain01Adapter);

        rv_cruisermainone.setItemAnimator(new DefaultItemAnimator());
        rv_cruisermainone.setHasFixedSize(true);
        cruiserMain01Adapter.setEmptyView(R.layout.default_nomal, rv_cruisermainone);
        // Attaching the listener to the RecyclerView makes the adapter call it when the user
        // scrolls near the last row.
        cruiserMain01Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once the server's last page is reached, no request is sent. Otherwise page is
                // advanced first, and onFailure rolls it back if the load fails.
                if (pages != -1 && page == pages) {
                    cruiserMain01Adapter.loadMoreEnd();
                } else {
                    page++;
                    patrolDetailsLoadAllForApp(sort, serchStr);
                }
            }
        },rv_cruisermainone);
        cruiserMain01Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's data spans every loaded page, so position indexes rows across
                // pages rather than the last reply alone.
                List<CruiserMainOneObj.ObjectBean.RecordsBean> data = adapter.getData();
                final List<CruiserMainOneObj.ObjectBean.RecordsBean> records = data;
                String userId = ConstantParser.getUserLocalObj().getUserId();

                boolean isCreator = false;
                // The current user is the creator when the record's operateUserId equals their
                // numeric user id.
                if(data.get(position).getOperateUserId()==Integer.parseInt(userId)){
                    isCreator = true;
                }

                boolean isExecutor = false;
                // isExecutor becomes true if any executor entry carries the current user's id.
                List<CruiserMainOneObj.ObjectBean.RecordsBean.ExecutorBean> executor = data.get(position).getExecutor();
                if (executor.size()>0){
                    for (int i=0;i<executor.size();i++){
                        int userId1 = executor.get(i).getUserId();
                        if (Integer.parseInt(userId) == userId1){
                            isExecutor = true;
                        }
                    }
                }
                // Status 1 always opens XunluoPaidanDetailActivity with the id, the executor count
                // and the menu list, whoever the user is.
                if (data.get(position).getStatus() == 1) {
                    Intent intent = new Intent(mActivity, XunluoPaidanDetailActivity.class);
                    intent.putExtra("id", records.get(position).getPatrolDetailsId());
                    intent.putExtra("executorCount",records.get(position).getExecutorCount());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else if (data.get(position).getStatus() == 2) {
                    String.valueOf(records.get(position).getOperateUserId()).contains(userId);
                    // For status 2, the creator gets the same screen as status 1 plus the "gaipai"
                    // flag.
                    if (isCreator) {
                        Intent intent = new Intent(mActivity, XunluoPaidanDetailActivity.class);
                        intent.putExtra("id", records.get(position).getPatrolDetailsId());
                        intent.putExtra("executorCount",records.get(position).getExecutorCount());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                        intent.putExtras(bundle);
                        intent.putExtra("gaipai", "gaipai");
                        startActivity(intent);
                    } else {
                        // An executor sees XunluoPaidanDetail02Activity with the status. Anyone
                        // else gets that screen with the "just_look" flag added.
                        if (isExecutor) {
                            Intent intent = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                            intent.putExtra("id", records.get(position).getPatrolDetailsId());
                            intent.putExtra("status", data.get(position).getStatus());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                            intent.putExtra("id", records.get(position).getPatrolDetailsId());
                            intent.putExtra("status", data.get(position).getStatus());
                            intent.putExtra("just_look", "just_look");
                            startActivity(intent);
                        }
                    }
                } else if (data.get(position).getStatus() == 3) {
                    String.valueOf(records.get(position).getOperateUserId()).contains(userId);
                    // Status 3 follows the same creator, executor and viewer routing as status 2.
                    if (isCreator) {
                        Intent intent = new Intent(mActivity, XunluoPaidanDetailActivity.class);
                        intent.putExtra("id", records.get(position).getPatrolDetailsId());
                        intent.putExtra("executorCount",records.get(position).getExecutorCount());
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                        intent.putExtras(bundle);
                        intent.putExtra("gaipai", "gaipai");
                        startActivity(intent);
                    } else {
                        if (isExecutor) {
                            Intent intent = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                            intent.putExtra("id", records.get(position).getPatrolDetailsId());
                            intent.putExtra("status", data.get(position).getStatus());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                            intent.putExtra("id", records.get(position).getPatrolDetailsId());
                            intent.putExtra("status", data.get(position).getStatus());
                            intent.putExtra("just_look", "just_look");
                            startActivity(intent);
                        }
                    }

                } else {
                    // Any status other than 1, 2 or 3 opens the "just_look" view, whatever the
                    // user's role.
                    Intent intent = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                    intent.putExtra("id", records.get(position).getPatrolDetailsId());
                    intent.putExtra("status", data.get(position).getStatus());
                    intent.putExtra("just_look", "just_look");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initEvent();
        // The first load happens here when the fragment is already user-visible at creation. page
        // still holds its initial value of 1.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                patrolDetailsLoadAllForApp(sort, serchStr);
            }
        }
        initTimePicker();
        initRefresh();
        // The adapter is created after the request is sent, but the reply callback uses
        // cruiserMain01Adapter.
        initRv();

    }

    private void initRefresh() {
        // Hands pull_down_layout to BaseFragment. The listener below reloads from page 1, so the
        // reply replaces the list.
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;
                patrolDetailsLoadAllForApp(sort, serchStr);
            }
        });

    }

    private void initData() {

    }

    private void initEvent() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * The picker range runs from the current moment to endDate. setType shows year, month, day,
     * hour and minute but not seconds.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        int year = selectedDate.get(Calendar.YEAR);
        int month = selectedDate.get(Calendar.MONTH);
        int date = selectedDate.get(Calendar.DATE);
        int week = selectedDate.get(Calendar.DAY_OF_WEEK);
        int hour = selectedDate.get(Calendar.HOUR_OF_DAY);
        int minute = selectedDate.get(Calendar.MINUTE);
        int second = selectedDate.get(Calendar.SECOND);
        // Writes the same fields back into selectedDate, leaving it at the current time, which is
        // the picker's lower bound.
        selectedDate.set(year, month, date, hour, minute, second);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 2, 28, 12, 50, 59);
        //时间选择器
        pvTime = new TimePickerBuilder(mActivity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Intent intent = new Intent(mActivity, CruiserPaidanActivity.class);
                intent.putExtra("nextTime", getTime(date));
                intent.putExtra("mealOrderDetailsId", patrolDetailsId);
                startActivity(intent);
            }
        })
                .setRangDate(selectedDate, endDate)//起始终止年月日设定
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .setItemVisibleCount(5) //若设置偶数，实际值会加1（比如设置6，则最大可见条目为7）
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();

        // The dialog container is stretched to full width at the bottom, and the dialog window
        // slides in with a 0.3 dim behind it.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
    }

    /**
     * Formats with a 24-hour clock in the device's default locale and time zone. A new
     * SimpleDateFormat is made on each call.
     */
    private String getTime(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * Lets a parent reload from page 1 with its own sort and name filter. The values are kept for
     * later refresh or load-more.
     */
    public void coordinateChilder(String reportingDateSort, String name) {
        // Stored before loading so that later refresh, resume and load-more requests reuse the
        // same sort and filter.
        this.sort = reportingDateSort;
        this.serchStr = name;
        page = 1;
        patrolDetailsLoadAllForApp(reportingDateSort, name);
    }

}
