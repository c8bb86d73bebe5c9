/*
 * Shows a grid of entry tiles for creating work items and opens the matching screen for the tapped
 * tile. Two pairs of parallel icon and name arrays exist, and isAdd picks the three-entry pair or
 * the two-entry pair without the first item; the adapter and the click handler both read isAdd, so
 * they stay on the same pair. toGetPermission can fetch the user's menu permissions, set isAdd
 * from them and rebuild the grid with doAdapter.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.adapter.ViewNewAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.bean.WorkFragmentObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 类描述：工单添加<br>
 */
@ContentView(R.layout.activity_task_add)
public class TaskAddActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.gv_viewnew)
    private GridView gv_viewnew;
    @ViewInject(R.id.tv_nonovice)
    View tv_nonovice;
    /**
     * Icons and names are matched by index, so both arrays in a pair need the same length and
     * order.
     */
    private int[] icons = {R.mipmap.tb_06, R.mipmap.tb_09,R.mipmap.tb_07};
    private String[] names = {"新建报修", "创建任务","设备维修"};
    private int[] icons01 = {R.mipmap.tb_09,R.mipmap.tb_07};
    private String[] names01 = {"创建任务","设备维修"};
    private ViewNewAdapter adapter;
    /**
     * Starts true, so the three-entry set is shown unless isAdd is changed before doAdapter runs.
     */
    private boolean isAdd = true;

    @Override
    protected void init() {
        tv_nonovice.setOnClickListener(this);
        doAdapter();
    }

    private void toGetPermission() {
        final UserLocalObj userLocalObj = ConstantParser.getUserLocalObj();
        // Integer.parseInt throws NumberFormatException if the stored property id is not a whole
        // number.
        HttpUtil.loadAllIdsByUser(Integer.parseInt(userLocalObj.getPropertyId()), 2, userLocalObj.getJobId(), new HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                LoadingDialogUtils.closeLoadingDialog();
                Log.d("loadAllIdsByUser", result);
                WorkFragmentObj workFragmentObj = JSONParser.JSON2Object(result, WorkFragmentObj.class);
                // Reads the menu node at index 1, so the response must hold at least two menu
                // nodes.
                List<WorkFragmentObj.ObjectBean.MenuNodesBean.MenuChildListBean> menuChildList = workFragmentObj.getObject().getMenuNodes().get(1).getMenuChildList();
                for (int i = 0; i < menuChildList.size(); i++) {
                    // Looks for child 210 and inside it grandchild 214 with permission 0; only
                    // that match sets isAdd, any other response keeps its current value.
                    if (menuChildList.get(i).getId() == 210) {
                        List<WorkFragmentObj.ObjectBean.MenuNodesBean.MenuChildListBean02> menuChildList1 = menuChildList.get(i).getMenuChildList();
                        for (int i1 = 0; i1 < menuChildList1.size(); i1++) {
                            if (menuChildList1.get(i1).getId() == 214 && menuChildList1.get(i1).getPermission() == 0) {
                                isAdd = true;
                                break;
                            }
                        }
                    }
                }
                // The grid is rebuilt after every successful response so the tile set follows
                // isAdd.
                doAdapter();
            }

            @Override
            public void onFailure(String result) {
                LoadingDialogUtils.closeLoadingDialog();
            }
        });
    }

    private void doAdapter() {
        if(isAdd){
            adapter = new ViewNewAdapter(this, icons, names);
        }else {
            adapter = new ViewNewAdapter(this, icons01, names01);
        }
        gv_viewnew.setAdapter(adapter);
        gv_viewnew.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gv_viewnew.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String mTitle;
                if(isAdd){
                    // The title comes from the same array the adapter was built from, so a
                    // position always maps to the tile that was tapped.
                    mTitle = names[position];
                }else {
                    mTitle = names01[position];
                }

                // The equipment repair tile opens its own screen and keeps this one open; every
                // other title is passed on to TaskNewActivity and this screen is closed.
                if ("设备维修".equals(mTitle)) {
                    startAty(TaskAddWeihuActivity.class);
                } else {
                    Intent intent = new Intent(mActivity, TaskNewActivity.class);
                    intent.putExtra("mTitle", mTitle);
                    startActivity(intent);
                    ActivityTaskManeger.getInstance().closeActivity();
                }

                // The same transition runs for both branches after the new screen is started.
                overridePendingTransition(R.anim.animator_dialog_in, R.anim.animator_dialog_out);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nonovice:
                // Closing uses the same transition as opening a tile.
                ActivityTaskManeger.getInstance().closeActivity();
                overridePendingTransition(R.anim.animator_dialog_in, R.anim.animator_dialog_out);
                break;
        }
    }

}
