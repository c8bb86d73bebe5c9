/*
 * Shows a paged, searchable list of community notices or activities for the user's property,
 * fetched through getGongGaoList. The fields page, queryStr and type are shared by every trigger.
 * Search text changes, pull-to-refresh, the notice/activity toggle and the return from the preview
 * screen all reset page to 1 and reload, while load-more increments page. NoticeManagementHttp
 * sends the current values, and its callbacks compare the page captured at send time to drop
 * replies that no longer match. Tapping a row opens the preview screen.
 */
package com.valvavan.zhms.shyz.activity;

import android.content.Intent;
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
import com.valvavan.zhms.shyz.activity.task.TaskPreviewActivity;
import com.valvavan.zhms.shyz.adapter.NoticeManagementAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.NoticeManagementObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.BaseSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_notice_management)
public class NoticeManagementActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = NoticeManagementActivity.class.getSimpleName();
	@ViewInject(R.id.tool_back)
	LinearLayout tool_back;
	@ViewInject(R.id.tool_title)
	TextView tool_title;
	@ViewInject(R.id.pull_down_layout)
	private BaseSwipeRefreshLayout pull_down_layout;
	@ViewInject(R.id.rv_notice)
	private RecyclerView rv_notice;
	private NoticeManagementAdapter adapter;
	private int page = 1;
	/**
	 * Page size. A reply with fewer rows than this marks the end of the list.
	 */
	private int limit = 10;
	/**
	 * Sent with every request; empty means no filter.
	 */
	private String queryStr = "";//查询参数
	private String propertyId;
	private int type=1;//类型 1：公告 2：活动
	@ViewInject(R.id.tv_search)
	EditText tv_search;
	@ViewInject(R.id.search_cancel)
	ImageView search_cancel;
	@ViewInject(R.id.tool_right)
	LinearLayout tool_right;
	@ViewInject(R.id.gonggao)
	TextView gonggao;
	@ViewInject(R.id.huodong)
	TextView huodong;

	@Override
	protected void init() {
//		设置标题
		tool_title.setText("公告管理");
//		返回
		tool_back.setOnClickListener(this);
		tool_right.setOnClickListener(this);
		//公告 活动
		gonggao.setOnClickListener(this);
		huodong.setOnClickListener(this);
		gonggao.setSelected(true);
		huodong.setSelected(false);
//		获取物业公司管理的小区id
		UserLocalObj user = ConstantParser.getUserLocalObj();
		// Without a stored user, propertyId stays null and NoticeManagementHttp sends nothing.
		if (null != user) {
			propertyId = user.getPropertyId();
		}
//		请求接口获取公告或活动列表
		NoticeManagementHttp();
//		下拉刷新
		initRefresh();
//		初始化列表
		initRv();
//		清空搜索内容
		search_cancel.setOnClickListener(this);
		tv_search.addTextChangedListener(textWatcher);
	}

	/**
	 * Assigned when the activity is constructed, so it is ready when init attaches it to
	 * tv_search.
	 */
	private TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}
		//监听输入框内容变化实时搜索
		@Override
		public void afterTextChanged(Editable s) {
			if (TextUtils.isEmpty(s.toString())){
				search_cancel.setVisibility(View.GONE);
				queryStr = "";
			}else {
				// The query is replaced only when the text differs, but a first-page reload
				// follows every change, including clearing the box.
				if (!queryStr.equals(s.toString())){
					search_cancel.setVisibility(View.VISIBLE);
					queryStr = s.toString();
				}
			}
			page = 1;
			NoticeManagementHttp();
		}
	};

	/**
	 * 下拉刷新
	 */
	private void initRefresh() {
		setSwipeRefreshLayout(pull_down_layout);
		setOnRefreshListener(new BaseSwipeRefreshLayout.OnRefresh() {
			@Override
			public void refresh() {
				page = 1;
				NoticeManagementHttp();
			}
		});
	}

	/**
	 * 公告列表
	 */
	private void initRv() {
		adapter = new NoticeManagementAdapter(R.layout.work_notice_item_view);
		rv_notice.setLayoutManager(new LinearLayoutManager(mActivity));
		rv_notice.setAdapter(adapter);
//		加载更多
		adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Incremented before the request. onFailure steps it back, so a retry asks for the
				// same page.
				page++;
				NoticeManagementHttp();
			}
		}, rv_notice);
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				List<NoticeManagementObj.ObjectBean.RecordsBean> data = adapter.getData();
				Intent intent = new Intent(mActivity, TaskPreviewActivity.class);
				intent.putExtra("communityAnnouncementId", data.get(position).getId());
				// Request code 1012 is matched in onActivityResult to reload the list.
				startActivityForResult(intent,1012);
			}
		});
	}

	/**
	 * 请求接口获取公告或活动列表
	 */
	private void NoticeManagementHttp() {
		// Needs a user whose propertyId is numeric. If init found no user, propertyId stays null
		// and no request is sent.
		if (null == propertyId) {
			return;
		}
		// Captured so the callbacks can tell whether page moved on while the request was out.
		final int requestPage = page;
		// propertyId must be numeric, since it is parsed with Integer.parseInt.
		HttpUtil.getGongGaoList(page, limit, Integer.parseInt(propertyId),queryStr,type, new HttpCallBack() {
			@Override
			public void onSuccess(String result) {
				// A reply for a page other than the current one (e.g. a load-more overtaken by a
				// refresh) is dropped.
				if (requestPage != page) {
					return;
				}
				LogUtil.printJson(TAG,"公告列表",result);
				String code = JSONParser.getStringFromJsonString("code", result);
				if ("200".equals(code)) {
					NoticeManagementObj noticeManagementObj = JSONParser.JSON2Object(result, NoticeManagementObj.class);
					List<NoticeManagementObj.ObjectBean.RecordsBean> list = noticeManagementObj.getObject().getRecords();
					// Example with limit 10: a page 1 with 10 rows replaces the list and allows
					// more, and a page 2 with 7 rows is appended and ends loading. An empty page 1
					// clears the list, while an empty later page only ends loading.
					if (null == list || list.size() == 0) {
						adapter.loadMoreEnd();
						if (page == 1) {
							adapter.setNewData(list);
						}
					} else {
						if (page == 1) {
							adapter.setNewData(list);
						} else {
							adapter.addData(list);
						}
						if (list.size() < limit) {
							adapter.loadMoreEnd();
						} else {
							adapter.loadMoreComplete();
						}
					}
				} else {
					// A non-200 code empties the list, whichever page was requested. A failed
					// first page does the same.
					List<NoticeManagementObj.ObjectBean.RecordsBean> list = new ArrayList<>();
					adapter.setNewData(list);
				}
			}

			@Override
			public void onFailure(String message) {
				showToast("加载失败，请重试");
				// A failure for a page no longer current changes nothing. A failed later page
				// keeps the loaded rows and steps the page back.
				if (requestPage != page) {
					return;
				}
				if (page > 1) {
					page--;
					adapter.loadMoreFail();
					return;
				}
				List<NoticeManagementObj.ObjectBean.RecordsBean> list = new ArrayList<>();
				adapter.setNewData(list);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
//			返回
			case R.id.tool_back:
				ActivityTaskManeger.getInstance().closeActivity();
				break;
//			公告
			case R.id.gonggao:
				update(1);
				break;
//			活动
			case R.id.huodong:
				update(2);
				break;
				//清空搜索内容
			case R.id.search_cancel:
				// Setting empty text fires afterTextChanged, which hides this button, clears
				// queryStr and reloads page 1.
				tv_search.setText("");
				queryStr = "";
				break;
		}
	}

	/**
	 * selectedType 1 selects notices and any other value selects activities. Switching always resets
	 * paging to page 1.
	 */
	private void update(int selectedType){
		// Any selectedType other than 1 picks activities and sets type to 2.
		if (selectedType==1){
			gonggao.setSelected(true);
			huodong.setSelected(false);
			type=1;
		}else {
			gonggao.setSelected(false);
			huodong.setSelected(true);
			type=2;
		}
		page = 1;
		NoticeManagementHttp();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads page 1 whatever resultCode the preview screen returns.
		if (requestCode==1012){//公告预览界面回调
			page = 1;
			NoticeManagementHttp();
		}
	}
}
