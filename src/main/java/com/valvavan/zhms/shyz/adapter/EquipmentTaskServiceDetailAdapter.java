/*
 * Binds each detail row of an equipment repair work order: a label, then either plain text or text
 * beside a photo grid, with extra handling picked by the label text. Rows whose name ends in "人"
 * split their content into contact text and a tappable phone number. Rows ending in "型" show a
 * tappable type selector, and rows containing "设备名称" open the equipment detail screen. Phone and
 * type taps are passed to the OnItemSubClickListener given to setSubClickListener. setTaskType
 * stores a chosen type and rebinds every row so the selector shows it.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.EquipmentDetailActivity;
import com.valvavan.zhms.shyz.activity.ShowPicActivity;
import com.valvavan.zhms.shyz.bean.TaskDetailsObj;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：设备的报修工单详情
 */

public class EquipmentTaskServiceDetailAdapter extends BaseQuickAdapter<TaskDetailsObj.ObjectBean.ResultBean, BaseViewHolder> {


    /**
     * Type text set through setTaskType; while it is empty, the type row shows the item's own
     * content instead.
     */
    private String content = "";
    private Context context;
    private OnItemSubClickListener subClickListener;
    private TextView task_new_baoxiu_tv;
    private List<String> list;
    private String photos;
    private int first;
    /**
     * Row count supplied by the caller; only the row at zero-based position size - 1 hides its
     * divider.
     */
    private int size;
    private String new1, new2, new3, new4;

