/*
 * Renders task records in a list whose row layout depends on both the record's status and whether
 * the stored local user is a principal. The no-arg constructor fixes the principal flag once,
 * makes the status the view type and maps each status to one of four layouts; convert then takes
 * one of four branches on that flag and view type, filling texts, badges and overrule counts.
 * After that, records of code YYKF switch to an appointment section, and every row gets a title,
 * an icon by code and a tag by urgency. Buttons are registered as child clicks, so the host
 * handles them through the base adapter's child click listener.
 */
package com.valvavan.zhms.shyz.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.TaskObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.utils.DateUtil;
import com.valvavan.zhms.shyz.view.ProperRatingBar;

public class TaskAdapter extends BaseQuickAdapter<TaskObj.ObjectBean.RecordsBean, BaseViewHolder> {

    /**
     * Read in the no-arg constructor and in convert; it stays false when no local user is stored
     * or when the one-argument constructor is used.
     */
    boolean isPrincipal = false;

    /**
     * No single layout id is given; each row's layout comes from the delegate set up below.
     */
    public TaskAdapter() {
        super(null);
        if (ConstantParser.getUserLocalObj() != null)
            isPrincipal = 1 == ConstantParser.getUserLocalObj().getCharacterType() ? true : false;//1为主管
        // The record's status is returned as its view type, so status decides the layout and is
        // what holder.getItemViewType reports in convert.
        setMultiTypeDelegate(new MultiTypeDelegate<TaskObj.ObjectBean.RecordsBean>() {
            @Override
            protected int getItemType(TaskObj.ObjectBean.RecordsBean entity) {
                return entity.getStatus();
            }
        });
        // Statuses 1 and 2 use view01 for a principal and view03 otherwise; statuses 3 to 8 use
        // view02 for a principal and view04 otherwise. For example a status 5 record for a
        // non-principal user gets view04. The flag is read only here, so a later change of user
        // type does not alter this adapter's mapping.
        getMultiTypeDelegate().registerItemType(1, isPrincipal ? R.layout.task_fragment_item_view01 : R.layout.task_fragment_item_view03)
                .registerItemType(2, !isPrincipal ? R.layout.task_fragment_item_view03 : R.layout.task_fragment_item_view01)
                .registerItemType(3, isPrincipal ? R.layout.task_fragment_item_view02 : R.layout.task_fragment_item_view04)
                .registerItemType(4, isPrincipal ? R.layout.task_fragment_item_view02 : R.layout.task_fragment_item_view04)
                .registerItemType(5, isPrincipal ? R.layout.task_fragment_item_view02 : R.layout.task_fragment_item_view04)
                .registerItemType(6, isPrincipal ? R.layout.task_fragment_item_view02 : R.layout.task_fragment_item_view04)
                .registerItemType(7, isPrincipal ? R.layout.task_fragment_item_view02 : R.layout.task_fragment_item_view04)
                .registerItemType(8, !isPrincipal ? R.layout.task_fragment_item_view04 : R.layout.task_fragment_item_view02);
    }


    /**
     * Uses one layout for every row; no delegate is set and isPrincipal keeps its false default.
     */
    public TaskAdapter(int layoutId) {
        super(layoutId);
    }


