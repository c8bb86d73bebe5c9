/*
 * Binds a list of users to rows that show a name, an avatar loaded through Glide and a checkbox,
 * with each row's checked state kept in a position-to-boolean map that the constructor builds.
 * Tapping a checkbox flips that position's entry and redraws every row, and getAllCheckPosition or
 * getSingItemPosition read the selection back. On each bind the comma-separated id string from the
 * constructor is split, and a row whose user id is in it gets the marked checkbox background. The
 * map exists only when the constructor's count is above zero.
 */
package com.valvavan.zhms.shyz.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.valvavan.zhms.shyz.R;
import com.valvavan.zhms.shyz.bean.EquipmentPaidanObj;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EquipmentPaidanAdapter extends BaseQuickAdapter<EquipmentPaidanObj.RowsBean,BaseViewHolder> {

    private Context mContext;
    /**
     * Checked flag per adapter position, with keys 0 to listes-1 and all of them false at first;
     * it stays null when listes is 0 or less.
     */
    private HashMap<Integer, Boolean> map;
    private int listes;
    //子项的点击事件
    private OnItemChildChild onItemChildChild;

    //定义TextView控件
    private TextView tv_paidan;
    private TextView tv_lianxi_phone;

    /**
     * Comma-separated user ids whose rows get the marked background; convert parses each part with
     * Integer.parseInt.
     */
    private String sb = "";

    public EquipmentPaidanAdapter(int layoutResId,Context mContext,int listes,String sb){
        super(layoutResId);
        this.mContext = mContext;
        this.sb = sb;
        //实例化
        if(listes>0){
            map = new HashMap<Integer,Boolean>();
            for(int i=0;i<listes;i++){
                map.put(i,false);
            }
        }
        this.listes = listes;
    }

    @Override
    protected void convert(final BaseViewHolder helper, EquipmentPaidanObj.RowsBean item) {
        helper.setText(R.id.tv_name,item.getUserName());

        ImageView mine_icon = helper.getView(R.id.mine_icon);
        Glide.with(mContext).load(item.getHead()).error(R.mipmap.tx_mr)
                .into(mine_icon);

        CheckBox cb_choose1 = helper.getView(R.id.cb_choose1);
        cb_choose1.setChecked(map.get(helper.getLayoutPosition()));
        cb_choose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllLesel(helper.getLayoutPosition());
            }
        });

        // Re-splits sb on every bind. For example "3,7,12" gives [3,7,12], while a string with no
        // comma gives an empty list, and then the background below is left as it was.
        List<String> list = initAllString(sb);

        if(list != null && list.size()>0){
            boolean flag = false;
            for (int i=0;i<list.size();i++){
                if(item.getUserId() == Integer.parseInt(list.get(i))){
                    flag = true;
                }
            }
            if(flag == true){
                cb_choose1.setBackgroundResource(R.mipmap.xz_h);
            }else {
                cb_choose1.setBackgroundResource(R.drawable.checkbox);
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

    /**
     * Flips one position's flag and refreshes all rows, so several rows can be checked at once;
     * convert's listener passes the tapped row's current layout position.
     */
    public void AllLesel(int position){
        boolean isChecked = map.get(position);
        map.put(position,!isChecked);
        notifyDataSetChanged();
    }

    /**
     * Returns the checked positions in ascending order; for example {0=true,1=false,2=true} gives
     * [0,2], and nothing checked gives an empty list.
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
     * j counts the visited entries: the visit whose count equals position flips key position, and
     * every other visit clears its entry. For example {0=true,1=false,2=false} with singlesel(2)
     * clears 0 and 1 and sets 2; calling it again turns 2 off.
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
     * Splits only at the first two commas: "a" gives [a] and "a,b" gives [a,b]; indexOf is called
     * on the input directly.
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
            }else {
                list.add(new2);
            }
        }else {
            list.add(this.photos);
        }
        return list;
    }

    /**
     * Produces one part more than there are commas, taking the count from initStringSum. "3,7,12"
     * has 2 commas, so the loop takes "3", then "7", and on its last turn also adds the remaining
     * "12".
     */
    private List<String> initAllString(String sb){
        List<String> list = new ArrayList<>();
        int sum = initStringSum(sb);
        if(sum > 0){
            String sb2 = sb;
            for (int i=0;i<sum;i++){
                int first = sb2.indexOf(",");
                list.add(sb2.substring(0,first));
                sb2 = sb2.substring(first+1,sb2.length());
                if(i == sum-1){
                    list.add(sb2);
                }
            }
        }
        return list;
    }


    /**
     * Tallies every character, prints each tally to standard output and returns the tally for ','.
     * A result of 0 makes initAllString return an empty list.
     */
    private int initStringSum(String sb){
        int sum = 0;
        char[] arr = sb.toCharArray();
        HashMap<Character,Integer> map = new HashMap<Character,Integer>();

        for(char c:arr){
            if(!map.containsKey(c)){
                map.put(c,1);
            }else{
                map.put(c,map.get(c)+1);
            }
        }
        Set<Character> keySet = map.keySet();

        for (char key:keySet){
            System.out.println(key+ "===="+map.get(key));
            if(','==key){
                sum = map.get(key);
            }
        }
        return sum;
    }
}
