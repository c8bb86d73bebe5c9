/*
 * Shows the current user's push messages and, when a row is tapped, opens the screen or dialog
 * that fits that message's type and status. init reads the stored user. With a user it first loads
 * the workbench permission menu in workFragmentHttp, saves each section's child menu into fields
 * by code, then calls MessageHttp and initData. Without a user it calls MessageHttp at once, and
 * the id fields keep their default of 0. A successful load with at least one row fills the
 * RecyclerView, calls readMessageHttp, and installs a click listener that branches on message
 * type, then status, then whether the current user is among the executors or is the operator. The
 * section menus reach the opened screens as a Serializable extra named menuChildList, and are null
 * there for any section the permission response lacked.
 */
package com.valvavan.zhms.shyz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.CruiserMainTwoDetailActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentJiedanDetailActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentMaintainDetailActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentRWLBMaintainAllDetailActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentTaskServiceDetailActivity;
import com.valvavan.zhms.shyz.activity.task.MatterComplaintsDetailsActivity;
import com.valvavan.zhms.shyz.activity.task.PingfenActivity;
import com.valvavan.zhms.shyz.activity.task.RentAndSaleNewDetailActivity;
import com.valvavan.zhms.shyz.activity.task.RentCWNewActivity;
import com.valvavan.zhms.shyz.activity.task.RentSPNewActivity;
import com.valvavan.zhms.shyz.activity.task.TaskFinishOrderActivity;
import com.valvavan.zhms.shyz.activity.task.XunjianPaidanDetail02Activity;
import com.valvavan.zhms.shyz.activity.task.XunjianPaidanDetailActivity;
import com.valvavan.zhms.shyz.activity.task.XunluoPaidanDetail02Activity;
import com.valvavan.zhms.shyz.activity.task.XunluoPaidanDetailActivity;
import com.valvavan.zhms.shyz.adapter.MessageOrderAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.MessageObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.StringUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.ShelveNewDialog;
import com.yanzhenjie.sofia.Sofia;