    @Override
    protected void convert(BaseViewHolder holder, TaskObj.ObjectBean.RecordsBean objBean) {
        // Exactly one of these three sections ends up visible per row: yangshi02 for code SBWX,
        // yangshi03 for YYKF and yangshi01 for any other code, across all four branches below.
        LinearLayout yangshi01 = holder.getView(R.id.yangshi01);
        LinearLayout yangshi02 = holder.getView(R.id.yangshi02);
        LinearLayout yangshi03 = holder.getView(R.id.yangshi03);

        if (isPrincipal) {
            // Compares against the values 1 and 2, the statuses that map to the first layouts.
            if (holder.getItemViewType() == Integer.valueOf("1")
                    .intValue() || holder.getItemViewType() == Integer.valueOf("2").intValue()) {
                holder.setText(R.id.date, objBean.getCreateDate());
                holder.setText(R.id.content, objBean.getsRemark());
                // The action label is "催办" when the overrule count is positive, otherwise "回复" for
                // code BSTS and "分派工单" for anything else; for example overrule 0 and code BXMK
                // gives "分派工单".
                holder.setText(R.id.next,
                        objBean.getOverrule() > 0 ? "催办" : "BSTS".equals(objBean.getCood()) ? "回复" : "分派工单");

                holder.setVisible(R.id.state_tap, objBean.getOverrule() > 0);

                // bohui_shebei shows "驳回×n" only when the count is positive and is hidden
                // otherwise, so a recycled row never keeps an older count.
                if ("SBWX".equals(objBean.getCood())) {
                    yangshi01.setVisibility(View.GONE);
                    yangshi02.setVisibility(View.VISIBLE);
                    yangshi03.setVisibility(View.GONE);
                    holder.setText(R.id.shebei_id, objBean.getCode());
                    holder.setText(R.id.content01, objBean.getsRemark());
                    holder.setText(R.id.date01, DateUtil.getDayFromString(objBean.getsDate()));
                    if (objBean.getOverrule() > 0) {
                        TextView bohui_shebei = (TextView) holder.getView(R.id.bohui_shebei);
                        bohui_shebei.setVisibility(objBean.getOverrule() > 0 ? View.VISIBLE : View.GONE);
                        bohui_shebei.setText("驳回×" + objBean.getOverrule());
                    } else {
                        holder.getView(R.id.bohui_shebei).setVisibility(View.GONE);
                    }
                } else {
                    yangshi01.setVisibility(View.VISIBLE);
                    yangshi02.setVisibility(View.GONE);
                    yangshi03.setVisibility(View.GONE);
                }
                TextView tv_state = (TextView) holder.getView(R.id.tv_state);
                // Status 2 hides both action buttons and shows a fixed waiting text. For status 1
                // the action button is shown, the mark-invalid button only when the overrule count
                // is zero, and both are registered as child clicks so taps reach the host's
                // listener.
                if (Integer.valueOf("2").intValue() == objBean.getStatus()) {
                    tv_state.setVisibility(View.VISIBLE);
                    TextView next = (TextView) holder.getView(R.id.next);
                    TextView biaojiwuxiao = (TextView) holder.getView(R.id.biaojiwuxiao);
                    next.setVisibility(View.GONE);
                    biaojiwuxiao.setVisibility(View.GONE);
                    tv_state.setText("待员工接单");
                } else {
                    tv_state.setVisibility(View.GONE);
                    holder.setVisible(R.id.next, true);
                    holder.setVisible(R.id.biaojiwuxiao, objBean.getOverrule() > 0 ? false : true);
                    holder.addOnClickListener(R.id.next);
                    holder.addOnClickListener(R.id.biaojiwuxiao);
                }

            } else {
                holder.setText(R.id.date, objBean.getCreateDate());
                holder.setText(R.id.content, objBean.getsRemark());
                holder.setText(R.id.bottom, objBean.getBottom());
                // bottom is split at its first space: the part before it is shown as a time and
                // the rest, with its leading space, as a tip, so "ab cd" gives "ab" and " cd".
                // Text of only spaces splits into an empty array, and text starting with a space
                // gives an empty first part; in both cases timeT stays empty and the whole text
                // goes to the tip.
                if (!TextUtils.isEmpty(objBean.getBottom())) {
                    String timeT = "";
                    if (objBean.getBottom().split(" ").length > 0) {
                        timeT = objBean.getBottom().split(" ")[0];
                    }
                    if ("SBWX".equals(objBean.getCood())) {
                        holder.setText(R.id.item_bottom_shebei_time, timeT);
                        holder.setText(R.id.item_bottom_shebei_time_tipe, objBean.getBottom().substring(TextUtils.isEmpty(timeT) ? 0 : timeT.length()));
                    }
                }
                TextView bohui = (TextView) holder.getView(R.id.bohui);
                bohui.setText("驳回×" + objBean.getOverrule());
                bohui.setVisibility(objBean.getOverrule() > 0 ? View.VISIBLE : View.GONE);
                // The state tap shows only for status 4, and the rating bar is set only for status
                // 7, where it is hidden for code BSTS; the int cast drops any fraction of the star
                // level.
                holder.setVisible(R.id.state_tap, holder.getItemViewType() == 4);
                if (holder.getItemViewType() == 7) {
                    ProperRatingBar ratingBar = (ProperRatingBar) holder.getView(R.id.ratingBar);
                    ratingBar.setVisibility(!"BSTS".equals(objBean.getCood()) ? View.VISIBLE : View.GONE);
                    ratingBar.setRating((int) objBean.getEvaluationStarLevel());
                }
                if ("SBWX".equals(objBean.getCood())) {
                    yangshi01.setVisibility(View.GONE);
                    yangshi02.setVisibility(View.VISIBLE);
                    yangshi03.setVisibility(View.GONE);
                    holder.setText(R.id.shebei_id, objBean.getCode());
                    holder.setText(R.id.content01, objBean.getsRemark());
                    TextView bohui_shebei = (TextView) holder.getView(R.id.bohui_shebei);
                    bohui_shebei.setVisibility(objBean.getOverrule() > 0 ? View.VISIBLE : View.GONE);
                    bohui_shebei.setText("驳回×" + objBean.getOverrule());
                } else {
                    yangshi01.setVisibility(View.VISIBLE);
                    yangshi02.setVisibility(View.GONE);
                    yangshi03.setVisibility(View.GONE);
                }

            }
        } else {
            if (holder.getItemViewType() == Integer.valueOf("1")
                    .intValue() || holder.getItemViewType() == Integer.valueOf("2").intValue()) {
                holder.setText(R.id.date, objBean.getCreateDate());
                holder.setText(R.id.content, objBean.getsRemark());
                holder.setVisible(R.id.state_tap, objBean.getOverrule() > 0);
                TextView next = (TextView) holder.getView(R.id.next);
                String s = objBean.getOverrule() > 0 ? "去处理" : "接受工单";
                // Status 1 shows a grey waiting label on white; status 2 shows "去处理" when the
                // overrule count is positive, else "接受工单", on the green background. Each branch
                // sets text, colour and background because the view may be recycled from the other
                // status.
                if (holder.getItemViewType() == Integer.valueOf("1").intValue()) {
                    next.setText("待管理员派单");
                    next.setTextColor(Color.parseColor("#a1a1a1"));
                    next.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    next.setText(s);
                    next.setTextColor(Color.parseColor("#ffffff"));
                    next.setBackgroundResource(R.drawable.bt_green02);
                }
                if ("SBWX".equals(objBean.getCood())) {
                    yangshi01.setVisibility(View.GONE);
                    yangshi02.setVisibility(View.VISIBLE);
                    yangshi03.setVisibility(View.GONE);
                    holder.setText(R.id.shebei_id, objBean.getCode());
                    holder.setText(R.id.content01, objBean.getsRemark());
                    holder.setText(R.id.date01, DateUtil.getDayFromString(objBean.getsDate()));
                    if (objBean.getOverrule() > 0) {
                        TextView bohui_shebei = (TextView) holder.getView(R.id.bohui_shebei);
                        bohui_shebei.setVisibility(objBean.getOverrule() > 0 ? View.VISIBLE : View.GONE);
                        bohui_shebei.setText("驳回×" + objBean.getOverrule());
                    } else {
                        holder.getView(R.id.bohui_shebei).setVisibility(View.GONE);
                    }
                } else {
                    yangshi01.setVisibility(View.VISIBLE);
                    yangshi02.setVisibility(View.GONE);
                    yangshi03.setVisibility(View.GONE);
                }

                holder.addOnClickListener(R.id.next);
            } else {
                holder.setText(R.id.date, objBean.getCreateDate());

                holder.setText(R.id.content, objBean.getsRemark());

                // Both branches set text and visibility, the second clearing the text, so a reused
                // view shows no stale overrule count.
                if (objBean.getOverrule() > 0) {
                    TextView item_bohui = (TextView) holder.getView(R.id.item_bohui);
                    item_bohui.setText("驳回×" + objBean.getOverrule());
                    item_bohui.setVisibility(objBean.getOverrule() > 0 ? View.VISIBLE : View.GONE);
                } else {
                    TextView item_bohui = (TextView) holder.getView(R.id.item_bohui);
                    item_bohui.setText("");
                    item_bohui.setVisibility(objBean.getOverrule() > 0 ? View.VISIBLE : View.GONE);
                }


                // Same split as in the principal branch; here time and tip always go to the
                // general bottom views and are also copied to the device views for code SBWX.
                if (!TextUtils.isEmpty(objBean.getBottom())) {
                    String timeT = "";
                    if (objBean.getBottom().split(" ").length > 0) {
                        timeT = objBean.getBottom().split(" ")[0];
                    }
                    holder.setText(R.id.item_bottom_tipe_time, timeT);

                    holder.setText(R.id.item_bottom_tipe, objBean.getBottom().substring(TextUtils.isEmpty(timeT) ? 0 : timeT.length()));
                    if ("SBWX".equals(objBean.getCood())) {
                        holder.setText(R.id.item_bottom_shebei_time, timeT);
                        holder.setText(R.id.item_bottom_shebei_time_tipe, objBean.getBottom().substring(TextUtils.isEmpty(timeT) ? 0 : timeT.length()));
                    }
                }
                if ("SBWX".equals(objBean.getCood())) {
                    yangshi01.setVisibility(View.GONE);
                    yangshi02.setVisibility(View.VISIBLE);
                    yangshi03.setVisibility(View.GONE);
                    holder.setText(R.id.shebei_id, objBean.getCode());
                    holder.setText(R.id.content01, objBean.getsRemark());
                    TextView bohui_shebei = (TextView) holder.getView(R.id.bohui_shebei);
                    bohui_shebei.setVisibility(objBean.getOverrule() > 0 ? View.VISIBLE : View.GONE);
                    bohui_shebei.setText("驳回×" + objBean.getOverrule());
                } else {
                    yangshi01.setVisibility(View.VISIBLE);
                    yangshi02.setVisibility(View.GONE);
                    yangshi03.setVisibility(View.GONE);
                }
            }
        }

        // Runs after the branches above, which left yangshi02 hidden for any code but SBWX, so the
        // appointment section simply replaces yangshi01. The phone and finish buttons become child
        // clicks for the host.
        if ("YYKF".equals(objBean.getCood())) {
            yangshi01.setVisibility(View.GONE);
            yangshi03.setVisibility(View.VISIBLE);

            holder.setText(R.id.yuyue_phone, objBean.getPhone());
            holder.setText(R.id.yuyue_name, objBean.getName());
            holder.setText(R.id.yuyue_pice, objBean.getPrice());
            holder.setText(R.id.yuyue_room, objBean.getContent());

            holder.setText(R.id.yuyue_next, "完成看房");
            holder.addOnClickListener(R.id.yuyue_phone);
            holder.addOnClickListener(R.id.yuyue_next);

        }


        // Device repair rows take their title from getTitle into a separate view; all other rows
        // show the type text.
        if ("SBWX".equals(objBean.getCood())) {
            holder.setText(R.id.title_sb, objBean.getTitle());
        } else {
            holder.setText(R.id.title, objBean.getsType());
        }


        // Codes other than the five listed load no icon, and urgency names other than the four
        // listed load no tag image; "空闲" loads a transparent drawable so the tag area shows
        // nothing.
        if ("BSTS".equals(objBean.getCood())) {
            Glide.with(mContext).load(R.mipmap.tb_05).into((ImageView) holder.getView(R.id.icon));
        } else if ("BXMK".equals(objBean.getCood())) {
            Glide.with(mContext).load(R.mipmap.tb_06).into((ImageView) holder.getView(R.id.icon));
        } else if ("SBWX".equals(objBean.getCood())) {
            Glide.with(mContext).load(R.mipmap.tb_07).into((ImageView) holder.getView(R.id.icon));
        } else if ("RWLB".equals(objBean.getCood())) {
            Glide.with(mContext).load(R.mipmap.tb_03).into((ImageView) holder.getView(R.id.icon));
        } else if ("YYKF".equals(objBean.getCood())) {
            Glide.with(mContext).load(R.mipmap.tb_08).into((ImageView) holder.getView(R.id.icon));
        }
        if ("特急".equals(objBean.getUrgentTypeName())) {
            Glide.with(mContext).load(R.mipmap.bq_tj).into((ImageView) holder.getView(R.id.type));
        } else if ("紧急".equals(objBean.getUrgentTypeName())) {
            Glide.with(mContext).load(R.mipmap.bq_jj).into((ImageView) holder.getView(R.id.type));
        } else if ("普通".equals(objBean.getUrgentTypeName())) {
            Glide.with(mContext).load(R.mipmap.bq_pt).into((ImageView) holder.getView(R.id.type));
        } else if ("空闲".equals(objBean.getUrgentTypeName())) {
            Glide.with(mContext).load(R.drawable.bg_transparent).into((ImageView) holder.getView(R.id.type));
        }
    }


}
