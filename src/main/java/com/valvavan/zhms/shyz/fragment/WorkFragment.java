/*
 * Shows the workbench as a four-column grid of menu tiles and opens the matching screen when a
 * tile is tapped. Each onStart asks the server for the current user's menu permissions. The
 * reply's whole first-level list is kept in menuChildList, and the adapter gets only the entries
 * whose permission is nonzero. A tap maps the entry's code to an Activity through hubOf and sends
 * the unfiltered list along as an extra. The loading dialog opened for the request is closed by
 * either callback and again in onStop.
 */
package com.valvavan.zhms.shyz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.AppointmentApartmentActivity;
import com.valvavan.zhms.shyz.activity.DaikaifaActivity;
import com.valvavan.zhms.shyz.activity.MeterReadingActivity;
import com.valvavan.zhms.shyz.activity.NoticeManagementActivity;
import com.valvavan.zhms.shyz.activity.VisitorsRecordActivity;
import com.valvavan.zhms.shyz.activity.task.CruiserMainActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentInspectionActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentMaintainAllActivity;
import com.valvavan.zhms.shyz.activity.task.EquipmentRWLBMaintainAllActivity;
import com.valvavan.zhms.shyz.activity.task.ExaminationApprovalActivity;
import com.valvavan.zhms.shyz.activity.task.MapTaskActivity;
import com.valvavan.zhms.shyz.activity.task.MatterComplaintsActivity;
import com.valvavan.zhms.shyz.activity.task.RePairsServiceTaskActivity;
import com.valvavan.zhms.shyz.activity.task.RegulatoryReformActivity;
import com.valvavan.zhms.shyz.activity.task.SpiritualConcernMainActivity;
import com.valvavan.zhms.shyz.activity.task.VactionAllActivity;
import com.valvavan.zhms.shyz.activity.task.WareHouse02Activity;
import com.valvavan.zhms.shyz.adapter.WorkFragmentAdapter;
import com.valvavan.zhms.shyz.base.BaseFragment;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 工作台：按岗位权限显示模块，点击进入模块
 */
@ContentView(R.layout.fragment_work)
public class WorkFragment extends BaseFragment {
    private static final String TAG = WorkFragment.class.getSimpleName();

    @ViewInject(R.id.work_recyclerview)
    RecyclerView work_recyclerview;

    private WorkFragmentAdapter workFragmentAdapter;
    /**
     * Null until the first successful load. It is assigned in the same callback that fills the
     * adapter, so any tile that can be tapped has a list to send.
     */
    private List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> menuChildList;//工作台权限

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // xUtils inflates the layout named in @ContentView and binds work_recyclerview here; the
        // field is null until this returns.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        work_recyclerview.setLayoutManager(new GridLayoutManager(mActivity, 4));
        workFragmentAdapter = new WorkFragmentAdapter(R.layout.item_work_fragment);
        work_recyclerview.setAdapter(workFragmentAdapter);
        // position indexes the adapter's filtered list, not menuChildList, so the item is read
        // from the adapter.
        workFragmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX item = workFragmentAdapter.getData().get(position);
                // 模块页面从整个一级列表中找自己的编码
                Intent intent = new Intent(mActivity, hubOf(item.getCode()));
                // The cast picks the Serializable overload of putExtra. The list sent also
                // includes the entries whose permission is 0.
                intent.putExtra("menuChildList", (Serializable) menuChildList);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every start means permission changes show up once the user comes back to
        // this screen.
        workFragmentHttp();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the dialog if the fragment stops while a request is still pending.
        LoadingDialogUtils.closeLoadingDialog();
    }

    /**
     * 菜单编码对应的模块页面，没有模块的编码进入待开发页面
     */
    static Class<?> hubOf(String code) {
        // Matching is exact and case-sensitive: "work_Inspection" opens
        // EquipmentInspectionActivity, but "work_inspection" falls to the default. A null code
        // throws NullPointerException, as any switch on a null String does.
        switch (code) {
            case "work_repairservice"://报修
                return RePairsServiceTaskActivity.class;
            case "work_dailytask"://日常任务
                return EquipmentRWLBMaintainAllActivity.class;
            case "work_maintenance"://设备维保
                return EquipmentMaintainAllActivity.class;
            case "work_depository"://仓库
                return WareHouse02Activity.class;
            case "work_Inspection"://巡检
                return EquipmentInspectionActivity.class;
            case "work_patrol"://巡逻
                return CruiserMainActivity.class;
            case "work_complaint"://投诉管理
                return MatterComplaintsActivity.class;
            case "work_Meterreading"://抄表
                return MeterReadingActivity.class;
            case "work_notice"://通知管理
                return NoticeManagementActivity.class;
            case "work_visitor"://访客管理
                return VisitorsRecordActivity.class;
            case "work_appointment"://预约管理
                return AppointmentApartmentActivity.class;
            case "work_vacation"://请休假
                return VactionAllActivity.class;
            case "work_map"://任务地图
                return MapTaskActivity.class;
            case "work_sunshine"://精神关怀
                return SpiritualConcernMainActivity.class;
            case "work_system"://物业制度
                return RegulatoryReformActivity.class;
            case "work_list"://审批
                return ExaminationApprovalActivity.class;
            default:
                return DaikaifaActivity.class;
        }
    }

    private void workFragmentHttp() { //权限
        UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
        // Without a stored user no request is made, and the grid keeps whatever it showed before.
        if (userLocalObj == null) {
            return;
        }
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        // propertyId must be decimal text; otherwise Integer.parseInt throws NumberFormatException
        // before any request is sent.
        HttpUtil.loadGongzuotai02(2, userLocalObj.getJobId(), Integer.parseInt(userLocalObj.getPropertyId()), new HttpCallBack() {
            @Override
            public void onSuccess(String obj) {
                LoadingDialogUtils.closeLoadingDialog();
                LogUtil.printJson(TAG, "工作台权限", obj);
                GongZuoTaiObj02 gongZuoTaiObj = JSONParser.JSON2Object(obj, GongZuoTaiObj02.class);
                // Only the first menu node is read. The reply must contain an object and at least
                // one menu node, or this line throws.
                menuChildList = gongZuoTaiObj.getObject().getMenuNodes().get(0).getMenuChildList();
                List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX> permittedList = new ArrayList<>();
                // Any nonzero permission counts: for permissions [1, 0, 2], the first and third
                // entries become tiles.
                for (int i = 0; i < menuChildList.size(); i++) {
                    if (menuChildList.get(i).getPermission() != 0) {//有权限
                        permittedList.add(menuChildList.get(i));
                    }
                }
                // setNewData replaces the adapter's contents, so repeated starts do not pile up
                // duplicate tiles.
                workFragmentAdapter.setNewData(permittedList);
            }

            @Override
            public void onFailure(String obj) {
                // On failure, the previous tiles and menuChildList stay as they were.
                LoadingDialogUtils.closeLoadingDialog();
                showToast("加载失败，请重试");
            }
        });
    }
}