import java.io.Serializable;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_message)
public class MessageActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Log tag passed to LogUtil.printJson for both response dumps.
     */
    private static final String TAG = MessageActivity.class.getSimpleName();

    @ViewInject(R.id.tool_back)
    private LinearLayout tool_back;

    @ViewInject(R.id.tool_title)
    private TextView tool_title;

    private GongZuoTaiObj02 gongZuoTaiObj;

    @ViewInject(R.id.rl_message_lsit)
    private RecyclerView rl_message_lsit;

    /**
     * Rows of the most recent successful message load. The click listener reads the tapped row
     * from this field by adapter position, not from the adapter. So this field and the list given
     * to setNewData must hold the same rows in the same order.
     */
    private List<MessageObj.RowsBean> rows;

    /**
     * Numeric forms of the stored user's id strings, parsed in init. They stay 0 when no stored
     * user exists, and MessageHttp sends them as they are. A non-numeric id string throws
     * NumberFormatException in init before any request is made.
     */
    private int userId;
    private int propertyId;

    /**
     * True only when initData finds the reminder entry with a non-zero permission. It stays false
     * when there is no stored user or the permission load fails. Only the type 1, status 3 branch
     * for non-executors reads it.
     */
    private boolean isCuiban=false;

    /**
     * Decides in init whether the permission load runs, and supplies the job id and property id
     * that load sends. It comes from the same getter as userInfro.
     */
    private UserLocalObj userLocalObj;
    /**
     * The row of the most recent tap. Every click overwrites it before any branch reads it, so
     * each tap works on its own row.
     */
    private MessageObj.RowsBean selectBean;

    /**
     * Children of the first menu node in the permission response. initData scans this list for the
     * reminder entry. It stays null when the permission load never runs, and in that case initData
     * is never called either.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList;
    /**
     * Each numbered list here gets the child menu of the top-level entry whose code matches in
     * workFragmentHttp. A list stays null when no entry carries its code. Casting null to
     * Serializable is allowed and stores a null extra, but a non-null list must really implement
     * Serializable or the cast throws.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList1;//维修服务
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList02;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList2;//日常任务
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList3;//设备维修
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList4;//仓库
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList5;//巡检
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList6;//巡逻
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList7;//抄表
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList8;//系统权限
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList9;
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList10;//通知
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList11;//访客
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList12;//投诉
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList13;//预约

    /**
     * Source of the userId and propertyId fields that MessageHttp sends.
     */
    private UserLocalObj userInfro;


    /**
     * Sets up the header and the status bar, parses the numeric ids, then picks one of the two
     * load paths. The ids must be parsed before either request, because MessageHttp reads the
     * fields and not the stored user.
     */
    @Override
    protected void init() {
        tool_title.setText("消息通知");
        tool_back.setOnClickListener(this);
        // Asks Sofia for dark status-bar content on this activity.
        Sofia.with(mActivity).statusBarDarkFont();


        // Both ids arrive as strings. With no stored user this block is skipped and both fields
        // remain 0.
        userInfro = ConstantParser.getUserLocalObj();
        if (userInfro != null) {
            userId=Integer.parseInt(userInfro.getUserId());
            propertyId= Integer.parseInt(userInfro.getPropertyId());
        }


        // With a stored user, the message request waits until the permission menu has been sorted
        // into the section fields. Without one, messages load at once with ids of 0, and every
        // section list passed on a tap stays null.
        userLocalObj = ConstantParser.getUserLocalObj();
        if (userLocalObj!= null){
            workFragmentHttp();
        }else {
            MessageHttp();
        }

    }


    /**
     * Loads the permission menu, sorts its top-level entries into the section fields by code, and
     * then starts the message load and the reminder check. A failed load ends here, so on this
     * path the message list is never requested.
     */
    private void workFragmentHttp() {
        // The loading dialog is shown now and closed in whichever callback runs.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The literal 2 is the same value that MessageHttp and readMessageHttp send. The property
        // id is parsed again from userLocalObj here, not taken from the propertyId field.
        HttpUtil.loadGongzuotai02(2, userLocalObj.getJobId(), Integer.parseInt(userLocalObj.getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                // The dialog closes before parsing, so an exception in the parsing below cannot
                // leave it on screen.
                LoadingDialogUtils.closeLoadingDialog();
                LogUtil.printJson(TAG, "工作台权限", result);
                gongZuoTaiObj = JSONParser.JSON2Object(result, GongZuoTaiObj02.class);

                // Only the first menu node is read. A response with no menu nodes makes get(0)
                // throw instead of leaving the fields null.
                menuChildList = gongZuoTaiObj.getObject().getMenuNodes().get(0).getMenuChildList();
                // Each top-level entry is compared with the known codes, and its child menu goes
                // into the matching field. Unknown codes are skipped, and if two entries share a
                // code the later one wins. For example, entries coded work_patrol and work_notice
                // fill menuChildList6 and menuChildList10 and leave the rest null. An entry with a
                // null code throws on equals.
                if (menuChildList.size() > 0) {
                    for (int i = 0; i < menuChildList.size(); i++) {
                        if (menuChildList.get(i).getCode().equals("work_repairservice")) {//维修服务
                            menuChildList1 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_dailytask")) {//日常任务
                            menuChildList2 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_maintenance")) {//设备维修
                            menuChildList3 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_depository")) {//仓库
                            menuChildList4 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_Inspection")) {//巡检
                            menuChildList5 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_patrol")) {//巡逻
                            menuChildList6 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_Meterreading")) {//抄表
                            menuChildList7 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_system")) {//系统权限
                            menuChildList8 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_list")) {
                            menuChildList9 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_notice")) {//通知
                            menuChildList10 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_visitor")) {//访客
                            menuChildList11 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_complaint")) {//投诉
                            menuChildList12 = menuChildList.get(i).getMenuChildList();
                        } else if (menuChildList.get(i).getCode().equals("work_appointment")) {//预约
                            menuChildList13 = menuChildList.get(i).getMenuChildList();
                        }
                    }
                }

                // MessageHttp starts only after the section fields are assigned, so any row tapped
                // later passes the lists from this response. initData then scans the same
                // top-level list for the reminder entry, whose code none of the comparisons above
                // matches.
                MessageHttp();
                initData();
            }

            // On failure only the dialog closes. No toast is shown, no message request follows,
            // and the list stays empty.
            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();

            }
        });
    }

    /**
     * Sets isCuiban from the top-level entry coded work_repairservice_reminder. Each matching
     * entry overwrites the flag, so the last one decides; with no match the flag keeps its value,
     * which is false unless set before. For example, permission 1 gives true and permission 0
     * gives false. menuChildList must already be assigned, which workFragmentHttp does before
     * calling this.
     */
    private void initData() {
        for (int i=0;i<menuChildList.size();i++){
            if (menuChildList.get(i).getCode().equals("work_repairservice_reminder")){
                if (menuChildList.get(i).getPermission() != 0){
                    isCuiban=true;
                }else {
                    isCuiban=false;
                }
            }

        }

    }

    /**
     * Requests the push messages, then builds the list and its tap handling from the response. It
     * shows its own loading dialog, separate from the one workFragmentHttp closed.
     */
    private void MessageHttp() {
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // The arguments go in the order propertyId, userId, then the same literal 2 the other
        // requests use.
        HttpUtil.loadPushMsg(propertyId,userId,2, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                LogUtil.printJson(TAG, "推送消息列表接口", result);

                // The code field is compared as text with 200. Any other code, like a 200 with an
                // empty row list, leaves the RecyclerView without an adapter, sends no read mark
                // and shows no toast.
                if ("200".equals(JSONParser.getStringFromJsonString("code",result))){
                    final MessageObj messageObj=JSONParser.JSON2Object(result,MessageObj.class);
                    rows=messageObj.getRows();
                    if (rows.size()>0){
                        // A new adapter is built on each successful load and gets the rows, a
                        // LinearLayoutManager and the empty view.
                        final MessageOrderAdapter adapter = new MessageOrderAdapter(R.layout.message_order_item);
                        adapter.setNewData(rows);
                        rl_message_lsit.setLayoutManager(new LinearLayoutManager(mActivity));
                        rl_message_lsit.setAdapter(adapter);
                        adapter.setEmptyView(R.layout.default_nomal, rl_message_lsit);
                        // Messages are marked read only after a non-empty list is shown, so an
                        // empty response never calls readMessageHttp.
                        readMessageHttp();
                        // The listener ignores the adapter it is passed and reads the row from
                        // rows at the same position.
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Every test below reads this one row, taken from rows at the
                                // tapped position.
                                selectBean =rows.get(position);
                                String  executor =selectBean.getExecutor();//服务人员集合
                                String yhid = ConstantParser.getUserLocalObj().getUserId();//当前用户ID
                                // The executor string is split on commas and the current user id
                                // must equal a whole entry, and every branch below that reads
                                // contains inherits this.
                                boolean contains=StringUtils.containsId(executor, yhid);
                                boolean contains1;//维修员
                                // contains1 compares the operator id with the current user as
                                // integers. An empty operator id counts as no match, and any other
                                // non-numeric value throws NumberFormatException. Types 2 and 3
                                // overwrite it below with a match on whole entries.
                                if (selectBean.getOperateUserId().equals("")) {
                                    contains1=false;
                                }else {
                                    contains1=Integer.parseInt(selectBean.getOperateUserId().toString())==Integer.parseInt(yhid);
                                }
                                // Dispatch is by message type first. Types without a case, such as
                                // 5, open nothing. Within types 2, 3, 4, 6, 7 and 8, a status or
                                // user type that no branch names also opens nothing, while type 1
                                // ends in a catch-all.
                                switch (selectBean.getMessageType()) {
                                    case 1://1设备服务，2设备养护，3设备维修，4设备巡检，5设备巡更，6巡逻，7投诉，8招商
                                        // Type 1 is one else-if chain, so the order of its tests
                                        // settles the overlaps. Status 3 goes to the dialog for an
                                        // executor, to the reminder screen for a non-executor when
                                        // isCuiban is true, and otherwise to the final view-only
                                        // branch. Status 5 splits the same way on contains. For
                                        // example, status 3 with contains false and isCuiban false
                                        // fails every test and lands in the last else.
                                        if (selectBean.getStatus() == 1) { //待抢单
                                            Intent intent1 = new Intent(mActivity, EquipmentTaskServiceDetailActivity.class);
                                            intent1.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent1.putExtra("TASK_COOD", selectBean.getCood());
                                            intent1.putExtra("TASK_STATUS", selectBean.getStatus());
                                            Bundle bundle1=new Bundle();
                                            bundle1.putSerializable("menuChildList", (Serializable) menuChildList1);
                                            intent1.putExtras(bundle1);
                                            startActivity(intent1);

                                        } else if (selectBean.getStatus() == 2) {//待接单
                                            // Status 2 also passes contains, recomputed with the
                                            // same whole-entry test on the stored user's id.
                                            Intent intent1 = new Intent(mActivity, EquipmentTaskServiceDetailActivity.class);
                                            intent1.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent1.putExtra("TASK_COOD", selectBean.getCood());
                                            intent1.putExtra("TASK_STATUS", selectBean.getStatus());
                                            Bundle bundle1=new Bundle();
                                            bundle1.putSerializable("menuChildList", (Serializable) menuChildList1);
                                            intent1.putExtras(bundle1);
                                            intent1.putExtra("contains", StringUtils.containsId(selectBean.getExecutor(), ConstantParser.getUserLocalObj().getUserId()));
                                            startActivity(intent1);
                                        } else if (contains&&selectBean.getStatus()==3){//待回复
                                            // An executor gets a dialog instead of a screen, built
                                            // from the row's ids, its status and the type 1
                                            // section menu.
                                            new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, selectBean.getDetailsId(), selectBean.getCood(), selectBean.getStatus(), selectBean.getPropertyId(),menuChildList1).show();
                                        }else if (!contains&&selectBean.getStatus()==5) {//服务人员申请终止
                                            // A non-executor only views a status 5 task, marked by
                                            // just_look. An executor instead gets the dialog in
                                            // the next branch.
                                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                            intent.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent.putExtra("TASK_COOD", selectBean.getCood());
                                            intent.putExtra("TASK_STATUS", selectBean.getStatus());
                                            intent.putExtra("DEPARTMENT_ID", selectBean.getPropertyId());
                                            intent.putExtra("just_look", "true");
                                            Bundle bundle1=new Bundle();
                                            bundle1.putSerializable("menuChildList", (Serializable) menuChildList1);
                                            intent.putExtras(bundle1);
                                            startActivity(intent);
                                        } else if (selectBean.getStatus() == 5&&contains) {//同意或驳回终止申请
                                            new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, selectBean.getDetailsId(), selectBean.getCood(), selectBean.getStatus(), selectBean.getPropertyId(),menuChildList1).show();
                                        }else if (!contains&selectBean.getStatus()==3&&isCuiban){//催办
                                            // Reached only for status 3 with contains false,
                                            // because the executor case was taken earlier. Without
                                            // isCuiban the same row falls through to the final
                                            // else.
                                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                            intent.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent.putExtra("TASK_COOD", selectBean.getCood());
                                            intent.putExtra("TASK_STATUS", selectBean.getStatus());
                                            intent.putExtra("DEPARTMENT_ID", selectBean.getPropertyId());
                                            intent.putExtra("cuiban", "true");
                                            Bundle bundle1=new Bundle();
                                            bundle1.putSerializable("menuChildList", (Serializable) menuChildList1);
                                            intent.putExtras(bundle1);

                                            startActivity(intent);
                                        }  else  if (selectBean.getStatus()==4) {//回复质检代办
                                            // Statuses 4, 6, 8 and 9 each open
                                            // TaskFinishOrderActivity with the same four task
                                            // extras and one flag key, and status 4 adds a second
                                            // key.
                                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                            intent.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent.putExtra("TASK_COOD", selectBean.getCood());
                                            intent.putExtra("TASK_STATUS", selectBean.getStatus());
                                            intent.putExtra("DEPARTMENT_ID", selectBean.getPropertyId());
                                            intent.putExtra("heicha", "true");
                                            Bundle bundle1=new Bundle();
                                            bundle1.putSerializable("menuChildList", (Serializable) menuChildList1);
                                            intent.putExtras(bundle1);

                                            intent.putExtra("bohui", "true");//驳回
                                            startActivity(intent);
                                        }   else  if (selectBean.getStatus()==6) {
                                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                            intent.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent.putExtra("TASK_COOD", selectBean.getCood());
                                            intent.putExtra("TASK_STATUS", selectBean.getStatus());
                                            intent.putExtra("DEPARTMENT_ID", selectBean.getPropertyId());
                                            intent.putExtra("pingfeng", "true");
                                            Bundle bundle1=new Bundle();
                                            bundle1.putSerializable("menuChildList", (Serializable) menuChildList1);
                                            intent.putExtras(bundle1);
                                            startActivity(intent);
                                        } else  if (selectBean.getStatus()==7) { //待评分
                                            // Status 7 opens the scoring screen with the row's own
                                            // user type, where type 2 fixes that value at 1.
                                            Intent intent = new Intent(mActivity, PingfenActivity.class);
                                            intent.putExtra("repairServiceId", selectBean.getDetailsId());
                                            intent.putExtra("userType", selectBean.getUserType());
                                            Bundle bundle1=new Bundle();
                                            bundle1.putSerializable("menuChildList", (Serializable) menuChildList1);
                                            intent.putExtras(bundle1);
                                            startActivity(intent);
                                        }  else  if (selectBean.getStatus()==8) {//标记无效
                                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                            intent.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent.putExtra("TASK_COOD", selectBean.getCood());
                                            intent.putExtra("TASK_STATUS", selectBean.getStatus());
                                            intent.putExtra("DEPARTMENT_ID", selectBean.getPropertyId());
                                            intent.putExtra("biaojiwuxiao", "true");
                                            Bundle bundle1=new Bundle();
                                            bundle1.putSerializable("menuChildList", (Serializable) menuChildList1);
                                            intent.putExtras(bundle1);
                                            startActivity(intent);
                                        } else  if (selectBean.getStatus()==9) {//待归档
                                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                            intent.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent.putExtra("TASK_COOD", selectBean.getCood());
                                            intent.putExtra("TASK_STATUS", selectBean.getStatus());
                                            intent.putExtra("DEPARTMENT_ID", selectBean.getPropertyId());
                                            intent.putExtra("gezhi", "true");
                                            Bundle bundle1=new Bundle();
                                            bundle1.putSerializable("menuChildList", (Serializable) menuChildList1);
                                            intent.putExtras(bundle1);
                                            startActivity(intent);
                                        } else {
                                            // Every other status opens the task read-only. That
                                            // covers status 3 for a non-executor without isCuiban,
                                            // status 0, and anything above 9.
                                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                            intent.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent.putExtra("TASK_COOD", selectBean.getCood());
                                            intent.putExtra("TASK_STATUS", selectBean.getStatus());
                                            intent.putExtra("DEPARTMENT_ID", selectBean.getPropertyId());
                                            intent.putExtra("just_look", "true");
                                            Bundle bundle1=new Bundle();
                                            bundle1.putSerializable("menuChildList", (Serializable) menuChildList1);
                                            intent.putExtras(bundle1);
                                            startActivity(intent);
                                        }

                                        break;
                                    // Type 2 runs two separate chains. Statuses 1 and 2 open the
                                    // task list detail with menuChildList2 and the richang key.
                                    // The second chain, which is not an else, handles statuses 3
                                    // to 8 and passes no section menu. Because the chains test
                                    // different statuses, one tap opens at most one screen.
                                    case 2://保养
                                        // This replaces the integer comparison with an exact
                                        // match of the operator id as text.
                                        contains1=String.valueOf(selectBean.getOperateUserId()).equals(yhid);
                                        if (selectBean.getStatus() == 1) { //待抢单
                                            Intent intent1 = new Intent(mActivity, EquipmentRWLBMaintainAllDetailActivity.class);
                                            intent1.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent1.putExtra("TASK_COOD", selectBean.getCood());
                                            intent1.putExtra("TASK_STATUS", selectBean.getStatus());
                                            Bundle bundle1=new Bundle();
                                            bundle1.putSerializable("menuChildList", (Serializable) menuChildList2);
                                            intent1.putExtras(bundle1);
                                            intent1.putExtra("richang", "richang");
                                            startActivity(intent1);

                                        }else if (selectBean.getStatus() == 2) {//待接单
                                            Intent intent1 = new Intent(mActivity, EquipmentRWLBMaintainAllDetailActivity.class);
                                            intent1.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent1.putExtra("TASK_COOD", selectBean.getCood());
                                            intent1.putExtra("TASK_STATUS", selectBean.getStatus());
                                            Bundle bundle1=new Bundle();
                                            bundle1.putSerializable("menuChildList", (Serializable) menuChildList2);
                                            intent1.putExtras(bundle1);
                                            // This repeats the executor whole-entry test with a
                                            // fresh read of the stored user's id.
                                            boolean contains2 = StringUtils.containsId(selectBean.getExecutor(), ConstantParser.getUserLocalObj().getUserId());
                                            intent1.putExtra("richang", "richang");

                                            intent1.putExtra("contains", contains2);
                                            startActivity(intent1);
                                        }
                                        // For status 3 these three branches cover every case. An
                                        // operator who is not an executor gets the reminder
                                        // screen, any executor gets the dialog, and a user who is
                                        // neither gets the reminder screen with the extra gezhi
                                        // key. For example, a user who is both operator and
                                        // executor fails the first test and gets the dialog.
                                        if (selectBean.getStatus() == 3&&contains1&&!contains){//待回复
                                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                            intent.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent.putExtra("TASK_COOD", selectBean.getCood());
                                            intent.putExtra("TASK_STATUS", selectBean.getStatus());
                                            intent.putExtra("DEPARTMENT_ID", selectBean.getPropertyId());
                                            intent.putExtra("cuiban", "true");
                                            intent.putExtra("maintain", "maintain");
                                            startActivity(intent);

                                        } else if (contains&&selectBean.getStatus()==3){//待回复
                                            // This dialog gets a text label as its last argument
                                            // instead of a section menu list.
                                            new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, selectBean.getDetailsId(), selectBean.getCood(), selectBean.getStatus(), selectBean.getPropertyId(),"日常任务").show();
                                        }else if (selectBean.getStatus() == 3&&!contains&&!contains1) {//待回复 回复催办
                                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                            intent.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent.putExtra("TASK_COOD", selectBean.getCood());
                                            intent.putExtra("TASK_STATUS", selectBean.getStatus());
                                            intent.putExtra("DEPARTMENT_ID", selectBean.getPropertyId());
                                            intent.putExtra("cuiban", "true");
                                            intent.putExtra("maintain", "maintain");
                                            intent.putExtra("gezhi", "gezhi");
                                            startActivity(intent);
                                        } else  if (selectBean.getStatus()==4) {//回复质检代办
                                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                            intent.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent.putExtra("TASK_COOD", selectBean.getCood());
                                            intent.putExtra("TASK_STATUS", selectBean.getStatus());
                                            intent.putExtra("DEPARTMENT_ID", selectBean.getPropertyId());
                                            intent.putExtra("heicha", "true");
                                            intent.putExtra("maintain", "maintain");
                                            intent.putExtra("bohui", "true");//驳回
                                            startActivity(intent);
                                        } else  if (selectBean.getStatus()==5) {//归档
                                            // Status 5 sends the same keys as the branch for a
                                            // status 3 user who is neither operator nor executor.
                                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                            intent.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent.putExtra("TASK_COOD", selectBean.getCood());
                                            intent.putExtra("TASK_STATUS", selectBean.getStatus());
                                            intent.putExtra("DEPARTMENT_ID", selectBean.getPropertyId());
                                            intent.putExtra("cuiban", "true");
                                            intent.putExtra("maintain", "maintain");
                                            intent.putExtra("gezhi", "gezhi");

                                            startActivity(intent);
                                        }  else  if (selectBean.getStatus()==6) {
                                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                            intent.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent.putExtra("TASK_COOD", selectBean.getCood());
                                            intent.putExtra("TASK_STATUS", selectBean.getStatus());
                                            intent.putExtra("DEPARTMENT_ID", selectBean.getPropertyId());
                                            intent.putExtra("pingfeng", "true");
                                            startActivity(intent);
                                        } else  if (selectBean.getStatus()==7) { //待评分
                                            Intent intent = new Intent(mActivity, PingfenActivity.class);
                                            intent.putExtra("repairServiceId", selectBean.getDetailsId());
                                            // The user type is fixed at 1 here instead of read
                                            // from the row.
                                            intent.putExtra("userType", 1);
                                            startActivity(intent);
                                        }  else  if (selectBean.getStatus()==8) {//标记无效
                                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                            intent.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent.putExtra("TASK_COOD", selectBean.getCood());
                                            intent.putExtra("TASK_STATUS", selectBean.getStatus());
                                            intent.putExtra("DEPARTMENT_ID", selectBean.getPropertyId());
                                            intent.putExtra("biaojiwuxiao", "true");
                                            startActivity(intent);
                                        }
                                        break;
                                    // Type 3 follows the type 2 pattern with the repair detail
                                    // screen, menuChildList3 and the equipment key. Its second
                                    // chain stops at status 4, so status 5 and above open nothing.
                                    case 3://维修
                                        // This is the same exact match as the maintenance type.
                                        contains1=String.valueOf(selectBean.getOperateUserId()).equals(yhid);
                                        if (selectBean.getStatus() == 1) {  //待抢单
                                            Intent intent = new Intent(mActivity, EquipmentMaintainDetailActivity.class);
                                            intent.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent.putExtra("TASK_COOD", selectBean.getCood());
                                            intent.putExtra("TASK_STATUS", selectBean.getStatus());
                                            Bundle bundle1=new Bundle();
                                            bundle1.putSerializable("menuChildList", (Serializable) menuChildList3);
                                            intent.putExtras(bundle1);
                                            intent.putExtra("equipment", "equipment");

                                            startActivity(intent);

                                        } else if (selectBean.getStatus() == 2) {//待接单
                                            Intent intent1 = new Intent(mActivity, EquipmentMaintainDetailActivity.class);
                                            intent1.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent1.putExtra("TASK_COOD", selectBean.getCood());
                                            intent1.putExtra("TASK_STATUS", selectBean.getStatus());
                                            Bundle bundle1=new Bundle();
                                            bundle1.putSerializable("menuChildList", (Serializable) menuChildList3);
                                            intent1.putExtras(bundle1);
                                            intent1.putExtra("equipment", "equipment");

                                            intent1.putExtra("contains", StringUtils.containsId(selectBean.getExecutor(), ConstantParser.getUserLocalObj().getUserId()));
                                            startActivity(intent1);
                                        }

                                        if (selectBean.getStatus() == 3&&contains1&&!contains){//待回复
                                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                            intent.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent.putExtra("TASK_COOD", selectBean.getCood());
                                            intent.putExtra("TASK_STATUS", selectBean.getStatus());
                                            intent.putExtra("DEPARTMENT_ID", selectBean.getPropertyId());
                                            intent.putExtra("cuiban", "true");
                                            intent.putExtra("maintain", "maintain");
                                            startActivity(intent);

                                        } else if (contains&&selectBean.getStatus()==3){//待回复
                                            // As in type 2, the dialog gets a text label rather
                                            // than a menu list.
                                            new ShelveNewDialog(mActivity, mActivity, R.style.Dialog_Msg_two, selectBean.getDetailsId(), selectBean.getCood(), selectBean.getStatus(), selectBean.getPropertyId(),"sbwx").show();
                                        }else if (selectBean.getStatus() == 3&&!contains&&!contains1) {//待回复 回复催办
                                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                            intent.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent.putExtra("TASK_COOD", selectBean.getCood());
                                            intent.putExtra("TASK_STATUS", selectBean.getStatus());
                                            intent.putExtra("DEPARTMENT_ID", selectBean.getPropertyId());
                                            intent.putExtra("cuiban", "true");
                                            intent.putExtra("maintain", "maintain");
                                            intent.putExtra("gezhi", "gezhi");
                                            startActivity(intent);
                                        }else  if (selectBean.getStatus()==4) {//回复质检代办
                                            Intent intent = new Intent(mActivity, TaskFinishOrderActivity.class);
                                            intent.putExtra("TASK_ID", selectBean.getDetailsId());
                                            intent.putExtra("TASK_COOD", selectBean.getCood());
                                            intent.putExtra("TASK_STATUS", selectBean.getStatus());
                                            intent.putExtra("DEPARTMENT_ID", selectBean.getPropertyId());
                                            intent.putExtra("heicha", "true");
                                            intent.putExtra("maintain", "maintain");

                                            intent.putExtra("bohui", "true");//驳回
                                            startActivity(intent);
                                        }

                                        break;
                                    // Type 4 keeps contains1 from the integer comparison above,
                                    // since only types 2 and 3 overwrite it. Only statuses 1 to 3
                                    // open anything.
                                    case 4://巡检
                                        if (selectBean.getStatus()==1){//待抢单
                                            Intent intent = new Intent(mActivity, XunjianPaidanDetail02Activity.class);
                                            intent.putExtra("inspectionDetailsId", selectBean.getDetailsId());
                                            intent.putExtra("status", selectBean.getStatus());
                                            // The adapter position is passed along with an empty
                                            // obj string.
                                            intent.putExtra("position", position);
                                            intent.putExtra("obj", "");
                                            startActivity(intent);
                                        }else if (selectBean.getStatus()==2){//待接单
                                            // At status 2 the operator gets the working detail
                                            // screen. Otherwise an executor gets the pickup
                                            // screen, and anyone else gets the same screen with
                                            // just_look.
                                            if (contains1) {//是否是当前用户
                                                Intent intent = new Intent(mActivity, XunjianPaidanDetailActivity.class);
                                                intent.putExtra("inspectionDetailsId", selectBean.getDetailsId());
                                                intent.putExtra("status", selectBean.getStatus());
                                                intent.putExtra("position", position);
                                                intent.putExtra("obj", "");
                                                startActivity(intent);
                                            }else {
                                                if (contains) {
                                                    Intent intent = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
                                                    intent.putExtra("inspectionDetailsId", selectBean.getDetailsId());
                                                    intent.putExtra("status", selectBean.getStatus());
                                                    startActivity(intent);
                                                }else {
                                                    Intent intent = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
                                                    intent.putExtra("inspectionDetailsId", selectBean.getDetailsId());
                                                    intent.putExtra("status", selectBean.getStatus());
                                                    intent.putExtra("just_look", "just_look");
                                                    startActivity(intent);

                                                }

                                            }
                                        }else if (selectBean.getStatus()==3){//待回复
                                            // Status 3 needs the user to be both operator and
                                            // executor for the working screen. Every other case
                                            // opens the pickup screen with just_look, whichever
                                            // inner branch runs. For example, an operator who is
                                            // not an executor gets the read-only screen here,
                                            // though at status 2 the same user gets the working
                                            // screen.
                                            if (contains1&&contains) {
                                                //是否是当前用户
                                                Intent intent = new Intent(mActivity, XunjianPaidanDetailActivity.class);
                                                intent.putExtra("inspectionDetailsId", selectBean.getDetailsId());
                                                intent.putExtra("status", selectBean.getStatus());
                                                intent.putExtra("position", position);
                                                intent.putExtra("obj", "");
                                                startActivity(intent);
                                            }else {
                                                if (contains) {
                                                    Intent intent = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
                                                    intent.putExtra("inspectionDetailsId", selectBean.getDetailsId());
                                                    intent.putExtra("status", selectBean.getStatus());
                                                    intent.putExtra("just_look", "just_look");

                                                    startActivity(intent);

                                                }else {
                                                    Intent intent = new Intent(mActivity, EquipmentJiedanDetailActivity.class);
                                                    intent.putExtra("inspectionDetailsId", selectBean.getDetailsId());
                                                    intent.putExtra("status", selectBean.getStatus());
                                                    intent.putExtra("just_look", "just_look");
                                                    startActivity(intent);
                                                }


                                            }

                                        }
                                        break;
                                    // Type 6 handles statuses 1, 2, 3, 4 and 6, and any other
                                    // status opens nothing. Status 1, and status 2 for an
                                    // executor, open XunluoPaidanDetailActivity with
                                    // menuChildList6. The others go to
                                    // XunluoPaidanDetail02Activity or
                                    // CruiserMainTwoDetailActivity.
                                    case 6://巡逻
                                        if (selectBean.getStatus() == 1) {//待抢单
                                            Intent intent = new Intent(mActivity, XunluoPaidanDetailActivity.class);
                                            intent.putExtra("id", selectBean.getDetailsId());
                                            // executorCount is sent as an empty string on both
                                            // paths into this screen.
                                            intent.putExtra("executorCount", "");
                                            Bundle bundle1=new Bundle();
                                            bundle1.putSerializable("menuChildList", (Serializable) menuChildList6);
                                            intent.putExtras(bundle1);
                                            startActivity(intent);
                                        }else if (selectBean.getStatus() == 2) {//待接单
                                            if (contains) {
                                                Intent intent = new Intent(mActivity, XunluoPaidanDetailActivity.class);
                                                intent.putExtra("id", selectBean.getDetailsId());
                                                intent.putExtra("executorCount", "");
                                                Bundle bundle1=new Bundle();
                                                bundle1.putSerializable("menuChildList", (Serializable) menuChildList6);
                                                intent.putExtras(bundle1);
                                                startActivity(intent);
                                            }else {
                                                Intent intent1 = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                                                intent1.putExtra("id", selectBean.getDetailsId());
                                                intent1.putExtra("status", selectBean.getStatus());
                                                startActivity(intent1);
                                            }

                                        }else if (selectBean.getStatus() == 3){//待回复
                                            // Statuses 3 and 6 both open the second detail screen
                                            // with id and status, and status 6 adds the guoqi key.
                                            Intent intent1 = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                                            intent1.putExtra("id", selectBean.getDetailsId());
                                            intent1.putExtra("status", selectBean.getStatus());
                                            startActivity(intent1);

                                        } else  if (selectBean.getStatus()==4) {//质检代办
                                            // Status 4 passes only the details id, under the key
                                            // patrolDetailsId.
                                            Intent intent = new Intent(mActivity, CruiserMainTwoDetailActivity.class);
                                            intent.putExtra("patrolDetailsId", selectBean.getDetailsId());

                                            startActivity(intent);
                                        } else  if (selectBean.getStatus()==6) {//过期
                                            Intent intent1 = new Intent(mActivity, XunluoPaidanDetail02Activity.class);
                                            intent1.putExtra("id", selectBean.getDetailsId());
                                            intent1.putExtra("status", selectBean.getStatus());
                                            intent1.putExtra("guoqi", "guoqi");
                                            startActivity(intent1);
                                        }

                                        break;
                                    // Type 7 fills one intent with the task extras and
                                    // menuChildList12 before it checks the status, and starts it
                                    // only for status 1 or 2. intent and bundle1 are declared
                                    // directly in the switch block, so they stay in scope through
                                    // case 8, which therefore cannot declare another variable
                                    // named intent.
                                    case 7://投诉
                                        Intent intent = new Intent(mActivity, MatterComplaintsDetailsActivity.class);
                                        intent.putExtra("TASK_ID", selectBean.getDetailsId());
                                        intent.putExtra("TASK_COOD", selectBean.getCood());
                                        intent.putExtra("TASK_STATUS", selectBean.getStatus());
                                        Bundle bundle1=new Bundle();
                                        bundle1.putSerializable("menuChildList", (Serializable) menuChildList12);
                                        intent.putExtras(bundle1);
                                        if (selectBean.getStatus() == 1) {
                                            startActivity(intent);
                                        }else if (selectBean.getStatus() == 2) {
                                                // Status 2 adds contains, recomputed from executor
                                                // and the stored user's id.
                                                intent.putExtra("contains", StringUtils.containsId(executor, ConstantParser.getUserLocalObj().getUserId()));
                                                startActivity(intent);
                                        }


                                        break;
                                    // Type 8 picks the screen by the row's user type, 1, 2 or 3,
                                    // and passes that type with the details id. Any other user
                                    // type opens nothing.
                                    case 8:
                                        int userType = selectBean.getUserType();
                                        if (userType==1){
                                            Intent intent1 = new Intent(mActivity, RentAndSaleNewDetailActivity.class);
                                            intent1.putExtra("type", userType);
                                            intent1.putExtra("detailsId", selectBean.getDetailsId());
                                            startActivity(intent1);
                                        }else if (userType==2){
                                            Intent intent1 = new Intent(mActivity, RentCWNewActivity.class);
                                            intent1.putExtra("type", userType);
                                            intent1.putExtra("detailsId", selectBean.getDetailsId());
                                            startActivity(intent1);
                                        }else if (userType==3){
                                            Intent intent1 = new Intent(mActivity, RentSPNewActivity.class);
                                            intent1.putExtra("type", userType);
                                            intent1.putExtra("detailsId", selectBean.getDetailsId());
                                            startActivity(intent1);
                                        }
                                        break;
                                }

                            }

                        });
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });
    }



    /**
     * A tap on the header back area closes this screen through ActivityTaskManeger, and clicks
     * from other views are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tool_back) {
            ActivityTaskManeger.getInstance().closeActivity(mActivity);

        }

    }


    //标记消息已读
    private void readMessageHttp() {
        // Sends the read mark for the stored user's id, parsed fresh here rather than taken from
        // userId, with the same literal 2 as the other requests.
        HttpUtil.messageReaded(Integer.parseInt(ConstantParser.getUserLocalObj().getUserId()), 2, new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                Log.i("messageReaded",result);
                // A 200 code sets result code 200 with an empty intent, which reaches the caller
                // only if this screen was started for a result. A failure is ignored and leaves
                // the result unset.
                if ("200".equals(JSONParser.getStringFromJsonString("code",result))){
                    Intent intent = new Intent();
                    setResult(200,intent);
                }

            }

            @Override
            public void onFailure(String error) {

            }
        });
    }


}