    public EquipmentTaskServiceDetailAdapter(int layoutResId, Context context, int size) {
        super(layoutResId);

        this.context = context;
        this.size = size;
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskDetailsObj.ObjectBean.ResultBean item) {

        helper.setText(R.id.tv_name, item.getName());

        TextView content = helper.getView(R.id.tv_content);

        LinearLayout ll_content = helper.getView(R.id.ll_content);
        // getPhoto must not be null because equals is called on it; an empty string picks the
        // plain tv_content view, otherwise the text goes to tv_content02 inside ll_content next to
        // the grid.
        if (item.getPhoto().equals("")) {
            content.setVisibility(View.VISIBLE);
            ll_content.setVisibility(View.GONE);
            helper.setText(R.id.tv_content, item.getContent());
        } else {
            content.setVisibility(View.GONE);
            ll_content.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_content02, item.getContent());
        }
        RecyclerView rv_photos = helper.getView(R.id.rv_photos);
        if (!item.getPhoto().equals("")) {
            List<String> strings = initPhotos(item);
            // A fresh PhotosAdapter and 3-column grid are set on every bind, so a recycled row
            // drops the previous item's photos.
            PhotosAdapter photosAdapter = new PhotosAdapter(R.layout.item_photos, mContext);
            rv_photos.setLayoutManager(new GridLayoutManager(mContext, 3));
            rv_photos.setAdapter(photosAdapter);
            photosAdapter.setNewData(strings);
            photosAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // Every tap rebuilds Photo objects for all URLs, so the viewer gets the whole
                    // set plus the tapped index under "IMG_INDEX".
                    List<Photo> photos = new ArrayList<>();

                    for (int i = 0; i < strings.size(); i++) {
                        photos.add(new Photo("报修", null, strings.get(i).toString(), 0, 0, 0, 0, 0, "null"));
                    }
                    Intent intent = new Intent(mContext,
                            ShowPicActivity.class);
                    intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", (ArrayList<Photo>) photos);
                    intent.putExtra("IMG_INDEX", position);
                    mContext.startActivity(intent);
                }
            });
        }
        View view_line = helper.getView(R.id.v_line);
        // For example, with size 5 the row at layout position 4 hides v_line and rows 0 to 3 show
        // it.
        if (helper.getLayoutPosition() + 1 == size) {
            view_line.setVisibility(View.GONE);
        } else {
            view_line.setVisibility(View.VISIBLE);
        }
        final LinearLayout ll_bx_man = helper.getView(R.id.ll_bx_man);
        // This hides tv_content again even if the photo branch above made it visible, since the
        // contact block shows the text itself.
        if (item.getName().endsWith("人")) {
            ll_bx_man.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            // The early return skips the equipment-name and type handling below, so
            // task_new_baoxiu_tv has to be hidden here instead of in the final else branch.
            if (TextUtils.isEmpty(item.getContent())) {
                helper.setText(R.id.task_details_item_content, "");
                helper.setText(R.id.task_details_item_phone, "");
                helper.getView(R.id.task_details_item_phone).setOnClickListener(null);
                helper.getView(R.id.task_new_baoxiu_tv).setVisibility(View.GONE);
                return;
            }
            // 拆分字符串：最后一段为联系电话，其余拼接为联系人信息
            String[] stringtwo = item.getContent().split(" ");

            String contactText = "";
            String s1 = "";

            // Example: content "A B 123" gives contactText "AB", joined without spaces, and s1
            // "123"; content with no space gives an empty contactText and the whole string as s1.
            for (int i = 0; i < stringtwo.length; i++) {
                if (i == stringtwo.length - 1) {
                    s1 = stringtwo[i];
                } else {
                    contactText = contactText + stringtwo[i];
                }
            }

            helper.setText(R.id.task_details_item_content, contactText);
            helper.setText(R.id.task_details_item_phone, s1);
            // The anonymous listener can only capture effectively final locals, so s1 is copied
            // here.
            final String finalS = s1;
            final TextView task_details_item_phone = helper.getView(R.id.task_details_item_phone);
            task_details_item_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subClickListener != null) {
                        subClickListener.onItemSubClick(finalS);
                    }
                }
            });
        } else {
            ll_bx_man.setVisibility(View.GONE);
        }
        //设备名称点击，跳转到设备详情

        if (item.getName().contains("设备名称")) {
            final RelativeLayout rl_equipemnt_item = helper.getView(R.id.rl_equipemnt_item);

            // The intent carries no extras, so EquipmentDetailActivity gets nothing from this row.
            rl_equipemnt_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentEquipment = new Intent(context, EquipmentDetailActivity.class);
                    context.startActivity(intentEquipment);
                }
            });
        }

        //选择设备类型
        task_new_baoxiu_tv = helper.getView(R.id.task_new_baoxiu_tv);

        if (item.getName().endsWith("型")) {
            task_new_baoxiu_tv.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);


            // A type chosen through setTaskType takes priority over the server content; an empty
            // string falls back to item.getContent().
            if (this.content.equals("")) {
                task_new_baoxiu_tv.setText(item.getContent());
            } else {
                task_new_baoxiu_tv.setText(this.content);
            }
            task_new_baoxiu_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subClickListener != null) {
                        subClickListener.onEquipmentType();
                    }
                }
            });
        } else {
            task_new_baoxiu_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Splits at no more than the first two commas, giving up to three URLs: "a,b,c" gives
     * ["a","b","c"], "a,b,c,d" keeps "c,d" as the third entry, and a value without a comma becomes
     * one entry. The list and the helper fields are replaced on each call.
     */
    private List<String> initPhotos(TaskDetailsObj.ObjectBean.ResultBean item) {

        list = new ArrayList<>();
        photos = item.getPhoto();
        first = photos.indexOf(",");
        if (first >= 0) {
            new1 = photos.substring(0, first);
            list.add(new1);
            new2 = photos.substring(first + 1, photos.length());
            int indexOf2 = new2.indexOf(",");
            if (indexOf2 >= 0) {
                new3 = new2.substring(0, indexOf2);
                list.add(new3);
                new4 = new2.substring(indexOf2 + 1, new2.length());
                list.add(new4);
            } else {
                list.add(new2);
            }
        } else {
            list.add(photos);
        }


        return list;
    }

    /**
     * content must not be null, since convert calls equals on it; passing "" brings back each
     * item's own content.
     */
    public void setTaskType(String content) {
        this.content = content;
        notifyDataSetChanged();
    }

    public void setSubClickListener(OnItemSubClickListener subClickListener) {
        this.subClickListener = subClickListener;
    }

    /**
     * onItemSubClick gets the last space-separated token of a contact row; onEquipmentType fires
     * without arguments when the type selector is tapped.
     */
    public interface OnItemSubClickListener {
        void onItemSubClick(String phoneNumber);

        void onEquipmentType();
    }
}
