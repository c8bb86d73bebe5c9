/*
 * Displays one complaint work order and lets the user move on to replying to it or rating its
 * result. init first sets the bottom bars from the permission list and from TASK_STATUS in the
 * launching intent, then requests the complaint by TASK_ID. The asynchronous response fills the
 * text fields, the photo grid and the list of earlier results, and stores the parsed object in
 * taskDetailsObj. The click handler reads that stored object, so the reply and rating buttons do
 * nothing until the response has arrived. The request helpers that follow the click handler post
 * status changes and close the screen when the server reports code 200.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.ShowPicActivity;
import com.valvavan.zhms.shyz.adapter.MatterComplaintsDetailsAdapter;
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

@ContentView(R.layout.activity_matter_complaints_details02)
public class MatterComplaintsDetails02Activity extends BaseActivity implements View.OnClickListener{


    /**
     * Views bound by the xUtils ContentView/ViewInject annotations; they are usable once init
     * runs.
     */
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    private TextView tool_title;
    @ViewInject(R.id.task_details_title)
    private TextView task_details_title;
    @ViewInject(R.id.task_details_date)
    private TextView task_details_date;
    @ViewInject(R.id.task_details_recyclerview)
    private RecyclerView task_details_recyclerview;
    @ViewInject(R.id.task_details_bottom_next)
    private TextView task_details_bottom_next;
    @ViewInject(R.id.rv_photos)
    private RecyclerView rv_photos;
    @ViewInject(R.id.tv_complainttypename)
    private TextView tv_complainttypename;
    @ViewInject(R.id.tv_complaintuser)
    private TextView tv_complaintuser;
    @ViewInject(R.id.tv_complaintphone)
    private TextView tv_complaintphone;
    @ViewInject(R.id.tv_repaircode)
    private TextView tv_repaircode;
    @ViewInject(R.id.tv_complaintremark)
    private TextView tv_complaintremark;
    @ViewInject(R.id.task_details_bottom_layout)
    private LinearLayout task_details_bottom_layout;

    @ViewInject(R.id.tv_bad)
    private TextView tv_bad;
    @ViewInject(R.id.tv_good)
    private TextView tv_good;
    @ViewInject(R.id.ll_good_bad)
    private LinearLayout ll_good_bad;

    @ViewInject(R.id.rl_repaircode)
    private RelativeLayout rl_repaircode;

    /**
     * Used by workReportComplaintModify, which parses its user id as an int for the request.
     */
    private UserLocalObj userLocalObj;
    private TaskSelectDialog taskSelectDialog;
    private String danwei = "分钟";
    private int urgentType = -1;
    private int first;
    /**
     * Working state of initPhotos, kept as fields and overwritten on each call.
     */
    private String photos;
    private String new1;
    private String new2;
    private String new3;
    private String new4;
    private List<String> list;


    /**
     * Stays null until the detail request returns code 200; onClick checks it before reading the
     * count.
     */
    private MatterComplaintsDetailsObj taskDetailsObj;
    private RepairTypeObj.RowsBean selectUrgentType;


    @Override
    protected void init() {
        // The order matters: initData runs after initPermission, so for TASK_STATUS 3, 4, 7 or 8
        // its visibility settings replace what the permission check chose for the bottom bar.
        initPermission();
        initData();
        workLoadDetailsReportComplaint();
        initEvent();
    }

    //加载投诉详情
    private void workLoadDetailsReportComplaint() {
        // TASK_ID falls back to -1 when the intent lacks it, and that value is sent as is.
        HttpUtil.workLoadDetailsReportComplaint(getIntent().getIntExtra("TASK_ID", -1),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("workLoadDetails", s);
                        // Only a response whose code field equals "200" fills the screen; any
                        // other response, or a failure, leaves the views as the layout defined
                        // them.
                        if ("200".equals(JSONParser.getStringFromJsonString("code", s))) {

                            taskDetailsObj =
                                    JSONParser.JSON2Object(s, MatterComplaintsDetailsObj.class);
                            task_details_title.setText("订单号：" + taskDetailsObj.getObject().getCode());
                            task_details_date.setText(taskDetailsObj.getObject().getCreateDate());
                            tv_complainttypename.setText(taskDetailsObj.getObject().getComplaintTypeName());
                            tv_complaintuser.setText(taskDetailsObj.getObject().getComplaintUser());
                            tv_complaintphone.setText(taskDetailsObj.getObject().getComplaintPhone());
                            // The repair code row is shown only when the server sends a non-empty
                            // code; otherwise it is removed from the layout with GONE.
                            if (!taskDetailsObj.getObject().getRepairCode().equals("")) {
                                rl_repaircode.setVisibility(View.VISIBLE);
                                tv_repaircode.setText(taskDetailsObj.getObject().getRepairCode());
                            } else {
                                rl_repaircode.setVisibility(View.GONE);
                            }
                            tv_complaintremark.setText(taskDetailsObj.getObject().getComplaintRemark());

                            // The photo grid is set up only when the photo field is present;
                            // initPhotos splits that comma-separated string into at most three
                            // URLs.
                            if (taskDetailsObj.getObject().getComplaintPhotos()!=null){
                                List<String> strings = initPhotos(taskDetailsObj.getObject());
                                PhotosAdapter photosAdapter = new PhotosAdapter(R.layout.item_photos, mActivity);
                                // Three columns, so three photos fill a single row.
                                rv_photos.setLayoutManager(new GridLayoutManager(mActivity, 3));
                                rv_photos.setAdapter(photosAdapter);
                                photosAdapter.setNewData(strings);
                                photosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        // The Photo list is rebuilt from the URL strings on every
                                        // tap and handed to ShowPicActivity together with the
                                        // tapped position, so the viewer opens on the same image.
                                        ArrayList<Photo> photos = new ArrayList<>();
                                        for (int i = 0; i < strings.size(); i++) {
                                            photos.add(new Photo("报修", null, strings.get(i).toString(), 0, 0, 0, 0, 0, "null"));
                                        }
                                        Intent inPic = new Intent(mActivity, ShowPicActivity.class);
                                        inPic.putParcelableArrayListExtra("keyOfEasyPhotosResult", photos);
                                        inPic.putExtra("IMG_INDEX", position);
                                        startActivity(inPic);
                                    }
                                });
                            }
                            // The adapter receives the size of the results list as well as the
                            // list itself.
                            List<MatterComplaintsDetailsObj.ObjectBean.ResultsBean> results = taskDetailsObj.getObject().getResults();
                            MatterComplaintsDetailsAdapter matterComplaintsDetailsAdapter = new MatterComplaintsDetailsAdapter(R.layout.item_matter_complaints_details, mActivity, results.size());
                            task_details_recyclerview.setLayoutManager(new LinearLayoutManager(mActivity));
                            task_details_recyclerview.setAdapter(matterComplaintsDetailsAdapter);
                            matterComplaintsDetailsAdapter.setNewData(results);
                        }
                    }

                    @Override
                    public void onFailure(String s) {

                    }
                });
    }

    /**
     * Reads the menu entries passed in the intent and looks for the entry with code
     * work_complaint_reply; a non-zero permission shows the reply bar and zero hides it. If
     * several entries share that code, the last one decides.
     */
    private void initPermission() {
        List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean> menuChildList = (List<GongZuoTaiObj02.ObjectBean.MenuNodesBean.MenuChildListBeanX.MenuChildListBean>) getIntent().getSerializableExtra("menuChildList");
        getIntent().getIntExtra("TASK_STATUS", -1);
        for (int i = 0; i < menuChildList.size(); i++) {
            if (menuChildList.get(i).getCode().equals("work_complaint_reply")){
                if (menuChildList.get(i).getPermission() != 0){   //有查看权限
                    task_details_bottom_layout.setVisibility(View.VISIBLE);
                }else {
                    task_details_bottom_layout.setVisibility(View.GONE);
                }
            }

        }

    }

    /**
     * Sets the title and click listeners, then picks which bottom controls to show from
     * TASK_STATUS.
     */
    private void initData() {
        tool_back.setOnClickListener(this);
        task_details_bottom_next.setOnClickListener(this);
        tool_title.setText("投诉详情");

        //显示底部
        if (getIntent().getIntExtra("TASK_STATUS", -1) == 3) {
            task_details_bottom_layout.setVisibility(View.VISIBLE);
            ll_good_bad.setVisibility(View.GONE);
        } else if (getIntent().getIntExtra("TASK_STATUS", -1) == 4) {
            task_details_bottom_layout.setVisibility(View.GONE);
            ll_good_bad.setVisibility(View.VISIBLE);
        } else if (getIntent().getIntExtra("TASK_STATUS", -1) == 7 || getIntent().getIntExtra("TASK_STATUS", -1) == 8) {
            task_details_bottom_layout.setVisibility(View.GONE);
            ll_good_bad.setVisibility(View.GONE);
        }
        tv_bad.setOnClickListener(this);
        tv_good.setOnClickListener(this);

    }

    private void initEvent() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tool_back:
                finish();
                break;

            // Opens FewTimesDealWithActivity with the count from the loaded details and the same
            // TASK_ID.
            case R.id.task_details_bottom_next:
                if (taskDetailsObj == null) {
                    break;
                }
                Intent matterComplaintsDetailsIntent =
                        new Intent(mActivity, FewTimesDealWithActivity.class);
                matterComplaintsDetailsIntent.putExtra("count",
                        taskDetailsObj.getObject().getCount());
                matterComplaintsDetailsIntent.putExtra("TASK_ID",
                        getIntent().getIntExtra("TASK_ID", -1));
                startActivity(matterComplaintsDetailsIntent);

                break;

            // The good and bad buttons both open ReviewTheResultsActivity with the same count and
            // TASK_ID; only the tagstatus extra ("tv_good" or "tv_bad") tells the two apart.
            case R.id.tv_good:
                if (taskDetailsObj == null) {
                    break;
                }
                Intent tv_good =
                        new Intent(mActivity, ReviewTheResultsActivity.class);
                tv_good.putExtra("count",
                        taskDetailsObj.getObject().getCount());
                tv_good.putExtra("TASK_ID",
                        getIntent().getIntExtra("TASK_ID", -1));
                tv_good.putExtra("tagstatus","tv_good");
                startActivity(tv_good);
                break;

            case R.id.tv_bad:
                if (taskDetailsObj == null) {
                    break;
                }
                Intent tv_bad =
                        new Intent(mActivity, ReviewTheResultsActivity.class);
                tv_bad.putExtra("count",
                        taskDetailsObj.getObject().getCount());
                tv_bad.putExtra("TASK_ID",
                        getIntent().getIntExtra("TASK_ID", -1));
                tv_bad.putExtra("tagstatus","tv_bad");
                startActivity(tv_bad );

                break;
        }
    }


    /**
     * Sends a status change to 3 for this task along with an empty string and the user id.
     * Integer.parseInt throws NumberFormatException if the stored id is not numeric. On code 200
     * it shows a toast and closes the screen; otherwise it shows the server's msg field.
     */
    private void workReportComplaintModify() {
        HttpUtil.workReportComplaintModify(
                getIntent().getIntExtra("TASK_ID", -1),
                "", 3,
                Integer.parseInt(userLocalObj.getUserId()), new HttpCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("getTaskDetails", s);
                        if ("200".equals(JSONParser.getStringFromJsonString("code", s))) {
                            showToast("操作成功");
                            finish();
                        } else {
                            showToast(JSONParser.getStringFromJsonString("msg", s));
                        }
                    }

                    @Override
                    public void onFailure(String s) {

                    }
                });

    }

    /**
     * Sends status 8 for this task. Success closes the screen, and any other code shows the
     * server's msg; a transport failure is silently ignored.
     */
    private void workReportComplaintModifyCanse() {
        HttpUtil.workReportComplaintModifyCanse(
                getIntent().getIntExtra("TASK_ID", -1),
                8,
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String s) {
                        Log.i("repairServiceModify", s);
                        if ("200".equals(JSONParser.getStringFromJsonString("code", s))) {
                            showToast("操作成功");
                            finish();
                        } else {
                            showToast(JSONParser.getStringFromJsonString("msg", s));
                        }
                    }

                    @Override
                    public void onFailure(String s) {

                    }
                });
    }


    /**
     * Requests the type list stored under the JJCDLX key; the response is only logged.
     */
    private void taskNewBaoxiuType() {
        HttpUtil.taskNewBaoxiuType("JJCDLX", new HttpCallBack() {
            @Override
            public void onSuccess(String s) {
                Log.i("taskNewBaoxiuType", s);
                if ("200".equals(JSONParser.getStringFromJsonString("code", s))) {
                }
            }

            @Override
            public void onFailure(String s) {

            }
        });
    }

    /**
     * Splits the photo string at its first two commas. For example, "a,b,c,d" gives first = 1 and
     * new2 = "b,c,d", so the list is ["a", "b", "c,d"], with any later commas kept in the third
     * entry. "a" with no comma yields ["a"], and "a,b" yields ["a", "b"].
     */
    private List<String> initPhotos(MatterComplaintsDetailsObj.ObjectBean object) {
        list = new ArrayList<>();
        photos = object.getComplaintPhotos();
        first = photos.indexOf(",");
        if (first >= 0) {
            new1 = photos.substring(0, first);
            list.add(new1);
            // The substring starts after the comma, so an input ending in a comma adds an empty
            // string as the last entry.
            new2 = photos.substring(first + 1, photos.length());
            int i = new2.indexOf(",");
            if (i >= 0) {
                new3 = new2.substring(0, i);
                list.add(new3);
                new4 = new2.substring(i + 1, new2.length());
                list.add(new4);
            } else {
                list.add(new2);
            }
        } else {
            list.add(photos);
        }
        return list;
    }
}
