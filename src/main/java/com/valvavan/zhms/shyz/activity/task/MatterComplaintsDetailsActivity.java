/*
 * Shows one complaint order, loaded by the TASK_ID intent extra, and lets the user either void it
 * or go on to reply. init runs in a fixed order. initPermission decides from the intent's menu
 * list whether the bottom action bar is visible, initData wires the buttons and title, and the
 * details request then fills the text views and a three-column photo grid. Tapping a photo opens
 * ShowPicActivity with every photo and the tapped index. The void button calls
 * workReportComplaintModifyCanse and closes the screen once the server answers "200". The reply
 * button passes the same TASK_ID to ComplaintsReplyActivity.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.ShowPicActivity;
import com.valvavan.zhms.shyz.adapter.PhotosAdapter;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.GongZuoTaiObj02;
import com.valvavan.zhms.shyz.bean.MatterComplaintsDetailsObj;
import com.valvavan.zhms.shyz.bean.RepairTypeObj;
import com.valvavan.zhms.shyz.bean.UserLocalObj;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.witget.dialog.TaskSelectDialog;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_matter_complaints_details)
public class MatterComplaintsDetailsActivity extends BaseActivity implements View.OnClickListener {


    private UserLocalObj userLocalObj;

    @ViewInject(R.id.task_details_title)
    private TextView task_details_title;//投诉标题
    @ViewInject(R.id.task_details_date)
    private TextView task_details_date;//投诉日期

    @ViewInject(R.id.tv_complainttypename)
    private TextView tv_complainttypename;//投诉类型
    @ViewInject(R.id.tv_complaintuser)
    private TextView tv_complaintuser;//投诉人
    @ViewInject(R.id.tv_complaintphone)
    private TextView tv_complaintphone;//投诉电话
    @ViewInject(R.id.rl_repaircode)
    private RelativeLayout rl_repaircode;
    @ViewInject(R.id.tv_repaircode)
    private TextView tv_repaircode;//维修编码
    @ViewInject(R.id.tv_complaintremark)
    private TextView tv_complaintremark;//投诉备注
    @ViewInject(R.id.rv_photos)
    private RecyclerView rv_photos;//投诉图片
    @ViewInject(R.id.task_details_recyclerview)
    private RecyclerView task_details_recyclerview;
    /**
     * Set only when the details response has code "200". Until then it stays null.
     */
    private MatterComplaintsDetailsObj taskDetailsObj;//订单详情
    private TaskSelectDialog taskSelectDialog;
    private RepairTypeObj.RowsBean selectUrgentType;//选择的类型


    /**
     * Working state for initPhotos. Each call overwrites all of these, and list is the same object
     * handed to the photo grid.
     */
    private String photos;
    private int firstIndex;
    private String firstPhoto;
    private String restAfterFirst;
    private String secondPhoto;
    private String restAfterSecond;
    private List<String> list;

    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    private TextView tool_title;
    @ViewInject(R.id.task_details_bottom_wuxiao)
    private TextView task_details_bottom_wuxiao;

    @ViewInject(R.id.task_details_bottom_tape)
    private TextView task_details_bottom_tape;

    @ViewInject(R.id.task_details_bottom_next)
    private TextView task_details_bottom_next;
    @ViewInject(R.id.task_details_bottom_layout)
    private LinearLayout task_details_bottom_layout;
    private String danwei = "分钟";
    private int urgentType = -1;

    /**
     * initPermission and initData only touch views and intent data. The details request is
     * asynchronous, so its views are filled later, whenever the reply arrives.
     */
    @Override
    protected void init() {
        initPermission();
        initData();
        workLoadDetailsReportComplaint();//订单详情
        initEvent();
    }

    private void workLoadDetailsReportComplaint() {
        // A missing TASK_ID extra is sent as -1.
        HttpUtil.workLoadDetailsReportComplaint(getIntent().getIntExtra("TASK_ID", -1), new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.i("workLoadDetails", json);
                String code = JSONParser.getStringFromJsonString("code", json);
                // Only code "200" updates the screen. Other codes, and network failures (whose
                // handler is empty), leave the layout exactly as inflated.
                if ("200".equals(code)) {
                    taskDetailsObj = JSONParser.JSON2Object(json, MatterComplaintsDetailsObj.class);
                    task_details_title.setText("订单号：" + taskDetailsObj.getObject().getCode());
                    task_details_date.setText(taskDetailsObj.getObject().getCreateDate());
                    tv_complainttypename.setText(taskDetailsObj.getObject().getComplaintTypeName());
                    tv_complaintuser.setText(taskDetailsObj.getObject().getComplaintUser());
                    tv_complaintphone.setText(taskDetailsObj.getObject().getComplaintPhone());
                    // The repair code row appears only when the code is a non-empty string. An
                    // empty string hides the whole row.
                    if (!taskDetailsObj.getObject().getRepairCode().equals("")) {
                        rl_repaircode.setVisibility(View.VISIBLE);
                        tv_repaircode.setText(taskDetailsObj.getObject().getRepairCode());
                    } else {
                        rl_repaircode.setVisibility(View.GONE);
                    }
                    tv_complaintremark.setText(taskDetailsObj.getObject().getComplaintRemark());
                    // The grid is built only when a photo string is present. Otherwise rv_photos
                    // gets no adapter and shows nothing.
                    if (taskDetailsObj.getObject().getComplaintPhotos() != null) {
                        // strings is final because the click listener below captures it. The
                        // listener rebuilds its viewer list from this list.
                        final List<String> strings = initPhotos(taskDetailsObj.getObject());
                        PhotosAdapter photosAdapter = new PhotosAdapter(R.layout.item_photos, mActivity);
                        rv_photos.setLayoutManager(new GridLayoutManager(mActivity, 3));
                        rv_photos.setAdapter(photosAdapter);
                        photosAdapter.setNewData(strings);

                        photosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The whole photo set is rebuilt on every tap, so the viewer can
                                // page through all of them. position indexes the same strings list
                                // that the adapter was given, so IMG_INDEX selects the tapped
                                // photo.
                                ArrayList<Photo> photoList = new ArrayList<>();
                                for (int i = 0; i < strings.size(); i++) {
                                    // Each URL goes in as the third constructor argument. The
                                    // other arguments are the same for every photo.
                                    photoList.add(new Photo("报修", null, strings.get(i).toString(), 0L, 0, 0, 0L, 0L, "null"));
                                }
                                Intent intent = new Intent(mActivity, ShowPicActivity.class);
                                intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", photoList);
                                intent.putExtra("IMG_INDEX", position);
                                startActivity(intent);
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    /**
     * 判断权限
     */
    private void initPermission() {
        // The cast assumes the caller put a serializable list under "menuChildList".
        List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList =
                (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean>) getIntent().getSerializableExtra("menuChildList");

        int status = getIntent().getIntExtra("TASK_STATUS", -1);

        // Only entries whose code is "work_complaint_reply" matter. A non-zero permission shows
        // the bottom bar and zero hides it. If several entries match, the last one wins, and if
        // none match, the bar keeps its layout visibility.
        for (int i = 0; i < menuChildList.size(); i++) {
            if (menuChildList.get(i).getCode().equals("work_complaint_reply")) {
                if (menuChildList.get(i).getPermission() != 0) {
                    task_details_bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    task_details_bottom_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Only the back, void and reply buttons are routed to onClick.
     */
    private void initData() {
        tool_back.setOnClickListener(this);
        task_details_bottom_wuxiao.setOnClickListener(this);
        task_details_bottom_next.setOnClickListener(this);
        tool_title.setText("投诉详情");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_back:
                finish();
                break;
            // The screen does not close here. It finishes inside the request callback, and only on
            // code "200".
            case R.id.task_details_bottom_wuxiao:
                workReportComplaintModifyCanse();
                break;
            case R.id.task_details_bottom_next:
                // The reply screen gets the same TASK_ID (-1 if absent). This activity stays on
                // the back stack underneath it.
                Intent intent = new Intent(mActivity, ComplaintsReplyActivity.class);
                intent.putExtra("TASK_ID", getIntent().getIntExtra("TASK_ID", -1));
                startActivity(intent);
                break;
        }
    }

    /**
     * Sends the task id, an empty string, the value 3 and the user id parsed as an int. It
     * finishes on "200" and otherwise toasts the server's "msg" field.
     */
    private void workReportComplaintModify() {
        HttpUtil.workReportComplaintModify(getIntent().getIntExtra("TASK_ID", -1), "",
                3, Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
                    @Override
                    public void onSuccess(String responseInfo) {
                        Log.i("getTaskDetails", responseInfo);
                        String code = JSONParser.getStringFromJsonString("code", responseInfo);
                        if ("200".equals(code)) {
                            showToast("操作成功");
                            finish();
                        } else {
                            showToast(JSONParser.getStringFromJsonString("msg", responseInfo));
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    /**
     * Sends the task id with the value 8. On "200" it toasts and finishes. Any other code shows
     * the server's "msg" text, and a network failure does nothing, so the user stays on this
     * screen.
     */
    private void workReportComplaintModifyCanse() {

        HttpUtil.workReportComplaintModifyCanse(getIntent().getIntExtra("TASK_ID", -1),
                8, new HttpCallBack() {
                    @Override
                    public void onSuccess(String responseInfo) {
                        Log.i("repairServiceModify", responseInfo);
                        String code = JSONParser.getStringFromJsonString("code", responseInfo);
                        if ("200".equals(code)) {
                            showToast("操作成功");
                            finish();
                        } else {
                            showToast(JSONParser.getStringFromJsonString("msg", responseInfo));
                        }
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                });
    }

    //获取类型
    private void taskNewBaoxiuType() {
        // Requests the list for the key "JJCDLX".
        HttpUtil.taskNewBaoxiuType("JJCDLX", new HttpCallBack() {
            @Override
            public void onSuccess(String responseInfo) {
                Log.i("taskNewBaoxiuType", responseInfo);
                String code = JSONParser.getStringFromJsonString("code", responseInfo);
                if ("200".equals(code)) {

                } else {

                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    // 按逗号拆分图片地址，最多拆成三项
    private List<String> initPhotos(MatterComplaintsDetailsObj.ObjectBean objectBean) {
        // Worked example: "a.jpg,b.jpg,c.jpg,d.jpg" becomes ["a.jpg", "b.jpg", "c.jpg,d.jpg"],
        // "a.jpg,b.jpg" becomes two items, and a string with no comma becomes one item.
        list = new ArrayList<>();
        photos = objectBean.getComplaintPhotos();
        // indexOf returns -1 when there is no comma, which sends the whole string into the else
        // branch as a single entry.
        firstIndex = photos.indexOf(",");
        if (firstIndex >= 0) {
            firstPhoto = photos.substring(0, firstIndex);
            list.add(firstPhoto);
            restAfterFirst = photos.substring(firstIndex + 1, photos.length());
            int secondIndex = restAfterFirst.indexOf(",");
            if (secondIndex >= 0) {
                secondPhoto = restAfterFirst.substring(0, secondIndex);
                list.add(secondPhoto);
                // Everything after the second comma is kept unsplit as the third entry, commas
                // included.
                restAfterSecond = restAfterFirst.substring(secondIndex + 1, restAfterFirst.length());
                list.add(restAfterSecond);
            } else {
                list.add(restAfterFirst);
            }
        } else {
            list.add(photos);
        }
        return list;
    }

    private void initEvent() {


    }


}
