/*
 * Builds a request to draw materials from the warehouse. It starts from the items passed in the
 * "gods" intent extra and from the signed-in user's profile. init sets the listeners, starts the
 * profile request behind a loading dialog, and builds one quantity row per item without waiting
 * for that request. The submit button is made visible only when the profile loads, and submitHttp
 * needs the profile's id. On submit the reason is checked, the rows are packed into an "id,count;"
 * string and sent together with the user's propertyId. On success the app returns to MainActivity.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.adapter.RequestGet02Adapter;
import com.valvavan.zhms.shyz.adapter.RequestGetAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.PersonInfroObj;
import com.valvavan.zhms.shyz.bean.RequestGetMakeObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.WareHouseObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.BottomMenuDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//领材料 申请领取
@ContentView(R.layout.activity_request_get)
public class RequestGetActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_request)
    private FrameLayout fl_back_request;
    @ViewInject(R.id.tv_request_name)
    private TextView tv_request_name;
    @ViewInject(R.id.tv_bumen_name)
    private TextView tv_bumen_name;
    @ViewInject(R.id.rv_request_gods)
    private RecyclerView rv_request_gods;
    private BottomMenuDialog bottomMenuDialog;
    private RequestGetAdapter requestGetAdapter;
    @ViewInject(R.id.et_request_what)
    private EditText et_request_what;
    private int numbers=1;
    @ViewInject(R.id.tv_submit)
    private TextView tv_submit;
    /**
     * Set only by a successful personalInfro response; submitHttp reads object.getId().
     */
    private PersonInfroObj.ObjectBean object;
    /**
     * One row per item from the intent, in the same order, so adapter positions index straight
     * into this list.
     */
    private List<RequestGetMakeObj> requestGetMakeObjs;
    private ArrayList<WareHouseObj.ObjectBean.RecordsBean> beanList;
    private RequestGet02Adapter requestGet02Adapter;

    @Override
    protected void init() {
        // Listeners are set first; getSingMineMessage then runs in the background while initEvent
        // fills the list straight away.
        initData();
        getSingMineMessage();
        initEvent();

    }

    private void initEvent() {
        // The "gods" extra must be present, since the loop reads beanList.size().
        beanList = (ArrayList<WareHouseObj.ObjectBean.RecordsBean>) getIntent().getSerializableExtra("gods");

        requestGetMakeObjs = new ArrayList<>();
        RequestGetMakeObj requestGetMakeObj;
        for (int i = 0; i < beanList.size(); i++) {
            requestGetMakeObj = new RequestGetMakeObj();
            requestGetMakeObj.setId(beanList.get(i).getId());
            // Each row starts at a quantity of 1, and the item's stock number is kept as its
            // maximum; for example, stock 20 gives number 1, maxNumber 20.
            requestGetMakeObj.setNumber(1);
            requestGetMakeObj.setMaxNumber(beanList.get(i).getNumber());
            requestGetMakeObj.setName(beanList.get(i).getName());
            requestGetMakeObjs.add(requestGetMakeObj);
        }

        requestGet02Adapter = new RequestGet02Adapter(mActivity, requestGetMakeObjs);
        rv_request_gods.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_request_gods.setAdapter(requestGet02Adapter);

        // Keeps the row model in step with the edited quantity so that submit reads the typed
        // values.
        requestGet02Adapter.setOnTextChangeListener(new RequestGet02Adapter.onTextChangeListener() {
            @Override
            public void onTextChanged(int position, String numbers) {
                // Cleared text is ignored and the previous quantity is kept; any other text must
                // parse as an int.
                if(!numbers.equals("")){
                    requestGetMakeObjs.get(position).setNumber(Integer.parseInt(numbers));
                }
            }
        });

    }

    private void getSingMineMessage() {
        // The loading dialog is closed in both callbacks, whatever the response code.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The profile is looked up by the phone of the locally stored user.
        HttpUtil.personalInfro(ConstantParser.getUserLocalObj().getPhone(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("personalInfro", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    PersonInfroObj person = JSONParser.JSON2Object(result, PersonInfroObj.class);

                    object = person.getObject();
                    tv_request_name.setText(person.getObject().getRealName());
                    tv_bumen_name.setText(person.getObject().getDepartmentName());
                    // Submit appears only here, so it can't be pressed before object is set.
                    tv_submit.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(String result) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void initData() {
        fl_back_request.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fl_back_request:
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            case R.id.tv_submit:
                // The reason is required; trimming means text made only of spaces counts as empty.
                if(et_request_what.getText().toString().trim().equals("")){
                    showToast("请输入申请理由");
                }else{
                    // 格式：材料id1,领取数量;材料id2,领取数量;
                    StringBuilder builder = new StringBuilder();
                    // For items 5 and 9 with quantities 2 and 1 the content is "5,2;9,1;", ending
                    // in a semicolon.
                    for (int i = 0; i <requestGetMakeObjs.size() ; i++) {
                        builder.append(requestGetMakeObjs.get(i).getId()+","+requestGetMakeObjs.get(i).getNumber()+";");
                    }
                    UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
                    String reason = et_request_what.getText().toString().trim();
                    // The stored propertyId string must be numeric for parseInt.
                    int propertyId = Integer.parseInt(userLocalObj.getPropertyId());
                    submitHttp(builder.toString(),reason,propertyId);
                }
                break;

        }

    }

    private void submitHttp(String content, String reason, int propertyId) {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The applicant id comes from the profile loaded in getSingMineMessage.
        HttpUtil.materialsSubmit(object.getId(), content, reason, propertyId, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("materialsSubmit", result);
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    PersonInfroObj person = JSONParser.JSON2Object(result, PersonInfroObj.class);
                    // On success the toast shows the server's msg text.
                    showToast(JSONParser.getStringFromJsonString("msg",result));
                    // This screen is finished, every tracked activity is closed, and then
                    // MainActivity is started as the screen to return to.
                    finish();
                    ActivityTaskManeger.getInstance().closeAllActivity();

                    startAty(MainActivity.class);

                }
            }

            @Override
            public void onFailure(String result) {
                // On failure only the dialog closes, and the user stays on the form to try again.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }


}
