/*
 * Shows a two-level picker: cities loaded for the stored user's property, then second-level rows
 * for the chosen city. init starts the city request, and its success binds the city list and loads
 * the first city's rows at once. Each city tap reloads streetRows and rebuilds the row adapter.
 * What a row tap does depends on the TYPE extra read in init: in one mode it fetches that row's
 * detail and returns ID, NAME, ADERSS and CODE to the caller before closing; otherwise it opens
 * EquipmentDetailActivity. The header button opens TaskNewActivity.
 */
package com.valvavan.zhms.shyz.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.TaskNewActivity;
import com.valvavan.zhms.shyz.adapter.RentLocalAdapter;
import com.valvavan.zhms.shyz.adapter.RentLocalStreetAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.EquipmentDetailObj;
import com.valvavan.zhms.shyz.bean.RentLoacalDialogObj;
import com.valvavan.zhms.shyz.bean.RentStreetObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_equipment_maintain)
public class EquipmentMaintainActivity extends BaseActivity implements View.OnClickListener{

    private static final String TAG = EquipmentMaintainActivity.class.getSimpleName();
    private int cityPosition = 0;//地点选择 市区
    private int countryPosition = 0;
    private int countryNumber = -1;
    private long countryTime = 0;
    /**
     * Replaced with a new adapter on every successful row load, not updated in place.
     */
    private RentLocalStreetAdapter streetAdapter;
    @ViewInject(R.id.tool_back)
    private LinearLayout tool_back;
    @ViewInject(R.id.lv_city)
    private ListView lv_city;//市区
    @ViewInject(R.id.lv_street)
    private ListView lv_street;//街道
    @ViewInject(R.id.iv_new_project)
    private ImageView iv_new_project;

    /**
     * Set only when the city request succeeds; the city click handler reads this field at tap
     * time.
     */
    private List<RentLoacalDialogObj.RowsBean> cityRows;
    /**
     * Replaced on each successful row load; the row click handler indexes this field at tap time,
     * so taps always use the most recently loaded list.
     */
    private List<RentStreetObj.RowsBean> streetRows;

    /**
     * Name from the NAME extra, handed to the row adapter each time rows are bound so a row can be
     * preselected.
     */
    private String select_shebei_name;
    /**
     * Chooses the row-tap behaviour in setStreet: return-a-result mode when true, open-detail mode
     * when false.
     */
    private boolean isNewShebei;

    @Override
    protected void init() {
        tool_back.setOnClickListener(this);
        iv_new_project.setOnClickListener(this);
        getCityAddress();
        select_shebei_name = getIntent().getStringExtra("NAME");
        // Calling equals on the literal means a missing TYPE extra (null) simply gives false
        // instead of throwing.
        isNewShebei = "新增设备维护".equals(getIntent().getStringExtra("TYPE"));
    }

    /**
     * 获取地址
     */
    private void getCityAddress() {
        // The stored user's property id is sent as the request parameter for the city list.
        HttpUtil.getCityAddress(Integer.valueOf(ConstantParser.getUserLocalObj().getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("getCityAddress", result);
                // Only a "code" value of "200" counts as success; any other value, or none, shows
                // an error toast and leaves the lists untouched.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    RentLoacalDialogObj cityObj = JSONParser.JSON2Object(result, RentLoacalDialogObj.class);
                    cityRows = cityObj.getRows();
                    setCity();
                } else {
                    showToast("访问出错");
                }
            }

            @Override
            public void onFailure(String result) {
                showToast("网络错误..");
            }
        });
    }

    /**
     * 适配城市名称
     */
    private void setCity() {
        // With no cities, no adapter is set and no row request is made, so the second list stays
        // empty.
        if (!cityRows.isEmpty()) {

            RentLocalAdapter cityAdapter = new RentLocalAdapter(mActivity, cityRows);
            // cityPosition is never changed from 0. This keeps the highlighted city in step
            // with the first-city street load below.
            cityAdapter.setSelectedPositionNoNotify(cityPosition, cityRows);
            lv_city.setAdapter(cityAdapter);
            cityAdapter.setOnItemClickListener(new RentLocalAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    if (!cityRows.isEmpty()) {
                        // position indexes the current cityRows, so the tapped city's id is sent
                        // and its rows replace the old ones.
                        getStreet(cityRows.get(position).getId());
                    }
                }
            });
            // Loads the first city's rows right away so the second list is filled without a tap.
            getStreet(cityRows.get(0).getId());
        }
    }

    /**
     * 获取2级标题
     *
     * @param categoryId
     */
    private void getStreet(int categoryId) {
        HttpUtil.getStreet(categoryId, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LogUtil.printJson(TAG, "设备维护", result);
                // A non-"200" code is ignored with no toast, and the previously shown rows stay on
                // screen.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    RentStreetObj streetObj = JSONParser.JSON2Object(result, RentStreetObj.class);
                    streetRows = streetObj.getRows();
                    setStreet();
                }
            }

            @Override
            public void onFailure(String result) {
                showToast("网络错误..");
            }
        });
    }

    /**
     * 设置街道适配
     */
    private void setStreet() {
        streetAdapter = new RentLocalStreetAdapter(mActivity, streetRows);
        streetAdapter.setSelectedItemNoNotify(select_shebei_name, streetRows);
        lv_street.setAdapter(streetAdapter);
        streetAdapter.setOnItemClickListener(new RentLocalStreetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (isNewShebei) {
                    if (streetRows.size() <= 0) return;
                    // An orderStatus of 1 blocks the selection: a toast is shown and the screen
                    // stays open.
                    if (streetRows.get(position).getOrderStatus() == 1) {
                        showToast("该设备已新增过维护，不可再新增");
                        return;
                    }
                    // The row's id is used to fetch full detail, and the fields of the response
                    // object are copied into the result intent under the keys ID, NAME, ADERSS and
                    // CODE.
                    HttpUtil.equipmentDetailHttp(streetRows.get(position).getId(), new HttpCallBack() {
                        @Override
                        public void onSuccess(String result) {
                            LogUtil.printJson(TAG, "设备详情", result);
                            EquipmentDetailObj equipmentDetailObj = JSONParser.JSON2Object(result, EquipmentDetailObj.class);
                            Intent intent = new Intent();
                            intent.putExtra("ID", equipmentDetailObj.getObject().getId());
                            intent.putExtra("NAME", equipmentDetailObj.getObject().getName());
                            intent.putExtra("ADERSS", equipmentDetailObj.getObject().getAddress());
                            intent.putExtra("CODE", equipmentDetailObj.getObject().getCode());
                            // RESULT_OK plus closing the screen hands the chosen equipment back to
                            // whichever screen started this one for a result.
                            setResult(RESULT_OK, intent);
                            ActivityTaskManeger.getInstance().closeActivity(mActivity);
                        }

                        @Override
                        public void onFailure(String result) {
                            // On failure only an error is logged, so the user stays on the list
                            // and can tap again.
                            LogUtil.showError();
                        }
                    });
                } else {
                    if (streetRows.size() <= 0) return;
                    Intent intent = new Intent(mActivity, EquipmentDetailActivity.class);
                    // In this mode the id is passed under the lowercase key "id", unlike the
                    // uppercase keys of the result intent.
                    intent.putExtra("id",streetRows.get(position).getId());
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tool_back:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.iv_new_project:

                // Opens the task creation screen with its title and submit-button text passed as
                // extras.
                Intent intent = new Intent(mActivity, TaskNewActivity.class);
                intent.putExtra("mTitle", "新增设备");
                intent.putExtra("nextTitle", "提交");
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
