/*
 * Renders a task's detail fields as a list of groups, and binds each group into its own nested
 * list of name/content rows through TaskDetailSubAdapter. The first row carries a header that
 * switches between expanded and collapsed, plus a rejection counter. When a footer is attached,
 * each row bind also wires it according to the local user's character type. Type 1 gets a
 * confirmed cancel action. Type 2 gets a photo grid and a two-button choice whose result is held
 * in needOther and read back through isNeedOther. Phone taps and cancel confirmations reach the
 * caller as strings through the single OnItemClickListener.
 */
package com.valvavan.zhms.shyz.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.TaskDetailsObj;
import com.valvavan.zhms.shyz.common.ConstantParser;
import com.valvavan.zhms.shyz.witget.dialog.TipeDailog;

import java.util.List;

public class TaskDetailAdapter extends BaseQuickAdapter<List<TaskDetailsObj.ObjectBean.ResultBean>, BaseViewHolder> {

    private boolean expand = false;//表示是否展开 默认false
    private MerchantPhotoAdapter merchantPhotoAdapter;
    private AdapterView.OnItemClickListener onClickListener;
    private int overruleCount = 0;
    private OnItemClickListener onItemClickListener;
    private String taskCood = "";
    private String pingfenCood = "";
    private int status = 0;
    private boolean needOther = false;
    private int shebei_type;
    /**
     * The same list handed to the base adapter. Its size sets the initial expand state, decides
     * whether the header logic runs and marks which row counts as last.
     */
    private List<List<TaskDetailsObj.ObjectBean.ResultBean>> data;

    /**
     * @param status              任务状态
     */
    public TaskDetailAdapter(int layoutResId, List<List<TaskDetailsObj.ObjectBean.ResultBean>> data, int status, int shebei_type, String pingfenCood, int overCount, String cCood, MerchantPhotoAdapter merchantPhotoAdapter, AdapterView.OnItemClickListener onItemClickListener,OnItemClickListener onItemClickListener2) {
        super(layoutResId, data);
        this.data = data;
        // A list of two or fewer groups starts expanded; three or more start collapsed.
        this.expand = data.size() <= 2 ? true : false;
        this.status = status;
        this.shebei_type = shebei_type;
        this.pingfenCood = pingfenCood;
        this.overruleCount = overCount;
        this.taskCood = cCood;
        this.merchantPhotoAdapter = merchantPhotoAdapter;
        // The AdapterView listener goes to the footer photo grid, and the second listener receives
        // sub-row phone taps and cancel events.
        this.onClickListener = onItemClickListener;
        this.onItemClickListener = onItemClickListener2;
    }

    /**
     * @param overruleCount       驳回次数
     */
    public TaskDetailAdapter(int layoutResId, List<List<TaskDetailsObj.ObjectBean.ResultBean>> data, int overruleCount, OnItemClickListener onItemClickListener) {
        // This constructor leaves status and shebei_type at 0, the code strings empty and the
        // photo adapter null. With taskCood empty, the type-2 footer branch hides its choice row.
        super(layoutResId, data);
        this.data = data;
        this.overruleCount = overruleCount;
        this.onItemClickListener = onItemClickListener;
        this.expand = data.size()<=2?true:false;
    }

    public interface OnItemClickListener {
        void onItemSubClick(String string);
    }

