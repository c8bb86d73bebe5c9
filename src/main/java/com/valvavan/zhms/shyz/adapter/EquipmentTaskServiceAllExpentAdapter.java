/*
 * Renders task detail fields as sectioned rows in a RecyclerView: each inner list from setData is
 * one section, and each result bean is one row inflated from item_sbwx_detail03. setData marks all
 * sections expanded in mBooleanMap before refreshing, and getItemCountForSection reads those flags
 * for row counts. onBindItemViewHolder then chooses what each row shows from its photo, name
 * suffix, count and goods. Taps on photos open ShowPicActivity, while taps on the type text or the
 * phone text are handed to OnItemSubClickListener.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.activity.ShowPicActivity;
import com.valvavan.zhms.shyz.bean.TaskDetailsObj;
import com.valvavan.zhms.shyz.holder.EquipmenHeaderHolder;
import com.valvavan.zhms.shyz.holder.FunDetailHolder;
import com.valvavan.zhms.shyz.utils.HotelUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EquipmentTaskServiceAllExpentAdapter extends SectionedRecyclerViewAdapter<EquipmenHeaderHolder, FunDetailHolder, RecyclerView.ViewHolder> {

    /**
     * One expanded flag per section index. An index never put reads as false, which collapses a
     * non-empty section to zero rows.
     */
    private SparseBooleanArray mBooleanMap;
    private LayoutInflater mInflater;
    /**
     * Sections of rows, read by both the count and the bind methods; it must be set through
     * setData before the first layout.
     */
    public List<List<TaskDetailsObj.ObjectBean.ResultBean>> allTagList;
    /**
     * Created in the constructor; checkeNumber reads its values.
     */
    private HashMap<Integer, Integer> mapsDetail;
    private Context mContext;
    private String content="";
    private OnItemClickListener onItemClickListener;
    private OnItemSubClickListener subClickListener;

    public EquipmentTaskServiceAllExpentAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mBooleanMap = new SparseBooleanArray();
        mapsDetail = new HashMap<>();
    }

    /**
     * allTagList must be non-null because its size is read. Indexes 0 through size-1 are all set
     * true, so every section starts expanded, and index 0 is set even for an empty list. The
     * refresh makes the view recount sections and rows.
     */
    public void setData(List<List<TaskDetailsObj.ObjectBean.ResultBean>> allTagList) {
        this.allTagList = allTagList;
        mBooleanMap.put(0, true);
        for (int i = 1; i < allTagList.size(); i++) {
            mBooleanMap.put(i, true);
        }
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        // Returns one section per inner list, or zero when HotelUtils.isEmpty reports the outer
        // list empty.
        return HotelUtils.isEmpty(allTagList) ? 0 : allTagList.size();
    }

    @Override
    protected int getItemCountForSection(int section) {
        int sec=allTagList.get(section).size();
        int item;
        if(sec >= 1){
            if (!mBooleanMap.get(section)){
                item=0;
            }else{
                item=sec;
            }
        }else{
            item=sec;
        }
        if (section == 0) {
            if (!mBooleanMap.get(section)) {
            } else {
                item=allTagList.get(section).size();
            }
        }
        if (HotelUtils.isEmpty(allTagList.get(section))) {
            item=0;
        }
        return item;
    }

    @Override
    protected boolean hasFooterInSection(int section) {
        return false;
    }

    @Override
    protected EquipmenHeaderHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View rootView=mInflater.inflate(R.layout.fun_head_title_item, parent, false);
        return new EquipmenHeaderHolder(rootView);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    protected FunDetailHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View rootView = mInflater.inflate(R.layout.item_sbwx_detail03, parent, false);
        return new FunDetailHolder(rootView);
    }

    @Override
    protected void onBindSectionHeaderViewHolder(EquipmenHeaderHolder holder, int section) {

    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

    }

    @Override
    protected void onBindItemViewHolder(FunDetailHolder holder, final int section, final int row) {
        TaskDetailsObj.ObjectBean.ResultBean resultBean = allTagList.get(section).get(row);
        holder.tv_name.setText(resultBean.getName());
        // equals is called on getPhoto, so it must not be null. A row without a photo shows its
        // content in tv_content; a row with one shows it in tv_content02 inside ll_content, which
        // also holds the photo grid.
        if(resultBean.getPhoto().equals("")){
            holder.tv_content.setVisibility(View.VISIBLE);
            holder.ll_content.setVisibility(View.GONE);
            holder.tv_content.setText(resultBean.getContent());
        }else{
            holder.tv_content.setVisibility(View.GONE);
            holder.ll_content.setVisibility(View.VISIBLE);
            holder.tv_content02.setText(resultBean.getContent());
        }

        if (!resultBean.getPhoto().equals("")) {
            // Each bind builds a new PhotosAdapter and puts it on rv_photos with a three-column
            // grid, replacing any adapter from the holder's previous row.
            List<String> strings = initPhotos(resultBean);
            PhotosAdapter photosAdapter = new PhotosAdapter(R.layout.item_photos, mContext);

            holder.rv_photos.setLayoutManager(new GridLayoutManager(mContext, 3));
            holder.rv_photos.setAdapter(photosAdapter);
            photosAdapter.setNewData(strings);
            photosAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Every URL in the row becomes a Photo, and the tapped index is sent as
                    // IMG_INDEX to ShowPicActivity.
                    ArrayList<Photo> photos = new ArrayList<>();
                    for (int i = 0; i < strings.size(); i++) {
                        photos.add(new Photo("报修",null,strings.get(i).toString(),0,0,0,0,0,"null"));
                    }
                    Intent intent = new Intent(mContext, ShowPicActivity.class);
                    intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", photos);
                    intent.putExtra("IMG_INDEX", position);
                    mContext.startActivity(intent);
                }
            });

        }

        // Only the last row of a section has its divider hidden.
        if(row+1== allTagList.get(section).size()){
            holder.v_line.setVisibility(View.GONE);
        }else{
            holder.v_line.setVisibility(View.VISIBLE);
        }

        TaskDetailsObj.ObjectBean.ResultBean resultBean1 = allTagList.get(section).get(row);
        // A name ending in the checked character shows task_new_baoxiu_tv instead of tv_content
        // and forwards its click to onEquipmentType; every other row hides that view.
        if(resultBean1.getName().endsWith("型")) {
            holder.task_new_baoxiu_tv.setVisibility(View.VISIBLE);
            holder.tv_content.setVisibility(View.GONE);
            if (resultBean1.getContent().equals("")) {
                holder.task_new_baoxiu_tv.setText(resultBean1.getContent());
            } else {
                holder.task_new_baoxiu_tv.setText(resultBean1.getContent());
            }
            holder.task_new_baoxiu_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subClickListener != null) {
                        subClickListener.onEquipmentType();
                    }
                }
            });
        }else {
            holder.task_new_baoxiu_tv.setVisibility(View.GONE);
        }

        // A null count or an empty string hides tv_overrule.
        if (resultBean.getCount() != null) {
            if (!resultBean.getCount().equals("")) {
                holder.tv_overrule.setVisibility(View.VISIBLE);
                holder.tv_overrule.setText(resultBean.getCount());
            } else {
                holder.tv_overrule.setVisibility(View.GONE);
            }
        } else {
            holder.tv_overrule.setVisibility(View.GONE);
        }
        // Content for a name ending in the checked character is split on single spaces: the last
        // token is the phone text, and the rest are concatenated without spaces. Example: "A B
        // 123" gives "AB" and "123". Empty content hides the publisher block and the goods list
        // and returns, skipping the goods step.
        if(resultBean1.getName().endsWith("人")){
            if(TextUtils.isEmpty(resultBean1.getContent())){
                holder.ll_bx_man.setVisibility(View.GONE);
                holder.rl_dailiao.setVisibility(View.GONE);
                return;
            }
            String content="";
            String content02="";
            String[] content1 = resultBean1.getContent().split(" ");
            for(int i=0;i<content1.length;i++){
                if(i==content1.length-1){
                    content = content1[i];
                }else{
                    content02 = content02+content1[i];
                }
            }
            // The publisher block is shown only when a last token exists; otherwise its visibility
            // stays as the recycled holder left it.
            if(!content.equals("")){
                holder.ll_bx_man.setVisibility(View.VISIBLE);
                holder.tv_content.setVisibility(View.GONE);
            }
            holder.task_details_item_content.setText(content02);
            holder.task_details_item_phone.setText(content);
            // The listener needs an effectively final local, and content was reassigned in the
            // loop above.
            String finalContent = content;
            holder.task_details_item_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (subClickListener != null) {
                        subClickListener.onItemSubClick(finalContent);
                    }
                }
            });
        }else{
            holder.ll_bx_man.setVisibility(View.GONE);
        }

        if(resultBean1.getName().contains("待料物品")){
            // No goods means an early return, so rl_dailiao's visibility is not set for this row.
            if(resultBean1.getGoods()==null||resultBean1.getGoods().size()<=0){
                return;
            }
            holder.rl_dailiao.setVisibility(View.VISIBLE);
            holder.tv_content.setVisibility(View.GONE);
            List<TaskDetailsObj.ObjectBean.GoodsBean> goods = resultBean1.getGoods();
            WaitGoodsAdapter waitGoodsAdapter = new WaitGoodsAdapter(R.layout.item_wait_goods);
            holder.rl_dailiao.setLayoutManager(new LinearLayoutManager(mContext));
            holder.rl_dailiao.setAdapter(waitGoodsAdapter);
            waitGoodsAdapter.setNewData(goods);
        }else{
            holder.rl_dailiao.setVisibility(View.GONE);
        }
    }

    /**
     * Saves the value into content and rebinds every visible row.
     */
    public void setTaskType(String taskType) {
        this.content=taskType;
        notifyDataSetChanged();
    }

    public interface OnItemSubClickListener {
        void onItemSubClick(String content);
        void onEquipmentType();
    }

    public void setSubClickListener(OnItemSubClickListener onItemSubClick) {
        this.subClickListener = onItemSubClick;
    }

    /**
     * Returns each mapsDetail value followed by a comma, in HashMap iteration order. Values 2 and
     * 7 give "2,7," or "7,2,", and an empty map returns "".
     */
    public String checkeNumber() {
        Set<Map.Entry<Integer, Integer>> entries = mapsDetail.entrySet();
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Integer, Integer> entry : entries) {
            sb.append(entry.getValue() + ",");
        }
        return sb.toString();
    }

    public interface OnItemClickListener {
        void onItemClick(int groupSize, int position);
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClickListener = onItemClick;
    }

    private String new1;
    private String new2;
    private String new3;
    private String new4;
    private String photos;
    private List<String> list;
    private int first;

    /**
     * Breaks the photo string at no more than two commas into a list of up to three URLs, with
     * anything after the second comma kept in the third entry. Examples: "x" gives [x], "x,y"
     * gives [x, y], and "x,y,z,w" gives [x, y, "z,w"]. The pieces are stored in fields that every
     * call overwrites.
     */
    private List<String> initPhotos(TaskDetailsObj.ObjectBean.ResultBean resultBean) {
        list = new ArrayList<>();
        photos = resultBean.getPhoto();
        first = photos.indexOf(",");
        if (first >= 0) {
            new1 = photos.substring(0, first);
            list.add(new1);
            new2 = photos.substring(first + 1, photos.length());
            int second = new2.indexOf(",");
            if (second >= 0) {
                new3 = new2.substring(0, second);
                list.add(new3);
                new4 = new2.substring(second + 1, new2.length());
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
