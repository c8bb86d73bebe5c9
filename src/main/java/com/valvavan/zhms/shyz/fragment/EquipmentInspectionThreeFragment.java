/*
 * Loads a paged list of inspection records for the stored user and property and shows it in a
 * RecyclerView with pull-to-refresh and load-more. Requests come from onActivityCreated, from
 * setUserVisibleHint, from the swipe refresh (which resets page to 1) and from the adapter's
 * load-more listener (which increments page). They all share the fields page, pages and records.
 * Each successful callback overwrites records and pages, builds the adapter on the first success,
 * reports the total to the host activity, and then either replaces or appends rows. The host must
 * implement FragmentThreeListener, which onAttach checks, because every successful response is
 * reported to it.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.EquipmentInspectionTwoDetailActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentInspectionework02Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.EquipmentInspectionTwoWorkObj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.BaseSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_cruiser_main_three)
public class EquipmentInspectionThreeFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    @ViewInject(R.id.nomal_layout)
    private LinearLayout nomal_layout;
    @ViewInject(R.id.rv_guoqi)
    private RecyclerView rv_guoqi;
    private UserLocalObj userLocalObj;
    private EquipmentInspectionTwoWorkObj equipmentInspectionTwoWorkObj;
    private List<EquipmentInspectionTwoWorkObj.ObjectBean.RecordsBean> records;

    /**
     * page is the 1-based page of the latest request, limit is the page size sent with it, and
     * pages is the page count from the last response. pages stays -1 until a response arrives, and
     * load-more treats -1 as more pages possibly remaining.
     */
    int page = 1;
    int limit = 10;
    int pages = -1;

    private EquipmentInspectionework02Adapter equipmentInspection01Adapter;
    private FragmentThreeListener mFragmentListener;
    /**
     * Defaults to an empty list when the no-argument constructor is used. initRv hands this list
     * to the adapter.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();
    public EquipmentInspectionThreeFragment() {
    }

    /**
     * Keeps the caller's list itself. The adapter receives this same list when it is built.
     */
    public EquipmentInspectionThreeFragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList) {
        menuChildList1 = menuChildList;
    }

    //创建fragment
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the layout named in @ContentView and fills the @ViewInject fields here,
        // so those views are usable from onActivityCreated on.
        return x.view().inject(this, inflater, container);
    }

    /**
     * Because of the isVisible check, a hint that arrives before the view is shown starts no
     * request here. The first load then comes from onActivityCreated.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        //setUserVisibleHint()用于设置Fragment是否显示给用户
        if (isVisibleToUser&&this.isVisible()) {//当用户可见时，加载数据
            userLocalObj = ConstantParser.getUserLocalObj();
            // The request reads the user and property ids, so no request is sent without a stored
            // user. page is reset, so the reply replaces the list with the first page.
            if (userLocalObj != null) {
                page = 1;
                inspectionDetailsLoadAllforapp();
            }

        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    //注意了，Activity创建的时候才初始化的需要上下文的虽然属性变量
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // This loads whenever a stored user exists, whether or not the fragment is currently shown
        // to the user, using the current value of page.
        super.onActivityCreated(savedInstanceState);
        //获取数据
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            inspectionDetailsLoadAllforapp();
        }
        initData();
        initRefresh();


    }

    /**
     * Runs on the first successful response only, so the adapter and its listeners are built once.
     */
    void initRv() {
        // records holds the rows of the first successful response. It can be null or empty, which
        // the empty view set below covers.
        equipmentInspection01Adapter = new EquipmentInspectionework02Adapter(records, menuChildList1);
        //设置适配器
        rv_guoqi.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_guoqi.setAdapter(equipmentInspection01Adapter);
        rv_guoqi.setItemAnimator(new DefaultItemAnimator());
        rv_guoqi.setHasFixedSize(true);
        //空布局
        equipmentInspection01Adapter.setEmptyView(R.layout.default_nomal, rv_guoqi);
        equipmentInspection01Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // With pages still -1, or page below the last page, the next page is requested.
                // For example, page 2 of 5 becomes 3 and a request goes out; if it fails,
                // onFailure steps page back to 2.
                if (pages == -1 || page != pages) {//未到最后一页，加载下一页
                    page++;
                    inspectionDetailsLoadAllforapp();
                } else {
                    equipmentInspection01Adapter.loadMoreEnd();
                }
            }
        },rv_guoqi);
        //条目点击事件
        equipmentInspection01Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter adapter, final View view, int position) {
                //BaseQuickAdapter类的getData()方法，返回的是这个mData
                List list = adapter.getData();
                Intent intent = new Intent(mActivity, EquipmentInspectionTwoDetailActivity.class);
                intent.putExtra("inspectionDetailsId", ((EquipmentInspectionTwoWorkObj.ObjectBean.RecordsBean) ((list.get(position)))).getInspectionDetailsId());
                intent.putExtra("status",  ((EquipmentInspectionTwoWorkObj.ObjectBean.RecordsBean) ((list.get(position)))).getStatus());
                startActivity(intent);

            }
        });
    }

    //初始化刷新控件
    private void initRefresh() {
        setSwipeRefreshLayout(pull_down_layout);
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                // Resetting page makes the response take the setNewData branch and replace the
                // rows instead of appending.
                page = 1;
                inspectionDetailsLoadAllforapp();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }

    private void inspectionDetailsLoadAllforapp() {
        // The user and property ids are parsed as ints, so callers must ensure userLocalObj is
        // non-null. Integer.parseInt throws NumberFormatException if either id is not numeric. The
        // remaining arguments are fixed values for this list.
        HttpUtil.inspectionDetailsLoadAllforapp(page, limit, Integer.parseInt(userLocalObj.getUserId())
                , "6", Integer.parseInt(userLocalObj.getPropertyId()),-1,"", "",
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        Log.i("inspectionDetails", json);
                        String code = JSONParser.getStringFromJsonString("code", json);
                        // Any code other than "200" leaves the rows, page, pages and the load-more
                        // state as they were.
                        if ("200".equals(code)) {
                            equipmentInspectionTwoWorkObj =
                                    JSONParser.JSON2Object(json, EquipmentInspectionTwoWorkObj.class);
                            records = equipmentInspectionTwoWorkObj.getObject().getRecords();
                            pages = equipmentInspectionTwoWorkObj.getObject().getPages();

                            if (records != null && records.size() > 0) {
                                for (int i = 0; i < records.size(); i++) {

                                    // Each record's status is copied into its item type, so the
                                    // adapter's item type follows the status.
                                    int itemType = records.get(i).getStatus();

                                    records.get(i).setMyItemType(itemType);

                                }
                            }
                            // The adapter and its listeners are installed on the first successful
                            // response and reused afterwards. The total goes to the listener set
                            // in onAttach on every response.
                            if (equipmentInspection01Adapter == null) {
                                initRv();
                            }
                            mFragmentListener.onFragmentThree(equipmentInspectionTwoWorkObj.getObject().getTotal());
                            if(records != null && records.size() != 0){
                                if (page == 1) {//第一页
                                    equipmentInspection01Adapter.setNewData(records);
                                } else {//getData()返回的是一个mData
                                    equipmentInspection01Adapter.addData(records);
                                }
                                // For example, with page 3 of pages 3, loadMoreEnd stops further
                                // load-more calls. Otherwise loadMoreComplete lets the footer
                                // trigger the next page.
                                if (pages != -1 && page == pages) {//已是最后一页
                                    equipmentInspection01Adapter.loadMoreEnd();
                                } else {
                                    equipmentInspection01Adapter.loadMoreComplete();
                                }
                            }else {
                                // A null or empty page ends loading. On the first page it also
                                // replaces the data, which leaves the empty view in place.
                                equipmentInspection01Adapter.loadMoreEnd();
                                if (page == 1) {
                                    equipmentInspection01Adapter.setNewData(records);
                                }
                            }

                        }
                    }

                    @Override
                    public void onFailure(String strMsg) {
                        // Only a failed load-more is undone. For example, a failed page 3 returns
                        // page to 2, and loadMoreFail lets the user retry, which increments page
                        // to 3 again. A failed first page keeps page at 1 and the old rows.
                        showToast("加载失败，请重试");
                        if (page > 1) {
                            page--;
                            equipmentInspection01Adapter.loadMoreFail();
                        }
                    }
                });
    }

    //接口用于fragment与activity通信
    public interface FragmentThreeListener {
        /**
         * Called from every successful response with the value of getTotal, passed as an Object.
         */
        public void onFragmentThree(Object objectThirdTotal);
    }
    //fragment获得上下文
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //判断上下文中是否实现了接口
        if (context instanceof FragmentThreeListener) {
            // If the host does not implement the interface, attaching throws
            // IllegalArgumentException, so the success callback can call the listener without a
            // null check.
            mFragmentListener = (FragmentThreeListener) context;
        } else {
            throw new IllegalArgumentException("Activity must implements FragmentListener");
        }
    }
    private void initData() {

    }
}
