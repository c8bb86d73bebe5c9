/*
 * Lets a user score a repair-service task, attach up to three photos and a remark, and submit the
 * evaluation. init wires the views and reads the task id, category id and scoring code from the
 * launching intent. initEvevt then fetches the preset system score items and, only after they
 * arrive, the category's score items, appending both into one list shown in the RecyclerView.
 * Ticking items recomputes the running score and star rating against the server-supplied total.
 * Submitting first uploads any picked photos and passes the returned picture value into the
 * evaluation request; with no photos it sends the request directly, and a success opens
 * MainActivity.
 */
package com.valvavan.zhms.shyz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.task.TaskScoreActivity;
import com.valvavan.zhms.shyz.adapter.MerchantPhotoAdapter;
import com.valvavan.zhms.shyz.adapter.TaskScoreAdapter;
import com.valvavan.zhms.shyz.base.ActivityTaskManeger;
import com.valvavan.zhms.shyz.base.BaseActivity;
import com.valvavan.zhms.shyz.bean.TaskScoreObj;
import com.valvavan.zhms.shyz.bean.TaskScroceXItongObj;
import com.valvavan.zhms.shyz.bean.VactionTwoObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.common.JSONParser;
import com.valvavan.zhms.shyz.utils.GlideEngine;
import com.valvavan.zhms.shyz.utils.LoadingDialogUtils;
import com.valvavan.zhms.shyz.utils.LogUtil;
import com.valvavan.zhms.shyz.utils.callback.HttpCallBack;
import com.valvavan.zhms.shyz.utils.http.HttpUtil;
import com.valvavan.zhms.shyz.view.ProperRatingBar;
import com.valvavan.zhms.shyz.witget.dialog.BottomMenuDialog;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout comes from the ContentView annotation, and each ViewInject field is bound by xUtils
 * to the view with that id.
 */
