/*
 * Shows a paged list of inspection records fetched from the server through HttpUtil, and opens a
 * detail screen for a tapped record. Three triggers load data: becoming visible, a pull-down
 * refresh, and SaiXuan with new filters. Each resets page to 1 so the reply replaces the list,
 * while load-more raises page so the reply is appended. The fields page, pages and the four
 * filters are shared by every request and by the load-more listener. The adapter and click routing
 * are created only once, on the first successful reply. Each successful reply also sends the
 * server total to the host activity.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.EquipmentInspectionTwoDetailActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentJiedanDetailActivity;
import com.valvavan.zhms.shyz.activity.task.XunjianPaidanDetail02Activity;
import com.valvavan.zhms.shyz.activity.task.XunjianPaidanDetailActivity;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_cruiser_main_fow)
public class EquipmentInspectionFwoFragment extends BaseFragment implements View.OnClickListener {

	@ViewInject(R.id.rv_two)
	private RecyclerView rv_two;
	@ViewInject(R.id.pull_down_layout)
	private BaseSwipeRefreshLayout pull_down_layout;
	/**
	 * Holds only the records of the most recent reply; the rows accumulated across pages live in
	 * the adapter.
	 */
	private List<EquipmentInspectionTwoWorkObj.ObjectBean.RecordsBean> records;
	private EquipmentInspectionTwoWorkObj equipmentInspectionTwoWorkObj;
	private EquipmentInspectionework02Adapter equipmentInspection01Adapter;
	@ViewInject(R.id.nomal_layout)
	private LinearLayout nomal_layout;
	private UserLocalObj userLocalObj;
	/**
	 * page is 1-based and is the page the next or current request asks for, with limit as the page
	 * size.
	 */
	int page = 1;
	int limit = 10;
	/**
	 * Stays -1 until a reply arrives, so load-more keeps requesting pages while the page count is
	 * unknown.
	 */
	int pages = -1;// 总页数
	/**
	 * Assigned in onAttach from the host activity and called after every successful load.
	 */
	private EquipmentInspectionTwo02Fragment.FragmentTwoListener mFragmentListener;
	/**
	 * Given to the adapter and serialized into the detail intent for status-4 records; stays an
	 * empty list when the no-argument constructor is used.
	 */
	private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1 = new ArrayList<>();

	// 筛选条件
	int urgentType = -1;
	/**
	 * These filters persist between requests so load-more pages match the first page; pull-down
	 * refresh clears these three but keeps urgentType.
	 */
	String selectStatus = "";
	String selectCreateDateFrom = "";
	String selectCreateDateTo = "";

	public EquipmentInspectionFwoFragment() {
	}

	public EquipmentInspectionFwoFragment(
			List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1) {
		// Stores the caller's list reference directly.
		this.menuChildList1 = menuChildList1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Fills the @ViewInject fields, so the views are null until this has run.
		return x.view().inject(this, inflater, container);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Loads only when the fragment becomes visible while already shown, and only if a local
		// user exists, since the request needs its user and property ids. page is reset, so the
		// reply replaces the list with the first page.
		if (isVisibleToUser) {
			if (isVisible()) {
				/*
				 * 业务处理，类似 lazy load
				 */
				userLocalObj = ConstantParser.getUserLocalObj();
				if (userLocalObj != null) {
					page = 1;
					inspectionDetailsLoadAllforapp(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo);
				}
			}
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The adapter is not created here; it waits for the first successful response, so rv_two
		// has no adapter before then.
		initData();
		initRefresh();
	}

	private void initData() {
	}

	/**
	 * Must run only once, because the response handler treats a null adapter as "not yet built".
	 * The adapter starts with the first page's records list.
	 */
	void initRv() {
		// 为每个item加点击
		equipmentInspection01Adapter = new EquipmentInspectionework02Adapter(records, menuChildList1);
		rv_two.setLayoutManager(new LinearLayoutManager(mActivity));
		rv_two.setAdapter(equipmentInspection01Adapter);
		rv_two.setItemAnimator(new DefaultItemAnimator());
		rv_two.setHasFixedSize(true);
		// 底部加载更多
		equipmentInspection01Adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {

				// With pages = 3 and page = 2, page becomes 3 and is requested. On the next call
				// page equals pages, so loadMoreEnd is called instead.
				if (pages == -1 || page != pages) {
					page++;
					inspectionDetailsLoadAllforapp(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo);
				} else {
					equipmentInspection01Adapter.loadMoreEnd();
				}
			}
		}, rv_two);

		// 点击事件
		equipmentInspection01Adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				// The adapter's own list spans every loaded page, so position indexes it directly.
				List<EquipmentInspectionTwoWorkObj.ObjectBean.RecordsBean> data = adapter.getData();
				final List<EquipmentInspectionTwoWorkObj.ObjectBean.RecordsBean> records = data;
				boolean is_operator = false;// 默认false
				boolean is_executor = false;// 默认为false
				// 当前用户是操作人
				if (data.get(position).getOperateUserId() == Integer
						.parseInt(ConstantParser.getUserLocalObj().getUserId())) {
					is_operator = true;
				} else {
					is_operator = false;
				}
				// 当前用户是执行人
				String userId = ConstantParser.getUserLocalObj().getUserId();
				List<EquipmentInspectionTwoWorkObj.ObjectBean.RecordsBean.ExecutorBean> executor = data.get(position)
						.getExecutor();
				// The user counts as an executor if any entry matches. The executor list must not
				// be null.
				if (executor.size() > 0) {
					for (int i = 0; i < executor.size(); i++) {
						int uid = executor.get(i).getUserId();
						if (Integer.parseInt(userId) == uid) {
							is_executor = true;
						}
					}
				}

				// 待派单
				if (data.get(position).getStatus() == 1) {
					Intent intent = new Intent(mActivity, XunjianPaidanDetail02Activity.class);

					intent.putExtra("inspectionDetailsId", records.get(position).getInspectionDetailsId());
					intent.putExtra("status", records.get(position).getStatus());
					intent.putExtra("position", position);

					startActivity(intent);
				}
				// 待接单
				else if (data.get(position).getStatus() == 2) {
					// 操作人
					if (is_operator) {
						Intent intent = new Intent(mActivity, XunjianPaidanDetailActivity.class);
						intent.putExtra("inspectionDetailsId", records.get(position).getInspectionDetailsId());
						intent.putExtra("status", records.get(position).getStatus());
						intent.putExtra("position", position);
						intent.putExtra("gaipai", "gaipai");
						startActivity(intent);
					}
					// 执行人
					else if (is_executor) {
						Intent intent = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
						intent.putExtra("inspectionDetailsId", records.get(position).getInspectionDetailsId());
						intent.putExtra("status", records.get(position).getStatus());
						startActivity(intent);
					}
					// 其他人只查看
					else {
						Intent intent = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
						intent.putExtra("inspectionDetailsId", records.get(position).getInspectionDetailsId());
						intent.putExtra("status", records.get(position).getStatus());
						intent.putExtra("just_look", "just_look");
						startActivity(intent);
					}

				}
				// 待执行
				else if (data.get(position).getStatus() == 3) {
					// For status 3, only a user who is both operator and executor gets the
					// reassign screen. Every other user opens the acceptance screen read-only,
					// because both remaining branches send "just_look".
					if (is_operator && is_executor) {
						Intent intent = new Intent(mActivity, XunjianPaidanDetailActivity.class);
						intent.putExtra("inspectionDetailsId", records.get(position).getInspectionDetailsId());
						intent.putExtra("status", records.get(position).getStatus());
						intent.putExtra("position", position);
						intent.putExtra("gaipai", "gaipai");
						startActivity(intent);
					} else if (is_executor) {
						Intent intent = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
						intent.putExtra("inspectionDetailsId", records.get(position).getInspectionDetailsId());
						intent.putExtra("status", records.get(position).getStatus());
						intent.putExtra("just_look", "just_look");
						startActivity(intent);
					} else {
						Intent intent = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
						intent.putExtra("inspectionDetailsId", records.get(position).getInspectionDetailsId());
						intent.putExtra("status", records.get(position).getStatus());
						intent.putExtra("just_look", "just_look");

						startActivity(intent);
					}

				}
				// 进行中
				else if (data.get(position).getStatus() == 4) {
					// Only this branch passes IsComplete and the menu list. The cast to
					// Serializable succeeds for the default ArrayList.
					Intent intent = new Intent(mActivity, EquipmentInspectionTwoDetailActivity.class);
					intent.putExtra("inspectionDetailsId",
							data.get(position).getInspectionDetailsId());
					intent.putExtra("status", data.get(position).getStatus());
					intent.putExtra("IsComplete", data.get(position).getIsComplete());
					Bundle bundle = new Bundle();
					bundle.putSerializable("menuChildList", (Serializable) menuChildList1);
					intent.putExtras(bundle);

					startActivity(intent);
				}
				// 已取消
				else if (data.get(position).getStatus() == 6) {
					Intent intent = new Intent(mActivity, EquipmentInspectionTwoDetailActivity.class);
					intent.putExtra("inspectionDetailsId",
							data.get(position).getInspectionDetailsId());
					intent.putExtra("status", data.get(position).getStatus());
					startActivity(intent);
				}

			}
		});
	}

	/*
	 * 下拉刷新
	 *
	 */
	private void initRefresh() {
		setSwipeRefreshLayout(pull_down_layout);

		setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
            @Override
            public void refresh() {
                // Resetting page before the request makes the reply go through setNewData instead
                // of addData.
                page = 1;
                selectStatus = "";
                selectCreateDateFrom = "";
                selectCreateDateTo = "";
                userLocalObj = ConstantParser.getUserLocalObj();
                if (userLocalObj != null) {
                    inspectionDetailsLoadAllforapp(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo);
                }
            }
        });
	}

	@Override
	public void onClick(View v) {
		v.getId();

	}

	private void inspectionDetailsLoadAllforapp(int urgentType, String selectStatus, String selectCreateDateFrom,
			String selectCreateDateTo) {
		// page and limit come from the fields, not the parameters. userLocalObj must already be
		// set, or this throws, and both ids must parse as ints.
		HttpUtil.inspectionDetailsLoadAllforapp02(page, limit, Integer.parseInt(userLocalObj.getUserId()), selectStatus,
				Integer.parseInt(userLocalObj.getPropertyId()), urgentType, selectCreateDateFrom, selectCreateDateTo, new HttpCallBack() {
					@Override
					public void onSuccess(String response) {

						Log.i("inspectionDetailswork02", response);

						String code = JSONParser.getStringFromJsonString("code", response);
						if ("200".equals(code)) {
							equipmentInspectionTwoWorkObj = JSONParser.JSON2Object(response,
									EquipmentInspectionTwoWorkObj.class);
							records = equipmentInspectionTwoWorkObj.getObject().getRecords();
							// The page count is replaced on every reply, so load-more decisions
							// follow the latest total.
							pages = equipmentInspectionTwoWorkObj.getObject().getPages();// 总页数
							if (records.size() > 0) {
								for (int i = 0; i < records.size(); i++) {
									// 返回的API list中把状态字段值设为itemType,使用一个adapter
									int runstatus = records.get(i).getStatus();
									// Copying the status into the item type lets one adapter
									// choose a row layout per status.
									records.get(i).setMyItemType(runstatus);
								}
							}

							// The adapter and its listeners are installed on the first successful
							// response and reused afterwards.
							if (equipmentInspection01Adapter == null) {
								initRv();
							}
							// Needs mFragmentListener from onAttach; it reports the server total on
							// every successful load.
							mFragmentListener.onFragmentTwo(equipmentInspectionTwoWorkObj.getObject().getTotal());
							// records 集合是否为空判断
							// An empty first page swaps the list for the placeholder layout; an empty later
							// page keeps the rows already shown.
							if (records.size() > 0) {
								nomal_layout.setVisibility(View.GONE);
								pull_down_layout.setVisibility(View.VISIBLE);
							} else if (page == 1) {
								nomal_layout.setVisibility(View.VISIBLE);
								pull_down_layout.setVisibility(View.GONE);
							}
							if (records != null && records.size() != 0) {
								if (page == 1) {
									// 第一次加载，或者是下拉刷新
									equipmentInspection01Adapter.setNewData(records);

								} else {

									// 再次添加数据
									equipmentInspection01Adapter.addData(records);

								}

								// With pages = 2, a reply for page 1 calls loadMoreComplete so
								// more can load, and a reply for page 2 calls loadMoreEnd.
								if (pages == -1 || page != pages) {
									equipmentInspection01Adapter.loadMoreComplete();
								} else {
									equipmentInspection01Adapter.loadMoreEnd();
								}
							} else {
								// An empty page stops load-more. On the first page it also clears the
								// shown list.
								equipmentInspection01Adapter.loadMoreEnd();
								if (page == 1) {
									equipmentInspection01Adapter.setNewData(records);
								}
							}
						}
					}

					@Override
					public void onFailure(String errorString) {
						// The placeholder is shown on any failure.
						nomal_layout.setVisibility(View.VISIBLE);
						if (page > 1) {
							// Rolling page back makes the next load-more retry the same page: if
							// page 3 fails, page returns to 2 and the next request asks for 3
							// again. A failed first page only shows the placeholder.
							page--;
							equipmentInspection01Adapter.loadMoreFail();
						}
					}
				});

	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The host must implement the listener type declared in EquipmentInspectionTwo02Fragment;
		// otherwise attaching throws IllegalArgumentException.
		if (context instanceof EquipmentInspectionTwo02Fragment.FragmentTwoListener) { // 判断activity是否实现了接口
			mFragmentListener = (EquipmentInspectionTwo02Fragment.FragmentTwoListener) context;
		} else {
			throw new IllegalArgumentException("Activity must implements FragmentListener");
		}
	}

	public interface FragmentTwoListener {// 声明接口
		void onFragmentTwo(Object data);
	}

	// 筛选
	public void SaiXuan(int urgentType, String selectStatus, String selectCreateDateFrom, String selectCreateDateTo) {
		// Stores the filters so later load-more and visibility reloads reuse them; page is reset to
		// 1, so the reply replaces the list.
		this.urgentType = urgentType;
		// userLocalObj is not re-read here, so it must already be set by an earlier visibility
		// load or refresh.
		this.selectStatus = selectStatus;
		this.selectCreateDateFrom = selectCreateDateFrom;
		this.selectCreateDateTo = selectCreateDateTo;
		page = 1;
		inspectionDetailsLoadAllforapp(urgentType, selectStatus, selectCreateDateFrom, selectCreateDateTo);

	}
}
