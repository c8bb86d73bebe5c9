/*
 * Drives a screen with two tab buttons, three swappable panels, two groups of eight tappable rows
 * that each toggle a checkbox, and links to request screens and a phone-list dialog. init wires
 * the views listed in initData to the shared onClick, highlights the first tab through update and,
 * when a local user is stored, fetches records behind a loading dialog. The isBossOrWork flag,
 * flipped only by tapping the title, decides which panel shows and whether the tabs also swap
 * panels. The title handler also sets the text of tv_victory_hous, and that text in turn picks
 * which activity the link opens, so the label and the mode must change together.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.WareHouseObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.PhoneListDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_ware_house)
public class WareHouseActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.fl_back_ware)
    private FrameLayout fl_back_ware;
    @ViewInject(R.id.tv_hours_one)
    private TextView tv_hours_one;
    @ViewInject(R.id.tv_hours_two)
    private TextView tv_hours_two;
    @ViewInject(R.id.tv_title)
    private TextView tv_title;
    @ViewInject(R.id.tv_victory_hous)
    private TextView tv_victory_hous;
    @ViewInject(R.id.ic_house_one)
    private LinearLayout ic_house_one;
    @ViewInject(R.id.ic_house_two)
    private LinearLayout ic_house_two;
    @ViewInject(R.id.ic_house_three)
    private LinearLayout ic_house_three;
    @ViewInject(R.id.rl_duijiaoji)
    private RelativeLayout rl_duijiaoji;
    @ViewInject(R.id.rl_jingun)
    private RelativeLayout rl_jingun;
    @ViewInject(R.id.rl_shoudiantong)
    private RelativeLayout rl_shoudiantong;
    @ViewInject(R.id.rl_fuzhuang)
    private RelativeLayout rl_fuzhuang;
    @ViewInject(R.id.rl_tuoba)
    private RelativeLayout rl_tuoba;
    @ViewInject(R.id.rl_shaozhou)
    private RelativeLayout rl_shaozhou;
    @ViewInject(R.id.rl_wxgj)
    private RelativeLayout rl_wxgj;
    @ViewInject(R.id.rl_anbaogongju)
    private RelativeLayout rl_anbaogongju;
    @ViewInject(R.id.cb_choose1)
    private CheckBox cb_choose1;
    @ViewInject(R.id.cb_choose2)
    private CheckBox cb_choose2;
    @ViewInject(R.id.cb_choose3)
    private CheckBox cb_choose3;
    @ViewInject(R.id.cb_choose4)
    private CheckBox cb_choose4;
    @ViewInject(R.id.cb_choose5)
    private CheckBox cb_choose5;
    @ViewInject(R.id.cb_choose6)
    private CheckBox cb_choose6;
    @ViewInject(R.id.cb_choose7)
    private CheckBox cb_choose7;
    @ViewInject(R.id.cb_choose8)
    private CheckBox cb_choose8;
    @ViewInject(R.id.rl_duijiaojizzz)
    private RelativeLayout rl_duijiaojizzz;
    @ViewInject(R.id.rl_jingunzzz)
    private RelativeLayout rl_jingunzzz;
    @ViewInject(R.id.rl_shoudiantongzzz)
    private RelativeLayout rl_shoudiantongzzz;
    @ViewInject(R.id.rl_fuzhuangzzz)
    private RelativeLayout rl_fuzhuangzzz;
    @ViewInject(R.id.rl_tuobazzz)
    private RelativeLayout rl_tuobazzz;
    @ViewInject(R.id.rl_shaozhouzzz)
    private RelativeLayout rl_shaozhouzzz;
    @ViewInject(R.id.rl_wxgjzzz)
    private RelativeLayout rl_wxgjzzz;
    @ViewInject(R.id.rl_anbaogongjuzzz)
    private RelativeLayout rl_anbaogongjuzzz;
    @ViewInject(R.id.cb_choose1zzz)
    private CheckBox cb_choose1zzz;
    @ViewInject(R.id.cb_choose2zzz)
    private CheckBox cb_choose2zzz;
    @ViewInject(R.id.cb_choose3zzz)
    private CheckBox cb_choose3zzz;
    @ViewInject(R.id.cb_choose4zzz)
    private CheckBox cb_choose4zzz;
    @ViewInject(R.id.cb_choose5zzz)
    private CheckBox cb_choose5zzz;
    @ViewInject(R.id.cb_choose6zzz)
    private CheckBox cb_choose6zzz;
    @ViewInject(R.id.cb_choose7zzz)
    private CheckBox cb_choose7zzz;
    @ViewInject(R.id.cb_choose8zzz)
    private CheckBox cb_choose8zzz;
    @ViewInject(R.id.tv_get_one)
    private TextView tv_get_one;
    @ViewInject(R.id.tv_get_two)
    private TextView tv_get_two;
    @ViewInject(R.id.tv_message)
    private TextView tv_message;
    /**
     * Index of the highlighted tab, 1 or 2; starting at 1 matches the update call in init, and the
     * tab handlers set it before passing it to update.
     */
    private int select_item=1;
    /**
     * True is the mode where the title toggle has shown ic_house_one, false the mode showing
     * ic_house_two or ic_house_three; the tv_title handler flips it and sets the matching label
     * and panels in the same step, while the tab handlers only read it.
     */
    private boolean isBossOrWork = true;
    /**
     * One flag per row of the first group: true means the next tap on the row checks its box,
     * false means it unchecks it. So while only onClick changes these boxes, each box's checked
     * state is the inverse of its flag, and all start true.
     */
    private boolean isBoolean_cb_choose1 = true,isBoolean_cb_choose2 = true,isBoolean_cb_choose3 = true,isBoolean_cb_choose4 = true,isBoolean_cb_choose5 = true,isBoolean_cb_choose6 = true,isBoolean_cb_choose7 = true,isBoolean_cb_choose8 = true;
    /**
     * The same toggle flags for the second group of eight rows, kept separate so the two groups
     * are checked independently of each other.
     */
    private boolean isBoolean_cb_choose1zzz = true,isBoolean_cb_choose2zzz = true,isBoolean_cb_choose3zzz = true,isBoolean_cb_choose4zzz = true,isBoolean_cb_choose5zzz = true,isBoolean_cb_choose6zzz = true,isBoolean_cb_choose7zzz = true,isBoolean_cb_choose8zzz = true;
    /**
     * Read in init; when it is null the network load is skipped and the screen shows only its
     * layout.
     */
    private UserLocalObj userLocalObj;

    @Override
    protected void init() {
        initData();
        // Highlights tab one to match the initial select_item of 1.
        update(select_item);
        userLocalObj = ConstantParser.getUserLocalObj();
        // Without a stored user there is no property id to query with, so no request is made.
        if (userLocalObj != null){
            loadByQuery();
        }
    }

    private void loadByQuery() {
        // The dialog is shown before the request and closed as the first step of both callbacks,
        // so it is dismissed whether the call succeeds or fails.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The property id is stored as a string and parsed here; a non-numeric value makes
        // Integer.parseInt throw NumberFormatException before the request is sent.
        HttpUtil.loadByQuery(1,10,1, Integer.parseInt(userLocalObj.getPropertyId()),"",new HttpCallBack(){
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.i("loadByQuery",result);
                // Success is decided by the response's "code" field being the string "200"; any
                // other value leaves the screen unchanged.
                if ("200".equals(JSONParser.getStringFromJsonString("code", result))) {
                    WareHouseObj wareHouseObj = JSONParser.JSON2Object(result,WareHouseObj.class);

                }
            }

            @Override
            public void onFailure(String result) {
                // A failed request only dismisses the dialog; no message is shown and nothing is
                // retried.
                LoadingDialogUtils.closeLoadingDialog();
            }
        });

    }

    /**
     * Registers this activity as the single click handler for the back button, both tabs, the
     * title, all sixteen rows, the record link, both request buttons and the message text, so
     * onClick needs a case for each id it should react to.
     */
    private void initData() {
        fl_back_ware.setOnClickListener(this);
        tv_hours_one.setOnClickListener(this);
        tv_hours_two.setOnClickListener(this);
        tv_title.setOnClickListener(this);

        rl_duijiaoji.setOnClickListener(this);
        rl_jingun.setOnClickListener(this);
        rl_shoudiantong.setOnClickListener(this);
        rl_fuzhuang.setOnClickListener(this);
        rl_tuoba.setOnClickListener(this);
        rl_shaozhou.setOnClickListener(this);
        rl_wxgj.setOnClickListener(this);
        rl_anbaogongju.setOnClickListener(this);

        rl_duijiaojizzz.setOnClickListener(this);
        rl_jingunzzz.setOnClickListener(this);
        rl_shoudiantongzzz.setOnClickListener(this);
        rl_fuzhuangzzz.setOnClickListener(this);
        rl_tuobazzz.setOnClickListener(this);
        rl_shaozhouzzz.setOnClickListener(this);
        rl_wxgjzzz.setOnClickListener(this);
        rl_anbaogongjuzzz.setOnClickListener(this);

        tv_victory_hous.setOnClickListener(this);
        tv_get_one.setOnClickListener(this);
        tv_get_two.setOnClickListener(this);
        tv_message.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id; an id with no case falls to default and does nothing.
        switch (v.getId()) {
            case R.id.fl_back_ware://返回
                ActivityTaskManeger.getInstance().closeActivity(mActivity);
                break;
            // In the first mode the tabs only change highlight; in the second mode tab one also
            // shows ic_house_two and hides the other two panels.
            case R.id.tv_hours_one:
                select_item = 1;
                update(select_item);
                if (!isBossOrWork){
                    ic_house_one.setVisibility(View.GONE);
                    ic_house_two.setVisibility(View.VISIBLE);
                    ic_house_three.setVisibility(View.GONE);
                }
                break;
            // Tab two shows ic_house_three only in the second mode; e.g. after one title tap
            // (isBossOrWork false), tapping tab two hides ic_house_two and shows ic_house_three.
            case R.id.tv_hours_two:
                select_item = 2;
                update(select_item);
                if (!isBossOrWork){
                    ic_house_one.setVisibility(View.GONE);
                    ic_house_two.setVisibility(View.GONE);
                    ic_house_three.setVisibility(View.VISIBLE);
                }
                break;
            // Entering the second mode highlights tab one and shows ic_house_two, so the visible
            // panel matches the highlighted tab; returning shows ic_house_one and hides both
            // others, and from then on the tabs only change highlight until the title is tapped
            // again.
            case R.id.tv_title:
                if (isBossOrWork) {
                    tv_victory_hous.setText("申领记录");
                    ic_house_one.setVisibility(View.GONE);
                    ic_house_two.setVisibility(View.VISIBLE);
                    update(1);
                    isBossOrWork = false;
                } else {
                    tv_victory_hous.setText("申领列表");
                    ic_house_one.setVisibility(View.VISIBLE);
                    ic_house_two.setVisibility(View.GONE);
                    ic_house_three.setVisibility(View.GONE);
                    isBossOrWork = true;
                }
                break;
            // Each row toggles its own box through its flag: the first tap sets the flag false and
            // checks the box, the second sets it true and unchecks it. The seven cases after this
            // one follow the same pattern with their own flag and box.
            case R.id.rl_duijiaoji://对讲机
                if (isBoolean_cb_choose1){
                    isBoolean_cb_choose1 = false;
                    cb_choose1.setChecked(true);
                }else{
                    isBoolean_cb_choose1 = true;
                    cb_choose1.setChecked(false);
                }
                break;
            case R.id.rl_jingun://警棍
                if (isBoolean_cb_choose2){
                    isBoolean_cb_choose2 = false;
                    cb_choose2.setChecked(true);
                }else{
                    isBoolean_cb_choose2 = true;
                    cb_choose2.setChecked(false);
                }
                break;
            case R.id.rl_shoudiantong://手电筒
                if (isBoolean_cb_choose3){
                    isBoolean_cb_choose3 = false;
                    cb_choose3.setChecked(true);
                }else{
                    isBoolean_cb_choose3 = true;
                    cb_choose3.setChecked(false);
                }
                break;
            case R.id.rl_fuzhuang://服装
                if (isBoolean_cb_choose4){
                    isBoolean_cb_choose4 = false;
                    cb_choose4.setChecked(true);
                }else{
                    isBoolean_cb_choose4 = true;
                    cb_choose4.setChecked(false);
                }
                break;
            case R.id.rl_tuoba://拖把
                if (isBoolean_cb_choose5){
                    isBoolean_cb_choose5 = false;
                    cb_choose5.setChecked(true);
                }else{
                    isBoolean_cb_choose5 = true;
                    cb_choose5.setChecked(false);
                }
                break;
            case R.id.rl_shaozhou://扫帚
                if (isBoolean_cb_choose6){
                    isBoolean_cb_choose6 = false;
                    cb_choose6.setChecked(true);
                }else{
                    isBoolean_cb_choose6 = true;
                    cb_choose6.setChecked(false);
                }
                break;
            case R.id.rl_wxgj://维修工具
                if (isBoolean_cb_choose7){
                    isBoolean_cb_choose7 = false;
                    cb_choose7.setChecked(true);
                }else{
                    isBoolean_cb_choose7 = true;
                    cb_choose7.setChecked(false);
                }
                break;
            case R.id.rl_anbaogongju://安保工具
                if (isBoolean_cb_choose8){
                    isBoolean_cb_choose8 = false;
                    cb_choose8.setChecked(true);
                }else{
                    isBoolean_cb_choose8 = true;
                    cb_choose8.setChecked(false);
                }
                break;

            // The second group repeats the toggle with its own flags and boxes, so a row here and
            // the first-group row with the same comment never affect each other.
            case R.id.rl_duijiaojizzz://对讲机
                if (isBoolean_cb_choose1zzz){
                    isBoolean_cb_choose1zzz = false;
                    cb_choose1zzz.setChecked(true);
                }else{
                    isBoolean_cb_choose1zzz = true;
                    cb_choose1zzz.setChecked(false);
                }
                break;
            case R.id.rl_jingunzzz://警棍
                if (isBoolean_cb_choose2zzz){
                    isBoolean_cb_choose2zzz = false;
                    cb_choose2zzz.setChecked(true);
                }else{
                    isBoolean_cb_choose2zzz = true;
                    cb_choose2zzz.setChecked(false);
                }
                break;
            case R.id.rl_shoudiantongzzz://手电筒
                if (isBoolean_cb_choose3zzz){
                    isBoolean_cb_choose3zzz = false;
                    cb_choose3zzz.setChecked(true);
                }else{
                    isBoolean_cb_choose3zzz = true;
                    cb_choose3zzz.setChecked(false);
                }
                break;
            case R.id.rl_fuzhuangzzz://服装
                if (isBoolean_cb_choose4zzz){
                    isBoolean_cb_choose4zzz = false;
                    cb_choose4zzz.setChecked(true);
                }else{
                    isBoolean_cb_choose4zzz = true;
                    cb_choose4zzz.setChecked(false);
                }
                break;
            case R.id.rl_tuobazzz://拖把
                if (isBoolean_cb_choose5zzz){
                    isBoolean_cb_choose5zzz = false;
                    cb_choose5zzz.setChecked(true);
                }else{
                    isBoolean_cb_choose5zzz = true;
                    cb_choose5zzz.setChecked(false);
                }
                break;
            case R.id.rl_shaozhouzzz://扫帚
                if (isBoolean_cb_choose6zzz){
                    isBoolean_cb_choose6zzz = false;
                    cb_choose6zzz.setChecked(true);
                }else{
                    isBoolean_cb_choose6zzz = true;
                    cb_choose6zzz.setChecked(false);
                }
                break;
            case R.id.rl_wxgjzzz://维修工具
                if (isBoolean_cb_choose7zzz){
                    isBoolean_cb_choose7zzz = false;
                    cb_choose7zzz.setChecked(true);
                }else{
                    isBoolean_cb_choose7zzz = true;
                    cb_choose7zzz.setChecked(false);
                }
                break;
            case R.id.rl_anbaogongjuzzz://安保工具
                if (isBoolean_cb_choose8zzz){
                    isBoolean_cb_choose8zzz = false;
                    cb_choose8zzz.setChecked(true);
                }else{
                    isBoolean_cb_choose8zzz = true;
                    cb_choose8zzz.setChecked(false);
                }
                break;


            // The label set by the title handler chooses the target: "申领记录" opens
            // MyRequestWareActivity, "申领列表" opens BossRequestWareActivity, and any other text
            // opens nothing.
            case R.id.tv_victory_hous://申领记录 / 申领列表
                if (tv_victory_hous.getText().equals("申领记录")) {
                    startAty(MyRequestWareActivity.class);
                } else if (tv_victory_hous.getText().equals("申领列表")) {
                    startAty(BossRequestWareActivity.class);
                }
                break;
            // Both request buttons fall through to the same case and open RequestGetActivity.
            case R.id.tv_get_one://申请
            case R.id.tv_get_two:
                startAty(RequestGetActivity.class);
                break;
            case R.id.tv_message://电话列表
                // A new dialog is created on each tap, using the Dialog_Msg_two style.
                PhoneListDialog dialog = new PhoneListDialog(mActivity, R.style.Dialog_Msg_two, "10000000000");
                dialog.show();
                break;
            default:
                break;
        }
    }
    /**
     * Highlights one tab by swapping the two background drawables and selected states: flag 1
     * gives tab one bt_white_two and the selected state, flag 2 gives the same to tab two, and any
     * other value leaves both tabs as they were.
     */
    private  void update(int flag){
        if(flag==1){
            tv_hours_one.setBackgroundResource(R.drawable.bt_white_two);
            tv_hours_two.setBackgroundResource(R.drawable.bt_white_fow);
            tv_hours_one.setSelected(true);
            tv_hours_two.setSelected(false);

        }else if(flag ==2){
            tv_hours_one.setBackgroundResource(R.drawable.bt_white_fow);
            tv_hours_two.setBackgroundResource(R.drawable.bt_white_two);
            tv_hours_one.setSelected(false);
            tv_hours_two.setSelected(true);
        }
    }
}