@ContentView(R.layout.activity_re_pairs_service_task_score)
public class RePairsServiceTaskScoreActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    @ViewInject(R.id.tool_back)
    LinearLayout tool_back;
    @ViewInject(R.id.tool_title)
    TextView tool_title;
    /**
     * Holds the score items, system rows first and category rows after, which the user ticks to
     * build the score.
     */
    @ViewInject(R.id.pingfen_liebaio)
    RecyclerView pingfen_liebaio;

    /**
     * Shows the score scaled onto five stars, cut down to a whole star by the int cast before
     * setRating.
     */
    @ViewInject(R.id.ratingBar)
    ProperRatingBar ratingBar;

    /**
     * Shows points scored against the total, or a red warning when no scoring standard has been
     * set up.
     */
    @ViewInject(R.id.ping_fen_tipe)
    TextView ping_fen_tipe;
    /**
     * The toolbar label and the button below lead to the same submit branch in onClick.
     */
    @ViewInject(R.id.tool_title_next)
    TextView tool_title_next;
    @ViewInject(R.id.task_new_ok_pingfen)
    TextView task_new_ok_pingfen;
    /**
     * Grid of picked photos whose last child acts as the add tile.
     */
    @ViewInject(R.id.rl_add_images)
    GridView rl_add_images;

    /**
     * Remark text, sent trimmed with the evaluation.
     */
    @ViewInject(R.id.task_new_input_ev_renwu)
    TextView task_new_input_ev_renwu;


    private MerchantPhotoAdapter merchantPhotoAdapter;
    private InvokeParam invokeParam;
    /**
     * 拍照或者从相册中选取
     */
    private BottomMenuDialog bottomMenuDialog;
    /**
     * Files in the same order as path; null until the first pick, so onClick checks both null and
     * empty before uploading.
     */
    private ArrayList<File> files;
    private TakePhoto takePhoto;

    private TaskScoreAdapter taskScoreAdapter;

    /**
     * Read from TASK_ID, 0 if the extra is absent.
     */
    private int taskID = 0;
    private String taskCood = "";

    /**
     * Picks which category score standard the second request loads.
     */
    private int categoryId = 0;
    /**
     * Scoring code passed to both score-list requests.
     */
    private String pingfenCood = "";

    /**
     * Shared with the adapter through setNewData, so the adapter's rows and this list hold the
     * same items.
     */
    private List<TaskScoreObj.ObjectBean.DetailsBean> scoreList = new ArrayList<>();
    /**
     * Sum of system rows with status 1, fixed once loading finishes.
     */
    private double evaluationStarLevel_xitong = 0;
    /**
     * Sum of the user-ticked rows whose status is not 1.
     */
    private double evaluationStarLevel = 0;
    /**
     * countScore from the category response; stays 0 until then, which blocks both submission and
     * score recomputation.
     */
    private double total = 0;
    private float ratingStart = 0;

    private List<String> systemScoreIdsList = new ArrayList<>();
    private List<String> taskScoreIdsList = new ArrayList<>();
    private String taskScoreIds;
    private String systemScoreIds;

    /**
     * Log tag taken from TaskScoreActivity's simple name, so this screen logs under that tag.
     */
    private static final String TAG = TaskScoreActivity.class.getSimpleName();


    /**
     * Local paths of picked photos, at most three, index-aligned with files and the photo grid.
     */
    private ArrayList<String> path = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_new_ok_pingfen:
            case R.id.tool_title_next:
                // A positive total only exists after the category list loads with a scoring
                // standard, so submitting earlier or without one just shows the prompt.
                if (total <= 0) {
                    showToast("请到后台管理系统添加评分标准");
                    return;
                }

                // Joins the ticked ids with commas, e.g. ids 4, 7 and 9 give "4,7,9"; no ticks
                // give an empty string.
                StringBuilder taskScoreIdStr = new StringBuilder();
                for (int i = 0; i < taskScoreIdsList.size(); i++) {
                    if (taskScoreIdStr.length() > 0) {
                        taskScoreIdStr.append(",");
                    }
                    taskScoreIdStr.append(taskScoreIdsList.get(i));
                }
                taskScoreIds = taskScoreIdStr.toString();

                // With photos, submission runs through pictureUp, which calls workRePairAction
                // with the upload's returned value; otherwise the evaluation goes out with an
                // empty picture.
                if (files != null && files.size() > 0 ) {
                    pictureUp();
                } else {
                    workRePairAction("");

                }


                break;
            case R.id.tool_back:
                ActivityTaskManeger.getInstance().closeActivity();
                break;
        }
    }

    /**
     * Sends the task id, the logged-in user's id parsed as an int, the userType extra (-1 if
     * absent), the comma-joined ticked ids, the picture value and the trimmed remark; the fixed
     * zeros and empty strings are passed as they stand.
     */
    private void workRePairAction(String picture) {
        HttpUtil.workRepairServiceEvaluate(taskID,
                Integer.parseInt(ConstantParser.getUserLocalObj().getUserId()),
                getIntent().getIntExtra("userType",-1),
                taskScoreIds,
                0,
                "",
                0,
                "",
                0,
                "",
                picture,
                task_new_input_ev_renwu.getText().toString().trim(),
                new HttpCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        LogUtil.printJson(TAG,"评分",json);
                        // Only code "200" acts: it shows the server message, opens MainActivity
                        // and calls closeAllActivity; any other code leaves the screen open with
                        // no message.
                        if ("200".equals(JSONParser.getStringFromJsonString("code", json))){
                            showToast(JSONParser.getStringFromJsonString("msg", json));
                            startAty(MainActivity.class);
                            ActivityTaskManeger.getInstance().closeAllActivity();
                        }
                    }

                    @Override
                    public void onFailure(String e) {
                        // A failed request only logs, so the user can press submit again.
                        LogUtil.showError();
                    }
                });
    }

    @Override
    protected void init() {
        tool_back.setOnClickListener(this);
        tool_title.setText("核查评分");
        tool_title_next.setOnClickListener(this);
        tool_title_next.setText("提交");
        task_new_ok_pingfen.setOnClickListener(this);

        taskID = getIntent().getIntExtra("TASK_ID", 0);
        taskCood = getIntent().getStringExtra("TASK_COOD");

        categoryId = getIntent().getIntExtra("TASK_CATEGORY_ID", 0);

        pingfenCood = getIntent().getStringExtra("PingFeng_Cood");
        merchantPhotoAdapter = new MerchantPhotoAdapter(mActivity);
        merchantPhotoAdapter.setDeleteOnclickListener(new MerchantPhotoAdapter.OnDeleteickListener() {
            @Override
            public void onDeleteClick(int position) {
                // The guard skips positions past the photos, such as the add tile. After removing
                // the path, files is rebuilt from path so both lists keep the same order and
                // length.
                if (position < path.size()) {
                    path.remove(position);
                    files = new ArrayList<>();
                    for (int index = 0; index < path.size(); index++) {
                        File file = new File(path.get(index));
                        files.add(file);
                    }
                    merchantPhotoAdapter.updateUi(path);
                }

            }
        });

        rl_add_images.setAdapter(merchantPhotoAdapter);

        // Taps on the photo grid go to onItemClick below.
        rl_add_images.setOnItemClickListener(RePairsServiceTaskScoreActivity.this);

        taskScoreAdapter = new TaskScoreAdapter(R.layout.activity_task_score_item);
        pingfen_liebaio.setAdapter(taskScoreAdapter);
        pingfen_liebaio.setLayoutManager(new LinearLayoutManager(this));

        taskScoreAdapter.setListener(new TaskScoreAdapter.OnItemClickListener() {
            @Override
            public void onItemClick() {
                // Ignored until a positive total has loaded, which also keeps the division below
                // from using zero.
                if (total <= 0) {
                    return;
                }
                // Recomputed from scratch over all adapter rows on each click, so the sum and id
                // list always match the current ticks.
                evaluationStarLevel = 0;
                taskScoreIdsList.clear();
                for (TaskScoreObj.ObjectBean.DetailsBean data : taskScoreAdapter.getData()) {
                    // Rows with status 1 are the preset system items already counted in
                    // evaluationStarLevel_xitong, so skipping them avoids counting them twice.
                    if (data.isSelect() && data.getStatus() != 1) {
                        evaluationStarLevel += data.getScore();
                        taskScoreIdsList.add(String.valueOf(data.getId()));
                    }
                }
                ping_fen_tipe.setText("本次打分" + (evaluationStarLevel_xitong + evaluationStarLevel) + "分:(" + total + "分值)");
                // Scales the score onto five stars, e.g. system 20 plus ticked 30 out of total 100
                // gives 50 × 0.05 = 2.5, shown as 2 stars.
                ratingStart = (float) ((evaluationStarLevel_xitong + evaluationStarLevel) * (5.0 / total));
                ratingBar.setRating((int) ratingStart);
            }
        });
        initEvevt();


    }

    /**
     * The category request is issued from inside the system request's success, so system rows come
     * first in scoreList and their sum is known before the score text is built.
     */
    private void initEvevt() {
        HttpUtil.taskGetPingfenXitongList(Integer.valueOf(ConstantParser.getUserLocalObj().getPropertyId()), taskID, pingfenCood, new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                TaskScroceXItongObj taskScroceXItongObj = JSONParser.JSON2Object(json, TaskScroceXItongObj.class);
                // Resets the shared state so a repeated load doesn't add to an earlier result.
                evaluationStarLevel_xitong = 0;
                scoreList.clear();
                systemScoreIdsList.clear();
                for (TaskScroceXItongObj.RowsBean rowsBean : taskScroceXItongObj.getRows()) {

                    // Each system row is converted to the adapter's row type; rows with status 1
                    // start ticked, and only those add to the system sum and id list.
                    TaskScoreObj.ObjectBean.DetailsBean detailsBean = new TaskScoreObj.ObjectBean.DetailsBean();
                    detailsBean.setScore(rowsBean.getScore());
                    detailsBean.setStatus(rowsBean.getStatus());
                    detailsBean.setName(rowsBean.getRemark());
                    detailsBean.setSelect(rowsBean.getStatus() == 1);
                    scoreList.add(detailsBean);
                    if (rowsBean.getStatus() != 1) {
                        continue;
                    }
                    evaluationStarLevel_xitong += rowsBean.getScore();
                    systemScoreIdsList.add(String.valueOf(rowsBean.getId()));

                }
                // Joins the system ids with commas in the same way onClick joins the ticked ids.
                StringBuilder systemScoreIdstr = new StringBuilder();
                for (int i = 0; i < systemScoreIdsList.size(); i++) {
                    if (systemScoreIdstr.length() > 0) {
                        systemScoreIdstr.append(",");
                    }
                    systemScoreIdstr.append(systemScoreIdsList.get(i));

                }
                systemScoreIds = systemScoreIdstr.toString();
                HttpUtil.taskGetPingfenList(categoryId, Integer.valueOf(ConstantParser.getUserLocalObj().getPropertyId()), pingfenCood, new HttpCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        TaskScoreObj taskScoreObj = JSONParser.JSON2Object(json, TaskScoreObj.class);

                        // Category rows are appended without clearing, relying on the clear at the
                        // start of the outer callback.
                        for (TaskScoreObj.ObjectBean.DetailsBean detailsBean : taskScoreObj.getObject().getDetails()) {
                            scoreList.add(detailsBean);
                        }
                        taskScoreAdapter.setNewData(scoreList);
                        total = taskScoreObj.getObject().getCountScore();
                        // A total of zero or less means no scoring standard: a red warning
                        // replaces the score text and the stars are fixed at 3.
                        if (total <= 0) {
                            ping_fen_tipe.setText("请到后台管理系统添加评分标准!");
                            ping_fen_tipe.setMaxLines(2);
                            ping_fen_tipe.setTextSize(10);
                            ping_fen_tipe.setTextColor(Color.parseColor("#FF4500"));
                            ratingStart = (float) 3;
                            ratingBar.setRating((int) ratingStart);
                        } else {
                            // On this load evaluationStarLevel is still 0, since item clicks are
                            // ignored while total is 0, so the first stars come from the system
                            // sum alone.
                            ping_fen_tipe.setText("本次打分" + (evaluationStarLevel_xitong + evaluationStarLevel) + "分(" + total + "分值)");
                            ratingStart = (float) ((evaluationStarLevel_xitong + evaluationStarLevel) * (5.0 / total));
                            ratingBar.setRating((int) ratingStart);
                        }

                    }

                    @Override
                    public void onFailure(String e) {
                        // The system rows are still shown, but total stays 0, so ticks and
                        // submission stay blocked.
                        taskScoreAdapter.setNewData(scoreList);
                        LogUtil.showError();
                        showToast("加载失败，请重试");
                    }
                });

            }

            @Override
            public void onFailure(String e) {
                LogUtil.showError();
                showToast("加载失败，请重试");
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last child of the grid is treated as the add tile; any other position previews the
        // picked photos.
        if (position == parent.getChildCount() - 1) {
            if (path.size() == 3) {
                showToast("最多上传三张图片");
                return;
            }

            // The album pick is capped at the free slots, e.g. one photo already picked leaves
            // selectCount at 2.
            selectCount = 3 - path.size();
            bottomMenuDialog = new BottomMenuDialog.Builder(mActivity)
                    .addMenu("拍摄新照片", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The camera result comes back to onActivityResult under
                            // PICK_ONE_PHOTO.
                            EasyPhotos.createCamera(mActivity)
                                    .setFileProviderAuthority("com.east.tebiancommunityemployee_android.fileprovider")
                                    .start(PICK_ONE_PHOTO);

                            bottomMenuDialog.dismiss();
                        }
                    })
                    .addMenu("从照片库选择", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The album result comes back under PICK_SELECT_PHOTOS, limited to
                            // selectCount photos.
                            EasyPhotos.createAlbum(mActivity, true, GlideEngine.getInstance())
                                    .setFileProviderAuthority("com.east.tebiancommunityemployee_android.fileprovider")
                                    .setCount(selectCount)
                                    .start(PICK_SELECT_PHOTOS);
                            bottomMenuDialog.dismiss();
                        }
                    })
                    .create();
            bottomMenuDialog.show();
        } else {
            // Passes the whole files list and the tapped index so the preview opens on that photo.
            Intent intent = new Intent(mActivity, ShowPicActivity.class);
            intent.putExtra("IMG_LIST", files);
            intent.putExtra("IMG_INDEX", position);
            startActivity(intent);


        }
    }

    /**
     * Request codes matched in onActivityResult to accept only these two picks.
     */
    private static final int PICK_ONE_PHOTO = 101;  //  单独从相机拍摄一章新的照片
    private static final int PICK_SELECT_PHOTOS = 102;  //  从相册中选择多张图片
    private int selectCount;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick is ignored.
        if (RESULT_OK == resultCode && (requestCode == PICK_ONE_PHOTO || requestCode == PICK_SELECT_PHOTOS)) {
            // Both picks return their photos in the same EasyPhotos result extra, so one loop
            // handles camera and album alike.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (files == null) {
                files = new ArrayList<>();
            }
            // Each photo is added to both path and files so the two lists stay aligned.
            for (Photo photo : resultPhotos) {
                path.add(photo.path);
                File file = new File(photo.path);
                files.add(file);
            }
            merchantPhotoAdapter.updateUi(path);
        }
    }

    /**
     * 图片上传
     */
    private void pictureUp() {
        // Uploads the files in files under the user's property id while a loading dialog shows;
        // each outcome closes the dialog. On code "200" the response's object value becomes the
        // picture argument of workRePairAction; any other code shows the server message and sends
        // no evaluation.
        LoadingDialogUtils.createLoadingDialog(mActivity).show();
        HttpUtil.pictureUp(ConstantParser.getUserLocalObj().getPropertyId(), files, new HttpCallBack() {
            @Override
            public void onSuccess(String json) {
                Log.i("pictureUp", json);
                if ("200".equals(JSONParser.getStringFromJsonString("code", json))) {
                    VactionTwoObj vactionTwoObj = JSONParser.JSON2Object(json, VactionTwoObj.class);
                    LoadingDialogUtils.closeLoadingDialog();
                    workRePairAction(vactionTwoObj.getObject());

                } else {
                    LoadingDialogUtils.closeLoadingDialog();

                    showToast(JSONParser.getStringFromJsonString("msg", json));
                }
            }

            @Override
            public void onFailure(String e) {
                LoadingDialogUtils.closeLoadingDialog();
                // A network failure shows a toast and sends no evaluation, leaving the photos in
                // place for another try.
                showToast("网络错误");
            }
        });
    }

}
