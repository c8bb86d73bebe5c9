/*
 * Shows the scoring criteria for a task and lets the user tick extra items, attach up to three
 * photos and submit a score. initEvevt() first loads the system rows, preselecting those with
 * status 1 and summing them into systemScore and systemScoreIds. It then loads the task criteria,
 * appends them to the same list and takes total from that response. Each tap in the list
 * recomputes taskScore from the other selected items and turns systemScore+taskScore into a
 * five-star rating. path and files hold the chosen photos in the same order, and submitting is
 * refused while total is 0 or less.
 */
package com.valvavan.zhms.shyz.activity.task;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.MainActivity;
import com.valvavan.zhms.shyz.activity.ShowPicActivity;
import com.valvavan.zhms.shyz.adapter.MerchantPhotoAdapter;
import com.valvavan.zhms.shyz.adapter.TaskScoreAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.TaskScoreObj;
import com.valvavan.zhms.shyz.bean.TaskScroceXItongObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.GlideEngine;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.view.ProperRatingBar;
import com.valvavan.zhms.shyz.witget.dialog.BottomMenuDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.yanzhenjie.sofia.Sofia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_task_score)
public class TaskScoreActivity  extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = TaskScoreActivity.class.getSimpleName();
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    TextView tool_title;
    @ViewInject(R.id.tool_title_next)
    TextView tool_title_next;

    @ViewInject(R.id.task_new_ok_pingfen)
    TextView task_new_ok_pingfen;

    @ViewInject(R.id.task_new_input_ev_renwu)
    TextView task_new_input_ev_renwu;


    @ViewInject(R.id.pingfen_liebaio)
    RecyclerView pingfen_liebaio;

    private TaskScoreAdapter taskScoreAdapter;


    @ViewInject(R.id.rl_add_images)
    GridView rl_add_images;


    @ViewInject(R.id.ping_fen_tipe)
    TextView ping_fen_tipe;

    @ViewInject(R.id.ratingBar)
    ProperRatingBar ratingBar;

    private MerchantPhotoAdapter merchantPhotoAdapter;
    private BottomMenuDialog bottomMenuDialog;
    /**
     * Created on first use, so it is null until a photo is added or deleted; kept in the same
     * order as path.
     */
    private ArrayList<File> files;

    /**
     * How many photos the album may still return, set just before the add menu opens.
     */
    private int  selectCount;

    private InvokeParam invokeParam;
    private TakePhoto takePhoto;
    private int taskID = 0;
    private String taskCood = "";

    private int categoryId = 0;
    private String pingfenCood = "";
    /**
     * Shared by both loads: system rows first, then task criteria; this is the list handed to the
     * adapter.
     */
    private List<TaskScoreObj.ObjectBean.DetailsBean> scoreList =  new ArrayList<TaskScoreObj.ObjectBean.DetailsBean>();


    /**
     * Sum of the status-1 system rows, fixed once the first load succeeds.
     */
    private double systemScore = 0;
    /**
     * Sum of the user's extra picks, recomputed from scratch on each tap.
     */
    private double taskScore = 0;
    /**
     * Maximum score from the criteria load; it is 0 until that load answers, which keeps both
     * submit and tap handling inactive.
     */
    private double total = 0;
    /**
     * Star value sent to the server; it keeps the fraction while the bar shows only the whole
     * part.
     */
    private float ratingStart = 0;
    private List<String> systemScoreIdsList =  new ArrayList<String>();
    private List<String> taskScoreIdsList  =  new ArrayList<String>();
    /**
     * Comma-joined ids of the status-1 system rows, built in the first load; it stays null if that
     * load has not succeeded.
     */
    private String systemScoreIds;
    private String taskScoreIds;
    private ArrayList<String> path = new ArrayList<>();

    @Override
    public void onClick(View v) {


        switch (v.getId()){

            case  R.id.tool_back:
                ActivityTaskManeger.getInstance().closeActivity();
                break;

            case R.id.task_new_ok_pingfen:

            // The confirm button falls through to this case, so both buttons submit the same way.
            case R.id.tool_title_next:
                //当评分标准没有的时候，就提示添加评分标准，就不判断评分相关
                if(total<=0){
                    showToast("请到后台管理系统添加评分标准");
                    return;
                }


                // Joins the picked ids with commas, e.g. ["4","9"] gives "4,9" and an empty list
                // gives "".
                StringBuilder strb= new StringBuilder();
                for(int i=0;i<taskScoreIdsList.size();i++){
                    if(strb.length()>0){
                        strb.append(",");
                    }
                    strb.append(taskScoreIdsList.get(i));
                }

                taskScoreIds = strb.toString();


                // The score sent is systemScore+taskScore in points, alongside the star value; 7
                // is passed as is, and no loading dialog is shown.
                HttpUtil.taskPingfen(
                        Integer.valueOf(ConstantParser.getUserLocalObj().getUserId()),
                        taskCood,
                        taskID,
                        7,
                        task_new_input_ev_renwu.getText().toString(),
                        ratingStart,
                        systemScore+taskScore,
                        systemScoreIds,
                        taskScoreIds,
                        files,
                        new HttpCallBack() {
                    @Override
                    public void onSuccess(String data) {
                        LogUtil.printJson(TAG,"评分",data);
                        // On a "200" code the app moves to MainActivity; other codes leave the
                        // screen as it is, with no message.
                        if("200".equals(JSONParser.getStringFromJsonString("code",data))){
                           startAty(MainActivity.class);
                           ActivityTaskManeger.getInstance().closeAllActivity();
                        }

                    }

                    @Override
                    public void onFailure(String error) {

                        LogUtil.showError();

                    }
                });


                break;



        }

    }

    @Override
    protected void init() {

        Sofia.with(mActivity).statusBarDarkFont();
        tool_back.setOnClickListener(this);
        tool_title.setText("核查评分");
        tool_title_next.setOnClickListener(this);
        tool_title_next.setText("提交");
        task_new_ok_pingfen.setOnClickListener(this);

        taskID = getIntent().getIntExtra("TASK_ID", 0);
        taskCood = getIntent().getStringExtra("TASK_COOD");
        categoryId =    getIntent().getIntExtra("TASK_CATEGORY_ID",0);
        pingfenCood = getIntent().getStringExtra("PingFeng_Cood");


        merchantPhotoAdapter =  new MerchantPhotoAdapter(mActivity);
        merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
            @Override
            public void onDeleteClick(int position) {
                // Positions past the last photo, such as the add tile, are ignored.
                if (position < path.size()) {
                    path.remove(position);
                    // Rebuilds files from the remaining paths so both lists keep the same order
                    // after a removal.
                    files = new ArrayList<>();
                    for (int i = 0; i < path.size(); i++) {
                        File file = new File(path.get(i));
                        files.add(file);
                    }
                    merchantPhotoAdapter.updateUi(path);
                }
            }
        });
        rl_add_images.setAdapter(merchantPhotoAdapter);
        rl_add_images.setOnItemClickListener(this);

        // Rows use activity_task_score_item, and the adapter reports taps through the listener set
        // below.
        taskScoreAdapter  =  new TaskScoreAdapter(R.layout.activity_task_score_item);

        pingfen_liebaio.setAdapter(taskScoreAdapter);

        pingfen_liebaio.setLayoutManager(new LinearLayoutManager(this));

        taskScoreAdapter.setListener(new TaskScoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {

                // Taps before the criteria load, or when no criteria exist, change nothing.
                if(total<=0){
                    return;
                }

                taskScore = 0;

                taskScoreIdsList.clear();

               // The adapter's data is scoreList, so the selection state lives on these detail
               // beans.
               for(TaskScoreObj.ObjectBean.DetailsBean detailsBean  :  taskScoreAdapter.getData()){

                    // System items with status 1 are preselected and already counted in
                    // systemScore. Skipping them here keeps them from being counted
                    // twice.
                    if(detailsBean.isSelect()  &&  detailsBean.getStatus()!=1){
                        taskScore+=detailsBean.getScore();
                        taskScoreIdsList.add(String.valueOf(detailsBean.getId()));//自添加评分id
                    }
                }

                ping_fen_tipe.setText("本次打分"+(systemScore+taskScore)+"分:"+"("+total+"分值)");
                // Scales the points to five stars: with 6 system points, 4 picked points and a
                // total of 20, 10 × 5/20 = 2.5; the bar is set to 2 because the int cast drops the
                // fraction.
                ratingStart =  (float)((systemScore+taskScore) *(5.0/total));
                ratingBar.setRating((int) ratingStart);

            }
        });



        initEvevt();

    }

    private void initEvevt() {

        //终端  系统评分   taskGetPingfenXitongList

        HttpUtil.taskGetPingfenXitongList(
                Integer.parseInt(ConstantParser.getUserLocalObj().getPropertyId()),
                taskID,
                pingfenCood,
                new HttpCallBack() {
            @Override
            public void onSuccess(String data) {

                TaskScroceXItongObj taskScroceXItongObj = JSONParser.JSON2Object(data, TaskScroceXItongObj.class);
                // Starts the sum and both lists from empty before filling them from this response.
                systemScore = 0;
                scoreList.clear();
                systemScoreIdsList.clear();
                for(TaskScroceXItongObj.RowsBean   rowsBean    :  taskScroceXItongObj.getRows()){
                    TaskScoreObj.ObjectBean.DetailsBean    detailsBean  =   new TaskScoreObj.ObjectBean.DetailsBean();

                    detailsBean.setScore(rowsBean.getScore());// 分数
                    detailsBean.setStatus(rowsBean.getStatus());
                    detailsBean.setName(rowsBean.getRemark());
                    // System rows with status 1 show as already selected; other system rows start
                    // unselected and count toward taskScore once selected.
                    detailsBean.setSelect(rowsBean.getStatus()==1);

                    scoreList.add(detailsBean);

                    //终端  系统评分  要传的

                    if(rowsBean.getStatus() ==1 ){
                        systemScore+=rowsBean.getScore();//状态是 1 的系统评分分数加在一起
                        systemScoreIdsList.add(String.valueOf(rowsBean.getId()));
                    }


                }

                // Same comma join as on submit, e.g. ids 2 and 5 become "2,5".
                StringBuilder strb = new StringBuilder();

                for(int i=0;i<systemScoreIdsList.size();i++){
                    if(strb.length()>0){
                        strb.append(",");
                    }
                    strb.append(systemScoreIdsList.get(i));
                }
                systemScoreIds = strb.toString();

//核查评分 taskGetPingfenList  终端任务评分列表

                HttpUtil.taskGetPingfenList(categoryId, Integer.valueOf(ConstantParser.getUserLocalObj().getPropertyId()), pingfenCood, new HttpCallBack() {
                    @Override
                    public void onSuccess(String data) {


                        TaskScoreObj taskScoreObj = JSONParser.JSON2Object(data, TaskScoreObj.class);

                        List<TaskScoreObj.ObjectBean.DetailsBean> details = taskScoreObj.getObject().getDetails();

                        for(TaskScoreObj.ObjectBean.DetailsBean detailsBean  :  details){
                            scoreList.add(detailsBean);
                        }

                        taskScoreAdapter.setNewData(scoreList);

                        //评分总分值


                        total = taskScoreObj.getObject().getCountScore();


                        // With no maximum there is nothing to scale by, so the label becomes an
                        // orange warning and the bar shows a fixed 3 stars.
                        if(total<=0){
                            ping_fen_tipe.setText("请到后台管理系统添加评分标准!");
                            ping_fen_tipe.setMaxLines(2);
                            ping_fen_tipe.setTextSize(10);
                            ping_fen_tipe.setTextColor(Color.parseColor("#FF4500"));
                            ratingStart =  (float)(3);
                            ratingBar.setRating((int) ratingStart);
                            return;
                        }
                        // taskScore is still 0 here, since taps are ignored until total is set, so
                        // the first label shows only the system points.
                        ping_fen_tipe.setText("本次打分"+(systemScore+taskScore)+"分"+"("+total+"分值)");
//                        按总分值折算成五星
                        ratingStart =  (float)((systemScore+taskScore) *(5.0/total));

                        ratingBar.setRating((int) ratingStart);


                    }

                    @Override
                    public void onFailure(String error) {
                        // On failure only the system rows are shown with a toast, and total stays
                        // 0, so submit stays blocked.
                        taskScoreAdapter.setNewData(scoreList);
                        LogUtil.showError();
                        showToast("加载失败，请重试");
                    }
                });

            }

            @Override
            public void onFailure(String error) {

                // If the system rows fail, the criteria are never requested, so the list stays
                // empty and total stays 0.
                LogUtil.showError();
                showToast("加载失败，请重试");


            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid's last child is taken as the add tile; any other position opens the photo
        // viewer.
        if(position == parent.getChildCount()-1){
            // Caps attachments at three.
            if(path.size() == 3){
                showToast("最多上传三张图片");
                return;
            }
            // With one photo attached, for example, the album may return at most 2 more.
            selectCount = 3 - path.size();
            bottomMenuDialog =     new BottomMenuDialog.Builder(mActivity)
                    .addMenu("拍摄新照片", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Camera and album use request codes 101 and 102, which
                            // onActivityResult() checks.
                            EasyPhotos.createCamera(mActivity)
                                    .setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider")
                                    .start(101);
                            bottomMenuDialog.dismiss();
                        }
                    })
                    .addMenu("从照片库选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance())
                                    .setFileProviderAuthority("com.east.HaierSmartCityProperty_Android.fileprovider")
                                    .setCount(selectCount)
                                    .start(102);
                            bottomMenuDialog.dismiss();
                        }
                    })
                    .create();
            bottomMenuDialog.show();
        } else {
            //点击图片放大
            Intent intent = new Intent(mActivity, ShowPicActivity.class);
            // Passes the whole File list along with the tapped position.
            intent.putExtra("IMG_LIST", files);
            intent.putExtra("IMG_INDEX", position);
            startActivity(intent);
        }
    }

    // 完成拍照或选图后把图片的路径和文件放到集合里
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled picks and other request codes are ignored, leaving path and files unchanged.
        if (RESULT_OK == resultCode && (requestCode == 101 || requestCode == 102)) {
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            // files is created on first use, then each returned photo is appended to both lists in
            // the same order.
            if (null == files) {
                files = new ArrayList<>();
            }
            for(Photo photo: resultPhotos){
                path.add(photo.path);
                File file = new File(photo.path);
                files.add(file);
            }
            // The grid is refreshed from path, the list that deletions also index into.
            merchantPhotoAdapter.updateUi(path);
        }
    }
}
