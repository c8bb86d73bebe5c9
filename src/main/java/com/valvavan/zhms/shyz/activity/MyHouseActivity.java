/*
 * Lets the user pick a device's location in three steps inside one RecyclerView: a grouped
 * building list from getAllLoudong, then the floors of the chosen building from getHouseList, then
 * the house numbers on the chosen floor. The toolbar title text doubles as the state marker.
 * MyHouseList reads it when a reply arrives to choose between floor and house rendering, and the
 * back handlers read it to step one level up. The chosen building, floor and house live in fields
 * shown joined in dizi, and the ok button returns them to the caller as result extras.
 */
package com.valvavan.zhms.shyz.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.HouschooseAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.HouseObj;
import com.valvavan.zhms.shyz.bean.MyHouseAddresObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.yanzhenjie.sofia.Sofia;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @desc    设备所属地址
 */
@ContentView(R.layout.activity_my_house)
public class MyHouseActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.tool_title)
	private TextView title;
	@ViewInject(R.id.tool_back)
	private LinearLayout tool_back;
	@ViewInject(R.id.ok)
	TextView ok;
	@ViewInject(R.id.dizi)
	TextView dizi;

	/**
	 * 0 until a building is picked. It is handed to the building adapter and is the key for the
	 * floor/house request.
	 */
	private int buildId = 0;//传楼栋ID
	private String buildName;//楼栋名称
	private int floor;//楼层
	/**
	 * Index into the HouseObj rows chosen at the floor level. The house level reads that row's
	 * house numbers, so it must be set before the title switches to 所属房屋.
	 */
	private int floorPosition;//所选楼层在列表中的位置
	private int housingId;//房屋Id
	private String houseName;//房屋号

	@ViewInject(R.id.rv_house)
	private RecyclerView rv_house;

	private static final String TAG = MyHouseActivity.class.getSimpleName();

	/**
	 * Kept so the item-click listener resolves group and child positions against the same parsed
	 * reply that built the adapter.
	 */
	private MyHouseAddresObj myHouseAddresObj;
	@Override
	protected void init() {
		Sofia.with(mActivity).statusBarDarkFont();
		tool_back.setOnClickListener(this);
		ok.setOnClickListener(this);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
		rv_house.setLayoutManager(linearLayoutManager);

		MyHouseHttp();

		title.setText("设备所在地址");
	}
	/**
	 * 楼栋列表
	 */
	private void MyHouseHttp() {
		LoadingDialogUtils.createLoadingDialog(mActivity).show();
		// The stored user's propertyId must be numeric, since it is parsed with Integer.parseInt.
		// A new adapter is built on every success, which is how stepping back from floors redraws
		// the buildings.
		HttpUtil.getAllLoudong(Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId()), new HttpCallBack() {
			@Override
			public void onSuccess(String result) {
				LoadingDialogUtils.closeLoadingDialog();
				LogUtil.printJson(TAG,"楼栋信息",result);
				String code = JSONParser.getStringFromJsonString("code", result);
				// Any other code leaves the current list in place; only the loading dialog is
				// closed.
				if ("200".equals(code)) {
					myHouseAddresObj = JSONParser.JSON2Object(result, MyHouseAddresObj.class);
					HouschooseAdapter houschooseAdapter = new HouschooseAdapter(mActivity);
					rv_house.setAdapter(houschooseAdapter);
					List<MyHouseAddresObj.RowsBean> rows = myHouseAddresObj.getRows();
					// The current buildId is handed to the adapter along with the rows. It is 0 on
					// first load, or the building picked earlier after stepping back.
					houschooseAdapter.setBuildId(buildId);
					houschooseAdapter.setData(rows);
					houschooseAdapter.setOnItemClick(new HouschooseAdapter.OnItemClickListener() {
						@Override
						public void onItemClick(int groupPosition, int childPosition) {
							// groupPosition picks a row and childPosition an entry of its object
							// list; that entry's id and unit name become the selected building.
							buildId = myHouseAddresObj.getRows().get(groupPosition).getObject().get(childPosition).getId();
							buildName = myHouseAddresObj.getRows().get(groupPosition).getObject().get(childPosition).getUnitName();
							dizi.setText(buildName);
							// The request starts before the title changes, and its reply checks
							// the title, so the title must read 所属楼层 by the time the reply is
							// handled for the floor list to be drawn.
							MyHouseList();
							title.setText("所属楼层");
						}
					});
				}
			}
			@Override
			public void onFailure(String message) {
				LoadingDialogUtils.closeLoadingDialog();
				showToast("加载失败，请重试");
			}
		});
	}
	/**
	 * 楼层/房屋列表
	 */
	private void MyHouseList(){
		LoadingDialogUtils.createLoadingDialog(mActivity).show();
		HttpUtil.getHouseList(buildId, new HttpCallBack() {
			@Override
			public void onSuccess(String result) {
				LoadingDialogUtils.closeLoadingDialog();
				LogUtil.printJson(TAG,"房屋信息",result);
				String code = JSONParser.getStringFromJsonString("code", result);
				if ("200".equals(code)) {
					HouseObj houseObj = JSONParser.JSON2Object(result, HouseObj.class);
					// The same getHouseList reply serves both the floor and house levels; the
					// title decides which one this reply fills.
					if ("所属楼层".equals(title.getText().toString())){//关联楼层
						BaseQuickAdapter<HouseObj.RowsBean,BaseViewHolder> houseAdapter = new BaseQuickAdapter<HouseObj.RowsBean,BaseViewHolder>(R.layout.hotel_title_item02) {
							@Override
							protected void convert(BaseViewHolder helper, HouseObj.RowsBean item) {
								helper.setText(R.id.tv_title,item.getFloor()+"层");
								helper.setBackgroundRes(R.id.tv_open,R.mipmap.an_r);
								TextView tv_title = (TextView) helper.getView(R.id.tv_title);
								// The floor text is parsed as an int and compared with the
								// selected floor to highlight that row; floor is 0 while none is
								// chosen.
								tv_title.setSelected(Integer.valueOf(item.getFloor())==floor);
								// Registering tv_title makes taps on the label a child click,
								// which only selects. Taps elsewhere on the row are item clicks,
								// which select and drill down.
								helper.addOnClickListener(R.id.tv_title);
							}
						};
						rv_house.setAdapter(houseAdapter);
						houseAdapter.setNewData(houseObj.getRows());
						houseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
							@Override
							public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
								HouseObj.RowsBean rowsBean = (HouseObj.RowsBean) adapter.getData().get(position);
								floor = Integer.valueOf(rowsBean.getFloor());
								floorPosition = position;
								dizi.setText(buildName+floor+"层");
								// Reloads the same building's data. With floorPosition set and the
								// title changed to 所属房屋, the reply renders that floor's house
								// numbers.
								MyHouseList();
								title.setText("所属房屋");
							}
						});
						houseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
							@Override
							public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
								HouseObj.RowsBean rowsBean = (HouseObj.RowsBean) adapter.getData().get(position);
								floor = Integer.valueOf(rowsBean.getFloor());
								dizi.setText(buildName+floor+"层");
								// Redraws every row so the highlight moves to the newly selected
								// floor without leaving this level.
								adapter.notifyDataSetChanged();
							}
						});
					}else if ("所属房屋".equals(title.getText().toString())){//关联房屋
						BaseQuickAdapter<HouseObj.RowsBean.HouseNumsBean,BaseViewHolder> dialogAdapter = new BaseQuickAdapter<HouseObj.RowsBean.HouseNumsBean,BaseViewHolder>(R.layout.hotel_desc_item05) {
							@Override
							protected void convert(BaseViewHolder helper, HouseObj.RowsBean.HouseNumsBean item) {
								helper.setText(R.id.tv_item,item.getHousingNum());
								helper.setImageResource(R.id.iv_more,R.drawable.dialog_item_s_l);
								TextView tv_item = (TextView) helper.getView(R.id.tv_item);
								tv_item.setCompoundDrawables(null,null,null,null);
								ImageView iv_more = (ImageView) helper.getView(R.id.iv_more);
								// The house whose id matches housingId shows its selected icon;
								// housingId is 0 until a house is picked.
								iv_more.setSelected(item.getId() == housingId);
							}
						};
						rv_house.setAdapter(dialogAdapter);
						dialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
							@Override
							public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
								HouseObj.RowsBean.HouseNumsBean object = (HouseObj.RowsBean.HouseNumsBean) adapter.getData().get(position);
								housingId = object.getId();
								houseName = object.getHousingNum();
								dizi.setText(buildName+floor+"层"+houseName);
								adapter.notifyDataSetChanged();
							}
						});
						// Indexes with floorPosition from the floor list, so this reply must list
						// floors in the same order as the one the floor was picked from.
						dialogAdapter.setNewData(houseObj.getRows().get(floorPosition).getHouseNums());
					}
				}
			}
			@Override
			public void onFailure(String message) {
				LoadingDialogUtils.closeLoadingDialog();
				showToast("加载失败，请重试");
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tool_back:
				// Steps up one level. Going from house to floor clears the house choice. Going
				// from floor to building resets floor to 0 but keeps buildId and buildName. At the
				// top level the activity closes.
				if ("所属房屋".equals(title.getText().toString())){
					MyHouseList();
					title.setText("所属楼层");
					housingId = 0;
					houseName = "";
					dizi.setText(buildName+floor+"层");
				}else if ("所属楼层".equals(title.getText().toString())){
					MyHouseHttp();
					title.setText("设备所在地址");
					floor = 0;
					dizi.setText(buildName);
				}else {
					ActivityTaskManeger.getInstance().closeActivity(mActivity);
				}
				break;
			case R.id.ok:
				// Returns whatever is selected so far. Choosing only a building returns floor 0,
				// housingId 0, and houseName null, or empty after stepping back from houses.
				Intent intent=new Intent();
				intent.putExtra("buildId",buildId);
				intent.putExtra("buildName",buildName);
				intent.putExtra("floor",floor);
				intent.putExtra("housingId",housingId);
				intent.putExtra("houseName",houseName);
				setResult(RESULT_OK,intent);
				ActivityTaskManeger.getInstance().closeActivity(mActivity);
				break;
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Mirrors the tool_back handling. Returning true consumes the key, so the activity stays
		// open while a lower level is shown; only the top level falls through to the default back
		// handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if ("所属房屋".equals(title.getText().toString())){
				MyHouseList();
				title.setText("所属楼层");
				housingId = 0;
				houseName = "";
				dizi.setText(buildName+floor+"层");
				return true;
			}else if ("所属楼层".equals(title.getText().toString())){
				MyHouseHttp();
				title.setText("设备所在地址");
				floor = 0;
				dizi.setText(buildName);
				return true;
			}else {
				return super.onKeyUp(keyCode, event);
			}

		}
		return super.onKeyUp(keyCode, event);
	}
}
