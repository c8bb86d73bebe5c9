/*
 * Binds one progress entry of a service record into a list row. The row shows a time stamp, a
 * status line, the handler's name and phone, up to three photos and, when the entry carries
 * scoring, a rating panel with a nested list of score items. convert first shows or hides the
 * photo areas, then writes the common text fields, and last picks one of three branches for the
 * rating panel. The rating branches can hide views that the photo step showed, so the order of
 * these steps decides what ends up visible.
 */
package com.valvavan.zhms.shyz.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.PingfenXiangqingObj;
import com.valvavan.zhms.shyz.bean.TaskScoreObj;
import com.valvavan.zhms.shyz.utils.DateUtil;
import com.valvavan.zhms.shyz.view.ProperRatingBar;

import java.util.ArrayList;
import java.util.List;

public class MyServiceJinduAdapter extends BaseQuickAdapter<PingfenXiangqingObj.RowsBean, BaseViewHolder> {
    public MyServiceJinduAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PingfenXiangqingObj.RowsBean item) {
        LinearLayout jindu_sub_layout = helper.getView(R.id.jindu_sub_layout);
        ImageView jindu_sub_img01 = helper.getView(R.id.jindu_sub_img01);
        ImageView jindu_sub_img02 = helper.getView(R.id.jindu_sub_img02);
        ImageView jindu_sub_img03 = helper.getView(R.id.jindu_sub_img03);
        LinearLayout pingfen_icon = helper.getView(R.id.pingfen_icon);
        ImageView img01 = helper.getView(R.id.img01);
        ImageView img02 = helper.getView(R.id.img02);
        ImageView img03 = helper.getView(R.id.img03);
        // The title joins status and remark with the "丨" separator; for example status "Done" and
        // remark "ok" give "Done丨ok".
        String status = item.getStatus() + "丨" + item.getRemark();
        String suoshu = item.getUserName();
        String remark = item.getUserRemark();
        // Photos arrive as one comma-separated string of image addresses; a null or empty string
        // skips the split and hides both photo areas.
        if (!TextUtils.isEmpty(item.getPhotos())) {
            jindu_sub_layout.setVisibility(View.VISIBLE);
            pingfen_icon.setVisibility(View.VISIBLE);
            // Each photo is loaded twice, into the jindu_sub_img slots of the progress block and
            // into the img slots inside pingfen_icon. Whichever of the two areas the later
            // branches leave visible therefore already holds the pictures. Unused slots are set to
            // GONE so a reused row does not show a photo from an earlier item.
            String[] split = item.getPhotos().split(",");
            if (split.length == 1) {
                jindu_sub_img01.setVisibility(View.VISIBLE);
                jindu_sub_img02.setVisibility(View.GONE);
                jindu_sub_img03.setVisibility(View.GONE);
                Glide.with(mContext).load(split[0]).error(R.mipmap.ic_normal).into(jindu_sub_img01);
                img01.setVisibility(View.VISIBLE);
                img02.setVisibility(View.GONE);
                img03.setVisibility(View.GONE);
                Glide.with(mContext).load(split[0]).error(R.mipmap.ic_normal).into(img01);
            } else if (split.length == 2) {
                jindu_sub_img01.setVisibility(View.VISIBLE);
                jindu_sub_img02.setVisibility(View.VISIBLE);
                jindu_sub_img03.setVisibility(View.GONE);
                Glide.with(mContext).load(split[0]).error(R.mipmap.ic_normal).into(jindu_sub_img01);
                Glide.with(mContext).load(split[1]).error(R.mipmap.ic_normal).into(jindu_sub_img02);
                img01.setVisibility(View.VISIBLE);
                img02.setVisibility(View.VISIBLE);
                img03.setVisibility(View.GONE);
                Glide.with(mContext).load(split[0]).error(R.mipmap.ic_normal).into(img01);
                Glide.with(mContext).load(split[1]).error(R.mipmap.ic_normal).into(img02);
            } else if (split.length == 3) {
                jindu_sub_img01.setVisibility(View.VISIBLE);
                jindu_sub_img02.setVisibility(View.VISIBLE);
                jindu_sub_img03.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(split[0]).error(R.mipmap.ic_normal).into(jindu_sub_img01);
                Glide.with(mContext).load(split[1]).error(R.mipmap.ic_normal).into(jindu_sub_img02);
                Glide.with(mContext).load(split[2]).error(R.mipmap.ic_normal).into(jindu_sub_img03);
                img01.setVisibility(View.VISIBLE);
                img02.setVisibility(View.VISIBLE);
                img03.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(split[0]).error(R.mipmap.ic_normal).into(img01);
                Glide.with(mContext).load(split[1]).error(R.mipmap.ic_normal).into(img02);
                Glide.with(mContext).load(split[2]).error(R.mipmap.ic_normal).into(img03);
            } else {
                jindu_sub_img01.setVisibility(View.VISIBLE);
                jindu_sub_img02.setVisibility(View.VISIBLE);
                jindu_sub_img03.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(split[0]).error(R.mipmap.ic_normal).into(jindu_sub_img01);
                Glide.with(mContext).load(split[1]).error(R.mipmap.ic_normal).into(jindu_sub_img02);
                Glide.with(mContext).load(split[2]).error(R.mipmap.ic_normal).into(jindu_sub_img03);
                img01.setVisibility(View.VISIBLE);
                img02.setVisibility(View.VISIBLE);
                img03.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(split[0]).error(R.mipmap.ic_normal).into(img01);
                Glide.with(mContext).load(split[1]).error(R.mipmap.ic_normal).into(img02);
                Glide.with(mContext).load(split[2]).error(R.mipmap.ic_normal).into(img03);
            }
            // The user remark becomes the caption of the photo block and is written only when the
            // entry has photos.
            helper.setText(R.id.jindu_sub_title, remark);
        } else {
            jindu_sub_layout.setVisibility(View.GONE);
            pingfen_icon.setVisibility(View.GONE);
        }

        // Both time fields come from the same item.getDate() value, passed through two different
        // DateUtil formatters.
        helper.setText(R.id.shijian_yue, DateUtil.ymdhms2Md(item.getDate()));
        helper.setText(R.id.shijian_tian, DateUtil.ymdhms2HM(item.getDate()));
        helper.setText(R.id.jindu_title, status);
        helper.setText(R.id.jindu_content, suoshu);
        helper.setText(R.id.jindu_content_phone, item.getUserPhone());
        FrameLayout pingfen_layout = helper.getView(R.id.pingfen_layout);
        // The rating panel opens when the entry has a total-score text or a star level above zero.
        // For example, an empty score text with star level 3 still opens it, while level 0 with no
        // text falls through to the status check below.
        if (!TextUtils.isEmpty(item.getTotalScoreDetail()) || item.getEvaluationStarLevel() > 0) {
            pingfen_layout.setVisibility(View.VISIBLE);
            // Inside the rating panel the progress photo block is hidden even if the photo step
            // showed it. Photos then appear only through pingfen_icon, and only when the photo
            // string is not empty.
            jindu_sub_layout.setVisibility(View.GONE);
            pingfen_icon.setVisibility(!TextUtils.isEmpty(item.getPhotos()) ? View.VISIBLE : View.GONE);
            LinearLayout user_remark_layout = helper.getView(R.id.user_remark_layout);
            user_remark_layout.setVisibility(!TextUtils.isEmpty(item.getUserRemark()) ? View.VISIBLE : View.GONE);
            RecyclerView pingfen_listview = helper.getView(R.id.pingfen_xiangqing_liebaio);
            // A new adapter and layout manager are attached on every bind and replace whatever the
            // reused nested list held, so one row's score items never appear under another row.
            TaskScoreAdapter taskScoreAdapter = new TaskScoreAdapter(R.layout.activity_task_score_item01);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            pingfen_listview.setLayoutManager(linearLayoutManager);
            pingfen_listview.setAdapter(taskScoreAdapter);
            // System scores are added first and user scores after, which is the order the nested
            // list shows. Each entry is marked selected when its status is 1 and tagged "系统"
            // (system) or "用户" (user). System scores use their remark as the display name, while
            // user scores use their name field. A null or empty source list adds nothing.
            List<TaskScoreObj.ObjectBean.DetailsBean> details = new ArrayList<>();
            if (item.getSystemScore() != null && item.getSystemScore().size() > 0) {
                for (int i = 0; i < item.getSystemScore().size(); i++) {
                    TaskScoreObj.ObjectBean.DetailsBean detailsBean = new TaskScoreObj.ObjectBean.DetailsBean();
                    detailsBean.setScore(item.getSystemScore().get(i).getScore());
                    detailsBean.setStatus(item.getSystemScore().get(i).getStatus());
                    detailsBean.setName(item.getSystemScore().get(i).getRemark());
                    detailsBean.setSelect(item.getSystemScore().get(i).getStatus() == 1);
                    detailsBean.setIsSystem("系统");
                    details.add(detailsBean);
                }
            }
            if (item.getTaskScoreDetails() != null && item.getTaskScoreDetails().size() > 0) {
                for (int i = 0; i < item.getTaskScoreDetails().size(); i++) {
                    TaskScoreObj.ObjectBean.DetailsBean detailsBean = new TaskScoreObj.ObjectBean.DetailsBean();
                    detailsBean.setScore(item.getTaskScoreDetails().get(i).getScore());
                    detailsBean.setStatus(item.getTaskScoreDetails().get(i).getStatus());
                    detailsBean.setName(item.getTaskScoreDetails().get(i).getName());
                    detailsBean.setSelect(item.getTaskScoreDetails().get(i).getStatus() == 1);
                    detailsBean.setIsSystem("用户");
                    details.add(detailsBean);
                }
            }
            taskScoreAdapter.setNewData(details);

            ProperRatingBar ratingbar = helper.getView(R.id.ratingBar);
            // The star level is cast to int before setRating, so a level with a fractional part,
            // such as 4.5, shows as 4 stars.
            ratingbar.setRating(((int) item.getEvaluationStarLevel()));
            helper.setText(R.id.fenshu, item.getTotalScoreDetail());
            helper.setText(R.id.ueer_remark, item.getUserRemark());
        } else if (item.getStatus().equals("评价")) {
            pingfen_layout.setVisibility(View.VISIBLE);
            jindu_sub_layout.setVisibility(View.GONE);
            pingfen_icon.setVisibility(!TextUtils.isEmpty(item.getPhotos()) ? View.VISIBLE : View.GONE);
            LinearLayout user_remark_layout = helper.getView(R.id.user_remark_layout);
            user_remark_layout.setVisibility(!TextUtils.isEmpty(item.getUserRemark()) ? View.VISIBLE : View.GONE);
            RecyclerView pingfen_listview = helper.getView(R.id.pingfen_xiangqing_liebaio);
            TaskScoreAdapter taskScoreAdapter = new TaskScoreAdapter(R.layout.activity_task_score_item01);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            pingfen_listview.setLayoutManager(linearLayoutManager);
            pingfen_listview.setAdapter(taskScoreAdapter);
            List<TaskScoreObj.ObjectBean.DetailsBean> details = new ArrayList<>();
            if (item.getSystemScore() != null && item.getSystemScore().size() > 0) {
                for (int i = 0; i < item.getSystemScore().size(); i++) {
                    TaskScoreObj.ObjectBean.DetailsBean detailsBean = new TaskScoreObj.ObjectBean.DetailsBean();
                    detailsBean.setScore(item.getSystemScore().get(i).getScore());
                    detailsBean.setStatus(item.getSystemScore().get(i).getStatus());
                    detailsBean.setName(item.getSystemScore().get(i).getRemark());
                    detailsBean.setSelect(item.getSystemScore().get(i).getStatus() == 1);
                    detailsBean.setIsSystem("系统");
                    details.add(detailsBean);
                }
            }
            if (item.getTaskScoreDetails() != null && item.getTaskScoreDetails().size() > 0) {
                for (int i = 0; i < item.getTaskScoreDetails().size(); i++) {
                    TaskScoreObj.ObjectBean.DetailsBean detailsBean = new TaskScoreObj.ObjectBean.DetailsBean();
                    detailsBean.setScore(item.getTaskScoreDetails().get(i).getScore());
                    detailsBean.setStatus(item.getTaskScoreDetails().get(i).getStatus());
                    detailsBean.setName(item.getTaskScoreDetails().get(i).getName());
                    detailsBean.setSelect(item.getTaskScoreDetails().get(i).getStatus() == 1);
                    detailsBean.setIsSystem("用户");
                    details.add(detailsBean);
                }
            }
            taskScoreAdapter.setNewData(details);

            ProperRatingBar ratingbar = helper.getView(R.id.ratingBar);
            ratingbar.setRating(((int) item.getEvaluationStarLevel()));
            helper.setText(R.id.fenshu, item.getTotalScoreDetail());
            helper.setText(R.id.ueer_remark, item.getUserRemark());
        } else {
            // With no rating data the panel is hidden, but the rating bar, score and remark are
            // still written, which overwrites values left from the previous item in a reused row.
            pingfen_layout.setVisibility(View.GONE);
            ProperRatingBar ratingbar = helper.getView(R.id.ratingBar);
            ratingbar.setRating(((int) item.getEvaluationStarLevel()));
            helper.setText(R.id.fenshu, item.getTotalScoreDetail());
            helper.setText(R.id.ueer_remark, item.getUserRemark());
        }

    }
}
