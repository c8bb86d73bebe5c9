/*
 * Binds the same user rows as the selection adapter: a name, a Glide avatar and a checkbox whose
 * state is read from a position-to-boolean map filled with false for each of the listes positions.
 * convert attaches no click listener here, so the flags change only through AllLesel or singlesel,
 * and getCurrentChecked exposes a single flag. The marked background comes from a list of executor
 * records with a status, not from an id string.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentPaidanObj;
import com.valvavan.zhms.shyz.bean.XunJianPaidanDetailObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EquipmentPaidanAdapter03 extends BaseQuickAdapter<EquipmentPaidanObj.RowsBean,BaseViewHolder> {

    private Context mContext;
    private HashMap<Integer, Boolean> map;
    private int listes;
    //子项的点击事件
    private OnItemChildChild onItemChildChild;

    //定义TextView控件
    private TextView tv_paidan;
    private TextView tv_lianxi_phone;
    private int countent;

    /**
     * Starts as an empty list, which convert treats as nothing to mark; the five-argument
     * constructor replaces it.
     */
    private List<XunJianPaidanDetailObj.ObjectBean.ExecutorBean> executor=new ArrayList<>();

    public EquipmentPaidanAdapter03(int layoutResId, Context mContext, int listes, int countent){
        super(layoutResId);
        this.mContext = mContext;
        //实例化
        if(listes>0){
            map = new HashMap<Integer,Boolean>();
            for(int i=0;i<listes;i++){
                map.put(i,false);
            }
        }
        this.listes = listes;
        this.countent = countent;
    }

    public EquipmentPaidanAdapter03(int layoutResId, Context mContext, int listes, int countent,List<XunJianPaidanDetailObj.ObjectBean.ExecutorBean> executor){
        super(layoutResId);
        this.mContext = mContext;
        //实例化
        if(listes>0){
            map = new HashMap<Integer,Boolean>();
            for(int i=0;i<listes;i++){
                map.put(i,false);
            }
        }
        this.listes = listes;
        this.countent = countent;
        this.executor=executor;
    }

    @Override
    protected void convert(BaseViewHolder helper, EquipmentPaidanObj.RowsBean item) {
        helper.setText(R.id.tv_name,item.getUserName());

        ImageView mine_icon = helper.getView(R.id.mine_icon);
        Glide.with(mContext).load(item.getHead()).error(R.mipmap.tx_mr)
                .into(mine_icon);

        CheckBox cb_choose1 = helper.getView(R.id.cb_choose1);
        cb_choose1.setChecked(map.get(helper.getLayoutPosition()));

        // The first executor with the row's user id and status 1 sets the marked background and
        // ends the loop, and each earlier non-match sets the default. The row is therefore marked
        // exactly when such an executor exists, and an empty list leaves the background untouched.
        if(executor.size()>0){
            for (int i=0;i<executor.size();i++){
                if(item.getUserId()==executor.get(i).getUserId()&&executor.get(i).getStatus()==1){
                    cb_choose1.setBackgroundResource(R.mipmap.xz_h);
                    break;
                }else {
                    cb_choose1.setBackgroundResource(R.drawable.checkbox);
                }
            }
        }

    }


    public void onItemchildClick(OnItemChildChild onItemChildChild){
        this.onItemChildChild = onItemChildChild;
    }

    public interface OnItemChildChild {
        void checkPaidan(int position);
        void checkLianXiYeZhu(int position);
    }

    public void AllLesel(int position){
        boolean isChecked = map.get(position);
        map.put(position,!isChecked);
        notifyDataSetChanged();
    }

    /**
     * Returns one position's flag; position has to be a key in map, that is, 0 to listes-1.
     */
    public boolean getCurrentChecked(int position){
       return  map.get(position);
    }

    /**
     * Checked positions in ascending order; for example {0=false,1=true} gives [1].
     */
    public List getAllCheckPosition(){
        List list = new ArrayList();
        for(int i=0;i<listes;i++){
            if(map.get(i)){
                list.add(i);
            }
        }
        return list;
    }

    /**
     * Flips key position on the visit whose count equals it and clears every other visited entry,
     * so at most the chosen position ends true when the keys come out in ascending order.
     */
    public void singlesel(int position){
        int j = 0;
        for(Map.Entry<Integer,Boolean> entrys:map.entrySet()){
            if(j == position){
                boolean isChecked = map.get(position);
                map.put(position,!isChecked);
            }else{
                entrys.setValue(false);
            }
            j++;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the lowest checked position, or -1 when none is checked.
     */
    public int getSingItemPosition(){
        for(int i=0;i<listes;i++){
            if(map.get(i))
                return i;
            else
                Log.i("cy100","Test.....");
        }
        return -1;
    }

    private String photos;
    private List<String> list;
    private int first;
    private String new1;
    private String new2;
    private String new3;
    private String new4;

    /**
     * Splits at the first two commas into at most three parts, and the last part keeps any further
     * commas: "a,b,c,d" gives [a, b, "c,d"].
     */
    private List<String> initPhotos(String photos) {
        list = new ArrayList<>();
        this.photos = photos;
        first = this.photos.indexOf(",");

        if(first >= 0) {
            new1 = this.photos.substring(0,first);
            list.add(new1);
            new2 = this.photos.substring(first+1,this.photos.length());
            int second = new2.indexOf(",");
            if(second >= 0 ) {
                new3 = new2.substring(0,second);
                list.add(new3);
                new4 = new2.substring(second+1,new2.length());
                list.add(new4);
            }else {
                list.add(new2);
            }
        }else {
            list.add(this.photos);
        }
        return list;
    }
}
