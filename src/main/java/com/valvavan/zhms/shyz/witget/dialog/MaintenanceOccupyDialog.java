/*
 * Lets the user enter an owner's phone number, look up that owner's certified houses, pick one,
 * and submit a repair-type change for it. onCreate inflates the layout, binds the views in
 * initView and only then attaches listeners in initEvent. Each edit of the phone field drives the
 * state: under 11 characters clears the selection and hides the results, while 11 or more is
 * validated and then sent to HttpUtil.userByPhone. Tapping a house row updates houseId and the
 * selection fields. The confirm button checks the phone and name fields and then calls
 * changeRepairType, which notifies TVLoadingListener.onContent on success.
 */
package com.valvavan.zhms.shyz.witget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.HouseAdapter;
import com.valvavan.zhms.shyz.bean.UserInfroObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.EditTextUtil;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.StringUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

public class MaintenanceOccupyDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView house_tipe, tv_checked;
    private EditText new_baoxiu_phone, new_baoxiu_name;
    private RecyclerView house_recyclerview;
    /**
     * House row that is currently toggled on; null when no row is selected or after the phone
     * field is edited or rejected.
     */
    private UserInfroObj.ObjectBean.HouseCertificationListBean selectHous;
    /**
     * Lookup result the selected house came from; always set and cleared together with selectHous.
     */
    private UserInfroObj selectUserInfroObj;
    /**
     * Read from the locally stored user in initEvent and sent with every phone lookup.
     */
    private int propertyId = 0;
    /**
     * Building of the selected house; stays -1 until a row is toggled on.
     */
    private int getBuildingId = -1;
    /**
     * id, repairType and number come from the full constructor and are passed unchanged to
     * changeRepairType; houseId stays -1 until a house row is tapped.
     */
    private int id, repairType = 1, houseId =-1, number;
    private TVLoadingListener tvLoadingListener;
    private HouseAdapter houseAdapter;


    /**
     * Leaves id and number at 0 and repairType at its default of 1.
     */
    public MaintenanceOccupyDialog(Context context) {
        super(context);
        this.context = context;
    }

    public MaintenanceOccupyDialog(Context context, int themeResId, int id, int repairType, int number) {
        super(context, themeResId);
        this.context = context;
        this.id = id;
        this.repairType = repairType;
        this.number = number;
    }


    /**
     * setContentView must come before initView, or findViewById returns null and the listener
     * setup in initEvent fails.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintenance_occupy_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        initEvent();
    }

    /**
     * The adapter is attached before any lookup, so later responses only replace its data.
     */
    private void initEvent() {
        house_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        houseAdapter = new HouseAdapter(R.layout.dailog_task_select_item);
        house_recyclerview.setAdapter(houseAdapter);
        // Integer.parseInt throws NumberFormatException if the stored property id is not a plain
        // integer string.
        propertyId = Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId());
        new_baoxiu_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Look up the owner's houses once a full phone number has been entered
                if (editable.length() >= 11) {
                    EditTextUtil.close(context, new_baoxiu_phone);
                    // An 11+ character entry that fails the mobile check shows a toast and clears
                    // both the selection and the visible results.
                    if (!StringUtils.isMobileNO(new_baoxiu_phone.getText().toString())) {
                        Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                        selectHous = null;
                        selectUserInfroObj = null;
                        house_tipe.setVisibility(View.GONE);
                        house_recyclerview.setVisibility(View.GONE);
                    } else {
                        // afterTextChanged runs on every edit, so each change while the text is 11
                        // or more characters long sends a fresh lookup.
                        HttpUtil.userByPhone(editable.toString(), propertyId, new HttpCallBack() {
                            @Override
                            public void onSuccess(String result) {
                                Log.i("userByPhone", result);
                                // The response code is compared as a string; any value other than
                                // "200" shows the hint instead of the list.
                                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                                    house_tipe.setVisibility(View.GONE);
                                    house_recyclerview.setVisibility(View.VISIBLE);
                                     UserInfroObj userInfroObj = JSONParser.JSON2Object(result, UserInfroObj.class);
                                     // Prefills the name with the account nickname; selecting a
                                     // house later replaces it with that house's realName.
                                     new_baoxiu_name.setText(userInfroObj.getObject().getNickName());
                                     houseAdapter.setNewData(userInfroObj.getObject().getHouseCertificationList());
                                     // The listeners are re-set on each successful lookup, so they
                                     // capture this response's userInfroObj.
                                     houseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                         @Override
                                         public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                             List<UserInfroObj.ObjectBean.HouseCertificationListBean> infosBeans = adapter.getData();
                                             // houseId follows every tap, even one that deselects
                                             // the row, so after a deselect it still holds that
                                             // house.
                                             houseId = infosBeans.get(position).getHouseId();
                                             // Cleared first so they are only set again if the
                                             // tapped row ends up selected.
                                             selectHous = null;
                                             selectUserInfroObj = null;
                                             // At most one row stays selected: the tapped row
                                             // flips and all others turn off. Example: A is
                                             // selected and B is tapped, so A becomes false and B
                                             // true; tapping B again leaves no row selected.
                                             for (UserInfroObj.ObjectBean.HouseCertificationListBean infroBean : infosBeans) {

                                                 // Compares references, matching only the exact
                                                 // element at the tapped position.
                                                 if (infroBean == infosBeans.get(position)) {
                                                     infroBean.setSelect(!infroBean.isSelect());
                                                 } else {

                                                     infroBean.setSelect(false);
                                                 }
                                             }
                                             // Redraws every row so the cleared selections are
                                             // shown as well.
                                             adapter.notifyDataSetChanged();
                                             if (infosBeans.get(position).isSelect()) {
                                                 selectHous = infosBeans.get(position);
                                                 selectUserInfroObj = userInfroObj;
                                                 getBuildingId = infosBeans.get(position).getBuildingId();
                                                 new_baoxiu_name.setText(infosBeans.get(position).getRealName());
                                             }
                                         }
                                     });

                                     // A tap on the row itself, not a child view, only records
                                     // houseId and changes no selection.
                                     houseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                         @Override
                                         public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                             List<UserInfroObj.ObjectBean.HouseCertificationListBean> infosBeans = adapter.getData();
                                             houseId = infosBeans.get(position).getHouseId();
                                         }
                                     });
                                } else {
                                    house_tipe.setVisibility(View.VISIBLE);
                                    house_recyclerview.setVisibility(View.GONE);
                                }
                            }
                            @Override
                            public void onFailure(String result) {
                                // A failed request is handled the same way as a non-"200" code.
                                house_tipe.setVisibility(View.VISIBLE);
                                house_recyclerview.setVisibility(View.GONE);
                            }
                        });
                    }
                } else {
                    // Below 11 characters any earlier lookup is discarded and the results are
                    // hidden.
                    selectHous = null;
                    selectUserInfroObj = null;
                    house_tipe.setVisibility(View.GONE);
                    house_recyclerview.setVisibility(View.GONE);
                }
            }
        });

        tv_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whitespace-only input counts as empty.
                if(new_baoxiu_phone.getText().toString().trim().equals("")){
                    Toast.makeText(context, "请输入联系方式", Toast.LENGTH_SHORT).show();
                }else if(new_baoxiu_name.getText().toString().trim().equals("")){
                    Toast.makeText(context, "请输入业主姓名", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the repairType and number given to the constructor.
                    MaintenanceOccupyDialog.this.changeRepairType(repairType, number);
                }
            }
        });

    }

    /**
     * The window only exists after super.show(). Its attributes are then set to full width,
     * content height and centered, with no decor padding.
     */
    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(params);
    }



    private void initView() {
        house_recyclerview = findViewById(R.id.house_recyclerview);
        new_baoxiu_phone = findViewById(R.id.new_baoxiu_phone);
        new_baoxiu_name = findViewById(R.id.new_baoxiu_name);
        house_tipe = findViewById(R.id.house_tipe);
        tv_checked = findViewById(R.id.tv_checked);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Shows a loading dialog, then sends id, repairType, number and houseId as text ("-1" if no
     * row was ever tapped). On success it closes the loader, dismisses and notifies the listener.
     * On failure it only closes the loader and dismisses.
     */
    private void changeRepairType(int repairType, int number) {
        LoadingDialogUtils.createLoadingDialog(context).show();
        HttpUtil.changeRepairType(id, repairType, number, String.valueOf(houseId), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                   LoadingDialogUtils.closeLoadingDialog();
                   MaintenanceOccupyDialog.this.dismiss();
                   if (tvLoadingListener != null) {
                    tvLoadingListener.onContent();
                }
            }

            @Override
            public void onFailure(String result) {
                   MaintenanceOccupyDialog.this.dismiss();
                   LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    public void setPhone_number(String phoneNumber) {
    }

    public void setTVLoadingListener(TVLoadingListener TVLoadingListener) {
        this.tvLoadingListener = TVLoadingListener;
    }

    /**
     * onContent is called only after changeRepairType succeeds.
     */
    public interface TVLoadingListener {
        void onContent();
    }


}