    @Override
    protected void convert(final BaseViewHolder helper, List<TaskDetailsObj.ObjectBean.ResultBean> item) {
        LinearLayout header = helper.getView(R.id.task_details_header);
        RecyclerView sublist = helper.getView(R.id.task_details_item_recyclerview);
        ImageView sub_line = helper.getView(R.id.task_details_sub_line);
        // A fresh sub-adapter is built on every bind, so each row's nested list shows the group
        // passed in for that bind.
        TaskDetailSubAdapter adapter = new TaskDetailSubAdapter(R.layout.activity_task_details_sub_item, item);
        sublist.setAdapter(adapter);
        sublist.setLayoutManager(new LinearLayoutManager(mContext));

        // Phone taps inside the nested list are forwarded unchanged to the outer listener.
        adapter.setSubClickListener(new TaskDetailSubAdapter.OnItemSubClickListener() {
            @Override
            public void onItemSubClick(String string) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemSubClick(string);
                }
            }
        });

        // The header and divider logic runs when there is more than one group, or with a single
        // group when the local user's character type is 2 and the task status is 3. Otherwise both
        // are hidden.
        if (data.size()>1 || (data.size()>0&&ConstantParser.getUserLocalObj().getCharacterType()==2&&status==3)) {
            if (expand) {
                header.setVisibility(helper.getLayoutPosition() == 0 ? View.VISIBLE : View.GONE);
                sub_line.setVisibility(helper.getLayoutPosition() == data.size() - 1 ? View.GONE : View.VISIBLE);
                sublist.setVisibility(View.VISIBLE);
            } else {
                header.setVisibility(helper.getLayoutPosition() == 0 ? View.VISIBLE : View.GONE);
                sub_line.setVisibility(helper.getLayoutPosition() == data.size() - 1 || (helper.getLayoutPosition() == 0) ? View.GONE : View.VISIBLE);
                sublist.setVisibility(helper.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
            }
            // For example, overruleCount 2 gives "驳回x2". The label is hidden when the count is 0.
            String bohui = "驳回x" + overruleCount;
            String title = expand ? "折叠任务内容" : "展开任务内容";
            helper.setVisible(R.id.task_details_item_bohui,overruleCount>0);
            helper.setText(R.id.task_details_item_bohui, bohui);
            TextView header_text = helper.getView(R.id.task_details_item_header_content);
            header_text.setText(title);
            header_text.setSelected(expand);
        }else{
            header.setVisibility(View.GONE);
            sub_line.setVisibility(View.GONE);
        }

        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only row 0 is notified. For every later row the expanded and collapsed branches
                // set the same visibilities, so row 0 is the only row whose bound state changes.
                expand = !expand;
                notifyItemChanged(0);
            }
        });

        // The footer is shared by all rows, so its listeners and adapter are set again on each row
        // bind, and the last bind's wiring stays.
        if (getFooterLayoutCount() > 0) {
            if (ConstantParser.getUserLocalObj().getCharacterType()==1){
                TextView cancel = getFooterLayout().findViewById(R.id.task_cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel event is reported only after the dialog is confirmed.
                        TipeDailog tipeDailog = new TipeDailog(mContext, R.style.Dialog_Msg_two, new TipeDailog.OnTipeCloseListener() {
                            @Override
                            public void onClick(TipeDailog dialog, boolean confirm) {
                                if (confirm) {
                                    if (onItemClickListener != null) {
                                        onItemClickListener.onItemSubClick("取消订单");
                                    }
                                }
                            }
                        });
                        tipeDailog.setTitle("确认取消该任务吗？");
                        tipeDailog.setSubmitString("确定");
                        tipeDailog.show();
                    }
                });
            }else if (ConstantParser.getUserLocalObj().getCharacterType()==2){
                LinearLayout top_layout = getFooterLayout().findViewById(R.id.top_layout);
                TextView top_title = getFooterLayout().findViewById(R.id.top_title);
                TextView top_btn_01 = getFooterLayout().findViewById(R.id.top_btn_01);
                TextView top_btn_02 = getFooterLayout().findViewById(R.id.top_btn_02);
                final LinearLayout money_layout = getFooterLayout().findViewById(R.id.money_layout);
                final GridView add_images = getFooterLayout().findViewById(R.id.add_images);
                // The photo grid uses the adapter and item listener given to the first
                // constructor.
                add_images.setAdapter( merchantPhotoAdapter);
                add_images.setOnItemClickListener(onClickListener);

                top_btn_01.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For "BXMK" the first button sets needOther and the second clears it;
                        // for other codes it is the reverse. The money row
                        // is shown or hidden only when taskCood is "BXMK".
                        needOther = "BXMK".equals(taskCood);
                        top_btn_01.setSelected(true);
                        top_btn_02.setSelected(false);
                        if ("BXMK".equals(taskCood)){
                            money_layout.setVisibility(needOther?View.VISIBLE:View.GONE);
                        }
                    }
                });

                top_btn_02.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        needOther = !"BXMK".equals(taskCood);
                        top_btn_01.setSelected(false);
                        top_btn_02.setSelected(true);
                        if ("BXMK".equals(taskCood)){
                            money_layout.setVisibility(needOther?View.VISIBLE:View.GONE);
                        }
                    }
                });
                // On each bind the two buttons are reselected from needOther, so an earlier
                // choice, or one preset through setNeedOther, survives rebinding. For "BXMK" the
                // choice row shows only when pingfenCood is "JCSJ-BXFW-JJWX". For "SBWX" it shows
                // only when shebei_type is 1. Any other code hides it.
                if ("BXMK".equals(taskCood)){
                    top_layout.setVisibility("JCSJ-BXFW-JJWX".equals(pingfenCood)?View.VISIBLE:View.GONE);
                    top_title.setText("是否收取费用");
                    top_btn_01.setText("是");
                    top_btn_02.setText("否");
                    top_btn_01.setSelected(needOther);
                    top_btn_02.setSelected(!needOther);
                    money_layout.setVisibility(needOther?View.VISIBLE:View.GONE);
                }else if ("SBWX".equals(taskCood)){
                    top_layout.setVisibility(shebei_type==1?View.VISIBLE:View.GONE);
                    top_title.setText("设备状态");
                    top_btn_01.setText("正常");
                    top_btn_02.setText("需要维修");
                    top_btn_01.setSelected(!needOther);
                    top_btn_02.setSelected(needOther);
                }else{
                    top_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Binds one name/content field per row. For names ending in "人" it splits out a tappable phone
     * number, and it shows up to three comma-separated photos.
     */
    public static class TaskDetailSubAdapter extends BaseQuickAdapter<TaskDetailsObj.ObjectBean.ResultBean, BaseViewHolder> {
        private OnItemSubClickListener subClickListener;

        public void setSubClickListener(OnItemSubClickListener subClickListener) {
            this.subClickListener = subClickListener;
        }

        public TaskDetailSubAdapter(int layoutResId, List<TaskDetailsObj.ObjectBean.ResultBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskDetailsObj.ObjectBean.ResultBean item) {
            helper.setText(R.id.task_details_item_name, item.getName());
            helper.setText(R.id.task_details_item_content, item.getContent());
            // The divider is hidden on the last row only, found by comparing the layout position
            // with the item count.
            helper.setVisible(R.id.task_details_item_line, helper.getLayoutPosition() != getItemCount() - 1);
            if (item.getName().endsWith("人")) {
                if (TextUtils.isEmpty(item.getContent())) {
                    // Empty content ends the bind here, so the photo and alignment steps below are
                    // skipped for this row.
                    return;
                }
                // The last space-separated token becomes the phone, and the earlier tokens are
                // joined with no separator. "A B 123" gives content "AB" and phone "123". A single
                // token leaves content empty and makes that token the phone.
                String[] content_phone = item.getContent().split(" ");
                String content = "";
                String phone = "";
                for (int i = 0; i < content_phone.length; i++) {
                    if (i == content_phone.length - 1) {
                        phone = content_phone[i];
                        continue;
                    }
                    content += content_phone[i];
                }
                final String finalPhone = phone;
                helper.setText(R.id.task_details_item_content, content);
                helper.setText(R.id.task_details_item_phone, phone);
                TextView phone_view = helper.getView(R.id.task_details_item_phone);
                phone_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (subClickListener != null) {
                            subClickListener.onItemSubClick(finalPhone);
                        }
                    }
                });
            }
            LinearLayout tupian_layout =  (LinearLayout) helper.getView(R.id.tupian_layout);
            TextView content_view = helper.getView(R.id.task_details_item_content);

            if (!TextUtils.isEmpty(item.getPhoto())) {
                tupian_layout.setVisibility(View.VISIBLE);
                ImageView icon_01 = (ImageView) helper.getView(R.id.task_details_item_icon01);
                ImageView icon_02 = (ImageView) helper.getView(R.id.task_details_item_icon02);
                ImageView icon_03 = (ImageView) helper.getView(R.id.task_details_item_icon03);
                // Up to three URLs are shown in slot order; with more than three, only the first
                // three load. A failed load shows the ic_normal placeholder.
                String[] imgs = item.getPhoto().split(",");
                if (item.getPhoto().split(",").length == 1) {
                    icon_01.setVisibility(View.VISIBLE);
                    icon_02.setVisibility(View.GONE);
                    icon_03.setVisibility(View.GONE);
                    Glide.with(mContext).load(imgs[0]).error(R.mipmap.ic_normal).into(icon_01);
                } else if (item.getPhoto().split(",").length == 2) {
                    icon_01.setVisibility(View.VISIBLE);
                    icon_02.setVisibility(View.VISIBLE);
                    icon_03.setVisibility(View.GONE);
                    Glide.with(mContext).load(imgs[0]).error(R.mipmap.ic_normal).into(icon_01);
                    Glide.with(mContext).load(imgs[1]).error(R.mipmap.ic_normal).into(icon_02);
                } else if (item.getPhoto().split(",").length == 3) {
                    icon_01.setVisibility(View.VISIBLE);
                    icon_02.setVisibility(View.VISIBLE);
                    icon_03.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(imgs[0]).error(R.mipmap.ic_normal).into(icon_01);
                    Glide.with(mContext).load(imgs[1]).error(R.mipmap.ic_normal).into(icon_02);
                    Glide.with(mContext).load(imgs[2]).error(R.mipmap.ic_normal).into(icon_03);
                } else if (item.getPhoto().split(",").length > 3) {
                    icon_01.setVisibility(View.VISIBLE);
                    icon_02.setVisibility(View.VISIBLE);
                    icon_03.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(imgs[0]).error(R.mipmap.ic_normal).into(icon_01);
                    Glide.with(mContext).load(imgs[1]).error(R.mipmap.ic_normal).into(icon_02);
                    Glide.with(mContext).load(imgs[2]).error(R.mipmap.ic_normal).into(icon_03);
                }
                // A photo string made only of commas, such as ",", splits to an empty array. That
                // matches none of the branches above, and the photo block is hidden.
                if (imgs.length<1)
                    tupian_layout.setVisibility(View.GONE);
                else{
                    content_view.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);//内容按起始方向对齐
                }
            } else {
                tupian_layout.setVisibility(View.GONE);
            }
            // Names containing "详情" or "描述" are start-aligned even when they have no photos.
            if (item.getName().contains("详情") || item.getName().contains("描述"))
                content_view.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);//内容按起始方向对齐
        }

        public interface OnItemSubClickListener {
            void onItemSubClick(String string);
        }
    }

    /**
     * Returns the footer choice for the caller to read after the user picks. For "BXMK" true means
     * the first button was chosen; for "SBWX" it means the second.
     */
    public boolean isNeedOther() {
        return needOther;
    }

    /**
     * Presets the choice; the footer buttons show it at the next row bind.
     */
    public void setNeedOther(boolean needOther) {
        this.needOther = needOther;
    }
}
