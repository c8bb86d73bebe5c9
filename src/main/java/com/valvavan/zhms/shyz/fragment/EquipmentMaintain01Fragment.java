/*
 * Shows a paged list of task records with pull-to-refresh, load-more, and a sort order and search
 * key that the host sets. Every load goes through equipmentMaintain, which reads the shared page
 * counter. Callers set page to 1 for a fresh list, and the load-more listener increments page
 * before it calls. The first successful reply builds the adapter through initRv. Later replies
 * either replace its rows on page 1 or append them, and use the server's page count to end
 * load-more. Tapping a row opens the detail screen with the task's id, code, status and the menu
 * list.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.EquipmentMaintainDetailActivity;
import com.valvavan.zhms.shyz.adapter.EquipmentMaintain01Adapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.EquipmentMaintain01Obj;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.StringUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.BaseSwipeRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_equipment_maintain_one)
public class EquipmentMaintain01Fragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.rv_equipment)
    private RecyclerView rv_equipment;
    @ViewInject(R.id.pull_down_layout)
    private BaseSwipeRefreshLayout pull_down_layout;
    private EquipmentMaintain01Adapter equipmentMaintain01Adapter;

    private UserLocalObj userLocalObj;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();
    /**
     * Holds only the latest reply's rows, while the adapter's own data holds every page loaded,
     * which is why item clicks read adapter.getData().
     */
    private List<EquipmentMaintain01Obj.ObjectBean.RecordsBean> records;
    /**
     * Page to request next, counted from 1.
     */
    int page = 1;
    int limit = 10;
    /**
     * Total page count from the last reply. It stays -1 until a reply arrives, which lets
     * load-more proceed without knowing the total.
     */
    int pages = -1;
    /**
     * Lifecycle, refresh and load-more requests use these fields. coordinateChilder replaces them.
     */
    private String sort = "desc";
    private String serchStr = "";


    public EquipmentMaintain01Fragment() {
    }

    public EquipmentMaintain01Fragment(List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildListBeanList) {
        this.menuChildList1 = menuChildListBeanList;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // page is reset, so the reply replaces the list with the first page.
        if (isVisibleToUser && isVisible()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                page = 1;
                equipmentMaintain(sort, serchStr);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initEvent();
        // Loads here only if this is already the visible page. page is still 1 at this point.
        if (getUserVisibleHint()) {
            userLocalObj = ConstantParser.getUserLocalObj();
            if (userLocalObj != null) {
                equipmentMaintain(sort, serchStr);
            }
        }

        initRefresh();
    }

    void initRv() {
        // Called on the first successful response only, so the adapter and its listeners are
        // built once.
        equipmentMaintain01Adapter = new EquipmentMaintain01Adapter(records, menuChildList1);
        rv_equipment.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_equipment.setAdapter(equipmentMaintain01Adapter);
        rv_equipment.setItemAnimator(new DefaultItemAnimator());
        rv_equipment.setHasFixedSize(true);
        // Shown whenever the adapter's data is empty, for example after a page-1 reply with no
        // rows.
        equipmentMaintain01Adapter.setEmptyView(R.layout.default_nomal, rv_equipment);
        equipmentMaintain01Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: with pages = 3, page 2 becomes 3 and is requested, while at page 3
                // loadMoreEnd is called. While pages is still -1, it always requests.
                if (pages == -1 || page != pages) {
                    // Incremented before the request is sent. onFailure steps it back, so the next
                    // load-more retries the same page.
                    page++;
                    equipmentMaintain(sort, serchStr);

                } else {
                    equipmentMaintain01Adapter.loadMoreEnd();
                }
            }
        }, rv_equipment);

        equipmentMaintain01Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's rows, which hold every page loaded so far.
                List<EquipmentMaintain01Obj.ObjectBean.RecordsBean> records = adapter.getData();
                EquipmentMaintain01Obj.ObjectBean.RecordsBean bean = records.get(position);
                Intent intent = new Intent(mActivity, EquipmentMaintainDetailActivity.class);
                intent.putExtra("sbwx", "sbwx");
                intent.putExtra("TASK_ID", bean.getId());
                intent.putExtra("TASK_COOD", bean.getCood());
                intent.putExtra("TASK_STATUS", bean.getStatus());
                Bundle bundle = new Bundle();
                // The cast requires the list passed to the constructor to be Serializable. The
                // default empty ArrayList is.
                bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
                intent.putExtras(bundle);
                intent.putExtra("equipment", "equipment");
                intent.putExtra("equipementmaintain", "equipementmaintain");
                // Only statuses 1 and 2 open the detail screen. A tap on a row with any other
                // status does nothing.
                if (bean.getStatus() == 1) {
                    startActivity(intent);
                } else if (bean.getStatus() == 2) {
                    // For status 2 this passes whether the current user id is one of the
                    // comma-separated executor ids.
                    intent.putExtra("contains", StringUtils.containsId(bean.getExecutor(), ConstantParser.getUserLocalObj().getUserId()));
                    startActivity(intent);
                }
            }
        });


    }

    private void initRefresh() {
        setSwipeRefreshLayout(pull_down_layout);
        // A pull-down reloads from page 1 with the stored sort and key, so setNewData replaces
        // every page loaded so far.
        setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                page = 1;
                equipmentMaintain(sort, serchStr);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 1 on every resume, for example on returning from the detail screen,
        // using the stored sort and key.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj != null) {
            page = 1;
            equipmentMaintain(sort, serchStr);
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();


    }

    /**
     * 设备维修
     */
    private void equipmentMaintain(String sort, String key) {
        // Sends the page and limit fields with the given sort and key, while the status list "1,2"
        // and "SBWX" are fixed. parseInt throws NumberFormatException on a non-numeric user or
        // property id.
        HttpUtil.equipmentMaintain(Integer.parseInt(userLocalObj.getUserId()), page, limit, sort, "1,2", "SBWX", "", "", "", Integer.parseInt(userLocalObj.getPropertyId()), -1, "", "", key, new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.i("equipmentMaintain", json);
                if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                    EquipmentMaintain01Obj equipmentMaintain01Obj = JSONParser.JSON2Object(json, EquipmentMaintain01Obj.class);
                    // Overwrites the field with this page's rows. If initRv runs below, it builds
                    // the adapter from them.
                    records = equipmentMaintain01Obj.getObject().getRecords();
                    pages = equipmentMaintain01Obj.getObject().getPages();
                    //修改多类型item
                    if (records.size() > 0) {
                        for (int i = 0; i < records.size(); i++) {
                            int status = records.get(i).getStatus();
                            records.get(i).setMyItemType(status);
                        }
                    }
                    // The adapter and its listeners are installed on the first successful
                    // response and reused afterwards.
                    if (equipmentMaintain01Adapter == null) {
                        initRv();
                    }
                    // An empty page ends load-more. On the first page, setNewData with it shows
                    // the empty view registered in initRv.
                    if (records == null || records.size() == 0) {
                        equipmentMaintain01Adapter.loadMoreEnd();
                        if (page == 1) {
                            equipmentMaintain01Adapter.setNewData(records);
                        }
                    } else {
                        // Page 1 replaces all rows and later pages append. Example: with limit 10
                        // and pages 3, the replies for pages 1, 2 and 3 leave 30 rows, and the
                        // third calls loadMoreEnd.
                        if (page == 1) {
                            equipmentMaintain01Adapter.setNewData(records);
                        } else {
                            equipmentMaintain01Adapter.addData(records);
                        }
                        if (pages != -1 && page == pages) {
                            equipmentMaintain01Adapter.loadMoreEnd();

                        } else {
                            // Re-enables the load-more footer, so scrolling to the end asks for
                            // the next page.
                            equipmentMaintain01Adapter.loadMoreComplete();
                        }
                    }

                }
            }


            @Override
            public void onFailure(String error_msg) {
                // Only a load-more failure has a page above 1 to step back from. The adapter is
                // non-null here because page rises above 1 only through the listener installed in
                // initRv. A failed page-1 request keeps the current rows and only shows the toast.
                if (page > 1) {
                    page--;
                    equipmentMaintain01Adapter.loadMoreFail();
                }
                showToast("加载失败，请重试");
            }
        });
    }
/**
 * Stores the given sort and key for later reloads, then reloads from page 1.
 */
public void coordinateChilder(String sort, String key){
    this.sort = sort;
    this.serchStr = key;
    // Resetting page sends the reply through setNewData, so rows for the old sort or key are
    // replaced rather than appended.
    page = 1;
    equipmentMaintain(sort,key);
}
    private void initEvent() {

    }

    private void initData() {

    }


}
